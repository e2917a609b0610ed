package vrts.reporter.print;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPrinter;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.ReportProperties;

/**
 * A report document.  A document describes a series
 * of pages to be printed.
 */
public class ReportDocument extends JCDocument
{
	/*
	 * Variables for storing report properties
	 */
	protected ReportHeaderFooter[] firstFooters;
	protected ReportHeaderFooter[] firstHeaders;
	protected ReportHeaderFooter[] footers;
	protected ReportHeaderFooter[] headers;
	protected ReportProperties reportProps;
	protected PrintProperties printProperties;

	/**
	 * Creates a new ReportDocument with the given properties.
	 *
	 * @param   rp the <code>ReportProperties</code>
	 * @param   pr the printer for this document (or null)
	 * @param   tmplt the template holding the layout information
	 */
	public ReportDocument(ReportProperties rp, JCPrinter pr, List tmplt)
	{
		super(pr, tmplt);
		reportProps = rp;
		printProperties = (PrintProperties) rp.getProperty("print");
	}

	/**
	 * Prints the headers and footers on their appropriate
	 * pages
	 */
	public void PrintHeadersAndFooters()
	{
		// create the header and footer
		createHeadersAndFooters();
		// set the total number of pages
		int numPages = getPageCount();
		// TOTAL_PAGES and PRINT_DATE are set once before any page is stamped. PAGE_NO is then
		// updated before each page's headers and footers print.
		printProperties.setProperty(PrintProperties.TOTAL_PAGES, new Integer(numPages));
		printProperties.setProperty(PrintProperties.PRINT_DATE, printProperties.getPrintDateFormat().format(new Date()));
		ListIterator pIter = getPages().listIterator();
		// Only the first page in list order gets the first-page variants.
		boolean firstPage = true;
		while (pIter.hasNext())
		{
			JCPage pg = (JCPage) pIter.next();
			printProperties.setProperty(PrintProperties.PAGE_NO, new Integer(pg.getPageNumber()));
			addHeadersAndFooters(pg, firstPage);
			firstPage = false;
		}

	}

	protected void addHeadersAndFooters(JCPage page, boolean isFirstPage)
	{
		// Frames are found by the names "header" and "footer" in the page template. A page without
		// such a frame gets nothing there.
		JCFrame headerFrame = getFrame(page, PrintProperties.HEADER);
		JCFrame footerFrame = getFrame(page, PrintProperties.FOOTER);
		if (headerFrame != null)
		{
			printHeaders(headerFrame, isFirstPage);
		}
		if (footerFrame != null)
		{
			printFooters(footerFrame, isFirstPage);
		}
	}

	// instanatiate all header/footers
	protected void createHeadersAndFooters()
	{
		// create headers for first page
		firstHeaders = createHeadersFooters(getPrintProperties()
            .getFirstHeaders());
		// create headers for subsequent pages
		headers = createHeadersFooters(getPrintProperties().getHeaders());
		// create footers for first page
		firstFooters = createHeadersFooters(getPrintProperties()
            .getFirstFooters());
		// create footers for subsequent pages
		footers = createHeadersFooters(getPrintProperties().getFooters());
	}

	/**
	 * Null in gives null out, meaning none configured. One ReportHeaderFooter is built per slot,
	 * in index order.
	 */
	protected ReportHeaderFooter[] createHeadersFooters(HeaderFooterProperties[] hsntProps)
	{
		if (hsntProps == null)
		{
			return null;
		}
		ReportHeaderFooter[] hfs = new ReportHeaderFooter[hsntProps.length];
		for (int hdr = 0; hdr < hsntProps.length; hdr++)
		{
			hfs[hdr] = new ReportHeaderFooter(hsntProps[hdr], reportProps);
		}
		return hfs;
	}

	protected JCFrame getFrame(JCPage page, String footer)
	{
		JCFrame ret;
		/* throws an exception if not present
			 */
		try
		{
			// stringToFrame throws when the page has no frame of that name.
			ret = page.stringToFrame(footer);
		} catch (Exception e)
		{
			// we don't care which exception it is
			ret = null;
		}
		return ret;
	}

	protected PrintProperties getPrintProperties()
	{
		return printProperties;
	}

	/**
	 * Prints out footers on pages
	 * 
	 */
	protected void printFooters(JCFrame footerFrame, boolean firstPage)
	{
		// if it is the first page and there is a special
		// footer use that one...
		// otherwise use the footers
		ReportHeaderFooter[] hsntsToPrint = footers;
		// First-page variants replace the regular ones only when configured. Otherwise the first
		// page uses the regular footers, and the same applies to headers.
		if ((firstPage) && (firstFooters != null))
		{
			hsntsToPrint = firstFooters;
		}
		// print those footers
		if (hsntsToPrint == null)
		{
			return;
		}
		
		for (int hdrs = 0; hdrs < hsntsToPrint.length; hdrs++)
		{
			hsntsToPrint[hdrs].print(footerFrame);
		}
	}

	/**
	 * Prints out headers on pages
	 * 
	 */
	protected void printHeaders(JCFrame headerFrame, boolean firstPage)
	{
		// if it is the first page and there is a special
		// header use that one...
		// otherwise use the normal format
		ReportHeaderFooter[] hsntsToPrint = headers;
		if ((firstPage) && (firstHeaders != null))
		{
			hsntsToPrint = firstHeaders;
		}
		// print those headers
		if (hsntsToPrint == null)
		{
			return;
		}

		for (int hdrs = 0; hdrs < hsntsToPrint.length; hdrs++)
		{
			hsntsToPrint[hdrs].print(headerFrame);
		}

	}

}
