/*
 * Defines the typed property set for a grid: caption, row height, border size, and foreground and
 * background colours. The constructor fills in a default row height. The getters cast the stored
 * values back to their declared types. setRestrictions gives each key its required class and
 * flags, and looks up each class by name only once, keeping it in a static field.
 */
package vrts.reporter.body.grid;

import java.awt.Color;

import vrts.reporter.ReportColor;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;
import vrts.reporter.util.RowHeight;

public class GridProperties extends RestrictedPropertySet {

    public final static String CAPTION = "Caption";
    public final static String ROW_HEIGHT = "rowHeight";
    public final static String BORDER_SIZE = "borderSize";
    public final static String FOREGROUND = "foreground";
    public final static String BACKGROUND = "background";

    public final static RowHeight DEFAULT_ROW_HEIGHT = new RowHeight("15P");

    /** Creates new GridProperties */
    public GridProperties() {
        // Fills ROW_HEIGHT from construction, since its restriction marks it REQUIRED.
        setProperty(ROW_HEIGHT, DEFAULT_ROW_HEIGHT);
    }

    /** Overridden to return an instance of the subclass being extended.
     */
    protected DefaultPropertySet newInstance(){
    	return new GridProperties();
    }

    /**
     * @return the background color specified.
     */
    public java.awt.Color getBackground() {
	Color valueReturned = null;
	ReportColor reportColor = null;
	reportColor = (ReportColor)getProperty(BACKGROUND);
	// An unset colour gives null rather than a default Color; otherwise the ReportColor is
	// converted with toColor.
	if (reportColor != null) {
	    valueReturned = reportColor.toColor();
	}
	return valueReturned;
    }

    public int getBorderSize() {
	// Relies on the stored value being an Integer, as the BORDER_SIZE restriction declares.
	return ((Integer)getProperty(BORDER_SIZE)).intValue();
    }

    public CaptionProperties getCaptionProperties(){
	return (CaptionProperties)getProperty(CAPTION);
    }

    /**
     * @return the foreground color specified.
     */
    public java.awt.Color getForeground() {
	Color valueReturned = null;
	ReportColor reportColor = null;
	reportColor = (ReportColor)getProperty(FOREGROUND);
	if (reportColor != null) {
	    valueReturned = reportColor.toColor();
	}
	return valueReturned;
    }

    public RowHeight getRowHeight(){
	return (RowHeight)getProperty(ROW_HEIGHT);
    }

    /** Sets the type restrictions of the grid properties.
     */
    public void setRestrictions(){

	// Each ternary reuses the cached Class once it is loaded and stores the lookup the first time.
	// The caption is REQUIRED and AUTOCREATE.
	setRestrictions(CAPTION,
			captionPropertiesClass != null
			? captionPropertiesClass
			: (captionPropertiesClass = classForName("vrts.reporter.body.grid.CaptionProperties")),
			REQUIRED | AUTOCREATE);

	setRestrictions(ROW_HEIGHT,
			rowHeightClass != null
			? rowHeightClass
			: (rowHeightClass = classForName("vrts.reporter.util.RowHeight")),
			REQUIRED);

	setRestrictions(BORDER_SIZE,
			integerClass != null
			? integerClass
			: (integerClass = classForName("java.lang.Integer")) ,
			AUTOCREATE);

	// FOREGROUND and BACKGROUND share reportColorClass, so BACKGROUND reuses the class loaded
	// here. Neither has any flags.
	setRestrictions(FOREGROUND,
			reportColorClass != null
			? reportColorClass
			: (reportColorClass = classForName("vrts.reporter.ReportColor")));

	setRestrictions(BACKGROUND,
			reportColorClass != null
			? reportColorClass
			: (reportColorClass = classForName("vrts.reporter.ReportColor")));
    }

    static Class captionPropertiesClass;
    static Class rowHeightClass;
    static Class integerClass;
    static Class reportColorClass;
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // A missing class becomes an Error, so callers of setRestrictions do not have to catch a
	    // checked exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
