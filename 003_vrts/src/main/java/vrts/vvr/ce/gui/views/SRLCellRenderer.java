/*
 * Renders a table cell by adding to itself the SRLCellPanel supplied as the cell value, and
 * answers tooltips by finding the progress bar under the mouse. The same renderer instance serves
 * every cell, so each render call clears the previous panel before adding the new one.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.util.SRLProgressBar;

class SRLCellRenderer extends JPanel implements TableCellRenderer {

    FlowLayout flowLayout = new FlowLayout();

    public SRLCellRenderer() {
        flowLayout.setHgap(0);
        flowLayout.setVgap(0);
        setLayout( flowLayout );
        // The preferred size is taken from a fresh SRLCellPanel so the cell matches the panel it
        // will host.
        setPreferredSize(
            new SRLCellPanel().getPreferredSize() );
    }

    public Component getTableCellRendererComponent( JTable table,
                                                    Object value,
                                                    boolean isSelected,
                                                    boolean hasFocus,
                                                    int i,
                                                    int j ) {
        removeAll();
        // The cell value must be a JPanel, normally an SRLCellPanel; any other type fails the
        // cast.
        add( (JPanel) value );
        return this;
    }

    public String getToolTipText( MouseEvent e ) {
        Point p = e.getPoint();
        // The event source is taken to be this renderer; the mouse point is tested, unchanged,
        // against each child panel and then against the progress bar's bounds inside it.
        SRLCellRenderer table = ( SRLCellRenderer )e.getComponent();
        int numberOfComp = table.getComponents().length;
        for( int i = 0; i < numberOfComp; i++ ) {
            Component comp = table.getComponent( i );
            if( comp.contains( p ) && comp instanceof SRLCellPanel ) {
                Object obj = null;
                SRLCellPanel srlCellPanel = ( SRLCellPanel ) comp;
                int componentNumber = srlCellPanel.getComponents().length;
                for( int idx = 0; idx < componentNumber; idx++ ) {
                    if( srlCellPanel.getComponent( idx )
                            instanceof SRLProgressBar ) {
                        SRLProgressBar srlProgressBar =
                            ( SRLProgressBar ) srlCellPanel.getComponent( idx );
                        if( srlProgressBar.getBounds().contains( p ) ) {
                            // For a bar value of 37 the tooltip is "37", a space and the localized
                            // text; when no bar is hit the method returns null and no tooltip
                            // appears.
                            return new StringBuffer().
                                append( srlProgressBar.getValue() ).
                                append( " " ).
                                append( VVRCommon.resource.getText(
                                        "CELL_SRLUSED_PERCENT_ID")).toString();
                        }
                    }
                }
            }
        }
        return null;
    }

}
