/*
 * Stand-in for the console toolkit's preference-change event: names the preference that changed.
 */
package vrts.common.preferences.event;

import java.util.EventObject;

public class PreferenceEvent extends EventObject {

    private String preferenceName;
    private Object value;

    public PreferenceEvent(Object source, String preferenceName) {
	this(source, preferenceName, null);
    }

    public PreferenceEvent(Object source, String preferenceName, Object value) {
	super(source);
	this.preferenceName = preferenceName;
	this.value = value;
    }

    public String getPreferenceName() {
	return preferenceName;
    }

    public Object getValue() {
	return value;
    }
}
