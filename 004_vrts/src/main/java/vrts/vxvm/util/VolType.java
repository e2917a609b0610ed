/*
 * Maps volume layout codes to localized display names, with one range for volume layouts and a
 * second, starting at 100, for basic disk layouts, both resolved through VxVmLibCommon.resource in
 * toString.
 */
package vrts.vxvm.util;

public class VolType
{
	/**
	 * Zero is a real code with its own text, not the fallback used for unlisted values.
	 */
	public static final int unknown = 0;
	public static final int raid5 = 1;
	public static final int striped = 2;
	public static final int concat = 3;
	public static final int stripedpro = 4;
	public static final int concatpro = 5;
	public static final int relayout = 6;
	public static final int root = 7;
	public static final int mixed = 8;

	//basic disk layout types
	public static final int basic_primary  =  100;
	/**
	 * The basic codes run consecutively from 100 to 108, leaving a gap after mixed (8) that the
	 * switch sends to the default text.
	 */
	public static final int basic_extended  = 101;
	public static final int basic_logical	= 102;
	public static final int basic_cdrom 	= 103;
	public static final int basic_simple	= 104;
	public static final int basic_stripe	= 105;
	public static final int basic_mirror	= 106;
	public static final int basic_raid5	= 107;
	public static final int basic_span	= 108;

	/**
	 * Requires VxVmLibCommon.resource to be set; each case is a single key lookup, so the result
	 * is whatever text the resource holds for that key.
	 */
	public static String
		toString(int volume_type) {


			// Every path through the switch, default included, assigns retvalue, so this empty
			// value is never returned.
			String retvalue = "";

			switch(volume_type) {
				case raid5:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_RAID5");
					break;
				case striped:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_STRIPED");
					break;
				case concat:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_CONCAT");
					break;
				case stripedpro:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_STRIPEDPRO");
					break;
				case concatpro:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_CONCATPRO");
					break;
				case relayout:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_RELAYOUT");
					break;
				case root:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_ROOT");
					break;
				case mixed:
					retvalue =  VxVmLibCommon.resource.getText("VOLTYPE_MIXED");
					break;
				case unknown:
					retvalue = VxVmLibCommon.resource.getText("VOLTYPE_UNKNOWN");
					break;
				case basic_primary:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_PRIMARY_ID");
					break;
				case basic_extended:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_EXTENDED_ID");
					break;
				case basic_logical:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID");
					break;
				case basic_cdrom:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_CDROM_ID");
					break;
				case basic_simple:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_SIMPLE_ID");
					break;
				case basic_stripe:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_STRIPE_ID");
					break;
				case basic_mirror:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_MIRROR_ID");
					break;
				case basic_raid5:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_RAID5_ID");
					break;
				case basic_span:
					retvalue = VxVmLibCommon.resource.getText("VOLUME_BASIC_SPAN_ID");
					break;
				// Any unlisted value, such as 9, 99 or a negative number, ends here with the
				// VOLTYPE_DEFAULT text rather than VOLTYPE_UNKNOWN.
				default:
					retvalue = VxVmLibCommon.resource.getText("VOLTYPE_DEFAULT");
					break;

			}

			return retvalue;

		}

}
