package vrts.vvr.utils;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.util.Bug;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;

/**
 * Maintains a 
 * 1) vector of RDSServerContainer structs
 * 2) ID of the RDS in the server
 * 3) name of the server holding it
 * 4) the container it lives in.
 */

public class RDSServerContainerVector {

    /**
     * Shared registry of RDSServerContainer entries, kept in insertion order. addInfo does not
     * check for duplicates, so an RDS ID can appear more than once; the ID lookups act on the
     * first match only.
     */
    public static Vector repNetInfo = new Vector();

    /**
     *Finds a container from repNetInfo for a
     *given server. Thee container is checked
     *at the upper level if it is not null
     */
    public static IContainer getContainer(String serverName){
	// Returns the container of the first entry whose server name matches, ignoring case. Returns
	// null when nothing matches.
	for (int i=0; i<repNetInfo.size();i++){
	    RDSServerContainer var = (RDSServerContainer) repNetInfo.elementAt(i);
	    
	    if (serverName.equalsIgnoreCase(var.serverName))
		return var.container;
	}
	return null;
    }


    
    /**
     * searches repNetInfo and returns a vector of 
     * rds objects for a given servername.
     * @param server	
     * @return a vector of all RDS object corresponding to a certain server
     */
    public static Vector getRDS(String server){

	Vector retval = new Vector();
	
	RDSServerContainer temp = null;
	Vector requiredRDS = new Vector();
	VxObjID id = null;
	int i=0;
	
	for (i=0; i<repNetInfo.size();i++){
	    temp = (RDSServerContainer) repNetInfo.elementAt(i);
	    // Server names match ignoring case, so "HostA" and "hosta" select the same entries.
	    if ((temp.serverName).equalsIgnoreCase(server)){
		id = temp.rdsID;
		requiredRDS.add(id);
	    }
	}
	    
	// With no matching IDs the container is never asked, and an empty vector is returned.
	if (requiredRDS.size() > 0){
	    try{
		// go to the container
		IContainer cont = getContainer(server);
		// If getObjects throws an XError, the empty vector from above is returned.
		retval = cont.getObjects(requiredRDS);
	    }
	    catch (XError xerr){
	    }
	}

	return retval;
    }


    /**
     * searches repNetInfo and returns a vector of 
     * the rds objects for a given container.  
     * @param cont	The container for which the RDS are required
     * @return a vector of all RDS object in a certain container
     */
    public static Vector getRDS(IContainer cont){

	Vector retval = new Vector();
	RDSServerContainer temp = null;
	Vector requiredRDS = new Vector();
	VxObjID id = null;
	int i=0;
	for (i=0; i<repNetInfo.size();i++){
	    temp = (RDSServerContainer) repNetInfo.elementAt(i);
	    // Entries match through the container's equals. Each stored container must be non-null.
	    if (((temp.container).equals(cont))){
		id = temp.rdsID;
		requiredRDS.add(id);
	    }
	}
	
	if (requiredRDS.size() > 0){
	    try{
		retval = cont.getObjects(requiredRDS);
	    }catch (XError xerr){
		// On XError this is logged, and an empty vector is returned.
		Bug.test("Cudn't find IData");
	    }
	}

	return retval;
    }
    
