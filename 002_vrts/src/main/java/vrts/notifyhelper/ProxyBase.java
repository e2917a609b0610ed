/*
 * Sends a request to a server as XML over an IConduitClient and turns the reply into a Response.
 * execute builds a new document whose root is named by the request's DOMElementTag and lets the
 * request encode itself into that root. It then serializes the document and sends it as UTF-8
 * bytes along with the stored token. The reply is parsed and its first child decoded as a
 * Response, and a nonzero result code becomes a RequestException.
 */
package vrts.notifyhelper;

import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import vrts.clientserver.ConduitException;
import vrts.clientserver.IConduitClient;

public class ProxyBase {
    private String _token;
    private IConduitClient _conduit;

    public ProxyBase(String token, IConduitClient conduit)
    {
	_conduit = conduit;
	_token = token;
    }

    /**
     * Synchronized, so each proxy sends one request at a time over its conduit.
     */
    protected synchronized Response execute(Request req) throws ConduitException, RequestException
    {
	Document document = DOMUtility.newDocument();
	Element psnactElement = document.createElement(req.DOMElementTag());
        document.appendChild(psnactElement);
	req.DOMEncode(psnactElement);

	String reqStr = DOMSerialize.serialize(document);

	String replyXML = null;
	try {
	    byte[] replyBuf = _conduit.send(_token, reqStr.getBytes("UTF-8"));
		
	    // An empty reply is reported as a ConduitException before any parsing is tried.
	    if (replyBuf.length == 0) {
		throw new ConduitException("The server failed to return any data");
	    }
	    replyXML = new String(replyBuf, "UTF-8");
	} catch (UnsupportedEncodingException exc) {	}

        Node document1;
	try {
	    // Any parse failure is rethrown as a ConduitException whose message names the original
	    // exception's class and message.
	    document1 = DOMSerialize.parse(replyXML);
	} catch (Exception exc) {
	    throw new ConduitException("failed parsing response:\n" +
		    "    (" + exc.getClass().getName() + ")\n    " + exc.getMessage());
	}

	Response response = new Response();
	response.DOMDecode((Element) document1.getFirstChild());

        // Zero is the only result code treated as success, and the server's message is carried in
        // the exception.
        if (response.resultCode() != 0) {	
	    throw new RequestException(response.resultCode(), response.message());
        }

	return response;
    }

}
