package vrts.substitutioneditor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * <p>
 * Represents a substitution as an embedded button in a 
 * <code>SubstitutionEditor</code>.
 * </p>
 */
public final class SubstitutionButton extends JButton implements Serializable {
	/** The insets for a substitution button. 
	 * There will be no top inset and a slight bottom inset,
	 * to facilitate baseline alignment.
	 */
	static private final Insets insets = new Insets(0,1,2,1);
	
	/** The <code>Substitution</code> to encapsulate.
	 */
	private Substitution m_substitution = null;
	
	/** Control the button's UI.
	 */
	private static transient SubstitutionButtonUI m_sui = null;
	
	/** Constant for hand cursor.
	 */
	private static transient Cursor m_hand = new Cursor( Cursor.HAND_CURSOR );
	
	/** Mouse adapter switching the cursor while over this button.
	 */
	private transient SubstitutionButtonMouseAdapter m_mouseAdapter = 
		new SubstitutionButtonMouseAdapter( this );
	
	/**
	 * Default 0-ary constructor.
	 */
	public SubstitutionButton( ) {
		super( );
		
		// Initial the UI.
		m_sui = new SubstitutionButtonUI( this );
		
		setBorderPainted( false );
		setContentAreaFilled( true );
		setRolloverEnabled( true );
		setForeground( Color.blue );
		getPreferredSize( );
		setFocusPainted( false );
		setUI( m_sui );
		ui = m_sui;
		addMouseListener( m_mouseAdapter );
	}
	
	/**
	 * 3-ary constructor.
	 * @param displayName The display name of the substitution.
	 * @param pattern The backing data.
	 * @param callbackImpl The optional callback implementation.
	 */
	public SubstitutionButton(
		String displayName,
		String pattern,
		SubstitutionCallbackListener callbackImpl )
	{
		this( );
		setText( displayName );
		// A new Substitution is created, with the display name also used as the button text.
		m_substitution = new Substitution( displayName, pattern, callbackImpl );
		return;
	}
	
	/**
	 * A constructor that takes a <code>Substitution</code>.
	 */
	public SubstitutionButton( Substitution sub )
	{
		this( );
		// sub must not be null; it is dereferenced here.
		setText( sub.getDisplayName( ) );
		m_substitution = sub;
		return;
	}
	
	/** Provide access to the contained <code>Substitution</code> (if any).
	 * @return The contained <code>Substitution</code> or <code>null</code>
	 * if none has been set (yet).
	 */
	public Substitution getSubstitution( )
	{
		return m_substitution;
	}
	
	/** Set a specific <code>Substitution</code>.
	 */
	public void setSubstitution( Substitution sub )
	{
		m_substitution = sub;
		// sub must not be null.
		setText( m_substitution.getDisplayName( ) );
		repaint( );
	}
	
	/**
	 * Here we add insets for underlining.
	 */
	public Insets getInsets( )
	{
		// Every button returns this same shared Insets object, so callers must not modify it.
		return insets;
	}
	
