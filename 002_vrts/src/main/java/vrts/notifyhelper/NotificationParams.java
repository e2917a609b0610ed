package vrts.notifyhelper;

/**
 * Base of the settings of one notification protocol: a configuration (MAPI, SMTP, pager) or a
 * notification to send (mail, pager, trap).
 */
public abstract class NotificationParams extends NotifySerializable implements Cloneable
{
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
