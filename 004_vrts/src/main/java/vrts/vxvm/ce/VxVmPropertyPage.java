/*
 * Supplies a property page that is its own display component, titled with the resource text for
 * "VxVm". Its other methods only log.
 */
package vrts.vxvm.ce;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.util.Bug;

/**
* A VxVm property page.
*
*/
public class VxVmPropertyPage extends JPanel implements IPropertyPage {
    
    public VxVmPropertyPage() {
	Bug.log(this,"Constructor");
	create();
    }

    private void create() {
	Bug.log(this,"create");
    }

    public void onConfirm() {
	Bug.log(this,"onConfirm");
    }

    public String getTitle() {
	// The title is looked up again on each call and is not cached.
	String title = VxVmCommon.resource.getText("VxVm");
	Bug.log(this,"Title: "+title);
	return(title);
    }

    public JComponent getComponent() {
	Bug.log(this,"getComponent");
	return this;
    }
}
