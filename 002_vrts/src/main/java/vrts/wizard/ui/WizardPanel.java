package vrts.wizard.ui;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.substitutioneditor.Substitution;
import vrts.wizard.InfoProxy;
import vrts.wizard.WizardView;
import vrts.wizard.uimodel.GenericModel;

/**
 * Base for wizard pages. Each page links to its previous and next pages and drives the dialog's
 * Finish button from the shared model's validity.
 */
public abstract class WizardPanel extends JPanel implements WizardView,
		PropertyChangeListener {

	private WizardView m_nextView = null;
	private WizardView m_prevView = null;

	protected InfoProxy m_infoProxy = null;
	protected WizardDialog m_parent = null;
	protected DescriptionPanel m_DescriptionPanel = null;
	protected GridBagLayout m_gridBagLayout = new GridBagLayout();

	protected static ResourceBundle res = ResourceBundle
			.getBundle("vrts.wizard.ui.Res");

	static final String DESC_LABEL = res.getString("DESC_LABEL");

	protected int m_stepNumber = 0;
	protected int m_totalSteps = 0;

	protected ImageIcon m_bannerGraphic = null;

	/**
	 * Creates the view on the shared data object and registers the given
	 * substitutions.
	 * 
	 * @param proxy
	 * @param subs
	 */
	public WizardPanel(InfoProxy proxy, Substitution[] subs) {
		m_infoProxy = proxy;
		// m_DescriptionPanel is still null at this point, so nothing is registered here unless a
		// subclass overrides registerSubstitutions.
		registerSubstitutions(subs);
	}

	/**
	 * Easy set method for WizardDialog.
	 * 
	 * @param parent
	 */
	public void setWizardDialog(WizardDialog parent) {
		m_parent = parent;
	}

	/**
	 * Easy set method for DescriptionPanel.
	 * 
	 * @param descPanel
	 */
	public void setDescriptionPanel(DescriptionPanel descPanel) {
		m_DescriptionPanel = descPanel;
	}

	/**
	 * Sets the shared data object.
	 * 
	 * @param infoProxy
	 */
	public void setData(InfoProxy infoProxy) {
		m_infoProxy = infoProxy;
	}

	/**
	 * Returns a reference to the shared data object.
	 * 
	 * @return
	 */
	public InfoProxy getData() {
		return m_infoProxy;
	}

	/**
	 * Returns the class to be displayed in the central application region (Need
	 * to cast to JComponent for visual image).
	 * 
	 * @return The Visual Object
	 */
	public JComponent getJComponent() {
		return this;
	}

	/**
	 * Returns the Next View.
	 * 
	 * @return
	 */
	public WizardView getNextView() {
		return m_nextView;
	}

	/**
	 * Returns the Previous View.
	 * 
	 * @return
	 */
	public WizardView getPrevView() {
		return m_prevView;
	}

	/**
	 * Sets the Next Wizard View
	 * 
	 * @param nextView
	 */
	public void setNextView(WizardView nextView) {
		m_nextView = nextView;
	}

	/**
	 * Sets the Previous Wizard View
	 * 
	 * @param prevView
	 */
	public void setPrevView(WizardView prevView) {
		m_prevView = prevView;
	}

	/**
	 * Clear the data held by this view.
	 */
	public abstract void resetView();

	/**
	 * Intialise the View UI
	 */
	public void initUI() {
		// The constructor does not call this; subclasses call it to apply the grid-bag layout and
		// size limits.
		this.setLayout(m_gridBagLayout);
		this.setMaximumSize(new Dimension(512, 512));
		this.setMinimumSize(new Dimension(50, 50));
		this.setPreferredSize(new Dimension(300, 150));
		this.setDoubleBuffered(true);
	}

	/**
	 * Concrete Implementation Methods
	 * -------------------------------------------------------------------------
	 */

	/**
	 * Tell this view that it is now the current View and so must control the
	 * status of buttons appropriately.
	 */
	public void setAsCurrentView() {
		// Requires setWizardDialog to have been called. isViewValid already updates Finish, so this
		// branch sets it again to the same state.
		if (this.isViewValid())
			m_parent.enableFinish();
		else
			m_parent.disableFinish();
	}

	/**
	 * Checks whether the current model is valid and enables Finish
	 * accordingly.
	 * 
	 * @return true if the model is valid, false if not.
	 */
	public boolean isViewValid() {
		// m_parent and m_infoProxy must already be set. Finish is disabled first and re-enabled
		// only for a model that validates.
		m_parent.disableFinish();
		GenericModel m = m_infoProxy.getModel();
		if (null != m && m.validateModel()) {
			m_parent.enableFinish();
			return true;
		}
		return false;
	}

	/**
	 * Enforce a particular model by simulating the selection of one in the
	 * list. If the model does not exist in the list, then add it. While this is
	 * the case, the visually represented checkbox should change state to match.
	 */
	public void selectModel(GenericModel model, ArrayList list,
			CheckBoxList box) {
		// The box's list model must be a DefaultListModel.
		DefaultListModel lm = (DefaultListModel) box.getModel();
		if (null != model) {
			boolean found = false;
			for (int i = 0; i < list.size(); i++) {
				// Matches on exact runtime class, so a subclass of a listed model does not match.
				// Every match is replaced in place and selected.
				if (model.getClass() == list.get(i).getClass()) {
					int index = lm.indexOf(list.get(i));
					box.replaceElement(index, model);
					box.addSelectionInterval(index, index);
					found = true;
				}
			}
			// When nothing matches, the model is appended and its new last row is selected.
			if (false == found) {
				box.addElement(model);
				box.addSelectionInterval(lm.size() - 1, lm.size() - 1);
			}
		}
		// A single entry is forced selected and the box is disabled so the choice cannot be
		// cleared. This also runs when model is null.
		if (lm.getSize() == 1) {
			box.clearSelection();
			box.setSelectionInterval(0, 0);
			box.setEnabled(false); // GRAY OUT CHECKBOXES AND FORCE SELECTION
		} else {
			box.setEnabled(true);
		}
	}

	/**
	 * Used to indicate that a model is about to change some of its data.
	 */
	public void modelChange() {
		// Requires setDescriptionPanel first. The result of isViewValid is not used; it is called for
		// its effect on Finish.
		m_DescriptionPanel.updateView();
		this.isViewValid();
	}

	/**
	 * Handles property changes reported by the model.
	 */
	public abstract void propertyChange(PropertyChangeEvent inE);

	/**
	 * Informs the view of its step within the story board for display
	 * purposes.
	 * 
	 * @param totalSteps
	 * @param currStep
	 */
	public void setViewStep(int currStep, int totalSteps) {
		// The current step comes first, then the total.
		m_stepNumber = currStep;
		m_totalSteps = totalSteps;
	}

	/**
	 * Report if the View is the summary view or not.
	 */
	public boolean isSummaryView() {
		return false;
	}

	/**
	 * Get Title of Header
	 */
	public abstract String getHeaderTitle();

	/**
	 * Get Description of Header
	 */
	public abstract String getHeaderDescription();

	/**
	 * Sets the banner graphic.
	 */
	public void setBannerGraphic(ImageIcon banner) {
		m_bannerGraphic = banner;
	}

	/**
	 * Get Image Icon for Banner
	 */
	public ImageIcon getBannerGraphic() {
		return m_bannerGraphic;
	}

	/**
	 * Set the name/title of this view.
	 */
	public abstract void setViewTitle(String viewName);

	/**
	 * Return the name/title of this view.
	 * 
	 * @return String title of this view.
	 */
	public abstract String getViewTitle();

	/**
	 * Register substitutions in any contained description and/or explanation
	 * panels.
	 * 
	 * @param subs
	 */
	public void registerSubstitutions(Substitution[] subs) {
		// Only the description panel takes substitutions; without one the call does nothing.
		if (null != m_DescriptionPanel) {
			m_DescriptionPanel.registerSubstitutions(subs);
		}
	}

	/**
	 * returns the model.
	 * 
	 * @return
	 */
	public abstract GenericModel getModel();

	/**
	 * set the model.
	 * 
	 * @param model
	 */
	public abstract void setModel(GenericModel model);
}
