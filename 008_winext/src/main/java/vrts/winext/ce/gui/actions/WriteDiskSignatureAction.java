/*
 * Swing action that opens a WriteDiskSignatureDialog over a vector of disk objects. The two
 * single-object constructors wrap their IData in a one-element vector. The vector constructor
 * takes a caller-built list and keeps its first element as object. In every case actionPerformed
 * hands the whole vector to the dialog.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.gui.dialogs.WriteDiskSignatureDialog;

public class WriteDiskSignatureAction extends AbstractAction {
    private IData object;
    private Vector diskVector = null;

    /**
     * Constructor for the action.
     */
    public WriteDiskSignatureAction(IData object, ImageIcon icon) {
        super(WinExtCommon.resource.getText("WRITE_SIGNATURE_ID"));
        this.object = object;
        diskVector = new Vector();
        diskVector.addElement(this.object);
    }

    /**
     * Constructor for the action.
     */
    public WriteDiskSignatureAction(IData object) {
        super(WinExtCommon.resource.getText("WRITE_SIGNATURE_ID"));
        this.object = object;
        diskVector = new Vector();
        diskVector.addElement(this.object);
    }
    /**
     * Constructor for the action.
     */
    public WriteDiskSignatureAction(Vector dv) {
        super(WinExtCommon.resource.getText("WRITE_SIGNATURE_ID"));
        diskVector = dv;
        // The vector must hold at least one element: an empty vector makes elementAt(0) throw
        // ArrayIndexOutOfBoundsException, and a first element that is not IData throws
        // ClassCastException.
        this.object = (IData)diskVector.elementAt(0);
    }

    /**
     * Action triggered.
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        // The dialog receives diskVector, so several disks passed through the vector constructor
        // are handled together.
        VDialog dlg = new WriteDiskSignatureDialog(parentFrame, diskVector);
        dlg.setVisible(true);
    }

}
