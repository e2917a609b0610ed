/*
 * Runs a dialog that snaps back a volume and chooses whether resynchronisation comes from the
 * replica. The constructor lays out two radio buttons whose listeners refresh an info message. On
 * Windows, for a volume that is not itself a snapshot, it also adds a list of that volume's
 * snapshots from updateVolumeList and sets parentMode. Both OK and Apply call performOperation,
 * which picks the target: the selected volume when parentMode is false, otherwise the snapshot
 * chosen in the list. It builds a VmVolumeSnapback, passes it to the action's configureOperation,
 * sets resync-from-replica from the radio choice and runs the snapback's own doOperation. Any
 * failure is printed, shown as the info message, and keeps the base OK or Apply handling from
 * running.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;
import vrts.vxvm.util.objects2.VmVolumeSnapback;

public class VmSnapbackVolumeDialog extends VmTaskDialog {

    private Vector volumes;  // one or many volumes.
    private VmVolume volume;

    /**
     * True only when the snapshot label and list were added to the panel; performOperation then
     * takes the target from the list instead of the selection.
     */
    boolean parentMode = false;
         
    private IAction action;

    private Vector volumeSnapshotOps = new Vector();  

    VmVolumeSetrdpol volumeSetrdpol;

    private GridBagLayout gbl;	
    private GridBagConstraints gbc;
        
    private VoRadioButton volumeOption 
        = new VoRadioButton(
            VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Volume_ID"));
   private VoRadioButton plexOption = new VoRadioButton(
            VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Snap_ID"));        
    private ButtonGroup bgRead = new ButtonGroup();        
    private ImageList plexList = new ImageList();        
    private VLabel lblSnapshots = new VLabel(
            VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Snap_Select_ID"));                                  
    
  
    private void setCons(int x, int y, int w, int h) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
    }

    public VmSnapbackVolumeDialog(VBaseFrame parent, 
                                  Vector volumeselected, IAction action) {
        // Only the first element of the selection is used; an empty Vector throws before the
        // dialog is built.
        super(parent, true,
              "VOLUME_Snapback_ID",
              (VmVolume) (volumeselected).elementAt(0));

	setResizable(false);
        this.volumes = volumeselected;
        this.action = action;
             	
        VContentPanel contentPanel = new VContentPanel();

        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        contentPanel.setLayout(gbl);
                
        volume = (VmVolume) volumeselected.elementAt(0);
                
	VPanel radioButtonPanel = new VPanel(new GridBagLayout());
        bgRead.add(volumeOption);
        // Starts with the volume option selected, and the updateInfoMessage call after layout
        // shows the text that matches it.
        volumeOption.setSelected(true); 
        radioButtonPanel.add(volumeOption, new GridBagConstraints(0, 0, 1, 1, 1.0, 
            1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));     	
        bgRead.add(plexOption);
        plexOption.setSelected(false); 
        radioButtonPanel.add(plexOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 
            1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));                 				     			     							   			
      	volumeOption.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {                 
                    updateInfoMessage();
                }
        });
        plexOption.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {                 
                    updateInfoMessage();
                }
        });                		                        
        // Row bookkeeping: the radio panel takes row 0 and leaves row at 1; the Windows branch
        // increments before each use, so the label goes on row 2 and the list on row 3.
        int row = 0;
        contentPanel.setConstraints(0, row++, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE, 
                                    VGuiGlobals.insets_5_0_0_0, 
                                    0, 0);          
        contentPanel.add(radioButtonPanel);            	                		           
        VmVolume v = (VmVolume) volumeselected.elementAt(0);
        Vector snapshots  = v.getSnapShots();                
        plexList.setSortEnabled(true);
        plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        plexList.setBorder(new EmptyBorder(0,4,0,0));	
        plexList.setPreferredSize(new Dimension(200,110));             
        // The list is always filled and enabled, even when it is never added to the panel; in that
        // case parentMode stays false and performOperation ignores it.
        updateVolumeList();
        plexList.setListEnabled(true);
        VScrollPane scrlpne = new VScrollPane(plexList);
        JPanel listPanel = new JPanel();
        listPanel.add(scrlpne);
	// The label and list appear only when the OS type is Windows and the selected volume is not
	// itself a snapshot.
	if(VxVmCommon.getOSType(v.getIData())==ISISSystem.WINDOWS_NT && 
		(!v.isSnap())){	        
            row++;
  	    contentPanel.setConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                    GridBagConstraints.NONE, 
                                    VGuiGlobals.insets_5_0_0_0, 
                                    0, 0);
    	    contentPanel.add(lblSnapshots);
    	    row++;
    	    contentPanel.setConstraints(0, row, 1, 1, 0.0, 0.0, 
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE, 
                                    VGuiGlobals.insets_5_0_0_0, 
                                    0, 0);                          		        
            contentPanel.add(listPanel);
    	    parentMode = true;
        }
        updateInfoMessage();
        setVContentPanel(contentPanel);
	volumeOption.setMnemonic(VxVmCommon.resource.getMnemonic("VolumeSnapbackDialog_Volume_ID"));
	plexOption.setMnemonic(VxVmCommon.resource.getMnemonic("VolumeSnapbackDialog_Snap_ID"));        	
    }
    
    /**
     * Wraps each snapshot IData of the first selected volume in a VmVolume and leaves out dco
     * volumes. For example, snapshots A and B where B is a dco give a list holding only A. An
     * entry that raises InvalidTypeException is skipped silently, and a null snapshot vector gives
     * an empty list.
     */
    public void updateVolumeList(){
            VmVolume parent = (VmVolume) (volumes).elementAt(0);
            Vector vSnaps = parent.getSnapShots();
            Vector snaps = new Vector();
            if(vSnaps != null) {
                int size = vSnaps.size(); 
                for(int i = 0; i < size; i++) {                     
            	    try{
            		IData id  = (IData) vSnaps.elementAt(i);
            		VmVolume v = new VmVolume(id);            			
            		if(!v.isdco())            			
            		    snaps.add(v);
            	    }
            	    catch(InvalidTypeException ex) {                    
            	    }
                 }
            }	                      
            plexList.updateList(snaps);
    }
    /**
     * The message is cleared first, then set to the text for the selected option; the ButtonGroup
     * allows only one option at a time, and if neither is selected an empty message is set.
     */
    private void updateInfoMessage() {
        String msg = "";
        clearMessage();
        if(volumeOption.isSelected()) {
            msg = VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Volume_INFO");
        } 
        
  	if(plexOption.isSelected()) {
            msg = VxVmCommon.resource.getText(
                "VolumeSnapbackDialog_Snap_INFO");
        }
        setInfoMessage(msg);
    }
    /**
     * Exceptions from performOperation are printed and shown in the dialog, and super.okAction
     * runs only when the snapback succeeded.
     */
    protected void okAction(ActionEvent e) {
        setWaitCursor(true);

        try{
            performOperation();
        } catch(Exception ex) {
            ex.printStackTrace();
            setInfoMessage(ex.getMessage() != null ? ex.getMessage() : ex.toString());
            setWaitCursor(false);
            return;
        }

        super.okAction(e);
        setWaitCursor(false);
    }
     
    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }
    
    public void helpAction(java.awt.event.ActionEvent e){
	    VmSnapbackVolumeDialog.this.showHelpDocument("SnapBackDialog"); 
    }

    
    public IAction getAction() {
        return action;
    }

    protected void applyAction(ActionEvent e) {
        setWaitCursor(true);

        try{
            performOperation();
        } catch(Exception ex) {
            ex.printStackTrace();
            setInfoMessage(ex.getMessage() != null ? ex.getMessage() : ex.toString());
            setWaitCursor(false);
            return;
        }

        super.applyAction(e);
        setWaitCursor(false);
    }
        
    public VmVolumeSetrdpol getVolumeSetrdpolOp() {
        return volumeSetrdpol;
    }  
    
    /**
     * When parentMode is false, the snapback targets the selected volume itself. When it is true
     * and nothing is selected in the list, this throws an Exception whose message is the
     * select-snapshot prompt, and okAction and applyAction show that message as the info message.
     */
    private void performOperation() throws Exception{
    	VmVolume volume = null;
    	if(!parentMode){
    	    volume = (VmVolume) volumes.elementAt(0);
    	}
        else {   	    
    	    Vector vList = plexList.getSelectedObjects();
    	    if(vList!=null && vList .size()>0)
    	        volume = (VmVolume) vList.elementAt(0);
    	    if(volume == null)
    	        throw new Exception(VxVmCommon.resource.getText(
    	            "VolumeSnapbackDialog_Snap_Select_ID"));
    	 }
  	 if(Bug.DEBUGLOG)
  	    	 Bug.log(" ******* volume = "+volume);
    	     			
          try {	    
            VmVolumeSnapback snapbackVolume = 
                new VmVolumeSnapback(volume);
            // configureOperation receives the operation before the resync flag is set; unlike the
            // snapabort dialog, doOperation is then called on the snapback object, not on the
            // action.
            action.configureOperation(snapbackVolume );
  	    if(Bug.DEBUGLOG)
  	    	    Bug.log(" ******* snapbackVolume = "+snapbackVolume);
  	    // The volume option sets resync-from-replica to false and the snap option sets it to true.
  	    if(volumeOption.isSelected()){
    		snapbackVolume .setResyncfromreplica(false);	    
	    }        
  	    if(plexOption.isSelected()){
    		snapbackVolume .setResyncfromreplica(true);	    
	    }        
            snapbackVolume.doOperation();

	      }catch(XError e) {
           // The XError is logged here and then rethrown, so okAction and applyAction also print
           // it and show its message.
           Bug.warn(e);
           throw e;
        }     
    }
}
