package vrts.vxvm.ce.gui.objview;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.objects.VISISObject;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVPageSetupAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVPrintDisplayAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Menu of the disk view frame: page setup, print, properties and close. The properties target
 * follows the selection.
 */
public class VmDiskConsoleMenu extends VoMenu implements VmObjectSelectionChangedListener {
    
    private VmObjectSelection selection;

    protected VLocalizedResource resource = VxVmCommon.resource;
    PropertyAction propsAction;
    private boolean isApplet = false;
    private VmDiskFrame frameParent;
    /**
     * creates a new VmDiskConsoleMenu, with its title.
     * this menu uses the VmObjectSelection class's selection information
     * to determine its properties action parameters.
     * @param parent   the parent frame the menu belongs to.
     * @param selection   the currently selected items.
     * @param title    the menu's title.
     */
    
    public VmDiskConsoleMenu(VmDiskFrame parent, VmObjectSelection selection, String title) 
    {
        // call the super(title) constructor of JMenu.

        super(title);
        frameParent = parent;
        this.selection = selection;
	AbstractAction DVPageSetupAction = new VmDVPageSetupAction(parent, parent); 
	DVPageSetupAction.setEnabled(true);
	JMenuItem MI_PageSetup = add(DVPageSetupAction);
	MI_PageSetup.setMnemonic(VxVmCommon.resource.getMnemonic("PAGE_SETUP_MENU_ITEM"));
 
	AbstractAction DVPrintDisplayAction = new VmDVPrintDisplayAction(parent, parent); 
	DVPrintDisplayAction.setEnabled(true);
        JMenuItem MI_PrintDisplay = add(DVPrintDisplayAction);
	MI_PrintDisplay.setMnemonic(VxVmCommon.resource.getMnemonic("PRINT_MENU_ITEM"));
        
        addSeparator();
        
        propsAction = PropertyAction.getPropertyAction();
        // Stays disabled until the selection holds an object.
        propsAction.setEnabled(false);

        JMenuItem MI_Props = add(propsAction);
        //
        // set the mnemonic for Properties...
        //
        MI_Props.setMnemonic(
            VxVmCommon.resource.getMnemonic("PROP_MENU_ITEM"));
        
        addSeparator(); 

        FrameCloseAction closeAction = new FrameCloseAction(parent); 
        JMenuItem mi;
        mi = add(closeAction);
        //
        // set the mnemonic for Close
        //
        mi.setMnemonic(VxVmCommon.resource.getMnemonic("CLOSE"));

        // cleanup removes this listener. Until then the selection keeps a reference to this menu.
        selection.addVmObjectSelectionChangedListener(this);
    }   

    /**

     * The VmObjectSelectionChangedListener's selectionChanged action.
     *
     * @param evt	the selection event object.
     **/       

    public void selectionChanged(VmObjectSelectionChangedEvent evt) {

	// Disable the properties action when the selection is cleared.

	int type = evt.getType();
	if (type == VmObjectSelectionChangedEvent.SELECTION_CLEARED) {
	    propsAction.setEnabled(false);
	} else if (evt.getSelection().size() > 0) {
            // diskViewVolumeDetail must map to a Boolean in vup; a missing key throws
            // NullPointerException. In this mode a selected subdisk shows the properties of its
            // plex's volume. Any other object keeps the previous target but is still enabled.
            if(((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue()){
                VmObject o = selection.getPropertyAt(0);
                if (o instanceof VmSubdisk) {
                    VmPlex up = ((VmSubdisk) o).getPlex();
                    // A subdisk without a plex returns early, leaving the enabled state as it was.
                    if(up == null){
                        return;
                    }
                    VISISObject myvolume = up.getVolume();
                    propsAction.setObject(myvolume.getIData());
                }
            }
            else{
                propsAction.setObject(selection.getDataAt(0)); 
            }
	    propsAction.setEnabled(true);
        } else {
	    propsAction.setEnabled(false);
        }
    }

    /**
     * After cleanup the menu has no items and no selection, and it must not be reused.
     */
    public void cleanup()
    {
	// detach from the selection and drop the held references
	selection.removeVmObjectSelectionChangedListener(this);
	frameParent = null;
	selection = null;
	removeAll();
    }

    

}
