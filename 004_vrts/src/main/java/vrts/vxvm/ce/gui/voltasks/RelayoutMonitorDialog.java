/*
 * Shows the progress of a volume relayout. The constructor takes the volume and its progress task,
 * sets a title localized for that volume, and adds an action panel whose cancel button reads
 * Close. It then places a RelayoutStatusPanel built from the volume and task, and centers and
 * shows the dialog. Both the cancel path and dispose clean up the status panel.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

public class RelayoutMonitorDialog extends VDialog
{
 
 	public RelayoutMonitorDialog(VBaseFrame frame, VmVolume volToAdd, VmProgress t) {
		super(frame, VxVmCommon.resource.getText("RelayoutMonitorDialog_TITLE"), false, true); //$NON-NLS-1$
	
		this.volume = volToAdd;
		progressTask = t;
		dg = volume.getDiskGroup();
		((Dialog) this).setTitle(VxVmCommon.getLocalizedDialogTitle("RelayoutMonitorDialog_TITLE", volume.getIData()));
		VActionPanel ap =
		    new VActionPanel(false, false, false, true, false, true );
		// The cancel button is relabelled Close, since this dialog only reports progress.
		ap.setCancelLabel(VxVmCommon.resource.getText("VmDiskConsoleMenu_CLOSE"));
		setVActionPanel(ap);
		cp = new RelayoutStatusPanel(this, volume, progressTask);
		setVContentPanel(cp);
		
		center();
		setVisible(true);
	}

	public void refresh() {
		((Component) getVActionPanel()).repaint();
		getInfoArea().repaint();
	}

	/**
	 * Help is deliberately a no-op here.
	 */
	protected void helpAction (ActionEvent evt) {}
	
        protected void cancelAction(ActionEvent evt) {

            // The status panel is cleaned before the superclass cancel handling runs.
            cp.cleanup ();
            super.cancelAction (evt);
        }

	public void dispose() {
		cp.cleanup ();
		super.dispose();	
	}

	private RelayoutStatusPanel cp;
	private VmVolume volume;
	private VmDiskGroup dg;
	private VmProgress progressTask;
}
