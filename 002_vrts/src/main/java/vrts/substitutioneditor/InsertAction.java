package vrts.substitutioneditor;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * <p>
 * Presents the list of <code>substitutions</code> in a dialogue 
 * in order to accept user selections.
 * </p>
 */
public final class InsertAction extends AbstractAction
{
	/**
	 * SubstitutionEditor that this class reponds to.
	 */
	private final SubstitutionEditor	m_parent;
	
	/**
	 * Array of substitutions supplied by user.
	 */
	private final Object[ ]		m_substitutions;
	
	/**
	 * Title of insert substitution dialog. 
	 */
	private String 			m_dialogTitle;

	/**
	 * Descriptive text for insert substitution dialog.
	 */
	private String			m_descLabel;
	
	private substitutionInsertDialog editDialog;
	
	/**
	 * Contains selected item(s) by user and returned by dialog 
	 */
	private Object[] selections;

	/**
	 * List component for the substitution list
	 */
	private JList subList;

    /**
	 * Constructs insert substitution action.
	 * 
	 * @param parent SubstitutionEditor this action responds to.
	 * @param subs Array of substitutions desired for display.
	 */
	public InsertAction( SubstitutionEditor parent, Object[ ] subs )
	{
		super( Resources.getString( "INSERT" ),
		       Resources.getInsertIcon( ) );
		m_parent = parent;
		m_substitutions = subs;
		m_dialogTitle = Resources.getString( "INSERT_DIALOG_TITLE" );
		m_descLabel = Resources.getString( "INSERT_DIALOG_MESSAGE" );
		// The dialog is built once per action and reused; showInsertDialog rebuilds its content on
		// every show.
		editDialog = new substitutionInsertDialog(this);
		editDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		editDialog.setTitle(m_dialogTitle);
		// Modal, so setVisible(true) in showInsertDialog blocks until a button or close hides the
		// dialog, and only then is selections read.
		editDialog.setModal(true);
		editDialog.setVisible(false);
	}
	
	/**
	 * Constructs insert substitution action.
	 * 
	 * @param parent SubstitutionEditor this action responds to.
	 * @param subs Array of substitutions desired for display.
	 * @param title Title of insert substitution dialog.
	 * @param descLabel Wording of descriptive label for insert substitution dialog.
	 */
	public InsertAction( SubstitutionEditor parent, Object[ ] subs, 
		String title, String descLabel )
	{
		// Defaults are set first, and only non-null arguments replace them.
		this( parent, subs );
		if( null != title )
			m_dialogTitle = title;
		if( null != descLabel )
			m_descLabel = descLabel;
	}
	
	/**
	 * Sets the dialog title.
	 */
	public void setDialogTitle(String title) {
	    this.m_dialogTitle = title;
	}
	
	/**
	 * Sets the label above list.
	 */
	public void setDescriptionLabel(String descLabel) {
		// Read on every show, so a new label appears the next time the dialog opens.
		this.m_descLabel = descLabel;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		// Null after cancel, close or ESC; an empty array when Insert is pressed with nothing
		// selected.
		Object[ ] values = showInsertDialog();
		if ( null != values ) {
			for ( int i = 0; i < values.length; i++ ) {
				// Every selected element must be a Substitution, or the cast throws. Each insert
				// lands at the caret, so the items keep the list's order.
				m_parent.doInsert( ( Substitution ) values[ i ] );
			}
		}
	}
	
	/**
	 * Show dialog the allows user to insert a substitution.
	 */
	private Object[ ] showInsertDialog( )
	{
		Container pane = editDialog.getContentPane();
		// Clears the previous show's components so they do not stack up in the reused dialog.
		pane.removeAll();
		editDialog.setTitle(m_dialogTitle);
		// Closing the dialog without a choice must not reuse an earlier selection
		selections = null;
		// A new list each time, so no selection carries over from an earlier show.
		subList = new JList( m_substitutions );
		
		JLabel descLabel = new JLabel(m_descLabel);
		
		JButton insertSubBtn = new 
			JButton( Resources.getString("INSERT") );
		insertSubBtn.setMnemonic( 
				Resources.getMnemonic("INSERT_MNEM") );
		insertSubBtn.setToolTipText( 
				Resources.getString("INSERT_TT") );

		JButton cancelBtn = new 
			JButton( Resources.getString("CANCEL") );
		cancelBtn.setMnemonic( 
				Resources.getMnemonic("CANCEL_MNEM") );
		cancelBtn.setToolTipText(
				Resources.getString("CANCEL_TT") );
		
		pane.setLayout( new GridBagLayout( ) );
		
		// GridLayout gives all four cells equal width, so the struts pad the two buttons evenly.
		JPanel p = new JPanel( new GridLayout(1,4) );
		p.add( Box.createHorizontalStrut(20) );
		p.add( insertSubBtn );
		p.add( cancelBtn );
		p.add( Box.createHorizontalStrut(20) );
		
		pane.add( descLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
			new Insets(5, 5, 5, 0), 0, 0) );
		// Only the list has nonzero weights, so it takes all extra space when the dialog is
		// resized.
		pane.add( new JScrollPane(subList), new GridBagConstraints(0, 1, 1, 1, 1.0,
			1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
			new Insets(5, 5, 5, 5), 0, 0) );
		pane.add( p, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
			GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0) );
			
		insertSubBtn.addActionListener(
				new ActionListener( ) {
					public void actionPerformed( ActionEvent event )
					{
						selections = subList.getSelectedValues();
						editDialog.setVisible(false);
					}
				} );
		cancelBtn.addActionListener(
				new ActionListener( ) {
					public void actionPerformed( ActionEvent event )
					{
						selections = null;
						editDialog.setVisible(false);
					}
				} );

		editDialog.pack();
		editDialog.setLocationRelativeTo(m_parent);
		editDialog.setVisible(true);
		return selections;
	}

	/**
	 * Inner class that allows for immediate disposal of
	 * editDialog on ESC key press.
	 */
	static class substitutionInsertDialog extends JDialog {
		/** Outer InsertAction class.
		 */
		private final InsertAction insertAction;
		
		public substitutionInsertDialog( InsertAction parent ) {
			insertAction = parent;
			// Fires only while the dialog itself has keyboard focus.
			addKeyListener(new KeyAdapter( ) {
				public void keyPressed( KeyEvent event ) {
					if( KeyEvent.VK_ESCAPE == event.getKeyCode( ) ) {
						// Leaves selections null, so the caller inserts nothing.
						dispose( ) ;
					}
				}
			} );
		}
				
		public void dispose() {
			// Drops the highlight on the list of the current show.
			insertAction.subList.clearSelection();
			super.dispose();
		}
	}

} // end of class InsertAction
