/*
 * An action labelled from "CANCEL_FORMAT_ID" that sends one ISISOperation with codes 0 and 0x020F
 * and an empty input property set. The operation goes to the first interface of the object whose
 * GUID text matches a fixed id. actionPerformed only runs doOperation and discards any XError it
 * throws.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.util.VxVmLibCommon;

public class CancelFormatAction extends DefaultTaskAction {
    private IData obj;

    /**
     * The icon argument is ignored.
     */
    public CancelFormatAction(IData obj, ImageIcon icon) {
	super(FSCommon.resource.getText("CANCEL_FORMAT_ID"));
	this.obj = obj;
    }

    public CancelFormatAction(IData obj) {
	super(FSCommon.resource.getText("CANCEL_FORMAT_ID"));
	this.obj = obj;
    }

    public void actionPerformed(ActionEvent e) {
	try {
	    // Any XError that escapes doOperation is dropped here without logging or a message.
	    doOperation();
	} catch (XError re) {
	}
    }

    /**
     * Returns null when obj exposes no interface matching interfaceName, or when the dispatch
     * throws; that error is logged and a refusal is shown.
     */
    public OperationResponse doOperation() throws XError {
	Vector v = obj.queryInterfaces();

	String interfaceName = "{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
	OperationResponse or = null;
	for (int i = 0; i < v.size(); i++) {
	    GUID guid = (GUID) v.elementAt(i);
	    // The comparison ignores case, so upper- or lower-case GUID text both match.
	    if (!guid.toString().equalsIgnoreCase(interfaceName))
		continue;

	    try {
		ISISOperation isisOp = new ISISOperation(0, 0x020F);
		PropertySet inputPSet = new PropertySet();
		isisOp.setOperationValue("ObjectId", obj.getId());
		isisOp.setOperationValue("InterfaceId", guid);
		isisOp.setOperationValue("InputPropertySet", inputPSet);
		or = obj.callDispatch(isisOp);
	    } catch (XError re) {
		Bug.log(re);
		// A refusal is shown to the user from the server's response.
		Vector ev = re.getErrorParameters();
		if (ev != null && ev.size() > 0 && ev.elementAt(0) instanceof OperationResponse)
		    VxVmLibCommon.handleTaskError(obj, re, ((OperationResponse) ev.elementAt(0)).getPropertySet());
	    }
	    // The loop stops at the first matching interface whether the dispatch succeeded or failed,
	    // so at most one call is made.
	    break;
	}
	return or;
    }
}
