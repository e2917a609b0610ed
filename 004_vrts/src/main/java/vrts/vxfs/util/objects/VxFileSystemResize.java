/*
 * Builds a resize request with operation code 507 on the bound object, and each setter adds one
 * named parameter.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public
class VxFileSystemResize extends VmOperation
{
	public 
	VxFileSystemResize(VmObject argObject) 
	{
		super(0, 507);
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
	setRaw_device(String s) throws XError
	{
	  	setParameter("raw_device", s);
	}

	public void 
	setSize(long l) throws XError
	{
		// The size is sent as the caller's long, with no unit conversion or range check here.
		setParameter("size", l);
	}

	public void 
	setRaise_resize_trigger(boolean b) throws XError
	{
	  	setParameter("raise_resize_trigger", b);
	}

}
