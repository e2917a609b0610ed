package vrts.utilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Small helpers shared by the dialogs of the alert-rule extension and its libraries.
 */
public class GUIUtilities
{
    /**
     * Builds the constraints for one cell of a GridBagLayout.
     *
     * @param x        grid column
     * @param y        grid row
     * @param w        columns spanned
     * @param h        rows spanned
     * @param wx       horizontal weight
     * @param wy       vertical weight
     * @param anchor   GridBagConstraints anchor
     * @param fill     GridBagConstraints fill
     * @param top      top inset
     * @param bottom   bottom inset
     * @param left     left inset
     * @param right    right inset
     * @param ipadx    interior horizontal padding
     * @param ipady    interior vertical padding
     */
    public static GridBagConstraints setGridBagConstraints(int x, int y, int w, int h,
                                                           double wx, double wy,
                                                           int anchor, int fill,
                                                           int top, int bottom,
                                                           int left, int right,
                                                           int ipadx, int ipady)
    {
        return new GridBagConstraints(x, y, w, h, wx, wy, anchor, fill,
                                      new Insets(top, left, bottom, right), ipadx, ipady);
    }
}
