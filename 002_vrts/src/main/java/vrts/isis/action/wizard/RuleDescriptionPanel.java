package vrts.isis.action.wizard;

import java.beans.PropertyChangeListener;

import vrts.isis.action.AlertClassificationCondition;
import vrts.isis.action.AlertNameCondition;
import vrts.isis.action.AlertSeverityCondition;
import vrts.isis.action.CommandPromptAction;
import vrts.isis.action.NotificationAction;
import vrts.isis.action.RuleInfoProxy;
import vrts.isis.action.ui.AlertClassificationConditionUI;
import vrts.isis.action.ui.AlertNameConditionUI;
import vrts.isis.action.ui.AlertSeverityConditionUI;
import vrts.isis.action.ui.CommandPromptActionUI;
import vrts.isis.action.ui.NotificationActionUI;
import vrts.ruleengine.framework.AndCondition;
import vrts.ruleengine.framework.SequenceAction;
import vrts.ruleengine.framework.SimpleRule;
import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Condition;
import vrts.substitutioneditor.Substitution;
import vrts.wizard.ui.DescriptionPanel;
import vrts.wizard.uimodel.GenericModel;
import vrts.wizard.uimodel.GenericModelUIModel;

/**
 * Describes the rule the proxy holds: one line for each of its conditions, then one for each of
 * its actions, each with links that open the editor of that condition or action. The listener
 * is told of every change made through those editors.
 */
public class RuleDescriptionPanel extends DescriptionPanel {

	public RuleDescriptionPanel(
		RuleInfoProxy infoProxy,
		PropertyChangeListener listener,
		Substitution[] substitutions) {
		super(infoProxy, listener, substitutions);
	}

	/**
	 * Renders the current rule again; with no rule the description stays empty.
	 */
	public void updateView() {
		clearEditor();
		GenericModel model = m_infoProxy.getModel();
		if (!(model instanceof SimpleRule)) {
			return;
		}
		SimpleRule rule = (SimpleRule) model;
		Condition condition = rule.condition();
		if (condition instanceof AndCondition) {
			AndCondition and = (AndCondition) condition;
			for (int i = 0; i < and.conditionCount(); i++) {
				insertModel(and.conditionAt(i));
			}
		} else if (condition != null) {
			insertModel(condition);
		}
		Action action = rule.action();
		if (action instanceof SequenceAction) {
			SequenceAction sequence = (SequenceAction) action;
			for (int i = 0; i < sequence.actionCount(); i++) {
				insertModel(sequence.actionAt(i));
			}
		} else if (action != null) {
			insertModel(action);
		}
		setCaretPosition(0);
	}

	/**
	 * Shows a plain text instead of a rule.
	 */
	public void setText(String text) {
		clearEditor();
		addTextPhrase(text);
		setCaretPosition(0);
	}

	private void insertModel(Object model) {
		GenericModelUIModel ui = createUIModel(model);
		if (ui == null) {
			return;
		}
		if (m_listener != null) {
			((GenericModel) model).addPropertyChangeListener(m_listener);
		}
		insertUIModelComponents(ui);
	}

	/**
	 * Returns the description UI of a condition or action, or null for a kind it does not know.
	 */
	private GenericModelUIModel createUIModel(Object model) {
		RuleInfoProxy proxy = (RuleInfoProxy) m_infoProxy;
		if (model instanceof AlertNameCondition) {
			return new AlertNameConditionUI((AlertNameCondition) model, proxy, this);
		}
		if (model instanceof AlertSeverityCondition) {
			return new AlertSeverityConditionUI((AlertSeverityCondition) model, proxy, this);
		}
		if (model instanceof AlertClassificationCondition) {
			return new AlertClassificationConditionUI((AlertClassificationCondition) model, proxy, this);
		}
		if (model instanceof NotificationAction) {
			return new NotificationActionUI((NotificationAction) model, proxy, this);
		}
		if (model instanceof CommandPromptAction) {
			return new CommandPromptActionUI((CommandPromptAction) model, proxy, this);
		}
		return null;
	}
}
