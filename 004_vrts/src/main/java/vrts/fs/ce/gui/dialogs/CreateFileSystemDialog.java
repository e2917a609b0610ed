package vrts.fs.ce.gui.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.actions.IAction;
import vrts.fs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;

/** 
 * dialog for creating a file system 
 */
public class CreateFileSystemDialog extends VDialog
{
	
	private IData object	= null;
	private CreateFileSystemPanel panelCreateFS;
	private IAction action;

	/**
	 * constructor
	 * @param parentFrame VBaseFrame instance.
	 * @param object  IData instance.
	 * @see VBaseDialog
	 */
	public CreateFileSystemDialog(VBaseFrame parentFrame, 
								  IData object, IAction aAction)
		{
		super(parentFrame, 
			FSCommon.getLocalizedDialogTitle("Create_File_System_ID", object),false, false);

		this.action = aAction;
		this.object	= object;
		
		panelCreateFS = new CreateFileSystemPanel(this.object, 
						0);

		VContentPanel contentPanel = new VContentPanel();	
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentPanel.setLayout(layout);
		
	    contentPanel.add(panelCreateFS);
	    
		setVActionPanel(new VActionPanel(true, false, false, true, 
									false, true));
		setVContentPanel(contentPanel);

        pack();
	}

	/**
	 * action to create file system
	 * @param e ActionEvent instance.
	 */
	protected void okAction(ActionEvent e)
	{
		try{
			// The panel acts first and the action runs second. An XError keeps the dialog open;
			// one that carries the server's response has been shown by the action already.
			panelCreateFS.actOnOk();
			action.doOperation();
		}
		catch (XError er)
		{
			Vector ev = er.getErrorParameters();
			if (ev == null || ev.size() == 0)
				JOptionPane.showMessageDialog(this, er.getMessage(), getTitle(),
						JOptionPane.ERROR_MESSAGE);
			return;
		}
			
		super.okAction(e);
	}

	/**
	 * hides this dialog, closes this dialog
	 * @param e  ActionEvent instance.
	 */
	protected void cancelAction(ActionEvent e)
	{
		// The panel is told about the cancel before the dialog is hidden.
		panelCreateFS.actOnCancel();	
		super.cancelAction(e);
	}
	
	/**
	 * launch the help for this dialog
	 */
	protected void helpAction(ActionEvent e)
	{
		FSCommon.showDocument("CreateFileSystemDialog");
	}
	
	/**
	 * The operation is built and held by the panel; this dialog only passes it on.
	 */
	public ISISOperation getOperation()
	{
		return panelCreateFS.getOperation();
	}
}
