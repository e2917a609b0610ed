/*
 * A Swing dialog for the online I/O statistics display: it sets the refresh interval, a threshold,
 * which statistic drives the indicator, which numeric columns are shown and, on Windows, whether
 * queue depth is shown for disks. The settings live in public static fields, so each new dialog is
 * seeded from whatever the last OK stored. The constructor builds and shows the components.
 * actionPerformed runs on every component event and keeps the check box for the chosen indicator
 * ticked. okAction reads the fields through get_Configuration, then either hands column changes to
 * the statistics view or updates the static selection flags and column count itself.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmMenuCustomizer;
import vrts.vxvm.ce.gui.views.StatisticsView;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;

public class VmSetOnlineStatParamDialog extends VmTaskDialog implements java.awt.event.ActionListener
{
	/*
	 * Add all the different Online Stat parameters to the Dialog Box.
	 */

	private JComboBox Indicator_combo_box;
	public static 	JPanel        p1;
	public static 	JPanel        p2;
	public static 	JPanel        p3;
	/**
	 * The number of statistic columns shown: the three selected at start (read and write
	 * requests, queue depth), then one step up or down per check box AddRemoveColumns applies.
	 */
	public static int TabColumnCount =  3;
	private IData objdata;
	
	/**
	 * Refresh value in the units the refresh field uses, 5 until an OK stores a new one; it seeds
	 * the refresh field each time the dialog is built.
	 */
	public static  int IORate = 5;
	/**
	 * Threshold value, 15 until an OK stores a new one; it seeds the threshold field.
	 */
	public static  int ThresholdValue = 15;
	
	private JLabel IO_Refresh;
	private JLabel Thold;
	private JLabel Indicator_on;
	private JLabel QueueDepth_Threshold; 
	private VIntegerTextField IOtext;
	private VIntegerTextField Tholdtext;
	private VIntegerTextField QueueDepthTholdText; 
	
	private JButton Config_OK;
	private JButton Config_Cancel;
	private JButton Config_Help;
	
	/**
	 * The check boxes are static and are replaced by new instances on every construction, so they
	 * always refer to the newest dialog.
	 */
	public static JCheckBox Read_Times_sec;
	public static JCheckBox Write_Times_sec;
	public static JCheckBox Read_Blocks;
	public static JCheckBox Write_Blocks;
	public static JCheckBox Read_Request;
	public static JCheckBox Write_Request;
	public static JCheckBox Queue_Depth;
	public static VoCheckBox QueueDepthCheckforDisk;
	
	/**
	 * Raw text of the refresh and threshold fields from the last OK. okAction tests them for empty
	 * before going on.
	 */
	public static String io_str;
	public static String threshold;
	/**
	 * Label text of the indicator statistic, saved on OK and used to preselect the combo box; it
	 * starts as the read-request label.
	 */
	public static String indicator = VxVmCommon.resource.getText("Read_Request");
	public static String queueDepthThold;
	public static String IndicatorToCheck  = null;
	/**
	 * Action command of the latest event. For a JCheckBox with no command set, this is its label
	 * text, and AddRemoveColumns matches it against the label resources. A combo box change gives
	 * "comboBoxChanged" and a text field gives its current text, which match no label. Being
	 * static, it keeps its value across dialogs.
	 */
	public static String button_check      = null;
	/**
	 * Item listener shared by all seven column check boxes, rebuilt with the current view in every
	 * construction.
	 */
	public static CheckBoxListener CheckListener;
	/**
	 * Statistics view passed to the newest constructor; it may be null, and okAction picks its
	 * column path on that.
	 */
	public static StatisticsView sv1;
	public static StatisticsView sv2;
	public static VxVmMenuCustomizer menuCus;
	private static TableColumn tc2;
	private static TableColumn tc3;
	private static TableColumn tc4;
	private static TableColumn tc5;
	private static TableColumn tc6;
	private static TableColumn tc7;
	private static TableColumn tc8;
	
	public static javax.swing.JFrame fr;
	/**
	 * Both vectors are recreated empty in each construction; ShowDeletedColumns only logs the
	 * entries of Delete_Column.
	 */
	public static Vector Delete_Column;
	public static Vector Add_Column;
	
	/**
	 * Last confirmed state of each column check box; the three true defaults match TabColumnCount
	 * starting at 3. They seed the check boxes and are changed only by AddRemoveColumns.
	 */
	public static boolean ReadTime_Selected     = false;
	public static boolean WriteTime_Selected    = false;
	public static boolean ReadBlock_Selected    = false;
	public static boolean WriteBlock_Selected   = false;
	public static boolean ReadRequest_Selected  = true;
	public static boolean WriteRequest_Selected = true;
	public static boolean QueueDepth_Selected   = true;
	
	/**
	 * Last confirmed state of the disk queue-depth box, written on OK by get_Configuration.
	 */
	public static boolean Queue_DepthforDisks_Selected = false;
	
	/**
	 * Indicator choices use the same resource texts as the column check-box labels, so
	 * actionPerformed can compare a combo selection with a box's label. Queue depth has no entry,
	 * so it can never be the indicator.
	 */
	private String Indicator_list[] ={
		VxVmCommon.resource.getText("Read_Request"),
		VxVmCommon.resource.getText("Write_Request"),
	    VxVmCommon.resource.getText("Read_Blocks"),
		VxVmCommon.resource.getText("Write_Blocks"),
		VxVmCommon.resource.getText("Read_Times"), 
		VxVmCommon.resource.getText("Write_Times") 
	};
	
	/**
	 * Constructor to call the Dialog
	 */	
	public VmSetOnlineStatParamDialog(VBaseFrame frame, VmObject object, StatisticsView sv, VxVmMenuCustomizer menuCustomizer) 
	{
		super( frame, false, "STAT_DISPLAY_PARAM_ID", object );
		// sv1 and menuCus are static, so assigning them here replaces the values set by any
		// earlier dialog.
		this.sv1 = sv;
		this.menuCus = menuCustomizer;
		// Kept for the two operating-system checks in CreateComponents.
		objdata = object.getIData();
		if (sv1 == null)
		{
			Bug.log(this,"Sv1 is null");
		}
		else
		{
			Bug.log(this,"Sv1 is not null");
		}
		
		Delete_Column = new Vector();
		Add_Column    = new Vector();
		
		Delete_Column = new Vector();
		Add_Column    = new Vector();
		
		//Create the componenets of the Dialog Box
		CreateComponents();
		
	}
	/**
	 * While VxVmMenuCustomizer.ThreadFlag is set, all seven column check boxes are disabled;
	 * otherwise they are all enabled. The disk queue-depth box is left as it is.
	 */
	private void EnableDisableCheckBoxes()
	{
		if (VxVmMenuCustomizer.ThreadFlag)
		{
			Read_Times_sec.setEnabled(false);
			Write_Times_sec.setEnabled(false);
			Read_Blocks.setEnabled(false);
			Write_Blocks.setEnabled(false);
			Read_Request.setEnabled(false);
			Write_Request.setEnabled(false);
			Queue_Depth.setEnabled(false);
		}
		else
		{
			Read_Times_sec.setEnabled(true);
			Write_Times_sec.setEnabled(true);
			Read_Blocks.setEnabled(true);
			Write_Blocks.setEnabled(true);
			Read_Request.setEnabled(true);
			Write_Request.setEnabled(true);
			Queue_Depth.setEnabled(true);
		}
	}
	//Create the components
	private void CreateComponents()
	{
		
		VContentPanel   mainPanel;
		mainPanel = new VContentPanel();
		mainPanel.setLayout(new BorderLayout());
		getContentPane();
		
		//Content pane for One line input
			JPanel p1 = new JPanel();
			// Grid of label and field rows: row 1 refresh, row 2 threshold, row 3 indicator, and
			// on Windows a row 4 disk check box spanning three columns.
			p1.setLayout(new GridBagLayout());
			p1.setBorder(new EtchedBorder());
			GridBagConstraints gbc = new GridBagConstraints();
		
			IO_Refresh = new JLabel(VxVmCommon.resource.getText("IO_REFRESH_ID"),SwingConstants.LEFT);
			IOtext = new VIntegerTextField(10);
			// The fields start from the static values, so reopening shows what the last OK saved.
			String s = new Integer(IORate).toString();
			IOtext.setText(s);
			IO_Refresh.setLabelFor(IOtext);
			IOtext.setEditable(true);
			// Pressing Enter in either field fires actionPerformed, which still runs the indicator
			// check.
			IOtext.addActionListener(this);
			
			Thold = new JLabel(VxVmCommon.resource.getText("THRESHOLD_ID"),SwingConstants.LEFT);
			Tholdtext = new VIntegerTextField(10);
			String s1 = new Integer(ThresholdValue).toString();
			Tholdtext.setText(s1);
			Thold.setLabelFor(Tholdtext);
			Tholdtext.setEditable(true);
		    Tholdtext.addActionListener(this);
			
			//Indicator Combo Box
			Indicator_on = new JLabel(VxVmCommon.resource.getText("Based_Stats_Indicator_on"),SwingConstants.LEFT);
			
			Indicator_combo_box = new JComboBox(Indicator_list);
		   // The stored indicator is selected before this listener is added, so building the
		   // dialog does not call actionPerformed while the column check boxes may not exist yet.
		   // An indicator text that is not in the list leaves the default first entry selected.
		   Indicator_combo_box.setSelectedItem(indicator);
		   Indicator_combo_box.addActionListener(this);
		 
		   QueueDepthCheckforDisk = new VoCheckBox(VxVmCommon.resource.getText("QUEUE_DEPTH_FOR_DISKS"));
		   QueueDepthCheckforDisk.addActionListener(this);
		   // setSelected fires no ActionEvent, so seeding the box here does not reach
		   // actionPerformed.
		   QueueDepthCheckforDisk.setSelected(Queue_DepthforDisks_Selected);
		   
				
			
			p1.add(IO_Refresh, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0 , 0, 0, 0), 0, 0));
		
			p1.add(IOtext, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0 , 0, 0, 0), 0, 0));
				
			p1.add(Thold, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5 , 0, 0, 0), 0, 0));
				
			p1.add(Tholdtext, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5 , 0, 0, 0), 0, 0));
					
			p1.add(Indicator_on, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5 , 0, 0, 0), 0, 0));
					
			p1.add(Indicator_combo_box, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5 , 0, 0, 0), 0, 0));
			// The disk queue-depth check box is added only on Windows. The same test
			// at the end picks the matching information text.
			if (VxVmCommon.getOSType(objdata)== ISISSystem.WINDOWS_NT )
			{				
			p1.add(QueueDepthCheckforDisk, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5 , 0, 0, 0), 0, 0));
			}
				
			p2 = new JPanel();
		   // One grid row for each of the seven column check boxes, in the order they are added
		   // below.
		   p2.setLayout(new GridLayout(7,1));
		   p2.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource.getText("NUMERIC_DATA_ALONG_STATS_INDICATOR")));
		   Read_Request  = new JCheckBox(VxVmCommon.resource.getText("Read_Request"));
		   Read_Request.addActionListener(this);
		   // Each box is seeded from its static flag before CheckListener is attached further
		   // down, so the seeding produces no item events for it.
		   Read_Request.setSelected(ReadRequest_Selected);
		   Write_Request = new JCheckBox(VxVmCommon.resource.getText("Write_Request"));
		   Write_Request.addActionListener(this);
		   Write_Request.setSelected(WriteRequest_Selected);
		   Read_Blocks   = new JCheckBox(VxVmCommon.resource.getText("Read_Blocks"));
		   Read_Blocks.addActionListener(this);
		   Read_Blocks.setSelected(ReadBlock_Selected);
		   Write_Blocks  = new JCheckBox(VxVmCommon.resource.getText("Write_Blocks"));
		   Write_Blocks.addActionListener(this);
		   Write_Blocks.setSelected(WriteBlock_Selected);
		   Read_Times_sec= new JCheckBox(VxVmCommon.resource.getText("Read_Times"));
		   Read_Times_sec.addActionListener(this);
		   Read_Times_sec.setSelected(ReadTime_Selected);
		   Write_Times_sec=new JCheckBox(VxVmCommon.resource.getText("Write_Times"));
		   Write_Times_sec.addActionListener(this);
		   Write_Times_sec.setSelected(WriteTime_Selected);
		   Queue_Depth    =new JCheckBox(VxVmCommon.resource.getText("Queue_Depth"));
		   Queue_Depth.addActionListener(this);
		   Queue_Depth.setSelected(QueueDepth_Selected);
		   
		   // A new listener bound to the current view. Any setSelected call made later, such as
		   // the forced re-ticks in actionPerformed, produces item events it receives.
		   CheckListener = new CheckBoxListener(sv1);
			Read_Times_sec.addItemListener(CheckListener);
		    Write_Times_sec.addItemListener(CheckListener);
		    Read_Blocks.addItemListener(CheckListener);
		    Write_Blocks.addItemListener(CheckListener);
			Read_Request.addItemListener(CheckListener);
			Write_Request.addItemListener(CheckListener);
			Queue_Depth.addItemListener(CheckListener);
			
		   p2.add(Read_Request);
		   p2.add(Write_Request);
		   p2.add(Read_Blocks);
		   p2.add(Write_Blocks);
		   p2.add(Read_Times_sec);
		   p2.add(Write_Times_sec);
		   p2.add(Queue_Depth);
		   
		   p3 = new JPanel();
			p3.setLayout(new FlowLayout());
			Config_OK = new JButton(VxVmCommon.resource.getText("OK_BUTTON"));
			Config_OK.setMnemonic('O');
			Config_OK.addActionListener(this);
			Config_Cancel = new JButton(VxVmCommon.resource.getText("CANCEL_BUTTON"));
			Config_Cancel.setMnemonic('C');
			Config_Cancel.addActionListener(this);
			Config_Help = new JButton(VxVmCommon.resource.getText("HELP_BUTTON"));
			Config_Help.setMnemonic('H');
			Config_Help.addActionListener(this);
			
			p3.add(Config_OK);
			p3.add(Config_Cancel);
			p3.add(Config_Help);
			
			// Only p1 and p2 go into the content panel; the rest of the dialog layout comes from
			// the VmTaskDialog base.
			mainPanel.add(p1,BorderLayout.NORTH);
			mainPanel.add(p2,BorderLayout.CENTER);
			setVContentPanel(mainPanel);
			showGeneralInformation(true);
			// Same Windows test as for the disk check box, so the information text matches the
			// options shown.
			if (VxVmCommon.getOSType(objdata)== ISISSystem.WINDOWS_NT )
		{
			setGeneralInformationText(VxVmCommon.resource.getText("QUEUE_DEPTH_INFO"));
		}
		else
		{
			setGeneralInformationText(VxVmCommon.resource.getText("STAT_GENERAL_INFO"));
		}
					
		   setVisible(true);
	}
	
    /**
     * Handles events from all registered components. At most one branch below runs: if the box
     * whose label equals the selected indicator is unticked, a warning appears and the box is
     * ticked again. For example, with the indicator set to the write-blocks label, unticking
     * Write_Blocks brings up the warning and Write_Blocks is selected again. Queue_Depth is never
     * forced, because it is not an indicator choice.
     */
    public void actionPerformed(ActionEvent event)
    {
	   Bug.log(this,"ActionPerformed is called");
	   // Only the latest command is kept. Ticking Read_Blocks and then changing the combo leaves
	   // "comboBoxChanged", so AddRemoveColumns then changes no flag.
	   button_check = event.getActionCommand();
	   Bug.log(new StringBuffer().append("The Item change is").append(button_check).toString());
	   
	   //Keep the column of the selected indicator in the Tabular View
	   IndicatorToCheck = (String)Indicator_combo_box.getSelectedItem();
	   // Parent frame used as the owner of the warning dialogs; the cast assumes the environment's
	   // parent frame is a JFrame.
	   fr =(javax.swing.JFrame)Environment.getParentFrame();
	   if ( IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Request")) &&
	   	(Read_Request.isSelected()==false))
	   {
	   	JOptionPane.showMessageDialog( fr,VxVmCommon.resource.getText("STAT_PROP_ERROR1"),
								VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		Read_Request.setSelected(true);
	   }
	   else if ( IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Request")) &&
	    (Write_Request.isSelected()==false))
	  {
	   	JOptionPane.showMessageDialog( fr,VxVmCommon.resource.getText("STAT_PROP_ERROR1"),
								VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		Write_Request.setSelected(true);
	   }
	   else if ( IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Blocks")) &&
	   (Read_Blocks.isSelected()==false))
	   {
	   	JOptionPane.showMessageDialog( fr,VxVmCommon.resource.getText("STAT_PROP_ERROR1"),
								VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		Read_Blocks.setSelected(true);	
	   }
	   else if ( IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Blocks")) &&
	   (Write_Blocks.isSelected()==false))
	   {
	   	JOptionPane.showMessageDialog( fr,VxVmCommon.resource.getText("STAT_PROP_ERROR1"),
								VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		Write_Blocks.setSelected(true);
	   }
	   else if ( IndicatorToCheck.equals(VxVmCommon.resource.getText("Read_Times")) &&
	   (Read_Times_sec.isSelected()==false))
	   {
	   	JOptionPane.showMessageDialog( fr,VxVmCommon.resource.getText("STAT_PROP_ERROR1"),
								VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		Read_Times_sec.setSelected(true);
	   }
	   else if ( IndicatorToCheck.equals(VxVmCommon.resource.getText("Write_Times")) &&
	   (Write_Times_sec.isSelected()==false))
	   {
	   	JOptionPane.showMessageDialog( fr,VxVmCommon.resource.getText("STAT_PROP_ERROR1"),
								VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		Write_Times_sec.setSelected(true);
	   }
	 
	   
	   // Used only for debug logging.
	   String s = event.paramString();
	   if (Bug.DEBUGTEST)
	   {
	     Bug.log(new StringBuffer().append("The param String is :").append(s).toString());
	   }
	   
	   Bug.log("Action Performed End..");
    }
    
    /**
     * get_Configuration saves the fields. If either text was empty, it has already warned and kept
     * the dialog visible, and this method stops. With a view present, column changes are left to
     * sv1.Add_Columns_in_TabularView and the static selection flags are not touched here; without
     * a view, AddRemoveColumns updates the flags and the count.
     */
    protected void okAction( ActionEvent evt )
	{
		Bug.log("User Pressed OK Button");
		get_Configuration();
		if (io_str.equals("") || threshold.equals(""))
			return;
		Bug.test("Displaying the DeSelected Items");
		ShowDeletedColumns();
		Bug.test("Displaying the Selected Items");
			
		Bug.log(new StringBuffer().append("The button_check is:").append(button_check).toString());
		if (sv1 != null)
		{
			sv1.Add_Columns_in_TabularView();	
		}
		else
		{
			AddRemoveColumns();
		}
	}

	protected void cancelAction( ActionEvent evt )
	{
		super.cancelAction(evt);
	}

	protected void helpAction( ActionEvent evt )
	{
		// Help topic key for this dialog.
		showHelpDocument( "OnlineDataDisplayOptionsDialog" );
	}

	/**
	 * Logs each entry of Delete_Column and changes nothing.
	 */
	private void ShowDeletedColumns()
	{
		int j;
		
		for (j=0;j<Delete_Column.size();j++)
		{
			Bug.log(new StringBuffer().append("The Deleted Columns are:").append(Delete_Column.elementAt(j)).toString());
			
		}
		
	}
	
	/**
	 * Considers only the box whose label equals button_check, and acts only when that box's state
	 * differs from its saved flag. For example, with TabColumnCount at 3, unticking Queue_Depth as
	 * the last action and pressing OK sets QueueDepth_Selected to false and the count to 2. A
	 * second OK with the same state finds box and flag equal and leaves the count at 2. With no
	 * event recorded yet, button_check is null and nothing changes.
	 */
	private void AddRemoveColumns()
	{
		Bug.log("Inside AddRemoveColumns");
		if ( button_check == null )
		return;
		
		/*
		 * Add Read_Request  Column
		 */
		if ( button_check.equals(VxVmCommon.resource.getText("Read_Request")) && Read_Request.isSelected() != ReadRequest_Selected )
		{
			if (Read_Request.isSelected( ))
			{
				ReadRequest_Selected = true;
				TabColumnCount++;
			}
			else
			{
				ReadRequest_Selected = false;
				TabColumnCount--;
			}
		}
		
		/*
		 * Add Write_Request Column
		 */
		
		if ( button_check.equals(VxVmCommon.resource.getText("Write_Request")) && Write_Request.isSelected() != WriteRequest_Selected )
		{
			if (Write_Request.isSelected( ))
			{
				WriteRequest_Selected = true;
				TabColumnCount++;
			}
			else
			{
				WriteRequest_Selected = false;
				TabColumnCount--;
			}
		}
		
		
		if (button_check.equals(VxVmCommon.resource.getText("Read_Blocks")) && Read_Blocks.isSelected() != ReadBlock_Selected)
		{
			if (Read_Blocks.isSelected( ))
			{
				ReadBlock_Selected = true;
				TabColumnCount++;
			}
			else
			{
				ReadBlock_Selected = false;
				TabColumnCount--;
			}
		}
		if (button_check.equals(VxVmCommon.resource.getText("Write_Blocks")) && Write_Blocks.isSelected() != WriteBlock_Selected)
		{
			if (Write_Blocks.isSelected( ))
			{
				WriteBlock_Selected = true;
				TabColumnCount++;
			}
			else
			{
				WriteBlock_Selected = false;
				TabColumnCount--;
			}
		}
		
		if (button_check.equals(VxVmCommon.resource.getText("Read_Times")) && Read_Times_sec.isSelected() != ReadTime_Selected)
		{
			if (Read_Times_sec.isSelected( ))
			{
				ReadTime_Selected = true; 	
				TabColumnCount++;
			}
			else
			{
				ReadTime_Selected = false;
				TabColumnCount--;
			}
		}
		if (button_check.equals(VxVmCommon.resource.getText("Write_Times")) && Write_Times_sec.isSelected() != WriteTime_Selected)
		{
			if (Write_Times_sec.isSelected( ))
			{
				WriteTime_Selected = true;
				TabColumnCount++;
			}
			else
			{
				WriteTime_Selected = false;
				TabColumnCount--;
			}
		}
		
		if (button_check.equals(VxVmCommon.resource.getText("Queue_Depth")) && Queue_Depth.isSelected() != QueueDepth_Selected)
		{
			if ( this.Queue_Depth.isSelected( ) )
			{
				QueueDepth_Selected = true;
				TabColumnCount++;
			}
			else
			{
				QueueDepth_Selected = false;
				TabColumnCount--;
			}
		}
		
	}
	
	private void get_Configuration()
	{
		Bug.log("Inside get_Configuration()");
		Integer temp1 = null ;
		Integer temp2 = null ;
		Object temp3 = null;
		io_str     = IOtext.getText();
		threshold  = Tholdtext.getText();
		JFrame parentFrame = (JFrame)Environment.getParentFrame();
		// The threshold is checked before the refresh text. On either empty value, a warning is
		// shown, the dialog stays visible and nothing is stored, so the static values keep their
		// previous settings.
		if (threshold.equals(""))
		{
			Bug.log(this,"The Value is Null . Hence not closing the Dialog Box");
			JOptionPane.showMessageDialog( parentFrame,VxVmCommon.resource.getText("INVALID_INPUT_ERROR"), 
											VxVmCommon.resource.getText("ERROR_ID"), 
										JOptionPane.WARNING_MESSAGE);
			setVisible(true);
			return;
		}
		if (io_str.equals(""))
		{
			Bug.log(this,"The Value is Null . Hence not closing the Dialog Box");
			JOptionPane.showMessageDialog( parentFrame,VxVmCommon.resource.getText("INVALID_INPUT_ERROR"), 
										VxVmCommon.resource.getText("ERROR_ID"), 
										JOptionPane.WARNING_MESSAGE);
			setVisible(true);
			return;
		}
		if(io_str != null)  
		{
			// The text is converted with new Integer(String), which needs the field to hold a
			// decimal integer. After IORate is stored, dispose closes the dialog.
			temp1 = new Integer(io_str);
			Bug.test(new StringBuffer().append("The I/O Value is:").append(temp1).toString());
			try
			{
			IORate= temp1.intValue();
            Bug.test(new StringBuffer().append("The IORate Value is :").append(IORate).toString());
			Bug.log(this,new StringBuffer().append("The IORate Value without getValue() is :").append(IORate).toString());
			dispose();
			}
			catch (Exception e)
			{
				Bug.test(new StringBuffer().append("The Exception is:").append(e).toString());
			}
		} 
		if (Bug.DEBUGTEST)
		{
			Bug.test(new StringBuffer().append("The IO Str is :").append(io_str).toString());
			Bug.test(new StringBuffer().append("The IO value is :").append(temp1).toString());
		}
		if(threshold != null)  
		{
			// The threshold is converted and stored the same way, and the dialog is disposed
			// again.
			temp2 = new Integer(threshold);
			ThresholdValue= temp2.intValue();
			Bug.test(new StringBuffer().append("Value of Threshold is :").append(ThresholdValue).toString());
			dispose();
		}
		if (Bug.DEBUGTEST)
		{
			Bug.test(new StringBuffer().append("The str of Threshold is:").append(Tholdtext).toString());
			Bug.test(new StringBuffer().append("The Integer Value of Threshold is:").append(temp2).toString());
		}
		// Saved so the next dialog preselects the same indicator.
		indicator = (String)Indicator_combo_box.getSelectedItem();
		Bug.test(new StringBuffer().append("Indicator value selected is:").append(indicator).toString());
		Bug.test(new StringBuffer().append("Indicator value selected is:").append(indicator).toString());
		if (Bug.DEBUGTEST)
		{
			Bug.test(new StringBuffer().append("Indicator value selected is:").append(indicator).toString());
		}
		 // The disk box is created on every OS, so this read works even where the box was not
		 // added to the panel.
		 if (QueueDepthCheckforDisk.isSelected())
		 {
		  	Bug.log("QueueDepthCheckforDisk is selected.Select Q-Depth for Disks");
		 	Queue_DepthforDisks_Selected = true;
	     }
	     else
	     {
			Bug.log("QueueDepthCheckforDisk is not selected.Don't Select Q-Depth for Disks");
			Queue_DepthforDisks_Selected = false;
		}
	}
	
}
