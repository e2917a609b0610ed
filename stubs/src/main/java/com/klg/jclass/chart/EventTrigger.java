/* Stand-in for the JClass chart library (commercial, not served by any registry): maps a mouse modifier combination to a chart action; the stand-in only keeps it. */
package com.klg.jclass.chart;

public class EventTrigger {

    private int modifiers;
    private int action;

    public EventTrigger(int modifiers, int action) {
        this.modifiers = modifiers;
        this.action = action;
    }
}
