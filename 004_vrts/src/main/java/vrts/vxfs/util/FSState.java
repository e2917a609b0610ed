/*
 * Bit masks for the integer status word of a file system, with one predicate per bit. VxFileSystem
 * passes its "status" property to these predicates. Mounted, in fstab, root and capacity
 * monitoring are true when their bit is set, while enabled is true when the disabled bit is clear;
 * for example, status 0x06 means mounted, in fstab and enabled.
 */
package vrts.vxfs.util;

public class FSState {
    public final static int        FS_BASIC_STATUS_IS_DISABLED	= 0x00000001;
    public final static int        FS_BASIC_STATUS_IS_MOUNTED	= 0x00000002;
    public final static int          FS_BASIC_STATUS_IN_FSTAB	= 0x00000004;
    public final static int           FS_BASIC_STATUS_IS_ROOT	= 0x00000008;
    public final static int   FS_BASIC_STATUS_CAPMON_ENABLED   = 0x00000010;

    public static boolean isEnabled( int state ) {
	// enabled means the disabled bit is not set
	return( ( state & FS_BASIC_STATUS_IS_DISABLED ) == 0x00 );
    }

    public static boolean isMounted( int state ) {
	return( ( state & FS_BASIC_STATUS_IS_MOUNTED ) != 0x00 );
    }

    public static boolean inFstab( int state ) {
	return( ( state & FS_BASIC_STATUS_IN_FSTAB ) != 0x00 );
    }

    public static boolean isRoot( int state ) {
	return( ( state & FS_BASIC_STATUS_IS_ROOT ) != 0x00 );
    }

    public static boolean isMonitoringCapacity( int state ) {
	return( ( state & FS_BASIC_STATUS_CAPMON_ENABLED ) != 0x00 );
    }
}
