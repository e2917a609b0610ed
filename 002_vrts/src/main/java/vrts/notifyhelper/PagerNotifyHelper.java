/*
 * Describes one pager recipient and copies it to and from a DOM element tagged PAGER. The
 * recipient has an ID, password, phone number, priority, protocol, maximum message length and
 * retry count. The password is held only in the form returned by Encryption.encryptPassword: the
 * setter stores that form, the getter returns Encryption.decryptPassword of it, and DOMEncode and
 * DOMDecode move the stored form unchanged. Encoding writes this class's attributes before the
 * parent's, and decoding lets the parent read first.
 */
package vrts.notifyhelper;

import org.w3c.dom.Element;

public final class PagerNotifyHelper extends NotificationParamsCB
{
    public String pagerID = "";
    public String number = "";
    public int maxMessage = 240;
    public int retries = 3;
    /**
     * The constructor passes the empty default through password(String), so this field starts in
     * the encrypted form rather than as null.
     */
    private String _password;
    private int _priority = PRIORITY_NORMAL;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_LOW = 3;
    public int priority() {
	return _priority;
    }
    private int _protocol = PROTOCOL_TAP;
    public final int protocol() {
	return _protocol;
    }
    public final PagerNotifyHelper protocol(int val) {
	_protocol = val;
	return this;
    }
    public static final int PROTOCOL_TAP = 101;

    public final static String tagPAGER = "PAGER";
    private final static String attrPAGERID = "PAGERID";
    private final static String attrPASSWORD = "PASSWORD";
    private final static String attrNUMBER = "NUMBER";
    private final static String attrPRIORITY = "PRIORITY";
    private final static String valLOW = "LOW";
    private final static String valNORMAL = "NORMAL";
    private final static String valHIGH = "HIGH";
    private final static String attrPROTOCOL = "PROTOCOL";
    private final static String valTAP = "TAP";
    private final static String attrMAXMESSAGELENGTH = "MAXMESSAGELENGTH";
    private final static String attrMAXRETRIES = "MAXRETRIES";

    public PagerNotifyHelper() {
	password("");
    }
    public final PagerNotifyHelper password(String val) {
	_password = Encryption.encryptPassword(val);
	return this;
    }
    public final String password() {
	return Encryption.decryptPassword(_password);
    }
    public final PagerNotifyHelper priority(int val) {
	_priority = val;
	return this;
    }

    public void DOMEncode(Element pagerElem)
    {
	pagerElem.setAttribute(attrPAGERID, pagerID);
	pagerElem.setAttribute(attrPASSWORD, _password);
	pagerElem.setAttribute(attrNUMBER, number);
	// Only the three priority codes write a PRIORITY attribute; any other value leaves it off, and
	// DOMDecode then reads that as NORMAL.
	switch (_priority) {
	case PRIORITY_NORMAL:
	    pagerElem.setAttribute(attrPRIORITY, valNORMAL);
	    break;
	case PRIORITY_HIGH:
	    pagerElem.setAttribute(attrPRIORITY, valHIGH);
	    break;
	case PRIORITY_LOW:
	    pagerElem.setAttribute(attrPRIORITY, valLOW);
	    break;
	}
	// Only PROTOCOL_TAP (101) writes PROTOCOL="TAP"; any other code writes no protocol attribute.
	switch (_protocol) {
	case PROTOCOL_TAP:
	    pagerElem.setAttribute(attrPROTOCOL, valTAP);
	    break;
	}
	pagerElem.setAttribute(attrMAXMESSAGELENGTH, Integer.toString(maxMessage));
	pagerElem.setAttribute(attrMAXRETRIES, Integer.toString(retries));

	super.DOMEncode(pagerElem);
    }

    public void DOMDecode(Element pagerElem)
    {
	super.DOMDecode(pagerElem);

	pagerID = pagerElem.getAttribute(attrPAGERID);
	// The stored, already encrypted text is copied back unchanged, and callers get plain text only
	// through password().
	_password = pagerElem.getAttribute(attrPASSWORD);
	number = pagerElem.getAttribute(attrNUMBER);
	String param = pagerElem.getAttribute(attrPRIORITY);
	// Any value other than HIGH or LOW, including an absent attribute, becomes PRIORITY_NORMAL.
	if (param.equals(valHIGH)) {
	    _priority = PRIORITY_HIGH;
	} else if (param.equals(valLOW)) {
	    _priority = PRIORITY_LOW;
	} else {
	    _priority = PRIORITY_NORMAL;
	}

	// the protocol attribute is not read; TAP is always assumed
	_protocol = PROTOCOL_TAP;

	// Both counts must be present as decimal integers; otherwise parseInt throws
	// NumberFormatException after the fields above have already been replaced.
	maxMessage = Integer.parseInt(pagerElem.getAttribute(attrMAXMESSAGELENGTH));
	retries = Integer.parseInt(pagerElem.getAttribute(attrMAXRETRIES));
    }

    public String DOMElementTag()
    {
	return tagPAGER;
    }
}
