/*
 * Text pane that holds plain characters mixed with embedded substitution buttons, and renders them
 * either as pattern text or as display text. Copy walks the selection one character at a time and
 * writes each embedded button or one-character string into a single object stream. It then puts
 * that stream's bytes on the system clipboard as a string. Paste decodes the string back into
 * objects and hands each one to the shared SubstitutionEditorStyle as a one-phrase paragraph at
 * the caret. A custom highlighter keeps the buttons' backgrounds in step with the selection, and a
 * single-line flag makes Enter do nothing and strips line breaks from pasted text.
 */
package vrts.substitutioneditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.ComponentView;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Implements ClipboardOwner only so that copy can register this pane as the owner of what it
 * places on the clipboard.
 */
class SubstitutionPane extends JTextPane implements ClipboardOwner {
    /**
     * Receives every pasted paragraph, so it must be non-null before paste reaches an object.
     */
    private SubstitutionEditorStyle m_substitutionStyle = null;
    /**
     * When true, pasted buttons whose substitution has a callback listener stay enabled and run
     * that callback on click; all other pasted buttons are disabled.
     */
    private boolean m_callbackEnabled = false;
    /**
     * Read on every key event and on every paste, so changing it takes effect without registering
     * anything again.
     */
    private boolean m_singleLineEditor = false;

    /** The classes that copy writes for a substitution button; paste reads no other. */
    private static final List m_pasteClasses = Arrays.asList(new String[] {
	"vrts.substitutioneditor.SubstitutionButton", "vrts.substitutioneditor.Substitution",
	"javax.swing.JButton", "javax.swing.AbstractButton", "javax.swing.AbstractButton$Handler",
	"javax.swing.JComponent", "java.awt.Container", "java.awt.Component", "[Ljava.awt.Component;",
	"java.awt.Color", "java.awt.Font", "javax.swing.plaf.FontUIResource", "java.awt.Insets",
	"javax.swing.plaf.InsetsUIResource", "java.awt.ComponentOrientation", "java.util.Locale",
	"java.beans.PropertyChangeSupport", "javax.swing.event.EventListenerList",
	"javax.swing.DefaultButtonModel", "javax.swing.InputMap", "javax.swing.ActionMap" });

    protected SubstitutionPane(SubstitutionEditorStyle sstyle, boolean callbackEnabled) {
	super();

	setEditorKit(new StyledEditorKitFixed());

	setSelectionColor(Color.lightGray);

	// Each embedded component takes one character position whose element is named "component"; the
	// overrides below recolor these components so that a selection spanning a button visibly
	// includes it.
	setHighlighter(new DefaultHighlighter() {
	    public void paint(Graphics g) {
		super.paint(g);
		revalidate();
	    }

	    public Object addHighlight(int p0, int p1, Highlighter.HighlightPainter p) throws BadLocationException {
		Object obj = super.addHighlight(p0, p1, p);
		// For p0=2 and p1=5, offsets 2, 3 and 4 are checked, so a button at offset 5 keeps its own
		// background.
		for (int i = p0; i < p1; i++) {
		    Element e = getStyledDocument().getCharacterElement(i);

		    if (e.getName() == "component") {
			Component b = StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes());

			b.setBackground(getSelectionColor());
		    }
		}

		return obj;
	    }

	    // Resets every embedded component in the whole text to white, not just those in the
	    // removed range, because the removed highlight's bounds are never looked up.
	    public void removeHighlight(Object obj) {
		super.removeHighlight(obj);

		Element e = null;

		if (getText() == null) {
		    return;
		}

		for (int i = 0; i < getText().length(); i++) {
		    e = getStyledDocument().getCharacterElement(i);

		    if (e.getName() == "component") {
			Component b = StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes());

			b.setBackground(Color.white);
		    }
		}
	    }

	    public void removeAllHighlights() {
		super.removeAllHighlights();

		Element e = null;

		if (getText() == null) {
		    // there is no text in this pane, so return
		    return;
		}

		for (int i = 0; i < getText().length(); i++) {
		    e = getStyledDocument().getCharacterElement(i);

		    if (e.getName() == "component") {
			Component b = StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes());

			b.setBackground(Color.white);
		    }
		}
	    }

