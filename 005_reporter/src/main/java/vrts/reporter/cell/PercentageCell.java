package vrts.reporter.cell;

import java.text.Format;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.SwingConstants;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * A cell containing a percentage
 *
 */
public class PercentageCell extends AbstractCell {
	
  /**
   * Holds one percent formatter per precision, created on first use and shared by all percentage
   * cells.
   */
  private static Hashtable myFormatters = new Hashtable(4);

	private int myPrecision = 0;
	/**
	 * Create a percentage cell.
	  * @param value the number to insert
	  * @param total the number used to denote 100%
	 */
	public PercentageCell(double value, double total) {
		this(value, total, null, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a percentage cell.
	  * @param value the number to insert
	  * @param total the number used to denote 100%
	  * @param e a ReportHyperlinkEvent to the detail page
	*/
	public PercentageCell(double value, 
	  double total, 
	  ReportHyperlinkEvent e) {
		this(value, total, e, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a percentage cell with an alignment.
	  * @param value the number to insert
	  * @param total the number used to denote 100%
	  * @param e a ReportHyperlinkEvent to the detail page
	  * @param alignment the alignment, used by the renderer
	 */
	public PercentageCell(
	  double value, 
	  double total,
	  ReportHyperlinkEvent e, 
	  int alignment) {
		// Stores value / total. For example, value 25 of total 100 stores 0.25, shown as 25%. A
		// total of 0 gives NaN or infinity.
		super(new Double(value / total), e, alignment);
	}
		
  /**
	* compareTo() method for internal sorting
	*/
	public int compareTo(Object obj) {
	  // Only a PercentageCell or a Double is accepted. An Integer or null throws
	  // ClassCastException.
	  Double o1 = (Double)getObject();
	  Double o2 = null;

	  if (obj instanceof PercentageCell ) {
		o2 = (Double)((PercentageCell)obj).getObject();
	  }
	  else if (obj instanceof Double) {
		o2 = (Double)obj;
	  }

	  if( o2 != null) {
		double o1d = o1.doubleValue();
		double o2d = o2.doubleValue(); 
		// NaN sorts after every other value and equal to itself.
		return Double.compare(o1d, o2d);
	  }
    else {
		throw new ClassCastException("Cell object not PercentageCell or Double");
	  }
	}	
	
	/**
	 * Creates the displayed text
	 */
	public String createDisplayText(Object object) {
		Format f = getFormatterForPrecision(myPrecision);
		if( object instanceof Number ) {
			return f.format((Number)object);
		}
		// Non-numeric objects have no display text.
		return null;
  }

  private NumberFormat getFormatterForPrecision(int precision) {
    String key = String.valueOf(precision);
    if (myFormatters.get(key) == null) {
      NumberFormat formatter = NumberFormat.getPercentInstance();
      // Equal minimum and maximum fix the digits; with precision 1, 0.75 shows as 75.0%.
      formatter.setMinimumFractionDigits(precision);
      formatter.setMaximumFractionDigits(precision);
      myFormatters.put(key, formatter);
    }
    return (NumberFormat) myFormatters.get(key);
  }
	
	public void setPrecision(int p) {
		myPrecision = p;
		// Drops the cached display text so it no longer reflects the old precision.
		displayValue = null;
	}
}
