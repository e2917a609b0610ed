package vrts.isis.action.ui;

import vrts.chainedexception.ChainedException;

/**
 * Reports that a dialog of the alert-rule extension could not be built or could not apply its
 * values.
 */
public class ActionProviderUIException extends ChainedException {
    public ActionProviderUIException(Exception cause) {
        super(cause);
    }

    public ActionProviderUIException(String message, Exception cause) {
        super(message, cause);
    }
}
