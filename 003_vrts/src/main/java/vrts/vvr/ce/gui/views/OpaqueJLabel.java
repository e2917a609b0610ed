package vrts.vvr.ce.gui.views;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label whose text is prefixed with a colon; the icon variant is opaque.
 */
class OpaqueJLabel extends JLabel
{
    public static int LABEL_TYPE = 1;
    public static int VALUE_TYPE = 2;

    public OpaqueJLabel()
    {
	super(":  ");
    }

    /**
     * Only this constructor makes the label opaque. The text sits left of the icon.
     */
    public OpaqueJLabel(Icon i)
    {
	super(i);
	setHorizontalAlignment(LEFT);
	setHorizontalTextPosition(LEFT);
	setText(": ");
	setOpaque(true);
    }

    // parameter type not being used currently
    public OpaqueJLabel(String str, int _type)

    {
	// The type and colour arguments are ignored. The text is padded by two spaces each side with
	// no colon, e.g. "Host" becomes "  Host  ".
	super("  " + str + "  ");
	setVisible(true);
    }

    // without type
    public OpaqueJLabel(String str)
    {
	// The text gets a colon and two spaces before it, e.g. "Host" becomes ":  Host".
	super(":  " + str);
	setVisible(true);
    }

    // with color
    public OpaqueJLabel(String str, Color clr)
    {
	super(":  " + str);
	setVisible(true);
    }

    // with type and color
    public OpaqueJLabel(String str, int _type, Color clr)

    {
	super("  " + str + "  ");
	setVisible(true);
    }
}
