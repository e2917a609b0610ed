package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that the action provider proxy could not read or change the rules.
 */
public class ActionProviderProxyException extends ChainedException
{
    public ActionProviderProxyException(Exception cause)
    {
        super(cause);
    }
}
