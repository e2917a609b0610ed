/*
 * Builds the wizard page that maps each primary disk group, data volume and SRL onto one choice
 * per secondary host, using three tables whose rows hold the primary's name followed by one combo
 * box per secondary. PageLayout places the tables when the page is made. addColumnsToTables then
 * builds the headers from the secondary host list, installs the combo-box editors and renderers,
 * and fills the rows. actOnNext reads the selected items back into the shared static lists of
 * WizardAdapter and then primes the next page. The static tables and the per-secondary vectors are
 * shared by every instance of the page.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.widgets.JComponentCellEditor;
import vrts.vvr.ce.gui.widgets.VVRTableModel;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;
import vrts.vvr.utils.objects.VmDiskGroup;
import vrts.vvr.utils.objects.VmVolume;

/**
 * This class is used for primary volume to secondary volume mapping if only one
 * secondary is selected then mapping is straight forward else this allows user
 * select volume mapping.
 **/

public class VolSecPage extends DefaultWizardPage {
    public static final String PAGE_ID = "VOLSECPAGE";

    /**
     * One entry per secondary column: entry i belongs to table column i + 2 and holds the disk
     * group data objects found on that host. PopulateDGList fills it, and PopulateVolumesList must
     * run after it.
     */
    static Vector dgDataObjectsPerSec = new Vector();

    /**
     * One entry per secondary column, holding one vector per disk group in the matching
     * dgDataObjectsPerSec entry, each with that disk group's volume names.
     */
    static Vector volumeObjectsPerSec = new Vector();

    /**
     * Field initializers run after the superclass constructor returns, so this reads
     * m_parentHandle as DefaultWizardPage left it. PageLayout, called in the constructor body,
     * relies on this value already being set.
     */
    private int currentWizard = ((WizardAdapter) m_parentHandle)
        .getCurrentWizard();

    private IData currentNode;

    private VVRTableModel m_volModel;

    private VVRTableModel m_srlModel;

    private VVRTableModel m_dgModel;

    /**
     * The three tables are static, so each new page replaces them for every instance;
     * addColumnsToTables and actOnNext work on whichever set PageLayout built last.
     */
    static JTable m_volTable;

    static JTable m_srlTable;

    static JTable m_dgTable;

    /**
     * Set only on the add-volume path of addColumnsToTables, from the count of secondaries in the
     * RDS. addRowsToDGTable and addRowsToVolTable read it in that wizard.
     */
    private int secCount;

    private JPanel pgLayout;

    /**
     * True while the SRL scroll pane is on pgLayout in the create-RDS wizard, so that
     * addOrRemoveSRLTable adds it only once.
     */
    private boolean srlAdded;

    private JScrollPane scrollPane3;

    /**
     * Creates a new VolSecPage object.
     */
    public VolSecPage(Wizard wizard, String pageID, String helpID,
        IData currentNode) {
        super(wizard, pageID, helpID);
        // initialize current node
        this.currentNode = currentNode;

        setTitle(VVRCommon.resource.getText("VOLSECPAGE_TITLE"));
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);

