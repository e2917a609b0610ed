/*
 * Filters typed characters to enforce a maximum length and optional numeric, identifier and
 * host-name rules. keyPressed records the key code in KEY. keyTyped, which sees only the
 * character, uses it to let Backspace through and to close the parent wizard on Escape. Every
 * other rule consumes a rejected keyTyped event so the character is not inserted.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import vrts.ob.gui.widgets.wizard.Wizard;

public class SizedTextField extends JTextField {
    int size = 0;
	/**
	 * Needed because keyTyped events report an undefined key code, so the last pressed key is read
	 * from here instead.
	 */
	int KEY = 0; // used to save the key that is pressed
	private KeyListener listener;
    boolean isIdentifier=false;
    boolean isNumeric=false;
    boolean isHostName=false;
    Wizard wizID;

    public SizedTextField() {
        super("");
		init();
    }

    public SizedTextField(int columns) {
        super(columns);
        init();
    }

    public SizedTextField(final int columns, final int size) {
        super(columns);
        this.size = Math.max(0, size); // maxsize can't be negative
		init();
    }

    public SizedTextField(String str) {
        super(str);
        init();
    }

    public SizedTextField(String str, int columns) {
        super(str, columns);
        init();
    }

    public SizedTextField(String str, final int columns, final int size) {
        super(str, columns);
        this.size = Math.max(0, size); // maxsize can't be negative
        init();
	}
	
    /**
     * Unlike the constructors this does not clamp, though any size of 0 or below turns the limit
     * off. It also clears the wizard, so call setParentWizard after it.
     */
    public void SetSize(final int size) {
        this.size = size; 
        wizID = null;
    }

    public void SetIdentifier(final boolean bIdentifier) {
        isIdentifier = bIdentifier; 
    }

    public void setParentWizard(final Wizard wizId) {
        this.wizID = wizId; 
    }

    public void SetNumeric(final boolean bNumeric) {
        isNumeric = bNumeric; 
    }

    public void SetHostName(final boolean bHostName) {
        isHostName = bHostName; 
    }

	public boolean IsIdentifier(){
		return isIdentifier;
	}

	public boolean IsNumeric(){
		return isNumeric;
	}

	public boolean IsHostName(){
		return isHostName;
	}

   
    private void init() {
		listener = new KeyAdapter() {
            public void keyPressed (KeyEvent e) {
                KEY = e.getKeyCode();
            }
                
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();  
                    
                if (KEY == KeyEvent.VK_BACK_SPACE)
                    {
                        return;
                    }
                    
                if (KEY == KeyEvent.VK_ESCAPE)
                    {
                        if(wizID != null)
                            wizID.dispose();
                        return;
				
                    }


                JTextField jtf = (JTextField) e.getComponent();
                    
                // Compares the whole text length and ignores any selection, so at the limit even a
                // key that would replace selected text is refused with a beep.
                if((size > 0) && (jtf.getText().length() >= size)){
                    e.consume();
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }

                    // Not allowed to have spaces
                if (Character.isSpaceChar(c))
                    {
                        e.consume();
                        return;
                    }
                    
                    // only allow numerical values
                if (isNumeric && !(Character.isDigit(c)))
                    {
                        // Numeric mode rejects every non-digit, including '.' and '-', before the
                        // host-name rule is reached.
                        e.consume();
                        return;
                    }
                    
                    // identifiers must start with a letter
                if ((jtf.getText().length() == 0) && isIdentifier && !(Character.isLetter(c)))
                    {
                        // Only the first character is checked here; later characters fall through
                        // to the alphanumeric rule.
                        e.consume();
                        return;
                    }
                    
                    // host names allow only '.' and '-' besides alphanumerics,
                    // and neither may follow a '.' or '-'
                if (!(Character.isLetterOrDigit(c)))
                    {
                        if(isHostName)
                            {
                                if(c == '.' || c == '-')
                                    {
                                        // Checks the end of the whole text, not the caret, so
                                        // after "a." a '-' is refused, but typing in the middle of
                                        // the text can still join them.
                                        if (jtf.getText().endsWith(".") || jtf.getText().endsWith("-"))
                                            e.consume();
                                    }
                                else
                                    {
                                        e.consume();
                                    }
                            }
                        else
                            {
                                // Outside host-name mode every non-alphanumeric character is
                                // refused, so plain fields accept only letters and digits.
                                e.consume();
                            }
                        return;
                    }
            }
        };

		addKeyListener(listener);
    }
        
		
    protected void finalize() {
        removeKeyListener(listener);
    }
}
