package vrts.substitutioneditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.OverlayLayout;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleContext;

/**
 * <p>
 * Substitution support for a styled text pane.
 * </p>
 * <p>
 * A key concept is that this implementation will take in a substitution string that
 * may contain substitution patterns, and will expand those patterns to
 * substitutions that will be contained in a series of <code>Paragraph</code>s
 * and <code>Phrase</code>s that in turn will be contained in a
 * <code>SubstitutionEditorStyle</code> which will be contained within a
 * <code>DefaultStyledDocument</code>.
 * </p>
 */
public final class SubstitutionEditor extends JPanel {
	/** Text Component.
	 */
	SubstitutionPane m_editor = null;
	
	/** Instance ref for editor.
	 */
	private SubstitutionEditorStyle m_substitutionStyle = null;
	
	/** The substitution manager instance.
	 */
	private SubstitutionManager m_subManager = null;
	
	/** Whether or not the pseudo hyperlink semantics programmed in here are off or on.
	 */
	private boolean m_callbackEnabled = false;

	/** Whether or not this component as a whole is editable.
	 */
	boolean m_editable = true;
	
	/** The single popup menu instance
	 */
	JPopupMenu m_popup = null;
	
	/** Max # of chars that can fit on one line
	 */
	private int maxChars;
	
	/** Average horizontal advance for the font size
	 */
	private int avgAdvance = 1;
	
	/** The scroll pane we use here.
	 */
	private JScrollPane scroller = new JScrollPane( );
	
	/** The title to use (if any) for the substitution
	 * insert dialog.
	 */
	private String m_substitutionDialogTitle = null;
	
	/** The descriptive text to use (if any) for the 
	 * substitution insert dialog.
	 */
	private String m_substitutionDialogDesc = null;
	
	/** Whether or not we should parse out nl chars
	 * in the string we're passed.
	 */
	private boolean m_singleLineEditor = false;
	
	/** Whether the panel's own listeners have been added.
	 * initUI reruns on the same panel, so they are added once.
	 */
	private boolean m_panelListenersAdded = false;
	
	/**
	 * Class Ctor.
	 * @param subMgr Instance that will own the "smarts".
	 * @param callback Whether or not to enable the "pseudo hyperlinking".
	 */
	public SubstitutionEditor( SubstitutionManager subMgr, boolean callback ) {
		super( true );
		m_subManager = subMgr;
		m_callbackEnabled = callback;
		
		// m_callbackEnabled must be assigned before initUI, because createEditor passes it to the
		// new pane.
		initUI( );
	}
	
	/** Finalize.
	 */
	public void finalize( )
	{
		Resources.release( );
	}
	
	//****************************************************
	// Accessors
	//****************************************************
	
	/** Set the <code>SubstitutionManager</code> we're configured to use.
	 * @param subMgr The <code>SubstitutionManager</code> to use.
	 */
	public final void setSubstitutionManager( SubstitutionManager subMgr )
	{
		m_subManager = subMgr;
	}
	
	/** Get the <code>SubstitutionManager</code> we're configured to use.
	 * @return The <code>SubstitutionManager</code> to use.
	 */
	public final SubstitutionManager getSubstitutionManager( )
	{
		return m_subManager;
	}
	
	/** Returns the string as displayed to the user (i.e., the concatenation
	 * of the substitutoion's visible names).
	 * @return The assembled displayed to user string.
	 */
	public String getDisplayString( )
	{
		return ( null == m_editor ? null : m_editor.getDisplayString( ) );
	}
	
	/**
	 * Returns the string per our <code>SubstitutionManager</code> instance's
	 * configuration (i.e., full pattern by default).
	 * @return The full pattern or selection for the substitution(s)
	 * contained in our text region.
	 */
	public String getSubstitutionString( )
	{
		return ( null == m_editor ? null : m_editor.getSubstitutionString( ) );
	}
	
	/**
	 * Allow for setting the <code>Font</code> of our various
	 * subcompoents including the <code>SubstitutionEditorStyle</code>
	 * which will represent the bulk of our content.
	 * @param font The new <code>Font</code> to use.
	 */
	public final void setFont( Font font )
	{
		// Can run from the JPanel constructor before initUI has created m_editor, hence the null
		// check below.
		super.setFont( font );
		
		// Propagatethe change to all our various components.
		if ( null != m_editor ) {
			m_editor.setFont( font );
		}
		
		// Adjust our view
		calcAverageAdvance( );
	}
	
	/** Provide acess to our internal <code>JScrollPane</code>.
	 * @return Our <code>JScrollPane</code>.
	 */
	public JScrollPane getScrollPane( )
	{
		return scroller;
	}
	
