/*
 * A PlainDocument that lets an insertion through only if every character is in the accepted set.
 * In UPPERCASE or LOWERCASE mode the text's case is converted first. FLOAT text may hold at most
 * one dot, and with negatives enabled a minus is allowed only when typed first at offset 0.
 */
package vrts.winext.ce.gui.widgets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class CustomTextFielter extends PlainDocument {
    public static final String LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
    public static final String UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String ALPHA = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String NUMERIC = "0123456789";
    public static final String FLOAT = "0123456789.";
    public static final String ALPHA_NUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    protected String acceptedChars = null;
    protected boolean negativeAccepted = false;

    public CustomTextFielter() {
        this(ALPHA_NUMERIC);
    }

    public CustomTextFielter(String chars) {
        acceptedChars = chars;
    }

    public void setNegativeAccepted(boolean negativeAccepted) {
        // Strips a previously appended "-" so the base set is compared and repeated calls do not
        // add a second "-"; for example, FLOAT becomes "0123456789.-".
        String base = (this.negativeAccepted && acceptedChars.endsWith("-"))
                ? acceptedChars.substring(0, acceptedChars.length() - 1) : acceptedChars;
        // Only NUMERIC, FLOAT and ALPHA_NUMERIC accept the negative setting; other sets ignore the
        // call.
        if (base.equals(NUMERIC) || base.equals(FLOAT)
                || (base.equals(ALPHA_NUMERIC))) {
            this.negativeAccepted = negativeAccepted;
            acceptedChars = negativeAccepted ? new StringBuffer().append(base).append(
                    "-").toString() : base;
        }
    }

    public void insertString(int offset, String string, AttributeSet attributeSet) throws BadLocationException {
        if (string == null) {
            return;
        } else {
            if (acceptedChars.equals(UPPERCASE)) {
                string = string.toUpperCase();
            } else if (acceptedChars.equals(LOWERCASE)) {
                string = string.toLowerCase();
            }

            // One unaccepted character rejects the whole inserted string, so nothing is inserted,
            // not even its accepted characters.
            for (int i = 0; i < string.length(); i++) {
                if (acceptedChars.indexOf(String.valueOf(string.charAt(i)))
                        == -1) {
                    return;
                }
            }

            // A second dot is rejected when the document already holds one.
            if ((acceptedChars.equals(FLOAT) || (acceptedChars
                    .equals(FLOAT + "-") && negativeAccepted))
                    && (string.indexOf(".") != -1 && getText(0, getLength())
                            .indexOf(".") != -1)) {
                return;
            }

            if (this.negativeAccepted && (string.indexOf("-") != -1)
                    && !((string.indexOf("-") == 0) && (offset == 0))) {
                return;
            } else {
                super.insertString(offset, string, attributeSet);
            }
        }
    }
}
