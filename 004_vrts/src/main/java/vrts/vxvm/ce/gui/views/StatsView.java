package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.isis.ISISTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;

/**
* StatsView is a class which is used for the Performance Views for the StorageAgent GUI.
*/
public class StatsView extends ISISTableView implements IView
{

	IData object;

	/**
	* gets the title to be displayed for the particular tab
	*/
	public String getTitle()
	{
 		Bug.log(getID(), "Getting the Title of the tabpane to display");
		return VxVmCommon.resource.getText("Tab_STATISTICS");
	}

	/**
	 *get the icon
	 */
	public Image getIcon()
	{
		Bug.log(getID(), "Getting the Icon to display");
		return VxVmImages.HOST.getImage();
	}

	/**
	* used to construct rows for the TableView for the Performance View for the StorageAgent GUI.
	*/
	protected Vector makeRowVector(IData data)
	{
		Bug.log(getID(), "makeRowVector() is called ...");
		Bug.test("makeRowVector() is called ...");
		// Diskgroups add nothing. For other types, the selected object goes into IDataVector,
		// which the method returns.
		IData p = data.getParentContainer();
		Vector newData = new Vector();
		Vector IDataVector = new Vector();
		String type = data.getType();
		if ( Bug.DEBUGLOG)	Bug.log(getID(), "Object Type is = "+ type); 

		if (data.isA(Codes.vrts_vxvm_diskgroup)) {
 			Bug.log(getID(), "DiskGroup is selected for Performance View");

 		}
 		else {
			//For disks, vols & plexes, just add the selected object
			newData.clear();
			IDataVector.addElement(data);
 		}

 		if ( Bug.DEBUGTEST)
 			for(int i=0; i< IDataVector.size(); i++) {
 				Bug.test("The IDataVector Object is"+ IDataVector.elementAt(i));
 			}

 		if ( Bug.DEBUGLOG)
 		Bug.log(getID(), "IDataVector is"+ IDataVector);
 		return IDataVector;
 	}

 	/**
 	* A hook to notify the view that the current root object and therefore, the root of the tree has changed
 	*/
	protected void applyClientExtensionCustomization(IData root)
	{
		// The base hook runs only for a non-null root, so a null root leaves the view as it is.
		if(root != null)
		super.applyClientExtensionCustomization(root);
	}

	/**
	* gets an identifier, which is used to construct a unique id. Returns a string.
	* Returns a unique id for menuitem
	*/
	public String getID()
	{
		// This fixed id is the base for the unique ids built from it, such as menu item ids, so
		// changing it changes those ids.
		return "PerformanceView";
	}
}
