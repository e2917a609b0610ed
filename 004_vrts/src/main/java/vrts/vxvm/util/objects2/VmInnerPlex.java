package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmInnerPlex extends VmObject
{

    public VmInnerPlex (IData obj) throws InvalidTypeException {
	super (obj);
	// The check is against the general Codes.vrts_vxvm type, so any object passing that test is
	// accepted here.
	if (!obj.isA (Codes.vrts_vxvm)) throw new InvalidTypeException();
    }

    /**
    * Retrieve the string representation of the plex object.
    * @return the string representation
    */

    public String toString () {
	// getName below never returns null, so this copy cannot fail.
	return new String (getName ());
    }

    /**
    * Retrieve the composite name of the plex object.
    * @return the name as a string
    */

    public String getName ()
    {
	Property prop = data.getProperty ("Name");
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    /**
    * Retrieve the type of plex.
    * @return the type as a number
    */

    public int	getType ()
    {
	Property prop = data.getProperty ("type");
	// A missing property reads as 0, which cannot be told from a stored 0; a non-Int32 value fails
	// the cast.
	if (prop != null) return ((Int32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve the size of the plex.
    * @return the size
    */

    public long	getSize ()
    {
	Property prop = data.getProperty ("size");
	if (prop != null) return ((Uint64)prop.getValue()).longValue ();
	return (long)0;
    }
}
