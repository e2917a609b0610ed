package vrts.isis.action.wizard;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import vrts.isis.action.CacheException;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleCacheListener;
import vrts.isis.action.RuleInfoProxy;
import vrts.ruleengine.model.Rule;
import vrts.substitutioneditor.Substitution;
import vrts.wizard.ui.WizardPanel;
import vrts.wizard.uimodel.GenericModel;

/**
 * RuleWizardPanel is the abstract class for all rule wizard views
 * which have multiple step operations and need a way to update theirs
 * UI and handle property changes to and from the rule's model object.
 */
public abstract class RuleWizardPanel
	extends WizardPanel
	implements PropertyChangeListener, RuleCacheListener {

	protected RuleInfoProxy m_infoProxy = null;
	protected RuleDescriptionPanel m_ruleDescriptionPanel = null;
	protected GridBagLayout m_gridBagLayout = new GridBagLayout();
	protected String m_viewTitle = null;

	static final String RULE_LABEL = Resources.getString("RULE_LABEL");

	/**
	 * An abstract class that extends WizardPanel and specifies
	 * common methods need by rule wizard panels.  This includes
	 * a model change method that is called when a property change
	 * occurs in the model, and a setModel, set the model for this
	 * view.
	 */
	public RuleWizardPanel(
		RuleInfoProxy infoProxy,
		Substitution[] substitutions) {

		super(infoProxy, substitutions);

		m_infoProxy = infoProxy;
		m_ruleDescriptionPanel = new RuleDescriptionPanel(
				infoProxy, this, substitutions);
	}

	/**
	 * "This wrapper object is the thing able to be directly placed
	 * in a JPanel.  It can be a JPanel itself or another such
	 * Container. The object to be wrapped can be retrieved with getView()."
	 * Simply return this view.
	 */
	public JComponent getJComponent() {
		return this;
	}

	/**
	 * checkForValidRule will validate the rule to see if it
	 * warrants enabling the finish button.
	 * @return boolean if the rule is valid.
	 */
	public boolean checkForValidRule() {

		// Finish is turned off first and turned back on only for a non-null model that passes
		// validateModel. Any other case leaves it off.
		if (m_parent != null) {
			m_parent.disableFinish();
		}

		// The model must be both a Rule and a GenericModel for these casts.
		Rule rule = (Rule) m_infoProxy.getModel();

		if (rule != null && ((GenericModel) rule).validateModel()) {
			if (m_parent != null) {
				m_parent.enableFinish();
			}
			return true;
		}

		return false;
	}

	/**
	 * model changed, update the UI.
	 */
	public void modelChange() {

		// The description is refreshed before the validity check, so both reflect the same model
		// state.
		m_ruleDescriptionPanel.updateView();
		checkForValidRule();
	}

	/**
	 * isSummaryView is overridden, and return
	 * true if this panel is a RuleSummaryView.  This is used
	 * by the RuleDescriptionPanel(s) to know if a list should
	 * be removed.
	 */
	public boolean isSummaryView() { return false; }

	/**
	 * This method is called by the WizardDialog to register substitutions
	 * during initialization, it is fleshed out by classes which require
	 * substitutions information.
	 * @param subs the array of substitutions for this dialog.
	 */
	public void registerSubstitutions(Substitution[] subs) {

		if (m_ruleDescriptionPanel != null) {
			m_ruleDescriptionPanel.registerSubstitutions(subs);
		}
	}

	/**
	 * This notification let's the wizard know that the cache
	 * has been updated and checks if the panel should be dismissed
	 * or the rule id set to 0.
	 */
	public void ruleCacheUpdated() {

		if (m_infoProxy != null) {

			Rule originalModel = (Rule) m_infoProxy.getModel();
			Rule cacheModel = null;

			if (originalModel != null) {

				try {
					// A CacheException leaves cacheModel null. That differs from the original, so
					// the user is still prompted.
					cacheModel =
						m_infoProxy.m_ruleCache.getRule(originalModel.id());
				} catch (CacheException e) {
				}

				// This is an identity comparison. A cached copy with equal content still counts as
				// changed.
				if (cacheModel != originalModel) {

					int choice =
						JOptionPane.showConfirmDialog(
							this,
							Resources.getString("WARNING_RULE_CACHE_UPDATED"),
							Resources.getString("WARNING_RULE_CACHE_UPDATED_TITLE"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);

					// dispose of the dialog.
					if (choice == JOptionPane.NO_OPTION) {
						m_parent.dispose();
					}

					// otherwise set the rule id to 0
					// since the rule is probably not saved yet.
					else {
						// A Yes answer resets the id to 0 and stores the model back in the proxy.
						originalModel.id(0);
						m_infoProxy.setModel((GenericModel) originalModel);
					}
				}
			}
		}
	}

	/**
	 * return the title of this view.
	 * @see vrts.isis.action.wizard.RuleWizardPanel#setViewTitle
	 */
	public String getViewTitle() {

		// The default title is loaded lazily. setViewTitle(null) brings the default back on the
		// next call.
		if (m_viewTitle == null) {
			m_viewTitle = Resources.getString("RULE_WIZARD_DIALOG_TITLE");
		}

		return m_viewTitle;
	}

	/**
	 * explicitly set the title of this view,
	 * @see vrts.isis.action.wizard.RuleWizardPanel#getViewTitle
	 */
	public void setViewTitle(String title) {
		m_viewTitle = title;
	}

}
