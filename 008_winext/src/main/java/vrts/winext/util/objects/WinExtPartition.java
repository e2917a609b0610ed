/*
 * Wraps a partition node of the object tree, reading its name, size and length from IData
 * properties. It reaches its owning disk and volume by resolving the node's parent links in its
 * container. Disk and volume lookups that fail return null rather than throwing.
 */
package vrts.winext.util.objects;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.winext.ce.WinExtImages;

public class WinExtPartition extends WinExtObject {

    public WinExtPartition(IData d) throws InvalidTypeException {
        // The superclass wraps the data before the type is checked, so any node other than a
        // partition still ends in InvalidTypeException.
        super(d);
        if (!d.getType().equals("vrts_vxvm_partition"))
            throw new InvalidTypeException();
    }

    public String getName() {
        return data.getProperty("Name").getValue().toString();
    }

    public long getSize() {
        Property p = data.getProperty("size");
        // A missing size property yields 0 rather than an exception.
        if (p != null)
            return ((Uint64)p.getValue()).longValue();
        else
            return 0;
    }

    public Uint64 getLength() {
        return (Uint64)data.getProperty("LENGTH LL").getValue();
    }

    public WinExtDisk getDisk() {
        try {
            IContainer parentCont = data.getParentContainer();
            // Parent disk ids are resolved to IData in the parent container and the first is used.
            // A partition with no disk parent hits elementAt(0) on an empty Vector, which is
            // caught and turned into null, as are XError and a type mismatch.
            IData diskData = (IData)parentCont.getObjects(data.getParents("vrts_vxvm_disk")).elementAt(0);

            return new WinExtDisk(diskData);
        } catch (InvalidTypeException ite) {
            return null;
        } catch (XError x) {
            return null;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    public ImageIcon getIcon() {
        return WinExtImages.VOLUME;
    }

    public void addMenuItems(JMenuBar mb) {}

    public void addPopupMenuItems(JPopupMenu mb) {}

    public String toString() {
        return getName();
    }
    public WinExtVolume getVolume() {
        IContainer parentCont = data.getParentContainer();
        Vector vtmp = new Vector();
        Vector volumeDataV = new Vector();
        try {
            vtmp = data.getParents("vrts_vxvm_volume");
            // The container is only queried when at least one volume parent exists, so a partition
            // outside any volume returns null without a lookup.
            if (vtmp != null && vtmp.size() > 0) {
                volumeDataV = parentCont.getObjects(vtmp);
            }
        } catch (XError x) {
            // XError is logged and ends the lookup with null; a first parent of the wrong type is
            // logged below and also falls through to null.
            Bug.log(x);
            return null;
        }
        if (volumeDataV != null && volumeDataV.size() > 0) {
            try {
                return new WinExtVolume((IData)volumeDataV.elementAt(0));
            } catch (InvalidTypeException ex) {
                Bug.log(this, "Unable to create WinExtVolume");
            }
        }

        return null;
    }
}
