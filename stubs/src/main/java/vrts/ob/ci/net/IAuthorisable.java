package vrts.ob.ci.net;

/**
 * Stand-in for the client interface's log-on credentials callback, handed to
 * DatabaseManager.getContainer.
 */
public interface IAuthorisable {

    public String getUserName();

    public String getPasswd();

    public Object getValue(String key);
}
