/*
 * Wraps either a partition or a basic extended container volume as a region, answering name, size,
 * offset and parent queries from the object's properties. The constructor accepts only those two
 * types. For a container volume, the name comes from a resource string. Its size is the
 * container's size minus its child partitions' sizes, its offset is the container's offset
 * advanced past those children, and it has no volume. For a partition, each accessor reads one
 * property from the inherited data and falls back to "", 0 or false when the property is absent.
 * Disk, plex and volume come from looking up parents in the parent container and building wrappers
 * through VmObjectFactory.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * An implementation of the VmRegion interface for region-like Partitions.
 */

public class VmWinPartition extends VmObject implements VmRegion {

    /**
     * Holds the constructor's argument so later calls can tell whether this wraps the container
     * volume and read its properties and children.
     */
    IData object;

    public VmWinPartition(IData objData) throws InvalidTypeException {
        super(objData);
        // This must be set before the debug log below, because toString calls getName, which reads
        // this field.
        object = objData;	// for the basic volume extended partition

        // Any type other than these two throws InvalidTypeException, so callers can only get
        // partitions or container volumes.
        if (!(objData.getType().equals("vrts_vxvm_containervolume")) &&
                !(objData.getType().equals(Codes.vrts_vxvm_partition)))
	    throw new InvalidTypeException();
        
        if(Bug.DEBUGLOG) {
            Bug.log(this, "Created Partition: \n"+toString());
        }
    }

    public String getName() {
        // the os designated name of an extended basic partition
        if (object.getType().equals("vrts_vxvm_containervolume"))
            return VxVmLibCommon.resource.getText("VOLUME_BASIC_EXTENDED_ID");
        Property p = data.getProperty("Name");
        if(p != null)
            return p.getValue().toString();
        return "";
    }

    /**
     * For a container volume with size 1000 and children sized 300 and 200, the result is 1000 -
     * 500 = 500. If the container size is 0 or absent, it is returned without looking at the
     * children.
     */
    public long getSize() {
        if (object.getType().equals("vrts_vxvm_containervolume")) {
            // the extended basic Partition
            long size = 0L;
            long total = 0L;

            Property containerProperty = object.getProperty("size");
            if (containerProperty != null)
                size = ((Uint64)containerProperty.getValue()).longValue();

            if (size > 0) {
                Vector children = new Vector();	// nested partitions global to the volume
                // A null or empty child list leaves the container size unchanged.
                children = VmObjectFactory.getChildren(object, Codes.vrts_vxvm_partition);
                if(children != null && children.size() > 0) {
                    total = 0L;
                    long partSize = 0L;
                    // subtotal the nested partition size
                    for (int i = 0; i < children.size(); i++) {
                        IData childPartition = ((IData)children.elementAt(i) );
                        
                        Property childProperty = childPartition.getProperty("size");
                        // A child without a size property adds nothing to the subtotal.
                        if (childProperty != null) {
                            partSize = ((Uint64)childProperty.getValue()).longValue();
                            total = total + partSize;
                        }
                    }
                    size = size - total;
                }
            }
            return size;
        }
        // all other windows sizes
        Property p = data.getProperty("size");
        if(p != null)
            return ((Uint64)p.getValue()).longValue();
        return 0L;
    }

    public VmDisk getDisk() {
        try {
            // The first disk-type parent resolved through the parent container is wrapped. An
            // XError or InvalidTypeException yields null rather than propagating.
            IData parent = (IData)data.getParentContainer().getObjects(
            data.getParents(Codes.vrts_vxvm_disk)).elementAt(0);
            return VmObjectFactory.createDisk(parent);
        }
        catch(InvalidTypeException e) {
            return null;
        }
        catch(XError xe) {
            return null;
        }
    }

