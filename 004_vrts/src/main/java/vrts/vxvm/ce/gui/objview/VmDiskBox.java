package vrts.vxvm.ce.gui.objview;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;

/**
 * Box for one disk in the disk view: the disk's name and size at its left, then one
 * VmDiskRegionBox for each region of the disk (subdisks, gaps, partitions) in offset order, each as
 * wide as its share of the disk. The box keeps the table of the volumes that lie on the disk.
 */
public class VmDiskBox extends VxStorageBox {

    private static final int MIN_REGION_WIDTH = 12;

    private VmDisk disk;
    private VxBoxRepository repository;
    private VmObjectSelection selection;
    private Vector regionBoxes = new Vector();
    private Vector volumeTable = new Vector();
    private VmMouseWatcher mw;
    private VmKeyWatcher kw;
    private boolean regionsExpanded = true;
    private int header_width = 0;
    private int area_width = 400;

    public VmDiskBox(VmDisk disk, VxBoxRepository repository, VmObjectSelection selection) {
	super(repository, selection, disk);
	this.disk = disk;
	this.repository = repository;
	this.selection = selection;
		background = (java.awt.Color) VxVmCommon.vup.get("background");
	mw = new VmMouseWatcher(this, repository, selection);
	kw = new VmKeyWatcher(this, repository, selection);
	addMouseListener(mw);
	addKeyListener(kw);
	setRegions(disk.getRegions());
	setText(buildText());
    }

    private String buildText() {
	int blksz = VxVmCommon.getBlockSize(disk.getIData());
	return disk.getName() + "\n"
	    + VNumUtil.sizeToGridDisplayUnits(getDiskSize(), VxGuiUtil.getDisplaySizeUnit(),
					      VNumUtil.SHORT_DISPLAY,
					      VxGuiUtil.getDetailedSizePrecision(), blksz);
    }

    public VmDisk getDisk() {
	return disk;
    }

    /** The disk's public length, or the end of its last region when the disk gives none */
    public long getDiskSize() {
	long size = disk.getPublen();
	for (int i = 0; i < regionBoxes.size(); i++) {
	    VmDiskRegionBox r = (VmDiskRegionBox) regionBoxes.elementAt(i);
	    size = Math.max(size, r.getDMOffset() + r.getSDSize());
	}
	return size;
    }

    /**
     * Replaces the region boxes by one box for each region, sorted by offset.
     */
    public void setRegions(Vector regions) {
	removeAllRegions();
	for (int i = 0; i < regions.size(); i++)
	    addRegion((VmRegion) regions.elementAt(i));
    }

    public VmDiskRegionBox addRegion(VmRegion region) {
	VmDiskRegionBox rbox = new VmDiskRegionBox(region, repository, selection);
	rbox.setExpanded(regionsExpanded);
	int i = 0;
	while (i < regionBoxes.size()
	       && ((VmDiskRegionBox) regionBoxes.elementAt(i)).getDMOffset() <= region.getOffset())
	    i++;
	regionBoxes.insertElementAt(rbox, i);
	add(rbox);
	addVolumeOf(region);
	return rbox;
    }

    /** Adds the volume of a subdisk or partition region to the volume table */
    private void addVolumeOf(VmRegion region) {
	if (region instanceof VmSubdisk)
	    addToVolumeTable(((VmSubdisk) region).getVolume());
	else if (region instanceof VmWinPartition)
	    addToVolumeTable(((VmWinPartition) region).getVolume());
    }

    public boolean hasRegion(VxObjID id) {
	return getRegionBox(id) != null;
    }

    public VmDiskRegionBox getRegionBox(VxObjID id) {
	for (int i = 0; i < regionBoxes.size(); i++) {
	    VmDiskRegionBox r = (VmDiskRegionBox) regionBoxes.elementAt(i);
	    if (r.getRegionProps() != null && r.getRegionProps().getId().equals(id))
		return r;
	}
	return null;
    }

    public void removeRegion(VmDiskRegionBox rbox) {
	dropRegion(rbox);
	rebuildVolumeTable();
    }

    private void dropRegion(VmDiskRegionBox rbox) {
	regionBoxes.removeElement(rbox);
	remove(rbox);
	rbox.cleanup();
    }

