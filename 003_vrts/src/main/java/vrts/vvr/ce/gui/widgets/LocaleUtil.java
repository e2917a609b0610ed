/*
 * Locates format fields inside formatted text. getFieldPosition formats into a throwaway buffer to
 * learn a field's span, and the other methods build on it.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.FontMetrics;
import java.text.FieldPosition;
import java.text.Format;

public class LocaleUtil {
	public static void sortFieldOrder(Format formatter, Object value,
			int[] fields) {
		int[] fieldPos = new int[fields.length];

		for (int i = 0; i < fieldPos.length; ++i)
			fieldPos[i] = getFieldPosition(formatter, value, fields[i])
					.getBeginIndex();

		// Sorts fields in place by begin index, so begin indices 4, 0 and 7 order the fields as 0,
		// 4, 7. A field missing from the pattern has begin 0 and sorts first.
		sort(fields, fieldPos);
	}

	public static int findMouseInField(FontMetrics metrics, int xpos,
			Format formatter, Object value, int[] fields) {
		String text = formatter.format(value);

		for (int i = 0; i < fields.length; ++i) {
			FieldPosition pos = getFieldPosition(formatter, value, fields[i]);

			// Prefix widths give the field's pixel span. A point on a shared boundary matches the
			// earlier field, and a point outside every field falls back to fields[0].
			int x1 = metrics.stringWidth(text.substring(0, pos.getBeginIndex()));
			int x2 = metrics.stringWidth(text.substring(0, pos.getEndIndex()));

			if (xpos >= x1 && xpos <= x2)
				return fields[i];
		}

		return fields[0];
	}

	public static FieldPosition getFieldPosition(Format formatter,
			Object value, int field) {
		FieldPosition pos = new FieldPosition(field);

		formatter.format(value, new StringBuffer(), pos);

		return pos;
	}

	private static void sort(int[] fields, int[] indices) {
		sort(fields, indices, 0, fields.length - 1);
	}

	/**
	 * Quicksort with the middle key as pivot. It swaps fields alongside indices so each field ID
	 * stays paired with its position.
	 */
	private static void sort(int[] fields, int[] indices, int low, int high) {
		if (low >= high)
			return;

		int a = low;
		int b = high;
		int indx = indices[(low + high) / 2];

		//  partition
		while (true) {
			while (indices[a] < indx)
				a++;
			while (indx < indices[b])
				b--;

			if (a <= b) {
				//  swap element a and b
				int index = indices[a];
				int field = fields[a];

				indices[a] = indices[b];
				fields[a++] = fields[b];
				indices[b] = index;
				fields[b--] = field;
			}

			if (a > b) {
				sort(fields, indices, low, b);
				sort(fields, indices, a, high);
				break;
			}
		}
	}
}
