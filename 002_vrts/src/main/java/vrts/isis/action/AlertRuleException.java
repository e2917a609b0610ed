package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that the condition or action types of an alert rule could not be created.
 */
public class AlertRuleException extends ChainedException
{
    public AlertRuleException(String message, Exception cause)
    {
        super(message, cause);
    }
}
