package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Asks for the drive letter or mount path of a new volume. isOKAction reports whether the user
 * confirmed; the panel assigns them once the volume exists (setParentVolume, actOnOk).
 */
public class VmChangeDriveLetterPathDialog extends VmTaskDialog {
    public  ChangeDriveLetterPathPanel panelChangeDriveLetterPath;
    private boolean isOK = false; //false unless ok button was pressed

    public VmChangeDriveLetterPathDialog(VBaseFrame parent, VmObject object) {
        super(parent, false, "DRIVE_LETTER_PATH_TITLE_ID", object);

        // creation mode: the volume is named later
        panelChangeDriveLetterPath = new ChangeDriveLetterPathPanel(object.getIData(), 1);

        VContentPanel panel = new VContentPanel();
        panel.add(panelChangeDriveLetterPath);
        setVContentPanel(panel);
    }

    protected void okAction(ActionEvent evt) {
        isOK = true;
        super.okAction(evt);
    }

    protected void cancelAction(ActionEvent evt) {
        panelChangeDriveLetterPath.actOnCancel();
        super.cancelAction(evt);
    }

    public void helpAction(ActionEvent event)
    {
    	showHelpDocument("NewVolumeAddDriveLetterScreen");
    }

    public void constructDLPropset() {
        panelChangeDriveLetterPath.constructDLPropset();
    }

    public PropertySet getDLPropset() {
        return panelChangeDriveLetterPath.getDLPropset();
    }

    /**
     * Did the user press the OK button?
     */
    public boolean isOKAction() {
        return isOK;
    }
}
