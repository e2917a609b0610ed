/*
 * Paints a two pixel etched line: a darker line next to a lighter one, both taken from the
 * background colour. The line runs across when the component is wider than tall, and down
 * otherwise. Its minimum and preferred sizes are both 2 by 2.
 */
package vrts.vxvm.ce.gui.search;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JViewport;

public class Separator extends javax.swing.JViewport {
    private static final int thickness = 2;
    public Separator() {
        setSize( thickness, thickness );
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Dimension getPreferredSize() {
        return new Dimension( thickness, thickness );
    }

    /**
     * For a 100 by 2 size, the shade fills row 0 and the light fills row 1, each 100 pixels wide.
     */
    public void paint( Graphics g ) {
        Dimension size = getSize();
        Color light = getBackground().brighter().brighter();
        Color shade = getBackground().darker().darker();

        if ( size.width > size.height ) {
            g.setColor( shade );
            g.fillRect( 0, size.height/2 - 1, size.width, 1 );
            g.setColor( light );
            g.fillRect( 0, size.height/2, size.width, 1 );
        } else {
            g.setColor( shade );
            g.fillRect( size.width/2 - 1, 0, 1, size.height );
            g.setColor( light );
            g.fillRect( size.width/2, 0, 1, size.height );
        }
    }
}
