/*
 * A rule model that pairs SimpleRule's condition and action with fixed lists of the condition and
 * action types it accepts. getConditionTypes and getActionTypes build one fresh instance of each
 * listed class by reflection. validateModel checks the rule name, then asks the condition and the
 * action, or each member of an AndCondition or SequenceAction, to validate itself as a
 * GenericModel. Property change listeners are accepted but not kept.
 */
package vrts.isis.action;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import vrts.chainedexception.ChainedException;
import vrts.isis.action.model.RuleModel;
import vrts.ob.ci.utils.Debug;
import vrts.ruleengine.framework.AndCondition;
import vrts.ruleengine.framework.SequenceAction;
import vrts.ruleengine.framework.SimpleRule;
import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Rule;
import vrts.wizard.uimodel.GenericModel;
import vrts.wizard.uimodel.GenericModelUIModel;

public class AlertGenericRule extends SimpleRule implements RuleModel {
    
    /**
     * Display strings come from Resources and are returned unchanged by getStringRepresentation
     * and getGenericDescription.
     */
    private String modelString = Resources.getString("GENERIC_RULE_DISPLAY_STRING");
    private String genericDescription = Resources.getString("GENERIC_RULE_GENERIC_DESC_STRING");
    /**
     * Fully qualified names loaded by getConditionTypes. Each class needs an accessible
     * no-argument constructor and must implement Condition, and the order here is the order of the
     * returned list.
     */
    private String[] m_sRuleConditionClassNames = {"vrts.isis.action.AlertClassificationCondition", "vrts.isis.action.AlertSeverityCondition"};
    /**
     * Same contract as the condition list, for getActionTypes, with each class implementing
     * Action.
     */
    private String[] m_sRuleActionClassNames = {"vrts.isis.action.NotificationAction", "vrts.isis.action.CommandPromptAction"};
    
    public static final String CLASSID = "B1CC99E281A241EFAC719A63F3242ABC";
    
    /** Creates a new AlertGenericRule with defaults. */
    public AlertGenericRule(){
        super();
    }
    /** Creates a new AlertGenericRule clone. 
     * @param rule The rule to clone.
     */
    public AlertGenericRule(AlertGenericRule rule){
        super(rule);
    }
    /** Creates a new AlertGenericRule with the specified condition.
     * @param condition The condition which must be true to execute the action.
     */
    public AlertGenericRule(Condition condition){
        super(condition);
    }
    /** Creates a new AlertGenericRule.
     * @param condition The condition which must be matched to execute the action.
     * @param action The action to be run when the condition comes true.
     */
    public AlertGenericRule(Condition condition, Action action){
        super(condition, action);
    }
    
    public Rule cloneRule(){
        return new AlertGenericRule(this);
    }
    
    public String classId()
    {
        return CLASSID;
    }
    /**
     * No UI model is supplied; callers always receive null.
     */
    public GenericModelUIModel getUIModel(Component parent){
        return null;
    }
    
    public String getStringRepresentation() {
        return modelString;
    }//end getStringRepresentation
    
    public String getGenericDescription() {
        return genericDescription;
    }//end getGenericDescription
    
    /**
     * Loads and instantiates every listed condition class in order and returns the new objects.
     * The first failure stops the loop and is rethrown as an AlertRuleException that records which
     * name or class failed, so no partial list is returned. Exceptions other than the three
     * caught, such as a ClassCastException from the cast or an unchecked exception from a
     * constructor, pass through unwrapped.
     */
    public ArrayList getConditionTypes() throws AlertRuleException {
        
        ArrayList conditionTypes = new ArrayList();
        Class conditionClass = null;
        Condition condition = null;
        String conditionName = null;
        
        try{
            for(int i = 0; i < m_sRuleConditionClassNames.length; i++) {
                conditionClass = null;
                conditionName = m_sRuleConditionClassNames[i];
                conditionClass = Class.forName(conditionName);

                condition = null;
                condition = (Condition) conditionClass.newInstance();
                
                conditionTypes.add(condition);
            }//end for
        }//end try
        catch(ClassNotFoundException cnfe) {
            AlertRuleException are = new AlertRuleException("A required Condition class was not found", cnfe);
            are.setClass("AlertGenericRule");
            are.setMethod("getConditionTypes");
            // Class.forName failed, so only the name is known here.
            are.addLocalVariable("conditionName", conditionName);
            if(Debug.debug)
                Debug.write(this, are);
            throw are;
        }//end catch
        catch(IllegalAccessException iae) {
            AlertRuleException are = new AlertRuleException("An illegal access exception was detected", iae);
            are.setClass("AlertGenericRule");
            are.setMethod("getConditionTypes");
            // forName succeeded, so the class object identifies the failing entry.
            are.addLocalVariable("conditionClass", conditionClass);
            if(Debug.debug)
                Debug.write(this, are);
            throw are;
        }//end catch        
        catch(InstantiationException ie) {
            AlertRuleException are = new AlertRuleException("An instantiation exception was detected", ie);
            are.setClass("AlertGenericRule");
            are.setMethod("getConditionTypes");
            are.addLocalVariable("conditionClass", conditionClass);
            if(Debug.debug)
                Debug.write(this, are);
            throw are;
        }//end catch
        
        return conditionTypes;
    }//end getConditionTypes

