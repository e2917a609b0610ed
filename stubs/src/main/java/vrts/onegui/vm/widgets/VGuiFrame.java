/*
 * Stand-in for the widget toolkit's secondary window: a VBaseFrame that belongs to the console's
 * frame, follows changes of the toolkit's preferences (VGuiGlobals.vup) through
 * preferenceChanged, and tidies up when it goes: closing the window calls windowClosing, which
 * disposes it, and dispose runs cleanup.
 */
package vrts.onegui.vm.widgets;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.WindowConstants;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;

public class VGuiFrame extends VBaseFrame implements PreferenceListener {

    private boolean disposed = false;

    /**
     * owner: the frame this window belongs to (its icon is used); disposeOnClose: whether closing
     * the window calls windowClosing rather than only hiding the window.
     */
    public VGuiFrame(String title, VBaseFrame owner, boolean disposeOnClose) {
	super(title);
	if (owner != null && owner.getIconImage() != null)
	    setIconImage(owner.getIconImage());
	if (disposeOnClose) {
	    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	    addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    VGuiFrame.this.windowClosing(e);
		}
	    });
	} else {
	    setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}
	VGuiGlobals.vup.addPreferenceListener(this);
    }

    /** Disposes the window. */
    public void windowClosing(WindowEvent e) {
	dispose();
    }

    /** Stops following the preferences, runs cleanup once and releases the window. */
    public void dispose() {
	if (!disposed) {
	    disposed = true;
	    VGuiGlobals.vup.removePreferenceListener(this);
	    cleanup();
	}
	super.dispose();
    }

    /** Releases what the window holds; subclasses add their own. */
    public void cleanup() {
    }

    /** Repaints the window; subclasses add their own handling. */
    public void preferenceChanged(PreferenceEvent e) {
	repaint();
    }
}
