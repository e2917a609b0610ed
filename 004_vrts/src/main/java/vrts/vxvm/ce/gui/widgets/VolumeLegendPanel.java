/*
 * Builds a two-row legend of coloured, labelled swatches, one per volume layout kind, placed with
 * a GridBagLayout. Each swatch is created with a preference key, so the swatch itself reads its
 * colour from the user preferences and saves a changed colour back. The ostype given to the
 * constructor decides which swatches exist. Other systems get layered, relayout, dissociated and
 * mixed entries; Windows NT gets basic partition entries instead. Entries are first gathered into
 * two vectors in display order and then placed row by row; cleanup empties the panel and drops all
 * references.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JComponent;

import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.widgets.VoScrollablePanel;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;

public class VolumeLegendPanel extends VoScrollablePanel implements VCleanup {
  /**
   * Swatches for the first grid row, in left-to-right order; each one's position in the vector
   * becomes its grid column.
   */
  private Vector row1 = new Vector();
  private Vector row2 = new Vector();
  private int rows = 2;

  VLegendColor concat;
  VLegendColor mirroredStripe;
  VLegendColor raid5;
  VLegendColor stripePro;
  VLegendColor relayout;
  VLegendColor unknown;
  VLegendColor mirroredConcat;
  VLegendColor stripe;
  VLegendColor concatPro;
  VLegendColor root;
  VLegendColor mixed;
  VLegendColor gap;
  VLegendColor dissociated;
  VLegendColor extended, logical, primary;

  int ostype = 1;

  /**
   * An ostype of Windows shows basic primary, extended and logical entries, and omits the PRO,
   * relayout, dissociated and mixed entries. The fields of the set not shown stay null.
   */
  public VolumeLegendPanel(int ostype) {

    this.ostype = ostype;

    GridBagConstraints gbc = new GridBagConstraints();

    // The first argument is the preference key that holds the swatch colour; the second is the
    // localised label.
    concat = new VLegendColor("concatColor", VxVmCommon.resource.getText("VOLUME_CONCAT_ID"));
    row1.add(concat);

    stripe = new VLegendColor("stripeColor", VxVmCommon.resource.getText("VOLUME_STRIPE_ID"));
    row1.add(stripe);

    raid5 = new VLegendColor("raid5Color", VxVmCommon.resource.getText("VOLUME_RAID5_ID"));
    row1.add(raid5);

    if (this.ostype != ISISSystem.WINDOWS_NT) {
      // layered (PRO) volumes and relayout
      concatPro = new VLegendColor("concatProColor", VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID"));
      row1.add(concatPro);

      relayout = new VLegendColor("relayoutColor", VxVmCommon.resource.getText("VOLUME_RELAYOUT_ID"));
      row1.add(relayout);
    } else {
      // basic partitions
      primary = new VLegendColor("primaryPartitionColor", VxVmCommon.resource.getText("VOLUME_BASIC_PRIMARY_ID"));
      row1.add(primary);

      extended = new VLegendColor("extendedPartitionColor", VxVmCommon.resource.getText("VOLUME_BASIC_EXTENDED_ID"));
      row1.add(extended);
    }

    gap = new VLegendColor("gapColor", VxVmCommon.resource.getText("VOLUME_GAP_ID"));
    row1.add(gap);

    // Dissociated is added after gap, so on non-Windows systems it is the last entry of row 1 and
    // takes the spare width.
    if (this.ostype != ISISSystem.WINDOWS_NT) {
      dissociated = new VLegendColor("dissociatedSubdiskColor", VxVmCommon.resource.getText("VOLUME_DISSOCIATED_ID"));
      row1.add(dissociated);
    }

    // second row
    mirroredConcat = new VLegendColor("mirroredConcatColor", VxVmCommon.resource.getText("VOLUME_MIRROR_CONCAT_ID"));
    row2.add(mirroredConcat);

    mirroredStripe = new VLegendColor("mirroredStripeColor", VxVmCommon.resource.getText("VOLUME_MIRROR_STRIPE_ID"));
    row2.add(mirroredStripe);

    root = new VLegendColor("rootColor", VxVmCommon.resource.getText("VOLUME_ROOT_ID"));
    row2.add(root);

    if (this.ostype != ISISSystem.WINDOWS_NT) {
      stripePro = new VLegendColor("stripeProColor", VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID"));
      row2.add(stripePro);

      mixed = new VLegendColor("mixedColor", VxVmCommon.resource.getText("VOLUME_MIXED_ID"));
      row2.add(mixed);
    } else {
      // basic logical volumes
      logical = new VLegendColor("logicalVolumeColor", VxVmCommon.resource.getText("VOLUME_BASIC_LOGICAL_ID"));
      row2.add(logical);
    }

    unknown = new VLegendColor("unknownColor", VxVmCommon.resource.getText("VOLUME_UNKNOWN_ID"));
    row2.add(unknown);

    setLayout(new GridBagLayout());
    // NORTHWEST anchoring with no fill keeps each swatch at its preferred size in the top-left
    // corner of its cell.
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    // Row 1 has 7 entries when ostype is not Windows and 6 when it is. Row 2 has 6 and 5.
    int len = row1.size();
    for (int i = 0; i < len; i++) {
      gbc.weightx = 0.0;
      gbc.weighty = 0.0;
      gbc.gridy = 0;
      gbc.gridx = i;
      // Only the last column of row 1 gets horizontal weight, so spare width goes to that column
      // and the swatches stay packed to the left.
      if (gbc.gridx == len - 1) {
        gbc.weightx = 1.0;
      }
      add((JComponent) row1.elementAt(i), gbc);
    }

    len = row2.size();
    for (int i = 0; i < len; i++) {
      gbc.weightx = 0.0;
      // Row 2 carries all the vertical weight, so spare height falls below it and both rows stay
      // at the top.
      gbc.weighty = 1.0;
      gbc.gridy = 1;
      gbc.gridx = i;
      add((JComponent) row2.elementAt(i), gbc);
    }

  }

  /**
   * Removes the swatches from the panel, empties both row vectors and nulls every field, including
   * those never created for this ostype.
   */
  public void cleanup() {
    removeAll();
    row1.removeAllElements();
    row2.removeAllElements();

    concat = null;
    mirroredStripe = null;
    raid5 = null;
    stripePro = null;
    relayout = null;
    unknown = null;
    mirroredConcat = null;
    stripe = null;
    concatPro = null;
    root = null;
    mixed = null;
    gap = null;
    dissociated = null;
    extended = primary = logical = null;
  }

}
