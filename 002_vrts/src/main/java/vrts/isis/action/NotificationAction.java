/*
 * Holds one notification action for the rule engine: a summary, a detail text, a list of recipient
 * IDs and the IData context it was built with. decode and encode move these fields to and from an
 * Encoding tree, writing each recipient as a RECIPIENT child that carries an ID integer. The
 * GenericModel methods expose the data context, a property-change listener set, two display
 * strings looked up from Resources, and a check that all three fields are filled.
 */
package vrts.isis.action;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Encoding;
import vrts.wizard.uimodel.GenericModel;

final public class NotificationAction extends Action implements GenericModel {

    private String summary_; // Notification Summary

    private String detail_; // Notification Detail

    /**
     * Elements are expected to be Long objects: decode adds Longs, and encode casts each element
     * to Long, so any other type stored through recipients(Vector) fails at encode time.
     */
    private Vector recipients_ = new Vector(); // List of recipient IDs

    private static final String modelString = Resources
            .getString("NOTIFICATION_DISPLAY_STRING");

    private static final String genericDesc = Resources
            .getString("NOTIFICATION_GENERIC_DESC_STRING");

    private IData m_iData = null;

    final static String SUMMARY = "SUMMARY";

    final static String DETAIL = "DETAIL";

    final static String RECIPIENT = "RECIPIENT";

    final static String ID = "ID";

    public static final String CLASSID = "2F00345D330B4f4b9EC432EE8CD19230";

    PropertyChangeSupport pcListeners = new PropertyChangeSupport(this);

    public NotificationAction() {
        m_iData = AlertInfo.instance().getIData();
    }

    public NotificationAction(ActionProviderFacade apFacade) {
        m_iData = apFacade.m_data;
    }

    public NotificationAction(String summary, String detail) {
        m_iData = AlertInfo.instance().getIData();
        summary_ = summary;
        detail_ = detail;
    }

    public NotificationAction(ActionProviderFacade apFacade, String summary,
            String detail) {
        m_iData = apFacade.m_data;
        summary_ = summary;
        detail_ = detail;
    }

    public NotificationAction(IData a_iData, String summary, String detail) {
        m_iData = a_iData;
        summary_ = summary;
        detail_ = detail;
    }

    public NotificationAction(IData a_iData, String summary, String detail,
            Vector recipients) {
        m_iData = a_iData;
        summary_ = summary;
        detail_ = detail;
        // The vector is cloned so this action and the caller do not share one list; Vector.clone
        // is shallow, which is harmless here because the Long elements are immutable.
        recipients_ = (Vector) recipients.clone();
    }

    public Action cloneAction() {
        return new NotificationAction(m_iData, summary_, detail_, recipients_);
    }

    /**
     * Convert from internal encoding to object representation.
     */
    public void decode(Encoding encoding) throws EncodingX {
        // recipients_ is not cleared first, so decoded IDs are appended after any already in the
        // list.
        summary_ = encoding.getString(SUMMARY);
        detail_ = encoding.getString(DETAIL);

        // The first RECIPIENT child comes from getChild; the loop then advances with the parent's
        // getNextChild until it yields null.
        Encoding enc = encoding.getChild(RECIPIENT);
        while (enc != null) {
            // The ID is read as an integer and widened to a Long to match what encode expects.
            Long recipient = new Long(enc.getInt(ID).longValue());
            recipients_.add(recipient);
            enc = encoding.getNextChild();
        }
    }

    /**
     * Convert from object to internal encoded representation.
     */
    public void encode(Encoding encoding) throws EncodingX {
        encoding.setClassInfo(this);
        encoding.setString(SUMMARY, summary_);
        encoding.setString(DETAIL, detail_);
        int len = recipients_.size();
        for (int i = 0; i < len; i++) {
            Encoding enc = encoding.createChild(RECIPIENT);
            // intValue keeps only the low 32 bits of the Long, so an ID outside the int range is
            // written as a different number.
            enc.setInt(ID, ((Long) recipients_.elementAt(i)).intValue());
        }
    }

    /**
     * Return this class id
     */
    public String classId() {
        return CLASSID;
    }

    /**
     * GenericModel Interface
     */

    public IData getIData() {
        return m_iData;
    }

    public PropertyChangeSupport getListeners() {
        return pcListeners;
    }

    /**
     * Removing before adding keeps a listener registered twice from being held, and notified,
     * twice.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        pcListeners.removePropertyChangeListener(l);
        pcListeners.addPropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(
            PropertyChangeListener l) {
        pcListeners.removePropertyChangeListener(l);
    }

    public String getStringRepresentation() {
        return modelString;
    }

    public String getGenericDescription() {
        return genericDesc;
    }

    /**
     * All three must be non-empty; for example summary "a", detail "b" and an empty recipient list
     * gives false.
     */
    public boolean validateModel() {
        return ((detail_ != null && detail_.length() > 0)
                && (summary_ != null && summary_.length() > 0)
                && (recipients_ != null && recipients_.size() > 0));
    }

    public void summary(String summary) {
        summary_ = summary;
    }

    public String summary() {
        return summary_;
    }

    public void detail(String detail) {
        detail_ = detail;
    }

    public String detail() {
        return detail_;
    }

    public void recipients(Vector recipients) {
        // The caller's vector is stored as is, unlike the four-argument constructor, so later
        // changes by the caller show through here.
        recipients_ = recipients;
    }

    public Vector recipients() {
        return recipients_;
    }
}
