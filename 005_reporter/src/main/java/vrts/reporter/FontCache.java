package vrts.reporter;

import java.awt.Font;
import java.util.Hashtable;

public class FontCache {

	private FontCache() {
	}

	/** the cache */
	protected static Hashtable fontCache = new Hashtable();

	protected static void cacheFont(String code, Font font) {
		fontCache.put(code, font);
	}

	/**
	 * 
	 * @return the font decoded from the specified code
	 */

	protected static Font decodeFont(String code) {
		return Font.decode(code);
	}

	/**
	 * 
	 * @returns the font. May return null if the font cannot be decoded from
	 *          the given code.
	 */

	public static java.awt.Font getFont(String code) {
		// Hashtable rejects a null key, so a null code throws a NullPointerException. Null decode
		// results are not cached and are decoded again on every call.
		Font font = (Font) fontCache.get(code);

		if (font != null) {
			return font;
		}

		font = decodeFont(code);

		if (font != null) {
			cacheFont(code, font);
		}

		return font;
	}
}
