package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmInnerSubdisk extends VmObject
{

    public VmInnerSubdisk (IData obj) throws InvalidTypeException {
	super (obj);
	// Only the general Codes.vrts_vxvm type is checked, as for the other inner objects.
	if (!obj.isA (Codes.vrts_vxvm)) throw new InvalidTypeException();
    }

    /**
    * Retrieve the string representation of the subdisk object.
    * @return the string representation
    */

    public String toString () {
	return new String (getName ());
    }

    /**
    * Retrieve the composite name of the subdisk object.
    * @return the name as a string
    */

    public String getName ()
    {
	// The key is capitalised "Name"; a missing property gives an empty string.
	Property prop = data.getProperty ("Name");
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    /**
    * Retrieve the column number for the subdisk.
    * @return the column as a number
    */

    public int	getColumn ()
    {
	Property prop = data.getProperty ("column");
	// A missing column property also reads as 0, the same as a stored 0.
	if (prop != null) return ((Int32)prop.getValue()).intValue ();
	return 0;
    }
}
