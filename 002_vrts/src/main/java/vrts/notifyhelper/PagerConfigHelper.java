/*
 * Holds the serial-port and dialing settings for sending pages, and copies them to and from the
 * attributes of a DOM element tagged PAGERCONFIG. The four string fields are public. Baud rate,
 * data bits, parity and stop bits sit behind setters that return this, so calls can be chained.
 * DOMEncode writes these attributes before passing the element to the parent's DOMEncode, and
 * DOMDecode lets the parent read first before filling the fields back. Parity and stop bits are
 * held as integer codes but travel as words or numbers in the XML.
 */
package vrts.notifyhelper;

import org.w3c.dom.Element;

public final class PagerConfigHelper extends NotificationParams
{
    public String commPort = "";
    public String modemInitString = "";
    public String callPrefix = "";
    public String dialString = "";
    /**
     * These defaults describe a 1200-baud link with 7 data bits, even parity and one stop bit, and
     * they hold until a setter or DOMDecode replaces them.
     */
    private int _byteSize = 7;
    private int _baudRate = 1200;
    private int _parity = EVENPARITY;
    private int _stopBits = ONESTOPBIT;
    /**
     * Parity codes 0 to 4, which DOMEncode and DOMDecode pair with the attribute values NONE, ODD,
     * EVEN, MARK and SPACE in that order.
     */
    public static final int NOPARITY = 0;
    public static final int ODDPARITY = 1;
    public static final int EVENPARITY = 2;
    public static final int MARKPARITY = 3;
    public static final int SPACEPARITY = 4;
    /**
     * Stop-bit codes, written in XML as "1", "1.5" and "2" respectively, so ONE5STOPBITS means one
     * and a half stop bits.
     */
    public static final int ONESTOPBIT = 0;
    public static final int ONE5STOPBITS = 1;
    public static final int TWOSTOPBITS = 2;

    /**
     * No range check is made: any integer is stored and later written as its decimal text.
     */
    public final PagerConfigHelper baudRate(int i) {
        _baudRate = i;
        return this;
    }

    public final int baudRate() {
        return _baudRate;
    }

    public final PagerConfigHelper byteSize(int i) {
        _byteSize = i;
        return this;
    }

    public final int byteSize() {
        return _byteSize;
    }

    public final PagerConfigHelper parity(int i) {
        _parity = i;
        return this;
    }

    public final int parity() {
        return _parity;
    }

    public final PagerConfigHelper stopBits(int i) {
        _stopBits = i;
        return this;
    }

    public final int stopBits() {
        return _stopBits;
    }

    public final static String tagPAGERCONFIG = "PAGERCONFIG";

    private final static String attrCALLPREFIX = "CALLPREFIX";
    
    private final static String attrINITIALIZATION = "INITIALIZATION";
    
    private final static String attrDIALSTRING = "DIALSTRING";
    
    private final static String attrCOMMPORT = "COMMPORT";
    
    private final static String attrBAUDRATE = "BAUDRATE";

    private final static String attrBYTESIZE = "BYTESIZE";
    
    private final static String attrPARITY = "PARITY";

    private final static String valNONE = "NONE";

    private final static String valODD = "ODD";

    private final static String valEVEN = "EVEN";

    private final static String valMARK = "MARK";

    private final static String valSPACE = "SPACE";

    private final static String attrSTOPBITS = "STOPBITS";

    private final static String valONESTOPBIT = "1";

    private final static String valONE5STOPBITS = "1.5";

    private final static String valTWOSTOPBITS = "2";
                    
    public void DOMEncode(Element pagerElem)
    {
	pagerElem.setAttribute(attrCALLPREFIX, callPrefix);
	pagerElem.setAttribute(attrINITIALIZATION, modemInitString);
	pagerElem.setAttribute(attrDIALSTRING, dialString);
	pagerElem.setAttribute(attrCOMMPORT, commPort);
	// Numbers are written as decimal text, so a baud rate of 1200 becomes BAUDRATE="1200", which
	// DOMDecode turns back into a number with Integer.parseInt.
	pagerElem.setAttribute(attrBAUDRATE, new Integer(_baudRate).toString());
	pagerElem.setAttribute(attrBYTESIZE, new Integer(_byteSize).toString());
	
	String parityStr = null;

	// Each parity code maps to its word; for example, EVENPARITY (2) is written as PARITY="EVEN".
	switch (_parity) {
	case NOPARITY:
	    parityStr = valNONE;
	    break;
	case ODDPARITY:
	    parityStr = valODD;
	    break;
	case EVENPARITY:
	    parityStr = valEVEN;
	    break;
	case MARKPARITY:
	    parityStr = valMARK;
	    break;
	case SPACEPARITY:
	    parityStr = valSPACE;
	    break;
	}
	pagerElem.setAttribute(attrPARITY, parityStr);
	
	String stopStr = null;

	switch (_stopBits) {
	case ONESTOPBIT:
	    stopStr = valONESTOPBIT;
	    break;
	case ONE5STOPBITS:
	    stopStr = valONE5STOPBITS;
	    break;
	case TWOSTOPBITS:
	    stopStr = valTWOSTOPBITS;
	    break;
	}
	pagerElem.setAttribute(attrSTOPBITS, stopStr);

	// The parent's attributes are added after this class's own attributes on the same element.
	super.DOMEncode(pagerElem);
    }

    public void DOMDecode(Element pagerElem)
    {
	// The parent reads its attributes first, and then the pager fields are overwritten from the
	// element.
	super.DOMDecode(pagerElem);

	callPrefix = pagerElem.getAttribute(attrCALLPREFIX);
	modemInitString = pagerElem.getAttribute(attrINITIALIZATION);
	dialString = pagerElem.getAttribute(attrDIALSTRING);
	commPort = pagerElem.getAttribute(attrCOMMPORT);
	// A missing BAUDRATE or BYTESIZE attribute comes back from getAttribute as an empty string,
	// which makes Integer.parseInt throw NumberFormatException and leaves the later fields unread.
	_baudRate = Integer.parseInt(pagerElem.getAttribute(attrBAUDRATE));
	_byteSize = Integer.parseInt(pagerElem.getAttribute(attrBYTESIZE));
	
	String param = pagerElem.getAttribute(attrPARITY);

	// The comparison is exact and case-sensitive, so a value that matches none of the five words
	// leaves _parity at whatever it held before.
	if (param.equals(valNONE)) {
	    _parity = NOPARITY;
	} else if (param.equals(valODD)) {
	    _parity = ODDPARITY;
	} else if (param.equals(valEVEN)) {
	    _parity = EVENPARITY;
	} else if (param.equals(valMARK)) {
	    _parity = MARKPARITY;
	} else if (param.equals(valSPACE)) {
	    _parity = SPACEPARITY;
	}

	param = pagerElem.getAttribute(attrSTOPBITS);

	// Stop bits follow the same rule: "1.5" gives ONE5STOPBITS, and an unknown string keeps the
	// previous _stopBits.
	if (param.equals(valONESTOPBIT)) {
	    _stopBits = ONESTOPBIT;
	} else if (param.equals(valONE5STOPBITS)) {
	    _stopBits = ONE5STOPBITS;
	} else if (param.equals(valTWOSTOPBITS)) {
	    _stopBits = TWOSTOPBITS;
	}
    }

    /**
     * Returns PAGERCONFIG, the element name under which this object's attributes are stored.
     */
    public String DOMElementTag()
    {
	return tagPAGERCONFIG;
    }
}
