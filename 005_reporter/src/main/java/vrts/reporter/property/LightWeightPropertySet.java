package vrts.reporter.property;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *	A light weight property set is a collection of properties *without* support for
 *	hierarchical properties or change listeners.
 *	@see DefaultPropertySet
 *
 */
public class LightWeightPropertySet implements vrts.reporter.property.PropertySet
{
    /**
     * Keys are used exactly as given: they are not trimmed, they are case-sensitive, and a period
     * is part of the key.
     */
    private Hashtable ht;
    /**
     *  Constructor.
     *  Create a new, empty LightWeightPropertySet with a default capacity and load factor.
     *  @see java.util.Hashtable
     */
    public LightWeightPropertySet() {
        // With capacity 20 and load factor 0.75, the table rehashes once it holds more than 15
        // entries.
        this(20, 0.75f);
    }

    /**
     *  Constructor.
     *  Create a new, empty LightWeightPropertySet with the specified initial capacity and
     *	with the default load factor (0.75).
     *  @param initialCapacity the initial capacity of the PropertySet.
     *  @see java.util.Hashtable
     */
    public LightWeightPropertySet(int initialCapacity) {
        this(initialCapacity, 0.75f);
    }

    /**
     *  Constructs a new, empty LightWeightPropertySet with the specified initial capacity and
     *  the specified load factor.
     *  @param initialCapacity the initial capacity of the LightWeightPropertySet
     *  @param loadFactor a number between 0.0 and 1.0, it defines the threshold for a rehash.
     *         Provide inital values greater than your expected number of elements
     *         to eliminate the need for a rehash.
     *  @see java.util.Hashtable
     */
    public LightWeightPropertySet(int initialCapacity, float loadFactor) {
        ht = new Hashtable(initialCapacity, loadFactor);
    }

    /**
     *		For interface compliance only.  It does nothing.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #removePropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {}

    /**
     *	For interface compliance only.  It does nothing.
     *	@param name The name of the property to detect changes for.
     *  @param listener The listener.
     *	@see java.beans.PropertyChangeListener
     *	@see #removePropertyChangeListener
     */
    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {}


    /**
     *	Clears the property set.
     */
    public void clear() {
        // No events fire, because listeners are never stored here.
        ht.clear();
    }

    /**
     *	Determines whether the property set contains a property with the specified key.
     *	@param key The property key to match against.
     *	@return If <BR><code>true</code>&nbsp;&nbsp;&nbsp;&nbsp;The property is contained in the property set.
     *					<BR><code>false</code>&nbsp;&nbsp&nbsp;&nbsp;The property is not detected.
     */
    public boolean containsKey(String key) {
        // Keys are not normalized, so "font" and "FONT" are different keys here, unlike in
        // DefaultPropertySet.
        return ht.containsKey(key);
    }

    /**
     *	Gets the property data associated with a key.
     *	@param key The property key associated with the property.
     *	@return The property data that is associated with the key.
     *	@see #setProperty
     */
    public Object getProperty(String key) {
        return ht.get(key);
    }

    /**
     *	Gets the keys used by the property set.
     *	@return An enumeration of java.lang.String objects containing the keys used by the property set.
     */
    public Enumeration	keys() {
        // The enumeration is backed by the table, not a snapshot as in DefaultPropertySet.
        return ht.keys();
    }

    /**
     *	Put all properties associated with a specified property set into this property set.
     *	@param map A another property set.
     */
    public void	putAll(PropertySet map) {
        Enumeration keys = map.keys();
        while (keys.hasMoreElements()) {
            String currentKey = (String) keys.nextElement();
            // From a DefaultPropertySet source, the keys include both a nested set's key and its
            // dotted children. So "A" is copied with the nested set itself, and "A.B" is copied as
            // a flat key beside it.
            setProperty(currentKey, map.getProperty(currentKey));
        }
    }

    /**
     *	Removes the property associated with the key specified.
     *	@param key The key of the property to remove.
     *	@return The old property value.
     *	@see #getProperty
     *	@see #removePropertyChangeListener
     */
    public Object removeProperty(String key) {
        // Returns null when the key was absent.
        return ht.remove(key);
    }

    /**
     *		For interface compliance only.  It does nothing.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #addPropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {}

    /**
     *		For interface compliance only.  It does nothing.
     *	@param name The name of the property to detect changes for.
     *  @param listener The listener.
     *	@see java.beans.PropertyChangeListener
     *	@see #removePropertyChangeListener
     */
    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {}


    /**
     *	Sets the property data associated with a key.
     *	@param key The property key associated with the property.
     *	@param data The property data to be associated with the key.
     *	@return The previous data associated with the key (null if no previous).
     *	@see #getProperty
     */
    public Object setProperty(String key, Object data) {
        // Hashtable rejects null keys and values with NullPointerException, so null data cannot
        // remove a property as it can in DefaultPropertySet.
        return ht.put(key, data);
    }

}
