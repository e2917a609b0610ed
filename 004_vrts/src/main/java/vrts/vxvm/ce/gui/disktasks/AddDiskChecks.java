/*
 * Builds a modal dialog that tells the user which of the chosen disks are in use and which are
 * ready. It then offers encapsulation (when bQueryEncap is set) and initialization. The disks and
 * results vectors are read in parallel by index, and each results element is an Int32 bit mask.
 * The constructor composes the message text, lays out the widgets through the place_* helpers,
 * which share one GridBagConstraints, and then shows itself. A button click records encaponly,
 * encapreboot and init, passes them and an act flag to the NewDGAddDiskImplementer, and disposes
 * the dialog. Cancel reports act as false.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;

/**
 * This class when invoked, displays a dialog popup
 * notifying the user that the selected disks are in use
 */

public class AddDiskChecks extends VDialog implements ActionListener
{
    VBaseFrame parent; // parent.
    private NewDGAddDiskImplementer dialog; // implementor
    private String dgname; // diskgroup name selected
    private IData dataObj; // selected diskgroup dataObj
    private boolean bSystemuse; // if set, the disk may not be initialized
    private boolean bQueryEncap;
    private boolean modal = true;
    private String dialogtitle;
    private Vector disks;
    private Vector results;
    // If only encapsulation us required, set the following flag
    private boolean encaponly = false;
    // If encapaulation and reboot is required, set the following flag
    private boolean encapreboot = false;
    // If initializing the disk is required, set the following flag.
    private boolean init = false;

    VButton initBtn;
    VButton encapBtn;
    VButton encaprebootBtn;

