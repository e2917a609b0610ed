/*
 * Swing action that shows a modal dialog with a vrts_dmp_prov_path object's array settings and
 * sends any changed values back through server method objects. The constructor wraps the IData in
 * a TaldaDexPath, whose getters supply the dialog's initial values and the baseline each edited
 * value is compared against. actionPerformed checks the license flag, fills the dialog, fetches
 * the disk list, and after an OK return makes up to three separate calls: status change, type
 * change and monitor interval change. Each call sits in its own try block, so a failure in one
 * does not stop the next.
 */
package taldadex.actions;

import taldadex.dialogs.DMPArrayDialog;
import taldadex.interfaces.TaldaDexPath;
import taldadex.interfaces.MethodDmparraymgmtArraystatuschange;
import taldadex.interfaces.MethodDmparraymgmtArraytypechange;
import taldadex.interfaces.MethodDmparraymgmtGetdisklist;
import taldadex.interfaces.MethodDmparraymgmtSetmonitorinterval;

import java.awt.event.ActionEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.InsertionStringParser;

public class ArraySettingAction extends AbstractAction {
	
	private	IData	m_object;
	private TaldaDexPath m_path;
	/**
	 * Loaded only on the unlicensed branch, from taldadex.dialogs.DMPLabels, to supply the L30
	 * message text.
	 */
	private			ResourceBundle labels;


	public ArraySettingAction (IData object) {
		super ("Array Settings...");
		m_object = object;
		m_path = new TaldaDexPath(m_object);
	}

	/**
	 * Accepts any object whose isA check passes for vrts_dmp_prov_path; no method interface is
	 * validated here.
	 */
	public static boolean isSupported (IData object) {
		if (!object.isA ("vrts_dmp_prov_path")) return false;
		return true;
	}

	public void actionPerformed (ActionEvent e) {
		// Without a valid license the action shows the L30 message and returns before any dialog
		// or server call.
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
		System.out.println("DMP : Before invoking the dialog");
		DMPArrayDialog dialog = new DMPArrayDialog(Environment.parentFrame, true);
		dialog.setLocationRelativeTo (Environment.getParentComponent());
		// Dialog fields are seeded from the path's current values; the type setter gets the
		// original array type alongside the current one.
		dialog.setArrayStatus (m_path.getArraystatus().intValue());
		dialog.setArrayType(m_path.getArraytype().intValue(), m_path.getOrgarraytype().intValue());
		dialog.setMonitorInterval(m_path.getMonitorintervaltime().intValue());
		dialog.setArrayName(m_path.getArrayname().toString());
		dialog.setNumOfDevs(m_path.getNumofdevs().toString());
                /** Need to get diskList from the server and show this information
		    in the dialog */
                try{
		    // The disk list is fetched synchronously before the dialog is shown; if this fails, an
		    // error is shown but the dialog still opens without setDiskList having run.
		    MethodDmparraymgmtGetdisklist  methodDiskList = new MethodDmparraymgmtGetdisklist(m_object);
		    System.out.println("DMP : Before call dispatch to get disk list");
		    methodDiskList.callDispatch();
		    System.out.println("DMP : After call dispatch to get disk list");
		    Vector diskList = methodDiskList.getDisklist();
		    System.out.println("DMP : before setDiskList");
		    dialog.setDiskList(diskList);
		    System.out.println("DMP : After setDiskList");
		}
		catch (Exception ex) {
		    ex.printStackTrace();
		    JOptionPane.showMessageDialog (null,
					       "Array getDiskList failed",
					       "Error",
					       JOptionPane.ERROR_MESSAGE);

		}
		// The dialog is modal, so show() blocks until it closes. Only a return status of RET_OK
		// applies changes; any other status leaves the server untouched.
		dialog.show();
		if (dialog.getReturnStatus () != DMPArrayDialog.RET_OK)
			return;
		System.out.println("DMP : After show dialog");

		/*
		 * First check to see if the array status was changed
		 * If yes, make the appropriate call to exclude/include the
		 * array
		 */
		try {

		    // Only a changed status is sent, normalized to "1" for any nonzero dialog status and
		    // "0" for zero, so a status of 2 is sent as "1".
		    if (dialog.getArrayStatus() != m_path.getArraystatus().intValue()){
			System.out.println("DMP : Array status changed");
			MethodDmparraymgmtArraystatuschange methodExclude = new MethodDmparraymgmtArraystatuschange (m_object);
			  
			if (dialog.getArrayStatus() != 0)
			    methodExclude.setArraystatus("1");
			else{
			    methodExclude.setArraystatus("0");
			}
			    
			int returnStatus = 0;
                        System.out.println("DMP : Before callDispatch to exclude/include");
			OperationResponse reponse = methodExclude.callDispatch ();
                        System.out.println("DMP : After callDispatch to exclude/include");
			I18NFormattedString returnDescription = null;
			PropertySet returnSet = null;
			// When the response carries a ReturnDescription property, its text is shown in an
			// error dialog; a null response, null property set or missing property shows nothing.
			if (reponse != null) {
			       returnSet = reponse.getPropertySet();
			       if (returnSet != null) {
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
			      // InsertionStringParser expands the description's insertion values against
			      // m_object before display.
			      returnText = InsertionStringParser.getFormattedString(returnDescription, m_object);
			      JOptionPane.showMessageDialog (null,
					     returnText,
					     "Error",
					     JOptionPane.ERROR_MESSAGE);
			}
		
		    }
		}

		catch (Exception ex) {
		    ex.printStackTrace();
		    JOptionPane.showMessageDialog (null,
					       "Array setExclude failed",
					       "Error",
					       JOptionPane.ERROR_MESSAGE);

		}


		try {
		// A changed type is sent only when the dialog's status is 0; with a nonzero status it is
		// not sent at all. Any nonzero type is sent as "1".
		if (dialog.getArrayType () != m_path.getArraytype().intValue()){
		  if(dialog.getArrayStatus() == 0){
		        System.out.println("DMP : Before new MethodDmparraymgmtArraytypechange");
			MethodDmparraymgmtArraytypechange method = new MethodDmparraymgmtArraytypechange (m_object);
			
                        if(dialog.getArrayType() != 0)
			    method.setArraytype("1");
			else
			    method.setArraytype("0");
                        System.out.println("DMP : Before callDispatch to setArray type");
			method.callDispatch ();
                        System.out.println("DMP : After callDispatch to setArray type");
		  }
		  
		}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog (null,
					   "Array setArrayType failed",
					   "Error",
					   JOptionPane.ERROR_MESSAGE);

		}

		try{
                // The interval follows the same rule: it is sent only when changed and the dialog
                // status is 0, as a decimal string, so 30 becomes "30".
                if (dialog.getMonitorInterval() != m_path.getMonitorintervaltime().intValue()){
		  if(dialog.getArrayStatus() == 0){

			MethodDmparraymgmtSetmonitorinterval method = new MethodDmparraymgmtSetmonitorinterval (m_object);
			int i = dialog.getMonitorInterval();
			Integer n = new Integer(i);
                        method.setMonitorinterval(n.toString());
			method.callDispatch ();

		  }
		}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog (null,
			     "setMonitorInterval failed",
			     "Error",
			     JOptionPane.ERROR_MESSAGE);

		}
	}

}
