/*
 * Keeps a local map of notification recipients fetched from a BrokerProxy, keyed by object ID, and
 * reloads it whenever the revision count from ActionProviderFacade differs from the one saved at
 * the last full load. The constructor loads once and throws if that fails. Lookups call refresh
 * first and ignore its failures, so they return whatever the last successful load left. Listeners
 * are told of updates only when notifyListeners is called.
 */
package vrts.isis.action;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Recipient;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.Debug;

public final class RecipientCache {

    private Recipient m_summary[];

    private Hashtable m_cache = new Hashtable();

    private Vector m_listeners = new Vector();

    private ActionProviderFacade m_apFacade;

    private BrokerProxy m_broker;

    /**
     * refresh compares this with != on Int32 objects, so it tests identity: a reload is skipped
     * only when the facade returns this very object.
     */
    private Int32 m_revisionCount = new Int32(-1);

    public RecipientCache(ActionProviderFacade apFacade, BrokerProxy broker)
            throws CacheException {
        m_broker = broker;
        m_apFacade = apFacade;
        refresh();
    }

    public void refresh() throws CacheException {
        if (m_revisionCount != m_apFacade.getRecipientRevisionCount()) {
            try {
                // The map is cleared before fetching; if enumeration throws, it keeps partial data
                // while m_revisionCount and m_summary keep their old values, so the next call
                // retries.
                m_cache.clear();
                Enumeration en = m_broker.enumerateRecipients().recipients();
                while (en.hasMoreElements()) {
                    Recipient recipient = (Recipient) en.nextElement();
                    m_cache.put(new Long(recipient.objectID()), recipient);
                }
                // Saved only after every recipient is stored, so a failed load is never marked
                // current.
                m_revisionCount = m_apFacade.getRecipientRevisionCount();
                updateSummary();
            } catch (RequestException re) {
                CacheException ce = new CacheException(re);
                ce.setClass("RecipientCache");
                ce.setMethod("refresh");
                if (Debug.debug)
                    Debug.write(this, ce);
                throw ce;
            } catch (ConduitException cx) {
                CacheException ce = new CacheException(cx);
                ce.setClass("RecipientCache");
                ce.setMethod("refresh");
                if (Debug.debug)
                    Debug.write(this, ce);
                throw ce;
            }
        }
    }

    public Recipient getRecipient(long recipientId) {
        try {
            refresh();
        } catch (CacheException ce) { }
        // Returns null for an unknown ID, or when a failed reload left the map without it.
        return (Recipient) m_cache.get(new Long(recipientId));
    }

    public Recipient[] getRecipientsSummary() {
        try {
            refresh();
        } catch (CacheException ce) { }
        return m_summary;
    }

    private void updateSummary() {
        int len = m_cache.size();
        // The array follows the Hashtable's value order, not any sort, and is rebuilt only after a
        // full load.
        m_summary = new Recipient[len];
        Object all[] = m_cache.values().toArray();
        for (int i = 0; i < len; i++)
            m_summary[i] = (Recipient) all[i];
    }

    public void addCacheListener(RecipientCacheListener l) {
        m_listeners.add(l);
    }

    public void removeCacheListener(RecipientCacheListener l) {
        m_listeners.remove(l);
    }

    public synchronized void notifyListeners() {
        for (int i = 0; i < m_listeners.size(); i++) {
            RecipientCacheListener l = (RecipientCacheListener) m_listeners
                    .elementAt(i);
            l.recipientCacheUpdated();
        }
    }
}
