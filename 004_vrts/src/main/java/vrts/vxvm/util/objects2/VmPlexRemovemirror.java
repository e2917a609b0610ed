package vrts.vxvm.util.objects2;

/**
 * Removes one mirror plex, with its subdisks, from its volume.
 */
public class VmPlexRemovemirror extends VmOperation {

    public VmPlexRemovemirror(VmObject plexObj) {
        super(0, 4004);
        setObject(plexObj);
    }
}
