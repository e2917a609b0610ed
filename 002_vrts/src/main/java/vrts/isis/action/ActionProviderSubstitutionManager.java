/*
 * Builds the list of text substitutions: nine fixed alert fields plus user-defined ones described
 * by three parallel comma-separated lists of keys, catalog GUIDs and hex topic ids. Either
 * constructor reads the lists from an ActionProviderFacade. The first getSubstitutionsAsArrayList
 * call refreshes them once through MethodUserDefinedSubstitutionsGet, then parses and sorts them.
 * The result is cached in m_substitutions and returned by every later call.
 */
package vrts.isis.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.chainedexception.ChainedException;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.utils.I18NUtility;
import vrts.substitutioneditor.Substitution;

/* This class provides all utility methods to retrieve substitutions information
 */
public class ActionProviderSubstitutionManager 
{
    /**
     * Each entry pairs a localized display name with the @-delimited token it stands for, and
     * parse copies all of them into every result before sorting.
     */
    final Substitution standardSubstitutions_[] = 
    { new Substitution(Resources.getString("ALERT_SEVERITY_SUB"), "\\@Event.GenericAlertPropset.AlertSeverity\\@"),
      new Substitution(Resources.getString("ALERT_MSG_SUB"), "\\@Event.GenericAlertPropset.AlertMsg\\@"),
      new Substitution(Resources.getString("RECOMMENDED_ACTION_SUB"), "\\@Event.GenericAlertPropset.RecommendedAction\\@"),
      new Substitution(Resources.getString("FRIENDLY_ALERT_NAME_SUB"), "\\@Event.GenericAlertPropset.FriendlyAlertName\\@"),
      new Substitution(Resources.getString("CLASSIFICATION_NAME_SUB"), "\\@Event.GenericAlertPropset.ClassificationName\\@"),
      new Substitution(Resources.getString("ALERT_DESCRIPTION_SUB"), "\\@Event.GenericAlertPropset.Description\\@"),
      new Substitution(Resources.getString("TIME_STAMP_SECTIONS_SUB"), "\\@Event.GenericAlertPropset.TimeStampSeconds\\@"),
      new Substitution(Resources.getString("SOURCE_COMPUTER_SUB"), "\\@Event.SourceComputer\\@"),
      new Substitution(Resources.getString("RULE_NAME_SUB"), "\\@RuleName\\@"),	
    };

    ActionProviderFacade m_apFacade = null;
    IData m_idata = null;
    String m_keys;
    String m_catalogIDs;
    String m_topicIDs;
    /**
     * Null until the first getSubstitutionsAsArrayList call; after that the same list object is
     * returned to every caller, so a change made by one caller is seen by the others.
     */
    ArrayList m_substitutions = null;

    /**
     * The key, catalog and topic lists come from the facade. m_idata stays null with this
     * constructor, and parse then uses the facade's data for the display-name lookup.
     */
    public ActionProviderSubstitutionManager(ActionProviderFacade apf)
    {
        m_apFacade = apf;
        m_keys = m_apFacade.getCustomsubstitutionkeys().toString();
        m_catalogIDs = m_apFacade.getCustomsubstitutioncatalogids().toString();
        m_topicIDs = m_apFacade.getCustomsubstitutiontopicids().toString();
    }

    /**
     * Looks up the first facade object in idata's parent container. If there is none, m_apFacade
     * stays null and the reads below throw, and the catch turns that, like any other failure, into
     * a ChainedException.
     */
    public ActionProviderSubstitutionManager(IData idata) throws ChainedException 
    {
        m_idata = idata;
        try 
        {
            final Vector objects = idata.getParentContainer().getObjects("veritas_action_provider_facade");
            if (objects != null && objects.size() > 0) 
            {
                final IData apFacadeData = (IData) objects.elementAt(0);
                if (m_apFacade == null) m_apFacade = new ActionProviderFacade(apFacadeData);
            }

            m_keys = m_apFacade.getCustomsubstitutionkeys().toString();
            m_catalogIDs = m_apFacade.getCustomsubstitutioncatalogids().toString();
            m_topicIDs = m_apFacade.getCustomsubstitutiontopicids().toString();
        } 
        catch (Exception ex) 
        {
            throw new ChainedException(ex);
        }
    }

    public ArrayList getSubstitutionsAsArrayList()
    {
        if (m_substitutions != null) return m_substitutions;
        // A failure of the dispatch is ignored, so parse falls back to the lists read in the
        // constructor.
        try 
        {
            final MethodUserDefinedSubstitutionsGet mr = new MethodUserDefinedSubstitutionsGet(m_apFacade.m_data);
            mr.callDispatch();
            m_keys = mr.getKeys().toString();
            m_catalogIDs = mr.getCatalogids().toString();
            m_topicIDs = mr.getTopicids().toString();
        } 
        catch (Exception ex) 
        {
        }
        m_substitutions = parse();
        return m_substitutions;
    }

    public Substitution[] getSubstitutions()
    {
        final Object ret[] = getSubstitutionsAsArrayList().toArray();
        Substitution[] subs = null;
        subs = new Substitution[ret.length];

        for (int i = 0; i < ret.length; i++)
        {
            subs[i] = (Substitution) ret[i];
        }
        return subs;
    }

    /**
     * Tokens are matched by position across the three lists. User entries are added only when all
     * three lists have the same count; otherwise just the standard entries are returned. Empty
     * tokens are skipped, so "a,,b" counts as two.
     */
    private ArrayList parse()
    {
        final StringTokenizer key, catalogid, topicid;

        key = new StringTokenizer(m_keys, ",", false);
        catalogid = new StringTokenizer(m_catalogIDs, ",", false);
        topicid = new StringTokenizer(m_topicIDs, ",", false);

        final ArrayList retval = new ArrayList(Arrays.asList(standardSubstitutions_));

        try 
        {
            if (key.countTokens() == topicid.countTokens() && catalogid.countTokens() == topicid.countTokens()) 
            {
                while (key.hasMoreTokens()) 
                {
                    String k = key.nextToken();
                    GUID c = new GUID(catalogid.nextToken());
                    String temp = topicid.nextToken();
                    // Any text up to and including the first 'x' is dropped before hex parsing, so
                    // "0x1A" and "1A" both give 26.
                    if (temp.indexOf('x') != -1) 
                    {
                        temp = temp.substring(temp.indexOf('x') + 1);
                    }
                    long t = Long.parseLong(temp, 16);
                    Uint32 t32 = new Uint32(t);
                    SimpleString ck = new SimpleString(k);
                    I18N i18n = new I18N(c, t32, ck);
                    // The display name comes from the I18N lookup in m_idata's container, or in
                    // the facade data's container when built from a facade, and is trimmed.
                    String display = I18NUtility.lookup(i18n, (m_idata != null ? m_idata : m_apFacade.m_data).getParentContainer()).trim();
                    retval.add(new Substitution(display, "\\@" + k + "\\@"));
                }
            }
        }
        catch (Exception ex) 
        {
            // An exception stops the loop but keeps the entries added before it; the list is still
            // sorted and returned.
            ex.printStackTrace();
        }

        // Standard and user entries are sorted together by display name, in case-sensitive String
        // order.
        Collections.sort(retval, new Comparator() 
        {
            public int compare(Object obj1, Object obj2) 
            {
                return ((Substitution) obj1).getDisplayName().compareTo(((Substitution) obj2).getDisplayName());
            }
        });
        return retval;
    }
}
