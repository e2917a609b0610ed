/*
 * Wizard page where the user picks disks for a new volume from the disk group held in the given
 * data object. It wraps a disk-assignment panel and listens to its list changes to enable or
 * disable Next. On Next it copies the chosen disks and the override flag into the parent wizard
 * and records this page as the source of the specification.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignDiskPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class AssignDiskPage extends DefaultWizardPage implements Tree2ListListener {

    public static final  String PAGE_ID = "AssignDiskPage";

    private  CreateVolumeWizard  m_parentHandle; 
    private IData  object;

    public   VmAssignDiskPanel             panelAssignDisk;

    public AssignDiskPage(CreateVolumeWizard parent, String title, String description,IData object) {
        super(parent,title,description);

	this.object = object;
	m_parentHandle = parent; 
	VmDiskGroup diskg=null; 
	// A failure to build the group is only logged, so the panel is then created with a null group.
	try {   

	    diskg=new VmDiskGroup(this.object);
	}catch(Exception e) { 
	    Bug.warn(e);  
	}

        // The mirrored setting is read from the wizard once, at construction.
        panelAssignDisk = new VmAssignDiskPanel(diskg,m_parentHandle.getMirrored());
        panelAssignDisk.addTree2ListListener(this);
        setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_ASSIGN_DISK_TITLE"));
        setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_ASSIGN_DISK_WELCOME"));
        setUIPanel(panelAssignDisk);
        setSkipButtonFlags(0x01); // disable the skip button
        setFinishButtonFlags(0x01); // disable the finish button
        setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }

    public void resetSelectionObject(IData ob) {
	panelAssignDisk.resetSelectionObject(ob);
    }
    /**
     * Returns the configured next page unchanged; this page does no validation of its own here.
     */
    public String actOnNext() {

	//setting the disks into the parentHandle
	m_parentHandle.setDisks(panelAssignDisk.getSelectedDisks());
	m_parentHandle.setOverride(panelAssignDisk.getOverride());
	m_parentHandle.setSpecification(PAGE_ID);  
        return super.m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("NewVolumeAssignDisksScreen");
    }

    public void listChanged(Tree2ListEvent e) {
	int reason =e.getType();

	// With automatic selection Next stays enabled even for an empty list; otherwise only an
	// emptied list disables it.
	if(panelAssignDisk.getAutoSelect())
	    //Not required to validate things as disks are picked up automatically
	    setNextButtonFlags(0x00); //Enable everything if autoselection is enabled	 
	else{
	    if(reason == Tree2ListEvent.LIST_EMPTY) 
		setNextButtonFlags(0x02); //disable the next button
	    else
		setNextButtonFlags(0x00); //enable the next button
	}
    }


}
