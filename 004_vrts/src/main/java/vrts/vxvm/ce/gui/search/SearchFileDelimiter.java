package vrts.vxvm.ce.gui.search;

/**
 * This is a convenient class which defines constants used by this search
 * function.
 */

public abstract class SearchFileDelimiter {

    // Delimiters
    static final String[] DefaultDelimiters = { ",", ";" };
}
