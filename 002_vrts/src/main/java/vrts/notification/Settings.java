package vrts.notification;

/** 
 *
 * Provides various configuration settings for the Notification service
 *
 */
public class Settings
{
    /**
     * configuration flags. EnabledFeatures is a bitmap 
     */
    public static final long PAGER_CONFIGURATION = 1;
    /**
     * Each value is a distinct bit, so they can be OR-ed into EnabledFeatures and tested with a
     * bitwise AND.
     */
    public static final long MAPI_CONFIGURATION = 2;
    public static final long SMTP_CONFIGURATION = 4;

    /**
     *  bitwise OR-ing of the enabled notification protocols 
     *  The default setting is ALL
     */
    public static long EnabledFeatures = 0xFFFFFFFF;
}
