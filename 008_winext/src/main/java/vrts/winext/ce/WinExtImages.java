/*
 * Loads the extension's icons and wizard images and publishes them through static fields. Each
 * instance reads every image into its own final fields, and the constructor then copies those into
 * the static fields that other code reads, such as WinExtIcon's fallbacks. Constructing a new
 * instance replaces all the static images. cleanup nulls them, and they stay null until another
 * instance is built. WinExtCommon builds one instance when its class is initialized and drops it
 * in its own cleanup.
 */
package vrts.winext.ce;

import javax.swing.ImageIcon;

public class WinExtImages {

	/**
	 * getClass().getResource resolves each relative name against this class's package on the class
	 * path, so every file must sit in an images folder beside the class. A missing file makes
	 * getResource return null.
	 */
	public final ImageIcon WINDOWS_SUB_DISK = new ImageIcon( getClass().getResource("images/sub_disk_basic_16.gif") );
	public final ImageIcon WINDOWS_SUBDISK_LARGE = new ImageIcon(getClass().getResource("images/subdisk32.gif"));
	public final ImageIcon WINDOWS_DISK = new ImageIcon( getClass().getResource("images/disk_basic_16.gif") );
	public final ImageIcon WINDOWS_OFFLINE_DISK = new ImageIcon( getClass().getResource("images/offline_disk_basic_16.gif") );
	public final ImageIcon WINDOWS_ONLINE_DISK = new ImageIcon( getClass().getResource("images/online_disk_basic_16.gif") );
	public final ImageIcon WINDOWS_DISK_GROUP = new ImageIcon( getClass().getResource("images/disk_group_basic_16.gif") );
	public final ImageIcon WINDOWS_PLEX = new ImageIcon( getClass().getResource("images/plex_basic_16.gif") );
	public final ImageIcon WINDOWS_PLEX_LOG = new ImageIcon( getClass().getResource("images/mixedL.gif") );
	public final ImageIcon WINDOWS_PLEX_MIRROR = new ImageIcon( getClass().getResource("images/mirror_data_16.gif") );
	public final ImageIcon WINDOWS_VOLUME = new ImageIcon( getClass().getResource("images/volume_basic_16.gif") );
	public final ImageIcon WINDOWS_CDROM = new ImageIcon( getClass().getResource("images/array_cdrom_16.gif") );
	public final ImageIcon WINDOWS_BANNER = new ImageIcon(getClass().getResource("images/VRTSBanner.gif"));
	public final ImageIcon WINDOWS_WATERMARK = new ImageIcon(getClass().getResource("images/VRTSWatermark.gif"));
    public final ImageIcon WINDOWS_GENERIC = new ImageIcon(getClass().getResource("images/generic_16.gif"));
    public final ImageIcon WINDOWS_FOLDER = new ImageIcon(getClass().getResource("images/folder_16.gif"));
    public final ImageIcon WINDOWS_MAGENTA_BLOCK = new ImageIcon(getClass().getResource("images/magblock.gif"));
    public final ImageIcon WINDOWS_BLUE_BLOCK = new ImageIcon( getClass().getResource("images/blueblock.gif"));
    /**
     * Unlike the others, these two are not published under their name minus the WINDOWS_ prefix,
     * but as NEW_PART_WATERMARK and NEW_PART_BANER.
     */
    public final ImageIcon C_NEW_PART_WATERMARK = new ImageIcon(getClass().getResource("images/VM_wiz_new_part_watr61.gif"));
    public final ImageIcon C_NEW_PART_BANNER = new ImageIcon(getClass().getResource("images/VM_wiz_new_part_banr49.gif"));

    /**
     * These statics stay null until the first instance is constructed, so reads before that, or
     * after cleanup, get null.
     */
    public static ImageIcon SUB_DISK;
	public static ImageIcon DISK;
	public static ImageIcon OFFLINE_DISK;
	public static ImageIcon ONLINE_DISK;
	public static ImageIcon DISK_GROUP;
	public static ImageIcon PLEX;
	public static ImageIcon PLEX_LOG;
	public static ImageIcon PLEX_MIRROR;
	public static ImageIcon VOLUME;
	public static ImageIcon CDROM;
	public static ImageIcon BANNER;
	public static ImageIcon WATERMARK;
    public static ImageIcon GENERIC;
    public static ImageIcon FOLDER;
    public static ImageIcon MAGENTA_BLOCK;
    public static ImageIcon BLUE_BLOCK;
    public static ImageIcon NEW_PART_WATERMARK;
    public static ImageIcon NEW_PART_BANER;

    
	/**
	 * These are plain reference assignments, so the static icons are the very objects held by the
	 * most recently built instance. None depends on another, so their order does not matter.
	 */
	public WinExtImages() {
    	WinExtImages.SUB_DISK		= WINDOWS_SUB_DISK;
    	WinExtImages.DISK           = WINDOWS_DISK;
    	WinExtImages.OFFLINE_DISK   = WINDOWS_OFFLINE_DISK;
    	WinExtImages.ONLINE_DISK    = WINDOWS_ONLINE_DISK;
    	WinExtImages.DISK_GROUP     = WINDOWS_DISK_GROUP;
    	WinExtImages.PLEX           = WINDOWS_PLEX;
    	WinExtImages.PLEX_LOG       = WINDOWS_PLEX_LOG;
    	WinExtImages.PLEX_MIRROR    = WINDOWS_PLEX_MIRROR;
    	WinExtImages.VOLUME			= WINDOWS_VOLUME;
    	WinExtImages.CDROM			= WINDOWS_CDROM;
    	WinExtImages.BANNER			= WINDOWS_BANNER;
    	WinExtImages.WATERMARK      = WINDOWS_WATERMARK;
		WinExtImages.GENERIC		= WINDOWS_GENERIC;
		WinExtImages.FOLDER			= WINDOWS_FOLDER;		
		WinExtImages.BLUE_BLOCK		= WINDOWS_BLUE_BLOCK;
		WinExtImages.MAGENTA_BLOCK	= WINDOWS_MAGENTA_BLOCK;
    	WinExtImages.NEW_PART_WATERMARK    = C_NEW_PART_WATERMARK;
    	WinExtImages.NEW_PART_BANER        = C_NEW_PART_BANNER;
	}
	
	/**
	 * Only the static fields are cleared, so an instance's final fields keep their images. It is
	 * static so it can be called without an instance, as WinExtCommon.cleanup does before dropping
	 * its own reference.
	 */
	public static void cleanup() {
		WinExtImages.SUB_DISK		    = null;
    	WinExtImages.DISK        	    = null;
    	WinExtImages.OFFLINE_DISK       = null;
    	WinExtImages.ONLINE_DISK        = null;
    	WinExtImages.DISK_GROUP         = null;
    	WinExtImages.PLEX            	= null;
    	WinExtImages.PLEX_LOG        	= null;
    	WinExtImages.PLEX_MIRROR     	= null;
    	WinExtImages.VOLUME             = null;
    	WinExtImages.CDROM		        = null;
    	WinExtImages.BANNER    			= null;
    	WinExtImages.WATERMARK    		= null;
		WinExtImages.GENERIC			= null;
		WinExtImages.FOLDER				= null;		
		WinExtImages.BLUE_BLOCK	        = null;
		WinExtImages.MAGENTA_BLOCK	    = null;
    	WinExtImages.NEW_PART_WATERMARK	= null;
    	WinExtImages.NEW_PART_BANER		= null;
	}

}
