/*
 * Static helpers for the volume manager GUI: they read size precision and unit from the user
 * preferences, check object names before use, and print the details of an operation response. The
 * three preference readers share one preferences map, loaded by whichever of them runs first.
 * validateObjectName keeps a static set of forbidden characters, fetched through the selected
 * object's misc object and reused by later calls, and uses a default set while that set is empty.
 * displayOperationInfo does not touch this shared state.
 */
package vrts.vxvm.ce.gui.util;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VUnits;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The class contains various util functions.
 *
 */
public class VxGuiUtil {

    /**
     * Application user preferences, loaded on first use by any of the three getters below and
     * shared by them afterwards.
     */
    private static VHashMap vup = null;

    // invalid chars for disk/vol names
    private static String invalidChars = "";
    /**
     * Forbidden characters used while invalidChars is empty: backslash, space and forward slash.
     */
    private static String defaultInvalidChars = "\\ /";

    /**
     * Returns the number of decimal places for sizes in normal displays, read as an Integer from
     * the "displaySizePrecision" preference; a NumberFormatException gives 1.
     */
    public static int getDisplaySizePrecision() {
        if (vup == null) {
            vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        }

        // Get precision from user prefs
        int precision;
        try {
            precision = ((Integer) vup.get("displaySizePrecision")).intValue();
        } catch (java.lang.NumberFormatException e) {
            // invalid format so set to the default
            precision = 1;
        }

        return precision;
    }

    /**
     * Same lookup as getDisplaySizePrecision, but reads "detailedSizePrecision" and falls back to
     * 3 decimal places.
     */
    public static int getDetailedSizePrecision() {
        if (vup == null) {
            vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        }

        // Get precision from user prefs
        int precision;
        try {
            precision = ((Integer) vup.get("detailedSizePrecision")).intValue();
        } catch (java.lang.NumberFormatException e) {
            // invalid format so set to the default
            precision = 3;
        }

        return precision;
    }

    /**
     * Returns the byte code that VUnits.convertToByte gives for the "displaySizeUnit" preference.
     */
    public static byte getDisplaySizeUnit() {

        int unit;

        if (vup == null) {
            vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        }

        // Get size unit from user prefs

        Object tmpUnit = vup.get("displaySizeUnit");
        if (tmpUnit instanceof VUnits) {
            unit = ((VUnits) tmpUnit).convertToByte();
        } else {
            // A stored value of any other type is logged, and 0 is returned as the unit.
            Bug.cjt(" NOT A VUNIT: " + tmpUnit.getClass().getName());
            return 0;
        }

        return (byte) unit;
    }

