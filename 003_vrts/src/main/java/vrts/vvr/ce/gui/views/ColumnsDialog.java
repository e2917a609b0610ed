/*
 * Shows a modal dialog that lists every column of the detailed monitor model as a checkbox row in
 * a one-column table, so the user can reorder, show or hide them. valueChanged keeps the first and
 * last selected rows in fields; the move, show and hide handlers read those fields. On OK, every
 * model column is removed from the monitor table, and the checked ones are re-added in the
 * dialog's row order. Each column's show flag and sequence number are then saved to user
 * preferences. The constructor builds the widgets, lays them out, fills the rows and only then
 * selects the first row.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.ui.VScrollPane;
import vrts.ob.gui.help.VRTSHelp;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.JComponentCellEditor;

/**
 * Dialog to choose which columns to appear in the main table
 */

public class ColumnsDialog extends JDialog implements ActionListener, ListSelectionListener {
	
	/**
	 * Read-only, word-wrapped instruction text shown above the table.
	 */
	private JTextArea m_topLabel;
	/**
	 * m_model is the same ColumnsTableModel instance that m_table was built with; it is fetched
	 * back from the table in the constructor.
	 */
	private ColumnsTable m_table;
	private ColumnsTableModel m_model;
	private VScrollPane m_scrollPane;
	
	// buttons
	private JButton m_moveUp, m_moveDown, m_show, m_hide, m_reset;
	/**
	 * Horizontal rule between the table area and the OK/Cancel/Help row.
	 */
	private JSeparator	m_sep;
	private JButton m_ok, m_cancel, m_help;
	
	// variables to hold the currently selected rows of the Table
	// alongside the first & last selected rows for convenience
	private int[] m_currentSelectedRows;
	/**
	 * The code treats every row from m_firstSelectedRow to m_lastSelectedRow as one contiguous
	 * block. valueChanged refreshes both from the current selection and leaves them unchanged when
	 * the selection becomes empty.
	 */
	private int m_firstSelectedRow;
	private int m_lastSelectedRow;
	
	/**
	 * m_detMonColumnNames maps a localized column name to its position in the monitor panel's
	 * m_tableColumnVect.
	 */
	private Hashtable m_detMonColumnNames, m_monColumnNames;
	
