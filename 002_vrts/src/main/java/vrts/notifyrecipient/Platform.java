package vrts.notifyrecipient;

import vrts.notifyhelper.NotificationParams;

/**
 *  A management platform that receives notifications as SNMP traps.
 *
 */
public class Platform
extends Method
{
    private final static String tagPLATFORM = "PLATFORM";

    public void method(NotificationParams h) { setMethod(h); }

    public String DOMElementTag() { return tagPLATFORM; }
}
