/*
 * Builds the search screen: a type selector, a criteria panel, Search, Clear and Save buttons, and
 * a results table. Choosing a type hands the selected SearchType to the criteria panel. Search
 * takes the panel's query string, puts it in a property set under "querystring" and dispatches it
 * on the IData object. The returned "results" vector is resolved through the object's parent
 * container into the shared SearchCommon.results, and pnlResults.refresh() is called after it.
 * Clear and refresh empty that shared vector and disable Save, while Save writes the table model
 * out as tab-separated text.
 */
package vrts.search;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import vrts.common.ui.VButton;
import vrts.common.ui.VComboBox;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISTableModel;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.onegui.vm.widgets.VoSeparator;

/*
 * SearchPanel
 *
 * This will be the top level class for the search interface.
 */
public class SearchPanel extends VPanel implements ActionListener{

    /**
     * The object each search is dispatched on; the results view is also built from it.
     */
    private IData object=null;
    private VComboBox cmbType;
    private VButton cmdClearAll;
    private VButton cmdSearch;
    private VButton cmdSave;
    private CriteriaPanel pnlCriteria;
    private SearchTableView pnlResults;
    /**
     * Gives the wait cursor a target and supplies the title for every dialog; it comes from
     * Environment at construction and setParentFrame can replace it.
     */
    private VBaseFrame frame;

    public SearchPanel(IData obj) {
	// Must be assigned before buildUI, because buildUI hands it to SearchTableView.
	object=obj;
	frame=(VBaseFrame) Environment.getParentFrame();
	buildUI();
    }
    
    private void buildUI() {
	// The return value is ignored here; refresh at the end of buildUI calls getTypes again and
	// fills the combo from it.
	SearchCommon.getTypes();

	// Created before the combo gets its listener, so a selection event can already reach it.
	pnlCriteria=new CriteriaPanel();
	pnlCriteria.setBorder(new javax.swing.border.TitledBorder(SearchCommon.resource.getText("SearchPanel_DEFINE_CRITERIA")));

	VLabel lblType=new VLabel(SearchCommon.resource.getText("SearchPanel_TYPE"));

	cmbType=new VComboBox();
	cmbType.addActionListener(this);

	cmdClearAll=new VButton(SearchCommon.resource.getText("SearchPanel_CLEAR"));
	cmdClearAll.setMnemonic(SearchCommon.resource.getMnemonic("SearchPanel_CLEAR"));
	cmdClearAll.addActionListener(this);

	cmdSearch=new VButton(SearchCommon.resource.getText("SearchPanel_SEARCH"));
	cmdSearch.setMnemonic(SearchCommon.resource.getMnemonic("SearchPanel_SEARCH"));
	cmdSearch.addActionListener(this);

	cmdSave=new VButton(SearchCommon.resource.getText("SearchPanel_SAVE"));
	cmdSave.setMnemonic(SearchCommon.resource.getMnemonic("SearchPanel_SAVE"));
	cmdSave.addActionListener(this);

	VLabel lblIntro=new VLabel(SearchCommon.resource.getText("SearchPanel_INFO"),SearchCommon.images.SEARCH_LARGE,SwingConstants.LEFT);

	pnlResults=new SearchTableView(object);
	pnlResults.getViewComponent().setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

	GridBagConstraints gbc=new GridBagConstraints();
	this.setLayout(new GridBagLayout());

	// Four-column grid: intro on row 0, separator on row 1, type row on row 2, criteria in columns
	// 0-2 of rows 3-4, buttons in column 3, and results from row 5 across all columns.
	this.add(lblIntro,new GridBagConstraints(0,0,4,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(10,5,0,0),0,0));

	this.add(new VoSeparator(),new GridBagConstraints(0,1,4,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(10,5,0,5),0,0));

	VPanel pnlType=new VPanel(new GridBagLayout());
	pnlType.add(lblType,new GridBagConstraints(0,0,1,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
		new Insets(0,0,0,20),0,0));

	pnlType.add(cmbType,new GridBagConstraints(1,0,1,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
		new Insets(0,0,0,0),5,2));


	this.add(pnlType,new GridBagConstraints(0,2,1,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
		new Insets(10,5,0,0),0,0));

	// The only weightx in rows 3-4, so the criteria panel absorbs extra width and the button
	// column keeps its size.
	this.add(pnlCriteria,new GridBagConstraints(0,3,3,2,1.0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(0,5,5,0),0,0));

	VPanel pnlButtons=new VPanel(new GridBagLayout());
	pnlButtons.add(cmdSearch,new GridBagConstraints(0,0,1,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(0,0,10,5),0,0));
	pnlButtons.add(cmdClearAll,new GridBagConstraints(0,1,1,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(0,0,10,5),0,0));
	pnlButtons.add(cmdSave,new GridBagConstraints(0,2,1,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(0,0,10,5),0,0));
	this.add(pnlButtons,new GridBagConstraints(3,3,1,1,0,0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
		new Insets(10,10,0,0),0,0));


	// The only component with weighty, so all extra height goes to the results table.
	this.add(pnlResults.getViewComponent(),new GridBagConstraints(0,5,4,4,1.0,1.0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
		new Insets(0,5,5,5),0,0));

	// Must come last, since it uses cmbType, pnlCriteria, pnlResults and cmdSave, which all exist
	// only from this point.
	refresh();

    }


