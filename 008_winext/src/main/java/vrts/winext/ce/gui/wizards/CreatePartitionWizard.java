package vrts.winext.ce.gui.wizards;

import java.awt.Dialog;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.WinExtCodes;

/**
 * Wizard that gathers the settings for a new partition across its pages and keeps them here, so
 * every page and the finish summary read the same values.
 */
public class CreatePartitionWizard extends Wizard {
	IData selectedNode;
	private String 		volumeStrSize;
    public long 		volumeSize;
    private int 		m_nRegionType;
    private String		fsysStr;
    
    private String		diskName;
    private IData		disk;

	private String 		volumeName;		
	private String 		volumeLable;	
	private String 		mountPoint;
	private	int			m_nAssignOption;
	private String	 	m_DriveLetter;
	private boolean		bFSysOption = false;	
	private boolean		bQuickFormatOpt = false;
	private boolean		bCompressionOpt = false;
	/**
	 * Formatting starts enabled, while the file system, quick format and compression options start
	 * off until a page sets them.
	 */
	private boolean		bFormatEnable = true;
	private String		AllocUnitSize;

	private	VxObjID		fsysId;
	private int			volumeLayout;	
	private Uint64 		curStart;		// current partition start	
	private long		maxSize;
//****************************************************************
//**************************WIZARD PAGES**************************
	CreatePartitionPage1	page1;
	CreatePartitionPage2	page2;
	CreatePartitionPage3	page3;
	CreatePartitionPage4	page4;
	CreateFSysPage			fsPage;	
	
	CreatePartitionFinishPage finishPage;
	/** Constructor */
	public CreatePartitionWizard(IData node ) {
		// The title is looked up in the resource bundle.
		super(WinExtCommon.resource.getText("CreatePartitionWizard_TITLE_ID" ), false );
		// selectedNode must be set before addPages runs, because the file-system check and every
		// page constructor use it.
		selectedNode = node;
		this.setSize(540, 450);
		this.setResizable(false);
		addPages();
    }

    /** set Current Unallocated Region start */
	public void setCurrStart(Uint64 unStart) {
		this.curStart = unStart;	
	}
	/** return  Current Unallocated Region start */
    public Uint64 getCurrStart() {	
		return this.curStart;
	}
	/** set max available size */
	public void setMaxVolSize( long unSize ) {
		this.maxSize = unSize;
		this.page3.setMaxVolSize(maxSize);
	}
	/** return max available size */
	public long getMaxVolSize( ) {
		return maxSize;
	}   
	/** return selected disk */
	public IData getSelectedDisk() {
		return disk;
	}
	/** set selected disk */
	public void setSelectedDisk( IData selDisk) {
		disk = selDisk;
	}
	/** set diskName */
	public void setSelectedDiskName( String dName ) {	
		diskName = dName;
	}
	/** Return Min Partition Size */
	public long getMinPartitionSize(){
		long   miniUnits = 0;
		long minPartiSize = 0;
        int aun = WinExtCommon.getBlockSize(disk);
		Property pr = disk.getProperty("MIN PARTITION SIZE");
		if ( pr != null ) {
			Uint64 n = (Uint64)pr.getValue();
			// The int block size is widened to long before multiplying, so the product does not
			// overflow int.
			minPartiSize = aun * n.longValue();
		}
		else
			Bug.elenag ("************ No MinPartitionSize", true);
		return minPartiSize;
	}	
	/** setTypeInfo */
	public void setTypeInfo(int minAllowed, int maxAllowed, boolean typeInfoAvailable  ) {
		page3.setTypeInfo(minAllowed, maxAllowed, typeInfoAvailable);
	}
	/** set volume size */
	public void setStrVolumeSize( String volSize) {	
		volumeStrSize = volSize;
	}
	/** return volume size */
	public String getStrVolumeSize() {
		return volumeStrSize;
	}    
	/** set volume size */
	public void setVolumeSize( long volSize) {	
		volumeSize = volSize;
	}
	/** return volume size */
	public long getVolumeSize() {
		return volumeSize;
	}  
	/** Get Region Type */
	public  int getRegionType() {
		return m_nRegionType;
	}	
	/** Set Region Type */
	public  void setRegionType(int rType) {
		m_nRegionType = rType;
	}	
 	/** Get Assign Option */
	public int getAssignOption(){ 
		return m_nAssignOption;
	}
	/** Set Assign Option */
	public void setAssignOption( int aOpt ){ 
		m_nAssignOption = aOpt;
	}	
	/** Set Drive Letter */
	public void setDriveLetter( String dLetter ){ 
		m_DriveLetter = dLetter;
	}
	/** Get Drive Letter */
	public String getDriveLetter(){ 
		return m_DriveLetter;
	}	
	/** Set Mount Point */
	public void setMountPoint( String mPointName ){ 
		mountPoint = mPointName;
	}
	/** Get Mount Point */
	public String getMountPoint(){ 
		return mountPoint;
	}

