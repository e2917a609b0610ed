package vrts.isis.action;

import java.util.Comparator;
import java.util.TreeSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.utils.Debug;
import vrts.ob.gui.utils.I18NUtility;
import vrts.substitutioneditor.Substitution;

/**
 * The AlertInfo class is responsible for tracking all the Spectrum alerts configured in the Spectrum system. It maintains
 * lists of all the alert names and the classifications used in the system, which may then be queried easily by other classes
 */
public final class AlertInfo {


    /** The array of AlertSeverity objects representing all the severities Spectrum supports */
    private final AlertSeverity[]    severities_ = {
                                        new AlertSeverity( AlertSeverityCondition.CRITICAL_SEVERITY,
                                                           Resources.getString( "CRITICAL_ALERT_SEVERITY" ) ),
                                        new AlertSeverity( AlertSeverityCondition.ERROR_SEVERITY,
                                                           Resources.getString( "ERROR_ALERT_SEVERITY" ) ),
                                        new AlertSeverity( AlertSeverityCondition.WARNING_SEVERITY,
                                                           Resources.getString( "WARNING_ALERT_SEVERITY" ) ),
                                        new AlertSeverity( AlertSeverityCondition.INFO_SEVERITY,
                                                           Resources.getString( "INFO_ALERT_SEVERITY" ) )
                                                         };

    /** Reference to the IData for the Alerts class in Spectrum */
    private IData                    idata_;

    /** Array of AlertName objects representing all the alert names in the system */
    private AlertName[]              names_ = null;

    /** Array of AlertClassification objects representing all the classifications in the system */
    private AlertClassification[]    classifications_ = null;

    /** Action provider substitution manager */
    private ActionProviderSubstitutionManager apSubMgr_;

    /**
    * Private constructor which queries the Containers in the Spectrum system and creates the
    * lists of all possible alert names and classifications
    **/
    private AlertInfo( IData idata )
        {
        idata_ = idata;

        // Ordering and identity here use the display name, not the topic. Two alerts with the same
        // display name keep only the first one added, since TreeSet.add ignores an element the
        // comparator ranks equal.
        TreeSet tnames = new TreeSet( new Comparator()
            {
            public int compare( Object obj0, Object obj1 )
                {
                AlertName an0 = (AlertName) obj0;
                AlertName an1 = (AlertName) obj1;

                return an0.displayName.compareTo( an1.displayName );
                }
            } );

        // Classifications from many alerts collapse into one entry per display name, so the list
        // holds each distinct classification once.
        TreeSet tclass = new TreeSet( new Comparator()
            {
            public int compare( Object obj0, Object obj1 )
                {
                AlertClassification ac0 = (AlertClassification) obj0;
                AlertClassification ac1 = (AlertClassification) obj1;

                return ac0.displayName.compareTo( ac1.displayName );
                }
            } );

        // Any exception in the loop ends it early. Entries collected before the failure are kept,
        // and the arrays below are still built.
        try
            {
            String               sDisplayName;
            String               sClassification;
            AlertName            aname;
            AlertClassification  aclass;

            // Created before the loop, so a later failure while reading alerts still leaves
            // substitutions available.
            apSubMgr_ = new ActionProviderSubstitutionManager( idata_ );

            Vector v = idata_.getParentContainer().getObjects( "VRTS_SystemAlerts" );

            for( int i = 0; i < v.size(); i++ )
                {
                IData ida = (IData) v.elementAt(i);

                PropertySet pset = (PropertySet) ida.getProperty("GenericAlertPropset").getValue();


                // check for alert topic.
                SimpleString sAlertTopic = (SimpleString)pset.getProperty("AlertTopic").getValue();

                // Action and task-execution alert topics, such as "event.alert.action.x", are left
                // out of both the name list and the classification list.
                if(sAlertTopic.toString().startsWith("event.alert.action.") || sAlertTopic.toString().startsWith("event.alert.taskexec."))
                    {
                    continue;
                    }

                // alert name
                I18N i18nFriendlyAlertName = (I18N) pset.getProperty( "FriendlyAlertName" ).getValue();

                sDisplayName = null;

                try
                    {
                    sDisplayName = I18NUtility.lookup( i18nFriendlyAlertName, ida.getParentContainer() );
                    }
                catch( Exception ex )
                    {

                    }

                if( sDisplayName == null )
                    sDisplayName = i18nFriendlyAlertName.getMessageString();

                aname = new AlertName( sAlertTopic.toString(), sDisplayName );
                tnames.add( aname );

                // check for classificaton name property
                I18N i18nClassificationName = (I18N)pset.getProperty("ClassificationName").getValue();

                sClassification = null;

                try
                    {
                    sClassification = I18NUtility.lookup( i18nClassificationName, ida.getParentContainer() );
                    }
                catch( Exception ex )
                    {

                    }

                if( sClassification == null )
                    sClassification = i18nClassificationName.getMessageString();

                // The catalog id and message id are kept alongside the display string, so a
                // classification can be identified apart from its localized text.
                aclass = new AlertClassification( i18nClassificationName.getCatalogId(), i18nClassificationName.getMessageId(), sClassification );
                tclass.add( aclass );
                }
            }
         catch( Exception ex )
            {
            ex.printStackTrace();

            if( Debug.debug )
                Debug.write( this, ex );
            }

        // Convert these Collections to arrays and set the lists to manage them in this registry
        names_ = (AlertName[]) tnames.toArray( new AlertName[]{} );

        classifications_ = (AlertClassification[]) tclass.toArray( new AlertClassification[]{} );
        }

    /**
    * Method to get access to the IData instance of the Alert class
    *
    * @return This instance has a reference to the IData of the Alert class in Spectrum
    */
    public IData getIData()
        {
        return idata_;
        }

    /**
    * Returns the array of AlertName objects representing all the names of alerts configured in the system
    */
    public AlertName[] getNames( )
        {
        return names_;
        }

    /**
    * Returns the array of AlertClassification objects encapsulating all the possible classifications of
    * alerts in the system
    */
    public AlertClassification[] getClassifications( )
        {
        return classifications_;
        }

    /**
    * Returns the array of AlertSeverity objects encapsulating all the possible severities of alerts that
    * Spectrum supports
    */
    public AlertSeverity[] getSeverities( )
        {
        return severities_;
        }

    /**
    *  Returns the substitutions known to the action provider substitution manager.
    *  @return Substitution[] the available substitutions, or null if no
    *  substitution manager could be created.
    */
    public Substitution [] getAvailableSubstitutions() {
        if(apSubMgr_ != null)
            {
            return( apSubMgr_.getSubstitutions() );
            }
        return null;
    }



    /** Singleton method for public access to the instance variable of this class */
    public static AlertInfo instance()
        {
        return instance_;
        }

    /** Static reference to the only instance of this class */
    private static AlertInfo instance_;

    /**
    * Method for creating the only instance of AlertInfo class. This method must be called before
    * any public methods of this class is used
    *
    * @param idata The IData instance of the Spectrum Alert class
    */
    public static void initialize( IData idata )
        {
        instance_ = new AlertInfo( idata );
        }

    /**
    * This method must be invoked to destroy the AlertInfo object when it is no longer required
    */
    public static void destroy( )
        {
        instance_ = null;
        }
    }
