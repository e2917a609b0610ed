/*
 * Decodes a notification server's RESPONSE element into a result code, a message and a list of
 * returned objects. encodeObject and decodeObject are the shared element codec that Request also
 * uses. Child elements become Longs, Strings, or NotifySerializable objects created by reflection
 * from the CLASSES tag table.
 */
package vrts.notifyhelper;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A notification server's answer: a result code, a message and the objects it returns.
 * Objects are decoded by the tag of their element.
 */
public class Response extends NotifySerializable
{
    private int _resultCode;
    private String _message = "";
    /**
     * Holds the decoded objects in element order and is refilled by each DOMDecode.
     */
    private Vector _objects = new Vector();

    public Response()
    {
    }

    public int resultCode()
    {
        return _resultCode;
    }

    public String message()
    {
        return _message;
    }

    public int objectCount()
    {
        return _objects.size();
    }

    public Object objectAt(int index)
    {
        return _objects.elementAt(index);
    }

    public String DOMElementTag()
    {
        return tagRESPONSE;
    }

    /**
     * A missing RESULTCODE reads as success; elements of an unknown tag are skipped.
     */
    public void DOMDecode(Element e)
    {
        super.DOMDecode(e);
        String code = e.getAttribute(attrRESULTCODE);
        // Non-numeric text throws NumberFormatException.
        _resultCode = (code.length() == 0) ? 0 : Integer.parseInt(code);
        _message = e.getAttribute(attrMESSAGE);
        // Clearing first stops a second decode from appending to the earlier objects.
        _objects.removeAllElements();
        for (Node nd = e.getFirstChild(); nd != null; nd = nd.getNextSibling())
        {
            // Text and whitespace nodes between elements are ignored.
            if (nd.getNodeType() == Node.ELEMENT_NODE)
            {
                Object obj = decodeObject((Element) nd);
                // Skipped elements leave no gap, so objectAt indices count only decoded objects.
                if (obj != null)
                    _objects.addElement(obj);
            }
        }
    }

    /**
     * Writes a request argument or a returned object as an element.
     */
    static Element encodeObject(Document doc, Object obj)
    {
        Element ele;
        // NotifySerializable is checked first, so such objects keep their own tag even if they
        // also implement Number.
        if (obj instanceof NotifySerializable)
        {
            NotifySerializable item = (NotifySerializable) obj;
            ele = doc.createElement(item.DOMElementTag());
            item.DOMEncode(ele);
        }
        else if (obj instanceof Number)
        {
            ele = doc.createElement(tagLONG);
            // Any Number is written through longValue, so a Double 2.7 is sent as LONG 2 and
            // decodes back as Long 2.
            ele.setAttribute(attrVALUE, Long.toString(((Number) obj).longValue()));
        }
        else
        {
            ele = doc.createElement(tagSTRING);
            // String.valueOf writes a null argument as the text "null".
            ele.setAttribute(attrVALUE, String.valueOf(obj));
        }
        return ele;
    }

    /**
     * Builds the object an element stands for, or null for an unknown tag.
     */
    public static Object decodeObject(Element ele)
    {
        String tag = ele.getTagName();
        if (tag.equals(tagLONG))
            return new Long(Long.parseLong(ele.getAttribute(attrVALUE)));
        if (tag.equals(tagSTRING))
            return ele.getAttribute(attrVALUE);
        // CLASSES alternates tag and class name, so the loop steps by two and reads the class name
        // at the following index.
        for (int i = 0; i < CLASSES.length; i += 2)
        {
            if (CLASSES[i].equals(tag))
            {
                NotifySerializable obj;
                try
                {
                    // The class needs a public no-argument constructor; a missing class, a failed
                    // construction or a failed cast is logged and yields null.
                    obj = (NotifySerializable) Class.forName(CLASSES[i + 1]).newInstance();
                }
                catch (Exception ex)
                {
                    Utility.exception("cannot create " + CLASSES[i + 1], ex);
                    return null;
                }
                // The object's own decoder reads its attributes and children from the matched
                // element.
                obj.DOMDecode(ele);
                return obj;
            }
        }
        Utility.warn("unknown response element " + tag);
        return null;
    }

    /**
     * Element tags and the classes they stand for.
     */
    private static final String[] CLASSES =
    {
        "NOTIFYHELPER", "vrts.notifyhelper.NotifyHelper",
        "PERSON", "vrts.notifyrecipient.Person",
        "PERSONMETHOD", "vrts.notifyrecipient.PersonMethod",
        "PLATFORM", "vrts.notifyrecipient.Platform",
        "GROUP", "vrts.notifyrecipient.Group",
        "RECIPIENTS", "vrts.notifyrecipient.RecipientCollection",
        "PERSONS", "vrts.notifyrecipient.PersonCollection",
    };

    /**
     * Package-visible so other classes in the package can use the tag.
     */
    static final String tagRESPONSE = "RESPONSE";
    private static final String tagLONG = "LONG";
    private static final String tagSTRING = "STRING";
    private static final String attrRESULTCODE = "RESULTCODE";
    private static final String attrMESSAGE = "MESSAGE";
    private static final String attrVALUE = "VALUE";
}