	/** return FileSystem option */
	public boolean getFSysOption() {
		return bFSysOption;
	}
	/** Set FileSystem option */
	public void setFSysOption( boolean bOpt ) {
		bFSysOption = bOpt;
	}

	/** Set Volume Label */
	public void setVolumeLable( String  volLable ){ 
		volumeLable = volLable;
	}
	/** Get Volume Label */
	public String  getVolumeLable(){ 
		return volumeLable;
	}	
	/** Set FileSystem type to create */
	public void setFileSystem( String  fileSys ){ 
		fsysStr = fileSys;
	}
	/** Set Allocation Unit Size */
	public void setAllocUnitSize( String  alcUnit ){ 
		AllocUnitSize = alcUnit;
	}	
	
	/** Set Quick Format option */
	public void setQuickFormat( boolean  bQucikFmt ){ 
		bQuickFormatOpt = bQucikFmt;
	}	
	/** Set Enable Format option */
	public void setFormatEnable( boolean  bEnabled ){ 
		bFormatEnable = bEnabled;
	}	
	/** Get Enable Format option */
	public boolean getFormatEnable(  ){ 
		return bFormatEnable;
	}	
	/** Set Enable Compression option */
	public void setCompression( boolean  bComptr ){ 
		bCompressionOpt = bComptr;
	}	
		
	/** Get FileSystem type to create */
    public String getFileSystem() {		
		return fsysStr;
	}
	/** set FileSystem Id */
	public void setFileSystemId( VxObjID fsysId ) {
		this.fsysId = fsysId;
	}
	/** return FileSystem Id */
	public VxObjID getFileSystemId() {
		return fsysId;
	}

