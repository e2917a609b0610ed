/*
 * Specializes the rule-part selection view to conditions: the base view fills its list from the
 * rule model's condition types, and these hooks read, write, combine and flatten the rule's
 * condition.
 */
package vrts.isis.action.wizard;

import java.util.ArrayList;

import vrts.isis.action.AlertRuleException;
import vrts.isis.action.RuleInfoProxy;
import vrts.isis.action.model.RuleModel;
import vrts.ruleengine.framework.AndCondition;
import vrts.ruleengine.framework.SimpleRule;
import vrts.ruleengine.model.Condition;
import vrts.substitutioneditor.Substitution;

/**
 * RuleConditionSelectionView lists the condition types the chosen kind of rule allows. The
 * conditions checked become the rule's condition, joined by AndCondition when there are several.
 */
public class RuleConditionSelectionView extends RulePartSelectionView {

	public RuleConditionSelectionView(
		RuleInfoProxy infoProxy,
		Substitution[] subsObj) {
		// CONDITION picks resource keys such as CONDITION_SELECT_LABEL and the condition header
		// texts.
		super(infoProxy, subsObj, "CONDITION");
	}

	protected ArrayList getTypes(RuleModel model) throws AlertRuleException {
		return model.getConditionTypes();
	}

	protected Object getPart(SimpleRule rule) {
		return rule.condition();
	}

	protected void setPart(SimpleRule rule, Object part) {
		rule.condition((Condition) part);
	}

	/**
	 * The base view calls this for each further checked type in list order, so checked A, B, C
	 * build AndCondition(AndCondition(A, B), C).
	 */
	protected Object join(Object first, Object second) {
		return new AndCondition((Condition) first, (Condition) second);
	}

	/**
	 * Only one level is expanded: a nested AndCondition comes back as a single entry, and a plain
	 * condition comes back as a one-element array.
	 */
	protected Object[] split(Object part) {
		if (!(part instanceof AndCondition)) {
			return new Object[] { part };
		}
		AndCondition and = (AndCondition) part;
		Object[] parts = new Object[and.conditionCount()];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = and.conditionAt(i);
		}
		return parts;
	}
}
