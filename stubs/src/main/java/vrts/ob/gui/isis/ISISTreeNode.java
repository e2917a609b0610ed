/*
 * Stand-in for the console framework's object tree node (the console itself is not available).
 * A node of the console's tree for one object (its user object). Its name comes from the first
 * client extension that names the object, else from the object's "Name" property. A comparator
 * set on the node orders its children (sortChildren; the tree's owner tells its model).
 */
package vrts.ob.gui.isis;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.ob.gui.views.tree.ObTreeNode;

public class ISISTreeNode extends ObTreeNode implements ITreeNode {
    private Comparator m_comparator;

    public ISISTreeNode(IData data) {
	super(data);
    }

    public IData getDataObject() {
	return (IData) getUserObject();
    }

    public Vector getIDataChildren() {
	Vector v = new Vector();
	for (int i = 0; i < getChildCount(); i++) {
	    Object child = getChildAt(i);
	    if (child instanceof ITreeNode)
		v.addElement(((ITreeNode) child).getDataObject());
	}
	return v;
    }

    public void setComparator(Object comparator) {
	m_comparator = (Comparator) comparator;
	sortChildren();
    }

    public Comparator getComparator() {
	return m_comparator;
    }

    /** Orders the children with the node's comparator, if it has one. */
    public void sortChildren() {
	if (m_comparator == null || children == null)
	    return;
	Collections.sort(children, m_comparator);
    }

    /** The object's name, found once (setDisplayName(null) finds it again). */
    public String getDisplayName() {
	IData data = getDataObject();
	if (m_displayName != null || data == null)
	    return super.getDisplayName();
	Vector extensions = Environment.getClientExtensions();
	for (int i = 0; i < extensions.size() && m_displayName == null; i++) {
	    try {
		ICommon common = ((ClientExtensionAdapter) extensions.elementAt(i)).getCommonHandler();
		m_displayName = (common == null) ? null : common.getName(data);
	    } catch (RuntimeException e) {
		// an extension that cannot name the object leaves it to the next
	    }
	}
	if (m_displayName == null)
	    m_displayName = ISISUtility.getName(data);
	if (m_displayName == null)
	    m_displayName = data.getType();
	return m_displayName;
    }
}
