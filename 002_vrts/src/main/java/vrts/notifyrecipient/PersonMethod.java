package vrts.notifyrecipient;

import org.w3c.dom.Element;

import vrts.notifyhelper.NotificationParams;

/**
 *  One way of notifying a person (mail or pager), stored as a recipient of its own that
 *  refers to its person.
 *
 */
public class PersonMethod
extends Method
{
    // ----------------   instance variables
    private long _personID;

    // ----------------   private constants
    private final static String tagPERSONMETHOD = "PERSONMETHOD";
    private final static String attrPERSONID = "PERSONID";

    /**
     *  Gives the object id of the person this method belongs to.
     */
    public final long personID() { return _personID; }

    public final void personID(long id) { _personID = id; }

    public void method(NotificationParams h) { setMethod(h); }

    public String DOMElementTag() { return tagPERSONMETHOD; }

    public void DOMEncode(Element element) {
        element.setAttribute(attrPERSONID, Long.toString(_personID));
        super.DOMEncode(element);
    }

    public void DOMDecode(Element element) {
        super.DOMDecode(element);
        String id = element.getAttribute(attrPERSONID);
        _personID = (id.length() == 0) ? 0 : Long.parseLong(id);
    }
}
