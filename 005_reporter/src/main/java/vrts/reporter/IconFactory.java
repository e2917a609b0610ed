package vrts.reporter;

import javax.swing.Icon;

/**
 * 
 * is an interface that the clients should use to obtain Icon objects.
 * 
 */

public interface IconFactory {
	/**
	 * 
	 * Get catalog menu item icon.
	 * 
	 */

	javax.swing.Icon getCatalogMenuItemIcon();

	/**
	 * 
	 * Get catalog menu submenu icon.
	 * 
	 */

	javax.swing.Icon getCatalogMenuSubmenuIcon();

	/**
	 * 
	 * Get the default catalog tree closed folder icon.
	 * <p>
	 * 
	 */

	Icon getCatalogTreeClosedFolderIcon();

	/**
	 * 
	 * Gets the default catalog tree leaf icon.
	 * <p>
	 * 
	 */

	Icon getCatalogTreeLeafIcon();

	/**
	 * 
	 * Gets the default catalog tree open folder icon.
	 * <p>
	 * 
	 */

	Icon getCatalogTreeOpenFolderIcon();

	/**
	 * 
	 * Get sort acending icon.
	 * 
	 */

	javax.swing.Icon getTableSortAcendingIcon();

	/**
	 * 
	 * Get sort descending icon.
	 * 
	 */

	javax.swing.Icon getTableSortDecendingIcon();

	/**
	 * 
	 * Returns the toolbar icon destined for copy.
	 * <p>
	 * 
	 */

	Icon getToolbarCopyIcon();

	/**
	 * 
	 * Returns the toolbar icon destined for help activation.
	 * <p>
	 * 
	 */

	Icon getToolbarHelpIcon();

	/**
	 * 
	 * Returns the toolbar icon destined for next activation.
	 * <p>
	 * 
	 */

	Icon getToolbarNextButtonIcon();

	/**
	 * 
	 * Returns the toolbar icon destined for previous activation.
	 * <p>
	 * 
	 */

	Icon getToolbarPreviousButtonIcon();

	/**
	 * 
	 * Returns the toolbar icon destined for print.
	 * <p>
	 * 
	 */

	Icon getToolbarPrintIcon();

	/**
	 * 
	 * Returns the toolbar icon destined for timefram drop down list.
	 * <p>
	 * 
	 */

	Icon getToolbarTimeframIcon();
}
