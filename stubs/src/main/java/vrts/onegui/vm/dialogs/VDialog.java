/*
 * Stand-in for the widget toolkit's dialog. Top to bottom it shows an optional general
 * information area (icon and text), the content panel (a VContentPanel, set with
 * setVContentPanel; inside a scroll pane when the subclass asks for one), an optional detail
 * panel behind a "Show Options >>" button, the information line (VInfoArea) and the action
 * panel. When the action panel is a VActionPanel, its OK, Cancel, Apply, Reset and Help buttons
 * call okAction, cancelAction, applyAction, resetAction and helpAction, which subclasses
 * override; closing the window is a Cancel. By default OK and Cancel close the dialog.
 */
package vrts.onegui.vm.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VoConstants;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;

public class VDialog extends VBaseDialog {

    /** The dialog's body. */
    protected VContentPanel contentPanel = new VContentPanel();
    /** The dialog's buttons, when they are a VActionPanel. */
    protected VActionPanel actionPanel = null;

    private Component content = contentPanel;
    private Component actionComponent = null;
    private boolean scrollContent = false;

    private JPanel generalPanel = new JPanel(new BorderLayout(10, 0));
    private JLabel generalIcon = new JLabel();
    private JTextArea generalText = new JTextArea();

    private JPanel centerPanel = new JPanel(new BorderLayout());
    private JPanel detailHolder = new JPanel(new BorderLayout());
    private VDetailPanel detailPanel = null;
    private VButton optionsButton = null;

    private JPanel southPanel = new JPanel(new BorderLayout());
    private VInfoArea infoArea = new VInfoArea("");

