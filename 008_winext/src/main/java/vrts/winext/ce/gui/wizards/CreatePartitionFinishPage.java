/*
 * The final page of the create-partition wizard: it shows a specification table and, on Finish,
 * creates the partition from the values earlier pages stored on the wizard. `actOnFinish` runs
 * `performOperation`, prints any exception it throws, and then cancels to close the wizard.
 * `performOperation` reads the disk, start, size and region type. An extended region is created
 * with no drive-letter or format input. A primary or logical one gets optional properties keyed
 * assignin and formatin, built from the panels of the drive-letter page and the file-system page.
 * Back goes to the type page for an extended region, because that path never visits those two
 * pages.
 */
package vrts.winext.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

import vrts.common.ui.VPanel;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.vxvm.ce.gui.widgets.SpecTableModel;
import vrts.winext.util.WinExtCodes;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtObjectFactory;

public class CreatePartitionFinishPage extends DefaultSFWizardPage {
    public static final String PAGE_ID = "CreatePartitionFinishPage";
	CreatePartitionWizard m_parentHandle;
	private JTable specTable;
	JLabel descriptionText = new JLabel();
	private Uint64 currStart;
	private long volumeSize;
	private int  Type;
	private IData selDisk;
	private String fileSysStr;
	private VxObjID fileSysId;
	private String mountPoint,letter,volumeLable;
	private JLabel label = new JLabel("A");
	private IData  currentNode;

	public CreatePartitionFinishPage (CreatePartitionWizard parent, String p_id, IData comp) {
		super(parent, p_id, 2);
		this.m_parentHandle = parent;
		this.currentNode = comp;
		setWelcomeMsg(WinExtCommon.resource.getText("CreatePartitionFinishPage_MESSAGE_ID"));
		setDescription("");
		setWatermarkOverlayImage(WinExtCommon.images.C_NEW_PART_WATERMARK);  
		setUIPanel(layoutUIPanel());
		setSkipButtonFlags(1);
	}

	public JPanel layoutUIPanel() {
		
		VPanel mainPanel = new VPanel(new GridBagLayout());
		new GridBagConstraints();
		mainPanel.setBackground(UIManager.getColor("Table.background"));

		descriptionText.setEnabled(true);
		descriptionText.setText(WinExtCommon.resource.getText("SPECIFICATION_TITLE_ID"));
		specTable = new JTable(new SpecTableModel(22));
		// The plain label "A" only gives the look and feel's label height, which is used as the
		// table's row height.
		Dimension d = label.getPreferredSize();
		specTable.setRowHeight((int) d.getHeight());

		specTable.setRowSelectionAllowed(false);
		Dimension  viewSize;
		viewSize = new Dimension(200, 300);
		specTable.setPreferredScrollableViewportSize(viewSize);
		specTable.setShowGrid(false);

		JComponent scrollPane = new VScrollPane(specTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
											JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBorder(UIManager.getDefaults().getBorder("List.border"));
		

		// The description sits in grid row 1 and the table in row 2; the table's weights are 20
		// against 1, so it takes most of any extra space.
		mainPanel.add(descriptionText, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
					 GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 
					 0, 0));
		mainPanel.add(scrollPane, new GridBagConstraints(0, 2, 1, 1, 20.0, 20.0,
					 GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(50, 100, 50, 100), 
					  0, 0));

		return mainPanel;
	}

	/**
	 * Clears column 0 of the first ten rows, then writes the values from row 0 down. For example,
	 * if six rows were shown before and three values arrive, rows 3 to 5 end up blank instead of
	 * keeping old text.
	 */
	public void setSpecifications(Vector values) {
		SpecTableModel model = (SpecTableModel) specTable.getModel();
		for(int i=0; i<10; i++) {
			model.setValueAt("", i, 0);
		}
		int size = values.size();
		for(int i=0; i<size; i++) {
			Object obj = values.elementAt(i);
			model.setValueAt(obj, i, 0);
		}
	}
	
		
	private void performOperation() throws Exception
	{
		// The disk and start position come from the disk page, and the size and region type come
		// from the type page, all read back through the wizard.
		selDisk = m_parentHandle.getSelectedDisk();
		currStart = m_parentHandle.getCurrStart();
		long 	st = currStart.longValue();
		volumeSize = m_parentHandle.getVolumeSize();
		Type = m_parentHandle.getRegionType();
		
		try {
			WinExtDisk iselDisk = WinExtObjectFactory.createDisk(selDisk);
			// An extended region is created without assign or format input, and the window is
			// hidden before the code waits on `getOperationResponse`.
			if(Type == WinExtCodes.REGION_EXTENDED_UL) {//extended ptn
				iselDisk.createPartition(false, st, volumeSize, Type, null, null);
				setVisible(false);//close the vm wizard window
				iselDisk.getOperationResponse();
			} else {//primary or logical
				int assignOption = m_parentHandle.getAssignOption();
				Property assignIn = null,formatinIn = null;
				PropertySet dlPSet = null,fsPSet =null;

				// Any positive option makes the drive-letter panel build its property set first
				// and then hand it over. The set is wrapped in a property keyed assignin with
				// property type 10, the same type used for formatin.
				if(assignOption > 0) {
					m_parentHandle.page4.panelAssignDriveLetterPath.constructDLPropset();
					dlPSet = m_parentHandle.page4.panelAssignDriveLetterPath.getDLPropset();
					assignIn = new Property();
					assignIn.setKey("assignin");
					assignIn.setPropertyType(10);
					assignIn.setValue(dlPSet);
				}
				
				// The format input is built only when the file-system page stored a true format
				// flag; otherwise `formatinIn` stays null.
				if(m_parentHandle.getFormatEnable()) {
					m_parentHandle.fsPage.panelCreateFS.constructWindosFSPropset();
					fsPSet = m_parentHandle.fsPage.panelCreateFS.getFSPropertySet();
					formatinIn = new Property();
					formatinIn.setKey("formatin");
					formatinIn.setPropertyType(10);
					formatinIn.setValue(fsPSet);
				}
				// Either property passed to `createPartition` may still be null here, when its
				// option was not chosen.
				setVisible(false);//close the vm wizard window
				iselDisk.createPartition(true, st, volumeSize, Type,assignIn,formatinIn); 	
			}
		} catch (InvalidTypeException ex1) {
		} catch (XError e) {
		}  //end catch
	}//end perform operation	

