/*
 * Builds a window that shows a VmObject and its object list in a scrollable grid, with File,
 * Action, View and Help menus. Both constructors go through buildVoldiskFrame, which creates one
 * VmObjectSelection and shares it between the Action menu, the grid and this frame. A change to
 * that selection comes back through selectionChanged, which rebuilds the Action menu and the
 * Properties action for the selected object's type. Printing delegates to the grid's JTable, and a
 * static page format is shared by every instance. Closing the window and disposing it both release
 * the grid through its cleanup method.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VLabel;
import vrts.common.ui.VMenu;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.onegui.vm.widgets.VVerticalLabel;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.ce.gui.views.StatTabLegendPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Frame that listens for selection changes and prints its grid; its ComponentListener handlers are
 * empty.
 */
public class VoldiskView extends VGuiFrame implements VmObjectSelectionChangedListener, ComponentListener, Printable
{
    
    private JMenuBar mb = new VMenuBar();
    private JMenuBar menubar;
    private static final VLocalizedResource resource = VxVmCommon.resource;
    /**
     * Looked up once, when the class loads, and shared by every instance.
     */
    private static final String framename = resource.getText("VoldiskView_DEFAULT_TITLE");
    /**
     * User preferences for the application, read once and shared; fonts are fetched from it by
     * key, such as "systemFont" or "categoryHeaderFont".
     */
    private static final VHashMap vup = VPreferences.getUserPreferences(VxVmCommon.appname);
    private VmVoldiskViewExpandAction expand;
    private VmVoldiskViewCollapseAction collapse;
    private VmVoldiskViewActionMenu action_menu;
    private VmVoldiskViewHelpMenu help_menu;
    private VoldiskScrollableTable vgrid;
    private VoldiskTables vtables;
    private VmDiskGroup dgprops;
    /**
     * The one selection object this frame passes to both the Action menu and the grid, so a click
     * in the grid reaches the menu through selectionChanged.
     */
    private VmObjectSelection selection = new VmObjectSelection();
    VVerticalLabel leftLabel;
    /**
     * Starts as true but is always overwritten in buildVoldiskFrame: the first constructor sets it
     * to true and the second to false.
     */
    boolean bStatMonitoring = true;
    private String dgname;
    private IData object;
    PropertyAction propsAction;
    /**
     * Static, so one page setup applies to all views; it stays null until setDefaultPageFormat is
     * called.
     */
    private static PageFormat defaultPageFormat = null;
    VContentPanel viewPanel;
    VContentPanel outsidePanel;
    private boolean initialized;

