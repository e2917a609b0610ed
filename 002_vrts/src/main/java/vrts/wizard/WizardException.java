package vrts.wizard;

import vrts.chainedexception.ChainedException;

/**
 * An error raised while preparing a wizard's models.
 */
public class WizardException extends ChainedException {
	public WizardException(String message, Exception cause) {
		super(message, cause);
	}
}