	/**
	 * Builds the widgets, lays them out, then fills the rows; AddRowsToTable packs, so the
	 * components must already be in the content pane.
	 */
	public ColumnsDialog( Frame frame ) {
		super(frame);

		// The title and every button label and mnemonic come from the shared resource lookup by
		// key.
		setTitle( VVRCommon.resource.getText("COLUMNS_ID") );
    	
    	setModal(true);
   		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    	
    	String str = VVRCommon.resource.getText("TOPLABEL_TEXT_ID");
   		// 5 rows by 25 columns sets the preferred size; word wrapping keeps the text inside that
   		// width.
   		m_topLabel = new JTextArea( str, 5, 25 );
    	m_topLabel.setLineWrap(true);
    	m_topLabel.setWrapStyleWord(true);
    	// With no highlighter, a text selection is never drawn, so the area behaves like a
    	// multi-line label.
    	m_topLabel.setHighlighter(null);
    	m_topLabel.setEditable(false);
    	// We will keep the selected text color the same as in inherited from parent and
    	// it'll never actually get visually selected since this text area is non-editable.
    	m_topLabel.setSelectedTextColor( m_topLabel.getForeground() );

    	m_table = new ColumnsTable( new ColumnsTableModel() );

		// The row height is taken from the table font's line height so each checkbox row fits its
		// text.
		FontMetrics fm = m_table.getFontMetrics( m_table.getFont() );
		int rowHeight = fm.getHeight();
		m_table.setRowHeight( rowHeight );
		
		//add a selection listener to m_table so that when rows are select we can decide which buttons to enable and which not to
		m_table.getSelectionModel().addListSelectionListener( this );

		// The cast holds because the table was constructed with a ColumnsTableModel just above.
		m_model = (ColumnsTableModel) m_table.getModel();
		m_scrollPane = new VScrollPane( m_table );
		// The single checkbox column needs no header, so the header view is removed.
		m_scrollPane.setColumnHeaderView( null );
    
    	m_moveUp = new JButton( VVRCommon.resource.getText("BUTTON_MOVE_UP_ID") );
    	m_moveUp.setMnemonic( VVRCommon.resource.getMnemonic("BUTTON_MOVE_UP_ID") );
    	m_moveUp.addActionListener( this );
    
    	m_moveDown = new JButton( VVRCommon.resource.getText("BUTTON_MOVE_DOWN_ID") );
    	m_moveDown.setMnemonic( VVRCommon.resource.getMnemonic("BUTTON_MOVE_DOWN_ID") );
    	m_moveDown.addActionListener( this );
    
    	m_show = new JButton( VVRCommon.resource.getText("BUTTON_SHOW_ID") );
    	m_show.setMnemonic( VVRCommon.resource.getMnemonic("BUTTON_SHOW_ID") );
    	m_show.addActionListener( this );
    
    	m_hide = new JButton( VVRCommon.resource.getText("BUTTON_HIDE_ID") );
    	m_hide.setMnemonic( VVRCommon.resource.getMnemonic("BUTTON_HIDE_ID") );
    	m_hide.addActionListener( this );
    
    	m_reset = new JButton( VVRCommon.resource.getText("BUTTON_RESET_ID") );
    	m_reset.setMnemonic( VVRCommon.resource.getMnemonic("BUTTON_RESET_ID") );
    	m_reset.addActionListener( this );
    	
    	m_sep = new JSeparator();
    	
    	m_ok = new JButton( VVRCommon.resource.getText("OK") );
    	m_ok.setMnemonic( VVRCommon.resource.getMnemonic("OK") );
    	m_ok.addActionListener( this );
    	
    	m_cancel = new JButton( VVRCommon.resource.getText("CANCEL") );
    	m_cancel.setMnemonic( VVRCommon.resource.getMnemonic("CANCEL") );
    	m_cancel.addActionListener( this );
    	
    	m_help = new JButton( VVRCommon.resource.getText("HELP") );
    	m_help.setMnemonic( VVRCommon.resource.getMnemonic("HELP") );
    	m_help.addActionListener( this );
    	// Tabbing out of Help returns focus to the table's scroll pane, closing the dialog's focus
    	// cycle.
    	m_help.setNextFocusableComponent( m_scrollPane );
    	
    	AddComponentsToDialog();
    	
    	// Rows are only filled when the main frame is in the detailed monitor view and its panel
    	// exists; otherwise the table stays empty.
    	AddRowsToTable();
    	
    	// resize the JScrollpane 
    	m_scrollPane.setPreferredSize( new Dimension( m_table.getMaxTableWidth(), 200) );

    	// select the first row in the JTable
    	m_table.setRowSelectionInterval( 0, 0 );
    	
    	// Selecting row 0 fires valueChanged, and these lines then set the range and the Show/Hide
    	// state explicitly: Show off and Hide on, whatever row 0's checkbox holds.
    	m_firstSelectedRow = 0;
    	m_lastSelectedRow = 0;
     	m_show.setEnabled(false);
     	m_hide.setEnabled(true);
    	
    	registerKeyboardActions();
    	
		// Pack to the preferred sizes, then lock the size so the fixed-height scroll pane and
		// wrapped label keep their layout.
		pack();
		setResizable(false);
	}

	/**
	 * Assigns indices 0 to 21, in this order, to the 22 localized column names.
	 * OnOkSetDetailedMonitorViewColumns uses the index to fetch a TableColumn from
	 * m_tableColumnVect, so this order has to line up with that vector. Two names that localize to
	 * the same text would share one key, and the later index would win.
	 */
	private void initialiseDetMonViewHashtable() {
		int ctr = 0;
		m_detMonColumnNames = new Hashtable();
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_RDS_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_PRIMARY_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_PRIMARY_STATE_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_SRLOG_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_SEC_SYS_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_SEC_SYS_HOST_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_MODE_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_STATUS_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_REPLICATION_STATUS_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_SRL_PROT_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_LAT_PROT_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_UPPER_THR_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_LOWER_THR_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_PACKETS_SENT_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_PACKETS_UNSENT_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_TIME_OUT_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_PACKET_SIZE_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_TDI_ERRORS_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_NO_MEM_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_PACKET_TIMEOUTS_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_NUMBER_RT_ID"), new Integer( ctr++ ));
		m_detMonColumnNames.put( VVRCommon.resource.getText("COL_AVG_RT_TIME_ID"), new Integer( ctr++ ));
	}

