package vrts.vxvm.ce.help;

import java.net.URL;

import vrts.util.Bug;

/**
 * Finds the volume manager's help set on the class path: first beside this class, then under
 * the name as given.
 */
public class HelpFinder {

	/**
	 * @param helpset the help set file name, e.g. "vxvm_win.hs"
	 * @return the help set's URL, or null when the class path has no such file
	 */
	public static URL getHelpURL(String helpset) {
		URL url = HelpFinder.class.getResource(helpset);
		if (url == null) {
			ClassLoader loader = HelpFinder.class.getClassLoader();
			url = (loader == null) ? null : loader.getResource(helpset);
		}
		if (Bug.DEBUGLOG) {
			Bug.log("HelpFinder: " + helpset + " -> " + url);
		}
		return url;
	}
}
