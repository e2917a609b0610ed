/*
 * A combo box whose items are refilled for each table row from WizardAdapter.priVolumeList.
 */
package vrts.vvr.ce.gui.wizard;

import javax.swing.JComboBox;

class VolCombo extends JComboBox {

	private int colIndex=0;
	
	public VolCombo(int i) {
		colIndex=i;
		this.setBorder(null);
		
	}

	void PopulateVolumes(int currRow) {
		// A negative row leaves the box empty.
		this.removeAllItems();
		// Each row gets only that row's volume.
		if(currRow>=0){
			this.addItem(WizardAdapter.priVolumeList.elementAt(currRow).toString());
		}
	}

}
