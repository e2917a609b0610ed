/*
 * A read-only property page for a disk controller. The top row shows the large controller icon
 * beside its name, with a separator below, then captioned rows for the physical name and the
 * enabled state. The enabled flag is shown as the localized yes or no text. onConfirm commits
 * nothing because nothing on the page is editable.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.Controller;

public class ControllerPropertyPanel extends VPanel implements IPropertyPage {

  private Controller controller;

  public ControllerPropertyPanel(Controller ctlr) {
    this.controller = ctlr;
    buildUI();
  }

  private void buildUI() {
    VContentPanel contentPanel = new VContentPanel();
    GridBagConstraints contentGBC = new GridBagConstraints();

    setLayout(new GridBagLayout());

    // Initialize the controls
    VLabel lblControllerIcon = new VLabel(null,VxVmImages.CONTROLLER_LARGE, 
        SwingConstants.LEFT);
    VLabel lblControllerName = new VLabel(controller.getName());
    VLabel lblPhysicalName = new VLabel(controller.getPhysname());
    JLabel lblEnabled = new VLabel();

    // The boolean flag is mapped to the localized YES_ID or NO_ID text.
    if (controller.getEnabled() == true)
      lblEnabled.setText(VxVmCommon.resource.getText("YES_ID"));
    else
      lblEnabled.setText(VxVmCommon.resource.getText("NO_ID"));
    
    VoSeparator sep = new VoSeparator();

    //Layout the components.

    contentPanel.add(lblControllerIcon, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
         ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
    // The name sits in column 1 of row 0 beside the icon; both have weight 1.0, horizontal fill,
    // and insets of 6 on top and 3 on the bottom.
    contentPanel.add(lblControllerName, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
          ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));

    // The separator sits between the icon and name row and the captioned rows.
    contentPanel.placeComponent(sep, 0, 1, 2, 1);
    contentPanel.placeComponentCaption(VxVmCommon.resource.getText
        ("ControllerPropertyPanel_PHYSICAL_NAME"), lblPhysicalName, 0, 2, 1, 1, new Insets(6, 0, 6, 0));
    contentPanel.placeComponentCaption(VxVmCommon.resource.getText 
        ("ControllerPropertyPanel_ENABLED"), lblEnabled, 0, 3, 1, 1, new Insets(0, 0, 6, 0));
 
    // The content panel fills the page horizontally, with a 10-pixel margin on every side.
    this.add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
          ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 
            10, 10), 0, 0));
  }

  /**
   * There is nothing to write back, so confirming has no effect.
   */
  public void onConfirm() {
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("ControllerPropertyPanel_TITLE");
  }

  public JComponent getComponent() {
    return this;
  }

}
