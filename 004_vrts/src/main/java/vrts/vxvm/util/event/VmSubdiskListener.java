package vrts.vxvm.util.event;

/**
 * A subdisk has no events beyond those of VmObjectListener.
 */
public interface VmSubdiskListener extends VmObjectListener {
}
