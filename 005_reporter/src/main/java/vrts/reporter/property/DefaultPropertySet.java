package vrts.reporter.property;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *	A default property set is a collection of properties with the following attributes:
 *	<ol>
 *	<li>Case-insensitive keys.
 *	<li>Hierarchical keys: a key containing a period addresses a property in a nested PropertySet.
 *	<li>Change support using the PropertyChangeListener interface.
 *	</ol>
 *	<p>
 *	Change events of nested PropertySets are passed on with the key of the nested set
 *	prefixed to the property name.
 *	<p>
 *	The auto-hierarchy flag is initially false.
 */
public class DefaultPropertySet implements vrts.reporter.property.PropertySet, PublicClone, java.beans.PropertyChangeListener
{
    /**
     * This set's own entries, under normalized keys. A nested set is stored here as an ordinary
     * value.
     */
    private Hashtable primary;
    /**
     * Maps each nested PropertySet stored here to the Vector of keys it is stored under. Null
     * until the first nested set is stored.
     */
    protected Hashtable subSets;
    private PropertyChangeSupport changeSupport;
    private static final boolean caseInsensitive = true;
    private boolean autoHierarchy = false;

    /**
     *	Constructs an empty property set.
     *	@see #getAutoHierarchy
     *	@see #setAutoHierarchy
     */
    public DefaultPropertySet() {
        primary = new Hashtable();
        changeSupport = new PropertyChangeSupport(this);
    }

    private Object _getProperty(String key) {
        key = normalizeKey(key);
        PropertySet subSet = null;
        // For example, "a.b" becomes "A.B" and the primary part "A" is looked up. If "A" holds a
        // PropertySet, "B" is then looked up there.
        String secondaryKey = getSubKey(key);
        if (secondaryKey != null) subSet = getSubSet(key, false);
        if (subSet != null) {
            if (subSet.getClass().isInstance(DefaultPropertySet.class))
                return ((DefaultPropertySet) subSet)._getProperty(secondaryKey);
            else
                return subSet.getProperty(secondaryKey);
        } else {
            // Reached when there is no period or the primary part holds no PropertySet. In that
            // case a flat key such as "A.B" is looked up as a whole.
            return primary.get(key);
        }
    }

