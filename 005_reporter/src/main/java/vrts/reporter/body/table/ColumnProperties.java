/*
 * Holds a table column's heading, the one property a column has.
 */
package vrts.reporter.body.table;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * Properties of one table column: its heading.
 *
 * @see vrts.reporter.body.table.TableProperties
 */
public class ColumnProperties extends RestrictedPropertySet {

    public static final String HEADING = "heading";

    public String getHeading() {
	return (String)getProperty(HEADING);
    }

    protected DefaultPropertySet newInstance() {
	return new ColumnProperties();
    }

    /**
     * A heading must be a String.
     */
    protected void setRestrictions() {
	setRestrictions(HEADING, String.class);
    }
}
