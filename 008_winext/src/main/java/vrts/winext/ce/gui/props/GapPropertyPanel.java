/*
 * Builds a read-only property page for a free-space gap on a disk, showing its disk name, disk
 * group name and size beside a large icon. The constructor stores the gap and builds the layout at
 * once, so its getters are read a single time. A single mutable GridBagConstraints is shared by
 * every component, so each one inherits settings left by the one before.
 */
package vrts.winext.ce.gui.props;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.objects.WinExtFreeSpace;

public class GapPropertyPanel extends VPanel implements IPropertyPage {
	private VLabel lblDisk, lblDiskGroup, lblType;
	private VLabel lblStatus, lblCapacity, lblDeviceType, lblHardwareVendor;
	private VLabel lblSpare;
	private VLabel lblReserve, lblNoHotUse; 
	private VoTextField txtCommentValue;
	private String comment = new String();
	private VDecIntTextCombo cmbCapacity, cmbUnallocatedSpace;
	private WinExtFreeSpace gap;

	public GapPropertyPanel(WinExtFreeSpace gap) {
		this.gap = gap;
		buildUI();
	}

	/**
	 * Nothing is applied on confirm, because the only value field is built with editing disabled.
	 */
	public void onConfirm() {
	}

	private void buildUI() {
		GridBagLayout gbl = null;
		GridBagConstraints gbc = null;
		VPanel p = null;
		VLabel lbl = null;

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		p = new VPanel(gbl);

		// The icon spans three rows, matching the three caption rows beside it.
		lbl = new VLabel(WinExtCommon.images.WINDOWS_SUBDISK_LARGE);
		gbc.gridheight = 3;
		gbc.insets.right = 10;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("GapPropertyPanel_DNAME_ID"));
		gbc.gridheight = 1;
		gbc.gridx = 1;
		gbc.insets.right = 1;
		gbc.insets.top = 15;
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("GapPropertyPanel_DGNAME_ID"));
		gbc.gridy = 1;
		gbc.insets.top = 1;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("GapPropertyPanel_SIZE_ID"));
		gbc.gridy = 2;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		// Captions are anchored east and values west with a small left inset, so each pair meets
		// at the column boundary.
		gbc.insets.left = 5;
		gbc.anchor = GridBagConstraints.WEST;

		// gridy is still 2 from the size caption, so it is reset to 0 to start the value column at
		// the top.
		lblDisk = new VLabel(gap.getDiskName());
		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.gridy = 0;
		gbc.insets.top = 15;
		gbl.setConstraints(lblDisk, gbc);
		p.add(lblDisk);

		lblDiskGroup = new VLabel(gap.getDGName());
		gbc.gridy = 1;
		gbc.insets.top = 1;
		gbl.setConstraints(lblDiskGroup, gbc);
		p.add(lblDiskGroup);

		// The size goes in unconverted, and the block size read from the gap's data lets the combo
		// convert it to other units.
		long len = (((gap.getSize())));
		cmbCapacity = new VDecIntTextCombo(new Long(len).toString(), 12, 0, 5);
		int bsize = WinExtCommon.getBlockSize(gap.getIData());
		cmbCapacity.setBlockSize(bsize);
		cmbCapacity.enableEdit(false);
		cmbCapacity.enableConversion(true);

		// The combo takes row 2 of the value column, across from the size caption.
		gbc.gridy = 2;
		gbl.setConstraints(cmbCapacity, gbc);
		p.add(cmbCapacity);

		add(p);
	}

	public String getTitle() {
		return WinExtCommon.resource.getText("GapPropertyPanel_TITLE");
	}

	public JComponent getComponent() {
		return this;
	}
}
