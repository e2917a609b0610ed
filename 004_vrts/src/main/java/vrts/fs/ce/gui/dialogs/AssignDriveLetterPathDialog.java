/*
 * Shows a non-modal dialog that lists a volume's drive letter and mount-point paths and lets the
 * user add, modify or remove one of them. The constructor fills the list through createFSData.
 * That method uses getMountPoints, getDriveLetter and getMountPointObject to turn each mount point
 * into a full path paired with its member object, and these share the fields sMount, objectIData
 * and vMountID. List selection and the radio buttons set nSource and switch the
 * ChangeDriveLetterPathPanel's view. On OK, performOperation hands Add and Modify to the panel and
 * carries out Remove here by dispatching an operation on the volume.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.fs.ce.gui.widgets.FSCheckableItem;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * dlg to initiate act on dl/mp change
 */

public class AssignDriveLetterPathDialog extends VDialog implements ActionListener
{

	private JTable table = new JTable();	
	private JList driveLetterPathList;
	private VoRadioButton addRBttn = new VoRadioButton(FSCommon.resource.getText("ADD_BTN_ID"),false);
	private VoRadioButton modifyRBttn = new VoRadioButton(FSCommon.resource.getText("MODIFY_BTN_ID"),false);
	private VoRadioButton removeRBttn = new VoRadioButton(FSCommon.resource.getText("REMOVE_BTN_ID"),false);
	private ButtonGroup bgDL = new ButtonGroup();
	private ChangeDriveLetterPathPanel panelChangeDriveLetterPath;
	private IData object;
	/**
	 * Item last chosen in the list, whose text and data object removePerformed reads. It stays
	 * null only when the list is empty, and then the constructor disables Remove.
	 */
	private FSCheckableItem selectedItem = null;
	/**
	 * Volume's own drive letter, set by createFSData; an item whose text equals it counts as the
	 * drive letter rather than a mount path.
	 */
	private String strDL="";
	/**
	 * Passed to the panel as is; nothing here changes it from 0.
	 */
	private int nShowMode = 0;
	/**
	 * 0 until an item is chosen, 2 when the chosen item is the drive letter, 3 when it is a mount
	 * path; actionPerformed picks the panel view from it.
	 */
	private int nSource = 0;
	/**
	 * Set by createFSData when the volume's DRIVE LETTER property is missing or empty.
	 */
	boolean bNoDriveLetter = false;
	/**
	 * Working member object shared by getMountPoints and getDriveLetter; getDriveLetter moves it
	 * to each member it examines.
	 */
	private IData objectIData;
	/**
	 * Path found by the latest getDriveLetter call, which getMountPoints reads right after that
	 * call.
	 */
	private String sMount;
	/**
	 * Member objects that match, index for index, the paths returned by the latest getMountPoints
	 * call; each call clears it first.
	 */
	private Vector vMountID = null;


