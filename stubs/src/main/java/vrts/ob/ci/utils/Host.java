package vrts.ob.ci.utils;

/**
 * Stand-in for the client interface's entry for a connected host.
 */
public class Host {

    private String name;

    public Host(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
