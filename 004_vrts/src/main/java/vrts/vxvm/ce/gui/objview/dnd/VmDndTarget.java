package vrts.vxvm.ce.gui.objview.dnd;

/**
 * A box of the disk view that a dragged box can be dropped on.
 */
public interface VmDndTarget {

    /** Acts on the object held by VmClipContainer, dropped on this box. */
    public void processDrop();
}
