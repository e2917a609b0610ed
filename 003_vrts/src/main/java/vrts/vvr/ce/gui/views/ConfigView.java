/*
 * Displays configuration details for the currently selected replication object as a Swing panel
 * serving as an IView. getViewComponent reads the selection, clears the panel and lays it out by
 * type: a replication network gets the RDS table, an RDS a summary plus the RVG table, an RVG a
 * summary plus the RV table, and a replicated volume a summary alone. Each summary is rebuilt into
 * the shared m_uppPanel by one ViewOf method. Change handlers fetch the changed object and pass it
 * to updateConfigView, which rebuilds the summary only when that object is, or relates to, the
 * remembered m_currentIData.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

/**
 * A panel that acts as its own view component: getViewComponent returns this after refilling it,
 * so the framework keeps the same instance while its children and layout change with the
 * selection.
 */
public class ConfigView 
    extends JPanel
    implements IView
{
    /**
     * Background for the first, third and later odd rows of each summary table and for the header;
     * summary rows alternate between this and m_rowColorWhite so neighbouring rows are told apart.
     */
    private Color m_rowColorGray = Color.lightGray;
    private Color m_rowColorWhite = Color.white;

    /**
     * The three table views are built once in the constructor and reused; getViewComponent adds
     * only the component of the one that suits the selected type, while refreshTable refreshes all
     * three whether shown or not.
     */
    public RVGTableView m_rvgTableView;
    public RDSTableView m_rdsTableView;
    public RVTableView  m_rvTableView;
    /**
     * Upper summary panel shared by every ViewOf method; each one empties and refills it, and
     * getViewComponent adds it to this for RDS, RVG and volume selections. Because it is a single
     * instance, only one summary can be on screen at a time.
     */
    private JPanel m_uppPanel = new JPanel();
	/**
	 * Object the panel was last built for. getViewComponent sets it from a non-null selection, and
	 * onDelete and onChange reset it to the current selection; until a non-null selection has been
	 * shown it stays null and every notification leaves the panel unchanged.
	 */
	private IData m_currentIData;

    /**
     * Constructor for ConfigView.
     */
    public ConfigView() {
    	// Created eagerly so getViewComponent and refreshTable can use the table views without
    	// null checks.
    	m_rvgTableView = new RVGTableView();
    	m_rdsTableView = new RDSTableView();
    	m_rvTableView  = new RVTableView();
    }

    /**
     * @see vrts.ob.gui.core.IView#getID()
     */
    public String getID() {
        // Fixed identifier for this view, independent of the selection.
        return new String("Configuration");
    }

    /**
     * @see vrts.ob.gui.core.IView#getTitle()
     */
    public String getTitle() {
    	//The view title is based on the type of Object selected from
    	//the ComponentView. 
        String title = new String("");
        // The selection is read fresh on every call, so the title follows the current selection
        // even before getViewComponent has rebuilt the panel.
        IData clickedIData = ObjectUtility.getSelectedObject();
        
        // With nothing selected the title is the empty string.
        if (clickedIData == null)
        	return title;
        
        
        // These are independent tests rather than an else-if chain, so if an object matched more
        // than one type the last match would set the title; an object of any other type keeps the
        // empty title.
        if ( clickedIData.isA("vrts_vvr_replicationnetwork") )
        	title = VVRCommon.resource.getText("VVR_REPNET");
        
        if ( clickedIData.isA("vrts_vvr_replicateddataset") )
        	title = VVRCommon.resource.getText("VVR_RDS");
        
        if ( clickedIData.isA("vrts_vvr_replicatedvolumegroup") ) {
        	// For an RVG the title depends on its role: IsPrimary true gives the primary title,
        	// false the secondary title.
        	CERVGObject rvgObj =  new CERVGObject(clickedIData);
        	if(rvgObj.IsPrimary())
        		title = VVRCommon.resource.getText("VVR_PRIRVG");
        	else
        		title = VVRCommon.resource.getText("VVR_SECRVG");
        }
        
        if ( clickedIData.isA("vrts_vvr_replicatedvolume") ) {
        	CERVObject rvObject = new CERVObject(clickedIData);
        	// A replicated volume is titled as the replication log when IsSRL is true and as a
        	// data volume otherwise, the same split getViewComponent uses to choose ViewOfSRL or
        	// ViewOfDataVol.
        	if(rvObject.IsSRL())
        		title = VVRCommon.resource.getText("VVR_SRL");
        	else
        		title = VVRCommon.resource.getText("VVR_RV");
        }
        
        return title;        
    }
    
    /**
     * @see vrts.ob.gui.core.IView#getViewComponent()
     */
    public JComponent getViewComponent() {
        /* find the selected object and get the type of object.
           Based on the type of object display the appropriate
           IView
        */

        IData clickedIData = ObjectUtility.getSelectedObject();

        // With nothing selected the previous contents and m_currentIData are left as they were and
        // the same panel is returned.
        if (clickedIData == null) 
            return this;

		// Remembered before anything is built so later notifications are compared against this
		// object in updateConfigView.
		m_currentIData = clickedIData;
        
        //First clear all the components. 
        this.removeAll();
        
        // After removeAll each branch installs a fresh GridBagLayout and adds only the components
        // for its type; an object of none of these types leaves the panel empty.
        if ( clickedIData.isA("vrts_vvr_replicationnetwork") ) {

            //Create a GridBagLayout 
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints cons = new GridBagConstraints();
            this.setLayout(gbl);
            cons.weightx = 1;
            cons.weighty = 1;
            // REMAINDER ends the row, and with BOTH fill and unit weights the RDS table is the
            // only child and takes all the space in the panel.
            cons.gridwidth = GridBagConstraints.REMAINDER; //end row
            cons.fill = GridBagConstraints.BOTH;
            cons.gridheight = 2;
            this.add((JComponent)m_rdsTableView.getViewComponent(), cons);
            
			((JComponent)m_rdsTableView.getViewComponent()).setVisible(true);
        
        } else if(clickedIData.isA("vrts_vvr_replicatedvolumegroup")) {
        	
        	// Wrapped only to ask IsPrimary, which decides between the primary and secondary
        	// summaries.
        	CERVGObject rvgObject =  new CERVGObject(clickedIData);
        	
            //Create a GridBagLayout for RVG Data.
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            this.setLayout(gbl);
            // These constraints are reused for both children: the upper panel gets weighty 1, two
            // grid rows and 5 pixels of inset at left and right, then the fields are changed
            // before the RV table is added.
            gbc.anchor = GridBagConstraints.NORTHWEST;
	        gbc.fill = GridBagConstraints.BOTH;
    	    gbc.weightx = 2;
        	gbc.weighty = 1;
            gbc.gridheight = 2;
            gbc.gridwidth = GridBagConstraints.REMAINDER; //end row
			gbc.insets = new Insets(0, 5, 0, 5);

            // m_uppPanel is refilled before being added, so it already holds the new summary when
            // the layout first sizes it.
            if(rvgObject.IsPrimary())
	            ViewOfPriRVG(clickedIData);
            else
	            ViewOfSecRVG(clickedIData);
	            
			m_uppPanel.setVisible(true);
            // Re-adding m_uppPanel works because removeAll above detached it, and Swing's add also
            // removes a component from any earlier parent.
            this.add(m_uppPanel, gbc);

            //Add RV table to the ConfigView.
            gbc.fill = GridBagConstraints.BOTH;
            // REMAINDER height makes the RV table the last row, and its weighty of 2 against the
            // summary's 1 gives the table the larger share of any extra vertical space.
            gbc.gridheight = GridBagConstraints.REMAINDER;
            gbc.weighty = 2;
			// Insets are reset so the table runs edge to edge, unlike the summary above it.
			gbc.insets = new Insets(0, 0, 0, 0);
            this.add((JComponent) m_rvTableView.getViewComponent(), gbc);
			m_rvTableView.getViewComponent().setVisible(true);
                        
        } else if(clickedIData.isA("vrts_vvr_replicateddataset")) {
            //Add RDS Properties
            ViewOfRDS(clickedIData);

			int numRows = 0;
            //Create a GridBagLayout for RDS Data.
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            this.setLayout(gbl);
            //ViewOf component occupies the NORTH.
            gbc.fill = GridBagConstraints.BOTH;
            // Same two-part arrangement as the RVG branch, except the summary spans one grid row
            // instead of two and the RVG table fills the rest.
            gbc.weightx = 2;
            gbc.weighty = 1;
            gbc.gridheight = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER; //end row
			gbc.insets = new Insets(0, 5, 0, 5);
			m_uppPanel.setVisible(true);
            this.add(m_uppPanel, gbc);

            //Add RVG table to the ConfigView.
            gbc.gridheight = GridBagConstraints.REMAINDER;
            // weighty 2 for the RVG table against 1 for the summary again gives the table more of
            // any extra height.
            gbc.weighty = 2;
			gbc.insets = new Insets(0, 0, 0, 0);
            this.add((JComponent)m_rvgTableView.getViewComponent(), gbc);
			m_rvgTableView.getViewComponent().setVisible(true);
            
        }  else if(clickedIData.isA("vrts_vvr_replicatedvolume")) {
         
		 	// The volume branch chooses ViewOfSRL or ViewOfDataVol by IsSRL and adds no table,
		 	// only the summary.
		 	CERVObject rvObject = new CERVObject(clickedIData);

        	if(rvObject.IsSRL())
	        	ViewOfSRL(clickedIData);
	        else
    	    	ViewOfDataVol(clickedIData);

			//Create a GridBagLayout for RV Data.
			GridBagLayout gbl = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();  
			this.setLayout(gbl);    
			//ViewOf component occupies the NORTH.
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 1;
			gbc.weighty = 1;
			// gridx and gridy pin m_uppPanel, the only child here, to the top-left cell; with unit
			// weights and BOTH fill it takes the whole panel.
			gbc.gridx = 0;    
			gbc.gridy = 0;
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.gridheight = 2;
			gbc.insets = new Insets(0, 5, 0, 5);
			this.add(m_uppPanel, gbc);
                
        } 

        // The same instance is returned on every path, the panel itself being the view component.
        return this;
    }

    /**
     * @see vrts.ob.gui.core.IView#onAdd(ChangeNotification)
     */
    public void onAdd(ChangeNotification cn) {

        // The notification carries only the parent container and an object id, so the added object
        // is fetched from that container before it can be compared. Unlike onDelete and onChange,
        // this handler does not re-read the selection into m_currentIData first.
        IContainer pcont = cn.getParentContainer();
        IData objChanged;
        try {
            // If the lookup throws XError the notification is logged and ignored.
            objChanged = pcont.getObject(cn.getObjectId());
        } catch (XError xe) {
            Bug.log(this, "Didnot find IData for Changed Object");
            return;
        }

        //update config view based on the changed IData  
        try {
            // Any exception from the rebuild is caught and logged, so it does not propagate out of
            // the notification callback.
            updateConfigView(objChanged);
        } catch (Exception e) {
            Bug.log(this, " Exception caught " + e.toString());
        }
    }

    /**
     * @see vrts.ob.gui.core.IView#onDelete(ChangeNotification)
     */
    public void onDelete(ChangeNotification cn) {
		// No panel has been built yet, so there is nothing to refresh.
		if (m_currentIData == null)
		    return;
		
 		// If reading either parent container throws, the handler logs and returns without touching
 		// the panel.
 		try {
 			IContainer parentCont1 = cn.getParentContainer();		
			IContainer parentCont2 = m_currentIData.getParentContainer();				
 		}catch (Exception e) {
 			Bug.log(this,"Exception while getting parent Container");
 			return;
 		}	    

  		IData iData;
		try {
			IContainer parentCont = cn.getParentContainer();
			// The deleted object is looked up by id in its parent container; any failure here,
			// including in reading the selection, is logged and ends the handler.
			iData = parentCont.getObject(cn.getObjectId());
			// m_currentIData is replaced by the current selection before the comparison, so after
			// a delete the rebuild targets whatever is selected now; if that selection is null,
			// updateConfigView returns at once.
			m_currentIData  = ObjectUtility.getSelectedObject();
		} catch (Exception e) {
			Bug.log(this,"" + e);
			return;
		}		

		try {
			// Exceptions from the rebuild are logged and not rethrown.
			updateConfigView(iData);
		} catch (Exception e) {
			Bug.log(this," Exception caught " + e.toString());
		}

    }


    /**
     * @see vrts.ob.gui.core.IView#onChange(ChangeNotification)
     */
    public void onChange(ChangeNotification cn) {
	
 		// As in onDelete, nothing happens until a panel has been built for some object.
 		if (m_currentIData == null)
		    return;
		
 		// Any failure reading either parent container logs a message and skips the update.
 		try {
 			IContainer parentCont1 = cn.getParentContainer();		
			IContainer parentCont2 = m_currentIData.getParentContainer();				
 		}catch (Exception e) {
 			Bug.log(this,"Exception while getting parent Container");
 			return;
 		}	    
	    
  		IData iData;
		try {
			IContainer parentCont = cn.getParentContainer();
			iData = parentCont.getObject(cn.getObjectId());
			// The selection is re-read here too, so a change is compared against the object
			// selected now rather than the one the panel was first built for.
			m_currentIData  = ObjectUtility.getSelectedObject();
		} catch (Exception e) {
			Bug.log(this,"" + e);
			return;
		}		

		try {
			// The rebuild is wrapped so exceptions are logged instead of escaping the callback.
			updateConfigView(iData);
		} catch (Exception e) {
			Bug.log(this," Exception caught " + e.toString());
		}
       
    }

	// Refresh the TableViews for updating the Headers.
	public void refreshTable() {
		// Each table view is refreshed in turn, whichever of them the panel is currently showing.
		this.m_rvgTableView.refresh();
		this.m_rdsTableView.refresh();
		this.m_rvTableView.refresh();
	}


    /**
     * This method invokes the appropriate ViewOf based on the Changed IData.
     * @param changedIData
     */    
    public void updateConfigView(IData changedIData) {
  		
  		// Both checks return silently: with no remembered object there is no summary to update,
  		// and a null change matches nothing.
  		if(null == m_currentIData)
  			return;
  			
  		if(null == changedIData)
  			return;
		
		
		// The type of the remembered object selects which relations count; every block rebuilds
		// only m_uppPanel and never touches the table views.
		if(m_currentIData.isA("vrts_vvr_replicateddataset")) {

			// The RDS summary is rebuilt when the RDS itself changed, with equals deciding
			// identity.
			if(changedIData.isA("vrts_vvr_replicateddataset") && changedIData.equals(m_currentIData)) {
				ViewOfRDS(m_currentIData);
			}
						
			// A changed RVG redraws the RDS summary only when getRDS of that RVG equals the
			// current RDS, since the summary shows values taken from the RDS's RVGs.
			if (changedIData.isA("vrts_vvr_replicatedvolumegroup")) {
				CERVGObject rvgObject = new CERVGObject(changedIData);
				IData RDSobj = rvgObject.getRDS();
				// This return leaves the whole method, so an RVG with no RDS causes no rebuild.
				if(RDSobj == null) return;
				if(RDSobj.equals(m_currentIData))
					ViewOfRDS(m_currentIData);
			} // RVG Condition
		}

		if(m_currentIData.isA("vrts_vvr_replicatedvolumegroup")) {
			
			// A rebuild of the RVG itself asks IsPrimary again, so a change of role is drawn with
			// the other summary layout.
			if(changedIData.equals(m_currentIData)) {
				CERVGObject rvgObject = new CERVGObject(m_currentIData);
				if (rvgObject.IsPrimary())
					ViewOfPriRVG(m_currentIData);
				else
					ViewOfSecRVG(m_currentIData);
			}
			
			// A changed volume redraws the RVG summary when getRVG of that volume equals the
			// current RVG, since the summary shows the volume count and the log size.
			if (changedIData.isA("vrts_vvr_replicatedvolume")) {
				CERVObject rvObject = new CERVObject(changedIData);
				if(rvObject.getRVG() != null) {
					CERVGObject rvgObject = new CERVGObject(m_currentIData);
					if((rvObject.getRVG()).equals(m_currentIData)) {
						if (rvgObject.IsPrimary())
							ViewOfPriRVG(m_currentIData);
						else
							ViewOfSecRVG(m_currentIData);
					}
				}	
				
			} // RV Condition
			// A changed rlink redraws the summary only through its secondary RVG: when
			// getSecRVGforPriRlink returns the current RVG, the secondary layout is drawn directly
			// without asking IsPrimary.
			if (changedIData.isA("vrts_vvr_replicalink")) {
				CERLINKObject rlinkObject = new CERLINKObject(changedIData);
				IData secRvg = rlinkObject.getSecRVGforPriRlink();
				if(secRvg != null) {	
					if(secRvg.equals(m_currentIData))
						ViewOfSecRVG(m_currentIData);
				}	
			} // RLINK Condition				

		}

		// A volume summary is rebuilt only when that exact volume changed; changes to its RVG do
		// not redraw it.
		if(m_currentIData.isA("vrts_vvr_replicatedvolume")) {
			if(m_currentIData.equals(changedIData)) {
	        	CERVObject rvObject = new CERVObject(m_currentIData);				
				if (rvObject.IsSRL())
					ViewOfSRL(m_currentIData);
				else
					ViewOfDataVol(m_currentIData);
			}
		}
    }

    /**
     * @see vrts.ob.gui.core.IView#isPersistent()
     */
    public boolean isPersistent() {
        return false;
    }

    /**
     * @see vrts.ob.gui.core.IView#getIcon()
     */
    public Image getIcon() {
        // Like getTitle, the icon follows the live selection, and null is returned when nothing is
        // selected or the type matches none of the tests.
        IData clickedIData = ObjectUtility.getSelectedObject();
        
        if (clickedIData == null)
        	return null;
        
        
        // Unlike getTitle, each matching test returns at once, so the first matching type in this
        // order decides the icon.
        if ( clickedIData.isA("vrts_vvr_replicationnetwork") )
        	return VVRImages.VVR_REPNET.getImage();
        
        if ( clickedIData.isA("vrts_vvr_replicateddataset") )
        	return VVRImages.VVR_RDS.getImage();
        
        if ( clickedIData.isA("vrts_vvr_replicatedvolumegroup") ) {
        	// For RVGs and volumes the wrapper object supplies the icon instead of a fixed image.
        	CERVGObject rvgObj =  new CERVGObject(clickedIData);
	        return rvgObj.getIcon().getImage();
        }
        
        if ( clickedIData.isA("vrts_vvr_replicatedvolume") ) {
        	CERVObject rvObject = new CERVObject(clickedIData);
       		return rvObject.getIcon().getImage();
        }
    	
        //For more icons, add your code here.
        
        return null;
    }

    /**
     * @see vrts.ob.gui.core.IView#getLocationPreference()
     */
    public int getLocationPreference() {
        return 1;
    }

    /**
     * Rebuilds m_uppPanel as the summary of a primary RVG: a bordered header row with the primary
     * legend and the RVG name, then a bordered two-column table of primary host, secondary count,
     * disk group, volume count, state with flags, log size and checkpoint inside a vertical scroll
     * pane. Any previous contents of m_uppPanel are discarded first, so repeated calls from
     * updateConfigView do not stack old rows under new ones.
     */
    private void ViewOfPriRVG(IData iData) {
         
        m_uppPanel.removeAll();
         
        CERVGObject rvgObject =  new CERVGObject(iData);
        // tempVec and ipVec are passed to the count calls below; only the int each call returns is
        // displayed.
        Vector tempVec = new Vector();
        Vector ipVec = new Vector();
        Vector devVec = new Vector();
         
        GridBagConstraints gbcUpp = new GridBagConstraints();
        m_uppPanel.setLayout(new GridBagLayout());
        gbcUpp.fill = GridBagConstraints.BOTH;

		// Panel containing the legend (Primary/Secondary) and rvg name			 
        JPanel innerHeader = new JPanel();    
        GridBagConstraints gbcHeader = new GridBagConstraints();
        innerHeader.setLayout(new GridBagLayout());
        
        // Header cells fill horizontally and sit top-left with 5 pixels above and below.
        gbcHeader.fill = GridBagConstraints.HORIZONTAL;
        gbcHeader.anchor = GridBagConstraints.NORTHWEST;
        gbcHeader.insets  = new Insets(5, 0, 5, 0);
     
        //If it is PRIMARY
        gbcHeader.gridwidth = 1;
        // Each row is a pair: a legend cell with gridwidth 1 and weightx 0 keeps its natural
        // width, then a value cell with REMAINDER and weightx 1 ends the row and takes the spare
        // width.
        gbcHeader.weightx = 0;    
        innerHeader.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_PRIMARY"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcHeader);
        //The NAME of the Primary RVG
        OpaqueJLabel rvgName = new OpaqueJLabel(rvgObject.getName(), m_rowColorGray);
    	gbcHeader.gridwidth = GridBagConstraints.REMAINDER;
    	gbcHeader.weightx = 1;
    	innerHeader.add(rvgName, gbcHeader);

		// Outer part: a 1-pixel empty gap at left and right around a raised thin bevel; inner
		// part: a 1-pixel gap on every side around a lowered bevel. The combined border object is
		// set on both the header and the table.
		CompoundBorder outsideBorder = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,1,0,1),
			new ThinBevelBorder(BevelBorder.RAISED));
		CompoundBorder inside = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(1,1,1,1),
			new ThinBevelBorder(BevelBorder.LOWERED));
		CompoundBorder compoundBorder = 
			BorderFactory.createCompoundBorder(outsideBorder,
											   inside);
		innerHeader.setBorder(compoundBorder);
		

		// The header sits in row 0 of m_uppPanel with weightx 2 and no vertical weight, so it
		// keeps its height while the scroll pane below takes the spare height.
		gbcUpp.insets = new Insets(5, 0, 5, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 0;  
        gbcUpp.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbcUpp.weightx = 2;    
        m_uppPanel.add(innerHeader, gbcUpp);

		// Panel to contain the table( Primary Host, No of Secondary, DG name No of Vol status, rep log Size and checkpoint
	    JPanel innerTable = new JPanel();
    	innerTable.setLayout(new GridBagLayout());
    	GridBagConstraints gbcTable = new GridBagConstraints();
    	gbcTable.fill = GridBagConstraints.HORIZONTAL;
     
		// LABEL_PRIMARY HOSTNAME
        gbcTable.gridwidth = 1;
        // The same pair pattern repeats for every row, with colours alternating gray, white, gray
        // from the primary host row down.
        gbcTable.weightx = 0;    
        innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_PRIMARY_HOST"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
        gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;    
        innerTable.add( new OpaqueJLabel(rvgObject.getHost(), m_rowColorGray), gbcTable); 

		// LABEL_SECONDARIES
        gbcTable.insets  = new Insets(0, 0, 0, 0);
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_NO_OF_SEC"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    // The shown value is the int returned by getSecondaries, formatted by Integer.toString; a
	    // return of 2 shows "2".
	    innerTable.add( new OpaqueJLabel(Integer.toString(rvgObject.getSecondaries(tempVec)), m_rowColorWhite), gbcTable);
	     
		// LABEL_DISK_GROUP
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_DISK_GROUP"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    innerTable.add( new OpaqueJLabel(rvgObject.getDG(), m_rowColorGray), gbcTable);
	    
		// LABEL_VOLUMES
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_VOLUMES"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    innerTable.add( new OpaqueJLabel(Integer.toString(rvgObject.getVolumes(ipVec)), m_rowColorWhite), gbcTable);
	    
		// LABEL_STATUS
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_RVG_STATUS"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    innerTable.add( new OpaqueJLabel(rvgObject.getRVGStateWithFlags(), m_rowColorGray), gbcTable);

		// LABEL_REP_LOG_SIZE
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_REP_LOG_SIZE"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbcTable.weightx = 0;
        // The log size comes from the RVG's SRL volume: its Uint32 size is widened with longValue
        // and formatted by getSizeDisplayString.
        CERVObject rvObject = new CERVObject(rvgObject.getSRL());
        Uint32 dd = rvObject.getVolumeSize();   
	    String sizeString = rvObject.getSizeDisplayString(dd.longValue());
	    innerTable.add( new OpaqueJLabel(sizeString, m_rowColorWhite), gbcTable);
	    
		// LABEL_CHECKPOINT
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_CHECKPOINT"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
        // Kept in a variable because its font metrics size the scroll pane below.
        OpaqueJLabel ckpt = new OpaqueJLabel(rvgObject.getRVGCheckPoint(), m_rowColorGray);
	    innerTable.add( ckpt, gbcTable);
    	innerTable.setBorder(compoundBorder);
		// The table goes in row 0 of a focus panel with horizontal fill, and an empty JPanel with
		// weighty 1 in row 1 takes the spare height, so the table stays at the top instead of
		// being centred vertically.
		Container jtextPanel = new JFocusPanel();
		jtextPanel.setLayout(new GridBagLayout());
		GridBagConstraints scrollGBC = new GridBagConstraints();
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 0;
		scrollGBC.fill = GridBagConstraints.HORIZONTAL;
		scrollGBC.weightx = 1;
		scrollGBC.gridwidth = GridBagConstraints.REMAINDER;
		jtextPanel.add(innerTable,scrollGBC);
		
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 1;
		scrollGBC.weighty = 1;
		jtextPanel.add(new JPanel(),scrollGBC);
		
		// The scroll pane shows bars only when needed and has its own border removed; the table
		// keeps the compound border.
		VScrollPane scPane = new VScrollPane(jtextPanel);
		scPane.setBorder(null);
		scPane.setHorizontalScrollBarPolicy(VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scPane.setVerticalScrollBarPolicy(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	    
        gbcUpp.insets = new Insets(0, 0, 0, 0);
        gbcUpp.gridx = 0;
        // Row 1 with REMAINDER in both directions and weights of 2 lets the scroll pane take the
        // rest of m_uppPanel.
        gbcUpp.gridy = 1;  
	    gbcUpp.weightx = 2;    
	    gbcUpp.weighty = 2;
	    // REMAINDER makes the scroll pane end its row.
	    gbcUpp.gridwidth = GridBagConstraints.REMAINDER;
        gbcUpp.gridheight = GridBagConstraints.REMAINDER;           
        m_uppPanel.add(scPane, gbcUpp);          

	    // The size is the checkpoint label's font line height times 8, by a fixed 300 pixels; with
	    // a 16-pixel line height that is 300 by 128.
	    int LINE_HEIGHT = ckpt.getFontMetrics(ckpt.getFont()).getHeight();
	    int NO_OF_LINES = 8;
	    int SCROLL_PANEL_HEIGHT = LINE_HEIGHT * NO_OF_LINES;
	    int SCROLL_PANEL_WIDTH  = 300;
	    scPane.setSize(new Dimension(SCROLL_PANEL_WIDTH, SCROLL_PANEL_HEIGHT));
    	// Both panels are revalidated because children were added after they may already have been
    	// shown; revalidate marks them invalid and queues a new layout.
    	innerTable.revalidate();
    	m_uppPanel.revalidate();         
    }


    /**
     * Rebuilds m_uppPanel for a secondary RVG. It uses the same header and row pattern as the
     * primary view, adds the primary's name and the replication rows taken from an rlink. Those
     * rows are blank when no rlink is found.
     */
    private void ViewOfSecRVG(IData iData) {
         
        m_uppPanel.removeAll();
         
         
        CERVGObject rvgObject =  new CERVGObject(iData);
        Vector tempVec = new Vector();
        Vector ipVec = new Vector();
         
        GridBagConstraints gbcUpp = new GridBagConstraints();
        m_uppPanel.setLayout(new GridBagLayout());
        gbcUpp.fill = GridBagConstraints.BOTH;

		// Panel containing the legend (Primary/Secondary) and rvg name			 
        JPanel innerHeader = new JPanel();    
        GridBagConstraints gbcHeader = new GridBagConstraints();
        innerHeader.setLayout(new GridBagLayout());
        
        gbcHeader.fill = GridBagConstraints.HORIZONTAL;
        gbcHeader.anchor = GridBagConstraints.NORTHWEST;
        gbcHeader.insets  = new Insets(5, 0, 5, 0);
     
        //It is SECONDARY
        gbcHeader.gridwidth = 1;
        gbcHeader.weightx = 0;    
        innerHeader.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_SECONDARY"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcHeader);
        //The NAME of the Secondary RVG
        OpaqueJLabel rvgName = new OpaqueJLabel(rvgObject.getName(), m_rowColorGray);
    	gbcHeader.gridwidth = GridBagConstraints.REMAINDER;
    	gbcHeader.weightx = 1;
    	innerHeader.add(rvgName, gbcHeader);

		CompoundBorder outsideBorder = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,1,0,1),
			new ThinBevelBorder(BevelBorder.RAISED));
		CompoundBorder inside = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(1,1,1,1),
			new ThinBevelBorder(BevelBorder.LOWERED));
		CompoundBorder compoundBorder = 
			BorderFactory.createCompoundBorder(outsideBorder,
											   inside);
		innerHeader.setBorder(compoundBorder);

		gbcUpp.insets = new Insets(5, 0, 5, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 0;  
        gbcUpp.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbcUpp.weightx = 2;    
        m_uppPanel.add(innerHeader, gbcUpp);
         
         
		// Panel to contain the table (Primary, Secondary Host, DG name, No of Vol, status, rep log Size and rlink details)
	    JPanel innerTable = new JPanel();
    	innerTable.setLayout(new GridBagLayout());
    	GridBagConstraints gbcTable = new GridBagConstraints();
    	gbcTable.fill = GridBagConstraints.HORIZONTAL;
     
		// LABEL_PRIMARY NAME OF THE PRIMARY RVG
        gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
        innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_PRIMARY"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
        gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;    
        OpaqueJLabel pRlink = null;
		// The primary row shows the name of the RVG that getPrimary returns; when it returns null
		// the row falls back to this secondary's own name.
		IData primaryRVGObj = rvgObject.getPrimary();
		
		if(primaryRVGObj != null) {
			CERVGObject priRvg = new CERVGObject(primaryRVGObj);
			pRlink = new OpaqueJLabel(priRvg.getName(), m_rowColorGray);
		} else 
	        pRlink = new OpaqueJLabel(rvgObject.getName(), m_rowColorGray);
        innerTable.add(pRlink, gbcTable); 

		// LABEL_SECONDARY HOST
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_SECONDARY_HOST"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    // This row shows the secondary's own host, whereas the primary summary shows its host
	    // under the primary-host legend.
	    innerTable.add( new OpaqueJLabel(rvgObject.getHost(), m_rowColorWhite), gbcTable);	    

		// LABEL_DISK_GROUP
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_DISK_GROUP"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    innerTable.add( new OpaqueJLabel(rvgObject.getDG(), m_rowColorGray), gbcTable);
	    
		// LABEL_VOLUMES
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_VOLUMES"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    innerTable.add( new OpaqueJLabel(Integer.toString(rvgObject.getVolumes(ipVec)), m_rowColorWhite), gbcTable);
	    
		// LABEL_STATUS
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_RVG_STATUS"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    innerTable.add( new OpaqueJLabel(rvgObject.getRVGStateWithFlags(), m_rowColorGray), gbcTable);

		// LABEL_REP_LOG_SIZE
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_REP_LOG_SIZE"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbcTable.weightx = 0;
        // The log size shown is that of this RVG's SRL, obtained the same way as in the primary
        // summary.
        CERVObject rvObject = new CERVObject(rvgObject.getSRL());
        Uint32 dd = rvObject.getVolumeSize();   
	    String sizeString = rvObject.getSizeDisplayString(dd.longValue());
		innerTable.add( new OpaqueJLabel(sizeString, m_rowColorWhite), gbcTable);
		
		//Get only primaryRlink for this SecondaryRVG
		IData plnk = rvgObject.getPrimaryRlinkforSecRVG();
		// The wrapper is built even when plnk is null, but it is read only in branches that test
		// plnk first.
		CERLINKObject rlinkObject = new CERLINKObject(plnk);

		Vector rlinkSecVec = new Vector();
		// getRlink is given rlinkSecVec and returns a count; when the count is positive, the
		// element at index 0 becomes the fallback rlink.
		int retval = rvgObject.getRlink(rlinkSecVec);
		// With no rlink, RLINKObj is null and the rows below use their fallbacks.
		IData RLINKObj = (retval > 0) ? (IData)rlinkSecVec.elementAt(0) : null;
				
		// LABEL_REPMODE
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_REPMODE"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 0;

		
		OpaqueJLabel repmode;
				   
		// Each rlink row picks its source in the same order: the primary rlink when present, else
		// the fallback rlink, else an empty label. For example, with plnk null and getRlink
		// returning 1, the mode comes from that single rlink.
		if (plnk != null)
			repmode = new OpaqueJLabel(rlinkObject.getRepModeString(rlinkObject.getReplicationMode()),
									 m_rowColorGray);
		else if (RLINKObj != null) 
		{
        	// A fresh wrapper is made in each row for the fallback rlink; all four rows read the
        	// same IData.
        	CERLINKObject clickedRlinkObject = new CERLINKObject(RLINKObj);
			repmode = new OpaqueJLabel(clickedRlinkObject.getRepModeString(clickedRlinkObject.getReplicationMode()),
									 m_rowColorGray);
		}
		else
		repmode = new OpaqueJLabel(new String(""),  m_rowColorGray);

        innerTable.add( repmode, gbcTable);

		// LABEL_REPSTATUS
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_REPSTATUS"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 0;

		OpaqueJLabel repStatus;

		// Same three-way choice as the mode row, showing the rlink state with its flags.
		if (plnk != null)
			repStatus =	new OpaqueJLabel(rlinkObject.getRLINKStateWithFlags(),
								 m_rowColorWhite);
		else if (RLINKObj != null) 
		{
        	CERLINKObject clickedRlinkObject = new CERLINKObject(RLINKObj);
			repStatus = new OpaqueJLabel(clickedRlinkObject.getRLINKStateWithFlags(),
								 m_rowColorWhite);
		}
		else
		repStatus = new OpaqueJLabel(new String(""),  m_rowColorWhite);

		innerTable.add( repStatus, gbcTable);

		// LABEL_SRLPROT
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_SRLPROT"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 0;

		OpaqueJLabel srlStatus;
		
		// Same priority again; the SRL protection value is turned into display text by
		// getSrlProtString.
		if (plnk != null)
			srlStatus = new OpaqueJLabel(rlinkObject.getSrlProtString(rlinkObject.getSRLProt()),
									 m_rowColorGray);
		else if (RLINKObj != null) 
		{
        	CERLINKObject clickedRlinkObject = new CERLINKObject(RLINKObj);
			srlStatus = new OpaqueJLabel(clickedRlinkObject.getSrlProtString(clickedRlinkObject.getSRLProt()),
									 m_rowColorGray);
		}
		else
		srlStatus = new OpaqueJLabel(new String(""),  m_rowColorGray);

		innerTable.add( srlStatus,  gbcTable);

		// LABEL_LATPROT
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_LATPROT"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 0;
        OpaqueJLabel latStatus;

        // Latency protection follows the same pattern; this label is also the one whose font
        // metrics size the scroll pane.
        if(plnk != null )
        	latStatus = new OpaqueJLabel(rlinkObject.getLatencyProtString(rlinkObject.getLatencyProt()),
									   m_rowColorWhite);
		else if(RLINKObj != null) {
        	CERLINKObject clickedRlinkObject = new CERLINKObject(RLINKObj);
		    latStatus = new OpaqueJLabel(clickedRlinkObject.getLatencyProtString(clickedRlinkObject.getLatencyProt()),
									   m_rowColorWhite);
        } else
			latStatus = new OpaqueJLabel("", m_rowColorWhite);									   

	    innerTable.add(latStatus, gbcTable);

    	innerTable.setBorder(compoundBorder);
		Container jtextPanel = new JFocusPanel();
		jtextPanel.setLayout(new GridBagLayout());
		GridBagConstraints st = new GridBagConstraints();
		st.gridx = 0;
		st.gridy = 0;
		st.fill = GridBagConstraints.HORIZONTAL;
		st.weightx = 1;
		st.gridwidth = GridBagConstraints.REMAINDER;
		jtextPanel.add(innerTable,st);
		
		st.gridx = 0;
		st.gridy = 1;
		st.weighty = 1;
		jtextPanel.add(new JPanel(),st);
		
		VScrollPane scPane = new VScrollPane(jtextPanel);
		scPane.setBorder(null);
		scPane.setHorizontalScrollBarPolicy(VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scPane.setVerticalScrollBarPolicy(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	    
        gbcUpp.insets = new Insets(0, 0, 0, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 1;  
	    gbcUpp.weightx = 2;    
	    gbcUpp.weighty = 2;
	    gbcUpp.gridwidth = GridBagConstraints.REMAINDER;
        gbcUpp.gridheight = GridBagConstraints.REMAINDER;           
        
        m_uppPanel.add(scPane, gbcUpp);          

	    // Eleven line heights by 300 pixels; with a 16-pixel line height that is 300 by 176. Here
	    // the preferred size is set, which GridBagLayout consults when it sizes the scroll pane.
	    int LINE_HEIGHT = latStatus.getFontMetrics(latStatus.getFont()).getHeight();
	    int NO_OF_LINES = 11;
	    int SCROLL_PANEL_HEIGHT = LINE_HEIGHT * NO_OF_LINES;
	    int SCROLL_PANEL_WIDTH  = 300;
	    scPane.setPreferredSize(new Dimension(SCROLL_PANEL_WIDTH, SCROLL_PANEL_HEIGHT));
    	innerTable.revalidate();
    	m_uppPanel.revalidate();         
    }

    /**
     * Rebuilds m_uppPanel as an RDS summary: a header with the RDS legend and name, then rows for
     * the primary RVG name, volume count and log size, laid out like the RVG summaries. Values are
     * taken from the RDS's primary RVG when there is one, with a partial fallback to a secondary
     * for the volume count.
     */
    private void ViewOfRDS(IData iData) {
         
        m_uppPanel.removeAll();
         
        CERDSObject rdsObject =  new CERDSObject(iData);
        Vector tempVec = new Vector();
        Vector volVec = new Vector();
         
        GridBagConstraints gbcUpp = new GridBagConstraints();
        m_uppPanel.setLayout(new GridBagLayout());
        gbcUpp.fill = GridBagConstraints.BOTH;

		// Panel containing the legend and rds name			 
        JPanel innerHeader = new JPanel();    
        GridBagConstraints gbcHeader = new GridBagConstraints();
        innerHeader.setLayout(new GridBagLayout());
        
        gbcHeader.fill = GridBagConstraints.HORIZONTAL;
        gbcHeader.anchor = GridBagConstraints.NORTHWEST;
        gbcHeader.insets  = new Insets(5, 0, 5, 0);
     
        //LABEL_RDS
        gbcHeader.gridwidth = 1;
        gbcHeader.weightx = 0;    
        innerHeader.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_RDS"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcHeader);
        //The NAME of the RDS
        OpaqueJLabel rvgName = new OpaqueJLabel(rdsObject.getName(), m_rowColorGray);
    	gbcHeader.gridwidth = GridBagConstraints.REMAINDER;
    	gbcHeader.weightx = 1;
    	innerHeader.add(rvgName, gbcHeader);

		CompoundBorder outsideBorder = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,1,0,1),
			new ThinBevelBorder(BevelBorder.RAISED));
		CompoundBorder inside = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(1,1,1,1),
			new ThinBevelBorder(BevelBorder.LOWERED));
		CompoundBorder compoundBorder = 
			BorderFactory.createCompoundBorder(outsideBorder,
											   inside);
		innerHeader.setBorder(compoundBorder);

		gbcUpp.insets = new Insets(5, 0, 5, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 0;  
        gbcUpp.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbcUpp.weightx = 2;    
        m_uppPanel.add(innerHeader, gbcUpp);
         
		// Panel to contain the table (Primary, No of Vol and rep log Size)
	    JPanel innerTable = new JPanel();
    	innerTable.setLayout(new GridBagLayout());
    	GridBagConstraints gbcTable = new GridBagConstraints();
    	gbcTable.fill = GridBagConstraints.HORIZONTAL;
        // Unlike the RVG summaries, table cells here anchor top-left.
        gbcTable.anchor = GridBagConstraints.NORTHWEST;
     
		// LABEL_PRIMARY
        gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
        innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_PRIMARY"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
        gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;    

		// The primary is fetched once and reused by all three rows; when it is null the name cell
		// is left blank.
		IData primaryObj = rdsObject.getPrimary();
		OpaqueJLabel pName = null;

		if(primaryObj != null) {
        	CERVGObject clickedRVGObject =  new CERVGObject(primaryObj);
        	pName = new OpaqueJLabel(clickedRVGObject.getName(), m_rowColorGray); 
		}
        else {
        	pName = new OpaqueJLabel(new String(""), m_rowColorGray); 
        }
        
        innerTable.add( pName, gbcTable); 

		// LABEL_VOLUMES
        gbcTable.insets  = new Insets(0, 0, 0, 0);
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_VOLUMES"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;

		OpaqueJLabel volno;

		// With a primary, the count is its getVolumes result; without one, the first RVG from
		// getSecondaries supplies it, and with no secondaries it is 0. For example, with no
		// primary and two secondaries, the first secondary's count is shown.
		if(primaryObj != null) {
        	CERVGObject clickedRVGObject =  new CERVGObject(primaryObj);
        	volno = new OpaqueJLabel(Integer.toString(clickedRVGObject.getVolumes(volVec)), 
								 	m_rowColorWhite);
		}
	    else
	    {
			Vector rvgVec = new Vector();
			int retval = rdsObject.getSecondaries(rvgVec);
			int no_of_vol = 0;

			if(retval > 0) // Take the volume count from the first secondary
			{
				IData secRVG = (IData)rvgVec.elementAt(0);
				CERVGObject sRVGobject =  new CERVGObject(secRVG);
				no_of_vol = sRVGobject.getVolumes(volVec);
			}
			volno = new OpaqueJLabel(Integer.toString(no_of_vol), 
								 	m_rowColorWhite);
	    }

	    innerTable.add(volno, gbcTable);

		// LABEL_REP_LOG_SIZE 
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_REP_LOG_SIZE"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 0;
        OpaqueJLabel sizeLabel;
        
		// The log size is shown only with a primary, from its SRL; without one the cell is empty,
		// with no secondary fallback as the volume row has.
		if(primaryObj != null) {
			CERVGObject clickedRvgObject = new CERVGObject(primaryObj);
    	    CERVObject rvObject = new CERVObject(clickedRvgObject.getSRL());
        	Uint32 dd = rvObject.getVolumeSize();   
	    	String sizeString = rvObject.getSizeDisplayString(dd.longValue());
        	sizeLabel = new OpaqueJLabel(sizeString, m_rowColorGray);
		}
		else
			sizeLabel = new OpaqueJLabel(new String(""), m_rowColorGray);

		innerTable.add(sizeLabel,  gbcTable);
										   
    	innerTable.setBorder(compoundBorder);
		Container jtextPanel = new JFocusPanel();
		jtextPanel.setLayout(new GridBagLayout());
		GridBagConstraints scrollGBC = new GridBagConstraints();
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 0;
		scrollGBC.fill = GridBagConstraints.HORIZONTAL;
		scrollGBC.weightx = 1;
		scrollGBC.gridwidth = GridBagConstraints.REMAINDER;
		jtextPanel.add(innerTable,scrollGBC);
		
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 1;
		scrollGBC.weighty = 1;
		jtextPanel.add(new JPanel(),scrollGBC);
		
		VScrollPane scPane = new VScrollPane(jtextPanel);
		scPane.setBorder(null);
		scPane.setHorizontalScrollBarPolicy(VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scPane.setVerticalScrollBarPolicy(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	    
        gbcUpp.insets = new Insets(0, 0, 0, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 1;  
	    gbcUpp.weightx = 2;    
	    gbcUpp.weighty = 2;
	    gbcUpp.gridwidth = GridBagConstraints.REMAINDER;
        gbcUpp.gridheight = GridBagConstraints.REMAINDER;    
        m_uppPanel.add(scPane, gbcUpp);
       

	    // Four line heights from the size label's font, by 300 pixels.
	    int LINE_HEIGHT = sizeLabel.getFontMetrics(sizeLabel.getFont()).getHeight();
	    int NO_OF_LINES = 4;
	    int SCROLL_PANEL_HEIGHT = LINE_HEIGHT * NO_OF_LINES;
	    int SCROLL_PANEL_WIDTH  = 300;
	    scPane.setSize(new Dimension(SCROLL_PANEL_WIDTH, SCROLL_PANEL_HEIGHT));
    	innerTable.revalidate();         
    	m_uppPanel.revalidate();
    }
    
    /**
     * Rebuilds m_uppPanel as a summary of a replication log volume: a header with the log legend
     * and volume name, then rows for disk group, owning RVG name, size, used amount and percent
     * used, in the same header, row and scroll-pane pattern as the other summaries.
     */
    private void ViewOfSRL(IData iData) {
         
        m_uppPanel.removeAll();  
        CERVObject srlObject =  new CERVObject(iData);
        Vector volVec = new Vector();
        
        GridBagConstraints gbcUpp = new GridBagConstraints();
        m_uppPanel.setLayout(new GridBagLayout());
        gbcUpp.fill = GridBagConstraints.BOTH;

		// Panel containing the legend and srl name			 
        JPanel innerHeader = new JPanel();    
        GridBagConstraints gbcHeader = new GridBagConstraints();
        innerHeader.setLayout(new GridBagLayout());
        
        gbcHeader.fill = GridBagConstraints.HORIZONTAL;
        gbcHeader.anchor = GridBagConstraints.NORTHWEST;
        gbcHeader.insets  = new Insets(5, 0, 5, 0);
     
        //LABEL_REP_LOG
        gbcHeader.gridwidth = 1;
        gbcHeader.weightx = 0;
        innerHeader.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_REP_LOG"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcHeader);
        //The NAME of the SRL
        OpaqueJLabel srlName = new OpaqueJLabel(srlObject.getName(), m_rowColorGray);
    	gbcHeader.gridwidth = GridBagConstraints.REMAINDER;
    	gbcHeader.weightx = 1;
    	innerHeader.add(srlName, gbcHeader);

		CompoundBorder outsideBorder = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,1,0,1),
			new ThinBevelBorder(BevelBorder.RAISED));
		CompoundBorder inside = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(1,1,1,1),
			new ThinBevelBorder(BevelBorder.LOWERED));
		CompoundBorder compoundBorder = 
			BorderFactory.createCompoundBorder(outsideBorder,
											   inside);
		innerHeader.setBorder(compoundBorder);

		gbcUpp.insets = new Insets(5, 0, 5, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 0;  
        gbcUpp.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbcUpp.weightx = 2;    
        m_uppPanel.add(innerHeader, gbcUpp);
         
		// Panel to contain the table (DG name, RVG name, size, used and percent used)
	    JPanel innerTable = new JPanel();
    	innerTable.setLayout(new GridBagLayout());
    	GridBagConstraints gbcTable = new GridBagConstraints();
    	gbcTable.fill = GridBagConstraints.HORIZONTAL;
        gbcTable.anchor = GridBagConstraints.NORTHWEST;
     
		// LABEL_DISK_GROUP
        gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
        innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_DISK_GROUP"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
        gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;    
		// The owning RVG is looked up once and wrapped here; its disk group and name fill the
		// first two rows, and the later null test on rvgObj decides whether the DCM check applies.
		IData rvgObj = srlObject.getRVG();
		CERVGObject rvgObject =  new CERVGObject(rvgObj);
        OpaqueJLabel srldg = new OpaqueJLabel(rvgObject.getDG(), m_rowColorGray);
        innerTable.add(srldg, gbcTable);

		// LABEL_RVG_NAME
        gbcTable.insets  = new Insets(0, 0, 0, 0);
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_RVG_NAME"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
	    innerTable.add( new OpaqueJLabel(rvgObject.getName(), m_rowColorWhite),  gbcTable);

		// LABEL_SIZE
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_SIZE"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
        // The size is formatted from the Uint32 size widened to long.
        Uint32 volSize = srlObject.getVolumeSize();   
	    OpaqueJLabel volSizeString =
			new OpaqueJLabel(srlObject.getSizeDisplayString(volSize.longValue()), m_rowColorGray);
        innerTable.add(volSizeString,  gbcTable);

		// LABEL_USED
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_USED"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
        // getVolumeUsed is treated as a percentage of the size, in long arithmetic, multiplying
        // before dividing by 100 so only the final division truncates: size 1000 and used 33 give
        // 330, whereas dividing 33 by 100 first would give 0.
        long lused = ((srlObject.getVolumeSize()).longValue() * (srlObject.getVolumeUsed()).longValue())/100;
		OpaqueJLabel volUsedLabel =null; 

		// When the owning RVG exists and isDCMActive is true, the used and percent-used cells both
		// show "-" instead of figures; without an owning RVG the computed values are shown.
		if(rvgObj !=null) {
			if(rvgObject.isDCMActive())
				volUsedLabel = new OpaqueJLabel("-", m_rowColorWhite);			
			else	
				volUsedLabel = new OpaqueJLabel(srlObject.getSizeDisplayString(lused), m_rowColorWhite);
		}
		else
			volUsedLabel = new OpaqueJLabel(srlObject.getSizeDisplayString(lused), m_rowColorWhite);
    	innerTable.add(volUsedLabel, gbcTable);

		// LABEL_PERCENT_USED
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_PERCENT_USED"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;

		OpaqueJLabel usedLabel = null;
		if(rvgObj != null) 
		{
			// Same DCM rule for the percent cell, which otherwise shows the raw used value through
			// toString.
			if(rvgObject.isDCMActive())
				usedLabel = new OpaqueJLabel("-", m_rowColorGray);			
			else
				usedLabel = new OpaqueJLabel(srlObject.getVolumeUsed().toString(), m_rowColorGray);
		}
		else
			usedLabel = new OpaqueJLabel(srlObject.getVolumeUsed().toString(), m_rowColorGray);
		innerTable.add( usedLabel, gbcTable);

    	innerTable.setBorder(compoundBorder);
		Container jtextPanel = new JFocusPanel();
		jtextPanel.setLayout(new GridBagLayout());
		GridBagConstraints scrollGBC = new GridBagConstraints();
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 0;
		scrollGBC.fill = GridBagConstraints.HORIZONTAL;
		scrollGBC.weightx = 1;
		scrollGBC.gridwidth = GridBagConstraints.REMAINDER;
		jtextPanel.add(innerTable,scrollGBC);
		
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 1;
		scrollGBC.weighty = 1;
		jtextPanel.add(new JPanel(),scrollGBC);
		
		VScrollPane scPane = new VScrollPane(jtextPanel);
		scPane.setBorder(null);
		scPane.setHorizontalScrollBarPolicy(VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scPane.setVerticalScrollBarPolicy(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	    
        gbcUpp.insets = new Insets(0, 0, 0, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 1;  
	    gbcUpp.weightx = 2;    
	    // The scroll pane here gets weighty 1, where the RVG and RDS summaries give it 2.
	    gbcUpp.weighty = 1;
	    gbcUpp.gridwidth = GridBagConstraints.REMAINDER;
        gbcUpp.gridheight = GridBagConstraints.REMAINDER;  
        m_uppPanel.add(scPane, gbcUpp);       

	    // Six line heights from the percent label's font, by 300 pixels.
	    int LINE_HEIGHT = usedLabel.getFontMetrics(usedLabel.getFont()).getHeight();
	    int NO_OF_LINES = 6;
	    int SCROLL_PANEL_HEIGHT = LINE_HEIGHT * NO_OF_LINES;
	    int SCROLL_PANEL_WIDTH  = 300;
	    scPane.setSize(new Dimension(SCROLL_PANEL_WIDTH, SCROLL_PANEL_HEIGHT));
    	innerTable.revalidate();         
    	m_uppPanel.revalidate();
    }


    /**
     * Rebuilds m_uppPanel as a data volume summary: a header with the data-volume legend and name,
     * then rows for disk group, owning RVG name, size, layout and DCM, plus the primary volume
     * name when the owning RVG is a secondary. The same header, row and scroll-pane pattern as the
     * other summaries is used.
     */
    private void ViewOfDataVol(IData iData) {
         
        m_uppPanel.removeAll();  
        CERVObject rvObject =  new CERVObject(iData);
        Vector volVec = new Vector();
        
        GridBagConstraints gbcUpp = new GridBagConstraints();
        m_uppPanel.setLayout(new GridBagLayout());
        gbcUpp.fill = GridBagConstraints.BOTH;

		// Panel containing the legend and volume name			 
        JPanel innerHeader = new JPanel();    
        GridBagConstraints gbcHeader = new GridBagConstraints();
        innerHeader.setLayout(new GridBagLayout());
        
        gbcHeader.fill = GridBagConstraints.HORIZONTAL;
        gbcHeader.anchor = GridBagConstraints.NORTHWEST;
        gbcHeader.insets  = new Insets(5, 0, 5, 0);
     
        //LABEL_DATA_VOL
        gbcHeader.gridwidth = 1;
        gbcHeader.weightx = 0;    
        innerHeader.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_DATA_VOL"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcHeader);
        //The NAME of the data volume
        OpaqueJLabel rvName = new OpaqueJLabel(rvObject.getName(), m_rowColorGray);
    	gbcHeader.gridwidth = GridBagConstraints.REMAINDER;
    	gbcHeader.weightx = 1;
    	innerHeader.add(rvName, gbcHeader);

		CompoundBorder outsideBorder = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(0,1,0,1),
			new ThinBevelBorder(BevelBorder.RAISED));
		CompoundBorder inside = 
			BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(1,1,1,1),
			new ThinBevelBorder(BevelBorder.LOWERED));
		CompoundBorder compoundBorder = 
			BorderFactory.createCompoundBorder(outsideBorder,
											   inside);
		innerHeader.setBorder(compoundBorder);

		gbcUpp.insets = new Insets(5, 0, 5, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 0;  
        gbcUpp.gridwidth = GridBagConstraints.REMAINDER; //end row
        gbcUpp.weightx = 2;    
        m_uppPanel.add(innerHeader, gbcUpp);
         
		// Panel to contain the table (DG name, RVG name, size, layout, DCM and primary volume)
	    JPanel innerTable = new JPanel();
    	innerTable.setLayout(new GridBagLayout());
    	GridBagConstraints gbcTable = new GridBagConstraints();
    	gbcTable.fill = GridBagConstraints.HORIZONTAL;
        
		// LABEL_DISK_GROUP
        gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
        innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_DISK_GROUP"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
        gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;    
        // Unlike the SRL summary, the disk group comes from the volume itself through
        // getDiskGroup.
        String diskgrp = rvObject.getDiskGroup(); 
        OpaqueJLabel rvolDg = new OpaqueJLabel(diskgrp, m_rowColorGray);
        innerTable.add(rvolDg,  gbcTable);
     
        gbcTable.insets  = new Insets(0, 0, 0, 0);
        // The owning RVG supplies the name row and, further down, decides whether the
        // primary-volume row is added.
        IData rvgObj = rvObject.getRVG();
        CERVGObject rvgObject = new CERVGObject(rvgObj);    
		// LABEL_RVG_NAME
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_RVG_NAME"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
		OpaqueJLabel rvoName = new OpaqueJLabel(rvgObject.getName(), m_rowColorWhite);
	    innerTable.add( rvoName,  gbcTable);
		
		// LABEL_SIZE
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_SIZE"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;

        OpaqueJLabel volSizeString;
		long size = rvObject.getVolumeSize().longValue();
		volSizeString = new OpaqueJLabel(rvObject.getSizeDisplayString(size), m_rowColorGray);
	    innerTable.add(volSizeString,  gbcTable);

		// LABEL_VOL_LAYOUT
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_VOL_LAYOUT"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
        OpaqueJLabel layout;
        // The raw value from getVolumeLayout is turned into text by getVolumeLayoutString.
        String vlayout = rvObject.getVolumeLayoutString(rvObject.getVolumeLayout());
		layout = new OpaqueJLabel(vlayout, m_rowColorWhite);
	    innerTable.add( layout,  gbcTable);

		// LABEL_DCM
	    gbcTable.gridwidth = 1;
        gbcTable.weightx = 0;    
	    innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_DCM"), OpaqueJLabel.LABEL_TYPE, m_rowColorGray), gbcTable);
	    gbcTable.gridwidth = GridBagConstraints.REMAINDER;
        gbcTable.weightx = 1;
		String dcm = null;
		// IsDCM chooses between the localized yes and no strings.
		if ( rvObject.IsDCM() ) 
			dcm = VVRCommon.resource.getText("DCM_YES_ID");
		else 
			dcm = VVRCommon.resource.getText("DCM_NO_ID");
		OpaqueJLabel dcmLabel = new OpaqueJLabel(dcm, m_rowColorGray);
	    innerTable.add(dcmLabel,  gbcTable);
        
        // The extra row is added only when the volume has an RVG and that RVG is not primary; it
        // shows getPrimaryVolName, so a volume on a primary RVG or with no RVG gets five rows.
        if(rvgObj != null) {
			if(!rvgObject.IsPrimary()) {

	    	gbcTable.gridwidth = 1;
    	    gbcTable.weightx = 0;
	    	innerTable.add( new OpaqueJLabel(VVRCommon.resource.getText("LABEL_PRI_VOL_FOR_SEC"), OpaqueJLabel.LABEL_TYPE, m_rowColorWhite), gbcTable);
	    	gbcTable.gridwidth = GridBagConstraints.REMAINDER;
    	    gbcTable.weightx = 1;
        	OpaqueJLabel primaryVolLabel;
			String volName = rvObject.getPrimaryVolName();
			primaryVolLabel = new OpaqueJLabel(volName, m_rowColorWhite);
	    	innerTable.add( primaryVolLabel,  gbcTable);

			}
		}
      
    	innerTable.setBorder(compoundBorder);
		Container jtextPanel = new JFocusPanel();
		jtextPanel.setLayout(new GridBagLayout());
		GridBagConstraints scrollGBC = new GridBagConstraints();
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 0;
		scrollGBC.fill = GridBagConstraints.HORIZONTAL;
		scrollGBC.weightx = 1;
		scrollGBC.gridwidth = GridBagConstraints.REMAINDER;
		jtextPanel.add(innerTable,scrollGBC);
		
		scrollGBC.gridx = 0;
		scrollGBC.gridy = 1;
		scrollGBC.weighty = 1;
		jtextPanel.add(new JPanel(),scrollGBC);
		
		VScrollPane scPane = new VScrollPane(jtextPanel);
		scPane.setBorder(null);
		scPane.setHorizontalScrollBarPolicy(VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scPane.setVerticalScrollBarPolicy(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	    
        gbcUpp.insets = new Insets(0, 0, 0, 0);
        gbcUpp.gridx = 0;
        gbcUpp.gridy = 1;  
	    gbcUpp.weightx = 2;    
	    gbcUpp.weighty = 1;
	    gbcUpp.gridwidth = GridBagConstraints.REMAINDER;
        gbcUpp.gridheight = GridBagConstraints.REMAINDER;
                   
        m_uppPanel.add(scPane, gbcUpp);          

	    // Six line heights from the DCM label's font by 300 pixels, whether five or six rows are
	    // present.
	    int LINE_HEIGHT = dcmLabel.getFontMetrics(dcmLabel.getFont()).getHeight();
	    int NO_OF_LINES = 6;
	    int SCROLL_PANEL_HEIGHT = LINE_HEIGHT * NO_OF_LINES;
	    int SCROLL_PANEL_WIDTH  = 300;
	    scPane.setSize(new Dimension(SCROLL_PANEL_WIDTH, SCROLL_PANEL_HEIGHT));
    	innerTable.revalidate();         
    	m_uppPanel.revalidate();

    }    
}
