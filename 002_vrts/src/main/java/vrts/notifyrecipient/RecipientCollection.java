package vrts.notifyrecipient;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import vrts.notifyhelper.NotifySerializable;
import vrts.notifyhelper.Response;

/**
 *  The recipients a notification server lists.
 *
 */
public class RecipientCollection
extends NotifySerializable
{
    private Vector _items = new Vector();

    private final static String tagRECIPIENTS = "RECIPIENTS";

    /**
     *  Enumerates the recipients, in the order the server sent them.
     */
    public final Enumeration recipients() { return _items.elements(); }

    public String DOMElementTag() { return tagRECIPIENTS; }

    /**
     *  Each child element is decoded by its tag; elements of other kinds are skipped.
     */
    public void DOMDecode(Element element) {
        super.DOMDecode(element);
        _items.removeAllElements();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Object item = Response.decodeObject((Element)node);
                if (item instanceof Recipient) {
                    _items.addElement(item);
                }
            }
        }
    }
}
