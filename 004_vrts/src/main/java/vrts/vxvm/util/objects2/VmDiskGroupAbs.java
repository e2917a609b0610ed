/*
 * Wraps one disk group's IData record and derives labels and flags from its properties: mostly the
 * Windows-only "LDM DG TYPE" number, plus "dgid", "private", "dgversion", "cluster resource" and
 * "need_recovery". Related disks, subdisks, volumes, plexes, paths, controllers and enclosures are
 * found through VmObjectFactory, starting from this record or from getDisks. Subclasses supply the
 * imported, disabled, current and count getters that the status and text methods use. The first
 * added listener makes a VmDiskGroupWatcher that calls this object, which passes each disk, volume
 * and plex event to each non-null registered listener. Removing the last listener, or
 * finalization, releases the watcher through cleanup.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmDiskGroupWatcher;

abstract class VmDiskGroupAbs extends VmObject implements VmDiskGroupListener {
    /**
     * Created when the first listener is added, and set back to null by cleanup.
     */
    protected VmDiskGroupWatcher dgwatcher;
    /**
     * Listeners that receive the forwarded disk group events. Its size moving from zero to one, or
     * back to zero, decides when the watcher is made or released. Each entry is also kept in the
     * inherited listeners list.
     */
    protected Vector dglisteners = new Vector();
    /**
     * Read once, in the constructor, from the wrapped record.
     */
    private int blockSize;

    VmDiskGroupAbs ( IData data) throws InvalidTypeException {
        super(data);
        blockSize = VxVmLibCommon.getBlockSize(this.data);
    }

    /**
     * Implemented by subclasses. getDiskGroupStatus reads getImported and getDisabled,
     * getVersionString reads getCurrent, and the count-to-text methods read getNumdisks and
     * getNumvolumes.
     */
    abstract boolean getHasalert();
    abstract boolean getImported();
    abstract boolean getDisabled();
    abstract int getNumdisks();
    abstract int getNumvolumes();
    abstract boolean getCurrent();

    /**
     * Basic groups, as isBasicDiskGroup decides, build disks from the record's direct children of
     * the disk type. Any other group asks the factory for the disks imported into this group.
     * isBasicDiskGroup is false on every OS other than Windows, so groups there always take the
     * second path.
     */
    public Vector getDisks(){
        if(isBasicDiskGroup()){
            return VmObjectFactory.createDisks(VmObjectFactory.getChildren(data, Codes.vrts_vxvm_disk));
        }else{
            return VmObjectFactory.getImportedDisks(this);
        }
    }

    /**
     * Joins the subdisk lists of the disks from getDisks, in disk order; no disks gives an empty
     * vector.
     */
    public Vector getSubdisksForDg(){
        Vector rv = new Vector();
        Vector disks = getDisks();
        for (int i=0; i<disks.size(); i++){
            rv.addAll(((VmDisk)disks.elementAt(i)).getSubdisks());
        }
        return rv;
    }
    /**
     * Unlike getDisks, this always builds from the direct disk children, whatever isBasicDiskGroup
     * says.
     */
    public Vector getAllDisks(){
        return VmObjectFactory.createDisks(VmObjectFactory.getChildren ( data,Codes.vrts_vxvm_disk));
    }

    /**
     * On Windows, the Uint32 "LDM DG TYPE" picks the label. 0 gives basic, and 2, 3, 4 and 5 add
     * a suffix to the dynamic label. A missing property or any other value leaves the plain
     * dynamic label. For example, value 4 with "private" true and dgversion 20 gives the dynamic
     * label, a space, then the secondary LDM private label. On other OS types, a group is basic
     * only when it has no "dgid" property.
     */
    public String getDiskGroupType(){
        String type = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
        if(VxVmLibCommon.getOSType(this.data) == ISISSystem.WINDOWS_NT){
            Property p = data.getProperty("LDM DG TYPE");
            if(p != null){
                // The cast assumes the property holds a Uint32; any other type would throw
                // ClassCastException.
                long value = ((Uint32)p.getValue()).longValue();
                if(value == 0L){
                    type = VxVmLibCommon.resource.getText("DG_BASIC_ID");
                } else if(value == 2L){
                    if(isLDMDiskGroup()){
                        type = type + " " + VxVmLibCommon.resource.getText("DG_SECONDARY_LDM_CLUSTER_ID");
                    } else {
                        type = type + " " + VxVmLibCommon.resource.getText("DG_CLUSTER_ID");
                    }
                } else if(value == 3L){
                    type = type + " " + VxVmLibCommon.resource.getText("DG_PRIMARY_ID");
                } else if(value == 4L){
                    if(getPrivate()){
                        if(isLDMDiskGroup()){
                            type = type + " " + VxVmLibCommon.resource.getText("DG_SECONDARY_LDM_PRIVATE_ID");
                        } else {
                            type = type + " " + VxVmLibCommon.resource.getText("DG_SECONDARY_PRIVATE_ID");
                        }
                    } else {
                        if(isLDMDiskGroup()){
                            type = type + " " + VxVmLibCommon.resource.getText("DG_SECONDARY_LDM_ID");
                        } else {
                            type = type + " " + VxVmLibCommon.resource.getText("DG_SECONDARY_ID");
                        }
                    }
                } else if(value == 5L){
                    type = type + " " + VxVmLibCommon.resource.getText("DG_UNKNOWN_ID");
                }
            }
        }else{
            if(data.getProperty("dgid") == null)
                type = VxVmLibCommon.resource.getText("DG_BASIC_ID");
            else
                type = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");

        }
        return type;
    }

    public Vector getDissociatedPlexes() {
        return VmObjectFactory.getDissociatedPlexes((VmDiskGroup)this);
    }

    /**
     * True only on Windows with "LDM DG TYPE" equal to 0. A missing property counts as not
     * basic.
     */
    public boolean isBasicDiskGroup() {
        String type = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
        // Off Windows this always returns false, even for a group that getDiskGroupType labels
        // basic because it lacks "dgid".
        if(VxVmLibCommon.getOSType(this.data) == ISISSystem.WINDOWS_NT){
            Property p = data.getProperty("LDM DG TYPE");
            if(p != null){
                long value = ((Uint32)p.getValue()).longValue();
                if(value == 0L) return true;
            }
        }
        return false;
    }

    /**
     * True only on Windows with "LDM DG TYPE" equal to 3.
     */
    public boolean isPrimaryGroup() {
        if(VxVmLibCommon.getOSType(this.data) != ISISSystem.WINDOWS_NT)
            return false;
        else{
            Property p = data.getProperty("LDM DG TYPE");
            if(p != null){
                long value = ((Uint32)p.getValue()).longValue();
                if(value == 3L) return true;
                else return false;
            } else
                return false;
        }
    }

    /**
     * True only on Windows with "LDM DG TYPE" equal to 5.
     */
    public boolean isUnknownGroup() {
        if(VxVmLibCommon.getOSType(this.data) != ISISSystem.WINDOWS_NT)
            return false;
        Property p = data.getProperty("LDM DG TYPE");
        if(p != null){
            long value = ((Uint32)p.getValue()).longValue();
            if(value == 5L) return true;
            else return false;
        } else
            return false;
    }

    public String getDiskGroupStatus() {
        String status = VxVmLibCommon.resource.getText("DG_IMPORT_ID");
        // getDisabled is checked only for imported groups. An imported, disabled group gets the
        // disabled label, an imported, enabled one gets the import label, and any group that is
        // not imported gets the deport label.
        if(getImported()){
            if(getDisabled())
                status = VxVmLibCommon.resource.getText("DG_DISABLED_ID");
            else
                status = VxVmLibCommon.resource.getText("DG_IMPORT_ID");
        }else{
            status = VxVmLibCommon.resource.getText("DG_DEPORT_ID");
        }
        return status;
    }

    public String getDiskNumString() {
        // Gives the decimal text of the subclass's disk count; a count of 3 gives "3".
        int n = getNumdisks();
        return new Integer(n).toString();
    }
    public String getVolumeNumString() {
        int n = getNumvolumes();
        return new Integer(n).toString();
    }

    public String getVersionString() {
        String current = "";
        // Gives the yes or no label from getCurrent, not a version number.
        if(getCurrent())
            current = VxVmLibCommon.resource.getText("YES_ID");
        else
            current = VxVmLibCommon.resource.getText("NO_ID");
        return current;
    }

    public Vector getVolumes() {
        return VmObjectFactory.getVolumes((VmDiskGroup)this);
    }

    public Vector getRelocatedSubdisks() {
        // On Windows, relocated subdisks are direct children of the group.
        if ( VxVmLibCommon.getOSType(this.data) == ISISSystem.WINDOWS_NT) {
            return VmObjectFactory.getChildren (this.data,"vrts_vxvm_subdisk_relocated");
        } else {
            // Elsewhere the record is first searched for any relocated subdisk object, and the
            // subdisks of the disks are walked only if one exists.
            Vector relocated_subdisks = VmObjectFactory.getObjects (
                this.data,"vrts_vxvm_subdisk_relocated");
            if (relocated_subdisks!=null &&
                relocated_subdisks.size() >0 ) {
                Vector disks = getDisks();
                if (disks!=null && disks.size() >0) {
                    Vector vr_subdisks = new Vector();
                    for (int i=0; i<disks.size(); i++) {
                        Vector subdisks = ((VmDisk)disks.elementAt(i)).getSubdisks();
                        for (int j=0; j<subdisks.size(); j++) {
                            Vector children = VmObjectFactory.getChildren (
                                ((VmSubdisk)subdisks.elementAt(j)).getIData(),
                                "vrts_vxvm_subdisk_relocated");
                            if (children!=null && children.size() >0 ) {
                                // Only the first relocated child of each subdisk is kept; a
                                // subdisk without one adds nothing.
                                vr_subdisks.add(children.elementAt(0));
                            }
                        }
                    }
                    return vr_subdisks;
                }
            }
            // No relocated objects, or no disks, gives an empty vector rather than null.
            return new Vector();
        }
    }
    ////////////////////////// Listener Functions
    // Registers the object listener, then starts the disk group watcher on the first listener;
    // the watcher also delivers the object events
    public void addDiskGroupListener(VmDiskGroupListener listener) {
        listeners.add(listener);
        // The size is checked before the new listener is added, so the watcher is made only when
        // the count goes from zero to one. This object, not the caller's listener, subscribes to
        // the watcher, so there is one subscription however many listeners are added, and the
        // methods below pass each event on.
        if (dglisteners.size() == 0) {
            dgwatcher = new VmDiskGroupWatcher ( (VmDiskGroup) this);
            dgwatcher.addDiskGroupListener ( (VmDiskGroupListener) this);
        }
        dglisteners.add(listener);
    }


    public void removeDiskGroupListener(VmDiskGroupListener listener) {
        // Vector.remove drops only the first matching entry, so a listener added twice must be
        // removed twice.
        dglisteners.remove(listener);
        listeners.remove(listener);
        // An empty list runs cleanup and releases the watcher, even if the list was already empty
        // before this call; the next add then creates a new watcher.
        if (dglisteners.size() == 0) {
            cleanup();
        }
    }
    public void addDisk(VmDiskGroup diskgroup, VmDisk disk) {
        // Forwards the event to each listener in order. A null entry is removed in place and i is
        // stepped back, so the element shifted into its slot is not skipped. With [A, null, B],
        // i=1 removes the null and the list becomes [A, B]; i goes back to 0 and then to 1, and B
        // still gets the event.
        for (int i=0; i<dglisteners.size(); i++) {
            VmDiskGroupListener l = (VmDiskGroupListener)dglisteners.elementAt(i);
            if (l != null) {
                l.addDisk(diskgroup, disk);
            } else {
                dglisteners.removeElementAt(i);
                i--;
            }
        }
    }
    public void removeDisk(VmDiskGroup dg, VxObjID did) {
        // Same forwarding and null pruning as addDisk, passing the removed disk's id.
        for (int i=0; i<dglisteners.size(); i++) {
            VmDiskGroupListener l = (VmDiskGroupListener)dglisteners.elementAt(i);
            if (l != null) {
                l.removeDisk(dg, did);
            } else {
                dglisteners.removeElementAt(i);
                i--;
            }
        }
    }

    public void dissociatePlex(VmPlex plex) {
        // Same forwarding and null pruning as addDisk, passing the dissociated plex.
        for (int i=0; i<dglisteners.size(); i++) {
            VmDiskGroupListener l = (VmDiskGroupListener)dglisteners.elementAt(i);
            if (l != null) {
                l.dissociatePlex(plex);
            } else {
                dglisteners.removeElementAt(i);
                i--;
            }
        }
    }

    public void addVolume(VmDiskGroup diskgroup, VmVolume voll) {
        // Same forwarding and null pruning as addDisk, passing the new volume.
        for (int i=0; i<dglisteners.size(); i++) {
            VmDiskGroupListener l = (VmDiskGroupListener)dglisteners.elementAt(i);
            if (l != null) {
                l.addVolume(diskgroup, voll);
            } else {
                dglisteners.removeElementAt(i);
                i--;
            }
        }
    }
    public void removeVolume(VmDiskGroup dg, VxObjID vid) {
        // Same forwarding and null pruning as addDisk, passing the removed volume's id.
        for (int i=0; i<dglisteners.size(); i++) {
            VmDiskGroupListener l = (VmDiskGroupListener)dglisteners.elementAt(i);
            if (l != null) {
                l.removeVolume(dg, vid);
            } else {
                dglisteners.removeElementAt(i);
                i--;
            }
        }
    }
    protected void finalize() throws Throwable {
        // Releases the watcher when this object is collected, even if listeners were never
        // removed.
        cleanup();
    }
    public void cleanup() {
        if (dgwatcher != null) {
            dgwatcher.cleanup();
            // Setting dgwatcher to null means a repeated call, such as removeDiskGroupListener
            // followed by finalize, skips the watcher and runs only super.cleanup.
            dgwatcher = null;
        }
        super.cleanup();
    }

    /**
     * Get the Private property
     * @return boolean indicates Private property.
     * True if private
     * false if public.
     * If NULL, the private property is assumed false.
     */
    public boolean getPrivate() {
        Property p = this.data.getProperty("private");
        if (p != null) {
            return((Bool)p.getValue()).booleanValue();
        }
        return false;
    }

    /**
     * @Return <code>true</code> if this is a LDM
     * based DiskGroup else return <code>false</code>
     */
    public boolean isLDMDiskGroup() {
        Property p = this.data.getProperty("dgversion");
        if (p != null) {
            int value = ((Int32)p.getValue()).intValue();
            // Only an Int32 "dgversion" of exactly 20 counts; 19, 21 or a missing property all
            // give false.
            if(value == 20)
                return true;
        }
        return false;
    }

    /**
     * Is DG/SJ support implemented
     */
    public boolean isDGSJSupported() {
        Vector interfaces = this.data.queryInterfaces();
        String DGSJ_IID = new String("{616cba80-1dd2-11b2-9623-0800209ead9c}");
        for (int i = 0; i < interfaces.size(); i++) {
            // Compares the text of each interface GUID with the fixed IID, ignoring letter case;
            // an empty interface list gives false.
            if (((GUID)interfaces.elementAt(i)).toString().equalsIgnoreCase(DGSJ_IID)){
                return true;
            }
        }
        return false;
    }

    /**
     * This functions returns the property clustered
     * giving this api whether the diskgroup is a microsoft cluster
     * resouce.
     */
    public boolean  isMSCSResource() {
        Property p =  this.data.getProperty("cluster resource");
        boolean isMSCS = false;
        if(p != null)
            isMSCS = ((Bool)p.getValue()).booleanValue();
        return isMSCS;
    }
    
    public Vector getControllers(){
        Vector disks = getDisks();
        // Goes from the disks to their child path ids, turns those ids into path records and path
        // objects, takes the paths' parent ids, and builds controller objects from the records for
        // those ids. Each id lookup goes through this group's record.
        Vector paths = VmObjectFactory.getChildren(disks, "vrts_dmp_path");
        Vector clsdata = VmObjectFactory.getParents(VmObjectFactory.createPaths(
                                               VmObjectFactory.getIDataFromId(this.data, paths)));
        
        return VmObjectFactory.createControllers(VmObjectFactory.getIDataFromId(this.data, clsdata));
    }
    
    public Vector getEnclosures(){
        Vector cls = getControllers();
        // Takes the parent ids of the controllers from getControllers and builds enclosure objects
        // from their records, so enclosures are reached only through this group's disks and paths.
        Vector clsdata = VmObjectFactory.getParents(cls);
        return VmObjectFactory.createEnclosures(VmObjectFactory.getIDataFromId(this.data, clsdata));
    }

    public boolean getNeedRecovery(){
        Property prop = this.data.getProperty("need_recovery");
        // A missing "need_recovery" property counts as no recovery needed.
        if (prop != null) {
            return ((Bool)prop.getValue()).booleanValue();
        } else{
            return false;
        }
         
    }
}
