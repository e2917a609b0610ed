/*
 * Builds a defragmentation request against one object. The constructor fixes operation code 508,
 * binds the target object and sets the interface identifier. Each setter then adds one named
 * parameter and passes on any XError from the VmOperation base. Age, pass count and time limit are
 * sent as the int or long the caller gives, with no range check here.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public
class VxFileSystemDefrag extends VmOperation
{
	public 
	VxFileSystemDefrag(VmObject argObject) 
	{
		super(0, 508);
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
	setOptions(String s) throws XError
	{
  		setSimpleStringParameter("options", s);
	}

	public void
	setAge_in_days(int i) throws XError
	{
  		setParameter("age_in_days", i);
	}

	public void
	setDefrag_the_dirs(boolean b) throws XError
	{
  		setParameter("defrag_the_dirs", b);
	}

	public void
	setDefrag_the_extents(boolean b) throws XError
	{
  		setParameter("defrag_the_extents", b);
	}

	public void
	setLarge_extent_size(long l) throws XError
	{
  		setParameter("large_extent_size", l);
	}

	public void
	setMax_time_in_secs(long l) throws XError
	{
  		setParameter("max_time_in_secs", l);
	}

	public void
	setNo_of_passes(int i) throws XError
	{
  		setParameter("no_of_passes", i);
	}
}
