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
import vrts.ruleengine.framework.AndCondition;
import vrts.ruleengine.framework.SimpleRule;
import vrts.ruleengine.model.Condition;
import vrts.substitutioneditor.Substitution;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.CheckBoxList;
import vrts.wizard.uimodel.GenericModel;

/**
 * RuleConditionSelectionView lists the condition types the chosen kind of rule allows. The
 * conditions checked become the rule's condition, joined by AndCondition when there are several;
 * a condition the rule already holds keeps its values.
 */
public class RuleConditionSelectionView
	extends RuleWizardPanel
	implements PropertyChangeListener {

	private CheckBoxList m_conditionList = new CheckBoxList();
	private JLabel m_conditionLabel = new JLabel();
	private JScrollPane m_conditionListPanel = new JScrollPane();
	private ArrayList m_conditionTypes = new ArrayList();
	/** The kind of rule the list was filled for. */
	private Class m_ruleClass = null;
	/** Set while the list is filled, so its selection events change nothing. */
	private boolean m_filling = false;

	public RuleConditionSelectionView(
		RuleInfoProxy infoProxy,
		Substitution[] subsObj) {
		super(infoProxy, subsObj);
		initUI();
	}

	public void initUI() {
		super.initUI();
		m_conditionLabel.setText(Resources.getString("CONDITION_SELECT_LABEL"));
		m_conditionListPanel.setViewportView(m_conditionList);
		m_conditionList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				if (!m_filling) {
					updateCondition();
				}
			}
		});
		add(m_conditionLabel, GUIUtilities.setGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 0, 5, 0, 5, 5, 5));
		add(m_conditionListPanel, GUIUtilities.setGridBagConstraints(0, 1, 1, 1, 1.0, 0.5,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 0, 5, 0, 5, 5, 5));
		add(m_ruleDescriptionPanel, GUIUtilities.setGridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 0, 5, 0, 5, 5, 5));
	}

	/**
	 * Fills the list with the condition types of the current kind of rule, with the rule's own
	 * conditions in place of the types they are of and checked.
	 */
	private void fillList() {
		GenericModel model = m_infoProxy.getModel();
		m_filling = true;
		try {
			if (model == null || model.getClass() != m_ruleClass) {
				m_conditionList.removeAll();
				m_conditionTypes = new ArrayList();
				m_ruleClass = (model == null) ? null : model.getClass();
				if (model instanceof RuleModel) {
					try {
						m_conditionTypes = ((RuleModel) model).getConditionTypes();
					} catch (ChainedException ce) {
						ExceptionDialog.showDialog(this, ce);
					}
				}
				for (int i = 0; i < m_conditionTypes.size(); i++) {
					m_conditionList.addElement(m_conditionTypes.get(i));
				}
			}
			if (model instanceof SimpleRule) {
				Condition current = ((SimpleRule) model).condition();
				if (current instanceof AndCondition) {
					AndCondition all = (AndCondition) current;
					for (int i = 0; i < all.conditionCount(); i++) {
						select(all.conditionAt(i));
					}
				} else if (current != null) {
					select(current);
				}
			}
			// a single type is always checked
			selectModel(null, m_conditionTypes, m_conditionList);
		} finally {
			m_filling = false;
		}
	}

	private void select(Condition item) {
		selectModel((GenericModel) item, m_conditionTypes, m_conditionList);
	}

	/**
	 * Sets the rule's condition from the checked types.
	 */
	void updateCondition() {
		GenericModel model = m_infoProxy.getModel();
		if (model instanceof SimpleRule) {
			SimpleRule rule = (SimpleRule) model;
			Object[] checked = m_conditionList.getSelectedValues();
			Condition result = null;
			for (int i = 0; i < checked.length; i++) {
				Condition item = existing(rule, (Condition) checked[i]);
				result = (result == null) ? item : new AndCondition(result, item);
			}
			rule.condition(result);
		}
		modelChange();
	}

	/**
	 * Returns the rule's own condition of the same class as the given one, or the given one.
	 */
	private Condition existing(SimpleRule rule, Condition item) {
		Condition current = rule.condition();
		if (current instanceof AndCondition) {
			AndCondition all = (AndCondition) current;
			for (int i = 0; i < all.conditionCount(); i++) {
				if (all.conditionAt(i).getClass() == item.getClass()) {
					return all.conditionAt(i);
				}
			}
		} else if (current != null && current.getClass() == item.getClass()) {
			return current;
		}
		return item;
	}

	/**
	 * Next is enabled once the rule has a condition.
	 */
	public void modelChange() {
		super.modelChange();
		if (m_parent != null) {
			GenericModel model = m_infoProxy.getModel();
			if (model instanceof SimpleRule && ((SimpleRule) model).hasCondition()) {
				m_parent.enableNext();
			} else {
				m_parent.disableNext();
			}
		}
	}

	public void setAsCurrentView() {
		fillList();
		updateCondition();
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
		m_conditionList.clearSelection();
		updateCondition();
	}

	public void propertyChange(PropertyChangeEvent pce) {
		modelChange();
	}

	public String getHeaderTitle() {
		Object msgArgs[] =
			{
				new Integer(m_stepNumber),
				new Integer(m_totalSteps),
				Resources.getString("RULE_CONDITION_SELECTION_VIEW_HEADER_TITLE"),
		};
		return new MessageFormat(Resources.getString("STEP")).format(msgArgs);
	}

	public String getHeaderDescription() {
		return Resources.getString("RULE_CONDITION_SELECTION_VIEW_HEADER_DESC");
	}
}
