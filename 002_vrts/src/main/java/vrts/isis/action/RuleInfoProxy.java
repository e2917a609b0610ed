/*
 * Gives the wizard's InfoProxy the rule types it can offer and the rule model being edited, and
 * holds the rule and recipient caches for other code to read. getRuleTypes makes one instance of
 * each class named in m_sRuleClassNames by reflection, in array order. setModel and getModel store
 * and return the current model only when it is a RuleModel.
 */
package vrts.isis.action;

import java.util.ArrayList;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.isis.action.model.RuleModel;
import vrts.ruleengine.model.Rule;
import vrts.wizard.InfoProxy;
import vrts.wizard.WizardException;
import vrts.wizard.uimodel.GenericModel;

public class RuleInfoProxy implements InfoProxy {

	static final int UNSUPPORTED = -1;

	/**
	 * Each name is loaded with Class.forName and built with newInstance, so each class needs an
	 * accessible no-argument constructor and must be a Rule for the cast to succeed.
	 */
	private String m_sRuleClassNames[] = { "vrts.isis.action.AlertNameRule",
			"vrts.isis.action.AlertGenericRule" };

	private RuleModel m_currentRule = null;

	public RuleCache m_ruleCache = null;

	public RecipientCache m_recipientCache = null;

	public RuleInfoProxy(RuleCache ruleCache, RecipientCache recipientCache) {
		m_ruleCache = ruleCache;
		m_recipientCache = recipientCache;
	}

	public ArrayList getRuleTypes() {
		ArrayList returnTypes = new ArrayList();
		Rule rule;
		for (int i = 0; i < m_sRuleClassNames.length; i++) {
			rule = null;
			try {
				rule = (Rule) (Class.forName(m_sRuleClassNames[i])
						.newInstance());
			} catch (ClassNotFoundException cnfe) {
				ChainedException ce = new WizardException(
						"Could not find class during RuleInfoProxy::getRuleTypes",
						(Exception) cnfe);
				ce.addProperty("Method", "RuleInfoProxy::getRuleTypes");
				ce.addProperty("Class-Name", m_sRuleClassNames[i]);
				ExceptionDialog.showDialog(ce);
				// Any failure shows a dialog and returns null instead of a partial list, so
				// callers must handle null.
				return null;
			} catch (IllegalAccessException iae) {
				ChainedException ce = new WizardException(
						"Illegal Access during RuleInfoProxy::getRuleTypes",
						(Exception) iae);
				ce.addProperty("Method", "RuleInfoProxy::getRuleTypes");
				ce.addProperty("Class-Name", m_sRuleClassNames[i]);
				ExceptionDialog.showDialog(ce);
				return null;
			} catch (InstantiationException ie) {
				ChainedException ce = new WizardException(
						"Instantiation exception during RuleInfoProxy::getRuleTypes",
						(Exception) ie);
				ce.addProperty("Method", "RuleInfoProxy::getRuleTypes");
				ce.addProperty("Class-Name", m_sRuleClassNames[i]);
				ExceptionDialog.showDialog(ce);
				return null;
			}
			returnTypes.add(rule);
		}

		return returnTypes;
	}

	public void setModel(GenericModel model) {
		// Any other model, including null, clears the current rule.
		if (model instanceof RuleModel)
			m_currentRule = (RuleModel) model;
		else
			m_currentRule = null;
	}

	public GenericModel getModel() {
		return m_currentRule;
	}
}
