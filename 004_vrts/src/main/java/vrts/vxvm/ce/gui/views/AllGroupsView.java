package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the volume-manager group nodes (disk groups, disks, volumes, ...) under the selected
 * system node. Columns are kept in the "GroupColumns" user preference.
 */
public class AllGroupsView extends VxVmTableView {

    public AllGroupsView() {
        super();
    }

    public AllGroupsView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmAllGroupsView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_GROUPS");
    }

    public Image getIcon() {
        return VxVmImages.GENERIC.getImage();
    }

    protected Vector getRows(IData data) {
	Vector rows = new Vector();
	if (!data.isA("VRTS_SystemGroup"))
	    return rows;
	// Only the groups this extension knows are listed.
	Vector groups = VmObjectFactory.getChildren(data, "VRTS_GenericGroup");
	for (int i = 0; i < groups.size(); i++) {
	    if (VxVmCommon.getTypeOfGenericGroup((IData) groups.elementAt(i)) != -1)
		rows.addElement(groups.elementAt(i));
	}
	return rows;
    }

    protected String getColumnsKey() {
        return "GroupColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"GROUP_NAME_ID"};
    }
}
