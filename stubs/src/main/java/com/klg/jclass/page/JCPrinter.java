/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a printer that a document prints its pages to. */
package com.klg.jclass.page;

public abstract class JCPrinter {

    /** Prints every page of the document. */
    public abstract void print(JCDocument document);
}
