package vrts.fs.ce.gui.widgets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This is a document filter used to add additional functions to JTextField.
 *
 * This filter is usually passed to a JTextField's method "setDocument".
 *
 * This filter allows you to set a list of accepted characters and will make
 * sure nothing but these characters are inserted in the field.
 *
 * You can also set an acceptance type. The following statndard types are
 * predefined "ALPHA","LOWERCASE","UPPERCASE","ALPHA_NUMERIC","NUMERIC","FLOAT".
 *
 * ex: <br>
 * <code>
 * CustomTextFielter filter = new CustomTextFielter(CustomTextFielter.NUMERIC);
 * <br>
 * myTextField.setDocument(filter);
 * </code>
 */

public class CustomTextFielter extends PlainDocument  {
  //---------------------------------------------------------------------//
  //              STATIC CLASS MEMBERS
  //---------------------------------------------------------------------//
  public static final String LOWERCASE      = "abcdefghijklmnopqrstuvwxyz";

  /**
   * Each constant is the complete set of accepted characters. The exact values are also compared
   * by equals() below, so extending one changes behaviour.
   */
  public static final String UPPERCASE      = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

  public static final String ALPHA          = LOWERCASE+UPPERCASE;

  public static final String NUMERIC        = "0123456789";

  public static final String FLOAT          = NUMERIC+".";

  public static final String ALPHA_NUMERIC  = ALPHA+NUMERIC;


  // Memebers

  /**
   * An accepted character string
   */
  protected String acceptedChars = null;

  /**
   * Negative sign accepted
   */
  protected boolean negativeAccepted = false;


  //---------------------------------------------------------------------//
  //              CONSTRUCTORS
  //---------------------------------------------------------------------//

  /**
   * Constructor
   */
  public CustomTextFielter()  {
    // Defaults to letters and digits.
    this(ALPHA_NUMERIC);
  }

  /**
   * Constructor
   * @param acceptedChars a list of accepted characters.
   */
  public CustomTextFielter(String acceptedChars)  {
    this.acceptedChars = acceptedChars;
  }

  /**
   * This method allows you to negative numbers otherwiser
   * you can only insert positive numbers.
   * @param okNegative whether a leading minus sign is accepted
   */
  public void setNegativeAccepted(boolean okNegative) {
    // Applies only to the exact NUMERIC, FLOAT or ALPHA_NUMERIC sets. After the "-" is appended
    // none of them matches, so a second call has no effect.
    if (acceptedChars.equals(NUMERIC) ||
        acceptedChars.equals(NUMERIC+".") ||
        acceptedChars.equals(ALPHA_NUMERIC)) {
      negativeAccepted = okNegative;
      if (okNegative)
        acceptedChars+="-";
    }
  }

  /**
   * This method overids the PlainDocument implementation.
   * This method first checks to make sure only the accepted chars
   * specified are inserted otherwiser it does not insert the string.
   * If everything is ok, it calls the superclass's insert.
   */
  public void insertString(int offset, String str, AttributeSet a)
        throws BadLocationException {
    // Don't insert if null
    if (str == null) {
      return;
    }

    // if only one letter case is accepted, convert the string to it
    if (acceptedChars.equals(UPPERCASE))
      str = str.toUpperCase();
    else if (acceptedChars.equals(LOWERCASE))
      str = str.toLowerCase();

    // check all char
    for (int i=0; i<str.length(); i++) {
      // A single rejected character drops the whole insert. Example: pasting "12a" into a NUMERIC
      // field inserts nothing.
      if (acceptedChars.indexOf(String.valueOf(str.charAt(i)))==-1) {
        // don't print
        return;
      }
    }
    // only one decimal point is allowed
    if ((acceptedChars.equals(NUMERIC+".") ||
         (acceptedChars.equals(NUMERIC+".-") && negativeAccepted)) && 
         str.indexOf(".")!=-1 &&
        getText(0,getLength()).indexOf(".")!=-1) {
      return;
    }

    // the minus sign is only allowed at the start
    if (negativeAccepted &&
        str.indexOf("-")!=-1 &&
        ((str.indexOf("-")!=0) || (offset!=0))) {
      return;
    }
    // super implementation
    super.insertString(offset, str, a);
  }

}
