/*
 * Decodes a volume state bit mask: each constant is one bit, the is* tests check a single bit
 * through isState, and toString joins the localized names of every set bit with commas. The text
 * comes from VxVmLibCommon.resource, which must be set first.
 */
package vrts.vxvm.util;

public class VolState
{
	/**
	 * Powers of two, so several states combine in one int by OR, e.g. started|degraded = 10.
	 */
	public static int uninitialized = 1;
	public static int started = 2;
	public static int stopped = 4;
	public static int degraded = 8;
	public static int unusable = 16;
	public static int missing = 32;
	public static int resyncing = 64;
	public static int regenerating = 128;
	public static int offline = 256;
	public static int formatting = 512;
	public static int failing = 1024;

	public static boolean isUninitialized(int volstate)
	{
		return isState(volstate, uninitialized);
	}

	public static boolean isStarted(int volstate)
	{
		return isState(volstate, started);
	}

	public static boolean isStopped(int volstate)
	{
		return isState(volstate, stopped);
	}

	public static boolean isDegraded(int volstate)
	{
		return isState(volstate, degraded);
	}

	public static boolean isUnusable(int volstate)
	{
		return isState(volstate, unusable);
	}

	public static boolean isMissing(int volstate)
	{
		return isState(volstate, missing);
	}

	public static boolean isResyncing(int volstate)
	{
		return isState(volstate, resyncing);
	}

	public static boolean isRegenerating(int volstate)
	{
		return isState(volstate, regenerating);
	}

	public static boolean isOffline(int volstate)
	{
		return isState(volstate, offline);
	}

	public static boolean isFormatting(int volstate)
	{
		return isState(volstate, formatting);
	}

	public static boolean isFailing(int volstate)
	{
		return isState(volstate, failing);
	}

	/**
	 * Any shared bit counts, so a multi-bit to_compare matches if any one of its bits is set; with
	 * the single-bit constants, 10 passes for started (2) and degraded (8) only.
	 */
	private static boolean isState(int current, int to_compare)
	{
		if( (current & to_compare) != 0)
			return true;

		return false;
	}

	/**
	 * Names appear in ascending bit order and bits above 1024 are ignored; for 10 the result is
	 * the started text, a comma, then the degraded text.
	 */
	public static String toString( int vol_state)
	{
		String state_str = "";

		if( isUninitialized(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_UNINITIALIZED")+",");

		if( isStarted(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_STARTED")+",");
		if( isStopped(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_STOPPED")+",");

		if( isDegraded(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_DEGRADED")+",");

		if( isUnusable(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_UNUSABLE")+",");

		if( isMissing(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_MISSING")+",");

		if( isResyncing(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_RESYNC")+",");

		if( isRegenerating(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_REGEN")+",");

		if( isOffline(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_OFFLINE")+",");

		if( isFormatting(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_FORMATING")+",");

		if( isFailing(vol_state))
			state_str += (VxVmLibCommon.resource.getText("VOLSTATE_FAILING")+",");

		//get rid of the last comma
		int comma = state_str.lastIndexOf(",");

		// Every appended name ends with a comma, so this strips just the trailing one; for 0
		// nothing was appended, lastIndexOf gives -1 and the empty string is returned.
		if( comma != -1 )
			state_str = state_str.substring(0,comma);
		return state_str;
	}

}
