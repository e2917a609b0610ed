package vrts.vvr.ce.gui.widgets;

import java.util.Comparator;

/**
 * Case-insensitive string order, e.g. "abc" sorts before "ABD"; non-String arguments throw
 * ClassCastException.
 */
class StringComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        //compares two strings, ignoring case, and returns a value based upon
        //how they compare with eachother
        String s1 = (String)o1;
        String s2 = (String)o2;

        return s1.compareToIgnoreCase(s2);
    }
    
    public boolean equals (Object v)
    {
        return super.equals(v);
    }
}
