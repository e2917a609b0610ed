/*
 * Caches rule index entries from a RuleManager keyed by rule ID and builds an ID-sorted summary
 * array from them. refresh reloads the whole map when the manager's revision count object differs
 * from the saved one, while addRule and deleteRule patch single entries and take the manager's
 * current count, so a later refresh that sees the same object skips the reload. Each change marks
 * the summary dirty and notifies every registered RuleCacheListener; getRulesSummary rebuilds the
 * array only when dirty. A static lock flag shared by all instances makes refresh do nothing while
 * set, and update refreshes on each Observable notice.
 */
package vrts.isis.action;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import vrts.chainedexception.ChainedException;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.Debug;
import vrts.ruleengine.framework.RuleIndex;
import vrts.ruleengine.model.Rule;

/**
 * 
 * Cache for rules that handles caching rules and creating the rules summary
 * 
 */
final public class RuleCache implements Observer {

    private Hashtable m_cache = new Hashtable();

    private Vector m_listeners = new Vector();

    private RuleManager m_ruleMgr;

    private RuleIndex.Entry[] m_ruleSummary;

    /**
     * Compared with != in refresh, so a reload happens unless the manager hands back the same
     * Int32 object.
     */
    private Int32 revCount = new Int32(-1);

    private boolean dirty = true;

    /**
     * Static, so lock and unlock on any instance affect refresh on every RuleCache.
     */
    private static volatile boolean lock = false;

    /**
     * Create a new Rule Cache
     */
    public RuleCache(RuleManager ruleMgr) throws CacheException {
        m_ruleMgr = ruleMgr;
        refresh();
    }

    /**
     * refresh the cache when you need to.
     * 
     * @return true if refreshed else false;
     */
    synchronized public boolean refresh() throws CacheException {
        // While locked the result is false, the same as when nothing changed.
        if (lock)
            return false;
        Int32 tempNum = m_ruleMgr.getRuleRevisionCount();
        if (revCount != tempNum) {
            // If getRulesSummary then throws, the map stays empty and revCount is unchanged, so
            // the next refresh tries again.
            m_cache.clear();
            try {
                RuleIndex.Entry entries[] = m_ruleMgr.getRulesSummary();
                for (int i = 0; i < entries.length; i++)
                    m_cache.put(new Integer(entries[i].id()), entries[i]);
                revCount = tempNum;
                dirty = true;
                notifyListeners();
                return true;
            } catch (ChainedException ce) {
                CacheException cce = new CacheException(ce);
                cce.setClass("RuleCache");
                cce.setMethod("refresh");
                if (Debug.debug)
                    Debug.write(this, cce);
                throw cce;
            }
        }
        return false;
    }

    /**
     * Get a rule object given the rule Id.
     */
    synchronized public Rule getRule(int ruleId) throws CacheException {
        Rule rule = null;
        try {
            // Fetched from the manager on every call; the cached entries are not consulted.
            rule = m_ruleMgr.getRule(ruleId);
        } catch (ChainedException ce) {
            CacheException cce = new CacheException(ce);
            cce.setClass("RuleCache");
            cce.setMethod("getRule");
            cce.addParameter("ruleId", new Integer(ruleId));
            if (Debug.debug)
                Debug.write(this, cce);
            throw cce;
        }
        return rule;
    }

    /**
     * add the rule to the cache
     * 
     * @param rule
     *            Rule
     */
    synchronized public void addRule(Rule rule) throws CacheException {
        m_cache.remove(new Integer(rule.id()));
        // Only the id, name and flags go into the cache, matching what the summary array holds.
        RuleIndex.Entry entry = new RuleIndex.Entry(rule.id(), rule.name(),
                rule.flags());
        m_cache.put(new Integer(rule.id()), entry);
        revCount = m_ruleMgr.getRuleRevisionCount();
        dirty = true;
        notifyListeners();
    }

    /**
     * delete rule from cache
     */
    synchronized public void deleteRule(int ruleId) throws CacheException {
        m_cache.remove(new Integer(ruleId));
        revCount = m_ruleMgr.getRuleRevisionCount();
        dirty = true;
        notifyListeners();
    }

    synchronized public RuleIndex.Entry[] getRulesSummary()
            throws CacheException {
        int len = m_cache.size();
        if (m_ruleSummary == null || dirty) {
            Vector all = new Vector(m_cache.values());
            // Sorted by ascending ID; entries with IDs 7, 2 and 5 come out as 2, 5, 7.
            Collections.sort(all, new RuleCacheComparator());
            Object allObjects[] = all.toArray();
            m_ruleSummary = new RuleIndex.Entry[len];
            for (int i = 0; i < len; i++) {
                m_ruleSummary[i] = (RuleIndex.Entry) allObjects[i];
            }
            dirty = false;
        }
        // The cached array itself is returned, so callers share it until the next rebuild replaces
        // it.
        return m_ruleSummary;
    }

    synchronized public void addCacheListener(RuleCacheListener l) {
        // Removing first keeps one listener from being added twice.
        m_listeners.remove(l);
        m_listeners.add(l);
    }

    synchronized public void removeCacheListener(RuleCacheListener l) {
        m_listeners.remove(l);
    }

    /**
     * Listeners run while this cache's monitor is held, so they can call back into the cache on
     * the same thread.
     */
    synchronized public void notifyListeners() {
        for (int i = 0; i < m_listeners.size(); i++) {
            RuleCacheListener l = (RuleCacheListener) m_listeners.elementAt(i);
            l.ruleCacheUpdated();
        }
    }

    synchronized public void lock() {
        // The class monitor is taken as well because the flag is shared by all instances.
        synchronized (getClass()) {
            lock = true;
        }
    }

    synchronized public void unlock() {
        synchronized (getClass()) {
            lock = false;
        }
    }

    private class RuleCacheComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            return (((RuleIndex.Entry) o1).id() - ((RuleIndex.Entry) o2)
                    .id());
        }
    }

    public synchronized void update(Observable o, Object arg) {
        try {
            // Any failure is dropped, leaving the cache as the last refresh left it.
            refresh();
        } catch (Exception e) {
        }
    }

}
