package vrts.ob.ci.dom;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the management-server stand-in (not in the real client
 * interface): the log of the operations the stand-in server received, one
 * line each, as also written to standard output. Tests read it.
 */
public class ServerLog {

    private static List<String> lines = new ArrayList<String>();

    static synchronized void add(String line) {
        lines.add(line);
        System.out.println(line);
    }

    /** A copy of the lines, oldest first. */
    public static synchronized List<String> lines() {
        return new ArrayList<String>(lines);
    }

    /** The latest line, or null. */
    public static synchronized String last() {
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    public static synchronized void clear() {
        lines.clear();
    }

    /** The first line containing the text, or null. */
    public static synchronized String find(String text) {
        for (String line : lines)
            if (line.indexOf(text) >= 0)
                return line;
        return null;
    }
}
