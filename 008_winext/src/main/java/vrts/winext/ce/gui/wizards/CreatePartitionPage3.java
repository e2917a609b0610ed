/*
 * The type and size page: the panel's chosen region type and size are checked and then stored on
 * the wizard. `setMaxVolSize` and `setTypeInfo` pass the disk page's limits into the panel. On
 * Next the size must fit the wizard's maximum, be non-zero and reach the minimum. Each failure
 * shows a warning and keeps this page. On success the type and size are stored. An extended region
 * jumps straight to the finish page, and any other type goes to the next page.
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
import vrts.winext.ce.gui.widgets.PartitionTypePanel;
import vrts.winext.util.WinExtCodes;

public class CreatePartitionPage3 extends DefaultWizardPage {
    public static final String PAGE_ID = "CreatePartitionPage3";
	    	
	long volumeMaxSize;
	private IData currentNode;
	private PartitionTypePanel cvp1;
	CreatePartitionWizard m_parentHandle;

	public CreatePartitionPage3(CreatePartitionWizard parent, String p_id, String nextPageID ,IData comp) {
		super(parent,p_id,nextPageID);
		currentNode = comp;
		this.m_parentHandle = parent;

		// Stays 0 until `setMaxVolSize` passes a value in.
		volumeMaxSize = 0;

		cvp1 = new PartitionTypePanel(currentNode);
		setTitle(WinExtCommon.resource.getText("CreatePartitionPage3_TITLE_ID"));
		setDescription(WinExtCommon.resource.getText("CreatePartitionPage3_MESSAGE_ID"));
		setUIPanel(layoutUIPanel());
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(WinExtImages.NEW_PART_BANER);
	}
	

	public void actionPerformed(ActionEvent event) {
	}

	public VPanel layoutUIPanel() {
		VPanel mainPanel = new VPanel(new BorderLayout());

		mainPanel.add(cvp1); 
		return mainPanel; 
	}
	
    public void setMaxVolSize(long maxSize) {
		volumeMaxSize = maxSize;
        cvp1.setMaxVolSize(volumeMaxSize);
    }
		
    public void setTypeInfo(int primNum, int extNum,boolean lDrive) {
    	cvp1.setTypeInfo(primNum, extNum,lDrive); 
	}

	public String actOnNext() { 
		long sMaxVol = m_parentHandle.getMaxVolSize();
		long volSize = cvp1.getVolumeSize();
		long currMinSize = m_parentHandle.getMinPartitionSize();

		// Current size check
		if(sMaxVol < (volSize/512)) {
			// The maximum is compared with the panel size divided by 512, using integer division.
			// For example, a size of 1,048,576 gives 2048, so a maximum of 2047 fails. A size
			// under 512 gives 0 and never fails this check.
			JFrame f = (JFrame) Environment.getParentFrame();
			JOptionPane.showMessageDialog(this, WinExtCommon.resource.getText("CreatePartition_ERROR2_ID"),
					WinExtCommon.resource.getText("ERROR_ID"), 
					JOptionPane.WARNING_MESSAGE);
			return CreatePartitionPage3.PAGE_ID;
		}
		// Zero passes the maximum check, because 0/512 is 0, so it needs this separate test.
		if(cvp1.getVolumeSize()==0){
			JFrame f = (JFrame) Environment.getParentFrame();
			JOptionPane.showMessageDialog(this, WinExtCommon.resource.getText("CreatePartition_ERROR3_ID"),
					WinExtCommon.resource.getText("ERROR_ID"), 
					JOptionPane.WARNING_MESSAGE);
			return CreatePartitionPage3.PAGE_ID;
		}
		// The minimum is compared with the panel size directly, without the division by 512 used
		// for the maximum.
		if(cvp1.getVolumeSize()<currMinSize){
			JFrame f = (JFrame) Environment.getParentFrame();
				JOptionPane.showMessageDialog(this, WinExtCommon.resource.getText("CreatePartition_ERROR4_ID"),
					WinExtCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
				return CreatePartitionPage3.PAGE_ID;
		}

		// Stored only after all three checks pass, so a rejected size leaves the wizard's earlier
		// values in place.
		m_parentHandle.setRegionType(cvp1.getRegionType());
		m_parentHandle.setVolumeSize(cvp1.getVolumeSize());
		m_parentHandle.setStrVolumeSize(cvp1.getStrVolumeSize());

		// The extended path skips the drive-letter and file-system pages, which normally record
		// the specification, so this page records it before going to the finish page.
		if(cvp1.getRegionType() == WinExtCodes.REGION_EXTENDED_UL) {//extended partition
			m_parentHandle.SetSpecification( CreatePartitionPage3.PAGE_ID);
			return CreatePartitionFinishPage.PAGE_ID;	
		} else {// primary or logical partition
			return super.m_nextPage;
		}
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("NewPartitionSelectTypeScreen");
	}
}
