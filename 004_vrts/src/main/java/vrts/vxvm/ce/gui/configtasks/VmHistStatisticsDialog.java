package vrts.vxvm.ce.gui.configtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatConfigServer;

/**
 * Dialog for the historical statistics settings: the data collection rate and the history file
 * size, with a display of how long the file lasts before it wraps.
 */
public class VmHistStatisticsDialog extends VmConfigDialog implements ActionListener, KeyListener {

	////////////////////////////////////////////////////////////////////////
	// DEFINITIONS
	////////////////////////////////////////////////////////////////////////

	/*
	 * Ranges for data collection rate
	 */
	private static final int MIN_DATA_COLLECTION_RATE =   5;
	private static final int MAX_DATA_COLLECTION_RATE = 999;

	////////////////////////////////////////////////////////////////////////
	//                           DATA MEMBERS                             //
	////////////////////////////////////////////////////////////////////////

	/*
	 * Backend properties.
	 */
	private IData object;

	/*
	 * UI 
	 */
	private Spinner rateSpinner = new Spinner();
	/**
	 * Stays 0 if the backend has no collection-rate property. The field and wrap time then show 0
	 * until the user sets a rate.
	 */
	private int serverRate = 0;
	private int fileSize = 0;
	
	private VLabel rateLabel = 
		new VLabel(VxVmCommon.resource.getText(
			"ConfigStatisticDialog_Data_Collection_Rate")
		);
	private VIntegerTextField rateStr = new VIntegerTextField(4);

	private VLabel fileSizeLabel = 
		new VLabel(VxVmCommon.resource.getText(
			"ConfigStatisticDialog_File_Size")
		);
	private VDecIntTextCombo cmbFileSize = new VDecIntTextCombo("1", 5);

	private VContentPanel dataPanel  = new VContentPanel();
	private VContentPanel ratePanel  = new VContentPanel();
	private VContentPanel usagePanel = new VContentPanel();

	private VLabel daysField = new VLabel();
	private VLabel daysLabel = new VLabel();
	private VLabel hoursField = new VLabel();
	private VLabel hoursLabel = new VLabel();

	private VButton bntCheck  = new VButton(
		VxVmCommon.resource.getText(
			"ConfigStatisticDialog_check")
		);
		
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	private GridBagLayout gridBagLayout2 = new GridBagLayout();
	private int days;
	private int hours;


	private static final int STAT_INFO_STRUCT_SIZE = 80;

	/**
	 * Constructor for the UI dialog to the Historical Statistics
	 * settings dialog. The title is created using the text buffer 
	 * "ConfigStatisticDialog_TITLE".
	 */
	public VmHistStatisticsDialog (VBaseFrame parent, VmObject serverObject) {

		super (parent, false, false, "ConfigStatisticDialog_TITLE",
				serverObject);

		// Both the constructor and performOperation look up the stat object from this IData.
		this.object = serverObject.getIData();
		//
		// find the object that's used to send lowLevel OB commands
		//
		VISISObject statObject = VmObjectFactory.getStatObject(object);
		// If no stat object is found, the rate and file size keep their defaults. The dialog is
		// still built.
		if (statObject == null) {
			Bug.log (this, "Statistic object is null");
		}
		else { //statObject is valid
			int fixedfileSize = 0;
			//
			// get the file size and data collection rate
			//
			Property fsizeProp = 
				statObject.getIData().getProperty("VMSTAT HIST FILE SIZE UL");
			if (fsizeProp != null) {
				fixedfileSize = ((Uint32) fsizeProp.getValue()).intValue();
				// The backend size goes through the combo's own unit conversion, so the text shows
				// in the combo's display unit.
				String fileSizeStr = cmbFileSize.convertUnit(fixedfileSize, 2);
				cmbFileSize.setText(fileSizeStr, 2, 2);
			}
			Property collProp = 
				statObject.getIData().getProperty("VMSTAT COLLECTION RATE UL");
			if (collProp != null) {
				serverRate = ((Uint32) collProp.getValue()).intValue();
			}
		}
		// These run before jbInit. They only set text on widgets created at field initialisation,
		// so the layout does not need to exist yet.
		updateWrap();
		updateServerRate();
		try {
			jbInit();
			pack();
		} catch (Exception e){
			Bug.warn(e);
		}
	}

