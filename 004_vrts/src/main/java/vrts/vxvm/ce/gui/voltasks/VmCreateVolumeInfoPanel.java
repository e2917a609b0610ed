/*
 * Builds the first page of the volume-creation flow: a grid form with a disk group chooser, a
 * volume name, an optional comment, a size with a unit chooser, and a button that fills in the
 * largest size the disk group allows. Edits and selections are reported to the
 * VolumeDataImplementer parent through setChangedNotify. A disk group change also makes the parent
 * reset to the new group. The maximum size comes from running a VmDiskGroupVolcreate operation in
 * max-size mode, built from this form and the parent's layout settings, and the reply is written
 * back into the size field. getVolumeSize also caches the size in bytes and a display string,
 * which two other getters return.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

public class VmCreateVolumeInfoPanel extends VContentPanel
        implements ActionListener, DocumentListener {

    IData currentObject;
    /**
     * Bytes per sector; getVolumeSize multiplies sector-unit values by it and divides the byte
     * total by it for the display string.
     */
    int blockSize = 512;
    /**
     * Replaced in the constructor by the type read from currentObject; compared with
     * ISISSystem.WINDOWS_NT to decide whether the comment row exists and how getMaxSize passes
     * storage.
     */
    private int OSType = 1;
    /**
     * Raw text of the last maximum-size reply, set by getMaxSize and again by setMaxSize.
     */
    String sMaxSize = "";
    /**
     * Size field text right after setMaxSize filled it in; resetSizeTextCombo clears the field
     * only while it still shows exactly this text.
     */
    String saveMaxSize = "";

    VLabel           dgnLabel = new VLabel (VxVmCommon.resource.getText ("DISK_GROUP_NAME_ID"));
    VLabel           vnLabel = new VLabel (VxVmCommon.resource.getText ("VOLUME_NAME_ID"));
    VLabel           comLabel = new VLabel (VxVmCommon.resource.getText ("COMMENT_ID"));
    VLabel           sizeLabel = new VLabel (VxVmCommon.resource.getText ("SIZE_ID"));

    // Volume property panel components.
    VoComboBox diskGroupCombo = new VoComboBox(18);
    VoTextField vnTextField = new VoTextField(20);
    VoTextField comTextField = new VoTextField(20);
    VDecIntTextCombo sizeTextCombo = new VDecIntTextCombo(13);
    VButton maximizeButton;

    /**
     * Disk list stored by setSelectedDisk and returned by getSelectedDisk; starts empty.
     */
    Vector selectedDisks = new Vector();
    private VolumeDataImplementer parent;
    /**
     * Filled in only as a side effect of getVolumeSize; until that has run once it is null and
     * volumeByteSize is 0.
     */
    private String volumeSizeForSpecifications;
    private long volumeByteSize;
    private IAction action;

    public VmCreateVolumeInfoPanel(IData currentObject,
                                   VolumeDataImplementer parent,
                                   int template,
                                   int blockSize,
                                   IAction action) {
        this.currentObject               = currentObject;
        this.parent                      = parent;
        this.blockSize                   = blockSize;
        this.action                      = action;
        OSType                           = VxVmCommon.getOSType(this.currentObject);

        setBorder(new EmptyBorder(VGuiGlobals.insets_0_5_0_0));

       /**
        * Add components to panel.
        */
        int row = 0;

        // Only disk groups that are not Windows NT objects and are imported are offered, and the
        // one whose name equals that of currentObject's own disk group starts selected. If
        // creating a VmDiskGroup throws InvalidTypeException, the loop stops and the combo keeps
        // only the items added so far.
        Vector diskGroups     = VxVmCommon.getObjects(currentObject,
                                                      Codes.vrts_vxvm_diskgroup);
        if (diskGroups != null) {
            try {
                VmDiskGroup selectedDiskGroup = VmObjectFactory.createDiskGroup(currentObject);
                String selectedName = selectedDiskGroup.getName();
                for(int i = 0; i < diskGroups.size(); i++) {
                    IData diskGroup = (IData)diskGroups.elementAt(i);
                    if(VxVmCommon.isWinNTObject(diskGroup) == false) {
                        String name = VxVmCommon.getObjectName(diskGroup);

                        // Include only imported disk groups
                        VmDiskGroup diskGroupObj = VmObjectFactory.createDiskGroup(diskGroup);
                        if(diskGroupObj.getImported()) {
                            CheckableItem item =
                                new CheckableItem(name, diskGroup);
                            diskGroupCombo.addItem(item);
                            if(selectedName.compareTo(name) == 0) {
                                diskGroupCombo.setSelectedItem(item);
                            }
                        }
                    }
                }

		} catch(InvalidTypeException e) {
			Bug.warn(e);
		}
        }
        
        placeComboBoxCaption(dgnLabel,diskGroupCombo,0,row++,VGuiGlobals.emptyInsets);
        dgnLabel.setLabelFor( diskGroupCombo );
        dgnLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic ("DISK_GROUP_NAME_ID"));

        placeCaption(vnLabel,vnTextField,0,row++);
        vnLabel.setLabelFor( vnTextField );
        vnLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic ("VOLUME_NAME_ID"));
        vnTextField.getDocument().addDocumentListener(this);

        // The comment row exists only when OSType is not Windows. Its text field then stays out of
        // the layout and is never listened to.
        if (OSType != ISISSystem.WINDOWS_NT) {
            placeCaption(comLabel,comTextField,0,row++);
            comTextField.getDocument().addDocumentListener(this);
            comLabel.setLabelFor( comTextField );
            comLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic ("COMMENT_ID"));
        }

        // The size field takes one cell, and the maximize button goes in column 3 of this same
        // row; row is advanced only after the button is placed.
        placeComponentCaption(sizeLabel,sizeTextCombo,0,row,1,1,VGuiGlobals.emptyInsets);
        sizeLabel.setLabelFor( sizeTextCombo );
        sizeLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic ("SIZE_ID"));
        sizeTextCombo.getTextfield().getDocument().addDocumentListener(this);
        sizeTextCombo.getCombobox().addActionListener(this);

       /*
        * Add Maximize button
        */
        maximizeButton = new VButton(VxVmCommon.resource.getText("MAXSIZE_ID"));
        maximizeButton.setDefaultCapable(false);
        maximizeButton.setMnemonic(VxVmCommon.resource.getMnemonic("MAXSIZE_ID"));
        setConstraints(3, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_0_2_0_0, 0, 0);
        add(maximizeButton);
        maximizeButton.addActionListener(this);

        // Registered after the combo was filled and its selection set, so that setting the initial
        // selection fires no event and parent.reset is not called during construction.
        diskGroupCombo.addActionListener(this);
    }

    /**
     * Insertions and removals notify the parent; attribute changes do not.
     */
    public void insertUpdate(DocumentEvent e) {
        parent.setChangedNotify();
    }

    public void changedUpdate(DocumentEvent e){};
    public void removeUpdate(DocumentEvent e) {
        parent.setChangedNotify();
    }

    public void reset() {
    }
    public String getDiskGroupName(){
        return (diskGroupCombo.getSelectedItem()).toString();
    }

    public CheckableItem getSelectedDiskGroupItem() {
        return (CheckableItem)diskGroupCombo.getSelectedItem();
    }


    public void setDiskGroupName(String newName) {
        diskGroupCombo.setName(newName);

    }
    public IData getDiskGroupObject(){
        return ((CheckableItem)diskGroupCombo.getSelectedItem()).getDataObject();
    }



    public String getVolumeName()
    {
        return vnTextField.getText();
    }

    public void setVolumeName(String name)
    {
        vnTextField.setText(name);
    }

    public String getVolumeComment()
	{
		return comTextField.getText();
	}

	public void setVolumeComment(String newComment)
	{
		comTextField.setText(newComment);
	}

	/**
	 * Returns the size in sectors as the combo reports it, but first converts the typed value into
	 * bytes by its unit and caches both the byte count and a short display string. Example: 4 with
	 * the sector unit and blockSize 512 gives 2048 bytes, and 2048 / 512 = 4 sectors goes to
	 * sizeToGridDisplayUnits. A unit matching none of the five labels leaves the value unscaled.
	 */
	public String getVolumeSize()
	{
		String size_in_sector = sizeTextCombo.getSectorString();
        String unit = sizeTextCombo.getSelectedItem();
        double value = sizeTextCombo.getValue();

        if (unit.compareTo(VxVmCommon.resource.getText("UNIT_SECTOR_ID")) == 0)
        	value *= blockSize;
        else if (unit.compareTo(VxVmCommon.resource.getText("UNIT_KB_ID")) == 0)
            value *= NumUtil.KILO;
		else if (unit.compareTo(VxVmCommon.resource.getText("UNIT_MB_ID")) == 0)
			value *= NumUtil.MEGA;
		else if (unit.compareTo(VxVmCommon.resource.getText("UNIT_GB_ID")) == 0)
			value *= NumUtil.GIGA;
		else if (unit.compareTo(VxVmCommon.resource.getText("UNIT_TB_ID")) == 0)
			value *= NumUtil.TERA;

        // save
        volumeByteSize = (long) value;
        // save for display purposes
        volumeSizeForSpecifications = VNumUtil.sizeToGridDisplayUnits((long)(value/blockSize),
					    (byte) 5,
                                                        VNumUtil.SHORT_DISPLAY,
                                                        3, blockSize);

        return size_in_sector;
	}

	public long getVolumeSizeSectors()
	{
		return sizeTextCombo.getSectorValue();
	}

	public String getVolumeSizeForSpecifications() {
	    return volumeSizeForSpecifications;
	}

	/**
	 * Reflects the last getVolumeSize call, not necessarily the current field contents.
	 */
	public long getVolumeSizeInByte() {
	    return volumeByteSize;
	}

    /**
      * Set the size.
      */
    public void setVolumeSize(String newSize, int size_in_sector, int type)
    {
        sizeTextCombo.setText(newSize, size_in_sector, type);
    }

    public void setSelectedDisk(Vector disks) {
        if (Bug.DEBUGLOG)
            Bug.log(this, "setSelectedDisk: diskNum = " + disks.size());
        selectedDisks = disks;
    }


    public Vector getSelectedDisk() {
        return selectedDisks;
    }

    /**
     * Asks getMaxSize for the largest size and, unless it returned -1, notifies the parent and
     * writes the number into the field in whatever unit is selected, passing 0 as size_in_sector.
     * The resulting text is kept in saveMaxSize so that a later disk group change can clear it.
     */
    public void setMaxSize() {

        int unit = sizeTextCombo.getSelectedUnit();
        long maxSize = getMaxSize();

        if (maxSize != -1) {
            sMaxSize = Long.toString(maxSize);
            parent.maxSizeChange();
            sizeTextCombo.setText(sMaxSize, 0, unit);
            saveMaxSize = sizeTextCombo.getText();
        }
    }

    /**
     * Runs a max-size VmDiskGroupVolcreate and returns its first output parsed as a long, or -1
     * when no response came back. Settings come from the parent (logging, zeroing, layering,
     * mirrors, columns, layout, name) plus the size from getVolumeSize, which also refreshes the
     * cached byte size. InvalidTypeException and XError are only logged; they leave response null
     * and so yield -1.
     */
    public long getMaxSize() {
        Bug.log(this, "setMaxSize");

        // get current object
        currentObject.getId();

        VmOperation op = null;
        OperationResponse response = null;
        try {

            VmDiskGroup dgObj = VmObjectFactory.createDiskGroup(getDiskGroupObject());
            op = new VmDiskGroupVolcreate(dgObj);

            ((VmDiskGroupVolcreate)op).setEnable_logging(parent.getLoggingEnabled());
            if (Bug.DEBUGLOG)
                Bug.log(this, "Enable_logging = " + parent.getLoggingEnabled());
            ((VmDiskGroupVolcreate)op).setInitzero(parent.getInitializeZero());
            Bug.log(this, "InitializeZero = " + parent.getInitializeZero());
            ((VmDiskGroupVolcreate)op).setNotlayered(parent.getNoLayeredVolumes());
            if (Bug.DEBUGLOG)
                Bug.log(this, "NoLayeredVolumes = " + parent.getNoLayeredVolumes());
            ((VmDiskGroupVolcreate)op).setMirrored(parent.getMirrored());
            if (Bug.DEBUGLOG)
                Bug.log(this, "Mirrored = " + parent.getMirrored());

            ((VmDiskGroupVolcreate)op).setNcolumns(parent.getNumberColumns());
            if (Bug.DEBUGLOG)
                Bug.log(this, "NumberColumns = " + parent.getNumberColumns());
            ((VmDiskGroupVolcreate)op).setNmirrors(parent.getNumberMirrors());
            if (Bug.DEBUGLOG)
                Bug.log(this, "NumberMirrors = " + parent.getNumberMirrors());
            ((VmDiskGroupVolcreate)op).setSize(getVolumeSize());
            if (Bug.DEBUGLOG)
                Bug.log(this, "VolumeSize = " + getVolumeSize());
            ((VmDiskGroupVolcreate)op).setOverride(false);
            Bug.log(this, "Override = false");
            ((VmDiskGroupVolcreate)op).setVerify(false);
            Bug.log(this, "Verify = " + false);
            ((VmDiskGroupVolcreate)op).setLayout(parent.getVolumeLayout());
            if (Bug.DEBUGLOG)
                Bug.log(this, "VolumeLayout = " + parent.getVolumeLayout());
            ((VmDiskGroupVolcreate)op).setVolname(parent.getVolumeName());
            if (Bug.DEBUGLOG)
                Bug.log(this, "getVolumeName = " + parent.getVolumeName());

            // When OSType is not Windows, storage is given as included and excluded lists.
            // Otherwise an explicit disk list is passed, and only when it is non-empty.
            if (OSType != ISISSystem.WINDOWS_NT) {

                Vector includedStorage = parent.getIncludedStorage();
                Vector excludedStorage = parent.getExcludedStorage();
                parent.getOrdered();
                int stripeAcross = parent.getStripeAcross();
                int mirrorAcross = parent.getMirrorAcross();
                ((VmDiskGroupVolcreate)op).setAssignedStorage(includedStorage, excludedStorage);
                // The setters are called only when the parent returns something other than 100 or
                // 200 respectively; for those values the operation is left unset.
                if (stripeAcross != 100)
                    ((VmDiskGroupVolcreate)op).setStripeAcross(stripeAcross);
                if (mirrorAcross != 200)
                    ((VmDiskGroupVolcreate)op).setMirrorAcross(mirrorAcross);
            }
            else {
                Vector tmpDisks = parent.getSelectedDisk();
                if (tmpDisks.size() > 0)
                    ((VmDiskGroupVolcreate)op).setDisks(tmpDisks);
            }


            ((VmDiskGroupVolcreate)op).setMaxsize(true);
            Bug.log(this, "Maxsize = " + true);

            action.configureOperation(op);
            response = op.doOperation();

        } catch (InvalidTypeException e) {
        	Bug.log(e);
        } catch (XError e) {
            Bug.log(e);
        }
        if (response == null) {
            return -1;
		}
        else {
            PropertySet pSetOut = new PropertySet();
            pSetOut = response.getPropertySet();
            // Expects the reply's "outputs" property to be a Vector whose first element, as
            // trimmed text, is a decimal number; for example " 204800 " parses to 204800. Text
            // that is not a number throws NumberFormatException out of this method.
            Vector outputPSets = (Vector)pSetOut.getProperty("outputs").getValue();
                if (Bug.DEBUGLOG)
                    Bug.log(this, "pSetOut.getProperty(outputs) = " + outputPSets.elementAt(0));

            sMaxSize = outputPSets.elementAt(0).toString();
            Long no = new Long(sMaxSize.trim());
            long maxLen = no.longValue();
            if (Bug.DEBUGLOG)
                Bug.log(this, "long maxLen = " + maxLen);
            return maxLen;
        }

    }

    /**
     * Clears the size only when it still holds the text setMaxSize put there, so a value the user
     * typed survives a disk group change.
     */
    public void resetSizeTextCombo() {

        if (sizeTextCombo.getText().equals(saveMaxSize)) {
            sizeTextCombo.resetTextField("");
        }
    }


    /**
     * The maximize button fills the size field; a disk group change resets the parent to the new
     * group and drops a stale maximum. Every event, including unit changes from the size combo,
     * ends by marking the page changed.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(maximizeButton)) {
            setMaxSize();
        }
        else if (e.getSource().equals(diskGroupCombo)) {
            CheckableItem selectedItem = (CheckableItem)diskGroupCombo.getSelectedItem();
            parent.reset(selectedItem.getDataObject());
            resetSizeTextCombo();
        }

        parent.setChangedNotify();
    }

}
