/*
 * Swing file chooser filter that shows every directory plus files whose name ends with a dot and
 * the stored extension, and reports the stored description.
 */
package vrts.vxvm.ce.gui.search;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter that accepts directories and files with the given extension.
 */

public class SearchFileFilter extends FileFilter {
    private String m_description = null;
    private String m_extension = null;

    public SearchFileFilter(String description, String extension) {
        m_description = description;
        m_extension = extension;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        String extension = f.getName();

        // Case-sensitive suffix test: for "doc", "a.doc" passes but "a.DOC" and "adoc" do not.
        if (extension.endsWith("." + m_extension)) {
            return true;
        } else {
            return false;
        }
    }

    public String getDescription() {
        return m_description;
    }

    public String getExtension() {
        return m_extension;
    }
}
