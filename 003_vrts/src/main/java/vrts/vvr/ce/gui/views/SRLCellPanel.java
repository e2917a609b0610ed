/*
 * Shows an SRL's used space as a progress bar placed by absolute coordinates on a panel whose left
 * corners are rounded. setSrlUsed drives the bar, and setDCMActive colours it blue or red and
 * swaps the matching icon in the shared legend. The remaining setters only store values for other
 * code to read. SRLCellRenderer hosts these panels in table cells.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.SRLProgressBar;

class SRLCellPanel extends JPanel {

    private SRLProgressBar srlProgressBar;
    private Color progressBarColor = Color.red;
    private Boolean m_dcmActive = null;
    private ImageIcon m_icoSrlColor = VVRImages.SRL_COLOR;
    private ImageIcon m_icoSrlDcmActiveColor = VVRImages.SRL_DCM_ACTIVE_COLOR;
    private boolean m_srlExists = false;

    int progress;
    private Uint32 m_srlVolumeUsed;
    private Uint32 m_srlVolumeSize;
    private VxObjID m_srlRvObjId;

    SRLCellPanel() {
        setBackground(MonViewColors.RDS_PANEL_COLOR);
        setPreferredSize(Sizes.SRL_PANEL_DIMENSION);
        // A null layout lets setBounds below fix the bar's position; a layout manager would
        // override it.
        setLayout(null);

        srlProgressBar = new SRLProgressBar();
        srlProgressBar.setOrientation(1);
        srlProgressBar.setForeground( progressBarColor );
        // The bar's range is 0 to 100, and setSrlUsed passes its value straight into that range.
        srlProgressBar.setMaximum( 100 );
        srlProgressBar.setMinimum( 0 );
        srlProgressBar.setValue( 0 );
        srlProgressBar.setString( "" );
        srlProgressBar.setStringPainted( true );
        add( srlProgressBar );

        // Puts the bar's left edge 15 pixels left of the panel's horizontal centre and 10 pixels
        // from the top; with a preferred width of 100 the bar starts at x 35.
        int w = getPreferredSize().width/2 - 15;
        Rectangle r1 = new Rectangle( w,
                                      10,
                                      Sizes.SRLPROGRESSBAR_DIMENSION.width,
                                      Sizes.SRLPROGRESSBAR_DIMENSION.height );
        srlProgressBar.setBounds( r1 );
    }

    public void paintComponent(Graphics g) {
        super.paintComponent( g );
        g.setColor( MonViewColors.SRL_PANEL_COLOR );
        Dimension dim = getPreferredSize();
        // The rounded fill gives all four corners arcs, then the rectangle from x 25 rightward
        // squares off the right-hand corners, leaving only the left side rounded.
        g.fillRoundRect( 0, 0, dim.width, dim.height, 25, 25 );
        g.fillRect( 25, 0, dim.width, dim.height );
    }

    public void setDCMActive( boolean isDCMActive ) {
        // 54: legend id of the DCM-active SRL icon, 53: legend id of the SRL icon
        if( m_dcmActive != null ) {
            if( m_dcmActive.booleanValue() )
                MonPanel.m_legendPanel.removeIconFromLegend( 54 );
            else
                MonPanel.m_legendPanel.removeIconFromLegend( 53 );
        }

        m_dcmActive = new Boolean( isDCMActive );
        if( m_dcmActive.booleanValue() ) {
            progressBarColor = Color.blue;
            MonPanel.m_legendPanel.addIconInLegend(
                54,
                m_icoSrlDcmActiveColor );
        }
        else {
            progressBarColor = Color.red;
            MonPanel.m_legendPanel.addIconInLegend(
                53,
                m_icoSrlColor );
        }

        srlProgressBar.setForeground( progressBarColor );
    }

    /**
     * Requires an earlier setDCMActive call, since the flag starts null.
     */
    public boolean getDCMActive() {
        return m_dcmActive.booleanValue();
    }

    public void setSrlExists( boolean srlExists ) {
        m_srlExists = srlExists;
    }

    public boolean getSrlExists() {
        return m_srlExists;
    }

    public void setSrlSize( Uint32 srlVolumeSize ) {
        m_srlVolumeSize = srlVolumeSize;
        // A null size is stored as zero.
        if( m_srlVolumeSize == null )
           m_srlVolumeSize = new Uint32( 0 );
    }

    public void setSrlUsed( Uint32 srlVolumeUsed ) {
        m_srlVolumeUsed = srlVolumeUsed;
        // The value goes to the bar unchanged, so it is read against the bar's 0 to 100 range.
        srlProgressBar.setValue( m_srlVolumeUsed.intValue() );
    }

    public void setSRLRvObjId( VxObjID objId ) {
        m_srlRvObjId = objId;
    }

    public VxObjID getSRLRvObjId() {
        return m_srlRvObjId;
    }
}