	/** Set Volume Name */
	public void setVolumeName( String vName ) {
		this.volumeName = vName;
	}		
	/** Set Volume Layout Type ( Concatenate ... )*/
	public void setVolumeLayout( int vLayout ){ 
		volumeLayout = vLayout;
	}	
	/** Get Volume Layout Type ( Concatenate ... )*/
	public int getVolumeLayout(){ 
		return volumeLayout;
	}
	/** returns Volume Name */
	public String getVolumeName(){
		return this.volumeName;
	}
	/** set values for finish page */
	public void SetSpecification( String sender ){
		Vector specAry = new Vector();
		
		// region type: 1 = primary, 2 = extended, otherwise logical drive
		String strRType = "";
		if ( m_nRegionType == WinExtCodes.REGION_PRIMARY_UL)
			strRType = WinExtCommon.resource.getText("PRIMARY_PARTITION_ID");
		else if (m_nRegionType == WinExtCodes.REGION_EXTENDED_UL)
			strRType = WinExtCommon.resource.getText("EXTENDED_PARTITION_ID");
		else strRType = WinExtCommon.resource.getText("LOGICAL_DRIVE_ID");
		specAry.addElement(WinExtCommon.resource.getText("TYPE_ID") + " " +strRType);
		specAry.addElement(WinExtCommon.resource.getText("DISKS_ID") +  " " +diskName);	
		specAry.addElement(WinExtCommon.resource.getText("SIZE_ID") + " " + volumeStrSize );

		// assign option: 1 = drive letter, 2 = mount point
		if (m_nAssignOption == 1 )
			specAry.addElement(WinExtCommon.resource.getText("DRIVE_LETTER_ID") + " " + m_DriveLetter);
		else if (m_nAssignOption == 2 )
			specAry.addElement(WinExtCommon.resource.getText("MOUNT_POINT_ID") + " " + mountPoint);
			
		// The "CreateFSYSPage" literal must match the name fsPage is registered under in addPages.
		if ( sender.equals("CreateFSYSPage")&& bFormatEnable ) {
			specAry.addElement(WinExtCommon.resource.getText("FILE_SISTEM_ID") + " " + fsysStr);	
			specAry.addElement(WinExtCommon.resource.getText("ALLOC_UNIT_SIZE_ID") + " " + AllocUnitSize);	
			specAry.addElement(WinExtCommon.resource.getText("VOLUME_LABEL_ID") + " " + volumeLable);	
			String strQuickFmt = booleanToYesNo(bQuickFormatOpt);
			specAry.addElement(WinExtCommon.resource.getText("QUICK_FORMAT_ID") + " " + strQuickFmt);	
			String strCompr = booleanToYesNo(bCompressionOpt);
			specAry.addElement(WinExtCommon.resource.getText("ENABLE_COMPRESS_ID") + " " + strCompr);	
		}
		// Replaces whatever summary the finish page showed before.
		finishPage.setSpecifications(specAry);
	}
	/**
	 * The Yes and No texts are fixed literals, not looked up in the resource bundle.
	 */
	private String booleanToYesNo(boolean bValue){
		return bValue?"Yes":"No";
	}
//********************ADD WIZARDPAGES************************************************************
	/** Concrete call to add wizard pages<code>Wizard</code>*/
	public void addPages() {
		page1 = new CreatePartitionPage1(this, "CreatePartitionPage2");
		this.addWizardPage(page1, "CreatePartitionPage1" );
		// the file system page is added only when file system types are available
	    Vector exPartNames = new Vector();    	
	    exPartNames = WinExtCommon.getObjects(selectedNode,"vrts_fs_type");
		// With no "vrts_fs_type" objects under the selected node, whether the result is null or
		// empty, the file system page is not created. page4 then leads straight to the finish
		// page, and fsPage stays null.
		if (exPartNames != null && exPartNames.size() > 0){
			page2 = new CreatePartitionPage2(this, "CreatePartitionPage1", "CreatePartitionPage3", selectedNode);
			this.addWizardPage(page2, "CreatePartitionPage2" );
			page3 = new CreatePartitionPage3(this, "CreatePartitionPage2", "CreatePartitionPage4", selectedNode);
			this.addWizardPage(page3, "CreatePartitionPage3" );		
			page4  = new CreatePartitionPage4(this, "CreatePartitionPage3", "CreateFSYSPage", selectedNode);			
			this.addWizardPage(page4, "CreatePartitionPage4" );
			fsPage = new CreateFSysPage(this, "CreatePartitionPage4", "CreatePartitionFinishPage", selectedNode );
			this.addWizardPage(fsPage, "CreateFSYSPage");			
			finishPage = new CreatePartitionFinishPage(this, "CreateFSYSPage", selectedNode );
		this.addWizardPage(finishPage, "CreatePartitionFinishPage");
		}
		else{
			page2 = new CreatePartitionPage2(this, "CreatePartitionPage1", "CreatePartitionPage3", selectedNode);
			this.addWizardPage(page2, "CreatePartitionPage2" );
			page3 = new CreatePartitionPage3(this, "CreatePartitionPage2", "CreatePartitionPage4", selectedNode);
			this.addWizardPage(page3, "CreatePartitionPage3" );		
			page4  = new CreatePartitionPage4(this, "CreatePartitionPage3", "CreatePartitionFinishPage", selectedNode );			
			this.addWizardPage(page4, "CreatePartitionPage4" );			
			finishPage = new CreatePartitionFinishPage(this, "CreatePartitionPage4", selectedNode );
		this.addWizardPage(finishPage, "CreatePartitionFinishPage");
	}

		
	}
}