        // set up the content panel
        pgLayout = PageLayout();
        setUIPanel(pgLayout);
        srlAdded = false;

    }

    JPanel PageLayout() {
        JPanel layoutPanel = new JPanel();

        //Dg components

        m_dgModel = new VVRTableModel();
        m_dgTable = new JTable(m_dgModel);

        m_volModel = new VVRTableModel();
        m_volTable = new JTable(m_volModel);

        Component scrollPane = new JScrollPane(m_dgTable);
        Component volTablePane = new JScrollPane(m_volTable);

        // create srl components
        m_srlModel = new VVRTableModel();
        m_srlTable = new JTable(m_srlModel);
        scrollPane3 = new JScrollPane(m_srlTable);

        // With a null layout, each child shows only at the bounds set below: disk groups at y 15
        // (height 60), volumes at y 85 (height 90), SRL at y 185 (height 60), which leaves a 10
        // pixel gap between tables.
        layoutPanel.setLayout(null);
        layoutPanel.add(scrollPane);
        layoutPanel.add(volTablePane);
        scrollPane.setBounds(25, 15, 420, 60);
        volTablePane.setBounds(25, 85, 420, 90);

        // the add secondary wizard always shows the srl table
        if (currentWizard == WizardAdapter.ADDSECWIZARD) {
            layoutPanel.add(scrollPane3);
            scrollPane3.setBounds(25, 185, 420, 60);
        }
        return layoutPanel;
    }

    /**
     * Used only in the create-RDS wizard: it shows the SRL table while WizardAdapter.passThro is
     * false and takes it away when passThro is true. Other wizards leave the layout as it is.
     */
    public void addOrRemoveSRLTable() {
        if ((!srlAdded) && (currentWizard == WizardAdapter.RDSCREATEWIZARD)
            && (!WizardAdapter.passThro)) {
            pgLayout.add(scrollPane3);
            scrollPane3.setBounds(25, 185, 420, 60);
            srlAdded = true;
        }
        else if ((currentWizard == WizardAdapter.RDSCREATEWIZARD)
            && WizardAdapter.passThro) {
            pgLayout.remove(scrollPane3);
            srlAdded = false;
        }
    }

    /* Decides for the column names in the tables */

    public void addColumnsToTables() {

        // Stays null when an add-volume RDS has no secondaries or its lookup throws, and then no
        // headers or widths are set. The setup and row methods below still run, but their column
        // loops find no secondary columns.
        Vector columns = null;
        try {
            if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
                CERDSObject rdsObj = new CERDSObject(currentNode);
                Vector secNodes = new Vector();
                secCount = rdsObj.getSecondaries(secNodes);
                IData secNode = null;
                Vector hosts = new Vector();
                for (int i = 0; i < secCount; i++) {
                    secNode = (IData) secNodes.elementAt(i);
                    hosts.add((new CERVGObject(secNode).getHost()));
                }
                if (secCount != 0) {
                    columns = (Vector) hosts.clone();
                }
            }
            else
                columns = (Vector) WizardAdapter.selSecList.clone();
            if (columns != null) {
                // For hosts [hA, hB] the disk group headers become ["*", DG title, hA, hB]. Each
                // later model gets the same vector with index 1 swapped for its own title, so
                // column k (k ≥ 2) means the same secondary in all three tables.
                columns.insertElementAt("*", 0);
                columns.insertElementAt(VVRCommon.resource
                    .getText("VOLSECPAGE_DG"), 1);
                m_dgModel.setColumnIdentifiers(columns);

                columns.removeElementAt(1);
                columns.insertElementAt(VVRCommon.resource
                    .getText("VOLSECPAGE_VOLUME"), 1);
                m_volModel.setColumnIdentifiers(columns);
                columns.removeElementAt(1);
                columns.insertElementAt(VVRCommon.resource
                    .getText("VOLSECPAGE_SRL"), 1);
                m_srlModel.setColumnIdentifiers(columns);

                (m_dgTable.getColumnModel()).getColumn(0).setPreferredWidth(25);
                (m_dgTable.getColumnModel()).getColumn(0).setMinWidth(25);
                (m_dgTable.getColumnModel()).getColumn(0).setMaxWidth(25);
                (m_volTable.getColumnModel()).getColumn(0)
                    .setPreferredWidth(25);
                (m_volTable.getColumnModel()).getColumn(0).setMinWidth(25);
                (m_volTable.getColumnModel()).getColumn(0).setMaxWidth(25);
                (m_srlTable.getColumnModel()).getColumn(0)
                    .setPreferredWidth(25);
                (m_srlTable.getColumnModel()).getColumn(0).setMinWidth(25);
                (m_srlTable.getColumnModel()).getColumn(0).setMaxWidth(25);
                (m_dgTable.getColumnModel()).getColumn(1)
                    .setPreferredWidth(120);
                (m_dgTable.getColumnModel()).getColumn(1).setMinWidth(120);

                (m_volTable.getColumnModel()).getColumn(1).setPreferredWidth(
                    120);
                (m_volTable.getColumnModel()).getColumn(1).setMinWidth(120);

                (m_srlTable.getColumnModel()).getColumn(1).setPreferredWidth(
                    120);
                (m_srlTable.getColumnModel()).getColumn(1).setMinWidth(120);

                // Column 0 (the icon) is fixed at 25 pixels and column 1 is at least 120 pixels
                // wide. Each secondary column gets 150, so three secondaries need 25 + 120 + 450 =
                // 595 pixels, more than the 420 pixel panes.
                for (int k = 2; k < m_dgModel.getColumnCount(); k++) {
                    (m_dgTable.getColumnModel()).getColumn(k)
                        .setPreferredWidth(150);
                    (m_dgTable.getColumnModel()).getColumn(k).setMinWidth(150);

                    (m_volTable.getColumnModel()).getColumn(k)
                        .setPreferredWidth(150);
                    (m_volTable.getColumnModel()).getColumn(k).setMinWidth(150);

                    (m_srlTable.getColumnModel()).getColumn(k)
                        .setPreferredWidth(150);
                    (m_srlTable.getColumnModel()).getColumn(k).setMinWidth(150);
                }

                // With auto-resize off the tables keep the widths set above instead of squeezing
                // into the 420 pixel panes, so wider tables scroll sideways.
                m_dgTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                m_volTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                m_srlTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

            }
        } catch (Exception e) {
            // Failures are only logged here; setup and row filling below go on with whatever
            // headers were set.
            Bug.test("Exception in VolSecpage " + e.toString());
        }

        // configure the diskgroup components

        setupDGColumns();

        // insert the data into the table model
        addRowsToDGTable();

        // configure the volume model components

        setupVolumeColumns();

        // insert the data into the table model
        addRowsToVolTable();

        // configure the srl model components

        setupSRLColumns();

        // insert the data into the table model
        addRowsToSRLTable();
    }

    /**
     * Set up diskgroup table components TableCellEditor allowes user to select
     * from available diskgroups for the selected secondary hosts..
     **/

    public void setupDGColumns() {

        // To use comboboxes

        for (int j = 2; j < m_dgTable.getModel().getColumnCount(); j++) {
            DGCombo combo = new DGCombo(j);
            (m_dgTable.getColumnModel()).getColumn(j).setCellEditor(
                new JComponentCellEditor());
            (m_dgTable.getColumnModel()).getColumn(j).setCellRenderer(
                new VolSecTableCellRenderer());
        }
    }

    /**
     * adds the diskgroup row with one combo box per secondary to the dg table.
     **/
    public void addRowsToDGTable() {
        // The shown code sets the name on three paths: the create-RDS and add-volume wizards take
        // the disk group entered on earlier pages, and the add-secondary wizard asks the primary
        // RVG. Any other wizard leaves it empty and adds no row.
        String currDG = "";
        // Shadows the field. Only the add-volume path copies the field's value, and the other
        // paths use the size of selSecList.
        int secCount = 0;

        try {

            // Taking the *entered* values from the previous pages

            if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
                currDG = WizardAdapter.strDiskGroup;
                secCount = WizardAdapter.selSecList.size();
            }
            if (currentWizard == WizardAdapter.ADDSECWIZARD) {
                CERDSObject rdsObj = new CERDSObject(currentNode);
                IData priNode = rdsObj.getPrimary();
                CERVGObject vgObj = new CERVGObject(priNode);
                currDG = vgObj.getDG();
                secCount = WizardAdapter.selSecList.size();
            }
            if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
                currDG = WizardAdapter.strDiskGroup;
                secCount = this.secCount;
            }
            if (!currDG.equals("")) {
                Vector vecRow = new Vector();
                vecRow.add(VVRImages.DISKGROUP);
                vecRow.add(currDG);
                JComboBox dgCombo = null;
                // Each secondary starts with a single choice, the primary's disk group name, so
                // the renderer always has a selected item to show.
                for (int m = 0; m < secCount; m++) {
                    dgCombo = new DGCombo(m);
                    dgCombo.removeAllItems();
                    dgCombo.addItem(currDG);
                    vecRow.add(dgCombo);
                }
                // The table keeps at most one row, so calling this again replaces the row instead
                // of adding a second one. An empty name leaves any old row in place.
                if (m_dgModel.getRowCount() > 0) {
                    m_dgModel.removeRow(0);
                }
                m_dgModel.addRow(vecRow);
            }
        } catch (Exception e) {
            System.out.println("Exception in VolSecPage " + e.toString());
        }
    }

    /**
     * Adds one entry to dgDataObjectsPerSec per secondary column, using the host at index j - 2 of
     * WizardAdapter.selSecList. A host with no container, or one whose lookup raises XError, adds
     * an empty entry.
     */
    public void PopulateDGList() {

        // Populating DG vector 

        dgDataObjectsPerSec.clear();
        // Secondary column j is taken to belong to selSecList element j - 2; for example, column 2
        // uses the first selected host.
        for (int j = 2; j < m_dgTable.getModel().getColumnCount(); j++) {
            Vector dgVec = null;
            Vector dgDataObjectsVec = new Vector();
            IContainer secConnection = null;
            secConnection = VVRContainer.getContainer((WizardAdapter.selSecList
                .elementAt(j - 2)).toString());
            if (secConnection != null) {
                try {
                    dgVec = secConnection
                        .getObjects("vrts_vxvm_diskgroup");
                    // Filtering removes items from the clone while the loop walks the original, so
                    // the loop's indexes never shift. A disk group whose type is null is kept.
                    dgDataObjectsVec = (Vector) dgVec.clone(); // Checking against enabled, imported and others

                    VmDiskGroup diskGroup = null;
                    int removedFlag = 0;
                    for (int k = 0; k < dgVec.size(); k++) {
                        diskGroup = new VmDiskGroup((IData) dgVec.elementAt(k));

                        if (diskGroup.getType() != null) {
                            if (diskGroup.getType().equals(new Uint32(0))
                                || diskGroup.getType().equals(new Uint32(5))
                                || (!diskGroup.isCurrent())) {
                                // removeElement drops the first element equal to this object.
                                dgDataObjectsVec.removeElement(dgVec.elementAt(k));
                            } // ending if for disabled, deported and others

                        }

                    }

                    // aggregating all the cloned vectors in Dgdataobjectsvector
                    //Now handling enabled disk group only
                    

                } catch (XError e) {
                    Bug.test("****error in VolSecPage");
                    // A lookup failure replaces any partly built list with an empty one, so this
                    // secondary offers no disk groups.
                    dgDataObjectsVec = new Vector();
                }
            }
            dgDataObjectsPerSec.add(dgDataObjectsVec);
        }

        // Finished populating DG list Names

    }

    /**
     * set up volume columns
     **/
    public void setupVolumeColumns() {
        // To use comboboxes

        for (int j = 2; j < m_volTable.getModel().getColumnCount(); j++) {
            (m_volTable.getColumnModel()).getColumn(j).setCellEditor(
                new JComponentCellEditor());
            (m_volTable.getColumnModel()).getColumn(j).setCellRenderer(
                new VolSecTableCellRenderer());
        }
    }

    /**
     * adds rows to volume table as per available primary volumes.
     **/

    public void addRowsToVolTable() {
        // To remove all the rows before adding
        for (int i = m_volModel.getRowCount(); i > 0; i--) {
            // Rows are removed from the last one down, so each index is still valid when it is
            // removed.
            m_volModel.removeRow(i - 1);
        }
        try {
            // The add-secondary wizard lists the primary RVG's volumes with one combo box per
            // selected secondary. The other wizards use WizardAdapter.priVolumeList instead.
            if (currentWizard == WizardAdapter.ADDSECWIZARD) {
                CERDSObject rdsObj = new CERDSObject(currentNode);
                IData priNode = rdsObj.getPrimary();
                CERVGObject priVGObjNode = new CERVGObject(priNode);
                Vector priVolumeList = new Vector();
                int priVolCount = priVGObjNode.getVolumes(priVolumeList);
                IData priVolNode = null;
                for (int i = 0; i < priVolCount; i++) {
                    Vector vecRow = new Vector();
                    vecRow.add(VVRImages.VOLUME);
                    priVolNode = (IData) priVolumeList.elementAt(i);
                    CERVObject volObj = new CERVObject(priVolNode);
                    vecRow.add(volObj.getName());
                    JComboBox volCombo = null;
                    for (int m = 0; m < WizardAdapter.selSecList.size(); m++) {
                        // The combo gets the row index. For priVolumeList [v1, v2] and two
                        // secondaries, the rows are [icon, v1, combo(v1), combo(v1)] and [icon,
                        // v2, combo(v2), combo(v2)].
                        volCombo = new VolCombo(i);
                        volCombo.removeAllItems();
                        volCombo.addItem(volObj.getName());
                        vecRow.add(volCombo);
                    }
                    m_volModel.addRow(vecRow);
                }
            }
            else {
                int secCount = 0;
                if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
                    secCount = this.secCount;
                }
                else
                    secCount = WizardAdapter.selSecList.size();
                for (int i = 0; i < WizardAdapter.priVolumeList.size(); i++) {
                    Vector vecRow = new Vector();
                    vecRow.add(VVRImages.VOLUME);
                    vecRow.add(WizardAdapter.priVolumeList.elementAt(i));
                    JComboBox volCombo = null;
                    for (int m = 0; m < secCount; m++) {
                        volCombo = new VolCombo(i);
                        volCombo.removeAllItems();
                        volCombo.addItem((WizardAdapter.priVolumeList
                            .elementAt(i)).toString());
                        vecRow.add(volCombo);
                    }
                    m_volModel.addRow(vecRow);
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in VolSecPage " + e.toString());
        }
    }

    public void PopulateVolumesList() {

        // Filling Volumes list per Secondary Table //

        volumeObjectsPerSec.clear();
        // Indexes dgDataObjectsPerSec by column minus 2, so PopulateDGList must have run with at
        // least as many columns, or elementAt throws.
        for (int j = 2; j < m_volTable.getModel().getColumnCount(); j++) {
            Vector dgDataObjectsVec = (Vector) dgDataObjectsPerSec
                .elementAt(j - 2);
            Vector VolumesList = new Vector();
            // Collects volume names per disk group, in the same order as that secondary's disk
            // group vector.
            for (int i = 0; i < dgDataObjectsVec.size(); i++) {
                IData obj = (IData) dgDataObjectsVec.elementAt(i);
                IContainer container = obj.getParentContainer();
                Vector volObjects = new Vector();
                Vector vec = null;
                if (container != null) {
                    try {
                        vec = container.getObjects(obj
                            .getChildren("vrts_vxvm_volume"));
                        VmVolume vol = null;

                        for (int k = 0; k < vec.size(); k++) {
                            vol = new VmVolume((IData) vec.elementAt(k));

                            if (vol != null) {
                                volObjects.add(vol.getName());
                            }  // ending if vol=null of each disk-group

                        }  // Looping over volumes of each disk-group

                    } catch (XError e) {
                    }  // Ignore this error

                }  // checking the conatiner condition

                VolumesList.add(volObjects);

            }  // looping over all Disk-groups

            volumeObjectsPerSec.add(VolumesList);

        }  // Looping over secondary tables

    }

    /**
     * set up SRL columns
     **/

    public void setupSRLColumns() {

        // Set up using comboboxes

        for (int j = 2; j < m_srlTable.getModel().getColumnCount(); j++) {
            SRLCombo combo = new SRLCombo(j);
            (m_srlTable.getColumnModel()).getColumn(j).setCellEditor(
                new JComponentCellEditor());
            (m_srlTable.getColumnModel()).getColumn(j).setCellRenderer(
                new VolSecTableCellRenderer());
        }
    }

    /**
     * adds rows to srl table as per available primary srl volume.
     **/
    public void addRowsToSRLTable() {
        String srlVolume = "";
        try {
            if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
                srlVolume = WizardAdapter.srlVolume.getName();
            }

            if (currentWizard == WizardAdapter.ADDSECWIZARD) {
                CERDSObject rdsObj = new CERDSObject(currentNode);
                IData priNode = rdsObj.getPrimary();
                CERVGObject priVGObjNode = new CERVGObject(priNode);
                IData srlNode = priVGObjNode.getSRL();
                CERVObject volObj = new CERVObject(srlNode);
                srlVolume = volObj.getName();
            }
            if (!srlVolume.equals("")) {
                Vector vecRow = new Vector();
                vecRow.add(VVRImages.VOLUME);
                vecRow.add(srlVolume);
                JComboBox srlCombo = null;
                // The combo count follows selSecList alone, unlike the disk group and volume rows,
                // which use the field count in the add-volume wizard.
                for (int m = 0; m < (WizardAdapter.selSecList.size()); m++) {
                    srlCombo = new SRLCombo(m);
                    srlCombo.removeAllItems();
                    srlCombo.addItem(srlVolume);
                    vecRow.add(srlCombo);
                }
                // As with the disk group table, any earlier row is dropped so the table holds only
                // the current SRL.
                if (m_srlModel.getRowCount() > 0) {
                    m_srlModel.removeRow(0);
                }
                m_srlModel.addRow(vecRow);
            }
        } catch (Exception e) {
            System.out.println("Exception in VolSecPage " + e.toString());
        }
    }

    /** *********************************************** */
    /** * WizardPage Handler * */
    /** *********************************************** */
    /**
     * This method is called when user clicks on help
     **/
    public void actOnHelp() {
        VRTSHelp.showDocument("ch1_html_101461");
    }

    /**
     * This method is called when the user clicks on the next button.
     */

    public String actOnNext() {
        // Reused below for the number of rows in the volume table.
        int rowCount = 0;

        // populating the DG Vector with comboboxes selected values

        Vector dgVector = new Vector();
        
        // Requires the disk group table to hold a row; otherwise elementAt(0) throws, and nothing
        // here catches it. Cells 2 and up are the combo boxes, one per secondary in header order.
        Vector dgModel = (Vector) m_dgModel.getDataVector().elementAt(0);
        for (int k = 2; k < dgModel.size(); k++) {
            dgVector
                .add((String) ((JComboBox) dgModel.elementAt(k)).getSelectedItem());
        }

        // clearing contents from previous selections
        WizardAdapter.secDGList.clear();
        WizardAdapter.secVolList.clear();
        WizardAdapter.secSRLList.clear();

        // saving in the static list
        WizardAdapter.secDGList.addAll(dgVector);
        
        
        // Populating the Volume Vector Comboboxes selected values
        
        Vector volVector;
         // contents of the comboboxes
        String volData = null;
        // list of selected volume combos as per secondary hosts

        Vector volModel = m_volModel.getDataVector(); 
       	
        rowCount = m_volModel.getRowCount();
        for (int j = 0; j < rowCount; j++) {
            volVector = new Vector();
           
            // For two volumes and two secondaries, secVolList becomes [[a1, a2], [b1, b2]]. There
            // is one inner vector per volume row, with each chosen name wrapped as a UnicodeString
            // in secondary order.
            Vector volRow = (Vector) volModel.elementAt(j);
            for (int k = 2; k < volRow.size(); k++) {
                volData = (String) ((JComboBox) volRow.elementAt(k))
                    .getSelectedItem();
                volVector.add(new UnicodeString(volData));
            }
            WizardAdapter.secVolList.add(volVector);
        }
        
        // The add volume wizard goes straight to the summary

        if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
            try {
                SumPage sumpage = (SumPage) m_parentHandle
                    .getPage("SUMPAGE");
                // Builds the summary from the lists just saved; a failure is logged and the wizard
                // still moves to the summary page.
                sumpage.summary();
            } catch (Exception e) {
                Bug.test("Exception in VolSecPage " + e.toString());
            }
            return "SUMPAGE";
        }

        // else listing secondary volumes as per the selected host and
        // filtering them in repsetpage as per volume and secondary
        // mapping
        Vector srlVector = new Vector();
       
        Vector srlModel = m_srlModel.getDataVector();
       
        Vector srlRow = null;
        // The SRL table can be empty, for example when no SRL name was given, so its row is read
        // only if one exists.
        if (srlModel.size() > 0) {
            srlRow = (Vector) srlModel.elementAt(0);
            for (int k = 2; k < srlRow.size(); k++) {
                srlVector.add((String) ((JComboBox) srlRow.elementAt(k))
                    .getSelectedItem());
            }
        }

        // Append to list of volumes selected as srl volumes
        WizardAdapter.secSRLList.addAll(srlVector);
        try {
            RepSetPage repSet = (RepSetPage) m_parentHandle
                .getPage("REPSETPAGE");
            // Rebuilds the replication settings rows from the lists saved above, so it must run
            // after they are filled.
            repSet.addRowsToTable(currentWizard);
        } catch (Exception e) {
            Bug.test("Exception in VolSecPage " + e.toString());
        }
        return "REPSETPAGE";
    }

}
