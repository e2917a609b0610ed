/*
 * Dialog for repairing a volume onto another basic disk. createDiskData lists each basic disk of
 * the volume's disk group that has enough free space and is not already one of the volume's disks.
 * The list listener keeps the selected flag set on exactly the selected row. On OK,
 * performOperation reads the flagged item's id and dispatches a REPAIR_FT_VOLUME operation on the
 * matching interface with that id as MEMBERID. A failure shows an error and returns without the
 * inherited okAction.
 */
package vrts.winext.ce.gui.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.util.WinExtCodes;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class RepairVolumeDialog extends VDialog {
    // list to select the disk to repair on
    private JList diskList;

    // labels in the dialog   
    JLabel infoLabel = new JLabel(WinExtCommon.resource.getText("DISK_TO_REPAIR_ID"));

    // constraints for the dialog form
    private GridBagConstraints gbc; // grid bag constraint layout manager        
    private GridBagLayout gbl;
    private IData object;
    
    public RepairVolumeDialog(VBaseFrame parent, IData object) {
        super(parent, WinExtCommon.getLocalizedDialogTitle("REPAIR_VOLUME_ID", object), false, false);
        this.object = object;
        // panel to hold the contents
        VContentPanel wContentPanel = new VContentPanel();
        
        // setup the layout manager for the content Panel
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        wContentPanel.setLayout(gbl);
        
        // the disk list goes in its own panel
        JPanel diskPanel = new JPanel(new GridLayout(1, 1));
	// The list rows are the CheckableItems built by createDiskData, each holding a disk's name,
	// icon and IData.
	diskList = new JList(createDiskData());
	diskList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	diskList.setBorder(new EmptyBorder(0, 4, 0, 0));
	// Mirrors the JList selection into the items' own selected flags, because performOperation
	// reads isSelected on the items rather than the list selection; an index outside the model,
	// such as -1 when the selection clears, leaves the flags unchanged.
	diskList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse) {
		// check only the selected item
	      	int index = diskList.getSelectedIndex();
	      	if (index < 0 || index >= diskList.getModel().getSize())
		    return;
		for (int i = 0; i < diskList.getModel().getSize(); i++) {
		    ((CheckableItem)diskList.getModel().getElementAt(i))
		        .setSelected(false);
		}
       		((CheckableItem)diskList.getModel().getElementAt(index))
	            .setSelected(true);
            }
        });
	// Selecting row 0 fires the listener above, so with at least one disk the first one is flagged
	// from the start; with none, nothing is flagged and MEMBERID stays null.
	if (diskList.getModel().getSize() > 0) 
	    diskList.setSelectedIndex(0);

        infoLabel.setLabelFor(diskList);
        infoLabel.setDisplayedMnemonic(WinExtCommon.resource.getMnemonic("DISK_TO_REPAIR_ID"));

        diskPanel.add(new JScrollPane(diskList));
     
        wContentPanel.add(infoLabel, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0,
					    		    GridBagConstraints.WEST, GridBagConstraints.NONE, 
							    new Insets(0, 10, 0, 0), 0, 0));
        // The disk panel fills horizontally and gets 5 pixels of internal vertical padding, unlike
        // the label above it.
        wContentPanel.add(diskPanel, new GridBagConstraints(0, 1, 0, 1, 1.0, 1.0,
				                    GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, 
						    new Insets(0, 10, 0, 0), 0, 5));
        
        this.setVActionPanel(new VActionPanel(true, false, false, true, false, true));
        this.setVContentPanel(wContentPanel);
        pack();
    }

    // creates the disk data for the disk list
    private CheckableItem[] createDiskData() {
	// default data is null
        CheckableItem[] ditems = null;
	
	// Only vrts_vxvm_volume objects get a disk list; any other type leaves ditems null, which is
	// returned.
	String type = object.getType();
	if (type.equals("vrts_vxvm_volume")) {
	    try {
		WinExtVolume vol = WinExtObjectFactory.createVolume(object);
		long vsize = vol.getSize();
		Vector disks = vol.getDiskGroup().getBasikDisks();
		Vector dVector = new Vector();
		int diskCount = 0;
		WinExtDisk id;
		int[] hammingDist = new int[disks.size()];
		for (int i = 0; i < disks.size(); i++) {
		    // For example, with a volume size of 2048 and a block size of 512, a disk needs at
		    // least 1048576 free to be listed.
		    id = (WinExtDisk)disks.elementAt(i);
		    // A disk qualifies only if its free space (bytes) is at least the volume size (blocks).
		    if(id.getFreeSpace() < vsize * WinExtCommon.getBlockSize(object))
			continue; /* need space on the disk */
		    // Disks that already hold part of the volume, matched by id in isParentDisk, are
		    // excluded from the list.
		    if (isParentDisk(id, vol))
			continue;
		    dVector.addElement(id);
                    diskCount++;
		}
		// dVector holds exactly the qualifying disks, so diskCount equals its size and the array
		// gets one item per listed disk.
		ditems = new CheckableItem[diskCount];
		for (int i = 0; i < diskCount; i++) {
		    id = (WinExtDisk)dVector.elementAt(i);
		    ditems[i] = new CheckableItem(id.getName(), 
					      	  id.getIData());
		    ditems[i].setIcon(WinExtImages.DISK);
		}
	    } catch(InvalidTypeException ec) {
		// On a type failure ditems is still null, and that null is what the caller receives.
		Bug.warn("InvalidTypeException in RepairVolumeDialog");
	    }
	}
	return ditems;
    }

    //Check if disk is used by volume
    private boolean isParentDisk(WinExtDisk d, WinExtVolume v) {
	// Disks are compared by id rather than by object identity, so separate wrappers of the same
	// disk match; a volume whose disk vector is null counts as using no disk.
	Vector disks = v.getDisks();
	if (disks == null)
	    return false;
	for (int i = 0; i < disks.size(); i++) {
	    if (((WinExtDisk)disks.elementAt(i)).getId()
	         .equals(d.getId())) {
	        return true;
	     }
	}
	return false;
    }

    private void performOperation() throws Exception {
	GUID interfaceGUID;
	// get the IFaces for the volume
	Vector iFaces = object.queryInterfaces();
	// The wait cursor shown here is hidden by okAction on both its success and failure paths.
	WaitCursorUtility.showWaitCursor(Environment.getParentComponent()) ;

        // check if IFace to work out is present in the volume object
	for(int iFaceNo = 0;iFaceNo < iFaces.size();iFaceNo++) {
	    interfaceGUID = (GUID)iFaces.elementAt(iFaceNo);

	    // Interfaces whose GUID string does not match this value, ignoring case, are skipped; if
	    // none matches, the method returns without dispatching.
	    if(!interfaceGUID.toString().equalsIgnoreCase("{914440ac-cb6c-49fb-8998-00afb9b6f73c}")){
			continue;
	    }
	    try {
		ISISOperation op = new ISISOperation(0, WinExtCodes.REPAIR_FT_VOLUME); 
		PropertySet in = new PropertySet();
	    	op.setOperationValue("ObjectId", object.getId());
	    	op.setOperationValue("InterfaceId", interfaceGUID);
	   	ListModel lm = diskList.getModel();
                int size = lm.getSize();
		VxObjID MEMBERID = null;
	    	// If several items were flagged, the last one in list order would win; the listener
	    	// keeps only one flagged, so this picks the user's selection.
	    	for (int i = 0; i < size; i++) {
		    CheckableItem ci = (CheckableItem)lm.getElementAt(i);
		    if (ci.isSelected()) {
		    	IData iDisk = ci.getDataObject();
	   	    	MEMBERID	= iDisk.getId();
		    }
		}
		// now fill in the member id
                Property p = new Property();
		p.setKey("MEMBERID"); 
		p.setPropertyType(11);
		p.setValue(MEMBERID);

                // The MEMBERID property is inserted into the set just before dispatch, so the
                // operation carries it when callDispatch runs.
                op.setOperationValue("InputPropertySet", in);
		try {
			in.insert(p);
                	object.callDispatch(op);			
		} catch(XError e) {
			throw e;
		}
					
	    } catch(XError e) {
		throw e;
	    }
	    // The loop stops after the first matching interface; an XError is passed to the caller.
	    break;
	}
    }

    /**
     * Overriden okAction.
     */
    protected void okAction(ActionEvent e) {
	setWaitCursor(true);

	// On failure the exception's toString text is shown in an error box titled like the dialog,
	// both cursors are restored, and the method returns early.
	try {
	    performOperation();	    
	} catch(Exception ex) {
	    ex.printStackTrace();
	    setWaitCursor(false);
	    WaitCursorUtility.hideWaitCursor(Environment.getParentComponent());
	    JOptionPane.showMessageDialog(Environment.getParentComponent(), ex.toString(),
		WinExtCommon.getLocalizedDialogTitle("REPAIR_VOLUME_ID", object), JOptionPane.ERROR_MESSAGE);
	    return;
	}

	// This runs only after success; a failure keeps the dialog open.
	super.okAction(e);
	setWaitCursor(false);
	WaitCursorUtility.hideWaitCursor(Environment.getParentComponent());
    }

     /**
     * Overriden helpAction.
     */
    protected void helpAction(ActionEvent e) {
        // load help document
        VRTSHelp.showDocument("RepairVolumeDialog");
    }
    
}
