package vrts.vxvm.util;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.preferences.VHashMap;

/**
 * Reads the column preferences the views write back: one String value under the preference name,
 * "name=true,name=false,...", true for a shown column, false for a hidden one, in column order.
 */
public class PreferencesAnalysis
{
	/**
	 * Returns the "name=value" entries stored under name, in stored order; an empty Vector when
	 * the preference is absent or not a String.
	 */
	public static Vector getParameters(String name, VHashMap vup)
	{
		Vector params = new Vector();
		if (vup == null)
			return params;
		Object value = vup.get(name);
		if (!(value instanceof String))
			return params;
		StringTokenizer st = new StringTokenizer((String) value, ",");
		while (st.hasMoreTokens()) {
			String param = st.nextToken().trim();
			if (param.length() > 0)
				params.addElement(param);
		}
		return params;
	}

	/**
	 * True when the entry's value, after the last '=', is "true" (any case).
	 */
	public static boolean booleanAnalysis(String param)
	{
		int eq = param.lastIndexOf('=');
		return eq >= 0 && param.substring(eq + 1).trim().equalsIgnoreCase("true");
	}

	/**
	 * The column name, before the last '='; the whole entry when it has none.
	 */
	public static String getParamName(String param)
	{
		int eq = param.lastIndexOf('=');
		return eq >= 0 ? param.substring(0, eq) : param;
	}
}
