package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmInnerVolume extends VmObject
{

    public VmInnerVolume (IData obj) throws InvalidTypeException {
	super (obj);
	// Only the general Codes.vrts_vxvm type is checked, so nothing narrower is required of the
	// argument.
	if (!obj.isA (Codes.vrts_vxvm)) throw new InvalidTypeException();
    }

    /**
    * Retrieve the string representation of the volume object.
    * @return the string representation
    */

    public String toString () {
	return new String (getName ());
    }

    /**
    * Retrieve the name of the volume object.
    * @return the name as a string
    */

    public String getName ()
    {
	Property prop = data.getProperty ("Name");
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    /**
    * Retrieve the size of the volume.
    * @return the size
    */

    public long	getSize ()
    {
	Property prop = data.getProperty ("size");
	// Size comes from a Uint64 property; absent means 0, and a value of another type fails the
	// cast.
	if (prop != null) return ((Uint64)prop.getValue()).longValue ();
	return (long)0;
    }

}
