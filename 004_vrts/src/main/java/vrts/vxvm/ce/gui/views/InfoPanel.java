/*
 * Builds a two-column grid of label and value cells describing a disk, CD-ROM, disk group or
 * volume, or a name-on-host line for any other object. buildUI picks the builder by type, wraps
 * the data in a VmObject and registers this panel on it, so change can rebuild the same grid when
 * that object reports a change. Every builder clears the panel first and fills it through place,
 * which maps a logical row and column onto a GridBagLayout using one shared constraints object.
 * Sizes are turned into display text with the block size read at the start of buildUI.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.IView;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmObjectListener;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

public class InfoPanel extends VPanel implements IView, VmObjectListener {
    private int OSType = 1;
    private int blockSize = 512; // this is used to transform the internal block size to the appropriate one for the OStype

    /**
     * Codes for the border styles buildUI can choose between.
     */
    private static int NO_BORDER = 0;
    private static int RAISED_BORDER = 1;
    private static int RAISED_FLAT_BORDER = 2;
    private static int ETCHED_BORDER = 3;

    /**
     * The three boolean display switches are false, so labels keep the default font and their
     * backgrounds are not changed.
     */
    private static boolean show_alternating_row_colors = false;
    private static double  color_factor = 0.80;
    private static boolean show_bold_labels = false;
    private static boolean show_background_white = false;

    /**
     * The object this panel listens to; set by buildUI for disks, CD-ROMs, disk groups and
     * volumes, and read by change to rebuild the grid.
     */
    VmObject object;

    /**
     * Outer 1-pixel side gap of the raised-flat border.
     */
    EmptyBorder emptyBorder11 = new EmptyBorder(0,1,0,1);


/**
 * Each call adds this panel as listener to the object it builds, after removing it from the object
 * of the earlier call.
 */
public void buildUI(IData data) {

	// Read before any builder runs, since the size strings in the disk, CD-ROM and volume grids
	// are converted with it; change reuses the value from the last buildUI.
	this.blockSize = VxVmCommon.getBlockSize(data); // retrieve the corresponding block size

        // Detaching from the previous object stops its notifications from rebuilding this panel
        // for the new data. In the generic branch object keeps that previous value, now without
        // this panel as listener.
        if( object != null )
            object.removeObjectListener(this);
        try {
            if( data.isA( vrts.vxvm.util.Codes.vrts_vxvm_disk) )
            {
                diskInfoPanel( data );
                object = VmObjectFactory.createDisk( data);
		            object.addObjectListener(this);
            }
            else if( data.isA( "vrts_vxvm_cdrom") )
            {
                cdromInfoPanel( data );
                object = VmObjectFactory.createCdrom( data);
        		    object.addObjectListener(this);
            }
            else if( data.isA( vrts.vxvm.util.Codes.vrts_vxvm_diskgroup) )
            {
                diskGroupInfoPanel( data );
                object = VmObjectFactory.createDiskGroup( data);
		            object.addObjectListener(this);
            }
      	    else if( data.isA( vrts.vxvm.util.Codes.vrts_vxvm_volume) )
            {
                volumeInfoPanel( data );
                object = VmObjectFactory.createVolume( data);
                object.addObjectListener(this);
            }
            else {
                genericInfoPanel(data);
            }
        } catch (InvalidTypeException ite) {
            genericInfoPanel(data);
            Bug.log(ite);
        }

      // Fixed to RAISED_FLAT_BORDER, so only the first branch runs. The border is an outer 0,1,0,1
      // gap around a raised bevel, then a 1-pixel gap around a lowered bevel.
      int borderStyle = RAISED_FLAT_BORDER;
      if (borderStyle == RAISED_FLAT_BORDER)
      {
        CompoundBorder compoundBorder11 = new CompoundBorder(
          emptyBorder11,
          new VThinBevelBorder(VThinBevelBorder.RAISED)
          );
        CompoundBorder compoundBorder22 = new CompoundBorder(
          new EmptyBorder(1,1,1,1),
          new VThinBevelBorder(VThinBevelBorder.LOWERED)
          );

        this.setBorder(
          new CompoundBorder(
          compoundBorder11,
          compoundBorder22
          )
          );
      }
      else if (borderStyle == RAISED_BORDER)
      {
        this.setBorder(
          new VThinBevelBorder(VThinBevelBorder.RAISED)
          );
      }
      else if (borderStyle == ETCHED_BORDER)
      {
        this.setBorder(
          new EtchedBorder(EtchedBorder.RAISED)
          );
      }
    }

