/*
 * Client proxy that fetches and commits the notification configuration as a NotifyHelper by
 * sending named requests through ProxyBase to a fixed remote class.
 */
package vrts.notification;

import vrts.clientserver.ConduitException;
import vrts.clientserver.IConduitClient;
import vrts.notifyhelper.NotifyHelper;
import vrts.notifyhelper.ProxyBase;
import vrts.notifyhelper.Request;
import vrts.notifyhelper.RequestException;

public class ConfigBrokerProxy extends ProxyBase
{

	public ConfigBrokerProxy (IConduitClient client)
	{
		super ("vrts.notificationconfig.NotificationConfig", client);
	}

	public NotifyHelper getConfig ()
		throws ConduitException, RequestException
	{
		Request req = new Request ("GetConfig");
		NotifyHelper cfghelper =
			(NotifyHelper) execute (req).objectAt (0);
		return cfghelper;
	}

	public void commitConfig (NotifyHelper helper)
		throws ConduitException, RequestException
	{
		Request req = new Request ("CommitConfig");
		req.append (helper);
		// The reply is ignored; failures surface as the declared exceptions.
		execute (req);
	}

}
