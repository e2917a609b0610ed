/*
 * Shows a read-only property page for one volume and, on confirm, writes back its single editable
 * field. That field is the volume comment on non-Windows hosts, or the file system label on
 * Windows NT hosts. The constructor reads the host OS type and block size from the volume's data,
 * and buildUI then runs fetch operations and lays out labels row by row in a VContentPanel.
 * onConfirm compares the edited text with the value captured during buildUI, so buildUI must have
 * run first. On Windows the label is checked against per-file-system rules looked up from
 * vrts_fs_type objects before SetVolumeLable dispatches the change.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetdevpaths;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeSetcomment;

/**
 * Acts as an IPropertyPage: getTitle and getComponent let the property framework show this panel
 * itself, and onConfirm applies the user's edit.
 */
public class VolumePropertyPanel extends VPanel
		implements IPropertyPage {

	private VmVolume volume;
	private VxFileSystem fs=null;
	private GridBagConstraints gbc;
	private GridBagLayout gbl;


	/**
	 * Editable comment field, placed only on non-Windows hosts; onConfirm compares its text with
	 * comment.
	 */
	private VoTextField txtCommentValue;

	private VLabel lblVolumeNameValue;
	private VLabel lblDiskGroupValue;
	private VLabel lblCopiesValue;
	private VLabel lblColumnsValue;
	private VLabel lblHaslogValue;
	private VLabel lblFastResyncValue;
	private VLabel lblTypeValue;
	private VLabel lblStateValue;
	private VLabel lblStripeValue;
	private VLabel lblActiveValue;
	private VLabel lblVolumeIcon;
	private VLabel lblReadPolicyValue;
	private VLabel lblSnapParentValue;
	private VLabel	lblFSysLable;
	private VLabel	lblDeviceName;
	private VLabel	lblRawDeviceName;
	private VLabel	lblBlockDeviceName;
	/**
	 * Editable file system label, placed only on Windows NT hosts and filled from sFSysLable in
	 * buildUI.
	 */
	private VoTextField txtFSysLableValue = new VoTextField(10);
	/**
	 * Label as read when the panel was built; onConfirm treats any different text in
	 * txtFSysLableValue as an edit.
	 */
	private String sFSysLable;
	/**
	 * Filled by onConfirm from the vrts_fs_type entry matching the file system type and read by
	 * checkVolumeLable; no matching entry leaves an empty string here and 0 in nVolLableLength.
	 */
	private String sIllegalChars;
	private int nVolLableLength;
	/**
	 * Comment as fetched in buildUI; if the fetch fails it stays empty, so any non-empty text then
	 * counts as a change.
	 */
	private String comment = new String();
	private VDecIntTextCombo cmbLength;
	private VDecIntTextCombo usedSpaceStr;
	private VDecIntTextCombo freeSpaceStr;
	/**
	 * Holds 1 only until the constructor reads the real OS type; the code only ever compares it
	 * with ISISSystem.WINDOWS_NT.
	 */
	private int OSType=1;
	/**
	 * Sector size handed to every size combo; 512 only until the constructor reads the real value.
	 */
	private int blockSize = 512;
	/**
	 * Set in buildUI only for the volume types that get an Active row, and read later in the same
	 * method when rows are placed.
	 */
	private boolean bActiveProp = false;


	/**
	 * OSType and blockSize must be read before buildUI, which branches on OSType and passes
	 * blockSize to the size widgets.
	 */
	public VolumePropertyPanel(VmVolume volume) {
		this.volume = volume;
		OSType = VxVmCommon.getOSType(this.volume.getIData());
		blockSize = VxVmCommon.getBlockSize(this.volume.getIData());
		buildUI();
	}

	/**
	 * Reads every displayed value first, then places rows in a fixed order, so each value label
	 * must exist before the layout part runs.
	 */
	private void buildUI() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		VContentPanel contentPanel;

		// This local label, not the lblVolumeIcon field, is the one placed in the first row.
		VLabel lblVolumeIcon = new VLabel(null,
					VxVmImages.VOLUME_LARGE, VLabel.LEFT);

		lblVolumeNameValue = new VLabel(volume.getName());
		VmDiskGroup diskGroup = volume.getDiskGroup();
		String diskGroupName;
		// A volume with no disk group shows "-".
		if (diskGroup != null) {
			diskGroupName = diskGroup.getName();
		} else {
			diskGroupName = new String("-");
		}
		lblDiskGroupValue = new VLabel(diskGroupName);
		String haslog = "";
		if (volume.getHaslog()) {
			haslog = VxVmCommon.resource.getText("YES_ID");
		} else {
			haslog = VxVmCommon.resource.getText("NO_ID");
		}
		lblHaslogValue = new VLabel(haslog);
		lblCopiesValue = new VLabel(new Integer(volume.getNummirrors()).toString());
		lblColumnsValue = new VLabel(new Integer(volume.getNcol()).toString());
		lblTypeValue = new VLabel(volume.getVolumeType());
		lblStateValue = new VLabel(volume.getVolumeStatus());
		lblStripeValue = new VLabel(new Integer(volume.getStripe_size()).toString());

		lblReadPolicyValue = new VLabel();
		lblSnapParentValue = new VLabel();
		lblFastResyncValue = new VLabel();
		lblDeviceName = new VLabel(volume.getNTVolumeDeviceName());
		// Volumes flagged isdco show the not-applicable text instead of an NT device name.
		if(volume.isdco()){
			((JLabel)lblDeviceName).setText(VxVmCommon.resource.getText("NOT_APPLICABLE"));
		}
		// Only volume types 100, 102 and 106 get an Active row; bActiveProp remembers this for the
		// layout below.
		if((volume.getVolumeTypeInt() == 100)
				|| (volume.getVolumeTypeInt() == 102)
					|| (volume.getVolumeTypeInt() == 106)){
			String activeValue = VxVmCommon.resource.getText("NO_ID");
			if(volume.isActive() == true)
				activeValue = VxVmCommon.resource.getText("YES_ID");
			lblActiveValue = new VLabel(activeValue);
			bActiveProp = true;
		}

		// Volume size is shown in a read-only combo with unit conversion on, scaled by blockSize.
		cmbLength = new VDecIntTextCombo(new Long(volume.getSize()).toString(), 8, 0, 5);
		cmbLength.setBlockSize(blockSize);
		cmbLength.enableEdit(false);
		cmbLength.enableConversion(true);

		txtCommentValue = new VoTextField(20);

		VmVolumeGetfields vmgetfields = new VmVolumeGetfields(this.volume);
		VmVolumeGetdevpaths vmgetdevpaths = new VmVolumeGetdevpaths(this.volume);
		// On non-Windows hosts the label comes from the file system object and stays null if none
		// is found; on Windows it comes from the volume itself.
		if (OSType != ISISSystem.WINDOWS_NT) {
			VxFileSystem fs   = VxFileSystemObjectFactory.getFileSystem(volume);
			if(fs != null )
				sFSysLable = fs.getLabel();
		} else {
			sFSysLable = volume.getFileSystemLable();
			if(Bug.DEBUGLOG){
				Bug.log(this,"sFSysLable = "+sFSysLable);
			}
		}

		this.setLayout(new GridBagLayout());

		// Fast resync text is set only after doOperation succeeds; an XError leaves it blank.
		// Example: fmr with a DCO on a non-Windows host shows persistent, and fmr without a DCO
		// shows non-persistent there. On Windows NT a DCO shows plain fast resync, while no DCO
		// shows nothing.
		if(!VxVmCommon.isWinNTObject(this.volume.getIData())){
			try {
				((VmOperation)vmgetfields).doOperation();
				boolean fmr =  vmgetfields.getFmr();
				if(fmr && volume.getHasdco()){
					if (OSType != ISISSystem.WINDOWS_NT) {
						((JLabel)lblFastResyncValue).setText(VxVmCommon.resource.getText("VolumePropertyPanel_PERSISTENT_FAST_RESYNC"));
					} else {
						((JLabel)lblFastResyncValue).setText(VxVmCommon.resource.getText("VolumePropertyPanel_FAST_RESYNC"));
					}
				}
				if(fmr && !volume.getHasdco() && OSType != ISISSystem.WINDOWS_NT ){
					((JLabel)lblFastResyncValue).setText(VxVmCommon.resource.getText("VolumePropertyPanel_NON_PERSISTENT_FAST_RESYNC"));
				}
			} catch(XError e){
			}
		}

		// These getters read the results of the doOperation call above; the read policy takes the
		// first true flag in the order round robin, based on layouts, prefer.
		if (OSType != ISISSystem.WINDOWS_NT) {
			try {
				comment = vmgetfields.getComment();
				txtCommentValue.setText(comment);
				boolean prefer = vmgetfields.getPrefer();
				boolean round = vmgetfields.getRound();
				boolean select = vmgetfields.getSelect();

				if( round ) {
					((JLabel)lblReadPolicyValue).setText(VxVmCommon.resource.getText("VolumePropertyPanel_ROUND_ROBIN"));
				} else if(select){
					((JLabel)lblReadPolicyValue).setText(VxVmCommon.resource.getText("VolumePropertyPanel_BASED_ON_LAYOUTS"));
				} else if( prefer ) {
					// For the prefer policy the preferred plex id is resolved so its name can be
					// appended. An unresolved id shows only the prefix, and an
					// InvalidTypeException leaves the label blank.
					try {
						VxObjID plexid  = (VxObjID) vmgetfields.getPlex();
						IData plexData = VmObjectFactory.getIDataFromId(volume.getIData(), plexid);
						if(plexData != null){
							VmPlex plex     = VmObjectFactory.createPlex(plexData);
							((JLabel)lblReadPolicyValue).setText(VxVmCommon.resource.getText("VolumePropertyPanel_PREFER")+plex.getName());
						}else{
							((JLabel)lblReadPolicyValue).setText(VxVmCommon.resource.getText("VolumePropertyPanel_PREFER"));
						}
					} catch(InvalidTypeException e){
					}
				}
			} catch(XError e){
			}
			// Blank labels are created first so the layout still has something to place if
			// fetching device paths throws.
			lblRawDeviceName = new VLabel();
			lblBlockDeviceName = new VLabel();
			try {
				((VmOperation)vmgetdevpaths).doOperation();
				lblRawDeviceName = new VLabel(vmgetdevpaths.getRawpath());
				lblBlockDeviceName = new VLabel(vmgetdevpaths.getBlockpath());
			} catch(XError e){
			}
		}

		((JLabel)lblSnapParentValue).setText(this.volume.getSnapParent());

		contentPanel = new VContentPanel();
		// y is the grid row; every placed row takes y++, so skipped optional rows leave no gaps.
		int y=0;
		contentPanel.add(lblVolumeIcon, new GridBagConstraints(0, y,
			1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(6, 0, 3, 0), 0, 0));
		contentPanel.add(lblVolumeNameValue, new GridBagConstraints(1, y++,
			1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(6, 0, 3, 0), 0, 0));

		contentPanel.placeComponent(new VoSeparator(), 0, y++, 2, 1);

		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_LAYOUT"),
			lblTypeValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_STATUS"),
			lblStateValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

		if(bActiveProp)
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_Active"),
			lblActiveValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_COPIES"),
			lblCopiesValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

		// Columns and stripe rows appear only for positive values, so layouts without striping
		// skip them.
		if(this.volume.getNcol()>0)
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_COLUMNS"),
				lblColumnsValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_HASLOG"),
			lblHaslogValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

		if(this.volume.getStripe_size()>0)
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_STRIPE"),
				lblStripeValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

		if (OSType != ISISSystem.WINDOWS_NT) {
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_READ_POLICY"),
				lblReadPolicyValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		}

		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_DISK_GROUP"),
			lblDiskGroupValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

		// Parent volume row appears only for snapshots and DCO volumes.
		if(this.volume.isSnap() || this.volume.isdco()){
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_ParentVol"),
				lblSnapParentValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		}

		contentPanel.placeComponent(new VoSeparator(), 0, y++, 2, 1);

		// Non-Windows hosts show raw and block paths; Windows shows a single device path.
		if (OSType != ISISSystem.WINDOWS_NT) {
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_RAW_PATH"),
				lblRawDeviceName, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_BLOCK_PATH"),
				lblBlockDeviceName, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		} else {
			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_DEVICE_PATH"),
				lblDeviceName, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		}

		contentPanel.placeComponent(new VoSeparator(), 0, y++, 2, 1);

		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_LENGTH"),
			cmbLength, 0, y++, 1, 1, new Insets(6, 0, 6, 0));

		contentPanel.placeComponent(new VoSeparator(), 0, y++, 2, 1);

		VLabel lblComment = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT"));

		// Non-Windows hosts end with the editable comment. Windows hosts instead get the file
		// system type, the editable label, capacity and free space.
		if (OSType != ISISSystem.WINDOWS_NT) {
			contentPanel.placeComponentCaption(lblComment,
				txtCommentValue, 0, y++, 1, 1, new Insets(6, 0, 6, 0));
		} else {

			VLabel lblFSysType = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_TYPE"));
			VLabel lblFSysTypeValue = new VLabel("-");

			if (OSType != ISISSystem.WINDOWS_NT) {
				if (fs != null) {
					lblFSysTypeValue = new VLabel(fs.getType());
				}
			} else {
				// On Windows the file system type comes from the volume.
				lblFSysTypeValue = new VLabel(volume.getFileSystemType());
			}
			if(Bug.DEBUGLOG){
				Bug.log(this,"sFSysLable = "+sFSysLable);
			}

			lblFSysLable = new VLabel(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_LABEL"));
			txtFSysLableValue.setText(sFSysLable);


			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_TYPE"),
				lblFSysTypeValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

			contentPanel.placeComponentCaption(lblFSysLable,
				txtFSysLableValue, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

			if ( OSType != ISISSystem.WINDOWS_NT ) {
				if ( fs != null) {
					long fileSystemCapacity  = fs.getSize_in_bytes();
					long fileSystemFreeSpace = fs.getFree_space_in_bytes();
					long fileSystemUsedSpace = fileSystemCapacity - fileSystemFreeSpace;

					String fsumCapacity = new Long(fileSystemUsedSpace).toString();

					usedSpaceStr = new VDecIntTextCombo(fsumCapacity, 8, 0, 5);
					freeSpaceStr = new VDecIntTextCombo(new Long(fileSystemFreeSpace).toString(), 8, 0, 5);
					usedSpaceStr.setBlockSize(blockSize);
					usedSpaceStr.enableEdit(false);
					usedSpaceStr.enableConversion(true);
					freeSpaceStr.setBlockSize(blockSize);
					freeSpaceStr.enableEdit(false);
					freeSpaceStr.enableConversion(true);
				}
			} else {
				// Windows capacity and free space are byte counts divided by blockSize before
				// display, e.g. 1048576 bytes with blockSize 512 gives 2048.
				long fileSystemCapacity  = volume.getFileSystemCapacity()/blockSize;
				long fileSystemFreeSpace = volume.getFileSystemFreeSpace()/blockSize;

				usedSpaceStr = new VDecIntTextCombo(new Long(fileSystemCapacity).toString(), 8, 0, 5);
				freeSpaceStr = new VDecIntTextCombo(new Long(fileSystemFreeSpace).toString(), 8, 0, 5);
				usedSpaceStr.setBlockSize(blockSize);
				usedSpaceStr.enableEdit(false);
				usedSpaceStr.enableConversion(true);
				freeSpaceStr.setBlockSize(blockSize);
				freeSpaceStr.enableEdit(false);
				freeSpaceStr.enableConversion(true);
			}

			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_CAPACITY"),
				usedSpaceStr, 0, y++, 1, 1, new Insets(0, 0, 6, 0));

			contentPanel.placeComponentCaption(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_FREE_SPACE"),
				freeSpaceStr, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
		}

		// Mnemonic and label-for go to whichever field is editable on this host.
		if (OSType != ISISSystem.WINDOWS_NT) {
			lblComment.setLabelFor(txtCommentValue);
			lblComment.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_COMMENT"));
		} else {
			lblFSysLable.setLabelFor(txtFSysLableValue);
			lblFSysLable.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VolumePropertyPanel_FSYS_LABEL"));
		}

		// The whole content panel sits in one cell with a 10-pixel margin on every side.
		this.add(contentPanel, new GridBagConstraints(0, 0,
				1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 10, 10), 0, 0));
	}

	/**
	 * Applies at most one change: the label on Windows, the comment elsewhere, and only when the
	 * text differs from the value read in buildUI. An XError from the comment update is swallowed,
	 * so a failed save shows no message.
	 */
	public void onConfirm(){
		String fs_type = "";
		if (OSType != ISISSystem.WINDOWS_NT) {
			if (fs != null) {
				fs_type = fs.getType();
			}
		} else {
			fs_type = volume.getFileSystemType();
		}
		try{
			if (OSType == ISISSystem.WINDOWS_NT) {
				// Rules are looked up by fs_type; an unknown type yields no illegal characters and
				// no length limit, so any label passes.
				sIllegalChars = getFileSystemLableIllegalChars(fs_type);
				nVolLableLength = getFileSystemLableMaxLength(fs_type);

				if(!txtFSysLableValue.getText().equals(sFSysLable) && !(sFSysLable.equals(txtFSysLableValue.getText()))) {
					// An invalid label is not saved; the warning appends the illegal-character
					// string to the message.
					if(!checkVolumeLable()) {
						String errString = VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_LABEL_ERROR");
						errString += sIllegalChars;
						JOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(),
							errString, VxVmCommon.resource.getText("VOLUME_ID"),
								JOptionPane.WARNING_MESSAGE);
					} else {
						SetVolumeLable();
					}
				}
			} else {
				// The comment is written only when it differs from the fetched one, through a
				// VmVolumeSetcomment operation.
				if(!txtCommentValue.getText().equals(comment)){
					VmVolumeSetcomment vmsetcomment = new VmVolumeSetcomment(this.volume);
					vmsetcomment.setValue(txtCommentValue.getText());
					((VmOperation)vmsetcomment).doOperation();
				}
			}
		}catch(XError e){
		}
	}

	/**
	 * Returns false if the label exceeds nVolLableLength or contains any character of
	 * sIllegalChars; onConfirm sets both first. Example: limit 11 and illegal chars "*?" reject
	 * "data*" and any 12-character name, but accept "data".
	 */
	private boolean checkVolumeLable() {
		boolean bLegal = true;
		String sNewLabel = txtFSysLableValue.getText();

		// An empty label always passes; an empty illegal-character set passes any label within
		// the maximum length (0 means no limit). The loop keeps going after a hit, but the result
		// is the same.
		if (nVolLableLength > 0 && sNewLabel.length() > nVolLableLength) {
			bLegal = false;
		}
		for ( int i = 0; i < sNewLabel.length(); i++) {
			// lastIndexOf(char) serves only as a membership test of the character in
			// sIllegalChars.
			if (sIllegalChars.lastIndexOf(sNewLabel.charAt(i)) != -1) {
				bLegal = false;
			}
		}
		return bLegal;
	}

	private void SetVolumeLable() {
		IData ivol = volume.getIData();

		Vector iListSup = ivol.queryInterfaces();
		// interface id of the file system server
		String sGuidFSIntrf = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
		// This scan only logs a matching interface when debug logging is on; the call below runs
		// whether or not one matches.
		for(int i=0;i<iListSup.size();i++){
			if (((GUID)iListSup.elementAt(i)).toString().equalsIgnoreCase(sGuidFSIntrf)) {
				if(Bug.DEBUGLOG){
					Bug.log(this, "matched fsInterface "+sGuidFSIntrf);
				}
			}
		}

		// Builds one operation carrying the volume id, the interface id and a property set whose
		// only property is the new label, then dispatches it on the volume's IData.
		try {
			ISISOperation op = new ISISOperation(0, 509);
			PropertySet input = new PropertySet();

			op.setOperationValue("ObjectId", volume.getId());
			try {
				// If the GUID cannot be built, the exception is ignored and no interface id is set
				// on the operation.
				op.setOperationValue("InterfaceId", new GUID(sGuidFSIntrf));
			} catch( Exception e ) { }
			op.setOperationValue("InputPropertySet", input);
			Property p = new Property();
			p.setKey("label");
			p.setPropertyType( 7 );
			p.setValue(new UnicodeString(txtFSysLableValue.getText()));
			input.insert(p);
			ivol.callDispatch(op);
		} catch( XError exc ) {
			JOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(),
			VxVmCommon.resource.getText("VolumePropertyPanel_ERROR"), VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		}
	}
	/**
	 * Tab title comes from the resource bundle.
	 */
	public String getTitle(){
		return VxVmCommon.resource.getText("VolumePropertyPanel_TITLE");
	}

	/**
	 * Scans every vrts_fs_type object under the volume and returns the illegal-character string of
	 * the first whose Name matches sFS ignoring case. Entries without that property are skipped,
	 * and no match returns an empty string.
	 */
	public String getFileSystemLableIllegalChars(String sFS) {
		String sRet = "";
		Vector vec2 = new Vector();
		vec2 = VxVmCommon.getObjects(volume.getIData(), "vrts_fs_type");
		for (int i=0; i< vec2.size(); i++) {
			String sFSname = "";
			IData fsData = (IData) vec2.elementAt(i);
			Property p1 = fsData.getProperty("Name");
			if (p1 != null) {
				sFSname = p1.getValue().toString();
			}
			Property p2 = fsData.getProperty("label illegal chars");
			if (p2 != null) {
				if (sFS.equalsIgnoreCase(sFSname)) {
					return p2.getValue().toString();
				}
			}
		}
		return sRet;
	}

	/**
	 * Same scan as getFileSystemLableIllegalChars, but reads "label max length" as a Uint32. It
	 * returns 0, which checkVolumeLable treats as no limit, when no entry matches.
	 */
	public int getFileSystemLableMaxLength(String sFS) {
		Vector vec2 = new Vector();
		vec2 = VxVmCommon.getObjects(volume.getIData(), "vrts_fs_type");
		for (int i=0; i< vec2.size(); i++) {
			String sFSname = "";
			IData fsData = (IData) vec2.elementAt(i);
			Property p1 = fsData.getProperty("Name");
			if (p1 != null) {
				sFSname = p1.getValue().toString();
			}
			Property p2 = fsData.getProperty("label max length");
			if (p2 != null) {
				if (sFS.equalsIgnoreCase(sFSname)) {
					return ((Uint32)p2.getValue()).intValue();
				}
			}
		}
		return 0;
	}

	/**
	 * The panel is its own page component.
	 */
	public JComponent getComponent() {
		return this;
	}

}
