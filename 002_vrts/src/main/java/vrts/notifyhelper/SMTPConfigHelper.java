/*
 * Copies the SMTP default sender, server host and port to and from a DOM element tagged
 * SMTPCONFIG. It writes these attributes before the parent's and reads them after the parent has
 * read its own.
 */
package vrts.notifyhelper;

import org.w3c.dom.Element;

/**
 * all of the parms needed to set up the SMTP connection values
 */
public final class SMTPConfigHelper extends NotificationParams
{
    public String defaultSender = "";
    public String outgoingMailServer = "";
    /**
     * Defaults to 25 until set or decoded, and is written as decimal text, for example PORT="25".
     */
    public int port = 25;

    public final static String tagSMTPCONFIG = "SMTPCONFIG";

    private static final String attrDEFAULTSENDER = "DEFAULTSENDER";
    private static final String attrOUTGOINGMAILSERVER = "OUTGOINGMAILSERVER";
    private static final String attrPORT = "PORT";

    public void DOMEncode(Element SMTPElem)
    {
        SMTPElem.setAttribute(attrOUTGOINGMAILSERVER, outgoingMailServer);
        SMTPElem.setAttribute(attrPORT, new Integer(port).toString());
        SMTPElem.setAttribute(attrDEFAULTSENDER, defaultSender);
        super.DOMEncode(SMTPElem);
    }

    public void DOMDecode(Element SMTPElem)
    {
        super.DOMDecode(SMTPElem);
        outgoingMailServer = SMTPElem.getAttribute(attrOUTGOINGMAILSERVER);
        // A missing or non-numeric PORT attribute makes Integer.parseInt throw
        // NumberFormatException, and defaultSender is then left unread.
        port = Integer.parseInt(SMTPElem.getAttribute(attrPORT));
        defaultSender = SMTPElem.getAttribute(attrDEFAULTSENDER);
    }
    public String DOMElementTag()
    {
        return tagSMTPCONFIG;
    }
}
