/*
 * Wraps an IData record so callers can read its Name property, id and type. Equality and hash code
 * both come from the record's id alone, so two wrappers whose records have equal ids count as the
 * same object.
 */
package vrts.util.objects;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;

public class VISISObject 
{
	protected IData data;

	public VISISObject(IData data)
	{
		super();
		this.data = data;
	}

	public void setIData(IData data)
	{
		this.data = data;
	}

	public IData getIData()
	{
		return data;
	}

	public String getName()
	{
		return (data.getProperty("Name").getValue()).toString();
	}

	public VxObjID getId()
	{
		return data.getId();
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof VISISObject))
			return false;

		if(this.getId().equals(((VISISObject)obj).getId()))
			return true;
		else
			return false;
	}

	public int hashCode()
	{return this.getId().hashCode();}

	public String getISISType()
	{
		return data.getType();
	}
	
	/**
	 * Base defaults for subclasses are no icon and overlay 0.
	 */
	public ImageIcon getIcon()
	{
		return null;
	}
	
	public int getOverlay()
	{
		return 0;
	}


}
