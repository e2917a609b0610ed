package vrts.reporter.body;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;
import vrts.reporter.util.ResizePolicy;

/**
 * The list of properties for configuring a sidebar.
 */
public class SidebarProperties extends RestrictedPropertySet {

/** Is this side bar visible */
public static final String VISIBLE="visible";

/** The background color of this column */
public static final String BACKGROUND="background";

/** The foreground color of this column */
public static final String FOREGROUND="foreground";

/** Is this column opaque */
public static final String OPAQUE="opaque";

/** What text to display in the column */
public static final String TEXT="text";

/** The font to render the text in */
public static final String FONT="font";

/** The border size */
public static final String BORDER_SIZE="borderSize";

/** The width of this sidebar */
public static final String WIDTH="width";

/** How to horizontally align the label in the column */
public static final String ALIGN_TEXT="alignText";

/** The resize policy of this sidebar */
public static final String RESIZE="resize";

/* Class loader for Class.forName calls */
static Class loadClass(String name) {
  // The checked ClassNotFoundException becomes an Error, so a missing class fails at first use
  // without callers catching anything.
  try {
    return Class.forName(name);
  }
  catch(ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

	public ResizePolicy getResizePolicy() {
		// RESIZE is restricted to ResizePolicy in setRestrictions, so this cast matches the value
		// type that restriction names.
		return (ResizePolicy)getProperty(RESIZE);
	}

	public String getText() {
		return (String) getProperty(TEXT);
	}


/**
 * Gives the base class a SidebarProperties instance rather than a plain DefaultPropertySet.
 */
protected DefaultPropertySet newInstance() { return new SidebarProperties(); }

protected void setRestrictions() {
	// Each class is loaded once and cached in a static field; keys given without a trailing
	// integer use the two-argument overload.
	setRestrictions(VISIBLE,      classBoolean == null ? classBoolean = loadClass("java.lang.Boolean") : classBoolean);
	setRestrictions(FOREGROUND,   classReportColor == null ? classReportColor = loadClass("vrts.reporter.ReportColor") : classReportColor);
	// FOREGROUND and BACKGROUND share one cached ReportColor class.
	setRestrictions(BACKGROUND,   classReportColor == null ? classReportColor = loadClass("vrts.reporter.ReportColor") : classReportColor);
	setRestrictions(OPAQUE,       classBoolean == null ? classBoolean = loadClass("java.lang.Boolean") : classBoolean,
			          AUTOCREATE);
	setRestrictions(TEXT,         classString == null ? classString = loadClass("java.lang.String") : classString,
			          REQUIRED | AUTOCREATE);
	setRestrictions(FONT,         classFont == null ? classFont = loadClass("java.awt.Font") : classFont);
	setRestrictions(BORDER_SIZE,  classInteger == null ? classInteger = loadClass("java.lang.Integer") : classInteger);
	setRestrictions(WIDTH,        classInteger == null ? classInteger = loadClass("java.lang.Integer") : classInteger);
	setRestrictions(ALIGN_TEXT,   classHorizontalAlignment == null ? classHorizontalAlignment = loadClass("vrts.reporter.util.HorizontalAlignment") : classHorizontalAlignment,
			          AUTOCREATE);
	setRestrictions(RESIZE,       classResizePolicy == null ? classResizePolicy = loadClass("vrts.reporter.util.ResizePolicy") : classResizePolicy,
			          AUTOCREATE);
}

	/**
	 * These stay null until setRestrictions first needs them and are shared by every instance.
	 */
	static Class classBoolean;
	static Class classReportColor;
	static Class classString;
	static Class classInteger;
	static Class classFont;
	static Class classHorizontalAlignment;
static Class classResizePolicy;
}
