/*
 * Builds a label validation request with operation code 517 on the bound object, with the label to
 * check as its only parameter.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public
class VxFileSystemValidateLabel  extends VmOperation
{
	public 
	VxFileSystemValidateLabel(VmObject argObject) 
	{
		super(0, 517);
		setObject(argObject);
		setInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
	}

	/**
	 * Sets the label to validate.
	 * @param s the label
	 **/
	public void
	setLabel(String s) throws XError
	{
		setParameter("label", s);
	}
}
