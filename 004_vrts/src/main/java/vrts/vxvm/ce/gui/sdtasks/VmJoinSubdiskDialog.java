/*
 * Lets the user join subdisks of one plex into one. The constructor offers only those subdisks of
 * the first passed subdisk's plex that lie on the same disk and touch its extent, and it preloads
 * the chosen list with the passed subdisks. On OK at least two chosen subdisks are required.
 * performOperation then builds a VmSubdiskJoin from the first chosen subdisk, with every chosen
 * subdisk as its ids, stores it in joinSubdiskOp and runs the injected action, which can read it
 * through getJoinSubdiskOp.
 */
package vrts.vxvm.ce.gui.sdtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskJoin;

public class VmJoinSubdiskDialog extends VmTaskDialog {

    private Vector selSubdiskList = new Vector();
    private IData object;
    private TreeTable2ListPanel tree2list;
    private VmDisk disk;
    private VmSubdisk selSubdisk;
    private IAction action;
    /**
     * Null until performOperation runs; it is assigned before action.doOperation is called, so the
     * action sees the current join.
     */
    private VmSubdiskJoin joinSubdiskOp;

    public VmJoinSubdiskDialog(VBaseFrame parent, Vector insdlist, IAction action) {
        super(parent, false, "JoinSubdisk_TITLE", (VmSubdisk)insdlist.elementAt(0));
        this.action = action;
        selSubdiskList = insdlist;
	
        // The first passed subdisk's data object is rebuilt into a VmSubdisk below to reach its
        // disk and plex.
        object = ( (VmSubdisk)selSubdiskList.elementAt(0)).getIData();
        VContentPanel contentPanel = new VContentPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
    

        // Only subdisks of the same plex that are contiguous with the
        // selected subdisk on its disk are offered for joining
        Vector sdlist = new Vector();
        Vector list = new Vector();

        // If the data object is not a subdisk, a warning is logged and list stays empty, so the
        // tree offers nothing to add.
        try {
            selSubdisk = VmObjectFactory.createSubdisk(object);
            disk = selSubdisk.getDisk();
            list = selSubdisk.getPlex().getSubdisks();
            list = getSDiskEnabledForJoin(list);

        } catch(InvalidTypeException ite) {
            Bug.warn(ite);
        }
        VContentPanel descPanel = new VContentPanel();
                 
        VContentPanel treePanel = new VContentPanel();
        tree2list = new VxVmDiskTreeTable2ListPanel
            (list, true, true, Codes.vrts_vxvm_subdisk);
        // The passed subdisks start in the chosen list, so when only one was passed the user must
        // add another before OK is accepted.
        tree2list.setListObjects(selSubdiskList);

        treePanel.add(tree2list, new GridBagConstraints
                      (0,                   // grid0
                       0,                   // grid1
                       1,                   // gridwidth
                       1,                   // gridheight
                       1.0,                 // weightx
                       1.0,                 // weighty
                       GridBagConstraints.CENTER,
                       GridBagConstraints.BOTH,
                       new Insets(0, 0, 0, 0), // insets
                       0,                   // ipadx
                       0));                 //ipady
        treePanel.setPreferredSize(new Dimension(550,200));

        contentPanel.add(new VLabel(VxVmCommon.resource.
                                    getText("JoinSubdisk_SELECT")),new GridBagConstraints
                         (0,               // grid0
                          0,               // grid1
                          1,               // gridwidth
                          1,               // gridheight
                          1.0,             // weightx
                          1.0,             // weighty
                          GridBagConstraints.NORTHWEST,  // anchor
                          GridBagConstraints.NONE,     // fill
                          new Insets(0, 0, 0, 10),     // insets
                          0,               // ipadx
                          0));             //ipady
        contentPanel.add(treePanel, new GridBagConstraints
                         (0,              // grid0
                          1,              // grid1
                          1,              // gridwidth
                          2,              // gridheight
                          1.0,            // weightx
                          2.0,            // weighty
                          GridBagConstraints.NORTHWEST, // anchor
                          GridBagConstraints.BOTH,  // fill
                          new Insets(10, 0, 10, 10), // insets
                          0,              // ipadx
                          0));                 //ipady
      
        setVContentPanel( contentPanel );
      
    }

    /**
     * Returns the subdisks of list on the selected subdisk's disk that are contiguous with it,
     * plus the selected subdisk itself. A window [left, right) starts at the selected extent and
     * grows whenever a subdisk begins at right or ends at left. For example, a selection at offset
     * 100 with size 50 gives 100..150. One at 150 with size 20 is added and right becomes 170. One
     * at 80 with size 20 is added and left becomes 80. The scan is one pass in list order, so a
     * subdisk at 170 is caught only if it comes after the one at 150.
     */
    private Vector getSDiskEnabledForJoin(Vector list) { 
        Vector sdlist = new Vector();
        // no subdisks to check
        if (list.size() == 0)
            return sdlist;

        long offset = selSubdisk.getOffset();
        long size = selSubdisk.getSize();

        long left = offset;
        long right = offset + size;
        for (int i = 0; i < list.size(); i++) {
            VmSubdisk sd = ( (VmSubdisk) list.elementAt(i));
            sd.getDisk();
            // Subdisks on other disks are skipped even when their offsets line up.
            if (!(sd.getDisk().equals(this.disk)))
                continue;
            long soffset = sd.getOffset();
            long ssize = sd.getSize();
            if (soffset == right) {
                sdlist.addElement(sd);
                right = soffset + ssize;
            } else if ( (soffset + ssize) == left) {
                sdlist.addElement(sd);
                left = soffset;
            } else {
                if (sd.equals(selSubdisk))
                    sdlist.addElement(sd);
            }
        }
        return sdlist;
    }

    protected void okAction(ActionEvent e) {
        Vector sdlist = new Vector();
        sdlist = tree2list.getAllListObjects();
        // A join needs at least two subdisks; with fewer, a warning is shown and the method
        // returns before super.okAction.
        if ( (sdlist == null) || (sdlist.size() < 2)) {
            JOptionPane.showMessageDialog(this,
                                          VxVmCommon.resource.getText("JoinSubdisk_ERROR"),
                                          VxVmCommon.resource.getText("ERROR_ID"),
                                          JOptionPane.WARNING_MESSAGE);
            return;
	    
        }
	
        setWaitCursor(true);
        // Exceptions from the operation are only printed, and super.okAction still runs
        // afterwards.
        try {
            performOperation();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        super.okAction(e);
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    } 

    public void helpAction(ActionEvent e) {
        showHelpDocument("SubdiskJoinHeader");
    }

    public VmSubdiskJoin getJoinSubdiskOp() {
        return joinSubdiskOp;
    }


    /**
     * Rereads the chosen list; a null or empty list returns without creating the operation.
     */
    private void performOperation() throws Exception {

        Vector sdlist = new Vector();
        sdlist = tree2list.getAllListObjects();
    
        if ( (sdlist == null) || (sdlist.size() == 0))
            return;
        // The first chosen subdisk becomes the base of the join, and the whole chosen list,
        // including it, is passed as the ids.
        object= ( (VmSubdisk) sdlist.elementAt(0)).getIData();
        try {
            VmSubdisk sd = VmObjectFactory.createSubdisk(object);
            joinSubdiskOp = new VmSubdiskJoin(sd);
            joinSubdiskOp.setSdids(sdlist);
            // An XError from creating the subdisk, building the join or running the action is
            // caught just below and not reported; other exceptions reach okAction.
            action.doOperation();
        } catch (XError e) {}
    }
}
