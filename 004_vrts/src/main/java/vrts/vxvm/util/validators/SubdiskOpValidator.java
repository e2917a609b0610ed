/*
 * Decides whether subdisk join, move and split may be offered for a selection of subdisks. For
 * several subdisks, canJoin tests that their offsets and sizes form one gapless range on one disk
 * and one plex. For a single subdisk, it asks whether the subdisk's plex holds at least two
 * subdisks on that disk. On a Windows NT OS type, joining a single subdisk and splitting are
 * refused when the subdisk's volume reports isdco.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.util.objects.VISISObject;
import vrts.util.system.ISISSystem;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class SubdiskOpValidator {

	public static boolean canJoin(Vector subdisks) {
		VmSubdisk sd = (VmSubdisk) subdisks.elementAt(0);
		if (subdisks.size() > 1) {
			Vector diskvect = new Vector();
			Vector planvect = new Vector();
			long minoffset = 0;
			long endlen = 0;
			long maxlen = 0;
			long totallen = 0;
			for (int i = 0; i < subdisks.size(); i++) {
				VmSubdisk s = (VmSubdisk) subdisks.elementAt(i);
				diskvect.add(s.getDisk());
				planvect.add(s.getPlex());
				long offset = s.getOffset();
				long size = s.getSize();
				if (i == 0 || offset < minoffset) {
					minoffset = offset;
				}
				// maxlen keeps the furthest end. For offsets 0 and 100 with sizes 100 and 50, the
				// span is 150 - 0 = 150, which equals the total of 150, so the check passes.
				// Offsets 0 and 200 give a span of 250 against 150 and fail. Overlaps also fail:
				// offsets 0 and 50 with sizes 100 give a span of 150 against 200.
				endlen = offset + size;
				if (endlen > maxlen) {
					maxlen = endlen;
				}
				totallen += size;
			}
			// the selected subdisks must cover one contiguous range
			if ((maxlen - minoffset) != totallen) {
				return false;
			}
			// Each disk is compared by equals with the first subdisk's disk.
			for (int i = 1; i < diskvect.size(); i++) {
				if (!((VmDisk) diskvect.elementAt(0)).equals((VmDisk) diskvect.elementAt(i))) {
					return false;
				}
			}
			// Null plexes from index 1 on are skipped; every other plex must equal each plex in
			// the list, including the first.
			for (int i = 0; i < planvect.size(); i++) {
				VmPlex p = (VmPlex) planvect.elementAt(i);
				for (int j = 1; j < planvect.size(); j++) {
					VISISObject p2 = (VmPlex) planvect.elementAt(j);
					if (p2 != null) {
						if (!p2.equals(p)) {
							return false;
						}
					}
				}
			}
		} else {
			VmPlex plex = sd.getPlex();
			if (plex == null) {
				return false;
			}
			// The plex's subdisks on the same disk are counted, and fewer than two refuses the
			// join.
			Vector subvect = plex.getSubdisks();
			VmDisk disk = sd.getDisk();
			int count = 0;
			for (int i = 0; i < subvect.size(); i++) {
				VmSubdisk s = (VmSubdisk) subvect.elementAt(i);
				s.getDisk();

				if (s.getDisk().equals(disk)) {
					count++;
				}
			}
			if (count < 2) {
				return false;
			} else if (VxVmLibCommon.getOSType(sd.getIData()) == ISISSystem.WINDOWS_NT) {
				VmVolume vol = sd.getVolume();
				if (vol != null && vol.isdco()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Only the selection size matters, so a single subdisk may always be moved.
	 */
	public static boolean canMove(Vector vect) {
		VmSubdisk sd = (VmSubdisk) vect.elementAt(0);
		if (vect.size() > 1) {
			return false;
		}
		return true;
	}

	public static boolean canSplit(Vector vect) {
		VmSubdisk sd = (VmSubdisk) vect.elementAt(0);
		if (vect.size() > 1) {
			return false;
		} else if (VxVmLibCommon.getOSType(sd.getIData()) == ISISSystem.WINDOWS_NT) {
			VmVolume vol = sd.getVolume();
			if (vol != null && vol.isdco()) {
				return false;
			}
		}
		return true;
	}
}
