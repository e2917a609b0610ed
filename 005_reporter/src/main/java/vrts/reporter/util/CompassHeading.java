/*
 * Named compass headings holding angles in degrees, clockwise from north at 0 in 45-degree steps.
 * Each constant registers itself under its lowercased name, so decode("SOUTHEAST") finds
 * SOUTHEAST, whose getHeadingAngle() is 135.
 */
package vrts.reporter.util;

import java.util.Hashtable;

public class CompassHeading
{
    /**
     * Must be initialized before the constants below, whose constructors add to it.
     */
    private static Hashtable table = new Hashtable(8);
    int heading;
    String string;
    public static CompassHeading NORTH = new CompassHeading("North", 0);
    public static CompassHeading NORTHEAST = new CompassHeading("Northeast", 45);
    public static CompassHeading EAST = new CompassHeading("East", 90);
    public static CompassHeading SOUTHEAST = new CompassHeading("SouthEast", 135);
    public static CompassHeading SOUTH = new CompassHeading("South", 180);
    public static CompassHeading SOUTHWEST = new CompassHeading("Southwest", 225);
    public static CompassHeading WEST = new CompassHeading("West", 270);
    public static CompassHeading NORTHWEST = new CompassHeading("Northwest", 315);

    protected CompassHeading(String string, int heading)
    {
        this.heading = heading;
        this.string = string;
        table.put(string.toLowerCase(), this);
    }

    /**
     * Unknown names give null, and a null argument fails on toLowerCase.
     */
    public static CompassHeading decode(String s)
    {
        return (CompassHeading)table.get(s.toLowerCase());
    }

    public CompassHeading getCanonical()
    {
        return this;
    }

    public int getHeadingAngle()
    {
        return heading;
    }

    public String toString()
    {
        return string;
    }

}
