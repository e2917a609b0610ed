/*
 * Wraps a system-group data object and classifies the platform that its creating provider reports;
 * getServerVersion reads the data that the constructor locates.
 */
package vrts.search.vrts.util.system;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;

public class ISISSystem extends VISISObject{

	/**
	 * Of these codes, getServerVersion returns only WINDOWS_NT, SOLARIS, AIX or UNKNOWN.
	 */
	public static final int WINDOWS_NT = 0;
	public static final int SOLARIS = 1;
	public static final int DYNIX_PTX = 2;
	public static final int HPUX = 3;
	public static final int DEC = 4;
	public static final int LINUX = 5;
	public static final int AIX = 6;
	public static final int UNKNOWN = 10;

	public ISISSystem(IData objData) throws InvalidTypeException
	{
		super(objData);
		try
		{	
			// Takes the first VRTS_SystemGroup among the siblings of objData and checks its type
			// before installing it with setIData; an XError from the lookup lets construction
			// finish without that step.
			data=(IData)objData.getParentContainer().getObjects("VRTS_SystemGroup").elementAt(0);
			if(!data.getType().equals("VRTS_SystemGroup"))
				throw new InvalidTypeException();
			setIData(data);
		}
		catch(XError x)
		{
		}
	}

	public int getServerVersion()
	{
		String platformName;
		int systemType=UNKNOWN;
		Property platform;

		  // Matching is by prefix, so a VERSION value starting with "SunOS" gives SOLARIS, while a
		  // missing property or an unmatched value such as "Linux" gives UNKNOWN.
		  platform=data.getCreatorProvider().getProperty("VERSION");
		  if(platform!=null)
		  {
			platformName=platform.getValue().toString();
		    if(platformName.startsWith("Windows"))
			    systemType=WINDOWS_NT;
		    else
			if(platformName.startsWith("SunOS"))
				systemType=SOLARIS;
			else
			    if(platformName.startsWith("AIX"))
				    systemType=AIX;
		return systemType;
		  }
		  return UNKNOWN;

	}
 }
