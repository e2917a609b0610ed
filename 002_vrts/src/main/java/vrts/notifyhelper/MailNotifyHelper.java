/*
 * Holds a mail notification's address and mail type, and writes them as ADDRESS and MAILTYPE
 * attributes before the NotificationParamsCB superclass handles its own part. Decoding reads the
 * superclass part first.
 */
package vrts.notifyhelper;

import org.w3c.dom.Element;

/**
 * A mail notification: the address to send to and the mail system that carries it.
 */
public final class MailNotifyHelper extends NotificationParamsCB
{
    public String address = "";

    /**
     * New helpers default to SMTP.
     */
    private int _mailType = MAIL_SMTP;

    public static final int MAIL_MAPI = 1;
    public static final int MAIL_SMTP = 2;
    public static final int MAIL_VIM = 3;

    public final int mailType()
    {
        return _mailType;
    }

    /**
     * Returns this so calls can be chained. Any int is accepted, including values outside the
     * three constants.
     */
    public final MailNotifyHelper mailType(int val)
    {
        _mailType = val;
        return this;
    }

    public void DOMEncode(Element mailElem)
    {
        mailElem.setAttribute(attrADDRESS, address);
        // A value other than the three constants writes no MAILTYPE attribute; for example,
        // mailType(7) encodes without it and decodes back as SMTP.
        switch (_mailType)
        {
        case MAIL_MAPI:
            mailElem.setAttribute(attrMAILTYPE, valMAPI);
            break;
        case MAIL_SMTP:
            mailElem.setAttribute(attrMAILTYPE, valSMTP);
            break;
        case MAIL_VIM:
            mailElem.setAttribute(attrMAILTYPE, valVIM);
            break;
        }
        super.DOMEncode(mailElem);
    }

    /**
     * A missing or unknown MAILTYPE decodes as SMTP.
     */
    public void DOMDecode(Element mailElem)
    {
        super.DOMDecode(mailElem);
        address = mailElem.getAttribute(attrADDRESS);
        String type = mailElem.getAttribute(attrMAILTYPE);
        if (type.equals(valMAPI))
            _mailType = MAIL_MAPI;
        else if (type.equals(valVIM))
            _mailType = MAIL_VIM;
        else
            _mailType = MAIL_SMTP;
    }

    public String DOMElementTag()
    {
        return tagMAIL;
    }

    public final static String tagMAIL = "MAIL";
    private final static String attrADDRESS = "ADDRESS";
    private final static String attrMAILTYPE = "MAILTYPE";
    private final static String valMAPI = "MAPI";
    private final static String valSMTP = "SMTP";
    private final static String valVIM = "VIM";
}
