package vrts.ob.ci.dom;

import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.utils.Host;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's connection manager. The stand-in
 * server's hosts are sample-data sets: mapSampleData names the data set of
 * a host, and getContainer loads a container from it. A host already
 * connected is served by the same container until its last user
 * disconnects. A host with no data set cannot be reached.
 */
public class DatabaseManager {

    private static DatabaseManager instance = new DatabaseManager();
    private static Hashtable datasets = new Hashtable();

    private Vector containers = new Vector();       // one SampleContainer a connected host

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Part of the stand-in: host (as passed to getContainer) is served
     * from stubs' sampledata/&lt;dataset&gt;/ (e.g. "windows", "unix").
     */
    public static void mapSampleData(String host, String dataset) {
        datasets.put(host, dataset);
        // the next connect to the host loads the data afresh
        for (int i = instance.containers.size() - 1; i >= 0; i--) {
            IContainer c = (IContainer)instance.containers.elementAt(i);
            if (host.equals(c.getServerName()))
                instance.containers.removeElementAt(i);
        }
    }

    /** Connects to the host; the listener and the credentials are not checked. */
    public IContainer getContainer(String host, Object listener, Object auth) throws XError {
        String dataset = (host == null) ? null : (String)datasets.get(host);
        if (dataset == null)
            throw new XError("Unable to connect to host " + host);
        for (int i = 0; i < containers.size(); i++) {
            SampleContainer c = (SampleContainer)containers.elementAt(i);
            if (host.equals(c.getServerName())) {
                c.users++;
                return c;
            }
        }
        SampleContainer container = SampleData.load(host, dataset);
        container.users = 1;
        containers.addElement(container);
        return container;
    }

    /** The connected hosts, one Host each. */
    public Vector enumHosts(long flags) {
        Vector hosts = new Vector();
        for (int i = 0; i < containers.size(); i++)
            hosts.addElement(new Host(((IContainer)containers.elementAt(i)).getServerName()));
        return hosts;
    }

    /** The stand-in server has no hosts to discover. */
    public void enableHostDiscovery(int interval, boolean enable) {
    }

    /**
     * The container's last user is gone: the host is no longer connected. Containers of one
     * host are equal, so a container dropped by mapSampleData is told apart by identity.
     */
    void disconnected(SampleContainer container) {
        if (--container.users > 0)
            return;
        for (int i = containers.size() - 1; i >= 0; i--)
            if (containers.elementAt(i) == container)
                containers.removeElementAt(i);
    }
}
