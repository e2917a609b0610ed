package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * A plex action that asks for each selected plex (one question, or "Yes to all") and then runs
 * its operation on every confirmed one. The subclass names the keys and the operation.
 */
public abstract class PlexQueryAction extends DefaultTaskAction {

    private Vector plexes = new Vector();
    private String titleKey;
    private String msgKey;

    /** titleKey names the item and its dialog title; msgKey the question, MULTI_ msgKey the one for several. */
    protected PlexQueryAction(Vector plexlist, String titleKey, String msgKey) {
	super(VxVmCommon.resource.getText(titleKey));
	plexes = plexlist;
	this.titleKey = titleKey;
	this.msgKey = msgKey;
    }

    /** The operation on one confirmed plex. */
    protected abstract VmOperation plexOp(VmPlex plex) throws XError;

    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle(titleKey,
                ((VmPlex)plexes.elementAt(0)).getIData());
	QueryConfirmation q_conf =
            new QueryConfirmation(heading,
		VxVmCommon.resource.getText(msgKey),
		VxVmCommon.resource.getText("MULTI_" + msgKey), plexes);
	// When makeQuery returns null, nothing is changed.
	Vector selPlexes = q_conf.makeQuery();
        if (selPlexes != null)
            doPlexes(selPlexes);
    }

    public void doPlexes(Vector selPlexes) {
	// The first XError ends the loop, and the remaining plexes are left as they are.
	try  {
	    for(int i = 0; i < selPlexes.size(); i++) {
		VmOperation op = plexOp((VmPlex)selPlexes.elementAt(i));
		configureOperation(op);
		op.doOperation();
	    }
	} catch (XError e) {
	    Bug.log(this, e);
	}
    }

}
