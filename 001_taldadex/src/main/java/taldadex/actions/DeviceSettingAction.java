/*
 * Swing action for a vrts_dmp_prov_path object that opens a modal device dialog and sends a
 * changed device status and type to the server. A TaldaDexPath built in the constructor supplies
 * the license flag and the dialog's initial values, with device status paired with array status
 * and device type paired with array type. It also supplies the baseline used to detect changes.
 * After an OK return, the status change and the type change are dispatched in separate try blocks.
 */
package taldadex.actions;

import taldadex.dialogs.DMPDeviceDialog;
import taldadex.interfaces.TaldaDexPath;
import taldadex.interfaces.MethodDmpdevmgmtDevstatuschange;
import taldadex.interfaces.MethodDmpdevmgmtDevtypechange;

import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

public class DeviceSettingAction extends AbstractAction {
	
	private	IData	m_object;
	private TaldaDexPath m_path;
	private			ResourceBundle labels;
	
	public DeviceSettingAction (IData object) {
		super ("Device Settings...");
		m_object = object;
		m_path = new TaldaDexPath(m_object);
	}

	public static boolean isSupported (IData object) {
		if (!object.isA ("vrts_dmp_prov_path")) return false;
		return true;
	}

	public void actionPerformed (ActionEvent e) {
		// An invalid license shows the L30 label and ends the action before the dialog opens.
		if(!m_path.getIsvalidlicense().booleanValue()){

			try{
			      labels  = ResourceBundle.getBundle(
				                "taldadex.dialogs.DMPLabels");

			}
			catch (MissingResourceException ex) {
		            System.out.println("Could not open resource bundle");
			    ex.printStackTrace();
			}
			JOptionPane.showMessageDialog (null,
				    labels.getString("L30"),
				    "Error",
				JOptionPane.ERROR_MESSAGE);
			return;
		}

		DMPDeviceDialog dialog = new DMPDeviceDialog(Environment.parentFrame, true);
		dialog.setLocationRelativeTo (Environment.getParentComponent());
		dialog.setDeviceStatus (m_path.getDevicestatus().intValue(), m_path.getArraystatus().intValue());
		dialog.setDeviceType(m_path.getDevtype().intValue(), m_path.getArraytype().intValue());
		dialog.show();
		// show() blocks on the modal dialog; any return status other than RET_OK cancels without
		// server calls.
		if (dialog.getReturnStatus () != DMPDeviceDialog.RET_OK)
			return;

		try {

		    if (dialog.getDeviceStatus() != m_path.getDevicestatus().intValue()){
			MethodDmpdevmgmtDevstatuschange methodExclude = new MethodDmpdevmgmtDevstatuschange (m_object);
			  
			// A nonzero dialog status is sent as "1", zero as "0".
			if (dialog.getDeviceStatus() != 0)
			    methodExclude.setDevicestatus("1");
			else{
			    methodExclude.setDevicestatus("0");
			}
			    
			methodExclude.callDispatch ();
		    }
		}

		catch (Exception ex) {
		    ex.printStackTrace();
		    JOptionPane.showMessageDialog (null,
					       "Device setExclude failed",
					       "Error",
					       JOptionPane.ERROR_MESSAGE);

		}


		try {
		if (dialog.getDeviceType () != m_path.getDevtype().intValue()){
		  // A changed type is sent only when the dialog's device status is 0. Only a type of
		  // exactly 1 maps to "1"; every other value, such as 2, is sent as "0".
		  if(dialog.getDeviceStatus() == 0){
			MethodDmpdevmgmtDevtypechange method = new MethodDmpdevmgmtDevtypechange (m_object);
			
			if(dialog.getDeviceType() == 1)
			    method.setDevicetype("1");
			else
			    method.setDevicetype("0");
			method.callDispatch ();
		  }
		  
		}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog (null,
					   "Device setAA failed",
					   "Error",
					   JOptionPane.ERROR_MESSAGE);

		}

	}

}
