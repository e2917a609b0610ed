/*
 * Supplies the icon for one data object at a time. setCurrentObject stores the object, then
 * getIcon picks an image by the object's exact type string. It asks the matching wrapper from
 * WinExtObjectFactory for its icon and falls back to a static WinExtImages icon when the wrapper
 * cannot be built.
 */
package vrts.winext.ce;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IconAdapter;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.util.objects.WinExtObjectFactory;

/**
 * Implements the IIcon interface for OnegUI.
 */
public class WinExtIcon extends IconAdapter {
    
    /**
     * Containing the current object which this is an icon for
     */
    private IData currentObject;


    /**
     * Sets the object this icon is for.
     */
    public void setCurrentObject( IData obj) {
        currentObject = obj;
    }

    /**
     * Precondition: setCurrentObject must have been called first, since currentObject is
     * dereferenced at once. Types are matched with equals, not isA, so any unlisted type gets
     * null, subtypes included.
     */
    public ImageIcon getIcon() {
        String actualType = currentObject.getType();

        if ( actualType.equals("vrts_vxvm_disk") ) {
		    try{
		        return WinExtObjectFactory.createDisk(currentObject).getIcon();
    		} catch(InvalidTypeException ex){
                // The fallback is a static field, which is null once WinExtImages.cleanup has run.
                return WinExtImages.DISK;
	    	}
        }
        else if ( actualType.equals("vrts_vxvm_cdrom") ) {
            try {
                // A CD-ROM goes through the same disk wrapper as a disk, and it falls back to the
                // plain disk image too.
                return WinExtObjectFactory.createDisk(currentObject).getIcon();
            } catch (InvalidTypeException ex) {
                return WinExtImages.DISK;
            }
        }
        else if ( actualType.equals("vrts_vxvm_partition") ) {
	    try{
        return WinExtObjectFactory.createPartition(currentObject).getIcon();
	    } catch(InvalidTypeException ex){
            return WinExtImages.SUB_DISK;
       }
        }
        else if ( actualType.equals("vrts_vxvm_volume") ||
        			actualType.equals("vrts_vxvm_containervolume")) {
	    try{
            return WinExtObjectFactory.createVolume(currentObject).getIcon();
	    } catch(InvalidTypeException ex){
      	    return WinExtImages.VOLUME;
	    }
        }
        else if ( actualType.equals("vrts_vxvm_diskgroup") ) {
            try {
                return WinExtObjectFactory.createDiskGroup(currentObject).getIcon();
            } catch (InvalidTypeException ex) {
                return WinExtImages.DISK_GROUP;
            }
        }
        return null;
    }

    /** Always returns no overlay.
     */
    public int getOverlay() {
	    return 0;
    }

    public boolean isOverrideable() {
        return false;
    }
}
