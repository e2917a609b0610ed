package vrts.reporter.util;

import java.util.Hashtable;

public class HorizontalAlignment
{

    /**
     * Must stay above the constants, which register here as they are built.
     */
    private static Hashtable table = new Hashtable(4);
    int alignment;
    String string;
    /**
     * Values equal StyleConstants' ALIGN_ constants, so that target needs no translation.
     */
    public static HorizontalAlignment LEFT = new HorizontalAlignment("Left", 0);
    public static HorizontalAlignment RIGHT = new HorizontalAlignment("Right", 2);
    public static HorizontalAlignment CENTER = new HorizontalAlignment("Center", 1);
    public static HorizontalAlignment JUSTIFIED = new HorizontalAlignment("Justified", 3);
    static Class styleConstantsClass;
    static Class titledBorderClass;
    static Class swingConstantsClass;

    /**
     * Registers a new instance under "left", replacing LEFT as the result of decode("left").
     */
    public HorizontalAlignment()
    {
        this(LEFT.toString(), LEFT.getAlignment());
    }

    protected HorizontalAlignment(String string, int alignment)
    {
        this.alignment = alignment;
        this.string = string;
        table.put(string.toLowerCase(), this);
    }

    /**
     * Turns the checked exception into an error so callers declare nothing.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static HorizontalAlignment decode(String s)
    {
        return (HorizontalAlignment)table.get(s.toLowerCase());
    }

    public int getAlignment()
    {
        return alignment;
    }

    public HorizontalAlignment getCanonical()
    {
        return this;
    }

    public String toString()
    {
        return string;
    }

    public int translateAlignmentTo(Class c)
    {
        // Integer.MAX_VALUE is returned for any other class, including null.
        int i = 0x7fffffff;
        if(c == (styleConstantsClass != null ? styleConstantsClass : (styleConstantsClass = loadClass("javax.swing.text.StyleConstants"))))
        {
            i = alignment;
        } else
        if(c == (titledBorderClass != null ? titledBorderClass : (titledBorderClass = loadClass("javax.swing.border.TitledBorder"))))
        {
            switch(alignment)
            {
            // TitledBorder has no justified position, so justified is shown centred.
            case 2: // '\002'
                i = 3;
                break;

            case 3: // '\003'
                i = 2;
                break;

            case 0: // '\0'
                i = 1;
                break;

            case 1: // '\001'
                i = 2;
                break;
            }
        } else
        if(c == (swingConstantsClass != null ? swingConstantsClass : (swingConstantsClass = loadClass("javax.swing.SwingConstants"))))
        {
            switch(alignment)
            {
            // SwingConstants has no justified value; justified becomes CENTER (0), left 2, right
            // 4.
            case 3: // '\003'
                i = 0;
                break;

            case 2: // '\002'
                i = 4;
                break;

            case 1: // '\001'
                i = 0;
                break;

            case 0: // '\0'
                i = 2;
                break;
            }
        }
        return i;
    }

}
