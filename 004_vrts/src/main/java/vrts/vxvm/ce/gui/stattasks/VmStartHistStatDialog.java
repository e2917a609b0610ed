/*
 * Builds a task dialog where the user moves storage objects into a selected list and then starts
 * historical statistics collection on them. The constructor keeps the IData of the VmObject it was
 * opened on, builds the tree-to-list panel in jbInit, then packs the window. The panel reports
 * changes through listChanged, which keeps OK enabled only while the list has entries. OK runs
 * performOperation, which expands the selection through getSelectedObjects and hands it to a
 * VmStatStartHist; operationOK then records the outcome for callers.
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
import vrts.vxvm.util.objects2.VmStatStartHist;
import vrts.vxvm.util.objects2.VmVolume;

public class VmStartHistStatDialog extends VmTaskDialog implements Tree2ListListener {

    /**
     * currentNode and object hold the same IData: currentNode roots the tree panel, object goes to
     * VmObjectFactory when the operation runs.
     */
    private IData currentNode;
    private IData object;
    /**
     * False until OK succeeds; reset by cancel or a failed operation.
     */
    public boolean operationOK;
    public VBaseFrame frm;
    private VxVmStatTreeTable2ListPanel assignDiskPanel;

    /**
     * Three resource lines joined by newlines, 4 rows by 40 columns; the override keeps keyboard
     * focus from stopping on this text.
     */
    private JTextArea infoText = new JTextArea(
        VxVmCommon.resource.getText("StatStartDialog_line1")
        + "\n" + VxVmCommon.resource.getText("StatStartDialog_line2")
        + "\n" + VxVmCommon.resource.getText("StatStartDialog_line3"),4,40) {
        public boolean isFocusTraversable() { return false; }
    };

    public VmStartHistStatDialog(VBaseFrame frm, VmObject object) {
        super(frm, false, "StatSelectDialog_Select_Disk_ID", object);
        this.object = object.getIData();

        operationOK = false;
        currentNode = object.getIData();
        this.frm = frm;
        // A failure while building or packing is only logged, so the constructor still returns a
        // dialog.
        try {
            jbInit();
            pack();
        } catch(Exception ex) {
            Bug.warn(ex);
        }
    }

    public VmStartHistStatDialog() {
        this(null, null);
    }

    void jbInit() throws Exception {

        assignDiskPanel = new VxVmStatTreeTable2ListPanel(currentNode,true);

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

        // OK starts disabled because the selected list starts empty; listChanged enables it once
        // an entry arrives.
        okEnabled(false);
        setVContentPanel(panel);
    }

    protected void okAction(ActionEvent e) {

        // Set before the operation runs and cleared again when performOperation fails.
        operationOK = true;
        setWaitCursor(true);
        try {
            performOperation();
        } catch (Exception ex) {
            operationOK = false;
            Bug.warn(ex);
        }
        // super.okAction runs whether or not performOperation threw, so callers must check
        // getOperationOK for the result.
        Bug.enableRmitchell(false);
        super.okAction(e);
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) {
        operationOK = false;
        Bug.enableRmitchell(false);
        super.cancelAction(e);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("StartHistoricalDataCollectionDialog");
    }

    /**
     * Builds the flat list sent to the operation, in selection order. Example: selecting disk
     * group DG then volume V yields DG's disks, subdisks and volumes, then V; a selected disk D
     * yields D then its subdisks. Matching is by exact class, and a disk chosen both alone and
     * through its group appears twice.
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
                    Bug.log(this,"Disk Group expansion error" );
                    Bug.warn(e);
                }
            } else if (item.getClass() == VmDisk.class) {
                try {
                    Bug.rmitchell("Disk found");

                    // all of the subdisks for this disk
                    Bug.rmitchell("Adding subdisks");
                    retVec.addAll(((VmDisk) item).getSubdisks());
                } catch (Exception e) {
                    Bug.log(this,"Disk expansion error" );
                    Bug.warn(e);
                }
            } else if (item.getClass() == VmVolume.class) {
                Bug.rmitchell("Volume found");
            } else {
                // Unknown types stay in the result; they are only reported when Bug.DEBUGWARN is
                // set.
                if (Bug.DEBUGWARN)
                    Bug.warn(this , "Unrecognized object: " + item);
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
     * XError is logged here and rethrown; all exceptions reach okAction, which logs them too.
     */
    private void performOperation() throws Exception {
        try {
                // The stat object comes from the node the dialog was opened on, not from the
                // selection, which is passed separately through setObjects.
                VmStat tmpStat = VmObjectFactory.getStatObject(object);
		VmStatStartHist startHist =
		    new VmStatStartHist( tmpStat);

                startHist.setObjects(getSelectedObjects());
        	startHist.doOperation();

        } catch (XError e) {
            Bug.warn(e);
            throw e;
        }
    }
}
