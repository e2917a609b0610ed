/*
 * Fixed type-name strings, one for each replication object kind (network, data set, volume group,
 * link, volume), all lowercase with the prefix "vrts_vvr_".
 */
package vrts.vvr.utils;

public class VVRType {
    public static final String REPNETType =   "vrts_vvr_replicationnetwork";
    public static final String RDSType =  "vrts_vvr_replicateddataset";
    public static final String RVGType =  "vrts_vvr_replicatedvolumegroup";
    public static final String RLINKType = "vrts_vvr_replicalink";
    public static final String RVType  =  "vrts_vvr_replicatedvolume";
}
