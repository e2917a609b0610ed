package vrts.search;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;

/**
 * The results table of one search window. A refresh() takes the objects of SearchCommon.results
 * as its rows only when its SearchPanel has just set a new list there; the console's refreshes
 * (a shown row changed) keep the window's own rows, whatever another window searched since.
 */
public class SearchTableView extends ISISTableView {
    /** The SearchCommon.results list that a window took last. */
    private static Vector taken;
    private Vector rows = new Vector();

    public SearchTableView(IData object) {
	super(object);
    }

    public String getTitle() {
	return SearchCommon.resource.getText("SEARCH_REPORT_ID");
    }

    public void refresh() {
	if (SearchCommon.results != taken) {
	    taken = SearchCommon.results;
	    rows = (taken == null) ? new Vector() : new Vector(taken);
	}
	super.refresh();
    }

    protected Vector makeRowVector(IData obj) {
	return rows;
    }
}
