package vrts.vxvm.ce.gui.wizards;

import vrts.fs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Create-volume wizard page that collects the file-system format options.
 */
public class CreateFSysPage extends DefaultWizardPage
{
    public static final String PAGE_ID = "CreateFSYSPage";
	
	private IData object;
	public CreateFileSystemPanel panelCreateFS;
	private CreateVolumeWizard m_parentHandle ;
	

	public CreateFSysPage(CreateVolumeWizard parent, String pageid, String nextpageid, IData obj) 
	{		
		super(parent, pageid, nextpageid);
		object = obj;	
		this.m_parentHandle = parent;
		// The label starts as the volume name known at construction. updateFSLabel keeps it in
		// step later.
		panelCreateFS = new CreateFileSystemPanel (object, 1);
	    panelCreateFS.setFSLabel(m_parentHandle.getVolumeName());
	    setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_FS_TITLE"));
		setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_FS_WELCOME"));
		setUIPanel(panelCreateFS);
		// add buttons which change visability and enabled for this page
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
	}
	
	/**
	 * Keeps the file system label in the FS page in step with the
	 * volume name.
	 */
	 
	public void updateFSLabel(String label) 
	{
		panelCreateFS.setFSLabel(label);
	}
		
    /**
     * Returns PAGE_ID to stay on the page when label validation fails. The format options are
     * copied to the wizard only when formatting is enabled.
     */
    public String actOnNext()
	{
	   boolean boolFS = panelCreateFS.getFormatEnable() ;
	   // The flag is passed even when formatting is off, so the wizard also learns that no format
	   // is wanted.
	   m_parentHandle.setFormatEnable(boolFS);//Passing the format enable state to the wizard//
	    //Getting the Volume Size in bytes and setting it for validation//
	   long lBytes = m_parentHandle.getVolumeSizeInByte();
	   
	   // The volume size is set before the panel validates, so validation sees the current size.
	   panelCreateFS.setInfoForValidateInput(0, lBytes);
       
	   if ( boolFS )
	   { 
		   panelCreateFS.actOnNext();      
		   if ( !panelCreateFS . getFSLabelValidate() ) 
		   {
			   return PAGE_ID;
		   }
		   m_parentHandle.setFileSystemType(panelCreateFS.getFSType());
		   m_parentHandle.setVolumeLabel(panelCreateFS.getFSLabel());
		   m_parentHandle.setCompression( panelCreateFS.getCompression());
		   m_parentHandle.setQuickFormat( panelCreateFS.getQuickFormat());
		   m_parentHandle.setAllocationUnitSize( panelCreateFS.getAllocUnitSize());
	       m_parentHandle.setFormatEnable(boolFS);
		}
        // The summary is refreshed on both paths, formatted or not.
        m_parentHandle.setSpecification(PAGE_ID);
        return super.m_nextPage;	
	}
	/**
	 * Called when before finish executes and the opportunity
	 * for validating data or taking some other action exists
	 **/
	public void actOnFinish()
	{
		panelCreateFS.actOnFinish();
	}

	/*
	 *	Help for the page is invoked using this 
	 */
	public void actOnHelp()
	{
		VxVmCommon.showDocument("NewVolumeCreateFileSystemScreen");
	}	
}
