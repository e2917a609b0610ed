/*
 * Stand-in for the storage-management console, the host program that loads the client
 * extensions (the real console is not available). It does the console's part and no more:
 * it reads a settings file, connects to the hosts (served by the server stand-in's sample
 * data), creates the Environment, starts the skin (skinStartup, containerConnected) and each
 * extension (init), and shows the object tree, the views of the selected object as tabs, the
 * menu bar File/Tools/Actions/Help and the pop-up menus filled by the extensions' customizers,
 * the tool bar, the Properties dialog and the Preferences dialog. The tree follows the hosts'
 * notifications of changed relations; the rows selected in a tab's table (also one inside an
 * extension's panel) take the menus, the tool bar and the pop-up menu.
 *
 * Run:  java -cp <classes and resources> console.Console [settings] [-VMDeviceName <name> -VMDeviceType <type>]
 *       settings: a file path or a class-path resource; console/windows.settings when left out
 *       (console/unix.settings is the UNIX host). Every argument is also available through
 *       Environment.getCommandLineArgument.
 *
 * Settings file (plain text, '#' comments, one entry a line):
 *       host <host name> <sample-data set>          a host to connect to, served from sampledata/<set>/
 *       skin <skin class>
 *       extension <entry class> [<type> ...]       an extension and the object types it is registered
 *                                                   for (a trailing '*' matches a prefix; none: every type)
 *       An object's menus, tool bar, views and property pages come from the extensions registered
 *       for its type; its name, tool tip and icon from the first of them (settings order) that
 *       gives one. Tree customizers and updateChildVector see every object.
 *       An extension class that is not on the class path is skipped with one line on standard output.
 *
 * Static API for tests (no person needed):
 *       Console c = Console.start("console/windows.settings", args);   the window, started and shown
 *       c.select(data) / c.select(vector)     selects objects in the tree; the views, menus and tool bar follow
 *       c.getSelection()                       the selected objects
 *       c.getJMenuBar(), c.getToolBar(), c.getViews(), c.getNavigationalView()
 *       c.getPopupMenu(vector)                 the pop-up menu the extensions fill for the objects
 *       c.getPropertyPages(data)               the pages of the Properties dialog (IPropertyPage or Component)
 *       c.showProperties(data)                 the Properties dialog (not modal); ok() confirms the pages
 *       c.showPreferences()                    the Preferences dialog with the pages of UserPreferenceUtility
 *       c.showConnectDialog()                  File > Connect (favourite hosts and a collapsible part when the skin says so)
 *       c.connect(host[, user, password]), c.disconnect(container), c.getContainers(), c.getSkin(),
 *       c.getExtensions(), c.close() (disconnects the hosts, shuts the extensions down, drops their listeners)
 */
package console;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.DatabaseManager;
import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.core.StatusBar;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.event.OBGUIChangeEvent;
import vrts.ob.gui.core.event.OBGUIConnectionEvent;
import vrts.ob.gui.core.event.OBGUIEventListener;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.core.event.VIPViewListener;
import vrts.ob.gui.core.preferences.DefaultPreferencePage;
import vrts.ob.gui.core.skin.SkinConstants;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.help.AboutHelpDialog;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISSkin;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.utils.MenuUtility;
import vrts.ob.gui.utils.UserPreferenceUtility;
import vrts.ob.gui.views.table.ObTableView;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.util.Bug;

public class Console extends VBaseFrame implements OBGUIEventListener {

    public static final String DEFAULT_SETTINGS = "console/windows.settings";

    static {
	// The mouse-event class is set up before the first window shows: set up on the event thread
	// while the toolkit thread delivers the first mouse event, the two wait on each other's lock.
	try {
	    Class.forName("java.awt.event.MouseEvent");
	} catch (ClassNotFoundException e) {
	    throw new ExceptionInInitializerError(e);
	}
    }

    private Vector m_hosts = new Vector();           // String[] {host, dataset}
    private Vector m_extensionNames = new Vector();  // String
    private Vector m_extensionTypes = new Vector();  // String[] per extension name
    private String m_skinClass;

    private ISISSkin m_skin;
    private Environment m_environment;
    private Vector m_extensions = new Vector();
    private Vector m_ownedTypes = new Vector();      // String[] per started extension
    private Vector m_commons = new Vector();         // its ICommon, or null
    private Vector m_containers = new Vector();
    private DatabaseWatcher m_watcher = new DatabaseWatcher();

    private ISISNavigationalView m_navView;
    private JMenu m_fileMenu, m_toolsMenu, m_actionsMenu, m_helpMenu;
    private JToolBar m_toolBar = new JToolBar();
    private ToolBarArea m_toolBarArea = new ToolBarArea();
    private JTabbedPane m_tabs = new JTabbedPane();
    private Vector m_views = new Vector();
    private ISISTableView m_defaultView;
    private Vector m_selection = new Vector();
    private boolean m_standalone;
    private boolean m_treeRefreshing;                // the tree follows a change, its selection kept
    private Vector m_otherListeners;                 // the event listeners from before this console
    private Vector m_otherViewListeners;

    private Console() {
	super("Storage Console");
    }

    /**
     * Starts the console from the settings (a file path or a class-path resource) with the
     * command-line arguments, shows its window and returns it.
     */
    public static Console start(final String settings, final String[] args) throws IOException {
	final Console[] console = new Console[1];
	final IOException[] failure = new IOException[1];
	Runnable r = new Runnable() {
		public void run() {
		    try {
			console[0] = new Console();
			console[0].startup(settings, args);
		    } catch (IOException e) {
			failure[0] = e;
		    }
		}
	    };
	if (SwingUtilities.isEventDispatchThread()) {
	    r.run();
	} else {
	    try {
		SwingUtilities.invokeAndWait(r);
	    } catch (InterruptedException e) {
		throw new IOException(e.toString());
	    } catch (InvocationTargetException e) {
		throw new RuntimeException(e.getCause());
	    }
	}
	if (failure[0] != null) {
	    throw failure[0];
	}
	return console[0];
    }

