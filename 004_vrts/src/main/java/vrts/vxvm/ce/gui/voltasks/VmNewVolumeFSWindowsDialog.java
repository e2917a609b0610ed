package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Asks for file system settings for a new volume. isOKAction reports whether the user confirmed,
 * and getFSPropertySet returns what the panel built.
 */
public class VmNewVolumeFSWindowsDialog extends VmTaskDialog {
    private IData object ;
    public  CreateFileSystemPanel panelCreateFS;
    private boolean isOK = false; //false unless ok button was pressed

    public VmNewVolumeFSWindowsDialog(VBaseFrame parent, VmObject volume) {
        super(parent, false , "CreateFSysPage_TITLE_ID" , volume);
        this.object = volume.getIData();

        panelCreateFS = new CreateFileSystemPanel(this.object, 1);

        VContentPanel panel = new VContentPanel();
        panel.add(panelCreateFS);
        setVContentPanel(panel);
    }

    /**
     * User pressed the OK button.
     * This class notes the ok was pressed.
     */
    protected void okAction(ActionEvent evt) {
        // Set before super.okAction so the flag is already true when the base class closes the
        // dialog. Cancel or closing the window leaves it false.
        isOK = true;
        super.okAction(evt);
    }

    /**
     * User pressed the Cancel button.
     * Let the file system panel act on the cancel,
     * then call super.cancelAction(evt) to handle the rest of the logic.
     */
    protected void cancelAction(ActionEvent evt) {
        // The panel must handle the cancel before the base class finishes the dialog.
        panelCreateFS.actOnCancel();
        super.cancelAction(evt);
    }
   
    public void helpAction(ActionEvent event)
    {
    	showHelpDocument("NewVolumeCreateFileSystemScreen");
    }
    
    public void constructWindosFSPropset(){
        panelCreateFS.constructWindosFSPropset();
    }
    
    public PropertySet getFSPropertySet() {
        return panelCreateFS.getFSPropertySet();
    }
    
    /**
     * Did the user press the OK button?
     */
    public boolean isOKAction() {
        return isOK;
    }
}
