package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.system.ISISSystem;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Each method decides whether one volume action is offered for the selected volumes. Like the
 * other validators, the first volume is read before the size is checked, so an empty selection
 * throws ArrayIndexOutOfBoundsException. Licensed features are refused when the server reports
 * no license (or no misc object).
 */
public class VolumeOpValidator {

	private static VmVolume first(Vector v) {
		return (VmVolume) v.elementAt(0);
	}

	private static VmMisc misc(Vector v) {
		return VmObjectFactory.getMiscObject(first(v).getIData());
	}

	/**
	 * A single started volume that is not a DCO volume.
	 */
	private static boolean singleStarted(Vector v) {
		if (v.size() > 1) return false;
		VmVolume volume = first(v);
		if (volume.isdco()) return false;
		return VolState.isStarted(volume.getVxvmstate());
	}

	/**
	 * A single started volume of a Windows host with a drive letter or a mount point.
	 */
	public static boolean canExplore(Vector v) {
		IData data = first(v).getIData();
		if (VxVmLibCommon.getOSType(data) != ISISSystem.WINDOWS_NT) return false;
		Property letter = data.getProperty("DRIVE LETTER");
		if ((letter == null || letter.getValue().toString().length() == 0)
		    && VxVmLibCommon.getMountPoint(data).size() == 0) return false;
		return singleStarted(v);
	}

	public static boolean canResize(Vector v) {
		return singleStarted(v);
	}

	public static boolean canRename(Vector v) {
		if (v.size() > 1) return false;
		return !first(v).isdco();
	}

	public static boolean canChangeLayout(Vector v) {
		VmMisc misc = misc(v);
		if (misc == null || !misc.getLic_relayout()) return false;
		return singleStarted(v) && !first(v).isLayered();
	}

	public static boolean canAddMirror(Vector v) {
		VmMisc misc = misc(v);
		if (misc == null || !misc.getLic_mirror()) return false;
		return singleStarted(v);
	}

	/**
	 * The volume must keep one mirror: it needs two or more.
	 */
	public static boolean canRemoveMirror(Vector v) {
		if (v.size() > 1) return false;
		return first(v).getNummirrors() > 1;
	}

	public static boolean canBreakMirror(Vector v) {
		if (v.size() > 1) return false;
		return first(v).getNummirrors() > 1 && VolState.isStarted(first(v).getVxvmstate());
	}

	public static boolean canAddLog(Vector v) {
		for (int i = 0; i < v.size(); i++) {
			VmVolume volume = (VmVolume) v.elementAt(i);
			if (volume.isdco() || !VolState.isStarted(volume.getVxvmstate()))
				return false;
		}
		return true;
	}

	public static boolean canRemoveLog(Vector v) {
		if (v.size() > 1) return false;
		return first(v).getLogPlexes().size() > 0;
	}

	/**
	 * Snap start adds a snapshot plex to a volume that has none yet.
	 */
	public static boolean canSnapStart(Vector v) {
		return singleStarted(v) && !first(v).isSnap() && first(v).getSnapshotPlexes().size() == 0;
	}

	/**
	 * Snapshot and abort work on the snapshot plexes snap start made.
	 */
	public static boolean canSnapShot(Vector v) {
		return singleStarted(v) && first(v).getSnapshotPlexes().size() > 0;
	}

	public static boolean canSnapAbort(Vector v) {
		if (v.size() > 1) return false;
		return first(v).getSnapshotPlexes().size() > 0;
	}

	/**
	 * Back and clear work on a snapshot volume, or on a volume that has snapshot volumes.
	 */
	public static boolean canSnapBack(Vector v) {
		if (v.size() > 1) return false;
		return first(v).isSnap() || first(v).getSnapShots().size() > 0;
	}

	public static boolean canSnapClear(Vector v) {
		return canSnapBack(v);
	}

	public static boolean canEnableFMR(Vector v) {
		VmMisc misc = misc(v);
		if (misc == null || !misc.getLic_fmr()) return false;
		for (int i = 0; i < v.size(); i++) {
			VmVolume volume = (VmVolume) v.elementAt(i);
			if (volume.isdco() || volume.hasdco())
				return false;
		}
		return true;
	}

	public static boolean canDisableFMR(Vector v) {
		for (int i = 0; i < v.size(); i++) {
			if (!((VmVolume) v.elementAt(i)).hasdco())
				return false;
		}
		return true;
	}

	public static boolean canRemove(Vector v) {
		for (int i = 0; i < v.size(); i++) {
			if (((VmVolume) v.elementAt(i)).isdco())
				return false;
		}
		return true;
	}

	public static boolean canStop(Vector v) {
		for (int i = 0; i < v.size(); i++) {
			VmVolume volume = (VmVolume) v.elementAt(i);
			if (volume.isdco() || !VolState.isStarted(volume.getVxvmstate()))
				return false;
		}
		return true;
	}

	public static boolean canStart(Vector v) {
		for (int i = 0; i < v.size(); i++) {
			if (!VolState.isStopped(((VmVolume) v.elementAt(i)).getVxvmstate()))
				return false;
		}
		return true;
	}

	/**
	 * A stopped or degraded volume of a UNIX host.
	 */
	public static boolean canRecover(Vector v) {
		if (VxVmLibCommon.getOSType(first(v).getIData()) == ISISSystem.WINDOWS_NT) return false;
		for (int i = 0; i < v.size(); i++) {
			int state = ((VmVolume) v.elementAt(i)).getVxvmstate();
			if (!VolState.isStopped(state) && !VolState.isDegraded(state))
				return false;
		}
		return true;
	}

	/**
	 * A missing or failing volume of a Windows host.
	 */
	public static boolean canReactivate(Vector v) {
		if (v.size() > 1) return false;
		int state = first(v).getVxvmstate();
		return VolState.isMissing(state) || VolState.isFailing(state);
	}

	/**
	 * A degraded volume of a Windows host.
	 */
	public static boolean canRepair(Vector v) {
		if (v.size() > 1) return false;
		return VolState.isDegraded(first(v).getVxvmstate());
	}

	public static boolean canPrepareForRestore(Vector v) {
		return singleStarted(v) && first(v).hasdco();
	}

	public static boolean canChangeUsage(Vector v) {
		return canRemove(v);
	}

	public static boolean canDiskView(Vector v) {
		return v.size() > 0;
	}

	public static boolean canVolumeView(Vector v) {
		return v.size() > 0;
	}
}
