package vrts.vvr.utils;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.tree.ObTreeNode;
import vrts.util.Bug;
import vrts.vvr.utils.objects.CERVGObject;

/**
 *
 * This class is used to compare two RVG nodes based on whether they
 * are a primary, then by display name.
 *
 */

public class RVGComparator implements Comparator {

    public RVGComparator() {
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

		// The display-name order is only a fallback, used when a node's user object cannot be read
		// as IData.
		int compare = firstNodeName.compareToIgnoreCase(secondNodeName);

		IData first = null;
		IData second = null;
		try
		{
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

		// The display names are passed on and used as the tie-break between RVGs of the same kind.
		return compareFlags(first, second, firstNodeName, secondNodeName);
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
     * @param firstNodeName name of the first
     * @param secondNodeName name of the second
     * @return int greater than 0, 0, 0 according to the flags
     */
    private int compareFlags (IData firstIData, IData secondIData, String firstNodeName, String secondNodeName) {

        CERVGObject first = new CERVGObject(firstIData);
        // A primary RVG sorts before every other RVG. The first argument is tested first.
        if( first.IsPrimary()) {
        	first.setIData(secondIData);
        	if ( !first.IsPrimary())
        		return -1;
        	return(firstNodeName.compareToIgnoreCase(secondNodeName));
        }

        // The single wrapper is reused for the second IData. It needs no reset, because the names
        // come from the nodes.
        first.setIData(secondIData);
        if ( first.IsPrimary())
        	return 1;

        // Order ignoring case, compared character by character: "rvg10" sorts before "RVG2"
        // because '1' is less than '2'.
        return(firstNodeName.compareToIgnoreCase(secondNodeName));
    }
}
