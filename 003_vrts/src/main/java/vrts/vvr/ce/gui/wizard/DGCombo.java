/*
 * Combo box that keeps a column index, is emptied by PopulateDGs during construction, has a
 * listener that only reads the event source, and has no border.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class DGCombo extends JComboBox {
    
    private int colIndex;
    
    public DGCombo(int colIndex){
	this.colIndex=colIndex;
	PopulateDGs();
	addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		JComboBox cb= (JComboBox)event.getSource();
	   }
	});
        setBorder(null);
    }
    
    void PopulateDGs() {
	removeAllItems();
    }
}
