package vrts.search;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;

/**
 * The results table of one search window: each refresh() takes the objects of
 * SearchCommon.results as its rows and keeps them, so other windows do not change them.
 */
public class SearchTableView extends ISISTableView {
    private Vector rows = new Vector();

    public SearchTableView(IData object) {
	super(object);
    }

    public String getTitle() {
	return SearchCommon.resource.getText("SEARCH_REPORT_ID");
    }

    public void refresh() {
	rows = (SearchCommon.results == null) ? new Vector() : new Vector(SearchCommon.results);
	super.refresh();
    }

    protected Vector makeRowVector(IData obj) {
	return rows;
    }
}
