package vrts.vxvm.ce.gui.search;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IIcon;

/**
 * This handler returns fixed values and does not read the IData it is given.
 */
public class SearchCommon implements ICommon {

    /**
     * There is no icon or name for search objects; both methods return null.
     */
    public IIcon getIconHandler(IData iData) {
	return (null);
    }

    public String getName(IData iData) {
	return (null);
    }

    public String getToolTip(IData iData) {
	return ("This is for searching/report");
    }
    
    public String getDescription(IData iData) {
	return ("Doing search from the server");
    }
    
    /** Convenience method to get a IData's object name.
     **
     ** @param iData The IData whose object name is requested.
     ** @return Always "Search".
     **/
    static String getObjectName(IData iData) {
	return "Search";
    }

    /** Convenience method to find out if a GUID interface is present.
     ** @param	iData   The IData to search in for GUID handler.
     ** @param	guidName   The name of the GUID interface that is being searched.
     ** @return	always false.
     **/
    static boolean hasInterface(IData iData, String guidName) {
	// This returns false for every IData and interface name.
	return false;
    }

    /** Convenience method to get a GUID object from a given IData. 
     ** @param	iData	   The IData to query.
     ** @param	guidName   The name of the GUID interface to query for.
     ** @return	a GUID object otherwise null if not present.
     **/
    static GUID getGUIDObject(IData iData, String guidName) {

	// This scans the interfaces in order and returns the first whose toString() equals guidName,
	// or null when none matches. Every element is cast to GUID.
	Vector queryInterfaceVector = iData.queryInterfaces();

	for (int i = 0; i < queryInterfaceVector.size(); i++) {
	    GUID guidObject = (GUID)queryInterfaceVector.elementAt(i);
	    if (guidObject.toString().equals(guidName)) {
		return (guidObject);
	    }
	}
	return (null);
    }

}
