package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Part of the management-server stand-in: the server's object query on a
 * sample-data container, for the answers that name it (${query name}).
 * <pre>
 *   type &lt;t&gt; [and &lt;condition&gt;]...        the objects of type t meeting every condition
 *   "p" matches "regex"     "p" == "text"     "p" != "text"
 *   "p" == n   "p" != n   "p" &gt; n   "p" &lt; n   "p" &gt;= n   "p" &lt;= n
 *   "p" == true   "p" == false   "p" &amp; n == m   "p" &amp; n != m
 *   "p" contains "text"   "p" excludes "text"
 *   parent in ( type &lt;t&gt; ... )   child in ( type &lt;t&gt; ... )
 * </pre>
 * "p" is a property key, "p" * k its number times k; an object without it
 * meets no condition on it.
 */
class SampleQuery {

    private SampleContainer container;
    private Vector tokens = new Vector();   // String; a quoted text keeps its leading '"'
    private int next;

    SampleQuery(SampleContainer container, String query) {
        this.container = container;
        for (int i = 0; i < query.length(); ) {
            char c = query.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '(' || c == ')') {
                tokens.addElement(String.valueOf(c));
                i++;
            } else if (c == '"') {
                int end = query.indexOf('"', i + 1);
                if (end < 0)
                    end = query.length();
                tokens.addElement(query.substring(i, end));
                i = end + 1;
            } else {
                int end = i;
                while (end < query.length() && !Character.isWhitespace(query.charAt(end))
                       && "()\"".indexOf(query.charAt(end)) < 0)
                    end++;
                tokens.addElement(query.substring(i, end));
                i = end;
            }
        }
    }

    /** The objects the query finds, in the container's order. */
    Vector run() throws XError {
        next = 0;
        Vector found = select(container.objects.values().toArray());
        if (next < tokens.size())
            throw new XError("Bad query at " + tokens.elementAt(next));
        return found;
    }

    /** Reads "type t [and condition]..." and keeps the candidates of type t that meet it. */
    private Vector select(Object[] candidates) throws XError {
        if (!"type".equals(token()) || next >= tokens.size())
            throw new XError("A query starts with type <t>");
        String type = (String)tokens.elementAt(next++);
        int start = next;
        Vector found = new Vector();
        for (int i = 0; i < candidates.length; i++) {
            SampleObject o = (SampleObject)candidates[i];
            next = start;
            boolean meets = o.isA(type);
            while (next < tokens.size() && "and".equals(tokens.elementAt(next))) {
                next++;
                meets &= condition(o);
            }
            if (meets)
                found.addElement(o);
        }
        if (candidates.length == 0)
            while (next < tokens.size() && "and".equals(tokens.elementAt(next))) {
                next++;
                condition(null);
            }
        return found;
    }

    /** Reads one condition (all of it, whatever the object) and tells whether the object meets it. */
    private boolean condition(SampleObject o) throws XError {
        String first = token();
        if (first.equals("parent") || first.equals("child")) {
            if (!"in".equals(token()) || !"(".equals(token()))
                throw new XError("Expected in ( after " + first);
            Vector related = new Vector();
            if (o != null) {
                Vector ids = first.equals("parent") ? o.parents : o.children;
                for (int i = 0; i < ids.size(); i++)
                    if (container.find((VxObjID)ids.elementAt(i)) != null)
                        related.addElement(container.find((VxObjID)ids.elementAt(i)));
            }
            boolean meets = !select(related.toArray()).isEmpty();
            if (!")".equals(token()))
                throw new XError("Expected )");
            return meets;
        }
        if (!first.startsWith("\""))
            throw new XError("Expected a property name at " + first);
        Property p = (o == null) ? null : o.getProperty(first.substring(1));
        String value = (p == null) ? null : p.toString();
        String op = token();
        if (op.equals("*")) {
            long factor = number(token());
            op = token();
            value = (value == null) ? null : String.valueOf(number(value) * factor);
        }
        if (op.equals("&")) {
            long mask = number(token());
            String cmp = token();
            long n = number(token());
            if (value == null)
                return false;
            long v = number(value) & mask;
            return cmp.equals("==") ? v == n : v != n;
        }
        String operand = token();
        if (value == null)
            return false;
        if (op.equals("matches"))
            return value.matches(operand.substring(1));
        if (op.equals("contains") || op.equals("excludes"))
            return (value.indexOf(operand.substring(1)) >= 0) == op.equals("contains");
        if (operand.startsWith("\"") || operand.equals("true") || operand.equals("false")) {
            String text = operand.startsWith("\"") ? operand.substring(1) : operand;
            return op.equals("!=") ? !value.equals(text) : value.equals(text);
        }
        long v, n = number(operand);
        try {
            v = number(value);
        } catch (XError e) {
            return false;
        }
        if (op.equals("==")) return v == n;
        if (op.equals("!=")) return v != n;
        if (op.equals(">")) return v > n;
        if (op.equals("<")) return v < n;
        if (op.equals(">=")) return v >= n;
        if (op.equals("<=")) return v <= n;
        throw new XError("Unknown comparison " + op);
    }

    private String token() throws XError {
        if (next >= tokens.size())
            throw new XError("The query ends too soon");
        return (String)tokens.elementAt(next++);
    }

    private static long number(String text) throws XError {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new XError("Not a number: " + text);
        }
    }
}
