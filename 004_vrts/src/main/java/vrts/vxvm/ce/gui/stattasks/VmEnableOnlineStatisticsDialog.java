/*
 * Lets the user pick disks, subdisks and volumes for online statistics and feeds their counters
 * into a shared StatisticsView. The constructor builds a tree of non-basic disk groups, with
 * volumes and disks under each group and non-DCO subdisks under each disk. The Add, Add-all and
 * double-click paths queue objects and copy them into Selected_list, skipping any name already
 * listed. On OK, all selected ids go out in one operation 10013 request, and the replied per-id
 * vectors become table rows whose icon slot holds a CheckforHotSpot image. UpdateTabularValues
 * repeats this for Thread_Objects_List. Static fields share the view, thread, list and queue-depth
 * average across instances.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.VxVmMenuCustomizer;
import vrts.vxvm.ce.gui.views.StatisticsThread;
import vrts.vxvm.ce.gui.views.StatisticsView;
import vrts.vxvm.ce.gui.widgets.DNDList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Listens to its own buttons, to tree selection, and to mouse clicks on both the tree and the
 * selected list. actionPerformed picks a branch by comparing the action command with localized
 * button text, so two buttons with the same text would take the same branch.
 */
public class VmEnableOnlineStatisticsDialog extends VmTaskDialog implements ActionListener, TreeSelectionListener, MouseListener{
    private JLabel          DG_Name,DiskVolume,Selected,Readings;
    private JPanel          p1,p2,p3,p4;
    private VoRadioButton   Disks_button,Volume_button;
    private JScrollPane	    diskvol_scroll;
    private JScrollPane     selected_scroll;
    private JScrollPane	    Tree_Scroll;
    private treesRenderer   renderer;
    /**
     * Read only by okAction. When true, OK starts a StatisticsThread after filling the view. When
     * false, the menuCus.firstTime and cfg_launched_from_view branches refill the view without a
     * thread.
     */
    public static boolean   Config_dlg_launched = false;
    /**
     * Set by cancelAction on every cancel. It is static, so it stays set for any later reader.
     */
    public static boolean   Cancel_without_anyObj = false;
    public  static int	    no = 0;
    private  static int     noSubDiskCount;
    private  static int     noSubDiskAdded;
    public  Thread      t1;    
    VmDisk                  vmdisks;
    private  IData          objdata;
    private Vector          disk_vector;
    private Vector          IData_vector;
    private Object[]        myObj = null;
    private TreePath        treepath_Obj = null;
    /**
     * Depth of the selected tree node, set in valueChanged: 0 is the root, 1 a disk group, 2 a
     * disk or volume, 3 a subdisk. It is static, so all instances share one value.
     */
    private static int      level;
    /**
     * Assigned through this.menuCus in the constructor, which writes the static field, so the last
     * dialog built sets it for every instance.
     */
    public static VxVmMenuCustomizer  menuCus;
    /**
     * Created once by okAction and reused by later dialogs. CheckforHotSpot and the row-fill
     * methods read it but never create it, so okAction must have built it first.
     */
    public  static  StatisticsView	sview = null;
    public  static  StatisticsView	HotSpotView = null;    
    /**
     * Replaced by each okAction that starts a thread. okAction then calls StopThread(true) on
     * whatever this holds before disposing.
     */
    public  static  StatisticsThread    sthread;    
    private JTree           tree;
    private DefaultTreeModel tdm;
    /**
     * The root carries only its label string, so it is skipped by the VmObject checks and left out
     * of get_All_Objects.
     */
    private DefaultMutableTreeNode root = new DefaultMutableTreeNode(VxVmCommon.resource.getText("DISK_DEVICES_ID"));
    private DefaultMutableTreeNode disk_volume_tree;
    private DefaultMutableTreeNode Disk_tree;
    private DefaultMutableTreeNode Subdisk_tree;
    private DefaultMutableTreeNode Volume_tree;
    /**
     * Last node chosen in the tree. The Add button and the double-click path read its user object.
     * It is not reset when the selection is cleared.
     */
    private DefaultMutableTreeNode AddNode;
    public Vector           DiskGroup_List;
    public Vector           allChildrenIDs;
    public Vector           Disks_List;
    public Vector           Volume_List;
    public Vector           SubDisk_List;
    public Vector	    newDgs;
    private Vector          Total_Volume_List;
    private Vector          selectedObjects;
    private Vector          selectAllObjects;
    public  Vector	    Objects_List;
    public  Vector          Values_for_TabularView;
    public  Vector          Final_Values_for_TabularView;
    public  Vector          Thread_Objects_List;    
    public  Vector          Thread_Values_for_TabularView;
    public  Vector             OldVector_toStore_PreviousValues;
    private Integer         read_time_old_value;
    private Integer         read_time_new_value;
    private Integer         write_blocks_old_value;
    private Integer         write_blocks_new_value;
    private Integer         read_blocks_old_value;
    private Integer         read_blocks_new_value;
    private Integer         read_ops_old_value;
    private Integer         read_ops_new_value;
    private Integer         write_times_old_value;
    private Integer         write_times_new_value;
    private Integer         write_ops_old_value;
    private Integer         write_ops_new_value;
    private Integer         queue_depth_org_value;
    private ButtonGroup     radiogroup;   
    VmDiskGroup		    dgObj,temp_dgObj;
    IData		    selected_obj;
    VmDisk		    vmdiskObj;
    private boolean         duplicate_found=false;
    private boolean         duplicate_volume_found=false; 
    private  int            QDepth_Avg_value = 0;
    /**
     * Click count of the last click on the tree or the selected list. getSelectedObjects queues
     * the node's own object only when this is 2, so an Add press right after a double click takes
     * that branch as well; duplicates are then dropped by name.
     */
    private  int            MouseClickCount = 0;
    /**
     * Reset at the start of each provider call and set after a successful reply. Callers skip
     * building rows while it is false.
     */
    private  boolean        providerValuesReceived = false;
    /**
     * The plural vectors take the replies of ThreadgetValuesFromProvider, except ids_value, which
     * getValuesFromProvider sets. Each is replaced by the reply vector rather than appended to.
     */
    public  Vector          read_times_value = new Vector();
    public  Vector          write_blocks_value = new Vector();
    public  Vector          read_blocks_value = new Vector();
    public  Vector          read_ops_value = new Vector();
    public  Vector          ids_value = new Vector();
    public  Vector          write_times_value = new Vector();
    public  Vector          write_ops_value = new Vector();
    public  Vector          queue_depth_value = new Vector();
    /**
     * The singular vectors take the replies of getValuesFromProvider and are read by index, so
     * entry i is expected to belong to the i-th id sent.
     */
    public  Vector          read_time_value = new Vector();
    public  Vector          write_block_value = new Vector();
    public  Vector          read_block_value = new Vector();
    public  Vector          read_op_value = new Vector();
    public  Vector          id_value = new Vector();
    public  Vector          write_time_value = new Vector();
    public  Vector          write_op_value = new Vector();
    public  Vector          queue_dep_value = new Vector();
    /**
     * Copies of the leading entries of the plural vectors, made by UpdateTabularValues. They are
     * created only in get_Final_Object_List_to_View, which must run before UpdateTabularValues
     * clears them.
     */
    public  Vector          Temp_read_times_value;
    public  Vector          Temp_write_blocks_value;
    public  Vector          Temp_read_blocks_value;
    public  Vector          Temp_read_ops_value;
    public  Vector          Temp_ids_value;
    public  Vector          Temp_write_times_value;
    public  Vector          Temp_write_ops_value;
    public  Vector          Temp_queue_depth_value;        
    public  Vector          miscObjs = new Vector();
    public  Vector	    statObjs  = new Vector();
    public  Vector          Total_Values_Vector = new Vector();
    private Vector          Old_Vector = new Vector();
    private Vector          New_Vector = new Vector();
    /**
     * Every disk, non-DCO subdisk and non-DCO volume met while building the tree, kept for the
     * Add-all buttons. clear() empties the tree but not these vectors.
     */
    public  Vector          All_Disks = new Vector();
    public  Vector          All_SubDisks = new Vector();
    public  Vector          All_Volumes = new Vector();
    /**
     * Static snapshot of the selected list. The constructor empties it, and okAction sets it to
     * the list contents or to the view's online objects.
     */
    public  static  Vector  All_selected_Obj = new Vector();
    public  JButton         Add_button;
    public  JButton         Remove_button;
    public  JButton         Remove_all_button;
    public  JButton         Add_all_disk;
    public  JButton         Add_all_subdisk;
    public  JButton         Add_all_volumes; 
    boolean                 disk_radio_button_selected = true;
    boolean                 volume_radio_button_selected = false;
    /**
     * Average queue depth from the last getValuesFromProvider reply. CheckforHotSpot derives the
     * disk queue-depth bands from it, and the thread path never updates it.
     */
    private static int 	    QDepth_AverageValue;
    public 	 static DNDList  DiskVol_list;
    /**
     * Static, so each new dialog replaces the list that other code reaches through this field.
     */
    public 	 static DNDList  Selected_list;
    private JButton         add_button;
    private JButton         cancel_button;
    private JButton         help_button;
    private VBaseFrame      lframe;