    /**
     * Mirrors getConditionTypes for the action class list, with the same order and failure
     * handling.
     */
    public ArrayList getActionTypes() throws AlertRuleException {
        ArrayList actionTypes = new ArrayList();
        Class actionClass = null;
        Action action = null;
        String actionName = null;
        
        try {
            for(int i = 0; i < m_sRuleActionClassNames.length; i++) {
                actionClass = null;
                actionName = m_sRuleActionClassNames[i];
                actionClass = Class.forName(actionName);

                action = null;
                action = (Action) actionClass.newInstance();

                actionTypes.add(action);
            }//end for
        }//end try
        catch(ClassNotFoundException cnfe) {
            AlertRuleException are = new AlertRuleException("A required Action class was not found", cnfe);
            are.setClass("AlertGenericRule");
            are.setMethod("getActionTypes");
            are.addLocalVariable("actionName", actionName);
            if(Debug.debug)
                Debug.write(this, are);
            throw are;
        }//end catch
        catch(IllegalAccessException iae) {
            AlertRuleException are = new AlertRuleException("An illegal access exception was detected", iae);
            are.setClass("AlertGenericRule");
            are.setMethod("getActionTypes");
            are.addLocalVariable("actionClass", actionClass);
            if(Debug.debug)
                Debug.write(this, are);
            throw are;
        }//end catch        
        catch(InstantiationException ie) {
            AlertRuleException are = new AlertRuleException("An instantiation exception was detected", ie);
            are.setClass("AlertGenericRule");
            are.setMethod("getActionTypes");
            are.addLocalVariable("actionClass", actionClass);
            if(Debug.debug)
                Debug.write(this, are);
            throw are;
        }//end catch
        
        return actionTypes;
    }//end getActionTypes
    
    /**
     * Returns true only when the name is non-blank, a condition and an action are both set, and
     * each of them validates as a GenericModel. For example, a name of "  " trims to length 0 and
     * fails at once, before any condition is checked.
     */
    public boolean validateModel() {
        
        if(this.name() == null || this.name().trim().length() == 0) {
            return false;
        }//end if
        
        Condition condition = this.condition();
        if(condition == null) {
            return false;
        }//end if
        
        // An AndCondition is checked member by member. Each member must implement GenericModel or
        // the cast throws ClassCastException, and an AndCondition with no members passes this
        // step.
        if(condition instanceof AndCondition) {
            AndCondition aCond = (AndCondition)condition;
            int numConds = aCond.conditionCount();
            GenericModel gmRef;
            
            for(int i = 0; i < numConds; i++) {
                gmRef = (GenericModel)(aCond.conditionAt(i));
                if(false == gmRef.validateModel()) {
                    return false;
                }//end if
            }//end for
        }//end if
        else {
            // A single condition is cast directly, so it too must implement GenericModel.
            if(false == ((GenericModel)condition).validateModel()) {
                return false;
            }//end if
        }//end else
        
        Action action = this.action();
        if(null == action) {
            return false;
        }//end if
        
        // Actions follow the same rule: each member of a SequenceAction is validated, and an empty
        // sequence passes.
        if(action instanceof SequenceAction) {
            SequenceAction sAction = (SequenceAction)action;
            int numActions = sAction.actionCount();
            GenericModel gmRef;
            
            for(int i = 0; i < numActions; i++) {
                gmRef = (GenericModel)(sAction.actionAt(i));
                if(false == gmRef.validateModel()) {
                    return false;
                }//end if
            }//end for
        }//end if
        else {
            if(false == ((GenericModel)action).validateModel()) {
                return false;
            }//end if
        }//end else
        
        return true;
    }//end validateModel

    /**
     * Both listener methods do nothing, so registered listeners receive no property change events
     * from this model.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }
}//end AlertGenericRule