	/**
	 * constructor
	 * @param parentFrame  VBseFrame instance.
	 * @param object  IData instance.
	 */
	public AssignDriveLetterPathDialog(VBaseFrame parentFrame, IData object)
	{
		super(parentFrame,FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", object), false, false);
		this.object = object;
		setSize(300, 200);
		VContentPanel contentPanel = new VContentPanel();	
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		contentPanel.setLayout(layout);
		driveLetterPathList = new JList();		
		// Must run before the selection code below, because it fills the list and sets strDL and
		// bNoDriveLetter.
		createFSData();
		
		driveLetterPathList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				int ndx = driveLetterPathList.getSelectedIndex();
				if (ndx < 0 || ndx >= driveLetterPathList.getModel().getSize())
					return;					
				// Clears the flag on every item so that only the chosen one shows as selected.
				for(int nIndex = 0; nIndex < driveLetterPathList.getModel().getSize(); nIndex++)
				{
					FSCheckableItem tempItem = (FSCheckableItem)driveLetterPathList.getModel().getElementAt(nIndex);
					tempItem.setSelected(false);
				}
				FSCheckableItem srcItem = (FSCheckableItem)
	    		driveLetterPathList.getModel().getElementAt(ndx);
				selectedItem = srcItem;
				// Modify is offered only for the drive letter item; for a mount path it is
				// disabled.
				if(selectedItem.toString().equals(strDL))
				{
					nSource =2;
					modifyRBttn.setEnabled(true);
				}
				else
				{
					nSource =3;
					modifyRBttn.setEnabled(false);
				}
				srcItem.setSelected(true);
				
			}
		});
		//select first item in the list by default
		if(driveLetterPathList.getModel().getSize() > 0)
		{
			// Repeats the listener's logic for item 0 so that nSource and the Modify state match
			// the default selection.
			driveLetterPathList.setSelectedIndex(0);
			selectedItem = (FSCheckableItem)driveLetterPathList.
			getModel().getElementAt(0);
			if(selectedItem.toString().equals(strDL))
			{
				nSource =2;
				modifyRBttn.setEnabled(true);
			}
			else
			{
				nSource =3;
				modifyRBttn.setEnabled(false);
			}
		}
		else
		{
			//no data available
			modifyRBttn.setEnabled(false);
		}
		//create swp panel
		JComponent sp = new VScrollPane(driveLetterPathList);
		sp.setPreferredSize(new Dimension(280, 140));
		
		// Built after the list is filled so its first view can be chosen from the list size below.
		panelChangeDriveLetterPath = new ChangeDriveLetterPathPanel(object, nShowMode);
		
		//create buttons and place in panel
		bgDL.add(addRBttn);
		// Grouping makes the three choices exclusive, so performOperation acts on a single
		// selected choice.
		bgDL.add(modifyRBttn);
		bgDL.add(removeRBttn);
		
		addRBttn.addActionListener(this);
		modifyRBttn.addActionListener(this);
		removeRBttn.addActionListener(this);
		
		addRBttn.setMnemonic(FSCommon.resource.getMnemonic("ADD_BTN_ID"));
		modifyRBttn.setMnemonic(FSCommon.resource.getMnemonic("MODIFY_BTN_ID"));
		removeRBttn.setMnemonic(FSCommon.resource.getMnemonic("REMOVE_BTN_ID"));
		
		//if no drive letter or path is set then initially select the add button
		if(driveLetterPathList.getModel().getSize() > 0)
		{
			removeRBttn.setSelected(true);
			panelChangeDriveLetterPath.updateView(0);
		}
		else
		{
			removeRBttn.setSelected(false);
			removeRBttn.setEnabled(false);		
			modifyRBttn.setSelected(false);			
			addRBttn.setSelected(true);
			panelChangeDriveLetterPath.updateView(3);
		}

		JPanel grdPanel = new JPanel(new GridLayout(8,1));
		JLabel space = new JLabel(" qwertyy");
		
		grdPanel.add(addRBttn);
		grdPanel.add(modifyRBttn);
		grdPanel.add(removeRBttn);
		
		
		JPanel lewPanel = new JPanel(new GridBagLayout());
		lewPanel.add(grdPanel, new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH,new Insets(10,10,10,0),0,0));
		lewPanel.add(sp, new GridBagConstraints(1,0,1,1,1,1,GridBagConstraints.SOUTHEAST,
		GridBagConstraints.BOTH,new Insets(10,10,10,0),0,0));
		
		JPanel greenPanel = new JPanel();
		greenPanel.setBorder( new EtchedBorder());
		greenPanel.add(panelChangeDriveLetterPath);
		
		contentPanel.add(lewPanel, new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.WEST,
		GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
		contentPanel.add(greenPanel, new GridBagConstraints(0,1,1,1,1,1,GridBagConstraints.WEST,
		GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
		setVActionPanel(new VActionPanel(true, false, false, true, 
									false, true));
		setVContentPanel(contentPanel);
		pack();		
	}
	
	/**
	 * Picks the panel view from the clicked button and nSource. Add gives 2 after the drive letter
	 * was chosen; after a mount path it gives 3 when the volume has no drive letter and 2
	 * otherwise; with nothing chosen it gives 3. Modify gives 1 only when the drive letter is
	 * chosen, and Remove always gives 0.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource().equals(addRBttn))
		{
			if(nSource == 2)
			{
				panelChangeDriveLetterPath.updateView(2);
			}
			else if(nSource == 3)
			{
				if(bNoDriveLetter)
					panelChangeDriveLetterPath.updateView(3);
				else
					panelChangeDriveLetterPath.updateView(2);
				
			}
			else if(nSource == 0)
			{
				panelChangeDriveLetterPath.updateView(3);
			}	
		}
		else if(ae.getSource().equals(modifyRBttn))
		{
			if(nSource == 2)
			{
				panelChangeDriveLetterPath.updateView(1);
			}	
		}
		else if(ae.getSource().equals(removeRBttn))
		{
			panelChangeDriveLetterPath.updateView(0);
		}
	}
	/**
	 * actions to be performed on ok button
	 * the action chosen by user on the current mode is performed here
	 */
	protected void okAction(ActionEvent e)
	{
		// Any exception from the operation is only printed; the dialog still closes through
		// super.okAction and the wait cursor is reset.
		setWaitCursor(true);		
		try
		{
			performOperation();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		super.okAction(e);
		setWaitCursor(false);
	}
	
	/**
	 * cancel the dialog
	 * @param e  ActionEvent instance.
	 */
	protected void cancelAction(ActionEvent e)
	{
		super.cancelAction(e);
	}
	
	/** 
	 * launch the help for this dialog
	 */
	protected void helpAction(ActionEvent e)
	{
		FSCommon.showDocument("DriveLetterPathDialog");
	}
	
	public void performOperation()
	{
		// Add and Modify are carried out by the panel; Remove is carried out in this class.
		if(addRBttn.isSelected() || modifyRBttn.isSelected())
		{
			panelChangeDriveLetterPath.actOnOk();					
		}	
		else if(removeRBttn.isSelected())
		{
			removePerformed();			
		}
	}

	/**
	 * Fills the list with the drive letter first, if there is one, then one full path per mount
	 * point, each item holding the object it refers to. The array is sized from the properties: a
	 * letter plus a NUMBER OF MOUNT POINTS of 2 gives 3 slots, with the letter at index 0 and the
	 * paths at 1 and 2.
	 */
	private void createFSData()
	{
		int nSize = 0;
		int nMP = 0;
		Property p = object.getProperty("DRIVE LETTER");	
		
		if(p != null && p.getValue().toString().length() > 0)
		{
			nSize = 1;
		}
		else
			bNoDriveLetter = true;

		Property p1 = object.getProperty("NUMBER OF MOUNT POINTS");
		if(p1 != null)
		{						
			nMP = ((Uint32)p1.getValue()).intValue();				
			nSize += nMP;				
		}
		FSCheckableItem[] items = new FSCheckableItem[nSize];
		int nCtr = 0;
		if(!bNoDriveLetter)
		{
			strDL = p.getValue().toString();
			items[nCtr] = new FSCheckableItem(p.getValue().toString(),object);
			items[nCtr].setSelected(false);
			nCtr++;
		}
		
		Vector v = getMountPoints(object);		
		if(v != null && v.size() > 0)
		{
			for(int nICount = 0; nICount < v.size(); nICount++)
			{
				String sItem = v.elementAt(nICount).toString();
				// Finding the member object runs getMountPoints again, so vMountID is rebuilt once
				// for each path.
				IData objectMountIData = getMountPointObject(sItem,object);				
				items[nCtr] = new FSCheckableItem(sItem,objectMountIData);
				items[nCtr].setSelected(false);
				nCtr++;
			}

		}
		 driveLetterPathList.setListData(items);
	}

	/**
	 * builds the full path of each mount point of the given object and
	 * records the matching member objects in vMountID
	 */
	public Vector getMountPoints(IData Data)
    {		
        Vector v = null;
        Vector v1 = null;
        IData ChildData = null;
        IData ChildData1 = null;
        IContainer childContainer = Data.getParentContainer();
        Property p = Data.getProperty("NUMBER OF MOUNT POINTS");
        Property p1 = Data.getProperty("ALL MOUNT POINTS ARRAY");
        Property p2 = Data.getProperty("MEMBERIDZ");
        int nNoMP = 0;
        // vMountID is emptied at every call, so its contents match the vector this call returns.
        if(vMountID == null)
        	vMountID = new Vector();
        else
        	vMountID.removeAllElements();
         if(p!=null)
        {
            nNoMP = ((Uint32)p.getValue()).intValue();
        } 
        
        // Without the path array or the member ids this returns null, which createFSData treats as
        // no mount points.
        if(p1 == null || p2 == null)
            return v;

        Vector vTempMP = (Vector)p1.getValue();
        Vector ids = (Vector)p2.getValue();
        v = new Vector();
        try
        {
			// If the members cannot be fetched, the error is logged and the still-empty vector is
			// returned.
			v1 = childContainer.getObjects(ids);

		} catch (XError e)
		{
			Bug.log(e);
			return v;
		}
       
        Property prop = null;
        String s1 = "";
        // The i-th path and i-th member are taken as a pair, for as many entries as NUMBER OF
        // MOUNT POINTS gives.
        for(int i = 0; i < nNoMP; i++)
        {
        	
           ChildData = (IData)v1.elementAt(i);
           objectIData = ChildData;
            s1 = vTempMP.elementAt(i).toString();
            prop = ChildData.getProperty("DRIVE LETTER");
            if(prop != null)
            {    
            	// A member with no drive letter gets sMount from getDriveLetter prepended as is.
            	// Because getDriveLetter moves objectIData to each member it examines, the loop
            	// keeps descending while that happens. It stops at the first letter found or when
            	// objectIData stays put.
            	if(prop.getValue().toString().length() == 0)
				{
					// prefix the path of the parent until a drive letter is reached
					boolean bFound = false;				
					while(!bFound)
					{
						IData visited = objectIData;
						String sVal  = getDriveLetter(objectIData);
						if(sVal.length() != 0)
						{
							s1 = sMount + s1;
							bFound = true;
						}
						else
							s1 = sMount + s1;
						// An object with no letter and no mount point of its own leads nowhere,
						// and ends the search.
						if(objectIData == visited)
							bFound = true;
					}
				}
				else
				{
					// A member with a letter gets that letter joined to its path with a backslash,
					// so F: and data give F:\data.
					s1 = prop.getValue().toString() +"\\"+ s1;
				}
            }
            	
            v.addElement(s1);
			// Records objectIData, which the walk above may have moved below ChildData, at the
			// same index as the path.
			vMountID.addElement(objectIData);
        }
        return v;
    }
	
	/**
	 * returns the drive letter found for the given object or its mount
	 * point members; sMount receives the matching path
	 */
	public String getDriveLetter(IData Data)
    {		
        Vector v = null;
        Vector v1 = null;
        IData ChildData = null;
        IData ChildData1 = null;
        String sMount1 = "";
        String sVal  = "";
        if(Data == null)
        	return sVal;
        
        IContainer childContainer = Data.getParentContainer();
        Property p = Data.getProperty("NUMBER OF MOUNT POINTS");
        Property p1 = Data.getProperty("ALL MOUNT POINTS ARRAY");
        Property p2 = Data.getProperty("MEMBERIDZ");
        int nNoMP = 0;
        // sMount is reset at each call, so the caller reads only this call's result.
        sMount = "";
        if(p!=null)
        {
            nNoMP = ((Uint32)p.getValue()).intValue();
        } 
        // An object with no mount points reports its own drive letter, which also becomes sMount.
        if(nNoMP == 0)
        {	
        	Property p3 = Data.getProperty("DRIVE LETTER");
        	
        	if(p3 != null)
        	{
        		sVal  = p3.getValue().toString();
		
				if(sVal.length() != 0)
				{
					sMount = sVal;				
				}
        	}
        }
        if(p1 == null || p2 == null)
            return sVal;

        Vector vTempMP = (Vector)p1.getValue();
        Vector ids = (Vector)p2.getValue();
        v = new Vector();
        try
        {
			v1 = childContainer.getObjects(ids);

		} catch (XError e)
		{
			Bug.log(e);
			return sVal;
		}
       
        Property prop = null;
        String s1 = "";
        Property p4;
        // Stops at the first member with a letter; sMount then holds that letter, a backslash and
        // the member's path, and the letter is returned. If no member has one, sMount holds the
        // last member's path and an empty letter is returned.
        for(int i = 0; i < nNoMP; i++)
        {
           s1 = vTempMP.elementAt(i).toString();           
           ChildData = (IData)v1.elementAt(i);
           objectIData = ChildData;
		    p4 = objectIData.getProperty("DRIVE LETTER");
		if(p4 != null)
		{
	        	sVal = p4.getValue().toString();  //get DriveLetter
	        
			if(sVal.length() != 0)
			{
				sMount = p4.getValue().toString() + "\\"+ s1;
				break;
			}
			else
				sMount = s1;

		}
		else
		{
			sMount = s1;
		}
        }

        return sVal;
    }
	
	/**
	 * Returns the member object at the index of the first path equal to sMName. It relies on
	 * vMountID having just been rebuilt by the getMountPoints call at its top, and gives null when
	 * no path matches.
	 */
	public IData getMountPointObject(String sMName, IData ChildData)
    {
    	IData returnIData = null;
    	Vector v = getMountPoints(ChildData);
    	
    	if(vMountID == null && vMountID.size() == 0)
    		return returnIData;
    	
    	if(v != null && v.size() > 0)
    	{
    		for(int nIndex = 0; nIndex < v.size(); nIndex++)
    		{
    			String sItem = (String)v.elementAt(nIndex);
    			
    			if(sItem.equals(sMName))
    			{
    				if(nIndex < vMountID.size())
    				{
    					returnIData = (IData)vMountID.elementAt(nIndex);
    					return returnIData;
    				}
    			}    			
    		}
    	}
    	return returnIData;	
    }

	private void removePerformed()
	{		
		String sName = "";
		
		Property p = object.getProperty("Name");
		
		if(p != null)
		{
			sName = p.getValue().toString();
		}
		
		// The confirmation text names the volume, or leaves the name empty when it has no Name
		// property.
		String strLines = FSCommon.resource.getText("REMOVE_DRIVE_LETTER_MSG_ID") + " " + sName+"?";

		JFrame parentFrame = (JFrame)Environment.getParentFrame();
		
		int nAns =  VOptionPane.showConfirmationDialog(parentFrame,
											FSCommon.resource.getText("CONFIRM_ID"),										
											strLines, false, false);
	
		// Only a Yes goes on to build a request; any other answer just hides the dialog.
		if (nAns == VOptionPane.YES_ANSWER)
		{
			Vector v = object.queryInterfaces();
			String INTERFACE_ID_M = new String("{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");
			for(int nICount = 0; nICount < v.size(); nICount++)
			{
				GUID gID = (GUID)v.elementAt(nICount);
				// The request is built only for the interface whose GUID matches this id, compared
				// ignoring case.
				if(gID.toString().equalsIgnoreCase(INTERFACE_ID_M))
				{
					try
					{
						ISISOperation op = new ISISOperation(0, 8002);
						PropertySet inPs = new PropertySet();
						op.setOperationValue("ObjectId", object.getId());
						op.setOperationValue("InterfaceId", gID);
						op.setOperationValue("InputPropertySet", inPs);							
						int nFlag = 0;
						boolean bMP = true;
						
						// A path with a backslash counts as a mount point and is sent from its
						// first backslash on, so F:\data\logs gives \data\logs. Text without one,
						// such as a drive letter, adds no member or path properties.
						String  sMP = selectedItem.toString();
						int n = sMP.indexOf("\\");
						if(n == -1)
						{
							bMP = false;
						}
						else
						{
							sMP = sMP.substring(n);
						}						
						if(bMP)
						{
							Property pMemberID = new Property();
							pMemberID.setKey("MEMBERID");
							pMemberID.setPropertyType(11);
					        // MEMBERID names the member object that the chosen path belongs to.
					        pMemberID.setValue(selectedItem.getDataObject().getId());
					        inPs.insert(pMemberID);
					        Property pManager = new Property();
					        pManager.setKey("MOUNT POINT");
					        pManager.setPropertyType(7);
					        pManager.setValue(new UnicodeString(sMP));
					        inPs.insert(pManager);	
						}
						try
						{
							int userAction = 0;
							VmVolume objectVolume = new VmVolume(object);
							
							boolean bVolumeOpened;
							
							if(objectVolume.isBasicVolume())
								bVolumeOpened = objectVolume.isBasicVolumeOpened();
							else
								bVolumeOpened = objectVolume.isVolumeOpened();
							
							// When the volume is open the user must approve a forced operation. A
							// No returns at once, sending nothing and leaving the dialog visible.
							if(bVolumeOpened)
							{
								Object[] sObj = {objectVolume.getName()};
								String s1 = MessageFormat.format(FSCommon.resource.getText("FORCE_OPERATION_ID"), sObj);	
								
								userAction  = JOptionPane.showConfirmDialog(parentFrame,
														s1,
														FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", object),														
														JOptionPane.YES_NO_OPTION,
														JOptionPane.QUESTION_MESSAGE);
								if(userAction!= JOptionPane.YES_OPTION)														
									return;
								Property propertyForceMount = new Property();
		            			propertyForceMount.setKey("FORCE OPERATION");
		            			propertyForceMount.setPropertyType(1);
		            			propertyForceMount.setValue(new Bool(true));
		            			inPs.insert(propertyForceMount);
							}
						}
						catch(InvalidTypeException ex)
						{
						}
						// An InvalidTypeException during the open check is ignored, and the
						// request then goes out without the force flag.
						try
						{
							object.callDispatch(op);
						}
						catch (XError e1)
						{
							throw e1;
						}	
						// The request is sent at most once, for the first matching interface. An
						// XError also ends the loop, after an error message is shown.
						break;
					}
					catch (XError e)
					{
						// Shows the dispatch error in a message box; no retry is made.
						JOptionPane.showMessageDialog(parentFrame, e.getMessage(),
								FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", object),
								JOptionPane.ERROR_MESSAGE);
						break;
					}
			
				}
			}	
		}
		// Reached after No, after an error and after a sent request; only a declined force prompt
		// returns before this point.
		setVisible(false);
	}	
}
