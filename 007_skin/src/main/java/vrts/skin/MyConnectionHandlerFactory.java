package vrts.skin;

import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.ob.gui.core.skin.ISkin;
import vrts.ob.gui.isis.ISISConnectionHandlerFactory;
import vrts.ob.gui.isis.ISISSkin;

class MyConnectionHandlerFactory extends ISISConnectionHandlerFactory {
    public MyConnectionHandlerFactory (ISkin skin) {
        // The skin must be an ISISSkin, or this cast throws ClassCastException.
        super ((ISISSkin)skin);
    }
    /**
       Override to return our own subclass of ConnectionHandler. 

       @param host,port,username,password passed on to the ConnectionHandler for connections.
     */
    public IConnectionHandler getNewConnectionHandler (String host,
                int port, String username, String password){
    // Every connection gets this subclass, so its error mapping and fallback apply.
    return new MyConnectionHandler (host, port, username, password);
    }

}
