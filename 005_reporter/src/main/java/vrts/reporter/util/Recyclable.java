/*
 * Contract for pooled objects: bind to a recycler, later return to it.
 */
package vrts.reporter.util;

public interface Recyclable{
			public void initialize(Recycler recycler);
			public void recycle();
}
