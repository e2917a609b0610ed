package vrts.reporter.print;

import com.klg.jclass.page.JCTextStyle;

import java.text.SimpleDateFormat;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * Print settings held in a restricted property set. The constructor installs two stacked title
 * headers and one footer, so a fresh instance already prints them.
 */
public class PrintProperties extends RestrictedPropertySet
{
	public static final String TEMPLATE = "template";
	
	public static final String HEADER = "header";
	public static final String FOOTER = "footer";
	public static final String FIRST_HEADER = "firstHeader";
	public static final String FIRST_FOOTER = "firstFooter";

	/**
	 * Shared by every instance that has no printDateFormat of its own. SimpleDateFormat is not
	 * thread-safe, so concurrent formatting through this one object must be serialized.
	 */
	protected static SimpleDateFormat defaultDateFormat = new SimpleDateFormat();
	/**
	 * ReportDocument sets PAGE_NO, TOTAL_PAGES and PRINT_DATE on each print run. Their names match
	 * the %print.…% placeholders in the default footer.
	 */
	public static final String PAGE_NO = "pageNo";
	public static final String TOTAL_PAGES = "totalPages";
	public static final String PRINT_DATE = "printDate";
	public static final String PRINT_DATE_FORMAT = "printDateFormat";

	/**
	 * Constructor for PrintProperties.
	 */
	public PrintProperties()
	{
		// Set up some default properties.

		// Set up header
		HeaderFooterProperties t1 = new HeaderFooterProperties();
		// Header slot 0 holds the first title row and slot 1 the second, with a smaller heading
		// font.
		t1.setCenter("%title.text%");
		t1.setCenterFont(JCTextStyle.HEADING3.getFont());
		setHeader(0, t1);

		// Set up header
		HeaderFooterProperties t2 = new HeaderFooterProperties();
		t2.setCenter("%title.text1%");
		t2.setCenterFont(JCTextStyle.HEADING4.getFont());
		setHeader(1, t2);

		// Set up footer
		HeaderFooterProperties t3 = new HeaderFooterProperties();
		t3.setLeft("%title.text%");
		// Renders as, e.g., "3/10". TOTAL_PAGES is only known after layout, so ReportDocument sets
		// it before any page gets its footer.
		t3.setCenter("%print.pageNo%/%print.totalPages%");
		t3.setRight("%print.printDate%");
		t3.setLeftFont(JCTextStyle.HEADING.getFont());
		t3.setCenterFont(JCTextStyle.HEADING.getFont());
		t3.setRightFont(JCTextStyle.HEADING.getFont());
		setFooter(0, t3);
	}

	public static SimpleDateFormat getDefaultPrintDateFormat()
	{
		return defaultDateFormat;
	}
	
	/**
	 * Gets the firstFooter
	 * @param index The index of the footer. Index 0 represents the
	 *	first label, index 1 represents the second, etc...
	 * @return HeaderFooterProperties
	 */
	public HeaderFooterProperties getFirstFooter(int index)
	{
		return (HeaderFooterProperties)getIndexedProperty(FIRST_FOOTER, index);
	}