    /**
     * Inserts a new rds, container pair into the vector
     * repNetInfo.
     */
    public static boolean addInfo(IData rdsData, String server, IContainer cont, ISISTreeNode node){
	// Always returns true. The entry is appended after any existing entry with the same ID.
	RDSServerContainer var = new RDSServerContainer(rdsData.getId(), server, cont, node);
	repNetInfo.add(var);
	return true;
    }
    
  
    /**
     * counts the RDS in repNetInfo whose primary RVG matches
     * the primary RVG of the given RDS. If the given RDS has no
     * primary, its single secondary is matched against RDS that
     * also have no primary and a single secondary.
     * @param rvgObj	
     * @return - int the number of matching RDS, 0 if none
     */
    public static int findRDS(IData rvgObj){

	int retval = 0;

	// current primary volume
	CERDSObject rds = new CERDSObject(rvgObj);
	String currentPrimaryDG = null;
	String currentPrimaryName = null;
	String currentPrimaryHost = null;
	IData tempPrimary = rds.getPrimary();	
	RDSServerContainer temp = null;
	if (tempPrimary != null){

	    CERVGObject primaryRVG = new CERVGObject(tempPrimary);

	    Bug.log("YYYYYYY in rdsserver..  Current Primary is not null "
	            + primaryRVG.getName() + " "
	            + primaryRVG.getDG() + " " + primaryRVG.getHost());
	    
	    // primary not null
	    currentPrimaryHost = primaryRVG.getHost();
	    currentPrimaryDG = primaryRVG.getDG();
	    currentPrimaryName = primaryRVG.getName();

	    // for each of the replications in repNetInfo
	    for (int i=0; i<repNetInfo.size(); i++){
		temp = (RDSServerContainer) repNetInfo.elementAt(i);
		IData rdsObj = null;
		try{
		    rdsObj = (temp.container).getObject(temp.rdsID);
		}
		catch(XError x){
		    Bug.log(" Exception while finding rds");
		    // An XError on any entry ends the scan, and the count reached so far is returned.
		    return retval;
		}
		tempPrimary = new CERDSObject(rdsObj).getPrimary();
		if (tempPrimary != null){

		    CERVGObject otherRVG = new CERVGObject(tempPrimary);
		    Bug.log("YYYY in rdsserver..  Primary is not null "
	            + otherRVG.getName() + " "
	            + otherRVG.getDG() + " " + otherRVG.getHost());

		    String pDG1 = otherRVG.getDG();
		    String pN1 = otherRVG.getName();
		    String pH1 = otherRVG.getHost();
		    
		    // A match needs the disk group, name and host all equal, ignoring case. For example,
		    // two registered RDS with primary dg1/rvg1/hostA, queried with primary DG1/RVG1/HOSTA,
		    // give 2. If the given RDS is itself registered, it matches itself.
		    if (currentPrimaryDG.equalsIgnoreCase(pDG1) &&
			currentPrimaryName.equalsIgnoreCase(pN1) &&
			currentPrimaryHost.equalsIgnoreCase(pH1)){
			retval++;
			Bug.log("YYYYYYY Mil gaya " + retval);
		    }
		}    
	    }
	    return retval;
	}

	Bug.log("YYYYYYY in rdsserver..  Current Primary is null ");
	// primary null
	Vector rvgObjs = new Vector(); 
	int secs = rds.getSecondaries(rvgObjs);
	// Only an RDS with exactly one secondary is compared. Zero or several secondaries give 0.
	if (secs != 1){
	    return retval; // retval = 0
	}
	CERVGObject vollup = new CERVGObject((IData)rvgObjs.elementAt(0));
	currentPrimaryHost = vollup.getHost();
	currentPrimaryDG = vollup.getDG();
	currentPrimaryName = vollup.getName();

	// for each of the replications in repNetInfo
	for (int i=0; i<repNetInfo.size(); i++){
	    temp = (RDSServerContainer) repNetInfo.elementAt(i);
	    IData rdsObj = null;
	    try{
		rdsObj = (temp.container).getObject(temp.rdsID);
	    }
	    catch(XError x){
		// An XError ends the scan here too, and the count so far is returned.
		break;
	    }
	    CERDSObject rds2 = new CERDSObject(rdsObj);
	    // Registered RDS that have a primary are never counted in this branch.
	    if (rds2.getPrimary() == null){
		Vector secObjs = new Vector();
		if (rds2.getSecondaries(secObjs) == 1){
		    CERVGObject secRVG = new CERVGObject((IData)secObjs.elementAt(0));
		    String pDG1 = secRVG.getDG();
		    String pN1 = secRVG.getName();
		    String pH1 = secRVG.getHost();

		    if (currentPrimaryDG.equalsIgnoreCase(pDG1) &&
			currentPrimaryName.equalsIgnoreCase(pN1) &&
			currentPrimaryHost.equalsIgnoreCase(pH1)){
			retval++;
			Bug.log("YYYYYYY Mil gaya " + retval);
		    }
		}
	    }
	}
	return retval;
    }

    		

    /**
     * returns a vector of all RDS
     * @return A Vector of RDS IData
     */
    public static Vector getRDS(){

	Vector retval = new Vector();
	RDSServerContainer temp = null;
	int i=0;

	for (i=0; i<repNetInfo.size();i++){
                    
	    temp = (RDSServerContainer) repNetInfo.elementAt(i);
	    IContainer cont = temp.container;
	    VxObjID id = temp.rdsID;
	    // go to the container
	    IData rdsObj = null;
	    try{
		rdsObj = cont.getObject(id);
		retval.add(rdsObj);
	    }catch (XError xerr){
		// An XError stops collection, so the result holds only the RDS of entries before the
		// failing one.
		break;
	    }
	}

	return retval;
    }

