/*
 * Builds a task dialog for enabling one controller. It shows the controller's name and offers a
 * choice between applying the operation by default or to enclosures the user lists in a
 * tree-to-list panel. The radio buttons set bAutoSelect through actionPerformed and enable or
 * disable that panel. getEnableDontrollerOp turns that choice into a ControllerCtlrop_enable and
 * passes it to the IAction's configureOperation. OK and Apply run the action's doOperation before
 * the base dialog's handling.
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
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmEnclosureTreeTable2ListPanel;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.ControllerCtlrop_enable;

public class VmEnableControllerDialog extends VmTaskDialog implements ActionListener
{
	private Controller 							controller;

	private GridBagLayout                           gbl;
	private GridBagConstraints                      gbc;
	
	private VoRadioButton         				aadRB; //all as default
	private VoRadioButton                           madRB; //manually specified
	
	private ButtonGroup              				groupBG = new ButtonGroup();
	
	/**
	 * Lists the controller's enclosures. Its contents are read only when the manual option is
	 * selected.
	 */
	private VxVmEnclosureTreeTable2ListPanel		tree2list;
	
	// for auto selected devices
	private boolean									bAutoSelect = true;
	
	private IAction									action;
	
		//Put the code for different OS here
	private int                                      OSType;
    
    /**
     * Constructor - pass in the controller to enable
     * @param parent the parent frame
     * @param  c the controller to operate on
     *  action-- the action class from which this dialog was called - for use as the doOps target
     */
	public VmEnableControllerDialog( VBaseFrame parent, Controller c, IAction action)
	{
		// Passes the title resource key and the controller to the base dialog. The fields are set
		// after this call and before buildUI, which needs the controller.
		super( parent, false, "VmEnableControllerDialog_TITLE", c);
		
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
		VLabel controllerlbl = new VLabel(VxVmCommon.resource.getText("VmEnableControllerDialog_CONTROLLER"));
		VLabel controllerdatalbl = new VLabel(controller.getName());
		
	//select all as default option
		aadRB = new VoRadioButton(VxVmCommon.resource.getText("VmEnableControllerDialog_ALL"));
		groupBG.add(aadRB);
		// Selected at start to match bAutoSelect's initial true and the panel disabled at the end
		// of buildUI.
		aadRB.setSelected(true);
		aadRB.addActionListener(this);
		aadRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmEnableControllerDialog_ALL"));
		
		madRB = new VoRadioButton(VxVmCommon.resource.getText("VmEnableControllerDialog_SPECIFIED"));
		groupBG.add(madRB);
		madRB.addActionListener(this);
		madRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmEnableControllerDialog_SPECIFIED"));
		
		// Rows come out as: label and name in row 0, separator in row 1, radio buttons in rows 2
		// and 3, tree panel in row 4.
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
		
		// After the label, x++ left x at 1. This brings it back to column 0 for the rows below.
		x = x - 1;
				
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
		// Weights of 1 and BOTH fill make this panel take the extra space when the dialog is
		// resized.
		contentPanel.setConstraints(x, y++, 4, 1,
									1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
									VGuiGlobals.emptyInsets, 0, 0);
		contentPanel.add(tree2list);
		// Kept disabled while the default option is chosen.
		tree2list.enableAll(false);
		
		setVContentPanel(contentPanel);
	}
	
	public ControllerCtlrop_enable getEnableDontrollerOp()
	{
		Vector enclosures = new Vector();
		// In default mode the vector stays empty and setEnclosures is skipped. An empty manual
		// list behaves the same.
		if ( !bAutoSelect)
		{
			enclosures = tree2list.getAllListObjects();
		}
		
		ControllerCtlrop_enable enableController = null;
		// If the constructor throws, null is returned. If the action's configureOperation throws,
		// the operation is returned but the action did not finish configuring it.
		try
		{
			enableController = new ControllerCtlrop_enable(controller);
			if ( enclosures.size() > 0)
			{
				enableController.setEnclosures(enclosures);
			}
			
			action.configureOperation(enableController);
		}
		catch (XError e)
		{
			Bug.log(e);
		}
		
		return enableController;
	}
	
	public void doOperation()
	{	
		try
		{
			// An XError is logged only, so the caller's base OK or Apply handling still runs.
			action.doOperation();
		}
		catch (XError e)
		{
			 Bug.log(e);
		}
	}
	
	public void actionPerformed( ActionEvent e )
    {
		// Keeps bAutoSelect and the panel's enabled state matching the chosen button. Other
		// sources are ignored.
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
        // The wait cursor stays on through the operation and the base OK handling.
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
		showHelpDocument("EnableControllerDialog");
	}
}