	/**
	 * initialize the GUI.
	 */
	void jbInit() throws Exception {

		// create a content panel
		VContentPanel vContentPanel = new VContentPanel();

		// this will enable the DoAction
		rateStr.addActionListener(this);

		ratePanel.setConstraints(
				0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		// Typing in the rate field only enables the action button. Enter fires actionPerformed,
		// which takes the value without clamping it.
		rateStr.addKeyListener(this);
		ratePanel.add(rateStr);
		ratePanel.setConstraints(
				1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
				GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);

		//
		// add listeners
		//
		ratePanel.add(rateSpinner);
		// Both spinner buttons go to actionPerformed. There the rate is stepped and kept within
		// MIN/MAX_DATA_COLLECTION_RATE.
		rateSpinner.getIncrementButton().addActionListener(this);
		rateSpinner.getDecrementButton().addActionListener(this);

		//
		// Register rate label component
		//
		rateLabel.setLabelFor(rateStr);
		rateLabel.setDisplayedMnemonic(
			VxVmCommon.resource.getMnemonic(
				"ConfigStatisticDialog_Data_Collection_Rate"));
		int row = 0;
		dataPanel.placeComponentCaption(rateLabel, ratePanel, 0, 
			row++, 1, 1, VGuiGlobals.insets_10_0_0_0);

		//
		// Added file size control
		//
		cmbFileSize.enableConversion(true);
		cmbFileSize.addActionListener(this);
		cmbFileSize.addKeyListener(this);
		fileSizeLabel.setLabelFor(cmbFileSize.getTextFieldObject());
		fileSizeLabel.setDisplayedMnemonic(
			VxVmCommon.resource.getMnemonic(
				"ConfigStatisticDialog_File_Size"));
		
		dataPanel.placeComponentCaption(fileSizeLabel, cmbFileSize, 0, 
			row++, 1, 1, VGuiGlobals.insets_10_0_0_0);

		vContentPanel.setConstraints(0, 0, 1, 1, 0.0, 0.0, 
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			VGuiGlobals.insets_10_0_0_0, 0, 0);
		vContentPanel.add(dataPanel);

		//
		// Usage panel
		//
		usagePanel.setBorder(new TitledBorder(VxVmCommon.resource.getText(
			"ConfigStatisticDialog_Information")));
		VTextArea textArea = 
			new VTextArea(
				VxVmCommon.resource.getText("ConfigStatisticDialog_Information_text"), 
				3, 30);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setRequestFocusEnabled(false);
		textArea.setEditable(false);

		//
		// Data and labels
		//
		daysField.setHorizontalAlignment(SwingConstants.RIGHT);
		daysLabel.setText(VxVmCommon.resource.getText(
			"ConfigStatisticDialog_days"));

		hoursField.setHorizontalAlignment(SwingConstants.RIGHT);
		hoursLabel.setText(VxVmCommon.resource.getText(
			"ConfigStatisticDialog_hours"));

		// The Check button is sized to the hours caption so it lines up with the days/hours row.
		Dimension d = hoursLabel.getPreferredSize();
		bntCheck.getPreferredSize();
		bntCheck.setPreferredSize(d);
		
		row = 0;
		usagePanel.setConstraints(0, row++, 4, 1, 1, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
				new Insets(0, 3, 10, 3), 0, 30);
		usagePanel.add(textArea);
		// Skips a grid row, so the text area and the button row are not adjacent.
		row++;
		usagePanel.setConstraints(0, row, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
				new Insets(0,3,10,3), 0, 30);
		usagePanel.add(bntCheck);
		bntCheck.addActionListener(this);
		bntCheck.setMnemonic(
			VxVmCommon.resource.getMnemonic(
				"ConfigStatisticDialog_check"));

		usagePanel.placeComponentCaption(daysField, daysLabel, 1, row, 1, 
			1, VGuiGlobals.insets_10_10_10_10);

		usagePanel.placeComponentCaption(hoursField, hoursLabel, 3, row, 1, 
			1, VGuiGlobals.insets_10_10_10_10);

		vContentPanel.setConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, 
				VGuiGlobals.insets_10_0_0_0, 0, 0);

		vContentPanel.add(usagePanel);
		setVContentPanel(vContentPanel);

	}

	/**
	 * Get current values method updates the statistics for data collectoin rate
	 * fileSize and wrap.
	 */
	protected void getCurrentValues() {
		// get the data collection rate
		serverRate = (int) rateStr.getValue();
		// Clamps the rate to 5..999 and writes the clamped value back into the field. The later
		// reads of rateStr in okAction and applyAction therefore see it in range.
		if (serverRate < MIN_DATA_COLLECTION_RATE) {
			serverRate = MIN_DATA_COLLECTION_RATE;
		}
		else if (serverRate > MAX_DATA_COLLECTION_RATE) {
			serverRate = MAX_DATA_COLLECTION_RATE;
		}
		updateServerRate();
		// The file size is held to 1..10 MB. Out-of-range entries are replaced by the limit.
		if (cmbFileSize.getMBValue() < 1) {
			cmbFileSize.setText(cmbFileSize.convertUnit(1, 2),
				2, 2);
		}
		else if (cmbFileSize.getMBValue() > 10) {
			cmbFileSize.setText(cmbFileSize.convertUnit(10, 2),
				2, 2);
		}
		updateWrap();
	}

