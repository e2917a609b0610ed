/*
 * Views the VRTS_SystemGroup object found in the same parent container as the given data, and
 * reports the server platform as one of the integer codes below. The constructor swaps the wrapped
 * data for that group object. getServerVersion then reads the VERSION property of the group's
 * creator provider.
 */
package vrts.util.system;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;

public class ISISSystem extends VISISObject {
    
	public static final int WINDOWS_NT=0;
	public static final int SOLARIS=1;
	public static final int DYNIX_PTX=2;
	public static final int HPUX=3;
	public static final int DEC=4;
	public static final int LINUX=5;
	public static final int AIX=6;
	public static final int UNKNOWN=10;
    
    public ISISSystem(IData data) throws InvalidTypeException
    {
        super(data);
        try {
            // Takes the first VRTS_SystemGroup entry of the parent container. A wrong type throws
            // InvalidTypeException. An XError is only logged and leaves the data passed to super
            // in place.
            this.data = (IData)data.getParentContainer().getObjects("VRTS_SystemGroup").elementAt(0);
            if (! this.data.getType().equals("VRTS_SystemGroup"))
                throw new InvalidTypeException();
            setIData(this.data);
        } catch(XError e) {Bug.log(e);}
    }
    
	public int getServerVersion()
	{
		
		Property p = data.getCreatorProvider().getProperty("VERSION");
		if(p != null)
		{
			String serverVersion = p.getValue().toString();
			// Only three prefixes are matched. For example, a VERSION starting with "SunOS" gives
			// SOLARIS (1), while any other value or a missing property gives UNKNOWN (10).
			if(serverVersion.startsWith("Windows"))
				return WINDOWS_NT;
			if(serverVersion.startsWith("SunOS"))
				return SOLARIS;
			if(serverVersion.startsWith("AIX"))
				return AIX;
		}
		return UNKNOWN;
    }
}
