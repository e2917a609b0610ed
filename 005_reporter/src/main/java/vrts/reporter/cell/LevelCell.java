package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * A cell containing a value like 'low' 'medium' or 'high'.
 *
 */
public class LevelCell extends AbstractCell {
  /**
   * Levels double as indexes into LEVEL_TEXT and LEVEL_COLORS, so only 0 to 2 are valid.
   */
  public static final int LOW = 0;
  public static final int MEDIUM = 1;
  public static final int HIGH = 2;
  public static final int DEFAULT = LOW;
  
  private static final String[] LEVEL_TEXT = {"Low", "Medium", "High"};
  private static final Color[] LEVEL_COLORS = {Color.green.darker(), Color.orange.brighter(), Color.red.darker()};

  /**
   * the level: LOW, MEDIUM or HIGH
   *
   */
  private int myLevel = LOW;
  
  /**
   * Create a level cell with the level LOW.
   */
  public LevelCell() {
    this(LOW);
  }
  
  /**
   * Create a level cell with the given value.
   * @param level the level to insert
   */
  public LevelCell(int level) {
    this(level, null);
  }
  
  /**
   * Create a level cell with a report hyperlink to a page called description, 
   * containing the details for a display object with name name.
   * @param level the level to insert
   * @param e a hyperlink event that describes the page to go to in the detail report
   */
  public LevelCell(int level, ReportHyperlinkEvent e) {
    this(level, e, 0);
  }
  
  /**
   * Create a level cell with a report hyperlink to a page called description, 
   * containing the details for a display object with name name, with
   * a given alignment.
   * @param alignment the alignment, used by the renderer
   * @param level the level to insert
   * @param e a hyperlink event that describes the page to go to in the detail report
   */
  public LevelCell(int level, ReportHyperlinkEvent e, int alignment) {
    super(new Integer(level), e, alignment);
    myLevel = level;
    // A level outside LOW..HIGH throws ArrayIndexOutOfBoundsException here.
    setForeground(LEVEL_COLORS[level]);
    setBackground(Color.lightGray);
    setFont(new Font("Letter Gothic", Font.PLAIN, 11));
  }
  
  /**
   * compareTo() method for internal sorting
   */
  public int compareTo(Object obj) {
    // Compares numeric values as doubles. Only another LevelCell or a Number is accepted; anything
    // else, null included, throws ClassCastException.
    Number o1 = (Number)getObject();
    Number o2 = null;

    if (obj instanceof LevelCell ) {
      o2 = (Number)((LevelCell)obj).getObject();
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
      throw new ClassCastException("Cell object not LevelCell or Number");
    }
  }	
	
  /**
   * Creates the displayed text
   */
  public String createDisplayText(Object object) {
    // This yields the level name, e.g. "High", the same as toString.
    return LEVEL_TEXT[((Number)object).intValue()];
  }
  
  public String toString() {
    return LEVEL_TEXT[myLevel];
  }
}
