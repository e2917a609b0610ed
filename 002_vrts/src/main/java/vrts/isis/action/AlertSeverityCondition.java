package vrts.isis.action;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Encoding;
import vrts.wizard.uimodel.GenericModel;

/**
* The AlertSeverityCondition represents a condition that is true if the alert severity of an Alert
* event is in the list of severity values defined for the condition
*/
public class AlertSeverityCondition extends Condition implements GenericModel
    {
    /** The display string that is used to represent this condition's string representation */
    private static final String modelString = Resources.getString( "ALERT_SEVERITY_DISPLAY_STRING" );
    /** The default description for this condition when it is being created */
    private static final String genericDesc = Resources.getString( "ALERT_SEVERITY_GENERIC_DESC_STRING" );

    /** The bit-wise value of the severities for this condition */
    private short severities_;

    /** The constant that represents the Critical severity. It is also the bit-flag for the severity enum */
    public static final short CRITICAL_SEVERITY = 1;
    /** The constant that represents the Error severity. It is also the bit-flag for the severity enum */
    public static final short ERROR_SEVERITY = 2;
    /** The constant that represents the Warning severity. It is also the bit-flag for the severity enum */
    public static final short WARNING_SEVERITY = 4;
    /** The constant that represents the Info severity. It is also the bit-flag for the severity enum */
    public static final short INFO_SEVERITY = 8;

    /** Constant String for storing this object's critical severity flag */
    final static String CRITICAL  = "CRITICAL";
    /** Constant String for storing this object's error severity flag */
    final static String ERROR   = "ERROR";
    /** Constant String for storing this object's warning severity flag */
    final static String WARNING = "WARNING";
    /** Constant String for storing this object's informational severity flag */
    final static String INFO    = "INFO";

    /** Constant String that represents a true value on encoding */
    final static String VAL_TRUE = "true";

    /** The class id for this class of Condition */
    public static final String CLASSID = "D28C5392D4094E859CDCBBE9F7F1BAE9";

    /** The collection of registered listeners for this model objects */
    PropertyChangeSupport pcListeners = new PropertyChangeSupport( this );

    /** Default constructor */
    public AlertSeverityCondition()
        {
        severities_ = 0;
        }

    /**
    * Constructor that takes a short as argument. This short value is the bit-wise value of the
    * severities for this condition
    *
    * @param severities The bit-wise value of the severities for this AlertSeverityCondition
    */
    public AlertSeverityCondition( short severities )
        {
        severities_ = severities;
        }

    /**
    * Mutator to set the bit-wise value for the severities represented by this condition
    *
    * @param severities The bit-wise value of the severities for this condition
    */
    final public AlertSeverityCondition severities( short severities )
        {
        severities_ = severities;
        return this;
        }

    /**
    * Accessor method to get the bit-wise value for the severities represented by this AlertSeverityCondition
    */
    final public short severities( )
        {
        return severities_;
        }

    /**
    * Method to clone this instance and return the new copy
    */
    public Condition cloneCondition()
        {
        return new AlertSeverityCondition( severities_ );
        }

    /**
    * Decodes a String encoded Condition to initialize this object
    *
    * @param enc The encoded Condition object to replenish this object's values from
    */
    public void decode( Encoding enc )
        throws EncodingX
        {
        String  appstr;

        // Reset first so that any key missing from the encoding means the flag is cleared, not
        // left as it was before.
        severities_ = 0;

        appstr = enc.getString( CRITICAL );

        // Only the exact string "true" sets a flag. Any other value, or none, leaves it clear.
        if( appstr != null && appstr.equals( VAL_TRUE ) )
            severities_ |= CRITICAL_SEVERITY;

        appstr = enc.getString( ERROR );

        if( appstr != null && appstr.equals( VAL_TRUE ) )
            severities_ |= ERROR_SEVERITY;

        appstr = enc.getString( WARNING );

        if( appstr != null && appstr.equals( VAL_TRUE ) )
            severities_ |= WARNING_SEVERITY;

        appstr = enc.getString( INFO );

        if( appstr != null && appstr.equals( VAL_TRUE ) )
            severities_ |= INFO_SEVERITY;
        }

    /**
    * Encodes this object into a String format
    *
    * @param enc The Encoding instance that contains this condition object in its entirety
    */
    public void encode( Encoding enc )
        throws EncodingX
        {
        // Only set flags are written and cleared flags write no key. This matches decode, which
        // treats a missing key as false. A mask of 5 writes CRITICAL and WARNING only.
        enc.setClassInfo( this );

        if( ( severities_ & CRITICAL_SEVERITY ) != 0 )
            enc.setString( CRITICAL, VAL_TRUE );

        if( ( severities_ & ERROR_SEVERITY ) != 0 )
            enc.setString( ERROR, VAL_TRUE );

        if( ( severities_ & WARNING_SEVERITY ) != 0 )
            enc.setString( WARNING, VAL_TRUE );

        if( ( severities_ & INFO_SEVERITY ) != 0 )
            enc.setString( INFO, VAL_TRUE );

        }

    /** Returns the class ID for this class */
    public String classId( )
        {
        return CLASSID;
        }

    /**
    * Method to add a property change listener.
    */
    synchronized public void addPropertyChangeListener( PropertyChangeListener pPropertyChangeListener )
        {
        pcListeners.removePropertyChangeListener( pPropertyChangeListener );
        pcListeners.addPropertyChangeListener( pPropertyChangeListener );
        }

    /**
    * Method to remove a property change listener.
    */
    synchronized public void removePropertyChangeListener( PropertyChangeListener pPropertyChangeListener )
        {
        pcListeners.removePropertyChangeListener( pPropertyChangeListener );
        }

    /** Accessor method for the property change listeners registered with this condition */
    public PropertyChangeSupport getListeners( )
        {
        return pcListeners;
        }

    /**
    * Method to get the string representation of the model
    *
    * @return String representation of the alert severity condition model
    */
    public String getStringRepresentation()
        {
        return modelString;
        }

    /**
    * Method to get the generic description of the model
    *
    * @return String generic description of the alert severity condition model
    */
    public String getGenericDescription()
        {
        return genericDesc;
        }

    /**
    * Ensures that at least one alert severity is selected for this condition
    */
    public boolean validateModel( )
        {
        if( severities_ == 0 )
            return false;

        return true;
        }
    }
