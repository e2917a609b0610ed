/*
 * Repairs a volume through one of two dialogs chosen from the volume's properties. actionPerformed
 * records the choice in nRepairType and opens the matching dialog with this action. doOperation
 * later reads that field, takes the repair operation from the same dialog, runs it and keeps its
 * progress task. Each of dlgV and dlgM is valid only when nRepairType selects it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRepairMirroredVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmRepairVolumeDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

public class VolRepaireAction extends DefaultTaskAction {

    private VmVolume volume;
    protected VmRepairVolumeDialog dlgV;
    protected VmRepairMirroredVolumeDialog dlgM;
    /**
     * Stays 0 until actionPerformed picks a dialog: 1 for a volume whose getType() is 1, or 2 for
     * a volume with more than one mirror. With 0, doOperation runs nothing and returns null.
     */
    protected int nRepairType = 0;    

    public VolRepaireAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("REPAIR_ID"));
	volume = vol;
    }

    public void actionPerformed(ActionEvent e) {
        if ( null != volume ) {
            // The type check comes first, so a type 1 volume uses the single-volume dialog even
            // when it has several mirrors. A volume that meets neither test gets no dialog.
            if ( volume.getType() == 1 ) {
                nRepairType = 1;
                VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
                dlgV = new VmRepairVolumeDialog(parentFrame, volume, this);
                dlgV.setVisible(true);
            }
            else if ( volume.getNummirrors() > 1 ) {
                nRepairType = 2;
                VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
                dlgM = new VmRepairMirroredVolumeDialog(parentFrame, volume,this);
                dlgM.setVisible(true);
            }
        }
    }


    public OperationResponse doOperation() throws XError {
        OperationResponse oResponse = null;

        if ( nRepairType == 1 ) {
            VmOperation vop = dlgV.getVolumeRepairOp();
            configureOperation(vop);
            // On systems other than Windows NT the operation is marked asynchronous before it
            // runs.
            if(VxVmCommon.getOSType(volume.getIData()) != ISISSystem.WINDOWS_NT) {
                vop.setAsynchronous(true);
            } 
            oResponse = vop.doOperation();
                    // A non-null task from the operation is passed to setTask, so the action keeps
                    // the repair's progress object.
                    VmProgress t = vop.getTask();
                    if ( t != null ) {
                        setTask(t);
                    }
        }
        else if (nRepairType == 2 ) {
            VmOperation vop = dlgM.getVolumeRepairOp();
            // The mirrored path applies iinterface and dispatchObject by hand instead of calling
            // configureOperation. iinterface must be non-null here, because its length is read.
            if(iinterface.length() > 0) vop.setInterface(iinterface);
            if(dispatchObject != null) 
            {
                vop.setDispatchObject(dispatchObject.getIData());
            }
            if(VxVmCommon.getOSType(volume.getIData()) != ISISSystem.WINDOWS_NT) {
                vop.setAsynchronous(true);
            } 
            oResponse = vop.doOperation();
                    VmProgress t = vop.getTask();
                    if ( t != null ) {
                        setTask(t);
                    }
        }
        return oResponse;
    }
}
