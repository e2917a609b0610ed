/*
 * Keeps a mapping view of one disk group's disks, volumes and subdisks in step with that group,
 * and shows an I/O activity icon for each disk and subdisk. The constructor collects disks,
 * volumes and subdisks, either from a given disk list or from the whole group. It passes them to a
 * VoldiskData model and registers this object as listener on the group, disks, volumes and
 * subdisks, so later add, remove and change events reach that model. With statistics monitoring
 * on, a Swing timer reads the chosen indicator on each tick and polls the statistics provider,
 * first for disks and then for subdisks. Each raw value becomes one of four levels and images, and
 * changed images are pushed to the model. The DmItem vectors rebuilt on each poll hold the images
 * that the event handlers and changeIO/setIO look up by object id; cleanup unregisters everything
 * and stops the timer.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.Timer;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.widgets.DmItem;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmDiskListener;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatReqData;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Implements the four listener interfaces so one instance receives group, volume, disk and subdisk
 * events; the group-level callbacks delegate to the single-argument forms below.
 */
public class VoldiskTables
    implements VmDiskGroupListener, VmVolumeListener, VmDiskListener, VmSubdiskListener {

    private VoldiskGrid grid;
    private VmDiskGroup dg;
    /**
     * Model that receives every add, delete and image update; getData exposes it.
     */
    private VoldiskData vold_data;
    /**
     * Scratch image written by each level-to-image step; it only carries a value between adjacent
     * calls.
     */
    private java.awt.Image imgActivity;
    /**
     * Subdisk items from the last successful poll, matched by the id string each DmItem holds as
     * its data object; the whole vector is replaced on each poll.
     */
    private Vector dmSDItems = new Vector();
    /**
     * Disk items from the last successful disk poll; their stored level is the raw statistic value
     * that subdisk thresholds are scaled against.
     */
    private Vector dmDiskItems = new Vector();
    /**
     * Subdisks whose statistics are requested on each poll; after processSubdisksAdded it is the
     * same Vector object that was passed in.
     */
    private Vector vSubDisks = new Vector();
    
    /**
     * Number of subdisk ids in the latest subdisk response, or 0 when there were none.
     */
    private int dmSize = 0;
    /**
     * Last parsed system_avg_qdepth value from a disk poll.
     */
    int avg_value = 0;
    int Disktst = 0;
    int SDtst = 0;

    Vector filtered_Disks;
    Vector filtered_Volumes = new Vector ();
    Vector filtered_Subdisks = new Vector ();
    
    VxObjID dgid;
    /**
     * Timer period in milliseconds; being static, it is shared by all instances and overwritten by
     * each monitoring constructor.
     */
    public static int  IORefreshRate;
    
    /**
     * Selects the statistic that drives the levels: 0 read_times, 1 write_times, 2 read_blocks, 3
     * write_blocks, 4 read_ops, 5 write_ops.
     */
    public int IOindicator = 0;
    Timer timer;
    boolean bStatMonitoring = true;
    /**
     * Integer mean of the selected disk statistic from the latest disk poll; getIOLeveForDisk
     * derives its bounds from it.
     */
    int nDisksAverage = 0;

    /**
     * The model gets disks, volumes and subdisks before any listener is added, and the timer is
     * created and started last.
     */
    public VoldiskTables(VmObject object, VoldiskGrid grid1, Vector filtered_Disks1, boolean statMonitoring){
        grid = grid1;
        vold_data = new VoldiskData(grid);
        dg = (VmDiskGroup)object;
        this.bStatMonitoring = statMonitoring;
        // With a disk list, volumes and subdisks come only from those disks; a volume that lies on
        // several of the disks is added once for each of them.
        if(filtered_Disks1 != null){
            this.filtered_Disks = filtered_Disks1;
            for (int i=0; i < filtered_Disks1.size(); i++){
                VmDisk disk = (VmDisk)(filtered_Disks1.elementAt(i));
                Vector disk_vol = disk.getVolumesOnDisk();
                for (int j=0; j < disk_vol.size(); j++)
                    filtered_Volumes.addElement(disk_vol.elementAt(j));
                Vector sd = disk.getSubdisks();
                for (int j=0 ; j < sd.size(); j++)
                    filtered_Subdisks.addElement (sd.elementAt(j));
            }
        }
        
        else {
            // Without a disk list, the whole group is shown.
            filtered_Volumes = dg.getVolumes();
            this.filtered_Disks = dg.getDisks();
            filtered_Subdisks = dg.getSubdisksForDg();
        }
        // processSubdisksAdded runs last and replaces vSubDisks with the subdisk list, discarding
        // the subdisks that addDisk and addVolume collected.
        processDisksAdded(this.filtered_Disks);
        processVolumesAdded(filtered_Volumes);
        processSubdisksAdded (filtered_Subdisks);
        
        dg.addDiskGroupListener(this);
        for (int i=0; i < this.filtered_Disks.size(); i++)
            ((VmDisk)this.filtered_Disks.elementAt(i)).addDiskListener(this);
            
            
        for (int i=0; i < filtered_Subdisks.size(); i++)
            ((VmSubdisk)filtered_Subdisks.elementAt(i)).addSubdiskListener(this);
            
        if(bStatMonitoring){
            // The dialog rate is multiplied into milliseconds, so 5 becomes 5000; a rate of 0
            // falls back to 10000 ms.
            IORefreshRate = VmSetOnlineStatParamDialog.IORate;
            IORefreshRate = IORefreshRate * 1000;
            if(IORefreshRate == 0)
                IORefreshRate = 10000;//millseconds
            // Swing timers fire on the event dispatch thread. Each tick reads the indicator first
            // so that a new choice applies to this poll, then polls, then pushes the changed
            // images.
            timer = new javax.swing.Timer(IORefreshRate, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Bug.log(" Disk/Volume mapping timer update. ");
                    getStatParamData();
                    getValuesFromProvider();
                    changeIO();
                }
            });
            
            timer.start();
        }
    }

    /**
     * Maps the dialog's indicator text to IOindicator by comparing it with localized resource
     * strings; text that matches none of the six leaves the previous value in place.
     */
    private void getStatParamData() {

        //Get the Indicator parameter
		String tmpIndicator = VmSetOnlineStatParamDialog.indicator;

		if (tmpIndicator.equals(VxVmCommon.resource.getText("Read_Request"))) {
			IOindicator = 0;
			Bug.log(" IO indicator: Read_Request");
		} else 	if (tmpIndicator.equals(VxVmCommon.resource.getText("Write_Request"))) {
				IOindicator = 1;
				Bug.log(" IO indicator: Write_Request");
		} else if (tmpIndicator.equals(VxVmCommon.resource.getText("Read_Blocks"))) {
				IOindicator = 2;
				Bug.log(" IO indicator: Read_Blocks");
		} else if (tmpIndicator.equals(VxVmCommon.resource.getText("Write_Blocks"))) {
				IOindicator = 3;
				Bug.log(" IO indicator: Write_Blocks");
		} else if (tmpIndicator.equals(VxVmCommon.resource.getText("Read_Times"))) {
				IOindicator = 4;
				Bug.log(" IO indicator: Read_Times");
		} else if (tmpIndicator.equals(VxVmCommon.resource.getText("Write_Times"))) {
				IOindicator = 5;
				Bug.log(" IO indicator: Write_Times");
		}
    }

    public void processVolumesAdded(Vector volumes){
        // Walks the vector from the end; only VmVolume entries get the listener and go through
        // addVolume, and other entries are skipped.
        for(int i = volumes.size() - 1; i >= 0; i--) {
            VmObject obj = (VmObject)volumes.elementAt(i);
            if(obj instanceof VmVolume) {
                VmVolume vol = (VmVolume)obj;
                vol.addVolumeListener(this);
                addVolume(vol);
            }
        }
    }

    public void processDisksAdded(Vector disks) {
        // Every entry is cast to VmDisk, so the vector must hold only disks.
        for(int i = disks.size() - 1; i >= 0; i--) {
            VmObject obj = (VmObject)disks.elementAt(i);
            addDisk((VmDisk)obj);
        }
    }
    
    public void processSubdisksAdded (Vector subdisks) {
        int size = subdisks.size();
        // From here on, clear calls in getValuesFromProvider and addVolume empty the caller's
        // vector as well.
        vSubDisks = subdisks;
        // Polls before the subdisks reach the model, so images for them can already exist.
        if(bStatMonitoring)
            getValuesFromProvider();
        if(subdisks == null && size == 0) return;

        for(int i = size - 1; i >= 0; i--) {
            VmObject obj = (VmObject)subdisks.elementAt(i);
            if(obj instanceof VmSubdisk) {
                VmSubdisk subd = (VmSubdisk)obj;
                subd.addSubdiskListener(this);
                vold_data.addSubdisk(subd);
            }
        }
    }

    /**
     * Compares by id rather than by reference, so a different object for a tracked subdisk is not
     * new; an empty tracked list makes every subdisk new.
     */
    private boolean isNewSD(VmSubdisk  currentSD) {
        if(vSubDisks.size() == 0) return true;
        for (int i =0; i < vSubDisks.size(); i++){
            VmSubdisk sd = (VmSubdisk)vSubDisks.elementAt(i);
            if(sd.getId().equals(currentSD.getId()))
                return false;
        }
        return true;
    }

    /**
     * Sets nDisksAverage to the integer mean of the property chosen by IOindicator; for example,
     * values 3, 4 and 6 sum to 13 and give 4. It stays 0 when the property is missing, its value
     * is null or the vector is empty, and the sum is held in an int.
     */
    private void calculateAverageForDisk(PropertySet set) {
        nDisksAverage = 0;
        Vector v = new Vector();
        // Default used when IOindicator is outside 0 to 5.
        String prop_name = "read_times";        
        switch(IOindicator){
            case 0: prop_name = "read_times";    
                break;
          
            case 1: prop_name = "write_times";      
                break;
            
            case 2: prop_name = "read_blocks";      
                break;
            
            case 3: prop_name = "write_blocks";      
                break;
            
            case 4: prop_name = "read_ops";      
                break;
            
            case 5: prop_name = "write_ops";      
                break;
        }

        int sum = 0;
        
        Property p = set.getProperty(prop_name);
        if(p == null) return;
        v = (Vector) p.getValue();
        if(v == null) return;

        for(int i = 0; i < v.size(); i++)
            sum = sum + ((Uint32)v.elementAt(i)).intValue();
        if(v.size() != 0) 
            nDisksAverage = sum/v.size();    
    } // End of calculateAverageForDisk
    
    /**
     * Requests statistics for filtered_Disks and rebuilds dmDiskItems from the response; a null
     * response, a nonzero result or any exception returns with dmDiskItems unchanged.
     */
    public void getDisksIOActivity(VmStat stat) {
        Vector vector_readps = new Vector();
        Vector vector_writeps = new Vector();
        Vector vector_readsps = new Vector();
        Vector vector_writesps = new Vector();
        Vector vector_readtimes = new Vector();
        Vector vector_writetimes = new Vector();
        Vector vector_systemavg = new Vector();
        Vector vector_queue = new Vector();

        VmOperation obj = null;
        try {
            obj = new VmStatReqData(stat);
            ((VmStatReqData)obj).setObjects(filtered_Disks);

            OperationResponse opr = obj.doOperation();
            if(opr == null)
                return;

            long result = opr.getResult();
            if(result != 0L) // Not Success
                return;

            PropertySet set = opr.getPropertySet();

            // Must run before the levels are set, because getIOLeveForDisk reads nDisksAverage.
            calculateAverageForDisk(set);

            // Each id becomes a DmItem in response order, and the value vectors below are matched
            // to these items by position.
            Property p = set.getProperty("ids");
            Vector idv = new Vector();

            Vector vid = null;     
            if(p != null) {
                vid = (Vector)p.getValue();
                for(int i = 0; i < vid.size(); i++){
                    String id_string = vid.elementAt(i).toString();
                    idv.addElement(new DmItem(id_string));
                }
            }

            p = set.getProperty("system_avg_qdepth");
            if(p != null) {
                String sread = p.getValue().toString();
                // A value that does not parse as an integer throws, and the catch below then skips
                // the item update.
                Integer iread = new Integer(sread);
                avg_value = iread.intValue();
            }
            
            // Every property is read, but only the one matching IOindicator sets levels and
            // images.
            p = set.getProperty("read_times");
            if (p != null) {
                Vector vread = (Vector)p.getValue();
                if (IOindicator == 0)
                    setIOLevelForDisk (vread, idv);
            }

            p = set.getProperty("write_times");
            if (p != null) {
                Vector vwrite = (Vector)p.getValue();
                if (IOindicator == 1)
                    setIOLevelForDisk (vwrite, idv);
            }
            
            p = set.getProperty("read_blocks");
            if (p != null) {
                Vector vreadblocks = (Vector)p.getValue();
                if (IOindicator == 2)
                    setIOLevelForDisk (vreadblocks, idv);
            }
            
            p = set.getProperty("write_blocks");
            if (p != null) {
                Vector vwriteblocks = (Vector)p.getValue();
                if (IOindicator == 3)
                    setIOLevelForDisk (vwriteblocks, idv);
            }
            
            p = set.getProperty("read_ops");
            if (p != null) {
                Vector vreadops = (Vector)p.getValue();
                if (IOindicator == 4)
                    setIOLevelForDisk (vreadops, idv);
            }
            
            p = set.getProperty("write_ops");
            if (p != null) {
                Vector vwriteops = (Vector)p.getValue();
                if (IOindicator == 5)
                    setIOLevelForDisk (vwriteops, idv);
            }
            
            p = set.getProperty("queue_depth");
            
            if(p != null)
                vector_queue = (Vector)p.getValue();
            
            // Assigned only after the levels are set, so isDiskImageChanged inside
            // setIOLevelForDisk compared each new image with the previous poll's items.
            dmDiskItems = idv;
            vold_data.setDiskItems(dmDiskItems);
        }
        
        catch (Exception e) {
            return;
        }
    }
    
    /**
     * Pairs the j-th value with the j-th item. It stores the raw value as the item's level, which
     * getDiskIOLevel later reads, and flags the item when its image differs from the previous poll
     * or the disk was absent from it.
     */
    private void setIOLevelForDisk (Vector vindicator, Vector idv){
        Bug.log(" IO Disks: "+vindicator);

        for (int j =0; j < vindicator.size(); j++){
            int val  = ((Uint32)vindicator.elementAt(j)).intValue();
            DmItem item = (DmItem)idv.elementAt(j);
            item.setIOLevel (val);
            imgActivity = getImageByStatData(getIOLeveForDisk(val, item.getDataObject()));
            item.setImage (imgActivity);
            
            if(isDiskImageChanged(item.getDataObject(), imgActivity))
                item.setChanged(true);
        }
    }

    /**
     * Polls disks, then subdisks, through the statistics object found in the container of the
     * first tracked subdisk; the disk poll comes first because subdisk levels are scaled against
     * the disk values it stores.
     */
    public void getValuesFromProvider() {

        imgActivity = VxVmImages.LOW_IO.getImage();
        Vector vread = new Vector();
        Vector vwrite = new Vector();
        Vector vreadblocks = new Vector();
        Vector vwriteblocks = new Vector();
        Vector vreadops = new Vector();
        Vector vwriteops = new Vector();
        Vector vector_readtimes = new Vector();
        Vector vector_writetimes = new Vector();

        dmSize = 0;
        Vector veclatest = dg.getSubdisksForDg();

        if(vSubDisks == null) return;
        // When the group now has fewer subdisks than are tracked, the tracked list is rebuilt from
        // the group, which drops the removed ones.
        if(veclatest.size() < vSubDisks.size()){
            vSubDisks.clear();
            vSubDisks = dg.getSubdisksForDg();
        }
        
        // With no tracked subdisk there is no object to reach the statistics container through, so
        // nothing is polled, disks included.
        if (vSubDisks == null || vSubDisks.size() < 1)
            return;

        VISISObject vVolume = (VmObject)vSubDisks.elementAt(0);

        vVolume.getIData().getType();

        Vector v = new Vector();
        // A failure while listing the container's statistics objects is only logged.
        IContainer cObj = vVolume.getIData().getParentContainer();
        try {
            v = cObj.getObjects("vrts_vxvm_statistics");
        }
        catch (Exception e) {
            Bug.elenag("***** The Exception is"+e);
        }
        
        // The first statistics object in the container is used.
        IData ms = (IData)v.elementAt(0);

        VmStat stat = VmObjectFactory.getStatObject(ms);
        
        VmOperation obj = null;
        getDisksIOActivity(stat);
        
        try {
            obj = new VmStatReqData(stat);
            ((VmStatReqData)obj).setObjects(vSubDisks);
             
            OperationResponse opr = obj.doOperation();
            if(opr == null)
                return;

            long result = opr.getResult();
            if(result != 0L) // Not Success
                return;

            PropertySet set = opr.getPropertySet();
            // Ids become DmItems in response order, as in the disk poll, and dmSize records their
            // count.
            Property p = set.getProperty("ids");
            Vector idv = new Vector();

            Vector vid = null;
            if(p != null) {
                vid = (Vector)p.getValue();
                dmSize = vid.size();
                for(int i = 0; i < vid.size(); i++){
                    String id_string = vid.elementAt(i).toString();
                    idv.addElement(new DmItem(id_string));
                }
            }

            p = set.getProperty("read_times");
            if (p != null) {
                vread = (Vector)p.getValue();
                if (IOindicator == 0)
                    setIOLevelForSubDisk(vread, idv);
            }

            p = set.getProperty("write_times");
            if (p != null) {
                vwrite = (Vector)p.getValue();
                if (IOindicator == 1)
                    setIOLevelForSubDisk(vwrite, idv);
            }
            
            p = set.getProperty("read_blocks");
            if (p != null) {
                vreadblocks = (Vector)p.getValue();
                if (IOindicator == 2)
                    setIOLevelForSubDisk(vreadblocks, idv);
            }

            p = set.getProperty("write_blocks");
            if (p != null) {
                vwriteblocks = (Vector)p.getValue();
                if (IOindicator == 3)
                    setIOLevelForSubDisk(vwriteblocks, idv);
            }
            
            p = set.getProperty("read_ops");
            if (p != null) {
                vreadops = (Vector)p.getValue();
                if (IOindicator == 4)
                    setIOLevelForSubDisk(vreadops, idv);
            }
            
            p = set.getProperty("write_ops");
            if (p != null) {
                vwriteops = (Vector)p.getValue();
                if (IOindicator == 5)
                    setIOLevelForSubDisk(vwriteops, idv);
            }
            
            p = set.getProperty("queue_depth");
            
            if(p != null) {
                Vector vector_queue = (Vector)p.getValue();
            }
            
            p = set.getProperty("system_avg_qdepth");
            if(p != null) {
                String sread = p.getValue().toString();
                Integer iread = new Integer(sread);
                iread.intValue();

            }
            // Replaced after the images are set, so isSDImageChanged compared each new image with
            // the previous poll's items.
            dmSDItems = idv;                        
            vold_data.setSDItems(dmSDItems);
        }

        catch (Exception e) {
            return;
        }
    }

    /**
     * Uses the same positional pairing as for disks, but the raw value is not stored; only the
     * image and the changed flag are set.
     */
    private void setIOLevelForSubDisk (Vector vindicator, Vector idv){
        Bug.log(" IO Subdisks: "+vindicator);
        
        for (int j =0; j < vindicator.size(); j++){
            int val  = ((Uint32)vindicator.elementAt(j)).intValue();
            DmItem item = (DmItem)idv.elementAt(j);
            
            imgActivity = getImageByStatData(getIOLeveForSD(val, item.getDataObject()));
            item.setImage(imgActivity);
            
            if(isSDImageChanged(item.getDataObject(), imgActivity))
                item.setChanged (true);                
        }
    }

    /**
     * Finds the filtered disk that holds the subdisk with this id and returns that disk's raw
     * value from the latest disk poll; it returns 0 when no filtered disk holds the subdisk or
     * that disk has no item.
     */
    private int getDiskIOLevel(String id){
        DmItem item;
        
        for(int i = 0; i < filtered_Disks.size(); i++) {
            VmDisk dInfo =(VmDisk)filtered_Disks.elementAt(i);
            Vector sd_vctr = dInfo.getSubdisks();
            
            for (int j=0; j < sd_vctr.size(); j++){
                VmSubdisk subd = (VmSubdisk)sd_vctr.elementAt(j);
                
                if (subd.getId().toString().equals(id)){
                    for (int k=0; k < dmDiskItems.size(); k++){
                        item = (DmItem)dmDiskItems.elementAt(k);
                        if (item.getDataObject().equals(dInfo.getId().toString()))
                            return item.getIOLevel();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Ranks a subdisk value against its disk's raw value. When that disk value is 0, both
     * thresholds are 0, so any nonzero subdisk value reaches level 3.
     */
    private int getIOLeveForSD (int val, String id){
        int IOLevel;
        double maxVal = 0;
        double highThreshold = 0;
        double lowThreshold = 0;
        
        int diskIOLevel = getDiskIOLevel(id);
        maxVal = diskIOLevel;
      
        ImageIcon icon = VxVmImages.LOW_IO;
        // With a disk value of 200, the thresholds are 160 and 180. A subdisk value of 150 gives
        // 1, 170 gives 2 and 190 gives 3. A value of exactly 180 gives 3.
        lowThreshold = maxVal * 0.8;
        highThreshold = maxVal * 0.9;

        if(val == 0){
            IOLevel = 0;
        }
        
        else if (val <= lowThreshold){
            IOLevel = 1;
        }
        
        else if(val > lowThreshold && val < highThreshold){
            IOLevel = 2;
        }
          
        else if (val >= highThreshold){
            IOLevel = 3;
        }
        
        else {
            IOLevel = 0;
        }
        
        return IOLevel;
    }
              
    /**
     * Ranks a disk value against nDisksAverage, and the id is not used. With an average of 100 the
     * bounds are 70, 130 and 150, so 100 gives 1, 140 gives 2 and 160 gives 3. A value of 50, at
     * or below 70, gives 0 like a zero value, and an average of 0 puts every nonzero value at 3.
     */
    private int getIOLeveForDisk (int val, String id){
        int IOLevel=0;
        double maxValueForRed = 0;
        double maxValueForYellow = 0;
        double maxValueForGreen = 0; 

        maxValueForRed = nDisksAverage - nDisksAverage * 0.3;
        maxValueForYellow = nDisksAverage + nDisksAverage * 0.3;
        maxValueForGreen = nDisksAverage + nDisksAverage * 0.5;

        if(val == 0){
            IOLevel = 0;
        }
        else if (val > maxValueForRed && val <= maxValueForYellow){
            IOLevel = 1;
        }
        else if(val > maxValueForYellow && val <= maxValueForGreen){
            IOLevel = 2;
        }
        else if (val > maxValueForGreen){
            IOLevel = 3;
        }
        else {
         IOLevel = 0;
        }
        
        return IOLevel;
    }
        
    /**
     * Levels 0 to 3 map to icons of rising activity; any other level keeps the LOW_IO icon.
     */
    private java.awt.Image getImageByStatData(int IOLevel) {

      ImageIcon icon = VxVmImages.LOW_IO;
      
      if(IOLevel == 0){
        icon = VxVmImages.LOW_IO;      //NoIO
      }
        
      else if(IOLevel == 1){
        icon = VxVmImages.NORMAL_IO;      //LowIO
      }
        
      else if(IOLevel == 2){
        icon = VxVmImages.ABOVE_NORMAL_IO;      //MediumIO
      }
      
      else if(IOLevel == 3){
        icon = VxVmImages.CRITICAL_IO;      //HighIO
      }

      return icon.getImage();
    }

    /**
     * A dmORsubdisk of 0 searches the disk items and any other value searches the subdisk items;
     * an object without an item gets the LOW_IO image.
     */
    private java.awt.Image getImageForObject(VxObjID id, int dmORsubdisk) {
        java.awt.Image img = VxVmImages.LOW_IO.getImage();

        if (dmORsubdisk == 0) {
            for (int j = 0; j < dmDiskItems.size(); j++) {
                DmItem item = (DmItem) dmDiskItems.elementAt(j);
                if (item.getDataObject().equals(id.toString()))
                    return item.getImage();
            }
        } else {
            for (int j = 0; j < dmSDItems.size(); j++) {
                DmItem item = (DmItem) dmSDItems.elementAt(j);
                if (item.getDataObject().equals(id.toString()))
                    return item.getImage();
            }
        }
        return img;
    }

    /**
     * Returns false only when an item with this id already holds an equal image, so a missing id
     * counts as changed.
     */
    private boolean isDiskImageChanged(String id, java.awt.Image img){
        
        for (int i=0; i < dmDiskItems.size(); i++){
            DmItem item = (DmItem)dmDiskItems.elementAt(i);
            if (item.getDataObject().equals(id) && item.getImage().equals (img))
                return false;
        }
        return true;
    }

    private boolean isSDImageChanged(String id, java.awt.Image img){
        
        for (int i=0; i < dmSDItems.size(); i++){
            DmItem item = (DmItem)dmSDItems.elementAt(i);
            if (item.getDataObject().equals(id) && item.getImage().equals (img))
                return false;
        }
        return true;
    }

    /**
     * Returns the changed flag of the first item with this id, or false when none matches; the
     * disk variant below works the same way.
     */
    private boolean isSDImageChanged(VxObjID id){
        
        for (int i=0; i < dmSDItems.size(); i++){
            DmItem item = (DmItem)dmSDItems.elementAt(i);
            if (item.getDataObject().equals(id.toString()))
                 return item.getChanged();
        }
        return false;
    }

    private boolean isDiskImageChanged(VxObjID id){
        
        for (int i=0; i < dmDiskItems.size(); i++){
            DmItem item = (DmItem)dmDiskItems.elementAt(i);
            if (item.getDataObject().equals(id.toString()))
                 return item.getChanged();
        }
        return false;
    }

    /**
     * Stops the timer so no tick runs while the tracked subdisks are replaced. Afterwards the
     * tracked list holds only this volume's subdisks, and a poll runs when there are any.
     */
    public void addVolume(VmVolume vol) {

        if(timer != null)
            timer.stop();
        Vector vsd = new Vector();
        boolean newSD = false;
        vsd = vol.getSubdisksForVolume();

        if(vSubDisks != null &&vSubDisks.size() != 0) {
            vSubDisks.clear();
        }

        if(vsd != null) {
            for(int i = 0; i < vsd.size(); i++) {
                VmSubdisk sd = (VmSubdisk)vsd.elementAt(i);
                if(isNewSD(sd)) {
                    vSubDisks.addElement(sd);
                    newSD = true;
                }
            }
        }
        if(newSD == true && bStatMonitoring)
            getValuesFromProvider();
        vold_data.addVolume(vol);

        if(timer != null)
            timer.start();
    }

    /**
     * Only the model is updated; the tracked subdisks and listeners stay as they are.
     */
    public void removeVolume(VxObjID obj) {
        if(timer != null)
            timer.stop();
        vold_data.deleteVolume(obj);
        if(timer != null)
            timer.start();
    }

    /**
     * Unlike addVolume, this appends to the tracked list without clearing it and does not stop the
     * timer.
     */
    public void addDisk(VmDisk disk) {
        boolean newSD = false;
        Vector vsd = disk.getSubdisks();
        if( vsd != null) {
            for(int i = 0; i < vsd.size(); i++) {
                VmSubdisk sd = (VmSubdisk)vsd.elementAt(i);
                if(isNewSD(sd)) {
                    vSubDisks.addElement(sd);
                    newSD = true;
                }
            }
        }
        if(newSD == true && bStatMonitoring)
            getValuesFromProvider();
        vold_data.addDisk(disk);

    }

    public void removeDisk(VxObjID obj) {
        if(timer != null)
            timer.stop();
        vold_data.deleteDisk(obj);
        if(timer != null)
            timer.start();
    }

    public void dissociatePlex(VmPlex plex) { }

    public void addPlex(VmVolume vol, VmPlex plex) { }

    public void removePlex(VmVolume vol, VxObjID obj) { }

    public void addVolume(VmDiskGroup dg, VmVolume vol) { }

    public void removeVolume(VmDiskGroup dg, VxObjID obj) {
        removeVolume(obj);
    }

    public void addDisk(VmDiskGroup dg, VmDisk disk) {
        addDisk(disk);
    }

    public void removeDisk(VmDiskGroup dg, VxObjID obj) {
        removeDisk(obj);
    }

    /**
     * The subdisk stays in vSubDisks until getValuesFromProvider sees the group's subdisk count
     * fall below the tracked count.
     */
    public void removeRegion(VmDisk D, VxObjID reg) {
        vold_data.deleteSubdisk (reg);
    }

    /**
     * The region must be a VmSubdisk, or the casts throw. After adding it, setIO pushes the
     * current image for every disk and subdisk, not just for the changed ones.
     */
    public void addRegion(VmDisk D, VmRegion region) {
        boolean newSD = false;
        if(isNewSD((VmSubdisk)region)) {
            vSubDisks.addElement(region);
            newSD = true;
        }
        if(newSD == true && bStatMonitoring)
            getValuesFromProvider();
        vold_data.addSubdisk((VmSubdisk)region);
        setIO();
    }

    /**
     * A changed subdisk is redrawn with its image from the latest poll, or LOW_IO when it has
     * none; object types other than volumes and subdisks are ignored.
     */
    public void change(VmObject object) {

        if (object instanceof VmVolume) {
            VmVolume volume = (VmVolume)object;
            vold_data.changeVolume(volume);
        }

        if (object instanceof VmSubdisk) {
            java.awt.Image img = getImageForObject (object.getId(), 1);
            VmSubdisk subdisk = (VmSubdisk)object;
            vold_data.changeSubdisk(subdisk, img);
        }
    }
    
    /**
     * Runs on each tick: every filtered disk gets its image, but a subdisk is updated only when
     * its item was flagged as changed on the last poll.
     */
    public void changeIO  () {
        if (filtered_Disks == null || vSubDisks == null) return;
        for (int i=0; i < filtered_Disks.size() ; i++){
            VmDisk disk = (VmDisk)filtered_Disks.elementAt(i);
            java.awt.Image img = getImageForObject (disk.getId (), 0);
            vold_data.changeDiskIO(disk, img);
        }
        
        for (int i=0; i < vSubDisks.size(); i++){
            VmSubdisk sd = (VmSubdisk)vSubDisks.elementAt(i);
            if (isSDImageChanged (sd.getId())){
                java.awt.Image img = getImageForObject (sd.getId (), 1);
                vold_data.changeSubdiskIO (sd, img);
            }
        }
    }
    
    /**
     * Like changeIO, but pushes every subdisk image without checking the changed flag, through the
     * model's set methods rather than its change methods.
     */
    public void setIO  () {
        if (filtered_Disks == null || vSubDisks == null) return;
        for (int i=0; i < filtered_Disks.size() ; i++){
            VmDisk disk = (VmDisk)filtered_Disks.elementAt(i);
            java.awt.Image img = getImageForObject (disk.getId (), 0);
            vold_data.setDiskIO (disk, img);
        }

        for (int i=0; i < vSubDisks.size(); i++){
            VmSubdisk sd = (VmSubdisk)vSubDisks.elementAt(i);
            java.awt.Image img = getImageForObject (sd.getId (), 1);
            vold_data.setSubdiskIO (sd, img);
        }
    }

    
    public void removeTask(VmObject obj, VxObjID id) { }

    public void addTask(VmObject obj, VmProgress prog) { }

    public void remove(VmObject object) { }

    public VoldiskData getData() {
        return vold_data;
    }

    /**
     * Stops listening to the group and to its disks, volumes and subdisks. After this, changeIO
     * and setIO return early on the null lists, and the timer no longer ticks.
     */
    public void cleanup() {
        dg.removeDiskGroupListener(this);
        if (filtered_Disks != null) {
            for (int i=0; i < filtered_Disks.size(); i++)
                ((VmDisk)filtered_Disks.elementAt(i)).removeDiskListener(this);
            filtered_Disks = null;
        }

        if (filtered_Volumes != null) {
            for (int i=0; i < filtered_Volumes.size(); i++)
                if (filtered_Volumes.elementAt(i) instanceof VmVolume)
                    ((VmVolume)filtered_Volumes.elementAt(i)).removeVolumeListener(this);
            filtered_Volumes = null;
        }

        // The constructor and processSubdisksAdded each added the subdisks' listener.
        if (filtered_Subdisks != null) {
            for (int i=0; i < filtered_Subdisks.size(); i++)
                if (filtered_Subdisks.elementAt(i) instanceof VmSubdisk) {
                    ((VmSubdisk)filtered_Subdisks.elementAt(i)).removeSubdiskListener(this);
                    ((VmSubdisk)filtered_Subdisks.elementAt(i)).removeSubdiskListener(this);
                }
            filtered_Subdisks = null;
        }

        grid = null;
        dgid = null;

        if (vSubDisks != null)
            vSubDisks = null;

        if (dmSDItems != null)
            dmSDItems = null;

        if (dmDiskItems != null)
            dmDiskItems = null;

        if (timer != null)
            timer.stop();
    }
}
