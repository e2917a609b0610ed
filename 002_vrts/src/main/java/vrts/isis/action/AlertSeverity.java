package vrts.isis.action;

/**
 * One alert severity: its bit in a severity mask and its display name.
 */
public class AlertSeverity
{
    private int m_value;
    private String m_name;

    public AlertSeverity(int value, String name)
    {
        m_value = value;
        m_name = name;
    }

    public int getValue()
    {
        return m_value;
    }

    /**
     * Lists show a severity by its name.
     */
    public String toString()
    {
        return m_name;
    }
}
