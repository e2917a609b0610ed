package vrts.reporter.property;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;

/**
 *	A property set is a collection of properties.
 */
public interface PropertySet {
    /**
     *	Adds a PropertyChangeListener to the property set.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #removePropertyChangeListener
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     *	Adds a property change listener for a specific property.
     *	@param name The name of the property to detect changes for.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #removePropertyChangeListener
     */
    void addPropertyChangeListener(String name, PropertyChangeListener listener);

    /**
     *	Clears the property set.
     */
    void clear();

    /**
     *	Determines whether the property set contains a property with the specified key.
     *	@param key The property key to match against.
     *	@return If <BR><code>true</code>&nbsp;&nbsp;&nbsp;&nbsp;The property is contained in the property set.
     *					<BR><code>false</code>&nbsp;&nbsp&nbsp;&nbsp;The property is not detected.
     */
    boolean containsKey(String key);

    /**
     *	Gets the property data associated with a key.
     *	@param key The property key associated with the property.
     *	@return The property data that is associated with the key.
     *	@see #setProperty
     */
    Object getProperty(String key);

    /**
     *	Gets the keys used by the property set.
     *	@return An enumeration of java.lang.String objects containing the keys used by the property set.
     */
    Enumeration keys();

    /**
     *	Put all properties associated with a specified property set into this property set.
     *	@param propertySet A another property set.
     */
    void putAll(PropertySet propertySet);

    /**
     *	Removes the property associated with the key specified.
     *	@param key The key of the property to remove.
     *	@return The old property value.
     *	@see #getProperty
     *	@see #removePropertyChangeListener
     */
    Object removeProperty(String key);

    /**
     *	Removes a PropertyChangeListener from the property set.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #addPropertyChangeListener
     */
    void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     *	Removes a specified property change listener from the property set.
     *	@param name The name of the property to detect changes for.
     *	@param listener A PropertyChangeListener.
     *	@see java.beans.PropertyChangeListener
     *	@see #addPropertyChangeListener
     */
    void removePropertyChangeListener(String name, PropertyChangeListener listener);

    /**
     *	Sets the property data associated with a key.
     *	@param key The property key associated with the property.
     *	@param data The property data to be associated with the key.
     *	@return The previous data associated with the key (null if no previous).
     *	@see #getProperty
     */
    Object setProperty(String key, Object data);
}
