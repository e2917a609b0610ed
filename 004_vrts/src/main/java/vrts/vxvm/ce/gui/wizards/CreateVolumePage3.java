package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SpecTableModel;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;

/**
 * Closing page of the create-volume wizard. It shows the summary lines the wizard builds and, on
 * Finish, turns the wizard's settings into the volume create operation and runs the action.
 */
public class CreateVolumePage3 extends DefaultSFWizardPage
{
    public static final String PAGE_ID = "CreateVolumePage3";

    // CreateVolumeWizard.setSpecification sends at most 22 lines.
    private static final int NUM_SPECS = 22;

    private CreateVolumeWizard m_parentHandle;
    private JLabel label = new JLabel("A");
    private VLabel spcText = new VLabel();
    private VTable specTable;

	public CreateVolumePage3( CreateVolumeWizard volumeWizard, String previousPageID)
	{
		super(volumeWizard, previousPageID, 2);
		m_parentHandle = volumeWizard;
		setWelcomeMsg(VxVmCommon.resource.getText("CreateVolumeWizard_CLOSING"));
		setUIPanel(buildUI());
		setSkipButtonFlags(1);
		setWatermarkOverlayImage(VxVmImages.CREATE_VOLUME_WATERMARK);
	}

	public VPanel buildUI()
	{
		VPanel ui = new VPanel(new GridBagLayout());

		specTable = new VTable(new SpecTableModel(NUM_SPECS));
		// row height follows the height of a label's text
		specTable.setRowHeight((int) label.getPreferredSize().getHeight());
		specTable.setRowSelectionAllowed(false);
		specTable.setShowGrid(false);
		specTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		VScrollPane sp = new VScrollPane(specTable,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.setBorder(new VThinBevelBorder());
		sp.getViewport().setBackground(UIManager.getColor("Table.background"));
		sp.setPreferredSize(new Dimension(250, 250));

		spcText.setText(VxVmCommon.resource.getText("CreateVolumeWizard_SPECIFICATION_TITLE"));
		ui.setBackground(UIManager.getColor("Table.background"));
		ui.add(spcText, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
				new Insets(20, 10, 0, 10), 0, 0));
		ui.add(sp, new GridBagConstraints(0, 1, 1, 1, 5.0, 5.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 30, 30, 30), 0, 0));
		return ui;
	}

	/**
	 * Sets the values in the specifications table. Every row is blanked first, so a shorter list
	 * leaves nothing from an earlier one.
	 */
	public void setSpecifications(Vector specifications)
	{
		SpecTableModel model = (SpecTableModel) specTable.getModel();
		for (int i = 0; i < NUM_SPECS; i++) {
			model.setValueAt("", i, 0);
		}
		int size = Math.min(specifications.size(), NUM_SPECS);
		for (int i = 0; i < size; i++) {
			if (Bug.DEBUGLOG) {
				Bug.log(this, "set " + i + ": " + specifications.elementAt(i));
			}
			model.setValueAt(specifications.elementAt(i), i, 0);
		}
		specTable.setColumnWidths();
	}

	/**
	 * Builds the volume create operation from what the earlier pages stored on the wizard: the
	 * disks on Windows, with the drive letter or path and the format choices, and the included
	 * and excluded storage on the other OS types.
	 */
	private void performOperation() throws Exception
	{
		VmDiskGroupVolcreate op = new VmDiskGroupVolcreate(m_parentHandle.getDiskGroup());
		op.setVolname(m_parentHandle.getVolumeName());
		op.setSize(m_parentHandle.getVolumeSizeString());
		op.setLayout(m_parentHandle.getVolumeLayout());
		op.setMirrored(m_parentHandle.getMirrored());
		op.setNmirrors(m_parentHandle.getNumberMirrors());
		op.setNcolumns(m_parentHandle.getNumberColumns());
		op.setStripeunit(m_parentHandle.getStripeUnitSize());
		op.setEnable_logging(m_parentHandle.getLog());
		op.setInitzero(m_parentHandle.getInitializeZero());
		op.setNotlayered(m_parentHandle.getNoLayeredVolume());
		op.setOverride(m_parentHandle.getOverride());
		op.setVerify(false);
		if (m_parentHandle.getVolumeComment() != null)
			op.setComment(m_parentHandle.getVolumeComment());

		if (VxVmCommon.getOSType(m_parentHandle.getDiskGroup().getIData()) == ISISSystem.WINDOWS_NT) {
			Vector disks = m_parentHandle.getDisks();
			// An empty selection leaves the disks to the server.
			if (disks != null && disks.size() > 0)
				op.setDisks(disks);
			// Zero means no drive letter or path was chosen.
			if (m_parentHandle.getAssignOption() > 0) {
				m_parentHandle.dlPathPage.panelAssignDriveLetterPath.constructDLPropset();
				op.setParameter("assignin",
						m_parentHandle.dlPathPage.panelAssignDriveLetterPath.getDLPropset());
			}
			if (m_parentHandle.getFormatEnable()) {
				m_parentHandle.fs.panelCreateFS.constructWindosFSPropset();
				op.setParameter("formatin", m_parentHandle.fs.panelCreateFS.getFSPropertySet());
			}
		} else {
			op.setAssignedStorage(m_parentHandle.getIncludedStorage(),
					m_parentHandle.getExcludedStorage());
			op.setOrdered(m_parentHandle.getOrdered());
			// 100 and 200 are the "no selection" values.
			if (m_parentHandle.getStripeAcross() != 100)
				op.setStripeAcross(m_parentHandle.getStripeAcross());
			if (m_parentHandle.getMirrorAcross() != 200)
				op.setMirrorAcross(m_parentHandle.getMirrorAcross());
		}
		m_parentHandle.setCreateVolumeOp(op);

		try {
			m_parentHandle.getAction().doOperation();
		} catch (XError e) {
			Bug.log("CreateVolumePage3" + e);
		}
		setVisible(false);
	}

	/**
	 * The finish flags are set before running the operation. The wizard is closed through
	 * actOnCancel whether or not the operation threw.
	 */
	public void actOnFinish()
	{
		setFinishButtonFlags(2);
		try {
			performOperation();
		} catch (Exception e) {
			e.printStackTrace();
		}
		actOnCancel();
	}

	/**
	 *	Help for the page is invoked using this
	 */
	public void actOnHelp()
	{
		VxVmCommon.showDocument("NewVolumeEndScreen");
	}
}
