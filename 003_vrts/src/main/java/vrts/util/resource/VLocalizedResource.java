package vrts.util.resource;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import vrts.util.Bug;

/**
 *
 * @see         ResourceBundle
 */
public class VLocalizedResource {
  
	/**
	 * Looks up strings of the form text|mnemonic|accelerator|width. The English bundle is the
	 * fallback for getText and for a missing bundle.
	 */
	private Locale	locale	    = Locale.getDefault();
	private String	pkgName	    = "vrts.resource.";
	private String  baseName    = "vrts.resource.en.VmResourceBundle";
	private String  default_baseName = "vrts.resource.en.VmResourceBundle";
	private ResourceBundle default_resource;
        private ResourceBundle  resource;
        private boolean showResourceErrors;
	private ClassLoader classloader;
	/**
	 * One buffer is shared by every message builder and reset before each use, so messages are
	 * built on one thread at a time.
	 */
	StringBuffer sb				    = new StringBuffer();

	public VLocalizedResource(Locale locale, String baseName, ClassLoader classloader) {
		this.locale			= locale;
		// For example, Locale.GERMAN with "VVRResourceBundle" gives
		// "vrts.resource.de.VVRResourceBundle" and the fallback
		// "vrts.resource.en.VVRResourceBundle".
		this.baseName		= pkgName + this.locale.getLanguage() + "." + baseName;
		this.default_baseName	= pkgName + "en." + baseName ;
		this.classloader	= classloader;
		// This runs before showResourceErrors is read, so while bundles load the flag is still
		// false and takes the no-dialog branch.
		initResourceBundle();
        Properties props = new Properties(System.getProperties());
        String errorFlag = props.getProperty("vrts.showResourceErrors","true");
        // The flag defaults to true. Any value other than "true", ignoring case, turns the dialogs
        // off.
        showResourceErrors = new Boolean(errorFlag).booleanValue();
	}

