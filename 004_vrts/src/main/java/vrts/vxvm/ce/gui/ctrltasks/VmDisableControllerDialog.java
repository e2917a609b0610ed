/*
 * Builds a task dialog for disabling one controller. It shows the controller's name and a force
 * check box, and offers a choice between applying the operation by default or to enclosures the
 * user lists in a tree-to-list panel. The two radio buttons set the bAutoSelect flag through
 * actionPerformed and switch that panel on or off. getDisableDontrollerOp turns the current
 * choices into a ControllerCtlrop_disable and passes it to the IAction's configureOperation. OK
 * and Apply run the action's doOperation before the base dialog's own handling.
 */
package vrts.vxvm.ce.gui.ctrltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmEnclosureTreeTable2ListPanel;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_disable;

public class VmDisableControllerDialog extends VmTaskDialog implements ActionListener
{
	private Controller 							controller;

	private GridBagLayout                           gbl;
	private GridBagConstraints                      gbc;
	
	private VoRadioButton         				aadRB; //all as default
	private VoRadioButton                           madRB; //manually specified
	
	private ButtonGroup              				groupBG = new ButtonGroup();
	private VoCheckBox								chkForce;
	
	/**
	 * Lists the controller's enclosures. Its selection is read only when the manual radio button
	 * is chosen.
	 */
	private VxVmEnclosureTreeTable2ListPanel		tree2list;
	
	// for auto selected devices
	private boolean									bAutoSelect = true;
	
	private IAction									action;
	
		//Put the code for different OS here
	private int                                      OSType;
    
    /**
     * Constructor - pass in the controller to disable
     *  action-- the action class from which this dialog was called - for use as the doOps target
     */
	public VmDisableControllerDialog( VBaseFrame parent, Controller c, IAction action)
	{
		// Hands the title resource key and the controller to the base task dialog. The action and
		// controller fields are set after this call and before buildUI, which reads the
		// controller.
		super( parent, false, "VmDisableControllerDialog_TITLE", c);
		
		this.action = action;
		controller = c;
		
		//build the dialog
		buildUI();
	}
	
	private void buildUI()
	{
		VContentPanel contentPanel = new VContentPanel();
		gbc = new GridBagConstraints();
		
	//Data Minor panel
		Vector encls = controller.getEnclosures();
		VLabel controllerlbl = new VLabel(VxVmCommon.resource.getText("VmDisableControllerDialog_CONTROLLER"));
		VLabel controllerdatalbl = new VLabel(controller.getName());
		
		chkForce = new VoCheckBox(VxVmCommon.resource.getText("VmDisableControllerDialog_FORCE"));
		chkForce.setMnemonic(VxVmCommon.resource.getMnemonic("VmDisableControllerDialog_FORCE"));
		
	//select all as default option
		aadRB = new VoRadioButton(VxVmCommon.resource.getText("VmDisableControllerDialog_ALL"));
		groupBG.add(aadRB);
		// Starts with the default option selected, matching bAutoSelect's initial true and the
		// disabled panel set up at the end of buildUI.
		aadRB.setSelected(true);
		aadRB.addActionListener(this);
		aadRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmDisableControllerDialog_ALL"));
		
		madRB = new VoRadioButton(VxVmCommon.resource.getText("VmDisableControllerDialog_SPECIFIED"));
		groupBG.add(madRB);
		madRB.addActionListener(this);
		madRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmDisableControllerDialog_SPECIFIED"));
		
		// x and y track the grid cell. Rows come out as: label and name in row 0, force box in row
		// 1, separator in row 2, the two radio buttons in rows 3 and 4, and the tree panel in row
		// 5.
		int x = 0, y = 0;
		
	//controller name
			//add controller lbl
		contentPanel.setConstraints(x++, y, 1, 1, 
									0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
									VGuiGlobals.insets_0_0_5_0, 0, 0);
		contentPanel.add(controllerlbl);
		
			//add controller name
		contentPanel.setConstraints(x, y++, 1, 1,
									0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
									VGuiGlobals.insets_0_0_5_0, 0, 0);
		contentPanel.add(controllerdatalbl);
		
	//force option		
		//add check box
		x = x - 1;
		// The x++ for the label left x at 1. The decrement above returns it to column 0, so the
		// check box and every later row start at the left edge.
		contentPanel.setConstraints(x, y++, 1, 1,
									0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
									VGuiGlobals.insets_5_0_5_0, 0, 0);
		contentPanel.add(chkForce);
				
		//add separator
		VoSeparator sep = new VoSeparator();
		contentPanel.placeComponent(sep, x, y++, 4, 1);
		
	//add option group
		contentPanel.setConstraints(x, y++, 2, 1,
									0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
									VGuiGlobals.insets_5_0_0_0, 0, 0);
		contentPanel.add(aadRB);
		contentPanel.setConstraints(x, y++, 2, 1,
									0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
									VGuiGlobals.emptyInsets, 0, 0);
		contentPanel.add(madRB);
		
	//Tree to List panel
		tree2list = new VxVmEnclosureTreeTable2ListPanel(encls);
		tree2list.setVisible(true);
		tree2list.setPreferredSize(new Dimension(550, 200));
		// Weights of 1 and BOTH fill let this panel take any extra space when the dialog grows,
		// while the rows above keep their natural size.
		contentPanel.setConstraints(x, y++, 4, 1,
									1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
									VGuiGlobals.emptyInsets, 0, 0);
		contentPanel.add(tree2list);
		// Disabled until the user picks the manual option.
		tree2list.enableAll(false);
		
		setVContentPanel(contentPanel);
	}
	
