/*
 * Shows a read-only property page for a path object. The constructor wraps the object in a
 * TaldaDexPath and calls create once. create loads the caption bundle "taldadex.dialogs.DMPLabels"
 * into labels. It then lays out an icon over rows of caption and value pairs in a GridBagLayout
 * panel, reading each value through a typed TaldaDexPath getter. getTitle reads labels later, so
 * it depends on create having run first.
 */
package taldadex.dialogs;

import taldadex.interfaces.TaldaDexPath;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.IPropertyPage;

public class DMPProperty extends JPanel implements IPropertyPage {
	private JLabel lblDisk;
	private JLabel lblDiskGroup;
	private JLabel lblType;
	private JLabel lblStatus;
	private JLabel lblCapacity;
	private JLabel lblUnallocatedSpace;
	private JLabel lblDeviceType;
	private JLabel lblHardwareVendor;
	
	private IData m_object;
	private TaldaDexPath m_path;
	/**
	 * Set in create and read again by getTitle, which means the bundle is shared between
	 * construction and later calls from the host.
	 */
	private ResourceBundle labels ;

	public DMPProperty(IData object){
		super();
		// Wraps the object so the typed getters of TaldaDexPath read its properties. m_object keeps
		// the unwrapped reference.
		m_path = new TaldaDexPath(object); 
		m_object = object;
		// FlowLayout gives the inner grid panel its preferred size at the left edge instead of
		// stretching it across the page.
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		create();
	}
	
	private void create(){
		GridBagLayout gbl = new GridBagLayout() ;
		// A single constraints object is reused for every add, so each setting carries over to
		// later rows; that is why every row sets anchor, gridx and gridy again.
		GridBagConstraints gbc = new GridBagConstraints() ;
		JPanel p = new JPanel(gbl);
		{
		try {
			labels = ResourceBundle.getBundle(
			  "taldadex.dialogs.DMPLabels");
			} catch(MissingResourceException ex) {
			  System.out.println("Could not open resource bundle");
			  ex.printStackTrace();
			}
		}
		{
		// getResource resolves "dmp32.gif" relative to this class's package, so the image must sit
		// beside the class on the classpath.
		ImageIcon pathIcon = new ImageIcon(this.getClass().getResource("dmp32.gif"));
		JLabel l = new JLabel(pathIcon);
		// REMAINDER gives the icon a row of its own; gridwidth is set back to 1 below so the rows
		// under it form two columns.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		p.add(l,gbc);
		
		JLabel nameLabel = new JLabel(labels.getString("L15"));
		// Captions sit in column 0 anchored EAST and values sit in column 1 anchored WEST, so each
		// pair meets at the column boundary.
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 1 ;
		gbc.gridx = 0 ;
		gbc.gridwidth = 1 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(nameLabel,gbc);
		
		// Each value is shown as the toString of what the TaldaDexPath getter returns.
		JLabel nameDataLabel = new JLabel(m_path.getName().toString());
		gbc.anchor = GridBagConstraints.WEST ;
		gbc.gridy = 1 ;
		gbc.gridx = 1 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(nameDataLabel,gbc);
		
		
		JLabel statusLabel = new JLabel(labels.getString("L16"));
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 2 ;
		gbc.gridx = 0 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(statusLabel,gbc);
		
		JLabel statusDataLabel = new JLabel();
		// Only a state of 0 shows caption L27; any other value, for example 3, shows L28.
		if(m_path.getState().intValue() == 0){
			statusDataLabel.setText(labels.getString("L27"));
		}else{
			statusDataLabel.setText(labels.getString("L28"));
		}
		
		gbc.anchor = GridBagConstraints.WEST ;
	 	gbc.gridy = 2 ;
		gbc.gridx = 1 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(statusDataLabel,gbc);
		
		
		JLabel portNumLabel = new JLabel(labels.getString("L18"));
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 3 ;
		gbc.gridx = 0 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(portNumLabel,gbc);
		
		JLabel portNumDataLabel = new JLabel(m_path.getPort().toString());
		gbc.anchor = GridBagConstraints.WEST ;
	 	gbc.gridy = 3 ;
		gbc.gridx = 1 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(portNumDataLabel,gbc);
		
		
		JLabel targetIdLabel = new JLabel(labels.getString("L19"));
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 4 ;
		gbc.gridx = 0 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(targetIdLabel,gbc);
		
		JLabel targetIdDataLabel = new JLabel(m_path.getTargetid().toString());
		gbc.anchor = GridBagConstraints.WEST ;
	 	gbc.gridy = 4 ;
		gbc.gridx = 1 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(targetIdDataLabel,gbc);
		
		
		JLabel LunLabel = new JLabel(labels.getString("L20"));
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridy = 5 ;
		gbc.gridx = 0 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(LunLabel,gbc);
		
		JLabel LunDataLabel = new JLabel(m_path.getLun().toString());
		gbc.anchor = GridBagConstraints.WEST ;
	 	gbc.gridy = 5 ;
		gbc.gridx = 1 ;
		gbc.insets = new Insets (3,3,3,3 ) ;
		p.add(LunDataLabel,gbc);
		
		}
		add(p);
	}
	
	
	/**
	 * Only logs a line, since the page holds no edited values to apply.
	 */
	public void onConfirm(){
		System.out.println("Performing onconfirm action ");
	}
	/* (非 Javadoc)
	 * @see vrts.ob.gui.widgets.property.IPropertyPage#getTitle()
	 */
	public String getTitle() {
		// The title comes from bundle key L29, which needs the labels that create loaded.
		return labels.getString("L29");
	}

	/* (非 Javadoc)
	 * @see vrts.ob.gui.widgets.property.IPropertyPage#getComponent()
	 */
	public JComponent getComponent() {
		// The panel itself is the component the host shows for this page.
		return this;
	}

}
