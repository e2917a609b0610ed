package vrts.vxvm.ce.gui.views;

import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.PreferencesAnalysis;

/**
 * Table view of the objects of one kind that belong to the selected object, with the column
 * order kept in a user preference as ControllerView keeps it. A subclass names its rows, its
 * preference and its default columns.
 */
public abstract class VxVmTableView extends ISISTableView
    implements PreferenceListener, VxVmColumnView {
    IData object;
    IData selectedObject = null;
    Vector vColumns = null;
    Vector vColumnsNo;
    boolean bChange = false;
    int OSType = 1;

    public VxVmTableView() {
        super();
	// VxVmCommon.vup must be set before construction. This constructor leaves OSType at 1.
	VxVmCommon.vup.addPreferenceListener(this);
    }

    public VxVmTableView(IData m_currentSelectedObject) {
        super();
	this.m_currentSelectedObject = m_currentSelectedObject;
        OSType = VxVmCommon.getOSType(m_currentSelectedObject);
	VxVmCommon.vup.addPreferenceListener(this);
    }

    /**
     * The rows of the object, as IData; an object of another kind gives an empty vector.
     */
    protected abstract Vector getRows(IData data);

    /**
     * Resource key of the preference that holds the column order, e.g. "DiskColumns".
     */
    protected abstract String getColumnsKey();

    /**
     * Resource keys of the columns shown while no order is stored.
     */
    protected abstract String[] getDefaultColumns();

    public void fillData() {
        makeRowVector(selectedObject);
        makeColumnVector();
    }

    /**
     * The first call only stores the selection and returns an empty vector. Later calls build the
     * rows from the parameter.
     */
    protected Vector makeRowVector(IData data) {
	if (selectedObject == null) {
	    selectedObject = data;
	    return new Vector();
	}
	Bug.log("^^^ Filling actual Data");

	Vector rows = getRows(data);
	// The first row is kept so client extension customization applies to it.
	if (rows.size() > 0)
	    object = (IData) rows.elementAt(0);
	return rows;
    }

    /**
     * The IData of each wrapper in objs, each object once.
     */
    static Vector toIData(Vector objs) {
	Vector rows = new Vector();
	for (int i = 0; objs != null && i < objs.size(); i++) {
	    IData d = ((VISISObject) objs.elementAt(i)).getIData();
	    if (!rows.contains(d))
		rows.addElement(d);
	}
	return rows;
    }

    protected Vector makeColumnVector(HashSet hasRows) {
        return new Vector();
    }

    /**
     * Entries "name=true" become visible columns in stored order, "name=false" are kept for
     * writing back. With nothing stored the default columns are shown.
     */
    public void makeColumnVector() {
        if (vColumns == null)
            vColumns = new Vector();
        else
            vColumns.removeAllElements();
        if (vColumnsNo == null)
            vColumnsNo = new Vector();
        else
            vColumnsNo.removeAllElements();

        Vector analysis = PreferencesAnalysis.getParameters(
		VxVmCommon.resource.getText(getColumnsKey()), VxVmCommon.vup);
        if (analysis == null || analysis.size() == 0) {
	    String[] keys = getDefaultColumns();
	    for (int i = 0; i < keys.length; i++)
		vColumns.addElement(VxVmCommon.resource.getText(keys[i]));
        } else {
            for (int i = 0; i < analysis.size(); i++) {
                if (PreferencesAnalysis.booleanAnalysis((String) analysis.elementAt(i)))
                    vColumns.addElement(PreferencesAnalysis.getParamName
                                        ((String) analysis.elementAt(i)));
                else
		    vColumnsNo.addElement
                         (PreferencesAnalysis.getParamName((String) analysis.elementAt(i)));
            }
        }
    }

    /**
     * Saves the column order only after a column move.
     */
    public void viewRemoved() {
	Bug.log(" **** viewRemoved " + bChange);
	if (bChange) {
	    setPreferences(VxVmCommon.resource.getText(getColumnsKey()), vColumns, vColumnsNo);
	    bChange = false;
	}
    }

    /**
     * Writes e.g. "Name=true,Size=true,Status=false", visible columns first.
     */
    private void setPreferences(String text, Vector yes, Vector no) {
	String valString = "";
	for (int i = 0; i < yes.size(); i++) {
	    if (valString.length() > 0)
		valString = valString + ",";
	    valString = valString + (String) yes.elementAt(i) + "=true";
	}
	for (int i = 0; i < no.size(); i++) {
	    if (valString.length() > 0)
		valString = valString + ",";
	    valString = valString + (String) no.elementAt(i) + "=false";
	}
	VxVmCommon.vup.put(text, valString);
    }

    protected void onColumnMoved(TableColumnModelEvent e) {
	if (VxVmCommon.vup == null)
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);

	int new_pos = e.getToIndex();
	int old_pos = e.getFromIndex();
	// Swaps the names at the two indices and marks the order changed so viewRemoved saves it.
	if (old_pos != new_pos) {
	    String temp = (String) vColumns.elementAt(old_pos);
	    vColumns.setElementAt(vColumns.elementAt(new_pos), old_pos);
	    vColumns.setElementAt(temp, new_pos);
	    bChange = true;
	}
    }

    protected void applyClientExtensionCustomization(IData d) {
        if (object != null)
	    super.applyClientExtensionCustomization(object);
    }

    public Vector getColumns() {
        return vColumns;
    }

    public void preferenceChanged(PreferenceEvent e) {
	refresh();
    }

    public void preferenceAdded(PreferenceEvent e) {}
    public void preferenceRemoved(PreferenceEvent e) {}
}
