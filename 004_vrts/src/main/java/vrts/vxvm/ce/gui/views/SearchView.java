package vrts.vxvm.ce.gui.views;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.search.SearchPanel;

/**
 * Search/Report tab of a search object: the search panel, rebuilt for each search target.
 */
public class SearchView extends SearchPanel {

    public SearchView() {
	super();
    }

    public void buildViews(IData data) {
	updateView(data);
    }
}
