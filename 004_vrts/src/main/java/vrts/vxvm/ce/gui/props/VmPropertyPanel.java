package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Base of the read-only property pages laid out as ControllerPropertyPanel is: the large icon and
 * the name, a separator, then one captioned value a row. A subclass places its rows in its
 * constructor and ends with finish().
 */
public abstract class VmPropertyPanel extends VPanel implements IPropertyPage {

  protected VContentPanel contentPanel = new VContentPanel();
  /** the next free grid row */
  protected int y = 0;

  protected VmPropertyPanel(ImageIcon icon, String name) {
    setLayout(new GridBagLayout());

    contentPanel.add(new VLabel(null, icon, SwingConstants.LEFT), new GridBagConstraints(0, y, 1, 1, 1.0, 1.0
         ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
    contentPanel.add(new VLabel(name), new GridBagConstraints(1, y++, 1, 1, 1.0, 1.0
          ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
    placeSeparator();
  }

  /**
   * Places the caption of the resource key and the value; a null value shows "-".
   */
  protected void place(String captionKey, String value) {
    place(captionKey, new VLabel(value == null ? "-" : value));
  }

  protected void place(String captionKey, Object component) {
    contentPanel.placeComponentCaption(VxVmCommon.resource.getText(captionKey),
        component, 0, y++, 1, 1, new Insets(0, 0, 6, 0));
  }

  protected void placeYesNo(String captionKey, boolean value) {
    place(captionKey, VxVmCommon.resource.getText(value ? "YES_ID" : "NO_ID"));
  }

  /**
   * A size in sectors of the object's block size, in the grid display units, e.g. "2.00 GB".
   */
  protected void placeSize(String captionKey, long size, int blockSize) {
    place(captionKey, VNumUtil.sizeToGridDisplayUnits(size, (byte) 5, VNumUtil.SHORT_DISPLAY, 2, blockSize));
  }

  protected void placeSeparator() {
    contentPanel.placeComponent(new VoSeparator(), 0, y++, 2, 1);
  }

  /**
   * Puts the rows in the top-left corner with a 10-pixel margin on every side.
   */
  protected void finish() {
    this.add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
          ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10,
            10, 10), 0, 0));
  }

  /**
   * Nothing on a read-only page is written back.
   */
  public void onConfirm() {
  }

  public JComponent getComponent() {
    return this;
  }
}
