package vrts.ob.ci.dom;

/**
 * Stand-in for the client interface's result database returned by some
 * operations; the project only passes it on.
 */
public class Database {
}
