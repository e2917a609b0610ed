package vrts.notifyrecipient;

import javax.swing.JDialog;

/**
 * The interface for a NotificationHooks provider.
 * 
 *
 */
public interface INotificationHooks {
    /**
     * Bitflag value to indicate pager configuration.
     */
    public static final int PAGER_CONFIGURATION = 1;
    /**
     * Bitflag value to indicate Exchange (MAPI) configuration.
     */
    public static final int MAPI_CONFIGURATION = 1 << 1;
    /**
     * Bitflag value to indicate SMTP (email) configuration.
     */
    public static final int SMTP_CONFIGURATION = 1 << 2;
    
    /**
     * Verifies a specific kind of configuration information
     * (email, Exchange, pager)
     *
     * @param configurationType    Bitflag indicator of the type of configuration
     *                             information to verify; one or more of the
     *                             MAPI, SMTP, or PAGER_CONFIGURATION
     *                             identifiers will be or'ed together in this
     *                             field.
     */
    public void verifyConfiguration(JDialog dlg, int configurationType);
}
