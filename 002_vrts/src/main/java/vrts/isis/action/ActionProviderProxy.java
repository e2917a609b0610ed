/*
 * Builds and holds the objects the UI needs to reach the rule engine for a data node. It finds the
 * first action-provider facade object in the node's parent container and wraps it in an
 * ActionProviderFacade. It then initializes AlertInfo from that object and creates a RuleManager,
 * plus a BrokerProxy over a recipient Conduit. The constructor must finish before the getters or
 * enumerateRuleNames are used, and when no facade object exists all three fields stay null.
 */
package vrts.isis.action;

import java.util.Vector;

import vrts.chainedexception.ChainedException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.ruleengine.framework.RuleIndex;

//class acts as conduit between the UI and the Rule Engine methods
public final class ActionProviderProxy 
{
    private RuleManager m_ruleManager;
    private ActionProviderFacade m_apFacade;
    private BrokerProxy m_recipientBroker;

    public ActionProviderProxy(final IData node)
    throws ActionProviderProxyException
    {
        RuleManager ruleManager = null;
        ActionProviderFacade apFacade = null;

        Vector objects = null;
        try
        {
            objects = node.getParentContainer().getObjects("veritas_action_provider_facade");
        }
        catch(XError ex)
        {
            ActionProviderProxyException acx = new ActionProviderProxyException(ex);
            if(Debug.debug)
                Debug.write(this, acx);
            throw acx;
        }
        // A missing facade object is not an error: the constructor returns with every field null,
        // and enumerateRuleNames then returns null.
        if(objects == null || objects.size() <= 0)
        {
            return;
        }
        IData iData = (IData)objects.elementAt(0);
        apFacade = new ActionProviderFacade(iData);
        //initialize the AlertInfo with the data
        AlertInfo.initialize(iData);
        try
        {
            ruleManager = new RuleManager(apFacade);
        }
        catch(ChainedException ce)
        {
            if(Debug.debug)
                Debug.write(this, ce);
            throw new ActionProviderProxyException(ce);
        }
        Conduit recipientConduit = null;
        try
        {
            recipientConduit = new Conduit(iData);
        }
        catch (Exception ex)
        {
            if(Debug.debug)
            Debug.write(this, ex);
            throw new ActionProviderProxyException(ex);
        }
        BrokerProxy brokerProxy = new BrokerProxy(recipientConduit);
        // Fields are assigned together at the end, so they are either all set or, after the early
        // return, all null.
        m_apFacade = apFacade;
        m_ruleManager = ruleManager;
        m_recipientBroker = brokerProxy;
    }

    /**
     * Returns the rule names from the RuleManager summary, in summary order. It returns null when
     * there is no RuleManager or the summary is null, and a ChainedException from the summary is
     * rethrown wrapped.
     */
    public Vector enumerateRuleNames()
    throws ActionProviderProxyException
    {
        Vector vector = null;
        RuleIndex.Entry entries[] = null;
        if(m_ruleManager != null)
        {
            try
            {
                entries = m_ruleManager.getRulesSummary();
            }
            catch(ChainedException ce)
            {
                if(Debug.debug)
                    Debug.write(this, ce);
                throw new ActionProviderProxyException(ce);
            }
            if(entries != null)
            {
                vector = new Vector();
                for(int i=0; i < entries.length; i++)
                    vector.addElement(entries[i].name());
            }
        }
        return vector;
    }

    protected final RuleManager getRuleManager()
    {
        return m_ruleManager;
    }

    protected final BrokerProxy getBrokerProxy()
    {
        return m_recipientBroker;
    }
}
