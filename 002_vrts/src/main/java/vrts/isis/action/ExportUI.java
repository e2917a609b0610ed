/*
 * Asks the user, in a modal dialog, for the path to export to, and hands that path back through
 * getFilename once the dialog is hidden. The text field starts with the default path from
 * ExportFileChooser. The user can edit it directly or replace it through the browse button, and
 * the OK button stays enabled only while the field holds non-blank text. OK just hides the dialog,
 * while Cancel, closing the window and dispose all empty the field first, so getFilename then
 * yields null. One shared Listener object handles the three buttons and the field's key events.
 */
package vrts.isis.action;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.ob.gui.help.VRTSHelp;
import vrts.utilities.GUIUtilities;
import vrts.utilities.SpecialKeyCallbackInterface;
import vrts.utilities.SpecialKeyListener;

/**
 * Implements SpecialKeyCallbackInterface so the SpecialKeyListener added at the end of
 * initializeUI can call back HelpKeyCallback.
 */
public class ExportUI extends JDialog implements SpecialKeyCallbackInterface {

  public ExportUI(JDialog parent) {
    super(parent);
    initializeUI();
  }

  public ExportUI(Frame parent) {
    super(parent);
    initializeUI();
  }

  private void initializeUI() {
    // Closing from the title bar goes through the overridden dispose, which clears the field, so a
    // closed window reads as a cancel.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Being modal, setVisible(true) blocks the caller until OK or Cancel hides the dialog; the
    // caller then reads getFilename.
    setModal(true);
    setTitle(Resources.getString("EXPORT_DIALOG_TITLE"));
    Listener listener = new Listener(this);

    Container contentPane = getContentPane();
    contentPane.setLayout(new GridBagLayout());
    JPanel buttonPanel = new JPanel();
    JLabel explanation = new JLabel();

    explanation.setText(Resources.getString("EXPORT_DIALOG_TEXT"));

    m_selectButton.setIcon(Resources.getFileBrowseIcon());
    m_selectButton.addActionListener(listener);
    
    m_cancelButton.setText(Resources.getString("CANCEL_BUTTON_LABEL"));
    m_cancelButton.setMnemonic(Resources.getMnemonic("CANCEL_BUTTON_MNEMONIC"));
    m_cancelButton.addActionListener(listener);

    m_okButton.setText(Resources.getString("OK_BUTTON_LABEL"));
    m_okButton.setMnemonic(Resources.getMnemonic("OK_BUTTON_MNEMONIC"));
    m_okButton.addActionListener(listener);

    m_filenameField.addKeyListener(listener);

    contentPane.add(m_filenameField, GUIUtilities.setGridBagConstraints(
	0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
	GridBagConstraints.BOTH, 5, 5, 5, 5, 0, 0));
    contentPane.add(explanation, GUIUtilities.setGridBagConstraints(
	0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
	GridBagConstraints.NONE, 5, 5, 5, 5, 0, 0));
    contentPane.add(m_selectButton, GUIUtilities.setGridBagConstraints(
	2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
	GridBagConstraints.BOTH, 5, 5, 5, 5, 0, 0));
    contentPane.add(buttonPanel, GUIUtilities.setGridBagConstraints(
	0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER,
	GridBagConstraints.HORIZONTAL, 0, 0, 0, 0, 0, 0));


      // Help button
      JButton helpButton = new JButton(Resources.getString("HELP_BUTTON_LABEL"));
      helpButton.setToolTipText(Resources.getString("HELP_BUTTON_TT"));
      helpButton.setMnemonic(Resources.getMnemonic("HELP_BUTTON_MNEMONIC"));
      ActionListener listen = new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
              HelpKeyCallback();
          }
      };
      helpButton.addActionListener(listen);


    // Fixed 150-pixel struts on both sides widen the button row and keep the three buttons grouped
    // between them.
    buttonPanel.add(Box.createHorizontalStrut(150));
    buttonPanel.add(m_okButton);
    buttonPanel.add(m_cancelButton);
    buttonPanel.add(helpButton);
    buttonPanel.add(Box.createHorizontalStrut(150));

    m_filenameField.setText(ExportFileChooser.getDefaultFile().toString());
    // Must run after the default text is set, so OK starts enabled whenever that default path is
    // non-blank.
    updateButtons();

    // pack must come first so the dialog has its final size when it is positioned relative to its
    // parent.
    pack();
    setLocationRelativeTo(getParent());


      // adding HelpKeyListener
      addKeyListener(new SpecialKeyListener(this));

  }

  public void dispose() {
    // Clearing here means getFilename returns null after any disposal, including the window close
    // configured in initializeUI.
    m_filenameField.setText(null);
    super.dispose();
  }

  public String getFilename() {
    // Example: a field holding only spaces trims to an empty string and yields null, while "
    // out.txt " yields "out.txt".
    String tmp = m_filenameField.getText().trim();
    return tmp.length() != 0 ? tmp : null;
  }

  void onSelectButton() {
    if(m_chooser == null)
      m_chooser = new ExportFileChooser(Resources.getString("EXPORT_FILECHOOSER_TITLE"));

    // Preselects whatever is typed; for a bare name with no directory part, getParentFile is null
    // and JFileChooser falls back to its default directory.
    m_chooser.setCurrentFile(new File(m_filenameField.getText()));
    // showSaveDialog switches the chooser to a save dialog, replacing the open type set in its
    // constructor.
    int option = m_chooser.showSaveDialog(this);
    if(option == JFileChooser.APPROVE_OPTION) {
      File file = m_chooser.getSelectedFile();
      // Only an approved choice replaces the field; cancelling the chooser leaves the typed path
      // untouched.
      m_filenameField.setText(file.toString());
      updateButtons();
    }
  }

  private void updateButtons() {
    m_okButton.setEnabled(m_filenameField.getText().trim().length() != 0);
  }

 
    public void HelpKeyCallback() {
        VRTSHelp.showDocument( "AP_EXPORT_HELP", this );
    }
  private static class Listener extends KeyAdapter implements ActionListener {
    private Listener(ExportUI the) { ui = the; }
    // KeyListener:
    public void keyTyped(KeyEvent event)    { ui.updateButtons(); }
    public void keyPressed(KeyEvent event)  { ui.updateButtons(); }
    public void keyReleased(KeyEvent event) { ui.updateButtons(); }

    // ActionListener:
    public void actionPerformed(ActionEvent event) {
      Object source = event.getSource();
      if(source == ui.m_selectButton) ui.onSelectButton();
      else if(source == ui.m_cancelButton) {
	// treat this like an escape, don't return anything
	ui.m_filenameField.setText("");
        // Emptying the field before hiding makes getFilename return null to the caller waiting on
        // the modal dialog.
        ui.setVisible(false);
      } else if(source == ui.m_okButton) ui.setVisible(false);
    }

    private final ExportUI ui;
  }

  private JTextField m_filenameField = new JTextField();
  private ExportFileChooser m_chooser = null;
  private JButton m_selectButton = new JButton();
  private JButton m_cancelButton = new JButton();
  private JButton m_okButton = new JButton();
}
