package taldadex;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IIcon;

/**
 * Overall class that provides the functionality that is common for
 * the Disk Multipath objects: icon, name, tool tip and description.
 */
public class DMPCommon implements ICommon {

    /**
     * One icon handler is shared by all calls; getIconHandler points it at the latest object, so
     * it answers for whichever object was asked for last.
     */
    private DMPIcon dmpIcon = new DMPIcon();

    /**
         * Icon Handler
         *
         * @return IIcon 
         */

    public IIcon getIconHandler(IData obj) {
        System.out.println("[DMPCommon] geticonhandler");
        dmpIcon.setCurrentObject(obj);
        return (dmpIcon);
    }

    /*
     * Name of the object
     * 
     * @param obj Object to which this is being applied
     * @return String 
     */

    public String getName(IData obj) {
        return getObjectName(obj);
    }

    /**
     * Tool Tip of the Object
     * This returns "This is a " followed by the name of the object.
     * 
     * @param obj Object to which this is being applied
     * @return String 
     */

    public String getToolTip(IData obj) {
        // For a name value of path1 this gives "This is a path1"; with no name property it gives
        // "This is a Default".
        return new StringBuffer().append("This is a ")
                               .append(getObjectName(obj))
                               .toString();
    }

    /*
     * Description of the Object
     * This returns "DMP Path Object" for every object.
     * 
     * @param obj Object to which this is being applied
     * @return String 
     */

    public String getDescription(IData obj) {
        return "DMP Path Object";
    }

    /*
     * To find the name of the object
     * Tries the properties "NAME", "name" and "Name" in that order
     * 
     * @param obj Object to which this is being applied
     * @return String 
     */

    public static String getObjectName(IData obj) {
        // Property names are matched by exact spelling, so the three forms are tried in this order
        // and the first one present wins.
        Property key = obj.getProperties().getProperty("NAME");

        if (key == null) {
            key = obj.getProperties().getProperty("name");
        }

        if (key == null) {
            key = obj.getProperties().getProperty("Name");
        }

        // No name property at all yields "Default"; a name property whose value is null yields
        // "none".
        if (key == null) {
            return "Default";
        } else {
            Object ob = key.getValue();

            if (ob == null) {
                return "none";
            } else {
                return (ob.toString());
            }
        }
    }

    /**
         *   Returns true if the given  object has the given interface.
         *
         * @param obj IData of the object 
         * @param objectInterface String specifying the GUID of the object
         * @return boolean true :  If it has the specified interface
         *                 false: If it does not contain the specified interface
         */

    static boolean hasInterface(IData obj, String objectInterface) {
        GUID pi;
        String interfaceGUID;
        Vector interfaces = obj.queryInterfaces();

        // Compares the text form of each GUID with the given string exactly and stops at the first
        // match; an empty interface list gives false.
        for (int count = 0; count < interfaces.size(); count++) {
            pi = (GUID) interfaces.elementAt(count);
            interfaceGUID = pi.toString();

            if (interfaceGUID.equals(objectInterface)) {
                return true;
            }
        }

        return false;
    }

    /*
     * Returns the GUID of the given interface if the object has it
     *
     * @param obj IData of the object 
     * @param objectInterface String specifying the GUID of the interface
     * @return GUID of the matching interface, or null if the object
     *         does not contain the specified interface
     */

    static GUID getGUIDObject(IData obj, String objectInterface) {
        GUID pi;
        String interfaceGUID;
        Vector interfaces = obj.queryInterfaces();

        // Same scan as hasInterface, but returns the first matching GUID object itself, or null
        // when nothing matches.
        for (int count = 0; count < interfaces.size(); count++) {
            pi = (GUID) interfaces.elementAt(count);
            interfaceGUID = pi.toString();

            if (interfaceGUID.equals(objectInterface)) {
                return pi;
            }
        }

        return null;
    }
}