/**
 * Shared by place_label and place_value; each call sets gridx, gridy, anchor, fill and weightx
 * again, while insets keep whatever place_value last set.
 */
GridBagConstraints constraints = new GridBagConstraints();

/**
 * Lays out one label/value pair in logical column col, which spans two grid columns. For example
 * col 1, row 2 puts the label at x 2 and the value at x 3 of grid row 2.
 */
private void place( String label, String value, int row, int col )
{
    place_label( label, 2 * col, row);
    place_value( value, 2 * col + 1, row);
}

/**
 * Left gaps: 50 pixels before a right-hand label, 5 before a left-hand label, 1 before every
 * value.
 */
EmptyBorder emptyBorder50 = new EmptyBorder(0,50,0,0);
EmptyBorder emptyBorder5 = new EmptyBorder(0,5,0,0);
EmptyBorder emptyBorder1 = new EmptyBorder(0,1,0,0);


/**
 * Adds an opaque label at grid cell (x, y) with no horizontal weight, so only value cells take
 * extra width.
 */
private void place_label( String text, int x, int y )
{
	  JComponent c = new JLabel(text);
    c.setOpaque(true);
    if (show_bold_labels) {
    Font font = UIManager.getFont("Label.font");
    c.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
    }
    if (show_alternating_row_colors)
    {
    // Integer division makes this true only for even rows: y 3 gives 1 * 2 = 2, so odd rows keep
    // the default background.
    if ( (int)Math.floor(y / 2) * 2 == y ) {
      c.setBackground(Color.white);
    }
    }
    if (show_background_white)
    {
    c.setBackground(Color.white);
    }
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.anchor = GridBagConstraints.WEST;
  	// weightx is reset because the shared constraints may still hold 1.0 from a right-column
  	// value.
  	constraints.weightx = 0.0;      //reset
		constraints.fill = GridBagConstraints.HORIZONTAL;

    // Create left space between left column and right column
    // unless we are at far left, then move in from edge
    if (x != 0)
    {
      c.setBorder(emptyBorder50);
    }
    else
    {
      c.setBorder(emptyBorder5);
    }

		add( c, constraints);
}

/**
 * Adds the value label at (x, y) with a 1-pixel left gap and empty insets.
 */
private void place_value( String text, int x, int y )
{
	  JComponent c = new JLabel(text);
    c.setOpaque(true);
    c.setBorder(emptyBorder1);
    if (show_alternating_row_colors)
    {
    if ( (int)Math.floor(y / 2) * 2 == y ) {
      c.setBackground(Color.white);
    }
    }
    if (show_background_white)
    {
    c.setBackground(Color.white);
    }
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
    // Right column can expand
    if (x > 1)
    {
      constraints.weightx = 1.0;
    }
    else
    {
      constraints.weightx = 0.0;      //reset
    }
    constraints.insets = VGuiGlobals.emptyInsets;
		add( c, constraints);
}


/**
 * Helper function for creating a panel with two labels
 */

private JPanel createSubPanel(String buttonString, String label) {
    JPanel jpnl = new JPanel();
	 jpnl.add(new JLabel(buttonString), "West");
	 jpnl.add(new JLabel(label), "East");
    return jpnl;
}

/**
 * Rebuilds the panel as a disk grid: name and disk group on row 0, type and status on row 1,
 * capacity and free space on row 2, and the media name on row 3. If the data is not a disk the
 * panel is left empty.
 */
