package vrts.winext.util.objects;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.ce.WinExtImages;

/**
 * Wraps an IData of type "vrts_vxvm_gap"; getName and toString always give the fixed text "Free
 * Space".
 */
public class WinExtFreeSpace extends WinExtObject
{

    /**
     * Constructs a new <CODE>FreeSpace</CODE> object.
     *
     * @param p_iContext instance of <CODE>IData</CODE> class
     * @exception InvalidTypeException when the p_iContext does not represent
     *  a FreeSpace
     */
    public WinExtFreeSpace(IData p_iContext) throws InvalidTypeException
    {
        super(p_iContext);
        if(!p_iContext.getType().equals("vrts_vxvm_gap"))
        {
            throw new InvalidTypeException();
        }
    }

    /*
      Returns the name of this object. It is typically same as the toString of this object
    */
    public String getName()
    {
        return "Free Space";

    }
     
    public Uint64 getLength()
    {
        Property length = data.getProperty("LENGTH LL");
        return (Uint64) length.getValue();

    }
     
     /**
      * Returns the size of this object.
      * @return long size of this object, or 0 if the size is not known.
      */
    public long getSize()
    {
        // Returns 0 when "size" is absent, whereas getLength and getOffset require their property
        // to be present.
        Property p_size = data.getProperty("size");
        if (p_size != null) {
            return ((Uint64) p_size.getValue()).longValue();
        } else {
            return 0;
        }
    }
    
    public Uint64 getOffset()
    {
        Property length = data.getProperty("offset");
        return (Uint64) length.getValue();

    }

    public WinExtDisk getDisk()
    {
	try {
	    // Uses the first parent of type "vrts_vxvm_disk". InvalidTypeException, XError and an
	    // empty parent list yield null.
	    IContainer cnt = data.getParentContainer();
	    java.util.Vector disk = cnt.getObjects(data.getParents("vrts_vxvm_disk"));
	    return new WinExtDisk((IData)disk.elementAt(0));
	} catch(InvalidTypeException ite) {
	} catch(XError xe) {
	} catch(ArrayIndexOutOfBoundsException e) {
	}
	return null;
    }

    public String getDiskName() {
	// Returns "" when no disk is found; getDGName does the same.
	WinExtDisk disk=getDisk();
	if(disk!=null) {
	    return disk.getName();
	}
	return "";
    }
    
    public String getDGName() {
	WinExtDisk disk=getDisk();
	if(disk!=null) {
	    return disk.getDgName();
	}
	return "";
    }

     public ImageIcon getIcon()
    {
        return WinExtImages.SUB_DISK;
    }

    public void addMenuItems(javax.swing.JMenuBar p_mbar)
    {
    }
     
    public void addPopupMenuItems(javax.swing.JPopupMenu p_pmenu)
    {
    }

    public String toString()
    {
        return new String(getName());
    }
}
