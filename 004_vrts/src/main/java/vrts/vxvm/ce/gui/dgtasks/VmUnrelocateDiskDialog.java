/*
 * Builds and runs a dialog that lists, for one disk group, each original disk that the group's
 * relocated subdisks name and that still exists in the group, and lets the user pick one to
 * unrelocate. The constructor reads the relocated subdisks and the disks and fills a three-column
 * table: radio button, device name, disk name. When no row qualifies, the constructor closes the
 * dialog at once and sets bNoOp. On OK, getSelDisk reads the disk name of the selected row, and
 * performOperation runs a VmDiskGroupUnrelocate_disk with it. The base OK handling runs only after
 * that operation returns without throwing.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.renderers.VoRadioButtonRenderer;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.RadioButtonEditor;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUnrelocate_disk;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmUnrelocateDiskDialog extends VmTaskDialog {

  private VoComboBox diskGroupCombo = new VoComboBox(12);
  private VLabel dgnLabel = new VLabel(VxVmCommon.resource.getText("Unrelocate_MSG_ID"));
  private JTable table;
  private IData object;
  private IAction action;
  private String selDisk;
  /**
   * Set to true when the constructor found no row to show and disposed the dialog, so the code
   * that created the dialog can tell that there is nothing to display.
   */
  public boolean bNoOp = false;
  private VBaseFrame frame;
  /**
   * Null until performOperation runs; after that it holds the operation last built, unless
   * setUnrelocateDiskOp replaces it.
   */
  private VmDiskGroupUnrelocate_disk UnrelocateDiskOp;

  public VmUnrelocateDiskDialog(VBaseFrame frame, VmDiskGroup dg, IAction action) {
    super(frame, false, "Unrelocate_Disk", dg);

    // Kept so that performOperation can later wrap the same group data in a new VmDiskGroup.
    object = dg.getIData();
    this.action = action;
    this.frame = frame;

    VContentPanel vDialogComponents = new VContentPanel();

    JPanel dgnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    VmDiskGroup diskGroup = null;
    String dgName = "";
    try {
      diskGroup = VmObjectFactory.createDiskGroup(object);
      dgName = diskGroup.getName();
    } catch (InvalidTypeException e) {
      // If the factory rejects the data type, the warning is logged and dgName stays empty.
      Bug.warn(e);
    }

    VLabel dgLabel = new VLabel(dgName + ":");
    dgnPanel.add(dgnLabel);

    JPanel checkPanel = new JPanel();

    Vector disks = new Vector();

    DefaultTableModel tableModel;
    ButtonGroup group = null;
    
    // UIManager.put changes the look-and-feel default for radio buttons created afterwards,
    // setting their focus colour to the control colour.
    UIManager.put("RadioButton.focus", UIManager.getLookAndFeel().getDefaults().getColor("control"));

    Vector subdisks = new Vector();
    
    // reldisk holds VmDisk objects for the group's current disks; relDisk holds IData for its
    // relocated subdisks, each of which may carry an orig_dmname property.
    Vector reldisk = diskGroup.getDisks();
    Vector relDisk = diskGroup.getRelocatedSubdisks();
     // This first pass only counts rows so that rowData can be allocated at its exact size. It
     // uses the same filter as the filling pass, so the two must stay in step, or the filling pass
     // writes past the array.
     int numrows=0,numcols=3;
    
   // count the original disks that still exist, each listed once
   for(int j=0;j<relDisk.size();j++)
   {

   			IData iRelDisks=(IData) relDisk.elementAt(j);

			String orig_dmname="";

			Property pOrig_dmname=  iRelDisks.getProperty("orig_dmname");

		if (pOrig_dmname!=null)     // property may be absent
			  orig_dmname = pOrig_dmname.getValue().toString();

		// isRepeated searches from j onward, so a name is kept only at its last occurrence. For
		// names a, b, a, index 0 sees a twice and is skipped, while index 2 sees it once and is
		// counted.
		if( orig_dmname.length()>0 && !isRepeated(relDisk,orig_dmname,j))
		{
                   String da_name="";
                   
                   // Linear search for the disk whose dm name matches; a name with no current disk
                   // leaves da_name empty and adds no row.
                   for(int k=0;k<reldisk.size();k++)
                   {
			VmDisk  iOldrel=(VmDisk) reldisk.elementAt(k);
                        if (orig_dmname.equals(iOldrel.getDmname()))
                        {
                          da_name = iOldrel.getDaname();
                          break;
                        }
                   }
                        if(da_name.length()>0)
                                ++numrows;    
		}
   }

  

    Object rowData[][] = null;
    int index = 0;
    if (diskGroup != null) {
      // The same relocated-subdisk list is read again and filtered exactly as in the counting
      // pass, so index ends equal to numrows.
      subdisks = diskGroup.getRelocatedSubdisks();
      rowData = new Object[numrows][numcols];

for(int j=0;j<subdisks.size();j++)
   {



			IData iOldsubdisk=(IData) subdisks.elementAt(j);

			String orig_dmname="";

			Property pOrig_dmname=  iOldsubdisk.getProperty("orig_dmname");

			if (pOrig_dmname!=null)  // property may be absent
			   orig_dmname = pOrig_dmname.getValue().toString();

               if( orig_dmname.length()>0 && !isRepeated(subdisks,orig_dmname,j))
               {
                   String da_name="";
                   
                   for(int k=0;k<reldisk.size();k++)
                   {
			VmDisk  iOldrel=(VmDisk) reldisk.elementAt(k);
                        if (orig_dmname.equals(iOldrel.getDmname()))
                        {
                          da_name = iOldrel.getDaname();
                          break;
                        }
                   }
                        if(da_name.length()>0)
                        {
                          // Each row gets its own radio button; all of them are joined into one
                          // ButtonGroup further down.
                          rowData[index][0] = new VoRadioButton("");
                          rowData[index][1] = da_name;
                          rowData[index][2] = orig_dmname;
                          ++index;
                        }
               }
   }

    }

    // With no rows, the dialog is disposed inside the constructor and the table and layout below
    // are never built.
    if (index == 0) {
      JOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("Unrelocate_ERROR_ID"),VxVmCommon.resource.getText("Unrelocate_Disk"), JOptionPane.WARNING_MESSAGE);
      setVisible(false);
      dispose();
      bNoOp = true;
      return;
    }

    tableModel = new DefaultTableModel() { 
      // Every column reports the class of cell (0,0), a VoRadioButton; that cell exists because
      // index is at least one by this point.
      public Class getColumnClass(int columnIndex) { 
        return getValueAt(0,0).getClass();
      }
      // Only the radio-button column is editable, so clicks reach RadioButtonEditor and the names
      // can't be changed.
      public boolean isCellEditable(int row,int col){
        if(col == 0)
          return true;
        else
          return false;
      }
    }; 
    
    String columns[] = new String[3];
    columns[0] = "";
    columns[1] = VxVmCommon.resource.getText("DISK_DEVICE_ID");
    columns[2] = VxVmCommon.resource.getText("DISK_NAME_ID");

    tableModel.addColumn(columns[0]);
    tableModel.addColumn(columns[1]);
    tableModel.addColumn(columns[2]);
    // setDataVector replaces the three columns added above with the same headers and loads the
    // rows.
    tableModel.setDataVector(rowData, columns);
    table = new JTable(tableModel);

    // The group makes the radio buttons exclusive, so at most one row is selected when getSelDisk
    // scans them.
    group = new ButtonGroup(); 
    for(int i=0;i<index;++i) { 
      group.add((VoRadioButton)tableModel.getValueAt(i,0)); 
    } 

    table.getColumn(columns[0]).setCellRenderer(new VoRadioButtonRenderer()); 
    table.getColumn(columns[0]).setCellEditor(new RadioButtonEditor(new VoCheckBox()));
    table.getTableHeader();

    ImageIcon[] headerImage = { VxVmImages.CHECK_SMALL, VxVmImages.DISK,
                                VxVmImages.DISK };

    VDifTableCellRenderer headerRenderer = new VDifTableCellRenderer();
    headerRenderer.setIcon(headerImage[0]);
    headerRenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
    table.getColumn(columns[0]).setHeaderRenderer(headerRenderer);

    headerRenderer = new VDifTableCellRenderer();
    headerRenderer.setIcon(headerImage[1]);
    headerRenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
    table.getColumn(columns[1]).setHeaderRenderer(headerRenderer);

    headerRenderer = new VDifTableCellRenderer();
    headerRenderer.setIcon(headerImage[2]);
    headerRenderer.setBorder(new BevelBorder(BevelBorder.RAISED));
    table.getColumn(columns[2]).setHeaderRenderer(headerRenderer);

    table.setPreferredScrollableViewportSize(new Dimension(300, 100));
    table.getColumn(columns[0]).setPreferredWidth(16);
    table.getColumn(columns[1]).setPreferredWidth(210);
    table.getColumn(columns[2]).setPreferredWidth(210);

    JScrollPane scrollPane = new JScrollPane(table);
    checkPanel.add(scrollPane);


    JPanel okAndCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    
    vDialogComponents.add(dgnPanel, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0,
                                                   GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                   new Insets(0, 0, 0, 0), 0, 0));

    vDialogComponents.add(checkPanel, new GridBagConstraints(0, 1, 0, 1, 1.0, 1.0,
                                                             GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                                                             new Insets(0, 0, 0, 0), 0, 0));

    setVContentPanel(vDialogComponents);
  }

  /**
   * With no row selected, a message is shown and the dialog stays open. Any exception from the
   * operation is logged, and the dialog stays open.
   */
  protected void okAction(ActionEvent evt) {
    setWaitCursor(true);
    try {
      selDisk = getSelDisk();
      // An empty name means that no radio button is selected.
      if(selDisk.length() <= 0) {
        JOptionPane.showMessageDialog(frame, VxVmCommon.resource.getText("Unrelocate_SELECT_ERROR_ID"));
        setWaitCursor(false);
        return;
      }
      // Runs synchronously while the wait cursor is shown.
      performOperation();
    } catch (Exception e) {
      Bug.warn(e);
      setWaitCursor(false);
      return;
    }
    // Reached only after performOperation returned without throwing.
    super.okAction(evt);
    setWaitCursor(false);
  }

  protected void cancelAction(ActionEvent evt) {
    super.cancelAction(evt);
  }

  public void helpAction(ActionEvent evt) {
    showHelpDocument("UnrelocateDiskDialog");
  }

  public void setUnrelocateDiskOp(VmDiskGroupUnrelocate_disk o) {
    UnrelocateDiskOp = o;
  }

  public VmDiskGroupUnrelocate_disk getUnrelocateDiskOp() {
    return UnrelocateDiskOp;
  }

