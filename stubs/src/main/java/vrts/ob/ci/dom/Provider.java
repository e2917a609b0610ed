package vrts.ob.ci.dom;

/**
 * Stand-in for the client interface's description of the server provider
 * that created an object or serves an interface: its name, message catalog
 * and properties (VERSION names the server's operating system).
 */
public class Provider {

    private String name;
    private String messageCatalogId;
    PropertySet properties;

    Provider(String name, String messageCatalogId, PropertySet properties) {
        this.name = name;
        this.messageCatalogId = messageCatalogId;
        this.properties = properties;
    }

    public String getMessageCatalogId() {
        return messageCatalogId;
    }

    public Property getProperty(String key) {
        return properties.getProperty(key);
    }

    public String toString() {
        return name;
    }
}
