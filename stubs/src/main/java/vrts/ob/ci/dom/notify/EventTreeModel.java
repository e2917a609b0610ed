package vrts.ob.ci.dom.notify;

import vrts.ob.ci.dom.IContainer;

/**
 * Stand-in for the client interface's event-id matcher.
 */
public class EventTreeModel {

    /**
     * True when the event id matches the pattern, where each '*' stands for
     * any text: "event.vrts.dom.object.*.object.delete" matches
     * "event.vrts.dom.object.vrts_vxvm_disk.object.delete".
     */
    public static boolean eventMatch(IContainer container, String eventId, String pattern) {
        if (eventId == null || pattern == null)
            return false;
        return match(eventId, 0, pattern, 0);
    }

    private static boolean match(String s, int i, String p, int j) {
        for (; j < p.length(); j++, i++) {
            char c = p.charAt(j);
            if (c == '*') {
                for (int k = i; k <= s.length(); k++)
                    if (match(s, k, p, j + 1))
                        return true;
                return false;
            }
            if (i >= s.length() || s.charAt(i) != c)
                return false;
        }
        return i == s.length();
    }
}
