/*
 * Base for pooled objects: recycle() runs the subclass reset hook, then returns the object to the
 * recycler set by initialize.
 */
package vrts.reporter.util;

public abstract class AbstractRecyclableObject implements Recyclable
{

    protected Recycler recycler;

    public void initialize(Recycler recycler)
    {
        this.recycler = recycler;
    }

    protected abstract void prepareForRecycling();

    public void recycle()
    {
        prepareForRecycling();
        recycler.recycle(this);
    }
}
