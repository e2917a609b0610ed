package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Row of the grid for one disk. It holds the disk's subdisks; while expanded they stand as rows
 * of their own right under the disk's row, in the data's disk table as in the grid. A disk's
 * cell in a volume's column shows how much of the volume lies on the disk.
 */
public class DmNode extends VoldNode {

    public boolean expanded = false;

    private VoldiskData data;
    private Vector sds = new Vector();
    private Vector sdItems = new Vector();
    private Vector diskItems = new Vector();

    /** A disk known only by its id, before its properties arrive */
    public DmNode( VxObjID id, VoldiskData data ) {
	this.id = id;
	this.data = data;
	type = DM;
    }

    public DmNode( VmDisk disk, VoldiskData data ) {
	this( disk.getId(), data );
	change(disk);
    }

    public void change( VmDisk disk ) {
	props = disk;
	name = disk.getName();
    }

    public String dispString() {
	return name;
    }

    private int row() {
	return data.disks_tab.indexOf(this);
    }

    public boolean isDiskExpanded( int row ) {
	return expanded;
    }

    /** Puts a row for each subdisk under the disk's row */
    public void expand( int row ) {
	if ( expanded )
	    return;
	expanded = true;
	for ( int i = 0; i < sds.size(); i++ )
	    insertSdRow( (SdNode) sds.elementAt(i), row + 1 + i );
    }

    public void collapse( int row ) {
	if ( !expanded )
	    return;
	for ( int i = 0; i < sds.size(); i++ ) {
	    data.disks_tab.removeElementAt(row + 1);
	    data.grid.delRow(row + 1);
	}
	expanded = false;
    }

    private void insertSdRow( SdNode sn, int where ) {
	data.disks_tab.insertElementAt(sn, where);
	data.grid.addSecondaryRow(sn.name, where);
	if ( sn.volidx > -1 )
	    data.grid.setContent(0, where, sn.volidx);
    }

    /**
     * Adds the subdisk, in offset order, with its I/O image; the row given is not used, the
     * disk's own row is looked up.
     */
    public SdNode addSdTab( VmSubdisk props, int row, Image image ) {
	SdNode sn = new SdNode(props, image);
	int i = 0;
	while ( i < sds.size() && ((SdNode) sds.elementAt(i)).offset <= sn.offset )
	    i++;
	sds.insertElementAt(sn, i);
	if ( expanded )
	    insertSdRow(sn, row() + 1 + i);
	return sn;
    }

    /** Finds the column of the subdisk's volume and marks it in the disk's row and its own */
    public void rescan( SdNode sn ) {
	sn.volidx = ( sn.volid == null ) ? -1 : data.volumes_tab.indexOfId(sn.volid);
	if ( sn.volidx < 0 )
	    return;
	int row = row();
	data.grid.setContent(0, row, sn.volidx);
	if ( expanded )
	    data.grid.setContent(0, row + 1 + sds.indexOf(sn), sn.volidx);
    }

    /** Brings the disk's rows on the grid up to date with its subdisks */
    public void checkList() {
	int row = row();
	if ( row < 0 )
	    return;
	data.grid.updateRows(row, expanded ? row + sds.size() : row);
    }

    public boolean volid_maps_to_vol( VxObjID volid ) {
	for ( int i = 0; i < sds.size(); i++ )
	    if ( volid.equals(((SdNode) sds.elementAt(i)).volid) )
		return true;
	return false;
    }

    /** The size of the disk's subdisks that belong to the volume */
    public long getShare( VxObjID volid ) {
	long share = 0;
	for ( int i = 0; i < sds.size(); i++ ) {
	    SdNode sn = (SdNode) sds.elementAt(i);
	    if ( volid.equals(sn.volid) )
		share += sn.size;
	}
	return share;
    }

    private SdNode getSd( VxObjID id ) {
	for ( int i = 0; i < sds.size(); i++ )
	    if ( ((SdNode) sds.elementAt(i)).id.equals(id) )
		return (SdNode) sds.elementAt(i);
	return null;
    }

    public void chgSdTab( VxObjID id, VmSubdisk props ) {
	SdNode sn = getSd(id);
	if ( sn == null ) {
	    rescan(addSdTab(props, row(), null));
	    return;
	}
	sn.change(props);
	rescan(sn);
    }

    public void delSdTab( VxObjID id ) {
	SdNode sn = getSd(id);
	if ( sn == null )
	    return;
	if ( expanded ) {
	    int where = row() + 1 + sds.indexOf(sn);
	    data.disks_tab.removeElementAt(where);
	    data.grid.delRow(where);
	}
	sds.removeElement(sn);
	sn.cleanup();
    }

    public void delAllSdGapTab( int row ) {
	collapse(row);
	for ( int i = 0; i < sds.size(); i++ )
	    ((SdNode) sds.elementAt(i)).cleanup();
	sds.removeAllElements();
	checkList();
    }

    public void setSDItems( Vector items ) {
	sdItems = items;
    }

    public void setDiskItems( Vector items ) {
	diskItems = items;
    }

    public void setDiskIO( VmDisk disk, Image image ) {
	this.image = image;
	checkList();
    }

    public void changeDiskIO( VmDisk disk, Image image ) {
	setDiskIO(disk, image);
    }

    public void setSdTabIO( VmSubdisk sd, Image image ) {
	SdNode sn = getSd(sd.getId());
	if ( sn != null )
	    sn.image = image;
    }

    public void chgSdTabIO( VmSubdisk sd, Image image ) {
	setSdTabIO(sd, image);
    }

    public void cleanup() {
	for ( int i = 0; i < sds.size(); i++ )
	    ((SdNode) sds.elementAt(i)).cleanup();
	sds.removeAllElements();
	super.cleanup();
	data = null;
    }
}
