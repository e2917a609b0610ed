/*
 * Adds per-key restrictions to an attributed property set: each key may carry a Restrictions
 * record, stored as its attribute, that gives a value type and flags for required, immutable,
 * indexed and auto-created values. Subclasses declare these in setRestrictions(), which
 * initializeAttributes() calls. setProperty and removeProperty pass each local change through
 * checkRestriction, which converts a mismatched value with a static decode method or a
 * one-argument constructor. Indexed keys such as "item", "item1" and "item2" share one array
 * stored under "item[]", whose element type is the constraint and which grows on demand. Keys
 * whose primary part holds a nested PropertySet skip all of this and go to the superclass.
 */
package vrts.reporter.property;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

public abstract class RestrictedPropertySet extends AttributedPropertySet {

    /**
     * Flag bits combine with OR, so REQUIRED|INDEXED is 0x0005, and checkFlag tests each bit on
     * its own.
     */
    protected static final int REQUIRED      = 0x0001;
    protected static final int IMMUTABLE     = 0x0002;
    protected static final int INDEXED       = 0x0004;
    protected static final int AUTOCREATE    = 0x0008;

    // private R instance : signifies no restrictions
    private static final Restrictions NO_RESTRICTIONS = new Restrictions(null, 0);

    /**
     * hash table for mapping primitive types to corresponding classes
     * used when constrained types are primitives.
     */
    private static final Hashtable primitiveWrapper = new Hashtable();

    static {
        // isInstance is false for every value when the class is primitive, so checkRestriction and
        // tryAutoCreate swap int.class for Integer.class and so on before testing or creating.
        primitiveWrapper.put(int.class    , Integer.class);
        primitiveWrapper.put(boolean.class, Boolean.class);
        primitiveWrapper.put(byte.class   , Byte.class);
        primitiveWrapper.put(char.class   , Character.class);
        primitiveWrapper.put(double.class , Double.class);
        primitiveWrapper.put(float.class  , Float.class);
        primitiveWrapper.put(long.class   , Long.class);
        primitiveWrapper.put(short.class  , Short.class);
    }

    /** 
     * Creates an empty restricted property set.
     */
    public RestrictedPropertySet() {
        super();
    }

    /** 
     * Constructor.
     * @param defaultsClass class passed on to the superclass
     */
    protected RestrictedPropertySet(Class defaultsClass) {
	super(defaultsClass);
    }

    /** 
     * sets Restrictions with the given flags and no type constraint
     */
    protected void SetRestrictions(String key, int flags) {
        // Leaves the constraint null, so checkRestriction only applies the flag checks and never
        // converts.
        setRestrictions(key, null, flags);
    }

    // apply restrictions r to value and return the resulting object
    private Object checkRestriction(Restrictions r, String key, Object value) {
        // Identity test against the shared instance that getRestrictions returns for unrestricted
        // keys; their values pass unchanged.
        if (r == NO_RESTRICTIONS)
            return value;

        // Null for a required key is refused, except for an indexed key ending in a digit, such as
        // element "item2"; the bare base "item" is still refused.
        if 	(value == null && r.isRequired()) 
            if (!r.isIndexed() || !isBaseIndex(key))
                throw new RestrictedPropertyException(getClass(), key, "required");

        // An immutable key can only be written or removed while its stored value is still null.
        if (r.isImmutable() && (super.getProperty(key) != null))
            throw new RestrictedPropertyException(getClass(), key, "immutable");

        Class constraint = r.getConstraint();
        if (constraint != null) {
            // Attempt storing arrays of the constrained type, too:
            if (constraint.isArray())
                constraint = constraint.getComponentType();
            if (constraint.isPrimitive()) {
                constraint = (Class)primitiveWrapper.get(constraint);
            }
            // Null skips conversion. For a mismatch, an exception from metamorphosize is reported
            // with the declared constraint, and a null result with the adjusted type; an Integer
            // constraint turns "42" into 42 through Integer.decode.
            if (value != null && !constraint.isInstance(value)) {
                Object obj = null;
                try {
                    obj = metamorphosize(key, constraint, value);
                } catch (Throwable e) {
                    throw new RestrictedPropertyException(getClass(), key, r.getConstraint(), value, e);
                }
                
                if (obj == null)
                    throw new RestrictedPropertyException(getClass(), key, constraint);
                else
                    value = obj;
            }
        }

        return value;
    }

