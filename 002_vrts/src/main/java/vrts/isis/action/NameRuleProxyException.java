package vrts.isis.action;

import vrts.chainedexception.ChainedException;

/**
 * Reports that a name rule could not be read, changed or committed.
 */
public class NameRuleProxyException extends ChainedException
{
    public NameRuleProxyException(String message)
    {
        super(message);
    }

    public NameRuleProxyException(ChainedException cause)
    {
        super(cause);
    }
}
