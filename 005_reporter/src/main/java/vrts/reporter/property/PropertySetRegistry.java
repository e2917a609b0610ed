package vrts.reporter.property;

import java.util.Hashtable;

/**
 * Static-only holder: the private constructor blocks instances, and all entries live in one shared
 * table for the whole class loader.
 */
public class PropertySetRegistry {

    /**
     * Registry key -> property set.
     */
    protected static Hashtable registry = new Hashtable();

    private PropertySetRegistry () {
    }

    /**
     * Finds the property set with the given key.
     * Returns null if property set is not registered.
     *
     * @param key registry key
     * @return the property set associated with the given key.
     */
    public static PropertySet find(Object key) {
        return (PropertySet)registry.get(key);
    }

    /**
     * Registers a property set with an arbitrary object key.
     * Throws an Error if a property set has already been registered
     * with the given key.
     *
     * @param key registry key
     * @param propertySet property set to register
     */
    public static void register(Object key, PropertySet propertySet) {
        // A duplicate key is signalled with an Error, not an Exception, so a catch of Exception
        // around this call will not trap it.
        if (registry.containsKey(key))
            throw new Error(new StringBuffer("a property set has already been registered under key ").append(key).toString());
        // Hashtable rejects a null key or a null property set with a NullPointerException.
        registry.put(key, propertySet);
    }

    /**
     * Removes and returns the property set associated with the
     * given key.  If no property set is associated with the given
     * key, returns null.
     *
     * @param key registry key
     * @return the property set associated with the given key.
     */
    public static PropertySet unregister(Object key) {
        return (PropertySet)registry.remove(key);
    }
}
