package vrts.vxvm.ce;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.gui.menus.ConfigMenuFactory;
import vrts.vxvm.ce.gui.menus.ControllerMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.EnclosureMenuFactory;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.TaskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.search.SearchTableView;
import vrts.vxvm.ce.gui.views.VxVmColumnView;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * The view customizer of the volume manager: it gives the volume-manager table views their
 * columns, lets the table views select several rows, and fills the Actions menu and the popup
 * menu of a selection of several objects of one type with the menu factories' items for all of
 * them.
 */
public class VxVmViewCustomizer extends MultiSelectCustomizerAdapter {

    /**
     * Set to 1 by VxVmEntryPoint each time it hands this customizer out; the menus of a
     * selection are filled only then.
     */
    public int vmUpdate = 0;

    /** The view this customizer was last handed out for, set by VxVmEntryPoint. */
    public IView view = null;

    /**
     * Resource key of each column text the views keep, the property of the row object it shows
     * and, for a column that shows a parent's name, the type of that parent.
     */
    private static final String[][] COLUMNS = {
	{"DISK_DEVICE_ID", "Name"}, {"DISK_GROUP_NAME_ID", "dgname"}, {"DISK_SIZE_ID", "size"},
	{"DISK_TYPE_ID", "datype"}, {"DISK_STATUS_ID", "vxvmstate"},
	{"VOL_NAME_ID", "Name"}, {"VOL_DG_NAME_ID", "Name", Codes.vrts_vxvm_diskgroup},
	{"VOL_LAYOUT_ID", "type"}, {"VOL_STATUS_ID", "vxvmstate"}, {"VOL_SIZE_ID", "size"},
	{"DG_NAME_ID", "Name"}, {"DG_TYPE_ID", "type"}, {"DG_STATUS_ID", "imported"},
	{"DG_SIZE_ID", "size"}, {"DG_FREE_ID", "freespace"},
	{"PLEX_NAME_ID", "Name"}, {"PLEX_TYPE_ID", "type"}, {"PLEX_STATE_ID", "vxvmstate"},
	{"PLEX_COLUMN_ID", "ncol"}, {"PLEX_STRIPE_SIZE_ID", "stripe_size"},
	{"SD_NAME_ID", "Name"}, {"SD_SIZE_ID", "size"}, {"SD_COLUMN_ID", "column"},
	{"SD_OFFSET_ID", "offset"}, {"SD_PLEX_OFFSET_ID", "pl_offset"},
	{"SD_PLEX_NAME_ID", "Name", Codes.vrts_vxvm_plex},
	{"CTRL_NAME_ID", "Name"}, {"CTRL_PHYSNAME_ID", "physname"}, {"CTRL_ENABLED_ID", "enabled"},
	{"ENCL_NAME_ID", "Name"}, {"ENCL_TYPE_ID", "type"}, {"ENCL_CONNECTED_ID", "connected"},
	{"PATH_NAME_ID", "Name"}, {"PATH_ENABLED_ID", "enabled"}, {"PATH_PRIMARY_ID", "primary"},
	{"GROUP_NAME_ID", "Name"},
	{"ALERT_NAME_ID", "Name"}, {"ALERT_SEVERITY_ID", "Severity"}, {"ALERT_TIME_ID", "Timestamp"}
    };

    /** The object type whose rows a search shows, and the key prefix of its columns in COLUMNS. */
    private static final String[][] TYPE_PREFIXES = {
	{Codes.vrts_vxvm_disk, "DISK_"}, {Codes.vrts_vxvm_volume, "VOL_"},
	{Codes.vrts_vxvm_diskgroup, "DG_"}, {Codes.vrts_vxvm_plex, "PLEX_"},
	{Codes.vrts_vxvm_subdisk, "SD_"}
    };

    /**
     * Lets the table view select several rows, and turns the column texts a volume-manager view
     * keeps (its "<X>Columns" preference or its defaults) into its table columns, in that order.
     */
    public void update(IData data, Object customizer) {
	if (!(customizer instanceof ObTableViewCustomizer)) {
	    return;
	}
	ObTableViewCustomizer tc = (ObTableViewCustomizer) customizer;
	tc.setMultiSelect(true);
	Vector columns;
	if (view instanceof VxVmColumnView && ((VxVmColumnView) view).getColumns() != null) {
	    columns = ((VxVmColumnView) view).getColumns();
	} else if (view instanceof SearchTableView && data != null) {
	    // a search's results keep no column list: the row type's own columns, in COLUMNS order
	    columns = new Vector();
	    for (int j = 0; j < TYPE_PREFIXES.length; j++) {
		if (data.getType().equals(TYPE_PREFIXES[j][0])) {
		    for (int k = 0; k < COLUMNS.length; k++) {
			if (COLUMNS[k][0].startsWith(TYPE_PREFIXES[j][1])) {
			    columns.addElement(VxVmCommon.resource.getText(COLUMNS[k][0]));
			}
		    }
		}
	    }
	} else {
	    return;
	}
	for (int i = tc.getColumnCount(); i > 0; i--) {
	    tc.removeColumn(tc.getTableColumn(i - 1));
	}
	for (int i = 0; i < columns.size(); i++) {
	    String text = (String) columns.elementAt(i);
	    for (int j = 0; j < COLUMNS.length; j++) {
		if (text.equals(VxVmCommon.resource.getText(COLUMNS[j][0]))) {
		    TableCellRenderer renderer = (COLUMNS[j].length > 2)
			? new ParentNameRenderer(COLUMNS[j][2])
			: "Name".equals(COLUMNS[j][1]) ? new NameCellRenderer() : null;
		    tc.addColumn(new ObTableColumn(COLUMNS[j][1], text, renderer, null));
		    break;
		}
	    }
	}
    }

