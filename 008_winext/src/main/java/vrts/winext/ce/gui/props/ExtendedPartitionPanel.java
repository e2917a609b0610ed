/*
 * Builds a read-only property page for an extended partition: a grid showing its name, disk, type,
 * state, capacity and unallocated space, then a table of its logical drives with their sizes. The
 * constructor stores the volume and calls buildUI at once, so every getter is read a single time
 * and the page never refreshes. All components share one GridBagLayout and one mutable
 * GridBagConstraints, so each component inherits whatever the previous step left set. The nested
 * table model holds a fixed-size array that buildUI fills through setValueAt.
 */
package vrts.winext.ce.gui.props;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class ExtendedPartitionPanel extends VPanel implements IPropertyPage {
	private VLabel lblName, lblDisk, lblType;
	private VLabel lblState, lblSpare;
	private VLabel lblReserve, lblNoHotUse;
	private VoTextField txtCommentValue;
	private String comment = new String();
	private VDecIntTextCombo cmbCapacity, cmbUnallocatedSpace;
	private WinExtVolume extPart;

	private int OSType = 1;

	public ExtendedPartitionPanel(WinExtVolume ext_part) {
		extPart = ext_part;
		buildUI();
	}

	/**
	 * Nothing is applied on confirm: both size combos are built with editing disabled and the
	 * table model rejects edits.
	 */
	public void onConfirm() {
	}

	private void buildUI() {
		GridBagLayout gbl = null;
		GridBagConstraints gbc = null;
		VPanel p = null;
		VLabel lbl = null;

		// One constraints object is reused for every component, so any field not reset before a
		// setConstraints call carries over from the component added before it.
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		p = new VPanel(gbl);

		// The icon spans three rows so it sits beside the name, disk and type captions; rows from
		// 3 down start further left.
		lbl = new VLabel(WinExtImages.VOLUME);
		gbc.gridheight = 3;
		gbc.insets.right = 10;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("ExtPartPropertyPanel_NAME_ID"));
		gbc.gridheight = 1;
		gbc.gridx = 1;
		gbc.insets.right = 1;
		gbc.insets.top = 15;
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("ExtPartPropertyPanel_DISK_ID"));
		gbc.gridy = 1;
		gbc.insets.top = 1;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("ExtPartPropertyPanel_TYPE_ID"));
		gbc.gridy = 2;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		// From the status row on, captions move to column 0 and span two columns, taking the space
		// the three-row icon leaves free.
		lbl = new VLabel(WinExtCommon.resource.getText("ExtPartPropertyPanel_STATUS_ID"));
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("ExtPartPropertyPanel_CAPACITY_ID"));
		gbc.gridy = 4;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		lbl = new VLabel(WinExtCommon.resource.getText("ExtPartPropertyPanel_SPACE_ID"));
		gbc.gridy = 5;
		gbl.setConstraints(lbl, gbc);
		p.add(lbl);

		// Captions are anchored east and values west with a small left inset, so each pair meets
		// at the column boundary.
		gbc.insets.left = 5;
		gbc.anchor = GridBagConstraints.WEST;

		// gridy is still 5 from the last caption, so it is reset to 0 along with gridwidth to
		// start the value column at the top.
		lblName = new VLabel(extPart.getName());
		gbc.gridx = 2;
		gbc.gridwidth = 1;
		gbc.gridy = 0;
		gbc.insets.top = 15;
		gbl.setConstraints(lblName, gbc);
		p.add(lblName);

		// The partition must have a disk, because disk.getName() is called on the result with no
		// null check.
		WinExtDisk disk = extPart.getDisk();

		lblDisk = new VLabel(disk.getName());
		gbc.gridy = 1;
		gbc.insets.top = 1;
		gbl.setConstraints(lblDisk, gbc);
		p.add(lblDisk);

		lblType = new VLabel(WinExtCommon.resource.getText("EXTENDED_PARTITION_ID"));
		gbc.gridy = 2;
		gbl.setConstraints(lblType, gbc);
		p.add(lblType);

		lblState = new VLabel(extPart.getVxvmstateString());
		gbc.gridy = 3;
		gbl.setConstraints(lblState, gbc);
		p.add(lblState);

		long len = (((extPart.getSize())));
		cmbCapacity = new VDecIntTextCombo(new Long(len).toString(), 12, 0, 5);
		
		// Both combos get the same block size so their unit conversion agrees; a zero block size
		// would throw ArithmeticException in the division below.
		int bsize = WinExtCommon.getBlockSize(extPart.getIData());
		cmbCapacity.setBlockSize(bsize);
		cmbCapacity.enableEdit(false);
		
		cmbCapacity.enableConversion(true);

		// Free space is divided by the block size, while capacity goes in as getSize() unchanged;
		// for example 1048576 free with a block size of 512 becomes 2048.
		long free = extPart.getExtendedPartitionFreeSpace()/bsize;
		
		cmbUnallocatedSpace = new VDecIntTextCombo(new Long(free).toString(), 12, 0, 5);
		cmbUnallocatedSpace.setBlockSize(bsize);
		
		cmbUnallocatedSpace.enableEdit(false);
		cmbUnallocatedSpace.enableConversion(true);
		
		gbc.gridy = 4;
		gbl.setConstraints(cmbCapacity, gbc);
		p.add(cmbCapacity);

		gbc.gridy = 5;
		gbl.setConstraints(cmbUnallocatedSpace, gbc);
		p.add(cmbUnallocatedSpace);

		VPanel separator = new VPanel();
		separator.setPreferredSize(new Dimension(400, 1));
		separator.setBorder(new EtchedBorder());

		gbc.gridx = 0;
		gbc.insets.top = 10;
		gbc.insets.left = 1;
		// Rows 6 to 9 hold nothing, and GridBagLayout gives empty rows no height, so the separator
		// follows the unallocated-space row directly.
		gbc.gridy = 10;
		gbc.gridwidth = 3;
		gbl.setConstraints(separator, gbc);
		p.add(separator);

		VLabel lblVol = new VLabel(WinExtCommon.resource.getText("ExtPartPropertyPanel_VOL"));
		gbc.gridy = 11;
		gbl.setConstraints(lblVol, gbc);
		p.add(lblVol);

		Vector logicalDrivesV = new Vector();
		Vector logicalDrives = extPart.getLogicalDrives();
		//table

		if(logicalDrives == null) {}
		else
		{
			// The model is sized to the list up front, so every row index used below stays in
			// range.
			MyTableModel myModel = new MyTableModel(this, logicalDrives.size());
			JTable table = new JTable(myModel);
			table.setPreferredScrollableViewportSize(new Dimension(400, 100));
			for(int i=0; i < logicalDrives.size(); i++)
			{
				try
				{
					// An element that cannot be turned into a volume throws InvalidTypeException;
					// its row stays in the table with both cells null.
					WinExtVolume vol = WinExtObjectFactory.createVolume((IData)logicalDrives.elementAt(i));
					myModel.setValueAt(vol.getName(), i, 0);
					// The size uses the same block size as the combos above.
					myModel.setValueAt(VNumUtil.sizeToGridDisplayUnits(vol.getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, bsize), i, 1);
				}
				catch(InvalidTypeException ise){}	
			}
			JScrollPane scrollPane = new JScrollPane(table);
			gbc.gridy = 12;
			gbc.insets.top = 5;
			gbl.setConstraints(scrollPane, gbc);
			p.add(scrollPane);	
		}
		add(p);
	}

	public String getTitle() {
		return WinExtCommon.resource.getText("ExtPartPropertyPanel_TITLE");
	}

	public JComponent getComponent() {
		return this;
	}

	/**
	 * Backs the logical-drive table with a fixed two-column grid of name and formatted size.
	 */
	static class MyTableModel extends AbstractTableModel {
		final String[] columnNames;
		Object [][] data ;
		private final ExtendedPartitionPanel owner;
		    
		public MyTableModel(ExtendedPartitionPanel owner, int size)
		{
			this.owner = owner;
			columnNames = new String[] {WinExtCommon.resource.getText("ExtPartPropertyPanel_LOGICAL_DRIVES"), WinExtCommon.resource.getText("ExtPartPropertyPanel_SIZE")};
			// Rows exist from construction; setValueAt outside 0..size-1 throws
			// ArrayIndexOutOfBoundsException.
			data = new Object[size][2];
		}
		    
		public int getColumnCount() {
		   return columnNames.length;
		}
		    
		public int getRowCount() {
		    return data.length;
		}
		    
		public String getColumnName(int col) {
		    return columnNames[col];
		}
		    
		public Object getValueAt(int row, int col) {
		    return data[row][col];
		}
		    
		/**
		 * The column class is taken from row 0; an empty cell there falls back to Object.
		 */
		public Class getColumnClass(int c) {
		    // Reads data[0] directly, so this needs at least one row.
		    Object v = getValueAt(0,c);
		    return v == null ? Object.class : v.getClass();
		}
		    
		public boolean isCellEditable(int row, int col) {
		     return false;
		 }
		    
		 public void setValueAt(Object value, int row, int col) {
                        data[row][col] = value;
                        // The event makes the JTable repaint the changed cell.
                        fireTableCellUpdated(row, col);
		 }
    }
}
