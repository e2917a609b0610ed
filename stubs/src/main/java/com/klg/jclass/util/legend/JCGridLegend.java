/* Stand-in for the JClass legend classes (commercial, not served by any registry): the legend that lays its items out in a grid; recalc sizes it to its items. */
package com.klg.jclass.util.legend;

public class JCGridLegend extends JCLegend {

    public JCGridLegend() {
        super();
    }

    /** Sizes the legend to its items. */
    public void recalc() {
        setSize(getPreferredSize());
    }
}
