/*
 * Shows and edits capacity monitoring settings for volumes in a Swing panel: an enable check box,
 * polling and trigger intervals in seconds, and error and warning threshold percentages. The
 * constructor lays out the controls, then reads the current settings from the server with one
 * dispatched operation per volume and fills the fields. In mode 0 that is just the given object;
 * in mode 2 it is every base volume in the object's parent container. The owning dialog or wizard
 * calls actOnNext to run ValidateInput, reads getValidated, and calls actOnOk or actOnFinish to
 * send the field values back with a second dispatched operation per volume.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Volumes whose vrts_fs_nt child lookup fails or returns null are skipped on both read and write,
 * so in mode 2 only the remaining volumes of the container are read or updated.
 */
public class CapacityMonitoringPanel extends JPanel {
    
    /**
     * The volume in mode 0, or in mode 2 the object whose parent container supplies the volumes;
     * it is also the object handed to handleTaskError when a write fails.
     */
    private IData      object;
    // 0: single volume, 2: all volumes of the parent container
    private int        nCreationMode = 0;
    /**
     * Result of the last ValidateInput call; it starts true, so getValidated reports success
     * before any validation has run.
     */
    private boolean    bCapMonValidate = true;
    
    public VoCheckBox chkCapacityEnabled;
    private JLabel lblPollingInterval = new JLabel(FSCommon.resource.getText("Capacity_POLLING_INTERVAL_ID"));
    private JLabel lblTriggerInterval = new JLabel(FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID"));
    private JLabel lblErrThreshold = new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID"));
    private JLabel lblWarnThreshold = new JLabel(FSCommon.resource.getText("Capacity_TRESHOLD_WARN_ID"));
    /**
     * Each field is ten columns wide and gets its own CustomTextFielter document in the
     * constructor.
     */
    private VoTextField txtPollingInterval = new VoTextField(10);
    private VoTextField txtTriggerInterval = new VoTextField(10);
    private VoTextField txtErrThreshold = new VoTextField(10);
    private VoTextField txtWarnThreshold = new VoTextField(10);
    /**
     * Enabled state gathered from the volumes; in mode 2 it becomes true as soon as any one volume
     * reports monitoring enabled.
     */
    boolean             bEnbl = false;
    /**
     * Limits a write pass to one error dialog; performOperation clears it at the start of every
     * pass.
     */
    boolean             bShowError = false;
    /**
     * These defaults stay when a volume omits a value or reports zero, and in mode 2 they also act
     * as upper caps because the merge keeps the minimum; volumes reporting poll 30 and then 15
     * give min(20,30)=20, then min(20,15)=15.
     */
    int poll = 20;
    int trigger = 100;
    int error = 90;
    int warning = 80;
    
	/**
	 * Server reads happen at the end of construction, so building this panel can block on a
	 * dispatch for every volume involved.
	 */
	public CapacityMonitoringPanel(IData _object,
								   int nType) {
        object = _object;
        nCreationMode = nType;
	Bug.DEBUGELENAG = true;
	GridBagConstraints gbc = new GridBagConstraints();
        setLayout(new GridBagLayout());
        
        // Mode 2 uses a generic label; otherwise the label ends with the object's Name property,
        // or with nothing when that property is missing.
        if(nCreationMode == 2)
            chkCapacityEnabled = new VoCheckBox(FSCommon.resource.getText("Capacity_ALL_ENABLE_ID"));
        else {
            String  szNewName = "";
            Property property = object.getProperty("Name");
            if (property != null)
                szNewName = property.getValue().toString();
            String message = FSCommon.resource.getText("Capacity_ENABLE_ID")+" "+szNewName;
            chkCapacityEnabled = new VoCheckBox(message);
        }

        // Each field needs its own document instance, because Swing text fields that share one
        // Document also share its content and would mirror each other.
        CustomTextFielter ctf = new CustomTextFielter("0123456789");
	txtPollingInterval.setDocument(ctf);

        ctf = new CustomTextFielter("0123456789");
	txtTriggerInterval.setDocument(ctf);

        ctf = new CustomTextFielter("0123456789");
	txtErrThreshold.setDocument(ctf);

        ctf = new CustomTextFielter("0123456789");
	txtWarnThreshold.setDocument(ctf);

        lblPollingInterval.setLabelFor(txtPollingInterval);
        lblPollingInterval.setDisplayedMnemonic(FSCommon.resource.getMnemonic("Capacity_POLLING_INTERVAL_ID"));
          
        lblTriggerInterval.setLabelFor(txtTriggerInterval);
        lblTriggerInterval.setDisplayedMnemonic(FSCommon.resource.getMnemonic("Capacity_TRIGGER_INTERVAL_ID"));

        lblErrThreshold.setLabelFor(txtErrThreshold);
        lblErrThreshold.setDisplayedMnemonic(FSCommon.resource.getMnemonic("Capacity_TRESHOLD_ERROR_ID"));

        lblWarnThreshold.setLabelFor(txtWarnThreshold);
        lblWarnThreshold.setDisplayedMnemonic(FSCommon.resource.getMnemonic("Capacity_TRESHOLD_WARN_ID"));
        
        JPanel p2 = new JPanel();
        p2.setLayout(new GridBagLayout());

        // The mnemonic comes from Capacity_ENABLE_ID even in mode 2, where the label text comes
        // from Capacity_ALL_ENABLE_ID.
        chkCapacityEnabled.setMnemonic(FSCommon.resource.getMnemonic("Capacity_ENABLE_ID"));
        // Every change of the box turns the eight dependent labels and fields on or off to match
        // it.
        chkCapacityEnabled.addItemListener(new ItemListener() {
	      public void itemStateChanged(ItemEvent ie) {
		  boolean  bSelected = false;
		  if (chkCapacityEnabled.isSelected())
		      bSelected = true;
		  controlEnabled(bSelected);
	      }
	    });
        
        // Grid p2 has the check box in row 0, polling in row 1 and trigger in row 2, with labels
        // in column 0 and fields in column 1.
        p2.add(chkCapacityEnabled,
                       new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0), 0,0));
        
