/*
 * Typed set of line patterns, each pairing a display name with the integer that DataView passes to
 * setLinePattern. Each constant registers itself in a static table under its lowercased name, so
 * decode is case-insensitive and returns null for an unknown name.
 */
package vrts.reporter.body.chart;

import java.util.Hashtable;

public class LinePattern
{
    /**
     * Declared before the constants so that it exists when their constructors run; a second
     * pattern with the same name would replace the first in the table.
     */
    private static Hashtable    table = new Hashtable(11);
    int                         pattern;
    String                      string;

    //---------------------------------------------------------------------
    public static LinePattern     DASH_DOT     = new LinePattern("DashDot", 5);
    public static LinePattern     LONG_DASH    = new LinePattern("LongDash", 2);
    public static LinePattern     LSL_DASH     = new LinePattern("LSLDash", 4);
    public static LinePattern     NONE         = new LinePattern( "None", 0 );
    public static LinePattern     SHORT_DASH   = new LinePattern("ShortDash", 3);
    public static LinePattern     SOLID        = new LinePattern("Solid", 1);

    //---------------------------------------------------------------------
    protected LinePattern( String s, int pattern )
    {
        this.pattern = pattern;
        this.string = s;
        table.put( s.toLowerCase(), this );
    }


    //---------------------------------------------------------------------
    public static LinePattern   decode( String s ){ return( (LinePattern)table.get( s.toLowerCase() ) );}
    /**
     * Returns itself, since each pattern is a single shared instance.
     */
    public LinePattern          getCanonical(){ return( this ); }
    public int                  getPatternValue(){ return( pattern ); }
    public String               toString(){ return( string ); }
}
