package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's managed object: a typed object of the
 * server's database with an id, properties, parent and child links, and the
 * interfaces (GUIDs) whose operations it answers through callDispatch.
 */
public interface IData {

    public IContainer getParentContainer();

    public VxObjID getId();

    public String getType();

    public long getFlags();

    public Provider getCreatorProvider();

    public PropertySet getProperties();

    public Property getProperty(String name);

    public OperationResponse callDispatch(IOperation operation) throws XError;

    /** The ids of the parents that are of the type (all parents for null). */
    public Vector getParents(String type) throws XError;

    /** The ids of the children that are of the type (all children for null). */
    public Vector getChildren(String type) throws XError;

    /** The interface GUIDs the object answers to. */
    public Vector queryInterfaces();

    public Provider getProviderForInterface(GUID interfaceId);

    /** True when the object's type is the type or one of its supertypes. */
    public boolean isA(String type);

    /** For a group, the type names of the objects it holds. */
    public Vector getContainedTypes();

    public void setProperty(Property property) throws XError;

    public void registerInterface(GUID interfaceId, VxObjID objectId) throws XError;

    public void deregisterInterface(GUID interfaceId) throws XError;

    public void addChild(VxObjID childId) throws XError;

    public void removeChild(VxObjID childId) throws XError;

    public void addParent(VxObjID parentId) throws XError;

    public void removeParent(VxObjID parentId) throws XError;

    public void setProperties(PropertySet properties) throws XError;
}
