/*
 * Offers a takeover action for the first object of a selection, enabled only when that object's
 * host is connected and it has no primary. On confirmation it looks up the object's RDS and
 * dispatches an RDS takeover operation to it, naming this object as the RDS primary RVG.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.ce.util.HostUtil;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class TakeOverAction extends AbstractAction {
	private IData obj;

	public TakeOverAction(Vector objects) {
		super("");
		// Only the first element is used; any further objects in the vector are ignored.
		this.obj = (IData) objects.elementAt(0);
		CERVGObject CObj = new CERVGObject(obj);
		putValue(NAME, VVRCommon.resource.getText("MENU_TAKEOVER"));
		putValue(SMALL_ICON, VVRImages.RVG_TAKEOVER);
		String host = CObj.getHost();
		// The action is disabled when the host is not connected or when getPrimary returns a
		// value, so only a connected object without a primary can be taken over.
		if (HostUtil.isHostConnected(host) == false)
			setEnabled(false);
		if (CObj.getPrimary() != null)
			setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		JFrame frame = (JFrame) Environment.getParentFrame();
		int option = JOptionPane.showConfirmDialog(frame, VVRCommon.resource.getText("TAKEOVER_CONFIRM_MSG"), VVRCommon.resource.getText("TAKEOVER_CONFIRM_TITLE"), JOptionPane.YES_NO_OPTION);
		if (option == JOptionPane.YES_OPTION) {
			// The operation goes to the RDS found from the stored object, not to the object
			// itself.
			IData rds = (new CERVGObject(obj)).getRDS();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			takeover(rds);
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * The parameter receives the RDS object passed in by actionPerformed; the RVG named in the
	 * request comes from the stored field.
	 */
	void takeover(IData rvg) {
		try {
			// RDS service, takeover operation
			ISISOperation isisOper = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_TAKEOVER);
			isisOper.setOperationValue("ObjectId", rvg.getId());
			isisOper.setOperationValue("InterfaceId", (GUID) rvg.queryInterfaces().elementAt(0));
			PropertySet propSet = new PropertySet();
			CERVGObject CObj = new CERVGObject(obj);
			Property prop = new Property();
			// The request's only property is RDS_PRI_RVG, whose string value is the stored
			// object's name.
			prop.setKey("RDS_PRI_RVG");
			prop.setPropertyType(7);
			prop.setValue(new UnicodeString(CObj.getName()));
			propSet.insert(prop);
			isisOper.setOperationValue("InputPropertySet", propSet);
			OperationResponse response = rvg.callDispatch(isisOper);
			if (response.isOperationSuccess()) {
				Bug.log(this, "Sucess in Take over");
			}
		} catch (XError xerr) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerr), xerr);
		}
	}
}
