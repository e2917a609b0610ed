package vrts.search;

/**
 * One choice of a list property: toString() is the text the combo shows, getValue() the value
 * the query compares with.
 */
public class VectorItem {
    private String display;
    private String value;

    public VectorItem(String display, String value) {
	this.display = display;
	this.value = value;
    }

    public String getValue() {
	return value;
    }

    public String toString() {
	return display;
    }
}
