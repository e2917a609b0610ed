package vrts.vvr.utils;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.isis.ISISTreeNode;

/**
 * 
 * Internal struct containing 
 * 1) ID of the RDS in the server
 * 2) name of the server holding it
 * 3) the container it lives in.
 * Not public
 */
 class RDSServerContainer {

    public VxObjID rdsID;

    public String serverName;
	
    public IContainer container;

    /**
     * Holds a reference to the ISISTreeNode that	
     * this RDS corresponds to.
     */
    public ISISTreeNode rdsNode;

    RDSServerContainer(VxObjID id, String serverName, IContainer container, 	ISISTreeNode rdsNode){
	this.rdsID = id;
	// A null server name throws a NullPointerException here, so every stored entry has a non-null
	// serverName, which the server-name lookups rely on.
	this.serverName = serverName.toString();
	this.container = container;
	this.rdsNode = rdsNode;
    }
}
