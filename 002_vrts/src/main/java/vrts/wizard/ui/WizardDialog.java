/*
 * Hosts a chain of WizardView pages in a modal dialog: the center scroll pane shows the current
 * view's component, and a south bar holds Cancel, Back, Next and Finish. The top shows an HTML
 * header with banner, or, for the summary view, a west watermark with the banner painted on the
 * glass pane. showDialog builds the dialog, binds the first view, blocks until the dialog is
 * disposed and then returns the shared InfoProxy model. Navigation hands the same proxy and dialog
 * to the neighbouring view before setWizardView swaps it in and recomputes button state. Cancel
 * and the window close button set the model to null, so the caller receives null; Finish leaves
 * the model in place.
 */
package vrts.wizard.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.substitutioneditor.Substitution;
import vrts.utilities.GUIUtilities;
import vrts.wizard.InfoProxy;
import vrts.wizard.WizardView;
import vrts.wizard.uimodel.GenericModel;

public class WizardDialog extends JDialog {

	/**
	 * Transparent glass pane that draws the banner icon at a fixed offset over the dialog; the
	 * banner must be non-null when it paints.
	 */
	private static class bannerGraphicGlassPane extends JPanel {
		private Icon m_banner;
		@SuppressWarnings("unused")
		private final WizardDialog owner;

		public bannerGraphicGlassPane(WizardDialog owner, Icon banner) {
			this.owner = owner;
			m_banner = banner;
			this.setVisible(true);
			this.setOpaque(false);
		}

		public void paintComponent(Graphics g) {
			m_banner.paintIcon(this, g, 96, 19);
		}
	}

	static ResourceBundle res = ResourceBundle
			.getBundle("vrts.wizard.ui.Res");

	private JPanel m_headerPanel = null;
	private JEditorPane m_headerTextArea = null;

	private InfoProxy m_infoProxy = null;
	private JScrollPane m_workingAreaPanel = null;
	private WizardView m_WorkingAreaView = null;
	private ImageIcon m_watermarkImageIcon = null;
	private ImageIcon m_bannerImageIcon = null;
	private JLabel m_wizardWatermark = null;
	private JLabel m_wizardBannerImage = null;

	private JButton m_CancelButton;
	private JButton m_BackButton;
	private JButton m_FinishButton;
	private JButton m_NextButton;
	private Frame m_parent = null;

	static final String CANCEL_BUTTON_LABEL = res
			.getString("CANCEL_BUTTON_LABEL");
	static final String CANCEL_BUTTON_TT = res.getString("CANCEL_BUTTON_TT");
	/**
	 * Each mnemonic is the first character of its resource string, so each of these resources must
	 * be non-empty when the class loads.
	 */
	static final char CANCEL_BUTTON_MNEMONIC = res.getString(
			"CANCEL_BUTTON_MNEMONIC").charAt(0);

	static final String HELP_BUTTON_LABEL = res.getString("HELP_BUTTON_LABEL");
	static final String HELP_BUTTON_TT = res.getString("HELP_BUTTON_TT");
	static final char HELP_BUTTON_MNEMONIC = res.getString(
			"HELP_BUTTON_MNEMONIC").charAt(0);

	static final String NEXT_BUTTON_LABEL = res.getString("NEXT_BUTTON_LABEL");
	static final String NEXT_BUTTON_TT = res.getString("NEXT_BUTTON_TT");
	static final char NEXT_BUTTON_MNEMONIC = res.getString(
			"NEXT_BUTTON_MNEMONIC").charAt(0);

	static final String BACK_BUTTON_LABEL = res.getString("BACK_BUTTON_LABEL");
	static final String BACK_BUTTON_TT = res.getString("BACK_BUTTON_TT");
	static final char BACK_BUTTON_MNEMONIC = res.getString(
			"BACK_BUTTON_MNEMONIC").charAt(0);

	static final String FINISH_BUTTON_LABEL = res
			.getString("FINISH_BUTTON_LABEL");
	static final String FINISH_BUTTON_TT = res.getString("FINISH_BUTTON_TT");
	static final char FINISH_BUTTON_MNEMONIC = res.getString(
			"FINISH_BUTTON_MNEMONIC").charAt(0);

	/**
	 * view.setWizardDialog comes before setWizardView because the view's setAsCurrentView calls
	 * back into the dialog. setVisible(true) blocks while the modal dialog is open, so the return
	 * reads the model only after Cancel, Finish or a window close has disposed it.
	 */
	public static GenericModel showDialog(String title, InfoProxy proxy,
			WizardView view, ImageIcon watermark, Frame parent) {
		WizardDialog w = new WizardDialog(title, proxy, view, watermark, view
				.getBannerGraphic(), parent);
		view.setWizardDialog(w);
		w.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		w.setWizardView(view);
		w.setModal(true);
		w.pack();
		w.setLocationRelativeTo(parent);
		w.setVisible(true);
		return proxy.getModel();
	}

