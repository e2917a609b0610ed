/*
 * Wizard page that collects replication settings for each selected secondary host in a grid of six
 * setting rows by one column per secondary, where every cell holds a live Swing component. Both
 * tables share one model: the settings table shows only the secondary columns, and a second table
 * trimmed to the label column serves as the scroll pane's row header. addDataInTable keeps the
 * columns in step with the shared static WizardAdapter.selSecList, building all rows the first
 * time and later adding, removing and reordering columns. actOnNext validates each column, turns
 * it into strings stored in WizardAdapter.repSettingsList, and routes to the start-replication or
 * summary page. Keyboard handlers make Tab and Shift+Tab walk both tables as one grid.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.SystemProperties;
import vrts.ob.gui.widgets.wizard.ControlBar;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.JComponentCellEditor;
import vrts.vvr.ce.gui.widgets.SizedTextField;
import vrts.vvr.ce.gui.widgets.VVRTable;
import vrts.vvr.ce.gui.widgets.VVRTableModel;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;

public class RepSetPage extends DefaultWizardPage {

	/**
	 * Returned from actOnNext when validation fails, so the wizard stays on this page.
	 */
	public static final String PAGE_ID = "REPSETPAGE";
	/**
	 * Wizard kind, read from the parent at construction. It is compared with
	 * WizardAdapter.RDSCREATEWIZARD and ADDSECWIZARD to pick help topics, combo contents and the
	 * next page.
	 */
	private int currentWizard;

	/**
	 * Single model shared by both tables. Column 0 holds the property labels and each further
	 * column holds one secondary. The six rows come in fixed order: replication mode, SRL
	 * protection, latency protection, high mark, low mark, packet size.
	 */
	private VVRTableModel m_model;
	/**
	 * Settings grid whose view drops the label column, so view column i is the i-th entry of
	 * WizardAdapter.selSecList once reorderColumns has run.
	 */
	private VVRTable m_table;
	/**
	 * Row header table on the same model, trimmed to the label column only. It sits in the scroll
	 * pane's row header, so the labels stay in place while the grid scrolls sideways.
	 */
	JTable m_tempTable;
	private VScrollPane scrollPane1;
	/**
	 * Node handed in by the wizard. It is wrapped as a CERDSObject to find the primary when
	 * deciding whether DCM is offered and where actOnNext routes.
	 */
	private IData currentNode;

	/**
	 * The panel must be built before the key bindings are registered, because pageLayout creates
	 * the two tables the listeners refer to.
	 */
	public RepSetPage(Wizard parent, String id, String pageName, IData node) {
		super(parent, id, pageName);

		currentNode = node;

		// m_parentHandle must be a WizardAdapter here, or the cast throws.
		currentWizard = ((WizardAdapter) m_parentHandle).getCurrentWizard();
		setTitle(VVRCommon.resource.getText("REPSETPAGE_TITLE"));
		// set the sub title for the page
		setDescription(VVRCommon.resource.getText("REPSETPAGE_DESC"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);

		JPanel pnl = pageLayout();

		// set the panel that is to be shown as UI in this page
		setUIPanel(pnl);
		
		// Enter, Tab and Shift+Tab navigation between the header
		// table and the settings table.
		registerKeyboardActions();
	}

	/**
	 * Binds keys on both tables so focus walks a single grid: a header row, then that row's
	 * secondary cells from left to right, then the next header row. Each handler moves focus and
	 * selection by hand.
	 */
	private void registerKeyboardActions() {

		final ActionListener enterListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Enter is bound on key release (third argument true) and calls the wizard's
				// doClick from either table.
				m_parentHandle.doClick();
			}
		};

		final ActionListener tempTableTabListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				int row = m_tempTable.getSelectedRow();
				// With no selected header row there is no row to carry across, so Tab does
				// nothing.
				if (row == -1)
					return;

				m_tempTable.clearSelection();
				m_table.requestFocus();
				// With no secondary columns only focus moves, because selecting column 0 of an
				// empty column set would make setColumnSelectionInterval throw.
				if (m_table.getColumnCount() > 0) {
					m_table.setRowSelectionInterval(row, row);
					m_table.setColumnSelectionInterval(0, 0);
				}
			}
		};

		final ActionListener tableTabListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				int row = m_table.getSelectedRow();
				int column = m_table.getSelectedColumn();
				// Tab with no cell selected is treated as coming from the top-left cell.
				if ((row == -1))
					row = 0;

				if ((column == -1))
					column = 0;

				// accept any 'dangling' changes
				TableColumn selTableColumn = m_table.getColumnModel()
						.getColumn(column);
				// Stopping the cell editor first commits whatever was typed or picked in the
				// current cell before the selection moves away. The cast expects the
				// JComponentCellEditor installed by setColumnRenderers or addColumnsToTables.
				JComponentCellEditor selCellEditor = (JComponentCellEditor) selTableColumn
						.getCellEditor();
				selCellEditor.stopCellEditing();

				// Example with three secondaries: from row 2, column 1, Tab selects column 2. From
				// column 2, the last one, focus goes to header row 3. From the last row it wraps
				// to header row 0.
				if (column < (m_table.getColumnCount() - 1)) {
					m_table.setRowSelectionInterval(row, row);
					m_table.setColumnSelectionInterval(column + 1, column + 1);
				}
				else {
					m_tempTable.requestFocus();
					m_table.clearSelection();

					if (row < (m_table.getRowCount() - 1))
						m_tempTable.setRowSelectionInterval(row + 1, row + 1);
					else
						m_tempTable.setRowSelectionInterval(0, 0);
				}
			}
		};

		// Gaining focus with no header row selected selects the header's first row, so the
		// header's Tab handlers have a selected row to start from.
		FocusAdapter focusadapter = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				if (m_tempTable.getSelectedRow() != -1)
					return;
				m_tempTable.setRowSelectionInterval(0, 0);
				m_tempTable.setColumnSelectionInterval(0, 0);
			}
		};
		m_tempTable.addFocusListener(focusadapter);

		ActionListener prevButtonListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Bug.log(this, "%%%%%%%%%% in prev");
				m_tempTable.clearSelection();
				m_table.clearSelection();
				m_parentHandle.getControlBar().getPreviousButton()
						.requestFocus();
			}
		};

		ControlBar cb = m_parentHandle.getControlBar();
		// Sets the wizard's Previous button as the component that follows the header table in
		// focus order.
		m_tempTable.setNextFocusableComponent(cb.getPreviousButton());

		ActionListener tempTableBackListener = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				int row = m_tempTable.getSelectedRow();
				if (row == -1)
					return;
				int rowSize = m_table.getRowCount();

				int colSize = m_table.getColumnCount();
				m_table.requestFocus();
				m_tempTable.clearSelection();
				// From header row 0 the wrap goes to the last cell of the last row. Example with
				// six rows and two secondaries: header row 0 selects cell (5, 1), and header row 3
				// selects cell (2, 1).
				if (row == 0) {
					m_table.setRowSelectionInterval(rowSize - 1, rowSize - 1);
					m_table.setColumnSelectionInterval(colSize - 1, colSize - 1);
				}
				else {
					m_table.setRowSelectionInterval(row - 1, row - 1);
					m_table.setColumnSelectionInterval(colSize - 1, colSize - 1);
				}
			}
		};

		ActionListener tableBackListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				int row = m_table.getSelectedRow();

				int column = m_table.getSelectedColumn();

				// Shift+Tab without a selected cell is ignored.
				if ((row == -1) || (column == -1))
					return;

				// Moves one cell left. From column 0 it returns to the header label of the same
				// row.
				if (column > 0) {
					m_table.setColumnSelectionInterval(column - 1, column - 1);
				}
				else {
					m_tempTable.requestFocus();
					m_table.clearSelection();
					m_tempTable.setRowSelectionInterval(row, row);
					m_tempTable.setColumnSelectionInterval(0, 0);
				}
			}
		};

		m_tempTable.registerKeyboardAction(enterListener, KeyStroke
				.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				JComponent.WHEN_FOCUSED);
		m_table.registerKeyboardAction(enterListener, KeyStroke.getKeyStroke(
				KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_FOCUSED);
		// Plain Tab and Shift+Tab act on key press (false), while Enter acts on release.
		m_tempTable.registerKeyboardAction(tempTableTabListener, KeyStroke
				.getKeyStroke(KeyEvent.VK_TAB, 0, false),
				JComponent.WHEN_FOCUSED);
		m_table.registerKeyboardAction(tableTabListener, KeyStroke
				.getKeyStroke(KeyEvent.VK_TAB, 0, false), JComponent.WHEN_FOCUSED);
		// Ctrl+Tab is bound WHEN_IN_FOCUSED_WINDOW, so it fires from any component in the window.
		// It clears both selections and moves focus to Previous.
		m_tempTable.registerKeyboardAction(prevButtonListener, KeyStroke
				.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_MASK, false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		m_tempTable.registerKeyboardAction(tempTableBackListener, KeyStroke
				.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK, false),
				JComponent.WHEN_FOCUSED);
		m_table.registerKeyboardAction(tableBackListener, KeyStroke
				.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK, false),
				JComponent.WHEN_FOCUSED);

	}

	/**
	 * Removes the seven bindings added in registerKeyboardActions. Each KeyStroke here must match
	 * the registered one, modifiers and release flag included, for its binding to be found.
	 */
	protected void finalize() {
		m_tempTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
				KeyEvent.VK_ENTER, 0, true));
		m_table.unregisterKeyboardAction(KeyStroke.getKeyStroke(
				KeyEvent.VK_ENTER, 0, true));
		m_tempTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
				KeyEvent.VK_TAB, 0, false));
		m_table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
				0, false));
		m_tempTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
				KeyEvent.VK_TAB, KeyEvent.CTRL_MASK, false));
		m_tempTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(
				KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK, false));
		m_table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
				KeyEvent.SHIFT_MASK, false));

	}

	/**
	 * Picks the help topic by wizard kind. Any other wizard kind shows no help.
	 */
	public void actOnHelp() {
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD)
			VRTSHelp.showDocument("406", m_parentHandle);
		if (currentWizard == WizardAdapter.ADDSECWIZARD)
			VRTSHelp.showDocument("504", m_parentHandle);
    }

	/**
	 * Each time the page is shown, keyboard focus starts on the Next button rather than in the
	 * grid. The method always reports true.
	 */
	public boolean showing() {
		super.showing();
		ControlBar cb = m_parentHandle.getControlBar();
		cb.getNextButton().requestFocus();
		return true;
	}

	/**
	 * Converts each secondary's column into six strings, stores them in
	 * WizardAdapter.repSettingsList in the order of WizardAdapter.selSecList, then prepares and
	 * names the next page.
	 */
	public String actOnNext() {
		// log/latency protection values, by combo index
        String[] logValues = {
            "off", "override", "fail", "dcm"
        };
		// replication mode values, by combo index
        String[] temp = {
            "override", "fail", "off"
        };

		// Cleared first so a revisit rebuilds the list instead of appending to it. If validation
		// fails midway, the list stays partly filled until the next attempt clears it again.
		WizardAdapter.repSettingsList.clear();

		// one column per selected secondary
		for (int secondary_host = 0; secondary_host < WizardAdapter.selSecList
				.size(); secondary_host++) {
		    Vector repset_col_values = new Vector();
			for (int index = 0; index < m_model.getRowCount(); index++) {

				// The exact class-name match means only plain JComboBox cells are read as choices.
				// The SizedTextField cells of rows 3 and 4 go through validation and are read as
				// text.
				if (m_table
						.getValueAt(index, secondary_host)
						.getClass()
						.getName()
						.equals("javax.swing.JComboBox")) {
				    JComboBox tempCombo = (JComboBox)m_table.getValueAt(index,secondary_host);

					// the packet size row keeps the selected value itself
					if (index == 5) {
						repset_col_values.add(tempCombo.getSelectedItem().toString());
					}
					else {
						// Rows 0 to 2 store a keyword picked by selected index, not the localized
						// label. Example: replication mode index 2 gives "off", SRL protection
						// index 3 gives "dcm", and latency index 1 gives "override".
						int srlValue = tempCombo.getSelectedIndex();
						if (index == 0) {

							repset_col_values.add(temp[srlValue]);
						}
						else {
							repset_col_values.add(logValues[srlValue]);
						}
					}
				}
				else {
					// validateTextFields adds one to its column argument, so secondary_host - 1
					// addresses this same view column. A false result keeps the wizard on this
					// page.
					boolean valid = validateTextFields(index,
							secondary_host - 1);
					if (!valid)
						return PAGE_ID;
					else {
					    repset_col_values.add(((JTextField)m_table.getValueAt(index, secondary_host))
								.getText());
					}
				}// else

			} // inner for for listing a column

			// Each vector holds six strings in row order.
			WizardAdapter.repSettingsList.add(repset_col_values);

		} // outer for for looping over columns

		try {
			// The create wizard routes by WizardAdapter.passThro. Other wizards route by whether
			// the RDS primary is pass-through, and no primary leads to the summary. Before
			// returning, the target page is refreshed and StartRepPage.startRepAdded records
			// whether the start-replication page is in the path.
			if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
				if (WizardAdapter.passThro) {
					((SumPage) m_parentHandle.getPage("SUMPAGE")).summary();
					StartRepPage.startRepAdded = false;
					return "SUMPAGE";
				}
				else {
					((StartRepPage) m_parentHandle.getPage("STARTREPPAGE"))
					.addDataInTable();
					StartRepPage.startRepAdded = true;
					return "STARTREPPAGE";
				}
			}
			else {
				CERDSObject cerds = new CERDSObject(currentNode);
				IData vg = cerds.getPrimary();

				if (vg != null) {
					CERVGObject cervg = new CERVGObject(vg);
					if (cervg.isPassThru() == true) {
						((SumPage) m_parentHandle.getPage("SUMPAGE")).summary();
						StartRepPage.startRepAdded = false;
						return "SUMPAGE";
					}
				    ((StartRepPage) m_parentHandle.getPage("STARTREPPAGE")).addDataInTable();
				    StartRepPage.startRepAdded = true;
				    return "STARTREPPAGE";
				}
				((SumPage) m_parentHandle.getPage("SUMPAGE")).summary();
				StartRepPage.startRepAdded = false;
				return "SUMPAGE";
			}

		}
		catch (Exception e) {
			// Any exception while preparing the next page is logged, and the wizard still moves to
			// STARTREPPAGE.
			Bug.test("Exception in RepSetPage " + e.toString());

			return "STARTREPPAGE";
		}

	}

	/**
	 * Goes back to VOLINFOPAGE when VolInfoPage.volInfoAdded says that page was in the path, and
	 * to SECPAGE otherwise.
	 */
	public String actOnPrevious() {
		if (VolInfoPage.volInfoAdded)
	        return "VOLINFOPAGE";
	    
	    return "SECPAGE";
	}

	/**
	 * rowCount is a row index and colIndex is one less than the view column. Rows 3 and 4 are
	 * checked only when that column's latency combo in row 2 is not OFF. It shows an error dialog
	 * and returns false on the first failure, true otherwise.
	 */
	public boolean validateTextFields(int rowCount, int colIndex) {
		int highMark = 0, lowMark = 0;

		JTextField tf = (JTextField) m_table.getValueAt(rowCount,
				colIndex + 1);

		if (rowCount == 3) {
			JComboBox combo = (JComboBox) m_table.getValueAt(2,
					colIndex + 1);
			String val = (String) combo.getSelectedItem();
			// When latency protection is on, the high mark must not be blank. Its text is then
			// parsed with Integer.parseInt, which throws NumberFormatException to the caller on
			// non-numeric text.
			if (!val.equals(VVRCommon.resource.getText("OFF"))) {

				// check for the blank field if combo is selected
				String text = tf.getText().trim();
				if (text.length() == 0) {
					JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource
							.getText("ERROR_003"), "Error", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// java.lang.NumberFormatException
				highMark = Integer.parseInt(text);
			}
		}// if

		if (rowCount == 4) {
			JComboBox combo = (JComboBox) m_table.getValueAt(2,
					colIndex + 1);
			String val = (String) combo.getSelectedItem();

			// A disabled low-mark field is skipped, since the latency listeners disable it only
			// when OFF is chosen.
			if (tf.isEnabled()) {
				if (!val.equals(VVRCommon.resource.getText("OFF"))) {

					// check for the blank field if combo is selected
					String text = tf.getText();
					if ((text.trim()).length() == 0) {
						JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource
								.getText("ERROR_004"), "Error", JOptionPane.ERROR_MESSAGE);
						return false;
					}

					tf = (JTextField) m_table.getValueAt(3, colIndex + 1);

					highMark = Integer.parseInt(tf.getText());
					tf = (JTextField) m_table.getValueAt(4, colIndex + 1);
					lowMark = Integer.parseInt(tf.getText());

					// The low mark may equal the high mark but not exceed it. Example: 10000 and
					// 9950 pass, while 10000 and 10001 show ERROR_001.
					if (lowMark > highMark) {
						JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource
								.getText("ERROR_001"), "Error", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}// if
		}

		if (rowCount == 6) {
			String text = tf.getText().trim();

			if (text.length() == 0) {
				JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource
						.getText("ERROR_002"), "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;

	}

	/*
	 * This method calculates the max width of the given column of the temporary
	 * table so that the 'row headers' column is shown properly.
	 */

	private int getMaxColumnWidth(TableColumn column) {
		TableCellRenderer tcr;
		// Runs each row's renderer on its value and keeps the widest preferred width. A table with
		// no rows yields 0.
		int maxWidth = 0;
		int width = 0;
		int column_index = column.getModelIndex();

		for (int j = 0; j < m_tempTable.getRowCount(); j++) {
			tcr = m_tempTable.getCellRenderer(j, column_index);
			Component c = tcr.getTableCellRendererComponent(m_tempTable, m_tempTable
					.getValueAt(j, column_index), false, false, j, column_index);
			width = c.getPreferredSize().width;

			if (width > maxWidth)
				maxWidth = width;
		}
		return maxWidth;
	}

	/**
	 * Column 0 holds plain label strings and is read-only. Every secondary column is editable, so
	 * the cell editor can hand the stored component to the user.
	 */
	private class RepSetTableModel extends VVRTableModel {

		public boolean isCellEditable(int row, int col) {
			if (col == 0)
				return false;
			else
				return true;
		}
	}

	/**
	 * Creates both tables on one shared model, so any row or column added to m_model appears in
	 * both views. Only the settings table goes into the scroll pane here; addRowsToTable later
	 * attaches the header table as the row header.
	 */
	public JPanel pageLayout() {

		GridBagConstraints gbc;

		JPanel pnl = new JPanel();

		m_model = new RepSetTableModel();
		m_table = new VVRTable(m_model);
		m_tempTable = new JTable(m_model);

		scrollPane1 = new VScrollPane(m_table);

		m_tempTable.getTableHeader().setReorderingAllowed(false);
		FontMetrics fm = m_table.getFontMetrics(m_table.getFont());
		m_table.setRowHeight(fm.getHeight());

		m_table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		m_table.setCellSelectionEnabled(true);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		FontMetrics fm1 = m_tempTable.getFontMetrics(m_tempTable.getFont());
		m_tempTable.setRowHeight(fm1.getHeight());

		m_tempTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		m_tempTable.setCellSelectionEnabled(true);
		m_tempTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		SystemProperties sysProperties = (SystemProperties) PreferenceManager
				.getPreferenceManager().getSystemProperties();
		// Without system properties the scroll pane keeps its default size. Message box fonts
		// below 15 points set the preferred height to 150, while larger fonts set the current size
		// instead and leave the preferred size untouched.
		if (sysProperties != null) {
			Font font = sysProperties.getMessageBoxFont();

			if (font.getSize() < 15) {

				scrollPane1.setPreferredSize(new Dimension(scrollPane1
						.getPreferredSize().width, 150));
			}
			else {

				scrollPane1.setSize(new Dimension(scrollPane1.getPreferredSize().width,
						150));
			}

			Bug.log(this, "font size" + font.getSize());
		} // end if

		GridBagLayout gridBag = new GridBagLayout();
		pnl.setLayout(gridBag);

		gbc = new GridBagConstraints();

		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		// REMAINDER makes the scroll pane the last cell in its column.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weightx = 2.0;
		gbc.weighty = 3.0;
		gbc.insets = new java.awt.Insets(40, 15, 40, 15);
		gridBag.setConstraints(scrollPane1, gbc);
		pnl.add(scrollPane1);

		return pnl;
	}

	/*
	 * this method clears the model, i.e. remove columns from the main table
	 */
	void removeAllDataFromTable() {
		// Dropping every column makes the next addDataInTable take its first-time path and rebuild
		// rows and columns from scratch.
		m_model.setColumnCount(0);
	}

	/*
	 * This method adds data in the main table or the model and resets column
	 * renderes, editors etc. for the table
	 */

	void addDataInTable() {
		Bug.log(this, "#########-------- Enter addDataInTable()");
		TableColumn tc = null;
		String secName = null;

		// Works on a clone, so the loop runs over a snapshot of the shared static list.
		Vector m_selSecList = (Vector) WizardAdapter.selSecList.clone();

		// An empty model means the grid was never built or was cleared by removeAllDataFromTable.
		// In that case addRowsToTable builds the labels, rows and one column per secondary in one
		// pass.
		if (m_model.getColumnCount() == 0) {
			// -------------model is empty, first time add
			addRowsToTable(currentWizard);
			return;
		}

		else if (m_model.getColumnCount() > 0) {

			// -----------------add new columns ONLY if they are NEW
			for (int count = 0; count < m_selSecList.size(); count++) {
				secName = (String) m_selSecList.elementAt(count);

				Bug.log(this, "in addDataInTable() and col name = " + secName);

				try {
					// JTable.getColumn throws IllegalArgumentException for an unknown identifier,
					// which marks this secondary as new and in need of a column of default cells.
					// Existing columns keep their components, so earlier choices for
					// still-selected secondaries survive.
					tc = m_table.getColumn(secName);

				}
				catch (Exception e) {
					addColumnWithDefaultRowValues(secName);

				}
			}

			// ------------remove old GUI columns which are no longer needed
			removeOldNotNeededColumns();

			// ------------------------remove properties column of hosts table
			removePropertiesColumnFromHostsTable();

			// ----------------------------remove columns from the header table
			removeColumnsFromHeaderTable();

			// -----------renderers set here
			setColumnRenderers();

			// ----------------reorder the columns here
			reorderColumns();

		} // else
		Bug.log(this, "#########-------- Exit addDataInTable()");

	}// method

	/*
	 * ------------------------remove properties column of hosts table
	 */
	void removePropertiesColumnFromHostsTable() {
		Bug.log(this, "#########-------- Enter removePropertiesColumnFromHostsTable()");
		TableColumn tc1 = null;
		try {

			// The label column is found by its resource text, the same identifier
			// addColumnsToTables puts first.
			tc1 = m_table.getColumn(VVRCommon.resource.getText("REPSETPAGE_PROPS"));
		}
		catch (Exception e) {
			Bug.log(this,
					"Exception caught, Properties column could not be found in m_table");
			e.printStackTrace();
		}
		m_table.getColumnModel().removeColumn(tc1);
		Bug.log(this, "#########-------- Exit removePropertiesColumnFromHostsTable()");
		return;
	}

	/*
	 * ----------------------------remove columns from the m_tempTable Header
	 * table (only the properties column is kept)
	 */
	void removeColumnsFromHeaderTable() {

		// ----------------find out the col count of the tempTable
		int origColCount = m_tempTable.getColumnCount();

		String origSecName = null;
		TableColumn origCol = null;

		// Starts at 1 so only the label column survives. Names come from the model, which still
		// lists every column.
		for (int x = 1; x < origColCount; x++) {
			// 1st column to be retained (properties column)

			// get the name of the column
			origSecName = m_tempTable.getModel().getColumnName(x);

			// take handle of the column which is to be removed
			origCol = m_tempTable.getColumn(origSecName);

			m_tempTable.removeColumn(origCol);
		}

		TableColumn tableCol2 = m_tempTable.getColumn(VVRCommon.resource
				.getText("REPSETPAGE_PROPS"));

		FontMetrics fm = m_tempTable.getFontMetrics(m_tempTable.getFont());

		// The width is the widest label plus two '0' widths of padding, and pinning min, max and
		// preferred keeps it fixed. Example: a widest label of 120 px and a '0' of 7 px give 134.
		int maxWid = getMaxColumnWidth(tableCol2) + 2 * fm.charWidth('0');
		tableCol2.setPreferredWidth(maxWid);
		tableCol2.setMaxWidth(maxWid);
		tableCol2.setMinWidth(maxWid);

		// Only the width matters for a row header, because the scroll pane sizes its height from
		// the main viewport.
		m_tempTable.setPreferredScrollableViewportSize(new Dimension(tableCol2
				.getPreferredWidth()
				+ m_tempTable.getColumnModel().getColumnMargin(), 0));

		return;
	}

	/*
	 * ----------remove old GUI columns which are no longer needed
	 */
	void removeOldNotNeededColumns() {
		Bug.log(this, "#########-------- Enter removeOldNonExistingColumns()");
		TableColumn tc = null;
		String secName = null;

		Vector m_selSecList = (Vector) WizardAdapter.selSecList.clone();

		int colCount = m_model.getColumnCount();
		for (int maincount = 0; maincount < colCount; maincount++) {

			secName = m_model.getColumnName(maincount);

			// Columns named in the selected list are kept. The label column never matches, so it
			// goes on to the removal path below.
			if (m_selSecList.contains(secName)) {
				continue;
			}

			tc = null;
			try {
				Bug.log(this, "in removeOldNotNeededColumns() and col name = " + secName);
				tc = m_table.getColumn(secName);
			}
			catch (Exception e) {
				Bug.log(this, "* Exception caught");
				e.printStackTrace();

			}

			if (tc != null) {
				Bug.log(this, "$$$$$$$$$$$tc.modelIndex() = " + tc.getModelIndex());
				// Model index 0 is the label column, which is only hidden from the settings view
				// and stays in the model for the header table.
				if (tc.getModelIndex() == 0) {
					m_table.getColumnModel().removeColumn(tc);
				}
				if (tc.getModelIndex() != 0) {
					m_model.removeColumn(tc.getModelIndex());
					// Removing a model column shifts later ones left, so both counters step back
					// and the same index is checked again. Example: with columns [label, A, B, C]
					// and [A, C] selected, B is removed at index 2, then C, now at index 2, is
					// checked.
					maincount--;
					colCount--;
				}
			}

		}

		Bug.log(this, "#########-------- Exit removeOldNonExistingColumns()");
		
		return;
	}

	/**
	 * Logs every cell of the model as (row, column) = value, for debugging.
	 */
	void printDataVector() {
		Bug.log(this, "#$#$#$#$#$#$ In PrintDataVector()");

		Vector v = m_model.getDataVector();
		Vector temp = null;
		Object obj = null;
		int size = 0;

		for (int x = 0; x < v.size(); x++) {
			temp = (Vector) v.elementAt(x);
			size = temp.size();
			for (int y = 0; y < size; y++) {
				obj = temp.elementAt(y);
				Bug.log(this, "### " + "(" + x + "," + y + ") = " + obj);
			}// inner for
		} // outer for loop

	}

	/*
	 * -------------reset column renderes, editors etc. for the table
	 */
	void setColumnRenderers() {
		TableColumn tc = null;
		String secName = null;

		Vector m_selSecList = (Vector) WizardAdapter.selSecList.clone();

		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// -----------------number of columns in the model
		int modelCount = m_model.getColumnCount();
		// ------------------number of columns required
		int requiredLength = m_selSecList.size();

		// A model count above 2 means two or more secondaries. Each gets a fresh
		// JComponentCellEditor and RepSetTableCellRenderer and a 165-pixel width, with auto-resize
		// off so the grid scrolls sideways. With exactly one secondary, its column at model index
		// 1 stretches to fill the view. With none, nothing is set.
		if (modelCount > 2) {
			m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			for (int i = 0; i < requiredLength; i++) {
				secName = (String) m_selSecList.elementAt(i);
				try {
					tc = m_table.getColumn(secName);
				}
				catch (Exception e) {
					Bug.log(this, "Exception caught");
					e.printStackTrace();
					Bug.log(this, "##### i = " + i);
					// A selected secondary with no view column is skipped.
					continue;

				}
				tc.setCellEditor(new JComponentCellEditor());

				// -----------set the table col renderes
				tc.setCellRenderer(new RepSetTableCellRenderer());

				tc.setPreferredWidth(165);
				tc.setMinWidth(165);

			}

		}
		else if (modelCount == 2) {
			try {
				Bug.log(this, "##### col name = " + m_model.getColumnName(1));
				tc = m_table.getColumn(m_model.getColumnName(1));
			}
			catch (Exception e) {
				Bug.log(this, "Exception caught");
				e.printStackTrace();

				return;
			}// catch

			tc.setCellEditor(new JComponentCellEditor());
			// -----------set the table col renderes

			tc.setCellRenderer(new RepSetTableCellRenderer());
			m_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		}

	}// method

	/*
	 * ----------------reorder the columns here
	 */
	void reorderColumns() {
		Vector m_selSecList = (Vector) WizardAdapter.selSecList.clone();

		TableColumn tc = null;
		int originalColIndex = 0;
		int tableColIndex = 0;
		int currentTableColIndex = 0;
		String secName = null;

		int requiredLength = m_selSecList.size();

		// Moves each selected secondary's view column to position i, so view order matches list
		// order and actOnNext's vectors come out in that order. Example: view [C, A] with list [A,
		// C]: A moves from 1 to 0, giving [A, C], and C is already at 1.
		for (int i = 0; i < requiredLength; i++) {

			secName = (String) m_selSecList.elementAt(i);
			try {
				tc = m_table.getColumn(secName);
			}
			catch (Exception e) {
				Bug.log(this, "Exception caught");
				continue;

			}
			originalColIndex = tc.getModelIndex();
			tableColIndex = m_table.convertColumnIndexToView(tc.getModelIndex());
			currentTableColIndex = i;
			Bug.log(this, "tableModelIndex = " + originalColIndex + " from = "
					+ tableColIndex + " to = " + currentTableColIndex);

			m_table.moveColumn(tableColIndex, currentTableColIndex);

		}

	}

	/*
	 * this method adds column with default values
	 */
	void addColumnWithDefaultRowValues(String sec_name) {
		// Builds the six default cells in the same row order addRowsToTable uses, so they line up
		// with the labels. The high and low mark fields start disabled until latency protection
		// leaves OFF.
		Vector col_values = new Vector();
		/* first row */
		JComboBox jc = new JComboBox(new String[] {
                              VVRCommon.resource.getText("SOFT_SYNCHRONOUS"),
							  VVRCommon.resource.getText("SYNCHRONOUS"),
						      VVRCommon.resource.getText("ASYNCHRONOUS")
		});

		jc.setBorder(null);
		col_values.add(jc);
		/* second row */
		jc = getLogProtection();
		col_values.add(jc);

		/* third row */
		JComboBox latencyProtection = getLatencyProtection();
		col_values.add(latencyProtection);
		/* fourth row */
		final SizedTextField st1 = new SizedTextField(9, 9);
		st1.setEnabled(false);
		st1.setBorder(null);
		st1.SetNumeric(true);

		col_values.add(st1);

		/* fifth row */
		final SizedTextField st2 = new SizedTextField(9, 9);
		st2.setEnabled(false);
		st2.setBorder(null);
		st2.SetNumeric(true);

		col_values.add(st2);

		/* sixth row */
		jc = new JComboBox(new Integer[] {
                              new Integer(8),
                              new Integer(16),
							  new Integer(32), new Integer(64), new Integer(128),
							  new Integer(256)
		});
		jc.setBorder(null);

		col_values.add(jc);

		// add the column
		m_model.addColumn(sec_name, col_values); // add column

		// add actionlisteners to the latency protection combo box
		latencyProtection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				String selectedItem = (String)((JComboBox)event.getSource()).getSelectedItem();
				int sec_index = m_table.getEditingColumn();
				JTextField high = (JTextField)m_table.getValueAt(3, sec_index);
				JTextField low = (JTextField)m_table.getValueAt(4, sec_index);

				if (selectedItem.equals(VVRCommon.resource.getText("OFF"))) {
					high.setText("");
					low.setText("");
					high.setEnabled(false);
					low.setEnabled(false);
					m_table.repaint();
				}
				else {
					high.setEnabled(true);
					low.setEnabled(true);
					high.setText("10000");
					low.setText("9950");
					m_table.repaint();
				}
			}
		});

	}

	/**
	 * Three entries, so the selected index maps to "off", "override" or "fail" in actOnNext.
	 */
	JComboBox getLatencyProtection() {
		JComboBox jc = new JComboBox(new String[] {
			VVRCommon.resource.getText("OFF"), VVRCommon.resource.getText("OVERRIDE"),
					VVRCommon.resource.getText("FAIL")
		});
		jc.setBorder(null);
		return jc;
	}

	/**
	 * DCM is offered in every wizard except add-secondary, where it needs an RDS primary that has
	 * DCM logs. When present, index 3 maps to "dcm" in actOnNext.
	 */
	JComboBox getLogProtection() {
		JComboBox jc = null;
		if (currentWizard == WizardAdapter.ADDSECWIZARD)
		{
			CERDSObject cerds = new CERDSObject(currentNode);
			IData vg = cerds.getPrimary();
			if (vg != null)
			{
				CERVGObject cervg = new CERVGObject(vg);

				if (!cervg.hasDCMLogs()) {
					jc = new JComboBox(new String[] {
						VVRCommon.resource.getText("OFF"),
								VVRCommon.resource.getText("OVERRIDE"),
								VVRCommon.resource.getText("FAIL")
					});
				}
				else {
					jc = new JComboBox(new String[] {
						VVRCommon.resource.getText("OFF"),
								VVRCommon.resource.getText("OVERRIDE"),
								VVRCommon.resource.getText("FAIL"),
								VVRCommon.resource.getText("DCM")
					});
				}
			}
			else {
				jc = new JComboBox(new String[] {
					VVRCommon.resource.getText("OFF"),
							VVRCommon.resource.getText("OVERRIDE"),
							VVRCommon.resource.getText("FAIL")
				});
			}
		}
		else
		{
			jc = new JComboBox(new String[] {
				VVRCommon.resource.getText("OFF"), VVRCommon.resource.getText("OVERRIDE"),
						VVRCommon.resource.getText("FAIL"), VVRCommon.resource.getText("DCM")

			});
		}
		jc.setBorder(null);
		return jc;
	}

	/**
	 * First-time build. It sets the column identifiers, hides the label column from the settings
	 * table, and attaches the header table as row header with its table header in the corner. Then
	 * it replaces any rows with six new ones, each a label followed by one component per selected
	 * secondary.
	 */
	void addRowsToTable(int currentWizard) {

		addColumnsToTables();

		TableColumn tc = m_table.getColumnModel().getColumn(0);
		// Removing view column 0 leaves only secondaries in the settings view, so view index i
		// there addresses the i-th secondary.
		m_table.getColumnModel().removeColumn(tc);

		((JScrollPane) scrollPane1).setRowHeaderView(m_tempTable);
		((JScrollPane) scrollPane1).setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER,
				m_tempTable.getTableHeader());

		// clear the table model
		int rowCount = m_model.getRowCount();

		// Rows are removed from the end until none remain, so the six rows below start from an
		// empty model.
		while (rowCount > 0) {
			m_model.removeRow(rowCount - 1);
			rowCount--;
		}

		/* first row */
		Vector row_values = new Vector();
		row_values.add(VVRCommon.resource.getText("REPLICATION_MODE"));
        for (int columnCount = 0; columnCount < WizardAdapter.selSecList.size(); columnCount++) {
            JComboBox jcb = new JComboBox(new String[] {
                              VVRCommon.resource.getText("SOFT_SYNCHRONOUS"),
							  VVRCommon.resource.getText("SYNCHRONOUS"),
						      VVRCommon.resource.getText("ASYNCHRONOUS")
							      
					      });

            jcb.setBorder(null);
            row_values.add(jcb);
		}
		m_model.addRow(row_values);

		/* second row */
		row_values = new Vector();
		row_values.add(VVRCommon.resource.getText("SRL_PROTECTION"));
		JComboBox jcb;
		for (int columnCount = 0; columnCount < WizardAdapter.selSecList.size(); columnCount++) {
			// Same DCM rule as getLogProtection, checked once for each column.
			if (currentWizard == WizardAdapter.ADDSECWIZARD)
			{
				CERDSObject cerds = new CERDSObject(currentNode);
				IData vg = cerds.getPrimary();
				if (vg != null)
				{
					CERVGObject cervg = new CERVGObject(vg);
					if (!cervg.hasDCMLogs()) {
						jcb = new JComboBox(new String[] {
							VVRCommon.resource.getText("OFF"),
									VVRCommon.resource.getText("OVERRIDE"),
									VVRCommon.resource.getText("FAIL")
						});
					}
					else {
						jcb = new JComboBox(new String[] {
							VVRCommon.resource.getText("OFF"),
									VVRCommon.resource.getText("OVERRIDE"),
									VVRCommon.resource.getText("FAIL"),
									VVRCommon.resource.getText("DCM")
						});
					}
				}
				else {
					jcb = new JComboBox(new String[] {
						VVRCommon.resource.getText("OFF"),
								VVRCommon.resource.getText("OVERRIDE"),
								VVRCommon.resource.getText("FAIL")
					});
				}

			}
			else {
				jcb = new JComboBox(new String[] {
					VVRCommon.resource.getText("OFF"),
							VVRCommon.resource.getText("OVERRIDE"),
							VVRCommon.resource.getText("FAIL"),
							VVRCommon.resource.getText("DCM")
				});
			}
			jcb.setBorder(null);
			row_values.add(jcb);
		}

		m_model.addRow(row_values);

		/* third row */
		// add and define listener for third row
		// check for the selection of combo
		row_values = new Vector();
		row_values.add(VVRCommon.resource.getText("LATENCY_PROTECTION"));

		for (int columnCount = 0; columnCount < WizardAdapter.selSecList.size(); columnCount++) {
			JComboBox jc = new JComboBox(new String[] {
				VVRCommon.resource.getText("OFF"),
						VVRCommon.resource.getText("OVERRIDE"),
						VVRCommon.resource.getText("FAIL")
			});
			// add actionlisteners to the combo box
			jc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					String selectedItem = (String)((JComboBox)event.getSource()).getSelectedItem();
					int sec_index = m_table.getEditingColumn();
					JTextField high = (JTextField)m_table.getValueAt(3, sec_index);
					JTextField low = (JTextField)m_table.getValueAt(4, sec_index);

					if (selectedItem.equals(VVRCommon.resource.getText("OFF"))) {
						high.setText("");
						low.setText("");
						high.setEnabled(false);
						low.setEnabled(false);
						m_table.repaint();
					}
					else {
						high.setEnabled(true);
						low.setEnabled(true);
						high.setText("10000");
						low.setText("9950");
						m_table.repaint();
					}
				}
			});

			jc.setBorder(null);
			row_values.add(jc);
		}
		m_model.addRow(row_values);

		/* fourth row */
		row_values = new Vector();
		row_values.add(VVRCommon.resource.getText("HIGH_MARK"));
		for (int columnCount = 0; columnCount < WizardAdapter.selSecList.size(); columnCount++) {
			SizedTextField st = new SizedTextField(9, 9);
			st.setEnabled(false);
			st.setBorder(null);
			st.SetNumeric(true);

			row_values.add(st);
		}
		m_model.addRow(row_values);

		/* fifth row */
		row_values = new Vector();
		row_values.add(VVRCommon.resource.getText("LOW_MARK"));
		for (int columnCount = 0; columnCount < WizardAdapter.selSecList.size(); columnCount++) {
			SizedTextField st = new SizedTextField(9, 9);
			st.setEnabled(false);
			st.setBorder(null);
			st.SetNumeric(true);
			row_values.add(st);
		}
		m_model.addRow(row_values);

		/* sixth row */
		row_values = new Vector();
		row_values.add(VVRCommon.resource.getText("PACKET_SIZE"));
		for (int columnCount = 0; columnCount < WizardAdapter.selSecList.size(); columnCount++) {

			JComboBox jc = new JComboBox(new Integer[] {
				new Integer(8), new Integer(16), new Integer(32), new Integer(64),
						new Integer(128), new Integer(256)
			});
			jc.setBorder(null);
			row_values.add(jc);
		}
		m_model.addRow(row_values);

        	// ----------------find out the col count of the tempTable
        	// remove all columns except the first one
        	int origColCount = m_tempTable.getColumnCount();
        	
        	String origSecName = null;
        	TableColumn origCol = null;
        	
        	// Same trimming and width pinning as removeColumnsFromHeaderTable, needed because
        	// setting the identifiers gave the header table every column.
        	for (int x = 1; x < origColCount; x++) {
        		// 1st column to be retained (properties column)
        	
        		// get the name of the column
        		origSecName = m_tempTable.getModel().getColumnName(x);
        	
        		// take handle of the column which is to be removed
        		origCol = m_tempTable.getColumn(origSecName);
        	
        		m_tempTable.removeColumn(origCol);
        	}
        	
		TableColumn tableCol2 = m_tempTable.getColumn(VVRCommon.resource
				.getText("REPSETPAGE_PROPS"));

		FontMetrics fm = m_tempTable.getFontMetrics(m_tempTable.getFont());

		int maxWid = getMaxColumnWidth(tableCol2) + 2 * fm.charWidth('0');

		Bug.log(this, "############### maxwidth = " + maxWid);

		tableCol2.setPreferredWidth(maxWid);
		tableCol2.setMaxWidth(maxWid);
		tableCol2.setMinWidth(maxWid);

		m_tempTable.setPreferredScrollableViewportSize(new Dimension(tableCol2
				.getPreferredWidth()
				+ m_tempTable.getColumnModel().getColumnMargin(), 0));

	}

	/**
	 * Sets the model's column identifiers to the label header followed by the selected
	 * secondaries. It then installs editors, renderers and widths on the secondary columns of the
	 * settings table.
	 */
	public void addColumnsToTables() {
		TableColumn tc = null;

		try {
			Vector secList = (Vector) WizardAdapter.selSecList.clone();

			if (secList != null) {
				// The label header is prepended to a clone, so WizardAdapter.selSecList itself
				// still lists only secondaries. setColumnIdentifiers then rebuilds the columns
				// with the label at index 0.
				secList.insertElementAt(VVRCommon.resource.getText("REPSETPAGE_PROPS"), 0);

				m_model.setColumnIdentifiers(secList);

				m_table.getColumnModel().getColumn(0).setPreferredWidth(165);
				m_table.getColumnModel().getColumn(0).setMinWidth(165);

				// Same split as setColumnRenderers: with two or more secondaries, fixed 165-pixel
				// columns and auto-resize off; otherwise the single secondary column stretches.
				// With no secondaries, getColumn(1) throws and the catch only logs it.
				if (m_model.getColumnCount() > 2) {
					m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

					for (int i = 1; i < m_model.getColumnCount(); i++) {
						tc = m_table.getColumnModel().getColumn(i);
						tc.setCellEditor(new JComponentCellEditor());

						// -----------set the table col renderes
						tc.setCellRenderer(new RepSetTableCellRenderer());
						tc.setPreferredWidth(165);
						tc.setMinWidth(165);
					}
				}
				else {

					m_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
					TableColumn tableCol2 = m_table.getColumnModel().getColumn(1);

					tableCol2.setCellEditor(new JComponentCellEditor());

					// -----------set the table col renderes
					tableCol2.setCellRenderer(new RepSetTableCellRenderer());
				}

			}

		}
		catch (Exception e) {
			Bug.test("Exception in RepSetpage " + e.toString());
		}

	}

}
