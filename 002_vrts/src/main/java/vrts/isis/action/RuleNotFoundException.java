package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that no rule of the given name exists.
 */
public class RuleNotFoundException extends ChainedException
{
    public RuleNotFoundException(String message)
    {
        super(message);
    }
}
