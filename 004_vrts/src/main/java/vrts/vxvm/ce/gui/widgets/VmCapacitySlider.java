/*
 * Draws a horizontal percentage bar and centres the value text on it; the filled length is
 * proportional to the value within the min/max range. setBounds sets the pixel range from the
 * width. setValue, setMinimum and setMaximum turn the value into a fill length, pixel_, against
 * that range. paintComponent reads colours, font and threshold defaults from the user preferences
 * on every paint. The slider registers itself as a preference listener, so a changed preference
 * triggers a fresh UI update.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.vxvm.ce.VxVmCommon;

/**
 * A Slider component which displays a filled bar for the Value.
 * It also displays the value of the slider.
 */
public class VmCapacitySlider extends JPanel implements PreferenceListener {
  private static final int BUFFER = 2;
  private static final int TEXT_BUFFER = 3;
  private static final int DEFAULT_WIDTH = 100;
  private static final int DEFAULT_HEIGHT = 15;
  private static final int MIN_WIDTH = 6;
  private static final int MIN_HEIGHT = 6;
  private static final int DEFAULT_MIN = 0;
  private static final int DEFAULT_MAX = 100;
  /**
   * Passed to setValue to mark the value as not applicable; it is never stored as the value
   * itself.
   */
  public static final int INVALID_VALUE = -999;
  private boolean bInvalidVal = false;

  int min_ = DEFAULT_MIN;
  int max_ = DEFAULT_MAX;
  int value_;
  int pixel_;
  int pixelMin_;
  int pixelMax_;
  int high_;
  int critical_;

  Color backgroundColor_;
  Color barColor_;
  Color textColor_;
  Font font_;
  int highThreshold;
  int criticalThreshold;

  /**
   * setValue(1) uses whatever pixel range is set at this point; each later setBounds call
   * recomputes pixel_ from the stored value.
   */
  public VmCapacitySlider() {
    setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    textColor_ = Color.white;
    setValue(1);
    VxVmCommon.vup.addPreferenceListener(this);
  }

  public void setMaximum(int value) {
    max_ = value;

    // Swapping keeps min_ no larger than max_, so a maximum below the current minimum exchanges
    // the two bounds. setValue then clamps the stored value to the new range.
    if (max_ < min_) {
      int temp = min_;
      min_ = max_;
      max_ = temp;
    }
    setValue(value_);
  }

  public void setMinimum(int value) {
    min_ = value;

    if (max_ < min_) {
      int temp = min_;
      min_ = max_;
      max_ = temp;
    }
    setValue(value_);
  }

  public void setValue(int value) {

    // The marker is replaced by 1 so the later arithmetic works on a real number. The flag makes
    // paintComponent show the not-applicable text instead of a percentage.
    if (value == VmCapacitySlider.INVALID_VALUE) {
      bInvalidVal = true;
      value = 1;
    } else {
      bInvalidVal = false;
    }
    value_ = value;

    // Clamps the value into min_..max_; with min 0 and max 100, a value of 150 becomes 100.
    if (value_ < min_) {
      value_ = min_;
    } else if (value_ > max_) {
      value_ = max_;
    }

    // The fill length is the value's fraction of the range, scaled to the pixel span. Example: min
    // 0, max 100 and width 101 give pixelMax_ 100, so value 40 gives round(0.4 * 100) + 0 = 40.
    if (value_ != min_) {
      pixel_ = (int) (Math.round(Math.abs((double) (value_ - min_) / (max_ - min_)) * (pixelMax_ - pixelMin_))
          + pixelMin_);
    } else {
      pixel_ = pixelMin_;
    }
    repaint();
  }

  public void setHigh(int val) {
    high_ = val;
  }

  public void setCritical(int val) {
    critical_ = val;
  }

  public void setHeight(int height) {
    if (height < MIN_HEIGHT) {
      height = MIN_HEIGHT;
    }
    setSize(getSize().width, height);
    repaint();
  }

  public void setWidth(int width) {
    if (width < MIN_WIDTH) {
      width = MIN_WIDTH;
    }
    setSize(width, getSize().height);
    repaint();
  }

  public int getValue() {
    return value_;
  }

  public void paintComponent(Graphics g) {
    int width = getSize().width;
    int height = getSize().height;

    g.setColor((Color) VxVmCommon.vup.get("capacitySliderBackgroundColor"));
    g.fill3DRect(0, 0, width, height, false);

    barColor_ = (Color) VxVmCommon.vup.get("capacitySliderNormalColor");
    g.setColor(barColor_);
    // A threshold of zero means setCritical or setHigh never set one, so the preference default is
    // loaded and kept.
    if (critical_ == 0) {
      critical_ = ((Integer) (VxVmCommon.vup.get("capacityCriticalThreshold"))).intValue();
    }
    if (high_ == 0) {
      high_ = ((Integer) (VxVmCommon.vup.get("capacityHighThreshold"))).intValue();
    }

    // Critical is tested first, so a value at or above both thresholds gets the critical colour. A
    // value below both keeps the normal colour.
    if (value_ >= critical_) {
      g.setColor((Color) VxVmCommon.vup.get("capacitySliderCriticalColor"));
    } else if (value_ >= high_) {
      g.setColor((Color) VxVmCommon.vup.get("capacitySliderHighColor"));
    }
    // The bar starts one pixel in; for pixel_ 40 it is drawn 38 pixels wide from x = 1.
    g.fillRect(BUFFER - 1, BUFFER - 1, pixel_ - BUFFER, height - BUFFER);

    g.setColor((Color) VxVmCommon.vup.get("capacitySliderTextColor"));
    font_ = (Font) VxVmCommon.vup.get("userFont");

    g.setFont(font_);

    String str = String.valueOf(value_) + "%";

    if (bInvalidVal) {
      str = VxVmCommon.resource.getText("NOT_APPLICABLE");
    }
    int strLength = getFontMetrics(font_).stringWidth(str);
    // The text is centred horizontally by its measured width, with its baseline TEXT_BUFFER pixels
    // below the vertical middle.
    g.drawString(str, (width - strLength) / 2, height / 2 + TEXT_BUFFER);
  }

  public void setBounds(int x, int y, int w, int h) {
    super.setBounds(x, y, w, h);

    // The pixel range spans the full width, so pixel_ is recomputed here for the stored value each
    // time the bounds change.
    pixelMin_ = 0;
    pixelMax_ = w - 1;

    if (value_ != min_) {
      pixel_ = (int) (Math.round(Math.abs((double) (value_ - min_) / (max_ - min_)) * (pixelMax_ - pixelMin_))
          + pixelMin_);
    } else {
      pixel_ = pixelMin_;
    }
  }

  public void preferenceChanged(PreferenceEvent e) {
    // paintComponent re-reads colours and font from the preferences, so the UI update draws the
    // new values.
    updateUI();
  }

  public void preferenceAdded(PreferenceEvent e) {
  }

  public void preferenceRemoved(PreferenceEvent e) {
  }
}
