package vrts.vvr.utils;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.tree.ObTreeNode;
import vrts.util.Bug;
import vrts.vvr.utils.objects.CERVObject;

/**
 *
 * This class is used to compare two VOLUME nodes based on whether they
 * are an SRL, then by name.
 *
 */

public class RVComparator implements Comparator {

    public RVComparator() {
    }

    /**
     * Compares two ObTreeNode nodes based on flags
     * @param obj1  ObTreeNode
     * @param obj2  ObTreeNode
     * @return int an int less than 0 means the first is less than the second
     * 		0 means they are equal
     *		and greater than 0 if first > second
     */
    public int compare (Object obj1, Object obj2) {
	if (obj1 instanceof ObTreeNode) {

	    ObTreeNode firstNode = (ObTreeNode) obj1;

	    if (obj2 instanceof ObTreeNode) {
		ObTreeNode secondNode = (ObTreeNode) obj2;

		String firstNodeName = firstNode.getDisplayName();
		String secondNodeName = secondNode.getDisplayName();

		// The case-insensitive display-name order is only a fallback, used when a node's user
		// object cannot be read as IData.
		int compare = firstNodeName.compareToIgnoreCase(secondNodeName);

		IData first = null;
		IData second = null;
		try
		{
			// Any exception here, including a ClassCastException from either cast, makes the
			// display-name order the result.
			first =(IData) ((DefaultMutableTreeNode)firstNode).getUserObject();
		}
		catch (Exception XE)
		{
			Bug.log(this, "firstIData XXXXXXXXXXXXXException caught, IData not found "+firstNodeName);
			return compare;
		}
		try
		{
			second =(IData) ((DefaultMutableTreeNode)secondNode).getUserObject();
		}
		catch (Exception XE)
		{
			Bug.log(this, "second IData XXXXXXXXXXXXXException caught, IData not found "+secondNodeName);
			return compare;
		}

		// Once both IData are read, the order comes only from compareFlags.
		return compareFlags(first, second);
	    }
	    else {
		throw new ClassCastException(
		    "Cannot cast first param to ObTreeNode");
	    }
	}
	else {
	    throw new ClassCastException(
		"Cannot cast first param to ObTreeNode");
	}
    }

    /**
     * Compares based on the flags set in the node
     * @param firstIData first IData
     * @param secondIData second IData
     * @return int greater than 0, 0, 0 according to the flags
     */
    private int compareFlags (IData firstIData, IData secondIData) {

        CERVObject first = new CERVObject(firstIData);
        // An SRL sorts after every other volume. The first argument is tested first.
        boolean firstIsSRL = first.IsSRL();

        // The single wrapper is reused for the second IData.
        first.setIData(secondIData);
        boolean secondIsSRL = first.IsSRL();
        if (firstIsSRL != secondIsSRL)
        	return firstIsSRL ? 1 : -1;

        // The wrapper is pointed back at the first IData. Without this, both names would come from
        // the second and every non-SRL pair would compare 0.
        first.setIData(firstIData);
        CERVObject second = new CERVObject(secondIData);
        Bug.log(this,first.getName() + " " + second.getName() + " " + first.getName().compareTo(second.getName()));

        // The names used here come from CERVObject, not from the node display names.
        return (first.getName().compareToIgnoreCase(second.getName()));
    }

    /**
     * boolean equals( Object o )
     * Compares two Objects for equality.
     */
    public boolean equals (Object obj) {
	return false;
    }
}
