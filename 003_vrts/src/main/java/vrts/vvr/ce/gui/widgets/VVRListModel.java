package vrts.vvr.ce.gui.widgets;

import javax.swing.DefaultListModel;
import javax.swing.Icon;

/**
 * List model whose items are arrays holding an icon and a name
 */
public class VVRListModel  extends  DefaultListModel  {

    /**
     * Each item must be an Object[] with the icon at index 0 and the name at index 1.
     */
    public String getName (Object value ) {
	return (String) ((Object[])value)[1];	
    }
    
    public Icon getIcon (Object value) {
	return (Icon) ((Object[]) value) [0];	
    }

}