    /**
     *	Adds a PropertyChangeListener to the property set.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #removePropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     *	Adds a property change listener for a specific property.
     *	@param name The name of the property to detect changes for.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #removePropertyChangeListener
     */
    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(name, listener);
    }

    /**
     *	Clears the property set.
     */
    public void clear() {
        Enumeration keyVector = primary.keys();
        while (keyVector.hasMoreElements()) {
            String currentKey = (String) keyVector.nextElement();
            // Each key goes through removeProperty, so change events fire and nested sets stop
            // having this set as a listener.
            removeProperty(currentKey);
        }
    }

    /**
     *	Clone method: creates a clone through newInstance, so that it is
     *	a member of this instance's class.  Arrays and PublicClone values
     *	are cloned as well.
     */
    public Object clone() {
        // newInstance lets a subclass return its own type here.
        PropertySet rv = newInstance();
        Enumeration keyVector = primary.keys();
        while (keyVector.hasMoreElements()) {
            String currentKey = (String) keyVector.nextElement();
            // Arrays and PublicClone values are copied, so a nested DefaultPropertySet is cloned
            // in depth. Other values are shared with the copy.
            Object value = primary.get(currentKey);
            if (value instanceof Object[]) {
                value = cloneArray((Object[]) value);
            }
            else if (value instanceof PublicClone) {
                value = ((PublicClone) value).clone();
            }
            // put stores the value without firing events on the new set.
            if (rv instanceof DefaultPropertySet)
                ((DefaultPropertySet) rv).put(currentKey, value);
            else
                rv.setProperty(currentKey, value);
        }
        return rv;
    }

    protected Object[] cloneArray(Object[] ov) {
        // The copy has the same component type as the source array.
        Object nv[] = (Object[]) java.lang.reflect.Array.newInstance(ov.getClass().getComponentType(), ov.length);
        for (int jx = 0; jx < ov.length; jx++) {
            Object entry = ov[jx];
            Object nentry = entry;
            if (entry instanceof Object[])
                nentry = cloneArray((Object[]) entry);
            else if (entry instanceof PublicClone)
                nentry = ((PublicClone) entry).clone();

            nv[jx] = nentry;
        }
        return nv;
    }

    /**
     *	Determines whether the property set contains a property with the specified key.
     *	@param key The property key to match against.
     *	@return If <BR><code>true</code>&nbsp;&nbsp;&nbsp;&nbsp;The property is contained in the property set.
     *					<BR><code>false</code>&nbsp;&nbsp&nbsp;&nbsp;The property is not detected.
     *	@see #normalizeKey
     */
    public boolean containsKey(String key) {
        key = normalizeKey(key);
        String secondaryKey = getSubKey(key);
        // Dotted keys are resolved the same way as in getProperty.
        PropertySet subSet = secondaryKey != null ? getSubSet(key, false) : null;
        if (subSet != null)
            return subSet.containsKey(secondaryKey);
        else
            return primary.containsKey(key);
    }

    /**
     *	Notifies registered listeners that a property has changed.
     *
     *	@param propertyName The name of the property that changed.
     *	@param oldValue The former value of the property.
     *	@param newValue The updated value of the property.
     */
    protected void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     *	Gets the raw property data associated with a key from this set only.
     *	@param key The property key associated with the property.
     *	@return The raw property data associated.  Periods in the key are not resolved
     *	into nested property sets.
     *	@see #getProperty
     */
    Object get(String key) {

        key = normalizeKey(key);
        return primary.get(key);
    }

    /**
     *	Get the auto-hierarchy flag.
     *	@return The auto-hierarchy flag status.
     *	@see #autoHierarchy
     */
    public boolean getAutoHierarchy() {
        return autoHierarchy;
    }

    /**
     *	Gets the keys used by the property set.
     *	@return An enumeration of java.lang.String objects containing the keys used by the property set.
     */
    protected Enumeration getKeys() {
        return primary.keys();
    }

    /*
     *	Adds the keys of this set, prefixed with parentString, to target; recurses into
     *	nested DefaultPropertySets.
     */
    private Vector getKeys(String parentString, Vector target) {

        Enumeration keyVector = primary.keys();
        while (keyVector.hasMoreElements()) {
            String currentKey = (String) keyVector.nextElement();
            // For example, key "A" holding a set with key "B" adds both "A" and "A.B".
            String fullKey = currentKey;
            if (parentString.length() != 0) fullKey = parentString + '.' + currentKey;
            target.addElement(fullKey);

            Object value = primary.get(currentKey);
            // Only DefaultPropertySet values are descended into. Any other PropertySet value
            // appears as a single key.
            if (value instanceof DefaultPropertySet)
                ((DefaultPropertySet) value).getKeys(fullKey, target);
        }
        return target;
    }

    /*
     *	@return The part of the key before the first '.', or the whole key if there is none
     *	or the '.' is the last character.
     */
    protected String getPrimaryKey(String key) {
        // Examples: "A.B.C" gives "A", "A." gives "A." and ".A" gives "".
        int pos = key.indexOf('.');
        if (pos < 0 || pos == key.length() - 1)
            return key;
        else
            return key.substring(0, pos);
    }

    /**
     *	Gets the property data associated with a key.
     *	@param key The property key associated with the property.
     *	@return The property data associated.
     *	The following algorithm is used:
     *	<ul>
     *	<li>If a period is not found in the key, then a properties hashtable lookup is used.
     *	<li>If a period is found, the keys are split at the first instance of a period, and
     *	lookup data from the properties hashtable is used.  If the object is not a subset,
     *	then null is returned.
     *	<li>If the object found from the lookup is a valid subset, then the rest of the key
     *	is looked up in that subset.
     *	</ul>
     *	@see #setProperty
     */
    public Object getProperty(String key) {
        return _getProperty(key);
    }

    /*
     *	@return Returns null if there is no '.' character.
     */
    protected String getSubKey(String key) {
        // Examples: "A.B.C" gives "B.C" and "A." gives null, matching getPrimaryKey.
        int pos = key.indexOf('.');
        if (pos < 0 || pos == key.length() - 1)
            return null;
        else
            return key.substring(pos + 1);
    }

    /**
     *	Gets a PropertySet object for subset hierarchical manipulation.
     *	@param key The key whose primary part is used to retrieve the PropertySet object.
     *	@param createNew If <BR><code>true</code>&nbsp;&nbsp;&nbsp;&nbsp;A new property set is returned when none is stored.
     *								<BR><code>false</code>&nbsp;&nbsp&nbsp;&nbsp;null is returned when none is stored.
     */
    protected PropertySet getSubSet(String key, boolean createNew) {
        // The primary part has no period, so this lookup never descends further.
        Object value = getProperty(getPrimaryKey(key));
        if (value != null) {
            // A value that is not a set gives null even with createNew, so callers then treat the
            // whole key as flat.
            if (value instanceof PropertySet)
                return (PropertySet) value;
            else
                return null;
        } else {
            if (createNew)
                return newInstance();
            else
                return null;
        }
    }

    /**
     *	Gets an enumeration of the keys in the property set.
     *	@return The enumeration of keys.
     */
    public Enumeration keys() {
        // The enumeration runs over a copy taken now, so later changes to the set are not seen.
        return getKeys("", new Vector()).elements();
    }

    /**
     *	Creates an empty instance of the class; used by the clone method.
     */
    protected DefaultPropertySet newInstance() {
        // Subclasses override this so that clone and getSubSet produce their own type.
        return new DefaultPropertySet();
    }

    /**
     *	A new normalizeKey is used to be consistent.
     *	@param key The user input key.
     *	@return The trimmed key in upper case
     *	if the caseInsensitive field is true.
     *	@see #get
     */
    protected static String normalizeKey(String key) {
        // For example, " Font " becomes "FONT". A null key throws NullPointerException.
        return caseInsensitive ? key.trim().toUpperCase() : key;
    }

    /**
     *	Prints the contents of the property set to the indicated print stream.
     *	@param out An instance of PrintStream.
     */
    public void print(PrintStream out) {
        Enumeration items = keys();
        while (items.hasMoreElements()) {
            String currentKey = (String) items.nextElement();
            Object currentValue = getProperty(currentKey);
            // Each line is the full key, a tab and the value's toString. A nested set also prints
            // as a line of its own.
            out.println(currentKey + "\t" + currentValue.toString());
        }
    }

    /**
     *	This method is called when a property is changed.  It regenerates
     *	the propagation key and continues the detection process.
     *	@param event The event identifying what occurred.
     */
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();
        Object source = event.getSource();

        // all child property changes must be regenerated
        if (source instanceof PropertySet) {
            // A nested set stored under several keys has each change passed on once per key, with
            // that key as prefix. For example, a set stored under "A" that changes "B" is passed
            // on as "A.B".
            Vector scanList = (Vector) subSets.get(source);
            Enumeration keys = scanList.elements();
            do {
                String currentKey = (String) keys.nextElement();
                currentKey = currentKey + '.' + propertyName;
                firePropertyChange(currentKey, event.getOldValue(), event.getNewValue());
            } while (keys.hasMoreElements());
        }

        // catch all other objects
        else {
            // Events from other sources are passed on with the name unchanged.
            firePropertyChange(propertyName, event.getOldValue(), event.getNewValue());
        }
    }


    /**
     *	Puts a property into the property set without firing a change event.
     *	@param key The key used to identify the property data.  It is normalized
     *	with the normalizeKey method.
     *	@param object The property value to associated with the key.
     *  @see #getProperty
     *	@see #normalizeKey
     */
    Object put(String key, Object object) {
        // No change event fires here. clone relies on this.
        key = normalizeKey(key);
        return replace(key, object);
    }

    /**
     *	Put all properties associated with a specified property set into this property set.
     *	@param map Another property set.
     */
    public void putAll(PropertySet map) {
        Enumeration keys = map.keys();
        while (keys.hasMoreElements()) {
            String currentKey = (String) keys.nextElement();
            // Goes through setProperty, so each copied entry fires an event.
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
        key = normalizeKey(key);
        // A dotted key whose primary part holds a set is removed inside that set. The nested set's
        // event reaches this set's listeners through propertyChange, with the prefix added.
        if (getSubKey(key) != null) {
            PropertySet subSet = getSubSet(key, autoHierarchy);
            if (subSet != null)
                return subSet.removeProperty(getSubKey(key));
        }
        // firePropertyChange is called even when nothing was stored under the key, with a null old
        // value.
        Object retval = replace(key, null);
        firePropertyChange(key, retval, null);
        return retval;
    }

    /**
     *	Removes a PropertyChangeListener from the property set.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #addPropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     *	Removes a specified property change listener from the property set.
     *
     *	@param name The name of the property to detect changes for.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #addPropertyChangeListener
     */
    public void removePropertyChangeListener(String name, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(name, listener);
    }

    /**
     *	Replaces the property associated with the key specified.  Performs the necessary Hashtable
     *	and listener management for nested property sets.
     *	@param key The key of the property to replace.
     *	@param value The property value to associated with the key; null removes the property.
     *	@return The old property value.
     */
    private Object replace(String key, Object value) {

        // A null value removes the entry, so setProperty(key, null) acts as a removal.
        Object retval = (value == null ? primary.remove(key) : primary.put(key, value));
        // The old nested set stops having this set as a listener only when no other key still
        // holds it.
        if (retval != null && retval instanceof PropertySet) {
            Vector values = (Vector) subSets.get(retval);
            values.removeElement(key);
            if (values.size() == 0) {
                ((PropertySet) retval).removePropertyChangeListener(this);
                subSets.remove(retval);
            }
        }

        // The old value is detached before the new one is attached, so storing the same set again
        // under the same key leaves one registration and one key entry. A set stored under several
        // keys registers this listener once, and its key Vector grows by one per key.
        if (value != null && value instanceof PropertySet) {
            Vector keys;
            if (subSets == null) {
                keys = null;
                subSets = new Hashtable();
            } else {
                keys = (Vector) subSets.get(value);
            }
            if (keys == null) {
                keys = new Vector();
                subSets.put(value, keys);
                ((PropertySet) value).addPropertyChangeListener(this);
            }
            keys.addElement(key);
        }
        return retval;
    }

    /**
     *	Sets the auto-hierarchy flag.
     *	@param flag The new auto-hierarchy flag status.
     *	@return The previous auto-hierarchy flag status.
     *	@see #autoHierarchy
     */
    public boolean setAutoHierarchy(boolean flag) {
        boolean rv = autoHierarchy;
        autoHierarchy = flag;
        return rv;
    }

    /**
     *  Will always fire a new event.
     */
    public Object setProperty(String key, Object data) {
        return setProperty(key, data, false);
    }

    /**
     *  This method is for expert users.  The suppressEvent flag prevents the change
     *  event for a property stored in this set.
     */
    protected Object setProperty(String key, Object data, boolean suppressEvent) {
        key = normalizeKey(key);
        String secondaryKey = getSubKey(key);
        // With autoHierarchy false, a dotted key whose primary part holds no set is stored flat
        // under the whole key, for example "A.B".
        if (secondaryKey != null) {
            PropertySet subSet = getSubSet(key, autoHierarchy);
            if (subSet != null) {
                if (getProperty(getPrimaryKey(key)) == null)
                    replace(getPrimaryKey(key), subSet);
                return subSet.setProperty(getSubKey(key), data);
            }
        }

        Object old = replace(key, data);
        if (!suppressEvent)
            firePropertyChange(key, old, data);
        return old;
    }
}
