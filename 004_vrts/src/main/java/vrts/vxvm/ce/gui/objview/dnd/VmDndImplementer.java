package vrts.vxvm.ce.gui.objview.dnd;

/**
 * A view whose boxes take part in drag and drop; the drag watcher finds it among the parents of
 * the dragged box and tells it when a drag ends.
 */
public interface VmDndImplementer {

    public void clearMessage();
}
