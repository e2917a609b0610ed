package vrts.notifyhelper;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Maintains the settings and options for sending notifications.
 *
 * using NotifyHelper is as simple as calling the addParameters method multiple
 * times with different NotificationParams subclasses.
 */
public class NotifyHelper extends NotifySerializable
{
    /**
     * stores MAPIConfigHelper, SMTPConfigHelper and PagerConfigHelper entries
     */
    private Vector _configurations;

    /**
     * specifies what notifications to send, out of mail, snmp trap or pager notifications.
     */
    private Vector _notifications;

    /**
     * holds data entries
     */
    private Vector _data;

    /**
     * holds list of notifications that are associated with a circuit breaker message
     * and must be sent with trip tokens substituted.
     */
    private Vector _cbTemplates;

    ///////////////////////////////////////////////////////////////////////////
    /// Constructors
    ///////////////////////////////////////////////////////////////////////////

    /**
     * ctor: creates an empty NotifyHelper object
     */
    public NotifyHelper()
    {
        _configurations = new Vector();
        _notifications = new Vector();
	_data = new Vector();
	_cbTemplates = new Vector ();

    }

    ///////////////////////////////////////////////////////////////////////////
    /// Public instance methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * adds settings for a notification protocol
     */
    public NotifyHelper addParameters(NotificationParams np)
    {
        // Notification types go to _notifications and configuration types to _configurations.
        // Any other NotificationParams is ignored, and the call still returns this for chaining.
        if ((np instanceof MailNotifyHelper)
                || (np instanceof PagerNotifyHelper)
                || (np instanceof TrapNotifyHelper))
        {
            _notifications.addElement(np);
        }
        else if ((np instanceof MAPIConfigHelper)
                || (np instanceof SMTPConfigHelper)
                || (np instanceof PagerConfigHelper))
        {
            _configurations.addElement(np);
        }

        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    /// Public instance methods relating to notifications
    ///////////////////////////////////////////////////////////////////////////

    /**
     * returns the number of notifications that can be sent
     */
    public final int getNotificationCount()
    {
        return _notifications.size();
    }

    /**
     * returns the array entry for the specified notification at index
     */
    public final NotificationParams getNotification(int index)
    {
        // An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException from
        // Vector.elementAt.
        return (NotificationParams) _notifications.elementAt(index);
    }

    /**
     * returns the number of templates for sending tripped messages
     * that are associated with this notification.
     */
    public final int getCBTrippedTemplateCount()
    {
        return _cbTemplates.size();
    }

    /**
     * returns the template for a tripped notification message at index
     */
    public final NotificationParams getCBTrippedTemplate(int index)
    {
        return (NotificationParams) _cbTemplates.elementAt (index);
    }


    ///////////////////////////////////////////////////////////////////////////
    /// Public instance methods relating to configurations
    ///////////////////////////////////////////////////////////////////////////

    /**
     * the number of configurations that can be sent
     */
    public final int getConfigurationCount()
    {
        return _configurations.size();
    }

    /**
     * returns the array entry for the specified configuration at index
     */
    public final NotificationParams getConfiguration(int index)
    {
        return (NotificationParams) _configurations.elementAt(index);

    }

    ///////////////////////////////////////////////////////////////////////////
    /// Public instance methods relating to data objects
    ///////////////////////////////////////////////////////////////////////////

    /**
     * the number of data entries
     */
    public final int getDataCount()
    {
        return _data.size();
    }

    /**
     * returns the array entry for the specified data at index
     */
    public final NotificationParams getData(int index)
    {
        return (NotificationParams) _data.elementAt(index);
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * returns the class id of this object
     */
    public String classID()
    {
        return theClassID;
    }

    ///////////////////////////////////////////////////////////////////////////
    /// NotifySerializable methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * DOM encoder
     */
    public void DOMEncode(Element e)
    {
        Document doc = DOMUtility.getOwnerDocument(e);
        // Encoding order is configurations, then notifications, then data, then the templates
        // wrapped in one container element.
        DOMEncodeHelper(doc, e, _configurations);
        DOMEncodeHelper(doc, e, _notifications);
	DOMEncodeHelper(doc, e, _data);

	// The container is omitted when there are no templates. Decoding a document without it leaves
	// _cbTemplates empty.
	if (!_cbTemplates.isEmpty())
	{
	    Element ele = doc.createElement (tagCB_MESSAGE_TEMPLATES);
	    e.appendChild (ele);
	    DOMEncodeHelper (doc, ele, _cbTemplates);
	}
	super.DOMEncode(e);
    }

    /**
     * DOM decoder
     */
    public void DOMDecode(Element e)
    {
        // Base state is decoded first. Configurations, notifications and templates are cleared so
        // that decoding into a reused object replaces entries rather than appending to them.
        super.DOMDecode(e);

        _configurations.removeAllElements();
        _notifications.removeAllElements();
	_cbTemplates.removeAllElements();

        for (Node nd = e.getFirstChild(); nd != null;
                nd = nd.getNextSibling())
        {
            if (nd.getNodeType() == Node.ELEMENT_NODE)
            {
                String name = nd.getNodeName();
		// Children of the template container go to _cbTemplates. Only MAIL, PAGER and TRAP are
		// accepted there.
		if (name.equals (tagCB_MESSAGE_TEMPLATES))
		{
		    // this is a special case - where
		    // we are collecting notification types
		    // that are to be associated with
		    // tripped message notifications
		    for (Node nn = nd.getFirstChild(); nn != null
			 ; nn = nn.getNextSibling())
		    {
			// Text and whitespace nodes between elements are skipped.
			if (nn.getNodeType() != Node.ELEMENT_NODE)
			    continue;
			DecodeNode (nn.getNodeName(), nn, true);
		    }
		}
		else
		    DecodeNode (name, nd, false);
            }
        }
    }

    public String DOMElementTag()
    {
        return tagNOTIFYHELPER;
    }

    ///////////////////////////////////////////////////////////////////////////
    /// Private methods
    ///////////////////////////////////////////////////////////////////////////

    private void DOMEncodeHelper(Document doc, Element ele, Vector arr)
    {
        for (int i = 0; i < arr.size(); i++)
        {
            // Each entry becomes a child element named by its own DOMElementTag, and DecodeNode
            // uses that name to choose the class to rebuild.
            NotifySerializable item =
                (NotificationParams) arr.elementAt(i);
            Element child = doc.createElement(item.DOMElementTag());
            ele.appendChild(child);
            item.DOMEncode(child);
        }
    }

    /**
     * Decodes one element by tag name into the matching list. Tags not listed here are skipped.
     */
    private void DecodeNode (String name, Node nd, boolean decodeAsTemplate)
    {
	Element ele = (Element)nd;
	// Notification tags go to _notifications, or to _cbTemplates when decoding inside the template
	// container.
	Vector theNotifications = _notifications;

	if (decodeAsTemplate)
	    theNotifications = _cbTemplates;

        // These literal tags must match what the corresponding classes write in DOMElementTag, or
        // their entries are dropped on decode.
        if (name.equals("MAIL"))
        {
            MailNotifyHelper np = new MailNotifyHelper();
            np.DOMDecode(ele);
	    theNotifications.addElement (np);
        }
        else if (name.equals("PAGER"))
        {
            PagerNotifyHelper np = new PagerNotifyHelper();
            np.DOMDecode(ele);
	    theNotifications.addElement (np);
        }
        else if (name.equals("TRAP"))
        {
            TrapNotifyHelper np = new TrapNotifyHelper();
            np.DOMDecode(ele);
	    theNotifications.addElement (np);
        }
	else if (!decodeAsTemplate)
	{
	    // Configuration tags are accepted only at the top level. Inside the template container
	    // they are ignored.
	    if (name.equals(MAPIConfigHelper.tagMAPICONFIG))
	    {
		MAPIConfigHelper np = new MAPIConfigHelper();
		np.DOMDecode(ele);
		_configurations.addElement(np);
	    }
	    else if (name.equals("SMTPCONFIG"))
	    {
		SMTPConfigHelper np = new SMTPConfigHelper();
		np.DOMDecode(ele);
		_configurations.
		    addElement(np);
	    }
	    else if (name.equals("PAGERCONFIG"))
	    {
		PagerConfigHelper np = new PagerConfigHelper();
		np.DOMDecode(ele);
		_configurations.
		    addElement(np);
	    }
	}
    }


    ///////////////////////////////////////////////////////////////////////////
    /// Constants
    ///////////////////////////////////////////////////////////////////////////

    private static final String theClassID = "34F34D25423011D38C9B10E64FC10000";
    /**
     * The root tag returned by DOMElementTag for this object.
     */
    private static final String tagNOTIFYHELPER = "NOTIFYHELPER";
    private static final String tagCB_MESSAGE_TEMPLATES
	= "CIRCUITBREAKER_MESSAGE_TEMPLATES";
}
