package vrts.vvr.utils.objects;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.wizard.VVRContainer;
import vrts.vvr.utils.VVROpCode;

/**
<p>Title: Replicated Volume Group Object</p>
<p>Description: This represents a instance of ISIS Object which corresponds
to Replicated Volume Group Object type in ISIS</p>
**/

public class CERVGObject extends VISISObject {

	/**
		constructor for this objet.

		@param data ISIS data for this object.
	**/
	public CERVGObject(IData data) {
	 	super(data);
	}

	/**
	 * A null data gives a fresh VxObjID instead of null.
	 */
	public VxObjID getId() {
		if (data != null) {
			return data.getId();
		} else {
			return (new VxObjID());
		}
	}

	/**
		returns this RVG name.
		@return the name of this RVG.
	**/
	public String getName() {
		if (data != null) {
			Property p = data.getProperty("Name");
			if (p != null) {
				return (p.getValue().toString());
			} else {
				return ("");
			}
		} else {
			return ("");
		}
	}

	/**
		implements of the abstract method getIcon().
		returns the icon for the replicated volume group object.
		@return the icon.
	**/
	public ImageIcon getIcon() {
		if (IsPrimary()) {
			return VVRImages.VVR_PRIRVG;
		} else {
			return VVRImages.VVR_SECRVG;
		}
	}

	public int getOverlay() {
		return 0;
	}

