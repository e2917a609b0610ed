package vrts.vxvm.ce.gui.views;

import java.util.Vector;

/**
 * A volume-manager table view that keeps the header texts of its columns, in their order, from
 * its "<X>Columns" preference or its defaults; VxVmViewCustomizer makes the table columns of them.
 */
public interface VxVmColumnView {

    /** The header texts of the columns shown, or null before the view made them. */
    public Vector getColumns();
}
