package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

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
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
* SubDiskView is a class which extends ISISTableView and is used for the sub-disk details view
*/
public class SubDiskView extends ISISTableView implements PreferenceListener, VxVmColumnView
{

	IData object;
    IData selectedObject = null;

    Vector vColumns = null;
    Vector vColumnsNo;
    boolean bChange = false;

	int OSType = 1;

	public SubDiskView()
    {
        // The view listens for preference changes so that preferenceChanged can refresh the table.
        // This constructor leaves OSType at 1.
        vrts.vxvm.ce.VxVmCommon.vup.addPreferenceListener(this);

    }
	public SubDiskView(IData selectedObj)
	{
		super();
		m_currentSelectedObject = selectedObj;

		OSType = VxVmCommon.getOSType(selectedObj);

        vrts.vxvm.ce.VxVmCommon.vup.addPreferenceListener(this);

    }
	/**
	 * Returns this Panel's Tab Title
	 * @return This Panel's Tab Title
	 */
	public String getTitle ()
	{
		return VxVmCommon.resource.getText( "Tab_SUBDISKS" );
	}

	/**
	 * Gives it's Small Icon
	 * @return This Panel's Small Icon
	 */
	public Image getIcon ()
	{
		return VxVmImages.SUB_DISK.getImage( );
	}

    public void fillData(){
        makeRowVector(selectedObject);
        makeColumnVector();
    }

	/**
	* Returns the Vector representing the rows corresponding to the IData nodes passed in.
	*/
	protected Vector makeRowVector(IData objectVector)
	{
         // The first call only records the object and returns no rows. Later calls, such as the
         // one from fillData, build the real rows from the argument.
         if(selectedObject== null){
            selectedObject= objectVector;
            return new Vector();
        }


        Bug.log("^^^ Filling actual Data");

        IData p = objectVector.getParentContainer();

        Vector newData = new Vector();
        Vector subDiskVector = new Vector();

        Vector rows = new Vector();

        // Disks list their subdisks followed by their gaps, and volumes list their subdisks. Any
        // other type gives an empty table.
        if (objectVector.isA (Codes.vrts_vxvm_disk)) {
            try {
                VmDisk d = VmObjectFactory.createDisk( objectVector );
                subDiskVector = d.getSubdisks( );
                Vector gap = d.getGaps();
                subDiskVector.addAll(gap);
            }catch (InvalidTypeException e) {}
            

        }else if (objectVector.isA (Codes.vrts_vxvm_volume)) {
            try {
                // get the vector of subdisks
                subDiskVector = VmObjectFactory.createVolume(objectVector).getSubdisksForVolume();

            }
            catch (InvalidTypeException e) {};
        }

		rows.removeAllElements( );
		VmObject obj;

		for (int i = 0; i < subDiskVector.size(); i++ ) {

			// Every element, gaps included, must be a VmObject, or the cast throws.
			obj = ( VmObject )subDiskVector.elementAt( i );
			rows.addElement(obj.getIData( ));
		}

		if ( rows.size( ) == 0 ) {
			return rows;
        }

        if (rows.size() > 0)
            object = (IData )rows.elementAt(0);

		return rows;

	}

	/**
	* make a vector of strings representing the columns for this view.
	* Just returns an empty vector. Subclasses should override to supply their own.
	*/
	protected Vector makeColumnVector(HashSet selectedColumns)
	{
			return new Vector();
	}

