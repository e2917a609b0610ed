/*
 * Shows live I/O statistics for disks, volumes and subdisks in a modal dialog table with one row
 * per object. Column 0 holds the object itself and column 1 a hotspot value, and each optional
 * statistic column is added only when its flag on VmSetOnlineStatParamDialog is set.
 * FillTableValue cuts a full nine-element statistics vector down to the shown columns, adds the
 * row unless the object is already listed, and subscribes this view to change and removal events
 * for that object; UpdateTabularView later rewrites rows one by one through the RowToUpdate
 * counter. Rows are removed by object events, the Delete key, the popup remove item and the OK,
 * Cancel and Close actions. When the table empties, or the dialog is dismissed, the same set of
 * static fields on VmEnableOnlineStatisticsDialog, VxVmMenuCustomizer and StatisticsThread is
 * reset and the dialog is disposed. The table, its model and most counters are static, so each new
 * instance replaces the ones every other piece of code sees.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.table.TableColumn;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IViewStore;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.VxVmMenuCustomizer;
import vrts.vxvm.ce.gui.menus.StatMenuFactory;
import vrts.vxvm.ce.gui.stattasks.VmEnableOnlineStatisticsDialog;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmDiskListener;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;


public class StatisticsView extends VDialog
    implements ActionListener, MouseListener, KeyListener, VmObjectSelectionChangedListener, VmVolumeListener, VmDiskListener, VmSubdiskListener, VmDiskGroupListener
{

    /**
     * Static, so the most recently built view's table is the one reached by the static helpers
     * SetTableColumnWidths and DeleteAllRows.
     */
    public static JTable stattable;
    /**
     * Holds every row; column 0 of each row is the VmObject that the delete and lookup methods
     * compare by id or by text.
     */
    public static StatTableModel myModel;
    private Container contentpane;
    private JScrollPane TableScroll;
    public Vector Total_Object_List;
    public Vector Thread_Total_Object_List;
    public static IData data;
    private VmObject object;
    public static IViewStore iview;
    public JPopupMenu statpopup;
    public JToolBar statsToolbar;
    public JMenuBar StatMenuBar;
    public JMenu Select;
    public JMenuItem Obj;
    public JMenuItem Param;
    public JMenuItem Close;
    public JMenuItem Delete_Row;
    public JMenuItem StartCol;
    public JMenuItem StopCol;
    public JMenuItem SaveDataAs;
    public JMenuItem StatPopupmenuItem1;
    public JMenuItem StatPopupmenuItem2;
    public JMenuItem StatPopupmenuItem3;
    public JMenuItem StatPopupmenuItem4;
    public JMenuItem StatPopupmenuItem5;
    public JMenuItem StatPopupmenuItem6;
    public JMenuItem StatPopupmenuItem7;
    /**
     * Row under the most recent mouse click, or -1 if the click missed every row;
     * DeleteSelectedRows removes this row.
     */
    public static int RowNo;
    public boolean start;
    public boolean stop;
    public StatisticsThread sthread;
    public static boolean ThreadStatus;
    /**
     * tc2 to tc8 keep the TableColumn of each optional statistic, in the order read requests,
     * write requests, read blocks, write blocks, read times, write times, queue depth, so a hidden
     * column can be put back later.
     */
    public static TableColumn tc2;
    public static TableColumn tc3;
    public static TableColumn tc4;
    public static TableColumn tc5;
    public static TableColumn tc6;
    public static TableColumn tc7;
    public static TableColumn tc8;
    public static VmEnableOnlineStatisticsDialog cfg;
    public VmSetOnlineStatParamDialog spdlg;
    public StatGraphicalView statGraphpage;
    public static VxVmEntryPoint ventry;
    public static VxVmMenuCustomizer menuCustom;
    public static VmEnableOnlineStatisticsDialog cfgstat;
    public static Vector old_Vector_to_check;
    /**
     * Index of the next row that UpdateTabularView writes; this class only increments it, and it
     * is public and static so it can be reset from outside.
     */
    public static int RowToUpdate;
    /**
     * Model column count taken once when the views are built; here it only appears in a log
     * message.
     */
    public static int Column_Count;
    /**
     * Copy of RowNo made after each delete attempt.
     */
    private int TempRowno;
    public static boolean cfg_launched_from_view = false;
    private JPanel ToolPanel;
    private JPanel statTablePanel;
    private JPanel buttonPanel;
    private JButton OK_Button;
    private JButton Cancel_Button;
    private JButton Help_Button;
    private JButton config_button;
    private JButton param_button;
    private VBaseFrame lframe;
    /**
     * Once true, closeView returns at once; nothing in this class sets it back to false, and being
     * static it covers later instances too.
     */
    public static boolean close = false;
    /**
     * Keeps the closing message to a single showing; being static, this also holds across
     * instances.
     */
    public static boolean info = false;
    private VmObjectSelection selection;


    /**
     * Calls the modal dialog constructor with a localized title, then builds the table before it
     * subscribes to selection changes.
     */
    public StatisticsView(VBaseFrame vframe, IData ldata, 
    		VxVmMenuCustomizer menucombi)
    {
        super(vframe, VxVmCommon.getLocalizedDialogTitle("STAT_VIEW_ONLINE_MENU_ID", ldata), true, false);
        start = true;
        stop = false;
        TempRowno = 0;
        selection = new VmObjectSelection();
        menuCustom = menucombi;
        lframe = vframe;
        Bug.test("Inside StatisticsView() Constructor");
        data = ldata;
        // Wrapper around the passed data, handed to the parameter dialog when that menu action
        // fires.
        object = new VmObject(data);
        Total_Object_List = new Vector();
        Thread_Total_Object_List = new Vector();
        // The static model has to be set before buildViews, because getAllColumns inside
        // buildViews reads myModel and not the smodel argument.
        myModel = new StatTableModel();
        buildViews(myModel);
        selection.addVmObjectSelectionChangedListener(this);
    }

    /**
     * Builds the table, its scroll pane, the legend and the action panel, then packs the dialog.
     */
    public void buildViews(StatTableModel smodel)
    {
        VContentPanel mylContentPanel = new VContentPanel();
        mylContentPanel.setLayout(new BorderLayout());
        ToolPanel = new JPanel();
        SaveDataAs = new JMenuItem(VxVmCommon.resource.getText("STATISTICS_SAVE_DATA_AS"));
        SaveDataAs.setMnemonic('A');
        SaveDataAs.addActionListener(this);
        Obj = new JMenuItem(VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID"));
        Obj.setMnemonic('O');
        Obj.addActionListener(this);
        statTablePanel = new JPanel();
        statTablePanel.setLayout(new GridBagLayout());
        GridBagConstraints grid = new GridBagConstraints();
        // The panel ends up with BorderLayout, so the scroll pane added later fills its centre.
        statTablePanel.setLayout(new BorderLayout());
        stattable = new JTable(smodel);
        statsToolbar = new JToolBar();
        GridBagLayout gridbag2 = new GridBagLayout();
        GridBagConstraints constraints2 = new GridBagConstraints();
        statsToolbar.setFloatable(false);
        ToolPanel.setLayout(gridbag2);
        TableScroll = new JScrollPane(stattable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        grid.fill = GridBagConstraints.BOTH;
        statTablePanel.setBackground(SystemColor.window);
        grid.weightx = 1.0D;
        grid.weighty = 1.0D;
        grid.gridwidth = 11;
        grid.gridheight = 1;
        // The first two columns are always present; the optional ones follow in the fixed order of
        // statistics indices 2 to 8, the same order AddRemoveColumns_from_TabularView uses to
        // build rows.
        smodel.addColumn(VxVmCommon.resource.getText("STAT_DISK_VOL_SD"));
        smodel.addColumn(VxVmCommon.resource.getText("STAT_HOTSPOT_ICON"));
        if(VmSetOnlineStatParamDialog.ReadRequest_Selected)
            smodel.addColumn(VxVmCommon.resource.getText("STAT_READ_REQUEST"));
        if(VmSetOnlineStatParamDialog.WriteRequest_Selected)
            smodel.addColumn(VxVmCommon.resource.getText("STAT_WRITE_REQUEST"));
        if(VmSetOnlineStatParamDialog.ReadBlock_Selected)
            smodel.addColumn(VxVmCommon.resource.getText("STAT_READ_BLOCKS"));
        if(VmSetOnlineStatParamDialog.WriteBlock_Selected)
            smodel.addColumn(VxVmCommon.resource.getText("STAT_WRITE_BLOCKS"));
        if(VmSetOnlineStatParamDialog.ReadTime_Selected)
            smodel.addColumn(VxVmCommon.resource.getText("STAT_READ_TIMES"));
        if(VmSetOnlineStatParamDialog.WriteTime_Selected)
            smodel.addColumn(VxVmCommon.resource.getText("STAT_WRITE_TIMES"));
        if(VmSetOnlineStatParamDialog.QueueDepth_Selected)
            smodel.addColumn(VxVmCommon.resource.getText("STAT_QUEUE_DEPTH"));
        // Counts model columns, so with all seven flags set the value is 9 and with none set it is
        // 2.
        Column_Count = getAllColumns();
        // Has to run after the columns are added, because it looks each column up by its header
        // text.
        SetColumnRenderers();
        SetTableColumnWidths();
        stattable.setRowSelectionAllowed(true);
        stattable.setCellSelectionEnabled(false);
        stattable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        stattable.setRowSelectionAllowed(true);
        stattable.setShowGrid(false);
        stattable.setShowHorizontalLines(true);
        // A zero margin, together with hidden grid lines but visible horizontal lines, draws only
        // row separators.
        stattable.getColumnModel().setColumnMargin(0);
        stattable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        stattable.addMouseListener(this);
        stattable.addKeyListener(this);
        StatTabLegendPanel slegendPanel = new StatTabLegendPanel();
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
        OK_Button = new JButton(VxVmCommon.resource.getText("OK_BUTTON"));
        OK_Button.setMnemonic('O');
        OK_Button.addActionListener(this);
        Cancel_Button = new JButton(VxVmCommon.resource.getText("CANCEL_BUTTON"));
        Cancel_Button.setMnemonic('C');
        Cancel_Button.addActionListener(this);
        Help_Button = new JButton(VxVmCommon.resource.getText("HELP_BUTTON"));
        Help_Button.setMnemonic('H');
        Help_Button.addActionListener(this);
        statTablePanel.add(TableScroll);
        buttonPanel.add(OK_Button);
        buttonPanel.add(Cancel_Button);
        buttonPanel.add(Help_Button);
        statTablePanel.setPreferredSize(new Dimension(670, 350));
        mylContentPanel.add(statTablePanel, "Center");
        mylContentPanel.add(slegendPanel, "South");
        // The action panel shows its own buttons; its cancel button is relabelled Close and goes
        // through cancelAction.
        VActionPanel verticontentpanel = new VActionPanel(false, false, false, true, false, true);
        setVActionPanel(verticontentpanel);
        verticontentpanel.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
        setVContentPanel(mylContentPanel);
        pack();
    }

    /**
     * JTable.getColumn throws IllegalArgumentException for a header that is not present, so each
     * lookup runs only when its column was added in buildViews.
     */
    public void SetColumnRenderers()
    {
        if(VmSetOnlineStatParamDialog.ReadRequest_Selected)
            tc2 = stattable.getColumn(VxVmCommon.resource.getText("STAT_READ_REQUEST"));
        if(VmSetOnlineStatParamDialog.WriteRequest_Selected)
            tc3 = stattable.getColumn(VxVmCommon.resource.getText("STAT_WRITE_REQUEST"));
        if(VmSetOnlineStatParamDialog.ReadBlock_Selected)
            tc4 = stattable.getColumn(VxVmCommon.resource.getText("STAT_READ_BLOCKS"));
        if(VmSetOnlineStatParamDialog.WriteBlock_Selected)
            tc5 = stattable.getColumn(VxVmCommon.resource.getText("STAT_WRITE_BLOCKS"));
        if(VmSetOnlineStatParamDialog.ReadTime_Selected)
            tc6 = stattable.getColumn(VxVmCommon.resource.getText("STAT_READ_TIMES"));
        if(VmSetOnlineStatParamDialog.WriteTime_Selected)
            tc7 = stattable.getColumn(VxVmCommon.resource.getText("STAT_WRITE_TIMES"));
        if(VmSetOnlineStatParamDialog.QueueDepth_Selected)
            tc8 = stattable.getColumn(VxVmCommon.resource.getText("STAT_QUEUE_DEPTH"));
        // Column 0 holds VmObject values, so it gets its own renderer for displaying them.
        stattable.getColumnModel().getColumn(0).setCellRenderer(new NameCellRenderer());
    }

    /**
     * Refits the column widths to the table width; the argument is the index passed to JTable as
     * the resizing column.
     */
    public static void SetTableColumnWidths()
    {
        Bug.test((new StringBuffer()).append("The No of Columns are:").append(Column_Count).toString());
        stattable.sizeColumnsToFit(4);
    }

    /**
     * The Delete key removes the last clicked row, but only while VxVmMenuCustomizer.ThreadFlag is
     * false, which also means no collector thread has to be stopped here.
     */
    public void keyPressed(KeyEvent keyevent)
    {
        Bug.log("****************** keyPressed");
        int num = 0;
        if(keyevent.getKeyCode() == KeyEvent.VK_DELETE)
        {
            if(VxVmMenuCustomizer.ThreadFlag)
                return;
            DeleteSelectedRows();
            num = getAllRows();
            // An empty table closes the view and clears the shared references so the next launch
            // starts fresh.
            if(num == 0)
            {
                VmEnableOnlineStatisticsDialog.Cancel_without_anyObj = true;
                VmEnableOnlineStatisticsDialog.sview = null;
                VxVmMenuCustomizer.dgconfig = null;
                dispose();
            }
        }
    }

    public void keyTyped(KeyEvent keyevent)
    {
    }

    public void keyReleased(KeyEvent keyevent)
    {
    }

    /**
     * Removes rows whose object id equals the id at the same position in ids; matches at different
     * positions are not removed.
     */
    public void UpdateObjectList_in_TabView(Vector ids)
    {
        Vector tableObjects = new Vector();
        int i = ids.size();
        int j = stattable.getRowCount();
        if( i == 0 ) {
        	return;
        }
        // Takes a snapshot of column 0 before any removal.
        for(int k = 0; k < j; k++)
        {
            tableObjects.addElement(myModel.getValueAt(k, 0));
        }

        // Walks downward so that removing row l leaves the indices below it valid. Example: rows
        // [A, B, C] and ids [A, X] give a start of min(3, 2) - 1 = 1; B does not match X, then A
        // matches A and is removed, leaving [B, C].
        for(int l = Math.min(tableObjects.size(), i) - 1; l >= 0; l--)
        {
        	 String s = ids.elementAt(l).toString();
            if(((VmObject)tableObjects.elementAt(l)).getIData().
            		getId().toString().equals(s))
            {
                myModel.removeRow(l);
            }
        }

    }

    /**
     * Writes one row of values into row RowToUpdate, then advances the counter. If the
     * counter has passed the last row, no cell is written but the counter still increments.
     */
    public void UpdateTabularView(Vector statValues)
    {
        // The trimmed row built here is only logged; the cells written below come from the full
        // statValues vector.
        Vector row = new Vector();
        int i = getAllColumns();
        int j = getAllRows();
        AddRemoveColumns_from_TabularView(row, statValues);
        for( int k = 0; k < statValues.size(); k++)
        {
            Bug.test((new StringBuffer()).append("The Value to be updated is")
            		.append(statValues.elementAt(k)).toString());
        }
        for( int l = 0; l < row.size(); l++)
        {
            Bug.test((new StringBuffer()).append("The Values (temp_vec) to be updated is").append(row.elementAt(l)).toString());
        }
        for(int i1 = 0; i1 < i; i1++)
        {
            // Each model column takes its own statistic from the full vector, found by its header
            // text, so hidden columns do not shift the others.
            int src = statIndexOfColumn(myModel.getColumnName(i1));
            if(RowToUpdate < j && src >= 0 && src < statValues.size())
                myModel.setValueAt(statValues.elementAt(src), RowToUpdate, i1);
        }

        RowToUpdate++;
    }

    /**
     * Maps a header text back to its position in the full statistics vector by comparing it with
     * the localized text of each key in order, returning -1 when nothing matches. Example: the
     * header for STAT_READ_BLOCKS returns 4, while an unknown header returns -1 and its cell is
     * skipped.
     */
    public int statIndexOfColumn(String name)
    {
        String[] keys = {"STAT_DISK_VOL_SD", "STAT_HOTSPOT_ICON", "STAT_READ_REQUEST",
            "STAT_WRITE_REQUEST", "STAT_READ_BLOCKS", "STAT_WRITE_BLOCKS", "STAT_READ_TIMES",
            "STAT_WRITE_TIMES", "STAT_QUEUE_DEPTH"};
        for(int n = 0; n < keys.length; n++)
            if(VxVmCommon.resource.getText(keys[n]).equals(name))
                return n;
        return -1;
    }

    /**
     * Reports true when some table row has column-0 text equal to the text of row's first element,
     * and false for an empty table; row must hold at least one element, or elementAt(0) throws.
     */
    public boolean check_for_duplicate_Entry(Vector row)
    {
        Vector tableObjects = new Vector();
        boolean status = false;
        int j = stattable.getRowCount();
        Bug.test((new StringBuffer()).append("No of Rows in the Tabular view is:").append(j).toString());
        int k = row.size();
        String s = row.elementAt(0).toString();
        for(int l = 0; l < j; l++)
            tableObjects.addElement(myModel.getValueAt(l, 0));

        for(int i1 = 0; i1 < tableObjects.size(); i1++)
            Bug.test((new StringBuffer()).append("The Values in the Tabular View Coulmn is:").append(tableObjects.elementAt(i1)).toString());

        // status is overwritten on every miss, but the break on the first match keeps true as the
        // result.
        for(int j1 = 0; j1 < tableObjects.size(); j1++)
        {
            String s1 = tableObjects.elementAt(j1).toString();
            Bug.test((new StringBuffer()).append("The String Object is:").append(s).toString());
            Bug.test((new StringBuffer()).append("The Temp String Object is:").append(s1).toString());
            if(s.equals(s1))
            {
                Bug.test("Duplicate Item Found.. No need to add to the Tabular View");
                status = true;
                break;
            }
            status = false;
            Bug.test("Duplicate Item Not Found.. Add to the Tabular View");
        }

        return status;
    }

    /**
     * Adds one object's statistics as a new row and subscribes this view to events for that
     * object.
     */
    public void FillTableValue(Vector statValues, VmEnableOnlineStatisticsDialog cfg)
    {
        Vector row = new Vector();
        cfgstat = cfg;
        // row receives elements 0 and 1 and then one element for each selected statistic, in
        // column order.
        AddRemoveColumns_from_TabularView(row, statValues);
        stattable.updateUI();
        for(int k = 0; k < row.size(); k++)
            Bug.test((new StringBuffer()).append("The Values to the Tabular View after Add/Remove is:").append(row.elementAt(k)).toString());

        // Element 0 has to be a VmObject, or the cast throws ClassCastException.
        VISISObject iSISObject = (VmObject) row.elementAt(0);
        String type = iSISObject.getIData().getType();

        // Disks and volumes are watched together with their disk group, and subdisks together with
        // their disk's disk group; any other type is not watched. This runs before the duplicate
        // check, so it happens even when the row is not added.
        if (type.equals(Codes.vrts_vxvm_disk)) {
            VmDisk disk = (VmDisk) iSISObject;
            disk.addDiskListener(this);
            disk.getDiskGroup().addDiskGroupListener(this);
        } else if (type.equals(Codes.vrts_vxvm_volume))  {
            VmVolume vol = (VmVolume) iSISObject;
            vol.addVolumeListener(this);
            vol.getDiskGroup().addDiskGroupListener(this);
        } else if (type.equals(Codes.vrts_vxvm_subdisk)) {
            VmSubdisk sub = (VmSubdisk) iSISObject;
            sub.addSubdiskListener(this);
            sub.getDisk().getDiskGroup().addDiskGroupListener(this);
        }

        // An object already listed keeps its existing row, so calling this again for the same
        // object adds no second row.
        if(!check_for_duplicate_Entry(row))
        {
            if(row != null)
                myModel.addRow(row);
            else
                Bug.test("Vector is NULL Here. Can't Display the Empty Vector");
        }

        Bug.test("Before Update");
        Bug.test("After Update");

    }
    

    /**
     * Region, plex, task and add events do not change which rows exist, so these listener methods
     * are empty.
     */
    public void removeRegion(VmDisk disk, VxObjID id)
    {
    }

    public void addRegion(VmDisk disk, VmRegion vmregion)
    {
    }

    public void addPlex(VmVolume volume, VmPlex vmplex)
    {
    }

    public void removePlex(VmVolume volume, VxObjID id)
    {
    }

    /**
     * Any change event for a watched object removes its row, as a removal does.
     */
    public void change(VmObject object)
    {
        JFrame fake = (JFrame)Environment.getParentFrame();

        VxObjID id = object.getIData().getId();
        deleteObject(id);
    }

    public void remove(VmObject vmobject)
    {
        VxObjID id = vmobject.getIData().getId();
        deleteObject(id);
    }

    public void addTask(VmObject object, VmProgress vmprogress)
    {
    }

    public void removeTask(VmObject vmobject, VxObjID id)
    {
    }

    public void addVolume(VmVolume vxmvolumeobject)
    {
    }

    public void removeVolume(VxObjID id)
    {
    }

    public void addDisk(VmDisk disk)
    {
    }

    public void removeDisk(VxObjID id)
    {
        deleteObject(id);
    }

    public void dissociatePlex(VmPlex plex)
    {
    }

    public void addDisk(VmDiskGroup g, VmDisk disk)
    {
    }

    /**
     * The disk group argument is not needed; the row is found by id alone.
     */
    public void removeDisk(VmDiskGroup g, VxObjID id)
    {
        removeDisk(id);
    }

    public void addVolume(VmDiskGroup g, VmVolume vol)
    {
    }

    /**
     * Removing a volume also removes the rows of its subdisks, found by rebuilding the volume from
     * its id within the group's data.
     */
    public void removeVolume(VmDiskGroup g, VxObjID id)
    {
    	Vector sub_vec = null;
        try
        {
            VmVolume vmvol = VmObjectFactory.createVolume(VmObjectFactory.getIDataFromId(g.getIData(),
            		id));
           
            sub_vec = vmvol.getSubdisksForVolume();
            if(sub_vec != null)
            {
                for(int i = 0; i < sub_vec.size(); i++)
                {
                    VmSubdisk vmsub = (VmSubdisk)sub_vec.elementAt(i);
                    VxObjID subid = vmsub.getId();
                    deleteObject(subid);
                }

            }
        }
        catch(InvalidTypeException ex)
        {
        }
        deleteObject(id);
        int rows_count2 = getAllRows();
        Bug.log(" ////////////////// SV2 "+rows_count2);
    }

    public void selectionChanged(VmObjectSelectionChangedEvent event)
    {
    }

    /**
     * Returns the column-0 objects in row order.
     */
    public Vector get_all_obj_from_Online_window()
    {
        Vector objects = new Vector();
        int i = stattable.getRowCount();
        for(int j = 0; j < i; j++) {
            objects.addElement(myModel.getValueAt(j, 0));
        }
        return objects;
    }

    /**
     * Removes each row whose object id text equals id; if the table becomes empty during the loop,
     * closeView closes the dialog. On an already empty table the loop does not run, so closeView
     * is not called.
     */
    private void deleteObject(VxObjID id)
    {
        Vector tableObjects = new Vector();
        int k = 0;
        int i = stattable.getRowCount();
        for(int j = 0; j < i; j++) {
            tableObjects.addElement(myModel.getValueAt(j, 0));
        }

        // Indices come from the snapshot taken before removal, so after a row is removed, later
        // snapshot indices point one row further down in the model.
        for(k = 0; k < tableObjects.size(); k++)
        {
            String s = id.toString();
            if(((VmObject)tableObjects.elementAt(k)).getIData().
            		getId().toString().equals(s))
            {
                myModel.removeRow(k);
            }
            if(getAllRows() == 0)
                closeView();
        }

    }

    /**
     * Closes the dialog when its last row goes away because of an object event; it clears
     * ThreadFlag and the shared references but does not call StopThread.
     */
    public void closeView()
    {
        if(close)
            return;
        if(!info)
        {
            // Shows the closing message once, since info is static and stays true afterwards.
            JOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("CLOSE_STAMONITORING"));
            info = true;
        }
        VxVmMenuCustomizer.ThreadFlag = false;
        StatisticsThread.s_view = null;
        VxVmMenuCustomizer.firstTime = true;
        VmEnableOnlineStatisticsDialog.Cancel_without_anyObj = true;
        VmEnableOnlineStatisticsDialog.sview = null;
        VxVmMenuCustomizer.dgconfig = null;
        VmEnableOnlineStatisticsDialog.All_selected_Obj.clear();
        dispose();
        // Set after dispose so that a second removal event arriving later does nothing.
        close = true;
    }

    public void Remove_Columns_in_TabularView()
    {
    }

    /**
     * Does nothing until the parameter dialog has created its check boxes. A statistic is handled
     * only if its box differs from whether its column is shown now. If its box is checked, the
     * stored column is added back and moved from the end to its fixed slot, or to the last slot if
     * fewer columns are shown. For example, with 5 columns, moveColumn(4, 2)
     * puts read requests at index 2. If the box is cleared, the column is hidden, its TableColumn
     * is kept in tcN for later, and TabColumnCount is reduced.
     */
    public void Add_Columns_in_TabularView()
    {
        // k receives the column count after each re-add so that the new last column can be moved.
        int k = 0;
        JFrame fake = (JFrame)Environment.getParentFrame();
        // The check boxes are static on the parameter dialog, and button_check being null means
        // that dialog has not built them yet.
        if(VmSetOnlineStatParamDialog.button_check == null)
            return;
        // The same compare-and-toggle block repeats for all seven statistics, with target slots 2
        // to 8 and stored columns tc2 to tc8.
        if(VmSetOnlineStatParamDialog.Read_Request.isSelected() != VmSetOnlineStatParamDialog.ReadRequest_Selected)
            if(VmSetOnlineStatParamDialog.Read_Request.isSelected())
            {
                VmSetOnlineStatParamDialog.TabColumnCount++;
                VmSetOnlineStatParamDialog.ReadRequest_Selected = true;
                if(tc2 != null)
                    stattable.addColumn(tc2);
                k = stattable.getColumnCount();
                stattable.moveColumn(k - 1, Math.min(2, k - 1));
                stattable.sizeColumnsToFit(4);
            } else
            {
                VmSetOnlineStatParamDialog.TabColumnCount--;
                // The column is fetched again by header just before it is hidden, so tc2 holds the
                // exact TableColumn that addColumn will restore later.
                tc2 = stattable.getColumn(VxVmCommon.resource.getText("STAT_READ_REQUEST"));
                VmSetOnlineStatParamDialog.ReadRequest_Selected = false;
                // removeColumn hides the column only from the view; the model keeps it, so
                // getAllColumns still counts it.
                stattable.removeColumn(tc2);
                stattable.sizeColumnsToFit(4);
            }
        if(VmSetOnlineStatParamDialog.Write_Request.isSelected() != VmSetOnlineStatParamDialog.WriteRequest_Selected)
            if(VmSetOnlineStatParamDialog.Write_Request.isSelected())
            {
                VmSetOnlineStatParamDialog.TabColumnCount++;
                VmSetOnlineStatParamDialog.WriteRequest_Selected = true;
                if(tc3 != null)
                    stattable.addColumn(tc3);
                k = stattable.getColumnCount();
                stattable.moveColumn(k - 1, Math.min(3, k - 1));
                stattable.sizeColumnsToFit(4);
            } else
            {
                VmSetOnlineStatParamDialog.TabColumnCount--;
                tc3 = stattable.getColumn(VxVmCommon.resource.getText("STAT_WRITE_REQUEST"));
                VmSetOnlineStatParamDialog.WriteRequest_Selected = false;
                stattable.removeColumn(tc3);
                stattable.sizeColumnsToFit(4);
            }
        if(VmSetOnlineStatParamDialog.Read_Blocks.isSelected() != VmSetOnlineStatParamDialog.ReadBlock_Selected)
            if(VmSetOnlineStatParamDialog.Read_Blocks.isSelected())
            {
                VmSetOnlineStatParamDialog.TabColumnCount++;
                VmSetOnlineStatParamDialog.ReadBlock_Selected = true;
                if(tc4 != null)
                    stattable.addColumn(tc4);
                k = stattable.getColumnCount();
                stattable.moveColumn(k - 1, Math.min(4, k - 1));
                stattable.sizeColumnsToFit(4);
            } else
            {
                VmSetOnlineStatParamDialog.TabColumnCount--;
                tc4 = stattable.getColumn(VxVmCommon.resource.getText("STAT_READ_BLOCKS"));
                VmSetOnlineStatParamDialog.ReadBlock_Selected = false;
                stattable.removeColumn(tc4);
                stattable.sizeColumnsToFit(4);
            }
        if(VmSetOnlineStatParamDialog.Write_Blocks.isSelected() != VmSetOnlineStatParamDialog.WriteBlock_Selected)
            if(VmSetOnlineStatParamDialog.Write_Blocks.isSelected())
            {
                VmSetOnlineStatParamDialog.TabColumnCount++;
                VmSetOnlineStatParamDialog.WriteBlock_Selected = true;
                if(tc5 != null)
                    stattable.addColumn(tc5);
                k = stattable.getColumnCount();
                stattable.moveColumn(k - 1, Math.min(5, k - 1));
                stattable.sizeColumnsToFit(4);
            } else
            {
                VmSetOnlineStatParamDialog.TabColumnCount--;
                tc5 = stattable.getColumn(VxVmCommon.resource.getText("STAT_WRITE_BLOCKS"));
                VmSetOnlineStatParamDialog.WriteBlock_Selected = false;
                stattable.removeColumn(tc5);
                stattable.sizeColumnsToFit(4);
            }
        if(VmSetOnlineStatParamDialog.Read_Times_sec.isSelected() != VmSetOnlineStatParamDialog.ReadTime_Selected)
            if(VmSetOnlineStatParamDialog.Read_Times_sec.isSelected())
            {
                VmSetOnlineStatParamDialog.TabColumnCount++;
                VmSetOnlineStatParamDialog.ReadTime_Selected = true;
                if(tc6 != null)
                    stattable.addColumn(tc6);
                k = stattable.getColumnCount();
                stattable.moveColumn(k - 1, Math.min(6, k - 1));
                stattable.sizeColumnsToFit(4);
            } else
            {
                VmSetOnlineStatParamDialog.TabColumnCount--;
                tc6 = stattable.getColumn(VxVmCommon.resource.getText("STAT_READ_TIMES"));
                VmSetOnlineStatParamDialog.ReadTime_Selected = false;
                stattable.removeColumn(tc6);
                stattable.sizeColumnsToFit(4);
            }
        if(VmSetOnlineStatParamDialog.Write_Times_sec.isSelected() != VmSetOnlineStatParamDialog.WriteTime_Selected)
            if(VmSetOnlineStatParamDialog.Write_Times_sec.isSelected())
            {
                VmSetOnlineStatParamDialog.TabColumnCount++;
                VmSetOnlineStatParamDialog.WriteTime_Selected = true;
                if(tc7 != null)
                    stattable.addColumn(tc7);
                k = stattable.getColumnCount();
                stattable.moveColumn(k - 1, Math.min(7, k - 1));
                stattable.sizeColumnsToFit(4);
            } else
            {
                VmSetOnlineStatParamDialog.TabColumnCount--;
                tc7 = stattable.getColumn(VxVmCommon.resource.getText("STAT_WRITE_TIMES"));
                VmSetOnlineStatParamDialog.WriteTime_Selected = false;
                stattable.removeColumn(tc7);
                stattable.sizeColumnsToFit(4);
            }
        if(VmSetOnlineStatParamDialog.Queue_Depth.isSelected() != VmSetOnlineStatParamDialog.QueueDepth_Selected)
            if(VmSetOnlineStatParamDialog.Queue_Depth.isSelected())
            {
                VmSetOnlineStatParamDialog.TabColumnCount++;
                VmSetOnlineStatParamDialog.QueueDepth_Selected = true;
                if(tc8 != null)
                    stattable.addColumn(tc8);
                k = stattable.getColumnCount();
                stattable.moveColumn(k - 1, Math.min(8, k - 1));
                stattable.sizeColumnsToFit(4);
            } else
            {
                VmSetOnlineStatParamDialog.TabColumnCount--;
                tc8 = stattable.getColumn(VxVmCommon.resource.getText("STAT_QUEUE_DEPTH"));
                VmSetOnlineStatParamDialog.QueueDepth_Selected = false;
                stattable.removeColumn(tc8);
                stattable.sizeColumnsToFit(4);
            }
        // Redraws the table after all the column changes.
        stattable.updateUI();
    }

    /**
     * Appends to row elements 0 and 1 of statValues, then element n for each selected statistic,
     * in the fixed order 2 to 8. Example: with only write blocks and queue depth selected, row
     * becomes [v0, v1, v5, v8]. Each selected index must exist in statValues, or elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    public void AddRemoveColumns_from_TabularView(Vector row, Vector statValues)
    {
    	row.addElement(statValues.elementAt(0));
    	row.addElement(statValues.elementAt(1));
    	for(int k = 0; k < statValues.size(); k++)
            Bug.test((new StringBuffer()).append("The org_vec is: ").append(statValues.elementAt(k)).toString());
        if(VmSetOnlineStatParamDialog.ReadRequest_Selected)
        	row.addElement(statValues.elementAt(2));
        if(VmSetOnlineStatParamDialog.WriteRequest_Selected)
        	row.addElement(statValues.elementAt(3));
        if(VmSetOnlineStatParamDialog.ReadBlock_Selected)
        	row.addElement(statValues.elementAt(4));
        if(VmSetOnlineStatParamDialog.WriteBlock_Selected)
        	row.addElement(statValues.elementAt(5));
        if(VmSetOnlineStatParamDialog.ReadTime_Selected)
        	row.addElement(statValues.elementAt(6));
        if(VmSetOnlineStatParamDialog.WriteTime_Selected)
        	row.addElement(statValues.elementAt(7));
        if(VmSetOnlineStatParamDialog.QueueDepth_Selected)
        	row.addElement(statValues.elementAt(8));
    }

    /**
     * Removing row 0 i times empties the model, since each removal shifts the remaining rows up.
     */
    public void RemoveOldValuesFromTable()
    {
        int i = myModel.getRowCount();
        if(i != 0)
        {
            for(int j = 0; j < i; j++)
            {
                myModel.removeRow(0);
            }

            return;
        }
    }

    /**
     * Opens the help topic for this dialog.
     */
    public void helpAction(ActionEvent actionevent)
    {
        VxVmCommon.showDocument("OnlineMonitoringDialog");
    }

    /**
     * Tells the actions apart by comparing the command with localized texts; a menu item's command
     * defaults to its label, so these texts must match the labels exactly.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        String s = actionevent.getActionCommand();
        if(s.equals(VxVmCommon.resource.getText("STAT_DISPLAY_PARAM_ID")))
        {
            // Opens the statistics parameter dialog, passing this view so the dialog can reach
            // back to it.
            spdlg = new VmSetOnlineStatParamDialog(lframe, object, this, menuCustom);
        }
        if(s.equals(VxVmCommon.resource.getText("CLOSE")))
        {
            VxVmMenuCustomizer.ThreadFlag = false;
            // sthread is used here without a null check, so a collector thread must already be set
            // before Close is chosen.
            VmEnableOnlineStatisticsDialog.sthread.StopThread(VxVmMenuCustomizer.ThreadFlag);
            // Rows are removed from the last to the first so that each index stays valid.
            for(int j = getAllRows() - 1; j >= 0; j--) {
            	myModel.removeRow(j);
            }
            StatisticsThread.s_view = null;
            VxVmMenuCustomizer.firstTime = true;
            VmEnableOnlineStatisticsDialog.Cancel_without_anyObj = true;
            VmEnableOnlineStatisticsDialog.sview = null;
            VxVmMenuCustomizer.dgconfig = null;
            VmEnableOnlineStatisticsDialog.All_selected_Obj.clear();
            dispose();
            return;
        }
        if(s.equals(VxVmCommon.resource.getText("STAT_REMOVE_OBJECTS")))
        {
            // Removes the last clicked row; the popup is built on a right click, which also sets
            // RowNo.
            DeleteSelectedRows();
            int i = getAllRows();
            if(i == 0)
            {
                VxVmMenuCustomizer.ThreadFlag = false;
                VmEnableOnlineStatisticsDialog.sthread.StopThread(VxVmMenuCustomizer.ThreadFlag);
                VxVmMenuCustomizer.firstTime = true;
                VmEnableOnlineStatisticsDialog.Cancel_without_anyObj = true;
                VmEnableOnlineStatisticsDialog.sview = null;
                VxVmMenuCustomizer.dgconfig = null;
                VmEnableOnlineStatisticsDialog.All_selected_Obj.clear();
                dispose();
            } else
            {
                // When rows remain, the shared selection list is rebuilt so it equals the
                // remaining column-0 objects in row order.
                VmEnableOnlineStatisticsDialog.All_selected_Obj.clear();
                for(int k = 0; k < i; k++)
                {
                    VmEnableOnlineStatisticsDialog.All_selected_Obj.addElement(myModel.getValueAt(k, 0));
                }

            }
        }
    }

    /**
     * Stops the collector thread if one exists, empties the table, resets the shared state and
     * disposes.
     */
    protected void okAction(ActionEvent actionevent)
    {
        super.okAction(actionevent);
        VxVmMenuCustomizer.ThreadFlag = false;
        if(VmEnableOnlineStatisticsDialog.sthread != null)
            VmEnableOnlineStatisticsDialog.sthread.StopThread(VxVmMenuCustomizer.ThreadFlag);
        for(int i = getAllRows() - 1; i >= 0; i--)
            myModel.removeRow(i);

        StatisticsThread.s_view = null;
        VxVmMenuCustomizer.firstTime = true;
        VmEnableOnlineStatisticsDialog.Cancel_without_anyObj = true;
        VmEnableOnlineStatisticsDialog.sview = null;
        VxVmMenuCustomizer.dgconfig = null;
        VmEnableOnlineStatisticsDialog.All_selected_Obj.clear();
        dispose();
    }

    /**
     * Same as okAction except that StopThread is not called; only ThreadFlag is cleared.
     */
    protected void cancelAction(ActionEvent actionevent)
    {
        super.cancelAction(actionevent);
        VxVmMenuCustomizer.ThreadFlag = false;
        for(int i = getAllRows() - 1; i >= 0; i--)
            myModel.removeRow(i);

        StatisticsThread.s_view = null;
        VxVmMenuCustomizer.firstTime = true;
        VmEnableOnlineStatisticsDialog.Cancel_without_anyObj = true;
        VmEnableOnlineStatisticsDialog.sview = null;
        VxVmMenuCustomizer.dgconfig = null;
        VmEnableOnlineStatisticsDialog.All_selected_Obj.clear();
        dispose();
    }

    /**
     * Empties the shared model from the last row to the first; an empty table does nothing.
     */
    public static void DeleteAllRows()
    {
        int i = stattable.getRowCount() - 1;
        if(i >= 0)
        {
            for(int j = i; j >= 0; j--) {
            	 myModel.removeRow(j);
            }
            return;
        }
    }

    /**
     * A RowNo that is -1 or stale makes removeRow throw; the exception is logged and nothing else
     * happens.
     */
    private void DeleteSelectedRows() {
        try {
            myModel.removeRow(RowNo);
        } catch(Exception ex) {
            Bug.log("Exception Caught in Deleting the Row:" + ex);
        }
        TempRowno = RowNo;
    }

    private void checkPopup(MouseEvent event)
    {
        if(event.isPopupTrigger()) {
        }
    }

    /**
     * Every click records the row under the pointer; a click below the last row gives -1 and ends
     * here, leaving RowNo at -1.
     */
    public void mouseClicked(MouseEvent mouseevent)
    {
        RowNo = stattable.rowAtPoint(mouseevent.getPoint());
        if(RowNo < 0)
            return;
        VmObject tmpobj = (VmObject)myModel.getValueAt(RowNo, 0);
        IData iData = tmpobj.getIData();
        if(SwingUtilities.isRightMouseButton(mouseevent))
        {
            // A new popup is built on each right click, with items for the clicked object's type
            // followed by the remove item.
            statpopup = new JPopupMenu();
            StatMenuFactory.addMenuItems(statpopup, iData);
            CreatePopupMenu(statpopup);
            statpopup.show(mouseevent.getComponent(), mouseevent.getX(), mouseevent.getY());
        }
    }

    public void mousePressed(MouseEvent mouseevent)
    {
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
    }

    public void mouseExited(MouseEvent mouseevent)
    {
    }

    /**
     * The remove item's label is also its action command, which actionPerformed matches.
     */
    public void CreatePopupMenu(JPopupMenu statpopup)
    {
        statpopup.addSeparator();
        statpopup.add(StatPopupmenuItem4 = new JMenuItem(VxVmCommon.resource.getText("STAT_REMOVE_OBJECTS")));
        StatPopupmenuItem4.addActionListener(this);
        statpopup.setBorder(new BevelBorder(BevelBorder.RAISED));
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent popupmenuevent)
    {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent popupmenuevent)
    {
    }

    public void popupMenuCanceled(PopupMenuEvent popupmenuevent)
    {
    }

    /**
     * Returns the column-1 value of each row, in row order.
     */
    public Vector getLatestListofObjects()
    {
        Vector hotspotValues = new Vector();
        int i = myModel.getRowCount();
        for(int j = 0; j < i; j++) {
        	hotspotValues.addElement(myModel.getValueAt(j, 1));
        } 
        
        for(int k = 0; k < hotspotValues.size(); k++) {
        }

        return hotspotValues;
    }

    public Object getTableValue(int i, int j)
    {
        return myModel.getValueAt(i, j);
    }

    public int getAllRows()
    {
        return myModel.getRowCount();
    }

    /**
     * Counts model columns, which include columns hidden from the view by
     * Add_Columns_in_TabularView.
     */
    public int getAllColumns()
    {
        return myModel.getColumnCount();
    }

}
