/*
 * Holds one object of a sample container: its type, id, properties, interface GUIDs and the ids of
 * its parents and children. Lookups, type checks, dispatch and event firing all go through the
 * owning container. Parent and child links are kept on both sides, skipping a side whose object
 * the container cannot find, and link never adds an id twice. Each property or relation change
 * fires a data.change or relation event on the container.
 */
package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Part of the management-server stand-in: an object of a sample-data
 * container (see SampleData), with its type, id, properties, parent and
 * child ids and interface GUIDs. Changes are sent to the container's
 * listeners as event.vrts.dom.object.&lt;type&gt;.data.change,
 * .relation.child and .relation.parent.
 */
class SampleObject implements IData {

    SampleContainer container;
    VxObjID id;
    String type;
    PropertySet properties = new PropertySet();
    Vector parents = new Vector();
    Vector children = new Vector();
    Vector interfaces = new Vector();

    SampleObject(SampleContainer container, VxObjID id, String type) {
        this.container = container;
        this.id = id;
        this.type = type;
    }

    public IContainer getParentContainer() {
        return container;
    }

    public VxObjID getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public long getFlags() {
        return 0L;
    }

    public Provider getCreatorProvider() {
        return container.provider;
    }

    public PropertySet getProperties() {
        return properties;
    }

    public Property getProperty(String name) {
        return properties.getProperty(name);
    }

    public OperationResponse callDispatch(IOperation operation) throws XError {
        return container.dispatch(this, operation);
    }

    public Vector getParents(String type) throws XError {
        return container.ofType(parents, type);
    }

    public Vector getChildren(String type) throws XError {
        return container.ofType(children, type);
    }

    public Vector queryInterfaces() {
        return (Vector)interfaces.clone();
    }

    public Provider getProviderForInterface(GUID interfaceId) {
        return interfaces.contains(interfaceId) ? container.provider : null;
    }

    public boolean isA(String type) {
        return container.isSubtype(this.type, type);
    }

    /** The texts of the ContainedTypes property, a set of type names. */
    public Vector getContainedTypes() {
        Vector types = new Vector();
        Property p = getProperty("ContainedTypes");
        if (p != null && p.getValue() instanceof PropertySet) {
            Vector v = ((PropertySet)p.getValue()).getProperties();
            for (int i = 0; i < v.size(); i++)
                types.addElement(((Property)v.elementAt(i)).getValue().toString());
        }
        return types;
    }

    public void setProperty(Property property) throws XError {
        properties.update(property);
        PropertySet changed = new PropertySet();
        changed.insert(property);
        container.fire(this, "data.change", changed);
    }

    public void setProperties(PropertySet set) throws XError {
        Vector v = set.getProperties();
        for (int i = 0; i < v.size(); i++)
            properties.update(v.elementAt(i));
        container.fire(this, "data.change", set);
    }

    public void registerInterface(GUID interfaceId, VxObjID objectId) throws XError {
        if (!interfaces.contains(interfaceId))
            interfaces.addElement(interfaceId);
    }

    public void deregisterInterface(GUID interfaceId) throws XError {
        interfaces.removeElement(interfaceId);
    }

    public void addChild(VxObjID childId) throws XError {
        link(this, container.find(childId), id, childId);
        container.fire(this, "relation.child", null);
    }

    public void removeChild(VxObjID childId) throws XError {
        children.removeElement(childId);
        SampleObject child = container.find(childId);
        if (child != null)
            child.parents.removeElement(id);
        container.fire(this, "relation.child", null);
    }

    public void addParent(VxObjID parentId) throws XError {
        link(container.find(parentId), this, parentId, id);
        container.fire(this, "relation.parent", null);
    }

    public void removeParent(VxObjID parentId) throws XError {
        parents.removeElement(parentId);
        SampleObject parent = container.find(parentId);
        if (parent != null)
            parent.children.removeElement(id);
        container.fire(this, "relation.parent", null);
    }

    /** Records the link on both sides that exist. */
    static void link(SampleObject parent, SampleObject child, VxObjID parentId, VxObjID childId) {
        if (parent != null && !parent.children.contains(childId))
            parent.children.addElement(childId);
        if (child != null && !child.parents.contains(parentId))
            child.parents.addElement(parentId);
    }

    public boolean equals(Object o) {
        return (o instanceof SampleObject) && ((SampleObject)o).id.equals(id)
            && ((SampleObject)o).container.serverName.equals(container.serverName);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        Property name = getProperty("Name");
        return (name == null) ? type + " " + id : name.toString();
    }
}
