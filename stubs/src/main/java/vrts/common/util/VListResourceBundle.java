/*
 * Stand-in for the console toolkit's list resource bundle. Values follow the toolkit's
 * "text|mnemonic|accelerator|width" convention; getText answers the text field.
 */
package vrts.common.util;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

public abstract class VListResourceBundle extends ListResourceBundle {

    /**
     * The text of the entry: the value up to the first '|'. A key the bundle lacks answers the
     * key itself.
     */
    public String getText(String key) {
	String value;
	try {
	    Object o = getObject(key);
	    value = o == null ? "" : o.toString();
	} catch (MissingResourceException e) {
	    return key;
	}
	if (value.length() == 0 || value.charAt(0) == '|')
	    return "";
	StringTokenizer st = new StringTokenizer(value, "|", false);
	return st.nextToken();
    }
}