    protected final IKP getIKP(String key) {
        return new IKP(key);
    }

    /**
     * A missing array or an index past its end gives null rather than an error, so getProperty can
     * go on to auto-creation.
     */
    private Object getIndexed(String key, Restrictions r) {
        if (!r.isIndexed()) throw new Error("Illegal Argument : r is not indexed");
        IKP ikp = getIKP(key);
        Object array = get(ikp.getStoreKey());
        if (array == null) return null;
        
        if (!(array instanceof Object[]))
            throw new Error("? raw indexed property is not an Array");

        Object[] arr = (Object[])array;
        
        if (ikp.getIndex() >= arr.length) return null;

        return arr[ikp.getIndex()];
    }
    
    /**
     * Index 0 maps to the bare key and any other index is appended, so ("row", 3) gives "row3",
     * which IKP splits back apart.
     */
    protected String getIndexedKey(String key, int index) {
        if (index < 0) {
            throw new IllegalArgumentException("index must be non-negative");
        } else if (index == 0) {
            return key;
        } else {
            return new StringBuffer(String.valueOf(key)).append(index).toString();
        }
    }

    protected Object getIndexedProperty(String key, int index) {
        return getProperty(getIndexedKey(key, index));
    }

    protected Object[] getIndexedPropertyArray(String key) {
        return getIndexedPropertyArray(key, true);
    }

    /**
     * Trailing nulls are dropped and, for AUTOCREATE keys, interior nulls are filled in the stored
     * array itself before copying; stored [a, null, b, null] gives length 3, and with AUTOCREATE
     * [a, new, b].
     */
    protected Object[] getIndexedPropertyArray(String key, boolean createElements) {
        Restrictions r = getRestrictions(key);

        if (!r.isIndexed()) {
            throw new RestrictedPropertyException(new StringBuffer(String.valueOf(key)).append(" is not an indexed property").toString());
        }
        IKP ikp = new IKP(key);
        Object[] array = (Object[])super.get(ikp.getStoreKey());
        // A new array has the constraint as component type and one slot under AUTOCREATE; when
        // createElements is false that slot stays null and is trimmed away below.
        if (array == null) {
            int length = 0;
            if (r.isAutoCreate())
                length = 1;
            array = (Object[])Array.newInstance(r.getConstraint(), length);
            if (r.isAutoCreate() && createElements) {
                try {
                    array[0] = tryAutoCreate(ikp.getStoreKey(), r.getConstraint());
                }
                catch(Throwable t) {
                    handleAutoCreateException(t, key, r.getConstraint());
                }
            }
            super.put(ikp.getStoreKey(), array);
        }
        int length = array.length;
        while (length > 0 && array[length-1] == null) length--;
        if (r.isAutoCreate()) {
            for (int i=0; i<length; i++) {
                if (array[i] == null) {
                    try { array[i] = tryAutoCreate(ikp.getStoreKey(), r.getConstraint()); }
                    catch(Throwable t) { handleAutoCreateException(t, key, r.getConstraint()); }
                }
            }
        }
        // The copy has the constraint's runtime component type, so callers can cast it to that
        // array type.
        Object copy = Array.newInstance(r.getConstraint(), length);
        System.arraycopy(array, 0, copy, 0, length);
        return (Object[])copy;
    }