	/**
		returns whether this RVG is primary RVG or not.
	** @return true if RVGobject is PRIMARY else false.**/
	public boolean IsPrimary() {
		// RVG_FLAGS is a bit mask; this reads bit 0x1. Like the other flag tests below, it needs
		// data and its RVG_FLAGS property to be present, unlike getName, which falls back to "".
		// For example, flags 0x1801 mean primary, DCM active (0x800) and autosync active (0x1000).
		int rvgFlags = 0x1;//primary flag bit
		Uint32 value = new Uint32();

		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();
		if ((value.intValue() & rvgFlags) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns the RDS for this object.
		@return RDS corresponds to this object. Null if not found any.
	**/
	public IData getRDS() {
		// Any failure while looking up parents is logged and gives null, as does an RVG with no
		// RDS parent. When there are several, the first one is returned.
		Vector rdsVect = new Vector();
		try {
			IContainer p = data.getParentContainer();
			//getting all the parents of type RDS.
			Vector v = data.getParents("vrts_vvr_replicateddataset");
			//getting the parent objects from the container.
			rdsVect = p.getObjects(v);
		} catch (Exception e) {
			Bug.log(this, "getRDS Exception");
			Bug.log(this, e.toString());
		}
		if (rdsVect.size() > 0) {
			return ((IData)rdsVect.elementAt(0));
		} else {
			return (null);
		}
	}

	/**
		returns the number of secondary RVGs of this RVG.
		@param vect Vector which will be fillied with the secondary RVGs.
		@return the number of secondaries. 0 if none.
	**/
	public int getSecondaries(Vector vect) {
		// Only the first primary RVG found is removed, and the result is counted after that
		// removal. For example, an RDS with three RVGs, one of them primary, gives 2. Entries
		// already in vect are kept and scanned too.
		IData p = getRDS(); //replicated dataset
		try {
			IContainer cont = p.getParentContainer();
			Vector v = p.getChildren("vrts_vvr_replicatedvolumegroup");
			if (v != null) {
				vect.addAll(cont.getObjects(v));
			}
		} catch (Exception e) {
			Bug.log(this, "getSecondaries Exception");
			Bug.log(this, e.toString());
		}
		// One wrapper is pointed at each element in turn with setIData so IsPrimary can be asked
		// per element.
		if (vect.size() > 0) {
			IData data1 = (IData)vect.elementAt(0);
			CERVGObject rvgObj = new CERVGObject(data1);
			for (int i = 0; i < vect.size(); i++) {
				data1 = (IData)vect.elementAt(i);
				rvgObj.setIData(data1);
				if (rvgObj.IsPrimary()) {
					vect.remove(data1);
					break;
				}//if primary
			}//for i
		} else {
			return (0);
		}
		return (vect.size());
	}

	/**
		returns the number of volumes of this RVG.
		@param vect Vector which will be filled with the volumes.
		@return the number of volumes. 0 if none.
	**/
	public int getVolumes(Vector vect) {
		// The number returned is the DATA_VOLUME_COUNT property, read before the lookup, not
		// vect.size(). vect holds the child volumes, with the first SRL found removed.
		Uint32 value = new Uint32();
		value = (Uint32)this.data.getProperty("DATA_VOLUME_COUNT").getValue();
		int volumeCount = value.intValue();
		// vect is appended to, not cleared, so entries already in it take part in the SRL search.
		try {
			IContainer cont = data.getParentContainer();
			Vector v = data.getChildren("vrts_vvr_replicatedvolume");
			if (v != null) {
				vect.addAll(cont.getObjects(v));
			}//if
		} catch (Exception e) {
			Bug.log(this, "getVolumes Exception");
			Bug.log(this, e.toString());
		}
		if (vect.size() > 0) {
			IData data = (IData)vect.elementAt(0);
			CERVObject volObj = new CERVObject(data);
			for (int i = 0; i < vect.size(); i++) {
				data = (IData)vect.elementAt(i);
				volObj.setIData(data);
				if (volObj.IsSRL()) {
					//remove the SRL from the list of volumes..
					vect.remove(data);
					break;
				}//if
			}//for i
		} else {
			return (0);
		}
		return (volumeCount);
	}

	/**
		returns the SRL for this RVG.
		Returns the first SRL found among the volumes.
		@return the SRL Idata..
	**/
	public IData getSRL() {
		// The first SRL among the child volumes is returned. No SRL or a failed lookup gives null.
		Vector vect = new Vector();
		Uint32 value = new Uint32();
		value = (Uint32)this.data.getProperty("DATA_VOLUME_COUNT").getValue();
		int volumeCount = value.intValue();
		try {
			IContainer cont = data.getParentContainer();
			Vector v = data.getChildren("vrts_vvr_replicatedvolume");
			if (v != null) {
				vect = cont.getObjects(v);
			}//if
		} catch (Exception e) {
			Bug.log(this, "getSRL Exception");
			Bug.log(this, e.toString());
		}
		if (vect.size() > 0) {
			IData data = (IData)vect.elementAt(0);
			CERVObject volObj = new CERVObject(data);
			for (int i = 0; i < vect.size(); i++) {
				data = (IData)vect.elementAt(i);
				volObj.setIData(data);
				if (volObj.IsSRL()) {
					return (data);
				}//if
			}//for i
		} else {
			return (null);
		}
		return (null);
	}

	/**
		returns the primary RVG for this RVG.
		@return the primary RVG IData.
	**/
	public IData getPrimary() {
		// A primary returns its own data without looking up the RDS. Otherwise the sibling RVGs
		// under the RDS are scanned for the first one with the primary bit set.
		Vector vect = new Vector();
		if (IsPrimary()){
			//I am a primary.
			return (this.data);
		}
		IData p = getRDS(); //replicated dataset
		try {
			IContainer cont = p.getParentContainer();
			Vector v = p.getChildren("vrts_vvr_replicatedvolumegroup");
			if (v != null) {
				vect = cont.getObjects(v);
			}
		} catch (Exception e) {
			Bug.log(this, "getPrimary Exception");
			Bug.log(this, e.toString());
		}
		if (vect.size() > 0) {
			IData data = (IData)vect.elementAt(0);
			CERVGObject rvgObj = new CERVGObject(data);
			for (int i = 0; i < vect.size(); i++) {
				data = (IData)vect.elementAt(i);
				rvgObj.setIData(data);
				if (rvgObj.IsPrimary()) {
					return (data);
				}//if primary
			}//for i
			return (null);
		}
		return (null);
	}

	/**
		returns the host name for hosting this RVG.
		@return the host name.
	**/
	public String getHost() {
		if (data != null) {
			Property p = data.getProperty("HOST_NAME");
			if (p != null) {
				return (p.getValue().toString());
			} else {
				return ("");
			}
		} else {
			return ("");
		}
	}

	/**
		returns the diskgroup name which is hosting this RVG.
		@return the diskgroup name.
	**/
	public String getDG() {
		if (data != null) {
			Property p = data.getProperty("DG_NAME");
			if (p != null) {
				return (p.getValue().toString());
			} else {
				return ("");
			}
		} else {
			return ("");
		}
	}

	/**
	 * The disk group is matched by name without regard to case. An XError while listing, a missing
	 * container or no match all give null.
	 */
	public IData getDGData(String conname) {
		String dgname = getDG();
		IContainer cont = VVRContainer.getContainer(conname);
		if (cont != null) {
			Vector v = null;
			try {
				v = cont.getObjects("vrts_vxvm_diskgroup");
			} catch (XError e) {}
			// The disconnect happens right after listing, before the loop, so the loop works only
			// on the IData already fetched.
			VVRContainer.disconnect();
			if (v != null) {
				for (int i = 0; i < v.size(); i++) {
					VmDiskGroup dg = new VmDiskGroup((IData)v.elementAt(i));
					if (dg.getName().equalsIgnoreCase(dgname)) {
						return (dg.getIData());
					}//if
				} //for
				return (null);
			}//if
		}//if
		return (null);
	}

	/**
		returns a flag indicating whether this RVG is remote or not
		@return boolean indicating whether the RVG is Remote or not
	**/
	public boolean IsRemote() {
		int rvgFlags = 0x400;//value of this corres. property
		Uint32 value = new Uint32();

		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rvgFlags) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns a flag indicating checkstart is active
		@return boolean indicating whether Checkstart is active or not
	**/
	public boolean isCheckStarted() {
		int rvgFlags = 0x2;	 // value of this corres. property
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rvgFlags) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns a flag indicating RVG passthru is ON
		@return boolean indicating whether RVG passthru is ON or not
	**/
	public boolean isPassThru() {
		int rvgFlags = 0x4;	// value of this corres. property
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rvgFlags) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns the state value for this object.
		@return the state.
	**/
	public int getState() {
		// The state name is compared case-insensitively. A missing RVG_STATE or an unrecognised
		// name gives 20. These codes differ from the ones getFlagState returns.
		Property p = data.getProperty("RVG_STATE");
		String state = new String();
		if (p != null) {
			state = p.getValue().toString();
		}
		//Returning the new int values Unique for RVG state values....
		if (state.toUpperCase().equals("ACTIVE")) {
			return (24);
		} else if (state.toUpperCase().equals("CLEAN")) {
			return (23);
		} else if (state.toUpperCase().equals("EMPTY")) {
			return (47);
		} else if (state.toUpperCase().equals("RECOVER")) {
			return (512);
		} else if (state.toUpperCase().equals("FAIL")) {
			return (46);
		} else {
			return (20);
		}
	}

	/**
		returns the more specific state value for this object.
		@return the flag state.
	**/
	public int getFlagState() {
		// The order of checks sets the priority. Check-start wins over every other ACTIVE
		// sub-state, then pass-through, then pause, then DCM or autosync, and only then plain
		// started. For example, an ACTIVE secondary with flags 0x1006 gives 29, not 37 or 49.
		Property p = data.getProperty("RVG_STATE");
		String state = new String();
		if (p != null) {
			state = p.getValue().toString();
		}
		//Returning the new int values Unique for RVG state values....
		if (state.toUpperCase().equals("ACTIVE")) {
			if (isCheckStarted()) {
				return (29);
			}
			//check whether it is sec/pri paused
			if (!IsPrimary()) {
				//this is a secondary
				if (isPassThru()) {
					return (37);
				}
				//get the primay rlink and see whethr pri or sec paused
				IData data1 = getPrimaryRlinkforSecRVG();
				if (data1 != null) {
					CERLINKObject lnkobj = new CERLINKObject(data1);
					if (lnkobj.isPrimaryPause()) {
						return (30);
					}
					if (lnkobj.isSecondaryPause()) {
						return (31);
					}
				} else {
					//data1 is null
					//there could be a failed primary only show sec pause
					//get the sec rlink and see if its pri or sec paused to
					//indicate pause
					Vector vlnk = new  Vector();
					if (getRlink(vlnk) > 0) {
						data1 = (IData)vlnk.elementAt(0);
						CERLINKObject lnkobj = new CERLINKObject(data1);
						if (lnkobj.isPrimaryPause()) {
							return (31);
						}
						if (lnkobj.isSecondaryPause()) {
							return (31);
						}
					}
				}
				//return started.. if autosync is active then autosync
				if (isAutoSyncActive()) {
					return (49);
				}
			} else {
				//this is a primary
				if (isPassThru()) {
					return (36);
				}
				//return DCM minor state.. if DCM is active then IN DCM
				if (isDCMActive()) {
					return (32);
				}
				if (isAutoSyncActive()) {
					return (48);
				}
			}
			//For both PRimary RVG and Secondary RVG this will come now
			//The state will be STARTED only
			if (  IsPrimary()) {
				return (34);
			} else {
				return (35);
			}
		} else if (state.toUpperCase().equals("CLEAN")) {
			if (isPassThru()) {
				if (IsPrimary()) {
					return (36);
				}
				return (37);
			}
			if (IsPrimary()) {
				return (38);
			}
			return (39);
		} else if (state.toUpperCase().equals("EMPTY")) {
			if (isPassThru()) {
				if (IsPrimary()) {
					return (36);
				}
				return (37);
			}
			if (IsPrimary()) {
				return (40);
			} else {
				return (41);
			}
		} else if (state.toUpperCase().equals("RECOVER")) {
			if (IsPrimary()) {
				return (44);
			} else {
				return (45);
			}
		} else if (state.toUpperCase().equals("FAIL")) {
			if (IsPrimary()) {
				return (42);
			} else {
				return (43);
			}
		} else {
			return (20);
		}
	}

	/**
		converts the generic state to string.
		@param state the generic state,
		@return the state in string format.
	**/
	public String getStateString(int state) {
		// Primary and secondary codes share one text, for example 36 and 37 both mean
		// pass-through. Codes with no entry give "".
		switch (state) {
			case 29:
				return (VVRCommon.resource.getText("CHECK_START_ID"));

			case 30:
				return  (VVRCommon.resource.getText("PRIMARY_PAUSE_ID"));

			case 31:
				return  (VVRCommon.resource.getText("SECONDARY_PAUSE_ID"));

			case 32:
				return  (VVRCommon.resource.getText("DCMACTIVE_ID"));

			case 37:
			case 36:
				return  (VVRCommon.resource.getText("PASSTHRU_ID"));

			case 44:
			case 45:
				 return  (VVRCommon.resource.getText("RECOVER_ID"));

			case 34:
			case 35:
				return (VVRCommon.resource.getText("STARTED_ID"));

			case 39:
			case 38:
				return (VVRCommon.resource.getText("STOPPED_ID"));

			case 42:
			case 43:
				return (VVRCommon.resource.getText("FAIL_ID"));

			case 40:
			case 41:
				return (VVRCommon.resource.getText("EMPTY_ID"));

			case 49:
			case 48:
					return (VVRCommon.resource.getText("AUTOSYNC_ID"));

			default:
				return ("");
		}
	}

	/**
		returns the RVG state followed by the texts of its active flags,
		separated by commas.
		@return the state with flags. Empty string if none.
	**/
	public String getRVGStateWithFlags() {
		String state = null;
		switch (getState()) {
			case 20:
				state = null;
				break;

			case 23:
				state = VVRCommon.resource.getText("STOPPED_ID");
				break;

			case 24:
				state = VVRCommon.resource.getText("STARTED_ID");
				break;

			case 46:
				state = VVRCommon.resource.getText("FAIL_ID");
				break;

			case 47:
				state = VVRCommon.resource.getText("EMPTY_ID");
				break;

			default:
				break;
		}
		if (isAutoSyncActive()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("AUTOSYNC_ID");
			} else {
				state = VVRCommon.resource.getText("AUTOSYNC_ID");
			}
		}
		if (isDCMActive()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("DCMACTIVE_ID");
			} else {
				state = VVRCommon.resource.getText("DCMACTIVE_ID");
			}
		}
		if (isPassThru()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("PASSTHRU_ID");
			} else {
				state = VVRCommon.resource.getText("PASSTHRU_ID");
			}
		}
		if (isCheckStarted()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("CHECK_START_ID");
			} else {
				state = VVRCommon.resource.getText("CHECK_START_ID");
			}
		}
		if (isSrlHeaderError()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("SRL_HDR_ERR_ID");
			} else {
				state = VVRCommon.resource.getText("SRL_HDR_ERR_ID");
			}
		}
		// Resync paused (0x8000) hides resync started (0x4000), so only one resync label ever
		// appears.
		if (isResyncPaused()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("RESYNC_PAUSED_ID");
			} else {
				state = VVRCommon.resource.getText("RESYNC_PAUSED_ID");
			}
		} else if (isResyncStarted()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("RESYNC_STARTED_ID");
			} else {
				state = VVRCommon.resource.getText("RESYNC_STARTED_ID");
			}
		}
		// NOT_RECOVERED is added when bit 0x200 is clear, so an RVG with flags 0 still gets this
		// label.
		if (!isRecovered()) {
			if (state != null) {
				state = state + ", " + VVRCommon.resource.getText("NOT_RECOVERED_ID");
			} else {
				state = VVRCommon.resource.getText("NOT_RECOVERED_ID");
			}
		}
		if (state != null) {
			return (state);
		} else {
			return ("");
		}
	}

	/**
		returns a flag indicating that this RVG is reocvered or not
		@return true if this RVG is recovered.
	**/
	public boolean isRecovered() {
		int rstateflag = 0x200;//value of this corres. property
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rstateflag) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns a flag indicating resync  is active
		@return boolean indicating resync is active or not
	**/
	public boolean isResyncStarted() {
		int rvgFlags = 0x4000;//value of this corres. property
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rvgFlags) != 0) {
			return (true);
		} else {
			return (false);
		}
	}
	/**
		returns a flag indicating resync paused
		@return boolean indicating whether resync paused or not
	**/
	public boolean isResyncPaused() {
		int rstateflag = 0x8000;//value of resync paused
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rstateflag) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns a flag indicating SRL_HDR error
		@return boolean indicating SRL_HDR error oor not
	**/
	public boolean isSrlHeaderError() {
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();
		if ((value.intValue() & 0x8) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns the corresponding icon for this state.
		@return the icon for this state.
	**/
	public ImageIcon getStateIcon(int state) {
		// Unlike the text, the icon tells primary from secondary. Any code not listed here gets
		// the unknown-state icon.
		switch (state) {
			case 29:
				return (VVRImages.RVG_CHECKSTART);

			case 30:
				return  (VVRImages.RVG_PRIMARYPAUSE);

			case 31:
				return (VVRImages.RVG_SECONDARYPAUSE);

			case 34:
				return (VVRImages.PRIRVG_STARTED);

			case 35:
				return (VVRImages.SECRVG_STARTED);

			case 38:
				return (VVRImages.PRIRVG_STOPPED);

			case 39:
				return (VVRImages.SECRVG_STOPPED);

			case 36:
				return (VVRImages.PRIRVG_PASSTHRU);

			case 37:
				return (VVRImages.SECRVG_PASSTHRU);

			case 40:
				return (VVRImages.PRIRVG_EMPTY);

			case 41:
				return (VVRImages.SECRVG_EMPTY);

			case 42:
				return (VVRImages.PRIRVG_FAIL);

			case 43:
				return (VVRImages.SECRVG_FAIL);

			case 32:
				return (VVRImages.PRIRVG_DCMACTIVE);

			case 48:
				return (VVRImages.PRIRVG_AUTOSYNC);

			case 44:
				return (VVRImages.PRIRVG_RECOVER);

			case 45:
				return (VVRImages.SECRVG_RECOVER);

			case 49:
				return (VVRImages.SECRVG_AUTOSYNC);

			default:
				return (VVRImages.RVG_STATE_UNKNOWN);
		}

	}

	/**
		returns the rlink list for this RVG.
		@param rlVect Vector which will be filled with rlinks.
		@return the number of rlinks. 0 if none.
	**/
	public int getRlink(Vector rlVect) {
		// Rlinks are appended to rlVect, and the return value is the total size, including entries
		// already present. Exceptions are logged only when Bug.DEBUGLOG is set.
		try {
			IContainer m_container = data.getParentContainer();
			Bug.log(this, "Got the Parent Container = data.getParentContainer() = " + m_container);
			Vector vChildrenIds = data.getChildren("vrts_vvr_replicalink");
			Bug.log(this, "Got the RLINK children = data.getChildren(VVRType.RLINKType) = " + vChildrenIds);
			if (vChildrenIds != null) {
				Vector vRlink = m_container.getObjects(vChildrenIds);
				Bug.log(this, "Got the IDatas for RLINK children = m_container.getObjects(vChildrenIds) = " + vRlink);
				rlVect.addAll(vRlink);
			}
		} catch (Exception e) {
			if (Bug.DEBUGLOG) {
				Bug.log(this, "getRlink :" + e.toString());
			}
		}
		return (rlVect.size());
	}

	/**
		returns the primary Rlink if the RVG is secondary
		@return Primary Rlink.
	**/
	public IData getPrimaryRlinkforSecRVG() {
		// This is only meaningful for a secondary: a primary always gets null. The host match is
		// case-insensitive against this RVG's HOST_NAME.
		if (IsPrimary()) {
			return (null);
		}
		String hostname = getHost();
		//now get the primary rvg
		IData pridata = getPrimary();
		if (pridata != null) {
			Vector vect = new Vector();
			CERVGObject primvgobj = new CERVGObject(pridata);
			int count = primvgobj.getRlink(vect);
			if (count <= 0) {
				return (null);
			}
			//get the first obj
			IData rlDat = (IData)vect.elementAt(0);
			CERLINKObject rlobj = new CERLINKObject(rlDat);
			//loop through all the  primary Rlinks to get the secondary rlink
			for (int i = 0; i < count; i++) {
				rlDat = (IData)vect.elementAt(i);
				rlobj.setIData(rlDat);
				if (rlobj.getRemoteHost().equalsIgnoreCase(hostname)) {
					return (rlDat);
				}
			}
			return (null);
		}
		return (null);
	}


	/**
		returns the SRL name for this RVG.
		@return the SRL name.
	**/
	public String getSRLName() {
		if (data != null) {
			Property p = data.getProperty("SRL_VOL_NAME");
			if (p != null) {
				return (p.getValue().toString());
			} else {
				return ("");
			}
		} else {
			return ("");
		}
	}

	/**
		returns the Checkpoint name for this RVG.
		@return the Checkpoint name.
	**/
	public String getRVGCheckPoint() {
		// The checkpoint name is read only while the check-start bit (0x2) is set; otherwise the
		// result is "".
		if (isCheckStarted()) {
			if (data != null) {
				Property p = data.getProperty("RVG_CHECKPOINT");
				if (p != null) {
					return (p.getValue().toString());
				} else {
					return ("");
				}
			}//if (data != null)
		}//if (isCheckStarted())
		return ("");
	}

	/**
		returns a flag indicating whether DCM is active or not
		@return  boolean indicating whether DCM is active or not
	**/
	public boolean isDCMActive() {
		int rstateflag = 0x800;//value of DCM property
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rstateflag) != 0) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
		returns a flag indicating whether DCM logs are present or not
		@return  boolean indicating whether DCM  logs present or not
	**/
	public boolean hasDCMLogs() {
		// This is true only when every volume counted is an SRL or a DCM. It is also true when
		// there are no volumes, since the loop never runs.
		Vector vvolume = new Vector();
		//get all the volumes for this RVG
		int count = getVolumes(vvolume);
		for (int i = 0; i < count; i++) {
				IData data1 = (IData)vvolume.elementAt(i);
				CERVObject ervObj = new CERVObject(data1);
				if (ervObj.IsSRL() || ervObj.IsDCM()) {
					continue;
				} else {
			   return (false);
				}
		}
		return (true);
	}

	/**
		returns a flag indicating whether autosync is active or not
		@return  boolean indicating whether AUTO  is active or not
	**/
	public boolean isAutoSyncActive() {
		int rstateflag = 0x1000;//value of AUTO flag
		Uint32 value = new Uint32();
		value = (Uint32)data.getProperty("RVG_FLAGS").getValue();;
		if ((value.intValue() & rstateflag) != 0) {
			return (true);
		} else {
			return (false);
		}
	}


	/**
		returns the Checkpoint list for this RVG.
		@return the Checkpoint name vector.
	**/
	public Vector getCheckPointList() {
		// A secondary always gets null. A primary gets an empty vector when the operation fails,
		// throws XError or has no RVG_CHECKPOINT.
		if (IsPrimary()) {
			Vector v = new Vector();
			try {
				ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_GETCHECKPTLIST);

				IData primRVGData=data;
				op.setOperationValue("ObjectId", primRVGData.getId());
				Vector which = primRVGData.queryInterfaces();

				// The operation is addressed to the first interface that queryInterfaces reports.
				op.setOperationValue("InterfaceId", (GUID)(which.elementAt(0)));
				op.setOperationValue("InputPropertySet", new PropertySet());

				OperationResponse opResp = primRVGData.callDispatch(op);
				if (opResp.isOperationSuccess()) {
					Bug.log(this, "Sucess in getting check point list");
					PropertySet ps = opResp.getPropertySet();
					//get the checkpoint list
					String point = null;
					Property p = ps.getProperty("RVG_CHECKPOINT");
					if (p != null) {
						point = p.getValue().toString();
					}
					// The list is split on commas, with no trimming, and empty pieces are kept.
					// "a,b,c" gives [a, b, c]; "a,,b" gives [a, "", b]; text with no comma gives
					// one element.
					v.clear();
					if ((point != null)) {
						int j = point.indexOf(",");
						if (j != -1){
							while (true){
								String val = point.substring(0, j);
								point = point.substring(j + 1);
								v.add(val);
								j = point.indexOf(",");
								if (j == -1) {
									break;
								}
							}//while (true)
						}
						v.add(point);
					}
				}
			}catch (XError xerr) {
				Bug.log(this, xerr.getErrorDescription());
			}
			return (v);
		} else {
			return (null);
		}
	}
}
