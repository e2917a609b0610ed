package vrts.isis.action.wizard;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.isis.action.model.RuleModel;
import vrts.ruleengine.framework.SequenceAction;
import vrts.ruleengine.framework.SimpleRule;
import vrts.ruleengine.model.Action;
import vrts.substitutioneditor.Substitution;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.CheckBoxList;
import vrts.wizard.uimodel.GenericModel;

/**
 * RuleActionSelectionView lists the action types the chosen kind of rule allows. The
 * actions checked become the rule's action, joined by SequenceAction when there are several;
 * a action the rule already holds keeps its values.
 */
public class RuleActionSelectionView
	extends RuleWizardPanel
	implements PropertyChangeListener {

	private CheckBoxList m_actionList = new CheckBoxList();
	private JLabel m_actionLabel = new JLabel();
	private JScrollPane m_actionListPanel = new JScrollPane();
	private ArrayList m_actionTypes = new ArrayList();
	/** The kind of rule the list was filled for. */
	private Class m_ruleClass = null;
	/** Set while the list is filled, so its selection events change nothing. */
	private boolean m_filling = false;

	public RuleActionSelectionView(
		RuleInfoProxy infoProxy,
		Substitution[] subsObj) {
		super(infoProxy, subsObj);
		initUI();
	}

	public void initUI() {
		super.initUI();
		m_actionLabel.setText(Resources.getString("ACTION_SELECT_LABEL"));
		m_actionListPanel.setViewportView(m_actionList);
		m_actionList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				if (!m_filling) {
					updateAction();
				}
			}
		});
		add(m_actionLabel, GUIUtilities.setGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 0, 5, 0, 5, 5, 5));
		add(m_actionListPanel, GUIUtilities.setGridBagConstraints(0, 1, 1, 1, 1.0, 0.5,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 0, 5, 0, 5, 5, 5));
		add(m_ruleDescriptionPanel, GUIUtilities.setGridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 0, 5, 0, 5, 5, 5));
	}

	/**
	 * Fills the list with the action types of the current kind of rule, with the rule's own
	 * actions in place of the types they are of and checked.
	 */
	private void fillList() {
		GenericModel model = m_infoProxy.getModel();
		m_filling = true;
		try {
			if (model == null || model.getClass() != m_ruleClass) {
				m_actionList.removeAll();
				m_actionTypes = new ArrayList();
				m_ruleClass = (model == null) ? null : model.getClass();
				if (model instanceof RuleModel) {
					try {
						m_actionTypes = ((RuleModel) model).getActionTypes();
					} catch (ChainedException ce) {
						ExceptionDialog.showDialog(this, ce);
					}
				}
				for (int i = 0; i < m_actionTypes.size(); i++) {
					m_actionList.addElement(m_actionTypes.get(i));
				}
			}
			if (model instanceof SimpleRule) {
				Action current = ((SimpleRule) model).action();
				if (current instanceof SequenceAction) {
					SequenceAction all = (SequenceAction) current;
					for (int i = 0; i < all.actionCount(); i++) {
						select(all.actionAt(i));
					}
				} else if (current != null) {
					select(current);
				}
			}
			// a single type is always checked
			selectModel(null, m_actionTypes, m_actionList);
		} finally {
			m_filling = false;
		}
	}

	private void select(Action item) {
		selectModel((GenericModel) item, m_actionTypes, m_actionList);
	}

	/**
	 * Sets the rule's action from the checked types.
	 */
	void updateAction() {
		GenericModel model = m_infoProxy.getModel();
		if (model instanceof SimpleRule) {
			SimpleRule rule = (SimpleRule) model;
			Object[] checked = m_actionList.getSelectedValues();
			Action result = null;
			for (int i = 0; i < checked.length; i++) {
				Action item = existing(rule, (Action) checked[i]);
				result = (result == null) ? item : new SequenceAction(result, item);
			}
			rule.action(result);
		}
		modelChange();
	}

	/**
	 * Returns the rule's own action of the same class as the given one, or the given one.
	 */
	private Action existing(SimpleRule rule, Action item) {
		Action current = rule.action();
		if (current instanceof SequenceAction) {
			SequenceAction all = (SequenceAction) current;
			for (int i = 0; i < all.actionCount(); i++) {
				if (all.actionAt(i).getClass() == item.getClass()) {
					return all.actionAt(i);
				}
			}
		} else if (current != null && current.getClass() == item.getClass()) {
			return current;
		}
		return item;
	}

	/**
	 * Next is enabled once the rule has a action.
	 */
	public void modelChange() {
		super.modelChange();
		if (m_parent != null) {
			GenericModel model = m_infoProxy.getModel();
			if (model instanceof SimpleRule && ((SimpleRule) model).hasAction()) {
				m_parent.enableNext();
			} else {
				m_parent.disableNext();
			}
		}
	}

	public void setAsCurrentView() {
		fillList();
		updateAction();
	}

	public void setModel(GenericModel model) {
		m_infoProxy.setModel(model);
		fillList();
		modelChange();
	}

	public GenericModel getModel() {
		return m_infoProxy.getModel();
	}

	public void resetView() {
		m_actionList.clearSelection();
		updateAction();
	}

	public void propertyChange(PropertyChangeEvent pce) {
		modelChange();
	}

	public String getHeaderTitle() {
		Object msgArgs[] =
			{
				new Integer(m_stepNumber),
				new Integer(m_totalSteps),
				Resources.getString("RULE_ACTION_SELECTION_VIEW_HEADER_TITLE"),
		};
		return new MessageFormat(Resources.getString("STEP")).format(msgArgs);
	}

	public String getHeaderDescription() {
		return Resources.getString("RULE_ACTION_SELECTION_VIEW_HEADER_DESC");
	}
}