    public VmPlex getPlex() {
        try {
          // Same lookup as getDisk, but for the first plex-type parent, again returning null on
          // XError or InvalidTypeException.
          IData parent = (IData)data.getParentContainer().getObjects(
                    data.getParents(Codes.vrts_vxvm_plex)).elementAt(0);
          return VmObjectFactory.createPlex(parent);
        }
        catch(InvalidTypeException e) {
         return null;
        }
        catch(XError xe) {
          return null;
        }
    }

    public void addMenuItems(JMenuBar menubar) {
        //do nothing
    }

    public void addPopupMenuItems(JPopupMenu popupMenu) {
        //do nothing
    }

    public String toString() {
        return new String(getName());
    }

    /**
     * The property value is cast to Int32 and 0 is returned when the property is absent; getColumn
     * follows the same pattern.
     */
    public int getAlertflags() {
        Property p = data.getProperty("alertflags");
        if(p != null)
            return ((Int32)p.getValue()).intValue();
        return 0;
    }

    public int getColumn() {
        Property p = data.getProperty("column");
        if(p != null)
            return ((Int32)p.getValue()).intValue();
        return 0;
    }

    /**
     * For a container volume at offset 100 with children sized 300 and 200, the result is 100 +
     * 300 + 200 = 600. An offset of 0 or an absent offset is returned as 0 without walking the
     * children.
     */
    public long getOffset() {
        if (object.getType().equals("vrts_vxvm_containervolume")) {
            // the extended basic Partition
            long offset = 0L;

            Property containerProperty = object.getProperty("offset");
            if (containerProperty != null)
                offset = ((Uint64)containerProperty.getValue()).longValue();

            if (offset > 0L) {
                Vector children = new Vector();	// nested partitions global to the volume
                children = VmObjectFactory.getChildren(object, Codes.vrts_vxvm_partition);
                if(children != null && children.size() > 0) {
                    // advance past the nested partitions
                    for (int i = 0; i < children.size(); i++) {
                        IData childPartition = ((IData)children.elementAt(i) );
                        Property childProperty = childPartition.getProperty("size");
                        long currentOffset = 0L;
                        if (childProperty != null) {
                            currentOffset = offset + ((Uint64)childProperty.getValue()).longValue();
                            offset = currentOffset;
                        }
                    }
                }
            }
            return offset;
        }
        // all other windows partitions
        Property p = data.getProperty("offset");
        if(p != null)
            return ((Uint64)p.getValue()).longValue();
        return 0L;
    }

    public long getPl_offset() {
        Property p = data.getProperty("pl_offset");
        if(p != null)
            return ((Uint64)p.getValue()).longValue();
        return 0L;
        }

    public boolean isActive() {
        // The property name is upper case here, unlike the lower-case names read elsewhere; an
        // absent property reads as inactive.
        Property p = data.getProperty("ACTIVE");
        if(p != null)
            return ((Bool)p.getValue()).booleanValue();
        return false;
    }

    public VmVolume getVolume() {
        // A container volume is not treated as belonging to any volume.
        if (object.getType().equals("vrts_vxvm_containervolume")) {
            return null;
        }
        IContainer parentContainer = data.getParentContainer();
        Vector volChildren = new Vector();	// for the volume
        Vector tmpChildren = new Vector();	// for the volume
        try {
            // Only when volume parents exist are they resolved to objects. An XError while
            // resolving is logged and gives null.
            volChildren = data.getParents(Codes.vrts_vxvm_volume);
            if (volChildren != null && volChildren.size() > 0)
                tmpChildren = parentContainer.getObjects(volChildren);
        } catch (XError e) {
        	Bug.log(e);
        	return null;
        }
        
        if(tmpChildren != null && tmpChildren.size() > 0) {
            try {
                // Only the first resolved volume is wrapped. If the factory rejects its type, the
                // error is logged and the method falls through to return null.
                return VmObjectFactory.createVolume((IData)tmpChildren.elementAt(0));
            } catch (InvalidTypeException ite) {
                Bug.log(this,"Unable to create VmVolume");
            }
        }    
        return null;
    }

}
