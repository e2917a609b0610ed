package vrts.notification.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *
 * Obtains resources from the package ResourceBundle
 *
 */
public final class Resources
{
	///////////////////////////////////////////////////////////////////////////
	/// Member variables
	///////////////////////////////////////////////////////////////////////////

	// resource bundle
	private static ResourceBundle resources_
		= ResourceBundle.getBundle("vrts.notification.ui.resources.Resources");

	///////////////////////////////////////////////////////////////////////////
	/// 	Member functions
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Get localized String from resource file
	 */
	public static String getString(String strKey)
	{
		try
		{
			 // A missing key returns the key itself, so the UI shows the key name instead of
			 // failing.
			 return resources_.getString(strKey);
		}
		catch(MissingResourceException ex) // missing resource
		{
			return strKey;
		}
	}

	/**
	 * Get localized Character from resource file
	 */
	public static int getMnemonic(String strKey)
	{
		try
		{
			// The mnemonic is the first character of the localized string. An empty value throws
			// StringIndexOutOfBoundsException.
			return resources_.getString(strKey).charAt(0);
		}
		catch(MissingResourceException ex) // missing resource
		{
			// A missing key falls back to the key's own first character.
			return strKey.charAt(0);
		}
	}

	private static Icon loadIcon(String name)
	{
		Class self = null;
		try
		{
			self = Class.forName("vrts.notification.ui.Resources");
		} catch(ClassNotFoundException ex) {}

		// The name resolves relative to this class's package, that is, under
		// vrts/notification/ui/resources/.
		return new ImageIcon(self.getResource("resources/" + name));
	}
}
