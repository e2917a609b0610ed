package vrts.vxvm.util;

/**
 * Alert flags of a disk or subdisk (the object's alertflags): zero means no alert is raised.
 */
public class AlertState
{
	public static String toString(int alert_flags)
	{
		if (alert_flags == 0)
			return VxVmLibCommon.resource.getText("ALERTSTATE_NONE");
		return VxVmLibCommon.resource.getText("ALERTSTATE_ALERT");
	}
}
