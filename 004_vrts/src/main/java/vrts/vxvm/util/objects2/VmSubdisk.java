/*
 * Wraps a subdisk data object and turns its properties into typed Java values; each getter returns
 * an empty string or zero when the property is missing. The divide, join, move and split methods
 * each hand back a separate operation object bound to this subdisk. Parent lookup, listener
 * handling and the usage-bit tests are inherited from VmSubdiskAbs.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmSubdisk extends VmSubdiskAbs implements VmRegion
{
    public VmSubdisk(IData data) throws InvalidTypeException
    {
        super(data);

        // The check runs after super(data), so a data object that is not a subdisk still fails
        // construction with InvalidTypeException.
        if(!data.isA(Codes.vrts_vxvm_subdisk))
        {
            throw new InvalidTypeException();
        }
    }
    public String toString()
    {
        // return the name, for now
        return new String(getName());
    }
    
    public String getName()
    {
        Property ret;

        ret = data.getProperty("Name");
        if(ret != null)
            return ret.getValue().toString();
        else
            return "";
        
    }
    
    /**
     * Fulfils the abstract method that VmSubdiskAbs uses for getAlertflagsString; the value must
     * be an Int32.
     */
    public int getAlertflags()
    {
        Property ret;

        ret = data.getProperty("alertflags");
        if(ret != null)
            return ((Int32) ret.getValue()).intValue();
        else 
            return 0;
    }
    
    public int getColumn()
    {
        Property ret;

        ret = data.getProperty("column");
        if(ret != null)
            return ((Int32) ret.getValue()).intValue();
        else 
            return 0;
    }
    
    public long getOffset()
    {
        Property ret;

        // offset, pl_offset and size are Uint64 values narrowed with longValue, and each gives 0
        // when absent.
        ret = data.getProperty("offset");

        if(ret != null)
            return ((Uint64) ret.getValue()).longValue();
        else
            return 0;
    }
    
    public long getPl_offset()
    {
        Property ret;

        ret = data.getProperty("pl_offset");

        if(ret != null)
            return ((Uint64) ret.getValue()).longValue();
        else
            return 0;
    }
    
    public long getSize()
    {
        Property ret;

        ret = data.getProperty("size");

        if(ret != null)
            return ((Uint64) ret.getValue()).longValue();
        else
            return 0;
        
    }
    
    public int getUsage()
    {
        Property ret;

        // usage is returned as a plain int here, while VmSubdiskAbs masks the same property bit by
        // bit for isDRL, isRaid5Log and the other usage tests.
        ret = data.getProperty("usage");
        if(ret != null)
            return ((Uint32) ret.getValue()).intValue();
        else 
            return 0;
        
    }
        
    /**
     * Each of these methods builds a new operation per call, so two calls never hand back the same
     * object.
     */
    public VmSubdiskDivide divideOp()
    {
        return new VmSubdiskDivide(this);
    }
	
    public VmSubdiskJoin joinOp()
    {
        return new VmSubdiskJoin(this);
    }

    public VmSubdiskMove moveOp()
    {
        return new VmSubdiskMove(this);
    }

    public VmSubdiskSplit splitOp()
    {
        return new VmSubdiskSplit(this);
    }
}
