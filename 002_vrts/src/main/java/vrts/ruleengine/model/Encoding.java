package vrts.ruleengine.model;

import vrts.ruleengine.framework.EncodingX;

/**
* A node of an encoded object: named string and integer properties, the class
* information of the encoded object and named child nodes.
*/

public interface Encoding
{
  /**
  * Return the string property of the given name, or null when it is absent.
  */

  public String getString( String name );

  public Encoding setString( String name, String value ) throws EncodingX;

  /**
  * Return the integer property of the given name, or null when it is absent.
  */

  public Integer getInt( String name ) throws EncodingX;

  public Encoding setInt( String name, int value ) throws EncodingX;

  /**
  * Return the first child of the given name, or null; getNextChild() then
  * walks the following children of that name.
  */

  public Encoding getChild( String name );

  public Encoding getNextChild();

  public Encoding createChild( String name ) throws EncodingX;

  /**
  * Record the class of the encoded object.
  */

  public Encoding setClassInfo( Encodable encodable ) throws EncodingX;

  /**
  * Return the class identification recorded by setClassInfo(), or null.
  */

  public String getClassId();
}
