/*
 * Lets the user pick a volume in a disk group and a target layout (concatenated, striped, RAID-5,
 * or the concatenated/striped pro variants) with a column count and stripe unit size, then builds
 * and starts a change-layout operation for it. Construction runs build, which lays out the widgets
 * and then calls setFieldsFromVolume; that seeds the current values and last_layout, and reset
 * selects the matching radio button. Typing in the name field, the Browse button, the radio
 * buttons and the spinner arrows all feed into updateForNewVolume, reset and actionPerformed.
 * startRelayout validates the input and asks for confirmation, then createOperationObj fills
 * changeLayoutOp and the dialog's doTask runs it. The CVLInfo object carries the volume, disk
 * lists, sizes and target plex between this panel and its container.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeChangelayout;

/**
 * ChangeVolLayCP is the user interface for creating a change volume
 * layout operation. The CVLInfo object holds the fields shared with
 * the container window and is notified when a shared field has been
 * changed.
 * 
 */

class ChangeVolLayCP
    extends VContentPanel
    implements Observer, ActionListener
{
    // Parent frame of the dialog
    private VBaseFrame frame;

    /**
     * Owning dialog; the panel drives its info message, OK/Apply state, current volume, task
     * execution and progress task through it.
     */
    private ChangeVolLayoutDialog dialog;

    // volume whose layout will be changed, passed in from parent dialog
    private VmVolume volume;
    /**
     * Volume the relayout targets. It starts equal to volume, both are switched together by
     * updateForNewVolume, and startRelayout may re-resolve it from the name field when
     * volumeChanged is set.
     */
    private VmVolume newVolume;


    /**
     * Name of the volume handed to the constructor.
     */
    private String volumeName;
    
    /**
     * Latest text of the name field, refreshed by the document listener on every insertion or
     * removal.
     */
    private String newVolumeName;


    // disk group for the volume
    private VmDiskGroup dg;

    // Plex object
    private VmPlex plex;

    // Operation object
    private VmVolumeChangelayout changeLayoutOp;

    /**
     * Label for the volume name field; it takes its text from the same resource key as the field's
     * name.
     */
    private VLabel volName_l;

    /**
     * Editable volume name; whenever its text names an existing volume in the disk group, the
     * panel switches to that volume.
     */
    private VoTextField volName;

    // Button to browse volumes under the current disk group
    private VButton volumeBrowse;

    // Number of columns
    private VIntegerTextField numColumns;

    /**
     * Label for the column count; it is enabled and disabled together with the field.
     */
    private VLabel numColumns_l;

    // Stripe or RAID5 unit size
    private VLabel unitSize_l;

    /**
     * Stripe unit text. An empty field means the layout default, and the text is converted to
     * blocks by NumUtil.sizeToLong using bytePerBlock.
     */
    private VIntegerTextField unitSize;

    /**
     * Holds all five layout radio buttons, so at most one is selected; the is* tests compare its
     * selection against each button's model.
     */
    private VButtonGroup layoutGroup;

    /**
     * Concatenated-pro choice; isConcatenated and isPro both count it.
     */
    private VoRadioButton concatenatedPro;

    /**
     * Striped-pro choice; isStriped and isPro both count it.
     */
    private VoRadioButton stripedPro;

    private VoRadioButton raid5;

    private VoRadioButton striped;

    private VoRadioButton concatenated;

    /**
     * Column of the five layout radio buttons.
     */
    private VContentPanel chkboxPanel;

    /**
     * Column count field, spinner and stripe unit field, laid out in two rows.
     */
    private VContentPanel colStripePanel;

    // The UI components include a text field to enter the volume name,
    // and radio buttons for the layout

    private VContentPanel volumePanel;

    /**
     * Puts the radio button column to the left of the column/stripe panel; it is wrapped in the
     * titled layoutBox.
     */
    private VContentPanel layoutPanel;

    /**
     * Holds the titled layout box and sits below the volume name row.
     */
    private VContentPanel lmcp;

    // VBox for Change Layout
    private VBox layoutBox;

    /**
     * Its increment and decrement buttons step numCol by one in actionPerformed.
     */
    private Spinner nocSpinner;

    // Default column and stripe unit values per layout
    private String def_concat_columns = "1";

    private String def_concat_stripesize = "0";

    /**
     * Stripe defaults, used by newStripeSize, getNewColumns and getStripedSize when the matching
     * field is empty and the selected layout is not RAID-5.
     */
    private String def_stripe_columns = "2";

    private String def_stripe_stripesize = "128";

    /**
     * RAID-5 defaults, used in place of the stripe defaults when the RAID-5 button is selected and
     * a field is empty.
     */
    private String def_raid5_stripesize = "32";

    private String def_raid5_columns = "3";

    private int def_layout = VolType.concat;

    // Store current characteristics of the volume whose layout is to
    // be changed
    private int cur_layout;

    /**
     * Text shown in the column field for the volume's current layout; empty for the concatenated
     * layouts.
     */
    private String cur_columns;

    /**
     * Text shown in the stripe unit field for the volume's current layout; empty for the
     * concatenated layouts.
     */
    private String cur_stripesize;

    /**
     * Layout whose radio button reset selects. It is set to the volume's type in
     * setFieldsFromVolume and to the user's selection in actionPerformed.
     */
    private int last_layout;

    private String last_concat_stripesize;

    private String last_concat_columns;

    private String last_stripe_stripesize;

    private String last_stripe_columns;

    private String last_raid5_stripesize;

    private String last_raid5_columns;

    // Data object of the volume
    IData dataObject;

    // Number column
    private int numCol;

    // Bytes per block;
    private int bytePerBlock = 512;

    /**
     * Set by updateForNewVolume when the panel switches to a volume with a different name;
     * startRelayout then resolves the target again from the name field.
     */
    boolean volumeChanged = false;

    /**
     * Upper bound that the increment arrow enforces; setColumnMax can change it.
     */
    int columnMax = 999;

    // OS type
    private int OSType = 1;

    // Browser for volumes in current disk group
    private SelectObjectDialog browser;
    
    /**
     * Disks resolved from sharedInfo.alloc_disks in startRelayout; createOperationObj hands them
     * to the operation and then empties this vector.
     */
    private Vector alldisks = new Vector(); // VmDisk objects

    /**
     * Temporary disks resolved from sharedInfo.tmpalloc_disks and handled the same way as
     * alldisks.
     */
    private Vector alltempdisks = new Vector(); // VmDisk objects

    /**
     * State shared with the container window: volume, disk lists, sizes and target plex. It also
     * supplies the place helper used for layout.
     */
    private CVLInfo sharedInfo;

    /**
     * Creates a change layout panel. Allows user to enter information
     * needed to change the layout of a single volume.
     * 
     */
    ChangeVolLayCP(VBaseFrame frame, ChangeVolLayoutDialog dialog,
        VmVolume volume, VmDiskGroup dg, CVLInfo sharedInfo) {
        this.frame = frame;
        this.dialog = dialog;
        this.volume = volume;
        // Both references start at the same volume, so the no-change test in startRelayout
        // compares the volume with itself until the user switches.
        this.newVolume = volume;
        volumeName = volume.getName();
        this.dg = dg;
        dataObject = this.volume.getIData();
        this.sharedInfo = sharedInfo;
        // The shared state learns the volume before any widget exists, so the container can read
        // it immediately.
        sharedInfo.volume = volume;

        // Get blocksize of the volume
        bytePerBlock = VxVmCommon.getBlockSize(this.volume.getIData());
        OSType = VxVmCommon.getOSType(this.volume.getIData());
        // Must run last, because assemble and reset read volume, dialog and sharedInfo.
        build();
    }

    /**
     * build panel - assemble gui objects and set initial fields
     */
    public void build() {
        assemble();
        // This runs after assemble because it writes into the fields and radio buttons that
        // assemble creates.
        setFieldsFromVolume(volume);
    }

    /**
     * assemble GUI objects - initialize GUI objects, layout panels
     */
    private void assemble() {
        volumePanel = new VContentPanel();
        layoutPanel = new VContentPanel();
        lmcp = new VContentPanel();
        chkboxPanel = new VContentPanel();
        colStripePanel = new VContentPanel();
        layoutGroup = new VButtonGroup();
        this.nocSpinner = new Spinner();

        // Volume name field
        volName_l = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
        sharedInfo.place(volumePanel, volName_l, 0, 0, 1, GridBagConstraints.EAST,
            0);
        // The field starts with the current volume's name, or empty text when there is no volume.
        String s = "";
        if (volume != null){
            s = volume.getName();
        }
        volName = new VoTextField(s, 30);
        volName.setName(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
        sharedInfo.place(volumePanel, volName, 1, 0, GridBagConstraints.RELATIVE,
            GridBagConstraints.WEST, 0);
        volName.getDocument().addDocumentListener(
            new DocumentListener() {

                // Typing or deleting so that the field holds a name that exists in the disk group
                // switches the panel to that volume.
                public void insertUpdate(DocumentEvent event) {

                    // Each edit re-reads the whole text, and only a name that exists in the disk
                    // group switches volumes. For example, typing "vol01" one character at a time
                    // does nothing until the full name exists, or until a shorter prefix happens
                    // to name a volume too.
                    newVolumeName = volName.getText();
                    if (VxVmCommon.volumeExists(dg.getIData(),
                        newVolumeName)) {
                        // getVolumeByName can still return null, and updateForNewVolume ignores
                        // null.
                        VmVolume tmpVolume = getVolumeByName(newVolumeName);
                        updateForNewVolume(tmpVolume);
                    }
                }

                // Plain text documents raise this only for attribute changes, so the text cannot
                // change here.
                public void changedUpdate(DocumentEvent event) {
                }

                public void removeUpdate(DocumentEvent event) {
                	// Deleting characters is handled like typing, so trimming the text back to
                	// another existing name also switches the panel.
                	newVolumeName = volName.getText();
                    if (VxVmCommon.volumeExists(dg.getIData(),
                        newVolumeName)) {
                        VmVolume tmpVolume = getVolumeByName(newVolumeName);
                        updateForNewVolume(tmpVolume);
                    }
                }
            });
        // Opens the volume browser through actionPerformed.
        volumeBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID"));
        sharedInfo.place(volumePanel, volumeBrowse, 2, 0, 1, GridBagConstraints.WEST,
            0);
        volumeBrowse.addActionListener(this);

        // concatenated panel
        concatenated = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_CONCAT_ID"), true);
        concatenated.setName(VxVmCommon.resource.getText("VOLUME_CONCAT_ID"));
        layoutGroup.add(concatenated);
        concatenated.addActionListener(this);
        sharedInfo.place(chkboxPanel, concatenated, 0, 0, 0, GridBagConstraints.WEST,
            0);
        striped = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"), false);
        striped.setName(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"));
        layoutGroup.add(striped);
        striped.addActionListener(this);
        sharedInfo.place(chkboxPanel, striped, 0, GridBagConstraints.RELATIVE,
            GridBagConstraints.RELATIVE, GridBagConstraints.WEST, 0);
        raid5 = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_RAID5_ID"), false);
        raid5.setName(VxVmCommon.resource.getText("VOLUME_RAID5_ID"));
        layoutGroup.add(raid5);
        raid5.addActionListener(this);
        sharedInfo.place(chkboxPanel, raid5, 0, GridBagConstraints.RELATIVE,
            GridBagConstraints.RELATIVE, GridBagConstraints.WEST, 0);

        // The pro variants join the same group, so choosing one deselects the plain layouts.
        this.concatenatedPro = new VoRadioButton(VxVmCommon.resource
            .getText("VOLUME_CONCAT_PRO_ID"), false);
        this.concatenatedPro.setName(VxVmCommon.resource
            .getText("VOLUME_CONCAT_PRO_ID"));
        this.layoutGroup.add(this.concatenatedPro);
        this.concatenatedPro.addActionListener(this);
        sharedInfo.place(chkboxPanel, this.concatenatedPro, 0,
            GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
            GridBagConstraints.WEST, 0);

        this.stripedPro = new VoRadioButton(VxVmCommon.resource
            .getText("VOLUME_STRIPE_PRO_ID"), false);
        this.stripedPro.setName(VxVmCommon.resource
            .getText("VOLUME_STRIPE_PRO_ID"));
        this.layoutGroup.add(this.stripedPro);
        this.stripedPro.addActionListener(this);
        sharedInfo.place(chkboxPanel, this.stripedPro, 0,
            GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE,
            GridBagConstraints.WEST, 0);

        // column/stripe panel
        numColumns_l = new VLabel(VxVmCommon.resource.getText("COL_NUM_ID"));
        sharedInfo.place(colStripePanel, numColumns_l, 0, 0, 1,
            GridBagConstraints.WEST, 0);
        // Column count field, starting empty and filled by setFieldsFromVolume.
        numColumns = new VIntegerTextField(null, 3);
        numColumns.setName(VxVmCommon.resource.getText("COL_NUM_ID"));
        sharedInfo.place(colStripePanel, numColumns, 1, 0, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
        // Keeps numCol in step with typed text so the spinner arrows step from the value shown.
        // Empty or non-numeric text gives 0: after "" the increment arrow shows 1, and after "4"
        // it shows 5.
        this.numColumns.getDocument().addDocumentListener(
            new DocumentListener() {
                public void insertUpdate(DocumentEvent event) {
                    numCol = 0;
                    try {
                        numCol = Integer.parseInt(numColumns.getText());
                    } catch (NumberFormatException ex) {
                    }
                }
                public void changedUpdate(DocumentEvent event) {
                }
                public void removeUpdate(DocumentEvent event) {
                    numCol = 0;
                    try {
                        numCol = Integer.parseInt(numColumns.getText());
                    } catch (NumberFormatException ex) {
                    }
                }
            });
        // Spinner beside the column field; its arrow buttons are wired to this panel further down.
        sharedInfo.place(colStripePanel, this.nocSpinner, 2, 0, 1,
            GridBagConstraints.WEST, 0);

        // stripe unit size
        unitSize_l = new VLabel(VxVmCommon.resource.getText("STRIPE_UNIT_ID"));
        sharedInfo.place(colStripePanel, unitSize_l, 0, 1, 1,
            GridBagConstraints.EAST, 0);
        // Stripe unit field, starting empty and filled by setFieldsFromVolume.
        unitSize = new VIntegerTextField(null, 4);
        unitSize.setName(VxVmCommon.resource.getText("STRIPE_UNIT_ID"));
        sharedInfo.place(colStripePanel, unitSize, 1, 1, 1,
            GridBagConstraints.EAST, 0);

        // layout panel
        sharedInfo.place(layoutPanel, chkboxPanel, 0, 0, 1, GridBagConstraints.WEST,
            0);

        sharedInfo.place(layoutPanel, colStripePanel, 1, 0, 1, GridBagConstraints.WEST,
            0);

        // lmcp panel
        this.layoutBox = new VBox(layoutPanel, VxVmCommon.resource
            .getText("LayoutChooser_LAYOUT"));
        sharedInfo.place(lmcp, layoutBox, 0, 0, 1, GridBagConstraints.CENTER,
            GridBagConstraints.VERTICAL);

        // general panel and frame
        sharedInfo.place(this, volumePanel, 0, 0, GridBagConstraints.RELATIVE,
            GridBagConstraints.CENTER, 0);

        sharedInfo.place(this, lmcp, 0, GridBagConstraints.RELATIVE, 0,
            GridBagConstraints.CENTER, 0);

        // Add listener to the arrows for the spinners
        this.nocSpinner.getIncrementButton().addActionListener(this);
        this.nocSpinner.getDecrementButton().addActionListener(this);

        // Initialize some members
        this.cur_layout = this.volume.getType();
        if (this.cur_layout == VolType.concat
            || this.cur_layout == VolType.concatpro) {
            this.cur_columns = "";
            this.cur_stripesize = "";
        } else {
            this.cur_columns = Integer.toString(this.volume.getNcol());
            this.cur_stripesize = Integer.toString(this.volume
                .getStripe_size());
        }
        this.numColumns.setText(this.cur_columns);
        this.unitSize.setText(this.cur_stripesize);
    }

    /**
     * Tries to start the relayout. Displays a confirmation dialog
     */
    public boolean startRelayout() {
        // Without a target volume there is nothing to relayout.
        if (this.newVolume == null)
            return false;
        // The name is read again from the field and must name a volume in the disk group;
        // otherwise a warning shows the offending text.
        String newVolumeName = this.volName.getText();
        if (newVolumeName == "" || !VxVmCommon.volumeExists(this.dg.getIData(), newVolumeName)) {
            this.showWarning(VxVmCommon.resource
                .getText("VolChangeLayoutAction_ID"),
                VxVmCommon.resource
                    .getText("ChangeVolLayoutDialog_INVALID_VOLUME")
                    + newVolumeName);
            return false;
        }
        // After a switch, the target is resolved again from the field so that newVolume, the
        // shared state and the dialog's volume all agree. If the lookup misses, the previous
        // target stays.
        if (this.volumeChanged) {
            VmVolume tmpVolume = getVolumeByName(newVolumeName);
            if (tmpVolume != null) {
                this.newVolume = tmpVolume;
                this.sharedInfo.volume = this.newVolume;
                this.dialog.setVolume(tmpVolume);
            }
        }
        // newStripeSize returns null for the concatenated layouts and getNewColumns returns 0 for
        // them.
        int selectedType = this.getVolumeLayout();
        String selectedStripeSize = this.newStripeSize();
        int selectedNumColumns = this.getNewColumns();
        // A layout of 0 means no radio button is selected.
        if (selectedType == 0) {
            String title = VxVmCommon.resource
                .getText("VolChangeLayoutAction_ID");
            String s = VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_NOLAYOUT");
            this.showWarning(title, s);
            return false;
        }
        // The relayout is refused as a no-op when the name, the layout type and, for striped or
        // RAID-5, the stripe text and column count all match the current volume. The stripe check
        // is a text comparison against the integer form of the volume's stripe size. Example: a
        // striped volume with 2 columns and stripe 128, left at "2" and "128", gets the NOCHANGE
        // warning.
        if (this.volume.getName().equalsIgnoreCase(this.newVolume.getName())
            && selectedType == this.getCurrentVolumeType()
            && (this.newStripeSize() == null
                || (this.newStripeSize() != null
                    && selectedStripeSize.equalsIgnoreCase(this
                        .getCurrentVolumeStripeSize()) && selectedNumColumns == this
                    .getCurrentVolumeNumColumns()))) {
            String title = VxVmCommon.resource
                .getText("VolChangeLayoutAction_ID");
            String s = VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_NOCHANGE");
            this.showWarning(title, s);
            return false;
        }

        // Retrieve the disks
        if (this.sharedInfo.alloc_disks != null
            && this.sharedInfo.alloc_disks.length() != 0) {
            this.alldisks = getDisksByName(this.sharedInfo.alloc_disks);
            if (this.alldisks.size() == 0) {
                return false;
            }
        }
        if (this.sharedInfo.tmpalloc_disks != null
            && this.sharedInfo.tmpalloc_disks.length() != 0) {
            this.alltempdisks = getDisksByName(this.sharedInfo.tmpalloc_disks);
            if (this.alltempdisks.size() == 0) {
                return false;
            }
        }

        // Check the plex name
        if (this.sharedInfo.targetPlex != null
            && this.sharedInfo.targetPlex.length() != 0) {
            if (!plexExists(this.sharedInfo.targetPlex)) {
                String title = VxVmCommon.resource
                    .getText("VolChangeLayoutAction_ID");
                String s = VxVmCommon.resource
                    .getText("ChangeVolLayoutDialog_INVALID_PLEX")
                    + this.sharedInfo.targetPlex;
                this.showWarning(title, s);
                return false;
            }
        }

        // The display of the confirmation window
        boolean toContinue = false;
        // The confirmation text takes the volume name from the field as its first argument, and
        // declining ends the attempt.
        String answer = VxVmCommon.resource
            .getText("ChangeVolLayoutDialog_CONFIRM");
        Object[] args = { this.volName.getText() };
        toContinue = this
            .warningPrompt(VxVmCommon.resource
                .getText("VolChangeLayoutAction_ID"), MessageFormat.format(
                answer, args), true);
        if (toContinue == false) {
            return false;
        }

        // Relayout can take some time, therefore a dialog will inform
        // the user of this
        boolean warningProgress = true;
        // The stripe text is converted to blocks with the current block size; concatenated layouts
        // give 0. This value feeds only the debug trace and the progress test below, because
        // createOperationObj converts it again.
        int selectedStripeWidth;
        if (selectedStripeSize == null)
            selectedStripeWidth = 0;
        else
            selectedStripeWidth = (int) NumUtil.sizeToLong(selectedStripeSize,
                this.bytePerBlock);

        // VXVM DEBUG
        if (Bug.DEBUGWHB) {
            // The trace prints every parameter of the pending operation when the debug flag is
            // set.
            Bug.whb("COMMAND: ChangeLayout: " + "\n\tvolume="
                + this.volName.getText() + ",\n\tnewType=" + selectedType
                + ",\n\tstripeWidth=" + selectedStripeWidth
                + ",\n\tnewColumns=" + selectedNumColumns + ",\n\tkeepsize="
                + this.sharedInfo.keepSize + ",\n\ttmpSize="
                + this.sharedInfo.tmpSize + ",\n\talloc_disks="
                + this.sharedInfo.alloc_disks + ",\n\ttmpalloc_disks="
                + this.sharedInfo.tmpalloc_disks + ",\n\ttargetPlex="
                + this.sharedInfo.targetPlex);
        }
        // The progress monitor is skipped when a layout is swapped for its pro twin without other
        // changes. Concatenated to concatenated-pro (or back) qualifies every time. Striped to
        // striped-pro (or back) qualifies only when both stripe width and column count are
        // unchanged; for example, 3 columns staying at 3 with the same width.
        if (selectedType == VolType.concat && this.newVolume.getType() == VolType.concatpro // concatpro-to-concat
            || selectedType == VolType.concatpro && this.newVolume.getType() == VolType.concat // concat-to-concatpro
            || (selectedType == VolType.striped && this.newVolume.getType() == VolType.stripedpro // stripepro-to-stripe
                && this.newVolume.getStripe_size() == selectedStripeWidth && this.newVolume
                .getNcol() == selectedNumColumns)
            || (selectedType == VolType.stripedpro && this.newVolume.getType() == VolType.striped // stripe-to-stripepro
                && this.newVolume.getStripe_size() == selectedStripeWidth && this.newVolume
                .getNcol() == selectedNumColumns)) {
            warningProgress = false;
        }
        // The operation is built only after every check and the confirmation have passed. doTask
        // does not run if createOperationObj failed with an XError.
        this.createOperationObj();
        if (this.changeLayoutOp == null)
            return false;
        
        // The dialog runs the operation that createOperationObj stored.
        this.dialog.doTask();
        
        // The monitor window opens only when the dialog has a progress task for the run.
        if (warningProgress)
            if (this.dialog.getProgressTask() != null)
                new RelayoutMonitorDialog(this.frame, this.newVolume,
                    this.dialog.getProgressTask());

        return true;
    }

    /**
     * determine if the plex name exists in this volume
     */
    public boolean plexExists(String plexName) {
        // Searches the plexes of the dialog's volume, matching names without regard to case.
        Vector plexes = this.dialog.getVolume().getPlexes();
        for (int i = 0; i < plexes.size(); i++) {
            VmPlex plex = (VmPlex) plexes.elementAt(i);
            if (plexName.equalsIgnoreCase(plex.getName())) {
                return true;
            }
            if (plexName.equalsIgnoreCase(plex.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * createOperationObj() - Fill OperationObj.
     * 
     */
    public void createOperationObj() {
        // Stripe text is converted using the block size of newVolume, which may differ from the
        // volume given to the constructor; concatenated layouts send 0.
        String s = this.newStripeSize();
        this.bytePerBlock = VxVmCommon.getBlockSize(this.newVolume.getIData());
        int newStripeSize = (s == null) ? 0 : (int) NumUtil.sizeToLong(s,
            this.bytePerBlock);
        try {
            // An XError from obtaining or filling the operation leaves changeLayoutOp null, which
            // startRelayout checks before running the task.
            this.changeLayoutOp = this.dialog.getVolume().changelayoutOp();
            changeLayoutOp.setDest_layout(getVolumeLayout()); //setType - dest_layout
            changeLayoutOp.setDest_ncol(getNewColumns()); //setNcol - dest_ncol
            // Disk lists are sent only when startRelayout resolved some names; the vectors are
            // then emptied so they do not carry into a later attempt.
            if (this.alldisks.size() > 0) {
                changeLayoutOp.setDisks(this.alldisks);
                this.alldisks.removeAllElements();
            }
            if (this.alltempdisks.size() > 0) {
                changeLayoutOp.setTmpdisks(this.alltempdisks);
                this.alltempdisks.removeAllElements();
            }
            // Keep-size comes straight from the shared state. The temporary size and target plex
            // are set only when the shared state holds them.
            changeLayoutOp.setDest_stwidth(newStripeSize);
            changeLayoutOp.setKeepsize(sharedInfo.keepSize);
            if (sharedInfo.tmpSize != null && sharedInfo.tmpSize != "")
                changeLayoutOp.setTmpsize(sharedInfo.tmpSize);
            if (this.sharedInfo.targetPlex != null)
                changeLayoutOp.setPlexname(sharedInfo.targetPlex);
        } catch (XError e) {
            this.changeLayoutOp = null;
            Bug.log(dialog.getID(),e);
        }
    }

    /**
     * update() - Observer callback; nothing to do.
     * 
     */
    public void update(Observable obs, Object obj) {
    }

    /**
     * used to update certain fields when volume is changed in the volume
     * browse dialog
     */
    public void updateForNewVolume(VmVolume newVolume) {
        // A null volume, for example from a failed name lookup, changes nothing.
        if (newVolume != null) {
            // A different name switches both references, refreshes the fields, and hands the new
            // volume to the shared state, which is reset and notified. The same name only
            // refreshes the fields, replacing any column or stripe text the user had typed.
            if (!this.newVolume.getName().equals(newVolume.getName())) {
                this.newVolume = newVolume;
                this.volume = newVolume;
                volumeChanged = true;
                setFieldsFromVolume(newVolume);
                this.sharedInfo.volume = newVolume;
                this.sharedInfo.reset();
                this.sharedInfo.notifyShared();
            } else {
                setFieldsFromVolume(newVolume);
            }
            // Shows the info message for the volume's existing layout type.
            this.setMessageInInfoArea(newVolume.getType());
            this.dialog.enableOkApply(true);
        }
    }

    /**
     * sets certain fields when volume is changed in the volume browse
     * dialog
     */
    public void setFieldsFromVolume(VmVolume volume) {
        // A null volume leaves the fields as they are.
        if (volume == null)
            return;

        // Initialize some members
        this.cur_layout = volume.getType();
        if (this.cur_layout == VolType.concat
            || this.cur_layout == VolType.concatpro) {
            this.cur_columns = "";
            this.cur_stripesize = "";
        } else {
            this.cur_columns = Integer.toString(volume.getNcol());
            this.cur_stripesize = Integer
                .toString(volume.getStripe_size());
        }
        // Field text is written before reset, so the enable state that reset applies covers the
        // new values.
        this.numColumns.setText(this.cur_columns);
        this.unitSize.setText(this.cur_stripesize);
        // Making last_layout the volume's type is what makes reset select the matching radio
        // button.
        this.last_layout = this.cur_layout;
        this.reset();
    }

    /**
     *set panel to inital settings (i.e. layout and fields)
     *   
     */
    public void reset() {
        // Activate Radiobutton according to current volume
        switch (this.last_layout) {
        // Each case shows that layout's info message and selects its button through both the group
        // and the button. A type not listed, such as a volume in the middle of a relayout, leaves
        // the selection unchanged.
        case VolType.raid5:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_RAID5_INFO"));
            ButtonModel model = this.raid5.getModel();
            this.layoutGroup.setSelected(model, true);
            this.raid5.setSelected(true);
            break;
        case VolType.striped:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_STRIPED_INFO"));
            model = this.striped.getModel();
            this.layoutGroup.setSelected(model, true);
            this.striped.setSelected(true);
            break;
        case VolType.concat:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_CONCAT_INFO"));
            model = this.concatenated.getModel();
            this.layoutGroup.setSelected(model, true);
            this.concatenated.setSelected(true);
            break;
        case VolType.stripedpro:
            this.dialog.setInfoMessage(VxVmCommon.resource
            .getText("ChangeVolLayoutDialog_STRIPEDPRO_INFO"));
            model = this.stripedPro.getModel();
            this.layoutGroup.setSelected(model, true);
            this.stripedPro.setSelected(true);
            break;
        case VolType.concatpro:
            this.dialog.setInfoMessage(VxVmCommon.resource
            .getText("ChangeVolLayoutDialog_CONCATPRO_INFO"));
            model = this.concatenatedPro.getModel();
            this.layoutGroup.setSelected(model, true);
            this.concatenatedPro.setSelected(true);
            break;
        default:
            break;
        }
        // The field enable state follows whatever selection the switch left in place.
        this.enableColumnStripeSizeFields();
    }

    /**
     * enableColumnStripeSizeFields()
     * Enable or disable all fields and labels regarding the column/stripe size panel.
     *   
     */
    public void enableColumnStripeSizeFields() {
        // Enable/Disable columns/stripeSize panel
        if (isConcatenated() || isConcatenatedPro()) {
            // The concatenated layouts take neither columns nor stripe size, so the fields, labels
            // and spinner are greyed out; any other selection enables them all.
            this.unitSize.setEnabled(false);
            this.numColumns.setEnabled(false);
            this.unitSize_l.setEnabled(false);
            this.numColumns_l.setEnabled(false);
            this.nocSpinner.setEnabled(false);
        } else {
            this.unitSize.setEnabled(true);
            this.unitSize_l.setEnabled(true);
            this.numColumns.setEnabled(true);
            this.numColumns_l.setEnabled(true);
            this.nocSpinner.setEnabled(true);
        }
    }

    public void resetVolumeNameField(String vName){
    	// Setting the text fires the name field's document listener, so an existing name switches
    	// the panel to that volume.
    	this.volName.setText(vName);
    }
    
    /**
     * is striped layout ?
     * 
     * @return boolean - - striped
     */
    public boolean isStriped() {
        // True for both striped and striped-pro.
        ButtonModel model = this.layoutGroup.getSelection();
        if (model.equals(this.striped.getModel())
            || model.equals(this.stripedPro.getModel()))
            return true;
        else
            return false;
    }

    /**
     * is striped/pro layout ?
     *
     * @return boolean - striped-pro
     */
    public boolean isStripedPro() {
        // True only for striped-pro.
        ButtonModel model = this.layoutGroup.getSelection();
        if (model.equals(this.stripedPro.getModel()))
            return true;
        else
            return false;
    }

    /**
     * is raid5 layout ?
     * 
     * @return boolean - raid5
     */
    public boolean isRaid5() {
        // True only for RAID-5.
        ButtonModel model = this.layoutGroup.getSelection();
        if (model.equals(this.raid5.getModel()))
            return true;
        else
            return false;
    }

    /**
    * is concatenated layout?
    * 
    * @return boolean - concatenated
    */
    public boolean isConcatenated() {
        // True for both concatenated variants, so stripe and column values are dropped for
        // concatenated-pro too.
        ButtonModel model = this.layoutGroup.getSelection();
        if (model.equals(this.concatenated.getModel())
            || model.equals(this.concatenatedPro.getModel()))
            return true;
        else
            return false;
    }

    /**
     * is concatenated/pro layout?
     * 
     * @return boolean - concatenated-pro
     */
    public boolean isConcatenatedPro() {
        // True only for concatenated-pro.
        ButtonModel model = this.layoutGroup.getSelection();
        if (model.equals(this.concatenatedPro.getModel()))
            return true;
        else
            return false;
    }
    
    /**
     * is pro layout (striped-pro or concatenated-pro)?
     *
     * @return boolean - pro layout
     */
    public boolean isPro() {
        // True for either pro variant.
        ButtonModel model = this.layoutGroup.getSelection();
        if (model.equals(this.stripedPro.getModel())
            || model.equals(this.concatenatedPro.getModel()))
            return true;
        else
            return false;
    }


    /**
     * Checks buttongroup
     *
     * @return boolean true if no layout selected
     */
    private boolean noTypeSpecified() {

        // The group's selection is null when no layout button is selected.
        ButtonModel model = this.layoutGroup.getSelection();
        if (model == null)
            return true;

        return false;
    }

    /**
     * getType - returns the current layout type
     */
    public int getVolumeLayout() {
        // 0 when nothing is selected. The buttons share one group, so at most one test matches.
        int type = 0;
        if (this.concatenated.isSelected())
            type = VolType.concat;
        if (this.striped.isSelected())
            type = VolType.striped;
        if (this.raid5.isSelected())
            type = VolType.raid5;

        if (this.concatenatedPro.isSelected())
            type = VolType.concatpro;
        if (this.stripedPro.isSelected())
            type = VolType.stripedpro;
        return type;
    }

    /**
     * getCurrentVolumeStripeSize - returns the current stripe size
     */
    public String getCurrentVolumeStripeSize() {
        // Gives the stripe size as text so startRelayout can compare it with the field's text.
        if (this.volume == null)
            return null;
        return Integer.toString(this.volume.getStripe_size());
    }

    /**
     * getCurrentNumColumns - returns the current number of columns
     */
    public int getCurrentVolumeNumColumns() {
        // 0 when there is no volume.
        if (this.volume == null)
            return 0;
        return this.volume.getNcol();
    }

    /**
    * getCurrentVolumeType - return the current volume layout type
    *  
    *  
    */
    public int getCurrentVolumeType() {
        // 0 when there is no volume, which is the same code getVolumeLayout uses for no selection.
        if (this.volume == null)
            return 0;
        return this.volume.getType();
    }

    /**
    * newStripedSize - return the value in the field. Note: new striped
    * size concerns both the striped unit size and raid5 stripe width.
    * 
    * @return String -- newStripedSize
    */
    public String newStripeSize() {
        // Concatenated has no striped size (size = 0).
        if (this.isConcatenated())
            return null;
        else {
            // Returns the field text as typed, to be converted later by sizeToLong. Empty text
            // falls back to "32" for RAID-5 and "128" for the striped layouts; for example,
            // striped with an empty field gives "128".
            String s = this.unitSize.getText();
            if (s == null || s.equals("")) { // not set
                // take default size
                if (this.isRaid5()) {
                    s = def_raid5_stripesize;
                } else {
                    s = def_stripe_stripesize;
                }
            }
            return s;
        }
    }

    /**
    * getNewColumns - return the value in the field.
    * 
    * @return int -- newColumns
    */
    public int getNewColumns() {
        // Concatenated has no columns (columns = 0).
        int columns = 0;
        // Concatenated layouts give 0. Empty text falls back to 3 for RAID-5 and 2 otherwise, and
        // non-numeric text gives 0. For example, RAID-5 with an empty field gives 3, and "x" gives
        // 0.
        if (this.isConcatenated() || this.isConcatenatedPro())
            return columns;
        else {
            String s = this.numColumns.getText();
            if (s.equals("") || s == null) { // not set
                // take default number of columns
                if (this.isRaid5()) {
                    s = this.def_raid5_columns;
                } else {
                    s = this.def_stripe_columns;
                }
                columns = Integer.parseInt(s);
            } else {
                try {
                    columns = Integer.parseInt(s);
                } catch (NumberFormatException ex) {
                }
            }
            return columns;
        }
    }

    /** 
     * Locate the volume object for a volume name
     */
    public VmVolume getVolumeByName(String name) {
        // Builds a VmVolume for every volume in the disk group on each call, matches names without
        // regard to case, and returns null when none match. The name field calls it whenever its
        // text names an existing volume.
        Vector allVolumes = VmObjectFactory.createVolumes(VxVmCommon.getChildren(this.dg.getIData(), Codes.vrts_vxvm_volume));
        for (int i = 0; i < allVolumes.size(); i++) {
            VmVolume tmpVolume = (VmVolume) allVolumes.elementAt(i);
            String tempName = tmpVolume.getName();
            if (name.equalsIgnoreCase(tempName))
                return tmpVolume;
        }
        return null;
    }

    /** 
     * Locate the VmDisk objects for the given list of disk names
    */
    public Vector getDisksByName(String list) {
        String disk = null;
        int j = 0;
        Vector vdisks = new Vector();
        // Commas become spaces, so "d1,d2 d3" gives three tokens. Each token must match a disk's
        // name or its dm name, ignoring case. The first miss shows a warning naming that token and
        // returns an empty vector, which callers treat as failure.
        StringTokenizer st = new StringTokenizer(list.replace(',', ' '));
        Vector ds = VmObjectFactory.createDisks(VxVmCommon.getChildren(this.dg.getIData(), Codes.vrts_vxvm_disk));
        for (int i = 0; st.hasMoreTokens(); i++) {
            disk = st.nextToken();
            boolean found = false;
            for (j = 0; j < ds.size(); j++) {
                VmDisk vdisk = (VmDisk) ds.elementAt(j);
                if (disk.equalsIgnoreCase(vdisk.getName())
                    || disk.equalsIgnoreCase(vdisk.getDmname())) {
                    vdisks.add(vdisk);
                    found = true;
                    break;
                }
            }
            if (!found) {
                String title = VxVmCommon.resource
                    .getText("VolChangeLayoutAction_ID");
                String s = VxVmCommon.resource
                    .getText("ChangeVolLayoutDialog_INVALID_DISK")
                    + disk;
                this.showWarning(title, s);
                vdisks.removeAllElements();
                return vdisks;
            }
        }
        return vdisks;
    }

    /**
     * Set the text of the stripe field
     */
    public void setStripedSize(int newStripedSize) {
        // Writes the value as plain digits, which replaces any unit the user typed.
        this.unitSize.setText(Integer.toString(newStripedSize));
    }

    /**
     * Get the stripe unit size in blocks
     */
    public int getStripedSize() {
        // Returns the stripe unit in blocks. Typed text goes to sizeToLong unchanged, while an
        // empty field uses the layout default with "s" appended; the long result is narrowed to
        // int.
        String s = this.unitSize.getText();
        if (s == null || s.equals("")) { // not set
            String stripeSize = "";

            // take default size (with unit)
            if (this.isRaid5()) {
                stripeSize = this.def_raid5_stripesize;
            } else {
                stripeSize = def_stripe_stripesize;
            }
            s = stripeSize+"s";
        }
        long sz = NumUtil.sizeToLong(s, this.bytePerBlock);
       return (int) sz;
    }

    /**
    * Set the number of volume columns
    * 
    */
    public void setNumberColumns(int newNumberColumns) {
        // Writes the count into the column field, which fires its listener and updates numCol.
        this.numColumns.setText(Integer.toString(newNumberColumns));
    }

    /**
    * Get the number of volume columns
    * 
    */
    public int getNumberColumns() {
        // Empty text gives 0; any other text is parsed as an integer.
        if (this.numColumns.getText().length() > 0)
            return Integer.parseInt(this.numColumns.getText());
        else
            return 0;
    }

    /**
    * show the info message associated with the current layout
    */
    public void setMessageInInfoArea() {
        // Uses the layout currently selected by the radio buttons.
        this.setMessageInInfoArea(this.getVolumeLayout());
    }

    /**
    * show the info message associated with the given layout
    */
    public void setMessageInInfoArea(int layout) {
        // No layout (0) and a relayout in progress also disable OK/Apply. The other codes
        // leave the button state unchanged.
        switch (layout) {
        case 0: // none chosen
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_UNKNOWN_INFO"));
            this.dialog.enableOkApply(false);
            break;
        case VolType.raid5:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_RAID5_INFO"));
            break;
        case VolType.striped:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_STRIPED_INFO"));
            break;
        case VolType.concat:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_CONCAT_INFO"));
            break;
        case VolType.stripedpro:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_STRIPEDPRO_INFO"));
            break;
        case VolType.concatpro:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_CONCATPRO_INFO"));
            break;
        case VolType.relayout:
            this.dialog.setInfoMessage(VxVmCommon.resource
                .getText("ChangeVolLayoutDialog_RELAYOUT_INFO"));
            this.dialog.enableOkApply(false);
            break;
        default:
            // Any other code clears the info area.
            this.dialog.setInfoMessage("");
            break;
        }
    }

    /**
    * updateNumCol. Updates the number of column field.
    * 
    * @return void.
    *         
    */
    public void updateNumCol() {
        // Writing the field fires its document listener, which parses the text back into numCol.
        this.numColumns.setText(Integer.toString(this.numCol));
    }

    /**
    * setNumCol.
    * 
    * @param col.
    * @return void.
    *         
    */
    public void setNumCol(int col) {
        // The field follows the new count at once.
        this.numCol = col;
        this.updateNumCol();
    }

    /**
    * getNumColumn.
    * 
    * @return int - numCol.
    */
    public int getNumCol() {
        return this.numCol;
    }

    /**
    * set the maximum number of columns
    * 
    * @return void.
    */
    public void setColumnMax(int col) {
        // Only the increment arrow enforces this bound; typed values and setNumCol are not checked
        // against it.
        this.columnMax = col;
    }

    /**
    * getColumnMax.
    * 
    * @return int - columnMax
    */
    public int getColumnMax() {
        return this.columnMax;
    }

    /**
    * getChangeLayoutOp.
    * 
    * @return VmVolumeChangelayout - changeLayoutOp
    */
    public VmVolumeChangelayout getChangeLayoutOp() {
        // Result of the last createOperationObj call, or null before the first call or after an
        // XError.
        return this.changeLayoutOp;
    }

    /**
    * actionPerformed.
    * 
    * @param ActionEvent .
    * @return void.
    *  
    */
    public void actionPerformed(ActionEvent event) {
        // Any handled action turns OK/Apply back on first.
        this.dialog.enableOkApply(true);
        if (event.getSource().equals(this.volumeBrowse)) {
            // Only the first selected volume is used. Setting the name text may already switch the
            // panel through the document listener, in which case the explicit call sees the same
            // name and just refreshes the fields.
            Vector tmpVolume = new BrowseVolume(this.frame, this.dg.getIData(),null).getSelectedObjects();
            if (tmpVolume.size() != 0) {
                VmVolume tmpVmVolume = (VmVolume)tmpVolume.elementAt(0);
                this.volName.setText(tmpVmVolume.getName());
                this.updateForNewVolume(tmpVmVolume);
            }
        }
        if (event.getSource().equals(this.concatenated) //concat
            || event.getSource().equals(this.striped) //stripe
            || event.getSource().equals(this.raid5) // raid5
            || event.getSource().equals(this.concatenatedPro) //concat-pro
            || event.getSource().equals(this.stripedPro)) { // stripe-pro
            // A radio click makes the chosen layout the one reset applies, which updates the info
            // message and the field enable state but leaves the field text as it is.
            this.last_layout = this.getVolumeLayout();
            this.reset();
        } else if (event.getSource().equals(this.nocSpinner.getIncrementButton())) {
            // Stops at columnMax; at 999 with the default bound, clicking keeps numCol at 999 and
            // the field unchanged.
            if (this.numCol < this.columnMax) {
                this.numCol += 1;
                this.updateNumCol();
            } else
                this.numCol = this.columnMax;
        } else if (event.getSource().equals(this.nocSpinner.getDecrementButton())) {
            // Stops at 0, so the count never goes negative through the arrows.
            if (this.numCol > 0) {
                this.numCol -= 1;
                this.updateNumCol();
            }
        }
    }

    //Cleanup method to avoid memory leaks.
    public void cleanup() {
        // Drops references when the dialog is discarded; the panel's other methods dereference
        // these fields, so call this only at the end of its life.
        this.frame = null;
        volume = null;
        newVolume = null;
        this.dg = null;
        this.plex = null;
        this.changeLayoutOp = null;
        this.dataObject = null;
        this.browser = null;
        this.alldisks = null;
        this.alltempdisks = null;

    }
}
