package vrts.ob.ci.dom.notify;

/**
 * Stand-in for the client interface's server event message (IDatabaseListener.onEvent).
 * The stand-in server sends none.
 */
public class EventNotification {
}
