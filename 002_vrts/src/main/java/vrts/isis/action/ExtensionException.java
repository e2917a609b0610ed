package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that an action of the extension failed.
 */
public class ExtensionException extends ChainedException
{
    public ExtensionException(Exception cause)
    {
        super(cause);
    }
}
