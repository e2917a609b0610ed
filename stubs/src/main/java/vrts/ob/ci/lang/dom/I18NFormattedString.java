package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's localised formatted message (property
 * type code 17); held like an I18N message.
 */
public class I18NFormattedString extends I18N {

    public I18NFormattedString(GUID catalogId, Uint32 messageId, SimpleString text) {
        super(catalogId, messageId, text);
    }
}
