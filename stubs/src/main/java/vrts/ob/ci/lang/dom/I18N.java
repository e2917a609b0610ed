package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's localised message (property type
 * code 16): a message catalog id, a message id and the message text the
 * server sent with it.
 */
public class I18N {

    private GUID catalogId;
    private Uint32 messageId;
    private SimpleString text;

    public I18N(GUID catalogId, Uint32 messageId, SimpleString text) {
        this.catalogId = catalogId;
        this.messageId = messageId;
        this.text = (text == null) ? new SimpleString("") : text;
    }

    public GUID getCatalogId() {
        return catalogId;
    }

    public Uint32 getMessageId() {
        return messageId;
    }

    public String getMessageString() {
        return text.toString();
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && toString().equals(o.toString())
            && String.valueOf(messageId).equals(String.valueOf(((I18N)o).messageId));
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return text.toString();
    }
}
