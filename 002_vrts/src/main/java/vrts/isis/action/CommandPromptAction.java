package vrts.isis.action;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Encoding;
import vrts.wizard.uimodel.GenericModel;

/**
 * An action that holds a command string and a flag for writing the command's output to a file. The
 * flag is stored under the key LOGTOFILE.
 */
public final class CommandPromptAction extends Action implements GenericModel
    {
    private String    command_;
    private boolean   writeOutput_ = false;

    /** The display string that is used to represent this action's string representation */
    private static final String modelString = Resources.getString( "COMMAND_PROMPT_ACTION_DISPLAY_STRING" );
    /** The default description for this action when it is being created */
    private static final String genericDesc = Resources.getString( "COMMAND_PROMPT_ACTION_GENERIC_DESC_STRING" );

    /**
     * Keys and values used in the encoding. Changing them stops previously encoded actions from
     * decoding as before.
     */
    final static String COMMAND     = "COMMAND";
    final static String WRITEOUTPUT = "LOGTOFILE";
    final static String TRUE        = "true";
    final static String FALSE        = "false";

    /** The unique identifier for this action class's  objects */
    public final static String CLASSID = "5852968095B64DC0A7AA0AEAC14595D2";

    /** The collection of registered listeners for this model objects */
    PropertyChangeSupport pcListeners = new PropertyChangeSupport( this );

    public CommandPromptAction( )
        {
        super();
        // Starts with an empty command, which validateModel rejects until a command is set.
        command_ = new String();
        writeOutput_ = false;
        }

    public CommandPromptAction( String sCommand, boolean logToFile )
        {
        super();
        command_ = sCommand;
        writeOutput_ = logToFile;
        }

    public CommandPromptAction( CommandPromptAction cpa )
        {
        super();
        command_ = cpa.command_;
        writeOutput_ = cpa.writeOutput_;
        }


    public Action cloneAction( )
        {
        return new CommandPromptAction( this );
        }

    public void decode( Encoding enc )
        throws EncodingX
        {
        command_ = enc.getString( COMMAND );
        // The LOGTOFILE value is compared with "true" exactly. Any other string turns output
        // writing off.
        if( (enc.getString( WRITEOUTPUT )).equals( TRUE ) )
            {
            writeOutput_ = true;
            }
        else    writeOutput_ = false;
        }

    public void encode( Encoding enc )
        throws EncodingX
        {
        enc.setClassInfo( this );
        enc.setString( COMMAND, command_ );
        // Both values of the flag are always written, unlike the severity encoding, which omits
        // cleared flags.
        if( writeOutput_ == true )
            {
            enc.setString( WRITEOUTPUT, TRUE );
            }
        else    enc.setString( WRITEOUTPUT, FALSE );
        }

    /**
    * Returns the command to be executed
    */
    public String getCommand( )
        {
        return command_;
        }


    /**
    * Mutator method for setting the command to be executed
    */
    public void setCommand( String sCommand )
        {
        command_ = sCommand;
        }

    /**
    * Mutator for setting the output write functionality
    *
    * @param on true if the output of this command must be written into a file
    */
    public void writeToOutput( boolean on )
        {
        writeOutput_ = on;
        }

    /**
    * Returns whether this action requires its contents to be written into the output file
    *
    * @return true if the output must be written into a file, false otherwise.
    */
    public boolean writeToOutputEnabled( )
        {
        return writeOutput_;
        }

    /** Returns the class ID for this class */
    public String classId( )
        {
        return CLASSID;
        }

    /** Accessor method for the property change listeners registered with this action */
    public PropertyChangeSupport getListeners( )
        {
        return pcListeners;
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

    /**
    * Returns the string representation of the model
    */
    public String getStringRepresentation( )
        {
        return modelString;
        }

    /**
    * Returns the textual description of the model
    */
    public String getGenericDescription( )
        {
        return genericDesc;
        }

    /**
    * Ensures that there has been a command set for this action
    */
    public boolean validateModel()
        {
        // A command of only whitespace counts as no command.
        return (    command_ != null
                    && command_.trim().length() > 0 );
        }
    }
