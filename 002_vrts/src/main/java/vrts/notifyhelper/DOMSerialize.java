package vrts.notifyhelper;

import java.io.File;
import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Serializes/deserializes DOM documents, subdocuments, and nodes.
 *
 * <ul><li>(To and From) Strings</li>
 * <li>Files</li></ul>
 */
public class DOMSerialize
{
    /** Parses a Document out of a java.io.File, retrying once if the file is not found. */
    public static Document parse (File f)
	    throws IOException, SAXException
    {
	// The loop runs at most twice, because once is true only on the first pass. A second
	// FileNotFoundException is logged and rethrown.
	for (boolean once = true; true ; once= false)
	{
	    // Only FileNotFoundException is retried. Other IOExceptions and SAXExceptions propagate at
	    // once.
	    try
	    {
		DOMParser domparser = new DOMParser();
		// do not resolve external entities
		domparser.setFeature ("http://xml.org/sax/features/external-general-entities", false);
		domparser.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
		domparser.parse (f.toString());
		return domparser.getDocument();
	    }
	    catch (java.io.FileNotFoundException e)
	    {
		if (!once)
		{
		    Utility.exception ("DOM parser failed", e);
		    throw e;
		}
		Utility.warn ("DOM parser failed FileNotFoundException " +
			" -- RETRYING");
	    }
	    // This line is reached only after the first failure, giving a 200 ms pause. An interrupt
	    // is swallowed, and the retry still happens.
	    try {Thread.sleep(200);}catch (InterruptedException ie) {}
	}
    }

    /** Parses a Document out of a String. */
    public static Document parse (String doc)
	    throws IOException, SAXException
    {
	DOMParser domparser = new DOMParser();
	// do not resolve external entities
	domparser.setFeature ("http://xml.org/sax/features/external-general-entities", false);
	domparser.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
	domparser.parse (new InputSource (new java.io.StringReader (doc)));
	return domparser.getDocument();
    }

    /** Serializes a Node out to a String */
    public static String serialize (Node n)
    {
        java.io.ByteArrayOutputStream bs
			    = new java.io.ByteArrayOutputStream();
        XMLWriter domserializer = new XMLWriter(bs);
        domserializer.write (n);
        // Bytes are decoded with the platform default charset.
        return bs.toString();
    }
  
    /** Serializes a Node out to a File. */
    public static void serialize (Node n, File f)
        throws IOException
    {
        java.io.FileOutputStream bs = new java.io.FileOutputStream (f);
        XMLWriter domserializer = new XMLWriter(bs);
	domserializer.write (n);
	bs.close();
    }
}
