/*
 * Text in which %name% tokens are replaced with values from a PropertySet. It listens to the set
 * for property changes and observes any Observable value it substituted, and reformats on either
 * event. It notifies its own Observers only when the displayed string actually changes.
 * replacements holds the lowercased token names seen during the last format.
 */
package vrts.reporter.title;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import vrts.reporter.property.PropertySet;

public class DynamicString extends Observable
    implements PropertyChangeListener, Observer
{

    /**
     * Scans for delimiter pairs: a doubled delimiter gives one literal delimiter, an unknown token
     * is kept verbatim, and a known token becomes its value's toString. escBuf keeps doubled
     * delimiters doubled, so when a substitution was made it can be formatted again to expand
     * tokens inside values. Example: with a="%b%" and b="1", "%a% x" gives escBuf "%b% x" and then
     * "1 x".
     */
    private String format(String fmtStr, Vector replacements)
    {
	String outBuf = "";
	String escBuf = "";
	boolean substitutionMade = false;
	int lo = 0;
	int i = 0;
	int k = 0;
	int max = fmtStr.length();
	do
	{
	    i = fmtStr.indexOf(delimiter, k);
	    if(i - lo > 0)
	    {
		outBuf += fmtStr.substring(lo, i);
		escBuf += fmtStr.substring(lo, i);
	    }
	    if(i < 0)
		break;
	    int j = fmtStr.indexOf(delimiter, i + 1);
	    k = j - i;
	    // No closing delimiter follows, so the lone delimiter and the rest of the string are
	    // copied through after the loop.
	    if(k < 0)
	    {
		// keep the unmatched delimiter and the rest of the string
		lo = i;
		break;
	    }
	    if(k == 1)
	    {
		outBuf += delimiter;
		escBuf += "" + delimiter + delimiter;
	    } else
	    {
		String token = fmtStr.substring(i + 1, j);
		replacements.addElement(token.toLowerCase());
		Object substitute = values.getProperty(token);
		if(substitute == null)
		{
		    outBuf += fmtStr.substring(i, j + 1);
		    escBuf += fmtStr.substring(i, j + 1);
		} else
		{
		    outBuf += substitute.toString();
		    escBuf += substitute.toString();
		    if(substitute instanceof Observable)
			((Observable)substitute).addObserver(this);
		    substitutionMade = true;
		}
	    }
	    lo = k = j + 1;
	} while(k < max);
	if(lo < max)
	{
	    outBuf += fmtStr.substring(lo, max);
	    escBuf += fmtStr.substring(lo, max);
	}
	if(substitutionMade)
	    outBuf = format(escBuf, replacements);
	return outBuf;
    }

    /**
     * Stops observing the old value of a changed property and
     * re-formats the string when the change may affect it.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
	// Stops observing the old value. A property with no old value might resolve a token that was
	// unknown until now, so the string is always reformatted; otherwise it is reformatted only
	// when the name was among the tokens.
	Object value = event.getOldValue();
	if(value instanceof Observable)
	    ((Observable)event.getOldValue()).deleteObserver(this);
	Object newValue = event.getNewValue();
	if(value == null)
	{
	    format();
	} else
	{
	    if(replacements.contains(event.getPropertyName().toLowerCase()))
	    {
		format();
		if(newValue == null)
        	replacements.removeElement(event.getPropertyName().toLowerCase());
	    }
	}
    }

    public String toString()
    {
	return displayString;
    }

    public void update(Observable obv, Object arg)
    {
	format();
    }

    /**
     * Collects token names into a new Vector and swaps it in after the pass, so replacements
     * reflects only the current format.
     */
    private synchronized void format()
    {
	Vector replacements = new Vector();
	String s = format(formatString, replacements);
	this.replacements = replacements;
	if(!s.equals(displayString))
	{
	    displayString = s;
	    setChanged();
	    notifyObservers();
	}
    }

    public DynamicString(String fmtStr, PropertySet values, char delimiter)
    {
	replacements = new Vector();
	this.delimiter = delimiter;
	this.values = values;
	formatString = fmtStr;
	// The set keeps this listener until removePropertyChangeListener is called, which
	// DefaultTitleModel does when it drops a string.
	values.addPropertyChangeListener(this);
	format();
    }

    private char delimiter;
    private PropertySet values;
    private String formatString;
    private String displayString;
    private Vector replacements;

    public DynamicString(String fmtStr, PropertySet values)
    {
        this(fmtStr, values, '%');
    }
}
