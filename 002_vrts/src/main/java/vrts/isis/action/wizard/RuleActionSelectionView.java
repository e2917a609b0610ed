package vrts.isis.action.wizard;

import java.util.ArrayList;

import vrts.isis.action.AlertRuleException;
import vrts.isis.action.RuleInfoProxy;
import vrts.isis.action.model.RuleModel;
import vrts.ruleengine.framework.SequenceAction;
import vrts.ruleengine.framework.SimpleRule;
import vrts.ruleengine.model.Action;
import vrts.substitutioneditor.Substitution;

/**
 * RuleActionSelectionView lists the action types the chosen kind of rule allows. The actions
 * checked become the rule's action, run one after the other by a SequenceAction when there are
 * several.
 */
public class RuleActionSelectionView extends RulePartSelectionView {

	public RuleActionSelectionView(
		RuleInfoProxy infoProxy,
		Substitution[] subsObj) {
		super(infoProxy, subsObj, "ACTION");
	}

	protected ArrayList getTypes(RuleModel model) throws AlertRuleException {
		return model.getActionTypes();
	}

	protected Object getPart(SimpleRule rule) {
		return rule.action();
	}

	protected void setPart(SimpleRule rule, Object part) {
		rule.action((Action) part);
	}

	protected Object join(Object first, Object second) {
		return new SequenceAction((Action) first, (Action) second);
	}

	protected Object[] split(Object part) {
		if (!(part instanceof SequenceAction)) {
			return new Object[] { part };
		}
		SequenceAction sequence = (SequenceAction) part;
		Object[] parts = new Object[sequence.actionCount()];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = sequence.actionAt(i);
		}
		return parts;
	}
}