	/**
	 * Sets the insert substitution dialog title to given string.
	 * 
	 * @param title Insert substitution dialog title
	 */
	public void setSubstitutionDialogTitle( String title) {
		m_substitutionDialogTitle = title;
	}
	
	/**
	 * Sets the insert substitution dialog descriptive text
	 * to given string.
	 * 
	 * @param descText Insert substitution dialog descriptive text
	 */
	public void setSubstitutionDialogDesc( String descText) {
		m_substitutionDialogDesc = descText;
	}
	
	/**
	 * Configurable as to whether or not we can have multiple lines.
	 */
	public void setSingleLineEditor( boolean singleLineEditor )
	{
		m_singleLineEditor = singleLineEditor;
		
		if ( null != m_editor ) {
			m_editor.setSingleLineEditor( singleLineEditor );
		}
	}
	
	/**
	 * Initialize <code>SubstitutionEditor</code> UI.
	 */
	private void initUI( )
	{
		setLayout( new BorderLayout( ) );
		
		// createEditor also assigns m_substitutionStyle, which later addParagraph calls rely on.
		m_editor = createEditor( );
		m_editor.setEditable( m_editable );
		m_editor.setSingleLineEditor( m_singleLineEditor );
		m_editor.setFont( super.getFont( ) );
		m_editor.setBackground( Color.white );

		scroller.setBackground( Color.white );
		// On a rebuild the viewport's single view is replaced by the new pane; the scroller itself
		// is reused.
		scroller.getViewport( ).add( m_editor );
		
		// Add the scroller to this panel
		setLayout( new BorderLayout( ) );
		add( scroller, BorderLayout.CENTER );
		
		scroller.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
		scroller.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );

		m_editor.addKeyListener( new KeyAdapter( ) {
			public void keyReleased( KeyEvent event ) {
			}
		} );
		
		m_editor.addMouseListener( new MouseAdapter() {
		    public void mousePressed( MouseEvent evt ) {
                if ( true == evt.isPopupTrigger( ) ) {
					showPopup( evt );
				}
		    }
		    
			public void mouseReleased( MouseEvent evt ) {
			    if ( true == evt.isPopupTrigger( ) ) {
			        showPopup( evt );
			    }
		    }
		} );

		setBackground( Color.white );
		
		if ( false == m_panelListenersAdded ) {
		m_panelListenersAdded = true;
		addPropertyChangeListener( new PropertyChangeListener( ) {
			public void propertyChange( PropertyChangeEvent event ) {
				// Any property change on this panel hides an open popup.
				if ( null != m_popup ) {
					m_popup.setVisible( false );
				}
			}
		} );
		
		// Add a listener to configure maxChars
		// based on width
		addComponentListener( new ComponentAdapter( ) {
			public void componentResized( ComponentEvent e ) {
				Rectangle myBounds = getBounds( );
				// maxChars is a character count: the panel width divided by avgAdvance.
				setMaxChars( myBounds.width );
			}
		} );
		}
		
