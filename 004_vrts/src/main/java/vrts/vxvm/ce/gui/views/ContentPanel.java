/*
 * Places a table view in a panel with an info panel above it and, if asked, a legend row below,
 * and offers the whole panel as an IView. The title and icon can be overridden; otherwise they
 * come from the contained table view. The changeView calls swap in a new table and legend, then
 * rebuild the layout for the given object.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Image;

import javax.swing.JComponent;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.isis.ISISTableView;

public class ContentPanel extends VPanel implements IView
{
	/**
	 * Used when no InfoPanel is given; the constructor that takes one keeps this default if null
	 * is passed.
	 */
	InfoPanel 		topView = new InfoPanel();
	LegendPanelRow1	legend;
	ISISTableView	mView;
	String			sTitle = null;
	Image			iIcon = null;
	IData			object;

    public ContentPanel() {
		super();
    }

    public ContentPanel(ISISTableView in_mView) {
		super();
		legend = new LegendPanelRow1();
		mView = in_mView;
    }

    public ContentPanel(ISISTableView in_mView, InfoPanel in_topView) {
		super();
		if (in_topView != null)
			topView = in_topView;

		legend = new LegendPanelRow1();
		mView = in_mView;
    }

	public ContentPanel(
		ISISTableView			in_mView,
		String					in_sTitle,
		Image					in_iIcon,
		String					r1_1_1,
		String					r1_2_1,
		String					r1_3_1) {
			
		super();
		legend = new LegendPanelRow1(
							r1_1_1,
							r1_2_1,
							r1_3_1);
							
		mView = in_mView;
		sTitle = in_sTitle;
		iIcon = in_iIcon;
	}

	/**
	 * Replaces the legend, table, title and icon, then rebuilds at once, so the panel shows the
	 * new view without another call.
	 */
	public void 
	changeView(
		IData					in_objectD,
		ISISTableView			in_mView,
		String					in_sTitle,
		Image					in_iIcon,
		String					r1_1_1,
		String					r1_2_1,
		String					r1_3_1,
		boolean					bShowLegend) {

		legend = new LegendPanelRow1(
							r1_1_1,
							r1_2_1,
							r1_3_1);
							
		mView = in_mView;
		sTitle = in_sTitle;
		iIcon = in_iIcon;
		buildViews(in_objectD, bShowLegend);
	}
	
	/**
	 * Only the table and a default legend are replaced; any title and icon set earlier stay in
	 * effect.
	 */
	public void 
	changeView(
		IData					in_objectD,
		ISISTableView			in_mView,
		boolean					bShowLegend) {

		legend = new LegendPanelRow1();
		mView = in_mView;
		buildViews(in_objectD, bShowLegend);
	}
	
    public String 
	getID() {
		return "VxVmContentPanel";
    }

    public String 
	getTitle() {
		// A set sTitle wins over the table's own title; "Details" is used only when no table is
		// present.
		if (mView == null)
			return "Details";
		else 
			if (sTitle == null)
				return mView.getTitle();
			else
				return sTitle;
    }

    public Image 
	getIcon()
	{
		if (mView == null)
			return null;
		else 
			if (iIcon == null)
				return mView.getIcon();
			else
				return iIcon;
    }

    public JComponent 
	getViewComponent() {
		return (JComponent)this;
    }

    public ISISTableView 
	getTableView() {
		return mView;
    }

    public boolean 
	isPersistent() {
		return true;
    }

    public int getLocationPreference() {
		return 1;
    }

	// Lays out the info panel on top, the table in the center and,
	// if requested, the legend at the bottom.
	public void
	buildViews(IData objectD, boolean bShowLegend) {
		// Clearing first keeps repeated rebuilds from stacking old components; mView must be
		// non-null here.
		removeAll();
		object = objectD;
		topView.buildUI(objectD);
		setLayout(new BorderLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		add(topView.getViewComponent(),BorderLayout.NORTH);
		add(mView.getViewComponent(),BorderLayout.CENTER);
		if(bShowLegend)
			add(legend, BorderLayout.SOUTH);
	}
	
	public IData
	getIDataObject() {
		return object;
	}
}
