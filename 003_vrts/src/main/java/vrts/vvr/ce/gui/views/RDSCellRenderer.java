package vrts.vvr.ce.gui.views;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer that shows the RDS cell panel passed in as the
 * cell value.
 */
class RDSCellRenderer  
    extends JPanel
    implements TableCellRenderer
{
    // private data members
    private FlowLayout flowLayout;

    
    /**
     * default constructor
     */
    public RDSCellRenderer()
    {
        // sets the default Dimension of the getPreferredSize
        // wherever it is used.
        JComponent comp = new RDSCellPanel();
        
        flowLayout = new FlowLayout();
        
        // Set spacing to 0
        flowLayout.setHgap(0);
        // Zero gaps let the cell panel sit flush in the renderer.
        flowLayout.setVgap(0);
        
        setLayout(flowLayout);
        
        // Sizing from a throwaway cell panel makes the renderer as large as the panels it will
        // hold.
        setPreferredSize(comp.getPreferredSize());
    }
    
    /**
     * Sets the value of this component with the value specified by the
     * parameter.
     * @param   table   JTable reference.
     * @param   value   Value of this object.
     * @param   isSelected  Is selected?
     * @param   hasFocus    Has focus?
     * @param   row     Row number.
     * @param   col     Column number.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int col)
    {
        // The cell value must be a JPanel. It is moved into this renderer on every call, so the
        // previous row's panel is removed first.
        removeAll();
        add( (JPanel)value );
        return this;
    } // getTableCellRendererComponent
    
    
    /*
     * Returns the primary name and host when over the RVG name area,
     * or the primary state description when over the state label.
     */
    public String getToolTipText( MouseEvent me )
    {
        // The same point is tested against the cell panel and its children without translation.
        // That only lines up while the panel sits at the renderer's origin.
        Point pt = me.getPoint();
        // The event source must be an RDSCellRenderer, or the cast fails.
        JPanel cellPanel = (JPanel)me.getComponent( );
        Component[] rdsCellComponents = ( (RDSCellRenderer)cellPanel ).getComponents( );
        int rdsCellComponentslen = rdsCellComponents.length;
        
        for( int i = 0; i < rdsCellComponentslen; i++ ) {
            if( rdsCellComponents[i].contains( pt ) ) {
                if( rdsCellComponents[i] instanceof RDSCellPanel ) {
                    RDSCellPanel rdsPanel = (RDSCellPanel)rdsCellComponents[i];
                    Component[] rc = rdsPanel.getComponents( );
                    int rdsPanelComponentslen = rc.length;
                    for( int j = 0; j < rdsPanelComponentslen; j++ ) {
                        if( ( rc[j] instanceof RVGNameTextArea ) &&
                            ( ( (RVGNameTextArea)rc[j] ).getBounds( ).contains( pt ) ) ) {
                            return rdsPanel.getPrimaryNameAndHost( );
                        }
                        else if( ( rc[j] instanceof JLabel ) && ( rdsPanel.m_labelPriState.getBounds( ).contains( pt ) ) ) {
                            return rdsPanel.m_icoPriState.getDescription( );
                        }
                    }
                }
            }
        }
        
        // Null means no tooltip is shown.
        return null;
    } // getToolTipText
} // class RDSCellRenderer
