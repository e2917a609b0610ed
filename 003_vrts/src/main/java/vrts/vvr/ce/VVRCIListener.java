/*
 * Answers the database-listener and authorisation interfaces with fixed values. It ignores every
 * change, event and connection break, reports id 0, user "administrator" with an empty password,
 * and returns a one-element array holding "newObj" for any value lookup.
 */
package vrts.vvr.ce;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.net.IAuthorisable;

class VVRCIListener implements IDatabaseListener, IAuthorisable 
{
	public VVRCIListener() 
	{}
	
	public long getId(){return (long)0x00000000;}
		
	public void onChange(ChangeNotification event) 
	{}
	
	public void onConnectionBreak(IContainer d) 
	{}

	public void onEvent(EventNotification event) 
	{}

	public String getPasswd() {return new String("");}

	public String getUserName() {return new String("administrator");}
	
	public Object getValue(String s) 
	{
		Object[] value = new Object[1];
		value[0]="newObj";
		return (Object)value;
	} 
	
}
