package vrts.vvr.utils.objects;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;

/**
 * The class for a VVR RLINK object
 * Reads the RLINK properties from the object's IData
 */
public class CERLINKObject extends VISISObject {
    /**
     * Constructor
     * @param data The object's IData
     */
    public CERLINKObject( IData data ) {
        super( data );
    }

    // generic handlers
    /**
     * Get the object identifier for this object 
     * @return The object identifier
     */
    public VxObjID getId() {
        // A null data yields a new VxObjID rather than null.
        if (data != null) {
            return (data.getId());
        } else {
            return (new VxObjID());
        }
    }

    /**
     * Get the name for this object  
     * @return The object name
     */
    public String getName() {
        if (data != null) {
            Property prop = data.getProperty("Name");

            if (prop != null) {
                return (prop.getValue().toString());
            } else {
                return ("");
            }
        } else {
            return ("");
        }
    }

    /**
     * Get the icon for this object
     * @return The icon
     */
    public ImageIcon getIcon() {
        return (null);
    }

    /**
     * Get the overlay code for this object 
     * @return The overlay icon code
     */
    public int getOverlay() {
        return (0);
    }

    /**
     * Get the remote disk group name of this RLINK
     * @return The remote DG name
     */
    public String getRemoteDG() {
        if (data != null) {
            // A missing data or property yields "" rather than null, as do the other string
            // getters here.
            Property prom = data.getProperty("RLINK_REMOTE_DG_NAME");
            if (prom != null) {
                return (prom.getValue().toString());
            } else {
                return ("");
            }
        } else {
            return ("");
        }
    }

    /**
     * Check if primary is pause
     * @return true if pause, false otherwise
     */
    public boolean isPrimaryPause() {
        Uint32 val = new Uint32();

        if (data != null) {
            // Requires RLINK_FLAGS to be present; a missing property throws. Bit 0x40 marks
            // primary pause, and a null data reports false.
            val = (Uint32) (data.getProperty("RLINK_FLAGS").getValue());

            if ((val.intValue() & 0x40) != 0) {
                return (true);
            } else {
                return (false);
            }
        } else {
            return (false);
        }
    }

    /**
     * Check if secondary is pause
     * @return true if pause, false otherwise
     */
    public boolean isSecondaryPause() {
        Uint32 val = new Uint32();

        if (data != null) {
            // Bit 0x80 of RLINK_FLAGS marks secondary pause. The property must be present.
            val = (Uint32) (data.getProperty("RLINK_FLAGS").getValue());

            if ((val.intValue() & 0x80) != 0) {
                return (true);
            } else {
                return (false);
            }
        } else {
            return (false);
        }
    }

    /**
     * Gets the latency protection value
     * @return The value of the latency protection (1 off, 2 fail, 3 override, 0 unknown)
     */
    public int getLatencyProt() {
        // Latency codes 1 to 3 do not overlap the SRL (4 to 7), replication mode (8 to 10) or
        // state codes, so each code belongs to one domain. Unrecognized values give 0, which the
        // icon method shows as unknown and the string method as "".
        int nLatencyProt = 0;
        //for fast compares    	
        String strOFF = "OFF";
        String strOVERRIDE = "OVERRIDE";
        String strFAIL = "FAIL";
        // Upper-casing makes the match case-insensitive. Both data and the property must be
        // present, or this throws.
        String strDATA = data.getProperty("RLINK_LATENCY_PROTECTION").getValue().toString().toUpperCase();

        if (strDATA.compareTo(strOFF) == 0) {
            nLatencyProt = 1;
        } else if (strDATA.compareTo(strOVERRIDE) == 0) {
            nLatencyProt = 3;
        } else if (strDATA.compareTo(strFAIL) == 0) {
            nLatencyProt = 2;
        }

        return (nLatencyProt);
    }

    /** 
     * Returns string representation of latency protection value
     * @return A string representing the latency protection
     */
    public String getLatencyProtString(int nLatPro) {
        String sLatPro = "";

        // Codes outside 1 to 3 yield "".
        switch (nLatPro) {
            case 1:
                sLatPro = VVRCommon.resource.getText("OFF_ID");

                break;

            case 3:
                sLatPro = VVRCommon.resource.getText("OVERRIDE_ID");

                break;

            case 2:
                sLatPro = VVRCommon.resource.getText("FAIL_ID");

                break;
        }

        return (sLatPro);
    }

