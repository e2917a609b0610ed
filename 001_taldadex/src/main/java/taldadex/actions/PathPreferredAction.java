/*
 * Swing action that toggles a path's preferred flag through MethodDmppathmgmtSetpreferred. The
 * constructor decides availability from TaldaDexPath values read once. actionPerformed checks the
 * license, then sends the opposite of the current Ispreferred value.
 */
package taldadex.actions;

import taldadex.interfaces.TaldaDexPath;
import taldadex.interfaces.MethodDmppathmgmtSetpreferred;

import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;

public class PathPreferredAction extends AbstractAction {
	
	private	IData	m_object;
	private TaldaDexPath m_path;
	private			ResourceBundle labels;

	public PathPreferredAction (IData object) {
		super ("Preferred Path");
		m_object = object;
		m_path = new TaldaDexPath(m_object);
		// A state other than 0 disables the action. Otherwise, array type 1 together with device
		// type 1 disables it, and in any other case it is enabled only while the path is not
		// already preferred. For example, state 0, array type 1, device type 0 and not preferred
		// gives enabled.
		if(m_path.getState().intValue() != 0){
			setEnabled(false);
			return;}
		setEnabled(true);
		if (m_path.getArraytype().intValue() == 1 && m_path.getDevtype().intValue() == 1)
			setEnabled(false);
		else if (m_path.getIspreferred().booleanValue() == false)
			setEnabled(true);
		else
			setEnabled(false);			
	}

	/**
	 * Needs both the setpreferred interface and the vrts_dmp_prov_path type.
	 */
	public static boolean isSupported (IData object) {
		if (MethodDmppathmgmtSetpreferred.isValidInterface (object) == false)
			return false;
		if (!object.isA ("vrts_dmp_prov_path")) return false;
		return true;
	}

	public void actionPerformed (ActionEvent e) {
		// An invalid license shows the L30 message and stops before any call.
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
			MethodDmppathmgmtSetpreferred method = new MethodDmppathmgmtSetpreferred (m_object);
			// Ispreferred is read again at click time. "true" sets preferred, "false" clears it.
			if (m_path.getIspreferred().booleanValue() == false)
				method.setSetpreferred("true");
			else
				method.setSetpreferred("false");
			method.callDispatch ();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog (null,
				"Path Preferred failed",
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}
	}

}
