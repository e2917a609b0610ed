/*
 * A wizard page that shows read-only HTML summary text in one white pane filling the panel. It
 * reports itself as the summary view, so WizardDialog shows the watermark and banner for it
 * instead of the header. Its validity comes straight from the shared proxy's model, and its model,
 * header and reset methods do nothing or return null.
 */
package vrts.wizard.ui;

import java.awt.Color;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.JTextPane;

import vrts.substitutioneditor.Substitution;
import vrts.wizard.InfoProxy;
import vrts.wizard.uimodel.GenericModel;

public class SummaryView extends WizardPanel {

	private String m_summaryText = null;
	private JTextPane summaryPane = new JTextPane();
	private String m_title = null;

	public SummaryView(InfoProxy infoProxy, Substitution[] subs) {
		super(infoProxy, subs);
		initUI();
	}

	public void initUI() {
		super.initUI();
		// Replaces the grid-bag layout set by super.initUI, so the single pane fills the panel.
		setLayout(new GridLayout(1, 1));
		summaryPane.setContentType("text/html");
		summaryPane.setEditable(false);
		summaryPane.setBackground(Color.white);
		summaryPane.setForeground(Color.black);
		this.add(summaryPane);
	}

	/**
	 * The text is shown as HTML because initUI set the pane's content type, which the constructor
	 * does before any caller can get here.
	 */
	public void setSummaryText(String summaryText) {
		m_summaryText = summaryText;
		summaryPane.setText(summaryText);
		this.validate();
		this.repaint();
	}

	public void propertyChange(PropertyChangeEvent e) {
	}

	public String getHeaderTitle() {
		return null;
	}

	public String getHeaderDescription() {
		return null;
	}

	public void resetView() {
	}

	/**
	 * Only repaints and, unlike the superclass, does not update the dialog's Finish button.
	 */
	public void setAsCurrentView() {
		this.repaint();
	}

	/**
	 * Needs no dialog and never touches Finish; a missing proxy or model counts as invalid.
	 */
	public boolean isViewValid() {
		if (null == m_infoProxy) {
			return false;
		}
		if (null == m_infoProxy.getModel()) {
			return false;
		}
		return m_infoProxy.getModel().validateModel();
	}

	public void setModel(GenericModel model) {
	}

	public GenericModel getModel() {
		return null;
	}

	public boolean isSummaryView() {
		return true;
	}

	public void setViewTitle(String inTitle) {
		m_title = inTitle;
	}

	public String getViewTitle() {
		return m_title;
	}

}