    /**
     * When the stored value is null and the key has AUTOCREATE and a constraint, a default is
     * built and stored through setProperty with quiet set, so it passes the same checks and, for
     * indexed keys, fires no change event.
     */
    public Object getProperty(String key) {
        if (!isLocal(key)) return super.getProperty(key);

        Restrictions r = getRestrictions(key);
        Object ret = null;


        if (r.isIndexed())
            ret = getIndexed(key, r);
        else 
            ret = super.getProperty(key);

        if (ret != null) return ret; // ret is null if no value is stored
        // for the key; autocreate it if the restrictions ask for that

        if (r != null && r.isAutoCreate() && r.isConstrained()) {
            try {
                ret = tryAutoCreate(key, r.getConstraint());
            }
            catch(Throwable t) {
                handleAutoCreateException(t, key, r.getConstraint());
            }

            if (ret != null)
                setProperty(key, ret, true);
        }
        return ret;
    }

    /**
     * The exact key wins; a key with no entry but trailing digits uses its base's restrictions
     * only when the base is INDEXED. "item3" uses those of indexed "item", while "name" or "name3"
     * under a non-indexed base gets NO_RESTRICTIONS. Never returns null.
     */
    public Restrictions getRestrictions(String key) {
        // get entry for key
        Restrictions r = (Restrictions)super.getAttributes(key);
        
        // if null then it is not a global attribute
        if (r == null) {
            // strip off index
            String baseKey = unIndexedKey(key);
            // if no digital suffix, then key had no digits
            if (baseKey.length() == key.length()) return NO_RESTRICTIONS;
            // if base exists and is indexed, use its restrictions
            // for this key as well
            Restrictions baseR = (Restrictions)super.getAttributes(baseKey);
            if ((baseR != null) && (baseR.isIndexed())) return baseR;
            
            return NO_RESTRICTIONS;
        }
        
        return r;
    }

    /**
     * Always throws, with the key, type and cause text in the message, so callers never go on
     * after a failed auto-creation.
     */
    private void handleAutoCreateException(Throwable t, String key, Class type) {
        throw new Error(new StringBuffer("Exception thrown while trying to AUTOCREATE property ").append(key).append(" of ").append(type).append("\n").append(t).toString());
    }

    protected void initializeAttributes() {
        setRestrictions();
    }

    private boolean isBaseIndex(String key) {
        return Character.isDigit(key.charAt(key.length()-1));
    }

    /**
     * Local unless the key has a sub-key and its primary key's value is a PropertySet. Reading
     * that value goes through getProperty, which may auto-create it.
     */
    protected boolean isLocal(String key) {
        if (getSubKey(key) == null) return true;
        Object primary = getProperty(getPrimaryKey(key));
        if (primary != null &&
            PropertySet.class.isInstance(primary)) return false;
        return true;
    }

    /**
     * The parameter type is val's exact runtime class. A public decode method is looked up first,
     * and a one-argument constructor only when that lookup fails; Double has no decode, so "1.5"
     * goes to the Double(String) constructor. Exceptions thrown inside either call are unwrapped
     * and rethrown; null means no conversion applied.
     */
    protected Object metamorphosize(String key, Class constraint, Object val) throws Throwable {
        Object value = null;

        Method m = null;
        Constructor c = null;
        Class argType[] = { val.getClass() };

        // try decode(arg)
        try {
            m = constraint.getMethod("decode", argType);
        } catch (Exception e) {
            try {
                c = constraint.getConstructor(argType);
            } catch (Exception e1) { }
        }
        
        if ((m != null) && 
            (Modifier.isStatic(m.getModifiers())) &&
            (m.getReturnType() == constraint)) {
            try {
                value = m.invoke(null, val);
            } catch(InvocationTargetException ite) { throw ite.getTargetException(); }
        }

        // try ctor(arg)
        
        if (value == null && (c != null)) {
            try { value = c.newInstance(val); }
            catch(InvocationTargetException ite) { throw ite.getTargetException(); }
        }

        return value;
    }

    protected abstract DefaultPropertySet newInstance();

