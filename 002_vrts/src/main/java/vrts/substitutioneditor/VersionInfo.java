/*
 * Holds fixed build metadata as string constants and formats them into a banner, which main prints
 * to standard error.
 */
package vrts.substitutioneditor;

/** Class for representing version information.
 */
public final class VersionInfo {
	public static final String Version = "1.00.005";
	public static final String BuildDate = "Tue Aug 28 11:17:31 2001";
	public static final String PackageName = "vrts.substitutioneditor";
	public static final String BuildType = "release";
	public static final String copyright = "Copyright \u00A9 2001 Northwind "+
										"Labs Ltd."+
										"All Rights Reserved.";

	/**
	 * Joins the constants into one block, each field on its own line between rows of stars, with a
	 * leading newline and two trailing newlines.
	 */
	public static final String getVersion() {
		return "\n" +
			   "*********************** Jar Version Information "+
			   "********************\n"+
			   "Package == "+PackageName+"\n"+
			   "Version == "+Version + "\n"+
			   "Build Date == " + BuildDate+"\n"+
			   "Build Type == " + BuildType+"\n"+
			   copyright +"\n"+
			   "********************************************************************\n\n";
	}

	/**
	 * Running the class prints the banner; any arguments are ignored.
	 */
	public static void main(String args[]) {
		System.err.println(getVersion());
	}

}