    /**
     * Get the corresponding icon for the latency protection value
     * @param nLatPro The value of the latency protection
     * @return The icon representing the latency protection
     */
    public ImageIcon getLatencyProtIcon(int nLatPro) {
        ImageIcon iconRet = null;

        // Any code outside 1 to 3, including 0, shows the unknown icon.
        switch (nLatPro) {
            case 1:
                iconRet = VVRImages.LATPROT_OFF;

                break;

            case 3:
                iconRet = VVRImages.LATPROT_OVERRIDE;

                break;

            case 2:
                iconRet = VVRImages.LATPROT_FAIL;

                break;

            default:
                iconRet = VVRImages.LATPROT_UNKNOWN;

                break;
        }

        return (iconRet);
    }

    /**
     * Get the upper threshold value of the latency protection 
     * @return The upper threshold
     */
    public Uint32 getUpperThresholdValue() {
        Uint32 nUpperThresholdValue = new Uint32();

        // The mark is read only when protection is not OFF. For OFF a default Uint32 is returned,
        // while an unrecognized setting (0) still reads the property.
        if (getLatencyProt() != 1) {
            nUpperThresholdValue = (Uint32) data.getProperty("RLINK_LATENCY_HIGH_MARK").getValue();
        }

        return (nUpperThresholdValue);
    }

    /**
     * Get the lower threshold value of the latency protection 
     * @return The lower threshold
     */
    public Uint32 getLowThresholdValue() {
        Uint32 nLowThresholdValue = new Uint32();

        // Same rule as the upper threshold: OFF skips the property read.
        if (getLatencyProt() != 1) {
            nLowThresholdValue = (Uint32) data.getProperty("RLINK_LATENCY_LOW_MARK").getValue();
        }

        return (nLowThresholdValue);
    }

    /** 
     * Get SRL overflow protection
     * @return The integer representing the value of the SRL protection (4 off, 5 fail, 6 override, 7 dcm, 0 unknown)
     */
    public int getSRLProt() {
        // SRL codes 4 to 7, with 0 for unrecognized values. The same case-insensitive match
        // applies, and data and the property must be present.
        int nSRLProt = 0;
        //for fast compares    	
        String strOFF = "OFF";
        String strOVERRIDE = "OVERRIDE";
        String strFAIL = "FAIL";
        String strDCM = "DCM";
        String strDATA = data.getProperty("RLINK_LOG_OVERFLOW_PROTECTION").getValue().toString().toUpperCase();

        if (strDATA.compareTo(strOFF) == 0) {
            nSRLProt = 4;
        } else if (strDATA.compareTo(strOVERRIDE) == 0) {
            nSRLProt = 6;
        } else if (strDATA.compareTo(strFAIL) == 0) {
            nSRLProt = 5;
        } else if (strDATA.compareTo(strDCM) == 0) {
            nSRLProt = 7;
        }

        return (nSRLProt);
    }

    /** 
     * Get SRL protection representation string
     * @return The string representing the SRL protection
     */
    public String getSrlProtString(int nSrlPro) {
        String sSrlPro = "";

        // Codes outside 4 to 7 yield "", while getSrlProtIcon shows them as unknown.
        switch (nSrlPro) {
            case 4:
                sSrlPro = VVRCommon.resource.getText("OFF_ID");

                break;

            case 6:
                sSrlPro = VVRCommon.resource.getText("OVERRIDE_ID");

                break;

            case 5:
                sSrlPro = VVRCommon.resource.getText("FAIL_ID");

                break;

            case 7:
                sSrlPro = VVRCommon.resource.getText("DCM_ID");

                break;
        }

        return (sSrlPro);
    }