    /** Shows the name of the row object's parent of one type, e.g. a volume's disk group. */
    public static class ParentNameRenderer extends DefaultTableCellRenderer {
	private String type;

	ParentNameRenderer(String type) {
	    this.type = type;
	}

	/** The Name property of the row object's first parent of the type, or null. */
	public Object getParentName(IData rowObject) {
	    Vector parents = VmObjectFactory.getParents(rowObject, type);
	    return (parents.size() > 0) ? ((IData) parents.elementAt(0)).getProperty("Name") : null;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column) {
	    IData rowObject = (IData) ((ObTableModel) table.getModel()).getRowHeader().elementAt(row);
	    return super.getTableCellRendererComponent(table, getParentName(rowObject), isSelected,
						       hasFocus, row, column);
	}
    }

    public void updateMenubar(Vector objects, JMenuBar menubar) {
	if (vmUpdate != 1 || !sameType(objects)) {
	    return;
	}
	Vector vmObjects = createVmObjects(objects);
	IData data = (IData) objects.elementAt(0);
	JMenu menu = menubar.getMenu(2);

	if (data.isA(Codes.vrts_vxvm_disk)) {
	    DiskMenuFactory.addMenuItems(menu, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_base_volume)) {
	    VolumeMenuFactory.addMenuItems(menu, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_plex)) {
	    PlexMenuFactory.addMenuItems(menu, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_subdisk)) {
	    SubdiskMenuFactory.addMenuItems(menu, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_diskgroup)) {
	    DiskGroupMenuFactory.addMenuItems(menu, vmObjects);
	} else if (data.isA("vrts_dmp_controller")) {
	    ControllerMenuFactory.addMenuItems(menu, vmObjects);
	} else if (data.isA("vrts_dmp_enclosure") && VxVmCommon.getOSType(data) != ISISSystem.WINDOWS_NT) {
	    EnclosureMenuFactory.addMenuItems(menu, vmObjects);
	} else if (isVxVmTask(data)) {
	    TaskMenuFactory.addMenuItems(menu, vmObjects);
	} else if (data.isA("VRTS_Configlet")) {
	    ConfigMenuFactory.addMenuItems(menu, vmObjects);
	}
    }

    public void updatePopupMenu(Vector objects, JPopupMenu popup) {
	if (vmUpdate != 1 || !sameType(objects)) {
	    return;
	}
	Vector vmObjects = createVmObjects(objects);
	IData data = (IData) objects.elementAt(0);

	if (data.isA(Codes.vrts_vxvm_disk)) {
	    DiskMenuFactory.addMenuItems(popup, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_base_volume)) {
	    VolumeMenuFactory.addMenuItems(popup, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_plex)) {
	    PlexMenuFactory.addMenuItems(popup, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_subdisk)) {
	    SubdiskMenuFactory.addMenuItems(popup, vmObjects);
	} else if (data.isA(Codes.vrts_vxvm_diskgroup)) {
	    DiskGroupMenuFactory.addMenuItems(popup, vmObjects);
	} else if (data.isA("vrts_dmp_controller")) {
	    ControllerMenuFactory.addMenuItems(popup, vmObjects);
	} else if (data.isA("vrts_dmp_enclosure") && VxVmCommon.getOSType(data) != ISISSystem.WINDOWS_NT) {
	    EnclosureMenuFactory.addMenuItems(popup, vmObjects);
	} else if (isVxVmTask(data)) {
	    TaskMenuFactory.addMenuItems(popup, vmObjects);
	} else if (data.isA("VRTS_Configlet")) {
	    ConfigMenuFactory.addMenuItems(popup, vmObjects);
	}
    }

    /** A volume-manager task on a host whose OS type is not 0, as the single-object menus ask. */
    private boolean isVxVmTask(IData data) {
	if (!data.isA("VRTS_Task") || VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT) {
	    return false;
	}
	try {
	    VmProgress task = VmObjectFactory.createTask(data);
	    return task.isVxVmTask();
	} catch (Exception e) {
	    Bug.log(e);
	    return false;
	}
    }

    /** The wrappers of the selected objects, in the order of the selection. */
    private Vector createVmObjects(Vector objects) {
	Vector v = new Vector();
	for (int i = 0; i < objects.size(); i++) {
	    v.addElement(VmObjectFactory.createVmObject((IData) objects.elementAt(i)));
	}
	return v;
    }

    /** Whether the selection holds at least one object and all its objects are of one type. */
    private boolean sameType(Vector objects) {
	if (objects == null || objects.size() == 0) {
	    return false;
	}
	String type = ((IData) objects.elementAt(0)).getType();
	for (int i = 1; i < objects.size(); i++) {
	    if (!type.equalsIgnoreCase(((IData) objects.elementAt(i)).getType())) {
		return false;
	    }
	}
	return true;
    }
}
