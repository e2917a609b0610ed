package vrts.isis.action.wizard;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.isis.action.AlertRuleException;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.isis.action.model.RuleModel;
import vrts.ruleengine.framework.SimpleRule;
import vrts.substitutioneditor.Substitution;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.CheckBoxList;
import vrts.wizard.uimodel.GenericModel;

/**
 * Base of the views that list the condition or action types the chosen kind of rule allows. The
 * types checked become the rule's part (its condition or its action), joined into one composite
 * when there are several; a part the rule already holds keeps its values.
 */
public abstract class RulePartSelectionView
	extends RuleWizardPanel
	implements PropertyChangeListener {

	private CheckBoxList m_partList = new CheckBoxList();
	private JLabel m_partLabel = new JLabel();
	private JScrollPane m_partListPanel = new JScrollPane();
	private ArrayList m_partTypes = new ArrayList();
	/** The kind of rule the list was filled for. */
	private Class m_ruleClass = null;
	/** Set while the list is filled, so its selection events change nothing. */
	private boolean m_filling = false;
	/** CONDITION or ACTION: the start of the resource keys of the view. */
	private String m_keyPrefix;

	public RulePartSelectionView(
		RuleInfoProxy infoProxy,
		Substitution[] subsObj,
		String keyPrefix) {
		super(infoProxy, subsObj);
		m_keyPrefix = keyPrefix;
		initUI();
	}

	/** Fresh instances of the part types the kind of rule allows. */
	protected abstract ArrayList getTypes(RuleModel model) throws AlertRuleException;

	/** The rule's part, or null. */
	protected abstract Object getPart(SimpleRule rule);

	protected abstract void setPart(SimpleRule rule, Object part);

	/** The composite of two parts. */
	protected abstract Object join(Object first, Object second);

	/** The parts a composite holds, or the part itself. */
	protected abstract Object[] split(Object part);

	public void initUI() {
		super.initUI();
		m_partLabel.setText(Resources.getString(m_keyPrefix + "_SELECT_LABEL"));
		m_partListPanel.setViewportView(m_partList);
		m_partList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				if (!m_filling) {
					updatePart();
				}
			}
		});
		add(m_partLabel, GUIUtilities.setGridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 0, 5, 0, 5, 5, 5));
		add(m_partListPanel, GUIUtilities.setGridBagConstraints(0, 1, 1, 1, 1.0, 0.5,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 0, 5, 0, 5, 5, 5));
		add(m_ruleDescriptionPanel, GUIUtilities.setGridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 0, 5, 0, 5, 5, 5));
	}

	/**
	 * Fills the list with the part types of the current kind of rule, with the rule's own parts
	 * in place of the types they are of and checked.
	 */
	private void fillList() {
		GenericModel model = m_infoProxy.getModel();
		m_filling = true;
		try {
			if (model == null || model.getClass() != m_ruleClass) {
				m_partList.removeAll();
				m_partTypes = new ArrayList();
				m_ruleClass = (model == null) ? null : model.getClass();
				if (model instanceof RuleModel) {
					try {
						m_partTypes = getTypes((RuleModel) model);
					} catch (ChainedException ce) {
						ExceptionDialog.showDialog(this, ce);
					}
				}
				for (int i = 0; i < m_partTypes.size(); i++) {
					m_partList.addElement(m_partTypes.get(i));
				}
			}
			if (model instanceof SimpleRule && getPart((SimpleRule) model) != null) {
				Object[] parts = split(getPart((SimpleRule) model));
				for (int i = 0; i < parts.length; i++) {
					selectModel((GenericModel) parts[i], m_partTypes, m_partList);
				}
			}
			// a single type is always checked
			selectModel(null, m_partTypes, m_partList);
		} finally {
			m_filling = false;
		}
	}

	/**
	 * Sets the rule's part from the checked types, in the order of the list.
	 */
	void updatePart() {
		GenericModel model = m_infoProxy.getModel();
		if (model instanceof SimpleRule) {
			SimpleRule rule = (SimpleRule) model;
			List checked = Arrays.asList(m_partList.getSelectedValues());
			ListModel types = m_partList.getModel();
			Object result = null;
			for (int i = 0; i < types.getSize(); i++) {
				if (!checked.contains(types.getElementAt(i))) {
					continue;
				}
				Object item = existing(rule, types.getElementAt(i));
				result = (result == null) ? item : join(result, item);
			}
			setPart(rule, result);
		}
		modelChange();
	}

	/**
	 * Returns the rule's own part of the same class as the given one, or the given one.
	 */
	private Object existing(SimpleRule rule, Object item) {
		Object current = getPart(rule);
		Object[] parts = (current == null) ? new Object[0] : split(current);
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].getClass() == item.getClass()) {
				return parts[i];
			}
		}
		return item;
	}

	/**
	 * Next is enabled once the rule has its part.
	 */
	public void modelChange() {
		super.modelChange();
		if (m_parent != null) {
			GenericModel model = m_infoProxy.getModel();
			if (model instanceof SimpleRule && getPart((SimpleRule) model) != null) {
				m_parent.enableNext();
			} else {
				m_parent.disableNext();
			}
		}
	}

	public void setAsCurrentView() {
		fillList();
		updatePart();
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
		m_partList.clearSelection();
		updatePart();
	}

	public void propertyChange(PropertyChangeEvent pce) {
		modelChange();
	}

	public String getHeaderTitle() {
		Object msgArgs[] =
			{
				new Integer(m_stepNumber),
				new Integer(m_totalSteps),
				Resources.getString("RULE_" + m_keyPrefix + "_SELECTION_VIEW_HEADER_TITLE"),
		};
		return new MessageFormat(Resources.getString("STEP")).format(msgArgs);
	}

	public String getHeaderDescription() {
		return Resources.getString("RULE_" + m_keyPrefix + "_SELECTION_VIEW_HEADER_DESC");
	}
}
