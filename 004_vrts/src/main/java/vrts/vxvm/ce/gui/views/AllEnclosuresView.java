/*
 * Lists DMP enclosures as table rows for the enclosure group node only. The remaining methods give
 * the fixed view id, the localized Tab_ENCLOSURES title, the enclosure icon and three default
 * column ids.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of every DMP enclosure of the host, shown under the enclosure group node. Columns are
 * kept in the "EnclosureColumns" user preference.
 */
public class AllEnclosuresView extends VxVmTableView {

    public AllEnclosuresView() {
        super();
    }

    public AllEnclosuresView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmAllEnclosuresView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_ENCLOSURES");
    }

    public Image getIcon() {
        return VxVmImages.ENCLOSURE.getImage();
    }

    /**
     * A node of any other group type yields a new empty Vector, so the view shows no rows instead
     * of objects of another kind.
     */
    protected Vector getRows(IData data) {
	if (VxVmCommon.getTypeOfGenericGroup(data) != VxVmCommon.ENCLOSURE_GROUP_NODE)
	    return new Vector();
	return VmObjectFactory.getObjects(data, "vrts_dmp_enclosure");
    }

    protected String getColumnsKey() {
        return "EnclosureColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"ENCL_NAME_ID", "ENCL_TYPE_ID", "ENCL_CONNECTED_ID"};
    }
}