	/**
	 * Only the detailed monitor view is handled; the name table must be built before the rows,
	 * because OK relies on it.
	 */
	private void AddRowsToTable() {
		if( MainFrame.m_currentView == MainFrame.VIEW_DETAILED_MONITOR && MainFrame.m_detMonPanel != null ) {
			initialiseDetMonViewHashtable();
			AddDetailedMonitorViewColumns();
		}
	}

    /**
     * Works in two passes. The first pass makes one checkbox row per model column, checked when
     * the monitor table currently shows that column, and counts the checked rows. The second pass
     * reorders those rows into the monitor table's view order and appends the hidden ones.
     * Example: model columns A, B, C, with the view showing C then A. totVisible is 2, slot 0 gets
     * C, slot 1 gets A, and the unchecked B is appended, giving C, A, B.
     */
    private void AddDetailedMonitorViewColumns() {
		JCheckBox checkBox;
		Vector dataVector = new Vector();
		int totVisible = 0;
		// go through the columns in MainFrame.m_detMonPanel.m_detMonModel
		// and for each column check if it exists in DetMonPanel.m_detMonitorTable
		// If yes then set check - else unset check
		// If yes then increment totVisible
		int numCols = MainFrame.m_detMonPanel.m_detMonModel.getColumnCount();
		// Pass one: build a row in model order for each column.
		for( int i = 0; i < numCols; i++ ) {
			Vector dataRowVect = new Vector();	// temporary
			String colName = MainFrame.m_detMonPanel.m_detMonModel.getColumnName( i );
			TableColumn tc = null;
			try {
				// JTable.getColumn throws IllegalArgumentException when no column has that
				// identifier, so a hidden column ends up with tc still null.
				tc = DetMonPanel.m_detMonitorTable.getColumn( colName );
			}
			catch( Exception ex ) {
				ex.printStackTrace();
			}
			// The column is not in the monitor table, so its row starts unchecked and is not
			// counted as visible.
			if( null == tc ) {
				dataRowVect = new Vector();
				checkBox = new JCheckBox();
				checkBox.setSelected(false);
				checkBox.setText( colName );
				checkBox.setFocusPainted(false);
				checkBox.setForeground( m_table.getForeground() );
				checkBox.setBackground( m_table.getBackground() );
				// When the box is toggled in the table, it is repainted in selection colours. Show
				// and Hide are synced to its new state, and the row being edited becomes the
				// selection, so the Show/Hide handlers act on the row that was just clicked.
				checkBox.addItemListener( new ItemListener() {
					public void itemStateChanged(ItemEvent ie) {
						JCheckBox chbox = (JCheckBox)(ie.getSource());
						boolean selected = chbox.isSelected();
						chbox.setBackground( m_table.getSelectionBackground() );
						chbox.setForeground( m_table.getSelectionForeground() );
						chbox.setFocusPainted( false );
						if(selected){	m_show.setEnabled(false);	m_hide.setEnabled(true);	}
	     				else {			m_show.setEnabled(true);	m_hide.setEnabled(false);	}
						int editRow = m_table.getEditingRow();
						if( editRow != -1 )
							m_table.setRowSelectionInterval( editRow, editRow );
					}			
				});
				dataRowVect.add( checkBox );
			}
			else {
				// The column is currently shown, so its row starts checked.
				dataRowVect = new Vector();
				checkBox = new JCheckBox();
				checkBox.setSelected(true);
				checkBox.setText( colName );
				checkBox.setForeground( m_table.getForeground() );
				checkBox.setBackground( m_table.getBackground() );
				checkBox.addItemListener( new ItemListener() {
					public void itemStateChanged(ItemEvent ie) {
						JCheckBox chbox = (JCheckBox)(ie.getSource());
						boolean selected = chbox.isSelected();
						chbox.setBackground( m_table.getSelectionBackground() );
						chbox.setForeground( m_table.getSelectionForeground() );
						chbox.setFocusPainted( false );
						if(selected){	m_show.setEnabled(false);	m_hide.setEnabled(true);	}
     					else {			 m_show.setEnabled(true);	m_hide.setEnabled(false);	}
						int editRow = m_table.getEditingRow();
						if( editRow != -1 )
							m_table.setRowSelectionInterval( editRow, editRow );
					}			
				});
				dataRowVect.add( checkBox );
				// totVisible sizes the slots for visible rows in the second pass.
				totVisible++;
			}
			dataVector.add( dataRowVect );
		}
		
		Vector newDataVector = new Vector();	// temporary
		Vector invisibleColumns = new Vector();	// temporary
		// Pre-size to the visible count so setElementAt can place each visible row directly at its
		// view index.
		newDataVector.setSize( totVisible );
		
		// go through the columns in DetMonPanel.m_detMonitorTable
		for( int i = 0; i < numCols; i++ ) {
			Vector dataRow = (Vector)dataVector.elementAt( i );// temporary
			// convertColumnIndexToView returns -1 for a model column that is not in the table's
			// column model.
			int colIndexInTable = DetMonPanel.m_detMonitorTable.convertColumnIndexToView( i );
			// skip those columns that are not there and add them to the end of the dataVector
			if ( colIndexInTable == -1 )
				invisibleColumns.add( dataRow );
			else
				newDataVector.setElementAt( dataRow, colIndexInTable );
		}
		
		// add invisible columns at the end of the dataVector
		newDataVector.addAll( invisibleColumns );
		
		// The single column's identifier; its header is not displayed, because the header view was
		// removed.
		Vector vect = new Vector();
		vect.add( VVRCommon.resource.getText( "COL_CHECKBOX_ID") );
		// Replaces the model's rows and columns in one step with the reordered rows.
		m_model.setDataVector( newDataVector, vect );
		
		// now resize the table columns properly
		m_table.setInitialColumnSizes();
		// Re-pack because the row count and column widths have just changed.
		pack();
    }
    
