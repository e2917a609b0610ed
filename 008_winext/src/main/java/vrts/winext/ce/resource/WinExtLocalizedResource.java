/*
 * Supplies user-interface display text as a Java resource bundle: a single static table pairs each
 * lookup key with the string to show, and getContents hands that table to ListResourceBundle,
 * which builds its key lookup from it. In every shown entry the displayed text is identical to its
 * key, so a lookup returns the key's own text until a localized copy of this table replaces the
 * second column.
 */
package vrts.winext.ce.resource;

import java.util.ListResourceBundle;

/**
 * Lookups by key go through the inherited ResourceBundle methods; a key absent from the table is
 * reported by those methods rather than returned as text.
 */
public class WinExtLocalizedResource extends ListResourceBundle
{

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself on every call rather than a copy, so changing its
		// elements would change the text for every later lookup.
		return contents;
	}

// LOCALIZE THIS
  static final Object[][] contents = 
  {
  	{ "<< Hide Options",  		"<< Hide Options" },	
	{ "Assign Disks...",		"Assign Disks..." },			 
	{ "Clear Host ID",  		"Clear Host ID" },
	{ "Browse..",				"Browse.." },
	{ "Comment:",				"Comment:" },
	{ "Concatenated",			"Concatenated" },
	{ "Concatenated Pro",		"Concatenated Pro" },
	{ "Default",				"Default" },
	{ "Disk",					"Disk" },
	{ "Disk Group",				"Disk Group" },
	{ "Disk Group Name:",		"Disk Group Name:" },			 
	{ "Enable Logging",			"Enable Logging" },			 
	{ "Force Import",			"Force Import" },
	{ "Initialize Zero",		"Initialize Zero" },
	{ "Maxsize",				"Maxsize" },
	{ "Mirrored",				"Mirrored" },
	{ "New Name:",				"New Name:" },
	{ "No Layered Volumes",		"No Layered Volumes" },
	{ "None",					"None" },
	{ "Number of Columns:",		"Number of Columns:" },
	{ "RAID-5",					"RAID-5" },
	{ "Reset",					"Reset" },
	{ "Select Disks",			"Select Disks" },			      
	{ "Size:",					"Size:" },
	{ "Start All Volumes",		"Start All Volumes" },
	{ "Striped",				"Striped" },
	{ "Striped Pro",			"Striped Pro" },
	{ "Stripe Unit Size:",		"Stripe Unit Size:" },
	{ "Subdisk",				"Subdisk" },            	
	{ "Total Number of Mirrors:", "Total Number of Mirrors:" },
	{ "Use New Name as Temporary", "Use New Name as Temporary" }, 		
	{ "Volume",					"Volume" },
	{ "Windows Extension",		"Windows Extension" },		 			
	{ "Volume Name:",			"Volume Name:" },
	{ "WinExt",					"WinExt" },      
	{ "Win_Extension",			"Win_Extension" },		      
	{ "Partition Type",			"Partition Type" },			
	{ "Description",			"Description" },			
	{ "Primary partition",		"Primary partition" },			
	{ "Extended partition",		"Extended partition" },			
	{ "Logical drive",			"Logical drive" },
	{ "Disk space for use:",	"Disk space for use:" },
	{ "Drive Paths",			"Drive Paths" },
	{ "Volumes",				"Volumes" }
  };
}