	public void makeColumnVector()
	{
        if(vColumns == null)
            vColumns = new Vector();
        else{
            vColumns.removeAllElements();
        }


        if(vColumnsNo!= null){
            vColumnsNo.removeAllElements();
        }
        else{

            vColumnsNo = new Vector();
        }

        // Each entry has the form "name=true" or "name=false", as written by setPreferences. True
        // names become visible columns, and false names are held in vColumnsNo.
        Vector param = PreferencesAnalysis.getParameters(VxVmCommon.resource.getText("SubdiskColumns"), vrts.vxvm.ce.VxVmCommon.vup);

        if(param!= null && param.size() != 0){

            for(int i=0; i<param.size(); i++){
                    //If true add it to vColumns, otherwise to vColumnsNo
                if(PreferencesAnalysis.booleanAnalysis((String)param.elementAt(i)) == true)
		                vColumns.addElement(PreferencesAnalysis.getParamName((String )param.elementAt(i)));
                else
		                vColumnsNo.addElement(PreferencesAnalysis.getParamName((String )param.elementAt(i)));
            }
        }//the preferences are not set
        else{

		    // Without saved preferences, these six columns are shown in this order and vColumnsNo
		    // stays empty.
		    vColumns.addElement(VxVmCommon.resource.getText( "SD_NAME_ID"));
            vColumns.addElement(VxVmCommon.resource.getText( "SD_SIZE_ID"));
		    vColumns.addElement(VxVmCommon.resource.getText( "SD_COLUMN_ID"));
		    vColumns.addElement(VxVmCommon.resource.getText( "SD_OFFSET_ID"));
		    vColumns.addElement(VxVmCommon.resource.getText( "SD_PLEX_OFFSET_ID"));
		    vColumns.addElement(VxVmCommon.resource.getText( "SD_PLEX_NAME_ID"));
        }
	}

    public void viewRemoved(){

        // The preference is written only if a column moved since the last save.
        if(bChange){
            setPreferences(VxVmCommon.resource.getText( "SubdiskColumns"), vColumns, vColumnsNo);
            bChange = false;
        }

    }

    private void setPreferences(String prefName, Vector vc, Vector vcNo){
	    String param = "";
		int i;

		boolean addComma = false;
		for( i = 0; i < vc.size(); i++ ) {

            if(addComma == true)
                param = param + ",";

	    	// For example, vColumns [A, B] and vColumnsNo [C] give "A=true,B=true,C=false".
	    	param = param+(String)vc.elementAt(i)+"=true";
            addComma = true;

		}
        for(i = 0 ; i < vcNo.size() ; i++){
            if(addComma == true)
                param = param+",";
            param = param+(String)vcNo.elementAt(i)+"=false";
            addComma = true;
        }

        vrts.vxvm.ce.VxVmCommon.vup.put( prefName, param);

    }

    protected void onColumnMoved(javax.swing.event.TableColumnModelEvent e){
             //if for some reason vup is null initialize it

        if(vrts.vxvm.ce.VxVmCommon.vup == null)
            vrts.vxvm.ce.VxVmCommon.vup = vrts.common.preferences.VPreferences.getUserPreferences(vrts.vxvm.ce.VxVmCommon.appname);

        int fromIndex = e.getFromIndex();
        int toIndex = e.getToIndex();


        // Swing reports a drag as moves between neighbouring indices, so swapping the two entries
        // keeps vColumns in display order.
        if(fromIndex!=toIndex) {

            String oldFromValue = (String )vColumns.elementAt(fromIndex);
            String oldToValue = (String )vColumns.elementAt(toIndex);

            vColumns.setElementAt(oldFromValue, toIndex);
            vColumns.setElementAt(oldToValue, fromIndex);
            bChange = true;
        }
    }

	/**
	* A hook to notify the view that the current root object and therefore, the root of the tree has changed
	*/
	protected void applyClientExtensionCustomization(IData root)
	{
		// This uses the first subdisk row instead of the given root, and does nothing until rows
		// exist.
		if(object != null)
		super.applyClientExtensionCustomization(object);
	}
	/**
	* controls whether to enable the firing of object doubleclicked event for the right-clicked object.
	* We need to disallow it for the sub-disk table.
	*/
	protected void fireObjectDoubleClickedEvent(int row)
	{
		// Double-click firing is left empty on purpose, so subdisk rows never open a detail view.
		Bug.log( "Consuming double click event firing for this view" );
	}

	public void objectDoubleClicked( OBGUIViewEvent ev )
	{
		Bug.log( "****** In objectDoubleClicked" );
	}
    public String getID( )
	{
		return( "VxVmSubdiskView" );
	}

    public void preferenceAdded( PreferenceEvent ev ){ }

    public void preferenceRemoved( PreferenceEvent ev ){ }

    public Vector getColumns() {
        return vColumns;
    }

    public void preferenceChanged( PreferenceEvent ev )
	{

		//refresh the screen -> after set preference is made
		refresh();

	}
}
