/*
 * Callback that takes a finished Recyclable back into its pool.
 */
package vrts.reporter.util;

public interface Recycler
{
    public abstract void	recycle(Recyclable recyclable);
}
