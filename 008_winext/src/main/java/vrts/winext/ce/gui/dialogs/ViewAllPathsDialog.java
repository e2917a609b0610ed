/*
 * Shows every mount path of each volume under the given object in a two-column table, one row per
 * volume and path pair, and lets the user remove the selected path. PathTableModel flattens the
 * volumes into row data plus a parallel array of owning volumes. A selection listener copies the
 * chosen row's volume and path into dialog fields. The remove button reads those fields, asks for
 * confirmation, and dispatches an operation through the dialog's object when the volume exposes
 * one particular interface. The dialog hides itself only when that dispatch succeeds.
 */
package vrts.winext.ce.gui.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.vxvm.ce.VxVmCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

/**
 * This Dialog displays all paths (mount points) and volumes
 *
 */
public class ViewAllPathsDialog extends VDialog {

    /**
     * Disabled up front when the model holds only its placeholder row, so no path can be removed
     * from an empty table.
     */
    private JButton removeButton;
    private VTable pathTable;
    private PathTableModel pathModel;
    /**
     * Source of the volume list and of the dialog title; the remove operation is dispatched
     * through this object, not through the selected volume.
     */
    private IData object;
    /**
     * Volume and path of the last selected row; both stay null until a row is selected, and the
     * remove handler checks only selObj.
     */
    private WinExtVolume selObj;
    private String selDrive;
    private GridBagLayout gbl;
    private GridBagConstraints gbc;
    private JLabel label;
    private TableColumn column;

