package vrts.wizard.ui;

import vrts.chainedexception.ChainedException;

/**
 * An error raised while building or showing a wizard dialog.
 */
public class WizardUIException extends ChainedException {
	public WizardUIException(String message, Exception cause) {
		super(message, cause);
	}
}
