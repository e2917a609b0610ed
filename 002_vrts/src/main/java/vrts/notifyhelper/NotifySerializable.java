package vrts.notifyhelper;

import org.w3c.dom.Element;

/**
 * Base of every object exchanged with the notification server: it is written to and read from
 * a DOM element named by its tag, and carries the object id the server gave it.
 */
public abstract class NotifySerializable
{
    /**
     * 0 for an object the server has not stored yet.
     */
    private long _objectID;

    public long objectID()
    {
        return _objectID;
    }

    public void objectID(long id)
    {
        _objectID = id;
    }

    /**
     * the tag of the element this object is written to
     */
    public abstract String DOMElementTag();

    /**
     * DOM encoder: writes the object id of a stored object.
     */
    public void DOMEncode(Element e)
    {
        if (_objectID != 0)
        {
            e.setAttribute(attrOBJECTID, Long.toString(_objectID));
        }
    }

    /**
     * DOM decoder: an element without an object id decodes as a new object.
     */
    public void DOMDecode(Element e)
    {
        String id = e.getAttribute(attrOBJECTID);
        _objectID = (id.length() == 0) ? 0 : Long.parseLong(id);
    }

    private static final String attrOBJECTID = "OBJECTID";
}
