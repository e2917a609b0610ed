/*
 * Holds a server's name, container, replication-network data object and root-node flag in public
 * fields; the constructor copies the name into a new String.
 */
package vrts.vvr.ce;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;

class VVRServer
{
  public String serverName;
  public IContainer container;
  public IData repNetIData;
  public boolean rootNodeFlag;

  public VVRServer (String sname, IContainer cont, IData repnet, boolean rootflag)
  {
    serverName = new String (sname);
    container = cont;
    repNetIData = repnet;
    rootNodeFlag = rootflag;
  }
}
