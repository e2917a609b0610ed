package vrts.fs.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.widgets.CapacityMonitoringPanel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;

/** 
 * dialog for defining capacity monitoring related 
 * attributes 
 */
public class CapacityMonitoringDialog extends VDialog
{
	
	private IData object = null;
	private CapacityMonitoringPanel panelCapacityMonitoring;
	private int nMode = 0;

	/**
	 * constructor
	 * @param parentFrame VBaseFrame instance.
	 * @param object  IData instance.
	 */
	public CapacityMonitoringDialog(VBaseFrame parentFrame, IData object)
		{
		super(parentFrame, 
			FSCommon.getLocalizedDialogTitle("Capacity_TITLE", object),false, false);
		
		this.object	= object;
		
		VContentPanel contentPanel = new VContentPanel();
		contentPanel.setLayout(new BorderLayout());

		// Configlet objects use mode 2, which shows a description and asks for confirmation on OK.
		if(this.object.getType().equalsIgnoreCase("VRTS_Configlet"))
		{
			nMode = 2;
			this.showGeneralInformation(true);
			this.setGeneralInformationText(FSCommon.resource.getText("Capacity_DESCRIPTION"));
		}
		
		//create panel for the capacity monitoring settings
		panelCapacityMonitoring = new CapacityMonitoringPanel(this.object, nMode);

		contentPanel.add(panelCapacityMonitoring, BorderLayout.CENTER);

		//set the buttons on the dialog
		setVActionPanel(new VActionPanel(true, false, false, true, 
									false, true));
		setVContentPanel(contentPanel);
		pack();
	}

	
	/**
	 * okAction:
	 * Validates the input and applies the capacity monitoring settings
	 */
	protected void okAction(ActionEvent e)
	{
		// Invalid input leaves the dialog open. In mode 2, declining the confirmation still closes
		// the dialog without applying anything.
		panelCapacityMonitoring.ValidateInput();
		if(!panelCapacityMonitoring.getValidated())
		{
		 	return;
		}	
		if(nMode == 2)
		{	
			String strText = FSCommon.resource.getText("Capacity_Confirm_MSG_ID");
			int response = VOptionPane.showConfirmationDialog(
				this,
				FSCommon.resource.getText("CONFIRM_ID"),
				strText,
			false,false);
			if (response== VOptionPane.YES_ANSWER )
			{
				setWaitCursor(true);
				panelCapacityMonitoring.actOnOk();
				setWaitCursor(false);
			}	
		}
		else
		{
			setWaitCursor(true);
			panelCapacityMonitoring.actOnOk();									
			setWaitCursor(false);
		}
		super.okAction(e);
	}
	
	/**
	 * hides this dialog, closes this dialog
	 * @param e  ActionEvent instance.
	 */
	protected void cancelAction(ActionEvent e)
	{				
		super.cancelAction(e);
	}
		
	
	/**
	 * apply method to apply to apply the changes
	 * @param e ActionEvent instance.
	 */
	protected void applyAction(ActionEvent e)
	{
		// The wait cursor is reset on the validation failure path too. The dialog stays open after
		// Apply.
		setWaitCursor(true);
		panelCapacityMonitoring.ValidateInput();
		if(!panelCapacityMonitoring.getValidated())
		{
			setWaitCursor(false);
		 	return ;
		}			
		panelCapacityMonitoring.actOnOk();

		super.applyAction(e);
				
		setWaitCursor(false);
		
	}
	
	/**
	 * launch the help for this dialog
	 */
	protected void helpAction(ActionEvent e)
	{
		FSCommon.showDocument("CapacityMonitoringDialog");
	}
}