	/**
	 *	Gets the <em>text</em> string from a resource.
	 *	Since the string could contain some tips for mnemonics and accelerators,
	 *	this method gets only the substring of
	 *	the string from the beginning of resource string till the first '|',
	 *	which separates the real text from the <em>mnemonic</em> and <em>accelerator</em>.
	 *	@param	id	key of the resource to get
	 *	@return	String text of the resource string
	 */
	public String getText(String id) {  
		String resourceStr      = "";
		if (resource != null) {
			try {
				resourceStr      = resource.getString(id);
			}
			catch(MissingResourceException mre) {

				// With dialogs on, the user sees the error before the English fallback is tried.
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(id); 
					sb.append("' not found in '");
					sb.append(baseName).append("_").append(locale.getLanguage());
					sb.append(".properties").append("'");

					JOptionPane.showMessageDialog(null, sb.toString(), "Error", 
							JOptionPane.ERROR_MESSAGE);
					Bug.fail(sb.toString());
				}
				else {
					if (Bug.DEBUGWARN) {
						sb.setLength(0);
						sb.append("String identified by key: '");
						sb.append(id); 
						sb.append("' not found in '");
						sb.append(baseName).append("_").append(locale.getLanguage());
						sb.append(".properties").append("'");

						Bug.fail(sb.toString());
					}
				}
				// If English also lacks the key, the key itself is returned without trimming or
				// splitting.
				try {
					resourceStr = default_resource.getString(id);
				}               
				catch(MissingResourceException mre1) {
					return id;
				}                
			}
		   
			// Only the text before the first '|' is returned, so "\"Open|O|ctrl O\"" gives "Open".
			// A value that is empty or holds only '|' makes nextToken throw
			// NoSuchElementException.
			resourceStr = trimQuotes(resourceStr);
			StringTokenizer st  = new StringTokenizer(resourceStr, "|", false);
			return st.nextToken();
		}
		return "ERROR Resource not initialized!";
    }
	
	/**
	 * 	Gets the <em>mnemonic</em> from the resource.
	 * 	The mnemonic should be after the first '|' in the resource string.
	 * 	@param	id	key to the resource
	 * 	@return	char mnemonic of the resource.
	 */
	public char getMnemonic(String id) {
		// Unlike getText there is no English fallback. A missing key or bundle returns a space.
		if (resource != null) {
			try {
				String resourceStr = resource.getString(id);
				resourceStr = trimQuotes(resourceStr);
				StringTokenizer st  = new StringTokenizer(resourceStr, "|", false);
				// first string is the text
				st.nextToken();
				String mnemonic = st.nextToken();
				// Returns the first char of the second field, so "Open|O" gives 'O'. With fewer
				// than two fields NoSuchElementException is thrown and not caught here.
				return mnemonic.charAt(0);
			}
			catch(MissingResourceException mre) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(id).append("' not found in '"); 
					sb.append(baseName ).append("_").append(locale.getLanguage());
					sb.append(".properties").append("'");

					JOptionPane.showMessageDialog(null, sb.toString(), "Error", 
							JOptionPane.ERROR_MESSAGE);
					Bug.fail(sb.toString());
				}
				else
				{
					if (Bug.DEBUGWARN) {
						sb.setLength(0);
						sb.append("String identified by key: '");
						sb.append(id).append("' not found in '"); 
						sb.append(baseName ).append("_").append(locale.getLanguage());
						sb.append(".properties").append("'");
						Bug.fail(sb.toString());
					}
				}
			}
		}
		return ' ';
	}
	
	/**
	 *	Gets the <em>accelerator</em> from the resource.
	 *	The accelerator should be after the second '|' in the resource string.
	 *	@param	id	key to the resource
	 *	@return	KeyStroke accelerator of the resource.
	 */
	public KeyStroke getAccelerator(String id) {
		if (resource != null) { 
			try {
				String resourceStr = resource.getString(id);
				resourceStr = trimQuotes(resourceStr);
				StringTokenizer st  = new StringTokenizer(resourceStr, "|", false);
				// first string is the text
				st.nextToken();
				// second string is the mnemonic
				st.nextToken();
				String acc = st.nextToken();
				// Parses the third field, such as "ctrl O". It returns null for a string it cannot
				// parse.
				return KeyStroke.getKeyStroke(acc);
			} 
			catch(MissingResourceException mre) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(id).append("' not found in '"); 
					sb.append(baseName ).append("_").append(locale.getLanguage());
					sb.append(".properties").append("'");

					JOptionPane.showMessageDialog(null, sb.toString(), "Error", 
							JOptionPane.ERROR_MESSAGE);
					Bug.fail(sb.toString());
				}
				else {
					if (Bug.DEBUGWARN) {
						sb.setLength(0);
						sb.append("String identified by key: '");
						sb.append(id).append("' not found in '"); 
						sb.append(baseName ).append("_").append(locale.getLanguage());
						sb.append(".properties").append("'");
						Bug.fail(sb.toString());
					}
				}
			}
		}
		return null;
	}

	/**
	 *	Gets the <em>width</em> for the column from the resource.
	 *	The width should be after the third '|' in the resource string.
	 *	@param	id	key to the resource
	 *	@return	int   width of the column
	 */
	public int getColumnWidth(String id) {
		if (resource != null) { 
			try {
				String resourceStr = resource.getString(id);
				resourceStr = trimQuotes(resourceStr);

				// Fields are text, mnemonic, accelerator and width; empty fields are kept
				String[] fields = resourceStr.split("\\|", -1);
				// Reads the fourth field, so "Name|N|ctrl N|120" gives 120.
				String width = fields[3];
				// The width 25 is used both for a non-integer field and for a missing key or
				// bundle.
				int colWidth = 25;
				try
				{
					colWidth = (new Integer(width)).intValue();
				}
				catch(NumberFormatException nfe)
				{
					colWidth = 25;
				}
				return colWidth;
			}
			catch(MissingResourceException mre) {
				if (showResourceErrors) {
					sb.setLength(0);
					sb.append("String identified by key: '");
					sb.append(id).append("' not found in '"); 
					sb.append(baseName ).append("_").append(locale.getLanguage());
					sb.append(".properties").append("'");
					JOptionPane.showMessageDialog(null, sb.toString(), "Error", 
							JOptionPane.ERROR_MESSAGE);
					Bug.fail(sb.toString());
				}    
				else {
					if (Bug.DEBUGWARN) {
						sb.setLength(0);
						sb.append("String identified by key: '");
						sb.append(id).append("' not found in '"); 
						sb.append(baseName ).append("_").append(locale.getLanguage());
						sb.append(".properties").append("'");
						Bug.fail(sb.toString());
					}
				}
			}
		}
		return 25;//default width
	}

	public String getString(String id) {
		return getText(id);
	}

	private void initResourceBundle() {

		// The English bundle loads outside the try, so if it is missing the
		// MissingResourceException escapes the constructor.
		default_resource= ResourceBundle.getBundle(default_baseName, Locale.ENGLISH,classloader);
		try {
			resource = ResourceBundle.getBundle(baseName, locale,classloader);
		}
		catch(MissingResourceException mre) {
			if (showResourceErrors) {
				StringBuffer buf = new StringBuffer();
				buf.append("Resource Bundle '").append(baseName); 
				buf.append("_").append(locale.getLanguage());
				buf.append(".properties' not found.");
				JOptionPane.showMessageDialog(null, buf.toString(), "Error", JOptionPane.ERROR_MESSAGE); 
				if (Bug.DEBUGWARN) {
					Bug.fail(buf.toString());
				}
			}
			else {
				sb.setLength(0);
				sb.append("Resource Bundle '").append(baseName); 
				sb.append("_").append(locale.getLanguage());
				sb.append(".properties' not found.");
				Bug.fail(sb.toString());
			}
			try {
				Bug.warn("Using english resources.");
				// From here on, resource and default_resource are the same English bundle.
				resource = default_resource;
			}
			catch(MissingResourceException mre1) {
				sb.setLength(0);
				sb.append("Resource Bundle '").append(baseName); 
				sb.append("_en").append(".properties' not found.");
				Bug.fail(sb.toString());
				resource = null;
			}
		}
	}
	
	/**
	 * Removes one matching pair of outer double or single quotes. Mismatched quotes are kept.
	 */
	private String trimQuotes(String str) {
		String retStr = str;
		// Strip quotes if any
		if (str.startsWith("\"") && str.endsWith("\"")) {
			retStr = str.substring(1, str.length() - 1);			
		} else if (str.startsWith("'") && str.endsWith("'")) {
			retStr = str.substring(1, str.length() - 1);						
		}
		return retStr;
	}
	/**
	 * Afterwards resource is null, so getText returns the not-initialized text and the other
	 * getters return their defaults.
	 */
	public void cleanup()
	{
		locale			= null;
		pkgName			= null;
		baseName		= null;
		default_baseName	= null;
		default_resource	= null;
		resource		= null;
		classloader		= null;
		sb				= null;
	}
	
	
}
