/*
 * Three colour legend entries for normal, high and critical usage, laid out left to right with
 * 5-pixel gaps; each entry takes a colour key and a caption.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Container;
import java.awt.FlowLayout;

import vrts.common.ui.VPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VLegendColor;

public class LegendPanelRow1 extends VPanel
{

  VLegendColor  c1;
  VLegendColor  c2;
  VLegendColor  c3;

  public LegendPanelRow1()
  {
    super();
	  setLayout( new FlowLayout( FlowLayout.LEFT , 5 , 5));

    c1 = new VLegendColor( "capacitySliderNormalColor", VxVmCommon.resource.getText("LEGEND_NORMAL_USAGE"));
    c2 = new VLegendColor( "capacitySliderHighColor", VxVmCommon.resource.getText("LEGEND_HIGH_USAGE"));
    c3 = new VLegendColor( "capacitySliderCriticalColor", VxVmCommon.resource.getText("LEGEND_CRITICAL_USAGE"));

    add(c1);
    add(c2);
    add(c3);

  }

  /**
   * Same entries and colour keys, with captions given by the caller instead of the resource texts.
   */
  public LegendPanelRow1(  String label1, String label2, String label3)
  {
		super();
	  setLayout( new FlowLayout( FlowLayout.LEFT , 5 , 5));

        c1 = new VLegendColor( "capacitySliderNormalColor", label1);
        c2 = new VLegendColor( "capacitySliderHighColor", label2);
        c3 = new VLegendColor( "capacitySliderCriticalColor", label3);

 	  add(c1);
	  add(c2);
	  add(c3);
  }
}
