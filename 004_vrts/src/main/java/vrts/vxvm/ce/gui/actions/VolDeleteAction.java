/*
 * Deletes volumes once the user confirms them. actionPerformed asks QueryConfirmation which of the
 * held volumes to delete, and deleteVolumes builds one destroy operation per chosen volume. The
 * path depends on the volume's file system. A mounted file system is unmounted and the volume
 * destroyed after a yes/no prompt. A volume with an unmounted file system, or with none, goes
 * through removeVolume, which first checks whether the volume is open. OSType is written in
 * deleteVolumes for each volume and read by removeVolume, so removeVolume depends on that
 * assignment having been made first.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxfs.util.objects.VxFileSystemUnmount;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;

public class VolDeleteAction extends DefaultTaskAction {

    /**
     * Volumes offered for deletion. It must not be empty, since the first element's IData supplies
     * every dialog title in this class, including those shown while later volumes are processed.
     */
    private Vector volumes = new Vector();
    /**
     * OS type of the volume currently being processed. deleteVolumes sets it before each
     * removeVolume call, and removeVolume compares it with ISISSystem.WINDOWS_NT.
     */
    private int OSType = 0;

    public VolDeleteAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("VOL_DELETE_ID"));
	volumes.add(vol);
    }

    public VolDeleteAction(Vector vollist) {
	super(VxVmCommon.resource.getText("VOL_DELETE_ID"));
	// The caller's vector is kept by reference, so later changes to it are seen by this action.
	volumes = vollist;
    }
    
    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", 
                ((VmVolume)volumes.elementAt(0)).getIData());
	String confirmationStr = VxVmCommon.resource.getText("DELETE_MSG_ID");
	String multiConfirmationStr = 
	    VxVmCommon.resource.getText("MULTI_DELETE_MSG_ID");
	Vector selVols = new Vector();
	QueryConfirmation q_conf = 
            new QueryConfirmation(heading, confirmationStr, 
		multiConfirmationStr, volumes);
	// makeQuery returns the volumes the user confirmed; a null result means nothing is deleted.
	selVols = q_conf.makeQuery();
        if (selVols != null) deleteVolumes(selVols);
    } 

    public void deleteVolumes(Vector selVols) {

	VBaseFrame parent = 
	    (VBaseFrame)Environment.getParentFrame();
	try  {
	    // One try encloses the whole loop, so an XError on one volume stops the remaining volumes
	    // in selVols from being processed; volumes handled before it stay deleted.
	    for(int i = 0; i < selVols.size(); i++) {
		VmVolume vol = (VmVolume)selVols.elementAt(i);
		OSType = VxVmCommon.getOSType(vol.getIData());
		VmMiscDestroy destroyOp = new VmMiscDestroy(vol);
		// Configured once here, so both the mounted path below and removeVolume run an already
		// configured destroyOp.
		configureOperation(destroyOp);
		VxFileSystem vxFileSystem = VxFileSystemObjectFactory.
		    getFileSystem(vol);
		if (vxFileSystem != null) {
		    if (vxFileSystem.isMounted()) { 
			// fs is mounted, show msg stating its being mounted
			Object[] args =  
			{vxFileSystem.getMount_point(),vol.getName()};
			// args[0] is the mount point and args[1] the volume name, matching {0} and {1} in the
			// resource pattern.
			int result = JOptionPane.showConfirmDialog(
			    parent,
			    MessageFormat.format(
					 VxVmCommon.resource.getText("FS_MOUNTED_ON_VOL_DELETE_MSG_ID"),
					 args),
			    VxVmCommon.getLocalizedDialogTitle("FS_UNMOUNT_ID", 
                                ((VmVolume)volumes.elementAt(0)).getIData()),
			    JOptionPane.YES_NO_OPTION,
			    JOptionPane.WARNING_MESSAGE);
			// Only on yes is the unmount run and then the destroy, in that order, so the volume is
			// not destroyed under a mounted file system. On no, this volume is left as is and the
			// loop moves on. This path does not call removeVolume, so the open-volume check is not
			// made here.
			if (result == JOptionPane.YES_OPTION)  {
			    VmOperation unMountOp = (VmOperation)
				new VxFileSystemUnmount(vxFileSystem);
			    unMountOp.doOperation();
			    destroyOp.doOperation();
			}
		    } else {
			// fs is unmounted
			removeVolume(destroyOp, vol, parent);
		    }
		} else {
		    // this volume has raw i/o 
		    removeVolume(destroyOp, vol, parent);
		}
	    } // end for
	} catch (XError e) {
	    Bug.log(this, e);
	}
    } 

    /**
     * Destroys a volume whose file system is not mounted. A volume that is not open is destroyed
     * at once. An open volume on a system other than Windows NT only gets an in-use warning and is
     * kept. On Windows NT the user is asked whether to force the deletion, and yes sets FORCE
     * OPERATION on destroyOp before running it. An XError is logged, not rethrown.
     */
    public void removeVolume(VmMiscDestroy destroyOp, VmVolume vol, 
	    VBaseFrame parent)
    {
	VOptionPane warning = null;
	try {
	    if (vol.isVolumeOpened()) { 
		if (OSType != ISISSystem.WINDOWS_NT) {
                    Object args [] = {vol.getName()};
                    MessageFormat warningFormat = new MessageFormat(VxVmCommon.resource.getText("VOLUME_INUSE_ID"));
                    String warningMessage = warningFormat.format(args);
                    VOptionPane.showWarningDialog(parent, warningMessage,
                        VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", 
                            ((VmVolume)volumes.elementAt(0)).getIData()));
                    // Returning here leaves the open volume in place, and the next volume in
                    // deleteVolumes proceeds.
                    return;
                }
                Object msg_args [] = {vol.getName()};
                MessageFormat confirmMsgFormat = new MessageFormat(
                    VxVmCommon.resource.getText("FORCE_OPERATION_ID"));
                String confirmMessage = confirmMsgFormat.format(msg_args);
		int result = JOptionPane.showConfirmDialog(
		    parent, confirmMessage,
		    VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", 
                        ((VmVolume)volumes.elementAt(0)).getIData()),
		    JOptionPane.YES_NO_OPTION,
		    JOptionPane.WARNING_MESSAGE);
		if (result == JOptionPane.YES_OPTION)  {
		    destroyOp.setParameter(
			    "FORCE OPERATION", true);
		    destroyOp.doOperation();
		}
	    } else {
		destroyOp.doOperation();
	    }
	} catch (XError e) { 
	    Bug.log(this, e);
	}
    }

    /**
     * Returns null; the deletion work runs in deleteVolumes, not through this method.
     */
    public OperationResponse doOperation() throws XError {
	return null;
    }
	    
}
