/*
 * An action that ejects media for its object. A volume object is wrapped as WinExtVolume and
 * ejected, and any other type is wrapped as WinExtDisk. An XError from either eject shows a
 * warning dialog.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class EjectCDAction extends AbstractAction {
	private IData object;
	public EjectCDAction(IData object,ImageIcon icon) {
	      	super(WinExtCommon.resource.getText("EJECT_ID"));
		this.object = object;
	}
	public EjectCDAction(IData object) {
	      	super(WinExtCommon.resource.getText("EJECT_ID"));
		this.object = object;
	}

	public void actionPerformed(ActionEvent ae) {
		
		// The match is exact, so every other type, whatever it is, is handed to createDisk.
		if(object.getType().equals("vrts_vxvm_volume"))
		{
			try
			{
				WinExtVolume vol = WinExtObjectFactory.createVolume(object);
				vol.eject();
			}catch (InvalidTypeException e) {
			}catch(XError xe){
				// Only the volume path passes the XError to XErrorHelper before the warning; the
				// disk path shows the warning alone.
				XErrorHelper.processXError("EjectCD Failed!",xe);
				JFrame parentFrame = (JFrame)Environment.getParentFrame();
				
				JOptionPane.showMessageDialog(parentFrame,WinExtCommon.resource.getText("EjectCD_ERROR"),WinExtCommon.resource.getText("ERROR_ID"),JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		else
		{
			try{
				// As in the volume path, an InvalidTypeException here produces no dialog.
				WinExtDisk disk = WinExtObjectFactory.createDisk(object);
				disk.eject();
			}catch (InvalidTypeException e) {
			}catch(XError xe){
				JFrame parentFrame = (JFrame)Environment.getParentFrame();
				
				JOptionPane.showMessageDialog(parentFrame,WinExtCommon.resource.getText("EjectCD_ERROR"),WinExtCommon.resource.getText("ERROR_ID"),JOptionPane.WARNING_MESSAGE);
				return;
			}
		}

	}
}
