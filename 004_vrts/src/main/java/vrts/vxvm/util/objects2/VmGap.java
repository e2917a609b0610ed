package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmGap extends VmGapAbs
                                   implements VmRegion
{

    public VmGap (IData obj) throws InvalidTypeException {
	super (obj);
	// The type check runs after super(obj), so a wrong type is rejected only once the base object
	// is built.
	if (!obj.isA (Codes.vrts_vxvm_gap)) throw new InvalidTypeException();
    }

    /**
    * Retrieve the string representation of the gap object.
    * @return the string representation
    */

    public String toString () {
	return new String (getName ());
    }

    /**
    * Region interface & gap object:
    * Retrieve the offset (within the disk) of the gap.
    * @return the offset
    */

    public long	getOffset ()
    {
	Property prop = data.getProperty ("offset");
	// A missing property yields 0, and a present one must hold a Uint64 or the cast fails. Size is
	// read the same way.
	if (prop != null) return ((Uint64)prop.getValue()).longValue ();
	return (long)0;
    }

    /**
    * Region interface & gap object:
    * Retrieve the size of the gap.
    * @return the size
    */

    public long	getSize ()
    {
	Property prop = data.getProperty ("size");
	if (prop != null) return ((Uint64)prop.getValue()).longValue ();
	return (long)0;
    }
}
