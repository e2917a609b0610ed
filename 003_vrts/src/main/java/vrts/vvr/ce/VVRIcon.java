/*
 * Chooses the icon for one object: the host sets the current object, then getIcon maps its type to
 * a VVRImages icon. RVG icons depend on the group's flag state, and volumes are split into SRL and
 * ordinary ones. getOverlay returns 0 and isOverrideable returns false.
 */
package vrts.vvr.ce;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IconAdapter;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

public class VVRIcon extends IconAdapter {

    private IData currentObject;

	public VVRIcon() {
    }

    public void setCurrentObject(IData currentObject) {
	this.currentObject = currentObject;
    }

    public ImageIcon getIcon() {

	// With no current object the type stays empty, no comparison matches and TIP is returned.
	String objType = new String();

	if (currentObject != null)
	    objType = currentObject.getType();

	if(objType.equals("vrts_vvr_replicationnetwork"))
	    return VVRImages.VVR_REPNET;
	else if(objType.equals("vrts_vvr_replicateddataset"))
	    return VVRImages.VVR_RDS;
	else if (objType.equals("vrts_vvr_replicatedvolumegroup")) {
	    CERVGObject cerVG = new CERVGObject(currentObject);
	    // The RVG icon is looked up from the state read off CERVGObject, so it changes with the
	    // group's state.
	    return (cerVG.getStateIcon(cerVG.getFlagState()));
	}
	else if(objType.equals("vrts_vvr_replicatedvolume")) {
	    CERVObject cerv = new CERVObject(currentObject);
	    if(cerv.IsSRL())
		return VVRImages.VVR_SRL;
	    else
		return VVRImages.VVR_RV;
	}else
	    return VVRImages.TIP;
    }

    public int getOverlay() {
	return 0;
    }

    public boolean isOverrideable() {
	return false;
    }
}