    /** Rebuilds the volume table and its tool tip from the regions left */
    private void rebuildVolumeTable() {
	volumeTable.removeAllElements();
	setToolTipText(null);
	for (int i = 0; i < regionBoxes.size(); i++)
	    addVolumeOf(((VmDiskRegionBox) regionBoxes.elementAt(i)).getRegionProps());
    }

    /** The volume table is rebuilt once, after every region is gone */
    private void removeAllRegions() {
	while (regionBoxes.size() > 0)
	    dropRegion((VmDiskRegionBox) regionBoxes.elementAt(0));
	rebuildVolumeTable();
    }

    public Vector getRegionBoxes() {
	return regionBoxes;
    }

    /** Adds the volume to the disk's volume table unless it is there already */
    public void addToVolumeTable(VmVolume vol) {
	if (vol == null)
	    return;
	for (int i = 0; i < volumeTable.size(); i++)
	    if (((VmVolume) volumeTable.elementAt(i)).getId().equals(vol.getId()))
		return;
	volumeTable.addElement(vol);
	StringBuffer sb = new StringBuffer(disk.getName());
	for (int i = 0; i < volumeTable.size(); i++)
	    sb.append(i == 0 ? ": " : ", ").append(((VmVolume) volumeTable.elementAt(i)).getName());
	setToolTipText(sb.toString());
    }

    public Vector getVolumeTable() {
	return volumeTable;
    }

    /** Expanding or collapsing acts on the regions; the disk's own name always shows. */
    public void setExpanded(boolean flag) {
	regionsExpanded = flag;
	for (int i = 0; i < regionBoxes.size(); i++)
	    ((VmDiskRegionBox) regionBoxes.elementAt(i)).setExpanded(flag);
	measure();
    }

    /** The width of the disk's name and size, before the regions */
    public int getHeaderWidth() {
	super.measure();
	return getWidth();
    }

    public void setLayoutWidths(int header_width, int area_width) {
	this.header_width = header_width;
	this.area_width = area_width;
    }

    /**
     * Measures the regions, then sets them side by side right of the header, each as wide as its
     * share of the disk size but never narrower than MIN_REGION_WIDTH.
     */
    public void measure() {
	super.measure();
	int hw = Math.max(header_width, getWidth());
	int height = getHeight();
	for (int i = 0; i < regionBoxes.size(); i++) {
	    VmDiskRegionBox r = (VmDiskRegionBox) regionBoxes.elementAt(i);
	    r.measure();
	    height = Math.max(height, r.getHeight() + 2 * border_margin_height);
	}
	long total = Math.max(1, getDiskSize());
	int x = hw;
	for (int i = 0; i < regionBoxes.size(); i++) {
	    VmDiskRegionBox r = (VmDiskRegionBox) regionBoxes.elementAt(i);
	    int w = Math.max(MIN_REGION_WIDTH, (int) (area_width * r.getSDSize() / total));
	    r.setBounds(x, border_margin_height, w, height - 2 * border_margin_height);
	    x += w;
	}
	Dimension dim = new Dimension(Math.max(x, hw + area_width) + border_margin_width, height);
	setSize(dim);
	setMinimumSize(dim);
	setPreferredSize(dim);
	if (Bug.DEBUGCJT)
	    Bug.cjt("VmDiskBox " + disk.getName() + " " + dim);
    }

    /** Prints the disk box, then its regions, in the disk box's parent coordinates. */
    public void printComponent(Graphics2D g2) {
	super.printComponent(g2);
	Rectangle b = getBounds();
	g2.translate(b.x, b.y);
	for (int i = 0; i < regionBoxes.size(); i++)
	    ((VmDiskRegionBox) regionBoxes.elementAt(i)).printComponent(g2);
	g2.translate(-b.x, -b.y);
    }

    public String toString() {
	return "VmDiskBox: " + disk;
    }

    public void cleanup() {
	removeAllRegions();
	removeMouseListener(mw);
	removeKeyListener(kw);
	mw.cleanup();
	kw.cleanup();
	volumeTable.removeAllElements();
	super.cleanup();
	repository = null;
	selection = null;
    }
}
