/*
 * Finds the enclosures linked to the selected controller or disk. It wraps the node through
 * VmObjectFactory, asks the wrapper for its enclosures and hands the result to toIData. The other
 * methods give the view id, the title, the icon and the default columns.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the enclosures a controller or disk is connected to. Columns are kept in the
 * "EnclosureColumns" user preference.
 */
public class EnclosureView extends VxVmTableView {

    public EnclosureView() {
        super();
    }

    public EnclosureView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmEnclosureView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_ENCLOSURES");
    }

    public Image getIcon() {
        return VxVmImages.ENCLOSURE.getImage();
    }

    protected Vector getRows(IData data) {
	// This stays null when data is neither a controller nor a disk, or when the factory throws.
	// That null is passed on to toIData as it is.
	Vector enclosures = null;
	try {
	    if (data.isA("vrts_dmp_controller"))
		enclosures = VmObjectFactory.createController(data).getEnclosures();
	    else if (data.isA(Codes.vrts_vxvm_disk))
		enclosures = VmObjectFactory.createDisk(data).getEnclosures();
	} catch (InvalidTypeException e) {
	    // The InvalidTypeException is logged under the view id and swallowed, so getRows still
	    // returns.
	    Bug.log(getID(), e);
	}
	return toIData(enclosures);
    }

    protected String getColumnsKey() {
        return "EnclosureColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"ENCL_NAME_ID", "ENCL_TYPE_ID", "ENCL_CONNECTED_ID"};
    }
}
