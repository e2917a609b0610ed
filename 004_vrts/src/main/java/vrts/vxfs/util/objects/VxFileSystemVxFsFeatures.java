/*
 * Runs a server operation (codes 0 and 502 on a fixed interface id) that reports which file system
 * features are installed. doOperation executes the base operation, then copies three returned
 * boolean parameters into public static flags shared by all callers. Each getter reads one named
 * parameter on demand.
 */
package vrts.vxfs.util.objects;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VxFileSystemVxFsFeatures extends VmOperation {

  public static boolean vxfs_installed = false;
  public static boolean cfs_installed = false;
  public static boolean hp_lite_installed = false;
  public static boolean linux_lite_installed = false;
  public static boolean qlog_installed = false;
  public static boolean ckpt_installed = false;

 public  VxFileSystemVxFsFeatures(VmObject parent) {

     super(0, 502);
     setObject(parent);
     setInterface("{39f9ddaa-1dd2-11b2-8a3b-080020fd68ec}");
                                                                                
 }

public OperationResponse doOperation() throws XError {
        OperationResponse op= super.doOperation();
	// The flags are read only after super.doOperation() returns, so they take this run's results.
	// An XError from any read propagates and leaves the later flags unchanged.
	vxfs_installed   = getVxfs_installed();
        cfs_installed    = getCfs_installed();
        ckpt_installed   = getCkpt_installed();
       return op;
}


public boolean getVxfs_installed() throws XError {
        return  getParameterboolean("vxfs_fs") ;}

public boolean getCfs_installed()  throws XError {
        return  getParameterboolean("vxfs_cfs"); }

public boolean getHp_lite_installed()  throws XError {
        return getParameterboolean("vxfs_hp_lite");}

public boolean getLinux_lite_installed()  throws XError {
        return getParameterboolean("vxfs_linux_lite");}

public boolean getQlog_installed()  throws XError {
        return getParameterboolean("vxfs_qlog"); }

public boolean getCkpt_installed()  throws XError {
        return getParameterboolean("vxfs_ckpt"); }

}
