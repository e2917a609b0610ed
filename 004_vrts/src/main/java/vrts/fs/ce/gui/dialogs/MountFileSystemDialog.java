/*
 * Collects a block device and mount point in a small form and mounts the file system of the given
 * object there. The constructor lays out two labelled text fields and a mount button on one
 * GridBagLayout, reusing a single constraints object through setCons. When the mount button is
 * pressed, actionPerformed reads and trims both fields and runs a mount operation. It closes the
 * dialog only on success. A failure is logged and may be shown in a message box, leaving the form
 * open for another try.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemMount;

/**
 * Dialog with device and mount point fields for mounting a file system.
 */

public class MountFileSystemDialog extends VDialog implements ActionListener {
	private JButton cmdMount;
	private VoTextField txtDevice;
	private VoTextField txtMountPoint;

	private GridBagLayout gbl = new GridBagLayout();
	/**
	 * Shared by every setConstraints call; setCons resets only position and span, so anchor
	 * carries over from the previous component.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	private IData object;
	
	private void setCons(int gx, int gy, int gw, int gh){
		gbc.gridx = gx; gbc.gridy = gy;
		gbc.gridwidth = gw; gbc.gridheight = gh;
	}
	
	
	public MountFileSystemDialog(VBaseFrame parent, IData o) {
		super(parent, FSCommon.getLocalizedDialogTitle("Mount_File_System_ID", o), true, false);
		object = o;

		VContentPanel vCont = new VContentPanel();   vCont.setLayout(gbl);
		
		Container mpane = new JPanel(); mpane.setLayout(gbl);
		JLabel lb1 = new JLabel(FSCommon.resource.getText("DEVICE_ID")); 
		setCons(0,0,1,1); gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(lb1, gbc);
		mpane.add(lb1);
		
		JLabel lb2 = new JLabel(FSCommon.resource.getText("MOUNT_POINT_ID")); 
		setCons(0,1,1,1);
		gbl.setConstraints(lb2, gbc);
		mpane.add(lb2);

		txtDevice = new VoTextField(20);
		// Switching to WEST here also applies to the mount point field below, since its setCons
		// call leaves anchor unchanged.
		setCons(1,0,1, 1); gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(txtDevice, gbc);
		mpane.add(txtDevice);
		
		txtMountPoint = new VoTextField(20);
		setCons(1,1,1, 1);
		gbl.setConstraints(txtMountPoint, gbc);
		mpane.add(txtMountPoint);
		
		cmdMount = new JButton(FSCommon.resource.getText("MOUNT_DETAILS_ID"));
		setCons(1,2,1,1); gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(cmdMount, gbc);
		mpane.add(cmdMount);
		cmdMount.addActionListener(this);

		// Default constraints place the whole inner panel in one centred cell.
		vCont.add(mpane, new GridBagConstraints());
		VActionPanel ap = new VActionPanel(false, false, false, true, false, true);
		setVActionPanel(ap);
		
		// Cancel is relabelled as close, since a successful mount disposes the dialog itself.
		ap.setCancelLabel(FSCommon.resource.getText("CLOSE_BTN_ID"));
		setVContentPanel(vCont);
		pack();

	}

	public String getTxtDevice(){
		return txtDevice.getText();
	}

	public void setTxtDevice(String str){
		txtDevice.setText(str);
	}
	
	public String getTxtMountPoint(){
		return txtMountPoint.getText();
	}
	
	public void setTxtMountPoint(String str){
		txtMountPoint.setText(str);
	}
	
	public void actionPerformed(ActionEvent e){
		if(e.getSource().equals(cmdMount)){
			// Mounts the volume's file system on the given device and mount point, then closes.
			VxFileSystem fs = FSCommon.getFileSystem(object);
			// With no file system for the object nothing happens and the dialog stays open.
			if (fs == null)
				return;
			try {
				VxFileSystemMount op = new VxFileSystemMount(fs);
				op.setType(fs.getType());
				// Trimming drops stray blanks, so " /dev/sdb1 " is sent as "/dev/sdb1".
				op.setBlock_device(getTxtDevice().trim());
				op.setMount_point(getTxtMountPoint().trim());
				op.doOperation();
				dispose();
			} catch (XError ex) {
				Bug.log(ex);
				// A refusal that carries the server's response has been shown by doOperation already.
				Vector ev = ex.getErrorParameters();
				// A null or empty parameter vector counts as none, and only then is the message
				// box shown here.
				if (ev == null || ev.size() == 0)
					JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
    	/**
    	 * Opens a fixed help topic through VRTSHelp rather than through FSCommon.
    	 */
    	public void actOnHelp() { 
		String strHelpFile = "StatSelectDialogScreen";
		VRTSHelp.showDocument( strHelpFile);
	}
	
}
