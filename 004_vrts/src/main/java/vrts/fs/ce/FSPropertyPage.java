package vrts.fs.ce;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.ob.gui.widgets.property.IPropertyPage;

/**
 * A property page that is its own Swing component; its title comes from the "FS" resource key.
 */
public class FSPropertyPage extends JPanel implements IPropertyPage {

    public FSPropertyPage() {
	create();
    }

    private void create() {
    }

    public void onConfirm(){
    }

    public String getTitle() {
	return FSCommon.resource.getText("FS");
    }

    /**
     * The panel returns itself, so whatever hosts the page displays this instance directly.
     */
    public JComponent getComponent() {
	return this;
    }
}
