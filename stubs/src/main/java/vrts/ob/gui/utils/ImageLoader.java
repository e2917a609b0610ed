/*
 * Stand-in for the console framework's image loader: an image file next to a class.
 */
package vrts.ob.gui.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLoader {

    /** The image named by a path relative to the class's package; null when there is none. */
    public static ImageIcon getImageIcon(Class c, String name) {
	URL url = c.getResource(name);
	return (url == null) ? null : new ImageIcon(url);
    }
}
