package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's connection to one server: its object
 * database, queries on it, and the registration of change listeners.
 */
public interface IContainer extends IData {

    public String getServerName();

    /** The object with the id, or null. */
    public IData getObject(VxObjID id) throws XError;

    /** For a type name, the objects of that type; for a Vector of ids, those objects. */
    public Vector getObjects(Object typeOrIds) throws XError;

    /** Answers "SELECT FROM &lt;type&gt; [WHERE &lt;Key&gt; EQ &lt;value&gt;]". */
    public Vector getObjectsByQuery(UnicodeString query) throws XError;

    /** Sends the listener (an IDatabaseListener) the changes whose ids match the pattern. */
    public void registerForEvent(Object listener, String eventPattern) throws XError;

    public void unRegisterForEvent(Object listener, String eventPattern) throws XError;

    public void disconnect(Object listener) throws XError;
}
