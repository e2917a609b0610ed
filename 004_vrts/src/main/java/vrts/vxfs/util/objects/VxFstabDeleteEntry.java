package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Operation 504 on the fstab interface. It takes only the fields that identify an entry: no raw
 * device, options, fsck pass or boot flag.
 */
public class VxFstabDeleteEntry extends VmOperation {

 public  VxFstabDeleteEntry(VmObject parent) {

     super(0, 504);
     setObject(parent);
     setInterface("{2b61aa34-1dd2-11b2-8a3b-080020fd68ec}");
                                                                                
 }

		/*Delete entry of mount point coming from Client */
        public void setMount_point(String mount_point) throws XError {
        setParameter("mount_point", mount_point);
        }

		/*Delete entry of block_device coming from Client */
        public void setBlock_device(String block_device) throws XError {
        setParameter("block_device", block_device);
        }

		/*Delete entry of fstab_name which is supplied from Client */
        public void setFstab_Name(String fstab_name) throws XError {
        // Same parameter names and setter kinds as the add and modify operations.
        setSimpleStringParameter("fstab_name", fstab_name);
        }

		/*Delete entry of fs_type which is supplied from Client */
        public void setFs_type(String fs_type) throws XError {
        setSimpleStringParameter("fs_type", fs_type);
        }

}
