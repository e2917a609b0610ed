/*
 * Swing action, labelled from the resource bundle, that resyncs the volume behind the IData given
 * at construction: actionPerformed wraps the stored object in a WinExtVolume through
 * WinExtObjectFactory and calls resyncFTvolume on it.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class ResyncFTvolumeAction extends AbstractAction {
    private IData object;
    /**
     * Constructor for the action.
     */
    public ResyncFTvolumeAction(IData object, ImageIcon icon) {
        super(WinExtCommon.resource.getText("RESYNC_VOLUME_ID"));
        this.object = object;
    }

    /**
     * Constructor for the action.
     */
    public ResyncFTvolumeAction(IData object) {
        super(WinExtCommon.resource.getText("RESYNC_VOLUME_ID"));
        this.object = object;
    }

    /**
     * Implementation of action function.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // InvalidTypeException from the factory and XError from the resync are both caught
            // below, so neither leaves the event handler.
            WinExtVolume vol = WinExtObjectFactory.createVolume(object);
            vol.resyncFTvolume();
        } catch(InvalidTypeException f) {
        } catch(XError f) {
        }
    }
}
