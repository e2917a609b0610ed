/*
 * A property page for a CD-ROM object that lays out a GridBag grid. The grid has a large icon,
 * caption labels on the left, values in column 2 and a read-only capacity combo. It adds a comment
 * field off Windows NT, or hardware device and vendor rows on Windows NT, followed by a table of
 * the volumes on the disk. The OS type is read once in the constructor and decides which of those
 * rows exist. The comment is loaded during the build through VmDiskGetfields, and onConfirm writes
 * it through VmDiskSetcomment only when the text differs from the loaded value.
 */
package vrts.vxvm.ce.gui.props;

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
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmDiskGetfields;
import vrts.vxvm.util.objects2.VmDiskSetcomment;
import vrts.vxvm.util.objects2.VmVolume;

public class CdromPropertyPanel extends VPanel implements IPropertyPage {

  private VLabel lblDisk;
  private VLabel lblDiskGroup;
  private VLabel lblType;
  private VLabel lblStatus;
  private VLabel lblCapacity;
  private VLabel lblDeviceType;
  private VLabel lblHardwareVendor;
  private VLabel lblSpare;
  private VLabel lblReserve;
  private VLabel lblNoHotUse;
  private VoTextField txtCommentValue;
  /**
   * Holds the comment as loaded; onConfirm compares the text field against it. It starts empty, so
   * a failed load leaves an empty baseline.
   */
  private String comment = new String();
  private VDecIntTextCombo cmbCapacity;

  private VmCdrom cdrom;
  /**
   * Replaced in the constructor before buildUI runs; it must be set first because buildUI picks
   * the rows from it.
   */
  private int OSType = 1;
  
  public CdromPropertyPanel(VmCdrom cdrom) {
    this.cdrom = cdrom;
    OSType = VxVmCommon.getOSType(this.cdrom.getIData());	
    buildUI();
  }

