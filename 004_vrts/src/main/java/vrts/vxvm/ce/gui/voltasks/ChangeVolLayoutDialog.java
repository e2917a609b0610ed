/*
 * Runs the change-layout task for one volume. The constructor stores the volume in a shared
 * CVLInfo, then builds a content panel and a detail panel that both use it, and finally centers
 * and shows the dialog. OK and Apply first ask the content panel to start the relayout, and the
 * superclass handling runs only if that returns true. doTask takes the operation from the content
 * panel, runs it asynchronously and keeps its progress task. dispose cleans up the shared info and
 * both panels before dropping its own references.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeChangelayout;

/**
 * This is the dialog for changing the layout of a volume.
 */
public class ChangeVolLayoutDialog extends VmTaskDialog
{

	public ChangeVolLayoutDialog(VmVolume volToAdd) {
		// The one-argument form builds the dialog over a new, empty VBaseFrame.
		this (new VBaseFrame(), volToAdd);
	}
	
	public ChangeVolLayoutDialog(VBaseFrame frame, VmVolume volToAdd) {
		super(frame, true, "VolChangeLayoutAction_ID", volToAdd); //$NON-NLS-1$
	
		this.volume = volToAdd;
		newVolume = volToAdd;
		// The volume goes into sharedInfo before the detail panel is built, because that panel's
		// build reads it to decide whether its browse buttons are enabled.
		sharedInfo.volume = volume;
		// dg must be set before the panels exist, since the detail panel's disk browse reads
		// dialog.dg.
		dg = volume.getDiskGroup();
		
		cp = new ChangeVolLayCP(frame, this, volume, dg, sharedInfo);
		((VDialog) this).setVContentPanel(cp);

		detailPanel = new CVLDetailPanel(frame, this, sharedInfo);
		((VDialog) this).setDetailPanel(detailPanel);
		
		OSType = VxVmCommon.getOSType(volume.getIData());

		((VDialog) this).center();
		((VDialog) this).setVisible(true);
	}

    /* Override the OK ActionListener: get op ready, and send it out. */
    protected void okAction(ActionEvent evt) {
	((VBaseDialog) this).setWaitCursor(true);
	// super.okAction runs only when startRelayout returns true; otherwise only the wait cursor is
	// cleared.
	if (cp.startRelayout()) {
	    super.okAction(evt);
	} // if
	((VBaseDialog) this).setWaitCursor(false);
    }
    
    /* Override the Apply ActionListener: get op ready, and send it out. */
    protected void applyAction (ActionEvent evt) {
	((VBaseDialog) this).setWaitCursor(true);
	if (cp.startRelayout ()) {
	    super.applyAction(evt);
	} // if
	((VBaseDialog) this).setWaitCursor(false);
    }

	// re-implementing VBaseDialog.resetAction() 
	protected void resetAction(ActionEvent evt) {
		// Resets to getVolume(), which can differ from the volume the dialog opened with once
		// setVolume has been called.
		cp.resetVolumeNameField(getVolume().getName());
		cp.updateForNewVolume(getVolume());
		detailPanel.clearAll();
		
		super.resetAction(evt);
	}

    protected void helpAction(ActionEvent evt) {
        ((VBaseDialog) this).setWaitCursor (true);
        showHelpDocument("volrelayoutD.htm");
        ((VBaseDialog) this).setWaitCursor (false);
    } // helpAction ()	
    
   	/**
   	 * OK and Apply are always switched together.
   	 */
   	protected void enableOkApply(boolean ok) {
		actionPanel.okEnabled(ok);
		actionPanel.applyEnabled(ok);
	}

    protected boolean doTask() {

	boolean result = false;
	// The operation's task is stored for getProgressTask even when the result is non-zero; only a
	// result of 0 returns true. An XError is logged and gives false, and with Bug.DEBUGWHB set,
	// its first error parameter is also passed to RelayoutStatusPanel.getStatus when that
	// parameter has a property set.
	VmOperation op = getChangeLayoutOp();

	try {
	    op.setAsynchronous (true);
	    OperationResponse response = op.doOperation();
	    progressTask = op.getTask();

	    if (response.getResult() == 0L) {
		result = true;
	    }
	} catch (XError e) {
	    if (Bug.DEBUGWHB) {
		Vector vect = e.getErrorParameters ();
		OperationResponse resp = null;
		
		if (vect != null && vect.size () > 0) {
		    resp = (OperationResponse) vect.elementAt(0);

		    if (resp != null && resp.getPropertySet () != null) {
			RelayoutStatusPanel.getStatus(resp);
		    }
		}// if
	    }
		Bug.log(e);
	} 
	return result;
    }


  
	public void setVolume(VmVolume volume) {
		// volume keeps the volume the dialog opened with, and newVolume is what getVolume returns.
		this.newVolume = volume;
	}

	public VmVolume getVolume() {
		return newVolume;
	}
	
	public VmDiskGroup getDiskGroup() {
		return dg;
	}
	
	public VmVolumeChangelayout getChangeLayoutOp() {
		return cp.getChangeLayoutOp();
	}
	
	public VmProgress getProgressTask() {
		return progressTask;
	}

	public String getID() {
		return "ChangeVolLayoutDialog";
	}
	
	public void cleanup() {
		cp = null;
		volume = null;
		newVolume = null;
		dg = null;
		detailPanel = null;
		sharedInfo = null;
		changeLayoutOp = null;
		progressTask = null;
	}
	
	public void dispose() {
		if (Bug.DEBUGFINALIZE) Bug.finalize("Dispose: "+getID());
		// Shared info and both panels are cleaned before cleanup() nulls these references; the
		// null checks make a second dispose skip them.
		if (sharedInfo != null)
			sharedInfo.cleanup();
		if (detailPanel != null)
			detailPanel.cleanup();
               if (cp != null)
		  	  cp.cleanup();
		cleanup();		
		super.dispose();
	}
 
	private ChangeVolLayCP cp;
	protected VmVolume volume;
	protected VmVolume newVolume;
	protected VmDiskGroup dg;
	protected CVLDetailPanel detailPanel = null;
	/**
	 * Created by the field initializer after the superclass constructor returns, and before the
	 * constructor body stores the volume in it.
	 */
	protected CVLInfo sharedInfo = new CVLInfo();
	private VmVolumeChangelayout changeLayoutOp;
	private VmProgress progressTask;
	private int OSType = 1;

}
