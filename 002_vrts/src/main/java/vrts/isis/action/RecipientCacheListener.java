package vrts.isis.action;

/**
 * Told when the recipient cache has been reloaded.
 */
public interface RecipientCacheListener
{
    public void recipientCacheUpdated();
}
