/*
 * Reads capacity monitoring threshold values from a property set handed to the constructor. Each
 * getter looks up one property by name and unwraps it to a Java number. A getter returns 0 when
 * its property is absent.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;

/**
 * Capacity monitoring threshold settings of a file system.
 **/
public
class VxFileSystemThreshold {

/**
 * The property set holding the threshold values.
 **/
	private PropertySet pset;
	/**
	 * The set is kept by reference. It must be non-null before any getter runs, since each getter
	 * calls it directly.
	 */
	public 
	VxFileSystemThreshold(PropertySet a_pset) {
		pset = a_pset;
	}

	public int 
	getCapmon_threshold_percent() {
		int capmon_threshold_percent = 0;
			// The percent is read as a signed Int32, so a property stored with another value type
			// fails the cast with ClassCastException.
			Property capmon_threshold_percent_prop = pset.getProperty("capmon_threshold_percent");
		if (capmon_threshold_percent_prop != null) 
			capmon_threshold_percent = ((Int32)capmon_threshold_percent_prop.getValue()).intValue();
		return capmon_threshold_percent;
	}

	public int 
	getDuration_of_threshold_crossing() {
		int duration_of_threshold_crossing = 0;
		Property duration_of_threshold_crossing_prop = pset.getProperty("duration_of_threshold_crossing");
		if (duration_of_threshold_crossing_prop != null) 
			duration_of_threshold_crossing = ((Uint32)duration_of_threshold_crossing_prop.getValue()).intValue();
		return duration_of_threshold_crossing;
	}

	public int 
	getThreshold_flags() {
		int threshold_flags = 0;
		Property threshold_flags_prop = pset.getProperty("threshold_flags");
		if (threshold_flags_prop != null) 
			threshold_flags = ((Int32)threshold_flags_prop.getValue()).intValue();
		return threshold_flags;
	}

	public long 
	getLast_time_it_triggered() {
		long last_time_it_triggered = 0;
		Property last_time_it_triggered_prop = pset.getProperty("last_time_it_triggered");
		if (last_time_it_triggered_prop != null) 
			last_time_it_triggered = ((Uint64)last_time_it_triggered_prop.getValue()).longValue();
		return last_time_it_triggered;
	}
}
