/*
 * Stand-in for the widget toolkit's task dialog: a VDialog with its own action panel (OK, Cancel
 * and Help; with Apply and Reset when asked for) whose buttons call the okAction, cancelAction,
 * applyAction, resetAction and helpAction the project overrides. The name given to the
 * constructors is the help topic that Help shows through showHelpDocument. As a key listener of
 * its fields, the dialog takes Escape as Cancel.
 */
package vrts.onegui.vm.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;

public class VoTaskDialog extends VDialog implements KeyListener {

    private String helpTopic;

    /** A modal dialog with OK, Cancel and Help. */
    public VoTaskDialog(VBaseFrame parent) {
	this(parent, null, true, false, false, false);
    }

    /** A modal dialog with OK, Cancel and Help, and Apply and Reset when showApply is true. */
    public VoTaskDialog(VBaseFrame parent, String helpTopic, boolean showApply) {
	this(parent, helpTopic, true, false, false, showApply);
    }

    /** A dialog with OK, Cancel and Help whose content sits in a scroll pane when scroll is true. */
    public VoTaskDialog(VBaseFrame parent, String helpTopic, boolean modal, boolean scroll) {
	this(parent, helpTopic, modal, scroll, false, false);
    }

    /**
     * As the four-argument form; prebuild: the content is built before the dialog is shown (the
     * stand-in always lays out the content it is given).
     */
    public VoTaskDialog(VBaseFrame parent, String helpTopic, boolean modal, boolean scroll,
	    boolean prebuild) {
	this(parent, helpTopic, modal, scroll, prebuild, false);
    }

    private VoTaskDialog(VBaseFrame parent, String helpTopic, boolean modal, boolean scroll,
	    boolean prebuild, boolean showApply) {
	super(parent, "", modal, true);
	this.helpTopic = helpTopic;
	setScrollContent(scroll);
	setVContentPanel(contentPanel);
	setVActionPanel(new VActionPanel(true, showApply, showApply, true, false, true));
    }

    public void okEnabled(boolean enable) {
	if (actionPanel != null)
	    actionPanel.okEnabled(enable);
    }

    public void showOk(boolean show) {
	if (actionPanel != null)
	    actionPanel.showOk(show);
    }

    /** Shows the help topic given to the constructor, when there is one. */
    protected void helpAction(ActionEvent e) {
	if (helpTopic != null)
	    showHelpDocument(helpTopic);
    }

    /** Shows a help topic; subclasses hand it to the console's help. */
    public void showHelpDocument(String helpId) {
    }

    /** Escape cancels the dialog. */
    public void keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
	    cancelAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Cancel"));
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
