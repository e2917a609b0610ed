package vrts.search;

import javax.swing.ImageIcon;

/**
 * The icons of the search: SEARCH for the menu items, SEARCH_LARGE for the window's heading.
 */
public class SearchImages {
    public ImageIcon SEARCH = load("search16.gif");
    public ImageIcon SEARCH_LARGE = load("search32.gif");

    private ImageIcon load(String name) {
	return new ImageIcon(getClass().getResource("images/" + name));
    }
}
