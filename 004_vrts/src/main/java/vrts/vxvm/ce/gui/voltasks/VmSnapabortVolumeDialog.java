/*
 * Runs a dialog that aborts a snapshot on the first volume of the given selection. The constructor
 * shows the volume name and two radio buttons that choose between the whole volume and one mirror
 * from a list that updatePlexList fills; on Windows it also adds a keepplex check box. Both OK and
 * Apply call performOperation. It reads the radio choice and the list selection, builds a
 * VmVolumeSnapabort, hands it to the action through configureOperation, sets the chosen plex and
 * the keepplex flag on it, and then asks the action to run. getVolumeSnapabortOp returns the last
 * operation built, which stays null until performOperation gets past its selection check.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapabort;

public class VmSnapabortVolumeDialog extends VmTaskDialog {

    /**
     * Holds the whole selection, but only its first element is read, both here and by the
     * superclass call.
     */
    private Vector volumes ;  
    private VmVolume volume;
    private IAction action;
    private Vector volumeSnapshotOps = new Vector();  
    /**
     * Written only by performOperation and read through getVolumeSnapabortOp; a failed selection
     * check leaves the previous value in place.
     */
    VmVolumeSnapabort snapabortVolume;
    private GridBagLayout gbl;	
    private GridBagConstraints gbc;
    private VLabel emptyLabel = new VLabel("");                      
    private VLabel lblPlex = new VLabel(
        VxVmCommon.resource.getText(
            "VolumeSnapabortDialog_Mirror_List_LBL")); 
    private VPanel plexPanel = new VPanel();
    private VoRadioButton volumeOption 
        = new VoRadioButton(
            VxVmCommon.resource.getText(
                "VolumeSnapabortDialog_Volume_ID"));
    private VoRadioButton mirrorOption 
        = new VoRadioButton(
            VxVmCommon.resource.getText(
                "VolumeSnapabortDialog_Mirror_ID"));        
    private ButtonGroup bgRead = new ButtonGroup();        
    private VoCheckBox keepplex;
    /**
     * Lists only the plexes that updatePlexList keeps, and is disabled while the whole-volume
     * option is chosen.
     */
    private ImageList plexList = new ImageList();        
    /**
     * The initial 1 is always overwritten in the constructor before any test reads it.
     */
    private int OSType = 1;


    private void setCons(int x, int y, int w, int h) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
    }

    public VmSnapabortVolumeDialog(VBaseFrame parent, 
                                  Vector volumeselected, IAction action) {
        // The selection must be non-empty and start with a VmVolume; an empty Vector makes
        // elementAt(0) throw ArrayIndexOutOfBoundsException before any layout is built.
        super(parent, false,"VOLUME_Snapabort_ID",
              (VmVolume) (volumeselected).elementAt(0));
        setResizable(false);
        this.volumes = volumeselected;
        this.action = action;
        VContentPanel contentPanel = new VContentPanel();
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        volume = (VmVolume) volumeselected.elementAt(0);
        // OSType decides whether the keepplex check box is created. keepplex stays null unless
        // OSType is Windows, so every later use repeats that test.
        OSType = VxVmCommon.getOSType(volume.getIData());
        // Row bookkeeping: the volume panel takes row 0, the extra row++ after the separator moves
        // on so the plex panel lands on row 2, and keepplex, when present, goes on row 3.
        int row = 0;
        
        // Setting the Focus color
		UIManager.put("RadioButton.focus",
			UIManager.getLookAndFeel().getDefaults().getColor("control"));
		
		VPanel volPanel = new VPanel(new GridBagLayout());	
        VLabel volumenameLabel= new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID")+" ");
        VLabel volumeLabel=new VLabel(volume.getName());
        volPanel.add(volumenameLabel, new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
        volPanel.add(volumeLabel, new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));
             
        contentPanel.setConstraints(0, row++, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE, 
                                    VGuiGlobals.insets_5_0_0_0, 
                                    0, 0);          
        contentPanel.add(volPanel);            	                		                       		
            
        contentPanel.placeSeparator(8,8); 
        	row++;       		         
        plexList.setSortEnabled(true);
        plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        plexList.setBorder(new EmptyBorder(0,4,0,0));	
        plexList.setPreferredSize(new Dimension(200,110));             
        // Must run after volume is assigned above, because updatePlexList reads volume's plexes.
        updatePlexList();
        VScrollPane scrlpne = new VScrollPane(plexList);
        JPanel listPanel = new JPanel();
        listPanel.add(scrlpne);
        
		VPanel radioButtonPanel = new VPanel(new GridBagLayout());
        bgRead.add(volumeOption);
        // The starting state, with the volume option selected and the list disabled, matches what
        // the volumeOption listener sets, so the two stay in step from the first display.
        volumeOption.setSelected(true);
        radioButtonPanel.add(volumeOption, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        plexList.setListEnabled(false);
        bgRead.add(mirrorOption);
        mirrorOption.setSelected(false); 
        radioButtonPanel.add(mirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));                                                 
        // Each listener only toggles whether the list is enabled and repaints plexPanel; the list
        // selection itself is kept and is read in performOperation only when the mirror option is
        // selected.
        volumeOption.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {                 
                    plexList.setListEnabled(false);
                    plexPanel.updateUI();
                }
        });
        mirrorOption.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {                 
                    plexList.setListEnabled(true);
                    plexPanel.updateUI();
                }
        });     	
     	     	        	
        plexPanel.setLayout(gbl);         					       		    		                          		                 
        plexPanel.add(radioButtonPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));        
        plexPanel.add(listPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));        
                                 			                             
        contentPanel.setConstraints(0, row++, 1, 1, 1.0, 1.0, 
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.BOTH, 
                                    new Insets(5,2,0,2), 0, 0); 
        contentPanel.add(plexPanel);
        if(OSType == ISISSystem.WINDOWS_NT){
	        keepplex = new VoCheckBox(
	    	VxVmCommon.resource.getText(
    			"VolumeSnapabortDialog_KEEPPLEX"));   
	        contentPanel.setConstraints(0, row++, 1, 1, 0.0, 0.0, 
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE, 
                                    VGuiGlobals.insets_10_0_0_0, 
                                    0, 0);
        	contentPanel.add(keepplex);
        }
        setVContentPanel(contentPanel);	        
		volumeOption.setMnemonic(VxVmCommon.resource.getMnemonic("VolumeSnapshotDialog_Volume_ID"));
		mirrorOption.setMnemonic(VxVmCommon.resource.getMnemonic("VolumeSnapabortDialog_Mirror_ID"));
		if(OSType == ISISSystem.WINDOWS_NT)
			keepplex.setMnemonic(VxVmCommon.resource.getMnemonic("VolumeSnapabortDialog_KEEPPLEX"));
    }

   
    /**
     * Replaces the list contents with the volume's plexes whose type and vxvm state both equal 5;
     * for example plexes with (type, state) of (5,5), (5,3) and (2,5) leave only the first in the
     * list, and a volume with no matching plex gives an empty list.
     */
    public void updatePlexList(){
		Vector plexVector = new Vector();
    	Vector vplexes = volume.getPlexes();
		int pSize = vplexes.size();
		VmPlex plex;
		for (int j = 0; j < pSize; j++) {
			 plex = (VmPlex) vplexes.elementAt(j);
			 if(plex.getType() == 5) {
			 	if(plex.getVxvmstate()== 5)
			 		plexVector.add(plex);
			 }
		}
		plexList.updateList(plexVector);
    }
        
    /**
     * Exceptions from performOperation are logged, not rethrown. super.okAction runs when the
     * operation succeeded or returned early after the warning, but not when it threw.
     */
    protected void okAction(ActionEvent e) {	
        setWaitCursor(true);

        try{
            performOperation();
            super.okAction(e);
        } catch(Exception ex) {
            Bug.warn(ex);
        }
        setWaitCursor(false);
    }
     
    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }
    
    public void helpAction(java.awt.event.ActionEvent e){
	VmSnapabortVolumeDialog.this.showHelpDocument("SnapAbortDialog"); 
    }

    public IAction getAction() {
        return action;
    }

    /**
     * Unlike okAction, a failure here is only printed, and super.applyAction and the cursor reset
     * still run afterwards.
     */
    protected void applyAction(ActionEvent e) {
        setWaitCursor(true);

        try{
            performOperation();
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        super.applyAction(e);
        setWaitCursor(false);
    }
        
    public VmVolumeSnapabort getVolumeSnapabortOp() {
        return snapabortVolume;
    }  
    
    /**
     * With the mirror option chosen, the first selected plex is used. An empty or null selection
     * shows a warning and returns without building an operation, so no exception reaches okAction
     * or applyAction. With the volume option chosen, plex stays null and no plex id is set.
     */
    private void performOperation() throws Exception{
		VmPlex plex = null;
		Vector plexes = plexList.getSelectedObjects();
		if(mirrorOption.isSelected() && plexes!=null && plexes.size()>0)
			plex = (VmPlex) plexes.elementAt(0);
		if(mirrorOption.isSelected() && plex==null) {
		  	JOptionPane.showMessageDialog(VmSnapabortVolumeDialog.this, 
                	VxVmCommon.resource.getText("VolumeSnapabortDialog_ERROR_ID"),
             		VxVmCommon.resource.getText("VOLUME_Snapshot_ID"),
             		JOptionPane.WARNING_MESSAGE);	
             	return;
     	}	             			
          try {	   
	    snapabortVolume = new VmVolumeSnapabort(
            volume
            );    

	    // The plex id and the keepplex parameter are set on the operation after configureOperation
	    // has received it and before action.doOperation runs.
	    action.configureOperation(snapabortVolume );
		if(plex!=null)
		    snapabortVolume.setPlexid(plex);	
		if(OSType == ISISSystem.WINDOWS_NT){
			boolean flag=keepplex.isSelected();
			// keepplex is non-null here only because the same Windows test created it in the
			// constructor.
			snapabortVolume.setParameter("keepplex", flag);
        }       
	    action.doOperation();
        }catch(XError e) {
            throw e;
        }     
    }
}
