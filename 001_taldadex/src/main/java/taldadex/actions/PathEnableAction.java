/*
 * Swing action that dispatches the path enable method with value "1" for a vrts_dmp_prov_path
 * object, enabled only when the path condition read at construction is 0. A license check comes
 * before the call, and the response is not inspected.
 */
package taldadex.actions;

import taldadex.interfaces.TaldaDexPath;
import taldadex.interfaces.MethodDmppathmgmtEnable;

import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;

public class PathEnableAction extends AbstractAction {
	
	private	IData	m_object;
	private TaldaDexPath m_path;
	private	ResourceBundle labels;

	public PathEnableAction (IData object) {
		super ("Enable Path");
		m_object = object;
		m_path = new TaldaDexPath(m_object);
		if (m_path.getCondition().intValue() == 0){
			setEnabled(true);
			System.out.println("[PathEnableAction] setEnabled = true");
		}
		else
			setEnabled(false);
	}

	/**
	 * Requires both a valid enable-method interface and the vrts_dmp_prov_path type.
	 */
	public static boolean isSupported (IData object) {
		if (MethodDmppathmgmtEnable.isValidInterface (object) == false)
			return false;

		if (!object.isA ("vrts_dmp_prov_path")) return false;
		return true;
	}

	public void actionPerformed (ActionEvent e) {
		// Without a valid license the L30 message is shown and nothing is sent.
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
		try {
			// Any exception from building or dispatching the call ends in a generic error dialog.
			MethodDmppathmgmtEnable method = new MethodDmppathmgmtEnable (m_object);
			method.setEnablepath("1");
			method.callDispatch ();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog (null,
				"Path enable failed",
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}
	}

}
