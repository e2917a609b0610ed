/*
 * Named constants for the JTable auto-resize modes, each pairing a display name with the JTable
 * int value. Every constant registers itself under its lowercased name, so decode is
 * case-insensitive: decode("lastcolumn") gives LAST_COLUMN, whose getResizeMode() is
 * JTable.AUTO_RESIZE_LAST_COLUMN.
 */
package vrts.reporter.util;

import java.util.Hashtable;

import javax.swing.JTable;

public class AutoResizeMode
{

    /**
     * Declared before the constants so it exists when their constructors put into it; otherwise
     * static initialization would hit a null table.
     */
    private static Hashtable table = new Hashtable(5);
    int resizeMode;
    String string;
    public static AutoResizeMode ALL_COLUMNS = new AutoResizeMode("AllColumns", JTable.AUTO_RESIZE_ALL_COLUMNS);
    public static AutoResizeMode LAST_COLUMN = new AutoResizeMode("LastColumn", JTable.AUTO_RESIZE_LAST_COLUMN);
    public static AutoResizeMode NEXT_COLUMN = new AutoResizeMode("NextColumn", JTable.AUTO_RESIZE_NEXT_COLUMN);
    public static AutoResizeMode OFF = new AutoResizeMode("Off", JTable.AUTO_RESIZE_OFF);
    public static AutoResizeMode SUBSEQUENT_COLUMNS = new AutoResizeMode("SubsequentColumns", JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

    protected AutoResizeMode(String string, int resizeMode)
    {
        this.resizeMode = resizeMode;
        this.string = string;
        table.put(string.toLowerCase(), this);
    }

    public static AutoResizeMode decode(String s)
    {
        return (AutoResizeMode)table.get(s.toLowerCase());
    }

    public AutoResizeMode getCanonical()
    {
        return this;
    }

    public int getResizeMode()
    {
        return resizeMode;
    }

    public String toString()
    {
        return string;
    }

}
