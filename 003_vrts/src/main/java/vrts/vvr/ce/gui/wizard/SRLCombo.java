/*
 * A borderless combo box whose populate method clears it and always leaves exactly one item: the
 * name of the volume held in WizardAdapter.srlVolume.
 */
package vrts.vvr.ce.gui.wizard;

import javax.swing.JComboBox;

class SRLCombo extends JComboBox {
    private int colIndex;

    public SRLCombo(int colIndex) {
	super();
	this.colIndex = colIndex;
	this.setBorder(null);
  }

  public void PopulateSRLVolumes(int rowNo) {
      this.removeAllItems();
      
      String rows[] = new String[1];
      
      rows[0] = WizardAdapter.srlVolume.getName();
            
      for (int i=0; i<1; i++)
          this.addItem(rows[i]);

  }

}
