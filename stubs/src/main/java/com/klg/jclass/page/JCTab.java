/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a tab stop: its position and the way text lines up at it (1 left, 2 right, 3 centred). */
package com.klg.jclass.page;

public class JCTab {

    JCUnit.Measure position;
    int alignment;

    public JCTab(JCUnit.Measure position, int alignment) {
        this.position = position;
        this.alignment = alignment;
    }
}