public void diskInfoPanel(IData data) {

    removeAll();
    setLayout(new GridBagLayout());

    GridBagConstraints gc = new GridBagConstraints();

    VmDisk disk = null;
    try{
        disk = VmObjectFactory.createDisk(data);
    }
    catch( InvalidTypeException ite)
    {
        return;
    }

    VmDiskGroup dg = disk.getDiskGroup();

  //Building the general info tab
  place( VxVmCommon.resource.getText("DiskPropertyPanel_DNAME_ID"), disk.getName(), 0, 0);

  String dgName = "";
  if( dg != null)
  {
      dgName = dg.getName();
  }

  place( VxVmCommon.resource.getText("DiskPropertyPanel_DGNAME_ID"), disk.getDgname() , 0, 1);
  place( VxVmCommon.resource.getText("DiskPropertyPanel_DTYPE_ID"), disk.getDiskType(), 1, 0);
  place( VxVmCommon.resource.getText("DiskPropertyPanel_DSTATUS_ID"), disk.getVxvmstateString(), 1, 1);

  // Capacity comes from the public length and free space from the unallocated count, both
  // converted with the block size set in buildUI.
  String capstring = VNumUtil.sizeToGridDisplayUnits( disk.getPublen(), (byte) 5 , VNumUtil.SHORT_DISPLAY, 2, blockSize );
  place( VxVmCommon.resource.getText("DiskPropertyPanel_DCAPACITY_ID"), capstring, 2, 0);

  capstring = VNumUtil.sizeToGridDisplayUnits( disk.getUnallocated(), (byte) 5 , VNumUtil.SHORT_DISPLAY, 3, blockSize );
  place( VxVmCommon.resource.getText("DiskPropertyPanel_DSPACE_ID"), capstring, 2, 1);

  String dmname = disk.getDmname();
  place( VxVmCommon.resource.getText("DiskPropertyPanel_DMNAME_ID"), dmname, 3, 0);

}

/**
 * Like the disk grid but with three rows and no free-space or media-name cell; the panel stays
 * empty when the data is not a CD-ROM.
 */
public void cdromInfoPanel(IData data) {

   	removeAll();
   	setLayout(new GridBagLayout());

    	GridBagConstraints gc = new GridBagConstraints();

    	VmCdrom cdrom = null;
    	try{
        	cdrom = VmObjectFactory.createCdrom(data);
    	}
    	catch( InvalidTypeException ite)
    {
        	return;
    	}
  	//Building the general info tab
  	place( VxVmCommon.resource.getText("CdromPropertyPanel_DNAME_ID"), cdrom.getName(), 0, 0);

  	place( VxVmCommon.resource.getText("CdromPropertyPanel_DGNAME_ID"), cdrom.getDgname(), 0, 1);
  	place( VxVmCommon.resource.getText("CdromPropertyPanel_DTYPE_ID"), cdrom.getDiskType(), 1, 0);
  	place( VxVmCommon.resource.getText("CdromPropertyPanel_DSTATUS_ID"), cdrom.getVxvmstateString(), 1, 1);

  	String capstring = VNumUtil.sizeToGridDisplayUnits( cdrom.getPublen(), (byte) 5 , VNumUtil.SHORT_DISPLAY, 2, blockSize);
  	place( VxVmCommon.resource.getText("CdromPropertyPanel_DCAPACITY_ID"), capstring, 2, 0);
}

//This method poulates the General Info panel for the volume object

public void volumeInfoPanel( IData data) {

    // Volume grid: name and disk group on row 0, type and status on row 1, length and file system
    // type on row 3, and on Windows the getVMName value on row 4; row 2 gets no cells. The disk
    // group cell is empty when the volume has no disk group.
    removeAll();
    setLayout(new GridBagLayout());

    GridBagConstraints gc = new GridBagConstraints();

    VmVolume vol = null;
    try{
        vol = VmObjectFactory.createVolume(data);
    }
    catch( InvalidTypeException ite)
    {
        return;
    }

    VmDiskGroup dg = vol.getDiskGroup();

  //Building the general info tab
  place( VxVmCommon.resource.getText("VolumePropertyPanel_VOLUME_NAME"),vol.getName(), 0, 0 );

  String name = "";
  if( dg != null)
  {
      name = dg.getName();
  }
  place( VxVmCommon.resource.getText("VolumePropertyPanel_DISK_GROUP"),name, 0, 1 );
  place( VxVmCommon.resource.getText("VolumePropertyPanel_TYPE"),vol.getVolumeType(), 1, 0);
  place( VxVmCommon.resource.getText("VolumePropertyPanel_STATUS"), vol.getVolumeStatus(), 1, 1 );

  String capstring = VNumUtil.sizeToGridDisplayUnits( vol.getSize(), (byte) 5 , VNumUtil.SHORT_DISPLAY, 2, blockSize );
  place( VxVmCommon.resource.getText("VolumePropertyPanel_LENGTH"), capstring, 3, 0 );

  String fstype = "";

	// For OS types other than Windows the file system type is taken from the file system object
	if (VxVmCommon.getOSType(data) != ISISSystem.WINDOWS_NT)
	{
     	// A null file system object leaves fstype empty, so the cell then shows only the trailing
     	// spaces added below.
     	VxFileSystem fs = VxFileSystemObjectFactory.getFileSystem(vol);
		if (fs != null)
			fstype = fs.getType();
	}
	else
	{
		fstype = vol.getFileSystemType();
	}

	String space = "   ";
  fstype = fstype + space;

  place(VxVmCommon.resource.getText("VolumePropertyPanel_FSYS_TYPE"), fstype, 3, 1 );
  if (VxVmCommon.getOSType(data) == ISISSystem.WINDOWS_NT)
  {
    String vmname = vol.getVMName();
    // An empty name is shown as a dash.
    if (vmname.length() == 0)
    {
      vmname = "-";
    }
    place( VxVmCommon.resource.getText("VOL_VMNAME_ID") + ": ", vmname, 4, 0);
  }
}

