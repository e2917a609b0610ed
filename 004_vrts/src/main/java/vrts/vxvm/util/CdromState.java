package vrts.vxvm.util;

/**
 * State of a CD-ROM device. The server reports it with the disk state codes, so the texts are the
 * ones of DiskState.
 */
public class CdromState
{
	public static String toString(long cdrom_state)
	{
		return DiskState.toString((int) cdrom_state);
	}
}