    public static void main(String[] args) throws IOException {
	String settings = DEFAULT_SETTINGS;
	if (args.length > 0 && !args[0].startsWith("-")) {
	    settings = args[0];
	}
	Console console = start(settings, args);
	console.m_standalone = true;
    }

    // - - - - - - - - - - - - start - - - - - - - - - - - - - - - - - - - -

    private void startup(String settings, String[] args) throws IOException {
	m_otherListeners = EventInfrastructure.getEventInfrastructure().getOBGUIEventListeners();
	m_otherViewListeners = EventInfrastructure.getEventInfrastructure().getViewListeners();
	Bug.processDebugging();
	readSettings(settings);
	Environment.setCommandLineArguments(args);
	Environment.setParentFrame(this);
	Environment.setParentComponent(this);
	Environment.setPropertiesListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    showProperties((IData)e.getSource());
		}
	    });
	for (int i = 0; i < m_hosts.size(); i++) {
	    String[] h = (String[])m_hosts.elementAt(i);
	    DatabaseManager.mapSampleData(h[0], h[1]);
	}

	m_skin = createSkin();
	Environment.setCurrentSkinObject(m_skin);
	m_navView = m_skin.getNavigationalView();
	m_navView.setCommonHandler(new ConsoleCommon());
	buildWindow();

	for (int i = 0; i < m_hosts.size(); i++) {
	    String host = ((String[])m_hosts.elementAt(i))[0];
	    IContainer c = m_skin.connect(host, m_watcher);
	    if (c != null) {
		m_containers.add(c);
	    } else {
		System.out.println("Cannot connect to " + host);
	    }
	}
	m_environment = new Environment(m_containers.isEmpty() ? null : (IContainer)m_containers.elementAt(0));

	try {
	    m_skin.skinStartup();
	} catch (RuntimeException | LinkageError e) {
	    System.out.println("Skin " + m_skin.getClass().getName() + " failed to start: " + e);
	}
	startExtensions();

	for (int i = 0; i < m_containers.size(); i++) {
	    containerAdded((IContainer)m_containers.elementAt(i));
	}
	EventInfrastructure.getEventInfrastructure().addOBGUIEventListener(this);

	setSize(1000, 700);
	setLocationRelativeTo(null);
	setVisible(true);
	// The first host's system object is selected.
	try {
	    Vector systems = m_containers.isEmpty() ? new Vector()
		: ((IContainer)m_containers.elementAt(0)).getObjects("VRTS_SystemGroup");
	    if (systems.size() > 0) {
		select((IData)systems.elementAt(0));
	    }
	} catch (XError e) {
	    Bug.log(e);
	}
    }

    private void readSettings(String settings) throws IOException {
	InputStream in;
	File f = new File(settings);
	if (f.isFile()) {
	    in = new FileInputStream(f);
	} else {
	    in = Console.class.getClassLoader().getResourceAsStream(settings);
	    if (in == null) {
		throw new IOException("settings not found: " + settings);
	    }
	}
	BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
	try {
	    String line;
	    while ((line = r.readLine()) != null) {
		int hash = line.indexOf('#');
		StringTokenizer st = new StringTokenizer(hash < 0 ? line : line.substring(0, hash));
		if (!st.hasMoreTokens()) {
		    continue;
		}
		String key = st.nextToken();
		if (key.equals("host") && st.countTokens() == 2) {
		    m_hosts.add(new String[] { st.nextToken(), st.nextToken() });
		} else if (key.equals("skin") && st.hasMoreTokens()) {
		    m_skinClass = st.nextToken();
		} else if (key.equals("extension") && st.hasMoreTokens()) {
		    m_extensionNames.add(st.nextToken());
		    String[] types = new String[st.countTokens()];
		    for (int i = 0; i < types.length; i++) {
			types[i] = st.nextToken();
		    }
		    m_extensionTypes.add(types);
		} else {
		    throw new IOException("bad settings line: " + line);
		}
	    }
	} finally {
	    r.close();
	}
    }

    private ISISSkin createSkin() {
	if (m_skinClass != null) {
	    try {
		return (ISISSkin)Class.forName(m_skinClass).newInstance();
	    } catch (ClassNotFoundException e) {
		System.out.println("Skin " + m_skinClass + " is not on the class path: skipped");
	    } catch (LinkageError e) {
		System.out.println("Skin " + m_skinClass + " is not on the class path: skipped (" + e + ")");
	    } catch (Exception e) {
		System.out.println("Skin " + m_skinClass + " cannot be created: " + e);
	    }
	}
	return new ISISSkin();
    }

    /** Creates and starts the extensions; Environment.getClientExtensions() lists those that started. */
    private void startExtensions() {
	Environment.getClientExtensions().removeAllElements();
	for (int i = 0; i < m_extensionNames.size(); i++) {
	    String name = (String)m_extensionNames.elementAt(i);
	    ClientExtensionAdapter ext;
	    try {
		ext = (ClientExtensionAdapter)Class.forName(name).newInstance();
	    } catch (ClassNotFoundException e) {
		System.out.println("Extension " + name + " is not on the class path: skipped");
		continue;
	    } catch (LinkageError e) {
		System.out.println("Extension " + name + " is not on the class path: skipped (" + e + ")");
		continue;
	    } catch (Exception e) {
		System.out.println("Extension " + name + " cannot be created: " + e);
		continue;
	    }
	    try {
		ext.init(m_environment);
	    } catch (RuntimeException | LinkageError e) {
		System.out.println("Extension " + name + " failed in init: " + e);
		if (Bug.DEBUGLOG) {
		    e.printStackTrace(System.out);
		}
		continue;
	    }
	    m_extensions.add(ext);
	    Environment.getClientExtensions().add(ext);
	    m_ownedTypes.add(m_extensionTypes.elementAt(i));
	    ICommon common = null;
	    try {
		common = ext.getCommonHandler();
	    } catch (RuntimeException | LinkageError e) {
		report(ext, "common handler", e);
	    }
	    m_commons.add(common);
	    Bug.log("Console: started extension " + name);
	}
    }

    /** Shows the connected container in the tree and tells the skin and the listeners. */
    private void containerAdded(IContainer container) {
	m_navView.addContainer(container);
	try {
	    container.registerForEvent(m_watcher, "*");
	} catch (XError e) {
	    Bug.log(e);
	}
	IData[] systems = new IData[0];
	try {
	    Vector v = container.getObjects("VRTS_SystemGroup");
	    systems = (IData[])v.toArray(new IData[v.size()]);
	} catch (XError e) {
	    Bug.log(e);
	}
	try {
	    m_skin.containerConnected(container, systems, m_skin.getConnectionHandler(container));
	} catch (RuntimeException | LinkageError e) {
	    System.out.println("Skin " + m_skin.getClass().getName() + " failed in containerConnected: " + e);
	}
	EventInfrastructure.getEventInfrastructure().fireConnect(this, container);
    }

    // - - - - - - - - - - - - window - - - - - - - - - - - - - - - - - - - -

    private void buildWindow() {
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    close();
		}
	    });

	JMenuBar bar = new JMenuBar();
	m_fileMenu = new JMenu("File");
	m_fileMenu.setMnemonic('F');
	m_toolsMenu = new JMenu("Tools");
	m_toolsMenu.setMnemonic('T');
	m_actionsMenu = new JMenu("Actions");
	m_actionsMenu.setMnemonic('A');
	m_helpMenu = new JMenu("Help");
	m_helpMenu.setMnemonic('H');
	bar.add(m_fileMenu);
	bar.add(m_toolsMenu);
	bar.add(m_actionsMenu);
	bar.add(m_helpMenu);
	setJMenuBar(bar);
	MenuUtility.setMenuItem("FILE_MENU", m_fileMenu);
	MenuUtility.setMenuItem("TOOLS_MENU", m_toolsMenu);
	MenuUtility.setMenuItem("ACTIONS_MENU", m_actionsMenu);
	MenuUtility.setMenuItem("HELP_MENU", m_helpMenu);

	MenuUtility.makePersistentMenu(m_fileMenu.add(new AbstractAction("Connect...") {
		public void actionPerformed(ActionEvent e) {
		    showConnectDialog();
		}
	    }));
	MenuUtility.makePersistentMenu(m_fileMenu.add(new AbstractAction("Disconnect") {
		public void actionPerformed(ActionEvent e) {
		    if (m_selection.size() > 0) {
			disconnect(((IData)m_selection.elementAt(0)).getParentContainer());
		    }
		}
	    }));
	MenuUtility.makePersistentMenu(m_fileMenu.add(new AbstractAction("Properties...") {
		public void actionPerformed(ActionEvent e) {
		    if (m_selection.size() == 1) {
			showProperties((IData)m_selection.elementAt(0));
		    }
		}
	    }));
	MenuUtility.makePersistentMenu(m_fileMenu.add(new AbstractAction("Exit") {
		public void actionPerformed(ActionEvent e) {
		    close();
		}
	    }));
	MenuUtility.makePersistentMenu(m_toolsMenu.add(new AbstractAction("Preferences...") {
		public void actionPerformed(ActionEvent e) {
		    showPreferences();
		}
	    }));
	MenuUtility.makePersistentMenu(m_helpMenu.add(new AbstractAction("About") {
		public void actionPerformed(ActionEvent e) {
		    JOptionPane.showMessageDialog(Console.this, "Storage Console (stand-in)\n"
						  + AboutHelpDialog.getInstance().getThirdPartyCopyrightMessage(),
						  "About", JOptionPane.INFORMATION_MESSAGE);
		}
	    }));

	m_toolBar.setFloatable(false);
	m_toolBarArea.m_toolBars.add(m_toolBar);

	JComponent tree = m_navView.getViewComponent();
	tree.setMinimumSize(new Dimension(200, 100));
	JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, m_tabs);
	split.setDividerLocation(280);
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(m_toolBar, BorderLayout.NORTH);
	getContentPane().add(split, BorderLayout.CENTER);
	getContentPane().add(StatusBar.getStatusBar(), BorderLayout.SOUTH);

	m_navView.getTree().addTreeSelectionListener(new TreeSelectionListener() {
		public void valueChanged(TreeSelectionEvent e) {
		    if (!m_treeRefreshing) {
			selectionChanged(m_navView.getSelectedObjects(), true);
		    }
		}
	    });
	m_navView.getTree().addMouseListener(new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
		    popup(e);
		}

		public void mouseReleased(MouseEvent e) {
		    popup(e);
		}

		private void popup(MouseEvent e) {
		    if (!e.isPopupTrigger()) {
			return;
		    }
		    TreePath path = m_navView.getTree().getPathForLocation(e.getX(), e.getY());
		    if (path != null && !m_navView.getTree().isPathSelected(path)) {
			m_navView.getTree().setSelectionPath(path);
		    }
		    if (m_selection.size() > 0) {
			JPopupMenu menu = getPopupMenu(m_selection);
			java.awt.Point p = MenuUtility.getDesiredPopupMenuLocation(e, menu);
			menu.show(e.getComponent(), p.x, p.y);
		    }
		}
	    });
    }

    // - - - - - - - - - - - - selection - - - - - - - - - - - - - - - - - - -

    /** Selects the object in the tree; the views, menus and tool bar follow. */
    public boolean select(IData data) {
	return m_navView.selectObject(data);
    }

    /** Selects the objects in the tree (several rows); the menus and tool bar follow. */
    public void select(final Vector objects) {
	onEDT(new Runnable() {
		public void run() {
		    Vector paths = new Vector();
		    for (int i = 0; i < objects.size(); i++) {
			Vector nodes = m_navView.getNodeVector((IData)objects.elementAt(i));
			if (nodes.size() > 0) {
			    paths.add(new TreePath(((javax.swing.tree.DefaultMutableTreeNode)nodes.elementAt(0)).getPath()));
			}
		    }
		    m_navView.getTree().setSelectionPaths((TreePath[])paths.toArray(new TreePath[paths.size()]));
		}
	    });
    }

    /** The selected objects (IData). */
    public Vector getSelection() {
	return (Vector)m_selection.clone();
    }

    private void selectionChanged(Vector objects, boolean fromTree) {
	m_selection = objects;
	if (objects.size() == 1 && fromTree) {
	    IData data = (IData)objects.elementAt(0);
	    EventInfrastructure.getEventInfrastructure().fireObjectSelected(m_navView, data,
									    data.getParentContainer());
	    showViews(data);
	} else if (objects.isEmpty() && fromTree) {
	    showViews(null);
	}
	updateMenus(objects);
	updateToolBar(objects);
	StatusBar.getStatusBar().setStatus(0, objects.size() == 1
					   ? m_navView.getName((IData)objects.elementAt(0))
					   : objects.isEmpty() ? "" : objects.size() + " objects selected");
    }

    /** Empties the menus of what the extensions added, then lets each extension fill them again. */
    private void updateMenus(Vector objects) {
	JMenuBar bar = getJMenuBar();
	while (bar.getMenuCount() > 4) {
	    bar.remove(bar.getMenuCount() - 1);
	}
	JMenu[] base = { m_fileMenu, m_toolsMenu, m_actionsMenu, m_helpMenu };
	for (int m = 0; m < base.length; m++) {
	    Component[] items = base[m].getMenuComponents();
	    for (int i = 0; i < items.length; i++) {
		if (!MenuUtility.isPersistentMenu(items[i]) && !(items[i] instanceof JSeparator)) {
		    base[m].remove(items[i]);
		}
	    }
	    tidySeparators(base[m].getPopupMenu());
	}
	if (objects.size() == 1) {
	    IData data = (IData)objects.elementAt(0);
	    for (int i = 0; i < m_extensions.size(); i++) {
		ClientExtensionAdapter ext = (ClientExtensionAdapter)m_extensions.elementAt(i);
		if (!registered(i, data)) {
		    continue;
		}
		try {
		    IMenuCustomizer mc = ext.getMenuHandler(data);
		    if (mc != null) {
			mc.update(data, bar);
		    }
		} catch (RuntimeException | LinkageError e) {
		    report(ext, "menu", e);
		}
	    }
	} else if (objects.size() > 1) {
	    IData first = (IData)objects.elementAt(0);
	    for (int i = 0; i < m_extensions.size(); i++) {
		ClientExtensionAdapter ext = (ClientExtensionAdapter)m_extensions.elementAt(i);
		if (!registered(i, first)) {
		    continue;
		}
		try {
		    IMenuCustomizer mc = ext.getMenuHandler(first);
		    if (mc != null) {
			mc.update(first, bar, objects);
		    }
		    MultiSelectCustomizerAdapter msc = multiSelectCustomizer(ext);
		    if (msc != null) {
			msc.updateMenubar(objects, bar);
		    }
		} catch (RuntimeException | LinkageError e) {
		    report(ext, "menu", e);
		}
	    }
	}
	for (int m = 0; m < base.length; m++) {
	    tidySeparators(base[m].getPopupMenu());
	}
	bar.revalidate();
	bar.repaint();
    }

    private void updateToolBar(Vector objects) {
	m_toolBar.removeAll();
	for (int i = 0; i < m_extensions.size(); i++) {
	    ClientExtensionAdapter ext = (ClientExtensionAdapter)m_extensions.elementAt(i);
	    if (objects.isEmpty() || !registered(i, (IData)objects.elementAt(0))) {
		continue;
	    }
	    try {
		if (objects.size() == 1) {
		    IData data = (IData)objects.elementAt(0);
		    IToolBarCustomizer tc = ext.getToolBarHandler(data);
		    if (tc != null) {
			tc.update(data, m_toolBarArea);
		    }
		} else if (objects.size() > 1) {
		    MultiSelectCustomizerAdapter msc = multiSelectCustomizer(ext);
		    if (msc != null) {
			msc.updateToolbar(objects, m_toolBarArea);
		    }
		}
	    } catch (RuntimeException | LinkageError e) {
		report(ext, "tool bar", e);
	    }
	}
	m_toolBar.revalidate();
	m_toolBar.repaint();
    }

    /** The pop-up menu that the extensions fill for the objects (one or several). */
    public JPopupMenu getPopupMenu(Vector objects) {
	JPopupMenu popup = new JPopupMenu();
	if (objects.isEmpty()) {
	    return popup;
	}
	IData first = (IData)objects.elementAt(0);
	for (int i = 0; i < m_extensions.size(); i++) {
	    ClientExtensionAdapter ext = (ClientExtensionAdapter)m_extensions.elementAt(i);
	    if (!registered(i, first)) {
		continue;
	    }
	    try {
		IMenuCustomizer mc = ext.getMenuHandler(first);
		if (objects.size() == 1) {
		    if (mc != null) {
			mc.updatePopupMenu(first, popup);
		    }
		} else {
		    if (mc != null) {
			mc.updatePopupMenu(first, popup, objects);
		    }
		    MultiSelectCustomizerAdapter msc = multiSelectCustomizer(ext);
		    if (msc != null) {
			msc.updatePopupMenu(objects, popup);
		    }
		}
	    } catch (RuntimeException | LinkageError e) {
		report(ext, "pop-up menu", e);
	    }
	}
	if (objects.size() == 1) {
	    final IData data = first;
	    popup.addSeparator();
	    popup.add(new AbstractAction("Properties...") {
		    public void actionPerformed(ActionEvent e) {
			showProperties(data);
		    }
		});
	}
	tidySeparators(popup);
	return popup;
    }

    private MultiSelectCustomizerAdapter multiSelectCustomizer(ClientExtensionAdapter ext) {
	ICustomize c = ext.getViewCustomizerHandler(new MultiSelectView());
	return (c instanceof MultiSelectCustomizerAdapter) ? (MultiSelectCustomizerAdapter)c : null;
    }

    /** Drops separators at the ends of the menu and doubled ones. */
    private static void tidySeparators(JPopupMenu menu) {
	boolean previousSeparator = true;
	for (int i = 0; i < menu.getComponentCount(); i++) {
	    boolean separator = menu.getComponent(i) instanceof JSeparator;
	    if (separator && previousSeparator) {
		menu.remove(i--);
		continue;
	    }
	    previousSeparator = separator;
	}
	while (menu.getComponentCount() > 0
	       && menu.getComponent(menu.getComponentCount() - 1) instanceof JSeparator) {
	    menu.remove(menu.getComponentCount() - 1);
	}
    }

    // - - - - - - - - - - - - views - - - - - - - - - - - - - - - - - - - -

    /** The views of the selected object, as the extensions left them in the view store. */
    public Vector getViews() {
	return (Vector)m_views.clone();
    }

    /** Replaces the views by those of the object (none for null). */
    private void showViews(IData data) {
	for (int i = 0; i < m_views.size(); i++) {
	    Object old = m_views.elementAt(i);
	    if (old instanceof ObTableView) {
		((ObTableView)old).viewRemoved();
	    }
	}
	if (m_defaultView != null) {
	    // The console's own view goes for good; the extensions' views may come back.
	    EventInfrastructure.getEventInfrastructure().removeOBGUIEventListener(m_defaultView);
	}
	m_tabs.removeAll();
	m_views = new Vector();
	m_defaultView = null;
	if (data == null) {
	    return;
	}

	ViewStore store = new ViewStore();
	m_defaultView = new ISISTableView(data);
	store.add(m_defaultView);
	for (int i = 0; i < m_extensions.size(); i++) {
	    ClientExtensionAdapter ext = (ClientExtensionAdapter)m_extensions.elementAt(i);
	    if (!registered(i, data)) {
		continue;
	    }
	    try {
		ext.updateViews(data, store);
	    } catch (RuntimeException | LinkageError e) {
		report(ext, "views", e);
	    }
	}
	m_views = store.m_views;
	for (int i = 0; i < m_views.size(); i++) {
	    Object view = m_views.elementAt(i);
	    Component c = null;
	    String title = null;
	    ImageIcon icon = null;
	    try {
		if (view instanceof ObTableView) {
		    ((ObTableView)view).refresh();
		}
		if (view instanceof IView) {
		    c = ((IView)view).getViewComponent();
		    title = ((IView)view).getTitle();
		    Image image = ((IView)view).getIcon();
		    icon = (image == null) ? null : new ImageIcon(image);
		}
		if (c == null && view instanceof Component) {
		    c = (Component)view;
		}
	    } catch (RuntimeException | LinkageError e) {
		System.out.println("View " + view.getClass().getName() + " failed: " + e);
		if (Bug.DEBUGLOG) {
		    e.printStackTrace(System.out);
		}
	    }
	    if (c != null) {
		watchTables(c);
		m_tabs.addTab((title == null || title.length() == 0) ? "Contents" : title, icon, c);
	    }
	}
    }

    /** The table views shown in the component, also inside another view's panel. */
    private void watchTables(Component c) {
	if (c instanceof JTable && ((JTable)c).getClientProperty(ObTableView.class) instanceof ObTableView) {
	    watchTable((ObTableView)((JTable)c).getClientProperty(ObTableView.class));
	}
	if (c instanceof java.awt.Container) {
	    Component[] children = ((java.awt.Container)c).getComponents();
	    for (int i = 0; i < children.length; i++) {
		watchTables(children[i]);
	    }
	}
    }

    /** Rows of a table view: right click opens their pop-up menu, a selection moves the menus to them. */
    private void watchTable(final ObTableView view) {
	final JTable table = view.getTable();
	if (table.getClientProperty(Console.class) != null) {
	    return;
	}
	table.putClientProperty(Console.class, Boolean.TRUE);
	table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    if (!e.getValueIsAdjusting()) {
			Vector rows = rowObjects(view);
			selectionChanged(rows.isEmpty() ? m_navView.getSelectedObjects() : rows, false);
		    }
		}
	    });
	table.addMouseListener(new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
		    popup(e);
		}

		public void mouseReleased(MouseEvent e) {
		    popup(e);
		}

		private void popup(MouseEvent e) {
		    if (!e.isPopupTrigger()) {
			return;
		    }
		    int row = table.rowAtPoint(e.getPoint());
		    if (row >= 0 && !table.isRowSelected(row)) {
			table.setRowSelectionInterval(row, row);
		    }
		    Vector rows = rowObjects(view);
		    if (rows.size() > 0) {
			JPopupMenu menu = getPopupMenu(rows);
			java.awt.Point p = MenuUtility.getDesiredPopupMenuLocation(e, menu);
			menu.show(e.getComponent(), p.x, p.y);
		    }
		}
	    });
    }

    /** The objects of the selected rows (row ids are looked up in their container). */
    private Vector rowObjects(ObTableView view) {
	Vector rows = view.getSelectedObjects();
	Vector objects = new Vector();
	for (int i = 0; i < rows.size(); i++) {
	    Object o = rows.elementAt(i);
	    if (o instanceof VxObjID) {
		for (int c = 0; c < m_containers.size() && !(o instanceof IData); c++) {
		    try {
			IData d = ((IContainer)m_containers.elementAt(c)).getObject((VxObjID)o);
			if (d != null) {
			    o = d;
			}
		    } catch (XError e) {
			Bug.log(e);
		    }
		}
	    }
	    if (o instanceof IData) {
		objects.add(o);
	    }
	}
	return objects;
    }

    // - - - - - - - - - - - - Properties and Preferences - - - - - - - - - -

    /** The pages of the Properties dialog for the object, after every extension's updatePropertyPages. */
    public Vector getPropertyPages(IData data) {
	PropertyPages pages = new PropertyPages();
	pages.insertPropertyPage(new DefaultPropertyPage(data), 0);
	for (int i = 0; i < m_extensions.size(); i++) {
	    ClientExtensionAdapter ext = (ClientExtensionAdapter)m_extensions.elementAt(i);
	    if (!registered(i, data)) {
		continue;
	    }
	    try {
		ext.updatePropertyPages(data, pages);
	    } catch (RuntimeException | LinkageError e) {
		report(ext, "property pages", e);
	    }
	}
	return pages.m_pages;
    }

    /** Opens the Properties dialog of the object (not modal) and returns it. */
    public PropertiesDialog showProperties(IData data) {
	PropertiesDialog dialog = new PropertiesDialog(data, getPropertyPages(data));
	dialog.setVisible(true);
	return dialog;
    }

    /** Opens the Preferences dialog with the pages added through UserPreferenceUtility (not modal). */
    public JDialog showPreferences() {
	final JDialog dialog = new JDialog(this, "Preferences", false);
	JTabbedPane tabs = new JTabbedPane();
	final Vector pages = UserPreferenceUtility.getPreferencePages();
	for (int i = 0; i < pages.size(); i++) {
	    DefaultPreferencePage page = (DefaultPreferencePage)pages.elementAt(i);
	    String title = page.getTitle();
	    tabs.addTab(title == null ? "General" : title, page.getComponent());
	}
	JButton ok = new JButton("OK");
	ok.setName("OK");
	ok.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    for (int i = 0; i < pages.size(); i++)
			((DefaultPreferencePage)pages.elementAt(i)).onOk();
		    dialog.dispose();
		}
	    });
	JButton cancel = new JButton("Cancel");
	cancel.setName("Cancel");
	cancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    for (int i = 0; i < pages.size(); i++)
			((DefaultPreferencePage)pages.elementAt(i)).onReset();
		    dialog.dispose();
		}
	    });
	JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	buttons.add(ok);
	buttons.add(cancel);
	dialog.getContentPane().add(tabs, BorderLayout.CENTER);
	dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
	dialog.pack();
	dialog.setLocationRelativeTo(this);
	dialog.setVisible(true);
	return dialog;
    }

    /** The console's Properties dialog: a tab per page; OK confirms every page. */
    public class PropertiesDialog extends JDialog {
	private Vector m_pages;

	PropertiesDialog(IData data, Vector pages) {
	    super(Console.this, "Properties of " + m_navView.getName(data), false);
	    m_pages = pages;
	    JTabbedPane tabs = new JTabbedPane();
	    for (int i = 0; i < pages.size(); i++) {
		Object page = pages.elementAt(i);
		if (page instanceof IPropertyPage) {
		    IPropertyPage p = (IPropertyPage)page;
		    tabs.addTab(p.getTitle() == null ? "General" : p.getTitle(), p.getComponent());
		} else if (page instanceof Component) {
		    tabs.addTab(((Component)page).getName() == null ? "General" : ((Component)page).getName(),
				(Component)page);
		}
	    }
	    JButton ok = new JButton("OK");
	    ok.setName("OK");
	    ok.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			ok();
		    }
		});
	    JButton cancel = new JButton("Cancel");
	    cancel.setName("Cancel");
	    cancel.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			dispose();
		    }
		});
	    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	    buttons.add(ok);
	    buttons.add(cancel);
	    getContentPane().add(tabs, BorderLayout.CENTER);
	    getContentPane().add(buttons, BorderLayout.SOUTH);
	    pack();
	    setLocationRelativeTo(Console.this);
	}

	public Vector getPages() {
	    return m_pages;
	}

	/** OK: every page's onConfirm, then the dialog closes. */
	public void ok() {
	    for (int i = 0; i < m_pages.size(); i++) {
		if (m_pages.elementAt(i) instanceof IPropertyPage) {
		    ((IPropertyPage)m_pages.elementAt(i)).onConfirm();
		}
	    }
	    dispose();
	}
    }

    // - - - - - - - - - - - - connections - - - - - - - - - - - - - - - - -

    /**
     * Connects to a host through the skin's connection handler; a host with no sample data
     * is a connection error, handled by the skin's handler. Null when the connection failed.
     */
    public IContainer connect(String host) {
	return connect(host, "", "");
    }

    /**
     * Connects with the user name and password given to the skin's connection handler (see
     * connect(String)).
     */
    public IContainer connect(final String host, final String user, final String password) {
	final IContainer[] result = new IContainer[1];
	onEDT(new Runnable() {
		public void run() {
		    IContainer c = m_skin.connect(host, user, password, m_watcher);
		    if (c != null) {
			m_containers.add(c);
			containerAdded(c);
		    } else {
			System.out.println("Cannot connect to " + host);
		    }
		    result[0] = c;
		}
	    });
	return result[0];
    }

    /**
     * The Connect dialog (not modal): the host name, offered from the hosts of the settings when
     * the skin supports favourites, and the user name and password, behind an Options button when
     * the skin wants the dialog collapsible. OK connects.
     */
    public JDialog showConnectDialog() {
	final JDialog dialog = new JDialog(this, "Connect", false);
	final JComboBox host = new JComboBox();
	host.setName("host");
	host.setEditable(true);
	if (SkinConstants.ENABLE.equals(m_skin.getProperty(SkinConstants.FAVOURITES_SUPPORT))) {
	    for (int i = 0; i < m_hosts.size(); i++) {
		host.addItem(((String[])m_hosts.elementAt(i))[0]);
	    }
	}
	final JTextField user = new JTextField(15);
	user.setName("user");
	final JPasswordField password = new JPasswordField(15);
	password.setName("password");
	final JPanel credentials = new JPanel(new GridLayout(2, 2, 5, 5));
	credentials.add(new JLabel("User name:"));
	credentials.add(user);
	credentials.add(new JLabel("Password:"));
	credentials.add(password);
	JPanel fields = new JPanel(new BorderLayout(5, 5));
	fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	JPanel hostRow = new JPanel(new BorderLayout(5, 5));
	hostRow.add(new JLabel("Host name:"), BorderLayout.WEST);
	hostRow.add(host, BorderLayout.CENTER);
	fields.add(hostRow, BorderLayout.NORTH);
	fields.add(credentials, BorderLayout.CENTER);

	JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	JButton ok = new JButton("OK");
	ok.setName("OK");
	ok.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    Object h = host.getEditor().getItem();
		    if (h != null && h.toString().trim().length() > 0) {
			dialog.dispose();
			connect(h.toString().trim(), user.getText(), new String(password.getPassword()));
		    }
		}
	    });
	buttons.add(ok);
	if (SkinConstants.ENABLE.equals(m_skin.getProperty(SkinConstants.COLLAPSIBLE_CONNECTION_DIALOG))) {
	    credentials.setVisible(false);
	    final JButton options = new JButton("Options >>");
	    options.setName("Options");
	    options.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			credentials.setVisible(!credentials.isVisible());
			options.setText(credentials.isVisible() ? "Options <<" : "Options >>");
			dialog.pack();
		    }
		});
	    buttons.add(options);
	}
	JButton cancel = new JButton("Cancel");
	cancel.setName("Cancel");
	cancel.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    dialog.dispose();
		}
	    });
	buttons.add(cancel);
	dialog.getContentPane().add(fields, BorderLayout.CENTER);
	dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
	dialog.getRootPane().setDefaultButton(ok);
	dialog.pack();
	dialog.setLocationRelativeTo(this);
	dialog.setVisible(true);
	return dialog;
    }

    public void disconnect(final IContainer container) {
	onEDT(new Runnable() {
		public void run() {
		    if (!m_containers.remove(container)) {
			return;
		    }
		    m_skin.getActiveConnections().remove(m_skin.getConnectionHandler(container));
		    EventInfrastructure.getEventInfrastructure().fireDisconnect(Console.this, container);
		    m_navView.removeContainer(container);
		    try {
			container.disconnect(m_watcher);
		    } catch (XError e) {
			Bug.log(e);
		    }
		}
	    });
    }

    public Vector getContainers() {
	return (Vector)m_containers.clone();
    }

    public ISISSkin getSkin() {
	return m_skin;
    }

    public Vector getExtensions() {
	return (Vector)m_extensions.clone();
    }

    public ISISNavigationalView getNavigationalView() {
	return m_navView;
    }

    public JToolBar getToolBar() {
	return m_toolBar;
    }

    /** Disconnects the hosts, shuts the extensions and the skin down and closes the window. */
    public void close() {
	Vector containers = getContainers();
	for (int i = 0; i < containers.size(); i++) {
	    disconnect((IContainer)containers.elementAt(i));
	}
	for (int i = 0; i < m_extensions.size(); i++) {
	    try {
		((ClientExtensionAdapter)m_extensions.elementAt(i)).shutdown();
	    } catch (RuntimeException e) {
		Bug.warn(e);
	    }
	}
	Environment.getClientExtensions().removeAll(m_extensions);
	m_extensions.removeAllElements();
	m_ownedTypes.removeAllElements();
	m_commons.removeAllElements();
	try {
	    m_skin.shutdown(0);
	} catch (RuntimeException e) {
	    Bug.warn(e);
	}
	// What the skin, the extensions and their views registered goes with this console.
	EventInfrastructure events = EventInfrastructure.getEventInfrastructure();
	Vector listeners = events.getOBGUIEventListeners();
	for (int i = 0; i < listeners.size(); i++) {
	    if (!m_otherListeners.contains(listeners.elementAt(i))) {
		events.removeOBGUIEventListener(listeners.elementAt(i));
	    }
	}
	listeners = events.getViewListeners();
	for (int i = 0; i < listeners.size(); i++) {
	    if (!m_otherViewListeners.contains(listeners.elementAt(i))) {
		events.removeViewListener((VIPViewListener)listeners.elementAt(i));
	    }
	}
	dispose();
	if (m_standalone) {
	    System.exit(0);
	}
    }

    // - - - - - - - - - - - - OBGUIEventListener - - - - - - - - - - - - -

    public void onConnect(OBGUIConnectionEvent e) {
    }

    public void onDisconnect(OBGUIConnectionEvent e) {
    }

    /**
     * A selection fired by someone else: from a view (EventHelper.updateComponents) the menus
     * follow the object; otherwise the object is selected in the tree.
     */
    public void objectSelected(final OBGUIViewEvent e) {
	if (e.getSource() == m_navView || e.getData() == null) {
	    return;
	}
	onEDT(new Runnable() {
		public void run() {
		    Vector v = new Vector();
		    v.add(e.getData());
		    if (e.getSource() instanceof Component) {
			selectionChanged(v, false);
		    } else if (!(m_selection.size() == 1 && m_selection.elementAt(0) == e.getData())) {
			select(e.getData());
		    }
		}
	    });
    }

    /** A double click on a row selects its object in the tree. */
    public void objectDoubleClicked(OBGUIViewEvent e) {
	if (e.getData() != null) {
	    select(e.getData());
	}
    }

    public void objectChanged(OBGUIChangeEvent e) {
    }

    /**
     * The relations of the notification's object changed: the tree shows the children of its
     * nodes (relation.child) or of its parents' nodes (relation.parent) again, the expanded and
     * selected nodes kept where their objects stay.
     */
    private void relationsChanged(ChangeNotification notification) {
	String event = notification.getNotificationId();
	boolean child = event.endsWith(".relation.child");
	if (!child && !event.endsWith(".relation.parent")) {
	    return;
	}
	Vector objects = new Vector();
	try {
	    IData data = notification.getParentContainer().getObject(notification.getObjectId());
	    if (data == null) {
		return;
	    }
	    if (child) {
		objects.add(data);
	    } else {
		Vector nodes = m_navView.getNodeVector(data);
		for (int i = 0; i < nodes.size(); i++) {
		    Object parent = ((DefaultMutableTreeNode)nodes.elementAt(i)).getParent();
		    if (parent instanceof DefaultMutableTreeNode
			&& ((DefaultMutableTreeNode)parent).getUserObject() instanceof IData) {
			objects.add(((DefaultMutableTreeNode)parent).getUserObject());
		    }
		}
		Vector ids = data.getParents((String)null);
		if (ids != null && ids.size() > 0) {
		    objects.addAll(data.getParentContainer().getObjects(ids));
		}
	    }
	} catch (XError e) {
	    Bug.log(e);
	    return;
	}
	Vector before = m_navView.getSelectedObjects();
	m_treeRefreshing = true;
	try {
	    for (int i = 0; i < objects.size(); i++) {
		m_navView.refreshObject((IData)objects.elementAt(i));
	    }
	} finally {
	    m_treeRefreshing = false;
	}
	Vector after = m_navView.getSelectedObjects();
	if (!after.equals(before)) {
	    selectionChanged(after, true);
	}
    }

    /** An object changed (EventHelper.updateForObjectChange): the tree is built again. */
    public void refresh() {
	m_navView.refresh();
    }

    // - - - - - - - - - - - - helpers - - - - - - - - - - - - - - - - - - -

    private static void report(ClientExtensionAdapter ext, String what, Throwable e) {
	System.out.println("Extension " + ext.getClass().getName() + " failed in its " + what + ": " + e);
	if (Bug.DEBUGLOG) {
	    e.printStackTrace(System.out);
	}
    }

    private static void onEDT(Runnable r) {
	if (SwingUtilities.isEventDispatchThread()) {
	    r.run();
	} else {
	    try {
		SwingUtilities.invokeAndWait(r);
	    } catch (Exception e) {
		Bug.warn(e);
	    }
	}
    }

    /** True when the extension is registered for the object's type (an empty list: every type). */
    private boolean registered(int index, IData data) {
	String[] patterns = (String[])m_ownedTypes.elementAt(index);
	if (patterns.length == 0) {
	    return true;
	}
	String type = data.getType();
	for (int p = 0; p < patterns.length; p++) {
	    String pattern = patterns[p];
	    if (pattern.equals(type)
		|| (pattern.endsWith("*") && type.startsWith(pattern.substring(0, pattern.length() - 1)))) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Names, tool tips and icons: the first extension (in settings order) registered for the
     * object's type whose common handler gives one (for icons: a handler that holds an icon for
     * the object, else the first handler).
     */
    private class ConsoleCommon implements ICommon {
	private Vector commons(IData data) {
	    Vector v = new Vector();
	    for (int i = 0; i < m_extensions.size(); i++) {
		if (registered(i, data) && m_commons.elementAt(i) instanceof ICommon) {
		    v.add(m_commons.elementAt(i));
		}
	    }
	    return v;
	}

	public String getName(IData data) {
	    Vector v = commons(data);
	    for (int i = 0; i < v.size(); i++) {
		String s = ((ICommon)v.elementAt(i)).getName(data);
		if (s != null) {
		    return s;
		}
	    }
	    return null;
	}

	public String getToolTip(IData data) {
	    Vector v = commons(data);
	    for (int i = 0; i < v.size(); i++) {
		String s = ((ICommon)v.elementAt(i)).getToolTip(data);
		if (s != null) {
		    return s;
		}
	    }
	    return null;
	}

	public String getDescription(IData data) {
	    Vector v = commons(data);
	    for (int i = 0; i < v.size(); i++) {
		String s = ((ICommon)v.elementAt(i)).getDescription(data);
		if (s != null) {
		    return s;
		}
	    }
	    return null;
	}

	public IIcon getIconHandler(IData data) {
	    Vector v = commons(data);
	    IIcon first = null;
	    for (int i = 0; i < v.size(); i++) {
		IIcon icon = ((ICommon)v.elementAt(i)).getIconHandler(data);
		if (icon != null) {
		    icon.setCurrentObject(data);
		    if (icon.getIcon() != null) {
			return icon;
		    }
		    if (first == null) {
			first = icon;
		    }
		}
	    }
	    return first;
	}
    }

    /** The views shown for the selected object. */
    private static class ViewStore implements IViewStore {
	Vector m_views = new Vector();

	public void add(Object view) {
	    if (view != null) {
		m_views.add(view);
	    }
	}

	public void remove(IView view) {
	    m_views.remove(view);
	}

	public Enumeration getViews() {
	    return ((Vector)m_views.clone()).elements();
	}
    }

    /** The pages of the Properties dialog. */
    private static class PropertyPages implements IPropertyPages {
	Vector m_pages = new Vector();
	int m_applyFlags;
	int m_cancelFlags;

	public Enumeration getPropertyPages() {
	    return ((Vector)m_pages.clone()).elements();
	}

	public void insertPropertyPage(Object page, int index) {
	    if (page != null) {
		m_pages.add(Math.max(0, Math.min(index, m_pages.size())), page);
	    }
	}

	public void removePropertyPage(IPropertyPage page) {
	    m_pages.remove(page);
	}

	public void setApplyButtonFlags(int flags) {
	    m_applyFlags = flags;
	}

	public void setCancelButtonFlags(int flags) {
	    m_cancelFlags = flags;
	}
    }

    /** The console's tool bars. */
    private static class ToolBarArea implements IToolBarArea {
	Vector m_toolBars = new Vector();

	public Vector getToolBars() {
	    return m_toolBars;
	}
    }

    /**
     * Hands the containers' change notifications to the console's listeners (objectChanged) and
     * follows a change of relations in the tree.
     */
    private class DatabaseWatcher extends DefaultDatabaseListener {
	public void onChange(final ChangeNotification notification) {
	    SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
			EventInfrastructure.getEventInfrastructure().fireObjectChanged(Console.this, notification);
			relationsChanged(notification);
		    }
		});
	}
    }
}
