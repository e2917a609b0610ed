package vrts.reporter;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * 
 * This is simple implementation of a cache for icons. The icon cache is used
 * through static methods only.
 * 
 */

public class IconCache {
	/** the cache */
	protected static Hashtable iconCache = new Hashtable();

	/** The class object for this icon cache. */
	static Class iconCacheClass;

	/** The class object for the icon factory. */
	static Class iconFactoryClass;

	/**
	 * 
	 * Make IconCache non constructible.
	 * 
	 */
	private IconCache() {
	}

	protected static void cacheIcon(String path, Icon icon) {
		iconCache.put(path, icon);
	}

	/**
	 * 
	 * Returns the class with the specified name.
	 * 
	 * @param className
	 *            the name of the class to return
	 * @returns the class with the specified name
	 * @exception NoClassDefFoundError
	 *                if the class is not found
	 * 
	 */

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * 
	 * @returns the icon. May return null if the icon cannot be loaded at the
	 *          given path
	 */

	public static javax.swing.Icon getIcon(String path) {
		// Hashtable rejects a null key, so a null path throws a NullPointerException.
		Icon icon = (Icon) iconCache.get(path);

		if (icon != null) {
			return icon;
		}

		icon = loadImageIcon(path);

		// Failed loads are not cached, so a missing icon is retried on every call.
		if (icon != null) {
			cacheIcon(path, icon);
		}

		return icon;
	}

	/**
	 * 
	 * @returns the image. May return null if the image cannot be loaded at the
	 *          given path
	 */

	protected static ImageIcon loadImageIcon(String icon) {
		ImageIcon result = null;
		try {
			// The path is resolved by Class.getResource relative to this class's package; a
			// leading '/' makes it absolute. A missing resource yields a null URL, which ImageIcon
			// rejects with an exception.
			result = new ImageIcon(((IconCache.iconCacheClass != null) ? IconCache.iconCacheClass : (IconCache.iconCacheClass = IconCache.classForName("vrts.reporter.IconCache"))).getResource(icon));
		} catch (Exception ex) {
			// Any load failure is only printed, and the method then returns null.
			System.out.println("ImageLoader() can't load '" + icon + "' with class '" + ((IconCache.iconFactoryClass != null) ? IconCache.iconFactoryClass : (IconCache.iconFactoryClass = IconCache.classForName("vrts.reporter.IconFactory"))).getName() + "'.");
		}

		return result;
	}
}