/**
 * Disk group grid: name and type on row 0, state on row 1. Unlike the other builders it logs a
 * conversion failure before returning with an emptied panel.
 */
public void diskGroupInfoPanel( IData data) {

    removeAll();
    setLayout(new GridBagLayout());

    GridBagConstraints gc = new GridBagConstraints();

    VmDiskGroup dg = null;
    try {
        dg = VmObjectFactory.createDiskGroup( data);
    }
    catch (InvalidTypeException ite)
    {
        Bug.log(ite);
        return;
    }

  //Building the general info tab for the disk group
  place(  VxVmCommon.resource.getText("DISK_GROUP_ID"), dg.getName(), 0, 0 );
  place( VxVmCommon.resource.getText("DGPropertyPanel_TYPE"), dg.getDiskGroupType(), 0, 1);
  place( VxVmCommon.resource.getText("DGPropertyPanel_STATE"), dg.getDiskGroupStatus(), 1, 0);
}


/**
 * Helper function for the generic Panel
 */

public void genericInfoPanel(IData data) {

    // Fallback for any other object: one row whose left label reads the object's name followed by
    // " on host " and the host name, with a blank value and a blank pair in the right column.
    removeAll();

    setLayout(new GridBagLayout());

    GridBagConstraints gc = new GridBagConstraints();

    String name = "";
    // The common handler's name is used first; only when it returns null is the Name property
    // read, and without that property the name stays empty.
    String hName = ( (VxVmCommon)(vrts.vxvm.ce.VxVmCommon.entryPoint.getCommonHandler() )).getName(data);
        // Get the Name of the object
    if (hName == null )
    {
       Property property = data.getProperty("Name");
       if (property != null)
       name = property.getValue().toString();
    }
    else {
        name = hName;
    }

    String tem = name + " on host ";
    String str = VxVmCommon.getHostName(data);
    place( tem + str, " ", 0, 0 );
	place( " ", " ", 0, 1 );
}

  /**
   * ****** BEAN METHODS
   */
public java.lang.String getTitle() {
    return "InfoPanel";
}

  /**
   * ****** vrts.ob.gui.IView methods
   */
public String getID() {
    return "VxVmInfoPanel";
}

public JComponent getViewComponent() {
    return this;
}

public boolean isPersistent() {
    return true;
}

public Image getIcon() {
    return null;
}

public int getLocationPreference() {
    return 1;
}

/**
 * Removal and task notifications are ignored; only change rebuilds the panel.
 */
public void remove(VmObject _object) {

}

/**
 * The type test uses _object, but the panel is rebuilt from the stored object and laid out again.
 * buildUI is not re-run, so the border and listener stay as they were.
 */
public void change(VmObject _object) {

// When _object matches none of the four types nothing is rebuilt, but the panel is still
// revalidated and repainted.
if (_object.getIData().isA(vrts.vxvm.util.Codes.vrts_vxvm_disk))
	{
	diskInfoPanel(object.getIData());
   }
   else if (_object.getIData().isA(vrts.vxvm.util.Codes.vrts_vxvm_diskgroup))
  	{
   	diskGroupInfoPanel(object.getIData());
   }
   else if (_object.getIData().isA("vrts_vxvm_cdrom"))
   {
        cdromInfoPanel(object.getIData());
   }
   else if (_object.getIData().isA(vrts.vxvm.util.Codes.vrts_vxvm_volume))
    	{
    	volumeInfoPanel(object.getIData());
      	}
   revalidate();
   repaint();
}

public void addTask(VmObject _object, VmProgress _progress) {
}

public void removeTask(VmObject _object, VxObjID _id) {
}
}
