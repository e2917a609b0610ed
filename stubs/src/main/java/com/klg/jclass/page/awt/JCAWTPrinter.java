/* Stand-in for the JClass page-layout library (commercial, not served by any registry): prints documents through the Java print service, asking for the printer first when told to. */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class JCAWTPrinter extends JCPrinter {

    /** Thrown when the user cancels the printer dialog. */
    public static class PrinterJobCancelledException extends Exception {
        public PrinterJobCancelledException() {
            super("the printer job was cancelled");
        }
    }

    private PrinterJob job;

    public JCAWTPrinter(boolean showDialog) throws PrinterJobCancelledException {
        job = PrinterJob.getPrinterJob();
        if (showDialog && !job.printDialog())
            throw new PrinterJobCancelledException();
    }

    /**
     * @throws IllegalStateException if the print service fails
     */
    public void print(final JCDocument document) {
        job.setPrintable(new Printable() {
            public int print(Graphics g, PageFormat format, int index) {
                if (index >= document.getPageCount())
                    return NO_SUCH_PAGE;
                ((JCPage) document.getPages().get(index)).paint((Graphics2D) g);
                return PAGE_EXISTS;
            }
        });
        try {
            job.print();
        } catch (PrinterException e) {
            throw new IllegalStateException("printing failed: " + e.getMessage(), e);
        }
    }
}
