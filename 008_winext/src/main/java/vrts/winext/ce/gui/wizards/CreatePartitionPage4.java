/*
 * The drive-letter or mount-point page: it hosts a panel and on Next stores the chosen option on
 * the wizard. Option 1 also stores the drive letter and option 2 the mount point. The page then
 * records its specification and advances. The finish page later reaches
 * `panelAssignDriveLetterPath` through the wizard's `page4` and builds the drive-letter property
 * set from it when the option is positive.
 */
package vrts.winext.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import vrts.common.ui.VPanel;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;

public class CreatePartitionPage4 extends DefaultWizardPage {
    public static final String PAGE_ID = "CreatePartitionPage4";
	CreatePartitionWizard m_parentHandle;
	/**
	 * Public because the finish page reaches it through the wizard's `page4` to build the assign
	 * property set.
	 */
	public ChangeDriveLetterPathPanel panelAssignDriveLetterPath;
	private IData  currentNode;	

	public CreatePartitionPage4(CreatePartitionWizard parent, String p_id, String nextPageID, IData comp) {
		super(parent,p_id,nextPageID);
		this.m_parentHandle = parent;
		this.currentNode = comp;
		panelAssignDriveLetterPath = new ChangeDriveLetterPathPanel(this.currentNode, 1);
		setTitle(WinExtCommon.resource.getText("CreatePartitionPage4_TITLE_ID"));
		setDescription(WinExtCommon.resource.getText("CreatePartitionPage4_MESSAGE_ID"));
		setUIPanel(layoutUIPanel());
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(WinExtImages.NEW_PART_BANER);
	}
	

	public void actionPerformed(ActionEvent event) {
	}

	public VPanel layoutUIPanel() {
		VPanel mainPanel = new VPanel(new BorderLayout());

		// Placed at WEST, so the panel keeps its preferred width instead of stretching across the
		// page.
		mainPanel.add(panelAssignDriveLetterPath, BorderLayout.WEST);
		return mainPanel; 
	}
	
	
	public String actOnNext() { 
		int assignOption = panelAssignDriveLetterPath.getAssignOption();
		m_parentHandle.setAssignOption(assignOption);
		// For any other option only the option is stored, and any earlier drive letter or mount
		// point stays on the wizard.
		if(assignOption == 1)
			m_parentHandle.setDriveLetter(panelAssignDriveLetterPath.getDriveLetter()); 
		else if(assignOption == 2) 
			m_parentHandle.setMountPoint(panelAssignDriveLetterPath.getMountPoint());	

		m_parentHandle.SetSpecification(CreatePartitionPage4.PAGE_ID );	
		return super.m_nextPage; 
	}
	public void actOnHelp() {
		VxVmCommon.showDocument("NewPartitionAssignDriveLetterScreen");
	}
}