    /** resizable: whether the user may change the dialog's size. */
    public VDialog(VBaseFrame parent, String title, boolean modal, boolean resizable) {
	super(parent, title, modal);
	setResizable(resizable);
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		cancelAction(new ActionEvent(VDialog.this, ActionEvent.ACTION_PERFORMED, "Cancel"));
	    }
	});

	generalIcon.setVerticalAlignment(JLabel.TOP);
	generalText.setEditable(false);
	generalText.setLineWrap(true);
	generalText.setWrapStyleWord(true);
	generalText.setOpaque(false);
	generalText.setFont(UIManager.getFont("Label.font"));
	generalText.setColumns(40);
	generalPanel.add(generalIcon, BorderLayout.WEST);
	generalPanel.add(generalText, BorderLayout.CENTER);
	generalPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
	generalPanel.setVisible(false);

	centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	centerPanel.add(content, BorderLayout.CENTER);
	detailHolder.setVisible(false);

	southPanel.add(infoArea, BorderLayout.NORTH);

	Container cp = getContentPane();
	cp.setLayout(new BorderLayout());
	cp.add(generalPanel, BorderLayout.NORTH);
	cp.add(centerPanel, BorderLayout.CENTER);
	cp.add(southPanel, BorderLayout.SOUTH);
    }

    /** Sets the dialog's body; a VContentPanel becomes contentPanel. */
    public void setVContentPanel(Object panel) {
	if (panel instanceof VContentPanel)
	    contentPanel = (VContentPanel) panel;
	centerPanel.remove(content);
	content = scrollContent ? (Component) new JScrollPane((Component) panel) : (Component) panel;
	centerPanel.add(content, BorderLayout.CENTER);
	centerPanel.revalidate();
    }

    /**
     * Sets the dialog's buttons. A VActionPanel's OK, Cancel, Apply, Reset and Help are joined to
     * this dialog's actions, and OK becomes the default button.
     */
    public void setVActionPanel(VPanel panel) {
	if (actionComponent != null)
	    southPanel.remove(actionComponent);
	actionComponent = panel;
	actionPanel = panel instanceof VActionPanel ? (VActionPanel) panel : null;
	southPanel.add(panel, BorderLayout.CENTER);
	if (actionPanel != null) {
	    VButtonAction dispatch = new VButtonAction() {
		public void buttonAction(ActionEvent e, VAction action) {
		    dispatchAction(e, action);
		}
	    };
	    actionPanel.setOkAction(dispatch);
	    actionPanel.setCancelAction(dispatch);
	    actionPanel.setApplyAction(dispatch);
	    actionPanel.setResetAction(dispatch);
	    actionPanel.setHelpAction(dispatch);
	    actionPanel.setDefaultButton(VAction.OK);
	}
	southPanel.revalidate();
    }

    /** The dialog's buttons when they are a VActionPanel, else null. */
    public VActionPanel getVActionPanel() {
	return actionPanel;
    }

    /** Puts the detail panel under the content, shown and hidden by a "Show Options >>" button. */
    public void setDetailPanel(VDetailPanel panel) {
	if (detailPanel != null)
	    detailHolder.remove(detailPanel);
	detailPanel = panel;
	if (optionsButton == null) {
	    optionsButton = new VButton(VoConstants.guiLocalizedResource.getText("SHOW_OPTIONS"));
	    optionsButton.setName("options_button");
	    optionsButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    showDetails(!detailHolder.isVisible());
		}
	    });
	    JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
	    buttonRow.add(optionsButton);
	    JPanel south = new JPanel(new BorderLayout());
	    south.add(buttonRow, BorderLayout.NORTH);
	    south.add(detailHolder, BorderLayout.CENTER);
	    centerPanel.add(south, BorderLayout.SOUTH);
	}
	detailHolder.add(panel, BorderLayout.CENTER);
	centerPanel.revalidate();
    }

    private void showDetails(boolean show) {
	detailHolder.setVisible(show);
	optionsButton.setText(VoConstants.guiLocalizedResource.getText(show ? "HIDE_OPTIONS" : "SHOW_OPTIONS"));
	if (isShowing())
	    pack();
    }

    public void showGeneralInformation(boolean show) {
	generalPanel.setVisible(show);
    }

    public void setGeneralInformationText(Object text) {
	generalText.setText(text == null ? "" : text.toString());
    }

    /** icon: an Icon shown beside the general information text. */
    public void setGeneralInformationIcon(Object icon) {
	generalIcon.setIcon(icon instanceof Icon ? (Icon) icon : null);
    }

    public VInfoArea getInfoArea() {
	return infoArea;
    }

    public void setInfoMessage(Object message) {
	infoArea.setInfoMessage(message == null ? "" : message.toString());
    }

    public void clearMessage() {
	infoArea.clearMessage();
    }

    /** Enables or disables the buttons that carry out the dialog: OK and Apply. */
    public void enableDoAction(boolean enable) {
	if (actionPanel != null) {
	    actionPanel.okEnabled(enable);
	    actionPanel.applyEnabled(enable);
	}
    }

    /** Sizes the dialog to its contents when it has no size yet, and centres it on its owner. */
    public void center() {
	if (getWidth() == 0 || getHeight() == 0)
	    pack();
	Component owner = getOwner();
	Dimension size = getSize();
	Point p;
	if (owner != null && owner.isShowing()) {
	    Point o = owner.getLocationOnScreen();
	    Dimension os = owner.getSize();
	    p = new Point(o.x + (os.width - size.width) / 2, o.y + (os.height - size.height) / 2);
	} else {
	    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	    p = new Point((screen.width - size.width) / 2, (screen.height - size.height) / 2);
	}
	setLocation(Math.max(0, p.x), Math.max(0, p.y));
    }

    /** A dialog shown before it was given a size is sized to its contents. */
    public void setVisible(boolean visible) {
	if (visible && (getWidth() == 0 || getHeight() == 0))
	    pack();
	super.setVisible(visible);
    }

    /** Closes the dialog. */
    protected void okAction(ActionEvent e) {
	dispose();
    }

    /** Closes the dialog. */
    protected void cancelAction(ActionEvent e) {
	dispose();
    }

    /**
     * The changes are carried out and the dialog stays open; with the toolkit preference
     * "disableActionOnApply" on, OK and Apply wait for the next change.
     */
    protected void applyAction(ActionEvent e) {
	if (Boolean.TRUE.equals(VGuiGlobals.vup.get("disableActionOnApply")))
	    enableDoAction(false);
    }

    protected void resetAction(ActionEvent e) {
    }

    protected void helpAction(ActionEvent e) {
    }

    /** Whether the content is put in a scroll pane; set by subclasses before setVContentPanel. */
    void setScrollContent(boolean scroll) {
	scrollContent = scroll;
    }

    private void dispatchAction(ActionEvent e, VAction action) {
	if (action == VAction.OK)
	    okAction(e);
	else if (action == VAction.CANCEL)
	    cancelAction(e);
	else if (action == VAction.APPLY)
	    applyAction(e);
	else if (action == VAction.RESET)
	    resetAction(e);
	else if (action == VAction.HELP)
	    helpAction(e);
    }
}
