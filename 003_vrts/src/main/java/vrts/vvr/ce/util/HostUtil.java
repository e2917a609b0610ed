/*
 * Checks whether two host names reach the same machine and whether the console is connected to a
 * given host. compareHosts returns false for a case-insensitive name match, for any lookup
 * failure, or when the hosts share any resolved address, and true otherwise. getConnectedHosts
 * reads server names from the current skin's active connections. isHostConnected tests each of
 * those names against a given host through compareHosts.
 */
package vrts.vvr.ce.util;

import java.net.InetAddress;
import java.util.Vector;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISConnectionHandler;
import vrts.ob.gui.isis.ISISSkin;
import vrts.util.Bug;

public class HostUtil {

    /**
     * Compares two hosts, returns false if they are the same (or cannot be
     * resolved), else returns true.
     */
    public static boolean compareHosts(String host1, String host2){

      // A null host1 throws here, and equal names skip address lookup entirely.
      if (host1.equalsIgnoreCase(host2))
          return false;

      InetAddress iNetAddr1[] = null;
      InetAddress iNetAddr2[] = null;

        Bug.log("?????Host1 " +host1);
        Bug.log("?????Host2 " +host2);
        // Both lookups share one try block, so if host2 fails after host1 succeeds, iNetAddr2
        // stays null and the method returns false.
        try{
            iNetAddr1 = java.net.InetAddress.getAllByName(host1);
            iNetAddr2 = java.net.InetAddress.getAllByName(host2);
        }catch(Exception ue){
        }

        Bug.log("?????iNetAddr1[]"+iNetAddr1);
        Bug.log("?????iNetAddr2[]"+iNetAddr2);
        if((iNetAddr1 == null) || (iNetAddr2 == null )){
            return false;
        }else{
            // Every address pair is checked, and a single shared address is enough to treat the
            // hosts as the same.
            for(int i=0;i<iNetAddr1.length;++i){
                String addr1 = iNetAddr1[i].getHostAddress();
                Bug.log("?????iNetAddr1[i].getHostAddress()"+addr1);
                for(int j=0;j<iNetAddr2.length;++j){
                    String addr2 = iNetAddr2[j].getHostAddress();
                    Bug.log("?????iNetAddr2[j].getHostAddress()"+addr2);
                    if(addr1.equals(addr2)){
                        return false;
                    }
                }
            }
            return true;
        }
    }
     /**
     * Gets the servers to which the console is connected to
     */
    public static Vector getConnectedHosts(){
        Vector hostlist = new Vector();
        // Assumes the current skin is an ISISSkin and every connection is an
        // ISISConnectionHandler, otherwise the casts throw.
        ISISSkin isissk = (ISISSkin)Environment.getCurrentSkinObject();
        Vector hosts=isissk.getActiveConnections();
        for(int i=0; i<hosts.size(); i++){
            ISISConnectionHandler isiscon = null;
            isiscon = (ISISConnectionHandler)hosts.elementAt(i);
            hostlist.add(isiscon.getServerName());
        }
        return hostlist;
    }

     /**
     * returns whether a host is connected or not
     */
    public static boolean isHostConnected(String primhost){
        Vector conHosts=getConnectedHosts();
        boolean bRet=false;
        for(int i=0;i<conHosts.size();i++){
            // compareHosts returns false on a match, so the first match returns true, and an empty
            // connection list gives false.
            bRet=compareHosts(conHosts.elementAt(i).toString(),primhost);
            if(bRet==false)
                return true;
        }
       return false;
     }
}
