package vrts.reporter.cell;

import vrts.reporter.Util;

/**
 * A cell containing time.
 *
 */
public class TimeCell extends AbstractCell {
	
	/**
	 * Create a TimeCell.
	 * @param time the number of seconds to insert
	 */
	public TimeCell(int time) {
		// No hyperlink; default alignment is 0.
		this(time, 0);
	}

	/**
	 * Create a TimeCell.
	 * @param time the number of seconds to insert
	 * @param align the alignment, used by the renderer
	 */
	public TimeCell(int time, int align) {
		super(new Integer(time), null, align);
		// Display text is built once, at construction.
		displayValue = createDisplayText(dataObject);
	}
		
  /**
	 * compareTo() method for internal sorting
	 */
	public int compareTo(Object obj) {
	  Number o1 = (Number)getObject();
	  Number o2 = null;

	  if (obj instanceof TimeCell ) {
		o2 = (Number)((TimeCell)obj).getObject();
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
		throw new ClassCastException("Cell object not TimeCell or Number");
	  }
	}	
	
	/**
	 * Creates the displayed text as hh:mm:ss
	 */
	public String createDisplayText(Object object) {
		if( object instanceof Number ) {
			// Worked example: 3725 seconds gives 1, 2 and 5, shown as 01:02:05. Hours are not
			// wrapped at 24, so 90000 seconds gives 25 hours.
			int total = ((Number)object).intValue();
    	int hour = total / 3600;
		  int min = (total - hour * 3600) / 60;
		  int sec = total % 60;
      StringBuffer buf = new StringBuffer(String.valueOf(Util.zeroFill(hour, 2)));
      buf.append(":");
      buf.append(Util.zeroFill(min, 2));
      buf.append(":");
      buf.append(Util.zeroFill(sec, 2));
      return buf.toString();
    }
		// Non-numeric objects have no display text.
		return null;
	}
}
