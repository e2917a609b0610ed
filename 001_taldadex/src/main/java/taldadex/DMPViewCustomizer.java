package taldadex;

import java.util.ResourceBundle;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.CustomizeAdapter;
import vrts.ob.gui.isis.ISISTableViewCustomizer;
import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableViewCustomizer;

/**
 * Customizes the table view of DMP path objects: hides internal
 * columns and sets localized headers and renderers.
 */
public class DMPViewCustomizer extends CustomizeAdapter {

    //To identify the view
    private static IView view;
    private IData dataObject;
    private static Object isisTableCustmizer;

    private int m_ind;
    private int storappStateIndex = -1;
    private ObTable table;
    private static boolean firsttime = false;
    ISISTableViewCustomizer itc;
    private ResourceBundle labels;
    /**
     * Constructor
     *
     * @param aview object of IView
     */
    public DMPViewCustomizer(IView aview) {
        // The view is static, so each new customizer replaces it and getView returns the latest
        // one for every caller.
        view = aview;
    }
    /**
     * to alter the default table view
     *
     * @param obj object of IData
     * @param isisTabCust object of the isis table view
     */

    public void update(IData obj, Object isisTabCust) {
        dataObject = obj;
        isisTableCustmizer = isisTabCust;
        // The bundle is loaded on each update; the keys L21 and L23 to L26 used below must be in
        // it, or getString throws MissingResourceException.
        labels = ResourceBundle.getBundle("taldadex.dialogs.DMPLabels");
        // Only an ISISTableViewCustomizer is changed; any other object leaves the table as it is.
        // It is then cast to ObTableViewCustomizer, so it must be one of those as well.
        if (isisTableCustmizer instanceof ISISTableViewCustomizer) {
            itc = (ISISTableViewCustomizer) isisTableCustmizer;
            // set this so that mix of selection can be done
            ((ObTableViewCustomizer) itc).setMultiSelect(true); 
              
            
            // Arraytype
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Arraytype");
            // getColumnIndex gives -1 when the column is absent, so tables lacking some of these
            // columns still work. Each index is looked up again after the previous removal rather
            // than reused.
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }

            // Arrayname
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Arrayname");
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }
            
            // Arraystatus
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Arraystatus");
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }

            // Monitor interval time
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Monitorintervaltime");
            // remove it
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }

            // Number of devices
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Numofdevs");
            // remove it
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }

            // Device Status
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Devicestatus");
            // remove it
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }

            // Devtype
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Devtype");
            // remove it
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }
            // OrgArraytype
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Orgarraytype");
            // remove it
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }
	    // Pathid
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Pathid");
            // remove it
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }
	    // Isvalidlicense
            m_ind = ((ObTableViewCustomizer) itc).getColumnIndex("Isvalidlicense");
            // remove it
            if (m_ind != -1) {
                ((ObTableViewCustomizer) itc).removeColumn(((ObTableViewCustomizer) itc).getTableColumn(m_ind));
            }		
		
            //setting the header name for property ispreferred to prefered.
	        //setting the column renderer for yes to YES and no to NO.
            ((ObTableViewCustomizer) itc).setHeaderValue("Ispreferred",labels.getString("L21"));
	        // Headers and renderers are keyed by property name; the renderer reads the Property
	        // held in each Ispreferred cell and shows YES or NO.
	        PreferredRenderer pre=new PreferredRenderer();
	        ((ObTableViewCustomizer) itc).setColumnRenderer("Ispreferred",pre);
	        ((ObTableViewCustomizer) itc).setHeaderValue("Targetid",labels.getString("L23"));
	        ((ObTableViewCustomizer) itc).setHeaderValue("Condition",labels.getString("L24"));
	        // Shows the numeric Condition value as NO for zero and YES otherwise.
	        ConditionRenderer con=new ConditionRenderer();
	        ((ObTableViewCustomizer) itc).setColumnRenderer("Condition",con);
	        ((ObTableViewCustomizer) itc).setHeaderValue("Lun",labels.getString("L25"));
	        ((ObTableViewCustomizer) itc).setHeaderValue("Port",labels.getString("L26"));	
                
        }
    }
    /**
     * gets the view
     * @return IView
     */
    public static IView getView() {
        return view;
    }
}
