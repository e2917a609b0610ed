package vrts.vxvm.ce.gui.util;

import java.util.Comparator;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Orders objects by name, with the numbers inside the names compared by value, so "Harddisk2"
 * comes before "Harddisk10". Compares VISISObjects, IData objects, console tree nodes (by their
 * object) and anything else by its string form.
 */
public class VmCompareNumberInString implements Comparator {

	public VmCompareNumberInString() {
	}

	public int compare(Object o1, Object o2) {
		return compareStrings(getText(o1), getText(o2));
	}

	/** The text an object is ordered by. */
	protected String getText(Object o) {
		if (o instanceof ITreeNode && ((ITreeNode) o).getDataObject() != null) {
			o = ((ITreeNode) o).getDataObject();
		}
		String s = null;
		if (o instanceof VISISObject) {
			s = ((VISISObject) o).getName();
		} else if (o instanceof IData) {
			s = VxVmCommon.getObjectName((IData) o);
		} else if (o != null) {
			s = o.toString();
		}
		return (s == null) ? "" : s;
	}

	/**
	 * Compares the runs of digits of the two strings by value and the other runs without regard
	 * to case.
	 */
	public static int compareStrings(String s1, String s2) {
		int i = 0, j = 0;
		while (i < s1.length() && j < s2.length()) {
			char c1 = s1.charAt(i);
			char c2 = s2.charAt(j);
			if (Character.isDigit(c1) && Character.isDigit(c2)) {
				int e1 = i, e2 = j;
				while (e1 < s1.length() && Character.isDigit(s1.charAt(e1))) e1++;
				while (e2 < s2.length() && Character.isDigit(s2.charAt(e2))) e2++;
				String n1 = stripZeros(s1.substring(i, e1));
				String n2 = stripZeros(s2.substring(j, e2));
				if (n1.length() != n2.length()) {
					return n1.length() - n2.length();
				}
				int c = n1.compareTo(n2);
				if (c != 0) {
					return c;
				}
				i = e1;
				j = e2;
			} else {
				int c = Character.toLowerCase(c1) - Character.toLowerCase(c2);
				if (c != 0) {
					return c;
				}
				i++;
				j++;
			}
		}
		int c = (s1.length() - i) - (s2.length() - j);
		return (c != 0) ? c : s1.compareTo(s2);
	}

	private static String stripZeros(String n) {
		int k = 0;
		while (k < n.length() - 1 && n.charAt(k) == '0') k++;
		return n.substring(k);
	}
}
