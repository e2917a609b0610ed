package vrts.isis.action.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.ruleengine.framework.SimpleRule;
import vrts.ruleengine.model.Rule;
import vrts.substitutioneditor.Substitution;
import vrts.utilities.GUIUtilities;
import vrts.wizard.uimodel.GenericModel;

/**
 * RulePropertyEditorView is used to enter the new rule information
 * for a rule or edit existing rule properties.  If the rule is new,
 * the values can be edited and saved.
 */
public class RulePropertyEditorView extends RuleWizardPanel
	implements PropertyChangeListener {

	/**
	 * The field initializer creates a check box that initUI replaces. Only the replacement gets
	 * the listener and is shown.
	 */
	private JLabel m_RuleNameLabel = new JLabel();
	private JCheckBox m_RuleEnabledBox = new JCheckBox();
	private JTextField m_RuleNameField = new JTextField();

	private JPanel m_RulePropertyEditorPanel = new JPanel();

	private static final String PROPERTY_LABEL =
		Resources.getString("PROPERTY_LABEL");

	private JLabel m_RulePropertyLabel = new JLabel(PROPERTY_LABEL);

	static final String NAME_EDIT_LABEL =
		Resources.getString("NAME_EDIT_LABEL");

	static final String ENABLE_EDIT_LABEL =
		Resources.getString("ENABLE_EDIT_LABEL");

	/**
	 * Constructor initializes the internal variables for this
	 * class and returns a new instance of the rulePropertyEditor
	 * view panel.
	 */
	public RulePropertyEditorView(
		RuleInfoProxy infoProxy,
		Substitution[] substitutions) {

		super(infoProxy, substitutions);

		// initUI must run before setData, because setModel writes into the name field and check
		// box that initUI configures.
		initUI();

		setData(infoProxy);
	}

	/**
	 * initUI initializes the user interface for this panel by adding
	 * the ui components to the panel, adding the listeners to the
	 * components and initializing the components.
	 */
	public void initUI() {

		super.initUI();

		m_RuleNameLabel.setText(NAME_EDIT_LABEL);
		// This reassignment must come before the addPropertyChangeListener call below. Otherwise
		// the listener would sit on the discarded initializer instance.
		m_RuleEnabledBox =
			new JCheckBox(Resources.getString("ENABLE_LABEL"), true);

		m_RuleEnabledBox.addPropertyChangeListener(this);
		m_RuleNameField.addPropertyChangeListener(this);

		// Enable the next button only when there is some text in the
		// rule name field.  If name field does not have atleast one
		// character, its invalid.
		m_RuleNameField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				validateName();
			}
		});

		// Add a mouse listener to the field so we can enable Next
		// when the user cuts and pastes the name into the field.
		m_RuleNameField.addMouseListener(new RuleNameMouseListener(this));

		// Add a focus listener to the field so we can validate the field
		// when Next is clicked, or Cntrl-N is used.
		m_RuleNameField.addFocusListener(new FocusListener() {
			// Validating on both gain and loss keeps Next and Finish in step when focus moves to
			// or away from the field.
			public void focusGained(FocusEvent evt) {
				validateName();
			}

			public void focusLost(FocusEvent evt) {
				validateName();
			}
		});

		m_RulePropertyEditorPanel.setLayout(new GridBagLayout());

		m_RulePropertyEditorPanel.add(
			m_RuleNameLabel,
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
				0,
				5,
				0,
				5,
				0));

		m_RulePropertyEditorPanel.add(
			m_RuleNameField,
			GUIUtilities.setGridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				0,
				0,
				0,
				0,
				5,
				1));

		m_RulePropertyEditorPanel.add(
			m_RuleEnabledBox,
			GUIUtilities.setGridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				0,
				0,
				0,
				0,
				5,
				0));

		add(
			m_RulePropertyLabel,
			GUIUtilities.setGridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				5,
				0,
				5,
				5,
				3));

		add(
			m_RulePropertyEditorPanel,
			GUIUtilities.setGridBagConstraints(
				0,
				1,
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
				0));

		// The description panel is the only child given BOTH fill and 1.0 for both doubles, so it
		// takes the spare room.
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
				0));

	}

	/**
	 * validateName will enable the Next or Finish buttons if
	 * the name field is not empty.  Consequently if the rule
	 * name field is empty, both Next and Finish are disabled.
	 */
	final void validateName() {

		// A name made only of blanks, such as "   ", counts as empty.
		if (null == m_RuleNameField.getText()
			|| m_RuleNameField.getText().trim().length() == 0) {

			if (m_parent != null) {
				m_parent.disableNext();
				m_parent.disableFinish();
			}
		} else {
			if (m_parent != null) {
				// Next is offered only when a later view exists. Finish is enabled for any
				// non-blank name, but modelChange may turn it off again.
				if (getNextView() != null) {
					m_parent.enableNext();
				}
				m_parent.enableFinish();
			}
		}
	}

	/**
	 * setModel sets the rule name and enabled state information in
	 * this view based on the model passed to it.
	 * @param model GenericModel
	 */
	public void setModel(GenericModel model) {

		if (model != null) {
			// The model must be a SimpleRule, or these casts throw ClassCastException.
			m_RuleNameField.setText(((SimpleRule) model).name());
			m_RuleEnabledBox.setSelected(((SimpleRule) model).flags().enabled());
		}

		// Order matters: modelChange runs checkForValidRule last, so the final Finish state
		// depends on model validation, not only on the name.
		validateName();
		modelChange();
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
	 * resetView will notify the view to update itself based on
	 * property changes.
	 */
	public void resetView() {
		modelChange();
	}

	/**
	 * Set the model for this view to the actions that is passed to it.
	 * @param infoProxy The Action object to be set.
	 */
	public void setData(RuleInfoProxy infoProxy) {

		m_infoProxy = infoProxy;
		setModel(m_infoProxy.getModel());
	}

	/**
	 * propertyChange will notify the model of a change in
	 * the values of the name text box or the enabled box.
	 */
	public void propertyChange(PropertyChangeEvent pce) {

		// Any bound property change of either component copies the name and enabled flag into
		// the model, and setModel then writes the values back, except "graphicsConfiguration":
		// the toolkit fires it while the view is being added to its container, before the
		// container has counted the view's children, and the description redrawn then would be
		// counted twice.
		if ("graphicsConfiguration".equals(pce.getPropertyName())) {
			return;
		}
		Rule rule = (SimpleRule) m_infoProxy.getModel();

		if (rule != null) {
			rule.name(m_RuleNameField.getText());
			rule.flags().enabled(m_RuleEnabledBox.isSelected());
		}

		setModel(m_infoProxy.getModel());
	}

	/**
	 * notify the view that it is displayed, so it can do something
	 * if it needs to.
	 */
	public void setAsCurrentView() {
		validateName();
		modelChange();
	}

	/**
	 * getHeaderTitle allows this rule
	 * property editor view to present a specific header title for this
	 * view. The title contains the step number in which this view displays.
	 */
	public String getHeaderTitle() {

		// Arguments are indexed {0} step number, {1} total steps, {2} view title, in the order
		// built here.
		Object msgArgs[] =
			{
				new Integer(m_stepNumber),
				new Integer(m_totalSteps),
				Resources.getString("RULE_SUMMARY_VIEW_HEADER_TITLE"),
		};

		String headerMessage = Resources.getString("STEP");

		return new MessageFormat(headerMessage).format(msgArgs);
	}

	/**
	 * getHeaderDescription allows this rule
	 * property editor view to present a specific header description for this
	 * view.
	 */
	public String getHeaderDescription() {
		return Resources.getString("RULE_SUMMARY_VIEW_HEADER_DESC");
	}

}