	public ControllerCtlrop_disable getDisableDontrollerOp()
	{
		Vector enclosures = new Vector();
		// In default mode the vector stays empty, so setEnclosures below is skipped. A manual
		// choice with an empty list gives the same operation.
		if ( !bAutoSelect)
		{
			enclosures = tree2list.getAllListObjects();
		}
		
		ControllerCtlrop_disable disableController = null;
		// If the constructor throws, null is returned. A later XError returns the operation only
		// partly set up, possibly without the force flag or without being passed to the action.
		try
		{
			disableController = new ControllerCtlrop_disable(controller);
			if ( enclosures.size() > 0)
			{
				disableController.setEnclosures(enclosures);
			}
			disableController.setForce(chkForce.isSelected());
			
			action.configureOperation(disableController);
		}
		catch (XError e)
		{
			Bug.log(e);
		}
		
		return disableController;
	}
	
	public void doOperation()
	{	
		try
		{
			// Errors are only logged, so okAction and applyAction still go on to the base
			// handling.
			action.doOperation();
		}
		catch (XError e)
		{
			 Bug.log(e);
		}
	}
	
	public void actionPerformed( ActionEvent e )
    {
		// Keeps bAutoSelect and the panel's enabled state in step with the selected radio button.
		// Events from any other source change nothing.
		if(e.getSource().equals(aadRB) )
		{
			bAutoSelect = true;
			tree2list.enableAll(false);
		}
		else if(e.getSource().equals(madRB) )
		{
			bAutoSelect = false;
			tree2list.enableAll(true);
		}
    }
	
    /*
     * //user has clicked the ok button
     */
	protected void okAction( ActionEvent e )
    {
        // The wait cursor covers both the operation and the base OK handling.
        setWaitCursor (true );
        doOperation();
        super.okAction( e );
       // task performed
        setWaitCursor (false );
    }

    /*
     * // user has clicked the apply button
     */
    protected void applyAction( ActionEvent e )
    {
        setWaitCursor (true );
		doOperation();
		super.applyAction( e );
        setWaitCursor ( false );
    }
	
	public void helpAction(ActionEvent e)
	{
		showHelpDocument("DisableControllerDialog");
	}
}
