package vrts.clientserver;

/**
 * A channel that carries one request to a named server and brings back its reply.
 */
public interface IConduitClient
{
    /**
     * Sends the request bytes to the server named by the token and returns the reply bytes.
     */
    public byte[] send(String token, byte[] request) throws ConduitException;
}
