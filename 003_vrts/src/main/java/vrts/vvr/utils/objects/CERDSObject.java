package vrts.vvr.utils.objects;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.VVRImages;

/**
 * The class for a generic VVR RDS class
 * Implements the VVR CE specific infomation of the replicated data set object
 */
public class CERDSObject extends VISISObject {
    /**
     * Constructor
     * @param data The object's IData
     */
    public CERDSObject( IData data ) {
        super( data );
    }

    /**
     * Get the vx object id
     * @return The uuid
     */
    public VxObjID getId()
    {
        if ( data != null )
        return ( data.getId() );

        else
        return ( new VxObjID() );
    }

    /**
     * Get the name of the RDS 
     * @return The name of the RDS 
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
     * Get the icon
     * @return The image icon
     */
    public ImageIcon getIcon() {
        return VVRImages.VVR_RDS;
    }

    /**
     * Get the icon overlay code
     * @return The integer specifying the overlay icon
     */
    public int getOverlay() {
        return 0;
    }

    /**
     * get RDS's primary IData
     * @return The IData of RDS's primary
     */
    public IData getPrimary()
    {
        // Returns null when the RDS has no child RVG or the lookup throws. With a null data the
        // NullPointerException is caught the same way.
        IData primary = null;
        Vector doms = new Vector();

        // ask the Config DB for new data
        try {
            IContainer c = data.getParentContainer();
            Vector v = data.getChildren("vrts_vvr_replicatedvolumegroup");
            if (v != null) {
                // get domains from the related IData objects
                doms = c.getObjects(v);
            }
        } catch (Exception me) {
            if (Bug.DEBUGLOG)
            Bug.log (this, "getPrimary"+me.toString());
        }
        if (doms.size() <= 0)
        return primary;
        else {
            // Only the first child RVG is consulted, and CERVGObject resolves the primary from it.
            IData d = (IData) doms.elementAt(0);
            CERVGObject tmp = new CERVGObject(d);
            primary = tmp.getPrimary();
            tmp.setIData(primary);
            return primary;
        }
    }

    /**
     * get RDS's secondaries
     * @param secs A vector containing the IData of secondaries
     * @return The number of secondaries for this RDS
     */
    public int getSecondaries(Vector secs)
    {
        Vector doms = new Vector();

        // ask the Config DB for new data
        try {
            // Failures while querying are logged only when debug logging is on, and are then
            // treated as no RVGs.
            IContainer c = data.getParentContainer();
            Vector v = data.getChildren("vrts_vvr_replicatedvolumegroup");
            if (v != null) {
                // get domains from the related IData objects
                doms = c.getObjects(v);
            }
        } catch (Exception me) {
            if (Bug.DEBUGLOG) {
                Bug.log (this, "getSecondaries Exception");
                Bug.log (this, me.toString());
            }
        }
        if (doms.size() < 0)
        return 0;
    // remove master node from the list of children RVG
    // to leave only secondaries RVG.
    for(int xi=0; xi<doms.size(); xi++)
    {
        // Only the first RVG that reports itself primary is removed. The break also stops the loop
        // before the index shift that removal causes could skip an element.
        IData tmp = (IData)doms.elementAt(xi);
            CERVGObject x = new CERVGObject(tmp);
        if(x.IsPrimary())
        {
            //found primary, remove from vector
            doms.removeElementAt(xi);
            break;
        }
    }
    // what is left is the secondary replicas.
    secs.addAll(doms);
    // Secondaries are appended rather than replacing secs' contents, so the count includes
    // anything secs held before the call. With no child RVGs it returns secs' existing size.
    return (secs.size());
         
        }
    
    /**
     * Get the RDS's primary hostname
     * @return The RDS's primary hostname
     */
    public String getPrimaryHost() {
        // A missing data or property yields "" rather than null.
        if (data != null) {
            Property prop = data.getProperty("RDS_PRI_HOST");
            
            if ( prop != null )
            return ( prop.getValue().toString() );
            else
            return ( "" );
        }
        else
        return ( "" );
    }

       /**
     * Get the local RVG of RDS
     * @return The local RVG name
     */
    public String getLocalRVG()
    {
    if(data != null)
    {
        Property prop = data.getProperty("RDS_LOCAL_RVG");

        if ( prop != null )
        return ( prop.getValue().toString() );
        else
        return ( "" );
    }
    else
    return ( "" );
    }
}
