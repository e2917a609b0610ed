package vrts.reporter.body.grid;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.ReportColor;
import vrts.reporter.Resources;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;
import vrts.reporter.util.HorizontalAlignment;
import vrts.reporter.util.VerticalAlignment;

/**
 * Restricted property set holding a caption's text, font, colors, alignments, link and tip
 * strings.
 */
public class CaptionProperties extends RestrictedPropertySet
{
  /**
   * This property specifies the text of this Caption.
   */
  public static final String TEXT = "Text";

  /**
   * This property specifies the font to use to
   * display this caption.
   */
  public static final String FONT = "font";

  /**
   * This property specifies the foreground color to use to
   * display this caption.
   */
  public static final String FOREGROUND = "foreground";

  /**
   * This property specifies the background color to use to
   * display this caption.
   */
  public static final String BACKGROUND = "background";

  /**
   * This property specifies the horizontal alignment of this caption.
   * The alignment value is defined by values of the enumeration
   * <code>HorizontalAlignment</code>.
   */
  public static final String HORIZONTAL_ALIGNMENT = "horizontalAlignment";

  /**
   * This property specifies the vertical alignment of this caption.
   * The alignment value is defined by values of the enumeration
   * <code>VerticalAlignment</code>.
   */
  public static final String VERTICAL_ALIGNMENT = "verticalAlignment";

  /**
   * This property specifies the URL to which this Caption links.
   */
  public static final String HYPERLINK = "Hyperlink";

  /**
   * This property specified the hovertip text
   */
  public static final String HOVERTIP = "Hovertip";

  /**
   * This property specifies the tooltip text; it takes precedence
   * over <code>HOVERTIP</code>.
   */
  public static final String TOOLTIP = "toolTip";

  public static final String DEFAULT_TEXT = "Default Title";

  /**
   * Read from Resources once, when the class initializes, as are the colors below.
   */
  public static final Font DEFAULT_FONT = Resources.getFont("default.title.font");

  public static final Color DEFAULT_COLOR = Resources.getColor("default.title.color");

  private static final Color DEFAULT_BACKGROUND_COLOR = (Resources.getColor("default.background.color"));

  private static final Color DEFAULT_FOREGROUND_COLOR = Resources.getColor("default.foreground.color");

  static Class stringClass;

  static Class verticalAlignmentClass;

  static Class horizontalAlignmentClass;

  static Class fontClass;

  static Class reportColorClass;

  public CaptionProperties()
  {
    // Only text, font and the two colors get defaults; alignments, hyperlink and tips stay null
    // until set.
    super();
    setProperty(TEXT, DEFAULT_TEXT);
    setProperty(FONT, DEFAULT_FONT);
    setProperty(FOREGROUND, DEFAULT_FOREGROUND_COLOR);
    setProperty(BACKGROUND, DEFAULT_BACKGROUND_COLOR);
  }

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown as an unchecked error so the static class lookups need no throws clause.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  /** @return the background color to use when displaying this caption */
  public ReportColor getBackground()
  {
    return (ReportColor)getProperty(BACKGROUND);
  }

  /** @return the font to use when displaying this caption */
  public Font getFont()
  {
    return (Font)getProperty(FONT);
  }

  /** @return the foreground color to use when displaying this caption */
  public ReportColor getForeground()
  {
    return (ReportColor)getProperty(FOREGROUND);
  }

  public HorizontalAlignment getHorizontalAlignment()
  {
    return (HorizontalAlignment)getProperty(HORIZONTAL_ALIGNMENT);
  }

  public String getHyperlink()
  {
    return (String)getProperty(HYPERLINK);
  }

  public String getText()
  {
    return (String)getProperty(TEXT);
  }

  public String getToolTipText()
  {
    // TOOLTIP wins; HOVERTIP is used only when no TOOLTIP is set; with both missing the result is
    // null.
    String tip = (String)getProperty(TOOLTIP);
    if (tip == null)
      tip = (String)getProperty(HOVERTIP);
    return tip;
  }

  public VerticalAlignment getVerticalAlignment()
  {
    return (VerticalAlignment)getProperty(VERTICAL_ALIGNMENT);
  }

  protected DefaultPropertySet newInstance()
  {
    return new CaptionProperties();
  }

  public void setRestrictions()
  {
    // stringClass is shared by TEXT, HYPERLINK, TOOLTIP and HOVERTIP, so it is loaded for the
    // first and reused for the rest.
    setRestrictions(TEXT, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
    setRestrictions(VERTICAL_ALIGNMENT, verticalAlignmentClass != null ? verticalAlignmentClass : (verticalAlignmentClass = loadClass("vrts.reporter.util.VerticalAlignment")), AUTOCREATE);
    setRestrictions(HORIZONTAL_ALIGNMENT, horizontalAlignmentClass != null ? horizontalAlignmentClass : (horizontalAlignmentClass = loadClass("vrts.reporter.util.HorizontalAlignment")), AUTOCREATE);
    setRestrictions(HYPERLINK, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    setRestrictions(TOOLTIP, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    setRestrictions(HOVERTIP, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
    setRestrictions(FONT, fontClass != null ? fontClass : (fontClass = loadClass("java.awt.Font")), AUTOCREATE);
    setRestrictions(FOREGROUND, reportColorClass != null ? reportColorClass : (reportColorClass = loadClass("vrts.reporter.ReportColor")));
    setRestrictions(BACKGROUND, reportColorClass != null ? reportColorClass : (reportColorClass = loadClass("vrts.reporter.ReportColor")));
  }
}
