/*
 * Shows and controls one volume relayout inside a monitor dialog, using a status box of labels and
 * a progress bar beside a column of pause, abort, continue and reverse buttons. On construction it
 * builds the widgets and takes the progress task it was given, or looks one up. It then parses the
 * text of a relayout-status operation to fill in the layouts and the first state. After that,
 * listener callbacks drive the display: change() refreshes from the task's state and percentage,
 * and removed() reports completion or failure. Button handlers pause, resume, abort, start or
 * reverse the relayout and can switch the watched task, and the doChange flag decides whether
 * change events repaint the panel.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRelayoutstatus;
import vrts.vxvm.util.objects2.VmVolumeReverserelayout;
import vrts.vxvm.util.objects2.VmVolumeStartrelayout;

/**
 * Whenever a task is taken, in the constructor, checkRelayoutType, doReverse or doStartRelayout,
 * the panel registers itself on that task as its listener.
 */
public class RelayoutStatusPanel extends VContentPanel implements ActionListener, VmTaskListener {
	VLabel volName;
	VLabel initLayout;
	VLabel desireLayout;
	VLabel status;
	VButton pause_btn;
	VButton abort_btn;
	VButton continue_btn;
	VButton reverse_btn;
	JProgressBar progressBar;
	/**
	 * Stays null when the constructor gets no volume; then no widgets are built and
	 * actionPerformed ignores every click.
	 */
	private VmVolume volume = null;
	/**
	 * wasAborted, wasPaused and stillRunning are set by checkRelayoutType from the volume's task
	 * lists; initGui and updateGui reset a flag after displaying its state, so it steers only that
	 * one refresh.
	 */
	private boolean wasAborted = false;
	private boolean wasPaused = false;
	private boolean stillRunning = false;
	/**
	 * Chooses in change() between the full parse in initGui and the task-only refresh in
	 * updateGui; it turns false once a status operation succeeds.
	 */
	private boolean firstTime = true;
	/**
	 * Gates change(): cleared by pause, abort and task removal, and set again by resume, reverse
	 * and start.
	 */
	private boolean doChange = true;
	/**
	 * True only while an abort issued from this panel is in progress, so removed() keeps the
	 * aborted display instead of reporting completion or failure.
	 */
	private boolean abort = false;
	private boolean pause = false;
	private boolean resume = false;
	private boolean reverse = false;
	private boolean guiBuilt = false;
	private String desLayout;
	private RelayoutMonitorDialog dialog = null;
	/**
	 * The three volume operations are created on first use and reused; cleanup drops them.
	 */
	private VmVolumeRelayoutstatus relayoutStatusOp = null;
	private VmProgress progressTask = null;
	private VmVolumeReverserelayout reverseRelayoutOp = null;
	private VmVolumeStartrelayout startRelayoutOp = null;


	public RelayoutStatusPanel(RelayoutMonitorDialog dialog, VmVolume volume, VmProgress task) {
		if (volume == null)
			return;

		this.dialog = dialog;
		this.volume = volume;

		// The widgets must exist before initGui runs, since it writes into the labels and buttons.
		buildGui();
		setVisible(true);

		// Without a supplied task, the panel looks up the volume's own task, which also sets the
		// flags that initGui reads.
		if (task == null)
			checkRelayoutType();
		else {
			progressTask = task;
			progressTask.addTaskListener(this);
		}
		initGui();
	}

