/*
 * Stand-in for the console framework's tree customizer (the console itself is not available).
 * What an extension's view customizer receives for the console's object tree: the node being
 * filled, to which it may add or from which it may remove child objects.
 */
package vrts.ob.gui.views.tree;

import vrts.ob.ci.dom.IData;

public interface ITreeViewCustomizer {
    public ITreeNode getCurrentNode();

    public void addChild(IData data);

    public void removeChild(IData data);
}