    /**
     * The checks are separate ifs on the event source, so each event runs only the block for its
     * own component.
     */
    public void actionPerformed (ActionEvent evt) {
	if(evt.getSource().equals(cmbType) ){
	    pnlCriteria.setType(((SearchType)cmbType.getSelectedItem()));
	}

	if(evt.getSource().equals(cmdClearAll) ){
	    pnlCriteria.clear();
	    // A fresh empty vector replaces the shared results before the table is refreshed, and Save
	    // is disabled because there is nothing left to write.
	    SearchCommon.results=new Vector();
	    pnlResults.refresh();
	    cmdSave.setEnabled(false);
	}
	if(evt.getSource().equals(cmdSearch) ){
	    try{
		WaitCursorUtility.showWaitCursor(frame);
		String criteria=pnlCriteria.getQuery();

		// An empty query means no criteria were entered, so a warning is shown and nothing is
		// dispatched.
		if(criteria.length()<1){
		    WaitCursorUtility.hideWaitCursor(frame);
		    JOptionPane.showMessageDialog(SearchPanel.this, SearchCommon.resource.getText("SearchPanel_NO_CRITERIA"), frame.getTitle(), JOptionPane.WARNING_MESSAGE);

		    return;
		}

                // The request carries the object id, the interface GUID and the input property set
                // holding the query.
                ISISOperation iop = new ISISOperation(0,1);
                iop.setOperationValue("ObjectId", object.getId());
                PropertySet pset = new PropertySet();
                Property p = new Property();
                // If insert raises XError, update is tried instead; an XError from building the
                // property is dropped, and the request still goes out with whatever pset holds.
                try {
                    p.setKey("querystring");
                    p.setPropertyType(7);
                    p.setValue(new UnicodeString(criteria));
                    try {
                        pset.insert(p);
                    } catch (XError e) {
                        pset.update(p);
                    }
                } catch (XError e) {
                }

                iop.setOperationValue("InterfaceId", new GUID("{d092496a-1dd1-11b2-be85-080020a6b427}"));

                iop.setOperationValue("InputPropertySet", pset);
                // p is reused for the reply's "results" property.
                p = object.callDispatch(iop).getPropertySet().getProperty("results");

                // no results found
                if (p  == null){
		    WaitCursorUtility.hideWaitCursor(frame);
		    JOptionPane.showMessageDialog(SearchPanel.this, SearchCommon.resource.getText("SearchPanel_NO_RESULTS"), frame.getTitle(), JOptionPane.INFORMATION_MESSAGE);
		    return;
		}
                // The vector of returned entries is turned into objects by the parent container;
                // Save is enabled only after this succeeds.
                Vector vResult = (Vector)p.getValue();
		SearchCommon.results=object.getParentContainer().getObjects(vResult);
		pnlResults.refresh();
		cmdSave.setEnabled(true);

	    }

	    catch(XError ex){
		// The cursor is hidden before the modal dialog opens, so it doesn't stay busy while the
		// message is shown.
		WaitCursorUtility.hideWaitCursor(frame);
		JOptionPane.showMessageDialog(SearchPanel.this, ex.toString(), frame.getTitle(), JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    catch(Exception ex2){
		WaitCursorUtility.hideWaitCursor(frame);
		JOptionPane.showMessageDialog(SearchPanel.this, ex2.toString(), frame.getTitle(), JOptionPane.ERROR_MESSAGE);
		return;
	    }
	    // The early-return and exception paths hide the cursor themselves. This line covers success.
	    WaitCursorUtility.hideWaitCursor(frame);
	}

	if(evt.getSource().equals(cmdSave)){
	    saveOutput();
	}
    }

    /**
     * Keeps the criteria panel on the same frame as this panel.
     */
    public void setParentFrame(VBaseFrame obj){
	frame=obj;
	pnlCriteria.setParentFrame(frame);
    }
    
    /**
     * Rebuilds the combo from SearchCommon.getTypes(). When that returns null, the combo is left
     * empty, and the criteria, results and Save state stay as they were.
     */
    public void refresh(){//to the initial state
	cmbType.removeAllItems();
	Vector v=SearchCommon.getTypes();
	if(v==null)return;
	for(int i=0;i<v.size();i++){
	    cmbType.addItem(v.elementAt(i));
	}
	pnlCriteria.setType(((SearchType)cmbType.getSelectedItem()));
	SearchCommon.results=new Vector();
	pnlResults.refresh();
	cmdSave.setEnabled(false);
    }

    /**
     * Cancelling the chooser writes nothing.
     */
    private void saveOutput(){
	JFileChooser chooser=new JFileChooser();

	ObTableModel model=((ISISTableModel)pnlResults.getTable().getModel());

	int retval=chooser.showSaveDialog(this);

	if(retval==JFileChooser.APPROVE_OPTION){
	    File selectedFile=chooser.getSelectedFile();
	    String path=selectedFile.getPath();
	    // Adds ".txt" when it is missing, so "hits" becomes "hits.txt" and "hits.txt" is kept as
	    // it is.
	    File file=new File(path.endsWith(".txt")?path:path+".txt");
	    try{
		// Text is written with String.getBytes, which uses the platform default charset; the
		// stream is closed in finally even when a write fails.
		FileOutputStream fos=new FileOutputStream(file);
		try{
		String eol=System.getProperty("line.separator");
		String sep="\t";
		//separate rows with end of line
		String fileName=file.getName();

		// The header row joins the column names with tabs. Each data row starts with the platform
		// line separator, so the file does not end with one.
		for(int i=0;i<model.getColumnCount();i++){
		    if(i>0)fos.write(sep.getBytes());		
		    fos.write(model.getColumnName(i).getBytes());
		}

		for(int i=0;i<model.getRowCount();i++){
		    fos.write(eol.getBytes());//start a new line
		    for(int j=0;j<model.getColumnCount();j++){
			if(j>0)fos.write(sep.getBytes());
			// For a null cell value, the cell's renderer is asked for its component with a null
			// value; if that is a JLabel its text is written, otherwise the cell stays empty.
			if(model.getValueAt(i,j)!=null)
			    fos.write(model.getValueAt(i,j).toString().getBytes());
			else{//try to get the cell renderer
			    TableCellRenderer rend=pnlResults.getTable().getCellRenderer(i,j);
			    Component cell=rend.getTableCellRendererComponent(pnlResults.getTable(),null,true,true,i,j);
			    if(cell instanceof JLabel)
				fos.write(((JLabel)cell).getText().getBytes());
			}
		    }
		}
		}finally{
		    fos.close();
		}
	    }
	    catch(FileNotFoundException exFNF){
		// FileNotFoundException is a subclass of IOException, so it has to be caught first to
		// reach its own handler.
		JOptionPane.showMessageDialog(this, exFNF.toString(), frame.getTitle(), JOptionPane.ERROR_MESSAGE);
	    }
	    catch(IOException exIO){
		JOptionPane.showMessageDialog(this, exIO.toString(), frame.getTitle(), JOptionPane.ERROR_MESSAGE);
	    }
	}
    }
}
