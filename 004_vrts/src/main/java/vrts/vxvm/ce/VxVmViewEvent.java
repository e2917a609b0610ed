package vrts.vxvm.ce;

import vrts.ob.gui.core.event.VIPViewListener;

/**
 * The volume manager's view listener, which VxVmEntryPoint registers with the console's event
 * infrastructure on init and removes on shutdown.
 */
public class VxVmViewEvent implements VIPViewListener {

    public VxVmViewEvent() {
    }
}
