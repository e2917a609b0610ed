package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Operation 501 on the fstab interface. Delete (504) and modify (502) share the same interface id,
 * so the code alone picks the action.
 */
public class VxFstabAddEntry extends VmOperation {

 public  VxFstabAddEntry(VmObject parent) {

     super(0, 501);
     setObject(parent);
     setInterface("{2b61aa34-1dd2-11b2-8a3b-080020fd68ec}");
                                                                                
 }


     /*Adds the entry for mount point coming from Client */
        public void setMount_point(String mount_point) throws XError {
        setParameter("mount_point", mount_point);
        }

		/*Adds the entry for block_device coming from Client */
        public void setBlock_device(String block_device) throws XError {
        setParameter("block_device", block_device);
        }

		/*Adds the entry for raw_device which is supplied from Client */
        public void setRaw_device(String raw_device) throws XError {
        setParameter("raw_device", raw_device);
        }

		/*Adds the entry for fstab_name which is supplied from Client */
        public void setFstab_Name(String fstab_name) throws XError {
        // From here on, values go through setSimpleStringParameter, while the device and mount
        // point fields use setParameter. Keep each parameter name and setter the same across the
        // add, modify and delete operations.
        setSimpleStringParameter("fstab_name", fstab_name);
        }

		/*Adds the entry for fs_type which is supplied from Client */
        public void setFs_type(String fs_type) throws XError {
        setSimpleStringParameter("fs_type", fs_type);
        }

		/*Adds the entry for fsck_pass which is supplied from Client */
        public void setFsck_pass(String fsck_pass) throws XError {
        setSimpleStringParameter("fsck_pass", fsck_pass);
        }

		/*Adds the entry for mount_options coming from Client */
        public void setMount_options(String mount_options) throws XError {
        setSimpleStringParameter("mount_options", mount_options);
        }

		/*Adds the entry for mount_at_boot_or_not coming from Client */
        public void setMount_at_boot_or_not(boolean value) throws XError {
        // Sent as a boolean rather than a string, unlike the other entry fields.
        setParameter("mount_at_boot_or_not", value);
        }


}
