/*
 * An action that opens the system file explorer at a location taken from its object.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.Bug;
import vrts.winext.ce.WinExtCommon;

public class ExploreAction extends AbstractAction {
	private IData obj;
	public ExploreAction(IData obj,ImageIcon icon) {
	      	super(WinExtCommon.resource.getText("EXPLORE_ID"));
		this.obj = obj;
	}
	public ExploreAction(IData obj) {
	      	super(WinExtCommon.resource.getText("EXPLORE_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent ae) {
	    try{
		// This default path is used when the object has neither a drive letter nor a mount point.
		String driveLetter = "c:";
		Property pp = obj.getProperty("DRIVE LETTER");
		if(pp != null){
		    // For example, a drive-letter value of D: becomes D:\ here.
		    driveLetter = pp.getValue().toString()+"\\";
		}

		Vector v = WinExtCommon.getMountPoint(obj);
		// The first mount point, when one exists, takes priority over the drive letter.
		if(v != null && v.size() > 0){
		    driveLetter = (String)v.elementAt(0);
		}
		// With an empty path, explorer starts without an argument.
		if(driveLetter.length() > 0)
		    Runtime.getRuntime().exec(new String[]{"explorer", driveLetter});
		else
		    Runtime.getRuntime().exec(new String("explorer"));
            }catch(Exception ee){
	      Bug.log(this, "failed to explore !");
	      Bug.log(ee);
	    }
	}

	

}
