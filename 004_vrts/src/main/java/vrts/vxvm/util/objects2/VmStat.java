package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wraps a statistics record. Construction rejects any other data type with InvalidTypeException.
 */
public class VmStat extends VmObject
{

    /**
     * Contructor
     * @exception InvalidTypeException if the data is not a
     * vrts_vxvm_statistics object
     */
    public VmStat(IData data) throws InvalidTypeException
    {
	super(data);
		
	if(!data.isA("vrts_vxvm_statistics"))
	{
	    throw new InvalidTypeException();
	}
    }
    public String toString()
    {
	return new String(getName());
    }
    /**
     * @return Stats's name.
     */
    public String getName()
    {
	Property ret;
	
	// An absent "Name" gives an empty string, so toString still has a value to copy.
	ret = data.getProperty("Name");
	if(ret != null)
	    return ret.getValue().toString();
	else
	    return "";
    }
}
