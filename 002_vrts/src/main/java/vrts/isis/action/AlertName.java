package vrts.isis.action;

/**
* The AlertName class represents the name of an alert in the Spectrum system. The actual data
* is composed of the alert topic and the localized display name of the alert.
*/
public class AlertName
    {
    /** The alert topic that Spectrum uses internally to identify the alert object */
    String topic = null;
    /** The localized display name for this AlertName object */
    String displayName = null;

    /**
    * Constructor for this class. It takes in both values that are required to build
    * the full AlertName object because it is assumed that the values are created from some
    * other manner than by lookups in this class
    *
    * @param topic The internal identification for this alert
    * @param displayName The string value of the localized display name of the alert
    */
    public AlertName( String topic, String displayName )
        {
        this.topic = topic;
        this.displayName = displayName;
        }

    /** A string rep of this object is it's display name */
    public String toString( )
        {
        return displayName;
        }

    /** Returns the topic */
    public String getTopic( )
        {
        return topic;
        }

    /**
    * Overriden equals method to determine equality of this object versus another,
    * the two are different if and only if their topics are different
    */
    public boolean equals( Object obj )
        {
        AlertName an = (AlertName)obj;

        return ( topic.compareTo( an.topic ) == 0 );
        }
    }
