/*
 * Shows the alert severities held in a severity condition's bit mask as link buttons and lets the
 * user choose a new set through a modal list dialog. The constructor tests the mask against the
 * four severity flags and makes one button per set flag; the base class wires each button to
 * createEditDialog. That dialog lists AlertInfo's severities and preselects those whose getValue()
 * bits are in the mask. On OK it rebuilds the mask from the selected rows and fires a change
 * through the condition's own PropertyChangeSupport.
 */
package vrts.isis.action.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.isis.action.AlertInfo;
import vrts.isis.action.AlertSeverity;
import vrts.isis.action.AlertSeverityCondition;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.utilities.DialogFocusRequestThread;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.LinkButton;

/**
  UI for user to add/edit alert severity condition.
 */
public class AlertSeverityConditionUI extends AbstractGenericModelUI {

  /**
   * The condition being edited; severities() returns its mask as a short, which is read here and
   * replaced on OK.
   */
  private AlertSeverityCondition m_condition;

  public AlertSeverityConditionUI(AlertSeverityCondition c, RuleInfoProxy proxy,
				  Component parent) {
    m_parent = parent;
    m_condition = c;
    m_proxy = proxy;
    m_pcListeners = c.getListeners();
    m_helpsetTopic = "AP_SEVERITY_HELP";
    jbInit();
  }

  private void jbInit() {
    LinkButton bCondition = new LinkButton("");
    bCondition.setBackground(Color.white);
    bCondition.setForeground(Color.blue);

    // A zero mask gets a placeholder button so the editor can still be opened. A nonzero mask with
    // none of the four flags set gets no button at all.
    if (m_condition.severities() == 0) { 
      // empty severity case
      bCondition.setText(Resources.getString("SEVERITY_BLANK"));
      addValueListener(bCondition);
      m_linkButtons.add(bCondition);
    }
    // The tests are independent, so a mask with several flags yields several buttons in the fixed
    // order critical, error, warning, info. For example, CRITICAL plus WARNING gives two buttons.
    if ((m_condition.severities() & AlertSeverityCondition.CRITICAL_SEVERITY)!= 0) {
	    LinkButton bSeverity = new LinkButton("");
      bSeverity.setBackground(Color.white);
      bSeverity.setForeground(Color.blue);
      bSeverity.setText(Resources.getString("CRITICAL"));
      addValueListener(bSeverity);
      m_linkButtons.add(bSeverity);
    }
    if ((m_condition.severities() & AlertSeverityCondition.ERROR_SEVERITY)!=0) {
	    LinkButton bSeverity = new LinkButton("");
      bSeverity.setBackground(Color.white);
      bSeverity.setForeground(Color.blue);
      bSeverity.setText(Resources.getString("ERROR"));
      addValueListener(bSeverity);
      m_linkButtons.add(bSeverity);
    }
    if ((m_condition.severities() & AlertSeverityCondition.WARNING_SEVERITY)!=0) {
      LinkButton bSeverity = new LinkButton("");
      bSeverity.setBackground(Color.white);
      bSeverity.setForeground(Color.blue);
      bSeverity.setText(Resources.getString("WARNING"));
      addValueListener(bSeverity);
      m_linkButtons.add(bSeverity);
    }
    if ((m_condition.severities() & AlertSeverityCondition.INFO_SEVERITY)!=0) {
      LinkButton bSeverity = new LinkButton("");
      bSeverity.setBackground(Color.white);
      bSeverity.setForeground(Color.blue);
      bSeverity.setText(Resources.getString("INFO"));
      addValueListener(bSeverity);
      m_linkButtons.add(bSeverity);
    }
  }
  
  protected  void createEditDialog() {
    showHelp = false;
    super.createEditDialog();
    this.editDialog.setTitle(Resources.getString("SEVERITY_CONDITION_EDITOR_TITLE"));
    JPanel panel = new JPanel(new GridBagLayout());
    JScrollPane pane = new JScrollPane();
    JLabel nameLabel = new JLabel(Resources.getString("SEVERITY_SELECTION_LABEL"));
    AlertSeverity[] alArray = AlertInfo.instance().getSeverities();
    final JList nameList = new JList(alArray);
    preselectSeverities(alArray, nameList);

    if(nameList.getSelectedIndex() != -1) {
      nameList.ensureIndexIsVisible(nameList.getSelectedIndex());
      OKButton.setEnabled(true);
    }
    pane.setViewportView(nameList);
    panel.add(nameLabel, GUIUtilities.setGridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,5,10,5,10,5,5));
    panel.add(pane, GUIUtilities.setGridBagConstraints(0,GridBagConstraints.RELATIVE,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,5,10,5,10,5,5));
    this.editDialog.getContentPane().add(panel, BorderLayout.CENTER);

    // OK is disabled here for an empty selection and enabled above for a non-empty one, because
    // every dialog shares the button and it keeps its last state.
    if(nameList.getSelectedIndex() == -1) {
      OKButton.setEnabled(false);
    }
    nameList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e){
	  if(nameList.getSelectedIndex() == -1) {
	    OKButton.setEnabled(false);
	  } else {
	    OKButton.setEnabled(true);
	  }
      }
    });    

    OKButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The mask is built from row positions: row i sets bit 1 << i, so rows 0 and 2 give 1 | 4
        // = 5. This agrees with preselectSeverities, which tests getValue(), only when each
        // severity's value equals the bit of its row.
        int[] objs = nameList.getSelectedIndices();
	short severities = 0;
	for(int i = 0; i < objs.length; i++) {
	  // The result is cast to short, so rows 16 to 31 add no bit to the mask.
	  severities = (short)(severities | (1 << objs[i]));
	}
	m_condition.severities(severities);
	m_pcListeners.firePropertyChange(m_condition.getStringRepresentation(), null, null);
	editDialog.dispose();
      }
    });
  
    editDialog.pack();
    editDialog.setModal(true);
    editDialog.setLocationRelativeTo(m_parent);
    DialogFocusRequestThread focus = new DialogFocusRequestThread(editDialog);
    focus.start();
    editDialog.setVisible(true);
    editDialog.dispose();
    editDialog = null;
    focus.dispose();
  }

  private void preselectSeverities(Object[] alvalues, JList comp) {
    short pro = m_condition.severities();
    for (int j=0; j<alvalues.length; j++) {
      // A row is preselected when its getValue() shares any bit with the stored mask; every
      // available severity is checked.
      if((pro & ((AlertSeverity)alvalues[j]).getValue()) != 0)
	comp.addSelectionInterval(j,j);
    }
  }
  public String getTypeString() {
    return Resources.getString("SEVERITY_TYPE_INFO");
  }
  public String getSingularFormat() {
    return Resources.getString("SEVERITY_SINGULAR_INFO");
  }
  public String getPluralFormat() {
    return Resources.getString("SEVERITY_PLURAL_INFO");
  }
  public String getConjunction() {
      return Resources.getString("SEVERITY_CONJUNCTION");
  }
}
