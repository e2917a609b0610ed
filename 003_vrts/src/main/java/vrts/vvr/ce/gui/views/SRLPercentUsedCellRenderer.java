/*
 * Right-aligned label renderer whose cell value may be a Vector of text and tooltip, a plain
 * String, or anything else, which shows as blank; the focused cell gets a yellow border.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

    class SRLPercentUsedCellRenderer extends JLabel
        implements TableCellRenderer {

        public SRLPercentUsedCellRenderer() {
            setHorizontalAlignment( JLabel.RIGHT );
        }

        public Component getTableCellRendererComponent( JTable table,
                                                        Object  value,
                                                        boolean isSelected,
                                                        boolean hasFocus,
                                                        int row,
                                                        int column ) {
            removeAll();
            if( value instanceof java.util.Vector ) {
                Vector srlUsedCellRendererData = (Vector) value;

                // A Vector must hold the display text at index 0 and the tooltip at index 1, both
                // Strings; a shorter vector throws.
                setText( (String) srlUsedCellRendererData.elementAt(0) );
                setToolTipText( (String) srlUsedCellRendererData.elementAt(1) );
            }
            else if( value instanceof String ) {
                // The label is reused for every cell, so clearing the tooltip here stops one left
                // from a Vector cell showing on this one.
                setText(( String ) value );
                setToolTipText( null );
            }
            else {
                setText( new String( "" ));
                setToolTipText( null );
            }

            // Only the focused cell gets the yellow line border; every other cell gets an empty
            // border so no border carries over.
            if( hasFocus )
                setBorder( BorderFactory.createLineBorder( Color.yellow ) );
            else
                setBorder( BorderFactory.createEmptyBorder() );

            return this;

        }
    } // end SRLPercentUsedCellRenderer class
