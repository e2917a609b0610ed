package vrts.winext.ce.gui.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtObjectFactory;

/**
 *
 * Write Disk Signature dialog
 *
 *
 */
public class WriteDiskSignatureDialog extends VDialog {
    private IData object;
    private Vector diskVector;
    private List2ListPanel list2list;

    /**
     * objects must be non-empty. Its first element supplies the title and the disk whose disk
     * group lists the candidates.
     */
    public WriteDiskSignatureDialog(VBaseFrame parent,
                                      Vector objects) {

        super(parent, WinExtCommon.getLocalizedDialogTitle("WRITE_SIGNATURE_TITLE",
                                            (IData) objects.elementAt(0)), false, false);
        diskVector = null;
        diskVector = objects;
        object = (IData) diskVector.elementAt(0);
        // Create top panel to places all the components
        VContentPanel panel = new VContentPanel();
        //Create Grid Bag Layout manager and set the Layout manager to the
        // top panel
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel.setLayout(gridBag);

        setGeneralInformationText(
            WinExtCommon.resource.getText("WRITE_SIGNATURE_INFO"));
        showGeneralInformation(true);
        // Get All Disks which does not have signature
        Vector allDisks = new Vector();
        Vector noSignDisk = new Vector();
        try{
             WinExtDisk dsk = WinExtObjectFactory.createDisk(object);
             allDisks.addElement(dsk);
             // Candidates are the disk group's disks that lack a signature, not the disks passed
             // in.
             noSignDisk = dsk.getDiskGroup().getNoSignetureDisks();
        } catch (InvalidTypeException ip) {
              Bug.warn("InvalidTypeException in Write Signature dialog");
        }
        //Create ListToList panel
        list2list = new List2ListPanel();
        // A null or empty result leaves the available list empty.
        if (noSignDisk != null && noSignDisk.size() > 0)
            list2list.addList1Objects(noSignDisk);
        list2list.setList1Title(
            WinExtCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(
            WinExtCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        panel.add(list2list,
                new GridBagConstraints(
                    0,
                    1,
                    1,
                    1,
                    1,
                    1,
                    GridBagConstraints.CENTER,
                    GridBagConstraints.BOTH,
                    new Insets(10, 0, 0, 0),
                    0,
                    0));
        panel.setPreferredSize(new Dimension(500,300));
        setVActionPanel(
            new VActionPanel(true, false, false, true, false, true));
        setVContentPanel(panel);
        pack();
    } //end of constructor WriteDiskSignatureDialog

    /**
     * Writes a signature to each disk in the selected list, in list order, after confirmation. An
     * empty list writes nothing.
     */
    protected void okAction(ActionEvent e) {
        setWaitCursor( true );
        Vector disks = list2list.getAllList2Objects();
	if(VOptionPane.YES_ANSWER == VOptionPane.showConfirmationDialog(
                                (JFrame) Environment.getParentFrame(),
				WinExtCommon.resource.getText("CONFIRM_ID"),
				WinExtCommon.resource.getText("WRITE_SIGN_MSG_ID"),
				false,
				false))
	{
		    // An XError on one disk does not stop the remaining disks. WinExtDisk.writeSignature
		    // shows the server's refusal; the failure is only logged when debug warnings are on.
		    for( int nD = 0; nD < disks.size(); nD++){
	       try{
		        ((WinExtDisk)disks.elementAt( nD )).writeSignature();
	       } catch (XError x) {
                    if (Bug.DEBUGWARN) {
                          Bug.warn("Write Disk Signature operation failed");
                          Bug.stackTrace(x);
                    }
               }
		    }// end of for
        }
	// Runs whether the user confirmed, declined or the write failed.
	super.okAction(e);
        setWaitCursor( false );
    } //end of okAction

    /**
      * Display associated help topic in help system.
      */
    protected void helpAction(ActionEvent e) {
        VxVmCommon.showDocument("WriteDiskSignatureDialog");
    } //end of helpAction

} //end of main class WriteDiskSignatureDialog
