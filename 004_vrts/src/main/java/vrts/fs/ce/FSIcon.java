/*
 * Icon handler that FSCommon points at an object before returning it; every object gets
 * VxVmImages.GENERIC, no overlay, and cannot be overridden.
 */
package vrts.fs.ce;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IconAdapter;
import vrts.vxvm.ce.VxVmImages;

public class FSIcon extends vrts.ob.gui.extension.IconAdapter
{
	private IData currentObject;
	
	public void setCurrentObject(IData obj) 
	{
	    currentObject = obj;
	}
	
	/**
	 * setCurrentObject must come first, since currentObject is dereferenced here.
	 */
	public ImageIcon getIcon()
	{
	    String type = currentObject.getType();
	    return VxVmImages.GENERIC;
	}
	
	public int getOverlay()
	{
	    return 0;
	}
	
	public boolean isOverrideable()
	{
	    return false;
	}
}
/* End of file */