    /**
     * returns a vector of all IContainers in repNetInfo
     * @return A Vector of IContainers
     */
    public static Vector getContainers(){
	Vector retval = new Vector();
	RDSServerContainer rdscont = null;
	IContainer psCont = null;
	for (int i=0; i<repNetInfo.size(); i++){
	    rdscont = (RDSServerContainer) repNetInfo.elementAt(i);
	    psCont = rdscont.container;
	    // Containers are compared with equals. Each one is kept once, in order of first
	    // appearance.
	    if (retval.size() == 0){
		retval.add(psCont);
		continue;
	    }
	    else {
		if (!retval.contains(psCont)){
		    retval.add(psCont);
		}
	    }
	}
	return retval;
    }
	
    /**
     * deletes all the info related to a given rep
     * @param server server for which the info is to be deleted.
     */
    public static void deleteServer(String server){
	RDSServerContainer rdscont = null;
	for (int i=0;i<repNetInfo.size();i++){
	    rdscont = (RDSServerContainer) repNetInfo.elementAt(i);
	    // Every entry for the server is removed, matching names ignoring case.
	    if ( (rdscont.serverName).equalsIgnoreCase(server) ){
		repNetInfo.removeElementAt(i);
		// stay on this index, the next entry has moved into it
		i--;
	    }
	}
    }


    /**
     * deletes the info related to a given RDS
     * @param ID ID of the RDS whose info is to be deleted.
     */
    public static void deleteRDS(VxObjID ID){
	RDSServerContainer rdscont = null;
	for (int i=0;i<repNetInfo.size();i++){
	    rdscont = (RDSServerContainer) repNetInfo.elementAt(i);
	    if (rdscont.rdsID.equals(ID)){
		repNetInfo.removeElementAt(i);
		// Only the first entry with this ID is removed. Any duplicates stay.
		return;
	    }
	}
    }

    /**
     * takes an VxObjID and returns the node that
     * it corresponds to
     * @param The VxObjID for which the ISISTreeNode is required
     * @return The ISISTreeNode referenced by the vxobjID
     */
    public static ISISTreeNode getNode(VxObjID ID){
	RDSServerContainer rdscont = null;
	for (int i=0;i<repNetInfo.size();i++){
	    rdscont = (RDSServerContainer) repNetInfo.elementAt(i);
	    // Returns null both when no entry matches and when the matching entry has no node.
	    if (rdscont.rdsID.equals(ID))
		return rdscont.rdsNode;
	}
	return null;
    }


    /**
     * takes a String and returns the nodes that
     * it corresponds to
     * @param The name of the server for which the ISISTreeNode is required
     * @return The ISISTreeNode(s) referenced by the String
     */
    public static Vector getNode(String server){
	Vector retval = new Vector();
	RDSServerContainer rdscont = null;

	for (int i=0;i<repNetInfo.size();i++){
	    rdscont = (RDSServerContainer) repNetInfo.elementAt(i);
	    // Entries with a null node are skipped, so the result can be shorter than the number of
	    // RDS for the server.
	    if ((rdscont.serverName).equalsIgnoreCase(server))
		if (rdscont.rdsNode != null)
		    retval.add(rdscont.rdsNode);
	}
	return retval;
    }
    

    /**
     * modifies a node in the repNetInfo vector. mainly used to
     * modify the ISISTreeNode
     */
    public static void modifyRDSNode(IData rds, ISISTreeNode temprdsNode){
	RDSServerContainer rdsserv = null;
	for (int i=0; i<repNetInfo.size(); i++){
	    rdsserv = (RDSServerContainer) repNetInfo.elementAt(i);
	    if (rdsserv.rdsID.equals(rds.getId())){
		// The entry is removed and re-added, so it moves to the end of repNetInfo. Its server and
		// container are kept, and its ID is taken again from rds. If nothing matches, nothing
		// changes.
		repNetInfo.removeElementAt(i);
		addInfo(rds, rdsserv.serverName, rdsserv.container, temprdsNode);
		break;
	    }
	}
	return;
    }
}