    /**
     * Removal is checked as a write of null, so a required non-element key, or an immutable key
     * that holds a value, cannot be removed; the key is normalized first so check and removal use
     * one form.
     */
    public Object removeProperty(String key) {
        if (!isLocal(key)) return super.removeProperty(key);
        String nKey = DefaultPropertySet.normalizeKey(key);
        checkRestriction(getRestrictions(nKey), nKey, null);
        return super.removeProperty(nKey);
    }

    /**
     * getRestrictions casts attributes back to Restrictions, so nothing else may be stored; any
     * other object raises an Error.
     */
    protected void setAttributes(String key, Object attributes) {
        if (attributes instanceof Restrictions)
            super.setAttributes(key, attributes);
        else
            throw new Error("invalid argument");
    }


    private Object setIndexed(String key, Object val, Restrictions r) {
        return setIndexed(key, val, r, false);
    }
    
    /**
     * A first write allocates length max(index+1, 4); an index past the end reallocates to index+5
     * and copies. Writing "item6" first gives length 7, and a later "item9" grows it to 14.
     * Returns the previous element and, unless suppressed, fires a change named base plus index,
     * with index 0 giving the bare base.
     */
    private Object setIndexed(String key, Object val, Restrictions r, boolean suppressEvent) {
        if (!r.isIndexed()) 
            throw new Error("Illegal Argument : r is not indexed");
        key = DefaultPropertySet.normalizeKey(key);
        IKP ikp = getIKP(key);
        Object[] arr = (Object[])get(ikp.getStoreKey());
        
        if (arr == null)
            super.put(ikp.getStoreKey(),
                      arr = (Object[])Array.newInstance(r.getConstraint(),
                                                        Math.max(ikp.getIndex() + 1, 4)));
        else if (ikp.getIndex() >= arr.length) {
            Object[] old = arr;
            super.put(ikp.getStoreKey(),
                      arr = (Object[])Array.newInstance(r.getConstraint(),
                                                        ikp.getIndex() + 5));
            System.arraycopy(old, 0, arr, 0, old.length);
        }

        Object ret = arr[ikp.getIndex()];
        arr[ikp.getIndex()] = val;
        if (!suppressEvent)
            super.firePropertyChange(new StringBuffer(ikp.getBaseKey()).append(((ikp.getIndex() == 0) ? "" : Integer.toString(ikp.getIndex()))).toString(), ret, val);
        return ret;
    }

    protected void setIndexedProperty(String key, int index, Object value) {
        setProperty(getIndexedKey(key, index), value);
    }

    /**
     * Strings are trimmed before the check, so " 42 " under an Integer constraint becomes 42.
     * Indexed keys write into the shared array and return the previous element.
     */
    public Object setProperty(String key, Object val, boolean quiet) {
        if (!isLocal(key)) return super.setProperty(key, val, quiet);
        key = DefaultPropertySet.normalizeKey(key);
        // look up the restrictions for this key
        Restrictions r = getRestrictions(key);

        // if the property value is a string, trim off any white space
        if (val instanceof String) val = ((String)val).trim();

        // apply the restrictions, converting the value to the constrained type if needed
        val = checkRestriction(r, key, val);

        if (r.isIndexed()) {
            // create new array element
            return setIndexed(key, val, r, quiet);
        } else {
            // create new property entry
            return super.setProperty(key, val, quiet);
        }
    }

    protected abstract void setRestrictions();

    protected void setRestrictions(String key, Class constraint) {
        setRestrictions(key, constraint, 0);
    }

    // creates Restrictions with the given constraint and flags and
    // associates them with key; an indexed key also gets an immutable
    // entry for its backing array
    protected void setRestrictions(String key, Class constraint, int flags) {
        Restrictions r = new Restrictions(constraint, flags);
        setAttributes(key, r);
        // The backing "key[]" entry gets an Object[] constraint and IMMUTABLE, so once it exists
        // setProperty and removeProperty refuse it; setIndexed writes it with super.put and is not
        // blocked.
        if (r.isIndexed())
            setRestrictions(new IKP(key).getStoreKey(), Object[].class, IMMUTABLE);
    }