	/**
	 * Allow for layout adjustments and check for null text.
	 */
	public Dimension getPreferredSize( )
	{
		FontMetrics fm = getFontMetrics( getFont( ) );
		Dimension size;
		Rectangle r = new Rectangle( );
		Rectangle t = new Rectangle( );
		Rectangle v = new Rectangle( Short.MAX_VALUE, Short.MAX_VALUE );
		// The view rectangle is Short.MAX_VALUE wide and high so the measured text is never
		// clipped. The 2-pixel text/icon gap applies only when there is text.
		SwingUtilities.layoutCompoundLabel(
			this, fm, getText( ), getIcon( ),
			getVerticalAlignment( ), getHorizontalAlignment( ),
			getVerticalTextPosition( ), getHorizontalTextPosition( ),
			v, r, t,
			( null == getText( ) ? 0 : 2 ) );
		Rectangle cr = r.union( t );
		cr.width += getInsets( ).left + getInsets( ).right;
		cr.height += getInsets( ).top + getInsets( ).bottom;
		
		// We need an extra pixel for underlining so we need
		// to even out the lines.
		cr.height += 1;
		// Width and height are both forced to odd values.
		if ( 0 == cr.width % 2 )
			++cr.width;
		if ( 0 == cr.height % 2 )
			++cr.height;
		fm = null;
		r = null;
		t = null;
		v = null;
		size = cr.getSize( );
		cr = null;
		return size;
	}
	
	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject( );
		// The UI is transient and must be reinstalled after deserialization.
		m_sui = new SubstitutionButtonUI( this );
		setUI( m_sui );
		m_mouseAdapter = new SubstitutionButtonMouseAdapter( this );
		addMouseListener( m_mouseAdapter );
	}
	
	/** Installs a fresh <code>SubstitutionButtonUI</code>.
	 */
	public void updateUI( )
	{
		// Swing also calls this from JButton's own constructor and on look-and-feel changes, which
		// keeps the underlined painter in place.
		m_sui = new SubstitutionButtonUI( this );
		setUI( m_sui );
	}
	
	/**
	 * <p>
	 * Paints the button as underlined text, filled while rolled over.
	 * </p>
	 */
	static class SubstitutionButtonUI extends BasicButtonUI {
		/** Cache outer for use in painting.
		 */
		private final SubstitutionButton substitutionButton;
		
		SubstitutionButtonUI( SubstitutionButton outer ) {
			substitutionButton = outer;
		}
	
		/** Paint for the pressed state.
		 * @param g The <code>Graphics</code> object to use.
		 * @param b The <code>AbstractButton</code> we're painting.
		 */
		protected void paintButtonPressed( Graphics g, AbstractButton b )
		{
			FontMetrics fm = g.getFontMetrics( );
			if ( b.isContentAreaFilled( ) ) {
				Dimension size = b.getSize( );
				g.setColor( b.getForeground( ) );
				// Fills in the foreground colour, then switches to the background colour, so the
				// text drawn next appears inverted.
				g.fillRect( 0, 0, size.width-1, size.height-1 );
				g.setColor( b.getBackground( ) );
			}
			fm = null;
			return;
		}
		
		/** Paint the text for the button.
		 * @param g The graphics context.
		 * @param c The component.
		 * @param textRect The rectangle for the text.
		 * @param text The text to paint.
		 */
		protected void paintText( Graphics g, JComponent c, Rectangle textRect, String text )
		{
			Dimension size = c.getSize( );
			AbstractButton b = ( AbstractButton ) c;
			ButtonModel model = b.getModel( );
			FontMetrics fm = g.getFontMetrics( );
			
			// If we're in rollover mode...
			if ( true == model.isRollover( ) ) {
				g.setColor( b.getForeground( ) );
				g.fillRect( 0, 0, size.width-1, size.height-1 );
				g.setColor( b.getBackground( ) );
			}
			
			// Keep it clean
			if ( true == model.isPressed( ) && true == model.isRollover( ) ) {
				g.setColor( b.getBackground( ) );
				g.draw3DRect( 0, 0, size.width-1, size.height-1, true );
			}
			else if ( false == model.isRollover( ) ) {
				g.setColor( b.getForeground( ) );
			}
			// else leave it up to the caller
			
			BasicGraphicsUtils.drawString(
				g, text, model.getMnemonic( ),
				textRect.x, textRect.y + fm.getAscent( ) + 1 );
			// The underline is drawn along the bottom edge of the text rectangle in the current
			// text colour.
			g.drawLine(
				textRect.x,
				textRect.y + textRect.height,
				textRect.x + textRect.width,
				textRect.y + textRect.height );
			fm = null;
			model = null;
		}
	} // end of class SubstitutionButtonUI
	
	/**
	 * Handle cursor changes as they enter & leave this button from
	 * over substitution text areas.
	 */
	static class SubstitutionButtonMouseAdapter extends MouseAdapter {
		/** Outer class for this mouse adapter.
		 */
		private final SubstitutionButton substitutionButton;
		
		/** Cursor we're replacing (before changing it), which might
		 * be different from the "default".
		 */
		Cursor m_previousCursor;
		
		/** Create.
		 * @param out The outer button for this adaptor.
		 */
		SubstitutionButtonMouseAdapter( SubstitutionButton out ) {
			substitutionButton = out;
			m_previousCursor = null;
		}
		
		/**
		 * @param event The incomming event.
		 */
		public void mouseEntered( MouseEvent event ) {
			// Only enabled buttons, those with a working callback, get the hand cursor.
			if ( true == substitutionButton.isEnabled( ) ) {
				m_previousCursor = substitutionButton.getCursor( );
				substitutionButton.setCursor( m_hand );
			}
		}

		/**
		 * @param event The incomming mouse event.
		 */
		public void mouseExited( MouseEvent event ) {
			// Restores the cursor only if mouseEntered saved one.
			if ( null != m_previousCursor && true == substitutionButton.isEnabled( ) ) {
				substitutionButton.setCursor( m_previousCursor );
			}
		}
		
	} // end of class SubstitutionButtonMouseAdapter
	
} // end of class SubstitutionButton
