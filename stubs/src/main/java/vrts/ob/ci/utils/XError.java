package vrts.ob.ci.utils;

import java.util.Vector;

/**
 * Stand-in for the management server's error, the checked exception of
 * every server call: a description and the error's parameters. The
 * stand-in server raises local errors (a host it cannot reach, a bad
 * request), which carry no parameters, and refusals of an operation
 * (remote, the failed response as the first parameter).
 */
public class XError extends Exception {

    private Vector parameters = new Vector();
    private boolean remote = false;

    public XError(String description) {
        super(description);
    }

    /** The server refused an operation: a remote error holding its response. */
    public XError(String description, Object response) {
        super(description);
        parameters.addElement(response);
        remote = true;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public Vector getErrorParameters() {
        return parameters;
    }

    /** True when the error came back from the server. */
    public boolean isRemote() {
        return remote;
    }
}
