/*
 * Shows the alert names an alert name condition holds as link buttons and lets the user replace
 * them through a modal list dialog. The condition stores topic strings while AlertInfo supplies
 * AlertName objects, so both the button labels and the preselection map each stored topic to the
 * AlertName whose getTopic() equals it. Clicking a button goes through the base class to
 * createEditDialog. On OK, that method writes the selected topics back with list() and fires a
 * change through the condition's own PropertyChangeSupport.
 */
package vrts.isis.action.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.isis.action.AlertInfo;
import vrts.isis.action.AlertName;
import vrts.isis.action.AlertNameCondition;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.utilities.DialogFocusRequestThread;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.LinkButton;

/**
  UI for user to add/edit alert name condition.
  It overrides existing base class, "AbstractGenericModelUI", and needs to
  be registered to the AlertNameCondition for propertychanges.
*/
public class AlertNameConditionUI extends AbstractGenericModelUI {

    /**
     * The condition being edited. jbInit and preselectNames cast the elements of its names()
     * collection to String, so any other element type throws ClassCastException.
     */
    private AlertNameCondition m_condition = null;;

    public AlertNameConditionUI(AlertNameCondition condition, RuleInfoProxy proxy,
			       Component parent) {
      m_parent = parent;
      m_condition = condition;
      m_proxy = proxy;
      m_pcListeners = condition.getListeners();
      m_helpsetTopic = "AP_NAMECONDITION_HELP";
      jbInit();
    }

    private void jbInit() {
      LinkButton bCondition = new LinkButton("");
      bCondition.setBackground(Color.white);
      bCondition.setForeground(Color.blue);

      int i=0;
      int j = 0;
      int size = m_condition.names().size();
      // With no names, a single placeholder button still gives the user something to click to open
      // the editor.
      if(size == 0) {
	// empty name case
	bCondition.setText(Resources.getString("NAME_BLANK"));
	addValueListener(bCondition);
	m_linkButtons.add(bCondition);
      } else {
	AlertInfo alertInfo = AlertInfo.instance();
	Object[] alertNames = m_condition.names().toArray();
	AlertName[] alinfo = alertInfo.getNames();
	if(alertNames != null) {
	  bCondition = new LinkButton("");
	  bCondition.setBackground(Color.white);
	  bCondition.setForeground(Color.blue);
	  LinkButton anySeverityConditionButton = null;
	  // Each stored topic gets one button for every AlertName with that topic, labelled with the
	  // AlertName's toString(). A topic that AlertInfo does not list gets no button: stored topics
	  // A and B with only A known yield one button.
	  for (i=0; i<size; i++) {
	    String name = (String)alertNames[i];
	    for(j=0; j< alinfo.length; j++) {
	      if(name.equals(alinfo[j].getTopic())) {
	        LinkButton bName = new LinkButton("");
		bName.setBackground(Color.white);
		bName.setForeground(Color.blue);
	        bName.setText(alinfo[j].toString());
		addValueListener(bName);
		m_linkButtons.add(bName);
	      }
	    }
	  }
	}
      }
    }

    protected  void createEditDialog() {
      showHelp = false;
      super.createEditDialog();
      this.editDialog.setTitle(Resources.getString("ALERT_NAME_EDITOR_TITLE"));
      JPanel panel = new JPanel(new GridBagLayout());
      JScrollPane pane = new JScrollPane();
      JLabel nameLabel = new 
	JLabel(Resources.getString("ALERT_NAME_SELECTION_LABEL"));
      AlertName[] alArray = AlertInfo.instance().getNames();
      final JList nameList = new JList(alArray);
      preselectNames(alArray, nameList);
      // getSelectedIndex gives the lowest selected row, which is scrolled into view. The disable
      // step for an empty selection comes after the layout below; both steps are needed because
      // every dialog shares the OK button and it keeps its last state.
      if(nameList.getSelectedIndex() != -1) {
	  nameList.ensureIndexIsVisible(nameList.getSelectedIndex());
	  OKButton.setEnabled(true);
      }
      pane.setViewportView(nameList);

      panel.add(nameLabel, GUIUtilities.setGridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,5,10,5,10,5,5));
      panel.add(pane, GUIUtilities.setGridBagConstraints(0,GridBagConstraints.RELATIVE,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,5,10,5,10,5,5));
      this.editDialog.getContentPane().add(panel, BorderLayout.CENTER);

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
		  // Selected AlertName objects are turned back into their topic strings, the form the
		  // condition stores, and list() replaces the condition's names with them.
		  Object[] objs = nameList.getSelectedValues();
		  Vector v = new Vector();
		  for (int i=0; i<objs.length; i++) {
		      v.addElement(((AlertName)objs[i]).
				   getTopic());
		  }
		  m_condition.list(v);
		  // Old and new values are both null, so PropertyChangeSupport does not suppress the
		  // event; its name is the condition's string form.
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

    private void preselectNames(Object[] alvalues, JList comp) {
	int i = 0;
	int size = m_condition.names().size();
	Object[] names = m_condition.names().toArray();
	for (i=0; i<size; i++) {
	    for (int j=0; j<alvalues.length; j++) {
		// A stored topic with no matching AlertName selects nothing, so it drops out of the
		// condition if the user presses OK.
		if (((AlertName)alvalues[j]).getTopic().equals((String)names[i])) {
		    comp.addSelectionInterval(j,j);
		}
	    }
	}
    }
    public String getTypeString() {
      return Resources.getString("ALERT_NAME_TYPE_INFO");
    }
    public String getSingularFormat() {
      return Resources.getString("ALERT_NAME_SINGULAR_INFO");
    }
    public String getPluralFormat() {
      return Resources.getString("ALERT_NAME_PLURAL_INFO");
    }
    public String getConjunction() {
      return Resources.getString("ALERT_NAME_CONJUNCTION");
    }
}
