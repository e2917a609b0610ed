package vrts.ruleengine.model;

import vrts.ruleengine.framework.EncodingX;

/**
* An object that can be written to and read back from an Encoding.
*/

public abstract class Encodable
{
  public abstract void encode( Encoding encoding ) throws EncodingX;

  public abstract void decode( Encoding encoding ) throws EncodingX;

  /**
  * Return the class identification string written with the encoding.
  */

  public abstract String classId();

  /**
  * Create the object an encoding describes: the class is looked up by the
  * class identification of the encoding, and the new object decodes it.
  */

  public static Encodable create( Encoding encoding ) throws EncodingX
  {
    String classId = encoding.getClassId();
    if( classId == null )
    {
      throw( new EncodingX( "Encodable::create(): missing class information" ) );
    }
    String className = null;
    for( int i = 0; i < CLASSES.length; i += 2 )
    {
      if( CLASSES[i].equalsIgnoreCase( classId ) )
      {
        className = CLASSES[i + 1];
        break;
      }
    }
    if( className == null )
    {
      throw( new EncodingX( "Encodable::create(): unknown class " + classId ) );
    }
    Encodable encodable;
    try
    {
      encodable = (Encodable)Class.forName( className ).newInstance();
    }
    catch( Exception e )
    {
      throw( new EncodingX( "Encodable::create(): cannot create " + className + ": " + e ) );
    }
    encodable.decode( encoding );
    return( encodable );
  }

  /***************************************************************************
  * Constants.                                                               *
  ***************************************************************************/

  /**
  * Class identification strings and the classes they stand for.
  */

  private static final String[] CLASSES =
  {
    "2A3E5C10D47B4F4AB1C6E2F5A7D90B13", "vrts.ruleengine.framework.RuleIndex",
    "85D089C1C61711D48299006008CD3566", "vrts.ruleengine.framework.SimpleRule",
    "155E2191BB4011D48295006008CD3566", "vrts.ruleengine.framework.AndCondition",
    "5C3DEB1D9479477ABD7F225632449D21", "vrts.ruleengine.framework.SequenceAction",
    "9D4E2B7A61C34F08A5E1B2C3D4E5F607", "vrts.ruleengine.framework.StringInListCondition",
    "8B63C0053C6746588778FC6AFDFEFF76", "vrts.isis.action.AlertNameRule",
    "B1CC99E281A241EFAC719A63F3242ABC", "vrts.isis.action.AlertGenericRule",
    "5BAB76F1F3EB4B7698625A5E2D5C8082", "vrts.isis.action.AlertNameCondition",
    "D28C5392D4094E859CDCBBE9F7F1BAE9", "vrts.isis.action.AlertSeverityCondition",
    "EA0FA18CE0794D349BA0AA92EC605639", "vrts.isis.action.AlertClassificationCondition",
    "2F00345D330B4f4b9EC432EE8CD19230", "vrts.isis.action.NotificationAction",
    "5852968095B64DC0A7AA0AEAC14595D2", "vrts.isis.action.CommandPromptAction",
  };
}
