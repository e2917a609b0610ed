package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that the rule manager could not carry out a rule, log-directory or import/export
 * operation. The cause may be null.
 */
public class RuleManagerException extends ChainedException
{
    /**
     * @param message what failed
     * @param cause the exception that made it fail, or null
     * @param context an object the failure concerns, recorded as a property when not null
     */
    public RuleManagerException(String message, Exception cause, Object context)
    {
        super(message, cause);
        if (context != null)
        {
            addProperty("Context", context);
        }
    }
}
