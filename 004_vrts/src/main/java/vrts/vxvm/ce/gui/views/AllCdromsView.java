/*
 * Shows the CD-ROM devices under a CD-ROM group node as a table whose columns the user can reorder
 * and hide. The first makeRowVector call only records the node; later calls read rows from the
 * node's parent container and keep the first row for client-extension customization.
 * makeColumnVector splits a stored preference into visible and hidden column lists. Column moves
 * swap entries and mark the list changed, and viewRemoved writes the lists back to the same
 * preference. Any preference change refreshes the view through the listener the constructors
 * register.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.PreferencesAnalysis;

public class AllCdromsView extends ISISTableView implements PreferenceListener, VxVmColumnView {
    /**
     * First row of the last successful row build, used for client-extension customization; it
     * stays null until a CD-ROM row is found.
     */
    IData object;
    /**
     * Group node the rows come from, stored by the first makeRowVector call.
     */
    IData selectedObject = null;
    /**
     * Visible column names in display order, and names of hidden columns.
     */
    Vector vColumns = null, vColumnsNo;
    /**
     * Set when a column move changes the order, so viewRemoved knows to save it.
     */
    boolean bChange = false;
    int OSType = 1;

    public AllCdromsView() {
        // Register for preferences changes.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public AllCdromsView(IData obj) {
        this.m_currentSelectedObject = obj;
        this.OSType = VxVmCommon.getOSType(m_currentSelectedObject);

        // Register for preferences changes.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_CDROMS");
    }

    public Image getIcon() {
        java.awt.Image img = null;

        img = VxVmImages.CDROM.getImage();
        Bug.rmitchell(this, "Image = " + img);
        return img;
    }

    /**
     * Passes the stored node back to makeRowVector and rebuilds the column lists; before a node
     * has been stored, the row call only stores null.
     */
    public void fillData() {
        this.makeRowVector(selectedObject);
        this.makeColumnVector();
    }

    protected Vector makeRowVector(IData fDev) {
        Vector vRowVectors;
        // The first call only stores fDev and returns an empty Vector; data is read only on later
        // calls.
        if (selectedObject == null) {
            selectedObject = fDev;
            vRowVectors = new Vector();
            return vRowVectors;
        }
        Bug.log("^^^ Filling actual Data");
        int nodetype = VxVmCommon.getTypeOfGenericGroup(fDev);
        // Nodes of any other group type give null rather than an empty Vector.
        if (nodetype != VxVmCommon.CDROM_GROUP_NODE) {
            Bug.rmitchell(this, "Nodetype not CDROM_GROUP_NODE but " + nodetype);
            return null;
        }

        IContainer cObject = fDev.getParentContainer();
        IData discType = null;
        String namespace = fDev.getType();
        // Rows are all "vrts_vxvm_cdrom" objects in the node's parent container; a lookup error
        // gives an empty Vector and leaves object as it was.
        try {
            vRowVectors = cObject.getObjects("vrts_vxvm_cdrom");
        } catch (XError e) {
            vRowVectors = new Vector();

            return vRowVectors;
        }
        if (vRowVectors.size() == 0)
            return vRowVectors;

        if (vRowVectors.size() > 0) {
            object = (IData) vRowVectors.elementAt(0);
        }
        return vRowVectors;
    }

    /**
     * This overload returns no columns; the table columns come from the no-argument
     * makeColumnVector.
     */
    protected Vector makeColumnVector(HashSet nameSpaceClassList) {
        return new Vector();
    }

    /**
     * This creates a Vector that contains the table view columns. The columns have to be potentially in user defined sequence. The
     * sequence is stored in the VPreferences object as a comma separated list like so: "Device=true,Group=true,Size=false"
     */
    public void makeColumnVector() {

        String device_str = VxVmCommon.resource.getText("DISK_DEVICE_ID");
        String volume_str = VxVmCommon.resource.getText("DISK_GROUP_NAME_ID");
        String capacity_str = VxVmCommon.resource.getText("DISK_SIZE_ID");
        String type_str = VxVmCommon.resource.getText("DISK_TYPE_ID");
        String status_str = VxVmCommon.resource.getText("DISK_STATUS_ID");

        int i;
        // default columns:
        if (vColumns == null) vColumns = new Vector();
        else vColumns.removeAllElements();
        if (vColumnsNo != null) vColumnsNo.removeAllElements();
        else vColumnsNo = new Vector();
        // The preference key is the resource text for "CDRomColumns". Entries read "Name=true" or
        // "Name=false": true names go to vColumns in stored order, false ones to vColumnsNo. With
        // no stored entries, the five default columns are shown and none are hidden.
        Vector vColumnsDef = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("CDRomColumns"), VxVmCommon.vup);
        if (vColumnsDef == null || vColumnsDef.size() == 0) {
            vColumns.addElement(device_str);
            vColumns.addElement(volume_str);
            vColumns.addElement(capacity_str);
            vColumns.addElement(type_str);
            vColumns.addElement(status_str);
        } else {
            for (i = 0; i < vColumnsDef.size(); i++) {
                if (PreferencesAnalysis.booleanAnalysis((String) vColumnsDef.elementAt(i))) vColumns.addElement(PreferencesAnalysis.getParamName((String) vColumnsDef.elementAt(i)));
                else vColumnsNo.addElement(PreferencesAnalysis.getParamName((String) vColumnsDef.elementAt(i)));
            }
        }
    }

    /**
     * Saves the layout only if a move has happened since the last save, then clears the flag.
     */
    public void viewRemoved() {
        Bug.log(" **** viewRemoved " + bChange);
        if (bChange) {
            setPreferences(VxVmCommon.resource.getText("CDRomColumns"), vColumns, vColumnsNo);
            bChange = false;
        }
    }

    /**
     * Writes the visible names with "=true", then the hidden names with "=false", separated by
     * commas, so hidden columns always follow visible ones. Visible [Device, Size] and hidden
     * [Type] give "Device=true,Size=true,Type=false".
     */
    private void setPreferences(String key, Vector vColumnsDef, Vector vColumnsDefNo) {
        String szPreference = "";
        String pref;
        boolean bFirst = false;
        for (int i = 0; i < vColumnsDef.size(); i++) {
            if (bFirst == true) szPreference = szPreference + ",";
            pref = (String) vColumnsDef.elementAt(i);
            pref = pref + "=true";
            szPreference = szPreference + pref;
            bFirst = true;
        }
        for (int i = 0; i < vColumnsDefNo.size(); i++) {
            if (bFirst == true) szPreference = szPreference + ",";
            pref = (String) vColumnsDefNo.elementAt(i);
            pref = pref + "=false";
            szPreference = szPreference + pref;
            bFirst = true;
        }
        VxVmCommon.vup.put(key, szPreference);
    }

    /* keeps the column order in step with moved table columns */
    protected void onColumnMoved(TableColumnModelEvent e) {
        int fIndex, tIndex;
        String fPref, tPref;

        if (VxVmCommon.vup == null) VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);

        fIndex = e.getFromIndex();
        tIndex = e.getToIndex();
        // The two positions are swapped, not shifted: moving index 0 to 1 in [Device, Group, Size]
        // gives [Group, Device, Size].
        if (fIndex != tIndex) {
            fPref = (String) vColumns.elementAt(fIndex);
            tPref = (String) vColumns.elementAt(tIndex);
            vColumns.setElementAt(fPref, tIndex);
            vColumns.setElementAt(tPref, fIndex);
            bChange = true;
        }
    }

    /*
     * Client extensions are applied using the first row object instead of the passed reference object.
     */
    protected void applyClientExtensionCustomization(IData referenceObject) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }

    /**
     * Identifier that distinguishes this view.
     */
    public String getID() {
        return "AllCdromsView";
    }

    public Vector getColumns() {
        return vColumns;
    }

    public void preferenceChanged(PreferenceEvent e) {
        this.refresh();
    }

    public void preferenceAdded(PreferenceEvent e) {
    }

    public void preferenceRemoved(PreferenceEvent e) {
    }
}
