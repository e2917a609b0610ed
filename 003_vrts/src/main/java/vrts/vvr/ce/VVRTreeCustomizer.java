package vrts.vvr.ce;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.isis.ISISSkin;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.ob.gui.views.tree.ITreeViewCustomizer;
import vrts.vvr.utils.RDSServerContainerVector;
import vrts.vvr.utils.RVComparator;
import vrts.vvr.utils.RVGComparator;

/**
 * VVRTreeCustomizer is the how the Replicatted Data Sets are kept as nodes
 * in the tree view.It performs all the operations needed to ensure smooth 
 * functioning of RDS nodes.
 *
 * @see		ICustomize
 * @see 	IData
 * @see 	ISISNavigationalView
 */

public class VVRTreeCustomizer implements ICustomize {

    /**
     * Parent node for every RDS node. It is null until a replication network node has been
     * customized, and insertRDSNode attaches nothing before then.
     */
    public static ISISTreeNode RepNode = null;

    /**
     * One comparator instance per customizer, shared by every node it is set on.
     */
    RVGComparator rvgComparator = new RVGComparator();
    RVComparator rvComparator = new RVComparator();
    
    
    /** 
     * Method in the interface  in the ICustomiser
     * @see vrts.ob.gui.extension.ICustomize#update(IData , Object)
     */
    public void update(IData data, Object customizer) {

        if (customizer instanceof ITreeViewCustomizer) {
            ITreeViewCustomizer tvc = (ITreeViewCustomizer) customizer;
            String stype = data.getType();

            // Order the RVGs of an RDS with the RVGComparator
            if (stype.equals("vrts_vvr_replicateddataset")) {
                ITreeNode currentNode = tvc.getCurrentNode();
                if (currentNode != null)
                    currentNode.setComparator(rvgComparator);
            }

            if (stype.equals("vrts_vvr_replicatedvolumegroup")) {
                ITreeNode currentNode = tvc.getCurrentNode();
                if (currentNode != null)
                    currentNode.setComparator(rvComparator);
            }

            //This is the node where any RDS needs to connect
            if (stype.equals("vrts_vvr_replicationnetwork")) {

                // Records the parent and attaches every known RDS below it. The node returned,
                // which may be null, is stored back against the RDS so removeRDSNode can find it
                // later.
                RepNode = (ISISTreeNode) tvc.getCurrentNode();
                Vector rdsVector = RDSServerContainerVector.getRDS();
                for (int i = 0; i < rdsVector.size(); i++) {
                    ISISTreeNode cn = insertRDSNode( (IData) rdsVector.
                        elementAt(i));
                    RDSServerContainerVector.modifyRDSNode( (IData) rdsVector.
                        elementAt(i), cn);
                }
                return;
            }
        }
    }

    /**
     * Returns the new node, or null when RepNode is not yet set. In that case the node is not
     * inserted.
     */
    public static ISISTreeNode insertRDSNode(IData data) {

        ISISNavigationalView navView = getTree();
        ISISTreeNode ctn = null;

        ctn = new ISISTreeNode(data);
        if (ctn != null && RepNode != null) {
            navView.insertNodeInto(ctn, RepNode, -1);
            return ctn;
        }
        return null;
    }

    /**
     * Does nothing when no node is recorded for the id.
     */
    public static void removeRDSNode(VxObjID id) {

        ISISNavigationalView navView = getTree();
        ISISTreeNode ctn = null;

        ctn = RDSServerContainerVector.getNode(id);

        if (ctn != null)
            navView.removeNodeFromParent(ctn);
    }

    /**
     * One host may own several RDS nodes, so every node recorded for it is removed.
     */
    public static void removeRDSNode(String replicationHostName) {
        Vector ctn = null;
        
        ctn = RDSServerContainerVector.getNode(replicationHostName);
        
        // if a replication host is deleted before a Replicated data set
        if (ctn == null) {
            return;
        }
        
        ISISNavigationalView navView = getTree();
        for(int i=0;i<ctn.size();i++)
            navView.removeNodeFromParent ((ISISTreeNode)ctn.elementAt(i));
    }
    
    /**
     * The casts require the current skin to be an ISIS skin. Any other skin throws
     * ClassCastException.
     */
    public static ISISNavigationalView getTree() {

        ISISSkin skin = (ISISSkin) Environment.getCurrentSkinObject();
        ISISNavigationalView navView = (ISISNavigationalView) skin.
            getNavigationalView();
        return navView;
    }
}
