/*
 * Read-only, word-wrapping text area for the RDS name in RDSCellPanel, drawn in bold 11-point type
 * on the panel background with no selection highlighting.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Font;

import javax.swing.JTextArea;

class RDSNameTextArea extends JTextArea
{
    public RDSNameTextArea(int rows, int columns)
    {
        super(rows, columns);
        setLineWrap(true);
        setWrapStyleWord(true);
        setHighlighter(null);
        setEditable(false);
        setBackground(MonViewColors.RDS_PANEL_COLOR);
        Font f = new Font(getFont().getName(), Font.BOLD, 11);
        setFont(f);
    }
 }
