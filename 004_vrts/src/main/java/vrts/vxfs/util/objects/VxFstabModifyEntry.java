package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Operation 502 on the fstab interface. It carries the same parameters as the add operation, so
 * names and setters must stay in step. Code 502 is also used by the features query, but the
 * interface id tells them apart.
 */
public class VxFstabModifyEntry extends VmOperation {

 public  VxFstabModifyEntry(VmObject parent) {

     super(0, 502);
     setObject(parent);
     setInterface("{2b61aa34-1dd2-11b2-8a3b-080020fd68ec}");
                                                                                
 }


		/*Modifies entry of mount point coming from Client */
        public void setMount_point(String mount_point) throws XError {
        setParameter("mount_point", mount_point);
        }

		/*Modifies entry of block_device coming from Client */
        public void setBlock_device(String block_device) throws XError {
        setParameter("block_device", block_device);
        }

		/*Modifies entry of raw_device which is supplied from Client */
        public void setRaw_device(String raw_device) throws XError {
        setParameter("raw_device", raw_device);
        }

		/*Modifies entry of fstab_name which is supplied from Client */
        public void setFstab_Name(String fstab_name) throws XError {
        // Plain string parameters from here on, as in the add operation.
        setSimpleStringParameter("fstab_name", fstab_name);
        }

		/*Modifies entry of fs_type which is supplied from Client */
        public void setFs_type(String fs_type) throws XError {
        setSimpleStringParameter("fs_type", fs_type);
        }

		/*Modifies entry of fsck_pass which is supplied from Client */
        public void setFsck_pass(String fsck_pass) throws XError {
        setSimpleStringParameter("fsck_pass", fsck_pass);
        }

		/*Modifies entry of mount_options coming from Client */
        public void setMount_options(String mount_options) throws XError {
        setSimpleStringParameter("mount_options", mount_options);
        }

		/*Modifies entry of mount_at_boot_or_not coming from Client */
        public void setMount_at_boot_or_not(boolean value) throws XError {
        setParameter("mount_at_boot_or_not", value);
        }
}
