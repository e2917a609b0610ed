package vrts.vxvm.util.objects2;

/**
 * Removes one log plex, with its subdisks, from its volume.
 */
public class VmPlexRemovelog extends VmOperation {

    public VmPlexRemovelog(VmObject plexObj) {
        super(0, 4003);
        setObject(plexObj);
    }
}
