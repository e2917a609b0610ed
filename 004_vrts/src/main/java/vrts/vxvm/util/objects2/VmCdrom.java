/*
 * Wraps a CD-ROM object from the volume manager tree. The core getters read Name, dgname, publen
 * and vxvmstate, reporting a missing property through Bug before returning an empty default. The
 * Windows-only getters build disk type, hardware address and vendor text from device properties,
 * and getVolumesOnDisk wraps the volume children. The constructor keeps the data in its own object
 * field as well as passing it to VmObject, and the Windows-only getters read properties from that
 * field.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.util.CdromState;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;

// TODO how is DisksTreeCache supposed to work with CD 
public
class VmCdrom extends VmObject {

    IData object;
    

    /**
     * Only data of the CD-ROM type is stored; any other type throws InvalidTypeException after
     * super has already run.
     */
    public VmCdrom(IData object)
            throws InvalidTypeException {
        super(object);

        if ( object.isA("vrts_vxvm_cdrom") == true ) {
                this.object = object;
        }else {
                throw new InvalidTypeException();
        }

}

  public String toString()
  {
    return new String(this.getName());
  }



  public String getName()
  {
    Property prop = data.getProperty( "Name");
    if ( prop != null ) {
      return prop.getValue().toString();
    }
    Bug.rmitchell( "************ No CDROM property 'Name'", true);
    return "";
  }


  public String getDgname()
  {
    Property prop = data.getProperty( "dgname");
    if ( prop != null ) {
      return prop.getValue().toString();
    }
    Bug.rmitchell( "************ No CDROM property 'dgname'", true);
    return "";
  }


  public long getPublen()
  {
    Property prop = data.getProperty( "publen");
    if ( prop != null ) {
      return ((Uint64)prop.getValue()).longValue();
    }
    Bug.rmitchell( "************ No CDROM property 'publen'", true);
    return 0;
  }


  /**
   * The Int32 value is widened to long, and 0 is returned when the property is missing;
   * getVxvmstateString maps this number through CdromState.
   */
  public long getVxvmstate()
  {
    Property prop = data.getProperty( "vxvmstate");
    if ( prop != null ) {
      return ((Int32)prop.getValue()).intValue();
    }
    Bug.rmitchell( "************ No CDROM property 'vxvmstate'", true);
    return 0;
  }

    // information about the disk type
    public String getDiskType() {
        // Stays "-" when the OS is not Windows or LDM DEVICE TYPE is absent, so the caller still
        // gets displayable text.
        long diskType;
        String diskTypeStr = "-";

        // only available for Windows
        if (VxVmLibCommon.getOSType(this.object) == ISISSystem.WINDOWS_NT) {
            Property property = this.object.getProperty("LDM DEVICE TYPE");

            if (property != null) {
                diskType = ((Uint32) property.getValue()).longValue();
            } else {
                return diskTypeStr;
            }
            // For example, a device type of 5 maps to the basic text, 1 to dynamic, 3 to CD-ROM, 0
            // to unknown, and a value such as 7 to external.
            if (diskType == 4 || diskType == 5 || diskType == 2) {
                // basic
                diskTypeStr = VxVmLibCommon.resource.getText("DISK_BASIC_ID");
            } else {
                // 0 = invalid
                // 1 = dynamic
                // 3 = cdrom
                // other
                if (diskType == 1) {
                    diskTypeStr = VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID");
                } else {
                    if (diskType == 3) {
                        diskTypeStr = VxVmLibCommon.resource.getText("DISK_CDROM_ID");
                    } else {
                        if (diskType == 0) {
                            diskTypeStr = VxVmLibCommon.resource.getText("DISK_UNKNOWN_ID");
                        } else {
                            // Other
                            diskTypeStr = VxVmLibCommon.resource.getText("DISK_EXTERNAL_ID");
                        }
                    }
                }
            }
        }
        return diskTypeStr;
    }


    // H/W device config information: port, target id and LUN id
    public String getHardwareDeviceConfig() {
        StringBuffer result = new StringBuffer();
        // The OS check uses getIData, while the properties come from the object field set in the
        // constructor.
        if (VxVmLibCommon.getOSType(this.getIData()) == ISISSystem.WINDOWS_NT) {
            // A comma follows PORT and target ID when they are present, so PORT 2, target 0 and
            // LUN 1 give "2,0,1"; a missing field is skipped, so PORT 2 alone gives "2,".
            Property property = this.object.getProperty("PORT");
            if (property != null) {
                result.append(((Uint32) property.getValue()).longValue());
                result.append(",");
            }
            property = this.object.getProperty("DISK TARGET ID");
            if (property != null) {
                result.append(((Uint32) property.getValue()).longValue());
                result.append(",");
            }
            property = this.object.getProperty("LUN ID");
            if (property != null) {
                result.append(((Uint32) property.getValue()).longValue());
            }
        }

        // An empty string results on any platform other than Windows.
        return result.toString();
    }

    // display vendor
    public String getHardwareVendor() {
        StringBuffer result = new StringBuffer();
        // Empty when the OS type is not Windows or VENDOR is absent.
        if (VxVmLibCommon.getOSType(this.getIData()) == ISISSystem.WINDOWS_NT) {
            Property property = this.object.getProperty("VENDOR");
            if (property != null) {
                result.append(property.getValue().toString());
            }
        }
            return result.toString();

    }

  // util method
  public String getVxvmstateString()
  {
    return CdromState.toString( this.getVxvmstate() );
  }


    // get the volumes on this disk
    public Vector getVolumesOnDisk() {
        Vector vector = new Vector();
        Vector volumes = VmObjectFactory.getChildren(this.getIData(),
                Codes.vrts_vxvm_volume);
        if (volumes != null) {
            // If any volume child fails createVolume, the exception is logged and the loop stops,
            // so the result holds only the volumes wrapped before it.
            try {
                for (int index = 0; index < volumes.size(); index++) {
                    vector.addElement(VmObjectFactory
                            .createVolume((IData) volumes.elementAt(index)));
                }
                return vector;
            } catch (InvalidTypeException e) {
                Bug.log("this, InvalidTypeException in locate CDROM volume");
            }
        } else {
            // A null children vector is reported and an empty vector is returned.
            Bug.rmitchell("************ No CDROM volume children found", true);
        }


        return vector;
    }

}
