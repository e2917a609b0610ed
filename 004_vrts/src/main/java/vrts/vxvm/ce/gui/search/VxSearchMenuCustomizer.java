/*
 * Adds a Search/Report item to a menu bar when the object's OS type is Windows, and opens the
 * search window when it is chosen. update stores the object in objdata, which actionPerformed
 * later reads, so update must run before a click. On a click it looks for vrts_vxvm_search objects
 * in the parent container and shows the first one, or the stored object if there are none, in a
 * new 500 by 500 frame holding a SearchPanel.
 */
package vrts.vxvm.ce.gui.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;

public class VxSearchMenuCustomizer extends MenuCustomizerAdapter implements ActionListener {
    public IData objdata;
    /**
     * Adds the Search/Report item to the second menu of the given menubar
     * when the object's OS type is Windows.
     */
    public void update(IData obj, JMenuBar menubar) {
        JMenu menu = null;
        JMenuItem item;
        String type = obj.getType();
        
        objdata = obj;
        // Other OS types get no item, and the menu bar needs a menu at index 1.
        if (VxVmCommon.getOSType(obj) == ISISSystem.WINDOWS_NT) {
            menu = menubar.getMenu(1);
            item = new JMenuItem(VxVmCommon.resource.getText("SEARCH_REPORT_ID"));
            item.addActionListener(this);
            item.setMnemonic(VxVmCommon.resource.getMnemonic("SEARCH_REPORT_ID"));
            menu.add(item);
        }
    }
    public void actionPerformed(ActionEvent evt) {
        // A JMenuItem's action command is its label text by default, so this matches the item
        // added in update.
        if (evt.getActionCommand().equals(VxVmCommon.resource.getText("SEARCH_REPORT_ID"))) {
            try {
                Vector v = objdata.getParentContainer().getObjects( "vrts_vxvm_search" );

                if( v != null && v.size() > 0 ) {
                    // objdata is replaced, so later clicks look up from the search object's
                    // container.
                    objdata = (IData)v.elementAt(0);
                }
            } catch(XError e) {
            }
            // When the lookup throws XError, the error is ignored and the window opens for the
            // object stored by update.
            JFrame frame = new JFrame("Search/Report");
            frame.setSize(500, 500);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            
            SearchPanel panel = new SearchPanel();
            panel.updateView(objdata);
            frame.getContentPane().add(panel);
            frame.setVisible(true);
        }
    }
}
