/*
 * Dialog that restores a basic disk's configuration. The constructor lays out an info label and a
 * drive-letter combo, which fillLetterCombo fills with one preselected entry. On OK, okAction
 * calls performOperation, which asks for confirmation, finds the matching interface among the
 * object's interfaces and dispatches a RESTORE_DISK_CONFIG operation carrying the chosen letter. A
 * non-null response leads to RestartSystem, which dispatches a further operation to the first
 * vrts_system object. okAction then always passes on to the inherited okAction, whether or not the
 * operation succeeded.
 */
package vrts.winext.ce.gui.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.WinExtCodes;
import vrts.winext.util.objects.WinExtObject;
import vrts.winext.util.objects.WinExtObjectFactory;

public class InsertDiskDialog extends VDialog {
    // combo box to select the drive letter
    private JComboBox letterCombo = new JComboBox();

    // labels in the dialog   
    JLabel infoLabel = new JLabel(WinExtCommon.resource.getText("DISK_TO_CONFIG_ID"));
    JLabel dgLabel = new JLabel(WinExtCommon.resource.getText("SELECT_DISK_TOCFG_ID"));

    // constraints for the dialog form
    private GridBagConstraints gbc; // grid bag constraint layout manager        
    private GridBagLayout gbl;
    private IData object;
    
    public InsertDiskDialog(VBaseFrame parent, IData object) {
        super(parent, WinExtCommon.getLocalizedDialogTitle("INSERT_DISK_ID", object), false, false);
        this.object = object;
        // panel to hold the contents
        VContentPanel wContentPanel = new VContentPanel();
        
        // setup the layout manager for the content Panel
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        wContentPanel.setLayout(gbl);
        
        // we have the disk label and combo in the same panel
        JPanel diskPanel = new JPanel();
        diskPanel.add(dgLabel);
        diskPanel.add(letterCombo);
        dgLabel.setLabelFor(letterCombo);
        dgLabel.setDisplayedMnemonic(WinExtCommon.resource.getMnemonic("SELECT_DISK_TOCFG_ID"));


        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the label spans the rest of row
        // 0; the disk panel below takes row 1 the same way, anchored southwest and indented 10
        // pixels.
        wContentPanel.add(infoLabel, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0,
	                                    GridBagConstraints.WEST, GridBagConstraints.NONE, 
					    new Insets(5, 5, 0, 0), 0, 0));
        wContentPanel.add(diskPanel, new GridBagConstraints(0, 1, 0, 1, 1.0, 1.0,
				            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, 
					    new Insets(0, 10, 0, 0), 0, 0));
        // fill the combo
        fillLetterCombo();       
        
