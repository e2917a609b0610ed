package vrts.vvr.ce.gui.views;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;

/**
 * This panel holds the secondary system information.
 */
class SecSys extends JPanel {

	/**
	 * The five state labels are added in this order, which fixes their left-to-right order in the
	 * cell.
	 */
	private JPanel m_statesPanel;

	/**
	 * The state and label fields are public because SecSysRenderer reads them directly for
	 * tooltips.
	 */
	private JTextArea m_textAreaSecRVGName;
	// m_secNameAndHost indicates the text for secondary name and host for
	// tooltip
	private String m_secNameAndHost;

	//m_secState represents the state of corresponding secondary RVG
	private int m_secState = -1;
	public ImageIcon m_icoSecState; // Holds the icon object for secondary state.
	public JLabel m_labelSecState = new JLabel();
    //m_secRvgStateWithFlags holds the string value appended with flags 
	// to show as tooltip
	public String m_secRvgStateWithFlags = null;

	//m_priRLinkForSecMode represents the rlink state indicated on secondary
	private int m_priRLinkForSecMode = -1;
	// Holds the icon object for primary RLink current state on secondary
	public ImageIcon m_icoPriRLinkForSecMode;
	public JLabel m_labelPriRLinkForSecMode = new JLabel();

	//m_rlinkState represents the rlink state of secondary RVG to its primary RVG	
	private int m_rlinkState = -1;
	public ImageIcon m_icoRlinkState; // Holds the icon object for rlink state.
	public JLabel m_labelRlinkState = new JLabel();
	//Holds the String value for RLinkState with flags
	public String m_rlinkStateWithFlags = null;
	
	//m_srlProt represents the srl Protection state of secondary RVG
	private int m_srlProt = -1;
	// Holds the icon object for secondary rvg's srl protection state.
	public ImageIcon m_icoSrlProt;
	public JLabel m_labelSrlProt = new JLabel();

	//m_latProt represents the LAT Protection state of secondary RVG
	private int m_latProt = -1;
	// Holds the icon object for secondary rvg's latency protection state.
	public ImageIcon m_icoLatProt;
	public JLabel m_labelLatProt = new JLabel();

	private VxObjID m_secRVGObjId;
	private VxObjID m_priRLinkForSecObjId;
	
