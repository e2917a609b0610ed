package vrts.ob.ci.compat30.dom;

import java.util.Vector;
import java.util.Hashtable;

import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's server request: a major and minor
 * operation code and named values (InterfaceId, ObjectId, InputPropertySet
 * and the like), kept in the order they were set.
 */
public class ISISOperation implements IOperation {

    private int major;
    private int minor;
    private Vector names = new Vector();
    private Hashtable values = new Hashtable();
    private boolean success = false;

    public ISISOperation(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajorCode() {
        return major;
    }

    public int getMinorCode() {
        return minor;
    }

    /** Sets a named value; setting a name again replaces its value in place. */
    public void setOperationValue(String name, Object value) throws XError {
        if (!values.containsKey(name))
            names.addElement(name);
        if (value == null)
            values.remove(name);
        else
            values.put(name, value);
    }

    public Object getOperationValue(String name) {
        return values.get(name);
    }

    /** The value names in the order they were first set. */
    public Vector getOperationValueNames() {
        return (Vector)names.clone();
    }

    /** Set by the server when it has carried the operation out. */
    public void setOperationSuccess(boolean success) {
        this.success = success;
    }

    public boolean isOperationSuccess() throws XError {
        return success;
    }
}
