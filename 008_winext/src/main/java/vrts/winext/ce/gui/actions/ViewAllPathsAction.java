/*
 * Swing action, labelled from the resource bundle, that opens a ViewAllPathsDialog for the IData
 * object stored at construction, with the application's parent frame as its owner.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.gui.dialogs.ViewAllPathsDialog;

public class ViewAllPathsAction extends AbstractAction {
    private IData object;

    /**
     * Constructor for the view all paths action.
     */
    public ViewAllPathsAction(IData object, ImageIcon icon) {
        super(WinExtCommon.resource.getText("VIEW_ALL_PATH_ID"));
        this.object = object;
    }

    /**
     * Constructor for the view all paths action.
     */
    public ViewAllPathsAction(IData object) {
        super(WinExtCommon.resource.getText("VIEW_ALL_PATH_ID"));
        this.object = object;
    }

    /**
     * Action triggered.
     */
    public void actionPerformed(ActionEvent e) {
        // The parent frame is cast to VBaseFrame because the dialog constructor takes that type; a
        // frame of another class would throw ClassCastException here.
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        VDialog dlg = new ViewAllPathsDialog(parentFrame, object);
        dlg.setVisible(true);
    }
}
