package vrts.isis.action;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.notification.ConfigBrokerProxy;
import vrts.notification.Settings;
import vrts.notification.ui.ConfigurationEditor;
import vrts.notification.ui.NotificationHooksForRecipient;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.ui.RecipientEditor;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.Debug;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IIcon;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.UserPreferenceUtility;
import vrts.utilities.SpecialKeyCallbackInterface;
import vrts.utilities.SpecialKeyListener;

/**
 * This object represents the main entry point of an extension to the VOM-GUI component of VCS
 * the purpose of this extension is to allow users of the VOM-GUI the ability to modify the
 * application action rules via the grapical user interface.  This object is responsible
 * for displaying Action Provider <code>Configlet</code> in the VCS Control Panel and right
 * mouse menu(s).  Useres can invoke this object through menu selections and perform adding,
 * editing, and running rules.
 */
public final class ActionProviderExtension extends ClientExtensionAdapter
    implements IMenuCustomizer, ICommon
{
    /**
     * Set only when the help set registered, so shutdown unregisters it only in that case.
     */
    private boolean loadedAPHelp = false;
    private static final String onlineHelpKey = "APHelp";
    private static final String NOT_LOADED = "NOTLOADED";

    /**
     * this is the name of the data object that implements the <code>IDataAccessFacade</code>
     * interface.  In order to work with the VCS object model, this name is required to identify
     * this implementation object to the framework.
     */
    public static final String ACTION_PROVIDER_FACADE = "veritas_action_provider_facade";

    /**
     * this represents the name of the facade that controls all Remote Task Execution.  In order to work
     * with the VCS object model, This name is required to identify this implementation object to
     * the framework.
     */
    public static final String TASKEXEC_FACADE = "veritas_task_exec_facade";

    /** this is the name of the Tools menu */
    private static final String toolsMenuName_ = Resources.getString("MENU_TOOLS");

    /** this is the top-level group of menus */
    private JMenu menuRules_;
    
    /** these are all the menu options, menu items, and menu buttons for the Tools pull-down
     *  and configlet view
     */
    private JMenuItem miManageRules_;
    private JMenuItem miManageRecipients_;
    private JMenuItem miConfigureNotification_;
    private JMenuItem miImport_;
    private JMenuItem miExport_;

    private IconButton ibManageRules_;
    private IconButton ibManageRecipients_;
    private IconButton ibConfigureNotification_;
    private IconButton ibImport_;
    private IconButton ibExport_;
    
    private Frame ownerFrame_;

    private IData apFacadeIData_;
    private JDialog subMenu_;

    private ConfigBrokerProxy notifyConfigBroker_;
    private BrokerProxy recipientBroker_;
    /**
     * While true, initNotificationObjects rebuilds the conduit and both broker proxies; it starts
     * true so the first use builds them.
     */
    private boolean nsDirty_ = true;

    private URL m_hsURL;
    
    ActionProviderFacade apFacade_;
    RuleManager ruleMgr_;
    RuleCache ruleCache_;
    RecipientCache recipientCache_;

    /* (non-Javadoc)
     * @see vrts.ob.gui.extension.ClientExtensionAdapter#shutdown()
     */
    public void shutdown()
    {
        // Removes the help set and its preference entry added by loadHelp.
        if(loadedAPHelp) unloadHelp();
    }

    
    /**
     * the default constructor is called by the framework when it asks for an
     * instance of this <code>AbstractClientExtension</code> based object.
     */
    public ActionProviderExtension()
    {
        // These are static settings read across both notification packages, so they apply
        // process-wide from construction on.
        Settings.EnabledFeatures = 4L;
        vrts.notifyrecipient.Settings.EnabledFeatures = 772L;
        
        // Routes notification help requests through HelpMediator for the whole process.
        OnLineHelp.displayer = new HelpMediator();

        // One listener serves every menu item and icon button and dispatches by the identity of
        // the event source.
        Listener listener = new Listener(this);
	
        menuRules_ = new JMenu(Resources.getString("MENU_RULES"));
        menuRules_.setMnemonic(Resources.getMnemonic("MENU_RULES_MNEMONIC"));

        miManageRules_ = new JMenuItem(Resources.getString("MENU_MANAGE_RULES"));
        miManageRules_.setMnemonic(Resources.getMnemonic("MENU_MANAGE_RULES_MNEMONIC"));
        miManageRules_.addActionListener(listener);
        menuRules_.add(miManageRules_);
        ibManageRules_ = new IconButton(Resources.getIcon("RULEMANAGER_ICON_32x32"),
                                        Resources.getString("AP_CP_RULE_TEXT"), null);
        ibManageRules_.addActionListener(listener);

        miManageRecipients_ = new JMenuItem(Resources.getString("MENU_MANAGE_RECIPIENTS"));
        miManageRecipients_.setMnemonic(Resources.getMnemonic("MENU_MANAGE_RECIPIENTS_MNEMONIC"));
        miManageRecipients_.addActionListener(listener);
        menuRules_.add(miManageRecipients_);
        ibManageRecipients_ = new IconButton(Resources.getIcon("RECIPIENTEDITOR_ICON_32x32"),
                                             Resources.getString("AP_CP_RECIPIENT_TEXT"), null);
        ibManageRecipients_.addActionListener(listener);

        miConfigureNotification_ = new JMenuItem(Resources.getString("MENU_CONFIG_NOTIFICATION"));
        miConfigureNotification_.setMnemonic(Resources.getMnemonic("MENU_CONFIG_NOTIFICATION_MNEMONIC"));
        miConfigureNotification_.addActionListener(listener);
        menuRules_.add(miConfigureNotification_);
        ibConfigureNotification_ = new IconButton(Resources.getIcon("CONFIGNOTIFICATION_ICON_32x32"),
                                                  Resources.getString("AP_CP_NOTIFICATION_CONFIG_TEXT"), null);
        ibConfigureNotification_.addActionListener(listener);
        
        // Separates the configuration entries from import and export.
        menuRules_.addSeparator();

        miImport_ = new JMenuItem(Resources.getString("MENU_IMPORT"));
        miImport_.setMnemonic(Resources.getMnemonic("MENU_IMPORT_MNEMONIC"));
        miImport_.addActionListener(listener);
        menuRules_.add(miImport_);
        ibImport_ = new IconButton(Resources.getIcon("IMPORTRULES_ICON_32x32"),
                                   Resources.getString("AP_CP_IMPORT_TEXT"), null);
        ibImport_.addActionListener(listener);

        miExport_ = new JMenuItem(Resources.getString("MENU_EXPORT"));
        miExport_.setMnemonic(Resources.getMnemonic("MENU_EXPORT_MNEMONIC"));
        miExport_.addActionListener(listener);
        menuRules_.add(miExport_);
        ibExport_ = new IconButton(Resources.getIcon("EXPORTRULES_ICON_32x32"),
                                   Resources.getString("AP_CP_EXPORT_TEXT"), null);
        ibExport_.addActionListener(listener);

        // Registered at construction so help is available before any dialog opens.
        loadHelp();
    }

    /**
     * for this extension, obtaining a handle to the parent frame for modal dialogs is part
     * of the construction process.  This parent frame will be used and passed along to various
     * methods used to display configlet dialogs.
     */
    public void init(Environment env)
    {
        // ownerFrame_ stays null until this runs; every dialog this extension opens uses it as
        // owner.
        ownerFrame_ = Environment.getParentFrame();
    }

    /**
     * based on the selected data object, determine if we should handle the menu to be drawn
     * on the main menu bar.
     */
    public IMenuCustomizer getMenuHandler(IData selectedData)
    {
        // Takes the first facade in the parent container. Cached objects are rebuilt only when a
        // different facade instance appears (compared by identity), so selecting objects under the
        // same container reuses them.
        try
        {
            Vector apFacades = selectedData.getParentContainer().getObjects(ACTION_PROVIDER_FACADE);
            if (apFacades != null && apFacades.size() > 0)
            {
                IData apFacadeIDataFound = (IData)apFacades.elementAt(0);
                if (apFacadeIDataFound != apFacadeIData_)
                {
                    apFacadeIData_ = apFacadeIDataFound;
                    // nsDirty_ is set first, so initAPObjects rebuilds the notification proxies
                    // for the new facade before the recipient cache takes its broker.
                    nsDirty_ = true;
                    try
                    {
                        initAPObjects();
                    }
                    catch (Exception ex)
                    {
                        // Cleared so the next selection of this facade builds everything again.
                        apFacadeIData_ = null;
                        throw ex;
                    }
                }
            }
            else
            {
                if (Debug.debug)
                {
                    Debug.write(this, "ap: failed finding " + ACTION_PROVIDER_FACADE + " object");
                }
            }
        }
        catch (Exception e)
        {
            // Failures are shown to the user but do not stop the configlet check below.
            ChainedException ce = new ExtensionException(e);
            ce.setClass("ActionProviderExtension");
            ce.setMethod("getMenuHandler -- initialize apFacade");
            ce.addParameter("obj", selectedData);
            if (Debug.debug)
            {
                Debug.write(this, ce);
            }
            ExceptionDialog.showDialog(ownerFrame_, ce);
        }

        // Check to see if the object is one of the objects we are interested in.
        if (isAPConfiglet(selectedData))
        {
            // we are a valid object and  we get the menu for that object and hand it back.
            return this;
        }
        else
        {
            // we are not an object we want to change the menu for.
            return null;
        }
    }

    /**
     *  regarding this extension's submenu (in Tools), it will not disable any menu items
     *  based on any currently selected views.
     *  @param selectedData The currently selected view of the framework.
     *  @param menuBar The reference to the top level menubar.
     */
    public void update(IData selectedData, JMenuBar menuBar)
    {
        // we are only handling configlet objects.
    }

    public void update(IData selectedData, JMenuBar menuBar, Vector selectedDataObjects)
    {
        // we are only handling configlet objects.
    }
    
    /**
     * regarding this extension's submenu, it will not disable any menu items based on any
     * currently selected views.
     * @param selectedData The currently selected view of the framework.
     * @param rightMouseMenu The reference to the right mouse menu.  This menu is built up
     * by traversing the parent views and asking each extension for the menus.
     */
    public void updatePopupMenu(IData selectedData, JPopupMenu rightMouseMenu)
    {
        // Adds an Open entry plus the shared menu items. A Swing component has only one parent, so
        // adding these items here moves them out of menuRules_.
        if (isAPConfiglet(selectedData) == true)
        {
            JMenuItem mi = new JMenuItem(Resources.getString("MENU_OPEN"));
            mi.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    // we need to show our iconview editor panel.
                    if (subMenu_ == null)
                    {
                        subMenu_ = new IconViewUIDialog(ActionProviderExtension.this,
                            ownerFrame_, Resources.getString("AP_CP_TITLE"));
                        // With the row count set, GridLayout ignores the 6 and uses (5 + 2 - 1) /
                        // 2 = 3 columns, so the five buttons lay out as three above two.
                        JPanel iconPanel = new JPanel(new GridLayout(2, 6, 10, 10));

                        iconPanel.add(ibManageRules_);
                        iconPanel.add(ibManageRecipients_);
                        iconPanel.add(ibConfigureNotification_);
                        iconPanel.add(ibImport_);
                        iconPanel.add(ibExport_);
                        iconPanel.setBackground(PreferenceManager.getPreferenceManager().getViewColor());
                        subMenu_.setBackground(PreferenceManager.getPreferenceManager().getViewColor());
                        subMenu_.getContentPane().add(iconPanel);
                        subMenu_.pack();
                        // Sets an explicit size that replaces the size chosen by pack.
                        subMenu_.setSize(420, 250);
                        subMenu_.setLocationRelativeTo(ownerFrame_);
                        // Made modal before being shown so setVisible blocks until the dialog
                        // closes; the reset to null below then reopens the guard.
                        subMenu_.setModal(true);
                        subMenu_.setVisible(true);
                        subMenu_ = null;
                    }
                }
            });

            rightMouseMenu.add(mi);
            // Adds separator between open and other options.
            rightMouseMenu.addSeparator();
            
            rightMouseMenu.add(miManageRules_);
            rightMouseMenu.add(miManageRecipients_);
            rightMouseMenu.add(miConfigureNotification_);
            rightMouseMenu.add(miImport_);
            rightMouseMenu.add(miExport_);
        }
    }

    /**
     *  each <code>AbstractClientExtension</code> may be given a chance to modify the right mouse
     *  menu.  In order to do so, the implementation must not call <code>setEnabled</code> and
     *  the menu that is being displayed must not remove any existing menus.
     *  @param selectedData The currently selected view of the framework.
     *  @param menuBar The reference to the right mouse menu bar.
     *  @param selectedDataObjects The list of currently selected views.
     */
    public void updatePopupMenu(IData selectedData, JPopupMenu menuBar, Vector selectedDataObjects)
    {
        // we are only handling configlet objects.
    }

    /**
     * ruleCache_ and recipientCache_ are set only by initAPObjects; before a facade is found they
     * are null and the resulting exception is reported through the error dialog.
     */
    private void onManageRules()
    {
        try
        {
            // AlertInfo is set up for the current facade before the dialog opens and torn down
            // after it returns.
            AlertInfo.initialize(apFacadeIData_);
            
            ruleCache_.refresh();
            recipientCache_.refresh();
            new RulesManagerDialog(ownerFrame_, ruleMgr_, ruleCache_,
                                   recipientCache_, false).show();
            
            AlertInfo.destroy();
        }
        catch (Exception e)
        {
            ChainedException ce = new ExtensionException(e);
            ce.setClass("ActionProviderExtension");
            ce.setMethod("onManageRules");
            if (Debug.debug)
            {
                Debug.write(this, ce);
            }
            ExceptionDialog.showDialog(ownerFrame_, ce);
        }
    }

    private void onManageRecipients()
    {
        try
        {
            initNotificationObjects();
            // When the icon dialog is open the editor is owned by it, so it stacks above that
            // modal dialog instead of behind it.
            if (subMenu_ != null)
            {
                RecipientEditor.showEditor(subMenu_, recipientBroker_);
            }
            else
            {
                RecipientEditor.showEditor(ownerFrame_, recipientBroker_);
            }
        }
        catch (Exception e)
        {
            ChainedException ce = new ExtensionException(e);
            ce.setClass("ActionProviderExtension");
            ce.setMethod("onManageRecipients");
            if (Debug.debug)
            {
                Debug.write(this, ce);
            }
            ExceptionDialog.showDialog(ownerFrame_, ce);
        }
    }

    private void onConfigureNotification()
    {
        try
        {
            initNotificationObjects();
            if (subMenu_ != null)
            {
                ConfigurationEditor.showEditor(subMenu_, notifyConfigBroker_);
            }
            else
            {
                ConfigurationEditor.showEditor(ownerFrame_, notifyConfigBroker_);
            }
        }
        catch (Exception e)
        {
            ChainedException ce = new ExtensionException(e);
            ce.setClass("ActionProviderExtension");
            ce.setMethod("onConfigureNotification");
            if (Debug.debug)
            {
                Debug.write(this, ce);
            }
            ExceptionDialog.showDialog(ownerFrame_, ce);
        }
    }

    private void onImport()
    {
        try
        {
            ImportUI iui = new ImportUI(ownerFrame_);
            iui.setVisible(true);
            // Nothing is imported when getFilename returns null.
            String filename = iui.getFilename();
            if (filename != null)
            {
                // Uses a new facade and RuleManager instead of ruleMgr_. The caches are refreshed
                // afterwards so open views see the imported rules; they exist only once
                // initAPObjects has run.
                ActionProviderFacade conn = new ActionProviderFacade(apFacadeIData_);
                new RuleManager(conn).importFromFile(iui.getImportFlags(), new File(filename));

                if (ruleCache_ != null)
                {
                    ruleCache_.refresh();
                }
                    
                if (recipientCache_ != null)
                {
                    recipientCache_.refresh();
                }
                JOptionPane.showMessageDialog(ownerFrame_,
                    Resources.getString("IMPORT_COMPLETE_MESSAGE"),
                    Resources.getString("IMPORT_COMPLETE_TITLE"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (Exception e)
        {
            ChainedException ce = new ExtensionException(e);
            ce.setClass("ActionProviderExtension");
            ce.setMethod("onImport");
            if (Debug.debug)
            {
                Debug.write(this, ce);
            }
            ExceptionDialog.showDialog(ownerFrame_, ce);
        }
    }
    
    private void onExport()
    {
        try
        {
            ExportUI eui = new ExportUI(ownerFrame_);
            eui.setVisible(true);
            String filename = eui.getFilename();
            if (filename != null)
            {
                ActionProviderFacade conn = new ActionProviderFacade(apFacadeIData_);
                new RuleManager(conn).exportToFile(7, new File(filename));
                JOptionPane.showMessageDialog(ownerFrame_,
                    Resources.getString("EXPORT_COMPLETE_MESSAGE"),
                    Resources.getString("EXPORT_COMPLETE_TITLE"), JOptionPane.INFORMATION_MESSAGE);
            }
            
        }
        catch (Exception e)
        {
            ChainedException ce = new ExtensionException(e);
            ce.setClass("ActionProviderExtension");
            ce.setMethod("onExport");
            if (Debug.debug)
            {
                Debug.write(this, ce);
            }
            ExceptionDialog.showDialog(ownerFrame_, ce);
        }
    }
    
    /**
     * Both broker proxies share one conduit. The recipient package's static NotificationHooks is
     * pointed at the new configuration broker on each rebuild.
     */
    private void initNotificationObjects() throws Exception
    {
        if (nsDirty_)
        {
            Conduit conduit = new Conduit(apFacadeIData_);
            notifyConfigBroker_ = new ConfigBrokerProxy(conduit);
            recipientBroker_ = new BrokerProxy(conduit);

            vrts.notifyrecipient.Settings.NotificationHooks =
                new NotificationHooksForRecipient(notifyConfigBroker_);
            nsDirty_ = false;
        }
    }
    
    /**
     * With no facade found yet, nothing is built and all cached objects stay as they were.
     */
    private void initAPObjects() throws Exception
    {
        if (apFacadeIData_ == null)
        {
            // apFacadeIData_ is not set. Okay, we are done.
            return;
        }
            
        apFacade_ = new ActionProviderFacade(apFacadeIData_);
        AlertInfo.initialize(apFacadeIData_);
        // Order matters: the rule cache needs ruleMgr_, and RecipientCache needs the
        // recipientBroker_ that initNotificationObjects creates.
        ruleMgr_ = new RuleManager(apFacade_);
        ruleCache_ = new RuleCache(ruleMgr_);
        initNotificationObjects();
        recipientCache_ = new RecipientCache(apFacade_, recipientBroker_);
    }

    private void unloadHelp()
    {
        VRTSHelp.removeHelpSet(m_hsURL);
        UserPreferenceUtility.removeUserPreference(onlineHelpKey);
        loadedAPHelp = false;
    }

    /**
     * Called only from the constructor, where loadedAPHelp is still false, so the block always
     * runs.
     */
    private void loadHelp()
    {
        if (UserPreferenceUtility.getUserPreference(onlineHelpKey) == null || !loadedAPHelp)
        {
            try
            {
                String strFile = Resources.getString("AP_HELPSET");
                m_hsURL = getClass().getResource(strFile);
                VRTSHelp.addHelpSet(m_hsURL);
                // The preference entry records this instance; it is removed again if registering
                // fails or on unload.
                UserPreferenceUtility.setUserPreference(onlineHelpKey, toString());
                loadedAPHelp = true;
            }
            catch (Exception ex)
            {
                UserPreferenceUtility.removeUserPreference(onlineHelpKey);
                loadedAPHelp = false;
            }
        }
    }

    /**
     * provide the handler of the <code>ICommon</code> related interface methods that need
     * implementation by some object.  In this case it will be this object
     * @return The <code>ICommon</code> implementing object.
     * @see vrts.ob.gui.extension.ICommon
     */
    public ICommon getCommonHandler()
    {
        return this;
    }

    // ICommon interface implementation methods.
    /**
     * the tool tip for this <code>AbstractClientExtension</code> specific image.
     * @param data The data object that should be evaluated to determine if we should provide
     *  a tool tip for this object.
     * @return The string representation of the tool tip for this object.
     */
    public String getToolTip(IData data)
    {
        if (isAPConfiglet(data))
        {
            return Resources.getString("AP_CP_TOOLTIP");
        }
        else
        {
            // No tool tip for objects other then ours.
            return null;
        }
    }

    /**
     * the visual name for this <code>AbstractClientExtension</code> specific image.
     * @param data The data object that should be evaluated to determine if we should provide
     *  a name for this object.
     * @return The string representation of the name of this object.
     */
    public String getName(IData data)
    {
        if (isAPConfiglet(data))
        {
            return Resources.getString("AP_CP_TEXT");
        }
        else
        {
            return null;
        }
    }

    /**
     * this is the icon render for each of the icons.
     * @see vrts.ob.gui.extension.IIcon
     */
    class apIconHandler implements IIcon
    {
        private IData m_currentObj;
        private ImageIcon _icon;

        /**
         * The icon does not depend on the object passed; getIcon returns null until this has been
         * called, and the size argument is ignored.
         */
        public void setCurrentObject(IData currentObj)
        {
            m_currentObj = currentObj;
            _icon = Resources.getIcon("AP_CONTROLPANEL_ICON_32x32");
        }

        public ImageIcon getIcon()
        {
            return _icon;
        }

        public ImageIcon getIcon(int size)
        {
            return _icon;
        }

        public int getOverlay()
        {
            return 0;
        }

        public boolean isOverrideable()
        {
            return true;
        }
    }

    /**
     * returns the <code>IIcon</code> object for this specific object
     * @param data The data object that should be evaluated to determine if we should provide
     *  an icon for this object.
     * @return The implementation of the <code>IIcon</code> interface
     * @see vrts.ob.gui.extension.IIcon
     */
    public IIcon getIconHandler(IData data)
    {
        // Returns a new handler for each configlet and null for any other object.
        if (isAPConfiglet(data))
        {
            apIconHandler apICH = new apIconHandler();
            apICH.setCurrentObject(data);
            return apICH;
        }
        return null;
    }

    /**
     * this <code>AbstractClientExtension</code> specific image description.
     * @param data The data object that should be evaluated to determine if we
     * should provide a description for this object.
     * @return the string representation of the description of this specific image
     * @see vrts.ob.gui.extension.ICommon
     */
    public String getDescription(IData data)
    {
        if (isAPConfiglet(data))
        {
            return Resources.getString("AP_CP_TEXT");
        }
        else
        {
            return null;
        }
    }

    /**
     * is this object an ActionProvider configlet object?
     * @param data The data object that should be evaluated.
     * @return boolean indicating if the data object passed in is one the object we are 
     * providing a menu handler for.
     */
    
    public static boolean isAPConfiglet(IData data)
    {
        // The type is checked first, so the Name property is read only for configlet objects.
        return ( data.getType().equals("VRTS_Configlet")
                 && data.getProperties().getProperty("Name").getValue().toString().equals("apconfig"));
    }

    /**
     * Events from sources not listed are ignored; the popup's Open item has its own listener.
     */
    private static class Listener extends AbstractAction
    {
        private final ActionProviderExtension extension;
        
        private Listener(ActionProviderExtension ext)
        {
            this.extension = ext;
        }

        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            if (source == extension.miManageRules_ || source == extension.ibManageRules_)
            {
                extension.onManageRules();
            }
            else if (source == extension.miManageRecipients_ || source == extension.ibManageRecipients_)
            {
                extension.onManageRecipients();
            }
            else if (source == extension.miConfigureNotification_ ||
                     source == extension.ibConfigureNotification_)
            {
                extension.onConfigureNotification();
            }
            else if (source == extension.miImport_ || source == extension.ibImport_)
            {
                extension.onImport();
            }
            else if (source == extension.miExport_ || source == extension.ibExport_)
            {
                extension.onExport();
            }
        }
    }

    /**
     * JDialog for submenu.
     */
    static class IconViewUIDialog extends JDialog implements SpecialKeyCallbackInterface
    {
        private final ActionProviderExtension extension;
        
        /**
         * The key listener calls back into this dialog; HelpKeyCallback is empty, so the help key
         * does nothing here.
         */
        public IconViewUIDialog(ActionProviderExtension ext, Frame f, String title)
        {
            super(f, title);
            
            this.extension = ext;
            addKeyListener(new SpecialKeyListener(this));
            
        }

        public void HelpKeyCallback()
        {
        }
    }
}
