package vrts.isis.action;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.UnicodeString;

/**
 * Typed view over the action provider facade object. Each getter reads one named property of the
 * wrapped object at call time and returns its value as stored, or null when it is absent.
 */
public class ActionProviderFacade
{
    /**
     * The facade object; every rule, import/export and conduit operation is dispatched to it.
     */
    IData m_data;

    private static final String PROPERTY_KEY_RULEREVISIONCOUNT = "Rulerevisioncount";
    private static final String PROPERTY_KEY_RECIPIENTREVISIONCOUNT = "Recipientrevisioncount";
    private static final String PROPERTY_KEY_CUSTOMSUBSTITUTIONKEYS = "Customsubstitutionkeys";
    private static final String PROPERTY_KEY_CUSTOMSUBSTITUTIONCATALOGIDS = "Customsubstitutioncatalogids";
    private static final String PROPERTY_KEY_CUSTOMSUBSTITUTIONTOPICIDS = "Customsubstitutiontopicids";

    public ActionProviderFacade(IData data)
    {
        m_data = data;
    }

    /**
     * The stored Int32 itself, so the caches see the same object until the count changes.
     */
    public Int32 getRuleRevisionCount()
    {
        return (Int32)getValue(PROPERTY_KEY_RULEREVISIONCOUNT);
    }

    public Int32 getRecipientRevisionCount()
    {
        return (Int32)getValue(PROPERTY_KEY_RECIPIENTREVISIONCOUNT);
    }

    /** Comma-separated keys of the user-defined substitutions. */
    public UnicodeString getCustomsubstitutionkeys()
    {
        return (UnicodeString)getValue(PROPERTY_KEY_CUSTOMSUBSTITUTIONKEYS);
    }

    /** Comma-separated message catalog ids of the user-defined substitutions. */
    public UnicodeString getCustomsubstitutioncatalogids()
    {
        return (UnicodeString)getValue(PROPERTY_KEY_CUSTOMSUBSTITUTIONCATALOGIDS);
    }

    /** Comma-separated message ids of the user-defined substitutions. */
    public UnicodeString getCustomsubstitutiontopicids()
    {
        return (UnicodeString)getValue(PROPERTY_KEY_CUSTOMSUBSTITUTIONTOPICIDS);
    }

    private Object getValue(String key)
    {
        Property property = null;
        try
        {
            property = m_data.getProperty(key);
        }
        catch(Exception e){}
        return (property == null) ? null : property.getValue();
    }
}