    /**
     * Uses the localized generic object label as the type named in any error message.
     */
    public static boolean validateObjectName(String objectName, IData selectedObject) {
        String local = "";
        return validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_OBJECT"),
                                        objectName, selectedObject);

    }

    /**
     * Returns true only if objectName is printable ASCII and contains none of the forbidden
     * characters. On failure it shows an error dialog over the parent frame and returns false.
     * With the default set, "my vol" fails because it contains a space.
     */
    public static boolean validateObjectName(String type, String objectName,
                                             IData selectedObject) {

        boolean valid = true;
        int i;
        String invalidString = "";
        String err = "";

        // The printable-ASCII test runs first; if it fails, the character scan is skipped and the
        // ASCII message is shown.
        valid = VoStringUtil.isPrintableASCIIString(objectName);
        if (!valid) {
            err = VxVmCommon.resource.getText("VxGuiUtil_NOTPRINTABLE_ASCII");
        } else {
            // The set is fetched only while invalidChars is empty, so once it holds characters,
            // later calls reuse them whatever object is passed. A null object or an empty result
            // keeps the default set in use.
            if (selectedObject != null && invalidChars.length() == 0) {
                VmMisc miscObj = null;
                miscObj = VmObjectFactory.getMiscObject(selectedObject);
                if (miscObj != null) {
                    invalidChars = miscObj.getInvalidObjNameChars();
                }
            }
            String tmpInvalidChars = invalidChars;
            if (tmpInvalidChars.length() == 0) {
                tmpInvalidChars = defaultInvalidChars;
            }
            // Each forbidden character is tested as a one-character substring, and the first match
            // ends the scan.
            for (i = 0; i < tmpInvalidChars.length(); i++) {
                String s1 = tmpInvalidChars.substring(i, i + 1);
                if (objectName.indexOf(s1) != -1) {
                    valid = false;
                    break;
                }
            }
            if (!valid) {
                err = VxVmCommon.resource.getText("VxGuiUtil_ILLIGAL_OBJNAME");
            }
        }
        if (!valid) {
            // The error text is a MessageFormat pattern: the first argument is the type and the
            // second is the rejected name.
            String errMsg = MessageFormat.format(err, type, objectName);
            VOptionPane.showErrorDialog((JFrame) Environment.getParentFrame(),
                                        errMsg);
        }
        return valid;
    }

    /**
       @param response OperationResponse
       @return invalidChars invalid charaters for disk/vol name
    */
    public static String displayOperationInfo(OperationResponse response) {

        // Prints a block describing the response to standard output and returns the first
        // "outputs" entry as the forbidden-character string. This local variable is separate from
        // the static invalidChars field and does not update it.
        String invalidChars = new String();

        // A null response returns an empty string and prints nothing; a response without a
        // property set also prints nothing.
        if (response == null) {
            return invalidChars;
        }

        PropertySet ps = response.getPropertySet();
        if (ps != null) {
            // retrieve exception if any
            Property exProperty = ps.getProperty("exception");
            String exceptionMessage = new String();
            if (exProperty != null) {
                exceptionMessage = exProperty.getValue().toString();
            }
            // retrieve vxvm command messages, the first one is for invalid chars
            Property outputsProperty = ps.getProperty("outputs");
            // All outputs are joined into one message, and only element 0 also goes into the
            // returned string.
            String vxvmMessage = new String();
            if (outputsProperty != null) {
                Vector outputs = (Vector) outputsProperty.getValue();
                for (int i = 0; i < outputs.size(); i++) {
                    SimpleString str = (SimpleString) outputs.elementAt(i);
                    if (i == 0) {
                        invalidChars +=  str.toString();
                    }
                    vxvmMessage += str.toString();
                }
            }
            // retrieve number of commands
            int ncmds = 0;
            Property ncmdsProperty = ps.getProperty("ncmds");
            if (ncmdsProperty != null) {
                // A count whose property is missing stays 0.
                ncmds = ncmdsProperty.getValue().hashCode();
            }
            int ncmds_execd = 0;
            Property ncmds_execdProperty = ps.getProperty("ncmds_execd");
            if (ncmds_execdProperty != null) {
                ncmds_execd = ncmds_execdProperty.getValue().hashCode();
            }
            StringBuffer lastErr = new StringBuffer();
            lastErr.append("\n");
            lastErr.append("======= Operation Output Start =======");
            lastErr.append("\nOperation Success = ");
            lastErr.append(response.isOperationSuccess());
            lastErr.append("\nResult = " + response.getResult());
            lastErr.append("\nexception messages: " + exceptionMessage);
            lastErr.append("\nvxvm command messages: " + vxvmMessage);
            lastErr.append("\nnumber of commands: " + ncmds);
            lastErr.append("\nnumber of command executed: " + ncmds_execd);
            // display vxvm commands and exit code
            Property commandsProperty = ps.getProperty("commands");
            if (commandsProperty != null) {
                Vector commands = (Vector) commandsProperty.getValue();
                Property exitcodesProperty = ps.getProperty("exitcodes");
                if (exitcodesProperty != null) {
                    Vector exitcodes = (Vector) exitcodesProperty.getValue();
                    // Commands are listed only when both "commands" and "exitcodes" exist. Exit
                    // codes are shown only for indices below ncmds_execd: with three commands and
                    // ncmds_execd 2, commands 0 to 2 are listed, with exit codes for 0 and 1 only.
                    for (int i = 0; i < commands.size(); i++) {
                        SimpleString command = (SimpleString) commands.elementAt(i);
                        lastErr.append("\ncommand " + i);
                        lastErr.append(" = " + command.toString());
                        if (i < ncmds_execd) {
                            Int32 exitcode = (Int32) exitcodes.elementAt(i);
                            lastErr.append("\nexitcode " + i);
                            lastErr.append(" = " + exitcode.toString());
                        }
                    }
                }
            }
            lastErr.append("\n======== Operation Output End ========");
            System.out.println(lastErr.toString());
        }
        return invalidChars;
    }

    private VxGuiUtil () {
    }

}
