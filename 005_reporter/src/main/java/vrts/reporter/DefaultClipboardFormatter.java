/*
 * Renders a report title and body models as plain text for the clipboard. Fields are joined by a
 * data separator, tab by default, and lines end with a line separator, newline by default.
 * setTitleModel and setBodyModel format their input at once and keep only the resulting strings,
 * so separators changed later affect only models set afterwards. toString joins the title with the
 * stored body strings in index order, skipping empty slots.
 */
package vrts.reporter;

import java.util.Calendar;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.body.DataSet;
import vrts.reporter.body.DisplayType;
import vrts.reporter.body.table.ColumnProperties;
import vrts.reporter.title.TitleModel;

public class DefaultClipboardFormatter implements ClipboardFormatter {

private String  myTitleString;
private String[] myBodyStrings;
private String myLineSep;
private String myDataSep;
private String myNullText;

private static final String DEFAULT_LINE_SEP = "\n";
private static final String DEFAULT_DATA_SEP = "\t";
private static final String DEFAULT_NULL_TEXT = "";


public DefaultClipboardFormatter()
{

	myTitleString = "";
	// There is one body slot until setMaximumBodyModels is called.
	myBodyStrings = new String[1];
	myLineSep = DEFAULT_LINE_SEP;
	myDataSep = DEFAULT_DATA_SEP;
	myNullText = DEFAULT_NULL_TEXT;

}

private String getCellText(DataSet myDataSet, int col, int row, boolean flipped) {
	// Null cells print as myNullText, and Calendar values print through Date.toString rather than
	// Calendar.toString.
	String cellText = myNullText;
   	Object  obj;

	// Flipped swaps the two indices passed to getValueAt, which transposes the output.
	if (flipped)
		obj = myDataSet.getValueAt(row, col);
	else
		obj = myDataSet.getValueAt(col, row);

	if (obj != null) {
		if (obj instanceof Calendar)
			cellText = ((Calendar) obj).getTime().toString();
		else
			cellText = obj.toString();
	}

	return cellText;
}

private String getHeadLine(BodyProperties bodyProps, int inputSetNumber) {

	StringBuffer buf = new StringBuffer();

	// Only TABLE displays get a heading line; a TABLE with no columns still adds a bare line
	// separator.
	if (bodyProps.getDisplayType() == DisplayType.TABLE) {
	    ColumnProperties[] myColumnProperties;
    	myColumnProperties = bodyProps.getTableProperties(inputSetNumber).getColumnProperties();

	    for (int i = 0; i < myColumnProperties.length; i++) {
	        buf.append(myColumnProperties[i].getHeading());
	        if (i < myColumnProperties.length - 1)
	            buf.append(myDataSep);

	    }
	    buf.append(myLineSep);
	}

	return buf.toString();
}

private boolean getInverted(BodyProperties bodyProps, int inputSetNumber) {
	boolean	retVal = false;

	if (bodyProps.getDisplayType() == DisplayType.TABLE) {
		retVal = bodyProps.getTableProperties(inputSetNumber).getInvert();
	}

	return retVal;
}

public void setBodyModel(int bmIndex, BodyModel bodyModel) {

	// The index must fall inside the array set by setMaximumBodyModels; with the default size of
	// one, only 0 is accepted.
	if (bmIndex < 0 || bmIndex >= myBodyStrings.length)
		throw new IllegalArgumentException("bodyIndex value not valid.");

	int numInputSets = bodyModel.getNumDataSets();
	BodyProperties bodyProps = bodyModel.getProperties();
	StringBuffer buf = new StringBuffer();
	int cols;
	int rows;
	boolean flipped;

	for (int i = 0; i < numInputSets; i++) {
		DataSet dataSet = bodyModel.getDataSet(i);

		cols = 0;
		rows = 0;
		flipped = getInverted(bodyProps, i);
		// Example: a data set with 2 rows and 3 columns gives 2 lines of 3 fields when not
		// inverted, and 3 lines of 2 fields when inverted.
		if (flipped) {
			rows = dataSet.getRowCount();
			cols = dataSet.getColumnCount();
		} else {
			rows = dataSet.getColumnCount();
			cols = dataSet.getRowCount();
		}

		buf.append(getHeadLine(bodyProps, i));

		for (int j = 0; j < cols; j++) {
			for (int k = 0; k < rows; k++) {
				String cellText = getCellText(dataSet, j, k, flipped);
				buf.append(cellText);
				if (k < rows - 1)
					buf.append(myDataSep);
			}
			buf.append(myLineSep);
		}
		// A blank line separates consecutive data sets, but none follows the last.
		if (i < numInputSets - 1)
			buf.append(myLineSep);
	}

	myBodyStrings[bmIndex] = buf.toString();
}

public void setDataSeparator(String str) {
	if (str != null)
		myDataSep = str;
}

public void setLineSeparator(String str) {
	if (str != null)
		myLineSep = str;
}

public void setMaximumBodyModels(int numOfBodyModels) {
	// Existing body strings are discarded, so call this before setBodyModel; 0 leaves toString
	// with only the title.
	myBodyStrings = new String[numOfBodyModels];
}

public void setTitleModel(TitleModel titleModel) {

	StringBuffer buf = new StringBuffer();
	int i;
	int rows;

	rows = titleModel.getRowCount();

	for (i = 0; i < rows; i++) {
		buf.append(titleModel.getText(i));
		buf.append(myLineSep);
	}

	// More than one title row adds a blank line: rows A and B give A, newline, B, then two
	// newlines, while a single row A gives only A and one newline.
	if (i > 1)
		buf.append(myLineSep);

	myTitleString = buf.toString();

}

public String toString() {

	StringBuffer sb = new StringBuffer();

	sb.append(myTitleString);

	for(int i = 0; i < myBodyStrings.length; i++)
		if (myBodyStrings[i] != null) {
			sb.append(myBodyStrings[i]);
			// A separator follows each non-null body string except the one in the last slot.
			if (i < myBodyStrings.length - 1)
				sb.append(myLineSep);
		}

	return sb.toString();
}

}
