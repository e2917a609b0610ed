package vrts.isis.action.wizard;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.isis.action.model.RuleModel;
import vrts.substitutioneditor.Substitution;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.CheckBoxList;
import vrts.wizard.uimodel.GenericModel;

/**
 * RuleTypeSelectionView is the view which lists the types of rules available
 * to the user.  The user selects a type and clicks next to go to the
 * next panel.
 */
public class RuleTypeSelectionView
	extends RuleWizardPanel
	implements PropertyChangeListener {

	private CheckBoxList m_ruleList = null;
	private JLabel m_descLabel = new JLabel();
	private JLabel m_ruleTypeLabel = new JLabel();
	private JScrollPane m_ruleListPanel = new JScrollPane();
	private ArrayList m_ruleTypes = null;

	/**
	 * constructor will take in the rule info proxy and
	 * the substitution objects when creating this view.
	 */
	public RuleTypeSelectionView(
		RuleInfoProxy infoProxy,
		Substitution[] subsObj) {

		super(infoProxy, subsObj);

		// The list must exist before initUI, which puts it in the scroll pane and attaches the
		// selection listener.
		m_ruleList = new CheckBoxList();
		m_ruleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		initUI();

		// go through list of rule types and add them to
		// the view list.
		m_ruleTypes = infoProxy.getRuleTypes();

		for (int i = 0; i < m_ruleTypes.size(); i++) {
			m_ruleList.addElement(m_ruleTypes.get(i));
		}

		// Sets Finish from whatever model the proxy already holds.
		checkForValidRule();
	}

	/**
	 * initUI updates the user interface by adding listeners
	 * and initializing the UI components.
	 */
	public void initUI() {

		super.initUI();

		String typeSelectTitle = Resources.getString("TYPE_SELECT_LABEL");
		// genericRuleTypeSelect is read but not placed in any component here.
		String genericRuleTypeSelect = Resources.getString("RULE_GENERIC_DESCRIPTION_LABEL");

		m_ruleTypeLabel.setText(typeSelectTitle);

		m_ruleListPanel.setViewportView(m_ruleList);

		// since more than one rule type selection is not allowed
		// this will enable the next or finish button if selection
		// is changed and is valid.
		m_ruleList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				modelChange();
			}
		});

		add(
			m_ruleTypeLabel,
			GUIUtilities.setGridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				0,
				5,
				0,
				5,
				5,
				5));

		add(
			m_ruleListPanel,
			GUIUtilities.setGridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				0.5,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				0,
				5,
				0,
				5,
				5,
				5));

		add(
			m_ruleDescriptionPanel,
			GUIUtilities.setGridBagConstraints(
				0,
				2,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				0,
				5,
				0,
				5,
				5,
				5));

	}

	/**
	 * setModel will set the view to the model selected.
	 * @param model GenericModel
	 */
	public void setModel(GenericModel model) {
		selectModel(model, m_ruleTypes, m_ruleList);
	}

	/**
	 * getModel will return the model stored by this view as passed
	 * to by the model proxy.
	 * @return GenericModel which is the model used by this view.
	 */
	public GenericModel getModel() {
		return m_infoProxy.getModel();
	}

	/**
	 * Set the model for this view to the rule that is passed to it.
	 * @param infoProxy RuleInfoProxy
	 */
	public void setData(RuleInfoProxy infoProxy) {
			m_infoProxy = infoProxy;
			selectModel(m_infoProxy.getModel(), m_ruleTypes, m_ruleList);
	}

	/**
	 * addRuleModel will add the rule model passed to the
	 * list of rule models in this view for selection.
	 * @param ruleModel RuleModel
	 */
	public void addRuleModel(RuleModel ruleModel) {

		if (null != ruleModel) {
			// Only the list grows. m_ruleTypes, which setModel and setData pass to selectModel, is
			// left unchanged, so the two can differ afterwards.
			m_ruleList.addElement(ruleModel);
		}
	}

	/**
	 * modelChange will enable the next button if a rule type is
	 * selected in the list.  If one is not, the Next button
	 * is disabled.
	 */
	public void modelChange() {

		// With no selection, Next is disabled and the method returns early. The description and
		// the proxy model are left as they were.
		Object selectedValue = m_ruleList.getSelectedValue();

		if (null == selectedValue) {
			if (m_parent != null) {
				m_parent.disableNext();
			}
			return;
		} else {
			if (m_parent != null) {
				m_parent.enableNext();
			}
		}

		// List elements must be RuleModel instances, or this cast throws.
		RuleModel ruleModel = (RuleModel) selectedValue;

		if (ruleModel != null) {
			m_ruleDescriptionPanel.setText(ruleModel.getGenericDescription());
			// Selecting a type replaces the proxy's model with that RuleModel. This view therefore
			// decides which model later views edit.
			m_infoProxy.setModel(ruleModel);
		} else {
			m_ruleDescriptionPanel.setText("");
		}
		
		checkForValidRule();
	}

	/**
	 * resetView will clear out the selection in the list of rule
	 * types and clear out the description for the list.
	 */
	public void resetView() {
		m_ruleList.clearSelection();
		m_ruleDescriptionPanel.setText("");
	}

	/**
	 * Enable the finish or next button depending on what the
	 * selection in the rule type list is.
	 */
	public void setAsCurrentView() {

		// modelChange below repeats this Next decision. It also refreshes the description and the
		// proxy model.
		if (null == m_ruleList.getSelectedValue()) {
			if (m_parent != null) {
				m_parent.disableNext();
			}
		} else {
			if (m_parent != null) {
				m_parent.enableNext();
			}
		}

		modelChange();
	}

	/**
	 * notifies this panel that a property has been changed in the model
	 * for the rule that is being built or changed!
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		modelChange();
	}

	/**
	 * getHeaderTitle allows this rule
	 * type selection view to present a specific header title for this
	 * view. The title contains the step number in which this view displays.
	 */
	public String getHeaderTitle() {
		Object msgArgs[] =
			{
				new Integer(m_stepNumber),
				new Integer(m_totalSteps),
				Resources.getString("RULE_TYPE_SELECTION_VIEW_HEADER_TITLE"),
		};

		String headerMessage = Resources.getString("STEP");

		return new MessageFormat(headerMessage).format(msgArgs);
	}

	/**
	 * getHeaderDescription allows this rule
	 * type selection view to present a specific header description for this
	 * view.
	 */
	public String getHeaderDescription() {
		return Resources.getString("RULE_TYPE_SELECTION_VIEW_HEADER_DESC");
	}

}
