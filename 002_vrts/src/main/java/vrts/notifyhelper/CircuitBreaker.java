/*
 * Carries a recipient's notification-limit settings and writes them to and reads them from a
 * CIRCUITBREAKER element. Booleans are stored as YES/NO and numbers as decimal text. The base
 * class adds or reads the object id.
 */
package vrts.notifyhelper;

import org.w3c.dom.Element;

/**
 * Limits how many notifications go to one recipient: once maxNotifications were sent within
 * maxNotificationsTime minutes, the breaker trips; it resets after autoResetTime minutes when
 * autoReset is set.
 */
public class CircuitBreaker extends NotifySerializable implements Cloneable
{
    public boolean active = false;
    public int maxNotifications = 0;
    public int maxNotificationsTime = 0;
    public boolean autoReset = true;
    public int autoResetTime = 0;

    /**
     * All fields are primitives, so the copy is independent. super.clone reaches Object.clone,
     * which cannot throw here because the class implements Cloneable.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
    }

    public void DOMEncode(Element e)
    {
        e.setAttribute(attrACTIVE, active ? valYES : valNO);
        e.setAttribute(attrMAXNOTIFICATIONS, Integer.toString(maxNotifications));
        e.setAttribute(attrMAXNOTIFICATIONSTIME, Integer.toString(maxNotificationsTime));
        e.setAttribute(attrAUTORESET, autoReset ? valYES : valNO);
        e.setAttribute(attrAUTORESETTIME, Integer.toString(autoResetTime));
        super.DOMEncode(e);
    }

    /**
     * Missing numbers decode as 0.
     */
    public void DOMDecode(Element e)
    {
        super.DOMDecode(e);
        // Only an exact YES sets active, so a missing attribute decodes as false.
        active = e.getAttribute(attrACTIVE).equals(valYES);
        maxNotifications = toInt(e.getAttribute(attrMAXNOTIFICATIONS));
        maxNotificationsTime = toInt(e.getAttribute(attrMAXNOTIFICATIONSTIME));
        // Anything but an exact NO sets autoReset, so a missing attribute decodes as true,
        // matching the field default.
        autoReset = !e.getAttribute(attrAUTORESET).equals(valNO);
        autoResetTime = toInt(e.getAttribute(attrAUTORESETTIME));
    }

    private static int toInt(String value)
    {
        // For example, "15" gives 15 and "" gives 0; non-numeric text throws
        // NumberFormatException.
        return (value.length() == 0) ? 0 : Integer.parseInt(value);
    }

    public String DOMElementTag()
    {
        return tagCIRCUITBREAKER;
    }

    public final static String tagCIRCUITBREAKER = "CIRCUITBREAKER";
    private final static String attrACTIVE = "ACTIVE";
    private final static String attrMAXNOTIFICATIONS = "MAXNOTIFICATIONS";
    private final static String attrMAXNOTIFICATIONSTIME = "MAXNOTIFICATIONSTIME";
    private final static String attrAUTORESET = "AUTORESET";
    private final static String attrAUTORESETTIME = "AUTORESETTIME";
    private final static String valYES = "YES";
    private final static String valNO = "NO";
}
