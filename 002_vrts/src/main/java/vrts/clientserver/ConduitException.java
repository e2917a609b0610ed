package vrts.clientserver;

/**
 * A request could not be carried to its server, or its reply could not be read.
 */
public class ConduitException extends Exception
{
    public ConduitException(String message)
    {
        super(message);
    }
}
