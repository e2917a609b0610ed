package vrts.ob.ci.compat30.dom;

/**
 * Stand-in for the client interface's node of a result database returned by
 * some operations; the project only tests values for this type.
 */
public class DBNode {
}
