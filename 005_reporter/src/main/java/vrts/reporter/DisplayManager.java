package vrts.reporter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;

import vrts.reporter.body.BodyManager;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyRenderer;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.print.ReportPrinter;
import vrts.reporter.title.DefaultTitleRenderer;
import vrts.reporter.title.TitleModel;
import vrts.reporter.title.TitleRenderer;

/**
 * 
 * 
 * <p>
 * This is the implementation of the default display manager that displays the
 * contents of the report in its JComponent.
 * <p>
 * 
 * @see Report
 * @see Reporter
 * 
 */
public class DisplayManager extends JPanel implements ReportHyperlinkListener {
	/** This report. */
	private Report report = null;

	/** This report properties. */
	private ReportProperties properties = null;

	/** The custom menu items inserted into the popup menu. */
	private JMenuItem[] customMenuItems = null;

	/** The display manager's associated body. */
	private JComponent bodyContainer;

	/** The display manager's main panel. */
	private JPanel reportMainPanel;

	/** The display manager's associated body renderers. */
	private java.util.Vector bodyRenderers = new java.util.Vector();

	/** The title component. */
	private java.awt.Component titleComponent = null;

	/** The header component. */
	private java.awt.Component headerComponent = null;

	/** The footer component. */
	private java.awt.Component footerComponent = null;

	/** The popup menu for this display manager. */
	javax.swing.JPopupMenu popupMenu;

	/** The hyperlink listeners. */
	private javax.swing.event.EventListenerList hyperlinkListeners = new javax.swing.event.EventListenerList();

	/** The current body renderer factory. */
	private vrts.reporter.body.BodyRendererFactory bodyRendererFactory = new vrts.reporter.body.BodyRendererFactory();

	/** This last mouse event that triggered the popup window. */
	private MouseEvent lastPopupTrigger = null;

	/** The report printer. */
	private ReportPrinter reportPrinter = null;

	/** The MouseListener. * */
	protected MouseListener mouseListener = null;

	/** Cached class object for BodyRenderer. */
	static Class bodyRendererClass;

	/** Cached class object for ReportHyperlinkListener. */
	static Class reportHyperlinkListenerClass;

	/**
	 * 
	 * The constructor. You may <i>not</i> create DisplayManager objects
	 * directly from outside this package.
	 * 
	 */

	DisplayManager() {
		// Builds the panel hierarchy and attaches the shared mouse listener, so a new display can
		// already show a popup once a menu exists.
		initializeDisplayPanel();
	}

	/**
	 * 
	 * Adds the specified action to a display manager's contextual popup menu.
	 * <p>
	 * If the current popup menu is <code>null</code>, a new popup menu is
	 * created when this method is called.
	 * <p>
	 * The specified action will be invoked whenever the user selects the menu
	 * item associated with the action.
	 * 
	 * @param action
	 *            the action to add to the popup menu
	 * @return the menu item associated with the action, or <code>null</code>
	 *         if the action is <code>null</code>
	 * 
	 */

	public JMenuItem addActionToPopup(Action action) {
		// The menu is created even when the action is null, so a null action still leaves an empty
		// popup menu behind.
		if (popupMenu == null) {
			createPopupMenu();
		}

		if (action != null) {
			return popupMenu.add(action);
		}

		return null;
	}

	/**
	 * 
	 * Adds several actions to a single submenu within the popup menu that is
	 * associated with a display manager.
	 * <p>
	 * If the display's current popup menu is <code>null</code>, a new popup
	 * menu is created when this method is called.
	 * 
	 * @param submenuName
	 *            the name displayed for the submenu in the popup menu
	 * @param actions
	 *            an array of actions that are added to the popup menu
	 * 
	 */

	public void addActionsToPopup(java.lang.String submenuName, javax.swing.Action actions[]) {
		// A null array returns before any menu is created, unlike addActionToPopup.
		if (actions == null) {
			return;
		}

		if (popupMenu == null) {
			createPopupMenu();
		}

		// An empty array still adds an empty submenu.
		JMenu jmenu = new JMenu(submenuName);

		for (int i = 0; i < actions.length; i++) {
			jmenu.add(actions[i]);
		}

		popupMenu.add(jmenu);
	}

