package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * Read-only view of the misc information object; every getter returns a default (0, false or an
 * empty string) when its property is absent.
 */
public class VmMisc extends VmMiscAbs {

    public VmMisc (IData obj) throws InvalidTypeException {
	super (obj);
	// super(obj) runs before the type check, so InvalidTypeException is thrown only after the base
	// is built.
	if (!obj.isA (Codes.vrts_vxvm_misc)) throw new InvalidTypeException();
    }

    /**
    * Retrieve the string representation of the
    * misc information object.
    * @return the string representation
    */

    public String toString () {
	// getName below never returns null, so this copy cannot fail.
	return new String (getName ());
    }

    /**
    * Retrieve the composite name of the object.
    * @return the name as a string
    */

    public String getName ()
    {
	// Reads the capitalised "Name" key directly; an absent one gives an empty string, which
	// toString then returns too.
	Property prop = data.getProperty ("Name");
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    /**
    * Retrieve the version of the vmprov library.
    * @return the version as a string
    */

    public String getVmprov_version ()
    {
	// The three version keys are upper case, unlike the rest; keys must match exactly or the
	// default is returned.
	Property prop = data.getProperty ("VMPROV_VERSION");
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    /**
    * Retrieve the version of vold.
    * @return the version as a number
    */

    public int	getVold_version ()
    {
	Property prop = data.getProperty ("VOLD_VERSION");
	// A missing version reads as 0, so 0 stands for an absent property as well as any stored 0.
	if (prop != null) return ((Int32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve the version of the volume kernel's API.
    * @return the version as a number
    */

    public int	getVol_kernel_version ()
    {
	Property prop = data.getProperty ("VOL_KERNEL_VERSION");
	if (prop != null) return ((Int32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve the path to the block devices that this vxvm
    * implementation uses.
    * @return the path as a string
    */

    public String getBlockpath ()
    {
	// Both device paths come back as strings; an absent one is an empty string, not null.
	Property prop = data.getProperty ("blockpath");
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    /**
    * Retrieve the size of a block.
    * @return the size of a block
    */

    public int	getBlocksize ()
    {
	// A missing block size reads as 0; callers dividing by it must check for that first.
	Property prop = data.getProperty ("blocksize");
	if (prop != null) return ((Int32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve a flag telling whether
    * the current license prohibits layering.
    * @return true or false as a boolean
    */

    public boolean getLayered_prohibition ()
    {
	// Every license flag defaults to false, so an object lacking the property behaves as if the
	// feature were not licensed.
	Property prop = data.getProperty ("layered_prohibition");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the concat feature.
    * @return true or false as a boolean
    */

    public boolean getLic_concat ()
    {
	Property prop = data.getProperty ("lic_concat");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the CVM full suite feature.
    * @return true or false as a boolean
    */

    public boolean getLic_cvm_full ()
    {
	Property prop = data.getProperty ("lic_cvm_full");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the CVM lite feature.
    * @return true or false as a boolean
    */

    public boolean getLic_cvm_lite ()
    {
	Property prop = data.getProperty ("lic_cvm_lite");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the dg_sj feature.
    * @return true or false as a boolean
    */

    public boolean getLic_dg_sj ()
    {
	Property prop = data.getProperty ("lic_dg_sj");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the FMR feature.
    * @return true or false as a boolean
    */

    public boolean getLic_fmr ()
    {
	Property prop = data.getProperty ("lic_fmr");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the mirror feature.
    * @return true or false as a boolean
    */

    public boolean getLic_mirror ()
    {
	Property prop = data.getProperty ("lic_mirror");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve the number of disk groups supported by the
    * current license.
    * @return the number of diskgroups as a number
    */

    public int	getLic_num_dg ()
    {
	Property prop = data.getProperty ("lic_num_dg");
	// License counts are stored as Uint32 and returned as int; a value held under another type
	// fails the cast.
	if (prop != null) return ((Uint32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve the number of disks supported by the
    * current license.
    * @return the number of disks as a number
    */

    public int	getLic_num_disks ()
    {
	Property prop = data.getProperty ("lic_num_disks");
	if (prop != null) return ((Uint32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve the number of mirrors supported by the
    * current license.
    * @return the number of mirrors as a number
    */

    public int	getLic_num_mirrors ()
    {
	Property prop = data.getProperty ("lic_num_mirrors");
	if (prop != null) return ((Uint32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the ORM feature.
    * @return true or false as a boolean
    */

    public boolean getLic_orm ()
    {
	Property prop = data.getProperty ("lic_orm");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the RAID-5 feature.
    * @return true or false as a boolean
    */

    public boolean getLic_raid5 ()
    {
	Property prop = data.getProperty ("lic_raid5");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the re-layout feature.
    * @return true or false as a boolean
    */

    public boolean getLic_relayout ()
    {
	Property prop = data.getProperty ("lic_relayout");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the span feature.
    * @return true or false as a boolean
    */

    public boolean getLic_span ()
    {
	Property prop = data.getProperty ("lic_span");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the SRVM feature.
    * @return true or false as a boolean
    */

    public boolean getLic_srvm ()
    {
	Property prop = data.getProperty ("lic_srvm");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the stripe feature.
    * @return true or false as a boolean
    */

    public boolean getLic_stripe ()
    {
	Property prop = data.getProperty ("lic_stripe");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the TF feature.
    * @return true or false as a boolean
    */

    public boolean getLic_tf ()
    {
	Property prop = data.getProperty ("lic_tf");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve a flag indicating whether the current license
    * supports the vm full suite feature.
    * @return true or false as a boolean
    */

    public boolean getLic_vm_full ()
    {
	Property prop = data.getProperty ("lic_vm_full");
	if (prop != null) return ((Bool)prop.getValue()).booleanValue ();
	return false;
    }

    /**
    * Retrieve the path to the raw devices that this vxvm
    * implementation uses.
    * @return the path as a string
    */

    public String getRawpath ()
    {
	Property prop = data.getProperty ("rawpath");
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    /**
    * Retrieve the highest diskgroup version
    * that the vxvm software supports.
    * @return the highest version as a number
    */

    public int	getVold_dgvers_maxsupp ()
    {
	Property prop = data.getProperty ("vold_dgvers_maxsupp");
	// When both bounds are absent, the supported range reads as 0 to 0.
	if (prop != null) return ((Int32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve the lowest diskgroup version
    * that the vxvm software supports.
    * @return the lowest version as a number
    */

    public int	getVold_dgvers_minsupp ()
    {
	Property prop = data.getProperty ("vold_dgvers_minsupp");
	if (prop != null) return ((Int32)prop.getValue()).intValue ();
	return 0;
    }

    /**
    * Retrieve the vxvm version in use.
    * @return the version as a string
    */

    public String getVxvm_version ()
    {
	Property prop = data.getProperty ("vxvm_version");
	// The vxvm version is a string, while the vold and kernel versions are numbers.
	if (prop != null) return prop.getValue().toString();
	return "";
    }

    public VmMiscDestroy destroyOp() {
	// Each factory returns a new operation bound to this object; nothing is cached, so two calls
	// give two separate operations.
	return new VmMiscDestroy (this);
    }

    public VmMiscDiskadd diskaddOp()  {
	return new VmMiscDiskadd(this);
    }

    public VmMiscDiskencap diskencapOp() {
	return new VmMiscDiskencap(this);
    }

    public VmMiscSetopts  setoptsOp()  {
	return new VmMiscSetopts(this);
    }

    public VmMiscDiskcheck  diskcheckOp()  {
	return new VmMiscDiskcheck(this);
    }

}
