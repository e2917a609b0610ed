/*
 * Builds an unmount request. The constructor fixes operation code 505, binds the target object and
 * sets the shared interface identifier. Each setter adds one named parameter and passes on any
 * XError.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public
class VxFileSystemUnmount extends VmOperation
{
	public 
	VxFileSystemUnmount(VmObject argObject) 
	{
		super(0, 505);
		setObject(argObject);
		setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
	}

	public void
	setMount_point(String s) throws XError
	{
  		setParameter("mount_point", s);
	}

	public void
	setUpdate_fstab(boolean b) throws XError
	{
  		setParameter("update_fstab", b);
	}

	public void
	setBlock_device(String s) throws XError
	{
  		setParameter("block_device", s);
	}

	public void
	setFstab_Name(String s) throws XError
	{
  		// As in the mount request, the fstab name and umount options go through
  		// setSimpleStringParameter, while the device and mount point use setParameter.
  		setSimpleStringParameter("fstab_name", s);
	}

	public void
	setRaise_unmount_trigger(boolean b) throws XError
	{
  		setParameter("raise_unmount_trigger", b);
	}

	public void
	setSpecific_umount_options(String s) throws XError
	{
  		setSimpleStringParameter("specific_umount_options", s);
	}

	public void
	setForce_unmount(boolean b) throws XError
	{
  		setParameter("force_unmount", b);
	}

}
