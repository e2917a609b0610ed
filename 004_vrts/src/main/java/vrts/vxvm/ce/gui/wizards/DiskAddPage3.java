/*
 * Shows the last page of the add-disk wizard: a wrapped title text above a one-column table of
 * summary lines, which the wizard fills through setSpecifications. On Finish, actOnFinish calls
 * performOperation. That method builds either a disk-add or an encapsulation operation from the
 * settings held on the parent DiskAddWizard, stores it back on the wizard and runs the wizard's
 * IAction. For non-Windows targets that have a recorded new group ID, it then sets that group's
 * activation mode. The disk field is assigned by whichever create method ran, and
 * doNewDGActivationMode reads it, so activation must come after createAddDiskAction or
 * createEncapDiskAction.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.SpecTableModel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskAddPage3
  extends DefaultSFWizardPage {

    public static final String PAGE_ID         = "DiskAddPage3";
    String                     m_prevPage      = null;

    /**
     * First disk of the wizard's selection, assigned by createAddDiskAction, createEncapDiskAction
     * and addDiskAction; later used to pick the OS type and as the IData root when looking up the
     * new group.
     */
    private	  VmDisk	disk;
    /**
     * Never added to a panel; its preferred height gives the table a row height of one line of
     * label text.
     */
    private   JLabel  label = new JLabel("A");
    private   DiskAddWizard m_parentHandle;
    private   VTable specTable;
    private   VTextArea spcText = new VTextArea(5, 30);
    private   TableColumn column;
    
    /**
     * The panel is built once here, so the table rows stay empty until the wizard calls
     * setSpecifications.
     */
    public DiskAddPage3(DiskAddWizard parentHandle, String prevPage) {
        super(parentHandle, prevPage, 2);

        m_parentHandle = parentHandle;

        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("AddDiskWizard_CLOSING"));	
        setUIPanel(buildUI());

        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK); 
    }

    ///////////////////////////////////////////////////////////////////
    //                        GUI Methods
    ///////////////////////////////////////////////////////////////////
    public VPanel  buildUI()  {
		VPanel mainPanel = new VPanel();
		mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        //Build the Specification panel
        specTable = new VTable(new SpecTableModel(8));
        Dimension d = label.getPreferredSize();
        specTable.setRowHeight((int)d.getHeight());
        specTable.setRowSelectionAllowed(false);
        // With auto resize off, column width comes from setColumnWidths after each update, and the
        // horizontal scrollbar appears when that width exceeds the viewport.
        specTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        ((DefaultTableCellRenderer)specTable.getTableHeader().getDefaultRenderer()).
        								setHorizontalAlignment(JLabel.LEFT);
        specTable.setShowGrid(false);
        VScrollPane specTablePane = new VScrollPane(specTable, 
        							  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
        							  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        specTablePane.setBorder(new VThinBevelBorder());
        specTablePane.getViewport().setBackground(UIManager.getColor("Table.background"));
        specTablePane.setPreferredSize(new Dimension(200, 200));
        specTablePane.setMinimumSize(new Dimension(200, 200));
        //add the text
		spcText.setEnabled(true);
		spcText.setBackground(UIManager.getColor("Table.background"));
		spcText.setLineWrap(true);
		spcText.setWrapStyleWord(true);
		spcText.append(VxVmCommon.resource.getText("AddDiskWizard_SPECIFICATION_TITLE"));

		mainPanel.setBackground(UIManager.getColor("Table.background"));
		// The text row has weight 0.5 and the table row 1.0, so extra height is split 1:2 between
		// them.
		mainPanel.add(spcText,
				new GridBagConstraints(0, 0, 1, 1, 0.5, 0.5, 
						GridBagConstraints.NORTHWEST, 
						GridBagConstraints.BOTH,
						new Insets(30,10,20,10), 0, 0));
		mainPanel.add(specTablePane,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
						GridBagConstraints.CENTER, 
						GridBagConstraints.BOTH,
						new Insets(20,50,20,50), 0, 0));
		mainPanel.setPreferredSize(new Dimension(350, 500));
		return mainPanel;
    }

    /**
     * Blanks rows 0 to 5, then writes element i of the vector into row i. With the five lines a
     * new group produces, rows 0 to 4 are filled and row 5 keeps the blank from the clearing loop;
     * an existing group gives two lines, leaving rows 2 to 5 blank.
     */
    public void setSpecifications(Vector specVect) {
    	SpecTableModel model = (SpecTableModel)specTable.getModel();
    	for (int i = 0 ; i < 6; i++) {
    		model.setValueAt("", i, 0);
    	}
        
        int specVectSize = specVect.size();
        for (int i = 0; i < specVectSize; i++) {
            if (Bug.DEBUGLOG) {
                Bug.log(this, "set " +  i + ": " + specVect.elementAt(i));
            }
            model.setValueAt(specVect.elementAt(i), i ,0);
        }
        specTable.setColumnWidths();
    }

    /**
     * Encapsulation is chosen when either getEncap or getEncapReboot is true, and the add
     * operation only when both are false. If building fails, the page is hidden without running
     * the action. An XError from the action or from the activation step is logged, and the page is
     * hidden in both cases.
     */
    private void performOperation() throws Exception {
        boolean created;
        if (!m_parentHandle.getEncap() && !m_parentHandle.getEncapReboot()) {
            created = createAddDiskAction();
        } else {
            created = createEncapDiskAction();
        }
        if (!created) {
            setVisible(false);
            return;
        }
        try {
            IAction act = m_parentHandle.getAction();
            act.doOperation();
            // Activation mode is set only when the OS type is not Windows and a new group ID has
            // been recorded on the wizard.
            if ( VxVmCommon.getOSType(disk) != ISISSystem.WINDOWS_NT){
                if (m_parentHandle.getNewDGObjectID() != null) {
                    doNewDGActivationMode();
                }
            }
        } catch (XError e) {
        	Bug.log("DiskAddPage3"+e);
        }
        setVisible(false);
    }

    /**
     * Finds the new group's IData from the recorded ID, starting from the disk's IData, and
     * returns false in four cases: no match, a null or empty mode, InvalidTypeException while
     * wrapping the group, or XError while setting activation. It returns true only after the
     * set-activation operation completes.
     */
    protected boolean doNewDGActivationMode() {
        
        Object dgID = m_parentHandle.getNewDGObjectID();
        String mode = m_parentHandle.getActivationMode();
        VmDiskGroup dg = null;
        
        IData idDG = VmObjectFactory.getIDataFromId (disk.getIData(), (VxObjID)dgID);
        if ( idDG == null ){
            return( false );
        }
        
        if (mode != null && !mode.equals("")) {
            try {
                dg = VmObjectFactory.createDiskGroup(idDG);
            } catch (InvalidTypeException el) {
            	Bug.log("DiskAddPage3"+el);
                return( false );
            }
            try {
                VmDiskGroupSetactivation sact =
                new VmDiskGroupSetactivation( dg );
                sact.setMode (mode);
                sact.doOperation();
            } catch (XError e) {
            	Bug.log("DiskAddPage3"+e);
                return( false );
            }
        }
        else {
            return( false);
        }
        return true;
    }
    
    /**
     * Reads all settings from the wizard and targets element 0 of the disk vector. An empty vector
     * makes elementAt throw ArrayIndexOutOfBoundsException, which the XError handler does not
     * catch. On XError it returns false and leaves the wizard's stored add operation unchanged.
     */
    public boolean createAddDiskAction(){
	      
        Vector allDisks = m_parentHandle.getDisks();
        disk = (VmDisk)allDisks.elementAt(0);
        String diskgroupName = m_parentHandle.getDGName(); 
        boolean shared = m_parentHandle.getShared();
        boolean ldmType = m_parentHandle.getLDMType();
        boolean privateDG = m_parentHandle.getPrivate();
        boolean newDG = m_parentHandle.getNewDGFlag();
        Vector diskName = m_parentHandle.getDisksName();
        String diskComment = m_parentHandle.getComment();
        
        try { 
            VmMiscDiskadd diskAdd = new VmMiscDiskadd( disk );
            diskAdd.setDaids(allDisks);
            diskAdd.setDgname(diskgroupName);
            diskAdd.setCreatedg(newDG);
            diskAdd.setDgname( diskgroupName );
            diskAdd.setShared( shared );
            // A comment and disk names are sent only when the OS type is not Windows. On Windows
            // the createldm and private flags are sent instead.
            if (VxVmCommon.getOSType(disk) != ISISSystem.WINDOWS_NT) {
                diskAdd.setComment(diskComment);
                // Disk names are sent only when the vector is non-null and has at least one entry;
                // otherwise the operation carries no names.
                if ((diskName != null) && (diskName.size() != 0))
                    diskAdd.setDmnames(diskName);
            }
            else {
                diskAdd.setParameter( "createldm", ldmType);
                diskAdd.setParameter( "private", privateDG);
            }
            m_parentHandle.setDiskAddOp(diskAdd);

        } catch ( XError e ) {
        	Bug.log("DiskAddPage3"+e);
            return( false );
        }
        
       return(true); 
    }

    /**
     * Builds the encapsulation operation the same way as createAddDiskAction. On Windows it
     * carries only the disk IDs, the group name and the create-group flag, without names or a
     * reboot flag.
     */
    public boolean createEncapDiskAction(){
	      
        Vector allDisks = m_parentHandle.getDisks();
        disk = (VmDisk)allDisks.elementAt(0);
        String diskgroupName = m_parentHandle.getDGName(); 
        boolean newDG = m_parentHandle.getNewDGFlag();
        Vector diskName = m_parentHandle.getDisksName();
        boolean encapReboot = m_parentHandle.getEncapReboot();
        
        try { 
            VmMiscDiskencap diskencap = new VmMiscDiskencap( disk );
            diskencap.setDaids(allDisks);
            diskencap.setDgname(diskgroupName);
            diskencap.setCreatedg(newDG);
            // Names and the reboot flag are set only when the OS type is not Windows.
            if (VxVmCommon.getOSType(disk) != ISISSystem.WINDOWS_NT) {
                if ((diskName != null) && (diskName.size() != 0))
                    diskencap.setDmnames(diskName);
                diskencap.setReboot( encapReboot );
            }
            m_parentHandle.setDiskEncapOp(diskencap);
           
        } catch ( XError e ) {
        	Bug.log("DiskAddPage3"+e);
            return( false );
        }
        
        return(true);
    }
    
    /**
     * Adds the selected disks to the wizard's existing group and runs the action immediately, with
     * create-group forced to false. The group comes from getDiskGroup, so a null group makes
     * getName throw. It returns 0 on success; on XError it returns whatever
     * isProceedOKwithEMCErrors decides for that error and parent frame.
     */
    public int addDiskAction(final boolean emcQueryInterface, JFrame parent){

        String title = "";
        Vector allDisks = m_parentHandle.getDisks();
        disk =(VmDisk)allDisks.elementAt(0);
        VmDiskGroup dg = m_parentHandle.getDiskGroup();
        
        try {
		    VmMiscDiskadd diskAdd = new VmMiscDiskadd( disk );
		    diskAdd.setCreatedg(false);
		    diskAdd.setDaids(allDisks);
		    diskAdd.setDgname(dg.getName());
		    if (emcQueryInterface) {
			    Bug.log(">>> Set EMC Query Interface <<<");
			    // Force the EMC disk query interface to be used
			    diskAdd.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
			}
		    m_parentHandle.setDiskAddOp(diskAdd);
		    IAction act = m_parentHandle.getAction();
		    act.doOperation();
	    } catch ( XError e ) {
	        return( VxVmCommon.isProceedOKwithEMCErrors( e, parent ) );
	    }
	    
    	return( 0 );
    }
     
    ///////////////////////////////////////////////////////////////
    //              DefaultWizardPage methods
    ///////////////////////////////////////////////////////////////

    public void actOnFinish() {
        setFinishButtonFlags(2);
        try {
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }	
        actOnCancel();
    }

    /**
     * Opens the help topic keyed "AddDiskEndScreen".
     */
    public void actOnHelp()	{
        VxVmCommon.showDocument("AddDiskEndScreen");
    }
}
