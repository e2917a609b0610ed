/*
 * Builds a mount request. The constructor fixes operation code 504, binds the target object and
 * sets the same interface identifier the other file system operations use. Each setter adds one
 * named parameter and passes on any XError from the base class. Nothing here checks that the
 * parameters agree with one another or enforces a call order, so callers may set any subset in any
 * order.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Operation that mounts a file system.
 **/
public
class VxFileSystemMount extends VmOperation  {
	public 
	VxFileSystemMount(VmObject argObject) 
	{
		// Code 504 is what tells this request apart from unmount (505) and resize (507), which
		// share the interface identifier.
		super(0, 504);
		setObject(argObject);
		setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
	}

	public void
	setType(String s) throws XError
	{
  		setSimpleStringParameter("fs_type", s);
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
	setRaw_device(String s) throws XError
	{
  		setParameter("raw_device", s);
	}

	public void
	setFstab_Name(String s) throws XError
	{
  		setSimpleStringParameter("fstab_name", s);
	}

	public void
	setRaise_mount_trigger(boolean b) throws XError
	{
  		setParameter("raise_mount_trigger", b);
	}

	public void
	setSpecific_mount_options(String s) throws XError
	{
  		setSimpleStringParameter("specific_mount_options", s);
	}

	public void
	setDir_permissions(String s) throws XError
	{
  		setSimpleStringParameter("dir_permissions", s);
	}

	public void
	setRead_only(boolean b) throws XError
	{
  		setParameter("read_only", b);
	}

	public void
	setCreate_mount_point(boolean b) throws XError
	{
  		setParameter("create_mount_point", b);
	}

	public void
	setOverlay_mount_or_not(boolean b) throws XError
	{
  		setParameter("overlay_mount_or_not", b);
	}

	public void
	setMount_at_boot_or_not(boolean b) throws XError
	{
  		setParameter("mount_at_boot_or_not", b);
	}

	/**
	 * The fsck pass is taken as a string, not a number, and sent without parsing.
	 */
	public void
	setFsck_pass(String s) throws XError
	{
  		setSimpleStringParameter("fsck_pass", s);
	}

	public void
	setLog_device(String s) throws XError
	{
  		setParameter("log_device", s);
	}
}
