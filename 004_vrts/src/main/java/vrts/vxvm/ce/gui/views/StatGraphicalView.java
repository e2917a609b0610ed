package vrts.vxvm.ce.gui.views;

import javax.swing.JPanel;

/**
 * Graphical page of the online statistics view. StatisticsView only keeps a reference to it
 * (statGraphpage) and never creates one, so it has no content of its own.
 */
public class StatGraphicalView extends JPanel
{
}
