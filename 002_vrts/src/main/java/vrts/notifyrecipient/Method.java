package vrts.notifyrecipient;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import vrts.notifyhelper.DOMUtility;
import vrts.notifyhelper.MailNotifyHelper;
import vrts.notifyhelper.NotificationParams;
import vrts.notifyhelper.NotificationParamsCB;
import vrts.notifyhelper.PagerNotifyHelper;
import vrts.notifyhelper.TrapNotifyHelper;

/**
 *  Notification method abstraction.
 *
 *
 *  <b>Binary Compatibility Note</b>
 *  <br>
 *  Instances of this class store their method instance
 *  variable as an abstract NotificationParams object and provide methods
 *  allowing access of that object it terms of NotificationParams methods.
 *  <br>
 *  Likewise, it is best to use the <I>methodType()</I> method to determine the
 *  type of notification, rather than using the <code>method()</code> method.
 *  <br>
 *  Subclassing notification method classes is not likely to provide
 *  the same kind of binary compatibility protection offered in this class.
 *
 */
public abstract class Method
extends Recipient
{
    // ----------------   instance variables
    
    /**
     *  The notification method.
     *
     */
    private NotificationParams _method;
    /**
     *  True if this method is active.
     *
     */
    private boolean _active;
    
    // ----------------   constants
    /**
     *  Supported notification methods.
     *
     */
    public  final static int NONE =             0;
    /**
     * Values match the INotificationHooks bit flags (PAGE=1, MAPI=2, SMTP=4). They are distinct
     * powers of two so they can be OR'ed together.
     */
    public  final static int PAGE =             1;
    public  final static int MAPI =             2;
    public  final static int SMTP =             4;
    public  final static int VIM  =             8;
    public  final static int INFORM =          16;
    public  final static int TRAP   =          32;
    
    // ----------------   private constants
    private final static String attrACTIVE =        "ACTIVE";
    private final static String valYES =            "YES";
    private final static String valNO =             "NO";
    
    private final static String attrPARAMSTYPE =    "PARAMSTYPE";
    
    
    // ----------------   abstract instance methods
    
    /**
     *  Sets the notification method.
     *
     * @param h
     *            The method to set the value of the notification method to
     *
     */
    public abstract void method(NotificationParams h);

    
    // ----------------   finalized instance methods

     
    /**
     *  Gives the notification method.
     *
     * @return            the notification method.
     *
     */
    public final NotificationParams method() { return _method; }

    
    /**
     *  Returns the type of notification method.
     *  Values correspond to those given in class constants.
     *
     * @return            the type of notification method.
     *
     */
    public final int methodType() {
        // A null _method fails every instanceof test and yields NONE.
        if (_method instanceof MailNotifyHelper) {
            switch (((MailNotifyHelper)_method).mailType()) {
              case MailNotifyHelper.MAIL_MAPI:
                return MAPI;
              case MailNotifyHelper.MAIL_SMTP:
                return SMTP;
              case MailNotifyHelper.MAIL_VIM:
                return VIM;
            }
            // Any other mail type is reported as NONE, not as an error.
            return NONE;
        }
        else if (_method instanceof PagerNotifyHelper) {
            return PAGE;
        }
        else if(_method instanceof TrapNotifyHelper){
        	return TRAP;
        }
        else {
            return NONE;
        }
    }

    
    /**
     * Returns true if this recipient's notification method is active.
     *
     * @return    true if the notification is active
     * 
     */
    public final boolean active() { return _active; }
    
    
    /**
     * Sets whether the notification method is active.
     *
     * @param active    true if the notification method should be active
     * 
     */
    public final void active(boolean active) { _active = active; }
    
    
    // ----------------   protected instance methods
    
    /**
     *  Sets the notification method to use for this recipient.
     *
     * @param h           the new notification method
     *
     */
    protected void setMethod(NotificationParams h) {
        _method = h;
    }
    
    
    // ----------------   DOM encoding
    
    
    /**
     * Add our contents to the given DOM element.
     *
     * @param   element        the element to which this recipient is added
     *
     */
    public void DOMEncode(Element element) {
        // With no method, neither the child element nor PARAMSTYPE is written, so DOMDecode later
        // returns with _method still null.
        if (_method != null) {
            Document doc = DOMUtility.getOwnerDocument(element);
            // The child's tag and the PARAMSTYPE value are the same string. DOMDecode depends on
            // this to find the child by name.
            Element hElem = doc.createElement(_method.DOMElementTag());
            element.appendChild(hElem);
            _method.DOMEncode(hElem);
            element.setAttribute(
                attrPARAMSTYPE, _method.DOMElementTag());
        }
        
        element.setAttribute(
            attrACTIVE, _active ? valYES : valNO);
        
        // Subclass attributes are written before the superclass adds its own.
        super.DOMEncode(element);
    }
    
    
    /**
     * Initialize our contents from the given DOM element.
     *
     * @param   element        the element from which this recipient is created
     *
     */
    public void DOMDecode(Element element) {
        // This is cleared first so a previous method cannot survive an unknown type or a missing
        // child.
        _method = null;
        super.DOMDecode(element);
        
        // A missing attribute, or any value other than exactly "YES", decodes as inactive.
        _active = element.getAttribute(attrACTIVE).equals(valYES);
        NotificationParamsCB h = null;
        String paramsType =
            element.getAttribute(attrPARAMSTYPE);
        // Only the PAGER, MAIL and TRAP tags are recognised. For any other type the superclass
        // fields and _active are kept and the method stays null.
        if (paramsType.equals("PAGER")) {
            h = new PagerNotifyHelper();
        }
        else if(paramsType.equals("MAIL")){
            h = new MailNotifyHelper();
        }
        else if(paramsType.equals("TRAP")){
        	h = new TrapNotifyHelper();
        }
        else return;
        // the method is only set if a matching child element is found
        for (Node node = element.getFirstChild();
        node != null;
        node = node.getNextSibling()) {
            // Only the first child whose name matches exactly (case-sensitive) is decoded. Later
            // matches are ignored.
            if (node.getNodeType() == Node.ELEMENT_NODE &&
                node.getNodeName().equals(paramsType)) {
                h.DOMDecode((Element)node);
                _method = h;
                break;
            }
        }
    }
    
}
