package vrts.isis.action;

/**
 * Told when the rule cache has been reloaded or changed.
 */
public interface RuleCacheListener
{
    public void ruleCacheUpdated();
}
