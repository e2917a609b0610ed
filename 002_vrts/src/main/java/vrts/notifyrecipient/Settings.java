package vrts.notifyrecipient;

/**
 *  notification recipient settings.  These constants indicate which features
 *  are enabled and disabled.  The default constants should be replaced
 *  with the correct values before using the components.
 *
 *
 */
public class Settings
{
    // ----------------   method / recipient type support
    // feature flags
    public  final static long PAGE_RECIPIENTS =         1;
    public  final static long MAPI_RECIPIENTS =         1 << 1;
    public  final static long SMTP_RECIPIENTS =         1 << 2;
    public  final static long VIM_RECIPIENTS =          1 << 3;
    /**
     * VIM is left out of the person methods.
     */
    public  final static long ALL_PERSONMETHODS =
            PAGE_RECIPIENTS | MAPI_RECIPIENTS |
            SMTP_RECIPIENTS;
    public  final static long GROUP_RECIPIENTS =       1 << 8;
    public  final static long SNMP_RECIPIENTS =         1 << 9;
    public  final static long ALL_PLATFORMS =
	    SNMP_RECIPIENTS;

    /**
     * When this bit is set, the circuit breaker panel shows an auto-reset checkbox. When it is
     * clear, auto-reset is forced on.
     */
    public  final static long MANUAL_CB_RESET =          1 << 16;
    
    // enabled features
    public static long EnabledFeatures =
          ~VIM_RECIPIENTS;  // disables VIM recipients


    /**
     * If set to an implementation of <code>INotificationHooks</code>, it is
     * used to verify Exchange, SMTP and pager configuration.
     *
     */
    public static INotificationHooks NotificationHooks = null;

}
