package vrts.fs.ce;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxfs.util.objects.VxFileSystem;

/**
 * A property page that is its own Swing component; its title comes from the "FS" resource key.
 * It shows the type, label, capacity, free space and mount point of one file system.
 */
public class FSPropertyPage extends JPanel implements IPropertyPage {
    private IData volume;
    private VxFileSystem fs;
    private int row = 0;

    public FSPropertyPage(IData volume, VxFileSystem fs) {
	this.volume = volume;
	this.fs = fs;
	create();
    }

    private void create() {
	setLayout(new GridBagLayout());
	String mountPoint = fs.getMount_point();
	// A Windows file system is reached through its volume's drive letter.
	if (mountPoint.length() == 0)
	    mountPoint = FSCommon.getDriveLetter(volume);
	place("FSPage_TYPE_ID", fs.getType());
	place("FSPage_LABEL_ID", fs.getLabel());
	place("FSPage_CAPACITY_ID", Long.toString(fs.getSize_in_bytes()));
	place("FSPage_FREE_ID", Long.toString(fs.getFree_space_in_bytes()));
	place("FSPage_MOUNT_POINT_ID", mountPoint);
    }

    private void place(String key, String value) {
	add(new JLabel(FSCommon.resource.getText(key)), new GridBagConstraints(0, row, 1, 1, 0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 20), 0, 0));
	add(new JLabel(value), new GridBagConstraints(1, row++, 1, 1, 1.0, 0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 10), 0, 0));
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
