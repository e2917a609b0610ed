/*
 * Serializes the DOM element held by an XMLEncoding as indented UTF-8 XML. serialize writes the
 * declaration, then write walks the element tree recursively, indenting two more spaces per level,
 * and escape quotes attribute values. Only elements and their attributes reach the output; text,
 * comment and other child nodes are skipped. An element with no child elements is written as
 * self-closing. An IOException is rethrown as EncodingX.
 */
package vrts.ruleengine.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import vrts.ruleengine.framework.EncodingX;

/**
* Writes an XMLEncoding as UTF-8 XML text.
*/

public class XMLStreamer
{
  public XMLStreamer( OutputStream out )
  {
    out_ = out;
  }

  public void serialize( XMLEncoding encoding ) throws EncodingX
  {
    try
    {
      // A new writer wraps out_ on each call and is flushed but never closed, so the caller still
      // owns the stream.
      Writer writer = new OutputStreamWriter( out_, "UTF-8" );
      writer.write( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" );
      write( writer, encoding.element(), "" );
      // OutputStreamWriter buffers encoded bytes, so without this flush the end of the document
      // could be lost when the writer is dropped.
      writer.flush();
    }
    catch( IOException e )
    {
      // Only the exception's text goes into the message; it is not kept as a cause.
      throw( new EncodingX( "XMLStreamer::serialize(): " + e ) );
    }
  }

  private void write( Writer writer, Element element, String indent ) throws IOException
  {
    // The start tag stays open for attributes; ">" or "/>" is chosen only after the children are
    // scanned.
    writer.write( indent + "<" + element.getTagName() );
    NamedNodeMap attributes = element.getAttributes();
    for( int i = 0; i < attributes.getLength(); ++i )
    {
      Attr attribute = (Attr)attributes.item( i );
      writer.write( " " + attribute.getName() + "=\"" + escape( attribute.getValue() ) + "\"" );
    }
    boolean empty = true;
    // The first element child closes the start tag, so <a><b/>text</a> at indent "" becomes "<a>\n
    // <b/>\n</a>\n", with the text dropped.
    for( Node node = element.getFirstChild(); node != null; node = node.getNextSibling() )
    {
      if( node.getNodeType() == Node.ELEMENT_NODE )
      {
        if( empty )
        {
          writer.write( ">\n" );
          empty = false;
        }
        write( writer, (Element)node, indent + "  " );
      }
    }
    writer.write( empty ? "/>\n" : indent + "</" + element.getTagName() + ">\n" );
  }

  /**
  * Escape markup and the white space characters that attribute value
  * normalization would otherwise turn into spaces.
  */

  private static String escape( String value )
  {
    // The initial capacity is the input length, which is the exact output length when nothing
    // needs escaping.
    StringBuffer buf = new StringBuffer( value.length() );
    for( int i = 0; i < value.length(); ++i )
    {
      char c = value.charAt( i );
      switch( c )
      {
        case '&':  buf.append( "&amp;" );  break;
        case '<':  buf.append( "&lt;" );   break;
        case '>':  buf.append( "&gt;" );   break;
        case '"':  buf.append( "&quot;" ); break;
        // A value "a\tb" is written as "a&#9;b", so a parser reads the tab back instead of a
        // space.
        case '\n': buf.append( "&#10;" );  break;
        case '\r': buf.append( "&#13;" );  break;
        case '\t': buf.append( "&#9;" );   break;
        default:   buf.append( c );
      }
    }
    return( buf.toString() );
  }

  private OutputStream out_;
}