    /**
     * Lists the disks in use and the ready disks, and offers encapsulation or initialization
     */
    public AddDiskChecks(VBaseFrame p, NewDGAddDiskImplementer dialog, IData dataObj, String dialogtitle, Vector disks, Vector results, boolean bQueryEncap, boolean bSystemuse) {

	// The title is localized from the dialogtitle resource key together with dataObj.
	super(p, VxVmCommon.getLocalizedDialogTitle(dialogtitle, dataObj), true, false);

	setVContentPanel(new VContentPanel());
	setVActionPanel(new VActionPanel(false, false, false, true, false, true));

	parent = p;
	this.dialog = dialog;
	this.dataObj = dataObj;
	this.dialogtitle = dialogtitle;
	this.disks = disks;
	this.results = results;
	this.bQueryEncap = bQueryEncap;
	this.bSystemuse = bSystemuse;

	StringBuffer messagebuf = new StringBuffer();
	StringBuffer encapbuf = new StringBuffer();
	StringBuffer initbuf = new StringBuffer();

	int count = 0; // Number of disks in use.
	messagebuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_INUSE"));

	// Bit 1 is tested before bit 4, so a disk flagged with both is listed once, as a file system.
	// For example, results {1, 0, 4} lists disks 0 and 2 as in use, giving a count of 2.
	for (int i = 0; i < results.size(); i++) {
	    int result = ((Int32) results.elementAt(i)).intValue();

	    // bit 1: file system, bit 4: swap
	    if ((result & 1) != 0) {
		messagebuf.append("  ");
		messagebuf.append(disks.elementAt(i).toString());
		messagebuf.append(" ");
		messagebuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_FS"));
		count++;
	    } else if ((result & 4) != 0) {
		messagebuf.append("  ");
		messagebuf.append(disks.elementAt(i).toString());
		messagebuf.append(" ");
		messagebuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
		count++;
	    }
	}

	messagebuf.append("\n");

	// The ready section is added only when not every disk is in use. With results {1, 0, 4} over
	// three disks, count 2 differs from 3, so disk 1 is listed as ready.
	if (count != disks.size()) {
	    messagebuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_READY"));
	    for (int i = 0; i < results.size(); i++) {
		int result = ((Int32) results.elementAt(i)).intValue();
		if (result == 0) {
		    messagebuf.append("  ");
		    messagebuf.append(disks.elementAt(i).toString());
		    messagebuf.append("\n");
		} else if ((result & 0x10) != 0) {
		    messagebuf.append("  ");
		    messagebuf.append(disks.elementAt(i).toString());
		    messagebuf.append("\n");
		}
	    }
	}

	// Encapsulation.
	if (bQueryEncap) {
	    encapbuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_INFO"));

	    encapBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_NOREBOOT"));
	    encapBtn.addActionListener(this);
	    encaprebootBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_REBOOT"));
	    encaprebootBtn.addActionListener(this);
	}

	// initialization.
	if (bSystemuse) {
	    initbuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_NOINIT"));
	} else {
	    initbuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_INIT"));
	}

	// Initialize button
	initBtn = new VButton(VxVmCommon.resource.getText("VmAddDiskDialog_INITIALIZE"));
	initBtn.addActionListener(this);

	// The message box fills column 0 over rows 0 to 5. Column 1 holds the encapsulation text (row
	// 0), its two buttons (rows 1 and 2), the separator (row 3), the initialization text (row 4)
	// and the Initialize button (row 5).
	place_textbox(messagebuf.toString(), 15, 20, 0, 0, 6);
	// The encapsulation text area is placed even when bQueryEncap is false; it is then empty.
	place_words(encapbuf.toString(), 4, 30, 1, 0, 1);

	if (bQueryEncap) {
	    place_button(encapBtn, 1, 1);
	    place_button(encaprebootBtn, 1, 2);
	}

	place_sep(1, 3, 1, 1);

	place_words(initbuf.toString(), 3, 30, 1, 4, 1);
	place_button(initBtn, 1, 5);

	if (bSystemuse)
	    initBtn.setEnabled(false);

	initBtn.setMnemonic(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_INITIALIZE"));

	if (bQueryEncap) {
	    encapBtn.setMnemonic(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ENCAP_NOREBOOT"));
	    encaprebootBtn.setMnemonic(VxVmCommon.resource.getMnemonic("VmAddDiskDialog_ENCAP_REBOOT"));
	}

	setVisible(true);
    }

    public void helpAction(ActionEvent event) {
	if (modal) {
	    // modal is set to true and never reassigned in this class, so help is always opened with
	    // this dialog as its owner.
	    VxVmCommon.showDocument("AddDiskSelectDiskScreen", this);
	} else {
	    VxVmCommon.showDocument("AddDiskSelectDiskScreen");
	}
    }

    /** If the dialog is cancelled, report no action and close */
    protected void cancelAction(ActionEvent e) {
	dialog.setAction(false);
	super.cancelAction(e);
    }

    // methods for laying out components

    // insets for buttons
    private static Insets buttoninsets = VGuiGlobals.insets_5_5_5_5;
    /**
     * A single constraints object is reused by every place_* helper. Each helper clears it first
     * so that insets or gridwidth from an earlier placement do not carry over.
     */
    private GridBagConstraints gbc = new GridBagConstraints();

    /*
     * put a text box (JTextArea) on the panel using GridBaglayout
     */
    private void place_textbox(String message, int rows, int columns, int x, int y, int height) {
	// build textarea
	JTextComponent text = new JTextArea(message, rows, columns);
	text.setEditable(false);

	VBox box = new VBox(text);

	VGuiUtil.clearGridBagConstraints(gbc);

	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridheight = height;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.BOTH;
	contentPanel.add(box, gbc);
    }

    /*
     * put a label (no borders) on the panel
     */
    private void place_words(String message, int rows, int columns, int x, int y, int height) {
	JTextComponent text = new JTextArea(message, rows, columns);
	text.setEditable(false);

	VGuiUtil.clearGridBagConstraints(gbc);

	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridheight = height;
	gbc.insets = new Insets(0, 10, 0, 0);
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.BOTH;

	contentPanel.add(text, gbc);
    }

    /*
     * put a button on the panel using GridBaglayout
     */
    private void place_button(VButton button, int x, int y) {
	// position it

	VGuiUtil.clearGridBagConstraints(gbc);

	gbc.gridx = x;
	gbc.gridy = y;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.insets = buttoninsets;

	contentPanel.placeComponent(button, gbc);
    }

    /*
     * put a separator on the panel
     */
    private void place_sep(int x, int y, int width, int height) {
	VoSeparator separator = new VoSeparator();

	VGuiUtil.clearGridBagConstraints(gbc);

	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = width;
	gbc.gridheight = height;
	gbc.insets = new Insets(0, 10, 0, 0);
	gbc.anchor = GridBagConstraints.CENTER;
	// A one-row separator stretches horizontally; a taller one stretches vertically.
	gbc.fill = (height == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.VERTICAL);

	contentPanel.add(separator, gbc);
    }

    /** Event handler for the button clicks */
    public void actionPerformed(ActionEvent event) {
	boolean act = false;
	// Only button sources are handled; any other source returns without touching the implementer
	// or closing the dialog.
	if (!(event.getSource() instanceof VButton))
	    return;

	// Encapsulation without reboot acts at once, with no confirmation prompt.
	if (event.getSource() == encapBtn) {
	    encaponly = true;
	    act = true;
	} else if (event.getSource() == encaprebootBtn) {
	    int option =
		    VOptionPane.showConfirmationDialog(parent, VxVmCommon.resource.getText(dialogtitle), VxVmCommon.resource.getText("AddDiskChecks_REBOOT"), false,
			    false);

	    // Any answer other than NO_ANSWER counts as acceptance.
	    if (option != VOptionPane.NO_ANSWER) {
		encapreboot = true;
		act = true;
	    }
	} else if (event.getSource() == initBtn) {
	    int option =
		    VOptionPane.showConfirmationDialog(parent, VxVmCommon.resource.getText(dialogtitle), VxVmCommon.resource.getText("AddDiskChecks_INITIALIZE"),
			    false, false);

	    if (option != VOptionPane.NO_ANSWER) {
		init = true;
		act = true;
	    }
	}

	// This runs for every button click, even after a declined confirmation. In that case every
	// flag is still false and act is false, so the implementer sees no action and the dialog
	// closes.
	dialog.setParams(encaponly, encapreboot, init);
	dialog.setAction(act);
	dispose();
    }

}
