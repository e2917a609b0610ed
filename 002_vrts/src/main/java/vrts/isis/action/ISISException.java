package vrts.isis.action;

import vrts.chainedexception.ChainedException;
import vrts.ob.ci.utils.XError;

/**
 * Reports an error the management server returned for an operation.
 */
public class ISISException extends ChainedException
{
    public ISISException(XError error)
    {
        super(error.getErrorDescription(), error);
    }
}
