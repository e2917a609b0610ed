package vrts.search;

import java.util.Vector;

/**
 * An object type the search offers: its display text, the type name the query names and its
 * searchable properties (SearchProperty).
 */
public class SearchType {
    private String name;
    private String type;
    private Vector properties;

    public SearchType(String name, String type, Vector properties) {
	this.name = name;
	this.type = type;
	this.properties = properties;
    }

    public String getType() {
	return type;
    }

    public Vector getProperties() {
	return properties;
    }

    public String toString() {
	return name;
    }
}
