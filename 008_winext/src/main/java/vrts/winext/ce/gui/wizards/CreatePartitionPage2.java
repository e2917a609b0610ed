/*
 * The disk-selection page: it hosts a panel for picking a disk and a start position, and on Next
 * copies the choice to the wizard. If the panel gives no start value, a warning is shown and the
 * page stays. Otherwise the disk, its name, the start, the maximum size, the primary and extended
 * partition counts and the logical-drive flag go to the wizard. Later pages read them back: the
 * type page checks its size against `getMaxVolSize`, and the finish page uses the disk and start.
 */
package vrts.winext.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.ce.gui.widgets.CreatePartitionPanel1;

/**
 * Selects the disk on which the partition is created.
 */               
public class CreatePartitionPage2 extends DefaultWizardPage {
    public static final String PAGE_ID = "CreatePartitionPage2";
	    	
	private IData  currentNode;
	private CreatePartitionPanel1 cvp1;
	CreatePartitionWizard m_parentHandle;

	public CreatePartitionPage2(CreatePartitionWizard parent, String p_id, String nextPageID ,IData comp) {
		super(parent,p_id,nextPageID);
		this.m_parentHandle = parent;
		this.currentNode = comp;
		cvp1 = new CreatePartitionPanel1(currentNode);
		setTitle(WinExtCommon.resource.getText("CreatePartitionPage2_TITLE_ID"));
		setDescription(WinExtCommon.resource.getText("CreatePartitionPage2_MESSAGE_ID"));
		setUIPanel(cvp1);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(WinExtImages.NEW_PART_BANER);
	}

	public void actionPerformed(ActionEvent event) {
	}

	/**
	 * The constructor installs `cvp1` directly as the UI panel, so this wrapper in a BorderLayout
	 * centre is not what the constructor shows.
	 */
	public VPanel layoutUIPanel() {
		VPanel mainPanel = new VPanel(new BorderLayout());

		mainPanel.add(cvp1); 
		return mainPanel; 
	}
	
	public String actOnNext() { 
		// A null start value blocks Next: the warning is shown and this page's own id is returned
		// so the wizard does not advance.
		if(cvp1.getStartLen() == null){
			JFrame f = (JFrame) Environment.getParentFrame();
			JOptionPane.showMessageDialog(this, WinExtCommon.resource.getText("CreatePartition_ERROR1_ID"),
					WinExtCommon.resource.getText("ERROR_ID"), 
					JOptionPane.WARNING_MESSAGE);
			return CreatePartitionPage2.PAGE_ID;

		}
		// Nothing is copied until the start check passes, so the wizard keeps its earlier values
		// when Next is refused.
		m_parentHandle.setSelectedDisk(cvp1.getSelectedDisk());
		m_parentHandle.setSelectedDiskName(cvp1.getSelectedDiskName());
		m_parentHandle.setCurrStart(cvp1.getStartLen());
		m_parentHandle.setMaxVolSize(cvp1.getMaxVolumeSize());
		m_parentHandle.setTypeInfo(cvp1.getPrimPartitionNumber(),cvp1.getExtPartitionNumber(),cvp1.getLDrive());
	return super.m_nextPage; 
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("NewPartitionSelectDisksScreen");
	}
}
