/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a document: the pages its flow fills from the page templates, printed on its printer. Page n uses template n, or the last one. */
package com.klg.jclass.page;

import java.util.ArrayList;
import java.util.List;

public class JCDocument {

    /** A letter page (8.5 by 11 inches) with one flow frame inside one-inch margins. */
    public static final List BLANK_8p5X11 = new ArrayList();

    static {
        JCPageTemplate letter = new JCPageTemplate(612, 792);
        letter.addFrame("body", 72, 72, 468, 648, true);
        BLANK_8p5X11.add(letter);
    }

    private JCPrinter printer;
    private List templates;
    private List pages = new ArrayList();
    private JCFlow flow;

    public JCDocument(JCPrinter printer, List templates) {
        this.printer = printer;
        this.templates = templates;
    }

    public JCFlow getFlow() {
        return flow;
    }

    public int getPageCount() {
        return pages.size();
    }

    public List getPages() {
        return pages;
    }

    JCPage newPage() {
        JCPage page = ((JCPageTemplate) templates.get(Math.min(pages.size(), templates.size() - 1))).newPage();
        pages.add(page);
        return page;
    }

    /** Prints the pages on the document's printer. */
    public void print() {
        if (printer == null)
            throw new IllegalStateException("the document has no printer");
        printer.print(this);
    }

    void setFlow(JCFlow flow) {
        this.flow = flow;
    }
}
