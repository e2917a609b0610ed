/*
 * Opens the Search/Report window. On each action it asks the held object's parent container for
 * VRTS_VXVM_SEARCH objects, switches to the first one if there is any, and shows that object in a
 * new 500 by 500 frame holding a SearchPanel. Any exception is logged and stops the window from
 * being shown.
 */
package vrts.vxvm.ce.gui.search;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;

public class SearchReportAction extends AbstractAction {
    private IData object;
    public SearchReportAction(IData obj, ImageIcon icon) {
        super("Search/Report", icon);
        object = obj;
    }
    
    public SearchReportAction(IData obj) {
        super("Search/Report");
        object = obj;
    }
    
    public void actionPerformed(ActionEvent evt) {
        try {
            Vector v = object.getParentContainer().getObjects("VRTS_VXVM_SEARCH");
            if(v != null && v.size() > 0) {
                Bug.log("*** YO getSearch/Report");
                // The held object is replaced, so later actions begin their lookup from the search
                // object's container.
                object = (IData)v.elementAt(0);
            }
            JFrame frame = new JFrame("Search/Report");
            frame.setSize(500, 500);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            
            SearchPanel panel = new SearchPanel();
            panel.updateView(object);
            frame.getContentPane().add(panel);
            frame.setVisible(true);
        } catch(Exception e) {
            Bug.log(this, "Failed to launch Search/Report");
            Bug.log(e);
        }
    }
}
