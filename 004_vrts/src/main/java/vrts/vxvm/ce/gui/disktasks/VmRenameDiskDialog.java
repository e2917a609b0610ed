/*
 * Shows the current disk name and an empty field for a new one, then renames the disk through a
 * VmDiskRename operation when OK or Apply is pressed.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRename;

public class VmRenameDiskDialog extends VmTaskDialog
{

    private VmDisk object;
    private String diskName;
    private VoTextField moldName, mnewName;

    public VmRenameDiskDialog(VBaseFrame frame,String diskName,VmDisk object) 
    {
        super(frame, false, "VmRenameDiskDialog_TITLE",object);
        
        this.diskName = diskName;
        this.object =  object;
        VContentPanel panel = new VContentPanel();
        
        VLabel l1= new VLabel(VxVmCommon.resource.getText("VmRenameDiskDialog_OLDDISK"));
        // The old-name field is filled from diskName, while the new-name field below starts empty.
        moldName  = panel.placeCaption( l1,0,0, 1, 0, 25, diskName,VGuiGlobals.insets_5_0_0_0);

        VLabel l2= new VLabel(VxVmCommon.resource.getText("VmRenameDiskDialog_NEWDISK"));
        mnewName  = panel.placeCaption( l2,0,1, 1, 0, 25,null,VGuiGlobals.insets_5_0_0_0);

        setVContentPanel( panel );
        
        l1.setLabelFor(moldName);
        l1.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmRenameDiskDialog_OLDDISK"));

        l2.setLabelFor(mnewName);
        l2.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmRenameDiskDialog_NEWDISK"));

        pack();
    }

    protected void okAction(ActionEvent event)
    {
        setWaitCursor(true);
        // The base OK handling runs only when the rename reports success; the wait cursor is
        // cleared in either case.
        if (doTask())
            super.okAction(event);
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent event)
    {
        setWaitCursor(true);
        doTask();
        super.applyAction(event);
        setWaitCursor(false);
    }

    protected void helpAction(ActionEvent event)
    {
       showHelpDocument("Stat");
    }

    /**
     * Task - Renames the disk with newName
     */
    public boolean doTask(){
    
	// The diskName field is overwritten with the typed name before the operation is built.
	diskName = mnewName.getText();

        try{
            VmDiskRename op = new VmDiskRename(object);
            op.setNewname(diskName);
            // Only a result code of 0 counts as success. Any other code, or an XError, which is
            // logged, returns false.
            if ( op.doOperation().getResult() == 0 ) return true;
        } catch(XError e) {
            Bug.log(e);
        }
        return false;

    }



}
