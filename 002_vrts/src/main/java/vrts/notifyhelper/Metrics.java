package vrts.notifyhelper;

/**
 * Marks the dialogs and panels of the notification libraries.
 */
public interface Metrics
{
}
