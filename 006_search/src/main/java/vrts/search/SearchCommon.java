package vrts.search;

import java.util.Locale;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.connection.IConnectionInfo;
import vrts.ob.gui.isis.ISISUtility;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.resource.VLocalizedResource;
import vrts.util.system.ISISSystem;

/**
 * What the search windows share: their resources and icons, the object types a host extension
 * registered (addType), and the objects of the last search, which SearchTableView.refresh()
 * takes over.
 */
public class SearchCommon {
    public static VLocalizedResource resource = new VLocalizedResource(Locale.getDefault(),
	"SearchResourceBundle", SearchCommon.class.getClassLoader());
    public static SearchImages images = new SearchImages();
    public static Vector results = new Vector();

    private static Vector types = new Vector();
    private static ISISSystem system;

    public static Vector getTypes() {
	return types;
    }

    public static void addType(SearchType type) {
	types.addElement(type);
    }

    /**
     * The system object (VRTS_SystemGroup) of the object's host, which answers the queries; the
     * object itself where the host has none.
     */
    public static IData getSystemObject(IData object) {
	try {
	    system = new ISISSystem(object);
	    return system.getIData();
	} catch (InvalidTypeException e) {
	    Bug.log(e);
	    system = null;
	    return object;
	}
    }

    /**
     * True when the last system object found runs a known platform and a type can be searched.
     */
    public static boolean canSearch() {
	return system != null && system.getServerVersion() != ISISSystem.UNKNOWN
	    && types.size() > 0;
    }

    public static String getLocalizedDialogTitle(String msgKey, IData data) {
	String hostname = "";
	if (data != null) {
	    IConnectionInfo conn = ISISUtility.getConnectionData(data.getParentContainer());
	    if (conn != null)
		hostname = conn.getServerName();
	}
	return new StringBuffer().append(hostname).append(" - ")
	    .append(resource.getText(msgKey)).toString();
    }
}
