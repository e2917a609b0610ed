/*
 * A Swing panel used as a property page titled "WinExt". It builds no content, its onConfirm does
 * nothing, and it returns itself as its component.
 */
package vrts.winext.ce;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.ob.gui.widgets.property.IPropertyPage;

public class WinExtPropertyPage extends JPanel implements IPropertyPage {
    
    public WinExtPropertyPage() {
	super();
	create();
    }
    
    private void create() {
    }
    
    public void onConfirm() {
    }
    
    public String getTitle() {
	return "WinExt";
    }
    
    public JComponent getComponent() {
	return this;
    }
}