	/**
	 * Grid rows: 0 holds the instruction text across both columns, 1 the table and the button
	 * stack, 2 the separator, and 3 the OK/Cancel/Help bar. The text area sits in a scroll pane
	 * with no scrollbars and no border so it reads as plain text.
	 */
	private void AddComponentsToDialog() {
    	GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		
		getContentPane().setLayout( layout );
		gbc.fill = GridBagConstraints.BOTH;
		VScrollPane sp = new VScrollPane( m_topLabel );
		sp.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		sp.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_NEVER );
		sp.setBorder( null );
		
    	gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.insets = new Insets( 0, 10, 0, 10 );
		// The table's scroll pane sits in column 0 of the middle row, with the move/show/hide
		// buttons beside it.
		getContentPane().add( m_scrollPane, gbc );
    
    	gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.insets = new Insets( 0, 0, 0, 10 );
		getContentPane().add( createMoveButtonPanel(), gbc );
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.insets = new Insets( 10,10,10,20 );
		// Added after the middle row, but gridy 0 still places it on top; GridBagLayout positions
		// by constraints, not by add order.
		getContentPane().add( sp, gbc );
		
    	gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.insets = new Insets( 10, 10, 10, 20 );
		// gridheight is still 1 from the earlier constraints, which are reused.
		getContentPane().add( m_sep, gbc );
    
    	gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.insets = new Insets( 0, 10, 5, 20 );
		getContentPane().add(createOkCancelButtonPanel(), gbc);
		
