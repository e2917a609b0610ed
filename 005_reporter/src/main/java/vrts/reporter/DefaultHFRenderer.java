/*
 * Lays out header or footer text as rows of labels in a panel that serves as its own renderer
 * component. setProperties stores an array of HeaderFooterProperties and rebuilds the layout at
 * once. Each non-null entry becomes one grid row with left, center and right text, each label
 * taking its own font when the properties report that one is set. The center label spans all three
 * grid columns, so it centers on the whole row while the left and right labels sit at the row's
 * edges.
 */
package vrts.reporter;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DefaultHFRenderer
    extends JPanel
    implements HeaderFooterRenderer
{
/**
 * Element i supplies grid row i; the array stays null until setProperties is called.
 */
private HeaderFooterProperties[] myProps;

public DefaultHFRenderer() {
    super();

    myProps = null;

    // Sets only the layout and border; the panel stays empty until properties arrive.
    initialize();
}

public Component getRendererComponent() {
    return this;
}

protected void initialize() {

    setLayout(new GridBagLayout());
    setBorder(new EmptyBorder(1, 1, 1, 1));

}

/**
 * Each call replaces the labels with three per non-null entry; a null entry leaves its row index
 * unused.
 */
synchronized public void layoutComponent() {

    // Clearing first keeps repeated calls from stacking up labels.
    removeAll();
    if (myProps == null) return;

    for (int i = 0; i < myProps.length; i++) {

        HeaderFooterProperties props = myProps[i];
        if (props == null)
            continue;


        /*******************************************
        // Place components in correct position
        *******************************************/

        GridBagConstraints c;
        JComponent label;

        /******************************************
        Left justified test.
        ******************************************/

        label = new JLabel(props.getLeft(), JLabel.LEFT);

        // The font is applied only when test reports the named setting; otherwise the label keeps
        // its default font.
        if ( props.test("leftFont") == true)
            label.setFont(props.getLeftFont());


        label.setAlignmentX(Component.LEFT_ALIGNMENT);

        c = new GridBagConstraints();
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = i;
        c.anchor = c.WEST;
        // The left label fills its column horizontally and takes weight 0.10 of the extra width.
        c.fill = c.HORIZONTAL;
        c.weightx = .10;
        add(label, c);

        /******************************************
        Center justified test.
        ******************************************/

        label = new JLabel(props.getCenter(), JLabel.CENTER);

        if ( props.test("centerFont") == true)
            label.setFont(props.getCenterFont());


        label.setAlignmentX(Component.CENTER_ALIGNMENT);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = i;
        // Spanning columns 0 to 2 with weight 0.8 centers this label across the whole row,
        // overlapping the two side cells.
        c.gridwidth = 3;
        c.anchor = c.CENTER;
        c.weightx = .8;
        c.fill = c.NONE;
        add(label, c);

        /******************************************
        Right justified test.
        ******************************************/

        label = new JLabel(props.getRight(), JLabel.RIGHT);

        if ( props.test("rightFont") == true)
            label.setFont(props.getRightFont());


        label.setAlignmentX(Component.RIGHT_ALIGNMENT);

        c = new GridBagConstraints();
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridy = i;
        // The right label sits in column 2, anchored east, with weight 0.10 and no fill.
        c.gridx = 2;
        c.gridwidth = 1;
        c.anchor = c.EAST;
        c.weightx = .10;
        c.fill = c.NONE;
        add(label, c);

        } //End-> for (int i = 0; i < myProps.length; i++)

}

public void setProperties(HeaderFooterProperties[] props) {
    myProps = props;
    // The layout is rebuilt immediately; a null array leaves no labels.
    layoutComponent();
}

} //End-> public class DefaultHFRenderer