    /**
     * The working vectors are created before CreateComponents because building the tree reads
     * Disks_List and Volume_List straight away. Showing the dialog is the last step of
     * CreateComponents.
     */
    public VmEnableOnlineStatisticsDialog(VBaseFrame parent,VmObject obj,VxVmMenuCustomizer menuCus) {

	super(parent,false,"STAT_SELECT_ONLINE_MENU_ID",obj);
        this.menuCus = menuCus;	
	lframe = parent;
        objdata = obj.getIData();
        Disks_List = new Vector();
        DiskGroup_List = new Vector();
        Volume_List = new Vector();
        Total_Volume_List = new Vector();
        SubDisk_List = new Vector();
        selectedObjects = new Vector();
        selectAllObjects = new Vector();
        Objects_List = new Vector();
        Thread_Objects_List = new Vector();		
	CreateComponents(objdata);
    }

 
    /**
     * Builds the three-column centre panel: tree, button column and selected list. The tree is
     * filled by fill_DG_List before any button exists, so tree building must not touch the
     * buttons.
     */
    public  void CreateComponents(IData obj) {

	VContentPanel	    vcp;
        vcp = new  VContentPanel();
        vcp.setLayout(new BorderLayout());
        //center panel holding the tree, the buttons and the selected list
        p3  = new JPanel();
        p3.setLayout(new GridLayout(1,3,3,3));
        p3.setBorder(new EtchedBorder());
        tdm = new DefaultTreeModel(root);   
        //Tree Creation
        tree = new JTree(tdm);
        tree.setEditable(false);
        renderer = new treesRenderer();
        tree.setCellRenderer(renderer);
        tree.addTreeSelectionListener(this);    
        // Single selection keeps AddNode to one node, which the Add path relies on.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        Tree_Scroll = new JScrollPane(tree);
        Tree_Scroll.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource.getText("DISK_DEVICES_ID")));
	tree.addMouseListener(this);
        // Fills the tree from the disk groups under obj. It also fills All_Disks, All_SubDisks and
        // All_Volumes for the Add-all buttons.
        fill_DG_List(obj);

        //Adding Buttons Add,Remove,Remove All into the Panel
        Container add_rem_button = new JPanel();
        GridBagLayout        g1 = new GridBagLayout();
        GridBagConstraints   gc1 = new GridBagConstraints();
        add_rem_button.setLayout(g1);
        // One constraints object is reused for every button. GridBagLayout.setConstraints stores a
        // copy, so changing gridy afterwards does not move buttons already set. Empty grid rows
        // take no height, so the gridy values only fix the top-to-bottom order.
        gc1.fill  = GridBagConstraints.HORIZONTAL;
        gc1.weightx = 0.5;
        Add_button = new JButton(VxVmCommon.resource.getText("ADD_BUTTON"));
        Add_button.setMnemonic('A');
        Add_button.addActionListener(this);
        gc1.gridx = 0;
        gc1.gridy = 0;
        g1.setConstraints(Add_button,gc1);
        Remove_button = new JButton(VxVmCommon.resource.getText("REMOVE_BUTTON"));
        Remove_button.setMnemonic('R');
        Remove_button.addActionListener(this);
        gc1.gridx = 0;
        gc1.gridy = 2;
        g1.setConstraints(Remove_button,gc1);
        Remove_all_button = new JButton(VxVmCommon.resource.getText("REMOVE_ALL_BUTTON"));
        Remove_all_button.setMnemonic('M');
        Remove_all_button.addActionListener(this);
        gc1.gridx = 0;
        gc1.gridy = 6;
        g1.setConstraints(Remove_all_button,gc1);
	Add_all_disk = new JButton(VxVmCommon.resource.getText("ADD_ALL_DISK"));
        Add_all_disk.setMnemonic('D');
        Add_all_disk.addActionListener(this);
        gc1.gridx = 0;
        gc1.gridy = 8;
        g1.setConstraints(Add_all_disk,gc1);
    	Add_all_subdisk = new JButton(VxVmCommon.resource.getText("ADD_ALL_SUBDISK"));
        Add_all_subdisk.setMnemonic('S');
        Add_all_subdisk.addActionListener(this);
        gc1.gridx = 0;
        gc1.gridy = 12;
        g1.setConstraints(Add_all_subdisk,gc1);
	Add_all_volumes = new JButton(VxVmCommon.resource.getText("ADD_ALL_VOLUMES"));
        Add_all_volumes.setMnemonic('V');
        Add_all_volumes.addActionListener(this);
        gc1.gridx = 0;
        gc1.gridy = 14;
        g1.setConstraints(Add_all_volumes,gc1);

        add_rem_button.add(Add_button);
        add_rem_button.add(Remove_button);
        add_rem_button.add(Remove_all_button);
	add_rem_button.add(Add_all_disk);
	add_rem_button.add(Add_all_subdisk);
	add_rem_button.add(Add_all_volumes);

        //Creating the Selected Disk/Volumes List
        JPanel list_panel = new JPanel();
        list_panel.setLayout(new GridLayout(1,1));
        Selected_list   = new DNDList();
        selected_scroll = new JScrollPane(Selected_list); 
        selected_scroll.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource.getText("SELECTED_LIST")));
        Selected_list.addMouseListener(this);
	
	p3.add(Tree_Scroll);
        p3.add(add_rem_button);
        p3.add(selected_scroll);

        p3.setPreferredSize(new Dimension(500, 300));

        // Panel 4
        p4 = new JPanel();
        p4.setLayout(new FlowLayout());
        add_button = new JButton(VxVmCommon.resource.getText("ADD_TO_VIEW_BUTTON"));
        add_button.setMnemonic('A');
        add_button.addActionListener(this);
	// Add to view starts disabled. Add and double-click enable it, and the removal paths disable
	// it again.
	add_button.setEnabled(false);
        cancel_button = new JButton(VxVmCommon.resource.getText("CANCEL_BUTTON"));
        cancel_button.setMnemonic('C');
        cancel_button.addActionListener(this);
        help_button = new JButton(VxVmCommon.resource.getText("HELP_BUTTON"));
        help_button.setMnemonic('H');
        help_button.addActionListener(this);
        p4.add(add_button);
        p4.add(cancel_button); 
        p4.add(help_button); 


        // Adding the Panel to the Content Panel.
        vcp.add(p3,BorderLayout.CENTER); 

        this.setVContentPanel(vcp);
        this.setSize(530,380);
	// The static snapshot is emptied here, so each dialog opens with an empty selected list and OK
	// disabled.
	if(All_selected_Obj.size() != 0) {		
	        All_selected_Obj.clear();
	}
	int SelectedVector_Size = All_selected_Obj.size();
	if(SelectedVector_Size == 0) {
		this.okEnabled(false);				
	}else {
		for(int i = 0;i<SelectedVector_Size;i++) {
			Selected_list.addElement(All_selected_Obj.elementAt(i));			
		}
		this.okEnabled(true);		
	}
        this.setVisible(true);
    }

   

    //Performing actions on the acions
    public void actionPerformed(ActionEvent  e) {
	
	// The Add to view and Help commands reach this method but change nothing here. Every other
	// branch edits the selected list and then sets OK from the result.
	selected_obj = null;
	Object temp_obj = null;
        String ac_command = null;
	int size = 0;

        ac_command=e.getActionCommand();
        e.paramString();

        if(ac_command.equals(VxVmCommon.resource.getText("ADD_TO_VIEW_BUTTON")))
        {
	    // nothing to do here
        }
        else if(ac_command.equals(VxVmCommon.resource.getText("HELP_BUTTON")))
        {
	    // nothing to do here
        }
        else if(ac_command.equals(VxVmCommon.resource.getText("ADD_BUTTON"))) 
        {	
	    // No tree node has been selected yet, so there is nothing to add.
	    if(AddNode == null) {
		return;
	    }
            // A disk-group node queues every disk, its subdisks and its non-DCO volumes, then
            // copies them into the list. If the user object is not a VmDiskGroup, the cast failure
            // is only logged and obj stays null.
            if(level==1)
            {
		VmDiskGroup obj;
		obj = null;
		int child_count = AddNode.getChildCount();
		Object danode_obj = AddNode.getUserObject();	
		try {
			obj = (VmDiskGroup )danode_obj;
		}catch(Exception exc) {
			Bug.log("Throw Exception at Tree Level 1 :" +exc); 				
		}
		//This Code adds the Disks within a DG into the list.
		getDisksVolumes(obj);
		getSelectedObjects();
		if(!add_button.isEnabled()) {			
			add_button.setEnabled(true);
		}
		this.okEnabled(true);
		return;
            }
            else if(level==3)
            {
		Object subdiskParrent = null;
		// A subdisk node has its parent disk queued first, so the disk lands in the list before
		// the subdisk.
		DefaultMutableTreeNode parrent_node = (DefaultMutableTreeNode)AddNode.getParent();
		subdiskParrent = parrent_node.getUserObject();		
		if(subdiskParrent != null) { 
			selectedObjects.addElement(subdiskParrent);		
		}
            }
	    // For disk, volume and subdisk nodes, the node's own object is queued after any parent.
	    temp_obj = AddNode.getUserObject();		
	    if(temp_obj != null) 	selectedObjects.addElement(temp_obj);			    
	    // Enables Add to view when the queue holds at least one object.
	    for(int i = 0;i<selectedObjects.size();i++) {
		if(!add_button.isEnabled()) {			
			add_button.setEnabled(true);
		}
	    }
	    // Moves the queue into the list, dropping names already listed, and empties the queue.
	    getSelectedObjects();		
	    this.okEnabled(true);
	    return;
        }

        //Remove Button Functionality 
        else if(ac_command.equals(VxVmCommon.resource.getText("REMOVE_BUTTON")))
        {
            removeSelectedObjects();
	    // Once the list is empty, OK and Add to view are disabled. VxVmMenuCustomizer.dgconfig is
	    // reset only when Add to view was still enabled.
	    if(Selected_list.getAllObjects().size() == 0) {	    
		    this.okEnabled(false);
		    if(add_button.isEnabled()) {
			    add_button.setEnabled(false);
			    VxVmMenuCustomizer.dgconfig = null;
		    }	
	    }else {
		    this.okEnabled(true);
	    }
        }

        //Remove All Button Functionality
        else if(ac_command.equals(VxVmCommon.resource.getText("REMOVE_ALL_BUTTON")))
        {
            // Add to view keeps its state here; only OK is disabled.
            removeAllObjects();	
	    this.okEnabled(false);
        }
		
	//Add All disks functionality
	else if(ac_command.equals(VxVmCommon.resource.getText("ADD_ALL_DISK")))
        {
            // OK is enabled whenever any disk is known, even if every one was already listed.
            getAllDisks();
	    if(All_Disks.size() != 0) {
		    this.okEnabled(true);	
	    }
        }
	
	//Add All SubDisks functionality
	else if(ac_command.equals(VxVmCommon.resource.getText("ADD_ALL_SUBDISK")))
        {
            getAllSubDisks();
	    if(All_SubDisks.size() != 0) {
		    this.okEnabled(true);	
	    }
        }

	//Add All Volumes functionality
	else if(ac_command.equals(VxVmCommon.resource.getText("ADD_ALL_VOLUMES")))
        {
            getAllVolumes();	     
	    if(All_Volumes.size() != 0) {
		    this.okEnabled(true);	
	    }
        }
       
    }//END of actionPerformed

    protected void cancelAction(ActionEvent  e) { 
	int size = selectedObjects.size();
	// The test holds for every size, so each cancel empties the queue and sets the static
	// Cancel_without_anyObj flag before the dialog is disposed and hidden.
	if(size != 0 || size == 0) {
		selectedObjects.clear();
		Cancel_without_anyObj = true;
	}	
	if(!add_button.isEnabled() && (selectedObjects.size() != 0)) {  
		selectedObjects.clear();
		Cancel_without_anyObj = true;
	}
	super.dispose();
	super.setVisible(false);
    }

    protected void helpAction(ActionEvent  e) {
       this.showHelpDocument("SelectObjectsforOnlineMonitoringDialog");
    }

    //Getting some selected Objects to be added into the Tree Box
    private void getDisksVolumes(VmDiskGroup obj) {
	
	// For each disk in the group, queues the disk, then every subdisk (DCO ones included, unlike
	// the tree), then each non-DCO volume on the disk. A volume on several disks is queued once
	// per disk; getSelectedObjects drops the later copies because by then the first one is in the
	// list.
	Vector Subdisk_List;
	Vector VolumesOnDisk_List; 
	Vector  Disk_List;
	Subdisk_List = new Vector();
	VolumesOnDisk_List = new Vector();
	Disk_List = new Vector();
	Disk_List = obj.getDisks();
	int size = Disk_List.size();
	for(int i = 0;i<size;i++) {
		selectedObjects.addElement(Disk_List.elementAt(i));	
		Subdisk_List = ((VmDisk)Disk_List.elementAt(i)).getSubdisks();
		for(int j = 0;j<Subdisk_List.size();j++) {
			selectedObjects.addElement(Subdisk_List.elementAt(j));  		
		}
		VolumesOnDisk_List = ((VmDisk)Disk_List.elementAt(i)).getVolumesOnDisk();
		for(int j = 0;j<VolumesOnDisk_List.size();j++) {
			VmVolume  vol = (VmVolume)VolumesOnDisk_List.elementAt(j); 
			if(!vol.isdco()) {
				selectedObjects.addElement(VolumesOnDisk_List.elementAt(j));
			}
		}
		try {
			Subdisk_List.clear();
			VolumesOnDisk_List.clear();
		}catch (Exception ex){
			Bug.log("Exception at getDisksVolumes():"+ex);                    
		}
	}
    }		
   //code to Sort the Disks ,Subdisks and Volumes
    private void SortingObjectList()  {
		
	// Rebuilds the selected list in sorted order: it takes the list's objects, empties the list,
	// splits them by type and lets SortObjects add them back. Every element must be a VmObject or
	// the cast throws. Objects that are not disks, volumes or subdisks are not put back.
	Vector SubDiskVector 	= new Vector();
	Vector VolumeVector 	= new Vector();	
	
	Vector DiskVector 	= new Vector();
	Vector VolVector  	= new Vector();
	Vector SubVector  	= new Vector();
	Vector Tmp_obj = 	null;

	
	Object obj = null;
	Object VmObj = null;
	String type;	

	Tmp_obj  =    Selected_list.getAllObjects();
	removeAllObjects();

	//Got the List of Disks,Subdisks and Volumes separately into Vectors	
	for(int i = 0;i<Tmp_obj.size();i++)	 {
		obj 	= Tmp_obj.elementAt(i);
                VmObj   = (VmObject )Tmp_obj.elementAt(i);
		String temp_str = obj.toString();
		type =   ((VmObject)VmObj).getIData().getType();	
                if(type.equals(Codes.vrts_vxvm_disk)) {
			DiskVector.addElement(obj);
		}
		else if(type.equals(Codes.vrts_vxvm_volume)) {
			VolVector.addElement(obj);
		}
		else if(type.equals(Codes.vrts_vxvm_subdisk)) {
			SubVector.addElement(obj);
		}
	}
	// The whole snapshot is passed so that SortObjects can match each disk's subdisks against it.
	SortObjects(DiskVector,Tmp_obj,VolVector);
    }   	
    //Sorting the elements in a Vector in ascending . 
    public void SortObjects(Vector Diskvector,Vector TmpVector,Vector Volvector ) {			
	
	// Sorts the disks by name with an exchange sort: for each pair i<j, the entries swap when disk
	// i's name compares greater. For names d3, d1, d2 the passes give d1, d3, d2 and then d1, d2,
	// d3. compareTo is case-sensitive and works character by character, so disk10 sorts before
	// disk2.
	Vector Disk_SortedObj = null;
	Object obj1 = null;
	Object obj2 = null;
	Object TmpObj = null;
	String ObjStr;
	Object sdobj;
	Object sdobjToCompare;
	String SubdiskStr;
	int n = Diskvector.size();		
	for(int i = 0;i<n;i++) {
		for(int j = i+1;j<n;j++) {
			obj1   = Diskvector.elementAt(i);
			ObjStr = obj1.toString();
			obj2  = Diskvector.elementAt(j);
			if(ObjStr.compareTo(obj2.toString()) > 0)  {
				TmpObj = obj1;
				obj1   = obj2;
				obj2   = TmpObj;
			}
			Diskvector.setElementAt(obj1,i);
			Diskvector.setElementAt(obj2,j);
		}
	}
	//After sorting of all Disks in the Ascending order here we add Disks,Subdisks into the list.
	for(int i = 0;i<Diskvector.size();i++)  {			
		// Each disk is followed by the objects from TmpVector whose name equals one of that disk's
		// subdisks, in TmpVector order. A subdisk whose disk is not in Diskvector is not added
		// back.
		Selected_list.addElement(Diskvector.elementAt(i));
		Vector Subdisk_Vector = ((VmDisk)Diskvector.elementAt(i)).getSubdisks();
		for(int s = 0;s<TmpVector.size();s++) {				
			Object obj = TmpVector.elementAt(s);		
			for(int k = 0;k<Subdisk_Vector.size();k++) {
				if(!((Subdisk_Vector.elementAt(k)).toString()).equals(obj.toString()))
					continue;
				else {						
					Selected_list.addElement(obj); 	
				}
			}
		}		      
	}
	//After sorting all the Subdisks added into the list fine and added 
	//volumes that are present into the list at the last.
	for(int j = 0;j<Volvector.size();j++) {			
		// Volumes go last, in their original order, without sorting.
		Selected_list.addElement(Volvector.elementAt(j));					
	}
    }
    /**
     * Adds a node under root for each disk group whose type differs from the localized basic type,
     * then fills it. disk_volume_tree holds the current group node, and fill_disk_tree_list and
     * fill_volume_tree_list insert under it, so they must run right after it is set.
     */
    private void fill_DG_List(IData obj) {

	String obj_type = new String();

	obj_type = obj.getType();
	allChildrenIDs = new Vector();
	DiskGroup_List = VmObjectFactory.getDiskGroups(obj); 
        for(int i=0;i<DiskGroup_List.size();i++) {
 	    temp_dgObj = 	(VmDiskGroup )DiskGroup_List.elementAt(i);	
	    if((temp_dgObj.getDiskGroupType()).equals(VxVmCommon.resource.getText("DG_BASIC_ID"))) {
			Bug.test("DiskGroup is Basic.. Hence Cannot add into the Tree List");   				
	    }
	    else {
			disk_volume_tree = new DefaultMutableTreeNode(DiskGroup_List.elementAt(i));	
			tdm.insertNodeInto(disk_volume_tree,root,root.getChildCount());
		//Filling the DiskList	
		fill_disk_tree_list(obj,temp_dgObj);
	    }
	    //clearing the Volume_List 
	    try {	    		
		    	// Volume_List is emptied after every group. Volume duplicates are therefore only
		    	// caught within one group, and no group's volumes end up under the next group.
		    	Volume_List.clear();
	    }catch(Exception ex) {
                    Bug.log("Exception at Clearing the Volume List:"+ex);         
	     }	
       }//End of FOR loop
		Bug.test("Outside the fill_DG_List");
    }//END of fill_DG_List
    //Filling the disklist into the tree List
    private void fill_disk_tree_list(IData obj,VmDiskGroup TempDgobj) {
	// Fills the current group node. Disks are inserted at indexes 0..n-1, each with its non-DCO
	// subdisks appended. fill_volume_tree_list then inserts volumes at indexes 0..m-1, which
	// pushes the disks after them, so disks d1, d2 and volume v1 end up as v1, d1, d2. Any
	// exception is logged and leaves the group partly filled.
	if(!Disks_List.isEmpty()){
		Disks_List.removeAllElements();
	}
	VmDisk disk = null;
	VmSubdisk tempSubDisk;	
	
	if(TempDgobj != null) {
		if((TempDgobj.getDiskGroupType()).equals(VxVmCommon.resource.getText("DG_BASIC_ID"))) {
			Bug.test("DiskGroup is Basic.. Hence Cannot add into the Tree List");    				
		}
		else {
       		 try {
			 Disks_List = TempDgobj.getDisks();
       		         Bug.log("Disk_List Size is:"+Disks_List.size());
			 if(Disks_List.size() == 0) {
				 Disk_tree = new DefaultMutableTreeNode(null);
			 }	
			 // Every disk of each non-basic group is recorded for Add all disks.
			 for(int i = 0;i<Disks_List.size();i++) {
				All_Disks.addElement(Disks_List.elementAt(i));
         		 }	
			 for(int i = 0;i<Disks_List.size();i++) {
				Disk_tree = new DefaultMutableTreeNode(Disks_List.elementAt(i));					
				//This node is inserted as a child of DiskGroup Node
				tdm.insertNodeInto(Disk_tree,disk_volume_tree,i);
       		         	disk = (VmDisk)Disks_List.elementAt(i);
				//Adding the Sub_Disk_List into the Tree List
				SubDisk_List = ((VmDisk)Disks_List.elementAt(i)).getSubdisks();
				int sdsize = SubDisk_List.size();
				Bug.log("The Size of the SubDisks is :"+sdsize);
				//Only non-DCO subdisks are collected.
				if(sdsize != 0) {
					// The first pass records non-DCO subdisks for Add all subdisks. The second
					// pass inserts the same subdisks into the tree.
					for(int sdindx = 0;sdindx<sdsize;sdindx++) {
						VmSubdisk sd = (VmSubdisk)SubDisk_List.elementAt(sdindx);
						boolean checkForDCO  = sd.isDCO();
						if(!checkForDCO) {
							Bug.log("The Subdisk..:"+sd+"Not a DCO SubDisk");
							All_SubDisks.addElement(SubDisk_List.elementAt(sdindx));		
						}else {
							Bug.log("The Subdisk"+sd+"is a DCO SubDisk");
						}
					}
				}	
				if(sdsize != 0) {
					for(int sdindex = 0;sdindex<sdsize;sdindex++) {
						try {
							//DCO subdisks are not added to the tree.
							Bug.log("SubDisk_List size is:"+SubDisk_List.size());
							VmSubdisk sdobj = (VmSubdisk)SubDisk_List.elementAt(sdindex);
							Bug.log("INside the loop to insert SubDisk");
							Bug.log("sdindex is:"+sdindex);
							Bug.log("size is:"+sdsize);
							boolean checkDCO =  sdobj.isDCO();	
							if(!checkDCO) {					
								// Appended after the subdisks already inserted, since skipped DCO
								// subdisks leave no node.
								Subdisk_tree = new DefaultMutableTreeNode(SubDisk_List.elementAt(sdindex));
								//This Node is inserted as child of Disks
								tdm.insertNodeInto(Subdisk_tree,Disk_tree,Disk_tree.getChildCount());
							}
						}catch(Exception ex) {
							Bug.log("Exception(DCO Bug) occured here....:"+ex);
						}
					}
				}
				else { 
					Subdisk_tree = new DefaultMutableTreeNode(null);
				}
				try {
					SubDisk_List.clear();					
				}catch(Exception ex) {
                                	Bug.log("Exception Caught is:"+ex);         
				}
			}//end of for loop.		
			// Called once per group, after every disk is in the tree. It walks Disks_List to find
			// the group's volumes.
			fill_volume_tree_list(obj,disk);
			// reload makes the tree show the inserted nodes, and expandRow(0) opens the root so
			// the group nodes are visible.
			tdm.reload();
			tree.expandRow(0); 
			}catch(Exception e) {
			      	Bug.log(this,"Exception in calling VmObjectFactory getDisks:"+e);
			}     
		}
	}
    }
    /**
     * Collects the volumes on the current group's disks into Volume_List, dropping DCO volumes and
     * any volume whose name is already there. It then records them for Add all volumes and inserts
     * them at the top of the group node.
     */
    private void fill_volume_tree_list(IData obj,VmDisk disk) {
	
	Vector	     Volumes_on_Disk;
	for(int j = 0;j<Disks_List.size();j++) {
		vmdiskObj = 	(VmDisk)Disks_List.elementAt(j);
		//this will give the list of volumes on disk
		Volumes_on_Disk = 	vmdiskObj.getVolumesOnDisk();
		// The name check runs before the DCO check, and only against volumes already collected for
		// this group.
		int vo_size = Volumes_on_Disk.size();
		for(int i = 0;i<vo_size;i++){
			//In case if any duplicate vlumes come they are not being added to the list.
			if(CheckForVolumeDuplication(Volumes_on_Disk.elementAt(i))) {
				continue;
			}else {
				boolean dcoVol  = ((VmVolume)Volumes_on_Disk.elementAt(i)).isdco();
				if(!dcoVol) {
					Volume_List.addElement(Volumes_on_Disk.elementAt(i));
				}
			}
		}		
	}
	for(int i = 0;i<Volume_List.size();i++) {
		All_Volumes.addElement(Volume_List.elementAt(i));
	}
	//Inserting the Volume_List as child nodes of Volume Node 
	//adding the Volume List into the Tree List
	for(int i = 0;i<Volume_List.size();i++) {
			Volume_tree = new DefaultMutableTreeNode(Volume_List.elementAt(i));
			//This note is inserted as Volume Tree inside the Diskgroup node.
			tdm.insertNodeInto(Volume_tree,disk_volume_tree,i);
	    }	
	tdm.reload();
	tree.expandRow(0); 
    }
    /**
     * Compares obj's string form with each entry of Volume_List and returns true at the first
     * equal one. An empty Volume_List gives false. Two different volume objects with the same name
     * count as duplicates.
     */
    public boolean  CheckForVolumeDuplication(Object obj) {

	String str = null;
	VmVolume temp_vol;
	String object2str = null;	
	boolean is_duplicate = false;
	object2str = obj.toString();

	if(Volume_List.size() == 0) { 
		is_duplicate = false;
		return is_duplicate;
	}
	for(int i = 0;i<Volume_List.size();i++) {
		str = Volume_List.elementAt(i).toString();
		if(str.equals(object2str)) {
			is_duplicate = true;
			return is_duplicate;
		}else {
			is_duplicate = false;	
		}
	}		
	return is_duplicate;
    }
    //Method to perform Disks,Volume Configuration.
    protected void  okAction(ActionEvent  e) {
    
	// Publishes the selected objects through the static All_selected_Obj, then creates or
	// refreshes the shared view depending on how the dialog was launched. With an empty list the
	// base okAction runs first, and the branches below still follow.
	int atleastOneSelected;
	int SizeofSelectedListobjs = 0;
	Vector All_allObjs = Selected_list.getAllObjects();
	All_selected_Obj = All_allObjs;
	if(All_allObjs.size() == 0) {
		//This Condition Handled for empty list selection.
		// No Object is present in the list to add
		super.okAction(e);
	}
	// Launched as a configuration dialog. The first time, with objects listed, the dialog hides,
	// the view is created and filled, and a StatisticsThread starts on it with ThreadFlag set.
	// Otherwise the view's online objects replace the snapshot, its rows are cleared and refilled,
	// and a new thread is started.
	if(Config_dlg_launched) {
	 		SizeofSelectedListobjs = Selected_list.getAllObjects().size();
			if((sview ==  null) && (SizeofSelectedListobjs != 0)){
				super.setVisible(false);
				sview = new StatisticsView(lframe,objdata,menuCus);
				get_Final_Object_List_to_View();
				menuCus.ThreadFlag = true;
				sthread = new StatisticsThread(sview,this);
				sthread.StartThread(menuCus.ThreadFlag);
				sview.setVisible(true);		
				sview.close = false;
				sview.info = false;
			}
			else {
				//The size of this vector should be cleared every time new items are added into the list. 
				try { All_selected_Obj.clear(); }catch(Exception iii) {Bug.log(iii);}
				All_selected_Obj = sview.get_all_obj_from_Online_window();
				sview.DeleteAllRows();
				get_Final_Object_List_to_View();
				menuCus.ThreadFlag = true;
				sthread = new StatisticsThread(sview,this);
				sthread.StartThread(menuCus.ThreadFlag);
				sview.setVisible(true);		
				sview.close = false;
				sview.info = false;
			}
	}else if(menuCus.firstTime) {
			// First launch from the menu. The view is created and filled without a thread; if it
			// already exists, its rows are cleared and refilled and it is shown again.
			if(sview ==  null) {
				super.setVisible(false);
				sview = new StatisticsView(lframe,objdata,menuCus);
				get_Final_Object_List_to_View();
			}
			else {
				sview.DeleteAllRows();
				get_Final_Object_List_to_View();
				sview.setVisible(true);		
				sview.close = false;
				sview.info = false;
		
		}	
	}
	else {
		// Otherwise the view is refreshed only when it reports being launched from itself. This
		// branch reads sview, so a view must already exist.
		if(sview.cfg_launched_from_view){	
			//The size of this vector should be cleared every time new items are added into the list. 
			try { All_selected_Obj.clear(); }catch(Exception ii) {Bug.log(ii);}
			All_selected_Obj = sview.get_all_obj_from_Online_window();
			sview.DeleteAllRows();
			get_Final_Object_List_to_View();
			sview.setVisible(true);		
			sview.close = false;
			sview.info = false;
		}	
	}
	atleastOneSelected = NoObjects();
	// Whatever thread sthread holds, including one started just above, receives StopThread(true)
	// before the dialog is disposed.
	if(sthread != null){
		sthread.StopThread(true);
	}
	super.dispose();
	super.setVisible(false);	
    }
    //Function to get all the disks present in the List
    public  void  getAllDisks() {

	// Appends every known disk whose name is not yet listed, in tree-building order.
	Object  obj=null;
	for(int i = 0;i<All_Disks.size();i++) {
		obj = All_Disks.elementAt(i);
		if(!CheckforDuplicate(All_Disks.elementAt(i))) {
			Selected_list.addElement(All_Disks.elementAt(i));		
		}
	}
    } 
    //Function to get all the subdisks present in the List
    public  void  getAllSubDisks() {

	// For each known non-DCO subdisk, appends the subdisk and then its parent disk, each only if
	// its name is not yet listed. A disk not listed before therefore lands after its first
	// subdisk: for d1 holding sd1 and sd2 the list gets sd1, d1, sd2.
	Object  obj;
	Object sd;
	for(int i = 0;i<All_SubDisks.size();i++) {
		sd  = ((VmSubdisk)All_SubDisks.elementAt(i)).getDisk();
		obj = 	(VmSubdisk)All_SubDisks.elementAt(i);
		if(!CheckforDuplicate(All_SubDisks.elementAt(i))) {
			Selected_list.addElement(All_SubDisks.elementAt(i));		
		}	
		if(!CheckforDuplicate(sd)) {
			Selected_list.addElement(sd);	
		}	
	}
    }
    //Function to get all the volumes present in the List
    public  void  getAllVolumes() {

	// Appends every known non-DCO volume whose name is not yet listed.
	for(int i = 0;i<All_Volumes.size();i++) {
		Object ObjToAdd = All_Volumes.elementAt(i);
		Bug.test("The Selected Items are:"+All_Volumes.elementAt(i));
		if(!CheckforDuplicate(All_Volumes.elementAt(i))) { 
			Selected_list.addElement(All_Volumes.elementAt(i));
	   	}
	}	
    }
    /**
     * Removes every group node from the tree and reloads the model. The All_ vectors are kept, so
     * the Add-all buttons still add the old objects. Exceptions are logged with their stack trace.
     */
    public void clear() {

        try {
            if (root != null) {
                root.removeAllChildren();
                tdm.reload();
            }
        } catch(Exception e) {
            Bug.stackTrace(e);
            Bug.log(this, e);
        }
    }

    /**
     * Records the newly selected node and its depth for the Add button. A null lead path, as when
     * the selection is cleared, returns before AddNode and level change, so they keep the last
     * node. The root disables Add, and any deeper node enables it.
     */
    public void valueChanged(TreeSelectionEvent   e) {
	Object obj = null;
	Bug.test("Fix to Alder's Bug");			
	TreePath tp=e.getNewLeadSelectionPath();
	if(tp == null) {
	    return;
	}
	AddNode = (DefaultMutableTreeNode)tp.getLastPathComponent();
	level = AddNode.getLevel();	
	if(level == 0) {
		Add_button.setEnabled(false);	
	}else {
		Add_button.setEnabled(true);	
	}
	if(level==1)
	{
	   return;
	}
	if(AddNode.isRoot())return;
        if(AddNode == null) {
            return;
        }
	obj = AddNode.getUserObject();
	Bug.test("The Selected Object is:"+obj);
    }


    //removing the Selected obj from the Selected list
    private void removeSelectedObjects() {
	
	// Only the first selected entry decides the type. When it is a disk, all of that disk's
	// subdisks are removed too, and then every selected entry is removed. Selected entries must be
	// VmObjects.
	Object obj;
	Object VmObj = null;
	String Type;
	Object temp_obj = null;
	Vector SubDiskList = null; 
	Vector tempSubDiskvector = new Vector();
	if(!Selected_list.isSelectionEmpty())  {	
		temp_obj = (VmObject)(Selected_list.getSelectedObjects()).elementAt(0);				
		Type = ((VmObject)temp_obj).getIData().getType();
		if(Type.equals(Codes.vrts_vxvm_disk)) {	
			//Removing the Subdisks on the Selected Disks
			SubDiskList = ((VmDisk)temp_obj).getSubdisks();
			int size = SubDiskList.size();
			for(int i = 0;i<size;i++) {
				obj = SubDiskList.elementAt(i);
				tempSubDiskvector.addElement(obj);
			}
			try {
				Selected_list.removeObjects(tempSubDiskvector);    				
			}catch (Exception ex) {   
				Bug.log("The Exception occured in removing the subdisk"+ex);         
			}
		}
		//Remove selected object from the list
		Selected_list.removeObjects(Selected_list.getSelectedObjects());    
	}
    }


    /**
     * Moves queued objects into the selected list. On a double click the node's own object is
     * queued first: a disk group queues its disks, subdisks and volumes; a subdisk queues its
     * parent disk (unless already listed) before itself; anything else queues itself. The root's
     * label is not a VmObject and adds nothing, yet OK is still enabled. Listed names are skipped
     * and the queue is emptied.
     */
    private void getSelectedObjects() {
	int atleastOneSelected = 0;
	Object obj;	
	if(MouseClickCount == 2) {
		obj = AddNode.getUserObject();	
		if(obj instanceof VmObject) { 
			VmObject vobj = (VmObject )obj;
			String type = vobj.getIData().getType();
			String diskType = null;			
			Object temp_obj = null;    	    	
			VmDiskGroup diskGroup;
			diskGroup = null;
			temp_obj = AddNode.getUserObject();
			if(type.equals(Codes.vrts_vxvm_diskgroup)) {
				try {
					diskGroup = (VmDiskGroup )temp_obj;
				 }catch(Exception exc) {
                              		Bug.log("Throw Exception at Tree Level 1 :"+exc);         
				}
				//This Code adds the Disks within a DG into the list.
				getDisksVolumes(diskGroup);
			}
			else if(type.equals(Codes.vrts_vxvm_subdisk)) {
				VmDisk tempDisk;
			    	tempDisk = ((VmSubdisk )obj).getDisk();
				if(!CheckforDuplicate(tempDisk)) {
					selectedObjects.addElement(tempDisk);
				}
				selectedObjects.addElement(obj);	
			 }		
			 else{
				selectedObjects.addElement(obj);
			}
		}
		this.okEnabled(true);
	}
	for(int i = 0;i<selectedObjects.size();i++) {
		Bug.test("The Selected Items are:"+selectedObjects.elementAt(i));
		if(!CheckforDuplicate(selectedObjects.elementAt(i))) {	
			Selected_list.addElement(selectedObjects.elementAt(i));
		}
	}
	selectedObjects.clear();
    }
    /**
     * Adds every object in the tree, disk groups included, whose name is not yet listed.
     */
    private void getAllObjects() {
	selectAllObjects.clear();
	Object obj;
	selectAllObjects = get_All_Objects();
	//Get All the Objects from the tree and add to the list 	
	for(int i = 0;i<selectAllObjects.size();i++) {
		if(CheckforDuplicate(selectAllObjects.elementAt(i))) {
			continue;
		}else {	
			Selected_list.addElement(selectAllObjects.elementAt(i));
		}
	}
	selectAllObjects.clear();
    }
    /**
     * Returns the user objects of all nodes below the root, depth first with each parent before
     * its children. For a group g holding volume v and disk d with subdisk s, the result is g, v,
     * d, s.
     */
    public Vector get_All_Objects() {
	Vector temp1;
	temp1 = null;
	DefaultMutableTreeNode from;
	            from = (DefaultMutableTreeNode)((DefaultTreeModel)tree.getModel()).getRoot();
	            return getAllObjects(new Vector(),from);
    }
	    //get all objects from the tree model and keep into a vector
    private Vector getAllObjects(Vector temp,DefaultMutableTreeNode parent_node) {
	// Recursive helper that appends to the same vector and returns it. A node with a null user
	// object is skipped, but its children are still visited.
	int i;
        DefaultMutableTreeNode current;
        DefaultTreeModel tm=(DefaultTreeModel)tree.getModel();
        for (i=0;i<tm.getChildCount(parent_node);i++) {
        	current=(DefaultMutableTreeNode)tm.getChild(parent_node,i);
                Object obj=current.getUserObject();
		if(obj != null) 
			temp.addElement(obj);
		getAllObjects(temp,current);
	}
	return temp;	
     }
    //This Removes all Objects from The list
    public void removeAllObjects() {
	Selected_list.removeObjects(Selected_list.getAllObjects());    
    }
    //getNO Objects
    public int NoObjects() {
	int i = 0;
	i = Selected_list.getAllObjects().size();
	return i;
    }
    //Checking for duplication
    private boolean CheckforDuplicate(Object obj) {

	// Returns true when some listed object has the same string form as obj, and also leaves the
	// answer in duplicate_found. The loop bound comes from the list model while the entries come
	// from getAllObjects, so both must report the same count. An empty list gives false.
	String temp_obj_str=null;
	String obj_str = null;
	Vector temp_duplicate_vector = null;	
	temp_duplicate_vector = new Vector();	
	Object temp_obj =  null;
	Bug.test("Inside the CheckforDuplicate()");	
	Bug.test("The total no of elements in the selected list are:" +Selected_list.getModel().getSize());
	Bug.test("The Object check for duplicate is :"+obj);
	temp_duplicate_vector = Selected_list.getAllObjects();
	int all_size = Selected_list.getModel().getSize();
	Bug.test("The Size of the Selected_list is:"+all_size);
	if(all_size == 0) {
		duplicate_found = false;	
		return duplicate_found;
	}
	for(int i = 0;i<all_size;i++) {
		//This will apply inside the loop for each object 	
		temp_obj     =    temp_duplicate_vector.elementAt(i);		
		temp_obj_str =    temp_obj.toString();
		obj_str      =    obj.toString();
		Bug.test("The temp_obj in String type :"+temp_obj_str);
		Bug.test("The obj is in String type:"+obj_str);
		if(temp_obj_str.equals(obj_str)) {
			Bug.test("The Object"+Selected_list.getModel().getElementAt(i)+"is already added in the list");		
			duplicate_found = true;
			break;
		}else {			
			Bug.test("Duplicate is not found , adding to the list");		
			duplicate_found = false;	
		}
	}
	return duplicate_found;
     }
	/**
	 * Builds the first set of rows for the view. For each selected object it finds the statistics
	 * objects in the object's parent container, takes the first one, records the object's id and
	 * looks for a fixed interface on it. If any container lookup throws, the method returns at
	 * once and no rows are made.
	 */
	public void get_Final_Object_List_to_View() {
		
		VmObject obj;	
		VmObject final_object;
		IData    data = null;
        	Vector tempVector = new Vector();
		Vector interfaceVector= new Vector();
		// The Temp_ vectors are recreated here. UpdateTabularValues clears and refills them, so it
		// needs this method to have run first.
		Temp_read_times_value = new Vector();
		Temp_write_blocks_value = new Vector();
		Temp_read_blocks_value = new Vector();
		Temp_read_ops_value = new Vector();
		Temp_ids_value = new Vector();
		Temp_write_times_value = new Vector();
		Temp_write_ops_value = new Vector();
		Temp_queue_depth_value = new Vector();
		final_object  = null;
		obj = null; 
		GUID interfaceGUID = null; 	
        	// Pass_Values_to_TabularView pairs entry i of each reply vector with object i of this
        	// snapshot, which is also the order of the ids in the request.
        	Objects_List = Selected_list.getAllObjects();
		PropertySet PS = new PropertySet();
	
		for(int v = 0;v<Objects_List.size();v++){
			
			obj = (VmObject )Objects_List.elementAt(v);	
			IData ids_data = null;	
			IData stats_data = null;
			IData ObjStatData = obj.getIData();
			IContainer ctn = null;
			IData[]   children = null;
			String temp_stat_str = new String();	
			
			IContainer seperate_ctn = obj.getIData().getParentContainer();
			try
			{
				miscObjs = seperate_ctn.getObjects("vrts_vxvm_statistics");
				
			}
			catch(Exception e)
			{
				Bug.test("The Exception is"+e);
				return;
			}	

			 // Only the first statistics object in the container is used.
			 ids_data = (IData)miscObjs.elementAt(0);
			 tempVector.addElement(obj.getIData().getId());
			 data  = ids_data;
			 int i;  
			 // interfaceGUID keeps the last interface scanned even when none matches. In that case
			 // final_object keeps its value from an earlier object, or stays null.
			 interfaceVector = ids_data.queryInterfaces();
			 for(i=0;i<interfaceVector.size();i++) {
				interfaceGUID = (GUID)interfaceVector.elementAt(i);
				temp_stat_str = interfaceGUID.toString();
			 	Bug.test("interfaceGUID "+i+" "+temp_stat_str);
			 	// The match is case-insensitive on the GUID's string form.
			 	if(temp_stat_str.equalsIgnoreCase("{6b14f543-38e3-461a-aa93-723fc03652a4}")) {
			        	final_object = new VmObject(data);	
			        	break;
				 }
				 else {
					continue;
				 }		
			 }
	 	}
	 	 for(int i = 0;i<tempVector.size();i++) {
		 	Bug.test("The IDs are :"+tempVector.elementAt(i));
	 	 }
		 // One request covers every id; data and obj are those of the last selected object. With
		 // no objects, data is null, the call fails inside getValuesFromProvider's try, and no
		 // rows are made.
		 getValuesFromProvider(data,tempVector,final_object,interfaceGUID,PS,obj);
		int size = tempVector.size();
		if(providerValuesReceived) {
			Pass_Values_to_TabularView();
		}
		// The singular reply vectors are emptied after the rows are built.
		try {	
			if(read_time_value.size() != 0) {    
				read_time_value.clear();
			}	
			if(write_block_value.size() != 0) {    
				write_block_value.clear();
			}	
			if(read_block_value.size() != 0) {    
				read_block_value.clear();
			}	
			if(read_op_value.size() != 0) {    
				read_op_value.clear();
			}	
			if(write_time_value.size() != 0) {    
				write_time_value.clear();
			}	
			if(write_op_value.size() != 0) {    
				write_op_value.clear();
			}	
			if(queue_dep_value.size() != 0) {    
				queue_dep_value.clear();
			}	
		}catch(Exception e1) {
			Bug.log("Exception Occured here.."+e1);        
		}
	}
	
	/**
	 * Sends operation 10013 to the statistics object. The "ids" property, of type 11, holds the
	 * object ids. Only a result of 0 changes anything. Each property present in the reply replaces
	 * its singular vector, and an absent one leaves the old vector. Exceptions are logged,
	 * rethrown and then caught by the outer catch, and the caller then skips the table fill.
	 */
	public void getValuesFromProvider(IData data ,Vector tempVectorIds,VmObject ob_data,GUID interfaceGUID,PropertySet pset,VmObject monitoredObject) {
		// Cleared first so that any failure below leaves it false for the caller.
		providerValuesReceived = false;
		
		try {		
			ISISOperation IName = new ISISOperation(0,10013);
			String temp_str = new String();
			PropertySet pset1 = new PropertySet();
			// The request targets the statistics object. Its input set carries the ids vector
			// under the key ids.
			IName.setOperationValue("ObjectId",data.getId());
			IName.setOperationValue("InterfaceId",interfaceGUID);
			IName.setOperationValue("InputPropertySet",pset1);
			Property p1 = new Property();
            		p1.setKey("ids");
            		p1.setPropertyType(11);
            		p1.setValue(tempVectorIds);
			pset1.insert(p1);
			
			OperationResponse or;
			try {		
					 or = new OperationResponse();
					 or = data.callDispatch(IName);
					 if(or.getResult() == 0) {
                       			 	 Bug.log(this,"Operation is Success");
						 // The type branches below are empty, so the reply is handled the same way
						 // for every type.
						 String getObjectType = monitoredObject.getIData().getType();
                       			 	 if(getObjectType.equals(Codes.vrts_vxvm_disk)){
							//The object is Disk
						 }	
				        	 else if(getObjectType.equals(Codes.vrts_vxvm_volume)) {
								//add volume
					 	 }
                       			 	 else if(getObjectType.equals(Codes.vrts_vxvm_subdisk)) {
							//add subdisk
						 }
					 	String provider= or.getProvider();	
                               		 	PropertySet ps = or.getPropertySet();    
                               		 	Vector  v = ps.getPropertyNames();
                               		 	Property p;
                               		 	String s = new String();
						for(int i = 0;i<read_time_value.size();i++) {
	     						Bug.test("The Value before reading from the provider is:"+read_times_value.elementAt(i));
						}
                               		 	if((p=ps.getProperty("read_times")) != null) {
                               		         	s = null;
                               		         	read_time_value = (Vector )p.getValue();
							for(int i = 0;i<read_time_value.size();i++) {
	     							Bug.test("The Read_Time Value are:"+read_time_value.elementAt(i));
							}
                               		 	}
                               		 	if((p=ps.getProperty("write_blocks")) != null) {
                               		         	s = null;
                               		   	   	write_block_value = (Vector )p.getValue();
							for(int i = 0;i<write_block_value.size();i++) {
	     							Bug.test("The Write_Block Values are:"+write_block_value.elementAt(i));
							}
                               		 	}
                               		 	if((p=ps.getProperty("read_blocks")) != null) {
                               		         	s = null;
                               		         	read_block_value = (Vector )p.getValue();
							for(int i = 0;i<read_block_value.size();i++) {
	     							Bug.test("The Read Block Values are:"+read_block_value.elementAt(i));
							}
                               		 	}
                               		 	if((p=ps.getProperty("read_ops")) != null) {
                               		         	s = null;
                               		         	read_op_value = (Vector )p.getValue();
							for(int i = 0;i<read_op_value.size();i++) {
	     							Bug.test("The Read Ops Values are:"+read_op_value.elementAt(i));
							}
                               		 	}
					 	if((p=ps.getProperty("ids")) != null) {
                               		         	s = null;
                               		         	ids_value = (Vector )p.getValue();
							for(int i = 0;i<ids_value.size();i++) {
	     							Bug.test("The Ids Values are:"+ids_value.elementAt(i));
							}
                               		 	}
					 	if((p=ps.getProperty("write_times")) != null) {
                               		         	s = null;
                               		         	write_time_value = (Vector )p.getValue();
							for(int i = 0;i<write_time_value.size();i++){
	     							Bug.test("The write times Values are:"+write_time_value.elementAt(i));
						 	}
                               		 	}
					 	if((p=ps.getProperty("write_ops")) != null) {
                               		         	s = null;
                               		         	write_op_value = (Vector )p.getValue();
							for(int i = 0;i<write_op_value.size();i++) { 
	     							Bug.test("The Write Ops Values are:"+write_op_value.elementAt(i));
							}
                               		 	}
						 if((p=ps.getProperty("queue_depth")) != null){
                               		         	s = null;
                               		         	queue_dep_value = (Vector )p.getValue();
                               		 	}
						// The flag is set once the seven counter properties are handled, before
						// the average is parsed. A non-numeric system_avg_qdepth then throws while
						// the flag is already true.
						providerValuesReceived = true;
							if((p=ps.getProperty("system_avg_qdepth")) != null) {
                               		         	s = null;
                               		         	s = p.getValue().toString();
                               		         	// Sets both the instance copy and the static average
                               		         	// that CheckforHotSpot reads.
                               		         	QDepth_AverageValue = QDepth_Avg_value = new Integer(s);
							 }
						         
					 }
					 else  Bug.log(this,"Operation is Failed");
				    }catch(Exception jtn) {
				 		Bug.log("Exception Caught at CallDispatch "+jtn); 
				 		throw jtn;
 				    }
                    }
        catch(Exception e) {
      		Bug.log("Exception is"+e);
   	}		
	}
	/**
	 * Builds one table row per selected object, from the last object to the first. A row is
	 * [object, type icon, read ops, write ops, read blocks, write blocks, read times, write times,
	 * queue depth], with entry i of each singular vector feeding row i. Every reply vector must
	 * therefore hold at least Objects_List.size() entries.
	 */
	public void Pass_Values_to_TabularView() {
		
		String temp_str;
		Object disk_obj;
		ImageIcon icon; 
		Object ObjectID;
		Object Obj_to_Add = null;
		int total_objects = Objects_List.size();
		total_objects--;
		for(int i = total_objects;i>=0;i--) {
			Values_for_TabularView = new Vector();
			Old_Vector = new Vector();	
			icon = null;
			temp_str = null;
			String type = null; 
			VmObject user_obj = (VmObject )Objects_List.elementAt(i);
			type =   user_obj.getIData().getType();
			if(type.equals(Codes.vrts_vxvm_disk)) {
				icon = VxVmImages.DISK;
			}
			else if(type.equals(Codes.vrts_vxvm_volume)) {
				icon = VxVmImages.VOLUME;
			}
			else if(type.equals(Codes.vrts_vxvm_subdisk)) {
				icon = VxVmImages.SUBDISK;
			}
			Values_for_TabularView.addElement(user_obj);
			Values_for_TabularView.addElement(icon);	
			Values_for_TabularView.addElement(read_op_value.elementAt(i));
			Values_for_TabularView.addElement(write_op_value.elementAt(i));
			Values_for_TabularView.addElement(read_block_value.elementAt(i));
			Values_for_TabularView.addElement(write_block_value.elementAt(i));
			Values_for_TabularView.addElement(read_time_value.elementAt(i));
			Values_for_TabularView.addElement(write_time_value.elementAt(i));
			Values_for_TabularView.addElement(queue_dep_value.elementAt(i));	
			// The row is copied into the view's scratch list because CheckforHotSpot reads it from
			// there. The list must be empty first so that this row sits at index 0.
			for(int j = 0;j<Values_for_TabularView.size();j++) {
				sview.Thread_Total_Object_List.addElement(Values_for_TabularView.elementAt(j));
			}
			ImageIcon hotSpotImage = null;
			hotSpotImage = CheckforHotSpot(VmSetOnlineStatParamDialog.TabColumnCount+2);
			// The activity image replaces the type icon only in the row sent to the table; the
			// scratch copy keeps the type icon.
			Values_for_TabularView.setElementAt(hotSpotImage,1);	
			set_allValues_for_tabularView();
			try {
				// Emptying the scratch list keeps the next row at index 0 for CheckforHotSpot.
				if(sview.Thread_Total_Object_List.size() != 0 ) {
					sview.Thread_Total_Object_List.clear();
				}
			}catch(Exception exc) {
				Bug.log("Exception Caught in sview.Thread_Total_Object_List is"+exc);
			}
		}
	}
	
	/**
	 * Picks the activity image for the single row held in sview.Thread_Total_Object_List, so that
	 * list must hold exactly one row in table layout before the call. Element 0 decides the branch
	 * by object type. The indicator column is read from the row slot that its header names.
	 * TableColumnCount is the number of leading columns to scan. Callers pass TabColumnCount+2 to
	 * cover the object and icon entries in front of the statistic columns. When a value lies
	 * exactly on a band edge, or is non-zero but at or below the lower edge, no branch matches and
	 * null is returned.
	 */
	public ImageIcon CheckforHotSpot(int TableColumnCount) {
		
		IData HotObj;
		ImageIcon HotImage = null;
		Object disk_Name;
		int add_total_average = 0;
		int calculate_limit;
		int  max_limit=0;
		int out_of_limit_columns = 0;
		int ColumntoCheck;
		int size = 0;
		int RowToMatch = 0; 
		double Current_Average;
		
		Current_Average = 0;
		HotObj = null;
		VmDisk parrent_sub_disk;
		calculate_limit = 0;
		disk_Name = null;
		String Statistic_Indicator = VmSetOnlineStatParamDialog.indicator;
		Object sub_object = sview.Thread_Total_Object_List.elementAt(0);
		String type = ((VmObject)sub_object).getIData().getType();
		// The table's row and column counts feed StatisticsThread.CalculateAverage, whose result
		// sets the bands for every branch except disk queue depth.
		int RowCount = sview.getAllRows();
		int ColumnCount = sview.getAllColumns();
		if(sview != null) {
			Current_Average = StatisticsThread.CalculateAverage(sview,RowCount,ColumnCount);
		}
               // Calculating the Limit for the Operations  * Block * Time
		double op_limit = (VmSetOnlineStatParamDialog.ThresholdValue) * (80/100.0);
		double op_limit_max = (VmSetOnlineStatParamDialog.ThresholdValue) * (90/100.0);	
		// Queue-depth bands are 30% and 50% of the provider's average. For an average of 20,
		// QDepth_Warning is 6 and QDepth_Limit_Max is 10, giving band edges of 14, 26 and 30.
		double q_depth = (QDepth_AverageValue) * (30/100.0);	
		double q_depth_max = (QDepth_AverageValue) * (50/100.0);	
		// Value bands are 30% and 50% of the table average. For an average of 100 the edges are
		// 70, 130 and 150.
		double new_limit = (Current_Average) * (30/100.0);
		double new_limit_max = (Current_Average) * (50/100.0);	
		int tempWarning = (int)op_limit;
		int tempMax = (int)op_limit_max;
		int QDepth_Warning = (int)q_depth;
		int QDepth_Limit_Max = (int)q_depth_max;	
		int Queue_Depth_From_Provider = 0;
		int Average_Queue_Depth_Warning = QDepth_AverageValue-QDepth_Warning;
		
		int Average_Queue_Depth_Max = QDepth_AverageValue+QDepth_Warning;
		int Average_Queue_Depth_To_Indicate_Max = QDepth_AverageValue + QDepth_Limit_Max;	
		int Current_Average_Warning = (int)(Current_Average - new_limit);
		int Current_Average_Max = (int)(Current_Average + new_limit);
		int Current_Average_To_Indicate_Max = (int)(Current_Average + new_limit_max);

		if(type.equals(Codes.vrts_vxvm_disk)) {	
			// For a disk with queue-depth indication, row slot 8 (the queue depth) is compared.
			// With edges 14, 26 and 30: 0 gives low, 15 to 25 normal, 27 to 29 above normal, and
			// 31 or more critical.
			if(VmSetOnlineStatParamDialog.Queue_DepthforDisks_Selected) {  
				String q_depth_str = (sview.Thread_Total_Object_List.elementAt(8)).toString();
				Integer Queue_Depth_Provider_Int = new Integer(q_depth_str);
				Queue_Depth_From_Provider = Queue_Depth_Provider_Int.intValue();	
				if((Queue_Depth_From_Provider == 0)) {
					//Showing HotSpot Image with Low_IO 
					HotImage = VxVmImages.LOW_IO;			
					return HotImage;
				}else if((Queue_Depth_From_Provider > Average_Queue_Depth_Warning) && (Queue_Depth_From_Provider < Average_Queue_Depth_Max)) {
					HotImage = VxVmImages.NORMAL_IO;			
					return HotImage;
				} else if((Queue_Depth_From_Provider > Average_Queue_Depth_Max) && (Queue_Depth_From_Provider < Average_Queue_Depth_To_Indicate_Max)){
					HotImage = VxVmImages.ABOVE_NORMAL_IO;			
					return HotImage;
				} else if((Queue_Depth_From_Provider > Average_Queue_Depth_To_Indicate_Max)) {
					HotImage = VxVmImages.CRITICAL_IO;			
					return HotImage;
				}
			}else {
				// Otherwise the slot named by the chosen indicator is compared with the
				// average-based edges. For an average of 100: 0 gives low, 71 to 129 normal, 131
				// to 149 above normal, and 151 or more critical.
				for(int m = 0;m<TableColumnCount;m++) {
					String temp_indicator = StatisticsView.stattable.getColumnName(m);
					if(Statistic_Indicator.equals(temp_indicator)) {
						Bug.test("Matched with Indicator..:"+Statistic_Indicator);
						Object HotSpotObj;
						HotSpotObj = (sview.Thread_Total_Object_List).elementAt(sview.statIndexOfColumn(temp_indicator));
						HotSpotObj = HotSpotObj.toString();
						Integer obj_int = new Integer((String )HotSpotObj);
						int obj_int_value = obj_int.intValue();
						if(obj_int_value == 0) {
							HotImage = VxVmImages.LOW_IO;			
							return HotImage;
						}
						else if((obj_int_value > Current_Average_Warning) && (obj_int_value < Current_Average_Max)){ 
							HotImage = VxVmImages.NORMAL_IO;			
							return HotImage;
						}else if((obj_int_value > Current_Average_Max) && (obj_int_value < Current_Average_To_Indicate_Max)) {	
							HotImage = VxVmImages.ABOVE_NORMAL_IO;			
							return HotImage;
						} else if((obj_int_value > Current_Average_To_Indicate_Max)) {
							HotImage = VxVmImages.CRITICAL_IO;			
							return HotImage;
						}
					}
				}
			}
		}	
	     	else if(type.equals(Codes.vrts_vxvm_subdisk)) {
			// For a subdisk, finds the parent disk's table row by name. The last matching row
			// wins, and row 0 is used when none matches.
			parrent_sub_disk = ((VmSubdisk)sub_object).getDisk();
			size = sview.getAllRows();
			for(int ij = 0;ij<size;ij++) {
				Object obj = sview.getTableValue(ij,0);
				String obj_str="";	
				if(obj != null) obj_str = obj.toString();
				if(parrent_sub_disk != null) {
					if(obj_str.equals(parrent_sub_disk.toString())) {
						RowToMatch = ij;
					}
				}
			}
			for(int k = 0;k<TableColumnCount;k++) {
				String col_name = null;
				String temp_indicator = StatisticsView.stattable.getColumnName(k);
				if(Statistic_Indicator.equals(temp_indicator)) {
					Object HotSpotObj;
					HotSpotObj = (sview.Thread_Total_Object_List).elementAt(sview.statIndexOfColumn(temp_indicator));
					// The parent disk's value is read from table column k, the header position,
					// while the subdisk's value comes from the row slot that statIndexOfColumn
					// gives.
					col_name = sview.getTableValue(RowToMatch,k).toString();
					//RowToMatch Gives the changing Row Here..	
					Integer obj_int = new Integer(col_name);
					int obj_int_value = obj_int.intValue();
					double new_op_limit = obj_int_value * (80/100.0);	
					double new_op_limit_max = (double)obj_int_value * (90/100.0);	
					double normal_img_limit = new_op_limit;
					double import_img_limit = new_op_limit_max;

					String obj_store = (HotSpotObj).toString();
					Integer  op_obj_int = new Integer(obj_store);
					int op_obj = op_obj_int.intValue();  
		
					// A parent value below ThresholdValue gives normal. Otherwise the subdisk is
					// compared with 80% and 90% of the parent: a parent of 1000 gives 800 and 900,
					// so 850 is above normal, 950 critical and exactly 900 matches nothing. This
					// branch has no low-activity case for zero.
					if(obj_int_value < VmSetOnlineStatParamDialog.ThresholdValue) {
						HotImage = VxVmImages.NORMAL_IO;			
						return HotImage;
					}else if(op_obj <= normal_img_limit) { 
						HotImage = VxVmImages.NORMAL_IO;			
						return HotImage;
					} else if((op_obj > normal_img_limit) && (op_obj < import_img_limit)) { 
						HotImage = VxVmImages.ABOVE_NORMAL_IO;			
						return HotImage;
					} else if((op_obj > import_img_limit)) {
						HotImage = VxVmImages.CRITICAL_IO;			
						return HotImage;
					}
				}
			}
		}
		else{
			//calculating the average for other Volumes or other Objects
			for(int k = 0;k<TableColumnCount;k++) {
				// Volumes and any other type use the same average-based bands as disks without
				// queue-depth indication.
				String temp_indicator = StatisticsView.stattable.getColumnName(k);
					if(Statistic_Indicator.equals(temp_indicator)) {
						Bug.test("Matched with Indicator..:"+Statistic_Indicator);
						Object HotSpotObj;
						HotSpotObj = (sview.Thread_Total_Object_List).elementAt(sview.statIndexOfColumn(temp_indicator));
						HotSpotObj = HotSpotObj.toString();
						Integer obj_int = new Integer((String )HotSpotObj);
						int obj_int_value = obj_int.intValue();
						if(obj_int_value == 0) {
							HotImage = VxVmImages.LOW_IO;			
							return HotImage;
						}
						else if((obj_int_value > Current_Average_Warning) && (obj_int_value < Current_Average_Max)) { 
							HotImage = VxVmImages.NORMAL_IO;			
							return HotImage;
						} else if((obj_int_value > Current_Average_Max) && (obj_int_value < Current_Average_To_Indicate_Max)){
							HotImage = VxVmImages.ABOVE_NORMAL_IO;			
							return HotImage;
						} else if((obj_int_value > Current_Average_To_Indicate_Max)) {
							HotImage = VxVmImages.CRITICAL_IO;			
							return HotImage;
						}
					}
			}
		}
			// Reached only when no band matched or no header equals the indicator.
			return HotImage;
	}    
	/**
	 * Turns two rows in table layout into a rate row in Final_Values_for_TabularView. Entries 0
	 * and 1 and the last entry are copied from NewVector. Each entry in between is new minus old,
	 * divided by IORate when that is not zero, then made absolute: old 100, new 160, IORate 5
	 * gives 12. A drop counts as new minus old minus one: old 100, new 40 gives -61, then -12
	 * after integer division, stored as 12.
	 */
	public void CalculateDiff(Vector OldVector,Vector NewVector) {
		
		Final_Values_for_TabularView  = new Vector();
		Integer temp_insert = null;
		int cap_size = NewVector.size();
		int Time_Interval_In_SEC = VmSetOnlineStatParamDialog.IORate;
		int start_value = 0;
		int old_size = OldVector.size();
		Integer temp_value = null;
		Integer temp_value_old = null;
		int equate_value;
		String Old_String = null;
		String New_String = null;
		int difference;
		String old_value_str;
		String new_value_str;
		int fix ;
		difference = 0;
		for(int h = 0;h<NewVector.size();h++) {
			Bug.test("The New Values are :"+NewVector.elementAt(h));
		}
		//the first two entries are copied unchanged
		Final_Values_for_TabularView.addElement(NewVector.get(0));
		Final_Values_for_TabularView.addElement(NewVector.get(1));
		// For a nine-entry row the differenced slots are 2 to 7, and the queue depth in slot 8 is
		// copied unchanged. OldVector must be at least as long, and both vectors must hold integer
		// text in these slots.
		for(int j = 2;j<cap_size-1;j++) {
			old_value_str = (OldVector.elementAt(j)).toString();
			new_value_str = (NewVector.elementAt(j)).toString();
			Integer old_obj = new Integer(old_value_str);		
			Integer new_obj = new Integer(new_value_str);		
			int old_value = old_obj.intValue();
			int new_value = new_obj.intValue();
			if(new_value - old_value < 0) {
				difference =  -1-(old_value)+new_value;
			}
			else difference = new_value - old_value; 	
			if(Time_Interval_In_SEC != 0 ) {
				fix = difference/Time_Interval_In_SEC;
			}	
			else {
				fix = difference;
			}
			int convertToAbsolute = Math.abs(fix);
			Integer temp_obj = new Integer(convertToAbsolute);
			Final_Values_for_TabularView.addElement(temp_obj);
		}
		Final_Values_for_TabularView.addElement(NewVector.elementAt(cap_size-1));
	}    
	/**
	 * Returns the snapshot taken by the last get_Final_Object_List_to_View, not the live list.
	 */
	public Vector getObjectsforStats() {
		return Objects_List;					
	}
	/**
	 * Pushes the current Thread_Values_for_TabularView row to the view, but only while
	 * menuCus.ThreadFlag is set. The row passes through Final_Values_for_TabularView into
	 * sview.Thread_Total_Object_List, which must be empty beforehand so CheckforHotSpot finds it
	 * at index 0. Slot 1 is then overwritten with the activity image, the view is updated, and the
	 * list is emptied for the next row.
	 */
	public void  Thread_set_allValues_for_tabularView(int count,Vector NotAlreadyExistingIds) {
		
		Final_Values_for_TabularView  = new Vector();
		Integer clocks_until_val = null;
		Vector StatsVector = new Vector();
	
		if(menuCus.ThreadFlag ) {
			Bug.test("The menuCus.ThreadFlag is TRUE");
			Bug.test("The Size of the Thread_Values_for_TabularView is:"+Thread_Values_for_TabularView.size());
			for(int h = 0;h<Thread_Values_for_TabularView.size();h++) {
				Final_Values_for_TabularView.addElement(Thread_Values_for_TabularView.elementAt(h));
			}
			for(int v = 0;v<Final_Values_for_TabularView.size();v++) {
				sview.Thread_Total_Object_List.addElement(Final_Values_for_TabularView.elementAt(v));
			}
			for(int jk = 0;jk<sview.Thread_Total_Object_List.size();jk++) {
				Bug.test("sview.Thread_Total_Object_List is:"+sview.Thread_Total_Object_List.elementAt(jk)); 
			}	
			int column = sview.Thread_Total_Object_List.size();
			ImageIcon HotImageIcon = null;
			HotImageIcon = CheckforHotSpot(VmSetOnlineStatParamDialog.TabColumnCount+2);
			sview.Thread_Total_Object_List.setElementAt(HotImageIcon,1);
			sview.UpdateTabularView(sview.Thread_Total_Object_List);
			for(int klm = 0;klm<sview.Thread_Total_Object_List.size();klm++) {
				Bug.test("Value "+klm+"is "+sview.Thread_Total_Object_List.elementAt(klm));
			}
			try {
				if(sview.Thread_Total_Object_List.size() != 0) {	
					sview.Thread_Total_Object_List.clear();
				}
			}catch(Exception ex) {
				Bug.log("Exception Caught in sview.Thread_Total_Object_List is"+ex);
			}
		}
		else{ Bug.test("The menuCus.ThreadFlag is FALSE"); }		
	}

	
	/**
	 * Hands Values_for_TabularView to the view through sview.Total_Object_List and FillTableValue,
	 * then empties both vectors. If the view keeps a reference to either one, it sees it empty
	 * afterwards.
	 */
	public void set_allValues_for_tabularView() {
	//method to refresh the tabular view		
		Integer clocks_until_val = null;
		for(int i = 0;i<Values_for_TabularView.size();i++) {
			sview.Total_Object_List.addElement(Values_for_TabularView.elementAt(i));
		}
		sview.FillTableValue(sview.Total_Object_List,this);
		for(int klm = 0;klm<sview.Total_Object_List.size();klm++) {
			Bug.test("Value "+klm+"is "+sview.Total_Object_List.elementAt(klm));
		}
		try {
			Values_for_TabularView.clear();
			sview.Total_Object_List.clear();
		} catch(Exception e) {
		Bug.test("The Exception Occured is "+e);
		}
	}
	
	/**
	 * Returns the ids in ids_value, from the last getValuesFromProvider reply, whose string form
	 * is absent from Temp_Vector. Equal sizes return an empty vector without comparing, so two
	 * lists of the same length but with different ids report nothing. For ids_value 1, 2, 3 and
	 * Temp_Vector 1, 3, the result is 2.
	 */
	private Vector CheckForObjectIds(Vector Temp_Vector) {
		
		Integer Objects_Id_Value;
		Vector TempVector  = new Vector();
		boolean notAlreadyExisting = true;
		int size1 = Temp_Vector.size();
		int size2 = ids_value.size();	
		if(size1 == 0) {
			Bug.test("The Size of the Obj_List is:" + size1);
		}
		if((size1) == (size2)) {
			Bug.test("All the Ids are Present");
			return TempVector;
		}
		//Checking for the missing Ids
		for(int j = 0;j<size2;j++) {
			notAlreadyExisting = true;
			Object primary_Obj = ids_value.elementAt(j);
			String str = primary_Obj.toString();
			for(int i = 0;i<size1;i++) {
				Object sec_obj = Temp_Vector.elementAt(i);
				if(str.equals(sec_obj.toString())) {
					notAlreadyExisting = false;	
				}
			}
			if(notAlreadyExisting) { 
				TempVector.addElement(primary_Obj);
			}
		}
		return TempVector;
	}
	
	/**
	 * Refreshes rows for the objects in Thread_Objects_List; every exit empties that list, so it
	 * must be refilled before each call. Ids are gathered the same way as in
	 * get_Final_Object_List_to_View, and ThreadgetValuesFromProvider both asks the provider and
	 * pushes the rows. Afterwards the leading entries of the counter vectors are copied into the
	 * Temp_ vectors, and the plural vectors are emptied.
	 */
	public void UpdateTabularValues() {

		String temp_str = null;
		IData data = null;
		IData ids_data = null;
		IData stat_data = null;
		GUID interfaceGUID = null;
		PropertySet PS = new PropertySet();
		IContainer cntnr = null;
		Vector tempVector  = new Vector();
		VmObject ob_data = null;
		VmObject o = null;
		for(int v = 0;v<Thread_Objects_List.size();v++) {
			o = 	(VmObject )Thread_Objects_List.elementAt(v);
			IContainer seperate_ctn = o.getIData().getParentContainer();
			try
			{
				miscObjs = seperate_ctn.getObjects("vrts_vxvm_statistics");
			}
			catch(Exception e)
			{
				Bug.test("The Exception is"+e);
				Thread_Objects_List.clear();
				return;
			}
		 	
			// Only the first statistics object of each container is used. ob_data stays null when
			// the interface is never found; the provider call then fails and is logged.
			ids_data = (IData)miscObjs.elementAt(0);
		        tempVector.addElement(o.getIData().getId());
		 	data  = ids_data;
			int i;
		 	Vector b = ids_data.queryInterfaces();
		 	for(i=0;i<b.size();i++) {
				interfaceGUID = (GUID)b.elementAt(i);
				temp_str = interfaceGUID.toString();
		        	if(temp_str.equalsIgnoreCase("{6b14f543-38e3-461a-aa93-723fc03652a4}")) {
					Bug.test(this,"Value is Matched.. ");
					ob_data = new VmObject(data);
					break;
				}		
			}							
		}
		ThreadgetValuesFromProvider(tempVector,ob_data,interfaceGUID,PS,o);
		if(!providerValuesReceived) {
			Thread_Objects_List.clear();
			return;
		}
		try
		{
			if(Temp_read_times_value.size() != 0) {
				Temp_read_times_value.clear();
			}
			if(Temp_write_blocks_value.size() != 0) {
				Temp_write_blocks_value.clear();
			}
			if(Temp_read_blocks_value.size() != 0) {
				Temp_read_blocks_value.clear();
			}
			if(Temp_read_ops_value.size() != 0) {
				Temp_read_ops_value.clear();
			}
			if(Temp_write_times_value.size() != 0) {
				Temp_write_times_value.clear();
			}
			if(Temp_write_ops_value.size() != 0) {
				Temp_write_ops_value.clear();
			}
			if(Temp_queue_depth_value.size() != 0) {	
				Temp_queue_depth_value.clear();
			}
		}catch(Exception e1) {
			Bug.log("Exception Caught here.."+e1);
		}
		// Copies one entry per requested id, so each plural vector must hold at least that many.
		// Temp_ids_value keeps whatever the reply set.
		for(int v = 0;v<tempVector.size();v++) {
			Temp_read_times_value.addElement(read_times_value.elementAt(v));	
			Temp_write_blocks_value.addElement(write_blocks_value.elementAt(v));
			Temp_read_blocks_value.addElement(read_blocks_value.elementAt(v));	
			Temp_read_ops_value.addElement(read_ops_value.elementAt(v));
			Temp_write_times_value.addElement(write_times_value.elementAt(v));	
			Temp_write_ops_value.addElement(write_ops_value.elementAt(v));	
			Temp_queue_depth_value.addElement(queue_depth_value.elementAt(v));	
		}
		try {
			// queue_depth_value is not emptied here, so it keeps the last reply.
			if(read_times_value.size() != 0) {
				read_times_value.clear();
			}
			if(write_times_value.size() != 0) {
				write_times_value.clear();
			}
			if(read_blocks_value.size() != 0) {
				read_blocks_value.clear();
			}
			if(write_blocks_value.size() != 0) {
				write_blocks_value.clear();
			}
			if(read_ops_value.size() != 0) {
				read_ops_value.clear();
			}
			if(write_ops_value.size() != 0) {
				write_ops_value.clear();
			}
		}catch(Exception exc2) {
			Bug.log("Got an Exception here..."+exc2);
		}
		Thread_Objects_List.clear();
	    }
	    
	    /**
	     * Sends the same operation 10013 request as getValuesFromProvider, here to the statistics
	     * object wrapped in ob_data, and replaces the plural vectors with the reply. Ids go to
	     * Temp_ids_value, and no average queue depth is read. On success it builds one row per
	     * object in Thread_Objects_List, in the same nine-slot layout, and pushes each through
	     * Thread_set_allValues_for_tabularView.
	     */
	    public void ThreadgetValuesFromProvider(Vector tempVectorIds,VmObject ob_data,GUID interfaceGUID,PropertySet pset,VmObject o) {
		providerValuesReceived = false;
		
		for(int i = 0;i<tempVectorIds.size();i++) {
			Bug.test("The Object Id's are"+tempVectorIds.elementAt(i));
		}	
		try
		{	ISISOperation IName = new ISISOperation(0,10013);
			String temp_str = new String();
			PropertySet pset1 = new PropertySet();
			IName.setOperationValue("ObjectId",ob_data.getIData().getId());
			Property p1 = new Property();
            		p1.setKey("ids");
            		p1.setPropertyType(11);
            		p1.setValue(tempVectorIds);
			pset1.insert(p1);

			IName.setOperationValue("InterfaceId",interfaceGUID);
			IName.setOperationValue("InputPropertySet",pset1);
			OperationResponse or;
			 try {		
					or = new OperationResponse();
					 or =  ob_data.getIData().callDispatch(IName);
					 if(or.getResult() == 0) {
			        	 	Bug.log(this,"Operation is Success");
						String getObjectType = o.getIData().getType();
			        		if(getObjectType.equals(Codes.vrts_vxvm_disk)) {
							Bug.test("The Object Type is Disk");
							//add disk;
						}	
						else if(getObjectType.equals(Codes.vrts_vxvm_volume)) {
							//add volume;
						}
        		        	 	else if(getObjectType.equals(Codes.vrts_vxvm_subdisk)) {
							//add subdisk;
						}
						
						//The object is disk or subdisk or volume.	
						String provider= or.getProvider();
				 		PropertySet ps =  or.getPropertySet();
						Vector v = ps.getPropertyNames();
							//Get The Properties from the PropertySet
						Vector property_ps = ps.getProperties();
			                       		for(int i = 0;i<property_ps.size();i++) {
							Bug.test(this,"The Properties are:"+property_ps.elementAt(i));
					 	}
               					for(int i = 0;i < v.size();i++) {
              		   	 			Bug.test(this,"The Property Names are: "+v.elementAt(i));
					   	}
                               			Property p;
                               			String s = new String();
                               			if((p=ps.getProperty("read_times")) != null) {
                               		         	s = null;
                               		         	read_times_value = (Vector )p.getValue();
							for(int i = 0;i<read_times_value.size();i++) {
	     							Bug.test("The Read_Time Value are:"+read_times_value.elementAt(i));
							}
						 }
                               		 	if((p=ps.getProperty("write_blocks")) != null) {
                               		         	s = null;
                               		   	   	write_blocks_value = (Vector )p.getValue();
							for(int i = 0;i<write_blocks_value.size();i++) {
	     							Bug.test("The Write_Block Values are:"+write_blocks_value.elementAt(i));
							}
						 }
                               		 	if((p=ps.getProperty("read_blocks")) != null) {
                               		         	s = null;
                               		         	read_blocks_value = (Vector )p.getValue();
							for(int i = 0;i<read_blocks_value.size();i++) {
	     							Bug.test("The Read Block Values are:"+read_blocks_value.elementAt(i));
							}
						 }
                               		 	if((p=ps.getProperty("read_ops")) != null) {
                               		         	s = null;
                               		         	read_ops_value = (Vector )p.getValue();
							for(int i = 0;i<read_ops_value.size();i++) {
	     							Bug.test("The Read Ops Values are:"+read_ops_value.elementAt(i));
	     							Bug.test("The Read Ops Values are:"+read_ops_value.elementAt(i));
							}
                               		 	}
						if((p=ps.getProperty("ids")) != null) {
                               		         	s = null;
                               		         	Temp_ids_value = (Vector )p.getValue();
							for(int i = 0;i<Temp_ids_value.size();i++) {
	     							Bug.test("The Temp Ids Values are:"+Temp_ids_value.elementAt(i));
							}
                               		 	}
						if((p=ps.getProperty("write_times")) != null) {
                               		         	s = null;
                               		         	write_times_value = (Vector )p.getValue();
							for(int i = 0;i<write_times_value.size();i++){
	     							Bug.test("The write times Values are:"+write_times_value.elementAt(i));
						 	}
                               		 	}
						if((p=ps.getProperty("write_ops")) != null) {
                               		         	s = null;
                               		   	   	 write_ops_value = (Vector )p.getValue();
							for(int i = 0;i<write_ops_value.size();i++) { 
	     							Bug.test("The Write Ops Values are:"+write_ops_value.elementAt(i));
							}
                               		 	}
						if((p=ps.getProperty("queue_depth")) != null) {
                               		         	s = null;
                               		   	   	queue_depth_value = (Vector )p.getValue();
							for(int i = 0;i<queue_depth_value.size();i++){
	     							Bug.test("The Queue Depth Values are:"+queue_depth_value.elementAt(i));
							}
                               		 	}
						// Set only after every present property has been read. A failed result or
						// any exception leaves it false, and the row loop below is skipped.
						providerValuesReceived = true;
				    }
				    else {
					//The operation is fail
					Bug.log(this,"Operation is Failed from ThreadgetValuesfromProvider");
				    }
                  	}catch(Exception exception) {
				 Bug.test("Exception Caught is"+exception); 
				 throw exception;
 		    	}
      		
		  	}	
			catch(Exception e) {
			Bug.test("Exception is"+e);
		  }
		if(!providerValuesReceived) {
			return;
		}
		// Row i takes entry i of each reply vector, so the replies must list values in the order
		// of the ids sent.
		for(int i = 0;i<Thread_Objects_List.size();i++) {
			OldVector_toStore_PreviousValues = new Vector();	
			Thread_Values_for_TabularView  = new Vector();
			Old_Vector = new Vector();
			String temp_str = null;
			ImageIcon icon  = null;
			VmObject user_obj = (VmObject )Thread_Objects_List.elementAt(i);	
			String type = user_obj.getIData().getType();
			if(type.equals(Codes.vrts_vxvm_disk)) { 
				icon = VxVmImages.DISK;
			}
			else if(type.equals(Codes.vrts_vxvm_volume)){
				icon = VxVmImages.VOLUME;
			}
			else if(type.equals(Codes.vrts_vxvm_subdisk)){
				icon = VxVmImages.SUBDISK;
			}
			Thread_Values_for_TabularView.addElement(user_obj);
			Thread_Values_for_TabularView.addElement(icon);
			Thread_Values_for_TabularView.addElement(read_ops_value.elementAt(i));
			Thread_Values_for_TabularView.addElement(write_ops_value.elementAt(i));
			Thread_Values_for_TabularView.addElement(read_blocks_value.elementAt(i));
			Thread_Values_for_TabularView.addElement(write_blocks_value.elementAt(i));
			Thread_Values_for_TabularView.addElement(read_times_value.elementAt(i));
			Thread_Values_for_TabularView.addElement(write_times_value.elementAt(i));
			Thread_Values_for_TabularView.addElement(queue_depth_value.elementAt(i));	
			for(int j = 0;j<Thread_Values_for_TabularView.size();j++) {
				Bug.test("The Values of the Thread_Values_for_TabularView are: "+Thread_Values_for_TabularView.elementAt(j));
			}
			// The ids present in the first reply but missing from this one are logged, then passed
			// along with the row index.
			Vector VectorNew = CheckForObjectIds(Temp_ids_value);
			for(int nm = 0;nm<VectorNew.size();nm++) {
				Bug.test("The Object Ids that are missing is:"+VectorNew.elementAt(nm));
			}
			Thread_set_allValues_for_tabularView(i,VectorNew);
			try {
				if(Thread_Values_for_TabularView.size() != 0) {	
					Thread_Values_for_TabularView.clear();
				}
			}catch(Exception ex ){
				Bug.log("Exception Occured:"+ex);
			}
		}
	    }


	/**
	 * Records the click count for every click on the tree or the selected list. A double click on
	 * the tree adds the node's objects and enables Add to view. A double click on the list removes
	 * the selection, always disables Add to view (unlike the Remove button), and disables OK when
	 * the list becomes empty.
	 */
	public void mouseClicked(MouseEvent e) {
		
		int a = 0;
		MouseClickCount = e.getClickCount();
		if(MouseClickCount == 2) {
			if(e.getSource().equals(tree)) {	//checking for the Selection of an Object from the Tree.
				getSelectedObjects();
				if(!add_button.isEnabled()) {
					add_button.setEnabled(true);
				}	
			}else if(e.getSource().equals(Selected_list)) { //checking for the Removal of an object from the Remove List.
				removeSelectedObjects();
			
				if(add_button.isEnabled()) {
				add_button.setEnabled(false);
				}

				if(Selected_list.getAllObjects().size() == 0) {		
					this.okEnabled(false);
				}
			}
		}
	}
	/**
	 * The remaining MouseListener callbacks are required by the interface and do nothing.
	 */
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	public void mouseEntered(MouseEvent e)  { }
	public void mouseExited(MouseEvent e) { }
}