    public VoldiskView(VmObject vminfo, Vector objlist, VBaseFrame oparent)
    {
        super(VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE", vminfo.getIData()), oparent, true);
        buildVoldiskFrame(vminfo, objlist, oparent, true);
    }

    /**
     * Same as the other constructor, but passes false, so no statistics legend is added and the
     * tables start without statistics monitoring.
     */
    public VoldiskView(VBaseFrame parent, VmObject diskinfo, Vector objlist)
    {
        super(VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE", diskinfo.getIData()), parent, true);
        buildVoldiskFrame(diskinfo, objlist, parent, false);
    }

    /**
     * The menus are built before the grid because the grid constructor needs action_menu and
     * selection. The layout goes in after the menu bar, and startTables runs last, once all
     * components exist.
     */
    private void buildVoldiskFrame(VmObject diskinfo, Vector objlist, VBaseFrame parent, boolean bdis)
    {
        mb.setFont((Font)vup.get("systemFont"));
        selection.addVmObjectSelectionChangedListener(this);
        bStatMonitoring = bdis;
        VoMenu file_menu = new VoMenu(VxVmCommon.resource.getText("VoldiskView_File"));
        file_menu.setMnemonic(VxVmCommon.resource.getMnemonic("VoldiskView_File"));
        mb.add(file_menu);
        action_menu = new VmVoldiskViewActionMenu(this, selection);
        action_menu.setMnemonic(VxVmCommon.resource.getMnemonic("VoldiskView_Action"));
        mb.add(action_menu);
        // Stays disabled until selectionChanged sees a non-empty selection.
        action_menu.setEnabled(false);
        VoMenu view_menu = new VoMenu(VxVmCommon.resource.getText("VoldiskView_View"));
        view_menu.setMnemonic(VxVmCommon.resource.getMnemonic("VoldiskView_View"));
        mb.add(view_menu);
        view_menu.setEnabled(true);
        expand = new VmVoldiskViewExpandAction(this, diskinfo);
        view_menu.add(expand).setMnemonic(VxVmCommon.resource.getMnemonic("VoldiskViewExpandAction_MENU_ITEM"));
        collapse = new VmVoldiskViewCollapseAction(this, diskinfo);
        view_menu.add(collapse).setMnemonic(VxVmCommon.resource.getMnemonic("VoldiskViewCollapseAction_MENU_ITEM"));
        help_menu = new VmVoldiskViewHelpMenu(this, VxVmCommon.resource.getText("VmDiskFrame_HELP"));
        help_menu.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskFrame_HELP"));
        mb.add(help_menu);
        AbstractAction pageaction = new VmVDVPageSetupAction(this);
        pageaction.setEnabled(true);
        file_menu.add(pageaction).setMnemonic(VxVmCommon.resource.getMnemonic("PAGE_SETUP_MENU_ITEM"));
        AbstractAction vdp = new VmVDVPrintDisplayAction(this);
        vdp.setEnabled(true);
        file_menu.add(vdp).setMnemonic(VxVmCommon.resource.getMnemonic("PRINT_MENU_ITEM"));
        file_menu.addSeparator();
        propsAction = PropertyAction.getPropertyAction();
        // Enabled only once selectionChanged has an object to show properties for.
        propsAction.setEnabled(false);
        file_menu.add(propsAction);
        file_menu.addSeparator();
        file_menu.add(new FrameCloseAction(this)).setMnemonic(VxVmCommon.resource.getMnemonic("CLOSE"));
        setJMenuBar(mb);
        viewPanel = new VContentPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        vgrid = new VoldiskScrollableTable(diskinfo, objlist, action_menu, selection);
        vgrid.configureMatrix();
        // The object's name and the host name from its IData fill the two arguments of the
        // "VoldiskView_DG" pattern.
        Object messageArgs[] = new Object[2];
        messageArgs[0] = diskinfo.getName();
        messageArgs[1] = VxVmCommon.getHostName(diskinfo.getIData());
        String title = MessageFormat.format(VxVmCommon.resource.getText("VoldiskView_DG"), messageArgs);
        JComponent label = new VLabel(title, SwingConstants.CENTER);
        label.setFont((Font)vup.get("systemTitleFont"));
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.SOUTH;
        // Adding the label to outsidePanel later moves it out of viewPanel, because a Swing
        // component has only one parent; it ends up above the grid in the North slot.
        viewPanel.add(label, gbc);
        Bug.log(" *** label = " + label);
        leftLabel = new VVerticalLabel(VxVmCommon.resource.getText("FOLDER_DISKS"), 3, 3);
        // Gives the vertical label the frame's preferred size before layout starts.
        leftLabel.setSize(getPreferredSize());
        leftLabel.setFont((Font)vup.get("categoryHeaderFont"));
        Bug.log(" *** leftLabel = " + leftLabel);
        JComponent topLabel = new VLabel(resource.getText("VOLUMES_ID"));
        topLabel.setFont((Font)vup.get("categoryHeaderFont"));
        Bug.log(" *** topLabel = " + topLabel);
        // Row 1, column 1: the "volumes" header sits right above the grid, with the inset spacing
        // it out from the grid.
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.insets = VGuiGlobals.insets_0_0_4_0;
        viewPanel.add(topLabel, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        // The vertical label sits at the left of row 2.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = VGuiGlobals.insets_0_0_0_4;
        viewPanel.add(leftLabel, gbc);
        gbc.gridx = 1;
        gbc.gridy = 2;
        // The weights of 1.0 give the grid all spare space.
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        viewPanel.add(vgrid, gbc);
        // Wraps viewPanel so the title sits in the North slot and the grid area fills the centre.
        outsidePanel = new VContentPanel();
        outsidePanel.setLayout(new BorderLayout());
        outsidePanel.add("North", label);
        outsidePanel.add("Center", viewPanel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add("Center", outsidePanel);
        // The statistics legend appears only when monitoring was requested, which depends on the
        // constructor used.
        if (bStatMonitoring)
        {
            StatTabLegendPanel stlp = new StatTabLegendPanel();
            getContentPane().add("South", stlp);
        }
        Dimension dm;
        try
        {
            dm = new Dimension(600, 400);
        }
        catch (NumberFormatException ne)
        {
            dm = new Dimension(500, 500);
        }
        // The frame opens at 600 by 400.
        setSize(dm);
        selection.addVmObjectSelectionChangedListener(this);
        // Fills the tables now that the grid is laid out; the flag decides whether the tables run
        // with statistics monitoring.
        vtables = vgrid.startTables(diskinfo, objlist, bStatMonitoring);
        Object helpfile = null;
        Object helptabfile = null;
    }

    /**
     * Creates a new FIT_WIDTH printable of the grid's JTable on each call, without header or
     * footer, so every page is scaled to the page width; page indexes start at 0, and a
     * NO_SUCH_PAGE result ends the print job.
     */
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException
    {
        return vgrid.table.getPrintable(JTable.PrintMode.FIT_WIDTH, null, null).print(g, pf, page);
    }

    /**
     * Stores the format for all views; passing null clears it.
     */
    public static void setDefaultPageFormat(PageFormat pf)
    {
        defaultPageFormat = pf;
    }

    public static PageFormat getDefaultPageFormat()
    {
        return defaultPageFormat;
    }

    public void componentHidden(ComponentEvent e)
    {
    }

    public void componentMoved(ComponentEvent e)
    {
    }

    public void componentResized(ComponentEvent e)
    {
    }

    public void componentShown(ComponentEvent e)
    {
    }

    /**
     * True expands every disk row in the grid, and false collapses every disk row.
     */
    public void setDiskExpanded(boolean b)
    {
        if (b)
        {
            vgrid.expandAllDisks();
        } else
        {
            vgrid.collapseAllDisks();
        }
    }

    /**
     * Hides the frame before releasing the grid's resources; vgrid is kept here, so dispose calls
     * cleanup on it again.
     */
    public void windowClosing(WindowEvent evt)
    {
        super.windowClosing(evt);
        setVisible(false);
        if (vgrid != null)
        {
            vgrid.cleanup();
        }
    }

    public Container getContentPane()
    {
        return super.getContentPane();
    }

    /**
     * Sets the initialized flag on the first show; this method has no other effect beyond the
     * normal setVisible.
     */
    public void setVisible(boolean bShow)
    {
        if (bShow)
        {
            if (!initialized)
            {
                initialized = true;
            }
        }
        super.setVisible(bShow);
    }

    /**
     * Rebuilds the Action menu from scratch on each change. A cleared selection disables and
     * empties it. Otherwise the type of the first selected object picks the menu factory, which
     * gets the whole vector; for example, a volume first in the list gives volume items for every
     * selected object. An object of none of the three types leaves the menu enabled but empty.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent e)
    {
        if (e.getType() == VmObjectSelectionChangedEvent.SELECTION_CLEARED)
        {
            action_menu.setEnabled(false);
            action_menu.removeAll();
            propsAction.setEnabled(false);
            return;
        }
        action_menu.setEnabled(true);
        action_menu.removeAll();
        // This local hides the field; the event's selection supplies the vector and the size.
        VmObjectSelection selection = e.getSelection();
        Vector v = selection.getSelectionPropertiesVector();
        if (selection.size() > 0)
        {
            // Uses the field selection, not the event's, to choose the object for the Properties
            // action.
            propsAction.setObject(this.selection.getDataAt(0));
            propsAction.setEnabled(true);
        } else
        {
            propsAction.setEnabled(false);
        }
        VmObject obj = (VmObject)v.elementAt(0);
        // The three checks are independent, so in principle more than one factory could add items.
        if (obj instanceof VmVolume)
        {
            VolumeMenuFactory.addMenuItems(action_menu, v);
        }
        if (obj instanceof VmDisk)
        {
            DiskMenuFactory.addMenuItems(action_menu, v);
        }
        if (obj instanceof VmSubdisk)
        {
            SubdiskMenuFactory.addMenuItems(action_menu, v);
        }
    }

    /**
     * Only the vertical side label is updated here: colour events for "background" and
     * "foreground", and font events for "categoryHeaderFont"; other preference names are ignored.
     * The superclass then handles every event.
     */
    public void preferenceChanged(PreferenceEvent pe)
    {
        String s = pe.getPreferenceName();
        if (pe instanceof ColorEvent)
        {
            if ("background".equals(s))
            {
                leftLabel.setBackground(((ColorEvent)pe).getColorValue());
            }
            if ("foreground".equals(s))
            {
                leftLabel.setForeground(((ColorEvent)pe).getColorValue());
            }
        } else
        if ((pe instanceof FontEvent) && "categoryHeaderFont".equals(s))
        {
            leftLabel.setFont(((FontEvent)pe).getFontValue());
        }
        super.preferenceChanged(pe);
    }

    /**
     * Lets each direct child that implements VCleanup release its resources, then empties the
     * panels and cleans up the grid. The fields are set to null so a second call skips these
     * steps, and super.dispose runs last.
     */
    public void dispose()
    {
        removeComponentListener(this);
        int i = 0;
        for (int count = getComponentCount(); i < count; i++)
        {
            Component c = getComponent(i);
            if (c instanceof VCleanup)
            {
                ((VCleanup)c).cleanup();
            }
        }

        if (outsidePanel != null)
        {
            outsidePanel.removeAll();
            remove(outsidePanel);
            outsidePanel = null;
        }
        if (viewPanel != null)
        {
            viewPanel.removeAll();
            viewPanel = null;
        }
        if (vgrid != null)
        {
            vgrid.cleanup();
            vgrid = null;
        }
        super.dispose();
    }

}
