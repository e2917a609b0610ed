package vrts.substitutioneditor;

import java.io.Serializable;

/**
 * Called when the button of a substitution is pressed.
 */
public interface SubstitutionCallbackListener extends Serializable
{
	public void actionPerformed( );
}
