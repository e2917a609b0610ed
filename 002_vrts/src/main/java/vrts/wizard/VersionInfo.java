package vrts.wizard;

public final class VersionInfo {
	public static final String Version = "1.00.006";
	public static final String BuildDate = "Mon Nov 19 15:50:06 2001";
	public static final String PackageName = "vrts.wizard";
	public static final String BuildType = "release";
	public static final String copyright = "Copyright \u00A9 2001 VERITAS Software Corporation.All Rights Reserved.";

	/**
	 * Get the Version Information
	 *
	 * @return String
	 */
	public static final String getVersion ()
	{
		return 	"\n*********************** Jar Version Information ********************\n"+
		"Package == " + PackageName+"\n"+
		"Version == " + Version+"\n"+
		"Build Date == " +BuildDate+"\n"+
		"Build Type == " +BuildType+"\n"+
		copyright +"\n"+
		"********************************************************************\n\n";
	}

	/**
	 * For the command line versions, just print the version info
	 */
	public static void main(String[] args) {
		// The banner goes to standard error, not standard out.
		System.err.println(getVersion());
	}

}
