/*
 * Decides from plex type codes, state codes, mirror counts and the OS type of the first plex's
 * data whether each plex operation may be offered for a selection of plexes. Each static method
 * reads element 0 before any check, so an empty Vector throws ArrayIndexOutOfBoundsException. Most
 * methods refuse a selection of more than one plex; only mirror and log removal accept several.
 * Disabling, associating and dissociating are always refused on a Windows NT OS type.
 */
package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.util.system.ISISSystem;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class PlexOpValidator {
	public static boolean canDisableMirror(Vector plexes) {
		// The OS type is read from the first plex only; any further plexes are refused by the size
		// check.
		VmPlex plex = (VmPlex) plexes.elementAt(0);
		if (VxVmLibCommon.getOSType(plex.getIData()) != ISISSystem.WINDOWS_NT) {
			if (plexes.size() > 1) {
				return false;
			}
			int type = plex.getType();
			if (type == 2 || type == 3) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * For several plexes, every one must be type 2 or 3, and at least one mirror must be left. The
	 * mirror count comes from the first plex's volume: with 3 mirrors, removing 2 passes (3 > 2),
	 * while removing 3 fails.
	 */
	public static boolean canRemoveMirror(Vector plexes) {
		VmPlex plex = (VmPlex) plexes.elementAt(0);
		int numplexes = plexes.size();
		if (numplexes > 1) {
			for (int i = 0; i < numplexes; i++) {
				int type = ((VmPlex) plexes.elementAt(i)).getType();
				if (type != 2 && type != 3) {
					return false;
				}
			}
			if (plex.getVolume().getNummirrors() <= numplexes) {
				return false;
			} else {
				return true;
			}
		} else {
			int type = plex.getType();
			if (type == 2 || type == 3) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Every selected plex must be type 0 or 1; unlike mirror removal, no count of what would
	 * remain is checked.
	 */
	public static boolean canRemoveLog(Vector plexes) {
		VmPlex plex = (VmPlex) plexes.elementAt(0);
		int numplexes = plexes.size();
		if (numplexes > 1) {
			for (int i = 0; i < numplexes; i++) {
				int type = ((VmPlex) plexes.elementAt(i)).getType();
				if (type == 1 || type == 0) {
					continue;
				} else {
					return false;
				}
			}
			return true;
		} else {
			int type = plex.getType();
			if (type == 1 || type == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static boolean canAssociate(Vector vect) {
		VmPlex plex = (VmPlex) vect.elementAt(0);
		if (VxVmLibCommon.getOSType(plex.getIData()) != ISISSystem.WINDOWS_NT) {
			if (vect.size() > 1) {
				return false;
			} else {
				// Only a plex in state 13 may be associated.
				if (plex.getVxvmstate() != 13) {
					return false;
				} else {
					return true;
				}
			}
		} else {
			return false;
		}
	}

	public static boolean canDissociate(Vector vect) {
		VmPlex plex = (VmPlex) vect.elementAt(0);
		if (VxVmLibCommon.getOSType(plex.getIData()) != ISISSystem.WINDOWS_NT) {
			if (vect.size() > 1) {
				return false;
			} else {
				int vxvmstate = plex.getVxvmstate();
				int type = plex.getType();
				VmVolume vm = plex.getVolume();
				// A dissociated plex (state 13) has no volume and is refused before it is read;
				// then it needs at least two mirrors, and plexes of type 0 or 1 are refused before
				// the volume type is read.
				if (vxvmstate == 13 || vm.getNummirrors() < 2 || type == 0 || type == 1) {
					return false;
				} else {
					// A volume of type 1 blocks dissociation, whatever the plex's own type.
					if (vm.getType() == 1) {
						return false;
					} else {
						if (vxvmstate == 13) {
							return false;
						} else {
							return true;
						}
					}
				}
			}
		} else {
			return false;
		}
	}

	/**
	 * Runs on any OS type. Types 0 and 1 are refused, types 2 and 3 pass in any state, and any
	 * other type passes unless its state is 0; for example, type 4 in state 0 gives false.
	 */
	public static boolean canRepair(Vector vect) {
		VmPlex plex = (VmPlex) vect.elementAt(0);
		if (vect.size() > 1) {
			return false;
		} else {
			int vxvmstate = plex.getVxvmstate();
			int type = plex.getType();
			if (type == 1 || type == 0) {
				return false;
			} else {
				if (type != 2 && type != 3) {
					if (vxvmstate == 0) {
						return false;
					} else {
						return true;
					}
				} else {
					return true;
				}
			}
		}
	}
}