    /**
     * Never auto-creates. A bare indexed key counts once its array exists, even an empty one; an
     * element key needs a non-null element within bounds; other keys check the raw store.
     */
    public boolean test(String key) {
        Restrictions r = getRestrictions(key);
        if (r.isIndexed()) {
            IKP ikp = new IKP(key);
            if (ikp.getBaseKey().equalsIgnoreCase(key))
                return super.get(ikp.getStoreKey()) != null;
            else {
                Object[] arr = (Object[])super.get(ikp.getStoreKey());
                // if array is null, return false
                if (arr == null) return false;
                // if index out of bounds, return false
                if (ikp.getIndex() >= arr.length) return false;
                // if indexed element is null return false
                if (arr[ikp.getIndex()] == null) return false;
                // else return true
                return true;
            }
        }
        else return super.get(key) != null;
    }

    /**
     * Defaults: "" for String, false for Boolean, zero for Number types by converting "0", else a
     * public no-arg constructor. Exceptions from that constructor propagate; any other failure,
     * such as no such constructor, gives null, which getProperty treats as nothing created.
     */
    protected Object tryAutoCreate(String key, Class type) throws Throwable {
        if (type.isPrimitive())
            type = (Class)primitiveWrapper.get(type);

        if (type == String.class)
            return "";

        if (type == Boolean.class)
            return new Boolean(false);

        // if instance of Number
        if (Number.class.isAssignableFrom(type))
            return metamorphosize(key, type, "0");

        // try the no-arg constructor
        try { return type.getConstructor().newInstance(); }
        catch(InvocationTargetException t) { throw t.getTargetException(); }
        catch(Exception t) { return null; }
    }

    // HELPERS
    
    // given a key returns a key minus any trailing digits
    protected static String unIndexedKey(String baseKey) {
        // "abc12" gives "abc", "abc" is unchanged, an all-digit key such as "12" comes back whole,
        // and "" gives "".
        int i = baseKey.length()-1; // get index of last char
        if (i < 0) return "";
        while ((i>=0) && Character.isDigit(baseKey.charAt(i))) --i;
        if (i<0) return baseKey;
        return baseKey.substring(0, i+1);
    }

    /**
     * Pairs an optional value type with the flag bitmask; a null constraint means flag checks
     * only.
     */
    protected static class Restrictions {
        protected Class constraint;
        protected int flags;

        /**
         * Creates constrained restrictions.
         */
        public Restrictions(Class type, int flags) {
            this.flags = flags;
            constraint = type;
        }

        private boolean checkFlag(int flag) {
            return (flags & flag) != 0;
        }

        public Class getConstraint() {
            return constraint;
        }

        private boolean isAutoCreate() {
            return checkFlag(AUTOCREATE);
        }
        
        public boolean isConstrained() {
            return (getConstraint() != null);
        }

        public boolean isImmutable() {
            return checkFlag(IMMUTABLE);
        }

        public boolean isIndexed() {
            return checkFlag(INDEXED);
        }

        public boolean isRequired() {
            return checkFlag(REQUIRED);
        }
    }

    protected static final class IKP {
    
        private int index=0;
        private String key;
        private String storeKey;

        /**
         * Index stays 0 without a digit suffix, so "row" and "row0" both address element 0, and
         * every form shares the store key "row[]".
         */
        public IKP(String key) {
            this.key = unIndexedKey(key);
            if (this.key.length() != key.length())
            this.index = Integer.parseInt(key.substring(this.key.length()));
            this.storeKey = new StringBuffer(this.key).append("[]").toString();
        }

        public String getBaseKey() {return key;}

        public int getIndex()     {return index;}
    
        public String getStoreKey() {return storeKey;}
    }
}
