/*
 * Error helpers for the console: one passes a message and an XError to XErrorHelper for display,
 * and the other builds a host line from the error's parameters.
 */
package vrts.vvr.ce.util;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.vvr.ce.VVRCommon;

public class ErrorUtil {
    public ErrorUtil() {
    }

    public static void displayErrorMessage(String errMsg, XError error) {

        XErrorHelper m_xErrorHelper  = new XErrorHelper();
        m_xErrorHelper.processXError(errMsg, error);
    }

    public static String getHostName(XError error) {

        String errMsg = "";
        Vector vParams = error.getErrorParameters();
        // Returns an empty string when there are no parameters, the first one is null, or it has
        // no HOST_NAME property. Otherwise it returns the ERROR_HOSTMSG resource text followed by
        // the host value and a newline. A first parameter that is not an OperationResponse throws
        // at the cast.
        if (vParams.size() > 0) {
            // First param is an OperationResponse.
            vrts.ob.ci.dom.OperationResponse opResp =
                    (vrts.ob.ci.dom.OperationResponse) vParams.elementAt(0);
            if (opResp != null) {
                Property prop = opResp.getPropertySet().
                        getProperty("HOST_NAME");
                if (prop != null) {
                    errMsg = VVRCommon.resource.getText("ERROR_HOSTMSG").concat(prop.getValue().toString() + "\n");
                }
                else
                    errMsg = "";
            }
        }
        return errMsg;
    }
}
