/*
 * A wizard page that lets the user choose and format the file system of the new partition, then
 * passes those choices to the parent wizard. On Next it gives the panel the volume size the wizard
 * already holds and runs the panel's own validation. It then stores the format flag on the wizard.
 * When formatting is on, a label the panel rejects keeps the user on this page; otherwise the
 * file-system type, label, compression, quick-format and allocation-unit values are copied to the
 * wizard. The page records its specification and moves on; the finish page later reads
 * `panelCreateFS` through the wizard's `fsPage` to build the format property set.
 */
package vrts.winext.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import vrts.fs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;

/**
 * This page contains a panel to choose and format the file system of the
 * partition to be created.
 */   
public class CreateFSysPage extends DefaultWizardPage  {
    public static final String PAGE_ID = "CreateFSYSPage";
	CreatePartitionWizard m_parentHandle;
	/**
	 * Public because the finish page reaches it through the wizard's `fsPage` to build the format
	 * property set.
	 */
	public CreateFileSystemPanel panelCreateFS;		
	private IData  currentNode;

	public CreateFSysPage(CreatePartitionWizard parent, String p_id, String nextPageID, IData comp) {
		super(parent,p_id,nextPageID);
		this.m_parentHandle = parent;
		this.currentNode = comp;
		panelCreateFS = new CreateFileSystemPanel(this.currentNode, 1);
		setTitle(WinExtCommon.resource.getText("CreateFSysPage_TITLE_ID"));
		setDescription(WinExtCommon.resource.getText("CreateFSysPage_MESSAGE_ID"));
		setUIPanel(panelCreateFS);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(WinExtImages.NEW_PART_BANER);
	}
	

	/**
	 * Sets only grid position and span; weights, fill, anchor and insets already in `c` are left
	 * unchanged.
	 */
	void setCons(GridBagConstraints c,int x,int y,int w,int h)
	{
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = w;
		c.gridheight = h;
	}
	
	public void actionPerformed(ActionEvent event) {
	}

	public String actOnNext() { 
		boolean formatEnable = panelCreateFS.getFormatEnable();
		
		// Validate the input data
		long   pktSize  = m_parentHandle.getVolumeSize();
		// The size comes from the wizard, where the type page stores it, so that page must run
		// before this one for the check to see the chosen size.
		panelCreateFS.setInfoForValidateInput(1, pktSize);
		panelCreateFS.actOnNext();
		
		// Set the format option
		m_parentHandle.setFormatEnable(formatEnable);
		// With formatting off, no file-system values are copied, and the wizard keeps whatever it
		// held for them before.
		if(formatEnable) {
			// A rejected label returns this page's own id so the wizard stays here; the format
			// flag has already been stored at this point.
			if(panelCreateFS.getFSLabelValidate()== false){
				return "CreateFSYSPage";	
			}
			// Set the file system type
			m_parentHandle.setFileSystem(panelCreateFS.getFSType());
			m_parentHandle.setVolumeLable(panelCreateFS.getFSLabel());

			// Set the compression status
			m_parentHandle.setCompression(panelCreateFS.getCompression());

			// Set the quick format status
			m_parentHandle.setQuickFormat(panelCreateFS.getQuickFormat());

			// Set the allocation unit size
			m_parentHandle.setAllocUnitSize(panelCreateFS.getAllocUnitSize());

		}
		// Runs whether or not formatting is on, so the specification is always refreshed for this
		// step before moving on.
		m_parentHandle.SetSpecification("CreateFSYSPage");
		return super.m_nextPage;
	}
	public void actOnHelp() {
		VxVmCommon.showDocument("NewPartitionCreateFileSystemScreen");
	}
}
