/*
 * Named resize policies, Fixed and Scale, each with an int code and registered by lowercased name
 * so decode is case-insensitive; unknown names give null.
 */
package vrts.reporter.util;

import java.util.Hashtable;

public class ResizePolicy
{

    /**
     * Must precede the constants, whose constructors fill it.
     */
    private static Hashtable table = new Hashtable(2);
    int policy;
    String string;
    public static ResizePolicy FIXED = new ResizePolicy("Fixed", 0);
    public static ResizePolicy SCALE = new ResizePolicy("Scale", 1);

    /**
     * Creates a separate instance with SCALE's name and code.
     */
    public ResizePolicy()
    {
        this(SCALE.toString(), SCALE.getPolicy());
    }

    protected ResizePolicy(String string, int resizePolicy)
    {
        policy = resizePolicy;
        this.string = string;
        table.put(string.toLowerCase(), this);
    }

    public static ResizePolicy decode(String s)
    {
        return (ResizePolicy)table.get(s.toLowerCase());
    }

    public ResizePolicy getCanonical()
    {
        return this;
    }

    public int getPolicy()
    {
        return policy;
    }

    public String toString()
    {
        return string;
    }

}