    /**
     * Get the corresponding icon for the SRL protection value
     * @param nSrlPro The integer representing the SRL protection
     * @return The icon representing the SRL protection
     */
    public ImageIcon getSrlProtIcon(int nSrlPro) {
        ImageIcon iconRet = null;

        switch (nSrlPro) {
            case 4:
                iconRet = VVRImages.SRLPROT_OFF;

                break;

            case 6:
                iconRet = VVRImages.SRLPROT_OVERRIDE;

                break;

            case 5:
                iconRet = VVRImages.SRLPROT_FAIL;

                break;

            case 7:
                iconRet = VVRImages.SRLPROT_DCM;

                break;

            default:
                iconRet = VVRImages.SRLPROT_UNKNOWN;

                break;
        }

        return (iconRet);
    }

    /**
     * Get the checkpoint name
     * @return The checkpoint name
     */
    public String getCheckPointString() {
        if (data != null) {
            Property prom = data.getProperty("RLINK_CHECKPOINT");
            if (prom != null) {
                return (prom.getValue().toString());
            } else {
                return ("");
            }
        } else {
            return ("");
        }
    }

    /**
     * Get the remote rlink name
     * @return The remote RLINK name
     */
    public String RemoteRLink() {
        if (data != null) {
            Property prom = data.getProperty("RLINK_REMOTE_RLINK_NAME");
            if (prom != null) {
                return (prom.getValue().toString());
            } else {
                return ("");
            }
        } else {
            return ("");
        }
    }

    /**
     * Get the replication mode
     * @return The integer representing the replication mode (8 sync, 9 async, 10 soft sync, 0 unknown)
     */
    public int getReplicationMode() {
        // The RLINK_SYNCHRONOUS value picks the mode: FAIL gives 8 (sync), OFF gives 9 (async) and
        // OVERRIDE gives 10 (soft sync), matching the icon and string switches below.
        int nRepMode = 0;
        //for fast compares    	
        String strFAIL = "FAIL";
        String strOFF = "OFF";
        String strOVERRIDE = "OVERRIDE";
        String strDATA = data.getProperty("RLINK_SYNCHRONOUS").getValue().toString().toUpperCase();

        if (strDATA.compareTo(strFAIL) == 0) {
            nRepMode = 8;
        } else if (strDATA.compareTo(strOFF) == 0) {
            nRepMode = 9;
        } else if (strDATA.compareTo(strOVERRIDE) == 0) {
            nRepMode = 10;
        }

        return (nRepMode);
    }

    /**
     * Get the corresponding icon for the replication mode
     * @param nRepMode The integer representing the replication mode
     * @return The icon representing the replication mode
     */
    public ImageIcon getRepModeIcon(int nRepMode) {
        ImageIcon iconRet = null;

        switch (nRepMode) {
            case 8:
                iconRet = VVRImages.RLINK_SYNC;

                break;

            case 9:
                iconRet = VVRImages.RLINK_ASYNC;

                break;

            case 10:
                iconRet = VVRImages.RLINK_SOFTSYNC;

                break;

            default:
                iconRet = VVRImages.RLINK_MODE_UNKNOWN;
                break;
        }

        return (iconRet);
    }

    /**
     * Returns string representation of replication mode
     * @param nRepMode The integer representing the replication mode
     * @return The string representing the replication mode
     */
    public String getRepModeString(int nRepMode) {
        String sRetString = "";

        switch (nRepMode) {
            case 8:
                sRetString = VVRCommon.resource.getText("SYNC_ID");

                break;

            case 9:
                sRetString = VVRCommon.resource.getText("ASYNC_ID");

                break;

            case 10:
                sRetString = VVRCommon.resource.getText("SOFTSYNC_ID");

                break;
        }

        return (sRetString);
    }

    /**
     * Get the remote host 
     * @return The remote host
     */
    public String getRemoteHost() {
        if (data != null) {
            Property prom = data.getProperty("RLINK_REMOTE_HOST_NAME");
            if (prom != null) {
                return (prom.getValue().toString());
            } else {
                return ("");
            }
        } else {
            return ("");
        }
    }

    /**
     * Get the packet size
     * @return The packet size
     */
    public Uint32 getPacketSize() {
        Property prom = null;
        Uint32 val = null;

        // Two different defaults apply: a missing property yields 8, while a present property with
        // a null value yields 0.
        if ((prom = data.getProperty("RLINK_PACKET_SIZE")) != null) {
            val = (Uint32) prom.getValue();

            if (val == null) {
                return (new Uint32(0));
            } else {
                return (val);
            }
        } else {
            return (new Uint32(8));
        }
    }