    public ViewAllPathsDialog(VBaseFrame parent, IData object) {
        super(
            parent,
            WinExtCommon.getLocalizedDialogTitle(
                "VIEW_ALL_PATHS_ID",
                object),
            false,
            false);
        this.removeButton =
            new JButton(WinExtCommon.resource.getText("REMOVE_BTN_ID"));
        this.selObj = null;
        this.selDrive = null;
        // Never added to a panel; it serves only to measure the height of one line of label text,
        // which becomes the table's row height.
        this.label = new JLabel("A");
        this.object = object;
        VContentPanel topPanel = new VContentPanel();
        //create GridBag Layout to set alignments and hgaps and vgaps for the
        // components
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        topPanel.setLayout(gbl);
       
        JPanel pathPanel = new JPanel();
        // Volumes are built from the objects of type "vrts_vxvm_volume" reached from the dialog's
        // object; the model turns them into rows.
        Vector volumeV =
            WinExtObjectFactory.createVolumes(
                WinExtCommon.getObjects(object, "vrts_vxvm_volume"));
        //create Volume and drive path table.
        pathModel = new PathTableModel(this, volumeV);
        pathTable = new VTable(pathModel);
        column = pathTable.getColumnModel().getColumn(0);
        column.setPreferredWidth(275);
        column = pathTable.getColumnModel().getColumn(1);
        column.setPreferredWidth(275);
        Dimension d = label.getPreferredSize();
        pathTable.setRowHeight((int) d.getHeight());
        // With single selection, getMinSelectionIndex in the listener is the one selected row.
        pathTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        pathTable.getSelectionModel().addListSelectionListener(
        new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                // Clearing the selection leaves selObj and selDrive at their previous values, so
                // the remove button still acts on the last row picked.
                if (!lsm.isSelectionEmpty()) {
                    int ind = lsm.getMinSelectionIndex();
                    // In the empty placeholder case, row 0 maps to a null volume, so selecting it
                    // still leads to the warning in the remove handler.
                    selObj = pathModel.getObject(ind);
                    selDrive = pathModel.getDrive(ind);
                }
            }
        }
        );
        pathTable.setRowSelectionAllowed(true);
        pathTable.setBorder(new EmptyBorder(0, 4, 0, 0));
        // Only the first column header gets the volume icon; both headers get the Button.border so
        // they look like buttons.
        ImageIcon [] icon = {WinExtImages.VOLUME};
        String [] name = {WinExtCommon.resource.getText("VOLUMES_ID"),
            WinExtCommon.resource.getText("DRIVE_PATHS_ID") };
        VDifTableCellRenderer headerRenderer = new VDifTableCellRenderer();
        headerRenderer.setIcon(icon[0]);
        // Set border to TableHeader
        headerRenderer.setBorder(
                    UIManager.getDefaults().getBorder(
                    "Button.border"));
        // getColumn looks a column up by its header value, which matches because the model's
        // column names come from the same VOLUMES_ID and DRIVE_PATHS_ID texts.
        pathTable.getColumn(
                    name[0]).setHeaderRenderer(headerRenderer);
        headerRenderer = new VDifTableCellRenderer();
        headerRenderer.setBorder(
                        UIManager.getDefaults().getBorder(
                        "Button.border"));
        pathTable.getColumn(
                    name[1]).setHeaderRenderer(headerRenderer);
        // set the border to table and add it in panel
        VScrollPane scrollPane = new VScrollPane(pathTable);
        scrollPane.setBorder(
                        UIManager.getDefaults().getBorder(
                        "List.border"));
        pathPanel.add(scrollPane);
        //Set Mnemonics for remove button
        removeButton.setMnemonic(
            WinExtCommon.resource.getMnemonic(
            "REMOVE_BTN_ID"));

        if (pathModel.isEmpty() == true)
            removeButton.setEnabled(false);
        //add components to panels.
        topPanel.add(pathPanel,
            new GridBagConstraints(
                0,
                0,
                0,
                1,
                1,
                1,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 0),
                0,
                15));
        topPanel.add(removeButton,
           new GridBagConstraints(
               0,
               1,
               0,
               1,
               1,
               1,
               GridBagConstraints.EAST,
               GridBagConstraints.NONE,
               new Insets(10, 0, 10, 0),
               0,
               0));
        //add ActionListener to remove button.
        removeButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFrame parentFrame =
                        (JFrame) Environment.getParentFrame();
		    // Warns and returns without dispatching when no volume is selected, which includes the
		    // placeholder row.
		    if (selObj == null) {
                        JOptionPane.showMessageDialog(
			     parentFrame,
                             WinExtCommon.resource.getText(
                                 "REMOVE_DRIVE_PATH_ERROR_ID"),
                             WinExtCommon.resource.getText(
                                 "ERROR_ID"),
			     JOptionPane.WARNING_MESSAGE);
			return;
		    }
		    // The prompt is the resource text, a space, the volume name and a question mark; for a
		    // volume named Vol1 it reads "<text> Vol1?".
		    String message =
			WinExtCommon.resource.getText(
			    "REMOVE_MOUNT_POINT_MSG_ID") + " ";
				    message += selObj.getName()+ "?";
		    if (VOptionPane.YES_ANSWER ==
			    VOptionPane.showConfirmationDialog(
			    parentFrame,
			    WinExtCommon.resource.getText("CONFIRM_ID"),
			    message,
			    false,
			    false))
		    {
                        // The wait cursor is hidden again on every exit: after a successful call,
                        // in both XError catches, and in the !sent check when no interface
                        // matched.
                        WaitCursorUtility.showWaitCursor(
				Environment.getParentComponent());
                        Vector iFaceV =
                        selObj.getIData().queryInterfaces();
                        // Each interface GUID of the selected volume is compared with this string,
                        // ignoring case.
                        String flushIFACE =
                            new String("{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");

                        boolean sent = false;
                        // Only the first matching interface is used; the break after the try ends
                        // the loop whether the dispatch succeeded or failed.
                        for (int i = 0; i < iFaceV.size(); i++) {
                            GUID iface = (GUID) iFaceV.elementAt(i);
                            if (iface.toString().equalsIgnoreCase(flushIFACE) ==
                                    true) {
                                sent = true;
                                ISISOperation oper = null;
                                try {
                                    oper =
                                        new ISISOperation(
                                            0,
                                            8002);

                                    PropertySet properties = new PropertySet();
                                    // The operation carries the selected volume's id, the matched
                                    // interface GUID and the property set filled below.
                                    oper.setOperationValue(
                                        "ObjectId",
                                        selObj.getId());
                                    oper.setOperationValue(
                                        "InterfaceId",
                                        iface);
                                    oper.setOperationValue(
                                        "InputPropertySet",
                                        properties);
                                    String path = selDrive;
				    int start = 0;
				    boolean flag = true;
                                    // The mount point object is looked up with the full selDrive
                                    // string, before the path is trimmed.
                                    IData mp=
                                        selObj.getMountPointObject(
                                            selDrive);
                                    // The path keeps everything from the first backslash on. For
                                    // "C:\Mount\Data" the backslash is at index 2, so the path
                                    // becomes "\Mount\Data". A path with no backslash, such as
                                    // "E:", sets flag false, and the property set is sent empty.
                                    start = path.indexOf("\\");
                                    if (start == -1) {
                                        flag = false;
                                    } else {
                                        path = path.substring(start);
                                    }
				    if (flag == true) {
                                        // Two properties are added: MEMBERID, holding the mount
                                        // point object's id, and MOUNT POINT, holding the trimmed
                                        // path as a UnicodeString.
                                        Property p = new Property();
                                        p.setKey("MEMBERID");
                                        p.setPropertyType(11);
                                        p.setValue(mp.getId());

                                        properties.insert(p);

                                        p = new Property();
                                        p.setKey("MOUNT POINT");

                                        p.setPropertyType(7);
                                        p.setValue(new UnicodeString(path));

                                        properties.insert(p);
				    }
			            // The dialog closes only when the call succeeds. On XError the cursor is
			            // hidden, the error is rethrown, and the outer catch reports it, so the
			            // dialog stays open.
			            try {
                        	    	object.callDispatch(oper);
                        	        WaitCursorUtility.hideWaitCursor(
                            		    Environment.getParentComponent());
                        	        setVisible(false);
				    } catch(XError xe) {
					WaitCursorUtility.hideWaitCursor(
					    Environment.getParentComponent());
                        	        throw xe;
				    }
                                } catch (XError e4){
				    WaitCursorUtility.hideWaitCursor(
                                        Environment.getParentComponent());
				    XErrorHelper.processXError(WinExtCommon.resource.getText(
					"REMOVE_DRIVE_PATH_ERROR_ID"), e4);
                                }
				break;
                            }
                        }
                        // When the volume lacks the interface, nothing is dispatched and no
                        // message is shown; only the cursor is restored, and the dialog stays
                        // open.
                        if (!sent) {
                            WaitCursorUtility.hideWaitCursor(
                                Environment.getParentComponent());
                        }
                    }
                }
            }
        );

        setVContentPanel(topPanel);
        setVActionPanel(
            new VActionPanel(true, false, false, true, false, true));

        pack();
    } //end of constructor ViewAllPathsDialog

    /**
     * Display associated topic in help system
    */
    protected void helpAction(ActionEvent e) {
        // Opens the help topic keyed by this dialog's name.
        VxVmCommon.showDocument("ViewAllPathsDialog");

    } //end of helpAction

    /**
     * Table model for Volume and drive path table.
    */
    static class PathTableModel extends AbstractTableModel {

        /**
         * Row data and volumes are kept in parallel: data[k] holds {volume name, path} and obj[k]
         * the volume that owns that path.
         */
        final String[] columnNames;
        Object[][] data;
        WinExtVolume[] obj;
        boolean bEmpty;
        int nSize;
        String strDiff;
        private final ViewAllPathsDialog owner;

        /**
         * Builds rows in two passes: the first counts every mount point to size the arrays, the
         * second fills them in volume order. Volumes A with {C:\m1, C:\m2}, B with none and C with
         * {D:\x} give nSize 3, rows (A,C:\m1), (A,C:\m2), (C,D:\x) and obj [A, A, C]. A volume
         * whose mount point vector is null or empty adds no rows.
         */
        public PathTableModel(ViewAllPathsDialog owner, Vector objects) {
            this.owner = owner;
            columnNames =
            new String[]{
                WinExtCommon.resource.getText("VOLUMES_ID"),
                WinExtCommon.resource.getText("DRIVE_PATHS_ID") };
            bEmpty = false;
            nSize = 0;
            strDiff =
                WinExtCommon.resource.getText("NO_MOUNT_VOLUMES_ID");
            String mp = "";
            //Get the number of mount points of all volumes
            for (int i = 0; i < objects.size(); i++) {
                WinExtVolume vol = (WinExtVolume) objects.elementAt(i);
                Vector mpV = vol.getMountPoints();
                if (mpV != null && mpV.size() > 0)
                    nSize += mpV.size();
            }
            //Create objects and data
            if (nSize != 0) {
                obj = new WinExtVolume[nSize];
                data = new Object[nSize][2];
                for (int i = 0, k = 0; i < objects.size(); i++) {
                    WinExtVolume vol = (WinExtVolume) objects.elementAt(i);
                    Vector mpV = new Vector();
                    mpV = vol.getMountPoints();
                    if (mpV != null && mpV.size() > 0) {
                        for (int j = 0; j < mpV.size(); j++){
                            data[k][0] = vol.getName();
                            mp = (String) mpV.elementAt(j);
                            data[k][1] = mp;
                            obj[k] = vol;
                            k++;
                        }
                    }
                }
            } else{
                // With no mount points at all, two-row arrays are made. Row 0 shows the
                // NO_MOUNT_VOLUMES_ID text with an empty path and a null volume; the second row's
                // cells and volume stay null.
                obj = new WinExtVolume[2];
                data = new Object[2][2];
                data[0][0] = strDiff;
                data[0][1] = "";
                obj[0] = null;
                bEmpty = true;
            }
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
         * The class comes from row 0's value; in both the filled and the placeholder case, row 0
         * holds Strings in both columns.
         */
        public Class getColumnClass(int col) {
            return getValueAt(0, col).getClass();
        }

        public WinExtVolume getObject(int row) {
            return obj[row];
        }

        /**
         * Returns the path column of the given row as a String, which the remove handler parses.
         */
        public String getDrive(int row) {
            return (String) data[row][1];
        }
        /**
         * Every cell is read-only; rows change only when a new model is built.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * True only when the model was built with no mount points and shows the placeholder row.
         */
        public boolean isEmpty() {
             return bEmpty;
        } //end of isEmpty
    }// end of class PathTableModel
}
