/*
 * Shows the file systems found on the given data object as a single-selection list and lets the
 * user pick one, above a box of format options. Each list entry is a CheckableItem. Selecting a
 * row sets that item's checked flag and clears the others. The getters then scan the list model
 * for the checked item instead of asking the JList for its selection. Of the option controls, only
 * the volume label text is read back by this class.
 */
package vrts.winext.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.winext.ce.WinExtCommon;

// File system list panel
public class FSysPanel extends JPanel {

  /**
   * Source object that createData reads, so it must be assigned before createData runs.
   */
  private IData object;
  private JList fsysList;
  private VoTextField volumeLable, mountPoint;
  private JComboBox allocationSizeCombo;
  private VoCheckBox quickFmtChk, compressionChk;
  private VxObjID fsysId;

  public FSysPanel(IData object){
    this.object = object;
    setLayout(new BorderLayout());

    JPanel outerPanel = new JPanel();
    outerPanel.setLayout(new GridLayout(2,1));

    // createData reads this.object, so the assignment above has to come first.
    fsysList = new JList(createData());
    fsysList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    fsysList.setBorder(new EmptyBorder(0, 3, 0, 0));

    fsysList.addListSelectionListener(new ListSelectionListener() {
	public void valueChanged(ListSelectionEvent e){
	    int index = fsysList.getSelectedIndex();

	    if (Bug.DEBUGLOG)
		Bug.log(this, "index = " + index);
	    // getSelectedIndex returns -1 when the selection is cleared, and that event must not touch
	    // the items.
	    if(index<0 || index>=fsysList.getModel().getSize()){
		return;
	    }

	    // Clearing every flag first keeps at most one item checked, which the getters below depend
	    // on.
	    for(int i=0; i<fsysList.getModel().getSize(); i++){
	       ((CheckableItem)fsysList.getModel().getElementAt(i)).setSelected(false);
	    }
	    ((CheckableItem)fsysList.getModel().getElementAt(index)).setSelected(true);
	}
      });

    // This runs after the listener is registered, so it fires valueChanged and checks the first
    // item. An empty list leaves nothing checked, so getFileSystem returns an empty string and
    // getFileSystemOpt returns false.
    if(fsysList.getModel().getSize()>0){
	fsysList.setSelectedIndex(0);
    }

    JScrollPane listPanel = new JScrollPane(fsysList);
    TitledBorder fsysListTB = new TitledBorder("Select a File System:");
    listPanel.setBorder(fsysListTB);

    outerPanel.add(listPanel);


    JPanel optionPanel = new JPanel();
    optionPanel.setLayout(new GridLayout(3,1));

    TitledBorder fsysOptTB = new TitledBorder("File System Options:");
    optionPanel.setBorder(fsysOptTB);

    JPanel volPanel = new JPanel();
    volPanel.add( new JLabel("Volume Label: "));
    volumeLable = new VoTextField(25);
    volPanel.add(volumeLable);
    optionPanel.add(volPanel);

    JPanel allocPanel = new JPanel();
    allocPanel.add( new JLabel("Allocation Size: "));
    allocationSizeCombo = new JComboBox();
    allocationSizeCombo.addItem("512");
    allocationSizeCombo.addItem("1024");
    allocationSizeCombo.addItem("2048");
    allocPanel.add(allocationSizeCombo);
    optionPanel.add(allocPanel);

    JPanel fsysOptPanel = new JPanel();
    fsysOptPanel.setLayout(new GridLayout(2, 1));

    quickFmtChk = new VoCheckBox("Perform a Quick Format");
    fsysOptPanel.add(quickFmtChk);
    compressionChk = new VoCheckBox("Enable File and Folder Compression");
    fsysOptPanel.add(compressionChk);

    optionPanel.add(fsysOptPanel);
    outerPanel.add(optionPanel);

    add(outerPanel);
  }

  // create a checkbox item for each item in the list
  private CheckableItem[] createData(){
    // get a list of the supported file systems, falling back to the file system types
    Vector objects = new Vector();
    // Capability objects are preferred, and the file system type objects are used only when there
    // are no capability objects.
    objects = WinExtCommon.getObjects(object, "vrts_fs_capability");
    if(objects.size()==0)
	objects = WinExtCommon.getObjects(object, "vrts_vxvm_filesystemtype");
    // The array matches the vector size, so no objects gives an empty list.
    CheckableItem[] result = new CheckableItem[objects.size()];

    for(int i=0; i<objects.size(); i++){
      IData obj = (IData)objects.elementAt(i);
      result[i] = new CheckableItem(WinExtCommon.getObjectName(obj), obj);
      result[i].setSelected(false);
    }

    Bug.log(this, " *** exiting createData() ***");
    return result;
  }

  /**
   * Returns the display text of the checked item, or an empty string when none is checked; the
   * loop keeps the last checked item it finds.
   */
  public String getFileSystem(){
    ListModel m = fsysList.getModel();
    String fs = new String();
    int n = m.getSize();
    for (int i=0; i < n; i++){
      CheckableItem item = (CheckableItem)m.getElementAt(i);
      if (item.isSelected())
          fs = item.toString();
    }
    return fs;
  }

  public VxObjID getFileSystemID(){
      ListModel m = fsysList.getModel();
      // A new VxObjID is returned when no item is checked, so the caller always gets an object,
      // not null.
      VxObjID fs = new VxObjID();
      int n = m.getSize();
      for (int i=0; i < n; i++){
	  CheckableItem item = (CheckableItem)m.getElementAt(i);
	  if (item.isSelected())
	      fs = item.getDataObject().getId();
      }
      return fs;
  }

  /**
   * True as soon as any item is checked, meaning a file system has been chosen.
   */
  public boolean getFileSystemOpt(){
      ListModel m = fsysList.getModel();
      int n = m.getSize();
      for (int i=0; i < n; i++){
	 CheckableItem item = (CheckableItem)m.getElementAt(i);
	 if (item.isSelected())
	    return true;
      }
      return false;
  }

  public String getVolumeLable(){
      // Returned as typed, untrimmed and possibly empty.
      return volumeLable.getText();
  }

} // class
