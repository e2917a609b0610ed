package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that an alert condition could not be decoded.
 */
public class AlertConditionException extends ChainedException
{
    public AlertConditionException(Exception cause)
    {
        super(cause);
    }
}