		// Calculate average advance for font
		calcAverageAdvance( );
	}
	
	/**
	 * Resize per metrics and current bound.
	 * (ALWAYS calls super.setBounds first)
	 */
	public void setBounds( int x, int y, int width, int height )
	{
		super.setBounds( x, y, width, height );
		setMaxChars( width );
	}
	
	/**
	 * Calculate average advance using current font.
	 * This is used as a basis for calculating max chars 
	 */
	private void calcAverageAdvance( )
	{
		FontMetrics fontMetrics = getFontMetrics( getFont( ) );
		int[ ] widths = fontMetrics.getWidths( );
		int total = 0;
		for ( int i = 0; i < widths.length; i++ ) {
			total += widths[ i ];
		}
		// Integer mean over the metrics' width table. For example, a total of 1792 over 256
		// entries gives 7, and a width of 350 then gives a maxChars of 50.
		avgAdvance = total / widths.length;
	}
	
	/**
	 * Sets max # of chars per line based on given width
	 * @param width Int. Container width
	 */
	final void setMaxChars( int width )
	{
		// Integer division truncates; avgAdvance must be nonzero.
		maxChars = width / avgAdvance;
	}
	
	/** Shows the editing popup menu.
	 * @param me The <code>MouseEvent</code> that triggered this.
	 */
	public void showPopup( MouseEvent me )
	{
		// If I'm not editable or if there's not rel event, just abort.
		if ( false == m_editable ) {
			return;
		}

		// A null event is accepted and places the popup at the editor's top-left corner.
		if ( 	null != me &&
				false == me.isPopupTrigger( ) )
		{
			return;
		}

		// A fresh popup and actions are built on every call; m_popup only tracks the latest one.
		m_popup = new JPopupMenu( );
		
		// These must all be Substitution instances, because InsertAction casts each selected
		// value.
		Object[ ] substitutions = m_subManager.getRegisteredSubstitutions( );
		
		// Add substitution insert, cut, copy, and paste actions
		m_popup.add( new InsertAction( this, substitutions, m_substitutionDialogTitle, m_substitutionDialogDesc ) );
		
		AbstractAction cutA = new CutAction( this );
		AbstractAction copyA = new CopyAction( this );
		AbstractAction pasteA = new PasteAction( this );
		m_popup.addSeparator( );
		m_popup.add( cutA );
		m_popup.add( copyA );
		m_popup.add( pasteA );
		m_popup.addSeparator( );
		m_popup.add( new CancelAction( this ) );
		
		m_popup.setInvoker( this );
		m_popup.setAutoscrolls( true );
		
		if ( null == me ) {
			m_popup.setLocation( 	m_editor.getLocationOnScreen( ).x,
									m_editor.getLocationOnScreen( ).y );
		}
		else {
			m_popup.setLocation(	m_editor.getLocationOnScreen( ).x + me.getX( ),
									m_editor.getLocationOnScreen( ).y + me.getY( ) );
		}
	
		// Check to see what actions should be enabled.
		if ( null == getEditor( ).getSelectedText( ) ) {
			// getSelectedText returns null when nothing is selected, so cut and copy have nothing
			// to act on.
			cutA.setEnabled( false );
			copyA.setEnabled( false );
		}
		
		if ( 	null == Toolkit.getDefaultToolkit( ).
					getSystemClipboard( ).
					getContents( this) )
		{
			// Paste is disabled when the system clipboard holds no contents.
			pasteA.setEnabled( false );
		}
		
		m_popup.pack( );
		m_popup.setVisible( true );
	}
	
	/**
	 * Inserts the <code>Substitution</code> as a <code>SubstitutionButton</code>
	 * in at the current dot position of the caret.  Creates it's own Phrase &
	 * Paragraph to contain and manage the presentation and semantics of the new
	 * object.
	 * @param substitution The substitution to insert.
	 */
	public void doInsert( Substitution substitution )
	{
		if ( null == substitution ) {
			return;
		}
		
		SubstitutionButton fb = new SubstitutionButton( substitution );
		fb.setFont( getFont( ) );
		fb.setBackground( Color.white );
		// Starts disabled; setButtonCallback re-enables the button only when callbacks are on and
		// a listener exists.
		fb.setEnabled( false );
		
		setButtonCallback( fb );

		addComponent( fb );
		
		validate( );
	}
	
	/** Public method that allows the caller to specify a new "substitution", i.e., a 
	 * <code>Component</code> to embed.  Usually this will be a <code>SubstitutionButton</code>.
	 * @param component A component.
	 */
	public void addComponent( Component component )
	{
		component.setFont( this.getFont( ) );
		addComponent( component, m_editor.getCaret( ).getDot( ) );
		// An embedded component takes one position, so the caret moves past it by one.
		m_editor.getCaret( ).setDot( m_editor.getCaret( ).getDot( ) + 1 );
	}
	
	/** Add, encapsulating component into Phrase and a Paragraph
	 * @param component The <code>Component</code> to add.
	 * @param index The position to add it at.
	 */
	public void addComponent( Component component, int index )
	{
		component.setFont( this.getFont( ) );

		Phrase curParaPhrase = new Phrase( component );
		Phrase junkPhrase = new Phrase( "normal", " " );
		Phrase[ ] phrases = { curParaPhrase, junkPhrase };
		Paragraph curPara = new Paragraph( "component", phrases );
		// addParagraph must give the component a parent here, because invalidateButtonLayout reads
		// getParent(). The component must also be a JButton for that cast.
		m_substitutionStyle.addParagraph( curPara, index );
		
		// Invalidate the button's layout so it 
		// positions itself properly
		invalidateButtonLayout( ( JButton ) component );

		// When the button is moved to another container, remove
		// its previous container from the editor
		component.addHierarchyListener( new HierarchyListener( ) {
			private Container oldParent;
			public void hierarchyChanged( HierarchyEvent e ) {
				Container parent = component.getParent( );
				// The first notification only records the parent. Later moves remove the previous
				// container from the editor pane.
				if( parent != oldParent ) {
					if( oldParent != null )
						m_editor.remove( oldParent );
					oldParent = parent;
				}
			}
		} );
		
		// Validate & repaint
		validate( );
		repaint( );
	}
	
	/** Invalid the layout on the newly "injected" button.
	 * @param b The button we injected.
	 */
	private void invalidateButtonLayout( JButton b )
	{
		LayoutManager styleLayout = b.getParent( ).getLayout( );
		// Only OverlayLayout containers get their cached layout invalidated.
		if ( styleLayout instanceof OverlayLayout ) {
			((OverlayLayout) styleLayout).invalidateLayout( b.getParent( ) );
		}
	}
	
	/**
	 * Creates the editor pane backed by a new styled document.
	 * Protected to allow for override.
	 */
	protected SubstitutionPane createEditor( )
	{
		StyleContext sc = new StyleContext( );
		DefaultStyledDocument doc = new DefaultStyledDocument( sc );
		// Must run before the pane is constructed, because it assigns the m_substitutionStyle
		// passed to it.
		initDocument( doc, sc );
		SubstitutionPane result = new SubstitutionPane( m_substitutionStyle, m_callbackEnabled );
		result.setDocument( doc );
		return result;
	}
	
	/**
	 * Default initialize the document.
	 */
	void initDocument( DefaultStyledDocument doc, StyleContext sc )
	{
		m_substitutionStyle =
			new SubstitutionEditorStyle( doc, sc );
	}
	
	/**
	 * Provide access to the object that this editor is based upon.
	 * @return The instance.
	 */
	public JTextComponent getEditor( )
	{
		return m_editor;
	}
	
	/**
	 * Convenience function delegating to the editor pane.
	 */
	public final void cut( )
	{
		m_editor.cut( );
	}
	
	/**
	 * Convenience function delegating to the editor pane.
	 */
	public final void copy( )
	{
		m_editor.copy( );
	}
	
	/**
	 * Convenience function delegating to the editor pane.
	 */
	public final void paste( )
	{
		m_editor.paste( );
	}
	
	/**
	 * Empty the <code>SubstitutionPane</code> by replacing
	 * the editor with a reset instance.
	 */
	public void clearEditor( )
	{
		removeAll( );
		// Builds a whole new pane, document and style; nothing of the old content survives.
		initUI( );
		m_editor.requestFocus( );
		repaint( );
	}
	
	/**
	 * Take in a substitution string and break it down into regions for
	 * component embedding.
	 * @param substitutionString The substitution pattern.
	 * @param startDelimiter The leading pattern prefix used to identify the substitution
	 * pattern.
	 * @param endDelimiter The trailing pattern suffix used to identify substitution
	 * pattern.
	 */
	public void initializeSubstitutionString( 
		String substitutionString,
		String startDelimiter,
		String endDelimiter )
	{
		// Validate params
		if ( null == substitutionString ) {
			return;
		}
		
		// Read in the text, and configure our view and layout
		substitutionString = enforceSingleLineEditor( substitutionString );
		
		int startIndex = substitutionString.indexOf( startDelimiter );
		
		// If no substitution pattern, add simple text phrase
		if ( -1 == startIndex ) {
			addTextPhrase( substitutionString );
			return;
		}

		// Add any leading text
		if ( 0 < startIndex ) {
			addTextPhrase( substitutionString.substring( 0, startIndex ) );
		}
		
		// The search starts after the start delimiter, so identical delimiters cannot match
		// themselves. With "${" and "}" in "Hi ${a} x", startIndex is 3, "}" is found at 6, and
		// endIndex becomes 7, giving "${a}" and recursion on " x".
		int endIndex = 
			substitutionString.indexOf( endDelimiter, startIndex+startDelimiter.length( ) );
		
		// Malformed substitution pattern--add the remainder.
		if ( -1 == endIndex ) {
			// An unterminated pattern goes to addPatternPhrase, which keeps it as text if the
			// manager does not recognize it.
			addPatternPhrase( substitutionString.substring( startIndex ) );
			return;
		}
		endIndex += endDelimiter.length( );
		
		// Add the substitution as a button
		addPatternPhrase( substitutionString.substring( startIndex, endIndex ) );
		
		// Recurse for trailing patterns
		initializeSubstitutionString(
			substitutionString.substring( endIndex ), startDelimiter, endDelimiter );
	}
	
	/** Add a simple text string as a paragraph with one phrase.
	 * @param text The text.
	 */
	public void addTextPhrase( String text )
	{
		// No substitution--just add the text phrase--risk: display == substitution
		Phrase[ ] phrases = { new Phrase( "normal", text ) };
		Paragraph curPara = new Paragraph( "regular", phrases );
		// Inserting at the caret and advancing it by the text length makes successive calls append
		// in order.
		m_substitutionStyle.addParagraph( curPara, m_editor.getCaret( ).getDot( ) );
		m_editor.getCaret( ).setDot( m_editor.getCaret( ).getDot( ) + text.length( ) );
	}
	
	/** Add a substitution as a button.
	 * @param pattern The raw pattern used to identify substitution.
	 */
	public void addPatternPhrase( String pattern )
	{
			// We have a substitution reference--place it as a Component
			// within the editor.
			Substitution sub = m_subManager.getSubstitutionPattern( pattern );
			
			// If we have a non null substitution, set it up.
			if ( null != sub ) {
				// Buttons whose substitution has no callback listener stay disabled.
				SubstitutionButton fb = new SubstitutionButton( sub );
				fb.setFont( getFont( ) );
				fb.setBackground( Color.white );
				
				// If we don't have a callback, remove our enablement.
				if ( null == sub.getCallbackListener( ) ) {
					fb.setEnabled( false );
				}
				
				// Add our referenced objected
				Phrase[ ] phrases = { new Phrase( fb ) };
				Paragraph curPara = new Paragraph( "regular", phrases );
				m_substitutionStyle.addParagraph( curPara, m_editor.getCaret( ).getDot( ) );
				m_editor.getCaret( ).setDot( m_editor.getCaret( ).getDot( ) + 1 );
				
				setButtonCallback( fb );
			}
			else {
				// An unrecognized pattern is kept verbatim as plain text.
				addTextPhrase( pattern );
			}
	}
			
	/**
	 * Set up button with call back if appropriate.
	 *
	 * @param sf SubstitutionButton
	 */	
	private void setButtonCallback( SubstitutionButton sf )
	{
		Substitution curSub = sf.getSubstitution( );
		
		// If we *want* callback semantics
		if ( true == m_callbackEnabled ) {
			// If we have a call back impl, have it added as an invoker
			if ( null != curSub.getCallbackListener( ) ) {
				sf.setEnabled( true );
				sf.addMouseListener( new MouseAdapter( ) {
					public void mouseReleased( MouseEvent event ) {
						// isEnabled() here is the editor panel's state, not the button's. The
						// callback fires on release with exactly the button-1 modifier, or when
						// the button holds focus.
						if ( 	(   event.getModifiers( ) == InputEvent.BUTTON1_MASK
									||	true == ( ( SubstitutionButton ) event.getSource( ) ).isFocusOwner( )) &&	
								true == isEnabled( ) )
						{
							( ( SubstitutionButton ) event.getSource( ) ).getSubstitution( ).invoke( );
						}
					}
				} );
			}
		}
	}
	
	/** Register an <code>Substitution</code>.
	 * @param sub The <code>Substitution</code>.
	 */
	public void registerSubstitution( Substitution sub, String startDelimiter, String endDelimiter )
	{		
		// Register this substitution
		m_subManager.registerSubstitution( sub );
		
		// Rebuild the editor from its current substitution string
		String ss = m_editor.getSubstitutionString( );
		// The string must be read before removeAll/initUI, because initUI replaces m_editor with
		// an empty pane.
		removeAll( );
		initUI( );
		initializeSubstitutionString( ss, startDelimiter, endDelimiter );
		m_editor.requestFocus( );
		validate( );
	}
	
	/** Set whether or not this editor's content is allowed to be
	 * changed by the user.
	 * @param editable true or false
	 */
	public void setEditable( boolean editable )
	{
		m_editable = editable;
		// m_editable also gates showPopup.
		m_editor.setEditable( m_editable );
	}
	
	/**
	 * Removes line breaks when configured as a single line editor.
	 *
	 * @return The string without line breaks, or the input unchanged.
	 * @param substitutionString String
	 */
	private String enforceSingleLineEditor( String substitutionString )
	{
		if ( 	false == m_singleLineEditor ||
				null == substitutionString ||
				0 == substitutionString.length( ) ||
				-1 == substitutionString.indexOf( '\n' ) )
		{
			// Only '\n' triggers stripping, so a string containing only '\r' is returned
			// unchanged.
			return substitutionString;
		}
		
		StringBuffer result = new StringBuffer( "" );
		StringTokenizer remover =
			new StringTokenizer( substitutionString, "\n\r", false );
		while ( true == remover.hasMoreTokens( ) ) {
			result.append( remover.nextToken( ) );
		}
		
		remover = null;
		return result.toString( );
	}
	
} // end of class SubstitutionEditor
