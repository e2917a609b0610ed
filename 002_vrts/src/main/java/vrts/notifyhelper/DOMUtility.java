/*
 * Small DOM helpers: one creates a blank Document from the default JAXP builder, and one reaches
 * an element's owner document, which encoders need when they create child elements.
 */
package vrts.notifyhelper;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DOM helpers.
 */
public class DOMUtility
{
    /** Creates an empty document. */
    public static Document newDocument()
    {
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }
        catch (ParserConfigurationException e)
        {
            // Rethrown unchecked so callers need not declare a configuration failure.
            throw new IllegalStateException("no DOM implementation: " + e.getMessage());
        }
    }

    /** Returns the document an element belongs to. */
    public static Document getOwnerDocument(Element e)
    {
        return e.getOwnerDocument();
    }
}
