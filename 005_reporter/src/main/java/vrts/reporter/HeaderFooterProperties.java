package vrts.reporter;

import java.awt.Font;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * A property set for one header or footer line: left, center and right text, each with an optional
 * font.
 */
public class HeaderFooterProperties extends RestrictedPropertySet {
	/** Just codes for all known *stock* properties. */
	public static final String LEFT = "left";

	public static final String CENTER = "center";

	public static final String RIGHT = "right";

	public static final String LEFT_FONT = "leftFont";

	public static final String CENTER_FONT = "centerFont";

	public static final String RIGHT_FONT = "rightFont";

	static Class stringClass;

	static Class fontClass;

	/**
	 * 
	 * Returns the specified class or interface.
	 * <p>
	 * 
	 * @param className
	 *            the name of the class to return
	 * @return the specified class or interface
	 * @throws NoClassDefFoundError
	 *             if the class is not found
	 * 
	 */

	static Class classForName(String className) {
		// Turns the checked exception into an error so it can be used inline inside
		// setRestrictions.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * 
	 * Gets the center formatter.
	 * 
	 * @returns the center formatter, may return <code>null</code>
	 * 
	 */

	public String getCenter() {
		// A value of another type under this key would fail this cast with a ClassCastException.
		// The same applies to every getter here.
		return (String) getProperty(CENTER);
	}

	/**
	 * 
	 * Gets the center font.
	 * <p>
	 * 
	 * @return the current font for center header/footer, may return
	 *         <code>null</code>
	 * @see #getLeftFont()
	 */

	public Font getCenterFont() {
		return (Font) getProperty(CENTER_FONT);
	}

	/**
	 * 
	 * Gets the left formatter.
	 * 
	 * @returns the left formatter, may return <code>null</code>
	 * 
	 */

	public String getLeft() {
		return (String) getProperty(LEFT);
	}

	/**
	 * 
	 * Get the left font.
	 * <p>
	 * 
	 * @return the current font for left header/footer, may return
	 *         <code>null</code>
	 */

	public Font getLeftFont() {
		return (Font) getProperty(LEFT_FONT);
	}

	/**
	 * 
	 * Gets the right formatter.
	 * 
	 * @returns the right formatter, may return <code>null</code>
	 * 
	 */

	public String getRight() {
		return (String) getProperty(RIGHT);
	}

	/**
	 * 
	 * Gets the right font.
	 * <p>
	 * 
	 * @return the current font for right header/footer, may return
	 *         <code>null</code>
	 * @see #getLeftFont()
	 */

	public Font getRightFont() {
		return (Font) getProperty(RIGHT_FONT);
	}

	/**
	 * 
	 * Returns a new instance of HeaderFooterProperties.
	 * 
	 */

	protected DefaultPropertySet newInstance() {
		// Overridden so that instances made through newInstance are HeaderFooterProperties rather
		// than plain DefaultPropertySets.
		return new HeaderFooterProperties();
	}

	/**
	 * 
	 * Sets the center formatter.
	 * 
	 * @param formatter
	 *            the new center formatter to set
	 * 
	 */

	public void setCenter(String formatter) {
		setProperty(CENTER, formatter);
	}

	/**
	 * 
	 * Sets the center font.
	 * <p>
	 * 
	 * @param font
	 *            the new font to use for center header/footer, may be
	 *            <code>null</code>
	 * @see #setLeftFont(Font)
	 */

	public void setCenterFont(Font font) {
		setProperty(CENTER_FONT, font);
	}

	/**
	 * 
	 * Sets the left formatter.
	 * 
	 * @param formatter
	 *            the new left formatter to set
	 * 
	 */

	public void setLeft(String formatter) {
		setProperty(LEFT, formatter);
	}

	/**
	 * 
	 * Sets the left font.
	 * <p>
	 * 
	 * @param font
	 *            the new font to use for left header/footer, may be
	 *            <code>null</code>
	 */

	public void setLeftFont(Font font) {
		setProperty(LEFT_FONT, font);
	}

	protected void setRestrictions() {
		// Binds the three text keys to String and the three font keys to Font, matching the casts
		// in the getters. The class objects are looked up once and kept in static fields.
		setRestrictions(LEFT, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
		setRestrictions(CENTER, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
		setRestrictions(RIGHT, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
		setRestrictions(LEFT_FONT, (fontClass != null) ? fontClass : (fontClass = classForName("java.awt.Font")));
		setRestrictions(CENTER_FONT, (fontClass != null) ? fontClass : (fontClass = classForName("java.awt.Font")));
		setRestrictions(RIGHT_FONT, (fontClass != null) ? fontClass : (fontClass = classForName("java.awt.Font")));
	}

	/**
	 * 
	 * Sets the right formatter.
	 * 
	 * @param formatter
	 *            the new right formatter to set
	 * 
	 */

	public void setRight(String formatter) {
		setProperty(RIGHT, formatter);
	}

	/**
	 * 
	 * Sets the right font.
	 * <p>
	 * 
	 * @param font
	 *            the new font to use for right header/footer, may be
	 *            <code>null</code>
	 * @see #setLeftFont(Font)
	 */

	public void setRightFont(Font font) {
		setProperty(RIGHT_FONT, font);
	}
}
