package vrts.ob.ci.dom;

import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.utils.Host;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's connection manager. The stand-in
 * server's hosts are sample-data sets: mapSampleData names the data set of
 * a host, and each getContainer loads a fresh container from it. A host
 * with no data set cannot be reached.
 */
public class DatabaseManager {

    private static DatabaseManager instance = new DatabaseManager();
    private static Hashtable datasets = new Hashtable();

    private Vector containers = new Vector();

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Part of the stand-in: host (as passed to getContainer) is served
     * from stubs' sampledata/&lt;dataset&gt;/ (e.g. "windows", "unix").
     */
    public static void mapSampleData(String host, String dataset) {
        datasets.put(host, dataset);
    }

    /** Connects to the host; the listener and the credentials are not checked. */
    public IContainer getContainer(String host, Object listener, Object auth) throws XError {
        String dataset = (host == null) ? null : (String)datasets.get(host);
        if (dataset == null)
            throw new XError("Unable to connect to host " + host);
        SampleContainer container = SampleData.load(host, dataset);
        containers.addElement(container);
        return container;
    }

    /** The connected hosts, one Host each. */
    public Vector enumHosts(long flags) {
        Vector hosts = new Vector();
        Vector names = new Vector();
        for (int i = 0; i < containers.size(); i++) {
            String name = ((IContainer)containers.elementAt(i)).getServerName();
            if (!names.contains(name)) {
                names.addElement(name);
                hosts.addElement(new Host(name));
            }
        }
        return hosts;
    }

    /** The stand-in server has no hosts to discover. */
    public void enableHostDiscovery(int interval, boolean enable) {
    }

    void disconnected(IContainer container) {
        containers.removeElement(container);
    }
}
