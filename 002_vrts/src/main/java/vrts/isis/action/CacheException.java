package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that a rule or recipient cache could not be refreshed or read.
 */
public class CacheException extends ChainedException
{
    public CacheException(Exception cause)
    {
        super(cause);
    }
}
