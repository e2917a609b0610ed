/*
 * Collects a request name and ordered arguments, then encodes them as a REQUEST element with a
 * NAME attribute, one child element per argument, and the base object id.
 */
package vrts.notifyhelper;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A named request to a notification server and its arguments: serializable objects, numbers
 * and strings.
 */
public class Request extends NotifySerializable
{
    private String _name;
    private Vector _arguments = new Vector();

    public Request(String name)
    {
        _name = name;
    }

    /**
     * Returns this so arguments can be chained, as in new Request(name).append(a).append(b).
     */
    public Request append(Object argument)
    {
        _arguments.addElement(argument);
        return this;
    }

    public String DOMElementTag()
    {
        return tagREQUEST;
    }

    public void DOMEncode(Element e)
    {
        // The owner document is needed to create the argument child elements.
        Document doc = DOMUtility.getOwnerDocument(e);
        e.setAttribute(attrNAME, _name);
        for (int i = 0; i < _arguments.size(); i++)
        {
            e.appendChild(Response.encodeObject(doc, _arguments.elementAt(i)));
        }
        super.DOMEncode(e);
    }

    static final String tagREQUEST = "REQUEST";
    private static final String attrNAME = "NAME";
}
