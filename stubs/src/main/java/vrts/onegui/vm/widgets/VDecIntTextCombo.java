/*
 * Stand-in for the widget toolkit's size field: a number field and a unit box side by side.
 * Units are 0 sectors (blocks of the block size, 512 bytes unless setBlockSize says otherwise),
 * 1 KB, 2 MB, 3 GB and 4 TB (powers of 1024); a unit of 5 given to the constructor or to setText
 * picks the largest unit that shows the size as at least 1. The unit names come from the
 * toolkit's bundle (SECTORS, KB, MB, GB, TB). With conversion enabled, choosing another unit
 * converts the number shown; otherwise the number stays and is read in the new unit.
 */
package vrts.onegui.vm.widgets;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JPanel;

import vrts.common.util.VListResourceBundle;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VoConstants;

public class VDecIntTextCombo extends JPanel {

    private static final int SECTORS = 0;
    private static final int KB = 1;
    private static final int MB = 2;
    private static final int GB = 3;
    private static final int TB = 4;
    /** Pick the largest unit that shows the size as at least 1. */
    private static final int BEST_UNIT = 5;

    private static final String[] UNIT_KEYS = { "SECTORS", "KB", "MB", "GB", "TB" };

    private VIntegerTextField textfield;
    private VoComboBox combobox;
    private int blockSize = 512;
    private boolean conversion = false;
    private boolean bestUnit = false;
    /** The unit the number in the field is in. */
    private int unit = MB;
    private boolean settingUnit = false;

    /** An empty field of the given width in MB. */
    public VDecIntTextCombo(int columns) {
	this("", columns, MB, MB);
    }

    /** value: a size in MB. */
    public VDecIntTextCombo(String value, int columns) {
	this(value, columns, MB, MB);
    }

    /** value: a size in valueUnit, shown in displayUnit (BEST_UNIT to pick). */
    public VDecIntTextCombo(String value, int columns, int valueUnit, int displayUnit) {
	super(new FlowLayout(FlowLayout.LEFT, 0, 0));
	textfield = new VIntegerTextField(columns);
	combobox = new VoComboBox();
	VListResourceBundle res = VoConstants.guiLocalizedResource;
	for (int i = 0; i < UNIT_KEYS.length; i++)
	    combobox.addItem(res.getText(UNIT_KEYS[i]));
	add(textfield);
	add(javax.swing.Box.createHorizontalStrut(5));
	add(combobox);
	combobox.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && !settingUnit)
		    unitChosen(combobox.getSelectedIndex());
	    }
	});
	setText(value, valueUnit, displayUnit);
    }

    /** The bytes of one sector; a size shown in another unit keeps its number of sectors. */
    public void setBlockSize(int bytes) {
	if (bytes <= 0 || bytes == blockSize)
	    return;
	if (getText().trim().length() == 0) {
	    blockSize = bytes;
	    return;
	}
	long sectors = getSectorValue();
	blockSize = bytes;
	setText(Long.toString(sectors), SECTORS, bestUnit ? BEST_UNIT : unit);
    }

    /** value in valueUnit, shown in displayUnit (BEST_UNIT to pick). */
    public void setText(String value, int valueUnit, int displayUnit) {
	bestUnit = displayUnit == BEST_UNIT;
	String s = value == null ? "" : value.trim();
	if (s.length() == 0) {
	    selectUnit(bestUnit ? MB : displayUnit);
	    textfield.setText("");
	    return;
	}
	double bytes = toBytes(parse(s), valueUnit);
	int shown = bestUnit ? bestUnitFor(bytes) : displayUnit;
	selectUnit(shown);
	textfield.setText(format(fromBytes(bytes, shown)));
    }

    /** value in fromUnit, written in the unit shown now. */
    public String convertUnit(int value, int fromUnit) {
	return format(fromBytes(toBytes(value, fromUnit), unit));
    }

    public void enableConversion(boolean enable) {
	conversion = enable;
    }

    public void enableEdit(boolean enable) {
	textfield.setEditable(enable);
    }

    public void setEnabled(boolean enable) {
	super.setEnabled(enable);
	textfield.setEnabled(enable);
	combobox.setEnabled(enable);
    }

    /** Key listeners hear the typing in the number field. */
    public synchronized void addKeyListener(KeyListener l) {
	textfield.addKeyListener(l);
    }

    /** Action listeners hear Enter in the number field and a choice of unit. */
    public void addActionListener(ActionListener l) {
	textfield.addActionListener(l);
	combobox.addActionListener(l);
    }

    /** Item listeners hear a choice of unit. */
    public void addItemListener(ItemListener l) {
	combobox.addItemListener(l);
    }

    public VoComboBox getComboBoxObject() {
	return combobox;
    }

    public VoComboBox getCombobox() {
	return combobox;
    }

    public VIntegerTextField getTextFieldObject() {
	return textfield;
    }

    public VIntegerTextField getTextfield() {
	return textfield;
    }

    public String getText() {
	return textfield.getText();
    }

    /** Puts the text in the number field; the unit stays. */
    public void resetTextField(String text) {
	textfield.setText(text);
    }

    /** The unit's name as shown. */
    public String getSelectedItem() {
	return (String) combobox.getSelectedItem();
    }

    public int getSelectedUnit() {
	return unit;
    }

    /** The number in the field, in the unit shown; 0 when the field holds no number. */
    public double getValue() {
	return parse(getText());
    }

    /** The size in sectors, to the nearest sector. */
    public long getSectorValue() {
	return Math.round(toBytes(getValue(), unit) / blockSize);
    }

    public String getSectorString() {
	return Long.toString(getSectorValue());
    }

    /** The size in whole KB. */
    public int getKBValue() {
	return (int) (toBytes(getValue(), unit) / NumUtil.KILO);
    }

    /** The size in whole MB. */
    public int getMBValue() {
	return (int) (toBytes(getValue(), unit) / NumUtil.MEGA);
    }

    private void unitChosen(int newUnit) {
	if (newUnit < 0 || newUnit == unit)
	    return;
	if (conversion && getText().trim().length() > 0) {
	    double bytes = toBytes(getValue(), unit);
	    textfield.setText(format(fromBytes(bytes, newUnit)));
	}
	unit = newUnit;
	bestUnit = false;
    }

    private void selectUnit(int u) {
	if (u < SECTORS || u > TB)
	    u = MB;
	unit = u;
	settingUnit = true;
	try {
	    combobox.setSelectedIndex(u);
	} finally {
	    settingUnit = false;
	}
    }

    private double toBytes(double value, int u) {
	switch (u) {
	case SECTORS: return value * blockSize;
	case KB: return value * NumUtil.KILO;
	case GB: return value * NumUtil.GIGA;
	case TB: return value * NumUtil.TERA;
	default: return value * NumUtil.MEGA;
	}
    }

    private double fromBytes(double bytes, int u) {
	return u == SECTORS ? bytes / blockSize : bytes / toBytes(1, u);
    }

    private int bestUnitFor(double bytes) {
	int u = KB;
	while (u < TB && bytes >= toBytes(1, u + 1))
	    u++;
	return u;
    }

    private static double parse(String s) {
	try {
	    return s == null || s.trim().length() == 0 ? 0 : Double.parseDouble(s.trim());
	} catch (NumberFormatException e) {
	    return 0;
	}
    }

    /** Up to three decimals, none when the number is whole; no grouping. */
    private static String format(double value) {
	DecimalFormat df = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
	return df.format(value);
    }
}