	SecSys() {
		// Panel for holding icons for states
		m_statesPanel = new JPanel();
		m_statesPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		m_statesPanel.add(m_labelSecState);
		m_statesPanel.add(m_labelRlinkState);
		m_statesPanel.add(m_labelPriRLinkForSecMode);
		m_statesPanel.add(m_labelSrlProt);
		m_statesPanel.add(m_labelLatProt);
		m_statesPanel.setBackground(MonViewColors.SECSYS_PANEL_COLOR);

		// Not editable and without a highlighter, so the text area acts as a two-row label that
		// wraps on words.
		m_textAreaSecRVGName = new JTextArea(2, 20);
		m_textAreaSecRVGName.setLineWrap(true);
		m_textAreaSecRVGName.setWrapStyleWord(true);
		m_textAreaSecRVGName.setHighlighter(null);
		m_textAreaSecRVGName.setEditable(false);
		m_textAreaSecRVGName
				.setBackground(MonViewColors.SECSYS_PANEL_COLOR);
		m_textAreaSecRVGName.setFont(new Font(getFont().getName(),
				Font.BOLD, 11));

		setPreferredSize(Sizes.SECSYS_PANEL_DIMENSION);
		setBackground(MonViewColors.SECSYS_PANEL_COLOR);

		GridBagLayout gridbaglayout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		setLayout(gridbaglayout);

		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 1.0; // h top pannel
		// Weight 0 keeps the states panel at its preferred height; the text area below takes all
		// extra height.
		constraints.weighty = 0.0; // v
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		constraints.insets = new Insets(10, 10, 5, 10);
		add(m_statesPanel, constraints);

		constraints.weightx = 1.0; // h, bottom panel
		constraints.weighty = 1.0; // v
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		constraints.insets = new Insets(0, 10, 2, 2);
		add(m_textAreaSecRVGName, constraints);
	} // end constructor

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Color c = g.getColor();
		g.setColor(MonViewColors.SRL_PANEL_COLOR);
		// Vertical separator at x = 149 across the full panel height. The caller's colour is
		// restored afterwards.
		g.drawLine(149, 0,
				149,
				Sizes.SECSYS_PANEL_DIMENSION.height);
		g.setColor(c);
	}

	public String getSecondaryNameAndHost() {	
		return m_secNameAndHost;
	}
	
	/**
	 * Produces "name (host)", e.g. "rvg1 (hostA)". A null name gives "- (hostA)", and a null host
	 * is appended as "null".
	 */
	public void setSecondaryNameAndHost(String name, String host) {
		if (name != null) {
			m_secNameAndHost = new StringBuffer().append(name).append(" ")
					.append("(").append(host).append(")").toString();
		} else {
			m_secNameAndHost = new StringBuffer().append("- (").append(host)
					.append(")").toString();
		}
		m_textAreaSecRVGName.setText(m_secNameAndHost);
		// Revalidate so the wrapped text is laid out again at its new length.
		m_textAreaSecRVGName.revalidate();
	} // end SecondaryNameAndHost

	/**
	 * The state code doubles as the legend id, and -1 means none has been recorded. The previous
	 * state's legend icon is removed before the new one is added.
	 */
	public void setSecondaryState(final int state, final ImageIcon icon) {
		if (m_secState != -1)
			MonPanel.m_legendPanel.removeIconFromLegend(m_secState);

		// A null icon adds no legend entry, and the label falls back to the unknown-state icon.
		if (icon != null)
			MonPanel.m_legendPanel.addIconInLegend(state, icon);

		m_secState = state;
		m_icoSecState = icon;

		if (icon != null)
			m_labelSecState.setIcon(m_icoSecState);
		else
			m_labelSecState.setIcon(VVRImages.RVG_STATE_UNKNOWN);
	} // end setSecondaryState

	public void setRVGStateWithFlags(String sRvgStateWithFlags) {
		m_secRvgStateWithFlags = sRvgStateWithFlags;
	}
	
	/**
	 * Falls back to "-" after the localized prefix when no state string was set.
	 */
	public String getRVGStateWithFlags() {
		if(null != m_secRvgStateWithFlags)
			return new StringBuffer().append(VVRCommon.resource.getText("RVG_STATE_TOOLTIP_ID"))
				.append(" ").append(m_secRvgStateWithFlags).toString();
		return new StringBuffer().append(VVRCommon.resource.getText("RVG_STATE_TOOLTIP_ID"))
		.append(" ").append("-").toString();
	}
	
	public void setRLINKStateWithFlags(String rlinkStateWithFlags) {
		m_rlinkStateWithFlags = rlinkStateWithFlags;
	}
	
	public String getRLINKStateWithFlags() {
		return new StringBuffer().append(VVRCommon.resource.getText("RLINK_STATUS_TOOLTIP_ID"))
				.append(" ").append(null != m_rlinkStateWithFlags ? m_rlinkStateWithFlags : "-").toString();
	}

	/**
	 * Same legend rule as setSecondaryState, except the icon is always passed to the legend and
	 * the label.
	 */
	public void setRLinkState(final int state, final ImageIcon icon) {
		if (m_rlinkState != -1)
			MonPanel.m_legendPanel.removeIconFromLegend(m_rlinkState);

		MonPanel.m_legendPanel.addIconInLegend(state, icon);
		m_rlinkState = state;
		m_icoRlinkState = icon;
		m_labelRlinkState.setIcon(m_icoRlinkState);
	} // end setRLinkState

	public void setPrimaryRLinkForSecMode(final int state, final ImageIcon icon) {
		if (m_priRLinkForSecMode != -1)
			MonPanel.m_legendPanel.removeIconFromLegend(m_priRLinkForSecMode);

		MonPanel.m_legendPanel.addIconInLegend(state, icon);
		m_priRLinkForSecMode = state;
		m_icoPriRLinkForSecMode = icon;
		m_labelPriRLinkForSecMode.setIcon(m_icoPriRLinkForSecMode);
	} // end setPrimaryRLinkForSecMode

	public void setSRLProtection(final int state, final ImageIcon icon) {
		if (m_srlProt != -1)
			MonPanel.m_legendPanel.removeIconFromLegend(m_srlProt);

		MonPanel.m_legendPanel.addIconInLegend(state, icon);

		m_srlProt = state;
		m_icoSrlProt = icon;
		m_labelSrlProt.setIcon(m_icoSrlProt);
	} // end setSRL setSRLProtection

	public void setLatencyProtection(final int state, final ImageIcon icon) {
		if (m_latProt != -1)
			MonPanel.m_legendPanel.removeIconFromLegend(m_latProt);

		MonPanel.m_legendPanel.addIconInLegend(state, icon);

		m_latProt = state;
		m_icoLatProt = icon;
		m_labelLatProt.setIcon(m_icoLatProt);
	} // end setLatencyProtection

	public void setSecRVGObjId(VxObjID secRVGObjId) {
		m_secRVGObjId = secRVGObjId;
	}

	public VxObjID getSecRVGObjId() {
		return m_secRVGObjId;
	}

	public void setPrimaryRLinkForSecObjId(VxObjID priRLinkForSecObjId) {
		m_priRLinkForSecObjId = priRLinkForSecObjId;
	}

	public VxObjID getPrimaryRLinkForSecObjId() {
		return m_priRLinkForSecObjId;
	}
} // end class
