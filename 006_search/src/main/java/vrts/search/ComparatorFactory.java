/*
 * Holds the fixed comparator instances the search offers, each built by create from a type code
 * and the text that SearchCommon.resource gives for its key.
 */
package vrts.search;

/**
 * The comparators the search properties offer, with the type codes SearchStatement reads.
 */
public class ComparatorFactory {
    public static final Comparator ANY = create(0, "ComparatorFactory_ANY");
    public static final Comparator CONTAINS = create(1, "ComparatorFactory_CONTAINS");
    public static final Comparator IS = create(4, "ComparatorFactory_IS");
    public static final Comparator IS_NOT = create(5, "ComparatorFactory_IS_NOT");
    public static final Comparator GREATER = create(6, "ComparatorFactory_GREATER");
    public static final Comparator LESS = create(7, "ComparatorFactory_LESS");
    public static final Comparator EQUAL = create(8, "ComparatorFactory_EQUAL");
    public static final Comparator TRUE = create(9, "ComparatorFactory_TRUE");
    public static final Comparator FALSE = create(10, "ComparatorFactory_FALSE");

    /**
     * Runs once per constant while the class initializes, in declaration order; the first call
     * loads SearchCommon, so every display text comes from the default locale of that moment.
     */
    private static Comparator create(int type, String key) {
	return new Comparator(type, SearchCommon.resource.getText(key));
    }
}
