/*
 * Shows a table of CD-ROM devices or their volumes for the object selected in the tree, with
 * columns chosen from user preferences. The first makeRowVector call only records the selection
 * and returns no rows; later calls through fillData build rows from the stored selection. For a
 * CD-ROM group node the rows are the group's CD-ROM children, for a volume its CD-ROM, and for a
 * CD-ROM its first volume. Column order changed by dragging is marked in bChange and written back
 * to preferences when the view is removed, and any preference change triggers refresh.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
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
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class CdromView extends ISISTableView 
    implements ComponentListener, PreferenceListener, VxVmColumnView {
    /**
     * IData of the first row found by makeRowVector; applyClientExtensionCustomization uses it
     * instead of its own argument.
     */
    IData object;
    /**
     * Stays null until the first makeRowVector call, which only stores the selection here; that
     * null test is what separates the priming call from real filling.
     */
    IData selectedObject = null;
    /**
     * Visible column names in display order; vColumnsNo holds the names the preference marks
     * false, so both can be saved together.
     */
    Vector vColumns = null;
    Vector vColumnsNo;
    /**
     * Set by onColumnMoved and cleared by viewRemoved once the new order is saved.
     */
    boolean bChange = false;
    int OSType = 1;

    /**
     * Registers on the shared VxVmCommon.vup, so VxVmCommon.vup must already be set before this
     * view is built.
     */
    public CdromView() {
        super();
	Bug.rmitchell( this, "Constructor" );
	VxVmCommon.vup.addPreferenceListener(this);
    }

    /**
     * The OS type is read from the selection passed in; the no-argument constructor keeps the
     * default of 1.
     */
    public CdromView(IData m_currentSelectedObject) {
        super();
	this.m_currentSelectedObject = m_currentSelectedObject;
        OSType = VxVmCommon.getOSType(m_currentSelectedObject);
	VxVmCommon.vup.addPreferenceListener(this);
    }

        public String getID() {
            return "CdromView";
        }

        public String getTitle() {
            return VxVmCommon.resource.getText("Tab_CDROMS");
        }

        public Image getIcon() {
	    return VxVmImages.DISK.getImage();
        }

        public void fillData(){
            makeRowVector( selectedObject );
            makeColumnVector();
        }

    /**
     * The parameter shadows the field: the null test checks the field, while every branch below
     * reads the argument. Objects matching none of the three kinds give an empty Vector.
     */
    protected Vector makeRowVector( IData selectedObject ) {
	if( this.selectedObject == null ) {
	    this.selectedObject = selectedObject;
	    return new Vector();
	} else {
	    Bug.log("^^^ Filling actual Data");
	}
	Bug.rmitchell( this, "Entered, object = " + 
	    selectedObject.getType() );
	IContainer ic = selectedObject.getParentContainer();
	Bug.rmitchell( this, "parent container = " + ic );
	
         Vector tmpvtr=new Vector();
         Vector rtrCDROM=new Vector();
         Vector nodes=null;
         vrts.util.objects.VISISObject volume=null;
         vrts.vxvm.util.objects2.VmVolume volume2;
         IData iData=null;

	
         // On a group node the child identifiers are turned into IData objects by looking them up
         // in the selection's parent container.
         if (VxVmCommon.isGenericGroup(selectedObject) &&
		VxVmCommon.getTypeOfGenericGroup(selectedObject)
		== VxVmCommon.CDROM_GROUP_NODE) {
	     Bug.rmitchell( this, "CDROM GROUP NODE found");

             try {
                 nodes=selectedObject.getChildren("vrts_vxvm_cdrom");
                 // No children means no rows, so the empty result is returned before the container
                 // is queried.
                 if (nodes == null) return rtrCDROM;
                 tmpvtr = ic.getObjects(nodes);
             } catch (XError e) {Bug.log(getID(), e);}
         } else if (selectedObject.isA(Codes.vrts_vxvm_volume)) {
	     Bug.rmitchell( this, "Volume found");

             try {
                 volume2 = VmObjectFactory.createVolume(selectedObject);
                 volume = (vrts.util.objects.VISISObject) volume2.getCdromForVolume();
                 if (volume!=null) {
                     iData=volume.getIData();
                     tmpvtr.addElement(iData);
                 }
             } catch (InvalidTypeException e) { Bug.log(this, e);}
         } 
         else if (selectedObject.isA("vrts_vxvm_cdrom")) {
	     Bug.rmitchell( this, "CDROM found");

             vrts.vxvm.util.objects2.VmCdrom cdrom = null;
            try {
                    cdrom = VmObjectFactory.createCdrom(selectedObject);
                    Vector volumes = cdrom.getVolumesOnDisk();
                    if (volumes!=null) {
                            volume2 =(VmVolume)volumes.firstElement();
                            iData =volume2.getIData();
			    Bug.rmitchell( this, "Volume = " + 
				((VmVolume)volumes.firstElement()).getName());
			    tmpvtr.addElement(iData);
                   }
            } catch (InvalidTypeException e) { Bug.log(this, e);}
         }
   
	 if (tmpvtr.size() == 0) {
	     Bug.rmitchell( this, "No Volume found");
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
        // The existing vectors are reused and emptied, so any caller holding the result of
        // getColumns sees the new contents.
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
        // The preference is read under the key given by the resource text "CDRomColumns", the same
        // key viewRemoved writes back to.
        analysis=PreferencesAnalysis.getParameters(
		VxVmCommon.resource.getText("CDRomColumns"),VxVmCommon.vup);
        // If no preference is stored, these five columns are shown and vColumnsNo stays empty.
        if(analysis==null || analysis.size()==0) {
            vColumns.addElement(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("DISK_GROUP_NAME_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("DISK_SIZE_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("DISK_TYPE_ID"));
            vColumns.addElement(VxVmCommon.resource.getText("DISK_STATUS_ID"));

        }
        else {
            // Each stored entry goes to vColumns when booleanAnalysis finds it true and to
            // vColumnsNo otherwise, keeping the stored order.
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
	// Writes only after a column move, so simply opening and closing the view leaves the stored
	// preference unchanged.
	if(bChange == true){
	    setPreferences(VxVmCommon.resource.getText("CDRomColumns"),
		vColumns, vColumnsNo);
	    bChange = false;
	}
    }

    /**
     * Builds one comma-separated string, true entries first: yes = [A, B] and no = [C] give
     * "A=true,B=true,C=false"; with both empty an empty string is stored.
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

	// A missing preferences object is loaded for the application before the column order is
	// touched.
	if( VxVmCommon.vup == null )
	    VxVmCommon.vup = VPreferences.getUserPreferences(VxVmCommon.appname);

	// The names at the from and to indices are swapped in vColumns; equal indices change nothing
	// and leave bChange as it is.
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
     * Customization runs on the first row object, not on d, and is skipped when makeRowVector
     * found no rows.
     */
    protected void applyClientExtensionCustomization(IData d) {
        if(object != null)
	    super.applyClientExtensionCustomization(object);
    }

     protected void onColumnResized(ObTableColumn c) {
        Bug.log("**OnColumnResized Get called");
    }



    public void componentHidden(ComponentEvent e) {
	Bug.rmitchell(" *********** H ****************** " , true);
    }

    public void componentMoved(ComponentEvent e) {
	Bug.rmitchell(" *********** M ****************** ", true);
    }

    public void componentResized(ComponentEvent e) {
	Bug.rmitchell(" *********** R ****************** ", true);
    }

    public void componentShown(ComponentEvent e) {
	Bug.rmitchell(" *********** S ****************** ", true);
    }

    public Vector getColumns() {
        return vColumns;
    }

    /**
     * Any preference change rebuilds the view through refresh.
     */
    public void preferenceChanged(PreferenceEvent e) {
	refresh();
    }

    public void preferenceAdded(PreferenceEvent e) {

    }
    public void preferenceRemoved(PreferenceEvent e) {

    }
}
