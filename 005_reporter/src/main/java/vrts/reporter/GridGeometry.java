package vrts.reporter;

/**
 * 
 * Encapsulates a two dimensional grid (rows and columns) into a single
 * object.
 * 
 */

public class GridGeometry {
	/** The columns. */
	private int columns;

	/** The rows. */
	private int rows;

	/**
	 * 
	 * A grid with a single column.
	 * 
	 * @param rows
	 *            the rows number
	 * 
	 */

	public GridGeometry(int rows) {
		this(rows, 1);
	}

	/**
	 * 
	 * A compound (two dimensional) grid.
	 * 
	 * @param rows
	 *            the rows number
	 * @param columns
	 *            the columns number
	 * 
	 */

	public GridGeometry(int rows, int columns) {
		this.columns = columns;
		this.rows = rows;
	}

	/**
	 * 
	 * Decodes a string code of the grid ("rows" or "rows,columns") into
	 * GridGeometry.
	 * 
	 * @param code
	 *            the encoded grid geometry
	 * @return the corresponding grid geometry object
	 */

	public static GridGeometry decode(String code) {
		int c = 1;
		int r = 0;
		int comma = code.indexOf(',');

		// Both "no comma" (-1) and a leading comma (0) decode the whole string, so ",3" throws a
		// NumberFormatException. "4" gives 4 rows and 1 column; "2,3" gives 2 rows and 3 columns.
		if (comma < 1) {
			// Integer.decode also accepts hexadecimal such as "0x10". Surrounding spaces are not
			// trimmed and cause a NumberFormatException.
			r = Integer.decode(code).intValue();
		} else {
			r = Integer.decode(code.substring(0, comma)).intValue();
			c = Integer.decode(code.substring(comma + 1)).intValue();
		}

		return new GridGeometry(r, c);
	}

	/**
	 * 
	 * @return the columns
	 * 
	 */

	public int getColumns() {
		return columns;
	}

	/**
	 * 
	 * Get the grid representation in the form of a dimension (width = rows,
	 * height = columns).
	 * 
	 */

	public java.awt.Dimension getDimension() {
		// Width holds the rows and height holds the columns, the reverse of screen orientation.
		return new java.awt.Dimension(getRows(), getColumns());
	}

	/**
	 * 
	 * @return the rows
	 * 
	 */

	public int getRows() {
		return rows;
	}
}