	    // Clears all components to white first and then colors only those in the new range, so
	    // buttons left outside a shrunken selection lose the selection color.
	    public void changeHighlight(Object obj, int p0, int p1) throws BadLocationException {
		super.changeHighlight(obj, p0, p1);

		Element e = null;

		for (int i = 0; i < getText().length(); i++) {
		    e = getStyledDocument().getCharacterElement(i);

		    if (e.getName() == "component") {
			Component b = StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes());

			b.setBackground(Color.white);
		    }
		}

		for (int i = p0; i < p1; i++) {
		    e = getStyledDocument().getCharacterElement(i);

		    if (e.getName() == "component") {
			Component b = StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes());

			b.setBackground(getSelectionColor());
		    }
		}
	    }
	});

	m_substitutionStyle = sstyle;
	m_callbackEnabled = callbackEnabled;

	addKeyListener(new SubstitutionPaneKeyAdapter(this));
    }

    static class SubstitutionPaneKeyAdapter extends KeyAdapter {
	private final SubstitutionPane pane;

	SubstitutionPaneKeyAdapter(SubstitutionPane pane) {
	    this.pane = pane;
	}

	public void keyPressed(KeyEvent ke) {
	    // Consuming Enter on both press and release makes the pane's key bindings skip it, so no
	    // line break is inserted.
	    if (pane.m_singleLineEditor && ke.getKeyCode() == KeyEvent.VK_ENTER) {
		ke.consume();
	    }
	}

	public void keyReleased(KeyEvent ke) {
	    if (pane.m_singleLineEditor && ke.getKeyCode() == KeyEvent.VK_ENTER) {
		ke.consume();
	    }
	}
    }

    public void setSingleLineEditor(boolean value) {
	m_singleLineEditor = value;
    }

    public boolean isFocusTraversable() {
	return true;
    }

    /**
     * Left empty: nothing is done when another owner replaces the clipboard contents.
     */
    public void lostOwnership(Clipboard c, Transferable t) {
    }

    /** Returns the string representation of this text pane.  All elements that
	are not of the type <code>SubstitutionButton</code> are preserved, including
	any newline characters that separate them.  For example, suppose this text
	pane is equivalent to the string <code><substitution> was on <substitution>
	and</code>.  The string translation would be
	<code>{song name} was on {album name}\nand</code>. */
    protected String getSubstitutionString() {
	StringBuffer sb = new StringBuffer();
	Element e = null;
	SubstitutionButton b = null;

	// Each embedded button takes one position, so it is replaced by its substitution pattern,
	// while every other character is copied as it is.
	for (int i = 0; i < getStyledDocument().getLength(); i++) {
	    e = getStyledDocument().getCharacterElement(i);

	    if (e.getName() == "component") {
		b = (SubstitutionButton)StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes());

		sb.append(b.getSubstitution().getSubstitutionPattern());
	    } else {
		try {
		    sb.append(getText(i, 1));
		} catch (BadLocationException ble) {
		}
	    }
	}

	return sb.toString();
    }

    /** Returns a string representation of this text pane.  This
	operation differs from the one in <code>getSubstitutionString</code>,
	in that <code>SubstitutionButton</code> pane elements are translated
	into their display names rather than their substitution patterns.  Any
	newline characters are preserved. */
    protected String getDisplayString() {
	StringBuffer sb = new StringBuffer();
	Element e = null;
	SubstitutionButton b = null;

	for (int i = 0; i < getText().length(); i++) {
	    e = getStyledDocument().getCharacterElement(i);

	    if (e.getName() == "component") {
		b = (SubstitutionButton)StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes());

		sb.append(b.getSubstitution().getDisplayName());
	    } else {
		try {
		    sb.append(getStyledDocument().getText(i, 1));
		} catch (BadLocationException ble) {
		}
	    }
	}

	return sb.toString();
    }

    public void cut() {
	// Copy runs before the editability check, so a read-only but enabled pane still fills the
	// clipboard, though nothing is removed from it.
	this.copy();

	if (!isEditable() || !isEnabled()) {
	    return;
	}

	StyledDocument st = (StyledDocument)getDocument();

	// The dot and the mark can come in either order, depending on which way the user selected, so
	// min and max give the start and end; equal values mean there is no selection and nothing is
	// removed.
	int p0 = Math.min(getCaret().getDot(), getCaret().getMark());
	int p1 = Math.max(getCaret().getDot(), getCaret().getMark());

	if (p0 != p1) {
	    try {
		st.remove(p0, p1 - p0);
	    } catch (BadLocationException ble) {
	    }
	}
    }

    /**
     * Returning false lets the pane be wider than its viewport, so long lines scroll sideways
     * instead of wrapping.
     */
    public boolean getScrollableTracksViewportWidth() {
	return false;
    }

    /**
     * Raises the width to at least the parent's current width: a page 300 wide in a parent 500
     * wide becomes 500, while a page 800 wide stays 800. The height passes through unchanged, and
     * a parent must already exist.
     */
    public void setSize(Dimension pageSize) {
	int screenWidth = getParent().getSize().width;
	int pageWidth = pageSize.width;

	if (pageWidth < screenWidth) {
	    pageWidth = screenWidth;
	}

	super.setSize(new Dimension(pageWidth, pageSize.height));
    }

    public void copy() {
	if (!isEditable() && !isEnabled()) {
	    getToolkit().beep();
	    return;
	}

	ObjectOutputStream os = null;
	ByteArrayOutputStream bs = null;

	try {
	    Clipboard c = getToolkit().getSystemClipboard();

	    int p0 = Math.min(getCaret().getDot(), getCaret().getMark());
	    int p1 = Math.max(getCaret().getDot(), getCaret().getMark());

	    // An empty selection returns before the clipboard is touched, so its previous contents
	    // stay.
	    if (p0 == p1) {
		return;
	    }

	    StyledDocument st = (StyledDocument)getDocument();

	    bs = new ByteArrayOutputStream();
	    os = new ObjectOutputStream(bs);

	    // Each character becomes its own object, either a SubstitutionButton or a one-character
	    // String, so paste can rebuild them one at a time in order; a failure on one is printed
	    // and the loop goes on.
	    for (int i = p0; i < p1; i++) {
		Element e = st.getCharacterElement(i);

		try {
		    if ("component" == e.getName()) {
			os.writeObject((SubstitutionButton)StyleConstants.getComponent(new ComponentView(e).getElement().getAttributes()));
			os.flush();
		    } else {
			os.writeObject(st.getText(i, 1));
			os.flush();
		    }
		} catch (Exception e0) {
		    System.err.println("Exception in marshalling");
		    e0.printStackTrace();
		}
	    }

	    byte[] b = bs.toByteArray();

	    String temp = new String(b, 0, 0, b.length);

	    StringSelection ss = new StringSelection(temp);
	    c.setContents(ss, this);
	} catch (Exception e0) {
	    e0.printStackTrace();
	} finally {
	    try {
		os.close();
	    } catch (Exception ee) {
	    }

	    try {
		bs.close();
	    } catch (Exception ee) {
	    }
	}
    }

    public void paste() {
	if (!isEditable() || !isEnabled()) {
	    getToolkit().beep();
	    return;
	}

	Clipboard c = getToolkit().getSystemClipboard();
	Transferable t = c.getContents(this);

	if (t != null) {
	    StyledDocument st = (StyledDocument)getDocument();

	    // The selection is removed before decoding, so pasting over a selection deletes it even
	    // when the clipboard contents turn out to be undecodable.
	    int p0 = Math.min(getCaret().getDot(), getCaret().getMark());
	    int p1 = Math.max(getCaret().getDot(), getCaret().getMark());

	    if (p0 != p1) {
		try {
		    st.remove(p0, p1 - p0);
		} catch (BadLocationException ble) {
		}
	    }

	    ObjectInputStream os = null;
	    ByteArrayInputStream bs = null;

	    try {
		String temp = (String) t.getTransferData(DataFlavor.stringFlavor);
		byte[] b = new byte[temp.length()];
		// Keeps only the low byte of each char, which undoes copy's encoding; any char above 255
		// loses its high byte.
		temp.getBytes(0, temp.length(), b, 0);

		bs = new ByteArrayInputStream(b);
		// resolveClass runs for every class descriptor in the stream; any name not in
		// m_pasteClasses throws InvalidClassException, which the generic catch prints, and the
		// paste stops there.
		os = new ObjectInputStream(bs) {
		    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			if (!m_pasteClasses.contains(desc.getName())) {
			    throw new InvalidClassException(desc.getName(), "not written by copy");
			}
			return super.resolveClass(desc);
		    }
		};

		// A stream written by copy never yields null here; the loop ends when readObject runs past
		// the last byte and throws EOFException, which is caught silently below.
		Object o = os.readObject();
		while (o != null) {
		    Phrase[] pm = null;
		    pm = new Phrase[1];

		    if (o instanceof Component) {
			SubstitutionButton b0 = (SubstitutionButton)o;

			if (m_callbackEnabled && b0.getSubstitution().getCallbackListener() != null) {
			    b0.setEnabled(true);

			    b0.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent me) {

				    // try getting the callback from the substitution
				    if (me.getSource() instanceof SubstitutionButton) {
					((SubstitutionButton)me.getSource()).getSubstitution().getCallbackListener().actionPerformed();
				    }
				}
			    });
			} else {
			    // disable SubstitutionButtons unless they specify that a callback should be used
			    b0.setEnabled(false);
			}

			pm[0] = new Phrase(b0);
		    } else {
			if (m_singleLineEditor) {
			    // disallow any newlines when in single line mode
			    StringBuffer sb = new StringBuffer();
			    // Tokenizing on \n and \r and joining the tokens again drops every line break:
			    // "a\r\nb" gives the tokens "a" and "b", which become "ab".
			    StringTokenizer st0 = new StringTokenizer((String) o, "\n\r", false);

			    while (st0.hasMoreTokens()) {
				sb.append(st0.nextToken());
			    }

			    pm[0] = new Phrase("normal", sb.toString());
			} else {
			    // multi-line editor case
			    pm[0] = new Phrase("normal", (String)o);
			}
		    }

		    int offset = 0;

		    // Each object is inserted at the caret as it stands at that moment, so its place
		    // depends on where earlier insertions left the caret.
		    offset = getCaret().getDot();

		    Paragraph paragraph = new Paragraph("normal", pm);

		    m_substitutionStyle.addParagraph(paragraph, offset);

		    o = null;

		    o = os.readObject();
		}
	    } catch (EOFException eofe) {
	    } catch (StreamCorruptedException sce) {
		// ObjectInputStream's constructor throws this when the bytes lack a stream header, as with
		// text copied from another program, so the clipboard is pasted as ordinary text instead.
		super.paste();
	    } catch (Exception e0) {
		System.err.println("Error unmarshalling objects in paste");
		e0.printStackTrace();
	    } finally {
		// make sure to close out streams
		try {
		    os.close();
		} catch (Exception ei) {
		}

		try {
		    bs.close();
		} catch (Exception ei) {
		}
	    }
	}

	// Clears the selection coloring from all buttons after the paste.
	getHighlighter().removeAllHighlights();
    }
}
