package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxfs.util.FSCodes;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Label operation, built the same way as the other file system operations but with its own second
 * code, FSCodes.FS_SET_LABEL.
 */
public
class VxFileSystemLabel  extends VmOperation
{
	public 
	VxFileSystemLabel(VmObject argObject) 
	{
		super(0, FSCodes.FS_SET_LABEL);
		setObject(argObject);
		setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
	}

	public void
	setType(String s) throws XError
	{
  		setSimpleStringParameter("fs_type", s);
	}

	public void
	setBlock_device(String s) throws XError
	{
  		setParameter("block_device", s);
	}

	public void
	setRaise_label_trigger(boolean b) throws XError
	{
  		setParameter("raise_label_trigger", b);
	}

	public void
	setOperands(String s) throws XError
	{
  		// The value is stored under the "label" key, not "operands".
  		setSimpleStringParameter("label", s);
	}

}
