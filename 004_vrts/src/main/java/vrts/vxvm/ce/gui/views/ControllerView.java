/*
 * Shows a table of DMP controllers for a selected enclosure or disk, with columns taken from user
 * preferences. The first makeRowVector call only records the selection and returns no rows;
 * fillData then builds rows from the stored selection. Column moves are marked in bChange and
 * written back under the controller column preference key when the view is removed, and a
 * preference change triggers refresh. Any other kind of selection yields null instead of rows.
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
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;

public class ControllerView extends ISISTableView 
    implements PreferenceListener, VxVmColumnView {
    /**
     * IData of the first controller row; applyClientExtensionCustomization uses it instead of its
     * own argument.
     */
    IData object;
    /**
     * Stays null until the first makeRowVector call, which only stores the selection and returns
     * an empty Vector.
     */
    IData selectedObject = null;
    /**
     * Visible column names in display order, with hidden ones in vColumnsNo so both can be saved.
     */
    Vector vColumns = null;
    Vector vColumnsNo;
    /**
     * Set when a column move changes the order and cleared after viewRemoved saves it.
     */
    boolean bChange = false;
    int OSType = 1;

    /**
     * Registers on the shared VxVmCommon.vup, which must already be set when this view is built.
     */
    public ControllerView() {
        super();
	VxVmCommon.vup.addPreferenceListener(this);
    }

    public ControllerView(IData m_currentSelectedObject) {
        super();
	this.m_currentSelectedObject = m_currentSelectedObject;
        OSType = VxVmCommon.getOSType(m_currentSelectedObject);
	VxVmCommon.vup.addPreferenceListener(this);
    }

        public String getID() {
            return "VxVmControllerView";
        }

        public String getTitle() {
            return VxVmCommon.resource.getText("Tab_CONTROLLERS");
        }

        public Image getIcon() {
	    return VxVmImages.CONTROLLER.getImage();
        }

        public void fillData(){
            makeRowVector(selectedObject);
            makeColumnVector();
        }

    /**
     * The parameter shadows the field: the null test checks the field, while the lookups use the
     * argument.
     */
    protected Vector makeRowVector( IData selectedObject ) {
	if( this.selectedObject == null ) {
	    this.selectedObject = selectedObject;
	    return new Vector();
	} else {
	    Bug.log("^^^ Filling actual Data");
	}
        Vector tmpvtr=new Vector();

        // For an enclosure the rows are its children of type "vrts_dmp_controller", returned by
        // the object factory.
        if (selectedObject.isA("vrts_dmp_enclosure")) {
        
            // want controllers of Enclosure
            tmpvtr=vrts.vxvm.util.objects2.VmObjectFactory.getChildren
                    (selectedObject,"vrts_dmp_controller");

        } else if (selectedObject.isA(Codes.vrts_vxvm_disk)) {

            vrts.vxvm.util.objects2.VmDisk disk = null;
            try {
                    // For a disk, each controller object returned by getControllers becomes one
                    // row through its IData.
                    disk = vrts.vxvm.util.objects2.VmObjectFactory.createDisk(selectedObject);
                    Vector controllerImpls = null;
                    controllerImpls=disk.getControllers();
                    for (int i=0;i<controllerImpls.size();i++) {
                        tmpvtr.add(((vrts.vxvm.util.objects2.Controller)
                        controllerImpls.elementAt(i)).getIData());
                    }
            } catch (InvalidTypeException e) {}
        } else {
	    // Selections that are neither enclosures nor disks return null rather than an empty
	    // Vector.
	    return null;
	}

         if (tmpvtr.size() == 0) {
             return tmpvtr;
         }
         // Keeps the first row so applyClientExtensionCustomization has one object to customize.
         if (tmpvtr.size() > 0) {
             IData newObj = (IData)tmpvtr.elementAt(0);
             object=newObj;
        }
        return tmpvtr;
        }


    protected Vector makeColumnVector( HashSet hasRows ) {
        return new Vector();
    }

    public void
    makeColumnVector() {
        // Reuses and empties the existing vectors, so the Vector returned by getColumns reflects
        // the rebuild.
        if (vColumns == null) {
            vColumns = new Vector();
        } else {
            vColumns.removeAllElements();
        }
        if (vColumnsNo != null) {
            vColumnsNo.removeAllElements();
        } else {
            vColumnsNo = new Vector();
        }

        Vector analysis=null;
        analysis=PreferencesAnalysis.getParameters(
		VxVmCommon.resource.getText("ControllerColumns"),VxVmCommon.vup);
        // With no stored preference the three default controller columns are shown and vColumnsNo
        // stays empty.
        if(analysis==null || analysis.size()==0) {
	        vColumns.addElement(VxVmCommon.resource.getText("CTRL_NAME_ID"));
	        vColumns.addElement(VxVmCommon.resource.getText("CTRL_PHYSNAME_ID"));
	        vColumns.addElement(VxVmCommon.resource.getText("CTRL_ENABLED_ID"));
        }
        else {
            // Entries booleanAnalysis finds true become visible columns and the rest go to
            // vColumnsNo, in stored order.
            for(int i=0;i<analysis.size();i++) {
                if(PreferencesAnalysis.booleanAnalysis((String)analysis.elementAt(i)))
                    vColumns.addElement(PreferencesAnalysis.getParamName
                                        ((String)analysis.elementAt(i)));
                else vColumnsNo.addElement
                         (PreferencesAnalysis.getParamName((String)analysis.elementAt(i)));
            }
        }
    }


    public void viewRemoved() {
	Bug.log(" **** viewRemoved " + bChange);
	// Saves only after a column move, under the same key makeColumnVector reads.
	if(bChange == true){
	    setPreferences(VxVmCommon.resource.getText("ControllerColumns"),
		vColumns, vColumnsNo);
	    bChange = false;
	}
    }

    /**
     * Joins visible names as "name=true" and then hidden ones as "name=false" with commas: yes =
     * [A] and no = [B, C] give "A=true,B=false,C=false".
     */
    private void
    setPreferences(String text, Vector yes, Vector no) {
	String valString = "";
	boolean needSeparator = false;

	for(int i = 0; i < yes.size(); i++){
	    if(needSeparator){
		valString = valString + ",";
	    }
	    valString = valString + (String)yes.elementAt(i) +
		"=true";
	    needSeparator = true;
	}

	for(int i = 0; i < no.size(); i++){
	    if(needSeparator){
		valString = valString + ",";
	    }
	    valString = valString + (String)no.elementAt(i) +
		"=false";
	    needSeparator = true;
	}

	VxVmCommon.vup.put(text,valString);
    }

     protected void onColumnMoved(TableColumnModelEvent e) {

	if( VxVmCommon.vup == null )
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);

	// Swaps the names at the from and to indices; when the indices are equal nothing changes and
	// bChange keeps its value.
	int new_pos = e.getToIndex();
	int old_pos = e.getFromIndex();

	if(old_pos != new_pos){
	    String temp = (String)vColumns.elementAt(old_pos);
	    String temp2 = (String)vColumns.elementAt(new_pos);

	    vColumns.setElementAt(temp, new_pos);
	    vColumns.setElementAt(temp2, old_pos);

	    bChange = true;
	}
    }

    /**
     * Customizes the first row object rather than d, and does nothing when no rows were found.
     */
    protected void applyClientExtensionCustomization(IData d) {
        if(object != null)
	    super.applyClientExtensionCustomization(object);
    }

        public Vector getColumns() {
            return vColumns;
        }

        /**
         * A changed preference rebuilds the view through refresh; additions and removals are
         * ignored.
         */
        public void preferenceChanged(PreferenceEvent e) {refresh();}
    
        public void preferenceAdded(PreferenceEvent e) {}
        public void preferenceRemoved(PreferenceEvent e) {}
}