	/**
	 * 
	 * Adds each of the specified actions to a display manager's contextual
	 * popup menu.
	 * <p>
	 * If the current popup menu is <code>null</code>, a new popup menu is
	 * created when this method is called.
	 * <p>
	 * Each action is added directly to the popup menu.
	 * 
	 * @param actions
	 *            the actions to add to the popup menu
	 * 
	 */

	public void addActionsToPopup(javax.swing.Action actions[]) {
		if (actions == null) {
			return;
		}

		if (popupMenu == null) {
			createPopupMenu();
		}

		for (int i = 0; i < actions.length; i++) {
			popupMenu.add(actions[i]);
		}
	}

	/**
	 * 
	 * Add the specified menu to the popup menu.
	 * 
	 * @param menu
	 *            the menu to add to the popup menu
	 * 
	 */

	public void addMenuToPopup(JMenu menu) {
		if (popupMenu == null) {
			createPopupMenu();
		}
		popupMenu.add(menu);
	}

	/**
	 * 
	 * Adds a hyperlink event listener. The listener will be notified when a
	 * hyperlink is activated.
	 * 
	 * @param listener
	 *            the listener to be added
	 * 
	 * @see vrts.reporter.event.ReportHyperlinkEvent
	 * 
	 */

	public void addReportHyperlinkListener(vrts.reporter.event.ReportHyperlinkListener listener) {
		// The listener is stored under the ReportHyperlinkListener class key.
		// removeReportHyperlinkListener must use the same key, or removal finds nothing.
		hyperlinkListeners.add((reportHyperlinkListenerClass != null) ? reportHyperlinkListenerClass : (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")), listener);
	}

	/**
	 * 
	 * Returns the class with the specified name.
	 * 
	 * @param className
	 *            the specified class name.
	 * @returns the class with the specified name.
	 * @exception NoClassDefFoundError
	 *                if the specified class is not found.
	 * 
	 */

	static Class classForName(String className) {
		try {
			// Turns the checked exception into an error so callers can use this in inline
			// expressions without a try block.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * 
	 * Removes all custom actions and menu items from the contextual menu.
	 * 
	 */

	protected void clearCustomActions() {
		// Only items recorded by setCustomActions are removed; items added through the addAction
		// methods stay.
		if (customMenuItems == null) {
			return;
		}

		for (int i = 0; i < customMenuItems.length; i++) {
			popupMenu.remove(customMenuItems[i]);
		}

		customMenuItems = null;

		// An empty menu is dropped so that checkPopup shows nothing. The next add creates a fresh
		// menu.
		if (popupMenu.getComponentCount() == 0) {
			popupMenu = null;
		}
	}

	/**
	 * 
	 * Clears the display area.
	 * <p>
	 * Before clearing the display, sets the report's display manager to
	 * <code>null</code>.
	 * <p>
	 * 
	 */

	public void clearDisplay() {
		// Detaches the report first so it no longer refers to this display.
		if (getReport() != null) {
			getReport().setDisplayManager(null);
		}

		if (titleComponent != null) {
			reportMainPanel.remove(titleComponent);
			titleComponent = null;
		}

		vrts.reporter.body.BodyRenderer item;

		// Each renderer is unhooked from the shared mouse listener and from this hyperlink
		// listener before recycling. Otherwise a recycled renderer would still feed popups and
		// links to this display.
		for (int i = 0; i < bodyRenderers.size(); i++) {
			item = (vrts.reporter.body.BodyRenderer) bodyRenderers.elementAt(i);
			item.getBodyRendererComponent().removeMouseListener(getMouseListener());
			item.removeReportHyperlinkListener(this);
			item.recycle();
		}

		bodyRenderers.removeAllElements();
		// Removes the BodyManager children added by setBody.
		bodyContainer.removeAll();

		clearCustomActions();
		clearHeaderAndFooter();

		report = null;
		properties = null;

		repaint();
	}

	/**
	 * 
	 * Clears the header and the footer from the display area without touching
	 * the report and its properties.
	 * 
	 */

	private void clearHeaderAndFooter() {
		if (headerComponent != null) {
			this.remove(headerComponent);
			headerComponent = null;
		}

		if (footerComponent != null) {
			this.remove(footerComponent);
			footerComponent = null;
		}
	}

	/**
	 * 
	 * Copies this report to the system clipboard.
	 * 
	 */

	public void copyToSystemClipboard() {
		// The local variable shadows the field. Nothing happens when no report is shown.
		Report report = getReport();
		if (report != null) {
			report.copyToSystemClipboard();
		}
	}

	/**
	 * 
	 * Copies the specified rows of this report to the system clipboard.
	 * 
	 * @param rows
	 *            the rows to copy to the system clipboard
	 * @param formatter
	 *            the formatter
	 * 
	 */

	public void copyToSystemClipboard(int rows[], ClipboardFormatter formatter) {
		Report report = getReport();
		if (report != null) {
			report.copyToSystemClipboard(rows, formatter);
		}
	}

	/**
	 * 
	 * Creates the popup menu for this display manager.
	 * 
	 */

	protected void createPopupMenu() {
		// Setting the invoker ties the menu to this panel before it is first shown.
		popupMenu = new Menu(this);
		popupMenu.setInvoker(this);
	}

	/**
	 * 
	 * Returns an array of BodyManager objects currently living on this
	 * display.
	 * 
	 */

	public BodyManager[] getBodyManagers() {
		// The cast relies on setBody adding only BodyManager objects to bodyContainer.
		int count = bodyContainer.getComponentCount();
		BodyManager[] result = new BodyManager[count];

		for (int i = 0; i < count; i++) {
			result[i] = (BodyManager) bodyContainer.getComponent(i);
		}

		return result;
	}

	/**
	 * 
	 * Returns the data points (DataPicks) from the specified MouseEvent
	 * geometry.
	 * <p>
	 * The body renderer used is the event source itself if it is a
	 * <code>BodyRenderer</code>; otherwise it is the attached renderer whose
	 * component is, or contains, the event source.
	 * 
	 * @param e
	 *            the event
	 * @returns the data points (DataPicks) from the specified MouseEvent
	 *          geometry, or <code>null</code> if no renderer matches
	 * 
	 */

	public DataPick[] getDataPicks(MouseEvent e) {
		BodyRenderer body = null;

		// Resolution order is: the source itself, then an exact component match, which ends the
		// search, then a descendant match. Several descendant matches are possible, and the last
		// one in the list wins.
		if (!(e.getSource() instanceof BodyRenderer)) {
			Enumeration bodies = bodyRenderers.elements();

			while (bodies.hasMoreElements()) {
				BodyRenderer current = (BodyRenderer) bodies.nextElement();
				Component component = current.getBodyRendererComponent();

				if (e.getSource() == component) {
					body = current;
					break;
				}
				if (e.getSource() instanceof Component) {
					if (SwingUtilities.isDescendingFrom((Component) e.getSource(), component)) {
						body = current;
					}
				}
			}
		} else {
			body = (BodyRenderer) e.getSource();
		}

		if (body == null) {
			return null;
		}

		return body.getDataPicks(e);
	}

	/**
	 * 
	 * Returns data points (DataPicks) from the mouse event that last
	 * triggered the popup menu.
	 * <p>
	 * This method is basically a convenience method that calls on
	 * <code>DisplayManager.getDataPicks(MouseEvent)</code>.
	 * <p>
	 * 
	 * @returns the data points (DataPicks) from the last popup trigger, or
	 *          <code>null</code> if there is none
	 * 
	 */

	public DataPick[] getDataPicksAtLastPopup() {
		// Null until a popup has been shown at least once.
		if (getLastPopupTrigger() != null) {
			return getDataPicks(getLastPopupTrigger());
		} else {
			return null;
		}
	}

	/**
	 * 
	 * Gets the list of BodyRenderer objects used to render the actual data body
	 * of this report.
	 * <p>
	 * 
	 * @returns the list of BodyRenderer objects used to render the actual data
	 *          body of this report
	 * 
	 */

	public BodyRenderer[] getDisplayRenderers() {
		// The BodyRenderer class object is looked up once and kept in a static field.
		return (BodyRenderer[]) Util.vectorToArray(bodyRenderers, (bodyRendererClass != null) ? bodyRendererClass : (bodyRendererClass = classForName("vrts.reporter.body.BodyRenderer")));
	}

	/**
	 * 
	 * Gets the mouse event that last triggered the popup window.
	 * 
	 */

	public MouseEvent getLastPopupTrigger() {
		return lastPopupTrigger;
	}

	/**
	 * 
	 * Gets a mouse listener for the display panel.
	 * <p>
	 * 
	 * @returns a mouse listener for the display panel
	 * 
	 */

	protected MouseListener getMouseListener() {
		// Created once and shared by this panel and every BodyManager. clearDisplay can only
		// unhook it because it is the same instance.
		if (mouseListener == null) {
			mouseListener = new java.awt.event.MouseAdapter() {
				private void checkPopup(java.awt.event.MouseEvent e) {
					// Pressed, released and clicked are all checked, because the popup trigger
					// comes on different events on different platforms.
					if (e.isPopupTrigger() && (popupMenu != null)) {
						popupMenu.show((java.awt.Component) e.getSource(), e.getX(), e.getY());
						// Recorded after showing, so getDataPicksAtLastPopup can later read the
						// picks under the cursor.
						setLastPopupTrigger(e);
					}
				}

				public void mouseClicked(java.awt.event.MouseEvent e) {
					processMouseEvent(e);
				}

				public void mousePressed(java.awt.event.MouseEvent e) {
					processMouseEvent(e);
				}

				public void mouseReleased(java.awt.event.MouseEvent e) {
					processMouseEvent(e);
				}

				private void processMouseEvent(java.awt.event.MouseEvent e) {
					checkPopup(e);
				}
			};
		}

		return mouseListener;
	}

	/**
	 * Returns the nearest data pick of array of data pickes or null.
	 * 
	 * @param dataPicks
	 *            the data pickes. If null or if empty returns null.
	 * @returns the nearest data pick of array of data pickes or null.
	 */

	public static DataPick getNearestDataPick(DataPick[] dataPicks) {
		// Null and empty input both give null.
		if ((dataPicks == null) || (dataPicks.length == 0)) {
			return null;
		}

		DataPick dataPick = dataPicks[0];

		for (int i = 1; i < dataPicks.length; i++) {
			// A strict less-than keeps the earliest pick on ties. For example, distances {3, 1, 1}
			// give the pick at index 1.
			if (dataPicks[i].getDistance() < dataPick.getDistance()) {
				dataPick = dataPicks[i];
			}
		}

		return dataPick;
	}

	/**
	 * 
	 * Gets the report associated with this display manager. May return
	 * <code>null</code>.
	 * <p>
	 * 
	 * @returns the report associated with this display manager. May return
	 *          <code>null</code>
	 * 
	 */

	public Report getReport() {
		return report;
	}

	/**
	 * 
	 * Gets the report's title component.
	 * <p>
	 * 
	 * @returns the report's title component
	 * 
	 */

	public java.awt.Component getTitleComponent() {
		return titleComponent;
	}

	/**
	 * 
	 * Initializes the main display panel.
	 * 
	 */

	protected void initializeDisplayPanel() {
		setBorder(new CompoundBorder(new EtchedBorder(), new SoftBevelBorder(SoftBevelBorder.LOWERED, Color.gray, Color.gray)));
		this.setLayout(new BorderLayout());

		reportMainPanel = new JPanel(new BorderLayout());
		reportMainPanel.setOpaque(false);

		// The body fills the main panel's center and the title goes to its north. Headers and
		// footers are added to this outer panel, so a header sits above the title.
		bodyContainer = new JPanel(new BorderLayout());
		bodyContainer.setOpaque(false);
		reportMainPanel.add(bodyContainer, BorderLayout.CENTER);
		this.add(reportMainPanel, BorderLayout.CENTER);

		// The shared listener is attached here so the popup also works over empty areas of the
		// panel.
		this.addMouseListener(getMouseListener());
	}

	/**
	 * 
	 * Prints this report.
	 * <p>
	 * For this method to work, a print manager must be available with the
	 * reporter. Does nothing if no report is displayed.
	 * 
	 * @param useCurrentPrinter
	 *            <code>true</code> to use the current printer,
	 *            <code>false</code> to select a new printer
	 * @param select
	 *            passed on to the print manager
	 * @exception PrintingException
	 *                if no print manager is available or printing fails
	 * @see Reporter#getPrintManager()
	 * 
	 */

	public void printReport(boolean useCurrentPrinter, boolean select) throws PrintingException {
		// With no report this returns quietly, before the print manager check, so no exception is
		// thrown.
		if (getReport() == null) {
			return;
		}
		PrintManager pm = Reporter.getPrintManager();
		if (pm != null) {
			// Only SELECT_CURRENT_PRINTER or SELECT_NEW_PRINTER is ever passed from here.
			pm.print(getReport(), (useCurrentPrinter) ? PrintManager.SELECT_CURRENT_PRINTER : PrintManager.SELECT_NEW_PRINTER, select);
			return;
		} else {
			throw new PrintingException("no print manager avilable", null);
		}
	}

	/**
	 * 
	 * Removes a hyperlink event listener.
	 * 
	 * @param listener
	 *            the listener to be removed
	 * 
	 * @see vrts.reporter.event.ReportHyperlinkEvent
	 * 
	 */

	public void removeReportHyperlinkListener(vrts.reporter.event.ReportHyperlinkListener listener) {
		hyperlinkListeners.remove((reportHyperlinkListenerClass != null) ? reportHyperlinkListenerClass : (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")), listener);
	}

	/**
	 * 
	 * Passes hyperlink events from the renderers to the listener.
	 * <p>
	 * The source of the event will be appropriately rewritten to point to the
	 * display manager (not the renderer where the hyperlink was activated).
	 * 
	 * @param event
	 *            the event to be passed from the renderers to the actual
	 *            listener
	 * 
	 */

	public void reportHyperlinkActivated(ReportHyperlinkEvent event) {
		// A copy is made with this display as the source, so listeners never see the individual
		// renderers.
		ReportHyperlinkEvent rightSource = new ReportHyperlinkEvent(this, event.getURL(), event.getDescription(), event.getParameters());
		Object[] listeners = hyperlinkListeners.getListenerList();

		// EventListenerList stores class/listener pairs, so the listeners sit at the odd indices.
		// They are notified in the order they were added.
		for (int i = 1; i < listeners.length; i += 2) {
			((ReportHyperlinkListener) listeners[i]).reportHyperlinkActivated(rightSource);
		}
	}

	/**
	 * 
	 * Sets the report's body.
	 * <p>
	 * 
	 */

	private void setBody() {

		Util.debug(0, "start of setBody()");

		/* Preprocess the grid for this body. */

		GridGeometry grid = (GridGeometry) properties.getProperty("bodyLayout");
		LayoutManager oldLayout = bodyContainer.getLayout();
		// Reuses an existing GridLayout. The first time, it replaces the BorderLayout set during
		// initialization.
		if (!(oldLayout instanceof GridLayout)) {
			oldLayout = null;
		}

		if (oldLayout == null) {
			oldLayout = new GridLayout();
		}
		GridLayout grouter = (GridLayout) oldLayout;

		// GridLayout throws if a setter would leave both rows and columns at zero. Setting columns
		// first lets a 0-row, n-column grid apply to a new GridLayout, which starts at 1 row, 0
		// columns; an n-row, 0-column grid sets its rows first, as a reused layout may have 0 rows.
		if (grid.getColumns() == 0) {
			grouter.setRows(grid.getRows());
		}
		grouter.setColumns(grid.getColumns());
		grouter.setRows(grid.getRows());
		bodyContainer.setLayout(grouter);

		BodyModel item;
		BodyManager newManager;
		BodyRenderer renderer;
		int modelCount = report.getBodyModelCount();

		// Null models are skipped, so the renderer count can be lower than modelCount and grid
		// cells need not match model indices.
		for (int i = 0; i < modelCount; i++) {
			item = report.getBodyModel(i);

			if (item == null) {
				continue;
			}

			// Passes the shared mouse listener so popups also open over the body.
			newManager = new BodyManager(item, getMouseListener());
			bodyContainer.add(newManager);
			renderer = newManager.getBodyRenderer();
			bodyRenderers.addElement(renderer);
			// Registering this display lets reportHyperlinkActivated rewrite the event source.
			renderer.addReportHyperlinkListener(this);
		}

	}

	/**
	 * 
	 * Sets the custom actions associated with this report.
	 * <p>
	 * Adds the menu items for the custom actions to the popup menu.
	 * 
	 * @see Report#getCustomActions()
	 * 
	 */

	protected void setCustomActions() {
		// A null array leaves both the popup menu and customMenuItems untouched.
		Action[] actions = report.getCustomActions();

		if (actions == null) {
			return;
		}

		if (popupMenu == null) {
			createPopupMenu();
		}

		// Keeps the exact items so clearCustomActions can remove these and only these.
		customMenuItems = new JMenuItem[actions.length];

		for (int i = 0; i < actions.length; i++) {
			customMenuItems[i] = popupMenu.add(actions[i]);
		}
	}

	/**
	 * 
	 * Sets the report's header or footer.
	 * <p>
	 * 
	 */

	private Component setHFComponent(String name) {

		Component component = null;

		// Returns null when the property test fails, so the header or footer field stays null.
		if (properties.test(name)) {
			HeaderFooterProperties[] specs = null;
			String location;

			// Any name other than "header" is treated as the footer.
			if (name.equals("header")) {
				specs = properties.getHeaders();
				location = BorderLayout.NORTH;
			} else {
				specs = properties.getFooters();
				location = BorderLayout.SOUTH;
			}

			HeaderFooterRenderer rend = new DefaultHFRenderer();
			rend.setProperties(specs);
			component = rend.getRendererComponent();
			this.add(component, location);
		}

		return component;
	}

	/**
	 * 
	 * Sets the report's header and footer.
	 * <p>
	 * 
	 */

	private void setHeaderAndFooter() {
		headerComponent = setHFComponent("header");
		footerComponent = setHFComponent("footer");
	}

	/**
	 * 
	 * Sets the mouse event that last triggered the popup window.
	 * 
	 * @param lastPopupTrigger
	 *            the mouse event that last triggered the popup window
	 * 
	 */

	public void setLastPopupTrigger(MouseEvent lastPopupTrigger) {
		this.lastPopupTrigger = lastPopupTrigger;
	}

	/**
	 * 
	 * Sets the report associated with this display manager.
	 * <p>
	 * 
	 * @param report
	 *            the report associated with this display manager
	 * 
	 */

	public void setReport(Report report) {
		// Clears any current report first. A null argument therefore just empties the display.
		clearDisplay();
		if (report != null) {
			// Detach the report from the display that currently shows it.
			if (report.isDisplayed()) {
				report.getDisplayManager().setReport(null);
			}
			report.setDisplayManager(this);

			this.report = report;
			// Properties must be set before the header, footer and body are built, because those
			// steps read them.
			properties = this.report.getProperties();

			// Build the header, footer, title, body and custom actions.
			setHeaderAndFooter();
			setTitle();
			setBody();
			setCustomActions();
		}

		// The children have changed, so layout is redone before repainting.
		invalidate();
		validate();
		repaint();
	}

	/**
	 * 
	 * Sets the report's title.
	 * <p>
	 * 
	 */

	private void setTitle() {
		Util.debug(0, "start of setTitle()");

		// Removes any earlier title so two titles never share the north slot.
		if (titleComponent != null) {
			reportMainPanel.remove(titleComponent);
		}
		TitleModel titleModel = report.getTitleModel();
		if (titleModel != null) {
			TitleRenderer titleRenderer = new DefaultTitleRenderer();
			titleRenderer.setModel(titleModel);
			titleComponent = titleRenderer.getTitleRendererComponent();
			reportMainPanel.add(titleComponent, BorderLayout.NORTH);
		}
		Util.debug(0, "end of setTitle()");
	}

	/**
	 * 
	 * A popup menu class for DisplayManager.
	 * 
	 */

	private static class Menu extends JPopupMenu {
		/** The display manager associated with this popup menu. */
		private final vrts.reporter.DisplayManager displayManager;

		/**
		 * 
		 * The constructor.
		 * 
		 */

		Menu(vrts.reporter.DisplayManager manager) {
			super();
			displayManager = manager;
		}
	}
}
