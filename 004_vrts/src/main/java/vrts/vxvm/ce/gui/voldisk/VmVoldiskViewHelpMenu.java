/*
 * A help menu with a single item, whose label and mnemonic come from the
 * "VoldiskViewHelp_MENU_ITEM" resource. Choosing it opens the "DiskVolumeMappingHelp" document
 * while the parent frame shows a wait cursor. The menu listens to its own item, and cleanup drops
 * the frame and item references before removing the items.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

public class VmVoldiskViewHelpMenu		extends VoMenu
					implements ActionListener {

    private VLocalizedResource resource = VxVmCommon.resource;
    VMenuItem about;
    Color bg_color = SystemColor.menu;
    Color fg_color = SystemColor.menuText;
    VBaseFrame frameParent;


    public VmVoldiskViewHelpMenu( VBaseFrame frame, String name ) {
	super( name );
	String msg;

	this.frameParent = frame;

	msg = resource.getText( "VoldiskViewHelp_MENU_ITEM" );
	about = new VMenuItem( msg );
	
        about.addActionListener(this);

        about.setMnemonic( VxVmCommon.resource.getMnemonic( "VoldiskViewHelp_MENU_ITEM" ) );
	
	add(about);
	
    }

    public void actionPerformed( ActionEvent ae ) {
	frameParent.setWaitCursor(true);
	// The source check stops other event sources from opening the document, although the wait
	// cursor is still toggled for them.
	if( ae.getSource() == about ) {
	    VxVmCommon.showDocument("DiskVolumeMappingHelp");
	} 

	frameParent.setWaitCursor(false);
    }

    public void cleanup() {
	frameParent = null;
	about = null;
	removeAll();
    }
}