	private void buildGui() {

		// Guard so the widget tree is built only once per panel.
		if (guiBuilt)
			return;
		guiBuilt = true;
		JPanel labelPanel = new JPanel();
		GridBagConstraints c2;
		final GridBagLayout gridbag2 = new GridBagLayout();
		c2 = new GridBagConstraints();
		final VBox labelVbox;

		labelPanel.setLayout(gridbag2);

		// Column 0 holds right-aligned captions for rows 0 to 4; the matching value widgets go in
		// column 1, left-aligned and spanning the rest of each row.
		c2.gridx = 0; c2.gridy = 0; c2.gridwidth=1; c2.gridheight=1;
		c2.weighty = 1.0;
		c2.anchor = GridBagConstraints.EAST;
		labelPanel.add(new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID")),c2);
		c2.gridx = 0; c2.gridy = 1; c2.gridwidth=1; c2.gridheight=1;
		labelPanel.add(new VLabel(VxVmCommon.resource.getText("RelayoutStatusPanel_INITIAL_LAYOUT")), c2);
		c2.gridx = 0; c2.gridy = 2;c2.gridwidth=1; c2.gridheight=1;
		labelPanel.add(new VLabel(VxVmCommon.resource.getText("RelayoutStatusPanel_DESIRED_LAYOUT")),c2);
		c2.gridx = 0; c2.gridy=3; c2.gridwidth=1; c2.gridheight=1;
		labelPanel.add(new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_STATUS")),c2);
		c2.gridx = 0; c2.gridy = 4; c2.gridwidth=1; c2.gridheight=1;
		labelPanel.add(new VLabel(VxVmCommon.resource.getText("RelayoutStatusPanel_%COMPLETE")),c2);
		 		
		c2.gridx = 1; c2.gridy = 0; c2.gridheight=1;
		c2.anchor = GridBagConstraints.WEST;
		c2.gridwidth = GridBagConstraints.REMAINDER;
		volName= new VLabel("");
		labelPanel.add(volName,c2);
		((JLabel)volName).setText(volume.getName());	
	
		c2.gridx = 1; c2.gridy = 1; c2.gridheight=1;
		initLayout= new VLabel("");
		labelPanel.add(initLayout,c2);

		c2.gridy = 2;
		desireLayout = new VLabel(" ");
		labelPanel.add(desireLayout,c2);

		c2.gridy=3;
		status = new VLabel("");
		labelPanel.add(status,c2);
		c2.gridy = 4;
		// String painting is on so the percentage text set by updateGui and removed() appears on
		// the bar.
		progressBar= new JProgressBar();
		progressBar.setPreferredSize(new Dimension(300, 20));
		progressBar.setStringPainted(true);
		progressBar.setForeground(Color.blue);
		labelPanel.add(progressBar,c2);
		
		labelVbox = new VBox(labelPanel, VxVmCommon.resource.getText("DG_STATUE_ID"));

		Container buttonContainer;
		GridBagConstraints c;
		final GridBagLayout gridbag = new GridBagLayout();

		buttonContainer = new JPanel();
		c = new GridBagConstraints();
		buttonContainer.setLayout(gridbag);

		//////////pause button//////////	
		c.gridx = 0; c.gridy = 0; c.anchor = GridBagConstraints.CENTER;
		c.fill =  GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0; c.weighty = 1.0;

		// All four buttons start disabled; setButtonState enables them once a state is known.
		pause_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_PAUSE"));
		pause_btn.setEnabled(false);
		pause_btn.addActionListener(this);
		buttonContainer.add(pause_btn,c);

		//////////abort button//////////	
		c.gridx = 0; c.gridy = 1; c.anchor = GridBagConstraints.CENTER;
		c.fill =  GridBagConstraints.HORIZONTAL;

		abort_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORT"));
		abort_btn.setEnabled(false);
		abort_btn.addActionListener(this);
		buttonContainer.add(abort_btn,c);

		//////////continue button//////////	
		c.gridx = 0; c.gridy = 2; 
		c.anchor = GridBagConstraints.CENTER;
		c.fill =  GridBagConstraints.HORIZONTAL;

		continue_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_CONTINUE"));
		continue_btn.setEnabled(false);
		continue_btn.addActionListener(this);
		buttonContainer.add(continue_btn,c);
	
		//////////reverse button//////////	
		c.gridx = 0; c.gridy = 3;
		c.anchor = GridBagConstraints.CENTER;
		c.fill =  GridBagConstraints.HORIZONTAL;

		reverse_btn = new VButton(VxVmCommon.resource.getText("RelayoutStatusPanel_REVERSE"));
		reverse_btn.setEnabled(false);
		reverse_btn.addActionListener(this);
		buttonContainer.add(reverse_btn,c);
	
		// A fresh constraint object keeps the button-column settings out of the outer layout; the
		// status box spans two columns and grows both ways.
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 2;
		c.weightx = 1.0; c.weighty=1.0;
		c.ipadx = 5; c.ipady = 5;
		c.insets = VGuiGlobals.insets_5_5_5_5;
		placeComponent(labelVbox, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTH;
		c.insets = new Insets(15,5,5,5);
    		c.gridwidth = GridBagConstraints.REMAINDER;
		placeComponent(buttonContainer, c);

		pause_btn.setMnemonic(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_PAUSE"));
		abort_btn.setMnemonic(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_ABORT"));
		continue_btn.setMnemonic(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_CONTINUE"));
		reverse_btn.setMnemonic(VxVmCommon.resource.getMnemonic("RelayoutStatusPanel_REVERSE"));
	}
	/**
	 * Attaches to the volume's first running or suspended task, if any,
	 * and records whether the relayout is running, paused or aborted.
 	 */
	public void checkRelayoutType() {
		int i;
		Vector tasks = volume.getRunningTasks();

		/* Use the first running task, otherwise the first suspended one.
		 */
		if (tasks != null && tasks.size() > 0) {
			for (i=0; i < tasks.size(); i++) {
				progressTask = (VmProgress) tasks.elementAt(i);
				progressTask.addTaskListener(this);
				stillRunning = true;
				break;
			}
		} else {
			tasks = volume.getSuspendedTasks();
			if (tasks != null && tasks.size() > 0) {
				for (i=0; i < tasks.size(); i++) {
					progressTask = (VmProgress) tasks.elementAt(i);
					progressTask.addTaskListener(this);
					wasPaused = true;
					break;
				}
				if (!wasPaused)
					wasAborted = true;
			} else {
				// Having neither a running nor a suspended task is read as an aborted relayout.
				wasAborted = true;
			}
		}
	}

	/**
	 * While doChange is set, this reparses the status text until a read succeeds, and after that
	 * refreshes from the task alone.
	 */
	public void change(VmObject obj) {
		if (doChange) {
			if (firstTime)
				initGui();
			else
				updateGui();
		}
	}

	public void remove(VmObject obj) {
	}

	public void removed(VxObjID id, PropertySet propertyset) {

		// The finished task is released and further change events are ignored.
		if (progressTask != null) {
			progressTask.removeTaskListener(this);
			progressTask = null;
		}
		doChange = false;
		// An abort issued by doAbort has already shown the aborted state, so only the flag is
		// cleared.
		if (abort) 
			abort = false;
		else {
			pause_btn.setEnabled(false);
			abort_btn.setEnabled(false);
			continue_btn.setEnabled(false);
			reverse_btn.setEnabled(false);
			// handleTaskError judges the removed task from its properties; when it reports no
			// error, the relayout is shown as completed at 100%.
			if (!VxVmLibCommon.handleTaskError(volume.getIData(), propertyset)) {
				((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_COMPLETED"));
				progressBar.setValue(100);
				progressBar.setString("100%");
			} else
				((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_FAILED"));
		}
	}

	public void addTask(VmObject object, VmProgress task) {
	}

	public void removeTask(VmObject object, VxObjID id) {
	}

	/*
	 *  Enable/disable buttons for given state:
	 *  1 running, 2 suspended, 3 aborted.
	 */
	private void setButtonState(int state) {

		// Any other state value leaves the buttons unchanged.
		switch (state) {
			case 1:
				pause_btn.setEnabled(true);
				abort_btn.setEnabled(true);
				continue_btn.setEnabled(false);
				reverse_btn.setEnabled(false);
				break;
			case 2:
				pause_btn.setEnabled(false);
				abort_btn.setEnabled(true);
				continue_btn.setEnabled(true);
				reverse_btn.setEnabled(false);
				break;
			case 3:
				pause_btn.setEnabled(false);
				abort_btn.setEnabled(false);
				continue_btn.setEnabled(true);
				reverse_btn.setEnabled(true);
				break;
		}
	}


	private void updateGui() {

		synchronized(VUpdateLock.getVUpdateLock()) {
			if (progressTask != null) {
				// The task's vxvmstate uses the same codes as setButtonState (1 running, 2
				// suspended, 3 aborted), so it is passed straight through; only the running state
				// updates the percentage, so a paused bar keeps its last value.
				int vxvmstate = progressTask.getVxvmstate();
				if (vxvmstate == 1) {
					((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
					int percent = progressTask.getPercentcomplete();
					progressBar.setValue(percent);
					progressBar.setString(new StringBuffer().append(percent).append("%").toString());
				} else if (vxvmstate == 2)
					((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_SUSPENDED"));
				else if (vxvmstate == 3)
					((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
				setButtonState(vxvmstate);
			} else {
				// Without a task, the one-shot flags pick the state, but only while the volume's
				// type is still relayout; if several flags are set, the later checks win, running
				// over paused over aborted.
				if (volume.getType() == VolType.relayout) {
					if (wasAborted) {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
						setButtonState(3);
						wasAborted = false;
					}
					if (wasPaused) {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_STOPPED"));
						setButtonState(2);
						wasPaused = false;
					}
					if (stillRunning) {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
						setButtonState(1);
						stillRunning = false;
					} 
				}
			}
		}
	}

	private String relayoutStatus() {
		String outputs = null;

		if (relayoutStatusOp == null)
			relayoutStatusOp = volume.relayoutstatusOp();

		try {
			// Errors are not shown here; a failed operation is logged and null is returned, which
			// leaves firstTime true so the next change event retries initGui.
			relayoutStatusOp.setShowErrors(false);
			outputs = getStatus(relayoutStatusOp.doOperation());
			firstTime = false;
		} catch (XError e) {
			Bug.log(getID(), e);
		}
		return outputs;
	}

	/**
	 * Returns the empty string when the response, its property set or its outputs property is
	 * absent; otherwise it returns the text of the first outputs element. The exception property
	 * and later outputs do not affect the result.
	 */
	public static String getStatus(OperationResponse response) {
		Vector outputs = null;
		String message = null;
		String outs = new String();

		if (response == null)
			return outs;

		PropertySet props = response.getPropertySet();	
	
		if (props != null) {
			Property prop = props.getProperty("exception");
			message = new String();
			if (prop != null)
				message = prop.getValue().toString();

			prop = props.getProperty("outputs");
			outs = new String();
	
			if (prop != null) {	
				// The outputs value must be a Vector of SimpleString elements, because both casts
				// depend on it.
				outputs = (Vector) prop.getValue();							
			
				for (int i=0; i < outputs.size(); i++) {
					SimpleString s = (SimpleString) outputs.elementAt(i);

					if (i == 0)
						outs = new StringBuffer().append(outs).append(
							s.toString()).toString();
					message = new StringBuffer().append(message).append(
						s.toString()).toString();
				}
			}
		}
		return outs;
	}

	/*
	 * Read at the first time when dialog pops up. Get initial & desired
	 * layouts and status and update gui labels. Set button state also.
	 * Relayout can be in one of these states: starting, running, paused
	 * or aborted.
	 */
	private void initGui() {
		int startindex = 0;
		int endindex = 0;
		String status_msg = relayoutStatus();

		if (status_msg  != null) {

			// Parsing runs only if the text has no ERROR and holds every separator used below: a
			// dash and an arrow between the layouts, a newline before the state line and a comma
			// before the percentage.
			if (status_msg.indexOf("ERROR") == -1
				&& status_msg.indexOf('-') != -1
				&& status_msg.indexOf('>') != -1
				&& status_msg.indexOf("\n") != -1
				&& status_msg.indexOf(',') != -1) {
				// Take the message "concat --> stripe\nRelayout running, 45.00% done." The text
				// before the first dash gives "concat", and the text between the first '>' and the
				// newline gives "stripe". The state runs up to the last comma as "Relayout
				// running", and the text after that comma up to the first period parses to 45.
				startindex = 0; 
				endindex = status_msg.indexOf('-');
				String initlayout = status_msg.substring(startindex,endindex).trim();
				((JLabel)initLayout).setText(initlayout);

				startindex = status_msg.indexOf('>');
				endindex = status_msg.indexOf("\n");
				desLayout = status_msg.substring(startindex+1,endindex).trim();
				((JLabel)desireLayout).setText(desLayout);

				startindex = endindex+1;
				endindex = status_msg.lastIndexOf(',');
				String state = status_msg.substring(startindex,endindex).trim();

				startindex =  endindex+1;
				// The first period in the whole message ends the percentage, so it must follow the
				// last comma and leave only an integer between them.
				endindex = status_msg.indexOf('.');
				int percentage = Integer.parseInt(status_msg.substring(startindex,endindex).trim());

				// A stopped relayout at 0% with no flags set counts as just starting and gets
				// running buttons. Otherwise it shows aborted if no task was found, and paused if
				// one was.
				if (state.equals("Relayout stopped")) {
					if (percentage == 0 && !wasAborted && !wasPaused) {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_IN_PROGRESS"));
						setButtonState(1); /* Relayout starting - running state */
					} else if (wasAborted) {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
						setButtonState(3); /* Relayout aborted state */
						wasAborted = false;
					} else {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_STOPPED"));
						setButtonState(2); /* Relayout paused- stopped state */
						wasPaused = false;
					}
				} else if (state.equals("Relayout running")) {
					if (wasAborted) {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));
						setButtonState(3); /* Relayout aborted state */
						wasAborted = false;
					} else if (wasPaused) {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_STOPPED"));
						setButtonState(2); /* Relayout paused- stopped state */
						wasPaused = false;
					} else {
						((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_RUNNING"));
						setButtonState(1); /* Relayout running state */
					}
				} 
				firstTime = false;
				repaint();
				dialog.refresh();
			} else if (status_msg.indexOf("ERROR") != -1
			 && status_msg.indexOf("Could not find any relayout plex") == -1) {

				// An ERROR other than a missing relayout plex is shown to the user and closes the
				// monitor dialog; a missing plex or unparsable text changes nothing.
				String heading = VxVmCommon.getLocalizedDialogTitle(
					"RelayoutMonitorDialog_TITLE", volume.getIData());
				VOptionPane.showErrorDialog(
					dialog.getParent(),
					heading, status_msg, true);
				dialog.dispose();
			}
		}
	}

	public void actionPerformed(ActionEvent ae) {
		if (volume == null) {
			return;
		}
		// Each handler catches every Exception and logs it, so a failed operation is not thrown to
		// the event dispatcher.
		if (ae.getSource() == pause_btn) {
			try {
				doPause();
				setButtonState(2);
			} catch (Exception e) {
				Bug.log(this.getID(),e);
			}
		} else if (ae.getSource() == abort_btn) {
			try {
				doAbort();
				// doAbort leaves doChange false only when the abort operation succeeded, so this
				// test confirms success before the task is dropped.
				if (!doChange) {
					progressTask = null;
					setButtonState(3);
				}
			} catch (Exception e) {
				Bug.log(this.getID(),e);
			}
		} else if (ae.getSource() == continue_btn) {
			try {
				// A suspended task is resumed; otherwise, for example after an abort has left no
				// task, a new relayout is started and its task is watched.
				if (progressTask != null && progressTask.getVxvmstate() == 2) 
					doResume();
				else
					doStartRelayout();
				updateGui();
			} catch (Exception e) {
				Bug.log(this.getID(),e);
			}
		} else if (ae.getSource() == reverse_btn) {
			try {
				doReverse();
				updateGui();
			} catch (Exception e) {
				Bug.log(this.getID(),e);
			}
		}
	}

	/*
	 * Pause the relayout.
	 */
	public void doPause() {
		// Change events are ignored while paused so the suspended display set here is not
		// overwritten; doResume turns them back on.
		doChange = false;
		try {
			progressTask.pauseOp().doOperation();
			((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_SUSPENDED"));
			setButtonState(2);
		} catch (XError e) {
			Bug.log(getID(), e);
		}
	}

	/*
	 * Abort the relayout. 
	 */
	public void doAbort() {
		// Both flags are set before the operation because removed() can fire for the aborted task;
		// on failure they are restored so normal updates continue.
		abort = true;
		doChange = false;
		try {
			VmOperation abortOp = progressTask.abortOp();
			abortOp.setShowErrors(true);
			abortOp.doOperation();
			((JLabel)status).setText(VxVmCommon.resource.getText("RelayoutStatusPanel_ABORTED"));	
			setButtonState(3);
		} catch (XError e) {
			abort = false;
			doChange = true;
			Bug.log(getID(), e);
		}
	}

	/*
	 * Resume the relayout.
	 */
	public void doResume() {
		doChange = true;
		try {
			VmOperation resumeOp = progressTask.resumeOp();
			// Runs asynchronously, so progress then arrives through change events, which were
			// re-enabled above.
			resumeOp.setAsynchronous(true);
			resumeOp.doOperation();
		} catch (XError e) {
			Bug.log(getID(), e);
		}
	}

	/*
	 * Reverse Relayout behaviour. 
	 */
	public void doReverse() {
		doChange = true;
		if (reverseRelayoutOp == null)
			reverseRelayoutOp = volume.reverserelayoutOp();
		try {
			reverseRelayoutOp.setAsynchronous(true);
			reverseRelayoutOp.doOperation();
			// The operation's task becomes the watched task, so later change events follow the
			// reversed relayout.
			progressTask = reverseRelayoutOp.getTask();
			progressTask.addTaskListener(this);
		} catch (XError e) {
			Bug.log(getID(), e);
		}
	}

	public void doStartRelayout() {
		doChange = true;
		if (startRelayoutOp == null)
			startRelayoutOp = volume.startrelayoutOp();
		try {
			startRelayoutOp.setAsynchronous(true);
			startRelayoutOp.doOperation();
			// The started relayout's task becomes the watched task and drives later updates.
			progressTask = null;
			progressTask = startRelayoutOp.getTask();
			progressTask.addTaskListener(this);
		} catch (XError e) {
			Bug.log(getID(), e);
		}
	}

	public String getID() {
		return "RelayoutStatusPanel";
	}

	/**
	 * Releases the cached operations and stops listening to the current task before the base
	 * cleanup runs.
	 */
	public void cleanup() {
		relayoutStatusOp = null;
		reverseRelayoutOp = null;
		startRelayoutOp = null;
		if (progressTask != null) {
			progressTask.removeTaskListener(this);
			progressTask = null;
		}
		super.cleanup();
	}
}