  private void buildUI() {
    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    // One GridBagConstraints is reused throughout; setConstraints stores a copy, so later edits to
    // gc do not move components already placed.
    VPanel diskProperties=new VPanel(gridBagLayout);

    VLabel largeIcon=new VLabel(VxVmImages.CDROM_LARGE);
    // The icon spans three rows at the left, so the name, group and type captions go to column 1
    // beside it.
    gc.gridheight = 3;
    gc.insets.right=10;
    gridBagLayout.setConstraints(largeIcon,gc);
    diskProperties.add(largeIcon);
    
    VLabel lbl=
      new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DNAME_ID"));
    gc.gridheight=1;
    gc.gridx=1;
    gc.insets.right=1;
    gc.insets.top=15;
    gc.anchor=GridBagConstraints.EAST;
    gridBagLayout.setConstraints(lbl,gc);
    diskProperties.add(lbl);

    lbl=
      new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DGNAME_ID"));
    gc.gridy = 1;
    gc.insets.top=1;
    gridBagLayout.setConstraints(lbl,gc);
    diskProperties.add(lbl);

    lbl=new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DTYPE_ID"));
    gc.gridy = 2;
    gridBagLayout.setConstraints(lbl,gc);
    diskProperties.add(lbl);

    // From row 3 down the icon no longer occupies column 0, so the status and capacity captions
    // start at column 0 and span two columns.
    lbl=new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DSTATUS_ID"));
    gc.gridy = 3;
    gc.gridx = 0;
    gc.gridwidth=2;
    gridBagLayout.setConstraints(lbl,gc);
    diskProperties.add(lbl);

    lbl=new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DCAPACITY_ID"));
    gc.gridy = 4;
    gridBagLayout.setConstraints(lbl,gc);
    diskProperties.add(lbl);
    
    if (OSType != ISISSystem.WINDOWS_NT) {
      lbl = new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_COMMENT"));
      // The comment takes row 6; GridBagLayout gives the empty row 5 no height.
      gc.gridy = 6;
      gridBagLayout.setConstraints(lbl, gc);
      diskProperties.add(lbl);
    }
    
    // right column
    gc.insets.left=5;
    gc.anchor=GridBagConstraints.WEST;

    lblDisk = new VLabel(cdrom.getName());
    gc.gridx = 2;
    gc.gridwidth=1;
    gc.gridy = 0;
    gc.insets.top=15;
    gridBagLayout.setConstraints(lblDisk,gc);
    diskProperties.add(lblDisk);

    lblDiskGroup = new VLabel(cdrom.getDgname());
    gc.gridy = 1;
    gc.insets.top=1;
    gridBagLayout.setConstraints(lblDiskGroup,gc);
    diskProperties.add(lblDiskGroup);

    String type = cdrom.getDiskType();
    lblType = new VLabel(type);
    gc.gridy = 2;
    gridBagLayout.setConstraints(lblType,gc);
    diskProperties.add(lblType);

    lblStatus = new VLabel(cdrom.getVxvmstateString());
    gc.gridy = 3;
    gridBagLayout.setConstraints(lblStatus,gc);
    diskProperties.add(lblStatus);
    
    // Capacity starts from getPublen as a decimal string. The disk's block size lets the combo
    // convert units, and editing is disabled so the value stays read-only.
    cmbCapacity = new VDecIntTextCombo( 
      new Long(cdrom.getPublen()).toString(),12,0,5);
    int blockSize = VxVmCommon.getBlockSize(cdrom.getIData());
    cmbCapacity.setBlockSize(blockSize);
    cmbCapacity.enableEdit(false);
    cmbCapacity.enableConversion(true);
    gc.gridy = 4;
    gridBagLayout.setConstraints(cmbCapacity,gc);
    diskProperties.add(cmbCapacity);
    
    // The field is created on every OS because onConfirm reads it. On Windows NT it is never added
    // or filled, so its text stays equal to the empty comment and onConfirm writes nothing.
    txtCommentValue = new VoTextField(20);
    if (OSType != ISISSystem.WINDOWS_NT) {
      // An XError leaves the comment empty.
      try {
        VmDiskGetfields getfields = new VmDiskGetfields(cdrom);
        getfields.doOperation();
        comment = getfields.getComment();
      } catch (XError e) {
      }
      txtCommentValue.setText(comment);
      gc.gridy = 6;
      gridBagLayout.setConstraints(txtCommentValue, gc);
      diskProperties.add(txtCommentValue);
    }
    
    // Windows NT only: a separator at row 7, then device type and hardware vendor captions and
    // values at rows 8 and 9.
    if(OSType == ISISSystem.WINDOWS_NT) {
      VPanel separatorPanel=new VPanel();
      separatorPanel.setPreferredSize(new Dimension(400,1));
      separatorPanel.setBorder(new EtchedBorder());
      gc.insets.left=1;
      gc.gridx=0;
      gc.gridy=7;
      gc.insets.top=10;
      gc.gridwidth=3;
      gridBagLayout.setConstraints(separatorPanel,gc);
      diskProperties.add(separatorPanel);

      lbl=new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DDEVICE_ID"));
      gc.anchor=GridBagConstraints.EAST;
      gc.gridy = 8;
      gc.insets.top=10;
      gc.gridwidth=2;
      gridBagLayout.setConstraints(lbl,gc);
      diskProperties.add(lbl);

      lbl=new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DHW_ID"));
      gc.gridy = 9;
      gc.insets.top=1;
      gridBagLayout.setConstraints(lbl,gc);
      diskProperties.add(lbl);

      // These values use a left inset of 10, not the 5 used in the upper value column.
      gc.insets.left=10;
      gc.anchor=GridBagConstraints.WEST;
      lblDeviceType = 
        new VLabel(cdrom.getHardwareDeviceConfig());
      gc.gridy = 8;
      gc.gridx = 2;
      gc.gridwidth=1;
      gc.insets.top=10;
      gridBagLayout.setConstraints(lblDeviceType,gc);
      diskProperties.add(lblDeviceType);

      lblHardwareVendor = 
        new VLabel(cdrom.getHardwareVendor());
      gc.gridy = 9;
      gc.insets.top=1;
      gridBagLayout.setConstraints(lblHardwareVendor,gc);
      diskProperties.add(lblHardwareVendor);
    }

    // separator line
    VPanel separatorPanel=new VPanel(); 
    separatorPanel.setPreferredSize(new Dimension(400,1));
    separatorPanel.setBorder(new EtchedBorder());
    // The separator at row 10 spans all three columns; the volume caption at row 11 and the table
    // at row 12 inherit gridx 0 and gridwidth 3.
    gc.gridx=0;
    gc.insets.top=10;
    gc.insets.left=1;
    gc.gridy=10;
    gc.gridwidth=3;
    gridBagLayout.setConstraints(separatorPanel,gc);
    diskProperties.add(separatorPanel);

    lbl=new VLabel(VxVmCommon.resource.getText("CdromPropertyPanel_DVOL"));
    gc.gridy=11;
    gridBagLayout.setConstraints(lbl,gc);
    diskProperties.add(lbl);
    new Vector();
    
    // No table is added when getVolumesOnDisk returns null; an empty vector still gives a table
    // with zero rows.
    Vector volumes = cdrom.getVolumesOnDisk();
    if (volumes != null) {
      // The model is sized to the volume count before filling. Each row gets the volume name in
      // column 0 and a size string in column 1, formatted with that volume's own block size.
      final MyTableModel model = new MyTableModel(this, volumes.size());
      JTable cdromTable = new JTable(model);
      cdromTable.setPreferredScrollableViewportSize(new Dimension(400, 100));
  
      // add dynamic properties
      for (int i = 0; i < volumes.size(); i++) {
        VmVolume vol = (VmVolume) volumes.elementAt(i);
        int blksize = VxVmCommon.getBlockSize(vol.getIData());
        
        model.setValueAt(vol.getName(), i, 0);
        String sizeStr = VNumUtil.sizeToGridDisplayUnits(vol.getSize(),
          (byte) 5, VNumUtil.SHORT_DISPLAY, 3,blksize);
        model.setValueAt(sizeStr, i, 1);
      }
  
      JScrollPane scrollPane = new JScrollPane(cdromTable);
      gc.gridy=12;
      gc.insets.top=5;
      gridBagLayout.setConstraints(scrollPane,gc);
      diskProperties.add(scrollPane);
    }
    add(diskProperties);
  }

