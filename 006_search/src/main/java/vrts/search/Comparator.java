package vrts.search;

/**
 * A comparison of a criterion. The type picks the statement form in SearchStatement; toString()
 * is the text the combo shows.
 */
public class Comparator {
    private int type;
    private String name;

    public Comparator(int type, String name) {
	this.type = type;
	this.name = name;
    }

    public int getType() {
	return type;
    }

    public String toString() {
	return name;
    }
}