	/**
	 * Looks through the object's interfaces for the one whose GUID string matches `lop`, ignoring
	 * case. It then dispatches an operation that carries the object id, that interface and an
	 * input set. The set holds the drive letter when the option is 1 or the mount point when it is
	 * 3. Any `XError` is processed and shown as a warning dialog.
	 */
	private void assignDriveLetter(IData objData) 
	{
		Vector vOps = objData.queryInterfaces();
		String lop = new String( "{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");
		String driveLetter = m_parentHandle.getDriveLetter();
		String mountPoint = m_parentHandle.getMountPoint();
		int assignOption = m_parentHandle.getAssignOption();

		for(int i=0;i < vOps.size(); i++){
			GUID opID = (GUID)vOps.elementAt(i);
			if (opID.toString().equalsIgnoreCase(lop)) {
				try {		
					ISISOperation dls = new ISISOperation(0, 8001);
					PropertySet pset =new PropertySet();
					dls.setOperationValue("ObjectId", objData.getId());
					dls.setOperationValue("InterfaceId", opID);
					dls.setOperationValue("InputPropertySet", pset);
					Property p1 =new Property();
					if(assignOption == 1) {
						p1.setKey("DRIVE LETTER");
						p1.setPropertyType(7);
						p1.setValue(new UnicodeString(driveLetter));
					}
					Property p2 =new Property();
					if(assignOption == 3) {
						p2.setKey("MOUNT POINT");
						p2.setPropertyType(7);
						p2.setValue(new UnicodeString(mountPoint));
					}										
					
					dls.setOperationValue("InputPropertySet", pset);
					try {
						if(assignOption==1) pset.insert(p1);
						if(assignOption==3) pset.insert(p2);
						objData.callDispatch(dls);
					} catch(XError er) {
						throw er;
					}
						
				} catch (XError e) {
					XErrorHelper error = new XErrorHelper();
					error.processXError("Assign Drive Letter Failed!",e); 
					JFrame f = (JFrame) Environment.getParentFrame();
					JOptionPane.showMessageDialog(this, WinExtCommon.resource.getText("ASSIGN_DLETTER_ERROR"),
					WinExtCommon.resource.getText("ERROR_ID"), 
					JOptionPane.WARNING_MESSAGE);
				} 				
				// Stops after the first matching interface, whether the dispatch succeeded or
				// failed.
				break;
			}
		} // for
	} // assignDriveLetter

   
	/**
	 * An extended partition skips the drive letter and file system pages, so Back returns to the
	 * type page; otherwise to the page this one was added after.
	 */
	public String actOnPrevious() {
			
		if(m_parentHandle.getRegionType() == WinExtCodes.REGION_EXTENDED_UL)
			return CreatePartitionPage3.PAGE_ID;
		else
			return super.actOnPrevious();
	}
	
	
	public void actOnFinish() {
						
		setFinishButtonFlags(2);
		try {
			performOperation();
		}
		catch (Exception e) {e.printStackTrace();}
		// Runs even when `performOperation` threw, because the exception is caught and printed
		// above, so the wizard always closes after Finish.
		actOnCancel();
	}
	
	/**
	 * Replaces the 200 by 300 preferred viewport set in `layoutUIPanel`.
	 */
	public void setTableViewSize(Dimension viewSize) {
		specTable.setPreferredScrollableViewportSize(viewSize);
	}
	
	public JTable getTable() {
        return specTable;
	}
	public void actOnHelp() {
		VxVmCommon.showDocument("NewPartitionPropertiesScreen");
	}

}
