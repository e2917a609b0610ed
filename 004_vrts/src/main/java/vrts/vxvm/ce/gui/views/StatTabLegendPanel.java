package vrts.vxvm.ce.gui.views;

import java.awt.FlowLayout;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * One row of legend entries for the I/O activity icons of the statistics views, from no activity
 * to critical.
 */
public class StatTabLegendPanel extends VPanel
{
  public StatTabLegendPanel()
  {
    super();
    setLayout( new FlowLayout( FlowLayout.LEFT , 5 , 5));

    add( new VLabel( VxVmCommon.resource.getText("LEGEND_LOW_IO"), VxVmImages.LOW_IO, VLabel.LEFT));
    add( new VLabel( VxVmCommon.resource.getText("LEGEND_NORMAL_IO"), VxVmImages.NORMAL_IO, VLabel.LEFT));
    add( new VLabel( VxVmCommon.resource.getText("LEGEND_ABOVE_NORMAL_IO"), VxVmImages.ABOVE_NORMAL_IO, VLabel.LEFT));
    add( new VLabel( VxVmCommon.resource.getText("LEGEND_CRITICAL_IO"), VxVmImages.CRITICAL_IO, VLabel.LEFT));
  }
}
