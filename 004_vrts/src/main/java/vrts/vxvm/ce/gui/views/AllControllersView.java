/*
 * Shows the controllers under a controller group node as a table whose columns the user can
 * reorder and hide. The first makeRowVector call stores the node. Later calls ask VmObjectFactory
 * for its "vrts_dmp_controller" objects and keep the first one for client-extension customization.
 * The visible and hidden column lists come from a stored preference, are reordered by column
 * moves, and are saved back when the view is removed if a move happened. The listener registered
 * by the constructors refreshes the view on any preference change.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllControllersView extends ISISTableView implements PreferenceListener, VxVmColumnView {
    /**
     * First controller row, kept for client-extension customization.
     */
    IData object;
    /**
     * Group node stored by the first makeRowVector call and passed back to it by fillData.
     */
    IData selectedObject = null;
    /**
     * Visible columns in order, and hidden columns.
     */
    Vector vColumns = null, vColumnsNo;
    /**
     * Marks a column reorder that has not been saved yet.
     */
    boolean bChange = false;
    int OSType = 1;

    public AllControllersView() {
        // Register for preferences changes.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public AllControllersView(IData obj) {
        this.m_currentSelectedObject = obj;
        this.OSType = VxVmCommon.getOSType(m_currentSelectedObject);

        // Register for preferences changes.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_CONTROLLERS");
    }

    public Image getIcon() {
        return VxVmImages.CONTROLLER.getImage();
    }

    public void fillData() {
        this.makeRowVector(selectedObject);
        this.makeColumnVector();
    }

    protected Vector makeRowVector(IData fDev) {
        Vector vRowVectors;
        // On the first call fDev is only stored, and an empty Vector is returned.
        if (selectedObject == null) {
            selectedObject = fDev;
            vRowVectors = new Vector();
            return vRowVectors;
        }
        Bug.log("^^^ Filling actual Data");
        int nodetype = VxVmCommon.getTypeOfGenericGroup(fDev);
        // Other node types give null, and no objects are looked up.
        if (nodetype != VxVmCommon.CONTROLLER_GROUP_NODE) {
            return null;
        }
        // A result with no controllers is returned as it is and leaves object unchanged.
        vRowVectors = VmObjectFactory.getObjects(fDev, "vrts_dmp_controller");
        if (vRowVectors.size() == 0)
            return vRowVectors;

        if (vRowVectors.size() > 0) {
            object = (IData) vRowVectors.elementAt(0);
        }
        return vRowVectors;
    }

    /**
     * Returns no columns; the table's columns come from the no-argument makeColumnVector.
     */
    protected Vector makeColumnVector(HashSet nameSpaceClassList) {
        return new Vector();
    }

    /**
     * This creates a Vector that contains the table view columns. The columns have to be potentially in user defined sequence. The
     * sequence is stored in the VPreferences object as a comma separated list like so: "Name=true,Physical Name=true,Enabled=false"
     */
    public void makeColumnVector() {

        String device_str = VxVmCommon.resource.getText("CTRL_NAME_ID");
        String name_str = VxVmCommon.resource.getText("CTRL_PHYSNAME_ID");
        String status_str = VxVmCommon.resource.getText("CTRL_ENABLED_ID");

        int i;
        // default columns:
        if (vColumns == null) vColumns = new Vector();
        else vColumns.removeAllElements();
        if (vColumnsNo != null) vColumnsNo.removeAllElements();
        else vColumnsNo = new Vector();
        // The key is the resource text for "ControllerColumns". Each "Name=true|false" entry goes
        // to the visible or hidden list. With nothing stored, the default columns are shown in the
        // order name, physical name, enabled.
        Vector vColumnsDef = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("ControllerColumns"), VxVmCommon.vup);
        if (vColumnsDef == null || vColumnsDef.size() == 0) {
            vColumns.addElement(device_str);
            vColumns.addElement(name_str);
            vColumns.addElement(status_str);
        } else {
            for (i = 0; i < vColumnsDef.size(); i++) {
                if (PreferencesAnalysis.booleanAnalysis((String) vColumnsDef.elementAt(i))) vColumns.addElement(PreferencesAnalysis.getParamName((String) vColumnsDef.elementAt(i)));
                else vColumnsNo.addElement(PreferencesAnalysis.getParamName((String) vColumnsDef.elementAt(i)));
            }
        }
    }

    /**
     * Saves the layout under the same resource-derived key only when bChange is set.
     */
    public void viewRemoved() {
        Bug.log(" **** viewRemoved " + bChange);
        if (bChange) {
            setPreferences(VxVmCommon.resource.getText("ControllerColumns"), vColumns, vColumnsNo);
            bChange = false;
        }
    }

    /**
     * Builds the comma-separated list with visible entries first; visible [Name] and hidden
     * [Enabled] give "Name=true,Enabled=false".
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
        // Swaps the two entries. A move to the same index changes nothing and leaves bChange as it
        // was.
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
     * Identifier for this view; it differs from the class name.
     */
    public String getID() {
        return "VxVmAllControllersView";
    }

    public Vector getColumns() {
        return vColumns;
    }

    /**
     * Refreshes on any preference change, not only changes to column settings.
     */
    public void preferenceChanged(PreferenceEvent e) {
        this.refresh();
    }

    public void preferenceAdded(PreferenceEvent e) {
    }

    public void preferenceRemoved(PreferenceEvent e) {
    }
}
