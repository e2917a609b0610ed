/*
 * Shows disks as a vertical stack of VmDiskBox components in a scroll pane, either every disk of
 * one disk group or a given list of disks. Each rebuild clears the panel and the shared
 * VxBoxRepository, adds one box per disk, and gives a fresh VmDatabaseWatcher the object events to
 * listen for. The VmObjectUpdate methods then patch or rebuild boxes as the server reports
 * changes, finding every box that shows an object through the repository by its id. Preference and
 * selection events redraw or re-project the region boxes, and the inner DiskPanel places the boxes
 * and sets the size the scroll pane uses.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Scrollable;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The disk view itself: one VmDiskBox a disk, of one disk group or of a list of disks, stacked in
 * a scroll pane. A VmDatabaseWatcher brings the server's changes in through the VmObjectUpdate
 * calls, and the disk view preferences redraw the boxes as they change.
 */
public class InternalDiskView extends JPanel
    implements VmObjectUpdate, PreferenceListener, VmObjectSelectionChangedListener {

    /**
     * Event patterns registered with the watcher on each rebuild and unregistered by stopWatching;
     * both loops use the same guard, so what is unregistered matches what was registered.
     */
    private static final String[] EVENTS = {
	"event.vrts.dom.object.*.object.delete",
	"event.vrts.dom.object.*.data.change",
	"event.vrts.dom.object.*.relation.parent",
	"event.vrts.dom.object.*.relation.child",
	"event.vrts.dom.cache.listen" };
    /**
     * Gap in pixels around and between the disk boxes in DiskPanel's layout.
     */
    private static final int GAP = 6;

    private JFrame parent;
    private VmObjectSelection selection;
    private VmDiskGroup dg = null;
    /**
     * VmDisk objects now shown, in the order their boxes were added; refreshView rebuilds from it
     * and the event guards test its size.
     */
    private Vector disks = new Vector();
    /**
     * Shared with every box made here; each box registers itself under its object's id, which is
     * how the update methods find it.
     */
    private VxBoxRepository repository = new VxBoxRepository();
    private VmDatabaseWatcher watcher = null;
    private IData observeObject = null;
    private DiskPanel diskPanel = new DiskPanel();
    private VScrollPane scroller;
    /**
     * Applied to each new disk and region box, so boxes added later match the current expand
     * state.
     */
    private boolean expanded = true;

    public InternalDiskView(JFrame parent, VmObjectSelection selection, VmDiskGroup dgprops) {
	this.parent = parent;
	this.selection = selection;
	buildView();
	setDiskGroup(dgprops);
    }

    public InternalDiskView(JFrame parent, VmObjectSelection selection, Vector disks) {
	this.parent = parent;
	this.selection = selection;
	buildView();
	setDisks(disks);
    }

    private void buildView() {
	setLayout(new BorderLayout());
	diskPanel.setBackground((java.awt.Color) VxVmCommon.vup.get("background"));
	scroller = new VScrollPane(diskPanel);
	add(scroller, BorderLayout.CENTER);
	selection.addVmObjectSelectionChangedListener(this);
	// Both listeners added here are removed again in cleanup.
	VxVmCommon.vup.addPreferenceListener(this);
    }

    /** OS type of the objects shown; 1 when there are none */
    public int getOSType() {
	if (dg != null)
	    return VxVmCommon.getOSType(dg.getIData());
	if (disks.size() > 0)
	    return VxVmCommon.getOSType(((VmDisk) disks.elementAt(0)).getIData());
	return 1;
    }

    /** Finds the disk view that encloses the given component */
    public static VmDiskView getVmDiskViewParent(Component c) {
	while (c != null && !(c instanceof VmDiskView))
	    c = c.getParent();
	return (VmDiskView) c;
    }

    // ------------------------------------------------------------------
    // what is shown
    // ------------------------------------------------------------------

    public void setDiskGroup(VmDiskGroup vmdg) {
	// Unregisters under the old dg and disks before they change, so the same events that were
	// registered are the ones removed.
	stopWatching();
	dg = vmdg;
	watcher = new VmDatabaseWatcher(this, vmdg);
	buildBoxes(vmdg.getDisks());
    }

    public void setDisks(Vector d) {
	stopWatching();
	dg = null;
	// A watcher without a disk group; addDisk hands it the disks one by one.
	watcher = new VmDatabaseWatcher(this);
	buildBoxes(d);
    }

    public void setObserveObject(IData idata) {
	observeObject = idata;
	if (watcher != null)
	    watcher.setObserveObject(idata);
    }

    private void buildBoxes(Vector d) {
	removeAllDisks();
	disks = new Vector();
	// Each addDisk appends to the new disks vector and passes the disk to the watcher; a null list
	// leaves the view empty.
	for (int i = 0; d != null && i < d.size(); i++)
	    addDisk((VmDisk) d.elementAt(i));
	// A disk list without disks leaves the watcher without a container to listen to.
	for (int i = 0; (dg != null || disks.size() > 0) && i < EVENTS.length; i++)
	    watcher.registerForEvent(EVENTS[i]);
	// Carries an object set earlier through setObserveObject over to the new watcher.
	watcher.setObserveObject(observeObject);
	diskPanel.measure();
    }

    private void stopWatching() {
	if (watcher == null)
	    return;
	for (int i = 0; (dg != null || disks.size() > 0) && i < EVENTS.length; i++)
	    watcher.unregisterForEvent(EVENTS[i]);
	watcher = null;
    }

    private void removeAllDisks() {
	// Clears the selection first so it keeps no objects whose boxes are about to be dropped.
	if (selection.size() > 0)
	    selection.clearSelection();
	Component[] c = diskPanel.getComponents();
	for (int i = 0; i < c.length; i++)
	    ((VmDiskBox) c[i]).cleanup();
	diskPanel.removeAll();
	// Each box's cleanup takes it out of the repository; clear drops whatever is left.
	repository.clear();
    }

    /** Builds the view again from the server's current objects */
    public void refreshView() {
	if (dg != null) {
	    setDiskGroup(dg);
	} else {
	    // Keeps the old vector, because buildBoxes replaces disks with a new one before it reads
	    // the list it was given.
	    Vector d = disks;
	    setDisks(d);
	}
    }

    private VmDiskBox getDiskBox(VxObjID id) {
	// One id can map to several boxes; region boxes are skipped and the first disk box is
	// returned.
	for (Enumeration e = repository.get(id); e.hasMoreElements();) {
	    Object box = e.nextElement();
	    if (box instanceof VmDiskBox)
		return (VmDiskBox) box;
	}
	return null;
    }

    private VmDiskBox getDiskBoxOf(VmDiskRegionBox rbox) {
	Component c = rbox.getParent();
	// Null when the region box is not inside a disk box.
	return (c instanceof VmDiskBox) ? (VmDiskBox) c : null;
    }

    private void relayout() {
	diskPanel.measure();
	diskPanel.repaint();
    }

    public void setDiskExpanded(boolean val) {
	expanded = val;
	Component[] c = diskPanel.getComponents();
	for (int i = 0; i < c.length; i++)
	    ((VmDiskBox) c[i]).setExpanded(val);
	relayout();
    }

    public void validation() {
	relayout();
	validate();
    }

    public String dumpRepository() {
	return repository.toString();
    }

    // ------------------------------------------------------------------
    // VmObjectUpdate
    // ------------------------------------------------------------------

    public boolean addDisk(VmDisk vmdisk) {
	// A disk that already has a box is ignored and reported with false, so a repeated add event
	// makes no second box.
	if (getDiskBox(vmdisk.getId()) != null)
	    return false;
	VmDiskBox box = new VmDiskBox(vmdisk, repository, selection);
	box.setExpanded(expanded);
	diskPanel.add(box);
	disks.addElement(vmdisk);
	if (watcher != null)
	    watcher.addDisk(vmdisk);
	return true;
    }

    public void changeDisk(VmDisk vmdisk) {
	VmDiskBox box = getDiskBox(vmdisk.getId());
	if (box == null)
	    return;
	// Rebuilds every region box of the disk from the disk's current regions.
	box.setRegions(vmdisk.getRegions());
	box.setExpanded(expanded);
	relayout();
    }

    public void removeDisk(VmDiskGroup vmdg) {
	// The group argument is not read; every disk box is removed.
	removeAllDisks();
	disks = new Vector();
	relayout();
    }

    public void removeSubdisk(VxObjID subdiskid) {
	// Copies the boxes first: removeRegion cleans each box up, which takes it out of the very
	// repository vector being enumerated.
	Vector boxes = new Vector();
	for (Enumeration e = repository.get(subdiskid); e.hasMoreElements();)
	    boxes.addElement(e.nextElement());
	for (int i = 0; i < boxes.size(); i++) {
	    if (boxes.elementAt(i) instanceof VmDiskRegionBox) {
		VmDiskRegionBox rbox = (VmDiskRegionBox) boxes.elementAt(i);
		VmDiskBox dbox = getDiskBoxOf(rbox);
		if (dbox != null)
		    dbox.removeRegion(rbox);
	    }
	}
	relayout();
    }

    public void removePartition(VxObjID subdiskid) {
	removeSubdisk(subdiskid);
    }

    public void changeSubdisk(VmDisk vmdisk, VmRegion vmsd) {
	boolean found = false;
	for (Enumeration e = repository.get(vmsd.getId()); e.hasMoreElements();) {
	    Object box = e.nextElement();
	    if (box instanceof VmDiskRegionBox) {
		((VmDiskRegionBox) box).change((vrts.vxvm.util.objects2.VmObject) vmsd);
		found = true;
	    }
	}
	// A region with no box yet is added as new.
	if (!found)
	    addSubdisk(vmdisk, vmsd);
	relayout();
    }

    public boolean addSubdisk(VmDisk vmdisk, VmRegion vmsd) {
	VmDiskBox box = getDiskBox(vmdisk.getId());
	if (box == null || box.hasRegion(vmsd.getId()))
	    return false;
	// addRegion puts the box in offset order; the expand state is set on the returned box.
	box.addRegion(vmsd).setExpanded(expanded);
	relayout();
	return true;
    }

    public boolean isSubdiskExist(VmDisk vmdisk, VmRegion vmsd) {
	VmDiskBox box = getDiskBox(vmdisk.getId());
	return box != null && box.hasRegion(vmsd.getId());
    }

    public void changeDiskGroup(VmDiskGroup vmdg) {
	// Only a newer copy of the group already shown replaces dg; any other group is ignored.
	if (vmdg != null && dg != null && dg.getId().equals(vmdg.getId()))
	    dg = vmdg;
    }

    /** Relabels the regions that belong to the volume */
    public void changeVolume(VmVolume vxvol) {
	if (vxvol == null)
	    return;
	Vector all = repository.getAllBoxes();
	for (int i = 0; i < all.size(); i++) {
	    if (all.elementAt(i) instanceof VmDiskRegionBox) {
		VmDiskRegionBox rbox = (VmDiskRegionBox) all.elementAt(i);
		if (rbox.volume != null && rbox.volume.getId().equals(vxvol.getId()))
		    rbox.changeVolume(vxvol);
	    }
	}
	relayout();
    }

    public void removeVolume(VmVolume vxvol) {
	// Rebuilds the whole view rather than patching single boxes.
	refreshView();
    }

    public void changePlexParent(VmPlex vmplex) {
	if (vmplex == null)
	    return;
	// Only region boxes of the plex's own subdisks change; a plex without subdisks just relays
	// out.
	Vector sds = vmplex.getSubdisks();
	for (int i = 0; sds != null && i < sds.size(); i++) {
	    VxObjID id = ((VmSubdisk) sds.elementAt(i)).getId();
	    for (Enumeration e = repository.get(id); e.hasMoreElements();) {
		Object box = e.nextElement();
		if (box instanceof VmDiskRegionBox)
		    ((VmDiskRegionBox) box).changePlexParent(vmplex);
	    }
	}
	relayout();
    }

    public void repaintAll() {
	relayout();
    }

    // ------------------------------------------------------------------
    // preferences and selection
    // ------------------------------------------------------------------

    public void preferenceChanged(PreferenceEvent e) {
	String name = e.getPreferenceName();
	// Any other preference name is ignored.
	if (!"diskViewVolumeDetail".equals(name) && !"diskViewShowFullVolumeInfo".equals(name)
	    && !"diskViewSdVolumeMap".equals(name))
	    return;
	Vector all = repository.getAllBoxes();
	for (int i = 0; i < all.size(); i++) {
	    if (!(all.elementAt(i) instanceof VmDiskRegionBox))
		continue;
	    VmDiskRegionBox rbox = (VmDiskRegionBox) all.elementAt(i);
	    if ("diskViewVolumeDetail".equals(name))
		rbox.showVolumeDetail();
	    else if ("diskViewShowFullVolumeInfo".equals(name))
		rbox.showFullVolumeInfo();
	}
	// The volume map switch only changes which region boxes are projected.
	if ("diskViewSdVolumeMap".equals(name))
	    projectSelection();
	relayout();
    }

    public void preferenceAdded(PreferenceEvent e) {}
    public void preferenceRemoved(PreferenceEvent e) {}

    public void selectionChanged(VmObjectSelectionChangedEvent event) {
	projectSelection();
    }

    /**
     * With "diskViewSdVolumeMap" set, every region of a volume that a selected subdisk belongs to
     * is drawn projected, so the whole volume shows across the disks.
     */
    private void projectSelection() {
	Vector vols = new Vector();
	// Boolean.TRUE.equals is false for a missing value, so with the map off vols stays empty and
	// every region box is set unprojected.
	if (Boolean.TRUE.equals(VxVmCommon.vup.get("diskViewSdVolumeMap"))) {
	    Vector sel = VmDiskRegionBox.createVolumeSelectionFromSubdisk(selection);
	    for (int i = 0; i < sel.size(); i++)
		vols.addElement(((VmVolume) sel.elementAt(i)).getId());
	}
	Vector all = repository.getAllBoxes();
	for (int i = 0; i < all.size(); i++) {
	    if (all.elementAt(i) instanceof VmDiskRegionBox) {
		VmDiskRegionBox rbox = (VmDiskRegionBox) all.elementAt(i);
		rbox.setProjected(rbox.volume != null && vols.contains(rbox.volume.getId()));
		rbox.projectSubdiskToVolume();
	    }
	}
    }

    // ------------------------------------------------------------------
    // printing
    // ------------------------------------------------------------------

    /**
     * Prints the disk boxes scaled to the page width, as many pages as their height needs.
     */
    public int print(Graphics g, PageFormat pf, int index) {
	Dimension size = diskPanel.getPreferredSize();
	// Scale never goes above 1, so narrow content is not enlarged; Math.max(1, ...) keeps an empty
	// panel from dividing by zero. Example: panel 1000 by 1500, imageable area 500 by 700, gives
	// scale 0.5 and pageHeight 1400 panel pixels.
	double scale = Math.min(1.0, pf.getImageableWidth() / Math.max(1, size.width));
	double pageHeight = pf.getImageableHeight() / scale;
	// With that example, page 1 starts at 1400, below 1500, and prints; page 2 starts at 2800 and
	// returns NO_SUCH_PAGE. An empty panel still prints page 0.
	if (index * pageHeight >= Math.max(1, size.height))
	    return Printable.NO_SUCH_PAGE;
	Graphics2D g2 = (Graphics2D) g;
	g2.translate(pf.getImageableX(), pf.getImageableY());
	g2.scale(scale, scale);
	// Shifts this page's band of the panel to the top of the page, and the clip keeps the
	// neighbouring bands off it.
	g2.translate(0, -index * pageHeight);
	g2.clip(new Rectangle(0, (int) (index * pageHeight), size.width, (int) pageHeight));
	Component[] c = diskPanel.getComponents();
	for (int i = 0; i < c.length; i++)
	    ((VmDiskBox) c[i]).printComponent(g2);
	return Printable.PAGE_EXISTS;
    }

    public void cleanup() {
	// Stops the watcher and listeners before the boxes go, so no event reaches a view being torn
	// down.
	stopWatching();
	VxVmCommon.vup.removePreferenceListener(this);
	selection.removeVmObjectSelectionChangedListener(this);
	removeAllDisks();
	disks = new Vector();
    }

    /**
     * Stacks the disk boxes from the top, their regions lined up after the widest disk name and as
     * wide together as the panel allows.
     */
    class DiskPanel extends VmInternalBoxPanel implements Scrollable {

	DiskPanel() {
	    // No layout manager: doLayout below places every disk box itself.
	    setLayout(null);
	}

	public void measure() {
	    // doLayout sets the preferred size, and revalidate then lets the scroll pane pick up the
	    // new size.
	    doLayout();
	    revalidate();
	    repaint();
	}

	public void doLayout() {
	    Component[] c = getComponents();
	    int header = 0;
	    for (int i = 0; i < c.length; i++)
		header = Math.max(header, ((VmDiskBox) c[i]).getHeaderWidth());
	    // Region area is the panel width less the widest header and three gaps, at least 200.
	    // Example: width 800 and header 120 give 800 - 120 - 18 = 662.
	    int area = Math.max(200, getWidth() - header - 3 * GAP);
	    int y = GAP;
	    int width = 0;
	    for (int i = 0; i < c.length; i++) {
		VmDiskBox box = (VmDiskBox) c[i];
		box.setLayoutWidths(header, area);
		box.measure();
		box.setLocation(GAP, y);
		y += box.getHeight() + GAP;
		width = Math.max(width, box.getWidth() + 2 * GAP);
	    }
	    // Height y includes a trailing gap below the last box; width is the widest box plus a gap
	    // on each side.
	    setPreferredSize(new Dimension(width, y));
	}

	public Dimension getPreferredScrollableViewportSize() {
	    return getPreferredSize();
	}

	public int getScrollableUnitIncrement(Rectangle r, int orientation, int direction) {
	    return 16;
	}

	public int getScrollableBlockIncrement(Rectangle r, int orientation, int direction) {
	    return 64;
	}

	public boolean getScrollableTracksViewportWidth() {
	    // The panel follows the viewport's width, so the region area resizes with the window,
	    // while height scrolls.
	    return true;
	}

	public boolean getScrollableTracksViewportHeight() {
	    return false;
	}

	public void cleanup() {
	    removeAll();
	}
    }
}