        p2.add(lblPollingInterval,
                       new GridBagConstraints(0, 1, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0), 0,0));
        
        p2.add(txtPollingInterval,
                       new GridBagConstraints(1, 1, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0),0,0));


        p2.add(lblTriggerInterval,
                       new GridBagConstraints(0, 2, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0), 0,0));

        p2.add(txtTriggerInterval,
                       new GridBagConstraints(1, 2, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0), 0,0));
        
        // The threshold group has a fixed preferred size of 500 by 150 and holds p3, with the
        // error threshold in row 0 and the warning threshold in row 1.
        JPanel p1 = new JPanel(new BorderLayout());
        p1.setBorder(new TitledBorder(FSCommon.resource.getText("Capacity_THRESHOLD_ID")));
        p1.setPreferredSize(new Dimension(500,150));
        
        JPanel p3 = new JPanel(new GridBagLayout());
        p3.add(lblErrThreshold,
                       new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0), 0,0));
        
        p3.add(txtErrThreshold,
                       new GridBagConstraints(1, 0, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0),0,0));

        p3.add(lblWarnThreshold,
                       new GridBagConstraints(0, 1, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0), 0,0));

        p3.add(txtWarnThreshold,
                       new GridBagConstraints(1, 1, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,0,0,0), 0,0));
        
        p1.add(p3,BorderLayout.CENTER);
        
        add(p2,
                       new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                              GridBagConstraints.WEST,GridBagConstraints.NONE,
                                              new Insets(0,5,0,0), 0,0));
        
        // The group goes in grid row 2, leaving row 1 empty, and REMAINDER makes it the last cell
        // in both its row and its column.
        add(p1,
                       new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER,
                                              GridBagConstraints.REMAINDER, 0, 0,
                                              GridBagConstraints.WEST, GridBagConstraints.NONE,
                                              new Insets(5, 0, 0, 0), 0, 0));

        // This runs last so that every field and label exists before values are written into them.
        SendDataToCtrls();
	}

    /**
     * The check box itself is never disabled here, so the user can always turn monitoring back on.
     */
    private void controlEnabled(boolean enable)
    {
	lblPollingInterval.setEnabled(enable);
	txtPollingInterval.setEnabled(enable);
	lblTriggerInterval.setEnabled(enable);
	txtTriggerInterval.setEnabled(enable);
	lblErrThreshold.setEnabled(enable);
	txtErrThreshold.setEnabled(enable);
	lblWarnThreshold.setEnabled(enable);
	txtWarnThreshold.setEnabled(enable);

    }


    /**
     * Sends one dispatched operation carrying the object id, the interface GUID and an empty input
     * set. It then reads five values from the response and merges them into the fields according
     * to the creation mode. It returns without changes when the volume has no file system children
     * or when the dispatch throws XError, which is only logged.
     */
    private void getCapacityForVolume(IData vObject)
    {
	if (!isFSOjectExist(vObject)) return;

	PropertySet input = null;

	Vector interfaces = vObject.queryInterfaces();
	String fsInterfaceId = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
	for (int i = 0; i < interfaces.size(); i++)
	{
	    if (((GUID)interfaces.elementAt(i)).toString().equalsIgnoreCase(fsInterfaceId))
		if (Bug.DEBUGLOG) Bug.log(this, "matched fsInterface "+fsInterfaceId );
	}
	OperationResponse dispatchResponse = null;
	try
	{
	    //get capacity for volume
	    ISISOperation isisoperation = new ISISOperation(0, 526);
	    input = new PropertySet();
	    isisoperation.setOperationValue("ObjectId", vObject.getId());
	    // A failure to build the GUID is logged, and the dispatch still goes ahead without an
	    // InterfaceId value.
	    try
	    {
		isisoperation.setOperationValue("InterfaceId", new GUID(fsInterfaceId));
	    }
	    catch (Exception e) {Bug.elenag(" ***** ERROR-1: "+e,true);}
	    isisoperation.setOperationValue("InputPropertySet", input);
	    dispatchResponse = vObject.callDispatch(isisoperation);
	}
	catch (XError xerror) {
	    Bug.elenag(" ***** ERROR-2: "+xerror,true);
	    return;
	}
	  
	if (dispatchResponse != null)
	{
	    // These locals shadow the fields; a property absent from the response leaves its local at
	    // false or zero.
	    boolean         benable  = false;
	    int poll = 0, trigger = 0, error = 0, warning = 0;
	    Property dispatchProperty = null;
	    PropertySet propertyset = new PropertySet();
	    propertyset = dispatchResponse.getPropertySet();
	    dispatchProperty = propertyset.getProperty("enable");
	    if (dispatchProperty != null)
	        benable = ((Bool)dispatchProperty.getValue()).booleanValue();

	    dispatchProperty = propertyset.getProperty("poll interval in secs");
	    if (dispatchProperty != null)
	        poll = ((Uint32)dispatchProperty.getValue()).intValue();

	    dispatchProperty = propertyset.getProperty("trigger interval in secs");
	    if (dispatchProperty != null)
	        trigger = ((Uint32)dispatchProperty.getValue()).intValue();

	    dispatchProperty = propertyset.getProperty("error threshold percent");
	    if (dispatchProperty != null)
	        error = ((Uint32)dispatchProperty.getValue()).intValue();

	    dispatchProperty = propertyset.getProperty("warning threshold percent");
	    if (dispatchProperty != null)
	        warning = ((Uint32)dispatchProperty.getValue()).intValue();


	    // Mode 0 replaces the defaults, but a zero keeps the default; a reply of poll 0 and
	    // trigger 300 leaves the fields at 20 and 300.
	    if (nCreationMode == 0)
	    {
		bEnbl = benable;
		if (poll != 0) this.poll = poll;
		if (trigger != 0) this.trigger = trigger;
		if (error != 0) this.error = error;
		if (warning != 0) this.warning = warning;
	    }
	    else if (nCreationMode == 2)
	    {
		if (benable) { bEnbl = benable;}
		if (poll != 0) this.poll = Math.min(this.poll, poll);
		if (trigger != 0) this.trigger = Math.min(this.trigger, trigger);
		if (error != 0) this.error = Math.min(this.error, error);
		if (warning != 0) this.warning = Math.min(this.warning, warning);
	    }
	}

    }

    /**
     * Loads settings for the volume or for all container volumes, then writes the results into the
     * controls. In mode 2 a null or empty volume list leaves the defaults. An XError from the
     * container lookup is logged, and whatever values were gathered so far are still shown.
     */
    private void SendDataToCtrls() {
      
	if (nCreationMode == 0)
	{
	    getCapacityForVolume(object);
	}
	else if (nCreationMode == 2)
	{
	    try {
		Vector vNodeVec = object.getParentContainer().getObjects("vrts_vxvm_base_volume");
		if ((vNodeVec != null) && (vNodeVec.size() > 0))
		{
		    for (int i=0; i<vNodeVec.size(); i++)
		    {
			IData vObject = (IData)vNodeVec.elementAt(i);
			getCapacityForVolume(vObject);
		    }
		}
	    }
	    catch (XError e) {Bug.elenag(" ***** ERROR-4: "+e,true);}
	}

	// Written after all volumes are read, so a partly merged result after an error is still
	// displayed.
	txtPollingInterval.setText(Integer.toString(poll));
	txtTriggerInterval.setText(Integer.toString(trigger));
	txtErrThreshold.setText(Integer.toString(error));
	txtWarnThreshold.setText(Integer.toString(warning));
	// The item listener fires only if this changes the box's state, so the labels and fields are
	// also set here to match the box.
	chkCapacityEnabled.setSelected(bEnbl);
	controlEnabled(bEnbl);
    }
    

    /**
     * Writes the current control values to the volume, or to every base volume of the parent
     * container. bShowError is cleared first so that the first failure in this pass can show a
     * dialog.
     */
    private void performOperation() {
      bShowError = false;
	if (nCreationMode == 0)
	{
	    SetCapacityMonitoringPerVolume(object);
	}
	else if (nCreationMode == 2)
	{
	    try {
		// The same container query as the read path, so the volumes written match the volumes that
		// were read.
		Vector vNodeVec = object.getParentContainer().getObjects("vrts_vxvm_base_volume");
		if ((vNodeVec != null) && (vNodeVec.size() > 0))
		{
		    for (int i=0; i<vNodeVec.size(); i++)
		    {
			IData vObject = (IData)vNodeVec.elementAt(i);
			SetCapacityMonitoringPerVolume(vObject);
		    }
		}
	    }
	    catch (XError e) {
		Bug.elenag(" ***** ERROR-5: "+e,true);
		JOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(), e.getMessage(),
					      FSCommon.resource.getText("Error_ID"), JOptionPane.ERROR_MESSAGE);
	    }
	}
    }
    
    /**
     * Returns true whenever getChildren returns a vector, even an empty one; it returns false for
     * null or for a thrown XError.
     */
    public boolean isFSOjectExist(IData vObject)
    {
	try {
	    Vector vChildren = vObject.getChildren("vrts_fs_nt");
	    if (vChildren == null) return false;
	} catch (XError e) {
	    return false;
	}
	return true;
    }

    /**
     * Builds the enable flag and four numbers from the current controls and dispatches them for
     * one volume. Values are sent whether or not ValidateInput passed, and the numbers are sent
     * even when the box is unchecked.
     */
    private void SetCapacityMonitoringPerVolume(IData vObject)
    {
	if (!isFSOjectExist(vObject)) return;

	PropertySet vInpPropSet = null;

	String tmpStr="";


	Vector interfaces = vObject.queryInterfaces();
	String fsInterfaceId = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
	for (int i = 0; i < interfaces.size(); i++)
	{
	    if (((GUID)interfaces.elementAt(i)).toString().equalsIgnoreCase(fsInterfaceId))
		if (Bug.DEBUGLOG) Bug.log(this, "matched fsInterface "+fsInterfaceId );
	}
	try
	{
	    //set capacity monitoring for volume
	    ISISOperation isisoperation = new ISISOperation(0, 513);
	    vInpPropSet = new PropertySet();
	    isisoperation.setOperationValue("ObjectId", vObject.getId());
	    try
	    {
		isisoperation.setOperationValue("InterfaceId", new GUID(fsInterfaceId));
	    }
	    catch (Exception e) {Bug.elenag(" ***** ERROR-6: "+e,true);}
	    isisoperation.setOperationValue("InputPropertySet", vInpPropSet);


	    Property  prop = new Property();
	    prop.setKey("enable");
	    // Type code 1 goes with the Bool value here, and 3 goes with each Uint32 value below.
	    prop.setPropertyType (1);
	    prop.setValue(new Bool(chkCapacityEnabled.isSelected()));

	    Property prop1 = new Property();
	    int pollIntrvl = 0;
	    String pollStr = "";
	    prop1.setKey("poll interval in secs");
	    prop1.setPropertyType (3);
	    pollStr = txtPollingInterval.getText().trim();
	    // An empty field is sent as zero: "" becomes "0" and then Uint32(0); the same rule holds
	    // for the other three fields.
	    if (pollStr.length() < 1) pollStr = "0";
	    pollIntrvl = new Integer(pollStr).intValue();
	    prop1.setValue(new Uint32(pollIntrvl));

	    Property prop2 = new Property();
	    int triggerIntrvl = 0;
	    String trigStr = "";
	    prop2.setKey("trigger interval in secs");
	    prop2.setPropertyType (3);
	    trigStr = txtTriggerInterval.getText().trim();
	    if (trigStr.length() < 1) trigStr = "0";
	    triggerIntrvl = new Integer(trigStr).intValue();
	    prop2.setValue(new Uint32(triggerIntrvl));

	    Property prop3 = new Property();
	    int errIntrvl = 0;
	    String errStr = "";
	    prop3.setKey("error threshold percent");
	    prop3.setPropertyType (3);
	    errStr = txtErrThreshold.getText().trim();
	    if (errStr.length() < 1) errStr = "0";
	    errIntrvl = new Integer(errStr).intValue();
	    prop3.setValue(new Uint32(errIntrvl));

	    Property prop4 = new Property();
	    int warnIntrvl = 0;
	    String warnStr = "";
	    prop4.setKey("warning threshold percent");
	    prop4.setPropertyType (3);
	    warnStr = txtWarnThreshold.getText().trim();
	    if (warnStr.length() < 1) warnStr = "0";
	    warnIntrvl = new Integer(warnStr).intValue();
	    prop4.setValue(new Uint32(warnIntrvl));

	    vInpPropSet.insert(prop);
	    vInpPropSet.insert(prop1);
	    vInpPropSet.insert(prop2);
	    vInpPropSet.insert(prop3);
	    vInpPropSet.insert(prop4);

	    // The response is not inspected; success means only that no XError was thrown.
	    OperationResponse dispatchResponse = vObject.callDispatch(isisoperation);
	}
	catch (XError xerror) {
	    // After one error dialog in a pass, later failures return silently; with five volumes
	    // where the second and fourth fail, only the second produces a dialog.
	    if (bShowError) return;
	    Vector vOpResp = xerror.getErrorParameters();
	    boolean bHandled = false;
	    // When the first error parameter carries a property set, handleTaskError reports it using
	    // this panel's object rather than the failing volume; otherwise a plain message dialog is
	    // shown.
	    if ((vOpResp != null) && (vOpResp.size() > 0))
	    {
		OperationResponse opResp = ((OperationResponse)vOpResp.elementAt(0));
		PropertySet propSet = opResp.getPropertySet();
		if (propSet != null)
		{
		    VxVmLibCommon.handleTaskError(object, xerror, propSet);
		    bHandled = true;
		}
	    }
	    if (!bHandled)
		JOptionPane.showMessageDialog((JFrame)Environment.getParentFrame(), xerror.getMessage(),
					      FSCommon.resource.getText("Error_ID"), JOptionPane.ERROR_MESSAGE);
	    bShowError = true;
	}
    }
    
    /**
     * Neither actOnOk nor actOnFinish validates; validation runs only through actOnNext or a
     * direct ValidateInput call.
     */
    public void actOnOk() {
	performOperation();
    }
    
    /**
     * Nothing is written until OK or Finish, so cancelling needs no server call.
     */
    public void actOnCancel() {
    }
    
    public void actOnFinish() {
	performOperation();
    }
    
    /**
     * Later writes and error reports use the new object, but the fields are not reloaded from it.
     */
    public void setParentVolume(IData _object) {
        object = _object;
    }
    
    public void actOnNext() {
	ValidateInput();
    }
    
    /**
     * Checks run in order and stop at the first failure, which shows a warning and sets the flag
     * false. The rules are: polling must be present, nonzero and at least 20; trigger must be
     * present and at least the polling value; error must be present and at most 100; warning must
     * be present, at most 100 and below error. An unchecked box skips every check.
     */
    public void ValidateInput() {
	bCapMonValidate = true;

	JFrame parentFrame = (JFrame)Environment.getParentFrame();
        if(!chkCapacityEnabled.isSelected()){
			bCapMonValidate = true;
			return;
		}
		String pollstr = txtPollingInterval.getText().trim();
		int pollingintrvl = 0;
		if (pollstr.length() < 1)
		{
		    JOptionPane.showMessageDialog(
						  parentFrame,
						  FSCommon.resource.getText("Capacity_NOPOLLING_ERROR"),
						  FSCommon.resource.getText("Error_ID"),
						  JOptionPane.WARNING_MESSAGE);
		    bCapMonValidate = false;
		    return;
		}
		else
		{
		    pollingintrvl = new Integer(pollstr).intValue();
		    // Zero is tested before the lower bound so that it gets the NOPOLLING message rather
		    // than the POLLING range message; 0 gives NOPOLLING, and 15 gives POLLING.
		    if (pollingintrvl == 0)
		    {
			JOptionPane.showMessageDialog(
						      parentFrame,
						      FSCommon.resource.getText("Capacity_NOPOLLING_ERROR"),
						      FSCommon.resource.getText("Error_ID"),
						      JOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		    }
		    
		    if (pollingintrvl < 20)
		    {
			JOptionPane.showMessageDialog(
						      parentFrame,
						      FSCommon.resource.getText("Capacity_POLLING_ERROR"),
						      FSCommon.resource.getText("Error_ID"),
						      JOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		    }
		}

		int triggerintrvl = 0;
		String trgrstr = txtTriggerInterval.getText().trim();
		if (trgrstr.length() < 1)
		{
		    JOptionPane.showMessageDialog(
						  parentFrame,
						  FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR"),
						  FSCommon.resource.getText("Error_ID"),
						  JOptionPane.WARNING_MESSAGE);
		    bCapMonValidate = false;
		    return;
		}
		else
		{
		    triggerintrvl = new Integer(trgrstr).intValue();
		    // Equal values pass: polling 60 with trigger 60 is accepted, while polling 30 with
		    // trigger 20 is rejected.
		    if (pollingintrvl > triggerintrvl)
		    {
			JOptionPane.showMessageDialog(
						      parentFrame,
						      FSCommon.resource.getText("Capacity_INCORRECT_MT_ERROR"),
						      FSCommon.resource.getText("Error_ID"),
						      JOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		    }
		}

		int errthrshd = 0;
		String errstr = txtErrThreshold.getText().trim();
		if (errstr.length() <1)
		{
		    JOptionPane.showMessageDialog(
						  parentFrame,
						  FSCommon.resource.getText("Capacity_NOTRESHERROR_ERROR"),
						  FSCommon.resource.getText("Error_ID"),
						  JOptionPane.WARNING_MESSAGE);
		    bCapMonValidate = false;
		    return;
		}
		else
		{
		    errthrshd = new Integer(errstr).intValue();
		    // Only an upper bound applies here; an error threshold of 0 is accepted at this step,
		    // but the warning check below still requires a warning value strictly below it.
		    if (errthrshd > 100)
		    {
			JOptionPane.showMessageDialog(
						      parentFrame,
						      FSCommon.resource.getText("Capacity_TRESHERROR_ERROR"),
						      FSCommon.resource.getText("Error_ID"),
						      JOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		    }
		}

		int warnthrshd = 0;
		String warnstr = txtWarnThreshold.getText().trim();
		if (warnstr.length() <1)
		{
		    JOptionPane.showMessageDialog(
						  parentFrame,
						  FSCommon.resource.getText("Capacity_NOTRESHWARN_ERROR"),
						  FSCommon.resource.getText("Error_ID"),
						  JOptionPane.WARNING_MESSAGE);
		    bCapMonValidate = false;
		    return;
		}
		else
		{
		    warnthrshd = new Integer(warnstr).intValue();
		    if (warnthrshd > 100)
		    {
			JOptionPane.showMessageDialog(
						      parentFrame,
						      FSCommon.resource.getText("Capacity_TRESHWARN_ERROR"),
						      FSCommon.resource.getText("Error_ID"),
						      JOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		    }
		    // The comparison is strict: error 90 with warning 90 is rejected, and warning 89 is
		    // accepted.
		    if (warnthrshd >= errthrshd)
		    {
			JOptionPane.showMessageDialog(
						      parentFrame,
						      FSCommon.resource.getText("Capacity_INCORRECT_TW_ERROR"),
						      FSCommon.resource.getText("Error_ID"),
						      JOptionPane.WARNING_MESSAGE);
			bCapMonValidate = false;
			return;
		    }
		}
	}

    /**
     * These getters report the current control state: trimmed text, which may be empty, and no
     * parsing or validation.
     */
    public boolean getCapacityMonEnable() { 
	return chkCapacityEnabled.isSelected();
    }

    public String getPollingInterval() {
	return txtPollingInterval.getText().trim();
    }

    public String getTriggerInterval() {
	return txtTriggerInterval.getText().trim();
    }

    public String getErrThreshold() {
	return txtErrThreshold.getText().trim();
    }

    public String getWarnThreshold() {
	return txtWarnThreshold.getText().trim();
    }

    /**
     * Reflects only the last ValidateInput run, so edits made after that run are not taken into
     * account.
     */
    public boolean getValidated() {
      return bCapMonValidate ;
    }
}
