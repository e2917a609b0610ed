/*
 * Row height with units, pixels or lines, parsed from text such as "12L" and written back the same
 * way by toString.
 */
package vrts.reporter.util;

public class RowHeight
{

    /**
     * Specifies that height units are in pixels.
     */
    public static final int UNITS_PIXELS = 0;

    /**
     * Specifies that height units are in lines.
     */
    public static final int UNITS_LINES = 1;

    // My height.
    private int myHeight = -1;

    // My units.
    private int myUnits = UNITS_PIXELS;

    // Constructors.
    public RowHeight()
    {
    }

    /**
     * Units are stored as given; a value other than the two constants makes toString omit the
     * suffix.
     */
    public RowHeight(int Height, int units)
    {
        myHeight = Height;
        myUnits = units;
    }


    /**
     * Field initializers run first, so an unsuffixed string leaves the units at pixels.
     */
    public RowHeight(String height)
    {
        parse(height);
    }

    public static RowHeight decode(String s)
    {

         return new RowHeight(s);
    }

    public int getHeight()
    {
        return myHeight;
    }

    public int getUnits()
    {
        return myUnits;
    }

    private void parse(String height)
    {
        // An empty or blank string fails at charAt with StringIndexOutOfBoundsException.
        String data = height.trim().toLowerCase();
        char c = data.charAt(data.length() - 1);
        if(c >= '0' && c <= '9')
        {
            // No units suffix; the current units are kept.
        } else
        {
            if(c == 'p')
            {
                myUnits = UNITS_PIXELS;
            } else if(c == 'l')
            {
                myUnits = UNITS_LINES;
            } else
            {
                throw new IllegalArgumentException("Cannot parse units identifier.");
            }
            // Only the suffix is removed before parsing, not inner spaces, so "12 p" leaves "12 "
            // and parseInt throws NumberFormatException.
            data = data.substring(0, data.length() - 1);
        }
        int i = Integer.parseInt(data);
        if(i < 0)
        {
            throw new IllegalArgumentException("Height must be >= 0");
        } else
        {
            myHeight = i;
            return;
        }
    }

    public String toString()
    {
        String units = "";
        switch(myUnits)
        {
        case UNITS_PIXELS:
            units = "P";
            break;

        case UNITS_LINES:
            units = "L";
            break;
        }
        // For example, "12l" parses to height 12 in lines and prints as "12L"; the default object
        // prints "-1P".
        return (new StringBuffer(String.valueOf(String.valueOf(myHeight)))).append(units).toString();
    }

}
