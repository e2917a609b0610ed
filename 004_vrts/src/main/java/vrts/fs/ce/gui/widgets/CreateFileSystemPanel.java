package vrts.fs.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxfs.util.FSCodes;
import vrts.vxfs.util.objects.VxFileSystemCreate;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxfs.util.objects.VxFileSystemType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Panel for the format choices of a file system: type, label, allocation unit size, quick format
 * and compression, as the server's file system types allow them.
 * Mode 0 formats the given volume (the create dialog); mode 1 collects the choices for a volume or
 * partition a wizard creates later, and lets the user switch formatting off.
 */
public class CreateFileSystemPanel extends JPanel {

    private IData object;
    private IData parentVolume;
    private int nCreationMode = 0;
    private int nObjectType = 0;
    private long lSize = 0;
    private boolean bLabelValidate = true;
    private PropertySet fsPropSet = null;
    private ISISOperation operation = null;

    private VoCheckBox chkFormat = new VoCheckBox(FSCommon.resource.getText("CreateFS_FORMAT_ID"));
    private JLabel lblType = new JLabel(FSCommon.resource.getText("CreateFS_TYPE_ID"));
    private JLabel lblLabel = new JLabel(FSCommon.resource.getText("CreateFS_LABEL_ID"));
    private JLabel lblAllocUnit = new JLabel(FSCommon.resource.getText("CreateFS_ALLOC_UNIT_ID"));
    private VoComboBox cmbType = new VoComboBox();
    private VoComboBox cmbAllocUnit = new VoComboBox();
    private VoTextField txtLabel = new VoTextField(20);
    private VoCheckBox chkQuickFormat = new VoCheckBox(FSCommon.resource.getText("CreateFS_QUICK_FORMAT_ID"));
    private VoCheckBox chkCompression = new VoCheckBox(FSCommon.resource.getText("CreateFS_COMPRESSION_ID"));

