package vrts.reporter.property;

/**
 *	Values that can be copied through a public clone method; DefaultPropertySet
 *	clones such values when the set is cloned.
 */
public interface PublicClone {
    public Object clone();
}
