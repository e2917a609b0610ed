/*
 * Runs on its own thread, asking the DatabaseManager to enable host discovery and logging any
 * exception.
 */
package vrts.vvr.ce.util;

import vrts.ob.ci.dom.DatabaseManager;
import vrts.util.Bug;

public class HostDiscovery extends Thread implements Runnable{

	public void run(){
	try {
		DatabaseManager.getInstance().enableHostDiscovery(100, true);
		}
		catch(Exception e){
		Bug.log("Exception in HostDiscovery"+e.toString());
		}
	}
}
