/*
 * Renders a table cell as a capacity slider giving the percent used of a disk, volume or file
 * system. For each cell the row's data object is taken from the model's row header and kept in a
 * field, so getComputedValue and toString always work on the last rendered row. getComputedValue
 * picks total and free sizes by object type and turns them into a percentage, or -999 when no
 * figure applies. For Windows volumes it also dispatches an operation to fetch warning and error
 * thresholds and sets them as the slider's high and critical marks.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableModel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmCapacitySlider;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmCapacityBarRenderer 
    extends VmCapacitySlider
    implements TableCellRenderer {

    /* member variable for the IData object representation of
       a volume, a disk or a file system
     */
    private IData dataObject; 

    /**
     * Create a new <code>VmCapacityBarRenderer</code>
     */
    public VmCapacityBarRenderer() {
	super();
    }

      
    /**
     * Required implementation for TableCellRenderer interface
     */
    public Component getTableCellRendererComponent(JTable table,
						   Object value,
						   boolean isSelected,
						   boolean hasFocus,
						   int row, int column) {
	ISISTableModel tableModel = (ISISTableModel)table.getModel();
	// The object comes from the row header, not from the value argument, which is not used.
	dataObject = (IData)tableModel.getRowHeader().elementAt(row); 
        
	// One renderer serves every row, so the thresholds are reset per cell before computing; only
	// Windows volumes set them again.
	setHigh(0); //setting these to zero prevents the
	setCritical(0); //slider bar from painting red 

	setValue(getComputedValue());
	// Enabled state follows selection, so only a selected row draws as enabled.
	setEnabled(isSelected);
	return this;
    }
    
    /**
     *******************************************************************
     * this method will give value to high and critical and return 
     * computedValue
     *******************************************************************
     */
    private int getComputedValue(){

	boolean computePercentage = false; 
    	long total = 0L;
	long free  = 0L;
	VmDisk disk = null; 
	VmVolume volume = null;  
	VxFileSystem fs = null; 
	
	if(dataObject.isA(Codes.vrts_vxvm_disk)){ 
	    try {
		disk = new VmDisk(dataObject);
	    
		int state = disk.getVxvmstate();

		// Disks in these four states have no usable allocation figures, so they end as -999, not
		// applicable.
		if((state == DiskState.disconnected) || 
		   (state == DiskState.free) || 
		   (state == DiskState.deported) ||
		   (state == DiskState.foreignowned)){
		    computePercentage = false; 
		}
		else{
		    // Used space is public length minus unallocated space; publen 1000 with 250
		    // unallocated gives 75.
		    total = disk.getPublen();
		    free = disk.getUnallocated(); 
		    computePercentage = true; 
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	}else if(dataObject.isA(Codes.vrts_vxvm_volume)) { 
	    try {
		volume = new VmVolume(dataObject);
		// For a non-Windows OS type only a mounted file system yields a value; Windows reads
		// capacity from the volume itself.
		if(VxVmCommon.getOSType(dataObject) != ISISSystem.WINDOWS_NT){
		    fs = VxFileSystemObjectFactory.getFileSystem(volume);

		    // A missing or unmounted file system leaves computePercentage false, so the cell shows
		    // not applicable.
		    if(fs != null && fs.isMounted()){
			total = fs.getSize_in_bytes(); 
			free = fs.getFree_space_in_bytes(); 
			computePercentage = true; 
		    }
		}else{
		    total = volume.getFileSystemCapacity();
		    free = volume.getFileSystemFreeSpace();
		    computePercentage = true;
		}
	    } catch (InvalidTypeException e) {
		Bug.log(e);
	    }
	    
	    // the thresholds are queried only for Windows
	    if(VxVmCommon.getOSType(dataObject) == ISISSystem.WINDOWS_NT)
		getCapacityForVolume(dataObject);
	}
	else if(dataObject.isA("vrts_fs_basic")) { 
	    try {
		fs = VxFileSystemObjectFactory.createFileSystem(dataObject);
		if(fs != null && fs.isMounted()){ 
		    total = fs.getSize_in_bytes();
		    free = fs.getFree_space_in_bytes();
		    computePercentage = true;
		}

	    } catch(InvalidTypeException e){
		Bug.log(e);
	    }
	}

	int computedValue = 0;
	if(computePercentage){ 
	    // A zero or negative total would break the division, and a negative free is not a size, so
	    // both show 0.
	    if(total <= 0L || free < 0L){ 
		computedValue = 0;
	    }
	    else if(free > total){ 
		// Free larger than total yields 100 instead of a negative percentage.
		computedValue = 100;
	    }
	    else {
		// The int cast truncates: total 300 and free 100 give 66.67, shown as 66.
		computedValue = (int)(((double)(total-free)/total)*100);
	    }
	} 
	else {
	    // Marker value that toString turns into the not-applicable text.
	    computedValue = -999;
	}

	
	return computedValue;
    }
    

    private void getCapacityForVolume(IData dataObject) {

	Property prop=null;
	Vector int_vec=dataObject.queryInterfaces();
	String GUID_crit="{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
	int j=0;
	for(;j<int_vec.size(); j++) {
	    if((((GUID)int_vec.elementAt(j)).toString())
               .equalsIgnoreCase(GUID_crit)) 
		break;
	}
	
	OperationResponse resp;
	ISISOperation sopr;
	try {
	    // The operation takes the object id, the interface GUID and an empty input set. A dispatch
	    // error is logged and returns early, leaving both thresholds at the zeros set before
	    // computing.
	    sopr = new ISISOperation(0,526);
	    PropertySet ps=new PropertySet();
	    sopr.setOperationValue("ObjectId",dataObject.getId());
	    try {
		sopr.setOperationValue("InterfaceId",
				       new GUID(GUID_crit));
	    } catch (Exception jj) {
		Bug.log(jj);
	    }
	    sopr.setOperationValue("InputPropertySet", ps);
	    resp=dataObject.callDispatch(sopr);
	    
	} catch(XError e) {
	    Bug.log(e);
	    return ;
	}
	if (resp != null) {
	    int warnThreshold=0;
	    int errThreshold=0;
	    PropertySet outProps=new PropertySet();
	    outProps=null;
	    outProps=resp.getPropertySet();
	 
	    // A threshold property that is absent stays 0, which leaves that mark unpainted.
	    prop=outProps.getProperty("warning threshold percent");
	    if(prop != null)
		warnThreshold = ((Uint32)prop.getValue()).intValue();
 
	    prop=outProps.getProperty("error threshold percent");
	    if(prop != null)
		errThreshold =  ((Uint32)prop.getValue()).intValue();
	    setHigh(warnThreshold);
	    setCritical(errThreshold);
	}
    }

    public String toString() {

	// Recomputes from the last rendered row; a value of 66 becomes 66 followed by the localized
	// percent suffix.
	if(getComputedValue() == -999)
	    return VxVmCommon.resource.getText("NOT_APPLICABLE");
	return new StringBuffer().append(Integer.toString(getComputedValue())).append(
		 VxVmCommon.resource.getText("VmCapacityBarRenderer_PERCENT")).toString();
    }
    
}
