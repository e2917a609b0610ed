/*
 * Shows a two-pane chooser for a new partition: a table of disks on the left, and on the right a
 * checkable list of the selected disk's free spaces, partitions and extended partitions or, when
 * opened from an extended partition, that partition's free spaces and partitions. The constructor
 * picks the disk list from the type of the invoking object and lets the table model preselect a
 * disk. It then fills the right pane through resetFreeSpaceList, which runs again whenever a table
 * row becomes selected. The fields selDisk, currentObject and the two partition counters carry
 * state between these steps, and the public getters read the first checked list item or the
 * counters once the user has chosen.
 */
package vrts.winext.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtFreeSpace;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtPartition;
import vrts.winext.util.objects.WinExtVolume;

/**
 * CreatePartitionPanel1 displays the disks and free spaces to create PRIMARY or EXTENDED or LOGICAL partition.
 */

public class CreatePartitionPanel1 extends VPanel {
    /**
     * Backs the disk table; the selection listener turns a selected row index into a disk through
     * getObject.
     */
    private DiskTableModel diskModel; // table model for displying disks

    private JTable diskTable; // JTable that displays disks.
    /**
     * Written by the DiskTableModel constructor and by the row selection listener. While it is
     * null, resetFreeSpaceList leaves the list empty and the disk getters return null.
     */
    private WinExtDisk selDisk = null; // Selected Disk
    private int selDiskIndex = -1; // Selected Disk Index
    /**
     * Recomputed by every non-logical run of resetFreeSpaceList, so it describes only the disk
     * selected last; in logical-drive mode it stays 0.
     */
    private int nPPartNumber; // Number of primary partitions in
                              // the disk
    private int nEPartNumber; // Number of extended partitions in
    // the disk
    private JLabel label = new JLabel("a");

    // Data to display in each panel
    private IData currentObject; // Object from which the window is invoked
    /**
     * Set only in the constructor; it picks which branch resetFreeSpaceList takes for the whole
     * life of the panel.
     */
    private boolean bLogdrive = false; // boolean to decide the drive is
                                       // Logical or not.

    /*
     * checkList is a JList that displays list of free spaces(check item) To display Free Space in check box
     * format
     */
    JList checkList;

    /**
     * Written by the DiskTableModel constructor with the row whose disk is the invoking object,
     * then used by the constructor as the initial table selection; it stays 0 when no row matches.
     */
    int nRowSel = 0;

    /**
     * Multiplier from the block counts returned by getSize() to bytes, used only for the MB
     * labels; getMaxVolumeSize returns unscaled block counts.
     */
    int nBlockSize; // Block Size of the disk

    /**
     * Comparator passed to Collections.sort for every disk vector built by GetDataForDiskTable.
     */
    private VmCompareNumberInString compare = new VmCompareNumberInString(); // Compare
                                                                             // class
                                                                             // used
                                                                             // to
                                                                             // sort
                                                                             // the
                                                                             // volumes

