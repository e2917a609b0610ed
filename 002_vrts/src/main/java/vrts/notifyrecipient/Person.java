package vrts.notifyrecipient;

import org.w3c.dom.Element;

import vrts.notifyhelper.NotifySerializable;

/**
 *  A person to notify. The ways of reaching the person are PersonMethod recipients that refer
 *  to the person's object id.
 *
 */
public class Person
extends NotifySerializable
{
    private String _name = "";

    private final static String tagPERSON = "PERSON";
    private final static String attrNAME = "NAME";

    public final String name() { return _name; }

    public final void name(String name) { _name = name; }

    public String toString() { return _name; }

    public String DOMElementTag() { return tagPERSON; }

    public void DOMEncode(Element element) {
        element.setAttribute(attrNAME, _name);
        super.DOMEncode(element);
    }

    public void DOMDecode(Element element) {
        super.DOMDecode(element);
        _name = element.getAttribute(attrNAME);
    }
}
