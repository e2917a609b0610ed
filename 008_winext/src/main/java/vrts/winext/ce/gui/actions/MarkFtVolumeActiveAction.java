/*
 * An action that calls markFtActive on each volume it holds, either a single object or a vector
 * supplied by the caller.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class MarkFtVolumeActiveAction extends AbstractAction {
	private IData object;
	private Vector volVector = null;
	public MarkFtVolumeActiveAction(IData object,ImageIcon icon) {
	      	super(WinExtCommon.resource.getText("MARK_ACTIVE_ID"));
		this.object = object;
		volVector =new Vector();
		volVector.addElement(object);
	}
	public MarkFtVolumeActiveAction(IData object) {
	      	super(WinExtCommon.resource.getText("MARK_ACTIVE_ID"));
		this.object = object;
		volVector =new Vector();
		volVector.addElement(object);
	}
	/**
	 * The vector must be non-empty, because its first element becomes object.
	 */
	public MarkFtVolumeActiveAction(Vector volVector) {
		super(WinExtCommon.resource.getText("MARK_ACTIVE_ID"));
		this.volVector=volVector;
		object=(IData)volVector.elementAt(0);
	}
	public void actionPerformed(ActionEvent ae) {
	
		// Sets the static debug flag before tracing, and the flag stays set after this action
		// returns.
		Bug.DEBUGELENAG = true;
		
		

		// Volumes are handled in order and one at a time; a wrapping error or XError is logged and
		// the loop moves to the next.
		for(int i = 0 ; i < volVector.size(); i++) {
			try
			{
// These trace lines record the index and the volume being handled.
Bug.elenag( " ******************************************** " ,true);
Bug.elenag( " ****** No "+i,true);
				WinExtVolume vol = WinExtObjectFactory.createVolume((IData)(volVector.elementAt(i)));
Bug.elenag( " ****** 1 MarkFtVolumeActiveAction: volume "+vol,true);
				vol.markFtActive();
			}catch (InvalidTypeException e) {
				Bug.log(e);
			}catch(XError xe){
				Bug.log(xe);
			}
		}
	}
}
