/*
 * A fixed-size 510 by 25 strip with an etched border, showing one left-aligned label whose text
 * and optional icon can be set or cleared.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

class BottomPanel extends JPanel {

  JLabel information = new JLabel();

  public BottomPanel() {
    setBorder(new EtchedBorder());
    setLayout(new FlowLayout(FlowLayout.LEFT));
    add(information);
    setPreferredSize(new Dimension(510,25));
  }
  
  /**
   * Changes only the text, so an icon set earlier stays shown.
   */
  public void setInformation(String text) {
    information.setText(text);
  }
  
  public void setInformation(Icon iconType, String text) {
    information.setIcon(iconType);
    information.setText(text);
  }
  
  public void clearInformation() {
    information.setIcon(null);
    information.setText(null);
  }
}
