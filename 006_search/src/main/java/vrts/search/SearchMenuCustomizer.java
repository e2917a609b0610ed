/*
 * Adds a search entry, backed by a SearchAction on the system object that SearchCommon derives, to
 * the menu bar's second menu, and to the popup menu for system group objects only. Each entry is
 * enabled only when SearchCommon.canSearch() allows it.
 */
package vrts.search;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;

/**
 * adds the search action to the menu bar and
 * to the popup menu of system groups
 */
public class SearchMenuCustomizer extends MenuCustomizerAdapter
{
    public IData object;
    public void update(IData object, JMenuBar menubar)
    {
	this.object = SearchCommon.getSystemObject(object);
	// Index 1 is the bar's second menu, so the bar is expected to hold at least two.
	JMenu menu = menubar.getMenu(1);
	JMenuItem item = menu.add(new SearchAction(this.object,
						   SearchCommon.images.SEARCH));
	item.setMnemonic(SearchCommon.resource.getMnemonic("SEARCH_REPORT_ID"));
	menu.add(item);
	item.setEnabled(SearchCommon.canSearch());
    }

    public void updatePopupMenu(IData object, JPopupMenu popup)
    {
	this.object = SearchCommon.getSystemObject(object);
	// The type check uses the object passed in, not the derived system object stored in the field.
	if (object.isA("VRTS_SystemGroup"))
	{
	    JMenuItem item = popup.add(new SearchAction(this.object,
							SearchCommon.images.SEARCH));
	    item.setMnemonic(SearchCommon.resource.getMnemonic("SEARCH_REPORT_ID"));
            popup.add(item);
	    item.setEnabled(SearchCommon.canSearch());
	}
    }    
}