    public CreateFileSystemPanel(IData _object, int nType) {
	object = _object;
	parentVolume = _object;
	nCreationMode = nType;
	setLayout(new GridBagLayout());

	// The server's types that can be created; the type decides the other choices.
	Vector types = VxFileSystemObjectFactory.getFileSystemTypes(object);
	for (int i = 0; types != null && i < types.size(); i++) {
	    VxFileSystemType fsType = (VxFileSystemType) types.elementAt(i);
	    if (fsType.getCan_create())
		cmbType.addItem(fsType);
	}
	cmbType.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED)
		    typeChanged();
	    }
	});
	chkFormat.setSelected(true);
	chkFormat.setMnemonic(FSCommon.resource.getMnemonic("CreateFS_FORMAT_ID"));
	chkFormat.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent ie) {
		controlEnabled(chkFormat.isSelected());
	    }
	});
	chkQuickFormat.setMnemonic(FSCommon.resource.getMnemonic("CreateFS_QUICK_FORMAT_ID"));
	chkCompression.setMnemonic(FSCommon.resource.getMnemonic("CreateFS_COMPRESSION_ID"));
	lblType.setLabelFor(cmbType);
	lblType.setDisplayedMnemonic(FSCommon.resource.getMnemonic("CreateFS_TYPE_ID"));
	lblLabel.setLabelFor(txtLabel);
	lblLabel.setDisplayedMnemonic(FSCommon.resource.getMnemonic("CreateFS_LABEL_ID"));
	lblAllocUnit.setLabelFor(cmbAllocUnit);
	lblAllocUnit.setDisplayedMnemonic(FSCommon.resource.getMnemonic("CreateFS_ALLOC_UNIT_ID"));

	int row = 0;
	// Only the wizards may skip formatting; the create dialog is there to format.
	if (nCreationMode == 1)
	    add(chkFormat, new GridBagConstraints(0, row++, 2, 1, 0, 0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
	add(lblType, new GridBagConstraints(0, row, 1, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
	add(cmbType, new GridBagConstraints(1, row++, 1, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
	add(lblAllocUnit, new GridBagConstraints(0, row, 1, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
	add(cmbAllocUnit, new GridBagConstraints(1, row++, 1, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
	add(lblLabel, new GridBagConstraints(0, row, 1, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
	add(txtLabel, new GridBagConstraints(1, row++, 1, 1, 1.0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
	add(chkQuickFormat, new GridBagConstraints(0, row++, 2, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
	add(chkCompression, new GridBagConstraints(0, row++, 2, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

	typeChanged();
    }

    /**
     * Offers the allocation unit sizes, quick format and compression of the selected type.
     */
    private void typeChanged() {
	VxFileSystemType fsType = getSelectedType();
	cmbAllocUnit.removeAllItems();
	cmbAllocUnit.addItem(FSCommon.resource.getText("CreateFS_DEFAULT_ID"));
	Vector units = (fsType == null) ? null : fsType.getAlloc_unit_size();
	for (int i = 0; units != null && i < units.size(); i++)
	    cmbAllocUnit.addItem(units.elementAt(i).toString());
	controlEnabled(getFormatEnable());
    }

    private void controlEnabled(boolean bEnabled) {
	VxFileSystemType fsType = getSelectedType();
	cmbType.setEnabled(bEnabled);
	cmbAllocUnit.setEnabled(bEnabled);
	txtLabel.setEnabled(bEnabled && (fsType == null || fsType.getCan_support_label()));
	chkQuickFormat.setEnabled(bEnabled && fsType != null && fsType.getCan_quick_format());
	chkCompression.setEnabled(bEnabled && fsType != null && fsType.getCan_compress());
	if (!chkQuickFormat.isEnabled())
	    chkQuickFormat.setSelected(false);
	if (!chkCompression.isEnabled())
	    chkCompression.setSelected(false);
    }

    private VxFileSystemType getSelectedType() {
	return (VxFileSystemType) cmbType.getSelectedItem();
    }

    /**
     * The kind of object being created (0 volume, 1 partition) and its size in bytes, which the
     * selected type's size limits are checked against.
     */
    public void setInfoForValidateInput(int nType, long size) {
	nObjectType = nType;
	lSize = size;
    }

    /**
     * Checks the label against the selected type (length and illegal characters), and the size
     * against the type's limits; tells the user what is wrong and returns false.
     */
    private boolean validateInput() {
	VxFileSystemType fsType = getSelectedType();
	if (fsType == null)
	    return false;
	String label = getFSLabel();
	String illegal = fsType.getLabel_illegal_chars();
	int maxLength = fsType.getLabel_max_length();
	boolean bBadChar = false;
	for (int i = 0; i < label.length(); i++) {
	    if (illegal.indexOf(label.charAt(i)) != -1)
		bBadChar = true;
	}
	String message = null;
	if (bBadChar || (maxLength > 0 && label.length() > maxLength)) {
	    message = MessageFormat.format(FSCommon.resource.getText("CreateFS_BAD_LABEL_ID"),
		new Object[] { label, Integer.toString(maxLength), illegal });
	} else if (lSize > 0 && ((fsType.getMax_size() > 0 && lSize > fsType.getMax_size())
				 || lSize < fsType.getMin_size())) {
	    message = MessageFormat.format(FSCommon.resource.getText("CreateFS_BAD_SIZE_ID"),
		new Object[] { fsType.getType() });
	}
	if (message != null) {
	    if (Bug.DEBUGLOG)
		Bug.log(this, "validateInput: " + message + " (object type " + nObjectType + ")");
	    VOptionPane.showErrorDialog(Environment.getParentFrame(),
		FSCommon.resource.getText("Error_ID"), message, true);
	    return false;
	}
	return true;
    }

    public boolean getFormatEnable() {
	return nCreationMode == 0 || chkFormat.isSelected();
    }

    public boolean getFSLabelValidate() {
	return bLabelValidate;
    }

    public String getFSType() {
	VxFileSystemType fsType = getSelectedType();
	return (fsType == null) ? "" : fsType.getType();
    }

    public String getFSLabel() {
	return txtLabel.getText().trim();
    }

    public void setFSLabel(String label) {
	txtLabel.setText(label);
    }

    public boolean getCompression() {
	return chkCompression.isSelected();
    }

    public boolean getQuickFormat() {
	return chkQuickFormat.isSelected();
    }

    /**
     * The chosen allocation unit size as shown, the default text when none was chosen.
     */
    public String getAllocUnitSize() {
	Object unit = cmbAllocUnit.getSelectedItem();
	return (unit == null) ? FSCommon.resource.getText("CreateFS_DEFAULT_ID") : unit.toString();
    }

    /**
     * The volume the file system goes on, where it is not the object the panel was built for.
     */
    public void setParentVolume(IData volume) {
	parentVolume = volume;
    }

    /**
     * Builds the format parameters (fs_type, label, quick_format, compress, alloc_unit_size; 0
     * for the default unit) that getFSPropertySet returns.
     */
    public void constructWindosFSPropset() {
	VxFileSystemCreate create = new VxFileSystemCreate(new VmObject(parentVolume));
	try {
	    create.setType(getFSType());
	    create.setLabel(getFSLabel());
	    create.setQuick_format(getQuickFormat());
	    create.setCompress(getCompression());
	    int unit = 0;
	    if (cmbAllocUnit.getSelectedIndex() > 0)
		unit = Integer.parseInt(getAllocUnitSize());
	    create.setAlloc_unit_size(unit);
	} catch (XError e) {
	    Bug.log(e);
	}
	fsPropSet = create.getParameters();
    }

    public PropertySet getFSPropertySet() {
	return fsPropSet;
    }

    /**
     * Validates the choices; when they pass, builds the create operation on the volume that
     * getOperation returns, otherwise getOperation returns null.
     */
    public void actOnOk() {
	operation = null;
	bLabelValidate = !getFormatEnable() || validateInput();
	if (!bLabelValidate)
	    return;
	constructWindosFSPropset();
	try {
	    ISISOperation op = new ISISOperation(FSCodes.FS_CONTROL_MAJOR, FSCodes.FS_CREATE);
	    op.setOperationValue("ObjectId", parentVolume.getId());
	    op.setOperationValue("InterfaceId", new GUID(FSCodes.vrts_fs_guid));
	    op.setOperationValue("InputPropertySet", fsPropSet);
	    operation = op;
	    // A new volume's file system (creation mode): nothing else sends the format, so it
	    // goes to the new volume here; the dialog's own action sends it otherwise.
	    if (nCreationMode == 1 && getFormatEnable())
		parentVolume.callDispatch(op);
	} catch (XError e) {
	    Bug.log(e);
	    Vector errParms = e.getErrorParameters();
	    if (nCreationMode == 1 && errParms != null && errParms.size() > 0
		&& errParms.elementAt(0) instanceof OperationResponse)
		VxVmLibCommon.handleTaskError(parentVolume, e,
					      ((OperationResponse) errParms.elementAt(0)).getPropertySet());
	}
    }

    public void actOnCancel() {
	operation = null;
    }

    public void actOnNext() {
	bLabelValidate = !getFormatEnable() || validateInput();
    }

    public void actOnFinish() {
	if (getFormatEnable())
	    constructWindosFSPropset();
    }

    public ISISOperation getOperation() {
	return operation;
    }
}
