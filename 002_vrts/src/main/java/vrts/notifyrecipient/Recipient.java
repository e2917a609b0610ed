package vrts.notifyrecipient;

import org.w3c.dom.Element;

import vrts.notifyhelper.NotifySerializable;

/**
 *  A notification recipient: a person's notification method, a platform or a group.
 *
 */
public abstract class Recipient
extends NotifySerializable
{
    // ----------------   instance variables
    private String _name = "";

    // ----------------   private constants
    private final static String attrNAME = "NAME";

    /**
     *  Gives the name of this recipient.
     */
    public final String name() { return _name; }

    /**
     *  Sets the name of this recipient.
     */
    public final void name(String name) { _name = name; }

    /**
     *  Lists show a recipient by its name.
     */
    public String toString() { return _name; }

    // ----------------   DOM encoding
    public void DOMEncode(Element element) {
        element.setAttribute(attrNAME, _name);
        super.DOMEncode(element);
    }

    public void DOMDecode(Element element) {
        super.DOMDecode(element);
        _name = element.getAttribute(attrNAME);
    }
}
