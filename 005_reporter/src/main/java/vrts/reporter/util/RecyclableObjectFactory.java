/*
 * Keeps one object pool per class. get finds or lazily creates that class's Factory, which pops a
 * cached instance or builds one with the no-argument constructor and binds it to itself through
 * initialize. Passing an object to Recycler.recycle pushes it back, so the next get for that class
 * reuses it.
 */
package vrts.reporter.util;

import java.util.Hashtable;
import java.util.Vector;

public abstract class RecyclableObjectFactory
{

    protected Hashtable factories;

    protected RecyclableObjectFactory()
    {
        this(8);
    }

    protected RecyclableObjectFactory(int initialCapacity)
    {
        factories = new Hashtable(initialCapacity);
    }

    protected Factory createFactory(Class c)
    {
        return new Factory(c);
    }

    protected Recyclable get(Class c)
        throws IllegalAccessException, InstantiationException
    {
        // Keyed by the exact Class object, so each subclass gets a pool of its own.
        Factory factory = (Factory)factories.get(c);
        if(factory == null)
        {
            factory = createFactory(c);
            register(c, factory);
        }
        return factory.get();
    }

    protected void initialize(Recyclable recyclable, Recycler recycler)
    {
        recyclable.initialize(recycler);
    }

    protected void register(Class c, Factory factory)
    {
        factories.put(c, factory);
    }

    protected class Factory
        implements Recycler{

    	
        public Factory(Class clazz)
        {
            cache = new Cache(16);
            this.clazz = clazz;
        }

        public Recyclable get()
            throws IllegalAccessException, InstantiationException
        {
            // Cached objects are handed out without calling initialize again; they keep the
            // recycler set when first built.
            Recyclable recyclable = cache.get();
            if(recyclable == null)
            {
                // Fails with ClassCastException if the class does not implement Recyclable;
                // reflective failures propagate as the declared exceptions.
                recyclable = (Recyclable)clazz.newInstance();
                initialize(recyclable, this);
            }
            return recyclable;
        }

        public void recycle(Recyclable recyclable)
        {
            cache.put(recyclable);
        }
        protected Class clazz;
        protected Cache cache;
    }

    protected static class Cache{

        public Cache(int initialCapacity)
        {
            v = new Vector(initialCapacity);
        }

        /**
         * Takes from the end of the vector, so the most recently recycled object is reused first;
         * an empty cache returns null.
         */
        public synchronized Recyclable get()
        {
            if(v.size() == 0)
            {
                return null;
            } else
            {
                int index = v.size() - 1;
                Recyclable recyclable = (Recyclable)v.elementAt(index);
                v.removeElementAt(index);
                return recyclable;
            }
        }

        public synchronized void put(Recyclable recyclable)
        {
            v.addElement(recyclable);
        }
        protected Vector v;
    }

}
