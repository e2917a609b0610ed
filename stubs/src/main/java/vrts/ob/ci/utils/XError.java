package vrts.ob.ci.utils;

import java.util.Vector;

/**
 * Stand-in for the management server's error, the checked exception of
 * every server call: a description and the error's parameters. The
 * stand-in server raises only local errors (a host it cannot reach, a bad
 * request), which carry no parameters.
 */
public class XError extends Exception {

    private Vector parameters = new Vector();

    public XError(String description) {
        super(description);
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public Vector getErrorParameters() {
        return parameters;
    }

    /** False: the error did not come back from the server. */
    public boolean isRemote() {
        return false;
    }
}
