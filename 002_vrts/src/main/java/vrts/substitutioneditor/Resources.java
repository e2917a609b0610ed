package vrts.substitutioneditor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Strings and icons of the substitution editor.
 */
final class Resources
{
	private static ResourceBundle resources_ = null;
	private static Icon insertIcon_ = null;

	private static ResourceBundle bundle( )
	{
		if ( null == resources_ ) {
			resources_ = ResourceBundle.getBundle( "vrts.substitutioneditor.resources.Resources" );
		}
		return resources_;
	}

	static String getString( String strKey )
	{
		try {
			return bundle( ).getString( strKey );
		}
		catch ( MissingResourceException ex ) {
			return strKey;
		}
	}

	/**
	 * The mnemonic is the first character of the localized string.
	 */
	static int getMnemonic( String strKey )
	{
		return getString( strKey ).charAt( 0 );
	}

	static Icon getInsertIcon( )
	{
		if ( null == insertIcon_ ) {
			insertIcon_ = new ImageIcon( Resources.class.getResource( "resources/Insert.gif" ) );
		}
		return insertIcon_;
	}

	/**
	 * Drops the loaded bundle and icon; they are loaded again when next needed.
	 */
	static void release( )
	{
		resources_ = null;
		insertIcon_ = null;
	}
}
