/*
 * Builds the table of a volume's plexes for the picker dialog that BrowseAbs opens. The
 * constructor passes frame, object and title up, then browse() calls createTable, which turns the
 * object into a volume and fills a PlexFilter with its plexes. TreeTable2ListPanel then builds its
 * table from the filter's model and renderers.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;
import vrts.vxvm.ce.util.treetable.VISISObjectTreeTableModel;
import vrts.vxvm.ce.util.treetable.VxVmVolumeTreeTableFilter;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Lets the user pick plexes of a volume.
 */
public class BrowsePlex extends BrowseAbs {

    public BrowsePlex(VBaseFrame frame, IData object, String title) {
	super(frame, object, title);
	// Runs after super() has stored object, which createTable reads.
	browse();
    }

    protected String getTitleKey() {
	return "SelectObjectDialog_BROWSE_PLEXES";
    }

    protected TreeTable2ListPanel createTable() {
	PlexFilter filter = new PlexFilter();
	// If object is not a volume, the exception is only logged and the table holds just the root
	// row, with no plexes to pick.
	try {
	    VmVolume volume = VmObjectFactory.createVolume(object);
	    filter.addChildren(volume.getPlexes());
	} catch (InvalidTypeException e) {
	    Bug.warn(e);
	}
	TreeTable2ListPanel table = new TreeTable2ListPanel();
	table.create(filter);
	return table;
    }

    /**
     * One row a plex: its name and its length.
     */
    private static class PlexFilter implements TreeTableFilter {

	private VISISObjectTreeTableModel treeTableModel;

	PlexFilter() {
	    // Root row of the tree: "Plexes" in the Name column and an empty Length.
	    Vector emptyrow = new Vector();
	    emptyrow.addElement("Plexes");
	    emptyrow.addElement("");
	    treeTableModel = new VISISObjectTreeTableModel(
		new String[] {"Name", "Length"},
		new Class[] {VoTreeTableModel.class, String.class}, emptyrow);
	}

	public void addChildren(Vector plexes) {
	    for (int i = 0; i < plexes.size(); i++) {
		VmPlex plex = (VmPlex)plexes.elementAt(i);
		// Block size is read for each plex and used to convert its size to the shown units.
		int blocksize = VxVmCommon.getBlockSize(plex.getIData());
		Vector row = new Vector();
		// The plex object itself fills the tree column, so the tree renderer draws it and a pick
		// yields the VmPlex.
		row.addElement(plex);
		row.addElement(VNumUtil.sizeToGridDisplayUnits(plex.getSize(), (byte) 5,
			       VNumUtil.SHORT_DISPLAY, 3, blocksize));
		treeTableModel.appendChild(row, treeTableModel.getRoot());
	    }
	}

	public VoTreeTableModel getTreeTableModel() {
	    return treeTableModel;
	}

	// draws each plex with its icon and name, as the volume filter does
	public TreeCellRenderer getTreeRenderer() {
	    return new VxVmVolumeTreeTableFilter.VISISObjectTreeRenderer(null);
	}

	public TableCellRenderer getTableObjectRenderer() {
	    return new DefaultTableCellRenderer();
	}
    }
}
