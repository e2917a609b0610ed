/*
 * Wraps a data object of type vrts_vxvm_subdisk_relocated and reads two of its properties,
 * orig_dmname and orig_dmoffset, as plain Java values. A missing property gives an empty string or
 * zero.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VmRelocated extends VmObject
{

    public VmRelocated(IData data) throws InvalidTypeException
    {
        super(data);

        // The check runs after super(data), so a data object of any other type still fails
        // construction with InvalidTypeException.
        if (!data.isA("vrts_vxvm_subdisk_relocated"))
        {
            throw new InvalidTypeException();
        }
    }
    public String toString()
    {
        // return the name, for now
        return new String(getName());
    }
    
    public String getOrig_dmname()
    {
        Property ret;

        ret = data.getProperty("orig_dmname");
        if (ret != null) {
            return ret.getValue().toString();     
        } else {
            return "";
        }
    }
    
    public long getOrig_dmoffset()
    {
        Property ret;

        ret = data.getProperty("orig_dmoffset");
        if (ret != null) {
            // The value must be a Uint64; its longValue is returned.
            return ((Uint64) ret.getValue()).longValue();   
        } else {
            return 0;
        }
    }
    
    
}
