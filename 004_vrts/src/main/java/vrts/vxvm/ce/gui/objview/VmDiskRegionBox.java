/*
 * Draws one region of a disk as a box in the disk view. The region can be a subdisk, a free gap or
 * a Windows partition, and the box shows a text label built from region and volume data. When the
 * volume-detail preference is on, a colored volume bar runs across the top. The constructor does
 * the setup in order: it caches the region through setSubdiskProps, works out plex, column, volume
 * and the used and dissociated flags, attaches the watchers, then calls buildText and
 * buildVmDiskRegion. Preferences in VxVmCommon.vup are read again at build and paint time, so
 * after a preference or volume change buildText and measure must run again; showVolumeDetail,
 * showFullVolumeInfo, changeVolume and change do this. One static StringBuffer is shared by
 * buildText, getInfoText and toString across all instances.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VColorUtil;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.dnd.VmClipContainer;
import vrts.vxvm.ce.gui.objview.dnd.VmDndTarget;
import vrts.vxvm.ce.gui.objview.dnd.VmDndWatcher;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;

/**
 * Acts as a mouse listener only so that a press takes keyboard focus. It is a subdisk listener so
 * that change() can refresh the label, and a drop target whose processDrop turns a dropped subdisk
 * into a subdisk move onto this gap.
 */
