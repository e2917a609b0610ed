package vrts.reporter.cell;

import java.text.NumberFormat;

import javax.swing.SwingConstants;

import vrts.reporter.FormatFactory;
import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * A cell containing a number
 *
 */
public class NumericCell extends AbstractCell {
	
	/**
	 * One formatter is shared by every numeric cell.
	 */
	protected static final NumberFormat numberFormat = FormatFactory.getDecimalFormat();

	/**
	 * Create a numeric cell with an alignment of RIGHT.
	 * @param value the number to insert
	 */
	public NumericCell(int value) {
		this(value, null, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a numeric cell with an alignment of RIGHT.
	 * @param value the number to insert
	 */
	public NumericCell(int value, ReportHyperlinkEvent e) {
		this(value, e, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a numeric cell with an alignment.
	 * @param value the number to insert
	 * @param alignment the alignment, used by the renderer
	 */
	public NumericCell(int value, ReportHyperlinkEvent e, int alignment) {
		// Ints are stored as Integer and longs as Long.
		super(new Integer(value), e, alignment);
	}
			
	/**
	 * Create a numeric cell with an alignment of RIGHT.
	 * @param value the number to insert
	 */
	public NumericCell(long value) {
		this(value, null, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a numeric cell with an alignment of RIGHT.
	 * @param value the number to insert
	 */
	public NumericCell(long value, ReportHyperlinkEvent e) {
		this(value, e, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a numeric cell with an alignment.
	 * @param value the number to insert
	 * @param alignment the alignment, used by the renderer
	 */
	public NumericCell(long value, ReportHyperlinkEvent e, int alignment) {
		super(new Long(value), e, alignment);
	}
			
	/**
	 * Create a numeric cell with an alignment of RIGHT.
	 * @param value the number to insert
	 */
	public NumericCell(Number value) {
		this(value, null, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a numeric cell with an alignment of RIGHT.
	 * @param value the number to insert
	 */
	public NumericCell(Number value, ReportHyperlinkEvent e) {
		this(value, e, SwingConstants.RIGHT);
	}
	
	/**
	 * Create a numeric cell with an alignment.
	 * @param value the number to insert
	 * @param alignment the alignment, used by the renderer
	 */
	public NumericCell(Number value, ReportHyperlinkEvent e, int alignment) {
		super(value, e, alignment);
	}
		
  /**
	 * compareTo() method for internal sorting
	 */
	public int compareTo(Object obj) {
	  Number o1 = (Number)getObject();
	  Number o2 = null;

	  // compareTo goes through double, so longs beyond 2^53 can tie: 9007199254740993 and
	  // 9007199254740992 compare as 0. Only a NumericCell or a Number is accepted; anything else,
	  // null included, throws ClassCastException.
	  if (obj instanceof NumericCell ) {
		o2 = (Number)((NumericCell)obj).getObject();
	  }
	  else if( obj instanceof Number ) {
		o2 = (Number)obj;
	  }

	  if( o2 != null) {
		double o1d = o1.doubleValue();
		double o2d = o2.doubleValue(); 
		return(o1d == o2d) ? 0 : (o1d > o2d) ? 1 : -1;
	  }
	  else {
		throw new ClassCastException("Cell object not NumericCell or Number");
	  }
	}	
	
	/**
	 * Creates the displayed text
	 */
	public String createDisplayText(Object object) {
		// Non-numbers fall back to toString; a null object throws NullPointerException.
		if( object instanceof Number )
			return numberFormat.format((Number)object);
		else 
			return object.toString();
	}
}