	/**
	 * Enables or disables Finish depending on the state of the current model
	 * before showing or hiding the dialog.
	 */
	public void setVisible(boolean visible) {
		// The Finish state computed here can be changed again by the current view's
		// setAsCurrentView.
		if ((m_infoProxy == null) || (m_infoProxy.getModel() == null)) {
			disableFinish();
		} else if (m_infoProxy.getModel().validateModel()) {
			enableFinish();
		} else {
			disableFinish();
		}
		super.setVisible(visible);
	}

	public WizardDialog(String title, InfoProxy proxy, WizardView view,
			ImageIcon watermark, ImageIcon bannerGraphic, Frame parent) {
		super(parent, title);
		m_infoProxy = proxy;
		m_WorkingAreaView = view;
		m_watermarkImageIcon = watermark;
		m_bannerImageIcon = bannerGraphic;
		m_parent = parent;

		// A failure while building components is shown in an exception dialog with the constructor
		// arguments attached, and construction then continues.
		try {
			jbInit();
		} catch (Exception e) {
			ChainedException ce = new WizardUIException(
					"Problem in Rule Wizard Dialog Constructor", e);
			ChainedException.setVerbose(true);
			ce.addProperty("Method", "WizardDialog Constructor");
			ce.addProperty("Param-title", title);
			ce.addProperty("Param-view", view.toString());
			ce.addProperty("Param-watermark", watermark.toString());
			ce.addProperty("Param-bannerGraphic", bannerGraphic.toString());
			ce.addProperty("Param-parent", parent.toString());
			ExceptionDialog.showDialog(this, ce, "WizardDialog Constructor");
		}
		// Closing from the title bar cancels, as the Cancel button does.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onCancel();
			}
		});
		setTitle(title);
	}

	/**
	 * Builds the south button bar as a separator row above a right-aligned button row, plus a
	 * center scroll pane. Back and Next start disabled, and Finish starts enabled until setVisible
	 * or the view updates it. The watermark label is created here but added only when
	 * setWizardView shows a summary view.
	 */
	private void jbInit() throws Exception {
		Container pane = getContentPane();
		BorderLayout workingAreaLayout = new BorderLayout(5, 5);
		GridBagLayout buttonLayout = new GridBagLayout();
		FlowLayout watermarkLayout = new FlowLayout(FlowLayout.CENTER, 5, 5);
		FlowLayout bannerLayout = new FlowLayout(FlowLayout.CENTER, 5, 5);

		pane.setLayout(workingAreaLayout);

		JPanel buttonPanel = new JPanel(buttonLayout, true);

		m_CancelButton = new JButton(CANCEL_BUTTON_LABEL);
		m_CancelButton.setToolTipText(CANCEL_BUTTON_TT);
		m_CancelButton.setMnemonic(CANCEL_BUTTON_MNEMONIC);
		m_CancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancel();
			}
		});

		m_BackButton = new JButton(BACK_BUTTON_LABEL);
		m_BackButton.setEnabled(false);
		m_BackButton.setToolTipText(BACK_BUTTON_TT);
		m_BackButton.setMnemonic(BACK_BUTTON_MNEMONIC);
		m_BackButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onBack();
			}
		});

		m_NextButton = new JButton(NEXT_BUTTON_LABEL);
		m_NextButton.setEnabled(false);
		m_NextButton.setToolTipText(NEXT_BUTTON_TT);
		m_NextButton.setMnemonic(NEXT_BUTTON_MNEMONIC);
		m_NextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onNext();
			}
		});

		m_FinishButton = new JButton(FINISH_BUTTON_LABEL);
		m_FinishButton.setToolTipText(FINISH_BUTTON_TT);
		m_FinishButton.setMnemonic(FINISH_BUTTON_MNEMONIC);
		m_FinishButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onFinish();
			}
		});

		// Cancel is widened to one and a half times its preferred width, for example 80 to 120
		// pixels at the same height, and the other three buttons copy that size so all four match.
		m_CancelButton.setPreferredSize(new Dimension((int) (m_CancelButton
				.getPreferredSize().width * 1.5), m_CancelButton
				.getPreferredSize().height));
		m_NextButton.setPreferredSize(m_CancelButton.getPreferredSize());
		m_BackButton.setPreferredSize(m_CancelButton.getPreferredSize());
		m_FinishButton.setPreferredSize(m_CancelButton.getPreferredSize());

		// Add the buttons to the panel...
		JSeparator sep = new JSeparator(SwingConstants.HORIZONTAL);
		buttonPanel
				.add(
						sep,
						GUIUtilities.setGridBagConstraints(0, 0, 1, 1, 1, 0,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.HORIZONTAL, 10, 10, 10, 10,
								0, 0));

		JPanel button = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		button.add(m_CancelButton);
		button.add(Box.createHorizontalStrut(15));
		button.add(m_BackButton);
		button.add(m_NextButton);
		button.add(Box.createHorizontalStrut(15));
		button.add(m_FinishButton);

		buttonPanel
				.add(
						button,
						GUIUtilities.setGridBagConstraints(0, 1, 1, 1, 1, 1,
								GridBagConstraints.NORTHWEST,
								GridBagConstraints.BOTH, 0, 0, 5, 5, 0, 0));

		pane.add(buttonPanel, BorderLayout.SOUTH);

		// Which watermark and banner to show...

		JPanel bannerPanel = new JPanel(bannerLayout, true);

		if (m_watermarkImageIcon != null) {
			m_wizardWatermark = new JLabel(m_watermarkImageIcon);
			m_wizardWatermark.setHorizontalAlignment(SwingConstants.LEFT);
			m_wizardWatermark.setVerticalAlignment(SwingConstants.TOP);
		} else {
			// FIXME: use string resource
			m_wizardWatermark = new JLabel("...");
		}

		// The center part where the graphics are to be put
		m_workingAreaPanel = new JScrollPane();
		// The view may be null here; setWizardView replaces the viewport content later in any
		// case.
		if (m_WorkingAreaView != null) {
			m_workingAreaPanel.setViewportView(m_WorkingAreaView
					.getJComponent());
		}

		pane.add(m_workingAreaPanel, BorderLayout.CENTER);
	}

	/**
	 * The label is created on first use and only placed on screen by addHeaderPanel, while the
	 * summary glass pane reads m_bannerImageIcon directly.
	 */
	public void setBannerGraphic(ImageIcon bannerGraphic) {
		m_bannerImageIcon = bannerGraphic;
		if (null == m_wizardBannerImage) {
			m_wizardBannerImage = new JLabel();
		}
		m_wizardBannerImage.setIcon(m_bannerImageIcon);
		m_wizardBannerImage.setHorizontalAlignment(SwingConstants.LEFT);
		m_wizardBannerImage.setVerticalAlignment(SwingConstants.TOP);
		this.repaint();
	}

	/**
	 * The finally block runs even when the catch returns, so the label is always replaced. The new
	 * label is not added here; it appears at the next switch to a summary view.
	 */
	public void setWatermarkGraphic(ImageIcon watermark) {
		m_watermarkImageIcon = watermark;
		try {
			this.remove(m_wizardWatermark);
		} catch (Exception e) {
			return;
		} finally {
			m_wizardWatermark = null;
			m_wizardWatermark = new JLabel(m_watermarkImageIcon);
			m_wizardWatermark.setHorizontalAlignment(SwingConstants.LEFT);
			m_wizardWatermark.setVerticalAlignment(SwingConstants.TOP);
			this.validate();
			this.repaint();
		}
	}

	/**
	 * Order matters: the banner label must exist before addHeaderPanel uses it, and Back and Next
	 * follow the view's links, so an end of the chain disables that button.
	 */
	public void setWizardView(WizardView view) {
		m_WorkingAreaView = view;

		this.setBannerGraphic(m_WorkingAreaView != null ? m_WorkingAreaView
				.getBannerGraphic() : null);

		if (m_WorkingAreaView != null) {
			this.setTitle(view.getViewTitle());
			m_workingAreaPanel.setViewportView(m_WorkingAreaView
					.getJComponent());
			if (m_WorkingAreaView.getNextView() != null) {
				enableNext();
			} else {
				disableNext();
			}
			if (m_WorkingAreaView.getPrevView() != null) {
				enableBack();
			} else {
				disableBack();
			}
			// For a WizardPanel this recomputes Finish from the view's validity, which needs the
			// dialog already set on the view.
			m_WorkingAreaView.setAsCurrentView();

			// Removing a null header panel, before any header has been shown, throws
			// NullPointerException. The catch returns, but the finally block still runs, so the
			// watermark and glass pane are applied either way.
			if (view.isSummaryView()) {
				try {
					this.remove(m_headerPanel);
				} catch (NullPointerException npe) {
					return;
				} finally {
					this.getContentPane().add(m_wizardWatermark,
							BorderLayout.WEST);
					this.setGlassPane(new bannerGraphicGlassPane(this,
							m_bannerImageIcon));
					this.getGlassPane().setVisible(true);
				}
			} else {
				// Same pattern for the non-summary layout: whether or not the remove throws, the
				// glass pane is hidden and the header is rebuilt with this view's title and
				// description.
				try {
					this.remove(m_wizardWatermark);
				} catch (NullPointerException npe) {
					return;
				} finally {
					this.setGlassPane(new JPanel());
					this.getGlassPane().setVisible(false);
					this.addHeaderPanel();
				}
			}

		} else {
			m_workingAreaPanel.setViewportView(null);
		}
	}

	/**
	 * Re-runs the current view's setAsCurrentView so the Finish state follows model changes made
	 * after the page was shown.
	 */
	public void updateWorkingArea() {
		if (m_WorkingAreaView != null) {
			m_WorkingAreaView.setAsCurrentView();
		}
	}

	/**
	 * The null model is how showDialog's caller tells a cancel from a finish.
	 */
	public void onCancel() {
		m_infoProxy.setModel(null);
		dispose();
	}

	/**
	 * The enabled check also guards direct calls, because with no previous view the getPrevView
	 * calls would return null. The neighbour gets the shared proxy and this dialog before it
	 * becomes current, since its validity check reads both.
	 */
	public void onBack() {
		if (m_BackButton.isEnabled()) {
			m_WorkingAreaView.getPrevView().setData(m_infoProxy);
			m_WorkingAreaView.getPrevView().setWizardDialog(this);
			setWizardView(m_WorkingAreaView.getPrevView());
		}
	}

	public void onNext() {
		if (m_NextButton.isEnabled()) {
			m_WorkingAreaView.getNextView().setData(m_infoProxy);
			m_WorkingAreaView.getNextView().setWizardDialog(this);
			setWizardView(m_WorkingAreaView.getNextView());
		}
	}

	/**
	 * Does nothing while Finish is disabled; otherwise the model stays in the proxy for showDialog
	 * to return.
	 */
	public void onFinish() {
		if (m_FinishButton.isEnabled()) {
			dispose();
		}
	}

	public void onHelp() {
	}

	public void enableBack() {
		m_BackButton.setEnabled(true);
	}

	public void disableBack() {
		m_BackButton.setEnabled(false);
	}

	public void enableNext() {
		m_NextButton.setEnabled(true);
	}

	public void disableNext() {
		m_NextButton.setEnabled(false);
	}

	public void enableFinish() {
		m_FinishButton.setEnabled(true);
	}

	public void disableFinish() {
		m_FinishButton.setEnabled(false);
	}

	public Dimension getMinimumSize() {
		return new Dimension(480, 375);
	}

	/**
	 * pack in showDialog sizes the dialog from this fixed 600 by 450.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(600, 450);
	}

	/**
	 * The panel and its editor are built once and reused. The header text is the view's title
	 * followed directly by its description, and a null part is appended as the text "null". The
	 * banner label must already exist, which setWizardView ensures by calling setBannerGraphic
	 * first.
	 */
	private void addHeaderPanel() {
		if (null == m_headerPanel) {
			m_headerPanel = new JPanel(new GridBagLayout());
			m_headerPanel.setBackground(Color.white);
			m_headerTextArea = new JEditorPane();
			m_headerTextArea.setBackground(Color.white);
			m_headerTextArea.setContentType("text/html");
			m_headerPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEtchedBorder(), BorderFactory
							.createLoweredBevelBorder()));
			m_headerTextArea.setEditable(false);
			m_headerPanel
					.add(
							m_headerTextArea,
							GUIUtilities.setGridBagConstraints(0, 0, 1, 1, 1,
									1, GridBagConstraints.NORTHWEST,
									GridBagConstraints.BOTH, 5, 0, 5, 5,
									0, 0));
		}

		String headerText = new StringBuffer().append(
				m_WorkingAreaView.getHeaderTitle()).append(
				m_WorkingAreaView.getHeaderDescription()).toString();
		m_headerTextArea.setText(headerText);

		// Adding the label again at grid cell 1,0 moves it from any earlier parent, so repeated
		// calls keep one banner.
		m_headerPanel
				.add(
						m_wizardBannerImage,
						GUIUtilities.setGridBagConstraints(1, 0, 1, 1, 0, 0,
								GridBagConstraints.CENTER,
								GridBagConstraints.NONE, 5, 5, 5, 5, 0, 0));

		Component[] comps = this.getComponents();
		boolean foundHeader = false;
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] == m_headerPanel) {
				foundHeader = true;
			}
		}
		if (foundHeader == false) {
			this.getContentPane().add(m_headerPanel, BorderLayout.NORTH);
		}
	}

	/**
	 * Only the current view receives the substitutions; with no view they are dropped.
	 */
	public void registerSubstitutions(Substitution[] subs) {
		if (null != m_WorkingAreaView) {
			m_WorkingAreaView.registerSubstitutions(subs);
		}
	}
}
