package vrts.vxvm.ce.gui.sdtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskDivide;
import vrts.vxvm.util.objects2.VmSubdiskSplit;

/**
 * The VmSplitSubdiskDialog class creates a dialog to split a subdisk.
 */
public class VmSplitSubdiskDialog extends VmTaskDialog implements ActionListener 
{
    private VDecIntTextCombo cmbCurrentSize;// total current size of the subdisk
    private VDecIntTextCombo cmbNewSize;    // new size of the split subdisk
    private VIntegerTextField txtDivideNumber; // number of slices to divide a subdisk into
    private Spinner spnDivideNumber;
    private VoRadioButton radNewSize;	// split subdisk by new specified size of it
    private VoRadioButton radDivideNumber;  // split subdisk by number: div into n parts
    /**
     * The spinner buttons keep the divide count between minDivide and maxDivide. A typed value is
     * not clamped here; okAction rejects only counts below 2.
     */
    private int minDivide = 2;
    private int maxDivide = 100;
    private int defDivide = 2;
    private VmOperation splitSubdiskOp;
    private IAction action;
    private VmSubdisk subdisk;

    /**
    * Constructor
    */
    public VmSplitSubdiskDialog(VBaseFrame parent, VmSubdisk subdisk, IAction action) {
	super(parent, false, "SplitSubdisk_TITLE", subdisk);
	this.action = action;
	this.subdisk = subdisk;

	buildUI();
    }

