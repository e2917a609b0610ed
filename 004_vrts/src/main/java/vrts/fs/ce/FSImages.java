/*
 * Holder of static icon fields; each construction resets GENERIC to null and leaves the other
 * fields untouched.
 */
package vrts.fs.ce;

import javax.swing.ImageIcon;

public class FSImages {
	// images
	public static ImageIcon GENERIC;
	public static ImageIcon FILESYS;
	public static ImageIcon FILESYS_LARGE;
	public static ImageIcon FILESYS_CATEGORY;

	public FSImages() 
	{
		String OS = System.getProperty("os.name");

		GENERIC = null;
	}
}
/* End of file */
