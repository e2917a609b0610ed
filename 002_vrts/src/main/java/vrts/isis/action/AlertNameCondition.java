package vrts.isis.action;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import vrts.ruleengine.framework.StringInListCondition;
import vrts.ruleengine.model.Condition;
import vrts.wizard.uimodel.GenericModel;

/**
* The AlertNameCondition class represents a condition that is true when the name of
* an alert generated from a Notifier is in a list of alert names stored in here. This
* list of alert names may either be specificed or not for the condition to be true.
*/
public class AlertNameCondition extends StringInListCondition implements GenericModel
    {
    /** The display string that is used to represent this condition's string representation */
    private static final String modelString = Resources.getString( "ALERT_NAME_DISPLAY_STRING" );
    /** The default description for this condition when it is being created */
    private static final String genericDesc = Resources.getString( "ALERT_NAME_CONDITION_GENERIC_DESC_STRING" );

    /** The unique identifier for this condition class's  objects */
    public static final String CLASSID = "5BAB76F1F3EB4B7698625A5E2D5C8082";

    /** The collection of registered listeners for this model objects */
    PropertyChangeSupport pcListeners = new PropertyChangeSupport( this );

    /** Default constructor */
    public AlertNameCondition( )
        {
        super();
        }

    /** Copy constructor */
    public AlertNameCondition( AlertNameCondition anc )
        {
        super( anc );
        }

    /** Constructor which takes the positive parameter */
    public AlertNameCondition( boolean positive )
        {
        super( positive );
        }

    /** Constructor which takes the list of names  */
    public AlertNameCondition( Vector names )
        {
        super( names );
        }

    /** Constructor which takes the list of names and positive flag */
    public AlertNameCondition( Vector names, boolean positive )
        {
        super( names, positive );
        }

    /** Returns a copy of this AlertNameCondition object */
    public Condition cloneCondition( )
        {
        return new AlertNameCondition( this );
        }

    /** Returns the class ID for this Condition */
    public String classId( )
        {
        return CLASSID;
        }

    /**
    * Accessor method for the Vector of names used by this Condition
    */
    public Vector names( )
        {
        return list();
        }

    /**
    * Mutator method for the Vector of names used by this condition
    *
    * @param names The Vector of name Objects that make up this condition's list of names
    */
    public void names( Vector names )
        {
        list( names );
        }

    /** Accessor method for the property change listeners registered with this condition */
    public PropertyChangeSupport getListeners( )
        {
        return pcListeners;
        }

    /**
    *  Method to add a property change listener.
    */
    synchronized public void addPropertyChangeListener( PropertyChangeListener pPropertyChangeListener )
        {
        pcListeners.removePropertyChangeListener( pPropertyChangeListener );
        pcListeners.addPropertyChangeListener( pPropertyChangeListener );
        }

    /**
    *  Method to remove a property change listener.
    */
    synchronized public void removePropertyChangeListener( PropertyChangeListener pPropertyChangeListener )
        {
        pcListeners.removePropertyChangeListener( pPropertyChangeListener );
        }

    /**
    * Method to get the string representation of the model
    *
    * @return String representation of the alert name condition model
    */
    public String getStringRepresentation()
        {
        return modelString;
        }

    /**
    * Method to get the generic description of the model
    *
    * @return String generic description of the alert name condition model
    */
    public String getGenericDescription()
        {
        return genericDesc;
        }

    /**
    * Ensures that at least one alert name is selected for this condition
    */
    public boolean validateModel( )
        {
        if( list().size() > 0 )
            return true;

        return false;
        }
    }
