/*
 * Swing action that dispatches MethodPurgeDisksPurge for a vrts_dmp_prov_path object that also
 * passes that method's interface check. It takes no user input and does not read the response. The
 * only TaldaDexPath value it uses is the license flag checked before the call.
 */
package taldadex.actions;

import taldadex.interfaces.TaldaDexPath;
import taldadex.interfaces.MethodPurgeDisksPurge;

import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;

public class PurgeDisksAction extends AbstractAction {
	
	private	IData	m_object;
	private TaldaDexPath m_path;

	private			ResourceBundle labels;

	public PurgeDisksAction (IData object) {
		super ("Purge Disks");
		m_object = object;
		m_path = new TaldaDexPath(m_object);
	}

	public static boolean isSupported (IData object) {
		if (MethodPurgeDisksPurge.isValidInterface (object) == false)
			return false;

		if (!object.isA ("vrts_dmp_prov_path")) return false;
		return true;
	}

	public void actionPerformed (ActionEvent e) {

		// Without a valid license the L30 message from the DMPLabels bundle is shown and no purge
		// is dispatched.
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

		// Any exception during the call is printed and reported in a generic purge failure dialog.
		try {
			MethodPurgeDisksPurge method = new MethodPurgeDisksPurge (m_object);
			method.callDispatch ();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog (null,
				"Purge Disks failed",
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}
	}

}
