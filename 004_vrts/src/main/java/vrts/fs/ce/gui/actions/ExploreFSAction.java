/*
 * Opens the explorer program on the selected file system. The path is the object's first mount
 * point, else its DRIVE LETTER property followed by a backslash, else "c:". Any exception,
 * including a failed launch, is only logged.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.Bug;

public class ExploreFSAction extends AbstractAction {
    private IData obj;

    public ExploreFSAction(IData obj, ImageIcon icon) {
	super(FSCommon.resource.getText("Explore_File_System_ID"));
	Bug.log(this, "Constructor: Start");
	this.obj = obj;
	Bug.log(this, "Constructor: Done");
    }

    public ExploreFSAction(IData obj) {
	super(FSCommon.resource.getText("Explore_File_System_ID"));
	Bug.log(this, "Constructor: Start");
	this.obj = obj;
	Bug.log(this, "Constructor: Done");
    }

    public void actionPerformed(ActionEvent e) {
	try {
	    String path = "c:";
	    Property prop = obj.getProperty("DRIVE LETTER");
	    if (prop != null) {
		path = prop.getValue().toString();
		// For example, a drive letter value "E:" becomes "E:\".
		path = path + "\\";
	    }

	    Vector mountPoints = FSCommon.getMountPoint(obj);
	    if (mountPoints != null && mountPoints.size() > 0) {
		// A mount point, when present, overrides the drive-letter path.
		path = (String)mountPoints.elementAt(0);
	    }

	    if (path.length() > 0) {
		// pass the path as one argument so paths with spaces stay intact
		Runtime.getRuntime().exec(new String[] { "explorer", path });
	    } else {
		// Reached only when the chosen path is empty, for example an empty first mount point;
		// explorer then starts with no argument.
		Runtime.getRuntime().exec(new String("explorer"));
	    }
	} catch (Exception ex) {
	    Bug.log(this, "failed to explore file system!");
	    Bug.log(ex);
	}
    }
}
