package taldadex;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.extension.IIcon;

/**
 * Supplies the icon and overlay for DMP path objects.
 */

public class DMPIcon implements IIcon {

    //Image icon for singularpath icon

    private ImageIcon pathIcon = new ImageIcon(getClass().getResource(
                                               "actions/images/array_path_16.gif"));

    //Image to display the Preferred state.

    private ImageIcon preferredPathIcon = new ImageIcon(getClass().getResource(
            "actions/images/array_path_17.gif"));

    /**
     * Must be set through setCurrentObject before getIcon or getOverlay; both dereference it
     * without a null check.
     */
    private vrts.ob.ci.dom.IData currentObject;

    public void setCurrentObject(IData obj) {
        currentObject = obj;
    }

    public ImageIcon getIcon() {
        System.out.println("[DMPIcon] entered");

        // Only objects of type vrts_dmp_prov_path get an icon; any other object gets null.
        if (currentObject.isA("vrts_dmp_prov_path") == true) {
            // now  we have to check whether the object is a preferred path or not

            Property key = currentObject.getProperty("Ispreferred");

            // The Ispreferred property must be present. Its value text must equal "true" exactly
            // for the preferred icon; anything else, "TRUE" included, gives the plain path icon.
            Object ob = key.getValue();

            if ("true".equals(ob.toString())) {
                System.out.println("[DMPIcon] ispreferred");

                return (preferredPathIcon);
            } else {
                System.out.println("[DMPIcon] not preferred");

                return (pathIcon);
            }
        } else {
            System.out.println("[DMPIcon] null");

            return null;
        }
    }

    /**
	 *  returns an ImageIcon.
	 *  @param reqSize Size of the icon
	 *  @return ImageIcon
	 *
	 */

    public ImageIcon getIcon(int reqSize) {
        // The requested size is ignored; the same icons are returned for every size.
        return getIcon();
    }

    /**
	 *Specifies the integer constant representing the overlay to use for this object
	 *
	 *@return int 
	 *
	 */
    public int getOverlay() {
        // State must be present and hold a Uint32. States map to overlays as 0 to 0, 1 to 2, 2 to
        // 4 and 3 to 1; any other state uses 0.
        Uint32 u = (Uint32) currentObject.getProperty("State").getValue();

        int state = u.intValue();
        int index=0;

        switch (state) {
            case 0:
                index= 0;
                break;
            case 1:
                index= 2;
                break;
            case 2:
                index= 4;
                break;
            case 3:
                index= 1;
                break;
            default: 
                index= 0;
        }
        return index;
    }

    /**
	 * A flag to check whether the overlay can be overridden
	 * @return boolean
	 *
	 */
    public boolean isOverrideable() {
        return true;
    }

}
