package vrts.notifyhelper;

import org.w3c.dom.Element;

/**
 * An SNMP trap notification: the host and port the trap is sent to.
 */
public final class TrapNotifyHelper extends NotificationParamsCB
{
    public String host = "";

    /**
     * 162 is the standard SNMP trap port.
     */
    public int port = 162;

    public void DOMEncode(Element trapElem)
    {
        trapElem.setAttribute(attrHOST, host);
        trapElem.setAttribute(attrPORT, Integer.toString(port));
        super.DOMEncode(trapElem);
    }

    /**
     * A missing PORT decodes as 162.
     */
    public void DOMDecode(Element trapElem)
    {
        super.DOMDecode(trapElem);
        host = trapElem.getAttribute(attrHOST);
        String param = trapElem.getAttribute(attrPORT);
        port = (param.length() == 0) ? 162 : Integer.parseInt(param);
    }

    public String DOMElementTag()
    {
        return tagTRAP;
    }

    public final static String tagTRAP = "TRAP";
    private final static String attrHOST = "HOST";
    private final static String attrPORT = "PORT";
}
