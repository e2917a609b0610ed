package vrts.notifyhelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This intermediate abstract class brings together notification params
 * and circuit breaker methods.
 */
public abstract class NotificationParamsCB extends NotificationParams
{

    ///////////////////////////////////////////////////////////////////////////
    // Instance variables
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Encapsulates the parameters associated with the circuit breaker.
     */
    public CircuitBreaker circuitBreaker;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    /** Ctor */
    public NotificationParamsCB()
    {
	// Every instance starts with its own CircuitBreaker, so encode, decode and clone never see a
	// null.
	circuitBreaker = new CircuitBreaker();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Public instance methods
    ///////////////////////////////////////////////////////////////////////////

    /** Overrides
     * {@link NotificationParams#clone NotificationParams.clone}
     *
     */
    public Object clone()
    {
         Object clonedObject = null;
	 try {
	     // super.clone copies fields shallowly. Replacing circuitBreaker with its own clone stops
	     // the two objects from sharing breaker state. If cloning fails, null is returned.
	     clonedObject = super.clone();
	     ((NotificationParamsCB)clonedObject).circuitBreaker =
		  (CircuitBreaker) this.circuitBreaker.clone();
	 } catch (CloneNotSupportedException e) {}
	 return clonedObject;
    }

    ///////////////////////////////////////////////////////////////////////////
    // NotifySerializable methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Encodes the object's internal state as a DOM element
     *
     * @param e the element to encode into
     */
    public void DOMEncode(Element e)
    {
	Document   doc = DOMUtility.getOwnerDocument (e);
	// The breaker is written as a child element named by its own tag, ahead of the base-class
	// content.
	Element    ele = doc.createElement (circuitBreaker.DOMElementTag ());
	e.appendChild (ele);
	circuitBreaker.DOMEncode (ele);
        super.DOMEncode (e);
    }

    /**
     * Decodes the object's internal state from a DOM element.
     *
     * @param e the element to decode from
     */
    public void DOMDecode(Element e)
    {
	super.DOMDecode (e);
	// Only the first child element carrying the breaker's tag is decoded, and later ones are
	// ignored. If there is none, circuitBreaker keeps its current values.
	for (Node nd = e.getFirstChild(); nd != null; nd = nd.getNextSibling())
	{
	    if (nd.getNodeType() == Node.ELEMENT_NODE)
	    {
		String tagName = circuitBreaker.DOMElementTag ();
		if (((Element)nd).getTagName().equals (tagName))
		{
		    circuitBreaker.DOMDecode ((Element) nd);
		    break;
		}
	    }
	}
     }
}
