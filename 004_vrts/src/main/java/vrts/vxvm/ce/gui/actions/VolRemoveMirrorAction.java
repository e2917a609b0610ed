/*
 * Removes a mirror from a volume through VmRemoveMirrorDialog. actionPerformed opens the dialog
 * for the first held volume and passes this action along. doOperation later asks that dialog for
 * its remove-mirror operation, configures it and returns the operation's response. doOperation
 * must therefore come after actionPerformed.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRemoveMirrorDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;

public class VolRemoveMirrorAction extends DefaultTaskAction {

    private Vector volumes = new Vector();
    /**
     * Set only by actionPerformed; doOperation uses it unchecked.
     */
    protected VmRemoveMirrorDialog dialog;

    public VolRemoveMirrorAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("REMOVE_ID"));
	volumes.add(vol);
    }

    public VolRemoveMirrorAction(Vector vollist) {
	super(VxVmCommon.resource.getText("REMOVE_ID"));
	volumes = vollist;
    }
    
    public void actionPerformed(ActionEvent e) {

        // create and send RemoveMirrorDialog
        // right now the one vm object case is handled.   this can easily be
        // changed to handle multiple vm objects.
        VmVolume v = (VmVolume)volumes.elementAt(0);
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();

        dialog = new VmRemoveMirrorDialog(parentFrame, v, this);
        dialog.setVisible(true);
    }


    public OperationResponse doOperation() throws XError {
        VmOperation vop;

        // The dialog builds the operation, so whatever the user chose there decides which mirror
        // is removed.
        vop = dialog.getVolRemoveMirrorOp();
        configureOperation(vop);
        return vop.doOperation();
    }


}
