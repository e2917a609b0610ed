/*
 * Backs the Encoding interface with a DOM tree: an encoding is either built empty under a new
 * document or parsed from bytes, and child encodings wrap elements of that same tree, so writing
 * through a child changes the parent's document. Properties and the class id are attributes of the
 * wrapped element. getChild() and getNextChild() keep their cursor in the parent wrapper, so
 * starting a new walk on a node abandons any walk already in progress there.
 */
package vrts.ruleengine.xml;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.model.Encodable;
import vrts.ruleengine.model.Encoding;

/**
* An Encoding kept as an XML element: properties are attributes, the class
* information is the CLASSID attribute and children are child elements.
*/

public class XMLEncoding implements Encoding
{
  /**
  * Create an empty encoding whose element has the given tag.
  */

  public XMLEncoding( String tag ) throws EncodingX
  {
    try
    {
      Document document = newBuilder().newDocument();
      element_ = document.createElement( tag );
      document.appendChild( element_ );
    }
    catch( Exception e )
    {
      throw( new EncodingX( "XMLEncoding(): " + e ) );
    }
  }

  /**
  * Parse an encoding from XML text.
  */

  public XMLEncoding( byte[] xml ) throws EncodingX
  {
    try
    {
      // Any parser or input error, including malformed XML, surfaces as EncodingX; the encoding
      // wraps the document's root element.
      element_ = newBuilder().parse( new ByteArrayInputStream( xml ) ).getDocumentElement();
    }
    catch( Exception e )
    {
      throw( new EncodingX( "XMLEncoding(): cannot parse encoding: " + e ) );
    }
  }

  private XMLEncoding( Element element )
  {
    element_ = element;
  }

  private static DocumentBuilder newBuilder() throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Entity references are not expanded, and external entities are not loaded, while parsing.
    factory.setExpandEntityReferences( false );
    factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
    factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
    return( factory.newDocumentBuilder() );
  }

  final Element element()
  {
    return( element_ );
  }

  public String getString( String name )
  {
    // The hasAttribute() check is needed because DOM getAttribute() returns an empty string for a
    // missing attribute, which would hide absence from callers.
    return( element_.hasAttribute( name ) ? element_.getAttribute( name ) : null );
  }

  /**
  * A null value leaves the property absent, which getString() reads back as null.
  */

  public Encoding setString( String name, String value )
  {
    if( value == null )
    {
      element_.removeAttribute( name );
    }
    else
    {
      element_.setAttribute( name, value );
    }
    return( this );
  }

  public Integer getInt( String name ) throws EncodingX
  {
    String value = getString( name );
    if( value == null )
    {
      return( null );
    }
    try
    {
      // Surrounding whitespace is ignored, so " 42 " gives 42, while "4x" raises EncodingX.
      return( Integer.valueOf( value.trim() ) );
    }
    catch( NumberFormatException e )
    {
      throw( new EncodingX( "XMLEncoding::getInt(): " + name + " is not an integer: " + value ) );
    }
  }

  public Encoding setInt( String name, int value )
  {
    element_.setAttribute( name, Integer.toString( value ) );
    return( this );
  }

  public Encoding getChild( String name )
  {
    childName_ = name;
    child_ = next( element_.getFirstChild(), name );
    return( child_ == null ? null : new XMLEncoding( child_ ) );
  }

  public Encoding getNextChild()
  {
    if( child_ == null )
    {
      return( null );
    }
    // Continues from the last match under the name given to getChild(); once the walk runs out,
    // child_ stays null and later calls also return null.
    child_ = next( child_.getNextSibling(), childName_ );
    return( child_ == null ? null : new XMLEncoding( child_ ) );
  }

  private static Element next( Node node, String name )
  {
    for( ; node != null; node = node.getNextSibling() )
    {
      // Text, comment and other non-element nodes are skipped, and names are compared with exact
      // case.
      if( node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals( name ) )
      {
        return( (Element)node );
      }
    }
    return( null );
  }

  public Encoding createChild( String name )
  {
    Element child = element_.getOwnerDocument().createElement( name );
    // Children are appended at the end, so getChild() later walks them in creation order.
    element_.appendChild( child );
    return( new XMLEncoding( child ) );
  }

  public Encoding setClassInfo( Encodable encodable )
  {
    element_.setAttribute( CLASSID, encodable.classId() );
    return( this );
  }

  public String getClassId()
  {
    return( getString( CLASSID ) );
  }

  private Element element_;
  private Element child_;
  private String childName_;

  static final String CLASSID = "CLASSID";
}