    /**
     * Get the timeout period 
     * @return The timeout period
     */
    public Uint32 getTimeOut() {
        Property prom = null;
        Uint32 val = null;

        // A missing property yields 500, while a present property with a null value yields 0.
        if ((prom = data.getProperty("RLINK_TIMEOUT")) != null) {
            val = (Uint32) prom.getValue();

            if (val == null) {
                return (new Uint32(0));
            } else {
                return (val);
            }
        } else {
            return (new Uint32(500));
        }
    }

    /**
     * Get the number of blocks sent 
     * @return The number of blocks sent
     */
    public Uint64 blocksSent() {
        // A missing data or property reads as zero. A present value is cast to Uint64, so it must
        // hold a Uint64 or null.
        if (data == null) {
            return (new Uint64(0L));
        } else {
            // so for get the RLINK_BLOCKS_SENT property
            Property prop = data.getProperty("RLINK_BLOCKS_SENT");

            if (prop == null) {
                return (new Uint64(0L));
            } else {
                return ((Uint64) (prop.getValue()));
            }
        }
    }

    /**
     * Get the number of unsent blocks
     * @return The number of blocks unsent
     */
    public Uint64 blocksUnSent() {
        if (data == null) {
            return (new Uint64(0L));
        } else {
            // so for get the RLINK_BLOCKS_UNSENT property
            Property prop = data.getProperty("RLINK_BLOCKS_UNSENT");

            if (prop == null) {
                return (new Uint64(0L));
            } else {
                return ((Uint64) (prop.getValue()));
            }
        }
    }

    /**
     * Get the number of packets resent
     * @return The number of packets resent
     */
    public Uint32 packetReSent() {
        return (new Uint32(1000));
    }

    /** 
     * Get the state of this RLINK
     * @return The integer representing the state of this RLINK
     */
    public int getState() {
        // FAIL gets 2048 and RESTORING gets 55, out of sequence with 12 to 18. getStateString,
        // getStateIcon and getRLINKStateWithFlags switch on these exact values, so they must
        // change together.
        int nState = 0;

        //for fast compares    	
        String strUNASSOC = "UNASSOC";
        String strSTALE = "STALE";
        String strACTIVE = "ACTIVE";
        String strPAUSE = "PAUSE";
        String strPAUSING = "PAUSING";
        String strRESUMING = "RESUMING";
        String strFAIL = "FAIL";
        String strRECOVER = "RECOVER";
        String strRESTORING = "RESTORING";
        // Requires data and RLINK_STATE to be present. Matching is case-insensitive, and an
        // unrecognized value gives 0.
        String strDATA = data.getProperty("RLINK_STATE").getValue().toString().toUpperCase();

        if (strDATA.compareTo(strUNASSOC) == 0) {
            nState = 12;
        } else if (strDATA.compareTo(strSTALE) == 0) {
            nState = 13;
        } else if (strDATA.compareTo(strACTIVE) == 0) {
            nState = 14;
        } else if (strDATA.compareTo(strPAUSE) == 0) {
            nState = 15;
        } else if (strDATA.compareTo(strPAUSING) == 0) {
            nState = 16;
        } else if (strDATA.compareTo(strRESUMING) == 0) {
            nState = 17;
        } else if (strDATA.compareTo(strFAIL) == 0) {
            nState = 2048;
        } else if (strDATA.compareTo(strRECOVER) == 0) {
            nState = 18;
        } else if (strDATA.compareTo(strRESTORING) == 0) {
            nState = 55;
        }

        return (nState);
    }

