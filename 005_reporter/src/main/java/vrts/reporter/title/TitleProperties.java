/*
 * Property set for a title. It restricts three indexed keys (text, font and color) and three
 * single keys (foreground color, background color and grid geometry) to required value classes,
 * and offers typed accessors for the indexed keys. The constructor fills in defaults: two text
 * rows, where the second is a token for the report timeframe that DynamicString substitutes, plus
 * font and colors read from resources and a default grid geometry.
 */
package vrts.reporter.title;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.GridGeometry;
import vrts.reporter.ReportColor;
import vrts.reporter.ReportProperties;
import vrts.reporter.Resources;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

public class TitleProperties extends RestrictedPropertySet
{

    /**
     * Turns the checked ClassNotFoundException into an error, so callers need no try block.
     */
    static Class classForName(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch(ClassNotFoundException ex)
	{
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    public ReportColor getColor(int position)
    {
	return (ReportColor)getProperty(getIndexedKey("color", position));
    }

    public Font getFont(int position)
    {
	return (Font)getProperty(getIndexedKey("font", position));
    }

    /**
     * DefaultTitleModel.rebuild treats a null result here as the end of the title rows.
     */
    public String getText(int position)
    {
	return (String)getProperty(getIndexedKey("text", position));
    }

    protected DefaultPropertySet newInstance()
    {
	return new TitleProperties();
    }

    public void setRestrictions()
    {
	// Each Class lookup is stored in a static field the first time it is needed and reused on
	// later calls.
	setRestrictions("text",
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
			REQUIRED | INDEXED);
	setRestrictions("font",
			fontClass != null ? fontClass : (fontClass = classForName("java.awt.Font")),
			REQUIRED | INDEXED);
	setRestrictions("color",
			reportColorClass != null ? reportColorClass : (reportColorClass = classForName("vrts.reporter.ReportColor")),
			REQUIRED | INDEXED);
	setRestrictions("foregroundColor",
			reportColorClass != null ? reportColorClass : (reportColorClass = classForName("vrts.reporter.ReportColor")),
			REQUIRED);
	setRestrictions("backgroundColor",
			reportColorClass != null ? reportColorClass : (reportColorClass = classForName("vrts.reporter.ReportColor")),
			REQUIRED);
	setRestrictions("gridGeometry",
			gridGeometryClass != null ? gridGeometryClass : (gridGeometryClass = classForName("vrts.reporter.GridGeometry")),
			REQUIRED);
    }

    public static final String TEXT = "text";
    public static final String FONT = "font";
    public static final String COLOR = "color";
    public static final String FOREGROUND_COLOR = "foregroundColor";
    public static final String BACKGROUND_COLOR = "backgroundColor";
    public static final String GRID_GEOMETRY = "gridGeometry";
    public static final String DEFAULT_TEXT = "Default Title";
    /**
     * Assigned in the static block below.
     */
    public static final String DEFAULT_TEXT1;
    public static final Font DEFAULT_FONT;
    public static final Color DEFAULT_COLOR;
    private static final GridGeometry DEFAULT_GRID_GEOMETRY = new GridGeometry(2, 1);
    private static final Color DEFAULT_BACKGROUND_COLOR;
    private static final Color DEFAULT_FOREGROUND_COLOR;
    static Class stringClass;
    static Class fontClass;
    static Class reportColorClass;
    static Class gridGeometryClass;

    public TitleProperties()
    {
	super();
	setProperty("text", "Default Title");
	setProperty(getIndexedKey("text", 1), DEFAULT_TEXT1);
	setProperty("font", DEFAULT_FONT);
	setProperty("color", DEFAULT_COLOR);
	setProperty("foregroundColor", DEFAULT_FOREGROUND_COLOR);
	setProperty("backgroundColor", DEFAULT_BACKGROUND_COLOR);
	setProperty("gridGeometry", DEFAULT_GRID_GEOMETRY);
    }

    static 
    {
	// '%' matches DynamicString's default delimiter, so the substitution set's value for
	// ReportProperties.TIMEFRAME takes the place of this text when it is shown.
	DEFAULT_TEXT1 = "%" + ReportProperties.TIMEFRAME + "%";
	DEFAULT_FONT = Resources.getFont("default.title.font");
	DEFAULT_COLOR = Resources.getColor("default.title.color");
	DEFAULT_BACKGROUND_COLOR = Resources.getColor("default.background.color");
	DEFAULT_FOREGROUND_COLOR = Resources.getColor("default.foreground.color");
    }
}