public class VmDiskRegionBox
        extends VxStorageBox
        implements MouseListener, VmSubdiskListener, Serializable, VmDndTarget {


    /**
     * When true, the constructor also creates AWT drag gesture and drag source listeners for
     * non-gap boxes. The VmDndWatcher is attached to non-gap boxes whatever this flag says.
     */
    boolean USEDND = false;

    /**
     * False only for gaps, as set by the constructor. It decides whether the unused background and
     * the "free" or size-only label layouts are used.
     */
    private boolean used = true;
    /**
     * True for a subdisk that has no plex. It selects disColor as the background and, when there
     * is no volume, as the bar color.
     */
    public boolean dissociated = false;
    /**
     * Mirrors the diskViewVolumeDetail preference. buildText, the paint and print methods and
     * doPopup all read it again, so its value here is only the most recent reading.
     */
    public boolean volume_detail = false;
    /**
     * Mirrors diskViewShowFullVolumeInfo and is read again only in buildText. It decides between
     * the multi-line label and the short name or "free" label.
     */
    public boolean volume_display_full = true;
    /**
     * Can become true only in the subdisk branch of the constructor. When true, the label shows
     * the column, the background alternates by column parity, and the volume-bar drawing is
     * skipped.
     */
    private boolean usedByPlex = false;


    private VmKeyWatcher kw;
    private VmDndWatcher dndw;

    private Color unusedColor;
    private Color disColor;
    private Color oddColumnColor;
    private Color evenColumnColor;
    private Color volumeBarColor;

    /**
     * The region this box shows. change() replaces it on subdisk events, and cleanup sets it to
     * null.
     */
    public VmRegion rprops = null;


    /**
     * Plex, size and name are cached from rprops by setSubdiskProps. buildText resets size from
     * rprops and may clamp it to the volume size; change() compares size and name with the event's
     * subdisk.
     */
    VmPlex plex = null;
    long size;
    String name;

    /**
     * These display strings are filled in as a side effect of buildText and returned by the
     * getDisp methods. Each one keeps its last value, or null, when a later build takes a branch
     * that does not set it.
     */
    private String sName;
    private String sType;
    private String sStatus;
    private String sVSize;
    private String sSDsize;
    boolean bActive;

    private VxBoxRepository repository;


    VmObjectSelection selection;

    private VmMouseWatcher mw;

    /**
     * The column read at construction, or from a partition. getColumn does not use it; it reads
     * the column from rprops again.
     */
    private int column;
    /**
     * Static, so every box shares this one buffer. Each user clears it with setLength(0) and
     * creates it again if a cleanup has set it to null.
     */
    private static StringBuffer sb = new StringBuffer();


    DragSource dragSource;
    DropTarget dropTarget;
    DSListener dsListener;
    DGListener dgListener;
    /**
     * Move is the only action; the gesture listener ignores any gesture whose action does not
     * include it.
     */
    int dragAction = DnDConstants.ACTION_MOVE;

    /**
     * The volume comes from the subdisk's plex or straight from a partition. It stays null for
     * gaps and dissociated subdisks, and changeVolume replaces it.
     */
    VmVolume volume = null;
    String volumename;
    String volumetype;


    /**
     * The disk block size from the region's IData. Every size-formatting call gets it so that
     * block counts convert to display units.
     */
    int blksz;

    VmMisc sessionInfo;

    /**
     * Builds a box for the disk view rather than the plex view, by passing usedByPlex as false.
     */
    public VmDiskRegionBox(VmRegion props,
                           VxBoxRepository repository,
                           VmObjectSelection selection) {
        this(props, repository, selection, false);
    }

    public VmDiskRegionBox(VmRegion props,
                           VxBoxRepository repository,
                           VmObjectSelection selection, boolean usedByPlex) {

        // The region is handed to the base box as its object, so the base class can use the same
        // properties for selection and drawing.
        super(repository, selection, (VmObject) props);

        blksz = VxVmCommon.getBlockSize(props.getIData());

        rprops = props;
        // Besides storing rprops, this caches plex, size and name, which change() later compares
        // against.
        setSubdiskProps(rprops);


        volume_detail = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail"))
                .booleanValue();


        plex = null;
        column = 0;
        // Subdisk: plex, column and the caller's usedByPlex come from here. Used is true for every
        // subdisk.
        if (rprops instanceof VmSubdisk) {
            plex = ((VmSubdisk) rprops).getPlex();
            column = ((VmSubdisk) rprops).getColumn();
            this.usedByPlex = usedByPlex;
            this.used = rprops instanceof VmSubdisk;
            this.repository = repository;
            this.selection = selection;
            // A subdisk with no plex is dissociated, and its volume stays null, so the label and
            // bar take their no-volume forms.
            if (plex == null) {
                dissociated = true;
            } else {
                volume = plex.getVolume();
            }
        } else if (rprops instanceof VmGap) {
            plex = null;
            column = 0;
            this.usedByPlex = false;
            this.used = false;
            this.repository = repository;
            this.selection = selection;
            dissociated = false;
            volume = null;
        }
        // Checked apart from the chain above. A partition keeps usedByPlex false, takes its volume
        // directly, and leaves dissociated at false.
        if (rprops instanceof VmWinPartition) {
            plex = null;
            column = ((VmWinPartition) rprops).getColumn();
            this.usedByPlex = false;
            this.used = rprops instanceof VmWinPartition;
            this.repository = repository;
            this.selection = selection;
            volume = ((VmWinPartition) rprops).getVolume();

        }


        // Only subdisks and partitions get the drag watcher. A drop is accepted only on a gap, as
        // processDrop checks.
        if (!(rprops instanceof VmGap)) {
            if (USEDND) {
                dragSource = DragSource.getDefaultDragSource();
                this.dgListener = this.new DGListener();
                this.dsListener = this.new DSListener();
                dragSource.createDefaultDragGestureRecognizer(this,
                        this.dragAction,
                        this.dgListener);
            }

            // The same watcher gets both mouse and mouse-motion events, and cleanup removes both
            // registrations.
            dndw = new VmDndWatcher(this, repository, selection);
            addMouseListener(this.dndw);
            addMouseMotionListener(this.dndw);

        }


        // mw and kw are created here but registered in buildVmDiskRegion, so they must exist
        // before that call.
        mw = new VmMouseWatcher(this, repository, selection);
        kw = new VmKeyWatcher(this, repository, selection);
        // By now plex, volume, used and dissociated are set, and buildText's branches depend on
        // all of them.
        setText(buildText());
        buildVmDiskRegion();
    }


    /**
     * Builds the multi-line label for the current flags and preferences, and stores name, type,
     * status and sizes for the getDisp methods. The layout depends on usedByPlex, used, whether
     * there is a volume, volume_detail and volume_display_full.
     */
    public String buildText() {

        // The buffer is static and any instance's cleanup sets it to null, so it is created again
        // here before use.
        if (sb == null) {
            sb = new StringBuffer();
        }

        sb.setLength(0);

        // This only ever turns centering on; switching the preference off later does not clear
        // center_text here.
        if (((Boolean) VxVmCommon.vup.get("expandedViewSubdiskFill")).
                booleanValue()) {
            center_text = true;
        }

        volume_detail = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail"))
                .booleanValue();


        volume_display_full = ((Boolean) VxVmCommon.vup.get("diskViewShowFullVolumeInfo"))
                .booleanValue();

        // Size is reset from the region on each call, so the volume clamp below does not pile up
        // across rebuilds.
        if (rprops != null) {
            size = rprops.getSize();
        }

        // With volume detail on, a region larger than its volume shows the volume size. For
        // example, a 4096-block subdisk of a 2048-block volume shows 2048 blocks.
        if (volume_detail == true && volume != null) {
            try {
                volume.getDataSubdisksForVolume().size();
            } catch (Exception e) {
                if (Bug.DEBUGLOG) {
                    Bug.log(e);
                }

            }

            if (size > volume.getSize()) {
                size = volume.getSize();
            }
        }

        String sformatted = new String();
        String vsformatted = null;

        // The OS type comes from the region, or from the volume when rprops is null. It chooses
        // between fixed and preference-driven size formatting below.
        int ostype = ((rprops != null) ? VxVmCommon.getOSType(rprops.getIData()) :
                VxVmCommon.getOSType(volume.getIData()));

        // OS type 0 is shown in fixed units with three digits of precision
        if (ostype == ISISSystem.WINDOWS_NT) {
            // Windows uses a fixed unit code and three digits of precision instead of the user's
            // size-unit and precision preferences.
            sformatted = VNumUtil.sizeToGridDisplayUnits(size,
                    (byte) 5,
                    VNumUtil.SHORT_DISPLAY, 3, blksz);
        } else {
            // Other systems follow the display unit and precision preferences from VxGuiUtil.
            sformatted = VNumUtil.sizeToGridDisplayUnits(size,
                    VxGuiUtil.getDisplaySizeUnit(),
                    VNumUtil.SHORT_DISPLAY,
                    VxGuiUtil.getDetailedSizePrecision(),
                    blksz);
        }

        // With no volume, vsformatted stays null, so sVSize becomes null and the " of <volume
        // size>" part is left out.
        if (volume != null) {
            if (ostype == ISISSystem.WINDOWS_NT) {
                vsformatted = VNumUtil.sizeToGridDisplayUnits(volume.getSize(),
                        (byte) 5,
                        VNumUtil.SHORT_DISPLAY, 3, blksz);
            } else {
                vsformatted = VNumUtil.sizeToGridDisplayUnits(volume.getSize(),
                        VxGuiUtil.getDisplaySizeUnit(),
                        VNumUtil.SHORT_DISPLAY,
                        VxGuiUtil.getDetailedSizePrecision(), blksz);
            }
        }

        sVSize = vsformatted;
        sSDsize = sformatted;


        // Plex-view label: the name on the first line, then "c<column> : <size>". For example,
        // "disk01-01" in column 2 shows "disk01-01" over "c2 : " followed by its size. The cast
        // holds because usedByPlex is only set for subdisks.
        if (usedByPlex && used) {
            sb.append(getSDName());
            sb.append("\n");
            sb.append("c");
            sb.append(((VmSubdisk) rprops).getColumn());
            sb.append(" : ");
            sb.append(sformatted);
        } else {
            if (used) {

                if (volume != null) {
                    // Detail label starts with "<volume name> (<type>)". For subdisks the type
                    // label is checked in order DRL, DCO, snapshot, RAID-5 log, then the volume
                    // type, and the first match wins.
                    if (volume_detail) {
                        sName = volume.getName();
                        sb.append(volume.getName());
                        sb.append(" (");
                        sType = "";

                        if (rprops instanceof VmSubdisk) {
                            VmSubdisk sdisk = (VmSubdisk) rprops;
                            if (sdisk.isDRL()) {
                                sType = VxVmCommon.resource.getText("VmDiskRegionBox_DRL");
                                sb.append(VxVmCommon.resource.getText("VmDiskRegionBox_DRL"));
                            } else if (sdisk.isDCO()) {
                                sType = VxVmCommon.resource.getText("VmDiskRegionBox_DCO");

                                // A DCO subdisk names the volume's snapshot parent after the DCO
                                // and "for" resource strings.
                                String mesg1 = VxVmCommon.resource.getText("VmDiskRegionBox_DCO");
                                String mesg2 = mesg1 + " ";
                                String mesg3 = mesg2 + VxVmCommon.resource.getText("FOR_ID");
                                String mesg4 = mesg3 + " ";
                                String mesg5 = mesg4 + volume.getSnapParent();
                                sb.append(mesg5);
                            } else if (sdisk.isSnapshot()) {
                                sType = VxVmCommon.resource.getText("VmDiskRegionBox_SNAPSHOT");
                                sb.append(VxVmCommon.resource.getText("VmDiskRegionBox_SNAPSHOT"));
                            } else if (sdisk.isRaid5Log()) {
                                sType = VxVmCommon.resource.getText("VmDiskRegionBox_R5LOG");
                                sb.append(VxVmCommon.resource.getText("VmDiskRegionBox_R5LOG"));
                            } else {
                                sType = volume.getVolumeType();
                                sb.append(volume.getVolumeType());
                            }
                        } else {
                            sType = volume.getVolumeType();
                            sb.append(volume.getVolumeType());
                        }
                        sb.append(")");
                        // Full info adds a "<size> of <volume size>" line, a blank line and a
                        // status line. sStatus is reset first so that a failing getter cannot
                        // leave an old value.
                        if (volume_display_full) {
                            sb.append("\n");
                            sb.append(sformatted);
                            if (vsformatted != null) {
                                sb.append(" of ");
                                sb.append(vsformatted);
                                sb.append("\n");
                            }
                            sb.append("\n");
                            sStatus = "";
                            sStatus = volume.getVolumeStatus();
                            if (ostype == ISISSystem.WINDOWS_NT && !volume.isdco()) {
                                sStatus = sStatus + "," + volume.getFileSystemType();
                            }
                            sb.append(volume.getVolumeStatus());

                            if (rprops instanceof VmWinPartition) {
                                // Only partitions of volumes with one of these three type codes
                                // can show the active marker. bActive is updated only on this
                                // path.
                                if (volume.getVolumeTypeInt() == 100 ||
                                        volume.getVolumeTypeInt() == 102 ||
                                        volume.getVolumeTypeInt() == 106) {
                                    bActive = ((VmWinPartition) super.props).isActive();
                                    if (bActive) {
                                        String mesg6 = ", " + VxVmCommon.resource.getText("ACTIVE_ID");
                                        sb.append(mesg6);
                                    }
                                }
                            }
                            sb.append("\n");
                        }
                    } else {
                        // Short label without detail: a partition shows its volume name and the
                        // volume size, and a subdisk shows its name and "c<column> : <size>".
                        if (rprops instanceof VmWinPartition) {
                            sName = volume.getName();
                            sb.append(volume.getName());
                            sb.append("\n");
                            sb.append(" Size: ");
                            sb.append(vsformatted);
                        } else {
                            sName = getSDName();
                            sb.append(getSDName());
                            sb.append("\n");
                            sb.append("c");
                            sb.append(((VmSubdisk) rprops).getColumn());
                            sb.append(" : ");
                            sb.append(sformatted);
                        }
                    }
                } else {
                    // Used but without a volume, as with a dissociated subdisk or a partition not
                    // in a volume. A partition shows its own name; anything else shows as padded
                    // size or "free".
                    if (volume_detail) {
                        if (rprops instanceof VmWinPartition) {
                            sb.append(rprops.getName());
                            if (volume_display_full) {
                                sb.append("\n");
                                sb.append(" ");
                                sb.append("\n");
                                sb.append(sformatted);
                            }
                        } else {
                            // Blank lines come before the size; with full info off, only "free" is
                            // shown.
                            if (volume_display_full) {
                                sb.append(" \n");
                                sb.append(" ");
                                sb.append("\n");
                                sb.append(sformatted);
                            } else {
                                sb.append("free");
                            }
                        }
                    } else {
                        sb.append(" ");
                        sb.append("\n");
                        sb.append(sformatted);
                    }
                }
            } else {
                if (volume_detail) {
                    if (volume_display_full) {
                        sb.append(" \n");
                        sb.append(" ");
                        sb.append("\n");
                        sb.append(sformatted);
                    } else {
                        sb.append("free");
                    }
                } else {
                    sb.append(" ");
                    sb.append("\n");
                    sb.append(sformatted);
                }
            }
        }

        return sb.toString();
    }

    private void appendGapString(StringBuffer sb) {
    }

    /**
     * Finishes construction: it names the component after the region, shrinks the font, loads
     * colors, adds the overlay alert image and registers the key and mouse listeners.
     */
    private void buildVmDiskRegion() {
        setName(rprops.getName());

        // Each call makes the font two points smaller than the current one. The constructor calls
        // this method once, so each box shrinks only once.
        font = GraphicsUtil.adjustFontSize(font, -2);

        resetColors();

        if (rprops instanceof VmSubdisk) {
            // An overlay value of 1 marks a subdisk with warnings, which gets a 10-by-10 alert
            // image.
            boolean has_warnings = ((VmSubdisk) rprops).getOverlay() == 1;
            if (has_warnings) {
                String alertGifName = (String) VxVmCommon.vup.get("alertGif_10");
                this.setImage(VxVmImages.ALERT_10.getImage());
                setBaseImageSize(10, 10);
            }
        }

        // The listeners are registered in this order, so mw gets mouse events before this box's
        // own mousePressed.
        addKeyListener(kw);
        addMouseListener(mw);
        addMouseListener(this);
    }


    /**
     * Only subdisks take listeners; after this call change() gets updates. Pair it with
     * removeSubdiskListener so the subdisk stops holding this box.
     */
    public void addSubdiskListener() {
        if (rprops instanceof VmSubdisk)
            ((VmSubdisk) rprops).addSubdiskListener(this);
    }


    public void removeSubdiskListener() {
        if (rprops instanceof VmSubdisk)
            ((VmSubdisk) rprops).removeSubdiskListener(this);
    }


    /**
     * Moves the box onto the new plex's volume and rebuilds its label. It then adds that volume to
     * the volume table of every VmDiskBox stored in the repository under this region's disk id. If
     * the region has no disk, only this box is updated.
     */
    public void changePlexParent(VmPlex p) {

        VmVolume vol = p.getVolume();
        changeVolume(vol);

        // Also update the DiskBoxes to get their volume tables updated
        // with the newly configured volume.
        VISISObject disk = getRegionProps().getDisk();
        if (disk == null) {
            return;
        }

        // Every entry stored under the disk id is cast to VmDiskBox, so the repository must hold
        // only disk boxes under that key.
        for (Enumeration enu = repository.get(disk.getId());
             enu.hasMoreElements();) {
            ((VmDiskBox) enu.nextElement()).addToVolumeTable(vol);
        }
    }

    /**
     * Loads the background colors from preferences; the plex view uses the plex body color for
     * unused space. It ends by setting volumeBarColor so the bar has a color before the first
     * paint.
     */
    private void resetColors() {
        if (usedByPlex) {
            unusedColor = (Color) VxVmCommon.vup.get("plexBodyColor");
        } else {
            unusedColor = (Color) VxVmCommon.vup.get("diskBodyColor");
        }
        disColor = (Color) VxVmCommon.vup.get("dissociatedSubdiskColor");
        oddColumnColor = (Color) VxVmCommon.vup.get("oddColumnColor");
        evenColumnColor = (Color) VxVmCommon.vup.get("evenColumnColor");

        setVolumeBarColor(false);

    }

    /**
     * Picks the bar color. With no volume, a partition gets the extended-partition color, a gap
     * the gap color and a dissociated subdisk disColor. With a volume, the color depends on its
     * type code. While dragging, the chosen color is made brighter.
     */
    private void setVolumeBarColor(boolean dragging) {
        Color c = disColor;

        if (volume == null) {
            if (rprops instanceof VmWinPartition) {
                c = (Color) VxVmCommon.vup.get("extendedPartitionColor");
            } else {
                if (!dissociated) {
                    c = (Color) VxVmCommon.vup.get("gapColor");
                } else {
                    c = disColor;
                }
            }
            if (dragging) {
                volumeBarColor = VColorUtil.brighter(c);
            } else {
                volumeBarColor = c;
            }
            return;
        }
        // Codes not listed here keep disColor as the bar color.
        switch (volume.getType()) {
            // For type 0, the volume type string is matched by substring in the order shown, and
            // the first match wins. For example, "Basic Mirror" gets mirroredConcatColor, and a
            // string with both "Logical" and "Extend" gets the logical color.
            case 0:
                String voltype = volume.getVolumeType();
                if (voltype.indexOf("Logical") >= 0) {
                    c = (Color) VxVmCommon.vup.get("logicalVolumeColor");
                } else if (voltype.indexOf("Primary") >= 0) {
                    c = (Color) VxVmCommon.vup.get("primaryPartitionColor");
                } else if (voltype.indexOf("Basic Striped") >= 0) {
                    c = (Color) VxVmCommon.vup.get("stripeColor");
                } else if (voltype.indexOf("Basic Mirror") >= 0) {
                    c = (Color) VxVmCommon.vup.get("mirroredConcatColor");
                } else if (voltype.indexOf("Basic RAID-5") >= 0) {
                    c = (Color) VxVmCommon.vup.get("raid5Color");
                } else if (voltype.indexOf("Extend") >= 0) {
                    c = (Color) VxVmCommon.vup.get("extendedPartitionColor");
                } else {
                    c = (Color) VxVmCommon.vup.get("unknownColor");
                }
                break;
            case 1:
                c = (Color) VxVmCommon.vup.get("raid5Color");
                break;
            case 2:
                // Striped volumes with two or more mirrors use the mirrored-stripe color; a single
                // plex uses the plain stripe color.
                if (volume.getNummirrors() > 1) {
                    c = (Color) VxVmCommon.vup.get("mirroredStripeColor");
                } else {
                    c = (Color) VxVmCommon.vup.get("stripeColor");
                }
                break;
            case 3:
                if (volume.getNummirrors() > 1) {
                    c = (Color) VxVmCommon.vup.get("mirroredConcatColor");
                } else {
                    c = (Color) VxVmCommon.vup.get("concatColor");
                }
                break;
            case 4:
                c = (Color) VxVmCommon.vup.get("stripeProColor");
                break;
            case 5:
                c = (Color) VxVmCommon.vup.get("concatProColor");
                break;
            case 6:
                c = (Color) VxVmCommon.vup.get("relayoutColor");
                break;
            case 7:
                c = (Color) VxVmCommon.vup.get("rootColor");
                break;
            case 8:
                c = (Color) VxVmCommon.vup.get("mixedColor");
                break;
            default:
                break;
        }
        if (dragging) {
            volumeBarColor = VColorUtil.brighter(c);
        } else {
            volumeBarColor = c;

        }

    }

    // forward signal from parent
    public void measure() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                super.measure();
                int barHeight = getBarHeight();

                Dimension dim = getSize();
                dim.height += barHeight;
                setSize(dim);
                setMinimumSize(dim);
                setPreferredSize(dim);
            }
        }
    }

    // forward signal from layout manager
    public void setExpanded(boolean flag) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                super.setExpanded(flag);
            }
        }
    }

    /**
     * The label is rebuilt before measure so the new size fits the new text. Then invalidate,
     * repaint and doLayout apply it.
     */
    public void showVolumeDetail() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                setText(buildText());
                measure();
                invalidate();

                repaint();
                doLayout();
            }
        }


    }

    /**
     * Does the same as showVolumeDetail. buildText reads both preferences again, so either method
     * applies a change to either one.
     */
    public void showFullVolumeInfo() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                setText(buildText());
                measure();
                invalidate();

                repaint();
                doLayout();
            }
        }


    }

    /**
     * change the look of the diskregion to make it appear similar in detail
     * to its parent volumebox
     */

    public void projectSubdiskToVolume() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {

                invalidate();
                repaint();

            }
        }
    }


    /**
     * is diskregion associated with subdisk
     */
    public void setUsed(boolean tf) {
        // Only repaints and does not rebuild the label, so the text layout stays as it was until
        // buildText runs again.
        this.used = tf;
        repaint();
    }

    public boolean getUsed() {
        return used;
    }

    /**
     * is diskregion associated with plex
     */
    public void setDissociated(boolean tf) {
        // Changes the background on the next paint. The bar color and label are updated only by
        // later calls to setVolumeBarColor and buildText.
        this.dissociated = tf;
        repaint();
    }

    public boolean getDissociated() {
        return dissociated;
    }

    /**
     * return disk offset for subdisk
     * basically, this the same as getOffset() except that
     * we don't want this method to be overwritten in the
     * plex-subdisk case (whereas getOffset() could be)
     */
    public long getDMOffset() {
        // Reads the offset directly from the region, so it always gives the disk offset.
        return rprops.getOffset();
    }

    /**
     * return disk size for subdisk
     * basically, this the same as getSize() except that
     * we don't want this method to be overwritten in the
     * plex-subdisk case (whereas getSize() could be)
     */
    public long getSDSize() {
        return rprops.getSize();
    }

    /**
     * return column number or -1 if not column
     */
    public int getColumn() {
        // Partitions also give -1 here, even though the constructor read a column from them into
        // the column field.
        if (rprops instanceof VmSubdisk) {
            return ((VmSubdisk) rprops).getColumn();
        } else {
            return -1;
        }
    }

    /**
     * return plex offset (or -1 if not appropriate)
     */
    public long getPlexOffset() {
        // Subdisks and partitions give their plex offset; gaps and other regions give -1.
        if (rprops instanceof VmSubdisk) {
            return ((VmSubdisk) rprops).getPl_offset();
        }
        if (rprops instanceof VmWinPartition) {
            return ((VmWinPartition) rprops).getPl_offset();
        }
        return -1;
    }

    /**
     *    return the subdisk name (remove "Noname")
     */
    public String getSDName() {
        // A region named "Noname" shows a single space, so the placeholder name is never shown on
        // the label.
        String sdname = rprops.getName();
        if ("Noname".equals(sdname)) {
            sdname = " ";
        }
        return sdname;
    }

    /**
     * Returns the name from the last buildText. It is null if no build has taken a branch that
     * sets it.
     */
    public String getDispName() {
        return sName;
    }

    public String getDispType() {
        return sType;
    }

    public String getDispStatus() {
        return sStatus;
    }

    public String getDispVSize() {
        return sVSize;
    }

    public String getDispSDsize() {
        return sSDsize;
    }


    public boolean getDispActive() {
        return bActive;
    }


    /**
     * Only subdisk changes are tracked here; removes are ignored.
     */
    public void remove(VmObject obj) {
        return;
    }

    /**
     * Handles a changed subdisk. The text is rebuilt and the box measured again only when the size
     * or name differs from the values cached by setSubdiskProps. For example, a cached 1024
     * against an event size of 2048 triggers a rebuild; otherwise the box is only invalidated.
     */
    public void change(VmObject obj) {
        if (!(obj instanceof VmSubdisk)) {
            return;
        }
        VmSubdisk sd = (VmSubdisk) obj;

        boolean needRemeasure = false;

        if ((sd.getSize() != getObjectSize()) || !(sd.getName().equals(getObjectName()))) {
            needRemeasure = true;
        }
        // Stored before the rebuild so that buildText reads the new size and name.
        rprops = sd;

        if (needRemeasure) {
            setText(buildText());
            measure();

        }
        invalidate();
        return;
    }


    /**
     * Task progress is not shown on region boxes.
     */
    public void addTask(VmObject props, VmProgress progress) {
        return;
    }

    public void removeTask(VmObject props, VxObjID objID) {
        return;
    }

    /**
     * The bar color follows on the next paint, because paintBox calls setVolumeBarColor each time.
     */
    public void changeVolume(VmVolume vol) {
        // This section is called when the parent plex of a subdisk
        // volume has been updated (for the new volume).
        volume = vol;
        setText(buildText());
        measure();
        invalidate();

        repaint();
        doLayout();
    }


    /**
     * display box and text for printing
     */
    public void printComponent(Graphics2D g) {
        // set the background colors based on properties
        if (!used) {
            background = unusedColor;
        } else if (dissociated) {
            background = disColor;
        } else {
            background = evenColumnColor;
        }

        if (usedByPlex && used) {
            if (rprops == null) {
                background = evenColumnColor;
            } else if (NumUtil.isEven(((VmSubdisk) rprops).getColumn())) {
                background = evenColumnColor;
            } else {
                background = oddColumnColor;
            }
        }

        // print the box using the default method
        printBox(g);

        // print the image (if we have one)
        printImage(g);

        // print the text if we are expanded
        if (expanded) {
            printText(g);
        }
    }

    /**
     * Drawing should only be done using the graphical resources
     * provided in the argument of the paint method
     */
    public void paintComponent(Graphics g) {
        // The normal paint path, drawn without the drag look.
        paintComponent(g, false);
    }

    /**
     * With dragging true, the background is made darker and the bar and text brighter. The
     * background is chosen by the same rules as printComponent, under the tree lock then
     * VUpdateLock.
     */
    public void paintComponent(Graphics g, boolean dragging) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                // set the background colors based on properties
                if (!used) {
                    background = unusedColor;
                } else if (dissociated) {
                    background = disColor;
                } else {
                    background = evenColumnColor;
                }

                if (usedByPlex && used) {
                    if (rprops == null) {
                        background = evenColumnColor;
                    } else if (NumUtil.isEven(((VmSubdisk) rprops).getColumn())) {
                        background = evenColumnColor;
                    } else {
                        background = oddColumnColor;
                    }
                }
                paintBox(g, dragging);
                paintImage(g);
                // print the text if we are expanded
                if (expanded) {
                    paintText(g, dragging);
                }
            }
        }
    }

    /**
     * Prints the label lines. Positions add the box's bounds origin, unlike paintText, which draws
     * from the component's own 0,0.
     */
    public void printText(Graphics2D g2) {
        // get the box's bounds
        Rectangle bounds = getBounds();

        // do not display any text if it is a blank box
        if (blankBox) {
            return;
        }

        int yStart = 0;
        int xStart = 0;
        int barHeight = getBarHeight();

        // determine the starting y-value
        Dimension dim = getSize();
        // The lines are centered vertically. For example, a height of 40, 2 lines of 12 and an
        // ascent of 10 give 10 + (40 - 24) / 2 + 1 = 19. When the bar is drawn, half its height is
        // added, so a 5-pixel bar makes it 21. Each line is drawn 2 pixels above yStart.
        yStart = bounds.y + line_ascent +
                (dim.height - num_lines * line_height) / 2 + 1;
        volume_detail = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail"))
                .booleanValue();
        if (volume_detail == true && (!(usedByPlex))) {
            yStart += (barHeight / 2);
        }
        // set the font and the color of the text
        g2.setFont(font);
        setFontColor(g2);

        // determine the starting x-value
        xStart = bounds.x;

        // now print the text
        if (center_text && expanded) {
            // Centered text starts after the image and margin, offset by half the space left over.
            // For example, width 100, image 0, margin 4 and text 50 give (100 - 0 - 4 - 50) / 2 +
            // 4 = 27.
            xStart += (dim.width - image_width - border_margin_width - max_width)
                    / 2 + image_width + border_margin_width;
        } else {
            xStart += (image_width + border_margin_width);
        }
        for (int i = 0; i < num_lines; i++) {
            g2.drawString(lines[i], xStart, yStart - 2);
            yStart += line_height;
        }
    }

    protected void paintText(Graphics g) {
        paintText(g, false);
    }

    /**
     * Uses the same vertical and horizontal centering as printText, relative to the component.
     * While dragging, a brighter font color is used.
     */
    protected void paintText(Graphics g, boolean dragging) {

        // do not display any text if it is a blank box
        if (blankBox) {
            return;
        }

        int yStart = 0;
        int xStart = 0;
        int barHeight = getBarHeight();


        // determine the starting y-value
        Dimension dim = getSize();
        yStart = line_ascent + (dim.height - num_lines * line_height) / 2 + 1;
        volume_detail = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
        if (volume_detail == true && (!(usedByPlex))) {
            yStart += (barHeight / 2);
        }
        // set the font and the color of the text
        g.setFont(font);
        if (dragging) {
            setFontColorForDragging(g);
        } else {
            setFontColor(g);
        }

        // determine the starting x-value
        if (center_text && expanded) {
            xStart = (dim.width - image_width - border_margin_width - max_width)
                    / 2 + image_width + border_margin_width;
        } else {
            xStart = image_width + border_margin_width;
        }

        // now paint the text
        for (int i = 0; i < num_lines; i++) {
            g.drawString(lines[i], xStart, yStart - 2);
            yStart += line_height;
        }
    }

    /**
     * Reads the full bar height when expanded and the compact one otherwise. If the preference is
     * missing or not an Integer, the exception is caught and the height stays 5.
     */
    private int getBarHeight() {
        int barHeight = 5;
        try {
            if (expanded) {
                barHeight = ((Integer) VxVmCommon.vup.get("subdiskVolumeBarHeightFull")).intValue();
            } else {
                barHeight = ((Integer) VxVmCommon.vup.get("subdiskVolumeBarHeight")).intValue();
            }
        } catch (Exception e) {
            // fall back to the default height
        }

        return barHeight;
    }

    /**
     * Print the box
     * This method guarantees that after the method is called, the border delimiting
     * the box is the appropriate color
     */
    public void printBox(Graphics2D g2) {
        // get the bounds and the background gradient
        Rectangle bounds = getBounds();

        volume_detail = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail"))
                .booleanValue();

        if ((volume_detail == true) && (!(usedByPlex))) {
            int barHeight = getBarHeight();
            // paint the background
            setBackgroundColor(g2);
            // The width and height are reduced by 1 so the one-pixel outline stays inside the box.
            g2.fill(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1));
            if (!blankBox) {
                setBorderColor(g2);
                g2.draw(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1));
            }

            Color extendedPartitionColor = null;
            boolean drawextended = false;
            extendedPartitionColor = (Color) VxVmCommon.vup.get("extendedPartitionColor");
            // A strip is drawn for volumes of type 0 whose type string contains "Logical" or
            // "Extend", and for partitions with no volume.
            if (volume != null) {
                setBorderColor(g2);
                switch (volume.getType()) {
                    case 0:
                        String voltype = volume.getVolumeType();
                        if (voltype.indexOf("Logical") >= 0 ||
                                voltype.indexOf("Extend") >= 0) {
                            drawextended = true;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                if (rprops instanceof VmWinPartition) {
                    drawextended = true;
                }
            }
            if (drawextended == true) {
                // The strip is a 5-pixel-high outline along the bottom edge, with a 4-pixel band
                // inside filled with the extended-partition color.
                g2.draw(new Rectangle2D.Double(bounds.x, bounds.y + bounds.height - 6, bounds.width - 1, 5));
                g2.setColor(extendedPartitionColor);
                g2.fill(new Rectangle2D.Double(bounds.x + 1, bounds.y + bounds.height - 5, bounds.width - 2, 4));
            }

            setVolumeBarColor(false);
            g2.setColor(volumeBarColor);
            // The bar is drawn after the background and strip so that it sits on top along the top
            // edge.
            g2.fill(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width, barHeight));
            setBorderColor(g2);
            g2.draw(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width - 1, barHeight - 1));

        } else {
            super.printBox(g2);
        }
    }

    /**
     * Paint the box
     * This method guarantees that after the method is called, the border delimiting
     * the box is the appropriate color and the strings are the appropriate color
     */
    public void paintBox(Graphics g) {
        paintBox(g, false);
    }

    /**
     * Paint version of the bar layout, drawn from 0,0. The preference is read only when vup and
     * the key exist; otherwise the last value of volume_detail is kept.
     */
    public void paintBox(Graphics g, boolean dragging) {

        if (VxVmCommon.vup != null && VxVmCommon.vup.get("diskViewVolumeDetail") != null) {
            volume_detail = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();

        }


        if ((volume_detail == true) && (!(usedByPlex))) {
            Dimension dim = getSize();
            int barHeight = getBarHeight();

            // paint the background
            if (dragging) {
                setBackgroundColorForDragging(g);
            } else {
                setBackgroundColor(g);
            }
            // The whole box is filled first; the later outline, strip and bar are drawn over it.
            g.fillRect(0, 0, dim.width, dim.height);

            // paint that border that delimits the box if not part of a plex or a volume
            if (!blankBox) {
                if (dragging) {
                    setBorderColorForDragging(g);
                } else {
                    setBorderColor(g);
                }
                g.drawRect(0, 0, dim.width - 1, dim.height - 1);
            }

            boolean drawextended = false;
            Color extendedPartitionColor = null;
            extendedPartitionColor = (Color) VxVmCommon.vup.get("extendedPartitionColor");
            if (volume != null) {

                if (dragging) {
                    setBorderColorForDragging(g);
                } else {
                    setBorderColor(g);
                }


                switch (volume.getType()) {
                    case 0:
                        String voltype = volume.getVolumeType();
                        if (voltype.indexOf("Logical") >= 0 ||
                                voltype.indexOf("Extend") >= 0) {
                            drawextended = true;
                        }
                        break;
                    default:
                        break;
                }

            } else {
                if (rprops instanceof VmWinPartition) {
                    drawextended = true;
                }
            }

            if (drawextended == true) {
                // For example, with a height of 40 the divider is at y 34 and the strip fills rows
                // 35 to 38.
                g.drawLine(0, dim.height - 6, dim.width - 1, dim.height - 6);
                g.setColor(extendedPartitionColor);
                g.fillRect(1, dim.height - 5, dim.width - 2, 4);
            }

            // The bar color is worked out on every paint, so a changed volume or drag state shows
            // without further calls.
            setVolumeBarColor(dragging);
            g.setColor(volumeBarColor);
            g.fillRect(0, 0, dim.width, barHeight);

            // paint the square the box
            if (dragging) {
                setBorderColorForDragging(g);
            } else {
                setBorderColor(g);
            }
            g.drawRect(0, 0, dim.width - 1, barHeight - 1);
            // paint the focus if necessary
            if (drawextended == true) {
                // The focus ring starts just under the bar. For example, with height 40 and a
                // 5-pixel bar it starts at y 6 and is 26 high with the strip or 27 without.
                // Without the strip its height does not depend on the bar height.
                paintFocus(g, 3, barHeight + 1, dim.width - 7, dim.height - barHeight - 9);
            } else {
                paintFocus(g, 3, barHeight + 1, dim.width - 7, dim.height - 13);
            }
        } else {
            super.paintBox(g);
        }
    }

    /**
     * Paint the focus
     */
    public void paintFocus(Graphics g, int x, int y, int width, int height) {
        // The rounded ring is drawn only when this box owns focus in its frame;
        // border_margin_height gives both arc sizes.
        Window w = VGuiUtil.getJFrameParent(this, true);
        if (w != null && w.getFocusOwner() == this) {
            Bug.bsp("            this component: " + this + "  has focus");
            g.drawRoundRect(x, y, width, height, border_margin_height, border_margin_height);
        }
    }

    /**
     * set the color of the background of the box while dragging
     */
    protected void setBackgroundColorForDragging(Graphics g) {
        // A blank box takes its parent's background so that it shows as empty space. Without a
        // parent, it falls through to the projection or darker-background rule.
        if (blankBox) {
            Component c = this.getParent();
            if (c != null) {
                g.setColor(c.getBackground());
                return;
            }
        }
        if (projected) {
            g.setColor(projectionColor);
        } else {

            g.setColor(VColorUtil.darker(background));

        }
    }

    protected void setBorderColorForDragging(Graphics g) {
        g.setColor(borderColor);
    }

    protected void setFontColorForDragging(Graphics g) {
        g.setColor(VColorUtil.brighter(fontColor));
    }

    /**
     * Stores the region and caches its size and name, with "Noname" replaced by a space. The plex
     * is updated only for subdisks and partitions; any other region keeps the plex it had.
     */
    public void setSubdiskProps(VmRegion props) {
        rprops = props;
        if (rprops instanceof VmSubdisk) {
            plex = ((VmSubdisk) rprops).getPlex();
        }
        if (rprops instanceof VmWinPartition) {
            plex = null;
        }

        size = rprops.getSize();
        name = rprops.getName();
        if ("Noname".equals(name)) {
            name = " ";
        }
    }

    public VmRegion getRegionProps() {
        return rprops;
    }


    VmPlex getPlex() {
        return plex;
    }

    long getObjectSize() {
        return size;
    }


    String getObjectName() {
        return name;
    }

    /**
     * Builds a one-line summary: the "Subdisk: " prefix for subdisks, the name, then in the plex
     * view the column and plex offset, otherwise the disk offset. Size always uses the preference
     * units, even on Windows, unlike buildText.
     */
    public String getInfoText() {
        if (sb == null) {
            sb = new StringBuffer();
        }
        sb.setLength(0);

        if (rprops instanceof VmSubdisk) {
            sb.append("Subdisk: ");
        }

        sb.append(rprops.getName());


        // The casts rely on usedByPlex being true only for subdisks.
        if (usedByPlex) {
            sb.append("  column=");
            sb.append(((VmSubdisk) rprops).getColumn());
            sb.append("  offset=");
            sb.append(((VmSubdisk) rprops).getPl_offset());
        } else {
            sb.append("  offset=");
            sb.append(rprops.getOffset());
        }
        sb.append("  size=");
        String formatted = VNumUtil.sizeToGridDisplayUnits(rprops.getSize(),
                VxGuiUtil.getDisplaySizeUnit(),
                VNumUtil.SHORT_DISPLAY,
                VxGuiUtil.getDetailedSizePrecision(),
                blksz);
        sb.append(formatted);

        // In this debug mode the box's location and size are added.
        if (Bug.DEBUGCJT) {
            Point location = getLocation();
            Dimension dim = getSize();
            sb.append("[loc=").append(location.x);
            sb.append(",").append(location.y);
            sb.append("]");
            sb.append("[dim=").append(dim.width);
            sb.append(",").append(dim.height);
            sb.append("]");
        }
        return sb.toString();
    }


    /**
     * Shows the context menu for the current selection and selects this box first if it is not
     * selected. The selection scan stops at the first partition, container volume, gap or subdisk.
     * For example, a selection of a subdisk then a partition leaves partselected false.
     */
    public void doPopup(MouseEvent event) {
        int x = event.getX();
        int y = event.getY();
        if (isSelected() == false) {
            setSelected(true);
        }
        Vector sv = selection.getSelectionPropertiesVector();
        boolean partselected = false;
        boolean containerselected = false;
        boolean gapselected = false;
        JPopupMenu modPopup = null;
        int count = selection.size();
        for (int i = 0; i < count; i++) {
            IData data = selection.getDataAt(i);
            if (data.isA(vrts.vxvm.util.Codes.vrts_vxvm_partition)) {
                partselected = true;
                break;
            } else if (data.isA("vrts_vxvm_containervolume")) {
                containerselected = true;
                break;
            } else if (data.isA(vrts.vxvm.util.Codes.vrts_vxvm_gap)) {
                gapselected = true;
                break;
            } else if (data.isA(vrts.vxvm.util.Codes.vrts_vxvm_subdisk)) {
                break;
            }
        }
        volume_detail = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail"))
                .booleanValue();

        // With volume detail, the menu belongs to the first volume found from the selected
        // subdisks and partitions. With no volumes, a container selection uses this region's data
        // and a gap selection uses the first selected object.
        if ((volume_detail == true) && (!(usedByPlex))) {

            Vector<VmVolume> classAdVolV = createVolumeSelectionFromSubdisk(selection);

            if (classAdVolV.size() == 0) {
                if (containerselected == true) {
                    modPopup = getCustomizedPopupMenu(rprops.getIData());
                } else if (gapselected == true) {
                    modPopup = getCustomizedPopupMenu(((VmObject) sv.elementAt(0)).getIData());
                } else {
                    if (Bug.DEBUGWARN) {
                        Bug.warn(this, "oops no volume for subdisks");
                    }
                }
            } else if (partselected == true) {
                IData data = ((VmObject) classAdVolV.elementAt(0)).getIData();
                modPopup = getCustomizedPopupMenu(data);
            } else {
                IData data = ((VmObject) classAdVolV.elementAt(0)).getIData();
                modPopup = getCustomizedPopupMenu(data);
            }
        } else {
            // Without volume detail, the menu is for the first selected object, unless the scan
            // stopped at a partition, in which case no menu is shown.
            if (partselected == false) {
                IData data = ((VmObject) sv.elementAt(0)).getIData();
                modPopup = getCustomizedPopupMenu(data);
            }
        }
        // getCustomizedPopupMenu can return null, and then nothing is shown.
        if (modPopup == null) {
            return;
        }

        Point p = MenuUtility.getDesiredPopupMenuLocation(event, modPopup);
        modPopup.show(this, p.x, p.y);

    }


    /**
     * Gives one volume for each selected subdisk that has a plex and volume, and for each selected
     * partition that has a volume, in selection order. Duplicates are kept, so two subdisks of one
     * volume add it twice. Other object types are skipped.
     */
    public static Vector createVolumeSelectionFromSubdisk(VmObjectSelection selection) {

        VmPlex plex = null;
        VmVolume volume = null;
        Vector<VmVolume> volumes = new Vector(100);

        Vector properties = selection.getSelectionPropertiesVector();
        int count = selection.size();
        for (int i = 0; i < count; i++) {
            VISISObject property = selection.getPropertyAt(i);
            if (property.getIData().isA(vrts.vxvm.util.Codes.vrts_vxvm_subdisk)) {
                plex = ((VmSubdisk) selection.getPropertyAt(i)).getPlex();
                if (plex != null) {
                    volume = plex.getVolume();
                    if (volume != null) {
                        volumes.addElement(volume);
                    }
                }
            } else if (property.getIData().isA(vrts.vxvm.util.Codes.vrts_vxvm_partition)) {
                volume = ((VmWinPartition) selection.getPropertyAt(i)).getVolume();
                if (volume != null) {
                    volumes.addElement(volume);
                }
            }
        }
        return volumes;
    }

    /**
     * Handles a drop on this box. It checks, in order, that the target is a gap, that the
     * clipboard holds a subdisk, that the disk group is the same, and that the gap is large
     * enough, and shows a warning and stops at the first failure. On Windows it then asks for
     * confirmation. Finally it runs a subdisk move to the gap's disk and offset.
     */
    public void processDrop() {

        JFrame parent = VGuiUtil.getJFrameParent(this, true);
        String title = VxVmCommon.resource.getText("VmDiskRegionBox_SUBDISK_MOVE");

        // The drop must be on a "gap"
        if (!(rprops instanceof VmGap)) {
            VOptionPane.showWarningDialog(parent,
                    title,
                    VxVmCommon.resource.getText("VmDiskRegionBox_DROP_TARGET_TYPE"), true);
            return;
        }
        VmGap drop_target = (VmGap) rprops;

        // The source must be a subdisk
        Object source = null;
        VmObject temp = VmClipContainer.getContents();
        if (!(temp instanceof VmSubdisk)) {
            VOptionPane.showWarningDialog(parent,
                    title,
                    VxVmCommon.resource.getText("VmDiskRegionBox_DRAG_SOURCE_TYPE"), true);
            return;
        }

        VmSubdisk subdsk = (VmSubdisk) temp;
        if (!drop_target.getDiskGroup().equals(subdsk.getDiskGroup())) {
            VOptionPane.showWarningDialog(parent,
                    title,
                    VxVmCommon.resource.getText("VmDiskRegionBox_WRONG_DISKGROUP"), true);
            return;
        }

        // A gap exactly the size of the subdisk is accepted. For example, a 1000-block gap takes a
        // subdisk of up to 1000 blocks but not one of 1200.
        if (drop_target.getSize() < subdsk.getSize()) {
            VOptionPane.showWarningDialog(parent,
                    title,
                    VxVmCommon.resource.getText("VmDiskRegionBox_DROP_TARGET_SIZE"), true);
            return;
        }

        int ostype = VxVmCommon.getOSType(subdsk.getIData());
        if (ostype == ISISSystem.WINDOWS_NT) {
            int result = VOptionPane.showConfirmationDialog(parent,
                    title,
                    VxVmCommon.resource.getText("MoveSubdiskWizard_Confirm_MSG"), false, false);
            if (result != VOptionPane.YES_ANSWER) {
                return;
            }
        }

        Vector selected_sds = new Vector();
        selected_sds.addElement(subdsk);

        // The destination is this gap's disk and its starting offset. A failed move is only logged
        // through Bug.warn; no dialog is shown.
        try {
            VmSubdiskMove operation = subdsk.moveOp();
            operation.setDest_diskid(drop_target.getDisk());
            operation.setDmoffset(drop_target.getOffset());
            operation.doOperation();
        }
        catch (XError exc) {
            Bug.warn(exc);
        }
    }


    /**
     * Uses the shared buffer; a missing region gives just the prefix.
     */
    public String toString() {
        if (sb == null) {
            sb = new StringBuffer();
        }
        sb.setLength(0);
        sb.append("VmDiskRegionBox: ");
        if (rprops != null) {
            sb.append(rprops.getName());
        }
        return sb.toString();
    }

    /**
     * MouseListener Events for setting focus
     */
    public void mouseReleased(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    /**
     * Taking focus on press lets the key watcher get keys and lets paintFocus draw the ring.
     */
    public void mousePressed(MouseEvent event) {
        requestFocus();
    }


    //----------------------------------------------------
    //   CLEANUP METHODS
    //----------------------------------------------------

    /**
     * cleanups when objectContainer or objectBox goes away
     */
    public void cleanup() {

        if (Bug.DEBUGFINALIZE) {
            Bug.finalize("Cleanup: " + this.getClass().getName() + "[" + getName() + "]");
        }
        super.cleanup();
        removeMouseListener(this);


        if (dndw != null) {
            removeMouseMotionListener(dndw);
            removeMouseListener(dndw);
            dndw.cleanup();
            dndw = null;
        }

        if (kw != null) {
            removeKeyListener(kw);
            kw.cleanup();
            kw = null;
        }

        if (mw != null) {
            removeMouseListener(mw);
            mw.cleanup();
            mw = null;
        }


        repository = null;
        rprops = null;
        selection = null;
        sb = null;


        dropTarget = null;
        dragSource = null;
        dsListener = null;
        dgListener = null;
    }


    /**
     * Offers only the object-id flavor.
     */
    public DataFlavor[] getTransferDataFlavors() {
        DataFlavor[] flavors = new DataFlavor[1];
        flavors[0] = BoxFlavor.VxObjIDFlavor;
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor df) {
        // The flavor is compared by identity, so only the same BoxFlavor instance matches.
        if (df == BoxFlavor.VxObjIDFlavor) {
            return true;
        }
        return false;
    }

    public Object getTransferData(DataFlavor df)
            throws IOException, UnsupportedFlavorException {
        // Gives the region's id for the supported flavor and null for any other flavor, without
        // throwing.
        if (df == BoxFlavor.VxObjIDFlavor) {
            return rprops.getId();
        }
        return null;
    }


    class DGListener implements DragGestureListener, Serializable {
        public void dragGestureRecognized(DragGestureEvent dge) {
            // Gestures whose action set does not include move are ignored.
            if ((dge.getDragAction() & dragAction) == 0) {
                return;
            }
            try {
                if (USEDND) {
                }
            } catch (InvalidDnDOperationException e) {
                Bug.warn(e);
            }

            return;
        }
    }

    class DSListener implements DragSourceListener, Serializable {
        public void dragDropEnd(DragSourceDropEvent dsde) {
            if (!dsde.getDropSuccess()) {
                return;
            }

        }

        public void dragEnter(DragSourceDragEvent dsde) {
        }

        public void dragOver(DragSourceDragEvent dsde) {

        }

        public void dragExit(DragSourceEvent dsde) {
        }

        public void dropActionChanged(DragSourceDragEvent dsde) {
        }
    }
}
