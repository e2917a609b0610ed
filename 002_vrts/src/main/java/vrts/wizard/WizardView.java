package vrts.wizard;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.substitutioneditor.Substitution;
import vrts.wizard.ui.WizardDialog;

/**
 * One view (step) of a wizard, as the WizardDialog drives it.
 */
public interface WizardView {
	public void setWizardDialog(WizardDialog parent);

	/**
	 * Returns true if the view's model is complete enough to finish the wizard.
	 */
	public boolean isViewValid();

	public ImageIcon getBannerGraphic();

	public void setData(InfoProxy infoProxy);

	public String getViewTitle();

	public JComponent getJComponent();

	public WizardView getNextView();

	public WizardView getPrevView();

	public void setAsCurrentView();

	public boolean isSummaryView();

	public String getHeaderTitle();

	public String getHeaderDescription();

	public void registerSubstitutions(Substitution[] subs);
}
