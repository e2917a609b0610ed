package vrts.isis.action;

import vrts.clientserver.ConduitException;
import vrts.clientserver.IConduitClient;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.utils.Debug;

/**
 * Carries notification and recipient requests to the server through the conduit interface of
 * the action provider facade.
 */
public class Conduit implements IConduitClient
{
    private IData m_data;

    /**
     * Throws if the object does not have the conduit interface.
     */
    public Conduit(IData apFacade) throws Exception
    {
        if (!MethodConduitClientSend.isValidInterface(apFacade))
        {
            throw new Exception("Object does not have interface " + MethodConduitClientSend.getGuidString());
        }
        m_data = apFacade;
    }

    public byte[] send(String token, byte[] request) throws ConduitException
    {
        try
        {
            MethodConduitClientSend method = new MethodConduitClientSend(m_data);
            method.setServerName(token);
            method.setRequest(new Binary(request));
            method.callDispatch();
            Binary response = method.getRequestresponse();
            return (response == null) ? new byte[0] : response.toBytes();
        }
        catch (Exception e)
        {
            if (Debug.debug) Debug.write(this, e);
            throw new ConduitException("conduit request to " + token + " failed: " + e);
        }
    }
}