    /**
     * Returns the string that represents the state
     * @return The string representing RLINK State
     */
    public String getStateString(int nState) {
        String sState = "";

        switch (nState) {
            case 12:
                sState = VVRCommon.resource.getText("UNASSOC_ID");

                break;

            case 13:
                sState = VVRCommon.resource.getText("STALE_ID");

                break;

            case 14:
                sState = VVRCommon.resource.getText("ACTIVE_ID");

                break;

            case 15:
                sState = VVRCommon.resource.getText("PAUSE_ID");

                break;

            case 16:
                sState = VVRCommon.resource.getText("PAUSING_ID");

                break;

            case 17:
                sState = VVRCommon.resource.getText("RESUMING_ID");

                break;

            case 2048:
                sState = VVRCommon.resource.getText("FAIL_ID");

                break;

            case 18:
                sState = VVRCommon.resource.getText("RECOVER_ID");

                break;

            case 55:
                sState = VVRCommon.resource.getText("RESTORING_ID");

                break;
        }

        return (sState);
    }

    /**
     * This function returns the string that represents the state of
     * an RLINK object, including additional flags, such as fail, etc.
     * @return The RLINK state with flags
     */
    public String getRLINKStateWithFlags() {
        // Builds "state, flag, ...": the state text comes first, then in order disconnected, slave
        // config error, inconsistent and, only when inconsistent, can-sync or cannot-sync.
        // Example: ACTIVE with the connected bit clear and the inconsistent and can-sync bits set
        // gives the ACTIVE_ID, DISCONNECTED_ID, INCONSISTENT_ID and CANSYNC_ID texts joined by ",
        // ".
        String strState = null;

        // state text first, then the flag texts are appended
        switch (this.getState()) {
            case 12:
                strState = VVRCommon.resource.getText("UNASSOC_ID");

                break;

            case 13:
                strState = VVRCommon.resource.getText("STALE_ID");

                break;

            case 14:
                strState = VVRCommon.resource.getText("ACTIVE_ID");

                break;

            // PAUSE, PAUSING and RESUMING share one text chosen by the pause flags. Primary pause
            // wins over secondary pause, and with neither bit set no state text is produced.
            case 15:

            case 16:
            case 17:
                if (this.isPrimaryPause()) {
                    strState = VVRCommon.resource.getText("PRIMARY_PAUSE_ID");

                    break;
                } else if (this.isSecondaryPause()) {
                    strState = VVRCommon.resource.getText("SECONDARY_PAUSE_ID");
                }

                break;

            case 55:
                strState = VVRCommon.resource.getText("RESTORING_ID");

                break;

            case 2048:
                strState = VVRCommon.resource.getText("FAIL_ID");

                break;

            // RECOVER (18) and unrecognized states produce no state text here, although
            // getStateString has a text for RECOVER. The result may then hold only flag texts, or
            // be "".
            default:
                strState = null;

                break;
        }

        if (!(this.isConnected())) {
            // add ", DISCONNECTED"

            if (strState != null) {
                strState += (", " + VVRCommon.resource.getText("DISCONNECTED_ID"));
            } else {
                strState = VVRCommon.resource.getText("DISCONNECTED_ID");
            }
        }

        if (this.isSlaveConfigError()) {
            // add SlaveConfigError
            if (strState != null) {
                strState += (", " + VVRCommon.resource.getText("SLAVE_CONFIG_ERR_ID"));
            } else {
                strState = VVRCommon.resource.getText("SLAVE_CONFIG_ERR_ID");
            }
        }

        if (this.isInconsistent()) {
            // add INCONSISTENT, CANSYNC
            if (strState != null) {
                strState += (", " + VVRCommon.resource.getText("INCONSISTENT_ID"));
            } else {
                strState = VVRCommon.resource.getText("INCONSISTENT_ID");
            }

            if (this.isCanSync()) {
                if (strState != null) {
                    strState += (", " + VVRCommon.resource.getText("CANSYNC_ID"));
                } else {
                    strState = VVRCommon.resource.getText("CANSYNC_ID");
                }
            } else {
                if (strState != null) {
                    strState += (", " + VVRCommon.resource.getText("CANTSYNC_ID"));
                } else {
                    strState = VVRCommon.resource.getText("CANTSYNC_ID");
                }
            }
        }

        // Never returns null, so callers can display the result directly.
        if (strState == null) {
            strState = "";
        }

        return (strState);
    }