  public void onConfirm() {
    // A write happens only when the text changed. An XError from the set operation ends the method
    // silently, with no message shown.
    if (!txtCommentValue.getText().equals(comment)) {
      try  {
      VmDiskSetcomment setComment = new VmDiskSetcomment(cdrom);
      setComment.setValue(txtCommentValue.getText());
      setComment.doOperation();
      }
      catch (XError e) {
        return;
      }
    }    
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("CdromPropertyPanel_TITLE");
  }

  public JComponent getComponent() {
    return this;
  }

  /**
   * Table model backed by a fixed rows-by-two array with literal column headers; the panel fills
   * it cell by cell through setValueAt.
   */
  static class MyTableModel extends AbstractTableModel {
    final String[] columnNames;
    Object[][] data;
    private final CdromPropertyPanel cdromPanel;

    public MyTableModel(CdromPropertyPanel panel,int rows) {
        cdromPanel  = panel;
        columnNames = new String[]{ "Volume", "Size"  };
        data        = new  Object[rows][2];

    }

    public int getColumnCount() { return columnNames.length; }
    public int getRowCount()    { return data.length; }
    public String getColumnName(int col) { return columnNames[col]; }
    public Object getValueAt(int row, int col) { return data[row][col];}

    public Class getColumnClass(int c) {
      // The column class is taken from the value in row 0, which the panel fills with Strings in
      // both columns.
      return getValueAt(0, c).getClass();
    }

    /**
     * No cell is user-editable; setValueAt is used only by the panel when filling the table.
     */
    public boolean isCellEditable(int row, int col) { return false; }

    public void setValueAt(Object value, int row, int col) {
      data[row][col] = value;
      // Firing the cell update makes the JTable repaint the new value.
      fireTableCellUpdated(row, col);
    }
  }
}
