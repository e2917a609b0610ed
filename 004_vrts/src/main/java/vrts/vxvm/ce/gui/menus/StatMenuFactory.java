/*
 * Adds one historical statistics graph item for a data object to a menu bar or popup menu. The
 * item is enabled only when the object has a historical_stat_flag property whose value is true.
 * All the work is done in static methods with shared static fields, as in the other menu
 * factories.
 */
package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.StatGraphAction;

public class StatMenuFactory extends MenuCustomizerAdapter
{
	static private JMenuItem stat_view_historical;
	/**
	 * Set by each addMenuItems call; cleanup does not clear it, so it keeps the last object until
	 * the next call.
	 */
	static private IData  object;
	static private boolean bPopup;

	/*
	 * Create non-contextual (ie. menubar) menu
	 */
	public static void addMenuItems(JMenu msdp, IData obj)
	{
		object = obj;
		bPopup = false;
		createItems(new VMenuContainer(msdp));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu mptm, IData obj)
	{
		object = obj;
		bPopup = true;
		createItems(new VMenuContainer(mptm));
		setItemsEnabled();
	}

	private static void createItems( VMenuContainer fpcm )
	{
		fpcm.addSeparator();

		StatGraphAction action_stat_view = new StatGraphAction( object );
		stat_view_historical = fpcm.add( action_stat_view );
		if (!bPopup) stat_view_historical.setMnemonic( VxVmCommon.resource.getMnemonic("STAT_GRAPH_HIST_ID") );
		VxVmCommon.setIdentity( stat_view_historical, action_stat_view.getClass().getName() );
	}

	private static void setItemsEnabled()
	{
		// A missing property disables the item. The value is cast to Bool, so a property holding
		// any other type throws.
		Property property = object.getProperty("historical_stat_flag");
		if ( (property != null) && ((Bool) property.getValue()).booleanValue() )
			stat_view_historical.setEnabled( true );
		else
			stat_view_historical.setEnabled( false );

		cleanup();
	}

	/**
	 * Only the item reference is cleared here.
	 */
	private static void cleanup()
	{
		stat_view_historical = null;
	}
}
