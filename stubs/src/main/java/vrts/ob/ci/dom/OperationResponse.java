package vrts.ob.ci.dom;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's answer to IData.callDispatch: success,
 * the result code (0 for success), the answered property set, the provider
 * that carried the operation out and the id of the task it started.
 */
public class OperationResponse {

    private boolean success;
    private long result;
    private PropertySet propertySet;
    private String provider;
    private VxObjID taskId;

    public OperationResponse() {
        this(false, 0L, new PropertySet(), null, null);
    }

    OperationResponse(boolean success, long result, PropertySet propertySet, String provider, VxObjID taskId) {
        this.success = success;
        this.result = result;
        this.propertySet = propertySet;
        this.provider = provider;
        this.taskId = taskId;
    }

    public boolean isOperationSuccess() {
        return success;
    }

    public long getResult() {
        return result;
    }

    public PropertySet getPropertySet() {
        return propertySet;
    }

    public String getProvider() {
        return provider;
    }

    /** The answer's TaskId value, or null when the operation started no task. */
    public VxObjID getTaskId() throws XError {
        return taskId;
    }

    public String toString() {
        return "OperationResponse[success=" + success + ", result=" + result + ", " + propertySet + "]";
    }
}