    /**
     * build the UI.
     */
    private void buildUI() {

	GridBagConstraints gr = new GridBagConstraints();

	// labels
	VLabel labName = new VLabel(VxVmCommon.resource.getText(
	    "VmSplitSubdiskDialog_SD_NAME"));
	VLabel labOrigSize = new VLabel(VxVmCommon.resource.getText(
	    "VmSplitSubdiskDialog_SD_SIZE"));	
	

	VLabel subdiskName =new VLabel(subdisk.getName());
	long totalSize=subdisk.getSize();
	// The block size lets both size combos convert between sectors and the units shown to the
	// user.
	int unit = VxVmCommon.getBlockSize(subdisk.getIData());
	
	// The current size is display-only. Conversion stays on so the user can still view it in other
	// units.
	cmbCurrentSize = new VDecIntTextCombo(Long.toString(totalSize),
	    (short)8, 0,0);
	cmbCurrentSize.setBlockSize(unit);
	cmbCurrentSize.enableEdit(false);
        cmbCurrentSize.enableConversion(true);
	
	// make the subdisk size panel.
        VContentPanel subPan = new VContentPanel();
	
	// split by new size panel
	VContentPanel splitPan = new VContentPanel();
        splitPan.setBorder(new TitledBorder(VxVmCommon.resource.getText(
	    "VmSplitSubdiskDialog_SD_SPLITBY")));
	VButtonGroup gp = new VButtonGroup();
	radNewSize = new VoRadioButton(VxVmCommon.resource.getText(
	    "VmSplitSubdiskDialog_SD_NEWSIZE"));
	radNewSize.addActionListener(this);
	radNewSize.setSelected(true);
	gp.add(radNewSize);
	cmbNewSize = new VDecIntTextCombo("", (short)8, 0,0);
	cmbNewSize.setBlockSize(unit);

        // The OS type decides whether divide-by-number is offered. If there is no iData, the flag
        // stays 0 and the divide controls are hidden below.
        int os_sliceflag = 0; // stays 0 if iData is not available
	if (subdisk != null && subdisk.getIData() != null) { // if iData
	  os_sliceflag = VxVmCommon.getOSType(subdisk.getIData()); 
        }

	// split by number: divide it into n parts.panel
	radDivideNumber = new VoRadioButton(VxVmCommon.resource.getText(
	    "VmSplitSubdiskDialog_SD_DIVIDENUMBER"));
	radDivideNumber.addActionListener(this);
	gp.add(radDivideNumber);
	spnDivideNumber = new Spinner();
	spnDivideNumber.getIncrementButton().addActionListener(this);
	spnDivideNumber.getDecrementButton().addActionListener(this);
	txtDivideNumber = new VIntegerTextField(3);
	txtDivideNumber.setText(Integer.toString(defDivide));

        VContentPanel divPan = new VContentPanel();
        divPan.add(txtDivideNumber, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0), 0, 0));
	divPan.add(spnDivideNumber, new GridBagConstraints(1, 0, 1, 1, 
	    1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0), 0,0));
	
	// put the radio button and the textfield in the panel.
	splitPan.add(radNewSize, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 5, 0, 0), 0, 0));
	splitPan.add(cmbNewSize, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0), 0, 0));
		
	splitPan.add(radDivideNumber, new GridBagConstraints(0, 1, 1, 1, 1.0,
	    1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(10, 5, 0, 0), 0, 0));
	splitPan.add(divPan, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, 
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
	    new Insets(10, 0, 0, 0), 0, 0));

	// put all panel in the content window
	subPan.placeComponentCaption(VxVmCommon.resource.getText(
	    "VmSplitSubdiskDialog_SD_NAME"), subdiskName, 0, 0,
	    1, 1, new Insets(4, 0, 2, 0));
    	subPan.placeComponentCaption(VxVmCommon.resource.getText(
	    "VmSplitSubdiskDialog_SD_SIZE"), cmbCurrentSize, 0, 1,
	    1, 1, new Insets(4, 0, 2, 0));	
	subPan.add(splitPan, new GridBagConstraints(0, 2, 2, 1, 1.0,
	    1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0), 0, 0));


	setVContentPanel(subPan);
	
	// enable/disable the components.
	cmbNewSize.setEnabled(radNewSize.isSelected());
	// The divide controls start disabled because radNewSize was selected above. actionPerformed
	// keeps them in step whenever either radio button is clicked.
	spnDivideNumber.setEnabled(radDivideNumber.isSelected());
	txtDivideNumber.setEnabled(radDivideNumber.isSelected());
	
	// With flag 0 only split-by-size is available. This is consistent because radNewSize is
	// already selected and the hidden radio button cannot be clicked.
	if ( os_sliceflag == ISISSystem.WINDOWS_NT ) {
	  spnDivideNumber.setVisible(false);
	  txtDivideNumber.setVisible(false);
	  radDivideNumber.setVisible(false);
        }

	// set the mnemonics
	radNewSize.setMnemonic(
	    VxVmCommon.resource.getMnemonic("VmSplitSubdiskDialog_SD_NEWSIZE"));
	radDivideNumber.setMnemonic(
	    VxVmCommon.resource.getMnemonic("VmSplitSubdiskDialog_SD_DIVIDENUMBER"));
    } 

    /**
     * The OK button handler.
     * 
     */
    protected void okAction(ActionEvent event) {
	
	// A new size must be at least one sector and a divide count at least 2. On a failed check,
	// return leaves the dialog open for correction.
	if (radNewSize.isSelected()) {
	    // user wanted to split by length.
	    // if size of subdisk is not valid, give error.
	    if (cmbNewSize.getSectorValue() < 1) {
		JOptionPane.showMessageDialog(this,
		    VxVmCommon.resource.getText("SplitSubdisk_INCORRECTSDSIZE_ERROR"),
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);
		return;
	    }
	} else {
	    // user wanted to split by number.
	    // if number of subdisk is not valid, give error.
	    if (txtDivideNumber.getValue() < 2) {
		JOptionPane.showMessageDialog(this,
		    VxVmCommon.resource.getText("SplitSubdisk_INCORRECTSDNUMBER_ERROR"),
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);
		return;
	    }
	}
	
	// Exceptions from performOperation are only logged. The wait cursor is reset and the dialog
	// closes through super.okAction either way.
	setWaitCursor(true);
	try {
	    performOperation();
	} catch(Exception e) {
	    Bug.log(e);
	}
	setWaitCursor(false);
        super.okAction(event);
    }


    /** Cancel button handler */
    protected void cancelAction(ActionEvent event) {
        super.cancelAction(event);
    }


    /** Help button handler */
    public void helpAction(ActionEvent event) {
        showHelpDocument("SubdiskSplitHeader");
    }

    /**
    * Get the subdisk split operation, if any.
    * @return the split or divide operation created on OK, or null if none was created.
    */
    public VmOperation getSplitSubdiskOp() {
	return splitSubdiskOp;
    }


    /**
     * Perform the actual split subdisk operation.
     */
    private void performOperation() throws Exception {
	try {
	    if (radNewSize.isSelected()) {
		// splitSubdiskOp is assigned before action.doOperation() runs, so getSplitSubdiskOp
		// already returns it during that call.
		splitSubdiskOp = new VmSubdiskSplit(subdisk);
		// getSectorValue converts the entered size to sectors using the block size set in buildUI.
		long lengthSectors = cmbNewSize.getSectorValue();		    	
		((VmSubdiskSplit)splitSubdiskOp).setLength(lengthSectors);
		action.doOperation();
	    } else {
		splitSubdiskOp = new VmSubdiskDivide(subdisk);
		// The divide count is narrowed to int before it is set on the divide operation.
		int num = (int) txtDivideNumber.getValue();
		((VmSubdiskDivide)splitSubdiskOp).setNumber(num);
		action.doOperation();
	    }
	} catch (XError err) {
	    Bug.log(err);
	}
    }
    

    /**
     * ActionEvent handler for radio buttons & spinner.
     */
    public void actionPerformed(ActionEvent e) {

	// Decrement lowers the count by one but never below minDivide. For example 5 becomes 4, 2
	// stays 2, and a typed 0 becomes 2.
	if (e.getSource().equals(spnDivideNumber.getDecrementButton())) {
	    //user wanted to divide the object into lesser number.
	    int num = (int)txtDivideNumber.getValue(); 
	    int old= num;
	
	    		
	    // if num is less or equal minDivide, make num minDivide.
	    // otherwise keep decrementing it by 1.
	    if (num>minDivide) {
		num = num-1;
	    } else {
		num = minDivide;
	    }
	    txtDivideNumber.setText(Integer.toString(num));
    		
	} else if (e.getSource().equals(spnDivideNumber.getIncrementButton())) {
	    //user wanted to divide the object into more number.		
	    int num = (int)txtDivideNumber.getValue(); 

	    // Increment raises the count by one but never above maxDivide. For example 99 becomes 100,
	    // 100 stays 100, and a typed 150 becomes 100.
	    int old = num;
    		
	    // if num is >=maxDivide, make num maxDivide.
	    // otherwise keep incrementing it by 1.
	    if (num<maxDivide) {
		num = num+1;
	    } else {
		num = maxDivide;
	    }
	    
	    txtDivideNumber.setText(Integer.toString(num));
	  
	} else if (e.getSource().equals(radNewSize) ||
	    e.getSource().equals(radDivideNumber)) {
	    // enable/disable  the component based on the state of radio buttons.
	    cmbNewSize.setEnabled(radNewSize.isSelected());
	    // Only the controls of the selected split mode are editable.
	    spnDivideNumber.setEnabled(radDivideNumber.isSelected());
	    txtDivideNumber.setEnabled(radDivideNumber.isSelected());
	}
    }
}
