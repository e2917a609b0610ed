/*
 * Shows one of two views, a MonPanel or a DetMonPanel, below a toolbar, and switches between them
 * from the View menu or a toolbar toggle button. The current view and both panels are held in
 * static fields, so they are shared across the class and a new frame replaces the panels made by
 * an earlier one. itemStateChanged records a toggle choice, and actionPerformed swaps the panel in
 * the content pane. Menu items do both steps in actionPerformed and move the toggle to match.
 * Change notifications and table refreshes go to both panels, so the hidden view keeps up too.
 */
package vrts.vvr.ce.gui.views;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;

public class MainFrame extends JFrame implements ActionListener, ItemListener {
	/**
	 * View codes that the constructor and both listeners compare against m_currentView.
	 */
	public static int VIEW_MONITOR = 1;
	public static int VIEW_DETAILED_MONITOR = 2;
	public static int m_currentView;
	public static DetMonPanel m_detMonPanel;
	public static MonPanel m_monPanel;

	private JMenuBar m_menuBar;

	private JMenu m_viewMenu;

	private JMenu m_fileMenu;

	private JMenu m_helpMenu;

	private JMenu m_settingsMenu;

	private JMenuItem m_closeItem = new JMenuItem(
			VVRCommon.resource.getText("CLOSE_ID"));

	private JMenuItem m_monViewItem = new JMenuItem(
			VVRCommon.resource.getText("MONITOR_VIEW_ID"));

	private JMenuItem m_detMonViewItem = new JMenuItem(
			VVRCommon.resource.getText("DETAILED_MON_VIEW_ID"));

	private JMenuItem m_aboutDetMonViewItem = new JMenuItem(
			VVRCommon.resource.getText("ABOUT_DET_MON_VIEW_ID"));

	private JMenuItem m_aboutMonViewItem = new JMenuItem(
			VVRCommon.resource.getText("ABOUT_MON_VIEW_ID"));

	private JMenuItem m_helpItem = new JMenuItem(
			VVRCommon.resource.getText("MENU_HELP_ID"));

	/**
	 * Opens the columns dialog; it is enabled only while the detailed view is shown.
	 */
	private JMenuItem m_columnsDialogItem = new JMenuItem(VVRCommon.resource
			.getText("COLUMNS_VIEW_ID"));

	private JToolBar m_toolBar;

	private JToggleButton m_tbViewButton;

	/**
	 * Environment.getParentFrame() must return a frame, since both the icon and the window
	 * position are read from it.
	 */
	public MainFrame() {
		this.setIconImage(vrts.ob.gui.core.Environment.getParentFrame()
				.getIconImage());
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// create toolbar with the toggle button that flips between the views.
		m_toolBar = new JToolBar();

		// Starts deselected to match the starting monitor view; selected means the detailed view.
		m_tbViewButton = new JToggleButton(VVRImages.MONITOR_VIEW, false);
		m_tbViewButton.setAlignmentX(0.5f);
		m_tbViewButton.setAlignmentY(0.5f);
		m_tbViewButton.setMargin(new Insets(2, 2, 2, 2));
		m_tbViewButton.addActionListener(this);
		// The item event records the new view and menu states, then the action event swaps the
		// panel.
		m_tbViewButton.addItemListener(this);

		m_toolBar.addSeparator();
		m_toolBar.add(m_tbViewButton);

		m_toolBar.setFloatable(false);

		m_viewMenu = new JMenu(VVRCommon.resource.getText("MENU_VIEW_ID"));

		m_viewMenu.setMnemonic(VVRCommon.resource.getMnemonic("MENU_VIEW_ID"));
		m_viewMenu.add(m_monViewItem);
		m_viewMenu.add(m_detMonViewItem);

		m_monViewItem.addActionListener(this);
		m_monViewItem.setMnemonic(VVRCommon.resource.getMnemonic(
				"MONITOR_VIEW_ID"));
		m_monViewItem.setAccelerator(VVRCommon.resource
				.getAccelerator("MONITOR_VIEW_ID"));

		m_detMonViewItem.addActionListener(this);
		m_detMonViewItem.setMnemonic(VVRCommon.resource.getMnemonic(
				"DETAILED_MON_VIEW_ID"));
		m_detMonViewItem.setAccelerator(VVRCommon.resource
				.getAccelerator("DETAILED_MON_VIEW_ID"));

		m_fileMenu = new JMenu(VVRCommon.resource.getText("MENU_FILE_ID"));
		m_fileMenu
				.setMnemonic(VVRCommon.resource.getMnemonic("MENU_FILE_ID"));
		m_fileMenu.add(m_closeItem);

		m_closeItem.addActionListener(new CloseActionListener(this));
		m_closeItem.setMnemonic(VVRCommon.resource.getMnemonic("CLOSE_ID"));
		m_closeItem
				.setAccelerator(VVRCommon.resource.getAccelerator("CLOSE_ID"));

		// add settings menu
		m_settingsMenu = new JMenu(VVRCommon.resource.getText("MENU_SETTINGS_ID"));
		m_settingsMenu.setMnemonic(VVRCommon.resource.getMnemonic("MENU_SETTINGS_ID"));
		m_settingsMenu.add(m_columnsDialogItem);

		m_columnsDialogItem.addActionListener(new ColumnsItemActionListener(
				this));
		m_columnsDialogItem.setMnemonic(VVRCommon.resource.getMnemonic("COLUMNS_VIEW_ID"));

		m_helpMenu = new JMenu(VVRCommon.resource.getText("MENU_HELP_ID"));
		m_helpMenu.setMnemonic(VVRCommon.resource
				.getMnemonic("MENU_HELP_ID"));
		m_helpMenu.add(m_helpItem);

		m_helpItem.addActionListener(new HelpActionListener());
		m_helpItem.setMnemonic(VVRCommon.resource
				.getMnemonic("MENU_HELP_ID"));

		m_menuBar = new JMenuBar();

		m_menuBar.add(m_fileMenu);
		m_menuBar.add(m_viewMenu);
		m_menuBar.add(m_settingsMenu);
		m_menuBar.add(m_helpMenu);

		this.setJMenuBar(m_menuBar);

		// add single instance of both the MON and DET_MON Panel.
		m_detMonPanel = new DetMonPanel();
		m_monPanel = new MonPanel();

		// The monitor view is always the starting view, so its menu item is disabled and the
		// branch below always runs.
		m_currentView = VIEW_MONITOR;

		m_monViewItem.setEnabled(false);

		if (VIEW_MONITOR == m_currentView) {
			this.setTitle(VVRCommon.resource.getText("MONITOR_VIEW_ID"));

			// disable the select column
			m_columnsDialogItem.setEnabled(false);

			GridBagLayout gridBag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();

			this.getContentPane().setLayout(gridBag);

			// The toolbar spans a full row with no vertical weight, and the view panel gets
			// weighty 1 to take all extra height. actionPerformed adds panels with the same
			// REMAINDER width, so they land under the toolbar.
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1.0;
			c.weighty = 0.0;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.gridheight = 1;
			this.getContentPane().add(m_toolBar, c);

			c.weightx = 1.0;
			c.weighty = 1.0;
			c.gridwidth = GridBagConstraints.REMAINDER;

			this.getContentPane().add(m_monPanel, c);
		}

		this.pack();

		// Called after pack, so this fixed 700 by 500 size replaces the packed size.
		setSize(700, 500);

		Point point = vrts.ob.gui.core.Environment.getParentFrame()
				.getLocation();
		// Places the frame 30 pixels right of and 50 pixels below the parent frame's top-left
		// corner.
		this.setLocation(point.x + 30, point.y + 50);
		this.show();
	}// MainFrame()