	/**
	 * These package-level getters return null when the key was never set. ReportDocument reads
	 * null as "print none of this kind"; for the first-page variants it means "use the regular
	 * ones".
	 */
	HeaderFooterProperties[] getFirstFooters()
	{
		if (test(FIRST_FOOTER))
		{
			return (HeaderFooterProperties[])getIndexedPropertyArray(FIRST_FOOTER);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets the firstHeader
	 * @param index The index of the header. Index 0 represents the first
	 *	label, index 1 represents the second, etc...
	 * @return HeaderFooterProperties
	 */
	public HeaderFooterProperties getFirstHeader(int index)
	{
		return (HeaderFooterProperties)getIndexedProperty(FIRST_HEADER, index);
	}

	HeaderFooterProperties[] getFirstHeaders()
	{
		if (test(FIRST_HEADER))
		{
			return (HeaderFooterProperties[])getIndexedPropertyArray(FIRST_HEADER);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets the footer
	 * @param index The index of the footer
	 * @return HeaderFooterProperties
	 */
	public HeaderFooterProperties getFooter(int index)
	{
		return (HeaderFooterProperties)getIndexedProperty(FOOTER, index);
	}

	HeaderFooterProperties[] getFooters()
	{
		if (test(FOOTER))
		{
			return (HeaderFooterProperties[])getIndexedPropertyArray(FOOTER);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Gets the header
	 * @param index The index of the header. Index 0 represents the first
	 *	label, index 1 represents the second, etc...
	 * @return HeaderFooterProperties
	 */
	public HeaderFooterProperties getHeader(int index)
	{
		return (HeaderFooterProperties)getIndexedProperty(HEADER, index);
	}

	HeaderFooterProperties[] getHeaders()
	{
		if (test(HEADER))
		{
			return (HeaderFooterProperties[])getIndexedPropertyArray(HEADER);
		}
		else
		{
			return null;
		}
	}

	
	/**
	 * Falls back to the class-wide default when this instance has none.
	 */
	public SimpleDateFormat getPrintDateFormat()
	{
		SimpleDateFormat fmt = (SimpleDateFormat) getProperty(PRINT_DATE_FORMAT);
		if (fmt == null)
		{
			fmt = getDefaultPrintDateFormat();
		}
		return fmt;
	}
	
	public String getTemplate()
	{
		return (String) getProperty(TEMPLATE);
	}
	
	/**
	 * Returns this subclass, so a new instance gets the same constructor defaults.
	 */
	protected DefaultPropertySet newInstance()
	{
		return new PrintProperties();
	}

	/**
	 * Null is rejected because getPrintDateFormat would then return null, and formatting the print
	 * date would fail.
	 */
	public static void setDefaultPrintDateFormat(SimpleDateFormat newDefaultDateFmt)
	{
		if (newDefaultDateFmt == null)
		{
			throw new IllegalArgumentException("null parameter not allowed");
		}
		defaultDateFormat = newDefaultDateFmt;
	}
	
	/**
	 * Sets the firstFooter
	 * @param index The index of the footer. Index 0 represents the
	 *	first label, index 1 represents the second, etc...
	 * @param firstFooter The firstFooter to set
	 */
	public void setFirstFooter(int index, HeaderFooterProperties firstFooter)
	{
		setIndexedProperty(FIRST_FOOTER, index, firstFooter);
	}

	/**
	 * Sets the firstHeader
	 * @param index The index of the header. Index 0 represents the first
	 *	label, index 1 represents the second, etc...
	 * @param firstHeader The firstHeader to set
	 */
	public void setFirstHeader(int index, HeaderFooterProperties firstHeader)
	{
		setIndexedProperty(FIRST_HEADER, index, firstHeader);
	}

	/**
	 * Sets the footer
	 * @param index The index of the footer. Index 0 represents the first
	 *	footer, index 1 represents the second, etc...
	 * @param footer The footer to set
	 */
	public void setFooter(int index, HeaderFooterProperties footer)
	{
		setIndexedProperty(FOOTER, index, footer);
	}

	/**
	 * Sets the header
	 * @param index The index of the header. Index 0 represents the first 
	 *	header, index 1 represents the second, etc...
	 * @param header The header to set
	 */
	public void setHeader(int index, HeaderFooterProperties header)
	{
		setIndexedProperty(HEADER, index, header);
	}

	
	public void setPrintDateFormat(SimpleDateFormat printDateFormat)
	{
		setProperty(PRINT_DATE_FORMAT, printDateFormat);
	}

	/**
	 * Only the listed types are accepted for these keys. The header and footer keys are indexed,
	 * one HeaderFooterProperties per slot.
	 */
	protected void setRestrictions()
	{
		setRestrictions(TEMPLATE, String.class);
		setRestrictions(HEADER, HeaderFooterProperties.class, INDEXED | AUTOCREATE);
		setRestrictions(FOOTER, HeaderFooterProperties.class, INDEXED | AUTOCREATE);
		setRestrictions(FIRST_HEADER, HeaderFooterProperties.class, INDEXED | AUTOCREATE);
		setRestrictions(FIRST_FOOTER, HeaderFooterProperties.class, INDEXED | AUTOCREATE);
		setRestrictions(PRINT_DATE_FORMAT, SimpleDateFormat.class);
	}

	public void setTemplate(String newTemplate)
	{
		setProperty(TEMPLATE, newTemplate);
	}

}
