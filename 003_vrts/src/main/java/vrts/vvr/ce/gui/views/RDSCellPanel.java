package vrts.vvr.ce.gui.views;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.vvr.ce.VVRImages;

/**
 * Panel drawn in each RDS table cell, holding an icon, a primary-state label, the RDS name and the
 * primary RVG name with host in a two-row grid.
 */
class RDSCellPanel
    extends JPanel
{
    private JLabel      m_labelRDSIcon;
    /**
     * -1 means no state has been set yet, so there is no legend entry to remove on the first call.
     */
    private int         m_priState = -1;
    public  ImageIcon   m_icoPriState; 
    public  JLabel      m_labelPriState = new JLabel();
    private RDSNameTextArea m_textAreaRDSName;
    private RVGNameTextArea m_textAreaRVGName;
    
    public String m_rdsName               = new String("");
    public String m_rvgPrimaryNameAndHost = new String("");
    public VxObjID m_rdsObjId;
    
    /**
     * Panel controls are laid out as follows.
     *
     * RDS Icon   RDS Name
     * Pri State  RVG Name (Host)
     */
    RDSCellPanel( )
    {
        setBackground(MonViewColors.RDS_PANEL_COLOR);
        setPreferredSize(Sizes.RDS_PANEL_DIMENSION);
        
        // Create all the controls
        m_textAreaRDSName = new RDSNameTextArea(2, 14);
        m_labelRDSIcon = new JLabel(VVRImages.VVR_MONVIEW_RDS);
        // Label RDS icon can become opaque, or change background color
        m_labelRDSIcon.setOpaque(true);
        // Matching the panel color keeps the opaque label from showing as a separate block.
        m_labelRDSIcon.setBackground(MonViewColors.RDS_PANEL_COLOR);
        
        m_textAreaRVGName = new RVGNameTextArea(2, 14);

        // Set up layout
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gb);
        
        // RDS icon
        c.fill = GridBagConstraints.BOTH;
        // The icon column takes no extra width, so all horizontal slack goes to the name areas,
        // which have weightx 1.0.
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.insets = new Insets(2,2,2,2);
        gb.setConstraints(m_labelRDSIcon, c);
        add(m_labelRDSIcon);
                
        // RDS name
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // REMAINDER ends the row, so the next add() starts the second row. The order of the add()
        // calls is what places the state label under the icon.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        // There is no right inset, so the text runs to the panel edge.
        c.insets = new Insets(2,2,2,0);
        gb.setConstraints(m_textAreaRDSName, c);
        add(m_textAreaRDSName);

        // Pri State
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.insets = new Insets(2,2,2,2);
        gb.setConstraints(m_labelPriState, c);
        add(m_labelPriState);
                
        // RVG name
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.insets = new Insets(2,2,2,0);
        gb.setConstraints(m_textAreaRVGName, c);
        add(m_textAreaRVGName);
    }

    /**
     * Sets the icon corresponding to the primary state and updates the legend:
     * the previous state's icon (if any) is removed and the new one is added.
     * @param priState Primary state.
     * @param icoPriState Icon for the primary state.
     */
    public void setPriState(int priState, ImageIcon icoPriState)
    {
        Bug.log( this, "m_priState = " + m_priState);
        Bug.log( this, "priState = " + priState);
        // The legend is keyed by state. The old entry is removed before the new one is added, so
        // each panel holds at most one entry. Setting the same state again removes it and then
        // adds it back.
        if (m_priState != -1)
            MonPanel.m_legendPanel.removeIconFromLegend(m_priState);
        MonPanel.m_legendPanel.addIconInLegend(priState, icoPriState);
        m_priState = priState;
        m_icoPriState = icoPriState;
        m_labelPriState.setIcon(m_icoPriState);
    }
    
    /**
     * To set the name of the RDS
     * @param n Name of the RDS.
     */
    public void setRDSName(String n)
    {
        m_rdsName = new String(n);
        m_textAreaRDSName.setText(m_rdsName);
        // Revalidate so the layout measures the wrapped text again.
        m_textAreaRDSName.revalidate();
    }
    
    /**
     * To set the primary name and host
     * @param pn Primary RVG name.
     * @param ph Primary host name.
     */
    public void setPrimaryNameAndHost(String pn, String ph)
    {
        // For example, "rvg1" and "hostA" give "rvg1 (hostA)". A null argument shows as "null".
        m_rvgPrimaryNameAndHost = pn + " " + "(" + ph + ")";
        m_textAreaRVGName.setText(m_rvgPrimaryNameAndHost);
        m_textAreaRVGName.revalidate();
    }

	/**
	* Gets the primary name and host string. This is used as the
	* tooltip text when the mouse is hovered over the primary name area.
	* @return m_rvgPrimaryNameAndHost name
	*/
	public String getPrimaryNameAndHost() {
		return m_rvgPrimaryNameAndHost;
	} // getPrimaryNameAndHost

    /**
    * To set the id of the RDS
    * @param objId vxobject id.
    */
    public void setRDSObjId(VxObjID objId)
    {
        m_rdsObjId = objId;
    }
    
    /**
    * To get the id of the RDS
    * @return vxobject id.
    */
    public VxObjID getRDSObjId()
    {
        return m_rdsObjId;
    }
	

}
