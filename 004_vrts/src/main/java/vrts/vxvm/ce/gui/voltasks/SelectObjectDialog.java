/*
 * A selection dialog that puts a caller-supplied TreeTable2ListPanel inside a SelectObjectPanel
 * and displays it as soon as it is constructed. OK passes the objects on the panel's list side to
 * the BrowseAbs, and Cancel passes an empty Vector.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

public class SelectObjectDialog extends VDialog {
    
    private IData currentIData;
    private BrowseAbs browse;
    private Vector      displayList;
    private SelectObjectPanel selectObjectPanel;
    private TreeTable2ListPanel table;
    
    public SelectObjectDialog(VBaseFrame frame, BrowseAbs browse,
    			      IData currentIData, TreeTable2ListPanel table) {
	// The resource title given here is replaced by the BrowseAbs title at setTitle below.
	super(frame, VxVmCommon.resource.getText("SelectDiskDialog_Select_Disk_ID"), true, true);
	this.browse = browse;
	this.currentIData = currentIData;
	this.table = table;
	
	this.table.setPreferredSize(new Dimension(550,300));
	
	selectObjectPanel = new SelectObjectPanel(this.table);
	
	setVActionPanel(new VActionPanel(true, false, false, true, false, true));
	setVContentPanel(selectObjectPanel);
	setTitle(this.browse.getTitle());
	pack();
	setVisible(true);
    }
    
    public Vector getSelectedObjects() {
    	return selectObjectPanel.getSelectedObjects();
    }
    
    protected void okAction(ActionEvent e) {
	browse.setSelectedObjects(getSelectedObjects());
	super.okAction(e);
    }
    
    protected void cancelAction(ActionEvent e) {
	// An empty Vector rather than null tells the BrowseAbs that nothing was chosen.
	browse.setSelectedObjects(new Vector());
	super.cancelAction(e);
    }
    
    /**
     * Help is left as a no-op.
     */
    protected void helpAction(ActionEvent e) {
    }
    
    public void dispose() {
	if (Bug.DEBUGFINALIZE) {
	    Bug.finalize("Dispose: " + getClass().getName() + "[" + 		this.getName()+"]");
	}
	// Releases the content panel before the base disposal runs.
	selectObjectPanel = null;
	super.dispose();
    }

} // SelectObjectDialog
