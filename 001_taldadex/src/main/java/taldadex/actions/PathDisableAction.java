/*
 * Swing action that sends the enable-path call with value "0" for a vrts_dmp_prov_path object and
 * shows any ReturnDescription text from the response. The constructor reads the path condition
 * once through TaldaDexPath to decide whether the action starts enabled. actionPerformed checks
 * the license before dispatching.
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
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.gui.utils.InsertionStringParser;

public class PathDisableAction extends AbstractAction {
	
	private	IData	m_object;
	private TaldaDexPath m_path;
	private	ResourceBundle labels;

	public PathDisableAction (IData object) {
		super ("Disable Path");
		m_object = object;
		m_path = new TaldaDexPath(m_object);
		// Enabled only when condition is 1; PathEnableAction requires 0, so for these two values
		// exactly one of the pair is enabled.
		if (m_path.getCondition().intValue() == 1)
			setEnabled(true);
		else
			setEnabled(false);
	}

	public static boolean isSupported (IData object) {
		// A failing interface check is logged and returns before the type check runs.
		if (MethodDmppathmgmtEnable.isValidInterface (object) == false) {
			System.out.println("[MethodDmppathmgmtEnable.isValidInterface] method returned false");
			return false;
		}
		
		if (!object.isA ("vrts_dmp_prov_path")) return false;
		System.out.println("[PathEnableAction.isSupported] returned true");
		return true;
	}

	public void actionPerformed (ActionEvent e) {
	      
		// Without a valid license the L30 message is shown and no call is made.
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

		System.out.println("in actionperformed");
		try {
			MethodDmppathmgmtEnable method = new MethodDmppathmgmtEnable (m_object);
			// The same MethodDmppathmgmtEnable call serves both path actions; here "0" is passed,
			// while PathEnableAction passes "1".
			method.setEnablepath("0");
			System.out.println("before callDispatch");
			
			OperationResponse reponse = method.callDispatch ();
			I18NFormattedString returnDescription = null;
			PropertySet returnSet = null;
			// A non-null ReturnDescription in the response's property set is formatted against
			// m_object and shown as an error; an absent response, set or property shows nothing.
			if (reponse != null) {
			       returnSet = reponse.getPropertySet();
			       if (returnSet != null) {
				   // A failure reading the property is logged and treated as no description, so it
				   // does not reach the outer catch.
				   try {
					Property property = null;
					property = returnSet.getProperty("ReturnDescription");
					if (property != null) {
					     returnDescription = (I18NFormattedString)property.getValue();
					}
				   }
				   catch (Exception eR) {
					System.out.println("[GenericCommand.sendCommand] exception getting return description");
					eR.printStackTrace(System.out);
				   }
				}
			}
			String returnText = null;
			if (returnDescription != null) {
			      returnText = InsertionStringParser.getFormattedString(returnDescription, m_object);
			      JOptionPane.showMessageDialog (null,
					     returnText,
					     "Error",
					     JOptionPane.ERROR_MESSAGE);
			}
		
		    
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
