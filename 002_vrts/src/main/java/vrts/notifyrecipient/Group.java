/*
 * Keeps a group's member recipients as object ids, stored as Long values in a Vector with no
 * duplicates. DOMEncode writes one MEMBER child element per id before the inherited attributes.
 * DOMDecode reads the inherited part first, then clears the list and re-adds the id of every
 * MEMBER child. Decoding therefore replaces earlier members rather than merging with them.
 */
package vrts.notifyrecipient;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import vrts.notifyhelper.DOMUtility;

/**
 *  A named group of recipients, kept as the object ids of its members.
 *
 */
public class Group
extends Recipient
{
    // ----------------   instance variables
    private Vector _members = new Vector();

    // ----------------   private constants
    private final static String tagGROUP = "GROUP";
    private final static String tagMEMBER = "MEMBER";
    private final static String attrID = "ID";

    public Group() { }

    /**
     * Adding an id that is already present does nothing, so adding 7 twice leaves one entry for 7.
     */
    public final void addMember(long id) {
        if (!isMember(id)) {
            _members.addElement(new Long(id));
        }
    }

    public final boolean isMember(long id) {
        // Vector.contains compares with equals, so a new Long with the same value finds the stored
        // one.
        return _members.contains(new Long(id));
    }

    public String DOMElementTag() { return tagGROUP; }

    public void DOMEncode(Element element) {
        Document doc = DOMUtility.getOwnerDocument(element);
        for (int i = 0; i < _members.size(); i++) {
            Element member = doc.createElement(tagMEMBER);
            member.setAttribute(attrID, _members.elementAt(i).toString());
            element.appendChild(member);
        }
        super.DOMEncode(element);
    }

    public void DOMDecode(Element element) {
        super.DOMDecode(element);
        // Clearing first lets a reused Group decode without keeping members from an earlier
        // decode.
        _members.removeAllElements();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(tagMEMBER)) {
                // A MEMBER element with no ID attribute yields an empty string, which
                // Long.parseLong rejects with a NumberFormatException.
                addMember(Long.parseLong(((Element)node).getAttribute(attrID)));
            }
        }
    }
}
