package vrts.isis.action.wizard;

import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import vrts.isis.action.Resources;
import vrts.isis.action.RuleCacheListener;
import vrts.isis.action.RuleInfoProxy;
import vrts.utilities.SpecialKeyCallbackInterface;
import vrts.utilities.SpecialKeyListener;
import vrts.wizard.WizardView;
import vrts.wizard.ui.WizardDialog;
import vrts.wizard.uimodel.GenericModel;

/**
 * class RuleWizardDialog extends the Wizard dialog to allow the
 * <code>showDialog</code> method to return the rule model that was
 * created or edited in this class.
 */
public class RuleWizardDialog
	extends WizardDialog
	implements RuleCacheListener, SpecialKeyCallbackInterface {

	private RuleInfoProxy m_proxy;

	/**
	 * The Constructor for the RuleWizardDialog.
	 * @param title The title for this dialog box.
	 * @param proxy The rule info proxy for this dialog box.
	 * @param view The WizardView to show in this dialog box.
	 * @param openIcon The Icon to represent opened steps of this dialog box.
	 * @param closedIcon The Icon to represent closed steps of this dialog box.
	 * @param parent The parent Frame
	 */
	public RuleWizardDialog(
		String title,
		RuleInfoProxy proxy,
		WizardView view,
		javax.swing.ImageIcon openIcon,
		javax.swing.ImageIcon closedIcon,
		Frame parent) {

		super(
			title,
			proxy,
			view,
			openIcon,
			closedIcon,
			parent);

		// The initial Finish state is taken from the view's validity at construction.
		view.setWizardDialog(this);

		if (view.isViewValid()) {
			enableFinish();
		} else {
			disableFinish();
		}

		m_proxy = proxy;
		// The dialog stays a cache listener until showDialog removes it after the dialog closes.
		m_proxy.m_ruleCache.addCacheListener(this);

		// register the key listener that handles special keys.
		addKeyListener(new SpecialKeyListener(this));
	}

	/**
	 * This static function to show the modal dialog box for
	 * the rule editor view.
	 */
	public static GenericModel showDialog(
		String title,
		RuleInfoProxy proxy,
		WizardView view,
		ImageIcon openIcon,
		Frame parent) {

		// The closed-steps icon is the view's banner graphic.
		RuleWizardDialog dlg =
			new RuleWizardDialog(
				title,
				proxy,
				view,
				openIcon,
				view.getBannerGraphic(),
				parent);

		view.setWizardDialog(dlg);

		dlg.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		dlg.setWizardView(view);
		dlg.setModal(true);
		dlg.pack();
		// A fixed 780 x 500 size set after pack overrides the packed size.
		dlg.setSize(780, 500);
		dlg.setLocationRelativeTo(parent);

		// show the dialog
		dlg.setVisible(true);

		proxy.m_ruleCache.removeCacheListener(dlg);

		return proxy.getModel();
	}

	/**
	 * call to the garbage collector removes the
	 * cache listener.
	 */
	protected void finalize() {
		m_proxy.m_ruleCache.removeCacheListener(this);
	}

	/**
	 * This notification let's the wizard know that the cache
	 * has been updated and and lets the user make the decision.
	 */
	public void ruleCacheUpdated() {

		// The prompt appears only while the dialog is showing. Yes keeps editing the current
		// model.
		if (this.isVisible()) {

			int choice =
				JOptionPane.showConfirmDialog(
					this,
					new JTextArea(Resources.getString("WARNING_RULE_CACHE_UPDATED")),
					Resources.getString("WARNING_RULE_CACHE_UPDATED_TITLE"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			if (choice == JOptionPane.NO_OPTION) {
				// Clearing the model makes showDialog return null.
				m_proxy.setModel(null);
				dispose();
			}
		}

	}

	public void HelpKeyCallback() {

		// no implementation required

	}

}
