package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * Class for VmDiskgroup
 */
public class VmDiskGroup extends VmDiskGroupAbs {
    /**
     * Constructor
     *
     * @param d the <code>IData</code> of the diskgroup
     *
     * @exception InvalidTypeException if the type is not correct
     */
    public VmDiskGroup (IData d) throws InvalidTypeException {
        // super runs before the type check, so the base constructor sees the IData before a wrong
        // type is rejected with InvalidTypeException.
        super(d);
        if (!d.isA (Codes.vrts_vxvm_diskgroup)) {
            throw new InvalidTypeException();
        }
    }

    /**
     * get the string presentation of the diskgroup
     *
     * @return The name of diskgroup
     * @see #getName
     */
    public String toString() {
        // Never null, because getName falls back to an empty string.
        return new String (getName());
    }

	/**
	 * get the name of the diskgroup
	 *
	 * @return String name
	 */
	public String getName() {
		// Every getter below returns a default (an empty string, false or 0) when its property is
		// missing. A present property must hold the type it is cast to, or a ClassCastException is
		// thrown.
		Property prop = data.getProperty("Name");
		if (prop != null) {
			return prop.getValue().toString();
		}
		return "";
	}

	/**
	 * if the diskgroup is current
	 *
	 * @return boolean current
	 */
	public boolean getCurrent() {
		Property prop = data.getProperty("current");
		if (prop != null) {
			return ((Bool)prop.getValue()).booleanValue();
		}
		return false;
	}

	/**
	 * get the diskgroup Id
	 *
	 * @return String dgid
	 */
	public String getDgid() {
		Property prop = data.getProperty("dgid");
		if (prop != null) {
			return prop.getValue().toString();
		}
		return "";
	}

	/**
	 * get freespace
	 *
	 * @return long freespace
	 */
	public long getFreespace() {
		Property prop = data.getProperty("freespace");
		if (prop != null) {
			return ((Uint64)prop.getValue()).longValue();
		}
		return 0;
	}

	/**
	 * if there are alerts in this diskgroup
	 *
	 * @return boolean hasalert
	 */
	public boolean getHasalert() {
		Property prop = data.getProperty("hasalert");
		if (prop != null) {
			return ((Bool)prop.getValue()).booleanValue();
		}
		return false;
	}

	/**
	 * if the diskgroup has been imported
	 *
	 * @return boolean imported
	 */
	public boolean getImported() {
		Property prop = data.getProperty("imported");
		if (prop != null) {
			return ((Bool)prop.getValue()).booleanValue();
		}
		return false;
	}

	/**
	 * get number of disks
	 *
	 * @return int numdisks
	 */
	public int getNumdisks() {
		Property prop = data.getProperty("numdisks");
		if (prop != null) {
			return ((Int32)prop.getValue()).intValue();
		}
		return 0;
	}

	/**
	 * get number of volumes
	 *
	 * @return int numvolumes
	 */
	public int getNumvolumes() {
		Property prop = data.getProperty("numvolumes");
		if (prop != null) {
			return ((Int32)prop.getValue()).intValue();
		}
		return 0;
	}

	/**
	 * get relocated value
	 *
	 * @return boolean relocated
	 */
	public boolean getRelocated() {
		Property prop = data.getProperty("relocated");
		if (prop != null) {
			return ((Bool)prop.getValue()).booleanValue();
		}
		return false;
	}

	/**
	 * get sanflag
	 *
	 * @return boolean sanflag
	 */
	public boolean getSanflag() {
		Property prop = data.getProperty("sanflag");
		if (prop != null) {
			return ((Bool)prop.getValue()).booleanValue();
		}
		return false;
	}

	/**
	 * if it is shared
	 *
	 * @return boolean shared
	 */
	public boolean getShared() {
		// This is the group's own Bool flag. VmDiskAbs.getShared reads a numeric SHARE STATE
		// instead.
		Property prop = data.getProperty("shared");
		if (prop != null) {
			return ((Bool)prop.getValue()).booleanValue();
		}
		return false;
	}

	/**
	 * if it is disabled
	 *
	 * @return boolean disabled
	 */
	public boolean getDisabled() {
		Property prop = data.getProperty("disabled");
		if (prop != null) {
			return ((Bool)prop.getValue()).booleanValue();
		}
		return false;
	}

	/**
	 * get the size
	 *
	 * @return long size
	 */
	public long getSize() {
		Property prop = data.getProperty("size");
		if (prop != null) {
			return ((Uint64)prop.getValue()).longValue();
		}
		return 0;
	}

	/**
         * Operation queries
         */
        	public VmDiskGroupClear_unrelocation clear_unrelocationOp () {
        		// Each factory builds a new operation bound to this diskgroup on every call.
        		// Nothing is cached, and nothing is run here.
        		return new VmDiskGroupClear_unrelocation (this);
        	}
        	public VmDiskGroupDeport deportOp () {
        		return new VmDiskGroupDeport (this);
        	}
        	public VmDiskGroupDestroy destroyOp () {
        		return new VmDiskGroupDestroy (this);
        	}
        	public VmDiskGroupDowngrade_sandg downgrade_sandgOp () {
        		return new VmDiskGroupDowngrade_sandg (this);
        	}
        	public VmDiskGroupImport importOp () {
        		return new VmDiskGroupImport (this);
        	}
        	public VmDiskGroupJoin joinOp () {
        		return new VmDiskGroupJoin (this);
        	}
        	public VmDiskGroupMove moveOp () {
        		return new VmDiskGroupMove (this);
        	}
        	public VmDiskGroupRecover recoverOp () {
        		return new VmDiskGroupRecover (this);
        	}
        	public VmDiskGroupRename renameOp () {
        		return new VmDiskGroupRename (this);
        	}
        	public VmDiskGroupSetactivation setactivationOp () {
        		return new VmDiskGroupSetactivation (this);
        	}
        	public VmDiskGroupSetcomment setcommentOp () {
        		return new VmDiskGroupSetcomment (this);
        	}
        	public VmDiskGroupSplit splitOp () {
        		return new VmDiskGroupSplit (this);
        	}
        	public VmDiskGroupUnrelocate_disk unrelocate_diskOp () {
        		return new VmDiskGroupUnrelocate_disk (this);
        	}
        	public VmDiskGroupUpgrade upgradeOp () {
        		return new VmDiskGroupUpgrade (this);
        	}
        	public VmDiskGroupUpgrade_sandg upgrade_sandgOp () {
        		return new VmDiskGroupUpgrade_sandg (this);
        	}
        	public VmDiskGroupVolcreate volcreateOp () {
        		return new VmDiskGroupVolcreate (this);
        	}
        	public VmDiskGroupGetfields getfieldsOp () {
        		return new VmDiskGroupGetfields (this);
        	}
        	public VmDiskGroupStatistics statisticsOp () {
        		return new VmDiskGroupStatistics (this);
        	}
        }
