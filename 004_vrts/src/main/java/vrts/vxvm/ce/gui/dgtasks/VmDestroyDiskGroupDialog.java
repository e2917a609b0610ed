package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Dialog that destroys a disk group only after its name is typed in and then confirmed.
 */
public class VmDestroyDiskGroupDialog extends VmTaskDialog {

    private IData object;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;
    private VoTextField dgName;
    private VLabel lblDgName = new VLabel (
					   VxVmCommon.resource.getText("DGDESTROY_DG_GROUP_NAME_ID"));
    private IAction action;
    private int OSType = 1;
    private VBaseFrame baseFrame;
    private VmDiskGroup dgToDestroy = null;

    public VmDestroyDiskGroupDialog(VBaseFrame parent, VmObject obj, IAction action) {
	// Parent frame, pass true for modal, resource.
	super( parent, false, "DGDESTROY_DG_TITLE", obj);
        this.action = action;
        this.object = obj.getIData();
	baseFrame = parent;     

	VContentPanel vload = new VContentPanel();

	gbc = new GridBagConstraints();
	int rows = 0;
	int cols = 0;
        dgName = vload.placeCaption(lblDgName, 0, 0, 1, 0, 
				    25, null, VGuiGlobals.insets_5_0_0_0);
	
	//set the information area to display information about
	// dg destroy operation
	showGeneralInformation( true );
	setGeneralInformationIcon(VxVmImages.DISK_GROUP_LARGE);
	setGeneralInformationText( VxVmCommon.resource.getText("DGDESTROY_INFO_MSG"));

	setVContentPanel(vload);

	dgName.requestDefaultFocus();
	lblDgName.setLabelFor(dgName);
	lblDgName.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("DGDESTROY_DG_GROUP_NAME_ID"));
    }

    public boolean doChecking() {
	String name = dgName.getText();
	String title = VxVmCommon.resource.getText("DGDESTROY_DG_TITLE");

	// An empty name is rejected before the group list is fetched.
	if(name.length() == 0) {
	    JOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("DGDESTROY_NO_NAME_ID"));
	    return false;
        }
        Vector dgList = VmObjectFactory.getDiskGroups(object);
        Vector dgTmp = null;
	VmDiskGroup dg = null;
        boolean match = false;
        if(dgList != null && dgList.size() > 0)   {
            for(int i =0; i < dgList.size();i++) {
               dg = (VmDiskGroup)dgList.elementAt(i);
               // Names match ignoring case, and the first match in the list wins. It is kept in
               // dgToDestroy for doOperation.
               if(dg.getName().equalsIgnoreCase(name)) {
                   IData data = dg.getIData();
		   dgToDestroy = dg;
                   match = true;
                   break;
               }
            }
        }
        // With no match the user sees a message and false keeps the dialog open.
        if(match == false) {
           JOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("DGDESTROY_NO_MATCH_ID"));

           return false;
        }

	return true;
    }

    /**
     * Relies on doChecking having set dgToDestroy. The destroy runs only on a YES answer, and an
     * XError is ignored.
     */
    public void doOperation() {

	// ask the user to confirm the destroy
	String title = VxVmCommon.resource.getText("DGDESTROY_DG_TITLE");
	String msg = VxVmCommon.resource.getText("DGDESTROY_MSG_ID");
	int answer = vrts.onegui.vm.dialogs.VOptionPane.showConfirmationDialog(this, title, msg, false, false);
	if (answer==vrts.onegui.vm.dialogs.VOptionPane.YES_ANSWER) {
	    try 
	    {
		VmOperation op = new VmDiskGroupDestroy(dgToDestroy);
		action.configureOperation(op);
		op.doOperation();
	    } catch(XError error) { }
	}
    }


    /* 
     * Method is called by OK button. We will do sanity checking before 
     * calling ok variant of super method.
     */
    protected void okAction(ActionEvent evt) {
    	setWaitCursor(true);
	if ( doChecking() ) {
	    doOperation();            
	    // This gives control to super to close the dialog. This must
	    // come last after all error conditions have been checked..
	    super.okAction(evt);
	}
	else {
		// The wait cursor is reset here only on a failed check; on success super.okAction takes
		// over and closes the dialog.
		setWaitCursor(false);
	}
    }
    protected void applyAction(ActionEvent evt) {
    	setWaitCursor(true);
	if ( doChecking() ) {
	    doOperation();            
	    // This gives control to super to close the dialog. This must
	    // come last after all error conditions have been checked..
	    super.applyAction(evt);
	}
	else {
		setWaitCursor(false);
	}
    }
    /* 
     * Method is called by Help button. 
     */
    public void helpAction(ActionEvent evt) {
        showHelpDocument("DestroyDynamicDiskGrpDialog");
    }
}
