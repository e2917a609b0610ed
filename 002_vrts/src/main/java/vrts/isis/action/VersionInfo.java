/*
 * Holds fixed packaging constants and joins them into a bordered text block; main writes that
 * block to standard error.
 */
package vrts.isis.action;

/**
 * Constants that provide package version information.
 *
*/

public final class VersionInfo {

    public static final String Version = "1.00.027";            // packaging label
    public static final String BuildDate = "Wed Jan 23 15:27:37 2002";  // build date
    public static final String PackageName = "vrts.isis.action"; // package name 
    public static final String BuildType = "release_Java.2_JDK.1.3";       // product build level
    public static final String copyright = "Copyright \u00a9 2001 VERITAS Software Corporation.  All Rights Reserved.";

    /**
     * Builds the block by appending each field after a newline, with a leading newline and two
     * trailing newlines so the block stands apart in console output.
     */
    public static final String getVersion() {
        String LS = "\n";
        String info = LS;
        info +=                         "*********************** Jar Version Information ********************";
        info += LS + "Package == "      + PackageName;
        info += LS + "Version == "      + Version;
        info += LS + "Build Date == "   + BuildDate;
        info += LS + "Build Type == "   + BuildType;
        info += LS + copyright;
        info += LS + "********************************************************************";
        info += LS + LS;

        return info;
    }

    /**
     * Lets the package label be printed from the command line; args is ignored.
     */
    public static void main(String args[]) {
        System.err.println(VersionInfo.getVersion());
    }
}
