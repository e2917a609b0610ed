package vrts.vxvm.util;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Vector;

import vrts.ob.ci.dom.DatabaseManager;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Connects localhost to the Windows sample data and loads the bundles the way the entry point
 * does, once per test run.
 */
public class VxVmTestSupport {
    public static IContainer container;

    public static synchronized IContainer connect() throws Exception {
        if (container != null)
            return container;
        System.setProperty("vrts.showResourceErrors", "false");
        DatabaseManager.mapSampleData("localhost", "windows");
        container = DatabaseManager.getInstance().getContainer("localhost", null, null);
        VxVmCommon.resource = new VLocalizedResource(Locale.ENGLISH, "VmResourceBundle",
            VxVmCommon.class.getClassLoader());
        VxVmLibCommon.resource = new VLocalizedResource(Locale.ENGLISH, "VmLibResourceBundle",
            VxVmLibCommon.class.getClassLoader());
        // The OS type is cached for the whole JVM; another part's test may have read another host.
        Field os = VxVmLibCommon.class.getDeclaredField("OSType");
        os.setAccessible(true);
        os.setInt(null, -1);
        VxVmLibCommon.system = null;
        return container;
    }

    public static IData object(String id) throws Exception {
        return connect().getObject(new VxObjID(id));
    }

    public static Vector vector(Object o) {
        Vector v = new Vector();
        v.add(o);
        return v;
    }

    public static Vector names(Vector objects) {
        Vector v = new Vector();
        for (int i = 0; i < objects.size(); i++)
            v.add(((vrts.util.objects.VISISObject) objects.elementAt(i)).getName());
        return v;
    }
}
