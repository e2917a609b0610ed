package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

/**
 * Lets the user pick objects under one object in a SelectObjectDialog. A subclass names the
 * table to pick from and the default title; its constructor calls browse(), which returns when
 * the modal dialog is closed. Cancel leaves the selection empty.
 */
public abstract class BrowseAbs {

    protected VBaseFrame frame;
    protected IData object;
    private String title;
    private Vector selectedObjects = new Vector();

    /**
     * A null title is replaced by the subclass's default title for the object's host.
     */
    public BrowseAbs(VBaseFrame frame, IData object, String title) {
	this.frame = frame;
	this.object = object;
	this.title = (title != null) ? title
	    : VxVmCommon.getLocalizedDialogTitle(getTitleKey(), object);
    }

    /**
     * Resource key of the title used when none is given.
     */
    protected abstract String getTitleKey();

    /**
     * The table of objects to pick from.
     */
    protected abstract TreeTable2ListPanel createTable();

    protected void browse() {
	new SelectObjectDialog(frame, this, object, createTable());
    }

    public String getTitle() {
	return title;
    }

    public void setSelectedObjects(Vector objects) {
	selectedObjects = (objects != null) ? objects : new Vector();
    }

    /**
     * The picked objects (VmDisk, VmPlex or VmVolume, as the table holds them).
     */
    public Vector getSelectedObjects() {
	return selectedObjects;
    }
}
