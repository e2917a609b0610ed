package vrts.reporter.body.table;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * Properties of a table body: the column headings and whether the data set is
 * shown inverted. Not inverted, each row of the data set (the X series, then
 * each Y series) is a table row; inverted, each point is a table row.
 *
 * @see vrts.reporter.body.table.TabularModel
 */
public class TableProperties extends RestrictedPropertySet {

    public static final String COLUMN = "column";
    public static final String INVERT = "invert";

    public TableProperties() {
	setProperty(INVERT, Boolean.FALSE);
    }

    /**
     * Returns the properties of the columns set so far, column 0 first.
     */
    public ColumnProperties[] getColumnProperties() {
	return (ColumnProperties[])getIndexedPropertyArray(COLUMN);
    }

    public boolean getInvert() {
	return ((Boolean)getProperty(INVERT)).booleanValue();
    }

    protected DefaultPropertySet newInstance() {
	return new TableProperties();
    }

    protected void setRestrictions() {
	setRestrictions(COLUMN, ColumnProperties.class, INDEXED);
	setRestrictions(INVERT, Boolean.class, REQUIRED);
    }
}
