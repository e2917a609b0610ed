/*
 * SkinListener keeps one of these per host with replication-network data; rootNodeFlag marks the
 * host whose data backs the shared root node.
 */
package vrts.skin;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;

class VVRServer 
{
    public String serverName;
    public IContainer container;
    public IData repNetIData;
    public boolean rootNodeFlag;

    public VVRServer(String sName, IContainer connectedDB, IData 
		     VVRIData, boolean rootFlag)
    {
	serverName = new String(sName);
	container = connectedDB;
	repNetIData = VVRIData;
	rootNodeFlag = rootFlag;
    }

}