    /**
     * Gets state icon
     * @return The icon representing the state
     */
    public ImageIcon getStateIcon(int nState) {
        ImageIcon iconRet = null;

        switch (nState) {
            case 12:
                iconRet = VVRImages.RLINK_UNASSOC;

                break;

            case 13:
                iconRet = VVRImages.RLINK_STALE;

                break;

            case 14:
                iconRet = VVRImages.RLINK_ACTIVE;

                break;

            // PAUSE, PAUSING and RESUMING share the pause icon.
            case 15:
            case 16:
            case 17:
                iconRet = VVRImages.RLINK_PAUSE;

                break;

            case 55:
                iconRet = VVRImages.RLINK_RESTORING;

                break;

            case 2048:
                iconRet = VVRImages.RLINK_FAIL;

                break;

            case 18:
                iconRet = VVRImages.RLINK_RECOVER;

                break;

            default:
                iconRet = VVRImages.RLINK_STATE_UNKNOWN;
                break;
        }

        return (iconRet);
    }

    /**
     * Get the parent RVG 
     * @return The parent RVG
     */
    public IData getParentRVG() {
        Vector doms = new Vector();
        IData parentRVG = null;

        try {
            // Any failure, such as null data, no parent RVG or an empty result, is swallowed and
            // yields null. Only the first parent is used.
            IContainer c = this.data.getParentContainer();

            // ask the Config DB for new data
            Vector v = this.data.getParents("vrts_vvr_replicatedvolumegroup");
            // get domains from the related IData objects
            doms = c.getObjects(v);
            parentRVG = (IData) doms.elementAt(0);
        } catch (Exception me) {
            parentRVG = null;
        }

        return (parentRVG);
    }

    /**
     * Get the sec RVG that this primary rlink is replicating to
     * @note NOTE: This function should only be called for a primary RLINK
     * object, otherwise it returns null
     * @return The secondary RVG object's IData
     */
    public IData getSecRVGforPriRlink() {
        IData priRVG = null;
        IData secRVG = null;

        priRVG = this.getParentRVG();

        String sRemoteHostWeWantToMatch = this.getRemoteHost();

        //If its null return, else check for isPrimary 
        if (priRVG == null)
        return null;
    else {
            CERVGObject priRVGObj = new CERVGObject(priRVG);

            // When the parent RVG is not primary this is a secondary RLINK, and null is returned.
            if (priRVGObj.IsPrimary()) {
                Vector v = new Vector();

                priRVGObj.getSecondaries(v);

                //Go through each of the IData of the secondary RVG's
                //and find out if there is a match between the host
                //this primary IData talks to and the secondary's host
                for (int i = 0; i < v.size(); i++) {
                    IData tempRVG = (IData) (v.elementAt(i));
                    // priRVGObj is repointed at each secondary to read its host, so after the loop
                    // it no longer wraps the primary RVG.
                    priRVGObj.setIData(tempRVG);

                    String sHostName = priRVGObj.getHost();

                    // Host names match case-insensitively. The first match wins, and no match
                    // returns null.
                    if (sRemoteHostWeWantToMatch.equalsIgnoreCase(sHostName)) {
                        secRVG = tempRVG;

                        break;
                    }
                }
            } else {
                //Caller should be responsible for calling this
                //function on a primary RVG!!
                return null;
            }
        }

        return secRVG;
    }

    /**
     * Check if the RLINK is in the connected state
     * @return true if connected, false otherwise
     */
    public boolean isConnected() {
        Uint32 val = new Uint32();

        if (data != null) {
            // Bit 8 of RLINK_FLAGS means connected. When it is clear, getRLINKStateWithFlags
            // appends the disconnected text.
            val = (Uint32) (data.getProperty("RLINK_FLAGS").getValue());

            if ((val.intValue() & 8) != 0) {
                return (true);
            } else {
                return (false);
            }
        } else {
            return (false);
        }
    }

    /**
     * Check if the RLINK is in the inconsistent state
     * @return true if inconsistent, false otherwise
     */
    public boolean isInconsistent() {
        Uint32 val = new Uint32();

        if (data != null) {
            // Bit 0x200 of RLINK_FLAGS marks inconsistent. This gates the can-sync text in
            // getRLINKStateWithFlags.
            val = (Uint32) (data.getProperty("RLINK_FLAGS").getValue());

            if ((val.intValue() & 0x200) != 0) {
                return (true);
            } else {
                return (false);
            }
        } else {
            return (false);
        }
    }

