package vrts.isis.action.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.ob.gui.help.VRTSHelp;
import vrts.utilities.SpecialKeyCallbackInterface;
import vrts.utilities.SpecialKeyListener;
import vrts.wizard.ui.LinkButton;

/**
  <p>"AbstractGenericModelUI " is an abstract class to be used to create user
  interfaces for objects(models). It provides event management and listener
  registry and basic methods to update the ui sub components.
  Each class derived from this class can register itself to listen to the
  property changes fired by its associated object.
 */
public abstract class AbstractGenericModelUI implements
	APGenericUIModel, SpecialKeyCallbackInterface {

    /** an array of edit components */
    protected ArrayList m_linkButtons = new ArrayList();

    /** object ui's parent editor, used to position its own editor
      screen when "edit" has been invoked */
    protected Component m_parent;

    /** PropertyChangeSupport is used to fire property-changed events*/
    protected PropertyChangeSupport m_pcListeners;

    /**
     * Starts empty. getPrefix returns a String snapshot, so later appends do not change a prefix
     * already handed out.
     */
    protected StringBuffer m_prefix = new StringBuffer();

    /**
     * These three buttons are made once per UI object and reused by every dialog that
     * createEditDialog builds. Their enabled state, tooltip and mnemonic carry over from one
     * dialog to the next.
     */
    final JButton OKButton = new JButton(Resources.getString("OK_BUTTON_LABEL"));
    final JButton CancelButton = new JButton(Resources.getString("CANCEL_BUTTON_LABEL"));
    final JButton HelpButton = new JButton(Resources.getString("HELP_BUTTON_LABEL"));

    protected RuleInfoProxy m_proxy;

    protected JDialog editDialog = new JDialog();

    protected String m_helpsetTopic;

    /** flag indicating whether to add "help" button or not */
    public boolean showHelp = true;

    public AbstractGenericModelUI() {
    }

    public abstract String getTypeString();
    public abstract String getSingularFormat();
    public abstract String getPluralFormat();

    public String getConjunction() {
      return Resources.getString("OR");
    }    
    public String getPrefix() {
      return m_prefix.toString();
    }

    /**
     * Returns the live list, so callers see and share the same buttons the subclass added.
     */
    public ArrayList getEditComponents() {
      return m_linkButtons;
    }

    /**
     * Reached both from F1, through SpecialKeyListener, and from the Help button. It uses the
     * topic each subclass sets in its constructor.
     */
    public void HelpKeyCallback() {
      VRTSHelp.showDocument(m_helpsetTopic, editDialog);
    }

    /**
     * Every link button of a model opens the same edit dialog, whichever value was clicked.
     */
    protected void addValueListener(LinkButton linkButton) {
      linkButton.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent event) {
	    createEditDialog();
	  }
	});
    }

    /**
      Each derived class can customize the edit UI to suit its needs.
      This method creates a new edit dialog with its button panel;
      derived classes add their own content and show the dialog.
    */

    protected void createEditDialog() {
      // A fresh dialog is made on every call. The buttons below are moved into its panel.
      editDialog = new JDialog();

      // the buttons are shared by every dialog, so drop the listeners of earlier ones
      JButton[] buttons = { OKButton, CancelButton, HelpButton };
      // Without this, each reopening would stack another OK handler. One click would then also
      // apply the selection of every earlier, closed dialog.
      for (int i = 0; i < buttons.length; i++) {
        ActionListener[] listeners = buttons[i].getActionListeners();
        for (int j = 0; j < listeners.length; j++) {
          buttons[i].removeActionListener(listeners[j]);
        }
      }

      /* Added listener so that if the user hits the F1 key in this
	 dialog, help comes up. */
      editDialog.addKeyListener(new SpecialKeyListener(this));
      editDialog.getContentPane().setLayout(new BorderLayout());

      Container buttonPanel = new JPanel();
      OKButton.setToolTipText(Resources.getString("OK_BUTTON_TT"));
      OKButton.setMnemonic(Resources.getMnemonic("OK_BUTTON_MNEMONIC"));

      CancelButton.setToolTipText(Resources.getString("CANCEL_BUTTON_TT"));
      CancelButton.setMnemonic(Resources.getMnemonic("CANCEL_BUTTON_MNEMONIC"));

      buttonPanel.add(OKButton);
      buttonPanel.add(CancelButton);
      // Subclasses clear showHelp before calling here, so their dialogs have no Help button. The
      // flag stays false for later calls.
      if (showHelp) {
        HelpButton.setToolTipText(Resources.getString("HELP_BUTTON_TT"));
        HelpButton.setMnemonic(Resources.getMnemonic("HELP_BUTTON_MNEMONIC"));
	
        HelpButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
  	    HelpKeyCallback();
          }
        });
        buttonPanel.add(HelpButton);
      }

      editDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

      // Reads the editDialog field when clicked, so it disposes whichever dialog is current at
      // that moment.
      CancelButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            editDialog.dispose();
          }
        });
    }
}
