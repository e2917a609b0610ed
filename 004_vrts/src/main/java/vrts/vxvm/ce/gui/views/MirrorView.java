/*
 * Shows a table of a volume's plexes whose type code is 2, 3, 4 or 5, with columns drawn from the
 * same "PlexColumns" preference text that LogView reads. fillData first picks the rows through
 * makeRowVector, which also keeps the first row's IData for client extension customization, then
 * rebuilds the shown and hidden column lists from the preference. Dragging a column swaps two
 * names in the shown list and marks the view changed; viewRemoved saves both lists back only after
 * such a change. Construction registers the view as a preference listener, and every preference
 * change refreshes it.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.event.TableColumnModelEvent;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class MirrorView extends ISISTableView implements PreferenceListener, VxVmColumnView
{

    /**
     * First row of the last non-empty row list; used by applyClientExtensionCustomization instead
     * of its argument.
     */
    IData object;

    /**
     * Null until the first makeRowVector call, which stores its argument here and returns no rows.
     */
    IData selectedObject = null;

    /**
     * Visible column names in display order; the same Vector is returned by getColumns and reused
     * across rebuilds.
     */
    Vector vColumns = null;

    /**
     * Column names the preference marks false, written back as hidden by setPreferences.
     */
    Vector vColumnsNo;

    /**
     * Dirty flag raised by onColumnMoved and cleared after viewRemoved saves.
     */
    boolean bChange = false;

    int OSType = 1;

    public MirrorView()
    {
        // Needs VxVmCommon.vup to be set already; onColumnMoved is the only method here that
        // creates it.
        VxVmCommon.vup.addPreferenceListener(this);
    }

    public MirrorView(IData p_currentSelectedObject)
    {
        m_currentSelectedObject = p_currentSelectedObject;
        OSType = VxVmCommon.getOSType(p_currentSelectedObject);

        VxVmCommon.vup.addPreferenceListener(this);
    }

    /**
     * getTitle
     * 
     * @return String
     */
    public String getTitle()
    {
        return VxVmCommon.resource.getText("Tab_MIRRORS");
    }

    /**
     * getIcon
     * 
     * @return Image
     */
    public Image getIcon()
    {
        return VxVmImages.PLEX_MIRROR.getImage();
    }

    /**
     * fillData
     */
    public void fillData()
    {
        // The row Vector returned is not stored here; columns are rebuilt from preferences each
        // time.
        makeRowVector(selectedObject);
        makeColumnVector();
    }

    /**
     * Creates a Vector with the IData of the mirror plexes of the given
     * volume. The first call only remembers the object and returns an empty
     * Vector.
     * 
     * @return java.util.Vector
     * @param object
     *            vrts.ob.ci.dom.IData
     */
    protected Vector makeRowVector(IData object)
    {
        // On the first call the object is only remembered and an empty Vector comes back; later
        // calls read the plexes of the object passed in.
        if (selectedObject == null)
        {
            selectedObject = object;
            return new Vector();
        }
        //get plexes of the volume
        Bug.log("^^^ Filling actual Data");    //$NON-NLS-1$
        object.getParentContainer();
        VmVolume VmVolume = null;
        Vector vRtn = new Vector();
        object.getType();

        // Non-volume objects yield no rows.
        if (object.isA(Codes.vrts_vxvm_volume))
        {
            try
            {
                // The factory's InvalidTypeException is logged and gives an empty list, as does a
                // null result.
                VmVolume = VmObjectFactory.createVolume(object);
            } catch (InvalidTypeException e)
            {
                Bug.log(getID(), e);
                return vRtn;
            }

            if (VmVolume == null)
                return vRtn;

            java.util.Vector plexes = VmVolume.getPlexes();
            int numPlex = plexes.size();

            for (int i = 0; i < numPlex; i++)
            {
                VmPlex vp = (VmPlex) plexes.elementAt(i);
                int type = vp.getType();
                // Type codes 2, 3, 4 and 5 become rows, all others are skipped. Example: plex
                // types [0, 3, 5] give two rows, the second and third plex. The case block has no
                // break, which is harmless because it is the last group in the switch.
                switch (type)
                {
                case 2:
                case 5:
                case 3:
                case 4:
                {
                    vRtn.addElement(vp.getIData());
                }
                }
            }
        }

        // With no rows, this.object keeps its earlier value.
        if (vRtn.size() == 0)
            return vRtn;

        // The first row's object is used for client extension customization.
        if (vRtn.size() > 0)
            this.object = (IData) vRtn.elementAt(0);

        return vRtn;
    }

    /**
     * Creates and returns the Vector of the column names for the table.
     * 
     * @return java.util.Vector
     * @param objects
     *            java.util.HashSet
     */
    protected Vector makeColumnVector(HashSet objects)
    {
        // by default, there are no columns in this view
        return new Vector();
    }

    /**
     * makeColumnVector
     */
    public void makeColumnVector()
    {
        // Cleared in place so callers holding the Vector from getColumns see the rebuilt lists.
        if (vColumns == null)
            vColumns = new Vector();
        else
            vColumns.removeAllElements();
        if (vColumnsNo != null)
            vColumnsNo.removeAllElements();
        else
            vColumnsNo = new Vector();

        // Missing or empty preference gives the five default plex columns and no hidden ones.
        Vector vec = PreferencesAnalysis.getParameters(VxVmCommon.resource
                .getText("PlexColumns"), VxVmCommon.vup);
        String actual;
        if (vec == null || vec.size() == 0)
        {
            vColumns
                    .addElement(VxVmCommon.resource.getText("PLEX_NAME_ID"));
            vColumns
                    .addElement(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
            vColumns.addElement(VxVmCommon.resource
                    .getText("PLEX_STATE_ID"));
            vColumns.addElement(VxVmCommon.resource
                    .getText("PLEX_COLUMN_ID"));
            vColumns.addElement(VxVmCommon.resource
                    .getText("PLEX_STRIPE_SIZE_ID"));
        } else
        {
            // Entries keep their order and are split by PreferencesAnalysis.booleanAnalysis.
            // Example: Name=false, State=true gives vColumns [State] and vColumnsNo [Name].
            for (int i = 0; i < vec.size(); i++)
            {
                actual = (String) vec.elementAt(i);
                if (PreferencesAnalysis.booleanAnalysis(actual))
                {
                    vColumns.addElement(PreferencesAnalysis
                            .getParamName(actual));
                } else
                {
                    vColumnsNo.addElement(PreferencesAnalysis
                            .getParamName(actual));
                }
            } // for
        } // else
    }

    /**
     * viewRemoved
     */
    public void viewRemoved()
    {
        Bug.log(" **** viewRemoved " + bChange);
        // Preferences are written only when a column move happened since the last save.
        if (bChange)
        {
            setPreferences(VxVmCommon.resource.getText("PlexColumns"),
                    vColumns, vColumnsNo);
            bChange = false;
        }
    }

    /**
     * SetPreferences
     * 
     * @param prefId
     *            String
     * @param vec
     *            Vector
     * @param vecNo
     *            Vector
     */
    private void setPreferences(String prefId, Vector vec, Vector vecNo)
    {
        // Produces name=true items for shown columns followed by name=false items for hidden ones,
        // comma-separated; first tracks whether a comma is needed. Example: vec [Type] and vecNo
        // [Name] give "Type=true,Name=false".
        String strToSet = "";
        boolean first = false;

        for (int i = 0; i < vec.size(); i++)
        {
            if (first == true)
                strToSet = strToSet + ",";
            strToSet = strToSet + (String) vec.elementAt(i) + "=true";
            first = true;
        }

        for (int i = 0; i < vecNo.size(); i++)
        {
            if (first == true)
                strToSet = strToSet + ",";
            strToSet = strToSet + (String) vecNo.elementAt(i) + "=false";
            first = true;
        }

        // Stored under the key makeColumnVector reads, so the next rebuild uses this order.
        VxVmCommon.vup.put(prefId, strToSet);
    }

    /**
     * onColumnMoved
     * 
     * @param e
     *            TableColumnModelEvent
     */
    protected void onColumnMoved(TableColumnModelEvent e)
    {
        // Lazily creates the user preferences object so the later save in viewRemoved has a
        // target.
        if (VxVmCommon.vup == null)
        {
            VxVmCommon.vup = vrts.common.preferences.VPreferences
                    .getUserPreferences(VxVmCommon.appname);
        }

        int fromIndex = e.getFromIndex();
        int toIndex = e.getToIndex();

        // Swaps the two names. Example: [Name, Type, State] with from 1 and to 0 becomes [Type,
        // Name, State].
        if (fromIndex != toIndex)
        {
            String from = (String) vColumns.elementAt(fromIndex);
            String to = (String) vColumns.elementAt(toIndex);
            vColumns.setElementAt(from, toIndex);
            vColumns.setElementAt(to, fromIndex); // swap the two columns
            bChange = true;
        }
    }

    /**
     * applyClientExtensionCustomization
     * 
     * @param data
     *            IData
     */
    protected void applyClientExtensionCustomization(IData data)
    {
        // Uses the first row's IData instead of data, and does nothing before any row was found.
        if (object != null)
            super.applyClientExtensionCustomization(object);
    }

    protected void fireObjectDoubleClickedEvent(int index)
    {
        // Only logs, so the inherited double-click firing is not run for this view.
        Bug
                .log("Consuming double click event firing for this view");
    } //end fireObjectDoubleClickEvent

    public void objectDoubleClicked(OBGUIViewEvent ev)
    {
        Bug.log(getID(), "In objectDoubleClicked");
    }

    // This method returns the ID for this view.
    public String getID()
    {
        return "VxVmMirrorView";
    }

    public Vector getColumns() {
        return vColumns;
    }

    /**
     * preferenceChanged
     * 
     * @param e
     *            PreferenceEvent
     */
    public void preferenceChanged(PreferenceEvent e)
    {
        // Refreshes on any preference change, not just the column preference.
        refresh();
    }

    /**
     * preferenceAdded
     * 
     * @param e
     *            PreferenceEvent
     */
    public void preferenceAdded(PreferenceEvent e)
    {
    }

    /**
     * preferenceRemoved
     * 
     * @param e
     *            PreferenceEvent
     */
    public void preferenceRemoved(PreferenceEvent e)
    {
    }

} //end MirrorView class
