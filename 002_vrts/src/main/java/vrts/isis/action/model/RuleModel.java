package vrts.isis.action.model;

import java.util.ArrayList;

import vrts.isis.action.AlertRuleException;
import vrts.wizard.uimodel.GenericModel;

/**
 * A kind of alert rule the rule wizard offers: it lists fresh instances of the condition and
 * action types a rule of its kind may hold.
 */
public interface RuleModel extends GenericModel
{
    public ArrayList getConditionTypes() throws AlertRuleException;

    public ArrayList getActionTypes() throws AlertRuleException;
}