public IAction getAction() {
    return action;
}

// true if the name occurs more than once from index onward
private boolean isRepeated(Vector v,String name,int index)
{
int counter =0;
	for(int i=index;i<v.size();i++)
    {
	  IData iRepeat=(IData) v.elementAt(i);

	  String repeat_orgname="";

	  Property pRepeat=  iRepeat.getProperty("orig_dmname");

	  if (pRepeat!=null)  
		   repeat_orgname = pRepeat.getValue().toString();

	  // Missing or empty names never count. The entry at index counts itself, so one later copy
	  // already raises counter to 2.
	  if( repeat_orgname.length()>0 && name.equals(repeat_orgname) )
          ++counter;
   
    }

return (counter > 1 ? true : false);
}

 /**
  * Returns column 2, the disk name, of the first selected row, or an empty string when no row is
  * selected; column 0 of the model holds the VoRadioButton objects.
  */
 private String getSelDisk() {
  String val="";

  DefaultTableModel tableModel =  (DefaultTableModel)table.getModel();

  for(int i=0;i<tableModel.getRowCount();++i) {
     VoRadioButton temp =  (VoRadioButton)tableModel.getValueAt(i,0);
     temp.isSelected();
     if(temp.isSelected())
     {
        val = tableModel.getValueAt(i,2).toString();
        Bug.log("Dmname = "+val);
        break;
     }
  }

  
  return val;

}


  /**
   * The operation object is kept in UnrelocateDiskOp, so getUnrelocateDiskOp returns it after OK.
   * An XError is logged and rethrown.
   */
  private void performOperation() throws Exception {
    try {
      // Wraps the data kept in object, independent of the diskGroup built in the constructor.
      VmDiskGroup vmDiskGroup = new VmDiskGroup(object);
      UnrelocateDiskOp = new VmDiskGroupUnrelocate_disk(vmDiskGroup);
      UnrelocateDiskOp.setDmname(selDisk);
      UnrelocateDiskOp.doOperation();
    } catch (XError e) {
      Bug.warn(e);
      throw e;
    }
  }
}
