/*
 * Holds the shared state of the add-disk wizard: the selected disks or target group, the group
 * name, the new-group, shared, private, LDM-type, encapsulation and reboot flags, the disk names,
 * comment, activation mode, new group ID, and the operation objects built on the last page. Most
 * of this state is exposed through plain setter and getter pairs. DiskAddPage3 reads it to build a
 * VmMiscDiskadd or VmMiscDiskencap and stores the result back through setDiskAddOp or
 * setDiskEncapOp before running the IAction. addPages picks the page chain from the OS type of the
 * first disk or of the group. setSpecification turns the state into summary lines for the last
 * page, so it needs tp, which addPages creates during construction.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;

public class DiskAddWizard extends Wizard  {
    
    private Vector disks;				/* selected disks on which 
	    			  		   some actions should be performed */
    private IData obj;
    private VmDiskGroup diskgroup;	/*selected disk group on which some actions should be performed */
    private String diskgroupName;
    private boolean shared;
    private IAction action;   			/* the real action on which this wizard should be based on */
    private VmMiscDiskadd diskAddOp; 	//object used for operation
    private VmMiscDiskencap diskEncapOp;
    private boolean bEmptyDisk;
    private int nEncapInfoFlag;
    private int tblSize;
    private boolean encap;
    private boolean encapReboot;
    private boolean init;
    private boolean bNewDG;
    private boolean bLDMType;
    private boolean bPrivate;
    /**
     * Null or empty means no activation change: DiskAddPage3 returns false without contacting the
     * group.
     */
    private String activationMode = null;
    /**
     * Starts as an empty vector, so getDisksName returns non-null until setDisksName is given
     * null; DiskAddPage3 checks both null and size.
     */
    private Vector allDisksName = new Vector();
    private String theComment = null;
    /**
     * Stays null unless a page records a new group; DiskAddPage3 runs the activation step only
     * when this is non-null and the OS type is not Windows.
     */
    private Object newDGObjectID = null;

    /**
     * The title is built from the first disk's IData, so an empty vector throws before any page
     * exists. addPages runs here, so the page chain is fixed by that disk's OS type.
     */
    public  DiskAddWizard (Vector disks, IAction action)  {
        super(VxVmCommon.getLocalizedDialogTitle("AddDiskWizard_TITLE", 
                            ((VmDisk)disks.elementAt(0)).getIData()), false);
        bNewDG = false;
        this.disks = disks;
        this.action = action;
        this.setSize(600,450);
        this.setResizable(false);
        addPages();
    }
    
    protected String getWizardContext() {
    	return "";
    }

    /**
     * Starts with an empty disk vector, so addPages takes the OS type from the group's IData.
     * Unlike the other constructor, this one does not call setResizable.
     */
    public DiskAddWizard (VmDiskGroup diskgroup, IAction action)  {
        super(VxVmCommon.resource.getText("AddDiskWizard_TITLE"), false);
        bNewDG = false;
        this.diskgroup = diskgroup;
        this.disks = new Vector();
        this.action = action;
        this.setSize(600,450);
        addPages();
    }

    public void setDisks(Vector vDisk) {
        this.disks = vDisk;
    }

    public Vector getDisks() {
        return disks;
    }

    public void setDiskGroupName(String diskgroupName) {
        this.diskgroupName = diskgroupName;
    }

    public void setDiskGroup(VmDiskGroup diskgroup) {
        this.diskgroup = diskgroup;
    }

    public VmDiskGroup getDiskGroup() {
        return this.diskgroup;
    }
    
    public String getDGName(){
        return this.diskgroupName;
    }

    public void setDiskAddOp(VmMiscDiskadd diskAdd){
        this.diskAddOp = diskAdd;
    }
    
    public VmMiscDiskadd getDiskAddOp(){
        return diskAddOp;
    }

    public void setDiskEncapOp(VmMiscDiskencap diskEncap){
        this.diskEncapOp = diskEncap;
    }
    
    public VmMiscDiskencap getDiskEncapOp(){
        return diskEncapOp;
    }

    public void setEmptyDiskFlag(boolean bValue){
        this.bEmptyDisk = bValue;
    }
    
    public boolean getEmptyDiskFlag(){
        return bEmptyDisk;
    }

    public void setEncapInfoFlag(int nValue){
        this.nEncapInfoFlag = nValue;
    }
    
    public int getEncapInfoFlag(){
        return nEncapInfoFlag;
    }

    /**
     * The info page is created only when the OS type is Windows. On other systems ip is null here.
     */
    public boolean fillInfoTable() {
        if (ip.updateDiskInfo()) {
            return true;
        }
        return false;
    }

    public void setNewDGFlag(boolean bNew) {
        this.bNewDG = bNew;
    }

    public boolean getNewDGFlag() {
        return bNewDG;
    }
    
    public void setLDMType(boolean bValue){
        this.bLDMType = bValue;
    }
    
    public boolean getLDMType(){
        return bLDMType;
    }

    public void setPrivate(boolean bValue){
        this.bPrivate = bValue;
    }

    public boolean getPrivate(){
        return bPrivate;
    }

    public void setShared(boolean bValue){
        this.shared = bValue;
    }
    
    public boolean getShared(){
        return shared;
    }
    
    public IAction getAction(){
        return action;
    }

    public int getTableSize() {
        return tblSize;
    }

    public void setTableSize(int nTblSize) {
        tblSize = nTblSize;
    }

    public void setEncap(boolean bEncap) {
        this.encap = bEncap;
    }

    public boolean getEncap() {
        return encap;
    }

    public void setEncapReboot(boolean bEncapReboot) {
        this.encapReboot = bEncapReboot;
    }

    public boolean getEncapReboot() {
        return encapReboot;
    }

    public void setInit(boolean bInit) {
        this.init = bInit;
    }

    public boolean getInit() {
        return init;
    }

    public void setActivationMode(String mode) {
        activationMode = mode;
    }

    public String getActivationMode() {
        return activationMode;
    }

    public void setDisksName(Vector vDisksName) {
        allDisksName = vDisksName;
    }

    public Vector getDisksName() {
        return allDisksName;
    }

    public void setComment(String comment) {
        theComment = comment;
    }

    public String getComment() {
        return theComment;
    }

    public void setNewDGObjectID(Object dgID) {
        newDGObjectID = dgID;
    }

    public Object getNewDGObjectID() {
        return newDGObjectID;
    }

    /**
     * Builds two lines for an existing group and five for a new one. For example, a new group
     * "dg1" with disks d1 and d2 gives the NEW_DG text plus " dg1", then the DISKS_ID text plus "
     * d1 d2 ", followed by the protect, cluster and Win2000 lines, each ending in the YES_ID or
     * NO_ID text.
     */
    public void setSpecification() {
        Vector specVect = new Vector();
        String myDGName = diskgroupName;
        String line1;
        if (!bNewDG) { 
            line1 = VxVmCommon.resource.getText("AddDiskWizard_DG")
                    + " " + myDGName;
        } else { 
            line1 = VxVmCommon.resource.getText("AddDiskWizard_NEW_DG")
                    + " " + myDGName;
            
        }
        specVect.addElement(line1);
        String line2 = "";
        String myDisks = "";
    
        //get the length of the Disks vector of selected disks
        int myDisksNum = disks.size();
        
        if (myDisksNum != 0) {
            for (int i = 0; i < myDisksNum; i++)
                myDisks += disks.elementAt(i) + " " ;
            line2 = VxVmCommon.resource.getText("DISKS_ID") + " "
                    + myDisks;
        } else {
            // With no disks selected, a prompt text replaces the disk list.
            line2 = VxVmCommon.resource.getText("VM_DISK_SELECT");
        }
        specVect.addElement(line2);
        if (bNewDG) {
            String line3 =  VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT")
                            + " " + 
                            booleanToYesNo(bPrivate);
            specVect.addElement(line3);
            String line4 =  VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER")
                            + " " + 
                            booleanToYesNo(shared);
            specVect.addElement(line4);
            String line5 =  VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2000")
                            + " " + 
                            booleanToYesNo(bLDMType);
            specVect.addElement(line5);
        }
        // Call setSpecifications in the last Page(review) 
        tp.setSpecifications(specVect);
    }

    private String booleanToYesNo(boolean bInput) {
        if (bInput) {
            return VxVmCommon.resource.getText("YES_ID");
        } else {
            return VxVmCommon.resource.getText("NO_ID");
        }
    }
    
    private DiskAddInfoPage ip;
    private DiskAddPage1 fp;
    public DiskAddPage2 sp;
    public DiskAddPage3 tp;
    /**
     * addPages creates exactly one of ip and dcp, depending on the OS type; the other stays null.
     */
    public DiskAddCheckPage dcp;

    /**
     * Each page is built with the names of its neighbouring pages, forming the chain Page1, Page2,
     * then InfoPage or CheckPage, then Page3; the IDs registered with addWizardPage must match
     * those names for navigation to resolve. obj comes from the first disk if any, otherwise from
     * the group, and both branches below test the same obj, so the constructed and registered
     * pages agree.
     */
    public void addPages()  {
        fp = new DiskAddPage1(this, "DiskAddPage2");
        if (disks != null && disks.size() > 0) {
        	obj = ((VmDisk)disks.elementAt(0)).getIData();
        } else if (diskgroup != null) {
        	obj = diskgroup.getIData();
        }
	    // Windows links Page1, Page2, InfoPage, Page3. Any other type links Page1, Page2,
	    // CheckPage, Page3.
	    if (VxVmCommon.getOSType(obj) == ISISSystem.WINDOWS_NT) {
            sp = new DiskAddPage2(this, "DiskAddPage1", "DiskAddInfoPage");
            ip = new DiskAddInfoPage(this, "DiskAddPage2", "DiskAddPage3");
            tp = new DiskAddPage3(this, "DiskAddInfoPage");
        } else {
            sp = new DiskAddPage2(this, "DiskAddPage1", "DiskAddCheckPage");
            dcp = new DiskAddCheckPage(this, "DiskAddPage2", "DiskAddPage3");
    	    tp = new DiskAddPage3(this, "DiskAddCheckPage");
        }
        addWizardPage(fp,  "DiskAddPage1");
        addWizardPage(sp,  "DiskAddPage2");
	    if (VxVmCommon.getOSType(obj) == ISISSystem.WINDOWS_NT) {
            addWizardPage(ip,  "DiskAddInfoPage");
    	} else {
            addWizardPage(dcp, "DiskAddCheckPage");
    	}
        addWizardPage(tp,  DiskAddPage3.PAGE_ID);
    }
}
