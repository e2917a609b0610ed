/*
 * Stand-in for the console framework's image helpers (the console itself is not available):
 * tinting an icon with a colour and drawing a state overlay on it.
 */
package vrts.ob.gui.widgets.imagetools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImageTools {
    /** Overlay colours by the overlay code an IIcon answers; 0 is no overlay. */
    private static final Color[] OVERLAY_COLORS = {
	null, Color.yellow, Color.red, Color.gray, Color.orange
    };

    /** The image blended half way towards the colour, keeping its transparency. */
    public static Image applyColorFilter(Image image, Color color) {
	BufferedImage src = toBufferedImage(image);
	BufferedImage dst = new BufferedImage(src.getWidth(), src.getHeight(),
					      BufferedImage.TYPE_INT_ARGB);
	for (int y = 0; y < src.getHeight(); y++) {
	    for (int x = 0; x < src.getWidth(); x++) {
		int argb = src.getRGB(x, y);
		int r = (((argb >> 16) & 0xff) + color.getRed()) / 2;
		int g = (((argb >> 8) & 0xff) + color.getGreen()) / 2;
		int b = ((argb & 0xff) + color.getBlue()) / 2;
		dst.setRGB(x, y, (argb & 0xff000000) | (r << 16) | (g << 8) | b);
	    }
	}
	return dst;
    }

    /** The image with a small mark in its lower left corner for the overlay code. */
    public static Image overlayIcon(Image image, int overlay) {
	if (overlay <= 0 || overlay >= OVERLAY_COLORS.length)
	    return image;
	BufferedImage dst = toBufferedImage(image);
	Graphics2D g = dst.createGraphics();
	int size = Math.max(3, dst.getWidth() / 3);
	g.setColor(OVERLAY_COLORS[overlay]);
	g.fillOval(0, dst.getHeight() - size, size, size);
	g.dispose();
	return dst;
    }

    private static BufferedImage toBufferedImage(Image image) {
	ImageIcon icon = new ImageIcon(image);
	int w = Math.max(1, icon.getIconWidth());
	int h = Math.max(1, icon.getIconHeight());
	BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	Graphics2D g = b.createGraphics();
	g.drawImage(icon.getImage(), 0, 0, null);
	g.dispose();
	return b;
    }
}
