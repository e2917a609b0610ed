/*
 * Shows an alert condition's classifications as clickable link buttons and lets the user replace
 * them through a modal list dialog. The constructor builds the buttons once from the condition,
 * and the base class wires each one to createEditDialog. That method rebuilds the dialog around
 * the shared OK and Cancel buttons and preselects the entries whose text matches the current
 * classifications. On OK it rewrites the condition's collection and fires a change through the
 * condition's own PropertyChangeSupport so its listeners can refresh.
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

import vrts.isis.action.AlertClassification;
import vrts.isis.action.AlertClassificationCondition;
import vrts.isis.action.AlertInfo;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.utilities.DialogFocusRequestThread;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.LinkButton;

/**
  UI for user to add/edit alert classification condition.
  It overrides existing base class, "AbstractGenericModelUI", and needs to
  be registered to the AlertClassificationCondition for propertychanges.
*/
public class AlertClassificationConditionUI extends AbstractGenericModelUI {

  private AlertClassificationCondition m_condition = null;

  /** AlertClassificationConditionUI Object constructor
  */
  public AlertClassificationConditionUI(AlertClassificationCondition c, RuleInfoProxy proxy,
			       Component parent) {
    m_parent = parent;
    m_condition = c;
    // The condition's own PropertyChangeSupport is reused, so listeners registered on the
    // condition receive the changes fired here.
    m_pcListeners = c.getListeners();
    m_proxy = proxy;
    m_helpsetTopic = "AP_CLASSIFICATION_HELP";
    jbInit();
  }

  private void jbInit() {
    LinkButton bCondition = new LinkButton("");
    bCondition.setForeground(Color.blue);
    bCondition.setBackground(Color.white);
    
    int i = 0;
    int size = m_condition.classifications().size();
    // Each classification gets one button labelled with its toString(). With none, a single
    // placeholder button still opens the editor.
    if (size != 0) {
      Object[] strings = m_condition.classifications().toArray();
      for (i = 0; i < size; i++) {
	LinkButton button = new LinkButton(strings[i].toString());
	button.setBackground(Color.white);
	button.setForeground(Color.blue);
	addValueListener(button);
	m_linkButtons.add(button);
      }
    }else {
      // empty classification case.
      bCondition.setText(Resources.getString("CLASSIFICATION_BLANK"));
      addValueListener(bCondition);
      m_linkButtons.add(bCondition);
    }
  }

  protected void createEditDialog() {
      // Set before the base call, which reads the flag while it builds the button panel; false
      // leaves out the Help button.
      showHelp = false;
      super.createEditDialog();
      this.editDialog.setTitle(Resources.getString("CLASSIFICATION_EDITOR_NAME"));

      JPanel panel = new JPanel(new GridBagLayout());
      JScrollPane pane = new JScrollPane();
      JLabel classLabel = new 
	JLabel(Resources.getString("CLASSIFICATION_SELECT_LABEL"));
      
      AlertClassification[] classifications = AlertInfo.instance().
	getClassifications();
      final JList nameList = new JList(classifications);
      preselectClassifications(classifications, nameList);

      // OK is set in both branches because every dialog shares the same button object, which
      // otherwise keeps whatever state the last dialog left.
      if(nameList.getSelectedIndex() != -1) {
	  nameList.ensureIndexIsVisible(nameList.getSelectedIndex());
	  OKButton.setEnabled(true);
      } else {
          OKButton.setEnabled(false);
      }
      pane.setViewportView(nameList);

      panel.add(classLabel, GUIUtilities.setGridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,5,10,5,10,5,5));
      panel.add(pane, GUIUtilities.setGridBagConstraints(0,GridBagConstraints.RELATIVE,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,5,10,5,10,5,5));
      this.editDialog.getContentPane().add(panel, BorderLayout.CENTER);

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
		  // Clearing first drops deselected classifications. The selection copied in is never
		  // empty, since OK is disabled whenever nothing is selected.
		  m_condition.classifications().removeAllElements();
		  Object[] objs = nameList.getSelectedValues();
		  for (int i=0; i<objs.length; i++) {
		      m_condition.classifications().add(objs[i]);
		  }
		  // Both values are null, and PropertyChangeSupport only suppresses events whose old and
		  // new values are equal and non-null, so the event is still delivered, named by the
		  // condition's string form.
		  m_pcListeners.firePropertyChange(m_condition.getStringRepresentation(), null,null);
		  editDialog.dispose();
	      }
	  });
      
      editDialog.pack();
      editDialog.setModal(true);
      editDialog.setLocationRelativeTo(m_parent);
      DialogFocusRequestThread focus = new DialogFocusRequestThread(editDialog);
      focus.start();
      // The dialog is modal, so this blocks until OK, Cancel or closing the window ends it; the
      // cleanup below runs only after that.
      editDialog.setVisible(true);
      editDialog.dispose();
      editDialog = null;
      focus.dispose();
  }
  private void preselectClassifications(Object[] alvalues, JList comp) {
    int i = 0;
    int size = m_condition.classifications().size();
    Object[] clvalues = m_condition.classifications().toArray();
    for (i=0; i<size; i++) {
      for (int j=0; j<alvalues.length; j++) {
  	// Matching is by text, not identity, so a stored value selects every available entry whose
  	// toString equals its own.
  	if (clvalues[i].toString().equals(alvalues[j].toString()))
	  comp.addSelectionInterval(j,j);
      }
    }
  }
  public String getTypeString() {
    return Resources.getString("CLASSIFICATION_TYPE_INFO");
  }
  public String getSingularFormat() {
    return Resources.getString("CLASSIFICATION_SINGULAR_INFO");
  }
  public String getPluralFormat() {
    return Resources.getString("CLASSIFICATION_PLURAL_INFO");
  }
  public String getConjunction() {
    return Resources.getString("CLASSIFICATION_CONJUNCTION");
  }
}
