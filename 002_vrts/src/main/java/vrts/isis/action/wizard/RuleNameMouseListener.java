package vrts.isis.action.wizard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class answers the need of validating the text in the Rule
 * name field when user cuts and pastes some text in the Rule name
 * field.
 */
class RuleNameMouseListener extends MouseAdapter {
	private final RulePropertyEditorView view;

	/**
	 * Constructor for this class. Accepts an instance of
	 * RulePropertyEditorView as the argument.
	 */
	RuleNameMouseListener(RulePropertyEditorView view) {
		this.view = view;
	}

	/**
	 * Mouse-driven cut or paste changes the text without a key event, so the name is revalidated
	 * on release.
	 */
	public void mouseReleased(MouseEvent evt) {
		view.validateName();
	}
}
