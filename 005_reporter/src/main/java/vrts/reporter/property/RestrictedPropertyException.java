/*
 * Unchecked exception whose constructors compose messages for a rejected property value: a wrong
 * type, a failed conversion, a restricted property being removed or set to null, or a free-text
 * message.
 */
package vrts.reporter.property;

public class RestrictedPropertyException extends java.lang.RuntimeException {

    public RestrictedPropertyException(Class c, String key, 
				       Class constraint) {
	super(new StringBuffer("Property '").append(key).append("' is restricted property of ").append(c.toString()).append(" and must be an 'instanceof' ").append((constraint).toString()).toString());
    }

    /**
     * The rejected value prints as "null" when absent, and the cause appears only as text in the
     * message; it is not attached as the exception's cause.
     */
    public RestrictedPropertyException(Class c, String key, 
				       Class constraint, Object val, Throwable t) {
	super(new StringBuffer("Property '").append(key).append("' is restricted property of ").append(c.toString()).append("\nFailed to convert <").append((val!=null)?val:(Object)"null").append("> to type ").append(constraint.getName()).append("\n").append(t).toString());
    }
    
    public RestrictedPropertyException(Class c, String key, 
				       String restriction) {
	super(new StringBuffer("Property '").append(key).append("' is a ").append(restriction).append(" property of ").append((c).toString()).append(" and may not removed or set to null").toString());
    }

    public RestrictedPropertyException(String msg) {
	super(msg);
    }
}
