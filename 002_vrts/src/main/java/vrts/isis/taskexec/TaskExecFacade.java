package vrts.isis.taskexec;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.UnicodeString;

/**
 * Typed view over the task exec facade object: each getter reads one named property at call
 * time and returns null when it is absent.
 */
public class TaskExecFacade
{
    IData m_data;

    private static final String PROPERTY_KEY_LOGDIRECTORY = "Logdirectory";
    private static final String PROPERTY_KEY_MAXRUNTIME = "Maxruntime";

    public TaskExecFacade(IData data)
    {
        m_data = data;
    }

    /** The directory the server writes the output of commands to. */
    public UnicodeString getLogDirectory()
    {
        return (UnicodeString)getValue(PROPERTY_KEY_LOGDIRECTORY);
    }

    /** The default number of seconds a command may run before it is stopped. */
    public Object getMaxRunTime()
    {
        return getValue(PROPERTY_KEY_MAXRUNTIME);
    }

    private Object getValue(String key)
    {
        Property property = null;
        try
        {
            property = m_data.getProperty(key);
        }
        catch(Exception e){}
        return (property == null) ? null : property.getValue();
    }
}
