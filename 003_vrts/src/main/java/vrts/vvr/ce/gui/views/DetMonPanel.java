/*
 * Shows replication monitoring as a sortable table, with one row per secondary link of each
 * replicated data set and a legend of replication-mode icons below it. initialiseTable rebuilds
 * everything from RDSServerContainerVector.getRDS(). addRDSRows writes 22-cell rows into the
 * DetMonModel and records each RDS's first row and each secondary RVG's row in two maps, and the
 * model is then wrapped in a SortDecorator. onChange uses those maps to rewrite single cells in
 * place through the decorator, while onAddOrDeleteObject and refreshTable drop the maps and
 * rebuild. Column visibility, width and order come from user preferences when the panel is built,
 * and column drags write the order back.
 */
package vrts.vvr.ce.gui.views;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.utils.RDSServerContainerVector;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

/**
 * Registers itself on its own table's column model; of the five column-model callbacks only
 * columnMoved does any work.
 */
public class DetMonPanel
    extends JPanel
    implements TableColumnModelListener
{
    public static final int PRIMARY_SEC_ROW = 1;
    public static final int ONLY_SEC_ROW = 2;
    /**
     * Header texts in model column order, passed to DetMonModel as its headers.
     * AddUserPreferredColumns pairs ColumnNames[k] with the k-th collected column, and onChange's
     * lookup table repeats this order. Each text is also the prefix of the preference keys
     * ".show", ".width" and ".sequenceNumber".
     */
    public String[] ColumnNames = new String[]
        {
            VVRCommon.resource.getText("COL_RDS_ID"),
            VVRCommon.resource.getText("COL_PRIMARY_ID"),
            VVRCommon.resource.getText("COL_PRIMARY_STATE_ID"),
            VVRCommon.resource.getText("COL_SRLOG_ID"),
            VVRCommon.resource.getText("COL_SEC_SYS_ID"),
            VVRCommon.resource.getText("COL_SEC_SYS_HOST_ID"),
            VVRCommon.resource.getText("COL_MODE_ID"),
            VVRCommon.resource.getText("COL_STATUS_ID"),
            VVRCommon.resource.getText("COL_REPLICATION_STATUS_ID"),
            VVRCommon.resource.getText("COL_SRL_PROT_ID"),
            VVRCommon.resource.getText("COL_LAT_PROT_ID"),
            VVRCommon.resource.getText("COL_UPPER_THR_ID"),
            VVRCommon.resource.getText("COL_LOWER_THR_ID"),
            VVRCommon.resource.getText("COL_PACKETS_SENT_ID"),
            VVRCommon.resource.getText("COL_PACKETS_UNSENT_ID"),
            VVRCommon.resource.getText("COL_TIME_OUT_ID"),
            VVRCommon.resource.getText("COL_PACKET_SIZE_ID"),
            VVRCommon.resource.getText("COL_TDI_ERRORS_ID"),
            VVRCommon.resource.getText("COL_NO_MEM_ID"),
            VVRCommon.resource.getText("COL_PACKET_TIMEOUTS_ID"),
            VVRCommon.resource.getText("COL_NUMBER_RT_ID"),
            VVRCommon.resource.getText("COL_AVG_RT_TIME_ID")};
    /**
     * Maps a secondary RVG id to the row built for the RLINK that reaches it. addRDSRows fills it,
     * and updateRowForPrimaryRLINK and updateRowForSecRVG read it. Each rebuild replaces it with
     * an empty table.
     */
    private Hashtable m_hashSecRVGObjIdToRowNo;
    /**
     * Maps an RDS id to that RDS's first row, which is the only row carrying the RDS name, primary
     * RVG and SRL usage cells.
     */
    private Hashtable m_hashRDSObjIdToRowNo;
    /**
     * Next insertion row during a rebuild; addRDSRows advances it once per inserted row, and
     * initialiseTable compares it before and after to tell whether an RDS produced rows.
     */
    private int m_rowNo;
    /**
     * Decorator installed by the last rebuild that ran to completion; every in-place cell update
     * in onChange writes through it.
     */
    private SortDecorator m_sortModel;
    /**
     * Keeps the header mouse listener from being added again on each rebuild.
     */
    private boolean m_headerListenerAdded;

    /**
     * Read by the header listener at click time, not captured, so a click always sorts the
     * decorator from the most recent rebuild.
     */
    public SortDecorator decorator;
    /**
     * Static, so all DetMonPanel instances share one table reference and each constructor replaces
     * it.
     */
    public static DetMonTable m_detMonitorTable;
    public DetMonModel m_detMonModel;
    public VScrollPane m_jspTablePane;
    /**
     * Static and created once for the class. initialiseTable empties it, and addRDSRows and
     * updateRowForPrimaryRLINK add mode icons to it.
     */
    public static LegendPanel m_legendPanel = new LegendPanel();
    /**
     * Assigned by the header click listener before it maps the click position to a column.
     */
    TableColumnModel tcm;
    /**
     * TableColumn objects in model order, kept so columns taken out of the view can be added back
     * with their saved width and position.
     */
    public Vector m_tableColumnVect;

    public DetMonPanel()
    {
        // The model starts with the 22 headers and no rows; initialiseTable fills it.
        m_detMonitorTable = new DetMonTable(new DetMonModel(ColumnNames, 0));
        // From here on, dragging a column makes columnMoved save the new order to preferences.
        m_detMonitorTable.getColumnModel().addColumnModelListener(this);
        m_detMonModel = (DetMonModel)m_detMonitorTable.getModel();
        // Must follow the assignment of m_detMonModel, because initialiseTable clears that model's
        // rows before refilling them.
        initialiseTable();
        m_jspTablePane = new VScrollPane(
                                    m_detMonitorTable,
                                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                    JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        // Collected after initialiseTable has installed the sort model, so the vector holds the
        // columns the table has at that point. showUserPreferredColumns then removes them all and
        // re-adds only the chosen ones.
        createTableColumnVector();
        showUserPreferredColumns();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        setLayout(layout);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        // A weight of 4 against the legend's 1 gives the table most of any extra height; REMAINDER
        // makes both take the full width.
        constraints.weighty = 4;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 2;
        add(m_jspTablePane, constraints);
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridheight = 1;
        JScrollPane pane;
        // The legend gets its own scroll pane so that many mode icons do not push the table out of
        // view.
        pane = new VScrollPane(m_legendPanel);
        pane.setHorizontalScrollBarPolicy(
                                  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        pane.setVerticalScrollBarPolicy(
                                  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        add(pane, constraints);
    }

    public void columnAdded(TableColumnModelEvent evt)
    {
    }

    public void columnMarginChanged(ChangeEvent evt)
    {
    }

    /**
     * Stores the current view index of every shown column under
     * "<header>.sequenceNumber" and saves at once. A failed save is only printed; the map still
     * holds the new values.
     */
    public void columnMoved(TableColumnModelEvent evt)
    {
        VHashMap vhashmap = VPreferences.getUserPreferences(VVRCommon
                .appname, VVRCommon.componentname);
        // View indices 0..n-1 are written only for columns currently shown; hidden columns keep
        // whatever sequence number they had before. For example, dragging the third shown column
        // to the front stores 0 for it and shifts the first two to 1 and 2.
        for(int i = 0; i < m_detMonitorTable.getColumnCount(); i++)
        {
            java.lang.String colName = m_detMonitorTable.getColumnName(i);
            vhashmap.put(colName + ".sequenceNumber", new Integer(i));
        }
        try
        {
            vhashmap.save();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void columnRemoved(TableColumnModelEvent evt)
    {
    }

    public void columnSelectionChanged(ListSelectionEvent evt)
    {
    }

    /**
     * getColumn looks a column up by identifier, which must equal the header text here. It throws
     * IllegalArgumentException when no column has that identifier, and two identical header texts
     * would return the same column twice.
     */
    private void createTableColumnVector()
    {
        m_tableColumnVect = new Vector();
        int colcount = m_detMonModel.getColumnCount();
        for(int i = 0; i < colcount; i++)
        {
            String colName = m_detMonModel.getColumnName(i);
            TableColumn tcolumn = m_detMonitorTable.getColumn(colName);
            m_tableColumnVect.add(tcolumn);
        }
    }

    /**
     * Takes every model column out of the view, then adds back only those the preferences mark as
     * shown, in their saved order and width.
     */
    private void showUserPreferredColumns()
    {
        int colcount = m_detMonModel.getColumnCount();
        for(int j = 0; j < colcount; j++)
        {
            java.lang.String s = m_detMonModel.getColumnName(j);
            TableColumn column = null;
            // If getColumn finds no such column in the view, the exception is printed and the
            // removal skipped, so the loop continues with the next name.
            try
            {
                column = m_detMonitorTable.getColumn(s);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                column = null;
            }
            if (column != null)
            {
            	m_detMonitorTable.removeColumn(column);
            }
        }
    	 // Any failure while reading preferences is printed here. Columns are added only in
    	 // AddUserPreferredColumns' last loop, so a failure during reading adds none.
    	 try
        {
     	   AddUserPreferredColumns();
        }
	     catch (Exception e)
	     {
	        e.printStackTrace();
	    }
    }

    /**
     * Places each shown column in the slot given by its saved sequence number, then adds the
     * filled slots to the table from left to right.
     */
    private void AddUserPreferredColumns()
    {
        Integer width = null;
        Integer sequenceNumber = null;
        VHashMap vhashmap = VPreferences.getUserPreferences(VVRCommon
                .appname, VVRCommon.componentname);
        // One null slot per column; slots that no shown column claims stay null and are skipped
        // when adding.
        Vector temp = new Vector();
        for(int k = 0; k < m_tableColumnVect.size(); k++)
            temp.add(null);
        for(int k = 0; k < m_tableColumnVect.size(); k++)
        {
            // ColumnNames and m_tableColumnVect both follow model order, so the same k names and
            // fetches the same column.
            String s = ColumnNames[k];
            // The ".show" entry must be a Boolean, and ".width" and ".sequenceNumber" must be
            // Integers. A missing entry makes booleanValue or intValue throw NullPointerException,
            // which showUserPreferredColumns catches.
            if(((Boolean)(vhashmap.get(s + ".show"))).booleanValue())
            {
                width = (Integer)vhashmap.get(ColumnNames[k] + ".width");
                sequenceNumber = (Integer)vhashmap.get(s + ".sequenceNumber");
                TableColumn column = (TableColumn)m_tableColumnVect.elementAt(k);
                column.setWidth(width.intValue());
                // Two columns with the same sequence number leave only the later k in that slot,
                // and a number at or above the column count throws ArrayIndexOutOfBoundsException.
                // Example: shown columns 0, 3 and 7 saved as 2, 0 and 1 fill slots 0, 1 and 2 with
                // columns 3, 7 and 0.
                temp.setElementAt(column, sequenceNumber.intValue());
            }
        }
        // Adding in slot order makes the view order follow the saved numbers, with gaps closed up.
        for(int j = 0; j < temp.size(); j++)
            if(temp.elementAt(j) != null)
                m_detMonitorTable.addColumn((TableColumn)temp.elementAt(j));
    }

    /**
     * Adding or removing objects shifts rows, so the whole table and both row maps are rebuilt
     * rather than patched.
     */
    public void onAddOrDeleteObject(ChangeNotification x)
    {
        Bug.log(this, "In onAddOrDeleteObject() event ");
        initialiseTable();
    }

    public void refreshTable()
    {
        Bug.log(this, "In refreshTable() event ");
        initialiseTable();
    }

    /**
     * Writes one changed object's attributes into its existing cells without a rebuild. An object
     * with no recorded row, a failed lookup or an unknown type leaves the table as it is.
     */
    public void onChange(ChangeNotification x)
    {
        Bug.log(this, "In OnChange of Det mon Panel");
        IContainer container;
        try
        {
            container = x.getParentContainer();
        }
        catch(Exception exc)
        {
            Bug.log(this, "Exception while getting parent Container");
            return;
        }

        // Maps each header text to its model index in ColumnNames order, so header k maps to k:
        // the RDS name is 0, SRL usage 3, mode 6 and average round-trip time 21. Two identical
        // texts from the resource would collapse into one key.
        Hashtable colIndexTable = new Hashtable();
        int i= 0;
        colIndexTable.put(VVRCommon.resource.getText("COL_RDS_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_PRIMARY_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_PRIMARY_STATE_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_SRLOG_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_SEC_SYS_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_SEC_SYS_HOST_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_MODE_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_STATUS_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_REPLICATION_STATUS_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_SRL_PROT_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_LAT_PROT_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_UPPER_THR_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_LOWER_THR_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_PACKETS_SENT_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_PACKETS_UNSENT_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_TIME_OUT_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_PACKET_SIZE_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_TDI_ERRORS_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_NO_MEM_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_PACKET_TIMEOUTS_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_NUMBER_RT_ID"),
                                                    new Integer(i++));
        colIndexTable.put(VVRCommon.resource.getText("COL_AVG_RT_TIME_ID"),
                                                    new Integer(i++));

        // Dispatches on the notification's object type string; types other than the four below are
        // ignored.
        if(x.getObjectType().equals("vrts_vvr_replicatedvolumegroup"))
        {
            IData o = null;
            try
            {
                // An XError or a null result means the object is no longer in the container, and
                // the update is abandoned.
                o = container.getObject(x.getObjectId());
            }
            catch(XError xe)
            {
                Bug.log(this, "RVG Object not found in the parent Container");
                return;
            }
            if(null == o)
                return;
            CERVGObject rvgObj = new CERVGObject(o);
            // A primary RVG updates the primary cells of its RDS's first row, and a secondary RVG
            // updates the row mapped to its own id.
            if(rvgObj.IsPrimary())
            {
                updateRowForPrimaryRVG(rvgObj, colIndexTable);
            }
            else if(!rvgObj.IsPrimary())
            {
                updateRowForSecRVG(rvgObj, colIndexTable);
            }
        }
        else if(x.getObjectType().equals("vrts_vvr_replicatedvolume"))
        {
            IData o = null;
            try
            {
                o = container.getObject(x.getObjectId());
            }
            catch(XError xe)
            {
                Bug.log(this, "RV Object not found in the parent Container");
                return;
            }
            if(null == o)
                return;
            CERVObject vObj = new CERVObject(o);
            // Only SRL volumes appear in the table, as the usage column; changes to other volumes
            // are dropped.
            if(vObj.IsSRL())
            {
                updateRowForSRL(vObj, colIndexTable);
            }
        }
        else if(x.getObjectType().equals("vrts_vvr_replicateddataset"))
        {
            IData o = null;
            try
            {
                o = container.getObject(x.getObjectId());
            }
            catch(XError xe)
            {
                Bug.log(this, "RDS Object not found in the parent Container");
                return;
            }
            if(null == o)
                return;
            CERDSObject rdsObj = new CERDSObject(o);
            updateRowForRDS(rdsObj, colIndexTable);
        }
        else if(x.getObjectType().equals("vrts_vvr_replicalink"))
        {
            IData o = null;
            try
            {
                o = container.getObject(x.getObjectId());
            }
            catch(XError xe)
            {
                Bug.log(this, "RLINK Object not found in the parent Container");
                return;
            }
            if(null == o)
                return;
            CERLINKObject rlinkObj = new CERLINKObject(o);
            // Every RLINK change goes to the row of the secondary RVG that the link reaches.
            updateRowForPrimaryRLINK(rlinkObj, colIndexTable);
        }
    }

    /**
     * Walks from the SRL volume to its RVG, requires that RVG to be primary, then goes on to its
     * RDS and rewrites column 3 of that RDS's first row. A missing RVG, a secondary RVG, a missing
     * RDS or an RDS with no row ends the update without a change.
     */
    private void updateRowForSRL(CERVObject vObj, Hashtable colIndexTable)
    {
        IData rvgObj = vObj.getRVG();
        if(rvgObj == null)
            return;
        CERVGObject primRvgObj = new CERVGObject(rvgObj);
        if(!primRvgObj.IsPrimary())
            return;

        IData rdsObj = primRvgObj.getRDS();
        if(rdsObj == null)
            return;
        CERDSObject rds = new CERDSObject(rdsObj);
        Integer iRowNum = (Integer)m_hashRDSObjIdToRowNo.get(rds.getId());
        if(iRowNum == null)
            return;
        int iRow = iRowNum.intValue();
        Uint32 used = vObj.getVolumeUsed();
        Vector useforusage = new Vector();
        // The cell is a two-element Vector of percentage text and log-usage label, in the same
        // shape as addRDSRows builds. Example: 42 percent used gives "42", then the
        // CELL_SRLUSED_PERCENT_ID text, then three spaces.
        useforusage.add(Integer.toString(used.intValue()) +
                            VVRCommon.resource.getText("CELL_SRLUSED_PERCENT_ID") +
                            "   ");

        // The second element tells which log the figure describes: the DCM label when DCM is
        // active, otherwise the replicator log label.
        if (primRvgObj.isDCMActive())
            useforusage.add(VVRCommon.resource.getText("DCM_LOG_USAGE_ID"));
        else
            useforusage.add(VVRCommon.resource.getText("REP_LOG_USAGE_ID"));

        Integer colNum = (Integer)colIndexTable.get(
                                    VVRCommon.resource.getText("COL_SRLOG_ID"));
        m_sortModel.setValueAt(useforusage, iRow,colNum.intValue());

    }

    /**
     * Only the RDS name cell of the first row changes, because continuation rows of the same RDS
     * leave that column blank.
     */
    private void updateRowForRDS(CERDSObject rds, Hashtable colIndexTable)
    {
        Integer iRowNum = (Integer)m_hashRDSObjIdToRowNo.get(rds.getId());
        if(iRowNum == null)
            return;
        int iRow = iRowNum.intValue();

        String name = rds.getName();
        Integer colNum = (Integer)colIndexTable.get(
                                VVRCommon.resource.getText("COL_RDS_ID"));
        m_sortModel.setValueAt(name, iRow,colNum.intValue());
    }

    /**
     * Rewrites the primary name and state, columns 1 and 2, of the RDS's first row; the rows of
     * further links keep those cells blank.
     */
    private void updateRowForPrimaryRVG(CERVGObject priRvgObj,
                                                Hashtable colIndexTable)
    {
        IData rdsObj = priRvgObj.getRDS();
        if(rdsObj == null)
            return;
        CERDSObject rds = new CERDSObject(rdsObj);
        Integer iRowNum = (Integer)m_hashRDSObjIdToRowNo.get(rds.getId());
        if(iRowNum == null)
            return;
        int iRow = iRowNum.intValue();

        String name = priRvgObj.getName();
        Integer colNum = (Integer)colIndexTable.get(
                                VVRCommon.resource.getText("COL_PRIMARY_ID"));
        m_sortModel.setValueAt(name, iRow,colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_PRIMARY_STATE_ID"));
        m_sortModel.setValueAt(priRvgObj.getRVGStateWithFlags(), iRow,
                                                        colNum.intValue());
    }

    /**
     * Rewrites columns 4 to 21 of the row mapped to the link's secondary RVG. Links without a
     * secondary RVG were never put in the map, so the host here always comes from the secondary
     * RVG, not from the link's remote host.
     */
    private void updateRowForPrimaryRLINK(CERLINKObject priRlinkObj,
                                    Hashtable colIndexTable)
    {
        IData secRVGObj = priRlinkObj.getSecRVGforPriRlink();
        if(secRVGObj == null)
        {
            return;
        }

        CERVGObject secRvgObj = new CERVGObject(secRVGObj);

        Integer iRowNum =
            (Integer)m_hashSecRVGObjIdToRowNo.get(secRvgObj.getId());
        if(iRowNum == null)
        {
            return;
        }
        int iRow = iRowNum.intValue();

        String name = secRvgObj.getName();
        Integer colNum = (Integer)colIndexTable.get(
                                VVRCommon.resource.getText("COL_SEC_SYS_ID"));
        m_sortModel.setValueAt(name, iRow, colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                            VVRCommon.resource.getText("COL_SEC_SYS_HOST_ID"));
        m_sortModel.setValueAt(secRvgObj.getHost(), iRow,
                                                colNum.intValue());


        colNum = (Integer)colIndexTable.get(
                                VVRCommon.resource.getText("COL_MODE_ID"));
        // The mode cell is a Vector holding the mode Integer and its icon. Element 1 must be an
        // ImageIcon or null for the cast. When an old icon is present, its mode is removed from
        // the legend before the new mode is added, so the legend follows mode changes.
        Vector m_oldRepMode = (Vector)m_sortModel.
                                    getValueAt(iRow, colNum.intValue());
        if ((ImageIcon)m_oldRepMode.elementAt(1) != null)
        {
            Integer iPriSecMode = (Integer)m_oldRepMode.elementAt(0);
            m_legendPanel.removeIconFromLegend(iPriSecMode);
        }

        m_legendPanel.addIconInLegend(priRlinkObj.getReplicationMode(),
                                priRlinkObj.getRepModeIcon(
                                priRlinkObj.getReplicationMode()));
        // Built in the same [mode, icon] shape that addRDSRows uses, so later updates can read it
        // back the same way.
        Vector m_newRepMode = new Vector();
        m_newRepMode.add(0, new Integer(priRlinkObj.getReplicationMode()));
        m_newRepMode.add(1,priRlinkObj.getRepModeIcon(
                        priRlinkObj.getReplicationMode()));
        m_sortModel.setValueAt(m_newRepMode,iRow, colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                                VVRCommon.resource.getText("COL_STATUS_ID"));
        m_sortModel.setValueAt(secRvgObj.getRVGStateWithFlags(), iRow,
                                                colNum.intValue());


        colNum = (Integer)colIndexTable.get(
                        VVRCommon.resource.getText("COL_REPLICATION_STATUS_ID"));
        m_sortModel.setValueAt(priRlinkObj.getRLINKStateWithFlags(), iRow,
                                                    colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                        VVRCommon.resource.getText("COL_SRL_PROT_ID"));
        m_sortModel.setValueAt(priRlinkObj.getSrlProtString(priRlinkObj.getSRLProt()),
                                            iRow, colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                        VVRCommon.resource.getText("COL_LAT_PROT_ID"));
        m_sortModel.setValueAt(priRlinkObj.getLatencyProtString(priRlinkObj.getLatencyProt()),
                                             iRow,colNum.intValue());

        // Threshold and block counters are stored as the raw Uint32 and Uint64 objects, exactly as
        // addRDSRows stores them.
        Uint32 ui = priRlinkObj.getUpperThresholdValue();
        colNum = (Integer)colIndexTable.get(
                        VVRCommon.resource.getText("COL_UPPER_THR_ID"));
        m_sortModel.setValueAt(ui,iRow,colNum.intValue());

        ui = priRlinkObj.getLowThresholdValue();
        colNum = (Integer)colIndexTable.get(
                        VVRCommon.resource.getText("COL_LOWER_THR_ID"));
        m_sortModel.setValueAt(ui,iRow,colNum.intValue());

        Uint64 ull = priRlinkObj.blocksSent();
        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_PACKETS_SENT_ID"));
        m_sortModel.setValueAt(ull,iRow,colNum.intValue());

        ull = priRlinkObj.blocksUnSent();
        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_PACKETS_UNSENT_ID"));
        m_sortModel.setValueAt(ull,iRow,colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_TIME_OUT_ID"));
        m_sortModel.setValueAt(priRlinkObj.getTimeOut(),iRow,colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_PACKET_SIZE_ID"));
        m_sortModel.setValueAt(priRlinkObj.getPacketSize(),iRow,colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_TDI_ERRORS_ID"));
        m_sortModel.setValueAt(priRlinkObj.getTdiErrors(),iRow,colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_NO_MEM_ID"));
        m_sortModel.setValueAt(priRlinkObj.getNoMemErrors(),iRow,
                                                    colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_PACKET_TIMEOUTS_ID"));
        m_sortModel.setValueAt(priRlinkObj.getPacketTimeOuts(),iRow,colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_NUMBER_RT_ID"));
        m_sortModel.setValueAt(priRlinkObj.getNumberOfRoundTrips(),iRow,colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                    VVRCommon.resource.getText("COL_AVG_RT_TIME_ID"));
        m_sortModel.setValueAt(priRlinkObj.getAvgRoundTripTime(),iRow,colNum.intValue());
    }

    /**
     * Rewrites only the secondary name (column 4) and status (column 7); the link-derived columns
     * change only through RLINK notifications.
     */
    private void updateRowForSecRVG(CERVGObject secRvgObj,
                                            Hashtable colIndexTable)
    {
        Integer iRowNum =
            (Integer)m_hashSecRVGObjIdToRowNo.get(secRvgObj.getId());
        if(iRowNum == null)
            return;
        int iRow = iRowNum.intValue();

        String name = secRvgObj.getName();
        Integer colNum = (Integer)colIndexTable.get(
                                VVRCommon.resource.getText("COL_SEC_SYS_ID"));
        m_sortModel.setValueAt(name, iRow, colNum.intValue());

        colNum = (Integer)colIndexTable.get(
                                VVRCommon.resource.getText("COL_STATUS_ID"));
        m_sortModel.setValueAt(secRvgObj.getRVGStateWithFlags(), iRow,
                                                colNum.intValue());
    }

    /**
     * Rebuilds the rows, both row maps, the legend and the sort wrapper from scratch. When getRDS
     * returns null, it stops after clearing: the maps are empty, so onChange finds no row, and the
     * previous decorator stays installed.
     */
    public void initialiseTable()
    {
        m_hashSecRVGObjIdToRowNo = new Hashtable();
        m_hashRDSObjIdToRowNo = new Hashtable();
        // Rows are cleared directly on the model's data vector, then the table is revalidated and
        // repainted.
        m_detMonModel.getDataVector().removeAllElements();
        m_detMonitorTable.revalidate();
        m_detMonitorTable.repaint();

        //For legend icons
        m_legendPanel.removeAll();
        m_legendPanel.revalidate();
        m_legendPanel.repaint();

        Vector rdsVect = null;
        rdsVect = RDSServerContainerVector.getRDS();
        if(rdsVect == null)
        {
            return;
        }
        // Row numbering restarts at 0, so the numbers stored in the new maps are positions in the
        // freshly filled model.
        m_rowNo = 0;
        CERDSObject rds;
        IData o;
        int objectno;
        int vsize = rdsVect.size();
        for(objectno = 0; objectno < vsize; objectno++)
        {
            o = (IData) rdsVect.elementAt(objectno);
            rds = new CERDSObject(o);
            if(rds == null)
            {
                Bug.log(this, "RDS Obj null");
                continue;
            }
            // Recorded only if rows were added, and points at the first row of this RDS.
            int firstRow = m_rowNo;
            addRDSRows(rds);
            if(m_rowNo > firstRow)
                m_hashRDSObjIdToRowNo.put(rds.getId(), new Integer(firstRow));
        }
        // Each rebuild wraps the refilled model in a new decorator and installs it, so the
        // m_sortModel used by onChange always matches the latest rows.
        decorator = new SortDecorator(m_detMonModel);
        m_detMonitorTable.setModel(decorator);
        m_sortModel = (SortDecorator)m_detMonitorTable.getModel();
        // Only the first call adds the listener to the header.
        if(!m_headerListenerAdded)
        {
        m_headerListenerAdded = true;
        // Only a click on model column 0, the RDS name, sorts. Widths are saved first, then the
        // decorator sorts by that column, then the column sizes are reset.
        m_detMonitorTable.getTableHeader().addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent me)
                {
                    tcm = m_detMonitorTable.getColumnModel();
                    // The x position is mapped to a view column and then to its model column, so
                    // the RDS column triggers sorting wherever it was dragged to.
                    int index = tcm.getColumnIndexAtX(me.getX());
                    int modelIndex = m_detMonitorTable.convertColumnIndexToModel(index);
                    if(modelIndex == 0)
                    {
                        m_detMonitorTable.saveWidthPreferences();
                        decorator.sort(modelIndex);
                        m_detMonitorTable.setInitialColumnSizes();
                    }
                }
            });
        }
        // Runs after every rebuild, whether or not the listener was just added.
        m_detMonitorTable.setInitialColumnSizes();
    }

    /**
     * Appends the rows of one RDS at m_rowNo: one row per RLINK of the primary RVG, a single
     * placeholder row when there are none, or no rows without a primary. Each row holds 22 cells
     * in ColumnNames order. Example: three RLINKs starting at row 5 fill rows 5 to 7; only row 5
     * carries the RDS, primary and SRL cells, and each secondary RVG id maps to its own row.
     */
    public void addRDSRows(CERDSObject rdsObj)
    {
        Vector rowData = new Vector();
        rowData.add(rdsObj.getName());
        IData o = rdsObj.getPrimary();
        // With no primary nothing is inserted, so initialiseTable does not record this RDS in the
        // RDS map either.
        if(null == o)
        {
            return;
        }
        CERVGObject priRvgObj = new CERVGObject(o);
        rowData.add(priRvgObj.getName());
        rowData.add(priRvgObj.getRVGStateWithFlags());
        IData srlObj = priRvgObj.getSRL();
        if(srlObj != null)
        {
            CERVObject vObj = new CERVObject(srlObj);
            Uint32 used = vObj.getVolumeUsed();
            Vector useforusage = new Vector();
            useforusage.add(Integer.toString(used.intValue()) +
                                VVRCommon.resource.getText("CELL_SRLUSED_PERCENT_ID") +
                                "   ");

            if (priRvgObj.isDCMActive())
                    useforusage.add(VVRCommon.resource.getText("DCM_LOG_USAGE_ID"));
            else
                    useforusage.add(VVRCommon.resource.getText("REP_LOG_USAGE_ID"));

            rowData.add(useforusage);
        }
        else
        {
            // Without an SRL the cell shows 0 percent and a null label, keeping the two-element
            // shape.
            Vector useforusage = new Vector();
            useforusage.add(Integer.toString(0) +
                            VVRCommon.resource.getText("CELL_SRLUSED_PERCENT_ID") +
                            "   ");
            useforusage.add(null);
            rowData.add(useforusage);
        }

        // index is 1 for the first link, whose row already holds the four RDS cells, and 2 for
        // every later link, whose new row starts with four blanks.
        int index = 1;
        // Get the RLINKs of the primary RVG.
        Vector secRlinks = new Vector();
        int linksize = priRvgObj.getRlink(secRlinks);
        // Placeholder row: the 18 secondary cells are empty strings, except the mode cell, which
        // is [-1, null] to keep the two-element shape. This row never enters the secondary map.
        if(linksize == 0)
        {
            String host = new String("");
            rowData.add(host);
            rowData.add(host);
            Vector m_newRepMode = new Vector();
            m_newRepMode.add(0, new Integer(-1));
            m_newRepMode.add(1,null);
            rowData.add(m_newRepMode);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            rowData.add(host);
            m_detMonModel.insertRow(m_rowNo, rowData);
            m_rowNo++;
            return;
        }
        CERVGObject secRvgObj;
        for(int i = 0; i < secRlinks.size(); i++)
        {
            // Rows after the first leave the RDS and primary columns empty
            if(index == 2)
            {
                rowData.add(new String(""));
                rowData.add(new String(""));
                rowData.add(new String(""));
                rowData.add(new String(""));
            }
            o = (IData)secRlinks.elementAt(i);
            CERLINKObject rlinkObj = new CERLINKObject(o);
            o = rlinkObj.getSecRVGforPriRlink();
            secRvgObj = null;
            if(o != null)
                secRvgObj = new CERVGObject(o);
            String name = null;

            if(secRvgObj != null)
            {
                name = secRvgObj.getName();
            }
            else
            {
                name = new String("");
            }
            rowData.add(name);

            // Without a secondary RVG object, the host column falls back to the link's own remote
            // host.
            if(secRvgObj != null)
                rowData.add(secRvgObj.getHost());
            else
                rowData.add(rlinkObj.getRemoteHost());
            Vector m_priSecRepMode = new Vector();
            m_priSecRepMode.add(0, new Integer(rlinkObj.getReplicationMode()));
            m_priSecRepMode.add(1,rlinkObj.getRepModeIcon(
                                rlinkObj.getReplicationMode()));
            // Each link adds its mode icon to the legend, which initialiseTable emptied before the
            // rebuild.
            m_legendPanel.addIconInLegend(rlinkObj.getReplicationMode(),
                                rlinkObj.getRepModeIcon(
                                rlinkObj.getReplicationMode()));
            rowData.add(m_priSecRepMode);
            if(secRvgObj != null)
                rowData.add(secRvgObj.getRVGStateWithFlags());
            else
                rowData.add(new String(""));
            rowData.add(rlinkObj.getRLINKStateWithFlags());
            rowData.add(rlinkObj.getSrlProtString(rlinkObj.getSRLProt()));
            rowData.add(rlinkObj.getLatencyProtString(rlinkObj.getLatencyProt()));
            rowData.add(rlinkObj.getUpperThresholdValue());
            rowData.add(rlinkObj.getLowThresholdValue());
            rowData.add(rlinkObj.blocksSent());
            rowData.add(rlinkObj.blocksUnSent());
            rowData.add(rlinkObj.getTimeOut());
            rowData.add(rlinkObj.getPacketSize());
            rowData.add(rlinkObj.getTdiErrors());
            rowData.add(rlinkObj.getNoMemErrors());
            rowData.add(rlinkObj.getPacketTimeOuts());
            rowData.add(rlinkObj.getNumberOfRoundTrips());
            rowData.add(rlinkObj.getAvgRoundTripTime());

            m_detMonModel.insertRow(m_rowNo, rowData);
            // Links without a secondary RVG still get a row but no map entry, so onChange never
            // updates that row.
            if( null != secRvgObj)
            {
                m_hashSecRVGObjIdToRowNo.put(secRvgObj.getId(), new Integer(m_rowNo));
            }
            m_rowNo++;
            index = 2;
            // A new Vector for the next row, so the one just inserted is not appended to.
            rowData = new Vector();
        }
    }
}
