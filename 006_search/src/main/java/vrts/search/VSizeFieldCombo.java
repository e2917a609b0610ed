/*
 * Pairs a decimal text field with a unit combo. Index 0 is a custom unit (unitName, unitSize bytes
 * each), and indexes 1-4 are KB to TB. The selected index doubles as the power of 1024 applied to
 * the number. getByteValue converts the typed number to bytes, the KB, MB, GB and TB getters
 * divide that by the matching constant, and getUnitValue converts it to a count of the custom
 * unit.
 */
package vrts.search;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import vrts.common.ui.VComboBox;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VDecimalTextField;

/** Text field with units select line (KB,MB,GB,TB) and Segments (units), which allows to return Double value of typed Double and Select line units.
 */

public class VSizeFieldCombo extends VPanel {

    private VDecimalTextField txtDecimal;
    private VComboBox combo;
    
    /**
     * unit is the starting combo index, and reset returns to it.
     */
    private int unit, defaultUnit=MB;
    private String unitName;
    /**
     * Overwritten by the constructor.
     */
    private double unitSize=512;
    
    /**
     * These indexes must match the order of the addItem calls in buildUI.
     */
    public static final int UNIT = 0;
    public static final int KB = 1;
    public static final int MB = 2;
    public static final int GB = 3;
    public static final int TB = 4;

    public static long KILO = 1024;
    public static long MEGA = 1024*KILO;
    public static long GIGA = 1024*MEGA;
    public static long TERA = 1024*GIGA;

    
    public VSizeFieldCombo(int unit, double unitSize, String unitName){
	this.unit=unit;
	this.unitSize=unitSize;
	this.unitName=unitName;
	buildUI();
    }
    
    public void buildUI(){
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();

	setLayout(layout);

	combo = new VComboBox();
	combo.addItem(unitName);//unit	
	combo.addItem(SearchCommon.resource.getText("KB"));
	combo.addItem(SearchCommon.resource.getText("MB"));
	combo.addItem(SearchCommon.resource.getText("GB"));
    combo.addItem(SearchCommon.resource.getText("TB"));
	combo.setSelectedIndex(unit);
	
	txtDecimal = new VDecimalTextField(8);
   
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.fill = GridBagConstraints.NONE;
	add(txtDecimal, constraints);
    
    	constraints.gridx = 1;
    	constraints.anchor = GridBagConstraints.EAST;
	    constraints.ipadx = 5;
	    constraints.ipady = 2;
    	add(combo, constraints);
    }
    
    public void setUnitSize(double unitSize){
    	this.unitSize=unitSize;
    }
    
    public double getUnitSize(){
    	return unitSize;
    }
    
    /** Returns bytes value of specified Double and units index.
     */
    public double getByteValue(String byteTxt, int count){
	// Returns -1 for an empty string; non-numeric text makes Double.valueOf throw
	// NumberFormatException.
	if( byteTxt==null || byteTxt.length()==0 ) return -1;

	double dbl = Double.valueOf(byteTxt).doubleValue();
	// Index 0 multiplies by unitSize; otherwise the number is multiplied by 1024 once per index
	// step, so "2" at index 2 gives 2*1024*1024 = 2097152 bytes.
	if( count==0 ){
	    dbl = dbl*unitSize;
	}
	else{
	    for(int i=0;i<count;i++){
		dbl*=1024;
	    }
	}
	return dbl;
    }

    /** Returns Double value in Kilobytes from KB,MB,GB units
     */
    public double getKBValue(){
	// The -1 meaning an empty field becomes 0; for example, "3" with MB gives 3*1048576/1024 =
	// 3072.
	double val=getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
	if( val!=-1 ) val = val/KILO;
	else val = 0;
	return val;
    }

    /** Returns Double value in Megabytes from KB,MB,GB units
     */
    public double getMBValue(){
	double val=getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
	if( val!=-1 ) val = val/MEGA;
	else val = 0;
	return val;
    }

    /** Returns Double value in Gigabytes from KB,MB,GB units
     */
    public double getGBValue(){
	double val=getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
	if( val!=-1 ) val = val/GIGA;
	else val = 0;
	return val;
    }

    /** Returns Double value in Terabytes from KB,MB,GB,TB units
     */
    public double getTBValue(){
	double val=getByteValue(txtDecimal.getText(), combo.getSelectedIndex());
	if( val!=-1 ) val = val/TERA;
	else val = 0;
	return val;
    }


    public void reset(){
	txtDecimal.setText("");
	combo.setSelectedIndex(unit);
    }
    
    //return in units specified
    public long getUnitValue(){
        // Index 0 returns the typed number as is. Otherwise the number is scaled into bytes and
        // divided by unitSize. For example, with unitSize 512, "1" at GB gives 1*1024/512 = 2,
        // then times 1024 twice, which is 2097152 units. longValue truncates any fraction toward
        // zero.
        String strVal=txtDecimal.getText().trim();
        if(strVal==null || strVal.length()==0)return 0;
        if(strVal==null || strVal.length()==0)return 0;
    	double val=Double.valueOf(strVal).doubleValue();
    	int index=combo.getSelectedIndex();
    	if(combo.getSelectedIndex()!=0){//not units, this is standard
    		val=val*1024/unitSize;
    		for(int i=1;i<index;i++){
				val=val*1024;
    		}
    	}
   	return new Double(val).longValue();
    }

    public String toString(){
	// A blank field shows as "0", followed by a space and the selected unit text.
	String t=txtDecimal.getText().trim();
	if(t==null || t.length()==0){
	    t="0";
	}
	return t + " "+combo.getSelectedItem().toString();        
    }

    /**
     * After this, setEnabled, reset and the value getters fail with NullPointerException.
     */
    public void cleanup(){
	combo=null;
	txtDecimal=null;
    }

    /**
     * Only the two children change state; super.setEnabled is not called, so the panel's own flag
     * is left as it was.
     */
    public void setEnabled(boolean enabled){
    	txtDecimal.setEnabled(enabled);
    	combo.setEnabled(enabled);
    }
}
