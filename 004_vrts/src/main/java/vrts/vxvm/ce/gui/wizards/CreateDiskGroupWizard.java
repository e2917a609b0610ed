/*
 * Runs a dialog that creates a disk group from a vector of VmDisk objects. The first disk's IData
 * sets the dialog title and, through VxVmCommon.getOSType, decides whether an info page is placed
 * between the disk page and the summary page. Pages store the user's choices through the setters
 * here, and setSpecification turns the stored name, disks and three flags into localized summary
 * lines for the last page. The constructor calls addPages, so the vector must hold at least one
 * VmDisk before construction, and setSpecification relies on the page that addPages creates.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;

public class CreateDiskGroupWizard extends Wizard
{
	/**
	 * Element 0 is cast to VmDisk in the constructor and in addPages, while setSpecification only
	 * uses each element's toString.
	 */
	private Vector disks;
	private String dgName;
	private boolean shared;
	private boolean bLDMType;
	private boolean bPrivate;
	private IAction action;
	private boolean bEmptyDisk;
	private int nEncapInfoFlag;
	private int tblSize;
	private VmMiscDiskadd createDiskGroupOp;
	private VmMiscDiskencap diskEncapOp;
	private boolean encap;

	/**
	 * The default of true is always replaced by the constructor argument; the value is passed to
	 * CreateDiskGroupPage2 and returned by getSelectionOption.
	 */
	boolean bPreSelect = true;
	//CreateDiskGroupPage1 class variable
	private CreateDiskGroupPage1 fp;
	//CreateDiskGroupPage2 class variable
	private CreateDiskGroupPage2 sp;
	//CreateDiskGroupInfoPage class variable
	private CreateDiskGroupInfoPage ip;
	//CreateDiskGroupPage3 class variable
	public CreateDiskGroupPage3 tp;
	
    /* Constructor */
	public CreateDiskGroupWizard ( Vector disks, IAction action, boolean bPreSelect )
	{
		// The title is looked up with the first disk's IData, so an empty vector makes
		// elementAt(0) throw ArrayIndexOutOfBoundsException before any page exists.
		super( VxVmCommon.getLocalizedDialogTitle("CreateDiskGroupWizard_TITLE", ((VmDisk)disks.elementAt(0)).getIData()), 
				false );
		this.disks = disks;
		this.action = action;
		this.bPreSelect = bPreSelect;
		this.setSize(600, 480);
		this.setResizable(false);
		// addPages runs last because the pages are built from disks and bPreSelect, which must
		// already be assigned.
		addPages();
	}

	public boolean getSelectionOption() {
		return bPreSelect;
	}

    protected String getWizardContext()	{ return "";}
	
	//Sets the disks.
	public void setDisks(Vector disks) {this.disks = disks;}
	//Returns the disks.
	public Vector getDisks() {return disks;}

	//Sets the name of DiskGroup to create
	public void setDGName(String dgName) {this.dgName = dgName;}
	//Returns the name of DiskGroup to create
	public String getDGName() {return dgName;}

	//Sets the shared (cluster) flag.
	public void setShared(boolean shared) {this.shared = shared;}
	//Returns the shared (cluster) flag.
	public boolean getShared() {return shared;}
    
	//Sets flag for LDMType
	public void setLDMType(boolean bLDMType) {this.bLDMType = bLDMType;}
	//Returns flag for LDMType
	public boolean getLDMType() {return bLDMType;}

	public void setPrivate( boolean bPrivate ) { this.bPrivate = bPrivate; }
	public boolean getPrivate() { return bPrivate; }
	
    public void setEmptyDiskFlag(boolean bEmptyDisk){this.bEmptyDisk = bEmptyDisk;}
    public boolean getEmptyDiskFlag(){return bEmptyDisk;}
    public void setEncapInfoFlag(int nEncapInfoFlag){this.nEncapInfoFlag = nEncapInfoFlag;}
    public int getEncapInfoFlag(){return nEncapInfoFlag;}
    public void setCreateDiskGroupOp(VmMiscDiskadd createDiskGroupOp){this.createDiskGroupOp = createDiskGroupOp;}
    public void setDiskEncapOp(VmMiscDiskencap diskEncapOp){this.diskEncapOp = diskEncapOp;}
    public VmMiscDiskencap getDiskEncapOp(){return this.diskEncapOp;}    

    public void setEncap(boolean encap) {this.encap = encap;}
    public boolean getEncap() {return encap;}


    /**
     * Valid only when the info page exists, which means the first disk's OS type is Windows.
     * Otherwise ip is null.
     */
    public boolean fillInfoTable() 
    {
    	return ip.updateDiskInfo();
    }


	//Returns VmMiscDiskadd object which is used by UI to communicate with vxvm.
	public VmMiscDiskadd getCreateDiskGroupOp() 
	{return createDiskGroupOp;}
    
	public IAction getAction() {return action;}
    
    public int getTableSize() {return tblSize;}
    public void setTableSize(int size) {tblSize = size;}

    
    /**
     * Builds five summary lines in a fixed order: group name, disks, then the bPrivate, shared and
     * bLDMType flags under the PROTECT, CLUSTER and WIN2000 labels. Each line is a localized
     * label, a space and the value. A null dgName is appended as the text "null".
     */
    public void setSpecification()
	{
		String dgNameStr;
		String disksNameStr = "";
		String privateStr;
		String sharedStr;
		String ldmStr;
		
		Vector specVec = new Vector();
        
        dgNameStr = dgName;
        dgNameStr = new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME")).append(" ").append(dgNameStr).toString();
        specVec.addElement( dgNameStr );
        
        // With disks d1 and d2 the line is the DISKS_ID text, a space, then "d1 d2 " with a
        // trailing space. An empty vector shows only the VM_DISK_SELECT text.
        int sz = disks.size();
        if( sz != 0 )
        {
	        for( int i = 0; i < sz; i++ )
		        disksNameStr = new StringBuffer().append(disksNameStr).append(disks.elementAt(i)).append(" ").toString();
	        disksNameStr = new StringBuffer().append(VxVmCommon.resource.getText("DISKS_ID")).append(" ").append(disksNameStr).toString();
		
        }
        else disksNameStr = VxVmCommon.resource.getText("VM_DISK_SELECT");
        specVec.addElement( disksNameStr );

        privateStr = booleanToYesNo( bPrivate );
        privateStr = new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT")).append(" ").append(privateStr).toString();
        specVec.addElement( privateStr );

        sharedStr = booleanToYesNo( shared );
        sharedStr = new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER")).append(" ").append(sharedStr).toString();
        specVec.addElement( sharedStr );

        ldmStr = booleanToYesNo( bLDMType );
        ldmStr = new StringBuffer().append(VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2000")).append(" ").append(ldmStr).toString();
        specVec.addElement( ldmStr );

        // tp must already exist; addPages creates it on both OS branches, and the constructor
        // calls addPages.
        tp.setSpecifications(specVec);
	}

    /**
     * Maps true to the localized YES_ID text and false to NO_ID.
     */
    private String booleanToYesNo( boolean bValue )
    {
        if( bValue ) return VxVmCommon.resource.getText("YES_ID");
        else return VxVmCommon.resource.getText("NO_ID");
    }
	
	//Adds all the panels to the wizard.
	public void addPages() {

		fp = new CreateDiskGroupPage1(this,
									  "CreateDiskGroupPage2"
									 );
									 
		// Only the first disk's OS type picks the page chain. On WINDOWS_NT it is Page1, Page2,
		// InfoPage, Page3; on other systems it is Page1, Page2, Page3. The id strings passed to
		// each constructor name its neighbours to match.
		IData data = ((VmDisk)disks.elementAt(0)).getIData();
		if(VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) 
		{
			
			sp = new CreateDiskGroupPage2(this,
									  "CreateDiskGroupPage1",
									  "CreateDiskGroupInfoPage",
									  disks,
									  bPreSelect
									 );

    		   ip = new CreateDiskGroupInfoPage(this,
			                                         "CreateDiskGroupPage2",
	                                         "CreateDiskGroupPage3",
	                                         disks
	                                        );
			
			tp = new CreateDiskGroupPage3(this,
										  "CreateDiskGroupInfoPage"
									 );
		
		}
        else
        {
    			sp = new CreateDiskGroupPage2(this,
									  "CreateDiskGroupPage1",
									  "CreateDiskGroupPage3",
									  disks,
									  bPreSelect
									 );
			
			tp = new CreateDiskGroupPage3(this,
										  "CreateDiskGroupPage2"
									 );
    	}
		
		// Pages are registered under the same id strings that the constructors above reference, so
		// the two sets of strings must match exactly.
		this.addWizardPage(fp, "CreateDiskGroupPage1");
		this.addWizardPage(sp, "CreateDiskGroupPage2");		
		
		// The OS test is repeated so ip is registered only on the branch that built it; on other
		// systems ip stays null.
		if(VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) 
		{
			this.addWizardPage(ip, "CreateDiskGroupInfoPage");
		}
		
		this.addWizardPage(tp, "CreateDiskGroupPage3");			
	} //end of addpages()
	    
}
