/*
 * Lets the user pick one replacement disk for a given disk and then runs a VmDiskRecover operation
 * on the original disk with that replacement. The constructor gathers candidates through
 * getDisksVector, whose rules depend on the OS type, and shows them in a single-selection list. OK
 * asks for confirmation in performOperation, configures the recovery through the supplied action
 * and runs it.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRecover;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

public class VmReplaceDiskDialog extends VmTaskDialog
{
	private VmDisk object;
	private GridBagConstraints gbc;
	private IAction action;
	/**
	 * Set when no candidate disks exist; the constructor then returns before building any content,
	 * so callers can check this flag.
	 */
	public boolean bNoOp = false;

	private Vector disksInList = new Vector();
	private ImageList diskList = new ImageList();

	public VmReplaceDiskDialog(VBaseFrame frame, VmDisk object, IAction action) 
	{
		super(frame, false, "VmReplaceDiskDialog_TITLE", object);
		this.action = action;
		this.object = object;
		VContentPanel panel = new VContentPanel();

		VLabel header = new VLabel(
		    VxVmCommon.resource.getText("VmReplaceDiskDialog_SELECT_DISK_ID"));

		disksInList = getDisksVector();

		// With no candidates, a warning is shown and the constructor stops before the list, panel
		// and pack steps.
		if (  disksInList == null || disksInList.size() == 0 )
		{
		    JOptionPane.showMessageDialog(this,
			  VxVmCommon.resource.getText("VmReplaceDiskDialog_ERROR_ID"),
			  VxVmCommon.resource.getText("VmReplaceDiskDialog_TITLE"),
			  JOptionPane.WARNING_MESSAGE);
		    bNoOp = true;
		    return;
		}

		diskList.setSortEnabled(true);
		// Only one replacement can be chosen, and the first entry is preselected so a selection
		// exists by default.
		diskList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
		diskList.setBorder(new EmptyBorder(0,4,0,0));
		diskList.setPreferredSize(new Dimension(200,110));

		diskList.updateList(disksInList);
		diskList.setListEnabled(true);

		if (diskList.getModel().getSize() > 0) diskList.setSelectedIndex(0);

		VScrollPane sl = new VScrollPane(diskList);

		
		showGeneralInformation ( true );
		setGeneralInformationIcon ( VxVmImages.DISK_LARGE );
		setGeneralInformationText ( VxVmCommon.resource.getText(
							"VmReplaceDiskDialog_GENINFO") );

		panel.setAnchorConstraints(GridBagConstraints.WEST);
		panel.add(header);
		
		panel.setFillConstraints(GridBagConstraints.BOTH);
		panel.setWeightConstraints(1.0,1.0);
		panel.setGridy(1);
		panel.add(sl);

		//
		// Mnemonic
		//
		header.setLabelFor(diskList);
		header.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic(
			"VmReplaceDiskDialog_SELECT_DISK_ID"));

		setVContentPanel(panel);
		pack();
	}

	protected void okAction(ActionEvent event)
	{	
	    setWaitCursor( true );
	    try{
	        // Exceptions from the operation are printed, and the base OK handling still runs
	        // afterwards.
	        performOperation();
	    } catch(Exception e)
	    {
		e.printStackTrace();
	    }
	    super.okAction(event); 
	    setWaitCursor( false );
	}

	protected void cancelAction(ActionEvent event)
	{
		super.cancelAction(event);
	}

	public void helpAction(ActionEvent e){
	    showHelpDocument("ReplaceDiskDialog");
	}

	public void performOperation()
	{
	    String question = "";

	    JFrame frame = (JFrame) Environment.getParentFrame();
	    String unixDiskFailureMessage = 
		VxVmCommon.resource.getText("VmReplaceDiskDialog_UNIX_WARNING_ID");

	    // OS type 0 is Windows NT
	    if ( VxVmCommon.getOSType(object) == ISISSystem.WINDOWS_NT )
	    {
		// The confirmation text depends on the OS type; every non-NT system uses the same warning.
		question = VxVmCommon.resource.getText("VmReplaceDiskDialog_NT_WARNING_ID");
	    }
	    else
	    {
	        question = unixDiskFailureMessage;
	    }
	    // A NO answer returns before any operation is created.
	    if ( VOptionPane.showConfirmationDialog(frame,
		VxVmCommon.resource.getText("CONFIRM_ID"),
		question,
		false,false) == VOptionPane.NO_ANSWER )
	    {
	        return;
	    }	

	    VmDisk replDisk = null;

	    Vector selectedObjects = diskList.getSelectedObjects();
	    if ((selectedObjects != null) && (selectedObjects.size() > 0))
	    {
	        replDisk = (VmDisk) selectedObjects.elementAt(0);
	    }
	    
	    try {
        	// The recovery runs on the original disk, with the chosen list entry set as its
        	// replacement through setDaid, and the action configures it before it runs.
        	VmDiskRecover recoverOp = new VmDiskRecover(object);
        	recoverOp.setDaid( replDisk );
		action.configureOperation(recoverOp);
		((VmOperation) recoverOp).doOperation();
	    } catch(XError e) {
		Bug.warn ( "VmReplaceDiskDialog:: XError" );
	    }
	}

	private Vector getDisksVector()
	{
		IData data = object.getIData();
		IContainer container = data.getParentContainer();
		Vector v = null;

		Vector foundDisks = new Vector();
		VmDisk tmpObject = object;

		// on Windows NT look for empty replaceable disks in the parent container,
		// otherwise offer the free and uninitialized disks
		if ( VxVmCommon.getOSType(object) == ISISSystem.WINDOWS_NT )
		{
			v = new Vector();
			try
			{
				v = container.getObjects(
					Codes.vrts_vxvm_disk );
			}
			catch ( XError xerr )
			{
				Bug.warn ( "VmReplaceDisksDialog:: XError" );
			}

			if (v != null )
			{
				IData disk = null;
				for ( int i = 0; i < v.size(); i++ )
				{
					disk = (IData) v.elementAt(i);

					if (!(isDiskReadyToReplace(disk))) continue;

					try
					{
						tmpObject = new VmDisk(disk);
					}
					catch (InvalidTypeException ex) 
					{
						Bug.warn ( 
						  "VmReplaceDisksDialog:: InvalidType" );
					}
					if (tmpObject.isDiskEmpty())
						foundDisks.add(tmpObject);
				}
			}
		}
		else
		{
			// Off NT, free disks are returned together with uninitialized disks, with the free
			// ones first.
			foundDisks = VmObjectFactory.getFreeDisks( data );
			Vector uninitVector = new Vector();
			uninitVector = VmObjectFactory.getUninitializedDisks( data );
			foundDisks.addAll ( uninitVector );
		}

		return foundDisks;
	}

	private boolean isDiskReadyToReplace(IData disk)
	{
	    // A disk without the "LDM DEVICE TYPE" property is never offered. With the property,
	    // values above 1 other than 5 qualify: for example, 2 returns true, while 1 and 5 return
	    // false.
	    Property ldmProp = disk.getProperty("LDM DEVICE TYPE");
	    if ( ldmProp != null )
	    {
		long type = ((Uint32) ldmProp.getValue()).longValue();
		if ( ( type > 1) && ( type != 5))
		    return true;
		else
		    return false;
	    }

	    return false;
	}
}