    /**
     * Check if the RLINK is in the slave config error state
     * @return true if in slave config error, false otherwise
     */
    public boolean isSlaveConfigError() {
        Uint32 val = new Uint32();

        if (data != null) {
            // Bit 0x1000 of RLINK_FLAGS marks the slave config error.
            val = (Uint32) (data.getProperty("RLINK_FLAGS").getValue());

            if ((val.intValue() & 0x1000) != 0) {
                return (true);
            } else {
                return (false);
            }
        } else {
            return (false);
        }
    }

    /**
     * Check if the RLINK is in the cansync state
     * @return true if can sync, false otherwise
     */
    public boolean isCanSync() {
        Uint32 val = new Uint32();

        if (data != null) {
            // Bit 0x400 of RLINK_FLAGS. It is only shown by getRLINKStateWithFlags when the
            // inconsistent bit is also set.
            val = (Uint32) (data.getProperty("RLINK_FLAGS").getValue());

            if ((val.intValue() & 0x400) != 0) {
                return (true);
            } else {
                return (false);
            }
        } else {
            return (false);
        }
    }

    /**
     * Check if the RLINK is attached
     * @return false if the detached flag is set, true otherwise
     */
    public boolean isAttached() {
        // The test is inverted: bit 4 set means detached. A null data counts as attached, unlike
        // the other flag checks, which return false.
        Uint32 val = new Uint32();

        if (data != null) {
            val = (Uint32) (data.getProperty("RLINK_FLAGS").getValue());

            if ((val.intValue() & 4) != 0) {
                return (false);
            } else {
                return (true);
            }
        } else {
            return (true);
        }
    }

    /**
     * Get the number of round trips
     * @return The number of round trips
     */
    public Uint64 getNumberOfRoundTrips() {
        // A missing data or property reads as zero. A present value must be a Uint64.
        if (data == null) {
            return (new Uint64(0L));
        } else {
            // so for get the RLINK_NUM_RT property
            Property prop = data.getProperty("RLINK_NUM_RT");

            if (prop == null) {
                return (new Uint64(0L));
            } else {
                return ((Uint64) (prop.getValue()));
            }
        }
    }

    /**
     * Get the number of TDI errors of the RLINK
     * @return The number of TDI errors
     */
    public Uint32 getTdiErrors() {
        // A missing data or property reads as zero. A present value must be a Uint32, as in the
        // other error and timing counters below.
        if (data == null) {
            return (new Uint32(0));
        } else {
            // so for get the RLINK_TDI_ERR property
            Property prop = data.getProperty("RLINK_TDI_ERR");

            if (prop == null) {
                return (new Uint32(0));
            } else {
                return ((Uint32) (prop.getValue()));
            }
        }
    }

    /**
     * Get the number of NOMEM errors of the RLINK
     * @return The number of NOMEM errors
     */
    public Uint32 getNoMemErrors() {
        if (data == null) {
            return (new Uint32(0));
        } else {
            // so for get the RLINK_NOMEM_ERR property
            Property prop = data.getProperty("RLINK_NOMEM_ERR");

            if (prop == null) {
                return (new Uint32(0));
            } else {
                return ((Uint32) (prop.getValue()));
            }
        }
    }

    /**
     * Get the number of packet timeouts
     * @return The number of packet timeouts
     */
    public Uint32 getPacketTimeOuts() {
        if (data == null) {
            return (new Uint32(0));
        } else {
            // so for get the RLINK_PACKET_TIMEOUTS property
            Property prop = data.getProperty("RLINK_PACKET_TIMEOUTS");

            if (prop == null) {
                return (new Uint32(0));
            } else {
                return ((Uint32) (prop.getValue()));
            }
        }
    }

    /**
     * Get the average round trip time
     * @return The avg round trip time
     */
    public Uint32 getAvgRoundTripTime() {
        if (data == null) {
            return (new Uint32(0));
        } else {
            // so for get the RLINK_AVG_RT property
            Property prop = data.getProperty("RLINK_AVG_RT");

            if (prop == null) {
                return (new Uint32(0));
            } else {
                return ((Uint32) (prop.getValue()));
            }
        }
    }
}
