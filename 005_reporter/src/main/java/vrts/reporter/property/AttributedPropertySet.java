package vrts.reporter.property;

import java.util.Hashtable;

/**
 *  This class is used for attributed DefaultPropertySets.  This allows for property keys
 *  to have additional information or constraints attached to be used by GUI front ends.
 */
public abstract class AttributedPropertySet extends DefaultPropertySet {
    private Hashtable attributeSet;
    protected Class clazz;

    /**
     * Attribute tables are shared by all instances and keyed by class.
     */
    protected static final Hashtable masterAttributes = new Hashtable();

    /* Initializes the attribute set for the runtime class of this instance.
     */
    public AttributedPropertySet() {
        // init runs inside the superclass constructor, so initializeAttributes runs before the
        // subclass's own field initializers.
        init(this.getClass());
    }

    /*
      Initializes the attribute set looked up for the given class.
     */
    protected AttributedPropertySet(Class subClass) {
        init(subClass);
    }


    protected Object getAttributes(String key) {
        // Keys are normalized, so lookups ignore case and surrounding blanks.
        return attributeSet.get(normalizeKey(key));
    }

    private void init(Class subClass) {
        clazz = subClass;
        attributeSet = (Hashtable) masterAttributes.get(subClass);
        // initializeAttributes runs only when no table is stored for the looked-up class.
        if (attributeSet == null) {
            attributeSet = new Hashtable();
            masterAttributes.put(subClass, attributeSet);
            initializeAttributes();
        }
    }

    abstract void initializeAttributes();

    protected void setAttributes(String key, Object attributes) {
        attributeSet.put(normalizeKey(key), attributes);
    }
}