        this.setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        this.setVContentPanel(wContentPanel);
        pack();
    }
    /**
     * Fill the combo box with the drive letter.
     */
    private void fillLetterCombo() {
	// Only the entry A: is offered and it is preselected, so performOperation always finds a
	// selected item to read.
	String letter = new String("A:");
        letterCombo.addItem(letter);
        letterCombo.setSelectedItem(letter);
    }

    private void performOperation() throws Exception {
	// Everything below is gated by the confirmation: any answer other than YES_ANSWER leaves the
	// method without dispatching anything.
	JFrame parentFrame = (JFrame)Environment.getParentFrame();
	
	// first show confirmation dialog 
  	 if(VOptionPane.showConfirmationDialog(
         parentFrame,       
         WinExtCommon.resource.getText("CONFIRM_ID"),        
         WinExtCommon.resource.getText("RESTORE_CFG_MSG_ID"),
         false, false) == VOptionPane.YES_ANSWER) { 
		 
		GUID interfaceGUID;
		// get the IFaces for Disk
		Vector iFaces = object.queryInterfaces();
                // check if IFace to work out is present in disk object
		for(int iFaceNo = 0;iFaceNo < iFaces.size();iFaceNo++) {
			interfaceGUID = (GUID)iFaces.elementAt(iFaceNo);
			// Only an interface whose GUID string matches this value, ignoring case, receives the
			// operation; if none matches, the loop ends and nothing is dispatched.
			if(interfaceGUID.toString().equalsIgnoreCase("{914440ac-cb6c-49fb-8998-00afb9b6f73c}")){
				try {
			  		// The operation targets this disk through ObjectId and the matched
			  		// InterfaceId, with its inputs in the property set in.
			  		ISISOperation op = new ISISOperation(0, WinExtCodes.RESTORE_DISK_CONFIG);
                                	PropertySet in = new PropertySet();
			    		op.setOperationValue("ObjectId", object.getId());
			    		op.setOperationValue("InterfaceId", interfaceGUID);
			    		op.setOperationValue("InputPropertySet", in);
                                	Property p = new Property();
				    	p.setKey("DRIVE_LETTER");
			    		p.setPropertyType(7);
                                    	// The drive letter is read from the combo at OK time and
                                    	// sent as a UnicodeString under the key DRIVE_LETTER.
                                    	p.setValue(new UnicodeString(letterCombo.getSelectedItem().toString()));
                                	//set InPropertySet temporarily
                                	op.setOperationValue("InputPropertySet", in);
					try {			
                                    		in.insert(p);
                		                //call disptach
                                     		OperationResponse restartCall = object.callDispatch(op);
						// The system needs to be restarted after the restore operation
               					if(restartCall!=null){
							// Any non-null response triggers the restart, whatever it contains; a
							// null response skips it.
							RestartSystem(object);
               					}
						// Returning after the first matching interface means the restore is
						// dispatched at most once.
						return;
					} catch(XError e) {
					// The rethrown XError is caught by the outer handler below, which shows its
					// message.
					throw e;
					}

				} catch(XError e) {
					// An XError ends the operation after its message is shown; okAction still
					// closes the dialog.
					JOptionPane.showMessageDialog(parentFrame, e.getMessage(), getTitle(),
						JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
    		}	
    }
 
    /**
     * Restart the computer.
     */
    public static void RestartSystem(IData intrfData) {
	// Looks up the vrts_system objects reachable from the given data and targets only the first
	// wrapper; a null lookup or an empty result means nothing is dispatched.
	Vector diskVector = WinExtCommon.getObjects(intrfData, 
	    "vrts_system");
	   WinExtObject obj = null;
	   Vector vrtswinSysvector = null;
	   if (diskVector != null)
		vrtswinSysvector = WinExtObjectFactory.createWinExtObjects(diskVector);
           	   
           if(vrtswinSysvector!=null && vrtswinSysvector.size() > 0) {
	    	obj = (WinExtObject)vrtswinSysvector.elementAt(0);
	   	String SYSTEM_REST =  new String("{9452c1d7-9a89-4cdf-b3df-1ee1d7d002d9}");

           	try {
                	// Only ObjectId and InterfaceId are set on this operation; no input property
                	// set is attached.
                	ISISOperation op = new ISISOperation(0, 10062);
                	// set ObjectId
                	op.setOperationValue("ObjectId", obj.getId());
			// Any exception from building or setting the interface GUID is caught here, and the
			// dispatch below still runs.
			try {
               	 	op.setOperationValue("InterfaceId", new GUID(SYSTEM_REST));
			} catch(Exception ex) {}

		   	obj.getIData().callDispatch(op);
	    	} catch(XError e) {
			// A dispatch failure is shown over the parent frame with a null title.
			JOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(), e.getMessage(),
				null, JOptionPane.ERROR_MESSAGE);
	    	}
           }
            
    }                          		
            
    /**
     * Overriden okAction.
     */
    protected void okAction(ActionEvent e) {
	// The wait cursor is set before the operation and cleared only after the inherited okAction;
	// XError is already handled inside performOperation, so other exceptions reaching here are
	// printed and the inherited action still runs.
	setWaitCursor(true);

	try {
	    performOperation();
	} catch(Exception ex) {
		ex.printStackTrace();
	}

	super.okAction(e);
	setWaitCursor(false);
    }

     /**
     * Overriden helpAction.
     */
    protected void helpAction(ActionEvent e) {
        // load help document
        VxVmCommon.showDocument("RestoreBasicDiskConfigHeader");
    }
    
}