    public CreatePartitionPanel1(IData currentObject) {
        // Must be assigned before GetDataForDiskTable and the DiskTableModel constructor run,
        // since both read currentObject.
        this.currentObject = currentObject;
        nBlockSize = WinExtCommon.getBlockSize(this.currentObject);

        // Invoked from an extended partition: the new partition is a logical drive
        if (this.currentObject.getType().equals("vrts_vxvm_containervolume"))
            bLogdrive = true;

        // Construct the GUI

        this.setLayout(new BorderLayout());

        Vector volName = new Vector();

        // May be null (unknown type or factory failure) or empty (XError while finding the parent
        // disk of an extended partition).
        volName = GetDataForDiskTable();

        // Besides building rows, this constructor sets nRowSel and selDisk on this panel as a side
        // effect, so it has to run before the selection is set and before resetFreeSpaceList.
        diskModel = new DiskTableModel(this, volName);
        diskTable = new JTable(diskModel);

        // Measures a one-character label so each row is as tall as one line of label text in the
        // current look and feel.
        Dimension dim = label.getPreferredSize();
        diskTable.setRowHeight((int) dim.getHeight());
        diskTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Listen for all changes to the selection on the table

        ListSelectionModel rowSM = diskTable.getSelectionModel();
        // The initial row is selected before the listener is attached, so this does not trigger
        // resetFreeSpaceList; the list is filled by the explicit call after checkList exists.
        rowSM.setSelectionInterval(nRowSel, nRowSel);
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();

                if (!lsm.isSelectionEmpty()) {
                    // Find out which indexes are selected.

                    if (lsm == null)
                        return;

                    // With single selection the lowest selected index is the only one; the
                    // matching disk becomes selDisk and the right pane is rebuilt for it.
                    int minIndex = lsm.getMinSelectionIndex();

                    selDisk = diskModel.getObject(minIndex);
                    resetFreeSpaceList();
                }
            }
        });

        diskTable.setRowSelectionAllowed(true);

        diskTable.setBorder(UIManager.getDefaults()
                .getBorder("List.border"));
        diskTable.setShowGrid(false);

        // Preferred size of the visible table area; the scroll pane shows the rest.
        diskTable.setPreferredScrollableViewportSize(new Dimension(300, 200));
        String clmName = WinExtCommon.resource.getText("Tab_DISKS");
        ImageIcon[] icon = { WinExtImages.DISK };
        VDifTableCellRenderer vDefRen = new VDifTableCellRenderer();
        vDefRen.setIcon(icon[0]);
        vDefRen.setBorder(new BevelBorder(BevelBorder.RAISED));
        // JTable.getColumn looks columns up by identifier, which defaults to the header text from
        // getColumnName; both use the Tab_DISKS resource, and a mismatch would make getColumn
        // throw IllegalArgumentException.
        diskTable.getColumn(clmName).setHeaderRenderer(vDefRen);

        JScrollPane diskPane = new JScrollPane(diskTable);

        // The array from createSpaceData is replaced on the next line by an empty
        // DefaultListModel. That order matters because resetFreeSpaceList casts the model to
        // DefaultListModel and fills it. createSpaceData still runs here and can show its warning
        // dialog.
        checkList = new JList(createSpaceData());
        checkList.setModel(new DefaultListModel());
        resetFreeSpaceList();
        checkList.setCellRenderer(new CheckListRenderer());
        checkList
                .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        checkList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int index = checkList.locationToIndex(e.getPoint());
                // Click on an empty list hits no item
                if (index < 0)
                    return;
                CheckableItem item = (CheckableItem) checkList.getModel()
                        .getElementAt(index);

                // Clicking toggles the check mark without clearing other items, so several items
                // can be checked at once; the getters act on the first checked item in list order.
                if (item.isSelected())
                    item.setSelected(false);
                else
                    item.setSelected(true);

                // Items whose isEnabled() is false are forced back to unchecked, so a click on
                // them leaves them unchecked.
                if (!item.isEnabled())
                    item.setSelected(false);
                // Repaints only the clicked cell, which is enough to redraw its check box.
                Rectangle rect = checkList.getCellBounds(index, index);
                checkList.repaint(rect);
            }
        });

        JScrollPane localPane = new JScrollPane(checkList);
        localPane.setPreferredSize(new Dimension(300, 200));
        localPane.setBorder(new TitledBorder(WinExtCommon.resource
                .getText("SELECT_FREE_SPACE_ID")));

        // Super panel contains left panel(Disk table) and right panel(free
        // space panel)

        GridBagConstraints leftPanel = new GridBagConstraints();
        // Disk table in grid column 0 and free-space list in column 1; equal weights of 1.0 share
        // extra width and height evenly between them.
        JPanel jp1 = new JPanel(new GridBagLayout());
        Insets insets = new Insets(28, 10, 12, 10);
        leftPanel = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0);
        jp1.add(diskPane, leftPanel);
        insets = new Insets(20, 10, 10, 10);
        leftPanel = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.EAST, GridBagConstraints.BOTH,
                insets, 0, 0);
        jp1.add(localPane, leftPanel);
        this.add(jp1, BorderLayout.CENTER);
        this.setVisible(true);
    }

    /*----------------------------------------------------------------------
    *  Returns the maximum amount that can be carved from the free space
    *
    * @param None
    *  
    *-----------------------------------------------------------------------*/
    public long getMaxVolumeSize() {
        // Walks the list in order and returns getSize() of the first checked item, in blocks. For
        // example, a checked gap of 2097152 blocks returns 2097152, while its label shows 2097152
        // × nBlockSize / 1024 / 1024 MB.
        long maxSize = 0;
        ListModel lm = checkList.getModel();
        int length = lm.getSize();

        for (int i = 0; i < length; i++) {
            CheckableItem item = (CheckableItem) lm.getElementAt(i);

            if (item.isSelected()) {
                IData iData = item.getDataObject();
                // A checked item whose data is not a free space makes the factory throw; the
                // warning is logged and the loop moves on to later checked items.
                try {
                    WinExtFreeSpace partition = WinExtObjectFactory
                            .createFreeSpace(iData);
                    return partition.getSize();
                } catch (InvalidTypeException e) {
                    Bug.warn("InvalidTypeException in CreatePartitionPanel1");
                }
            }
        }

        // Reached when no item is checked or every checked item failed conversion.
        return 0;
    }

    /*----------------------------------------------------------------------
    * Returns the IData of the selected disk.
    *
    *-----------------------------------------------------------------------*/
    public IData getSelectedDisk() {
        // Non-null once the table has at least one row, because the DiskTableModel constructor
        // always assigns selDisk then.
        if (selDisk != null) {
            return selDisk.getIData();
        }

        return null;
    }

    /*----------------------------------------------------------------------
     * Returns the name of the selected disk.
     *
     *-----------------------------------------------------------------------*/
    public String getSelectedDiskName() {
        if (selDisk != null)
            return selDisk.getName();

        return null;
    }

    /*----------------------------------------------------------------------
    * Returns the Starting Offset of the free space where partition should the
    * carved out.
    *
    *-----------------------------------------------------------------------*/
    public Uint64 getStartLen() {
        // Same walk as getMaxVolumeSize, but it returns the offset of the first checked free
        // space, or null when nothing usable is checked.
        ListModel lm = checkList.getModel();
        int length = lm.getSize();

        for (int i = 0; i < length; i++) {
            CheckableItem item = (CheckableItem) lm.getElementAt(i);

            if (item.isSelected()) {
                IData iData = item.getDataObject();
                try {
                    WinExtFreeSpace partition = WinExtObjectFactory
                            .createFreeSpace(iData);
                    return partition.getOffset();
                } catch (InvalidTypeException e) {
                    Bug.warn("InvalidTypeException in CreatePartitionPanel1");
                }
            }
        }

        return null;
    }

    /*----------------------------------------------------------------------
     * Returns the Number of Primary Partitions on this disk
     *
     *-----------------------------------------------------------------------*/
    public int getPrimPartitionNumber() {
        // Counts items of partition type on the selected disk, taken from the last
        // resetFreeSpaceList run.
        return nPPartNumber;
    }

    /*----------------------------------------------------------------------
     * Returns the Number of Extended Partitions on this disk
     *
     *-----------------------------------------------------------------------*/
    public int getExtPartitionNumber() {
        return nEPartNumber;
    }

    /*----------------------------------------------------------------------
    * Returns whether it is logical drive or not 
    *-----------------------------------------------------------------------*/
    public boolean getLDrive() {
        // True only when the panel was opened on an extended (container volume) object.
        return bLogdrive;
    }

    /*----------------------------------------------------------------------
    * Gets the disks to list, depending on type of the current object
    *  
    *-----------------------------------------------------------------------*/
    private Vector GetDataForDiskTable() {
        // Returned only in the extended-partition branch, holding the single parent disk or
        // nothing.
        Vector v = new Vector();

        String clsDisk = currentObject.getType();

        // Opened on a disk: lists the basic disks of that disk's group, sorted with compare.
        if (clsDisk.equals("vrts_vxvm_disk")) {
            try {
                WinExtDisk win = WinExtObjectFactory.createDisk(currentObject);
                String lev = win.getName();
                Vector vec = win.getDiskGroup().getBasikDisks();
                Collections.sort(vec, compare);
                return vec;
            } catch (InvalidTypeException e) {
                Bug.warn("InvalidTypeException in CreatePartitionPanel1");

                return null;
            }
        } else if (clsDisk.equals("vrts_vxvm_diskgroup")) {
            // Opened on a disk group: lists the group's disks offered for volume creation, sorted.
            try {
                Vector diskgroups = WinExtObjectFactory
                        .createDiskGroup(currentObject).getDisksToCreateVolume();
                Collections.sort(diskgroups, compare);
                return diskgroups;
            } catch (InvalidTypeException e) {
                Bug.warn("InvalidTypeException in CreatePartitionPanel1");

                return null;
            }
        } else if (clsDisk.equals("vrts_vxvm_containervolume")) {
            Vector parentContainer = null;
            IData dContainer = null;
            try {
                parentContainer = currentObject.getParentContainer()
                        .getObjects(
                                currentObject
                                        .getParents("vrts_vxvm_disk"));
                dContainer = (IData) parentContainer.elementAt(0);
            } catch (XError e) {
                Bug.warn("XError in CreatePartitionPanel1");

                return v;
            }

            try {
                v.addElement(WinExtObjectFactory.createDisk(dContainer));
                Collections.sort(v, compare);

                return v;
            } catch (InvalidTypeException e) {
                Bug.warn("InvalidTypeException in CreatePartitionPanel1");

                return null;
            }
        }
        // Any other object type yields no disk list.
        return null;
    }

    /*----------------------------------------------------------------------
    * Get the FreeSpaces& Primary and Secondary partitions in a CheckableItem
    * format.
    *  
    *-----------------------------------------------------------------------*/
    private CheckableItem[] createSpaceData() {
        // Unit suffix appended to every size label, e.g. "Name (1024 MB)" with the resource text
        // as the unit.
        String strSize = " " + WinExtCommon.resource.getText("UNIT_MB_ID");

        if (currentObject.getType().equals("vrts_vxvm_containervolume")) {
            Vector childs = WinExtCommon.getChildren(currentObject,
                    "VRTS_Object");
            // Without children the user gets a warning dialog and the method returns null instead
            // of an array.
            if (childs == null) {
                String Error = WinExtCommon.resource
                        .getText("ERROR_ID");
                String msg = ((WinExtCommon.resource
                        .getText("CreatePartition_ERROR5_ID")));

                JFrame parentFrm = (JFrame) Environment.getParentFrame();
                JOptionPane.showMessageDialog(this, msg, Error,
                        JOptionPane.WARNING_MESSAGE);

                return null;
            }

            // One slot per child, at the child's own index; children that are neither gaps nor
            // partitions leave null slots.
            CheckableItem[] freeSpace = new CheckableItem[childs.size()];
            for (int i = 0; i < childs.size(); i++) {
                String clsType = ((IData) childs.elementAt(i)).getType();
                if (clsType.equals("vrts_vxvm_gap")) {
                    String strSrc = "Free Space";
                    try {
                        WinExtFreeSpace partition = WinExtObjectFactory
                                .createFreeSpace((IData) childs
                                        .elementAt(i));
                        // Block count to whole megabytes with integer division; for example,
                        // 2097152 blocks × 512 / 1024 / 1024 = 1024, and anything under one
                        // megabyte shows as 0.
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        // Gap items get true as the last constructor argument and partition items
                        // get false; the click handler unchecks any item whose isEnabled() is
                        // false.
                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                true);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);

                    } catch (InvalidTypeException e) {
                        Bug
                                .warn("InvalidTypeException in CreatePartitionPanel1");

                        return null;
                    }
                } else if (clsType.equals("vrts_vxvm_partition")) {
                    try {
                        WinExtPartition partition = WinExtObjectFactory
                                .createPartition((IData) childs
                                        .elementAt(i));
                        String strSrc = partition.getName();
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                false);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);

                    } catch (InvalidTypeException e) {
                        Bug
                                .warn("InvalidTypeException in CreatePartitionPanel1");

                        return null;
                    }
                }
            }

            return freeSpace;
        } else {
            // Treats the invoking object as a disk; an InvalidTypeException from any factory call
            // inside this try discards the whole array and returns null.
            WinExtDisk disk = null;
            try {
                disk = WinExtObjectFactory.createDisk(currentObject);

                int nPathCount = disk.getPathObjectsNum();
                String sDiskName = disk.getName();

                Vector childs = new Vector();

                childs = WinExtCommon.getChildren(disk
                        .getIData(), "VRTS_Object");

                // One slot fewer per path object among the disk's children. For example, 6
                // children including 2 path objects give 4 slots, filled only by gap, partition
                // and extended-partition children.
                CheckableItem[] freeSpace = new CheckableItem[childs.size()
                        - nPathCount];

                // j walks every child while i is the next free slot, advanced only when an item is
                // created.
                for (int i = 0, j = 0; j < childs.size(); j++) {
                    String clsType = ((IData) childs.elementAt(j)).getType();

                    if (clsType.equals("vrts_vxvm_gap")) {
                        String strSrc = "Free Space";
                        WinExtFreeSpace partition = WinExtObjectFactory
                                .createFreeSpace((IData) childs
                                        .elementAt(j));
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                true);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);
                        i++;
                    } else if (clsType.equals("vrts_vxvm_partition")) {
                        WinExtPartition partition = WinExtObjectFactory
                                .createPartition((IData) childs
                                        .elementAt(j));
                        String strSrc = partition.getName();
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                false);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);
                        i++;
                    } else if (clsType.equals("vrts_vxvm_containervolume")) {
                        // Extended partitions are listed for information with a false last
                        // argument, like ordinary partitions.
                        String strSrc = "Extended Partition";
                        WinExtVolume partition = WinExtObjectFactory
                                .createVolume((IData) childs
                                        .elementAt(j));
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                false);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);
                        i++;
                    }
                }

                return freeSpace;
            } catch (InvalidTypeException e) {
                Bug.warn("InvalidTypeException in CreatePartitionPanel1");

                return null;
            }
        }

    }

    /*----------------------------------------------------------------------
     *  Reset the Free Space List.
     *
     *-----------------------------------------------------------------------*/
    private void resetFreeSpaceList() {
        // Both counters restart at 0 on each rebuild so they never mix counts from two disks.
        nPPartNumber = 0;
        nEPartNumber = 0;

        // The cast relies on the DefaultListModel installed in the constructor; clearing first
        // keeps items of the previously selected disk out of the list.
        DefaultListModel model = (DefaultListModel) checkList.getModel();
        model.removeAllElements();

        WinExtDisk disk = null;

        IData iData = null;

        String strSize = " " + WinExtCommon.resource.getText("UNIT_MB_ID");

        // With no disk selected the list is simply left empty.
        if (selDisk != null) {
            iData = selDisk.getIData();

            // ///////////////////////////////////////////////////////////
            // For logical drive display only freespace
            // ///////////////////////////////////////////////////////////
            if (bLogdrive) {
                // Children are taken from currentObject, the extended partition, not from selDisk,
                // which here only guards entry.
                Vector childs = WinExtCommon.getChildren(currentObject,
                        "VRTS_Object");

                if (childs == null)
                    return;

                CheckableItem[] freeSpace = new CheckableItem[childs.size()];

                for (int i = 0; i < childs.size(); i++) {
                    IData obj = (IData) childs.elementAt(i);
                    String clsType = obj.getType();
                    if (clsType.equals("vrts_vxvm_gap")) {
                        String strSrc = "Free Space";
                        try {
                            WinExtFreeSpace partition = WinExtObjectFactory
                                    .createFreeSpace(obj);
                            long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                            strSrc = partition.getName()
                                    + " ("
                                    + size
                                    + strSize
                                    + ")";

                            freeSpace[i] = new CheckableItem(strSrc,
                                    partition
                                            .getIData(), true);
                            freeSpace[i].setIcon(WinExtImages.DISK);
                            freeSpace[i].setSelected(false);

                        } catch (InvalidTypeException e) {
                            Bug
                                    .warn("InvalidTypeException in CreatePartitionPanel1");

                            return;
                        }
                    } else if (clsType.equals("vrts_vxvm_partition")) {
                        try {
                            WinExtPartition partition = WinExtObjectFactory
                                    .createPartition(obj);
                            String strSrc = partition.getName();
                            long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                            strSrc = partition.getName()
                                    + " ("
                                    + size
                                    + strSize
                                    + ")";

                            freeSpace[i] = new CheckableItem(strSrc,
                                    partition
                                            .getIData(),
                                    false);
                            freeSpace[i].setIcon(WinExtImages.DISK);
                            freeSpace[i].setSelected(false);

                        } catch (InvalidTypeException e) {
                            Bug
                                    .warn("InvalidTypeException in CreatePartitionPanel1");

                            return;
                        }
                    }

                    // Skips the null slots left by children of other types.
                    if (freeSpace[i] != null)
                        model.addElement(freeSpace[i]);
                }

                // Returns before the counters are touched, so in logical-drive mode both stay 0.
                return;
            }

            // ///////////////////////////////////////////////////////////
            // For physical drives display PPRimary Partitions, SECondary
            // Partitions and freespace
            // ///////////////////////////////////////////////////////////

            currentObject = iData;

            // currentObject was just replaced with the selected disk's data, so from here on the
            // field refers to that disk rather than the object the panel was opened on.
            try {
                disk = WinExtObjectFactory.createDisk(currentObject);

                int nPathCount = disk.getPathObjectsNum();
                String sDiskName = disk.getName();

                Vector childs = new Vector();

                childs = WinExtCommon.getChildren(disk
                        .getIData(), "VRTS_Object");

                // Sized as in createSpaceData: children minus path objects.
                CheckableItem[] freeSpace = new CheckableItem[childs.size()
                        - nPathCount];

                for (int i = 0, j = 0; j < childs.size(); j++) {
                    String clsType = ((IData) childs.elementAt(j)).getType();

                    if (clsType.equals("vrts_vxvm_gap")) {
                        String strSrc = "Free Space";
                        WinExtFreeSpace partition = WinExtObjectFactory
                                .createFreeSpace((IData) childs
                                        .elementAt(j));
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                true);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);
                        // Unlike createSpaceData, each item goes straight into the live list model
                        // as it is built.
                        model.addElement(freeSpace[i]);
                        i++;
                    } else if (clsType.equals("vrts_vxvm_partition")) {
                        WinExtPartition partition = WinExtObjectFactory
                                .createPartition((IData) childs
                                        .elementAt(j));
                        String strSrc = partition.getName();
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                false);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);
                        // Every partition child is counted as primary for getPrimPartitionNumber.
                        nPPartNumber++;
                        model.addElement(freeSpace[i]);
                        i++;
                    } else if (clsType.equals("vrts_vxvm_containervolume")) {
                        String strSrc = "Extended Partition";
                        WinExtVolume partition = WinExtObjectFactory
                                .createVolume((IData) childs
                                        .elementAt(j));
                        long size = (partition.getSize() * nBlockSize) / 1024 / 1024;
                        strSrc = partition.getName()
                                + " ("
                                + size
                                + strSize
                                + ")";

                        freeSpace[i] = new CheckableItem(strSrc,
                                partition.getIData(),
                                false);
                        freeSpace[i].setIcon(WinExtImages.DISK);
                        freeSpace[i].setSelected(false);
                        // Every container volume child is counted for getExtPartitionNumber.
                        nEPartNumber++;
                        model.addElement(freeSpace[i]);
                        i++;
                    }
                }
            } catch (InvalidTypeException e) {
                // A failure mid-loop keeps the items and counts added before it.
                Bug.warn("InvalidTypeException in CreatePartitionPanel1");

                return;
            }

            // Scrolls the list so its last item is visible.
            checkList.ensureIndexIsVisible(checkList.getModel().getSize() - 1);
        }
    }

    /**
     * A table model for present disk in the system.
     *  
     */
    static class DiskTableModel extends AbstractTableModel {
        /**
         * A single column titled from the Tab_DISKS resource; it must match the name the panel
         * passes to getColumn.
         */
        final String[] columnNames;
        /**
         * Row i holds the disk name shown in the table, while obj[i] holds the disk object at the
         * same index.
         */
        Object[][] data;
        WinExtDisk[] obj;
        String strDiff;
        private final CreatePartitionPanel1 parent;

        public DiskTableModel(CreatePartitionPanel1 parent1, Vector vol) {
            parent = parent1;
            columnNames = new String[] { WinExtCommon.resource
                    .getText("Tab_DISKS"), // column title
            };
            strDiff = WinExtCommon.resource.getText("NO_MOUNT_VOLUMES_ID");
            WinExtDisk disk = null;
            obj = new WinExtDisk[vol.size()];
            String nam = null;
            data = new Object[vol.size()][1];
            for (int i = 0; i < vol.size(); i++) {
                disk = (WinExtDisk) vol.elementAt(i);
                nam = disk.getName();
                data[i][0] = nam;
                obj[i] = disk;
                // Compares by reference, so only the same IData instance as the invoking object
                // matches; if several rows match, the last one wins.
                if (disk.getIData() == parent.currentObject) {
                    parent.nRowSel = i;
                    parent.selDisk = disk;
                }
            }

            // nRowSel is 0 both when the match is row 0 and when nothing matched. Either way the
            // first disk, if any, becomes selDisk, in line with the row the constructor selects.
            if (parent.nRowSel == 0 && obj.length > 0)
                parent.selDisk = obj[0];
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

        // /
        // Returns Class
        // /
        public Class getColumnClass(int c) {
            // Takes the class from row 0's value, the disk name String.
            return getValueAt(0, c).getClass();
        }

        /**
         * Row indexes equal the order of the vector passed in, which GetDataForDiskTable has
         * already sorted.
         */
        public WinExtDisk getObject(int iRow) {
            return obj[iRow];
        }

        // /
        // Table is not modifiable
        // /
        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only, so a click only selects the row.
            return false;
        }
    }
}
