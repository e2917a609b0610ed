/*
 * Shows a sidebar's text, taken from SidebarProperties, in a non-editable editor inside a
 * borderless scroll pane with no horizontal scrollbar, held in a panel. Plain text goes through
 * StyledRenderer, which applies the alignment, font and foreground properties; text starting with
 * "<HTML>" goes through HTMLRenderer. setProperties registers this object as a listener and builds
 * the panel, and every property change reruns updateComponent to resize, border, color and refill
 * the view. prepareForRecycling drops the panel and renderer, and getSidebarRendererComponent
 * rebuilds them on the next request.
 */
package vrts.reporter.body;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import vrts.reporter.ReportColor;
import vrts.reporter.util.AbstractRecyclableObject;
import vrts.reporter.util.HorizontalAlignment;

/**
* Renders a sidebar model object into a view for use in the body
* of a report.
*/
public class DefaultSidebarRenderer extends AbstractRecyclableObject
    implements SidebarRenderer, PropertyChangeListener{

    /**
     * Panel width used when "width" is unset or not positive.
     */
    private static final int DEFAULT_WIDTH = 150;
    /**
     * Border thickness used when "borderSize" is unset or not positive.
     */
    private static final int DEFAULT_BORDER_SIZE = 0;
    private static final HorizontalAlignment DEFAULT_ALIGNMENT = HorizontalAlignment.LEFT;
    
    private JPanel myPanel = null;
    JEditorPane myEditor = null;
    private SidebarProperties myProps = new SidebarProperties();
    /**
     * Background of a fresh JPanel, given to the editor when the sidebar is not opaque or has no
     * background set.
     */
    private Color myDefaultBackground = null;
    private EditorRenderer myRenderer = null;

    public Component getPrintableSidebarRendererComponent() {
	
	Component sidebarRenderer = null;
	// Returns the editor alone, without panel or scroll pane, or null before any renderer exists;
	// an editor still showing the panel's default background is turned white.
	if (myRenderer != null) {
	    sidebarRenderer = myEditor;
	    if (sidebarRenderer.getBackground() == myPanel.getBackground()) {
		sidebarRenderer.setBackground(Color.white);
	    }
	}
	return sidebarRenderer;
    }
    
    public SidebarProperties getProperties() {
	return myProps;
    }
    
    private EditorRenderer getRenderer() {
	
	boolean html = ((String) myProps.getProperty    ("text")).startsWith("<HTML>");
	if (myRenderer == null || html != (myRenderer instanceof HTMLRenderer)) {
	    // The renderer is chosen by a case-sensitive "<HTML>" prefix on the text, and replaced
	    // when the text changes kind. "text" must be a
	    // non-null String.
	    if (html) {
		myRenderer = new HTMLRenderer();
	    } else {
		myRenderer = new StyledRenderer();
	    }
	}
	return myRenderer;
    }
    
    public Component getSidebarRendererComponent() {
	// After construction or recycling there is no panel; passing the current properties back
	// through setProperties attaches the listener and builds one.
	if (myPanel == null) {
	    if (getProperties() == null) {
		setProperties(new SidebarProperties());
	    }
	    setProperties(getProperties());
	}
	return myPanel;
    }
    
    /**
     * Detaches from the old properties and drops the panel and renderer. Both are rebuilt, and the
     * fresh properties set here are listened to, when the component is next requested.
     */
    protected void prepareForRecycling() {
	stopListening();
	myRenderer = null;
	myPanel = null;
	myProps = new SidebarProperties();
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
	// doing this for both update and info triggers
	updateComponent();	
    }
    
    private void resetPanel() {
	
	// The editor is fetched before the panel is created, because the panel's mouse-listener
	// overrides forward to it.
	myEditor = getRenderer().getEditor();
	myEditor.setEditable(false); // sidebars are always rendered...
	// mouse listeners added to the panel also go to the editor
	myPanel = new JPanel(new BorderLayout()) {
		
		// The editor covers the panel and receives the mouse events, so listeners added to the
		// panel must reach it too.
		public void addMouseListener(MouseListener l) {
		    
		    if (myEditor != null) {
			myEditor.addMouseListener(l);
		    }
		    super.addMouseListener(l);
		}
		
		public void removeMouseListener(MouseListener l) {
		    
		    if (myEditor != null) {
			myEditor.removeMouseListener(l);
		    }
		    super.removeMouseListener(l);
		}
	    };
	JScrollPane myScrollPane = new JScrollPane(myEditor);
	myScrollPane.setBorder(new EmptyBorder(0,0,0,0));
	myScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	myDefaultBackground = myPanel.getBackground();
	myPanel.add(myScrollPane, BorderLayout.CENTER);
    }
    
    public void setProperties(SidebarProperties props) {
	
	// The old properties stop notifying this object before being replaced; passing the same object
	// again therefore cannot register it twice.
	stopListening();
	if (props == null) {
	    props = new SidebarProperties();
	}
	myProps = props;
	myProps.addPropertyChangeListener(this);
	// The panel is built before updateComponent, which reads it.
	resetPanel();
	updateComponent();
    }
    
    private void stopListening() {
	
	if (myProps != null) {
	    myProps.removePropertyChangeListener(this);
	}
    }
    
    private void updateComponent() {
	
	// NOTE: There isn't a good way to size the editor to the text
	// it's rendering, so a fixed default width is used.
	
	Dimension scrollDim = myPanel.getMaximumSize();
	// A width of 0 or -5 falls back to 150; the height is taken from the panel's maximum size.
	int width = DEFAULT_WIDTH;
	if (myProps.test("width")) {
	    width = ((Integer) myProps.getProperty
				 ("width")).intValue();
	    width = width <= 0 ? DEFAULT_WIDTH : width;
	}
	myPanel.setPreferredSize(new Dimension(width, scrollDim.height));
	int borderSize = DEFAULT_BORDER_SIZE;
	if (myProps.test("borderSize")) {
	    borderSize = ((Integer) myProps.getProperty
				 ("borderSize")).intValue();
	    borderSize = borderSize <= 0 ? DEFAULT_BORDER_SIZE : borderSize;
	}
	myPanel.setBorder(new LineBorder(Color.black, borderSize));
	
	if (myProps != null) {
	    Color background = myDefaultBackground;
	    // A background is applied only when "opaque" is true and "background" is set; "opaque"
	    // must hold a Boolean.
	    if (((Boolean) myProps.getProperty("opaque")).booleanValue()) {
		if (myProps.test("background")) {
		    background = ((ReportColor)myProps.getProperty
				  ("background")).toColor();
		}
	    }
	    EditorRenderer renderer = getRenderer();
	    if (renderer.getEditor() != myEditor) {
		// the text changed kind; put the new editor in the panel and move its mouse listeners
		JEditorPane oldEditor = myEditor;
		myEditor = renderer.getEditor();
		myEditor.setEditable(false);
		// The panel's list is the source because every listener added through the panel was also
		// forwarded to the old editor.
		MouseListener[] listeners = myPanel.getMouseListeners();
		for (int i = 0; i < listeners.length; i++) {
		    oldEditor.removeMouseListener(listeners[i]);
		    myEditor.addMouseListener(listeners[i]);
		}
		((JScrollPane) myPanel.getComponent(0)).setViewportView(myEditor);
	    }
	    myEditor.setBackground(background);
	    // now do text
	    myRenderer.updateEditor();
	}
    }
    /**
     * Lets updateComponent treat both text kinds alike: getEditor returns the same editor for a
     * renderer's lifetime and updateEditor refills it from the current properties.
     */
    private interface EditorRenderer {
	
	public JEditorPane getEditor();
	public void updateEditor();
	
    }
    
    private class StyledRenderer implements EditorRenderer {
	
	JEditorPane localEditor = null;
	DefaultStyledDocument localDoc = null;
	
	public StyledRenderer() {
	    
	    localEditor = new JTextPane();
	    localDoc = new DefaultStyledDocument();
	    localEditor.setDocument(localDoc);
	}
	
	public JEditorPane getEditor() {
	    return localEditor;
	}
	
	public void updateEditor() {
	    
	    // A new default style is built on each update, so settings from earlier properties, such
	    // as bold, do not carry over.
	    Style defStyle = new StyleContext().getStyle(StyleContext.DEFAULT_STYLE);
	    HorizontalAlignment alignment = DEFAULT_ALIGNMENT;
	    if (myProps.test("alignText")) {
		alignment = ((HorizontalAlignment) myProps.getProperty("alignText"));
	    }
	    StyleConstants.setAlignment(defStyle, alignment.getAlignment());
	    if (myProps.test("font")) {
		Font f = (Font)myProps.getProperty("font");
		StyleConstants.setFontFamily(defStyle, f.getName());
		StyleConstants.setFontSize(defStyle, f.getSize());
		StyleConstants.setBold(defStyle, f.isBold());
		StyleConstants.setItalic(defStyle, f.isItalic());
	    }
	    if (myProps.test("foreground")) {
		Color color = ((ReportColor)myProps.getProperty("foreground")).toColor();
		StyleConstants.setForeground(defStyle, color);
	    }
	    String text = ((String) myProps.getProperty("text"));
	    try {
		// The document is emptied and the paragraph attributes replaced before inserting, so the
		// alignment covers the new text and nothing of the old remains.
		localDoc.remove(0, localDoc.getLength());
		((JTextPane)localEditor).setParagraphAttributes(defStyle, true);
		localDoc.insertString(0, text, defStyle);
	    } catch (BadLocationException e) {
	    }
	}
    }
    
    private class HTMLRenderer implements EditorRenderer {
	
	JEditorPane localEditor = null;
	
	public HTMLRenderer() {
	    localEditor = new JEditorPane();
	    // The content type is set first so setText parses the text as HTML.
	    localEditor.setContentType("text/html");
	}
	
	public JEditorPane getEditor() {
	    return localEditor;
	}
	
	public void updateEditor() {
	    
	    String text = ((String) myProps.getProperty("text"));
	    localEditor.setText(text);
	}
    }
}