    	// Asks for initial focus to go to the table, so the Enter and Escape bindings below apply
    	// straight away.
    	m_table.requestDefaultFocus();
	}
	
	/**
	 * Escape closes without applying; Enter applies and then closes. Both are bound only while the
	 * table or the text area has focus, and both fire on key release because of the true flag.
	 */
	private void registerKeyboardActions() {
		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				dispose();
			}
		};
		
		ActionListener okListener = new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				OnOk();
				dispose();
			}
		};
		
        
		m_table.registerKeyboardAction( cancelListener, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ), JComponent.WHEN_FOCUSED );
		m_topLabel.registerKeyboardAction( cancelListener, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ), JComponent.WHEN_FOCUSED );
		m_topLabel.registerKeyboardAction( okListener, KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ), JComponent.WHEN_FOCUSED );
		m_table.registerKeyboardAction( okListener, KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ), JComponent.WHEN_FOCUSED );
	}
	
	/**
	 * A right-aligned bar holding OK, Cancel and Help in that order.
	 */
	private JPanel createOkCancelButtonPanel() {
		JPanel sp = new JPanel();
    	sp.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
		sp.add( m_ok );
		sp.add( m_cancel );
		sp.add( m_help );
		return sp;
	}
	
    /**
     * A gridwidth of REMAINDER ends the row after each button, so the five buttons stack
     * vertically in add order.
     */
    private JPanel createMoveButtonPanel() {
    	JPanel bp = new JPanel();
    	GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		bp.setLayout( layout );
		// BOTH is a static constant read through the instance; each button stretches to the widest
		// one.
		gbc.fill = gbc.BOTH;
		gbc.insets = new Insets( 5,10,5,10 );
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		bp.add( m_moveUp, gbc );
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		bp.add( m_moveDown, gbc );
		
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		bp.add( m_show, gbc );

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		bp.add( m_hide, gbc );

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		bp.add( m_reset, gbc );

		return bp;
	}
    
    /**
     * Dispatches on which button fired. OK applies the changes before disposing, and Cancel
     * disposes without touching the monitor table or the preferences.
     */
    public void actionPerformed(ActionEvent evt) {
    	if ( evt.getSource().equals( m_ok ) ) {
    		OnOk();
			setVisible(false);
			dispose();
    	}
    	
    	else if ( evt.getSource().equals( m_cancel )) {
			setVisible(false);
			dispose();
    	}
    	
    	else if ( evt.getSource().equals( m_help ) ) {
			// Opens help topic "430" with this dialog as the owner.
			VRTSHelp.showDocument( "430", this );
		}
		
		else if (evt.getSource().equals( m_moveUp )) {
			moveUp();
		}
		
		else if (evt.getSource().equals( m_moveDown )) {
			moveDown();
		}
		
		else if( evt.getSource().equals( m_show) ) {
			selectColumn();
		}
		
		else if( evt.getSource().equals( m_hide ) ) {
			deselectColumn();
		}

		else if( evt.getSource().equals( m_reset ) && 
			MainFrame.m_currentView == MainFrame.VIEW_DETAILED_MONITOR && MainFrame.m_detMonPanel != null ) {
			// Reset only acts in the detailed monitor view with a panel present; in any other case
			// the click does nothing.
			setDefaultDetailedMonitorViewColumns();
		}
    }
    
    /**
     * Applies changes only in the detailed monitor view; otherwise OK just closes.
     */
    private void OnOk() {
       	if( MainFrame.m_currentView == MainFrame.VIEW_DETAILED_MONITOR && MainFrame.m_detMonPanel != null ) {
			OnOkSetDetailedMonitorViewColumns();
		}
    }
    
    /**
     * Removes every model column the monitor table currently holds, then re-adds the checked ones
     * in dialog row order, so the monitor's column order becomes the dialog's order. Example: if
     * row 0 is "X" and checked, X is added first and the preferences get X.show = true and
     * X.sequenceNumber = 0. Unchecked rows are saved with show = false but are not added.
     */
    private void OnOkSetDetailedMonitorViewColumns() {
		VHashMap prefs = VPreferences.getUserPreferences( VVRCommon.appname, VVRCommon.componentname );
		
    	int numCols = MainFrame.m_detMonPanel.m_detMonModel.getColumnCount();
		for( int i = 0; i < numCols; i++ ) {
			String colName = MainFrame.m_detMonPanel.m_detMonModel.getColumnName( i );
			TableColumn tc = null;
			try {
				// A column that is already hidden makes getColumn throw; the exception is printed
				// and that column is skipped.
				tc = DetMonPanel.m_detMonitorTable.getColumn( colName );
			}
			catch( Exception ex ) {
				ex.printStackTrace();
			}
			if( tc != null )
				DetMonPanel.m_detMonitorTable.removeColumn( tc );
		}
		
		// The loop reads one dialog row per model column, so the dialog must hold exactly as many
		// rows as the model has columns.
		int numRows = numCols;
		for( int i = 0; i < numRows; i++ ) {
			JCheckBox chk = (JCheckBox) m_model.getValueAt( i, 0 );
			Boolean show = new Boolean( chk.isSelected() );
			String colName = chk.getText();
			if( show.booleanValue() ) {
				// The checkbox text is the localized column name, which is mapped back to the
				// index into m_tableColumnVect.
				Integer integ = (Integer) m_detMonColumnNames.get( colName );
				TableColumn tc = (TableColumn) MainFrame.m_detMonPanel.m_tableColumnVect.elementAt( integ.intValue() );
				DetMonPanel.m_detMonitorTable.addColumn( tc );
			}
			// Every row is recorded, whether shown or not, together with its position in the
			// dialog.
			prefs.put( colName + ".show", show );
			prefs.put( colName + ".sequenceNumber", new Integer( i ) );
		}
		try {
			// A failed save is only printed; the monitor table keeps the new layout regardless.
			prefs.save();
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds all 22 rows in the fixed default order with every column checked. Each entry vector
	 * holds the name, a TRUE show flag and a width of 75. This method reads only the name and the
	 * flag. Nothing is applied to the monitor table until OK.
	 */
	private void setDefaultDetailedMonitorViewColumns() {
		Hashtable tbl = new Hashtable();
		Vector vect = null;	// temporary
		int sequenceNumber = 0;
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_RDS_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_PRIMARY_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_PRIMARY_STATE_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_SRLOG_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_SEC_SYS_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_SEC_SYS_HOST_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_MODE_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_STATUS_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_REPLICATION_STATUS_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_SRL_PROT_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_LAT_PROT_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_UPPER_THR_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_LOWER_THR_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_PACKETS_SENT_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_PACKETS_UNSENT_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_TIME_OUT_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_PACKET_SIZE_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_TDI_ERRORS_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_NO_MEM_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_PACKET_TIMEOUTS_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_NUMBER_RT_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		vect = new Vector(); vect.add( VVRCommon.resource.getText("COL_AVG_RT_TIME_ID") ); vect.add( Boolean.TRUE ); vect.add( new Integer(75) );
		tbl.put( new Integer( sequenceNumber++ ), vect );
		
		// OK now tbl contains data for all rows in default sequence
		m_table.clearSelection();
		// stop editing of table 
		JComponentCellEditor celleditor = (JComponentCellEditor)m_table.getColumnModel().getColumn(0).getCellEditor();
    	celleditor.stopCellEditing();
    	// clear the table
		m_model.getDataVector().removeAllElements();
		// The keys run from 0 to tbl.size() - 1 (0 to 21), so every get finds an entry and the
		// default order is kept.
		for( int i = 0; i < tbl.size(); i++ ) {
			Vector vec = (Vector) tbl.get( new Integer(i) );
			String colName = (String) vec.elementAt( 0 );
			Boolean show = (Boolean) vec.elementAt( 1 );
			Vector dataRowVect = new Vector();	// temporary
			JCheckBox checkBox = new JCheckBox();
			checkBox.setSelected( show.booleanValue() );
			checkBox.setText( colName );
			checkBox.setFocusPainted(false);
			checkBox.setForeground( m_table.getForeground() );
			checkBox.setBackground( m_table.getBackground() );
			// Same toggle behaviour as the listeners built in AddDetailedMonitorViewColumns,
			// except that focus painting is not reset here.
			checkBox.addItemListener( new ItemListener() {
				public void itemStateChanged(ItemEvent ie) {
					JCheckBox chbox = (JCheckBox)(ie.getSource());
					boolean selected = chbox.isSelected();
					chbox.setBackground( m_table.getSelectionBackground() );
					chbox.setForeground( m_table.getSelectionForeground() );
					if(selected){	m_show.setEnabled(false);	m_hide.setEnabled(true);	}
					else {			m_show.setEnabled(true);	m_hide.setEnabled(false);	}
					int editRow = m_table.getEditingRow();
					if( editRow != -1 )
						m_table.setRowSelectionInterval( editRow, editRow );
				}			
			});
			dataRowVect.add( checkBox );
			m_model.addRow( dataRowVect );
		}
		// Reselecting row 0 fires valueChanged, which resets the range fields and the button
		// states for the new rows.
		m_table.setRowSelectionInterval( 0, 0 ); 
		m_table.requestFocus();
	}

	/**
	 * Move Up is disabled by valueChanged whenever the block starts at row 0, so
	 * m_firstSelectedRow - 1 is at least 0 here.
	 */
	private void moveUp() {

		// stop editing of table 
		JComponentCellEditor celleditor = (JComponentCellEditor)m_table.getColumnModel().getColumn(0).getCellEditor();
    	// Any open checkbox edit is committed before rows shift, so the editor's state is not
    	// applied to the wrong row.
    	celleditor.stopCellEditing();

    	// now move the selected rows up
		m_model.moveRow( m_firstSelectedRow, m_lastSelectedRow, m_firstSelectedRow - 1 );
		//preserve the selection
		m_table.setRowSelectionInterval( m_firstSelectedRow -1, m_lastSelectedRow -1 );
	}
    
	/**
	 * Move Down is disabled by valueChanged when the block ends at the last row, so
	 * m_lastSelectedRow + 1 stays inside the table.
	 */
	private void moveDown() {

		// stop editing of table 
		JComponentCellEditor celleditor = (JComponentCellEditor)m_table.getColumnModel().getColumn(0).getCellEditor();
    	celleditor.stopCellEditing();

		m_model.moveRow( m_firstSelectedRow, m_lastSelectedRow, m_lastSelectedRow + 1);
		// The selection is shifted down one row along with the block.
		m_table.setRowSelectionInterval( m_firstSelectedRow +1, m_lastSelectedRow +1);
	}
	
	/**
	 * Checks every box in the selected block. The repaint is needed because setting a checkbox
	 * held in the model fires no table model event.
	 */
	private void selectColumn() {
		//mark a particular check box as selected
		for( int i = m_firstSelectedRow; i <= m_lastSelectedRow; i++ ){
			((JCheckBox)m_table.getValueAt( i, 0 )).setSelected( true );
			//make sure after the selection is still the same
			m_table.setRowSelectionInterval( m_firstSelectedRow, m_lastSelectedRow );
			m_table.repaint();
		}
	}
	
	/**
	 * Unchecks every box in the selected block; the selection is reapplied and the table
	 * repainted, just as in selectColumn.
	 */
	private void deselectColumn() {
		//mark a particular check box as deselected
		for( int i = m_firstSelectedRow; i <= m_lastSelectedRow; i++ ){
			((JCheckBox)m_model.getValueAt( i, 0 )).setSelected( false );
			//make sure after the selection is still the same
			m_table.setRowSelectionInterval( m_firstSelectedRow, m_lastSelectedRow );
			m_table.repaint();
		}
	}
	
	/**
	 * Caches the selection and derives the first and last rows, then sets the move buttons from
	 * where the block sits. Example: with 22 rows and rows 0 to 21 selected, Move Up is off,
	 * because the first row is 0, and Move Down is off, because the last row is 21. Show and Hide
	 * follow only the first selected row's checkbox. An empty selection changes nothing.
	 */
	public void valueChanged( ListSelectionEvent e ) {
		m_currentSelectedRows = m_table.getSelectedRows();
		
		if( m_currentSelectedRows.length > 0 ) {
			// get the first & last selected Rows for convenience
			m_firstSelectedRow = m_currentSelectedRows[ 0 ];
			m_lastSelectedRow = m_currentSelectedRows[ m_currentSelectedRows.length - 1 ];
		
			// adjust the move up / move down button appropriately
			// if first selected row is at position 0
			if( m_firstSelectedRow == 0 ) {
				// When the block starts at row 0, Move Down stays enabled only if the block does
				// not also reach the last row.
				m_moveDown.setEnabled( m_lastSelectedRow != m_table.getRowCount() - 1 );
				m_moveUp.setEnabled( false );
			}
			// other wise if the last row is the last row of the Table
			else if( m_lastSelectedRow == m_table.getRowCount() - 1 ) {
				m_moveUp.setEnabled( true );
				m_moveDown.setEnabled( false );
			}
			// neither first nor last rows involved - enable both move up & down 
			else {
				m_moveUp.setEnabled( true );
				m_moveDown.setEnabled( true );
			}
		
     		// adjust the show / hide button appropriately
     		if( ((JCheckBox)m_table.getValueAt( m_firstSelectedRow, 0 )).isSelected() ) {
     			m_show.setEnabled( false );
     			m_hide.setEnabled( true );
     		}
     		else {
     			m_show.setEnabled( true );
     			m_hide.setEnabled( false );
     		}
			 	
			// Scrolls the table so that the first selected row, including its cell spacing, is
			// visible after a move or a keyboard selection.
			Rectangle cellRect = m_table.getCellRect( m_firstSelectedRow, 0, true);
			m_table.scrollRectToVisible( cellRect );
		}
		else
			return;
	}
}