	/**
	* Updates the days and hours display of how long 
	* it is before the circular buffer wraps.
	*/
	private void updateWrap() {
		try {
			int byteswide=STAT_INFO_STRUCT_SIZE;
			int wrap;

			// Each record takes byteswide bytes, and one record is written every serverRate
			// seconds. Example: 1024 KB gives 1048576 / 80 = 13107 records; at rate 5 that is
			// 65535 s, which shows as 0 days 18 hours. At 10 MB and rate 999 the product is 131072
			// * 999 = 130940928, which still fits in an int.
			wrap = ((int)(cmbFileSize.getKBValue() * 1024) / byteswide) * serverRate;
			days=wrap/(60*60*24);
			hours=(wrap%(60*60*24))/(60*60);

			// sets the hours and days string.
			hoursField.setText(Integer.toString(hours));
			daysField.setText(Integer.toString(days));
		} catch (Exception e) {
			// The data probably has a bad value
			if (Bug.DEBUGLOG) {
				Bug.log("Numeric conversion error caught in ConfigStatisticDialog: " + e);
			}
			// On any exception the display falls back to 999 days and 0 hours.
			hoursField.setText(Integer.toString(0));
			daysField.setText(Integer.toString(999));
		}
	}
	
	/**
	 * OK button calls code to perform current operation.
	 */
	protected void okAction(ActionEvent e) {
		// Clamping runs first so the backend only receives values in range. If the operation
		// fails, it is logged and the dialog stays open.
		getCurrentValues();
		setWaitCursor(true);
		serverRate = (int)rateStr.getValue();
		if (Bug.DEBUGLOG) {
			Bug.log("File size = "+cmbFileSize+", rate = "+serverRate);
		}
		try {
			performOperation();
		} catch(Exception ex) {
			Bug.warn(ex);
			setWaitCursor(false);
			return;
		}
		super.okAction(e);
		setWaitCursor(false);
	}
	
	/**
	 * Apply button calls code to perform current operation.
	 */
	protected void applyAction(ActionEvent e) {
		// Same order as okAction: clamp, send, then let the base dialog finish.
		getCurrentValues();
		setWaitCursor(true);
		serverRate = (int)rateStr.getValue();
		if (Bug.DEBUGLOG) {
			Bug.log("File size = "+cmbFileSize+", rate = "+serverRate);
		}
		try {
			performOperation();
		} catch(Exception ex) {
			Bug.warn(ex);
			setWaitCursor(false);
			return;
		}
		super.applyAction(e);
		setWaitCursor(false);
	}
	
	/**
	 * Cancel button; delegates to the base dialog.
	 */
	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	/**
	 * helpAction method. Brings up the on-line help document.
	 */
	public void helpAction(ActionEvent evt){
		showHelpDocument("HistoricalStatisticsSettingsDialog");
	}

	/**
	 * method to reset the "rate" rate box with the new rate from the
	 * serverRate data member.
	 */
	public void updateServerRate() {
		rateStr.setText(Integer.toString(serverRate));
	}

	/**
	 * method that processes the actions on the "rate" rate box. It
	 * gets input from the "UP" and "DOWN" arrow, the "check" button and
	 * the file size control, and updates the wrap time.
	 */
	public void actionPerformed(ActionEvent evt) {

		Object obj = evt.getSource();
		// determine if this was an up/down arrow event.

		if (obj.equals(rateStr)) {
			// get the current data collection rate
			serverRate = (int)rateStr.getValue();


			// update it
			updateServerRate();

			// update the average wrap time
			updateWrap();
		}
		else if (obj.equals(bntCheck)) {
			getCurrentValues();
		}
		else if (obj.equals(rateSpinner.getIncrementButton())){
			if (serverRate < MAX_DATA_COLLECTION_RATE ){
				serverRate = serverRate + 1;
				// update it
				updateServerRate();
	
				// update the average wrap time
				updateWrap();
			}
			else {
	            // A rate at or above the maximum is pinned to the maximum. A typed out-of-range
	            // value therefore snaps to the limit on the first click.
	            serverRate = MAX_DATA_COLLECTION_RATE;
	            // update it
	            updateServerRate();
	
	            // update the average wrap time
	            updateWrap();
			}
		}
        else if (obj.equals(rateSpinner.getDecrementButton())){
            if (serverRate > MIN_DATA_COLLECTION_RATE ){
                serverRate = serverRate - 1;
                // update it
                updateServerRate();
    
                // update the average wrap time
                updateWrap();
            }
            else {
                // A rate at or below the minimum is pinned to the minimum.
                serverRate = MIN_DATA_COLLECTION_RATE;
                // update it
                updateServerRate();
    
                // update the average wrap time
                updateWrap();
            }
        }
		else if (obj.equals(cmbFileSize)) {
			updateWrap();
		}
		// Any handled action, including an unrecognised source, marks the dialog as changed.
		enableDoAction (true);
	}

	public void itemStateChanged(ItemEvent evt) {
		enableDoAction (true);
	}


	public void keyPressed(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
		enableDoAction (true);
	}
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Performs the operation to change file size/collection rate
	 * 
	 * @exception java.lang.Exception
	 */
	private void performOperation() throws Exception {
	    try {
			VmStat statObject = VmObjectFactory.getStatObject(object);
			VmStatConfigServer vmstatserver = new VmStatConfigServer(statObject);
			vmstatserver.setCollectionRate(serverRate);
			// The KB value from the combo is sent multiplied by 1024.
			vmstatserver.setFileSize((int)cmbFileSize.getKBValue() * 1024);
			vmstatserver.doOperation();
	    }
	    catch (XError xe) {
			throw xe;
	    }
	}
}
