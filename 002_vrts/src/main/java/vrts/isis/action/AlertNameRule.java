package vrts.isis.action;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;

import vrts.isis.action.model.RuleModel;
import vrts.ob.ci.utils.Debug;
import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Rule;

/**
* Class declaration for the alert name rule
*/
public class AlertNameRule extends AlertGenericRule implements RuleModel
    {
    /**
     * Resolved once per instance when it is created, not shared between instances.
     */
    private String modelString = Resources.getString("ALERT_NAME_RULE_DISPLAY_STRING");
    private String genericDescription = Resources.getString("ALERT_NAME_RULE_GENERIC_DESC_STRING");

    /**
    * Array of Condition class names that this Rule requires
    */
    private String[]            m_sRuleConditionClassNames = {   "vrts.isis.action.AlertNameCondition" };

    /**
    * Array of Action classnames that this Rule requires
    */
    private String[]            m_sRuleActionClassNames = {   "vrts.isis.action.NotificationAction",
                                                              "vrts.isis.action.CommandPromptAction"
                                                            };

    /**
    * Unique identifier for the class
    */
    public static final String CLASSID = "8B63C0053C6746588778FC6AFDFEFF76";

    /**
    * Default constructor for this class
    */
    public AlertNameRule( )
        {
        super();
        }

    /**
    * Copy constructor
    * @param ar The AlertNameRule instance from which this instance must be cloned from
    */
    public AlertNameRule( AlertNameRule ar )
        {
        super( ar );
        }

    /**
    * Constructor which takes a condition to initialize this object
    */
    public AlertNameRule( Condition cond )
        {
        super( cond );
        }

    /**
    * Constructor which takes a condition and an action to initialize this object
    */
    public AlertNameRule( Condition cond, Action action )
        {
        super( cond, action );
        }

    /**
    * Clone method in lieu of the copy constructor to clone Rules
    */
    public Rule cloneRule()
        {
        return new AlertNameRule( this );
        }

    /**
    * Returns the class unique identifier for this Rule
    */
    public String classId( )
        {
        return CLASSID;
        }

    /**
    * Api to show rule editor in UI.
    * No edit component is provided for this rule.
    *
    * @return always null.
    *
    */
    public JComponent getEditComponent(Component invoker)
        {
        return null;
        }

    /**
    * Method to get the string representation of the model
    *
    * @return String representation of the alert name rule model
    */
    public String getStringRepresentation()
        {
        return modelString;
        }

    /**
    * Method to get the generic description of the model
    *
    * @return String generic description of the alert name rule model
    */
    public String getGenericDescription()
        {
        return genericDescription;
        }

    /**
     * Returns a fresh instance of each required Condition class, in the array's order. The first
     * class that cannot be loaded or instantiated stops the call with an AlertRuleException, and
     * no partial list is returned.
     */
    public ArrayList getConditionTypes() throws AlertRuleException
        {
        Condition           cond = null;
        ArrayList           lConditionList = new ArrayList();

        for( int i = 0; i < m_sRuleConditionClassNames.length; i++ )
            {
            Class       cClass = null;
            try
                {
                cClass = Class.forName( m_sRuleConditionClassNames[i] );
                }
            catch( ClassNotFoundException cnfe )
                {
                AlertRuleException ce = new AlertRuleException("A required Condition class was not found", cnfe );
                ce.setClass("AlertNameRule");
                ce.setMethod("getConditionTypes");

                // Records the class name that failed to load so the exception shows which entry in
                // the array is wrong.
                ce.addLocalVariable("conditionName", m_sRuleConditionClassNames[i]);

                if( Debug.debug )
                    Debug.write( this, ce );

                throw ce;
                }

            try
                {
                cond = (Condition) cClass.newInstance();
                }
            catch( IllegalAccessException iae )
                {
                AlertRuleException ce = new AlertRuleException("An illegal access exception was detected", iae );
                ce.setClass("AlertNameRule");
                ce.setMethod("getConditionTypes");

                ce.addLocalVariable("conditionClass", cClass );

                if( Debug.debug )
                    Debug.write( this, ce );

                throw ce;
                }
            catch( InstantiationException ie )
                {
                AlertRuleException ce = new AlertRuleException("An instantiation exception was detected", ie );
                ce.setClass("AlertNameRule");
                ce.setMethod("getConditionTypes");

                ce.addLocalVariable("conditionClass", cClass );

                if( Debug.debug )
                    Debug.write( this, ce );

                throw ce;
                }

            lConditionList.add( cond );
            }

        return lConditionList;
        }

    /**
     * Same pattern as getConditionTypes, applied to the action classes. The result lists
     * NotificationAction before CommandPromptAction.
     */
    public ArrayList getActionTypes() throws AlertRuleException
        {
        Action          action = null;
        ArrayList       lActionList = new ArrayList();

        for( int i = 0; i < m_sRuleActionClassNames.length; i++ )
            {
            Class       cClass = null;
            try
                {
                cClass = Class.forName( m_sRuleActionClassNames[i] );
                }
            catch( ClassNotFoundException cnfe )
                {
                AlertRuleException ce = new AlertRuleException("A required Action class was not found", cnfe );
                ce.setClass("AlertNameRule");
                ce.setMethod("getActionTypes");

                ce.addLocalVariable("actionName", m_sRuleActionClassNames[i] );

                if( Debug.debug )
                    Debug.write( this, ce );

                throw ce;
                }

            try
                {
                action = (Action) cClass.newInstance();
                }
            catch( IllegalAccessException iae )
                {
                AlertRuleException ce = new AlertRuleException("An illegal access exception was detected", iae );
                ce.setClass("AlertNameRule");
                ce.setMethod("getActionTypes");

                ce.addLocalVariable("actionClass", cClass );

                if( Debug.debug )
                    Debug.write( this, ce );

                throw ce;
                }
            catch( InstantiationException ie )
                {
                AlertRuleException ce = new AlertRuleException("An instantiation exception was detected", ie );
                ce.setClass("AlertNameRule");
                ce.setMethod("getActionTypes");

                ce.addLocalVariable("actionClass", cClass );

                if( Debug.debug )
                    Debug.write( this, ce );

                throw ce;
                }

            lActionList.add( action );
            }

        return lActionList;
        }

    /**
    * Delegates validation to the generic alert rule
    */
    public boolean validateModel( )
        {
        return super.validateModel();
        }
    }
