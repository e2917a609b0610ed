/*
 * Writes a DOM tree as UTF-8 XML text to an output stream through a buffered PrintWriter. write
 * dispatches on the node type and recurses into children. Passing a Document prints the XML
 * declaration, then the whole root element, then flushes. Attribute values and text pass through
 * normalize for escaping, and node types with no case, such as comments and document types,
 * produce no output.
 */
package vrts.notifyhelper;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XMLWriter
{
    private PrintWriter _out;

    /**
     * Java accepts "UTF8" as a name for UTF-8, which matches the encoding named in the declaration
     * written for Document nodes.
     */
    public XMLWriter(OutputStream ostream)
    {
	OutputStreamWriter out;
	try {
	    out = new OutputStreamWriter(ostream, "UTF8");
	    BufferedWriter buf = new BufferedWriter(out);
	    _out = new PrintWriter(buf);
	} catch (UnsupportedEncodingException e) { }
    }

    public void write(Node node)
    {
	if (node == null) { return; }
	switch (node.getNodeType()) {
	    case Node.DOCUMENT_NODE:
		println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		write(((Document)node).getDocumentElement());
		// This is the only flush, so writing an element or another node on its own may leave its
		// text in the buffer.
		_out.flush();
		break;

	    case Node.ELEMENT_NODE:
		String name = node.getNodeName();
		print('<');
		print(name);
		NamedNodeMap attrs = node.getAttributes();
		// Attributes print in the order the NamedNodeMap gives them, each in double quotes, which
		// is why normalize escapes the double-quote character.
		for (int i = 0; i < attrs.getLength(); i++) {
		    Attr attr = (Attr)attrs.item(i);
		    print(' ');
		    print(attr.getNodeName());
		    print("=\"");
		    print(normalize(attr.getNodeValue()));
		    print('"');
		}
		Node child = node.getFirstChild();
		// An element with children gets an explicit end tag followed by a line break; an empty
		// element is closed with "/>" and a line break, for example <PAGER ID="1"/>.
		if (child != null) {
		    print('>');
		    while (child != null) {
			write(child);
			child = child.getNextSibling();
		    }
		    print("</");
		    print(name);
		    println('>');
		}
		else {
		    println("/>");
		}
		break;

	    // An entity reference is expanded by writing its child nodes rather than the reference
	    // itself.
	    case Node.ENTITY_REFERENCE_NODE:
		NodeList children = node.getChildNodes();
		if (children != null) {
		    int len = children.getLength();
		    for (int i = 0; i < len; i++) {
			write(children.item(i));
		    }
		}
		break;

	    case Node.CDATA_SECTION_NODE:
	    case Node.TEXT_NODE:
		// CDATA sections are written as escaped plain text, not as CDATA blocks.
		print(normalize(node.getNodeValue()));
		break;

	    case Node.PROCESSING_INSTRUCTION_NODE:
		print("<?");
		print(node.getNodeName());
		String text = node.getNodeValue();
		if (text != null && text.length() > 0) {
		    print(' ');
		    print(text);
		}
		print("?>");
		break;
	}
    }
	private void print(char c)
	{
	    _out.print(c);
	}
	private void print(String s)
	{
	    _out.print(s);
	}
	private void println(char c)
	{
	    _out.println(c);
	}
	private void println(String s)
	{
	    _out.println(s);
	}
	/**
	 * Escapes markup characters for text and for double-quoted attribute values, and turns null
	 * into "". CR and LF become character references so that parsers keep them inside attributes.
	 * For example, "a\nb" becomes "a&#10;b".
	 */
	private static String normalize(String s)
	{
	    StringBuffer str = new StringBuffer();

	    int len = (s != null) ? s.length() : 0;
	    for (int i = 0; i < len; i++) {
		char ch = s.charAt(i);
		switch (ch) {
		    case '<':
			    str.append("&lt;");
			    break;

		    case '>':
			    str.append("&gt;");
			    break;

		    case '&':
			    str.append("&amp;");
			    break;

		    case '"':
			    str.append("&quot;");
			    break;

		    case '\r':
		    case '\n':
			    str.append("&#");
			    // Integer.toString on the char gives its decimal code, so '\r' becomes "&#13;".
			    str.append(Integer.toString(ch));
			    str.append(";");
			    break;

		    default:
			    str.append(ch);
		}
	    }
	    return (str.toString());
	}
}
