/*
 * A wizard page with a table holding one row per selected secondary, where the user picks whether
 * to attach it, how to attach it and whether to start it; in the create wizard the page also
 * offers a checkbox for starting the primary. Each table cell in columns 2 to 4 holds a live Swing
 * component, and the cell editors and renderers work on those components directly. addDataInTable
 * brings the rows in line with WizardAdapter.selSecList, both in membership and in order.
 * actOnNext then reads the components back into the static WizardAdapter lists and asks the
 * summary page to rebuild itself. Checkpoint names the user picks are kept in attachCPList,
 * indexed by table row.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.widgets.JComponentCellEditor;
import vrts.vvr.ce.gui.widgets.JComponentCellRenderer;
import vrts.vvr.ce.gui.widgets.VVRTable;
import vrts.vvr.ce.gui.widgets.VVRTableModel;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.VmVolume;

public class StartRepPage extends DefaultWizardPage {
    public static final String PAGE_ID = "STARTREPPAGE";
    /**
     * The values actOnNext stores in attachList. Index 0 is none, 1 autosync, 2 force and 3
     * checkpoint; actOnNext maps the localized combo labels onto these values.
     */
    public static final String[] attachOptions = {"none", "autosync", "force", "checkpoint"};

    /**
     * Field initializers run after the superclass constructor returns, so this reads the parent
     * handle that constructor set. The value is also ready before the constructor body calls
     * pageLayout.
     */
    private int currentWizard = ((WizardAdapter)super.m_parentHandle).
				getCurrentWizard();
    private IData currentNode;
    private VVRTableModel m_model;
    private VVRTable      m_table;
    private JCheckBox     m_startPrim;
    /**
     * The primary's checkpoint list, overwritten each time a row is built outside the create
     * wizard. The checkpoint dialog of every row reads this one shared field.
     */
    private Vector	cpList;
    /**
     * Holds the checkpoint name chosen for each row, at that row's index. Rows with no choice hold
     * null or lie beyond the end.
     */
    private Vector	 attachCPList;
    
    /**
     * Static, so every instance shares it; each constructor call resets it to false.
     */
    static boolean startRepAdded = false;

    public StartRepPage(Wizard parent, String name, String pageId,
        IData currentNode) {
        super(parent, name, pageId);

	this.currentNode = currentNode;
        
	setTitle(VVRCommon.resource.getText(PAGE_ID+"_TITLE"));
	
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	// pageLayout has to run before registerKeyboardActions, because that method dereferences
	// m_table and m_startPrim, and pageLayout creates both.
	setUIPanel(pageLayout());

	registerKeyboardActions();
	
	// This is created after the layout is built. That is in time, because only user selections in
	// the combo boxes write to it.
	attachCPList = new Vector();
	startRepAdded = false;
	
    }

    /**
     * Binds Enter, on key release, in the table and in the start-primary checkbox to a click on
     * the parent handle. The checkbox exists only in the create wizard, so that binding is
     * guarded.
     */
    private void registerKeyboardActions(){
	
        ActionListener actionListener = new ActionListener() {
		public void actionPerformed(ActionEvent actionEvent) {
		    m_parentHandle.doClick(); 
		}
	    };
	
	m_table.registerKeyboardAction( actionListener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
	    JComponent.WHEN_FOCUSED);

	if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {    
	    m_startPrim.registerKeyboardAction( actionListener,
	       KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
	       JComponent.WHEN_FOCUSED);    
	}
    }
    
    /**
     * Removes the same Enter bindings. The guard matches the one in registerKeyboardActions, since
     * m_startPrim stays null in other wizards.
     */
    protected void finalize() {
	
	m_table.unregisterKeyboardAction(
	    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
	
	if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
	    m_startPrim.unregisterKeyboardAction(
	       KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));    
	}
    }
    
    /**
     * Picks a help topic by wizard type; any other wizard type shows no help.
     */
    public void actOnHelp() {
	if (currentWizard == WizardAdapter.RDSCREATEWIZARD)
	    VRTSHelp.showDocument("407", m_parentHandle); 
        if (currentWizard == WizardAdapter.ADDSECWIZARD)
	    VRTSHelp.showDocument("505", m_parentHandle); 
    }

    /**
     * If no secondaries are selected, Previous returns to SECPAGE; otherwise it returns to
     * REPSETPAGE.
     */
    public String actOnPrevious() {
        if (WizardAdapter.selSecList.isEmpty()) {
            return "SECPAGE";
	} else {
	    return "REPSETPAGE";
	}	
    }

    public boolean showing() {        
        super.showing();
	// Moves focus to the Next button each time the page is shown.
	m_parentHandle.getControlBar().getNextButton().requestFocus();
        return (true);
    }

    public String actOnNext() {
	// startPrimary is only written in the create wizard; in other wizards it keeps whatever value
	// it already had.
	if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {  
	    if (m_startPrim.isSelected() == true) {
		WizardAdapter.startPrimary = true;
	    } else {
		WizardAdapter.startPrimary = false;
	    }    
	}    
	// Both lists are rebuilt from scratch, so entry i of each describes row i. This relies on
	// reorderRows having put the rows in selSecList order.
	WizardAdapter.attachList.clear();
	WizardAdapter.startSecList.clear();	
	//-------------------------------------
	for (int i = 0; i < WizardAdapter.selSecList.size(); i++) {
	    // Layout of one attach entry: [false] when not attaching, [true, "force"] for an option,
	    // or [true, "checkpoint", name] for a checkpoint. A label that matches none of the four
	    // leaves just [true].
	    Vector row = new Vector();
	    JCheckBox attach = (JCheckBox)m_table.getValueAt(i, 2);
	    if (attach.isSelected()) {
		row.add(new Boolean(true));
		JComboBox attachType = (JComboBox)m_table.getValueAt(i, 3);
		attachType.getSelectedIndex();
		String item = attachType.getSelectedItem().toString();
		if (item.equals(VVRCommon.resource.getText("ATTACH_NONE"))){    
		    row.add(attachOptions[0]);
		} else if (item.equals(VVRCommon.resource.getText("ATTACH_FORCE"))) {
		    row.add(attachOptions[2]);
		} else if (item.equals(VVRCommon.resource.         
				       getText("ATTACH_AUTOSYNCH"))) {      
		    row.add(attachOptions[1]);
		} else if (item.equals(VVRCommon.resource.         
				       getText("CHECK_PT"))) {      
		    row.add(attachOptions[3]);
		    // Uses the checkpoint name that the combo listener stored at this row's index.
		    row.add(attachCPList.elementAt(i));
		}
	    } else {
		row.add(new Boolean(false));
	    }
	    WizardAdapter.attachList.add(row);
	    JCheckBox startSec = (JCheckBox)m_table.getValueAt(i, 4);
	    // A disabled start checkbox counts as false whatever its check state.
	    if (startSec.isEnabled() == false) {
		WizardAdapter.startSecList.add(new Boolean(false));
	    } else if (startSec.isSelected()) {
		WizardAdapter.startSecList.add(new Boolean(true));		
	    } else {
		WizardAdapter.startSecList.add(new Boolean(false));
	    }	    
	}	
	//-----------------------------------------------------
	try {
	    // The summary is built here so the summary page reflects the lists just stored. Any
	    // failure is only logged, and the wizard still moves to SUMPAGE.
	    SumPage sumPage = 
		(SumPage)(super.m_parentHandle.getPage("SUMPAGE"));
	    sumPage.summary();
	} catch(Exception e) {
	    Bug.test("Exception in RepSetPage " + e.toString());
	}	
	return "SUMPAGE";
    }

    /**
     * Columns are 0 icon, 1 secondary name, 2 attach checkbox, 3 attach-option combo and 4 start
     * checkbox. Other methods address columns 2 to 4 by these indexes.
     */
    public JPanel pageLayout() {
	JPanel enclosing = new JPanel();
	if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
	    m_startPrim = new JCheckBox(VVRCommon.resource.
					      getText(PAGE_ID+"_STARTPRIM"));
	    // The start-primary checkbox is checked by default.
	    m_startPrim.setSelected(true);
	    m_startPrim.setMnemonic(VVRCommon.resource.
		getMnemonic(PAGE_ID+"_STARTPRIM"));
	}	
	m_model = new VVRTableModel();
	
	m_table = new VVRTable(m_model);
	m_table.setCellSelectionEnabled(true);

	FontMetrics fm = m_table.getFontMetrics(m_table.getFont());
	// Sets the row height to exactly one line of the table font.
	m_table.setRowHeight(fm.getHeight());
	VScrollPane m_scroll = new VScrollPane(m_table);
	
	//--------------------------------------------------------------------
	m_model.addColumn("*");
	m_model.addColumn(VVRCommon.resource.getText(PAGE_ID+"_SECSYS"));
	m_model.addColumn(VVRCommon.resource.getText(PAGE_ID+"_ATTACH"));
	m_model.addColumn(VVRCommon.resource.getText(PAGE_ID+"_ATTACHOPTS"));
	m_model.addColumn(VVRCommon.resource.getText(PAGE_ID+"_STARTSEC"));
	//--------------------------------------------------------------------
	m_table.getColumnModel()
               .getColumn(2)
               .setCellEditor(new JComponentCellEditor());	
	// Columns 2 to 4 use component editors, so a click edits the stored component itself rather
	// than a copy.
	m_table.getColumnModel()
               .getColumn(3)
               .setCellEditor(new JComponentCellEditor());		
	m_table.getColumnModel()
	       .getColumn(4)
	       .setCellEditor(new JComponentCellEditor());
	//--------------------------------------------------------------------
	m_table.getColumnModel()
               .getColumn(2)
               .setCellRenderer(new JComponentCellRenderer());	
	
	// Column 3 draws an idle combo box as a label, greyed when the combo is disabled.
	m_table.getColumnModel()
               .getColumn(3)
               .setCellRenderer(new StartRepTableCellRenderer());		
	
	m_table.getColumnModel()
	       .getColumn(4)
	       .setCellRenderer(new JComponentCellRenderer());
	//--------------------------------------------------------------------
	m_table.getColumnModel().getColumn(0).setMinWidth(25);
	m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
	m_table.getColumnModel().getColumn(0).setMaxWidth(25);
        m_table.getColumnModel().getColumn(1).setPreferredWidth(167);
	m_table.getColumnModel().getColumn(2).setPreferredWidth(40);
	m_table.getColumnModel().getColumn(3).setPreferredWidth(100);
	m_table.getColumnModel().getColumn(4).setPreferredWidth(100);
        // getValueAt takes view column indexes, so reordering columns would break the casts to
        // JCheckBox and JComboBox used elsewhere.
        m_table.getTableHeader().setReorderingAllowed(false);
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	//-----tool tip code----------------------------------    
	String tipText = VVRCommon.resource.getText(PAGE_ID+"_TIP");
 	JLabel setTip = new JLabel(VVRImages.TIP);
	JTextArea area = new JTextArea(tipText);
	area.setLineWrap(true);
	area.setEditable(false);
	area.setWrapStyleWord(true);
	// With no highlighter and the selected-text colour set to the foreground, the read-only tip
	// text never shows a visible selection.
	area.setHighlighter(null);
        area.setSelectedTextColor(area.getForeground());
	JPanel tipPanel = new JPanel();
	tipPanel.setLayout(new BorderLayout());
	tipPanel.add(setTip, BorderLayout.WEST);
	tipPanel.add(area, BorderLayout.CENTER);
	tipPanel.setBorder( new EtchedBorder());
	//--------------------------------------------------------
	m_scroll.setPreferredSize(new Dimension
				  (m_scroll.getPreferredSize().width,150));    
			
	GridBagLayout gb = new GridBagLayout();
	
	enclosing.setLayout(gb);
	GridBagConstraints gc = new GridBagConstraints();
	gc.fill = GridBagConstraints.BOTH;
	// Create wizard: checkbox at grid row 0, table at row 1, tip at row 2. Other wizards put the
	// table at row 0 with a 40-pixel top inset. In both cases the table's weights give it the
	// spare space, and the tip's weights are reset to 0 so it stays at its preferred height.
	if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {    
	    gc.gridx = 0;
	    gc.gridy = 0;
	    gc.gridwidth = 1;
	    gc.gridheight = 1;
	    gc.insets = new Insets(20, 25, 0, 0);
	    gb.setConstraints(m_startPrim,gc);    
	    enclosing.add(m_startPrim);
	    
	    gc.gridx = 0;
	    gc.gridy = 1;
	    gc.gridwidth = 1;
	    gc.gridheight = 1;
	    gc.weightx = 2;
	    gc.weighty = 3;
	    gc.insets = new Insets(20, 25, 10, 25);
	    gb.setConstraints(m_scroll,gc);
	    enclosing.add(m_scroll);
	    
	    gc.gridx = 0;
	    gc.gridy = 2;
	    gc.gridwidth = 1;
	    gc.gridheight = 1;
	    gc.weightx = 0;
	    gc.weighty = 0;
	    gc.insets = new Insets(0, 25, 0, 25);
	    gb.setConstraints(tipPanel,gc);
	    enclosing.add(tipPanel);
	    
	} else {
	    gc.gridx = 0;
	    gc.gridy = 0;
	    gc.gridwidth = 1;
	    gc.gridheight = 1;
	    gc.weightx = 2;
	    gc.weighty = 3;
	    gc.insets = new Insets(40, 25, 10, 25);
	    gb.setConstraints(m_scroll,gc);
	    enclosing.add(m_scroll);
	    
	    gc.gridx = 0;
	    gc.gridy = 1;
	    gc.gridwidth = 1;
	    gc.gridheight = 1;
	    gc.weightx = 0;
	    gc.weighty = 0;
	    gc.insets = new Insets(0, 25, 0, 25);
	    gb.setConstraints(tipPanel,gc); 
	    enclosing.add(tipPanel);	    
	}	
	return enclosing;
    }

    /**
     * Clears every row after first stopping any active edit. Stopping the edit commits it and
     * keeps the editor from staying bound to a row that no longer exists.
     */
    void removeAllRows () {
	//-- do cellEditorStopped on editing cell
	int columnIndex = m_table.getEditingColumn(); 
	// The cast assumes the column being edited uses a JComponentCellEditor, which is what columns
	// 2 to 4 are given.
	if (columnIndex != -1) {
	    TableColumn currentColumn = 
		m_table.getColumnModel().getColumn(columnIndex);
	    JComponentCellEditor curEditor = 
		(JComponentCellEditor)currentColumn.getCellEditor();
	    curEditor.stopCellEditing();
	}
	//---- finished calling cellEditorStopped
	m_model.setNumRows(0);
    }
    
    /**
     * Syncs the table with selSecList: an empty table is filled in one pass; otherwise missing
     * names are appended, unselected rows are dropped and the rows are reordered. Example: rows
     * [A, B] with selection [C, A] become [A, B, C], then [A, C], then [C, A].
     */
    void addDataInTable() {
           Bug.log(this,"#########-------- Enter addDataInTable()");
	Vector 	oldSecList    = null;
	// Works on a copy, so the loop size stays fixed even if the shared list changes.
	oldSecList    = (Vector)WizardAdapter.selSecList.clone();

	if (m_model.getRowCount() == 0) { 
	    addRowsToTable();  /*all rows added*/
	}
	if (m_model.getRowCount() > 0) {
	    for (int i =0; i < oldSecList.size(); i++) { 
		String rowName = (String)oldSecList.elementAt(i);
                Bug.log(this,"in addDataInTable() and row name = " + rowName);
		int rowIndex = getRowNo(rowName);
		if (rowIndex == -1) {
		    addRowWithDefaultRowValues(rowName);
		}
	    }
	    removeOldNotNeededRows();
	    reorderRows();
	}
	// Create wizard only: the autosync option follows the DCM setting on every row.
	if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {    
	    for (int rowCtr = 0; rowCtr < m_model.getRowCount(); rowCtr++) {
		JComboBox attachType = (JComboBox)m_table.getValueAt(rowCtr, 3);
		// If DCMToAll is off and any primary volume lacks a DCM, autosync is removed from this
		// row's combo; the break stops after the first such volume.
		if (WizardAdapter.DCMToAll == false) {
		    Bug.log(this, "dcmtoall unchecked");
		    for (int j = 0; 
			 j < WizardAdapter.priVolumeList.size(); j++) {
			if (((VmVolume)WizardAdapter.priVolumeList.elementAt(j))
			    .hasDCM() == false) {
			    Bug.log(this, "volume does not have dcm");
			    attachType.removeItem(VVRCommon.resource.		
						  getText("ATTACH_AUTOSYNCH"));
			    break;
			}
		    }	
		} else {
		    // Create-wizard combos start with two items, so a single item means autosync was
		    // removed earlier. It is put back first and selected.
		    if (attachType.getItemCount() == 1) {
			attachType.insertItemAt(VVRCommon.resource.		
				getText("ATTACH_AUTOSYNCH"), 0);
			attachType.setSelectedIndex(0);
		    }			
		}	      
	    }
	}    
	Bug.log(this,"#########-------- Exit addDataInTable()");
    }
    
    /**
     * Returns the index of the first row whose column-1 name matches, ignoring case, or -1 when
     * none does.
     */
    int getRowNo(String name) {
	int rowCount = m_model.getRowCount();
	
	for (int i=0; i < rowCount; i++) {
	    Vector row = (Vector)m_model.getDataVector().elementAt(i);
	    if (((String)row.elementAt(1)).equalsIgnoreCase(name)) {
		return i;
	    }
	}
	return -1;
    }
    
    /**
     * Appends one row with the same defaults that addRowsToTable builds: both checkboxes checked
     * and the attach combo filled by wizard type and primary state.
     */
    void addRowWithDefaultRowValues(String rowName) {
	Vector row 			= new Vector();
	row.add(VVRImages.HOST);
	row.add(rowName);
	JCheckBox checkBox = new JCheckBox();
	JCheckBox startSecChk = new JCheckBox();
	checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	startSecChk.setHorizontalAlignment(SwingConstants.CENTER);

	checkBox.setSelected(true);
	startSecChk.setSelected(true);

        checkBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {        
                // Uses the row being edited, since the checkbox is toggled through the cell
                // editor. A change made when no cell is being edited (-1) leaves the combo as it
                // is.
                int rowNo = m_table.getEditingRow();
		int state = event.getStateChange();
		if (rowNo >= 0 ) {
		    if (state == event.SELECTED) {
			JComboBox cell = (JComboBox)m_table.getValueAt(rowNo, 3);
			cell.setEnabled(true);
                    } 
		    if (state == event.DESELECTED) {
			JComboBox cell = (JComboBox)m_table.getValueAt(rowNo, 3);
			cell.setEnabled(false);	
		    }		    
		    m_table.repaint();        
		    m_table.revalidate();        		    
		}
	    } 
	} );
	JComboBox attachType = null;
	// Create wizard: autosync and force. Otherwise, with a primary: autosync, force and
	// checkpoint, dropping checkpoint when the list is empty and autosync when the primary has no
	// DCM logs. Example: checkpoints but no DCM logs gives force and checkpoint. With no primary,
	// the combo holds only force.
	if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
	    attachType = new JComboBox(new String[] 
	       {VVRCommon.resource.getText("ATTACH_AUTOSYNCH"),
		VVRCommon.resource.getText("ATTACH_FORCE")});
	} else {
	    IData priObj = new CERDSObject(currentNode).getPrimary();
	    attachType = new JComboBox();
	    if (priObj != null) {
		attachType.addItem(VVRCommon.resource.getText("ATTACH_AUTOSYNCH"));
		attachType.addItem(VVRCommon.resource.getText("ATTACH_FORCE"));	
		attachType.addItem(VVRCommon.resource.getText("CHECK_PT"));	
	        CERVGObject rvgObj = new CERVGObject(priObj);
		cpList = rvgObj.getCheckPointList();
		if ((cpList == null) || (cpList.size() <= 0)) { 
		    attachType.removeItem(VVRCommon.resource.getText("CHECK_PT"));
		}
		// if no dcm logs
		if (rvgObj.hasDCMLogs() == false) {
		    attachType.removeItem(VVRCommon.resource.getText("ATTACH_AUTOSYNCH"));
		}   
	    } else {
		attachType.addItem(VVRCommon.resource.getText("ATTACH_FORCE"));	
	    }
	}

	attachType.setBorder(null);

	attachType.addActionListener (new ActionListener () {
	    public void actionPerformed(ActionEvent actionEvent) {
		JComboBox combo = (JComboBox)actionEvent.getSource();
		String item = (String)combo.getSelectedItem();
		int rowNo = m_table.getEditingRow();

		// Choosing checkpoint opens a list of the shared cpList entries, with the first one
		// preselected.
		if (item.equals(VVRCommon.resource.getText("CHECK_PT"))) {
		    Object[] possibleValues = cpList.toArray();  
		    Object selectedValue = JOptionPane.showInputDialog(
			 m_parentHandle,
			 VVRCommon.resource.getText("CHECK_PT"),
			 VVRCommon.resource.getText("STARTREPPAGE_CHKPT_TITLE"),
			 JOptionPane.PLAIN_MESSAGE,
			 null,
			 possibleValues, 
			 possibleValues[0]);
		    if (selectedValue != null) {
			// setSize pads the vector with nulls so that setElementAt at rowNo does not go out of
			// range.
			if (attachCPList.size() <= rowNo) attachCPList.setSize(rowNo + 1);
			attachCPList.setElementAt(selectedValue.toString(),
			    rowNo);			
		    } else {
			// On cancel, the combo resets to index 0. Force always comes before checkpoint, so
			// index 0 is never checkpoint and the reset does not reopen the dialog.
			combo.setSelectedIndex(0);
		    } 	
   
		} 
	    }
	});
	// The order of the added cells matches columns 2, 3 and 4.
	row.add(checkBox);
	row.add(attachType);
	row.add(startSecChk);
	
	m_model.addRow(row);    
    }
    
    /**
     * Moves the row named at each position i of selSecList to index i. Positions already placed
     * sit above i, so later moves never disturb them. Example: [A, C] with selection [C, A] moves
     * row 1 to 0, giving [C, A]. Names missing from the table are skipped.
     */
    void reorderRows() {
	Vector 	oldSecList    = null;
	
	oldSecList    = (Vector)WizardAdapter.selSecList.clone();
	int size = oldSecList.size();
	
	for(int i=0; i < size; i++) {
	    int rowNo = getRowNo((String)oldSecList.elementAt(i));
	    if (rowNo != -1) {
                Bug.log(this," from = " + rowNo + " to = " + i);
		m_model.moveRow(rowNo, rowNo, i);
	    }
	}
    }
    
    /*
     * Removes those rows whose names are not in the selected
     * secondaries list.
     */
    void removeOldNotNeededRows() {
	//-- do cellEditorStopped on editing cell
	int columnIndex = m_table.getEditingColumn(); 
	if (columnIndex != -1) {
	    TableColumn currentColumn = 
		m_table.getColumnModel().getColumn(columnIndex);
	    JComponentCellEditor curEditor = 
		(JComponentCellEditor)currentColumn.getCellEditor();
	    curEditor.stopCellEditing();
	}
	//---- finished calling cellEditorStopped        

        Bug.log(this,"#########-------- Enter removeOldNotNeededRows()");
	Vector 	oldSecList    = null;
	
	// Matching here uses contains, which is case-sensitive.
	oldSecList    = (Vector)WizardAdapter.selSecList.clone();
	
	// Walks from the last row to the first, so each removeRow shifts only rows already checked.
	for(int i= m_model.getRowCount() - 1;i >= 0;i--) { 
	    Vector row  = (Vector)m_model.getDataVector().elementAt(i);
	    String rowName   = (String)row.elementAt(1);
	    
	    if (oldSecList.contains(rowName) == false) {
		m_model.removeRow(i);
	    }
	}	
	Bug.log(this,"#########-------- Exit removeOldNotNeededRows()");
    }
    
    /* replaces all rows with the selected secondaries */
    void addRowsToTable() {
	// Copies the selection before any rows are added or removed.
	Vector 	selectedRows  = new Vector();
	selectedRows.addAll(WizardAdapter.selSecList); 

	int rowCount = m_model.getRowCount();	
	
	// Removes rows from the end, one by one, until the table is empty.
	for(rowCount = m_model.getRowCount(); rowCount > 0; rowCount--) {
	    m_model.removeRow(rowCount - 1);
	}
	   
	for (int i = 0;i < selectedRows.size();i++) {
	    ImageIcon imageIcon 	= VVRImages.HOST;
	    JCheckBox checkBox = new JCheckBox();
	    JCheckBox startSecChk = new JCheckBox();
	    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	    startSecChk.setHorizontalAlignment(SwingConstants.CENTER);
		
	    checkBox.setSelected(true);
	    startSecChk.setSelected(true);

	    checkBox.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent event) {        
		    // As in addRowWithDefaultRowValues, this acts on the edited row and does nothing
		    // outside editing.
		    int rowNo = m_table.getEditingRow();
		    int state = event.getStateChange();
		    if (rowNo >= 0 ) {
			if (state == event.SELECTED) {
			    JComboBox cell = (JComboBox)
				m_table.getValueAt(rowNo, 3);
			    cell.setEnabled(true);
			} 
			if (state == event.DESELECTED) {
			    JComboBox cell = (JComboBox)
				m_table.getValueAt(rowNo, 3);
			    cell.setEnabled(false);	
			}
			m_table.repaint();        		    
		    }
		} 
	    } );
	    JComboBox attachType = null;
	    
	    // The combo gets the same contents as in addRowWithDefaultRowValues: autosync and force in
	    // the create wizard; otherwise they depend on the primary, its checkpoints and its DCM
	    // logs.
	    if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
		attachType = new JComboBox(new String[] {
		    VVRCommon.resource.getText("ATTACH_AUTOSYNCH"),
		    VVRCommon.resource.getText("ATTACH_FORCE")});
	    } else {
		IData priObj = new CERDSObject(currentNode).getPrimary();
		attachType = new JComboBox();
		if (priObj != null) {
		    attachType.addItem(VVRCommon.resource.getText("ATTACH_AUTOSYNCH"));
		    attachType.addItem(VVRCommon.resource.getText("ATTACH_FORCE"));	
		    attachType.addItem(VVRCommon.resource.getText("CHECK_PT"));	
		    CERVGObject rvgObj = new CERVGObject(priObj);
		    cpList = rvgObj.getCheckPointList();
		    if ((cpList == null) || (cpList.size() <= 0)) { 
			attachType.removeItem(VVRCommon.resource.getText("CHECK_PT"));
		    }
		    // if no dcm logs
		    if (rvgObj.hasDCMLogs() == false) {
			attachType.removeItem(VVRCommon.resource.getText("ATTACH_AUTOSYNCH"));
		    }   
		} else {
		    attachType.addItem(VVRCommon.resource.getText("ATTACH_FORCE"));	
		}
	    }
	    attachType.setBorder(null);

	    attachType.addActionListener (new ActionListener () {
		public void actionPerformed(ActionEvent actionEvent) {
		    JComboBox combo = (JComboBox)actionEvent.getSource();
		    String item = (String)combo.getSelectedItem();
		    int rowNo = m_table.getEditingRow();

		    if (item.equals(VVRCommon.resource.getText("CHECK_PT"))) {
			Object[] possibleValues = cpList.toArray();  
			Object selectedValue = JOptionPane.showInputDialog(
			     m_parentHandle,
			     VVRCommon.resource.getText("CHECK_PT"),
			     VVRCommon.resource.getText("STARTREPPAGE_CHKPT_TITLE"),
			     JOptionPane.PLAIN_MESSAGE,
			     null,
			     possibleValues, 
			     possibleValues[0]);
                        if (selectedValue != null) {
			    // Pads with nulls so the checkpoint name can be stored at this row's index.
			    if (attachCPList.size() <= rowNo) attachCPList.setSize(rowNo + 1);
			    attachCPList.setElementAt(selectedValue.toString(),
						     rowNo);			
			} else {
			    combo.setSelectedIndex(0);
			} 	
		    } 
		}
	    });
	    
            // The row values follow the column order set up in pageLayout.
            Object[] rowData = new Object[] {imageIcon, selectedRows.elementAt(i).
					     toString(), checkBox, 
					     attachType, startSecChk};
	    m_model.addRow(rowData);
        }
    }	
}
