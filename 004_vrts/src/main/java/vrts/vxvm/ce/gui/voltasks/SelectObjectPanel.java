/*
 * Hosts a supplied TreeTable2ListPanel inside an inner GridBag panel, which is added to this
 * panel. The selection reported is whatever the list side holds.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

public class SelectObjectPanel extends VContentPanel {
    
    private TreeTable2ListPanel tree2list;
    private VPanel tablePane = new VPanel(new GridBagLayout());
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    
    public SelectObjectPanel(TreeTable2ListPanel tree2list) {
	setLayout(gbl);
	this.tree2list = tree2list;
	buildUI();
    }
    
    /**
     * gbc is shared: gridy 1 places the table inside tablePane, then gridy is changed to 0 with
     * insets for the outer add. The insets therefore apply only to tablePane in this panel.
     */
    public void buildUI() {
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.BOTH;
	tablePane.add(tree2list, gbc);
	
	gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(15, 10, 10, 10);
        add(tablePane, gbc);
    }
    
    /**
     * Returns every object on the list side, not only the highlighted rows.
     */
    public Vector getSelectedObjects() {
    	return tree2list.getAllListObjects();
    }
    
} // SelectObjectPanel
