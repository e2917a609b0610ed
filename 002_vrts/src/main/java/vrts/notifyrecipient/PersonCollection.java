package vrts.notifyrecipient;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import vrts.notifyhelper.NotifySerializable;
import vrts.notifyhelper.Response;

/**
 *  The persons a notification server lists.
 *
 */
public class PersonCollection
extends NotifySerializable
{
    private Vector _items = new Vector();

    private final static String tagPERSONS = "PERSONS";

    /**
     *  Enumerates the persons, in the order the server sent them.
     */
    public final Enumeration persons() { return _items.elements(); }

    public String DOMElementTag() { return tagPERSONS; }

    /**
     *  Each child element is decoded by its tag; elements of other kinds are skipped.
     */
    public void DOMDecode(Element element) {
        super.DOMDecode(element);
        _items.removeAllElements();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Object item = Response.decodeObject((Element)node);
                if (item instanceof Person) {
                    _items.addElement(item);
                }
            }
        }
    }
}