	/** switches the content pane to the currently selected view */
	public void actionPerformed(ActionEvent event) {
		// For the toggle button neither branch matches. The view comes from m_currentView, already
		// set by itemStateChanged. A menu choice moves the toggle button along with the view.
		Object src = event.getSource();

		if (src.equals(m_detMonViewItem)) {
			// modes are mutually exclusive, hence we can do this.
			m_currentView = VIEW_DETAILED_MONITOR;
			m_detMonViewItem.setEnabled(false);
			m_monViewItem.setEnabled(true);
			// setSelected fires itemStateChanged at once, which sets the same view and menu states
			// again, so both paths end up agreeing.
			m_tbViewButton.setSelected(true);
		} else if (src.equals(m_monViewItem)) {
			m_currentView = VIEW_MONITOR;
			m_monViewItem.setEnabled(false);
			m_detMonViewItem.setEnabled(true);
			m_tbViewButton.setSelected(false);
		}

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;

		// The other panel is removed before this one is added, so only one view fills the cell
		// under the toolbar.
		if (VIEW_MONITOR == m_currentView) {
			if (m_detMonPanel != null) {
				this.getContentPane().remove(m_detMonPanel);
			}
			this.getContentPane().add(m_monPanel, c);

			this.setTitle(VVRCommon.resource.getText("MONITOR_VIEW_ID"));

			// The pane's children changed while the frame is showing, hence the repaint and
			// revalidate.
			repaint();
			m_monPanel.revalidate();

			// disable the select column
			m_columnsDialogItem.setEnabled(false);

		} else if (VIEW_DETAILED_MONITOR == m_currentView) {
			if (m_monPanel != null) {
				this.getContentPane().remove(m_monPanel);
			}

			this.getContentPane().add(m_detMonPanel, c);

			this.setTitle(VVRCommon.resource.getText("DETAILED_MON_VIEW_ID"));
			repaint();
			m_detMonPanel.revalidate();

			// enable the select column
			m_columnsDialogItem.setEnabled(true);

		}
	}

	/** selects the view matching the toggle button state */
	public void itemStateChanged(ItemEvent event) {
		Object src = event.getSource();

		// Only state is recorded here; the panel swap is left to actionPerformed.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			
			m_currentView = VIEW_DETAILED_MONITOR;
			
			m_detMonViewItem.setEnabled(false);
			m_monViewItem.setEnabled(true);
			
		} else if (event.getStateChange() == ItemEvent.DESELECTED) {
			
			m_currentView = VIEW_MONITOR;
			
			m_monViewItem.setEnabled(false);
			m_detMonViewItem.setEnabled(true);
		}
	}

	/**
	 * Forwards to the detailed panel first, then the monitor panel. Both static panels are set
	 * only by the constructor, so a frame must exist before this is called.
	 */
	public void onChange(ChangeNotification notification) {
		Bug.log(this, "in frame OnChange() called by listener");

		m_detMonPanel.onChange(notification);
		m_monPanel.onChange(notification);
	}

	public void onAddOrDeleteObject(ChangeNotification notification) {
		Bug.log(this, "in frame OnAdd() called by listener");

		m_detMonPanel.onAddOrDeleteObject(notification);
		m_monPanel.onAddOrDeleteObject(notification);

	}

	// refreshes the tables of both views.
	public void refreshTable() {
		Bug.log(this, "In refreshTable() event ");
		m_detMonPanel.refreshTable();
		m_monPanel.refreshTable();
	}
}// MainFrame
