/*
 * Builds a task dialog where the user moves storage objects into a selected list and then stops
 * historical statistics collection on them. The constructor keeps the IData of the VmObject it was
 * opened on and calls jbInit, which lays out the info text and tree-to-list panel and packs the
 * window. listChanged enables OK only while the list has entries. OK runs performOperation, which
 * expands the selection through getSelectedObjects and hands it to a VmStatStopHist; operationOK
 * records the outcome for callers.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmStatTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatStopHist;
import vrts.vxvm.util.objects2.VmVolume;

public class VmStopHistStatDialog extends VmTaskDialog implements Tree2ListListener {

    /**
     * Both fields hold the same IData: currentNode roots the tree panel, object goes to
     * VmObjectFactory when collection is stopped.
     */
    private IData currentNode;
    private IData object;
    /**
     * False until OK succeeds; cleared by cancel or a failed operation.
     */
    public boolean operationOK;

    public VBaseFrame frm;
    private VxVmStatTreeTable2ListPanel assignDiskPanel;
    
    /**
     * Three resource lines joined by newlines, 4 rows by 40 columns; the override keeps keyboard
     * focus off this text.
     */
    private JTextArea infoText = new JTextArea(
        VxVmCommon.resource.getText("StatStopDialog_line1")
        + "\n" + VxVmCommon.resource.getText("StatStopDialog_line2")
        + "\n" + VxVmCommon.resource.getText("StatStopDialog_line3"),4, 40) {
        public boolean isFocusTraversable() { return false; }
    };

    public VmStopHistStatDialog(VBaseFrame frm, VmObject object) {
        super(frm, false, "StatStopDialog_ID", object);
        this.object = object.getIData();

        operationOK = false;
        currentNode = object.getIData();
        this.frm = frm;
        // Any failure in jbInit, including its pack call, is only logged, so a partly built dialog
        // can still be returned.
        try {
            jbInit();
        } catch(Exception ex) {
            Bug.warn(ex);
        }
    }

    public VmStopHistStatDialog() {
        this(null, null);
    }

    void jbInit() throws Exception {

        assignDiskPanel = new VxVmStatTreeTable2ListPanel(currentNode,false);

        assignDiskPanel.setLeftPaneTitle (
            VxVmCommon.resource.getText("DISK_DEVICES_ID"));
        assignDiskPanel.setRightPaneTitle(
            VxVmCommon.resource.getText("SELECTED_LIST"));

        assignDiskPanel.addTree2ListListener(this);

        VContentPanel panel = new VContentPanel();
        panel.setLayout(new BorderLayout());
	Container infoTextPanel = new JPanel();
	infoText.setLineWrap(true);
	infoText.setWrapStyleWord(true);
	infoTextPanel.add(infoText);

	panel.add(infoTextPanel, BorderLayout.NORTH);
	panel.add(assignDiskPanel, BorderLayout.CENTER);


        // Disabled until listChanged reports a non-empty selected list.
        okEnabled(false);
        setVContentPanel(panel);
	pack();
    }

    protected void okAction(ActionEvent e) {

        // Set before the operation runs and cleared again when performOperation fails.
        operationOK = true;
        setWaitCursor(true);
        try {
            performOperation();
        } catch (Exception ex) {
            operationOK = false;
            // Unlike the logging used elsewhere here, the failure is printed as a stack trace.
            ex.printStackTrace();
        }
        Bug.enableRmitchell(false);
        // Reached even when the operation failed, so callers must read getOperationOK to learn the
        // result.
        super.okAction(e);
        setWaitCursor(false);

    }

    protected void cancelAction(ActionEvent e) {
        operationOK = false;
        Bug.enableRmitchell(false);
        super.cancelAction(e);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("StopHistoricalDataCollectionDialog");
    }

    /**
     * Flattens the selected list in order. Example: disk group DG then disk D yields DG's disks,
     * subdisks and volumes, then D, then D's subdisks. Classes are compared exactly, and nothing
     * is deduplicated, so a disk picked alone and inside its group is sent twice.
     */
    public Vector getSelectedObjects() {
        AbstractList tmplist = assignDiskPanel.getAllListObjects();
        Vector retVec = new Vector();
        for (Object item : tmplist) {
            // disk groups are replaced by their contents, everything else is kept
            if (item.getClass() != VmDiskGroup.class)
                retVec.add(item);
            if (item.getClass() == VmDiskGroup.class) {
                try {
                    Bug.rmitchell("Disk group found");
                    
                    // all of the disks for this disk group
                    Bug.rmitchell("Adding disks");
                    retVec.addAll(((VmDiskGroup) item).getDisks());

                    // all of the subdisks for this disk group
                    Bug.rmitchell("Adding subdisks");
                    retVec.addAll(((VmDiskGroup) item).getSubdisksForDg());

                    // all of the volumes for this disk group
                    Bug.rmitchell("Adding volumes");
                    retVec.addAll(((VmDiskGroup) item).getVolumes());
                } catch (Exception e) {
                    // The error is logged with the exception text and the loop continues; entries
                    // added before the failure remain.
                    Bug.log(this,"Disk Group expansion error" + e);
                }
            } else if (item.getClass() == VmDisk.class) {
                try {
                    Bug.rmitchell("Disk found");

                    // all of the subdisks for this disk
                    Bug.rmitchell("Adding subdisks");                    
                    retVec.addAll(((VmDisk) item).getSubdisks());
                } catch (Exception e) {
                    Bug.log(this,"Disk expansion error" + e);
                }
            } else if (item.getClass() == VmVolume.class) {
                Bug.rmitchell("Volume found");
            } else {
                // Unknown objects are always logged here but still stay in the returned list.
                Bug.log(this,"Unrecognized object: " + item );
            }
        }
        return retVec;
    }

    public boolean getOperationOK(){
	return operationOK;
    }


    public void listChanged(Tree2ListEvent evt) {
        if(evt.getType() == evt.LIST_EMPTY) {
            okEnabled(false);
        } else {
            okEnabled(true);
        }
    }

    /**
     * XError is logged here and rethrown; all exceptions reach okAction, which prints them.
     */
    private void performOperation() throws Exception {

        try {
                // The stat object is built from the dialog's own node; the expanded selection is
                // attached afterwards through setObjects, before doOperation.
                VmStat stopStat = VmObjectFactory.getStatObject(object);
		VmStatStopHist stopHist =
		    new VmStatStopHist( stopStat);

                stopHist.setObjects(getSelectedObjects());
                stopHist.doOperation();

        } catch (XError e) {
            Bug.warn(e);
            throw e;
        }
    }
}
