package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Acts as its own listener for every button, checkbox and spinner arrow and for the column and
 * mirror count documents, so all user input passes through actionPerformed, insertUpdate and
 * removeUpdate.
 */
public class VmLayoutChooser extends VContentPanel
    implements ActionListener, DocumentListener {


    /**
     * Column count field; the document listeners parse its text into numCol, and it shows either
     * the striped or the RAID-5 column value depending on the selected layout.
     */
    private VIntegerTextField numColumns;
    /**
     * Mirror count field, created only when hasMirror is true and null otherwise.
     */
    private VIntegerTextField numMirrors;
    private VLabel            numColumns_l, unitSize_l, numMirrors_l;
    private VIntegerTextField unitSize;
    /**
     * Single-selection group holding every layout radio button that was created, including
     * concatenated and striped even when they are not placed; the is predicates compare its
     * selected model against each button.
     */
    private VButtonGroup  layoutGroup;
    /**
     * raid5 is created only when hasRaid5 is true, and concatenatedPro and stripedPro only when
     * supportLayered is true; the methods below check those flags before using these buttons.
     */
    private VoRadioButton    concatenatedPro, stripedPro, raid5, striped, concatenated;
    /**
     * nolayered exists only with supportLayered, while logging, initzero and mirrored are always
     * created.
     */
    private VoCheckBox       logging, initzero, nolayered, mirrored;
    private VContentPanel chkboxPanel,colStripePanel,mirrorPanel;
    private VContentPanel layoutPanel;
    private VContentPanel lmcp, logmircp;
    private VBox          layoutBox, mirrorBox;
    /**
     * Its increment and decrement buttons step numCol between columnMin and columnMax; the shown
     * count is the text of numColumns.
     */
    Spinner               nocSpinner;
    /**
     * Its arrows step numMiro between mirrorMin and mirrorMax and rewrite numMirrors.
     */
    Spinner               tnomSpinner;

    // Default values
    private String def_columns = "2";
    /**
     * Defaults are kept as strings because they are written straight into the text fields and
     * compared as text in newStripeSize, newColumns and newMirrors.
     */
    private String def_stripe_stripesize = "128";
    private String def_mirrors = "2";
    private String def_raid5_stripesize = "32";
    private String def_raid5_numcolumns =  "3";
    /**
     * setDefaultsFromVolumeData may overwrite these defaults from an existing volume, and reset()
     * copies them into the controls.
     */
    private int    def_layout = VolType.concat;
    private boolean def_mirrored = false;
    private boolean def_logging = false;

    /**
     * Layout applied by the latest setButtons pass; it decides whether the column and stripe
     * fields must be saved and refilled when the layout family changes.
     */
    private int last_layout;
    /**
     * Value of last_layout at the end of the previous setButtons call, so a change of layout can
     * be told apart from a repeated call with the same layout.
     */
    private int prev_layout;
    /**
     * Mirror checkbox state remembered across layout changes, because RAID-5 and the layered
     * layouts force the checkbox, and the remembered state is restored when a plain layout is
     * chosen again.
     */
    private boolean last_mirrored;
    /**
     * True until logging is ticked automatically after becoming available, so checkLogging does
     * not tick a box the user has cleared.
     */
    private boolean first_logging = true;

    /**
     * Memory of column and stripe text for each family, so switching from striped to RAID-5 and
     * back restores what the user typed for each.
     */
    private String last_raid5_stripesize;
    private String last_stripe_stripesize;
    private String last_raid5_numcolumns;
    private String last_numcolumns;

    /**
     * Disk group data object; it is wrapped in a VmDiskGroup to count its disks.
     */
    IData        currentObject;
    VmDiskGroup  diskGroup;
    /**
     * Stays 0 when the group cannot be read, and then reset() disables every layout that needs two
     * or more disks and lowers both maxima to 0.
     */
    int numdisks = 0;
    /**
     * numMiro and numCol are the counts stepped by the spinner arrows and updated from typed text
     * of one or two characters.
     */
    private int numMiro;
    private int numCol;
    /**
     * Bytes per block
     */
    private int bytePerBlock = 512;


    // by default RAID5 option is enabled.
    // by default layered disks options is enabled.
    boolean hasRaid5;
    /**
     * hasConcatPro and hasStripedPro are both copied from supportLayered in the constructor.
     */
    boolean hasConcatPro;
    boolean hasStripedPro;
    boolean hasMirror;
    boolean hasStripe;
    boolean hasConcat;

    boolean supportLayered = true;
    
    /**
     * Spinner bounds: reset() lowers both maxima to numdisks, and setButtons sets columnMin to 3
     * for RAID-5 and to 2 for every other layout.
     */
    int columnMax = 999;
    int columnMin = 2;	
    int mirrorMax = 32;
    int mirrorMin = 2;	

    // true when SANVM is running on the host
    boolean sanvm;

    /**
     * Compared with ISISSystem.WINDOWS_NT in buildDialog to decide whether initzero is shown.
     */
    private int OSType = 1;

    /**
     * Owner that is told of every change and asked to reset its size entry and show the layout
     * text.
     */
    private VolumeDataImplementer parent;

    /**
     * Create Layout Chooser with all options enabled
      * @param currentObject VmDiskGroup
     */
    public VmLayoutChooser(IData currentObject,VolumeDataImplementer parent, int bytePerBlock) {

       // Delegates to the full constructor with every option enabled and a mirror maximum of 32.
       this(currentObject,parent,bytePerBlock, true, true, true, true, true, 32);
    }

    /**
     * Create Layout Chooser
      * @param currentObject VmDiskGroup
     * @param hasRaid5 is the RAID5 option available ?
     * @param supportLayered is the Layered Layouts option available ?
     */
    public VmLayoutChooser(IData currentObject,VolumeDataImplementer parent, int bytePerBlock,
			   boolean hasRaid5, boolean supportLayered,
			   boolean hasConcat, boolean hasStripe, boolean hasMirror,int mirrorMax)
			   {
        // The flags must be set before build(), because buildDialog creates and places controls
        // only for the options they enable.
        this.currentObject = currentObject;
        this.parent = parent;
        this.bytePerBlock = bytePerBlock;
        // OSType is read before build() because buildDialog uses it to decide whether initzero is
        // placed.
        OSType = VxVmCommon.getOSType(this.currentObject);
        this.hasRaid5 = hasRaid5;
        this.supportLayered = supportLayered;
        this.hasConcatPro = supportLayered;
        this.hasStripedPro = supportLayered;
        this.hasMirror = hasMirror;
        this.hasConcat = hasConcat;
        this.hasStripe = hasStripe;
        this.mirrorMax = mirrorMax;

        // SANVM presence is read once here and later steers the logging defaults in
        // setDefaultsFromVolumeData, setButtons and checkLogging.
        sanvm = VxVmLibCommon.isSANVmRunning();
        if (sanvm){
            // logging is off by default
            def_logging = false;
        }

        // If the data is not a disk group the warning is reported and numdisks stays 0.
        try {
            // number of disks in the disk group
            diskGroup = new VmDiskGroup(this.currentObject);
            numdisks = diskGroup.getNumdisks();
        } catch (InvalidTypeException ex) {
            Bug.warn(ex);
        }

        // build() runs last, after every flag and numdisks are in place.
        build();
    }

    /**
     * Seeds the remembered values from the defaults, creates the controls, then runs
     * setButtons(null) for the first enable states and reset() for the default values; reset()
     * must follow buildDialog because it uses the controls.
     */
    public void build() {

        // initialize any values from above and construct the dialog
        last_stripe_stripesize = def_stripe_stripesize;
        last_raid5_stripesize = def_raid5_stripesize;
        last_layout = def_layout;
        def_mirrored = false;
        def_logging = false;
        last_numcolumns = def_columns;
        last_raid5_numcolumns = def_raid5_numcolumns;
        // numCol and numMiro start from the default strings, so with the values above both
        // spinners begin at 2.
        numCol = Integer.parseInt( def_columns );
        numMiro = Integer.parseInt( def_mirrors );
        buildDialog();

        setButtons(null);
        reset();
    }

    /**
     * Nests the panels: lmcp holds layoutBox, with the layout buttons and the column and stripe
     * fields, beside logmircp, with the mirror box and option checkboxes, and lmcp is then added
     * to this panel.
     */
    private void buildDialog() {

         // set up the dialog border
        setBorder( new EmptyBorder( VGuiGlobals.insets_8_0_0_0 ));

         // create the layout button group
        layoutGroup = new VButtonGroup();

       // create the various Panels used on for the dialog
       layoutPanel = new VContentPanel();                  // holds the layout radio buttons on the left and the 2 text fields on the right
        nocSpinner     = new Spinner();				  // SpinButtons for Number of columns
        tnomSpinner    = new Spinner();				  // SpinButtons for number of mirror
        lmcp        = new VContentPanel();                  // holds the layoutBox and logmircp
        logmircp	= new VContentPanel();                  // holds the mirrorBox
        chkboxPanel = new VContentPanel();                  // holds the radio buttons used for the layouts
        colStripePanel  = new VContentPanel();                  // holds the numColumns and stripeSize text fields and their labels
        mirrorPanel = new VContentPanel();                  // holds the mirrored checkbox and # of mirrors text field and label

        // parameters used for the placers
        int row = 0;
        int column = 0;
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = column;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = 1;
        gbc.insets = VGuiGlobals.emptyInsets;

        // create the concatenated layout option
        concatenated = new VoRadioButton( VxVmCommon.resource.getText("VOLUME_CONCAT_ID"), true );
	concatenated.setName( VxVmCommon.resource.getText("VOLUME_CONCAT_ID") );
	concatenated.setMnemonic( VxVmCommon.resource.getMnemonic("VOLUME_CONCAT_ID") );
        // concatenated is created selected and joins the group even when hasConcat is false, so
        // the group already has a selection at construction and the predicates can read its model.
        layoutGroup.add( concatenated );
        // place the concatenated button
        if (hasConcat)
	    chkboxPanel.placeComponent( concatenated, gbc );

        // create the striped layout option
        striped = new VoRadioButton( VxVmCommon.resource.getText("VOLUME_STRIPE_ID"), false );
	striped.setName( VxVmCommon.resource.getText("VOLUME_STRIPE_ID") );
	striped.setMnemonic( VxVmCommon.resource.getMnemonic("VOLUME_STRIPE_ID") );
        // striped also joins the group whatever hasStripe says; only its placement and listener
        // depend on the flag.
        layoutGroup.add( striped );
        // place the striped layout option
        gbc.gridy = ++row;
        if (hasStripe)
	   chkboxPanel.placeComponent( striped, gbc );


        // Each optional button takes the next grid row, so the placed buttons stack in creation
        // order.
        if ( hasRaid5 ) {
           // create the raid5 layout option
           raid5 = new VoRadioButton( VxVmCommon.resource.getText("VOLUME_RAID5_ID"), false );
	   raid5.setName( VxVmCommon.resource.getText("VOLUME_RAID5_ID") );
	   raid5.setMnemonic( VxVmCommon.resource.getMnemonic("VOLUME_RAID5_ID") );
           layoutGroup.add( raid5 );
           // place the raid5 layout option
           gbc.gridy = ++row;
           chkboxPanel.placeComponent( raid5, gbc );
        }

        if ( supportLayered ) {
            // create the concatenated pro layout option
            concatenatedPro = new VoRadioButton( VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID"), false );
	    concatenatedPro.setName( VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID") );
	    concatenatedPro.setMnemonic(VxVmCommon.resource.getMnemonic("VOLUME_CONCAT_PRO_ID") );
            layoutGroup.add( concatenatedPro );
            // place the concatenated pro layout option
            gbc.gridy = ++row;
            chkboxPanel.placeComponent( concatenatedPro, gbc );

            // create the striped pro layout option
            stripedPro = new VoRadioButton( VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID"), false );
	    stripedPro.setName( VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID") );
	    stripedPro.setMnemonic( VxVmCommon.resource.getMnemonic("VOLUME_STRIPE_PRO_ID") );
            layoutGroup.add( stripedPro );
            // place the striped pro layout option
            gbc.gridy = ++row;
            chkboxPanel.placeComponent( stripedPro, gbc );
        }

        // create and place the number of columns label and entry field
	numColumns_l = new VLabel( VxVmCommon.resource.getText("COL_NUM_ID") );
        numColumns = colStripePanel.placeIntegerCaption( numColumns_l, 0, 0, 1,1, 4,null,VGuiGlobals.emptyInsets );
	numColumns.setName( VxVmCommon.resource.getText("COL_NUM_ID") );
	numColumns_l.setLabelFor( numColumns );
	numColumns_l.setDisplayedMnemonic( VxVmCommon.resource.getMnemonic("COL_NUM_ID") );

        colStripePanel.setConstraints(-1, 0,1,1, 0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, VGuiGlobals.emptyInsets,0,0);
        colStripePanel.add(nocSpinner);

        // create and place the stripe size label and entry field
	unitSize_l = new VLabel( VxVmCommon.resource.getText("STRIPE_UNIT_ID") );
        unitSize = colStripePanel.placeIntegerCaption( unitSize_l, 0, 1,1,1, 4,null,VGuiGlobals.emptyInsets );
	unitSize.setName( VxVmCommon.resource.getText("STRIPE_UNIT_ID") );
	unitSize_l.setLabelFor( unitSize );
	unitSize_l.setDisplayedMnemonic( VxVmCommon.resource.getMnemonic("STRIPE_UNIT_ID") );

        // place the layout button panel in the layoutPanel left side
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = VGuiGlobals.emptyInsets;
        layoutPanel.placeComponent( chkboxPanel, gbc );
        // place the colStripePanel in the layoutPanel right side
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        layoutPanel.placeComponent( colStripePanel, gbc );

        // create the layoutBox and place the layoutPanel in it
        layoutBox = new VBox( layoutPanel, VxVmCommon.resource.getText("LayoutChooser_LAYOUT"),
                                 new Insets(0,5,0,5) );

        // place the layoutBox in the lmcp
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.VERTICAL;
        lmcp.placeComponent( layoutBox, gbc );

        // create the mirror checkbox and place it in the mirrorPanel
        mirrored = new VoCheckBox( VxVmCommon.resource.getText("MIRRORED_ID") );
	// The mirrored checkbox is created and placed even without hasMirror, because setButtons and
	// the getters read it in every case.
	mirrored.setName( VxVmCommon.resource.getText("MIRRORED_ID") );
	mirrored.setMnemonic( VxVmCommon.resource.getMnemonic("MIRRORED_ID") );
	mirrored.addActionListener( this );
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        mirrorPanel.placeComponent( mirrored, gbc );

	// The count label, field and spinner exist only with hasMirror; without it getNumberMirrors
	// reports a single copy.
	if ( hasMirror )
	{
         // create the number mirror labels and text field and place the labels and text fields
         numMirrors_l = new VLabel( VxVmCommon.resource.getText("MIRROR_NUM_ID") );
         gbc.gridy = 1;
        mirrorPanel.placeComponent( numMirrors_l, gbc );
         numMirrors = new VIntegerTextField(null,3);
	 numMirrors.setName( VxVmCommon.resource.getText("LayoutChooser_MIRROR_NUM") );
         gbc.gridx = 1;
        mirrorPanel.placeComponent( numMirrors, gbc );
	 numMirrors_l.setLabelFor( numMirrors );
	 numMirrors_l.setDisplayedMnemonic( VxVmCommon.resource.getMnemonic("MIRROR_NUM_ID") );

         gbc.gridx = 2;
        mirrorPanel.placeComponent( tnomSpinner, gbc );
	// create the mirror box with label and place the mirrorPanel in it
        mirrorBox = new VBox( mirrorPanel, VxVmCommon.resource.getText("LayoutChooser_MIRROR_INFO"),
			     VGuiGlobals.insets_0_5_5_5 );

        gbc.gridx = 0;
	gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.CENTER;
        logmircp.placeComponent( mirrorBox, gbc );
	}

        // create the enable logging checkbox and place it below the logmircp mirror box
        logging = new VoCheckBox( VxVmCommon.resource.getText("ENABLE_LOGGING_ID"), false );
	logging.setMnemonic( VxVmCommon.resource.getMnemonic("ENABLE_LOGGING_ID") );
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = VGuiGlobals.insets_0_10_0_0;
        logmircp.placeComponent( logging, gbc );
	logging.addActionListener( this );

        // create the initzero checkbox and place it below the logging box
        initzero = new VoCheckBox( VxVmCommon.resource.getText("INIT_ZERO_ID"), false );
	initzero.setMnemonic(	 VxVmCommon.resource.getMnemonic("INIT_ZERO_ID") );
        initzero.addActionListener( this );
        // initzero is always created so isInitZero works, but it is only placed when OSType is not
        // Windows.
        if (OSType != ISISSystem.WINDOWS_NT)
         logmircp.placeComponent( initzero, gbc );

        // nolayered is created only here, so every later use checks supportLayered first.
        if (supportLayered) {
         // create the no layered checkbox and place it below the logging & initzero box
         nolayered = new VoCheckBox( VxVmCommon.resource.getText("NO_LAYER_VOL_ID"), false );
	 nolayered.setMnemonic( VxVmCommon.resource.getMnemonic("NO_LAYER_VOL_ID") );
         nolayered.addActionListener( this );
         logmircp.placeComponent( nolayered, gbc );
        }

        // logmircp goes to the right of layoutBox in the first row of lmcp, and lmcp then fills
        // the rows of this panel.
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = VGuiGlobals.insets_0_3_0_0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
	lmcp.placeComponent(logmircp,gbc);
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.WEST;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	this.placeComponent(this.lmcp,gbc);

        // add event listeners for the radio buttons
        if (hasConcat) {
           // Listeners are attached only to buttons that were placed, so buttons left off the
           // panel never raise events.
           concatenated.addActionListener( this );
           concatenated.setActionCommand(new Integer(3).toString());
        }
        if(hasStripe) {
           striped.addActionListener( this );
           striped.setActionCommand(new Integer(2).toString());
        }
        if (hasRaid5) {
           raid5.addActionListener( this );
           raid5.setActionCommand(new Integer(1).toString());
        }
        if (supportLayered) {
           concatenatedPro.addActionListener( this );
           concatenatedPro.setActionCommand(new Integer(5).toString());
           stripedPro.addActionListener( this );
           stripedPro.setActionCommand(new Integer(4).toString());
        }
	// The spinner arrows report to actionPerformed, which steps numCol or numMiro and rewrites the
	// matching field.
	nocSpinner.getIncrementButton().addActionListener(this);
	nocSpinner.getDecrementButton().addActionListener(this);
	tnomSpinner.getIncrementButton().addActionListener(this);
	tnomSpinner.getDecrementButton().addActionListener(this);


	// add event listeners for the text fields
	numColumns.getDocument().addDocumentListener(this);
        // The document listener is attached before the default text is written, so setText already
        // runs insertUpdate and calls the parent during construction; parent must be non-null at
        // this point.
        numColumns.setText(def_columns);
	unitSize.setText(def_stripe_stripesize);
       if (hasMirror)  {
	 numMirrors.getDocument().addDocumentListener(this);
         numMirrors.setText(def_mirrors);
       }
    }

    /**
     * Initialize the default values for the dialog from the supplied volume data.
     * Use 'reset' to apply these defaults to the controls.
     */
    public void setDefaultsFromVolumeData(IData volumeData) {
       // If the data object is not a volume the failure is logged and every default keeps its
       // previous value.
       VmVolume vol = null;
       try {
       vol = VmObjectFactory.createVolume(volumeData);

       } catch (InvalidTypeException ex) {
         Bug.log(ex);
         return;
       }

       // A volume with two or more mirrors defaults to mirrored; for example getNummirrors() of 2
       // gives def_mirrored true and, without SANVM, def_logging true.
       def_mirrored = vol.getNummirrors() > 1 ? true: false;
       // by default logging checkbox is set if the volume has mirrors
       def_logging = def_mirrored;

       if (sanvm){
        // logging is off by default, RAID5 turns it on below.
        def_logging = false;
       }

       def_layout = vol.getType();
       last_layout = def_layout;
       // Only the values that fit the volume's layout are copied: RAID-5 sets its own column and
       // stripe defaults, the striped kinds set columns, stripe and mirrors, and the concatenated
       // kinds set only mirrors.
       switch (def_layout) {
       case VolType.raid5:
           def_raid5_stripesize = Integer.toString(vol.getStripe_size());
           def_raid5_numcolumns = Integer.toString(vol.getNcol());
           // RAID-5 defaults to logging even under SANVM, because this runs after the SANVM
           // override above.
           def_logging = true;
           break;

       case VolType.striped:
       case VolType.stripedpro:
          def_stripe_stripesize = Integer.toString(vol.getStripe_size());
          def_columns = Integer.toString(vol.getNcol());
          def_mirrors = Integer.toString(vol.getNummirrors());
          break;
        case VolType.concat:
        case VolType.concatpro:
          def_mirrors = Integer.toString(vol.getNummirrors());
          break;

        // last_layout was already set to a relayout above; reset() replaces it with def_layout.
        case VolType.relayout:
          // unmirrorable volume, treat this as concat
          def_layout = VolType.concat;
          break;

       default:
           break;
       }
    }


    /**
     * Set the controls to the default values
     */
    public void reset() {

        // limit the maximum columns and mirrors to the number of disks
		  if (mirrorMax > numdisks)
		  	mirrorMax = numdisks;
		  // Both maxima only shrink here; for example numdisks 3 turns mirrorMax 32 and columnMax
		  // 999 into 3 and 3, and reset itself never raises them again.
		  if (columnMax > numdisks)
		  	columnMax = numdisks;
        // Column text is first set from the striped default; the RAID-5 case below overwrites it.
        numColumns.setText(def_columns);
        if (hasMirror)  {
          numMirrors.setText(def_mirrors);
          mirrored.setSelected(def_mirrored);
          // last_mirrored starts from the default so the first change of layout restores it.
          last_mirrored = mirrored.isSelected();
        }
        logging.setSelected( def_logging );

        // Allows checkLogging to tick logging again the next time it becomes available.
        first_logging = true;

        last_layout = def_layout;
        last_raid5_stripesize = def_raid5_stripesize;
        last_stripe_stripesize = def_stripe_stripesize;
        last_raid5_numcolumns = def_raid5_numcolumns;
        // Cases fall through when a layout's button does not exist; for example a RAID-5 default
        // with hasRaid5 false selects stripedPro if layered layouts are supported, else striped,
        // then concatenatedPro, then concatenated, and if none of these exists nothing is selected
        // again.
        switch ( def_layout ) {
          case VolType.raid5:
            if (hasRaid5) {
                 layoutGroup.setSelected( raid5.getModel(), true );
                 raid5.setSelected( true );
                 unitSize.setText( def_raid5_stripesize );
                 numColumns.setText( def_raid5_numcolumns );
                break;
            }
          case VolType.stripedpro:
            if (supportLayered) {
                 layoutGroup.setSelected( stripedPro.getModel(), true );
                 stripedPro.setSelected( true );
                 unitSize.setText( def_stripe_stripesize );
                break;
            }
          case VolType.striped:
            if (hasStripe) {
                 layoutGroup.setSelected( striped.getModel(), true );
                 striped.setSelected( true );
                 unitSize.setText( def_stripe_stripesize );
                break;
            }
          case VolType.concatpro:
            if (supportLayered) {
               layoutGroup.setSelected( concatenatedPro.getModel(), true );
               concatenatedPro.setSelected( true );
               unitSize.setText( def_stripe_stripesize );
               break;
            }
          case VolType.concat:
          default:
                if (hasConcat) {
                   layoutGroup.setSelected( concatenated.getModel(), true );
                   concatenated.setSelected( true );
                   unitSize.setText( def_stripe_stripesize );
                   break;
                }
        }

        // reset controls and the information area based on the new values
        if (hasStripe) {
            // Each layout is enabled only when the group has enough disks: two for striped,
            // mirrored and concatenatedPro, three for RAID-5 and four for stripedPro. Disabling a
            // button does not deselect it.
            if (numdisks < 2)
               striped.setEnabled(false);
            else
                striped.setEnabled(true);
        }

	if (hasMirror) {
             if (numdisks < 2)
                 mirrored.setEnabled(false);
            else
               mirrored.setEnabled(true);
        }

        if (hasRaid5) {
            if (numdisks < 3)
               raid5.setEnabled(false);
            else
                raid5.setEnabled(true);
        }

        if (hasConcatPro) {
            if (numdisks < 2)
               concatenatedPro.setEnabled(false);
            else
               concatenatedPro.setEnabled(true);
        }

        if (hasStripedPro) {
            if (numdisks < 4)
               stripedPro.setEnabled(false);
            else
               stripedPro.setEnabled(true);
        }

        // setButtons(null) takes the layout path, so the field states match the selection made
        // above before the information text is refreshed.
        setButtons(null);
        setMessageInInfoArea();
    }


    /**
     * Set the sensitivity of the various controls
     * depending on a particular control typically a
     * radio button or a checkbox being selected
     */
    public void setButtons( Object source ){

        // A click on mirrored only toggles the count controls and checks logging and no-layered
        // again, without touching the layout fields, and a click on logging changes nothing; any
        // other source, null included, re-evaluates the whole layout.
        if ( source == mirrored ) {
            if ( mirrored.isSelected() ) {
                 numMirrors.setEnabled(true);
                 tnomSpinner.setEnabled(true);
                 numMirrors_l.setEnabled(true);
            }
            else {
                 numMirrors.setEnabled(false);
                 tnomSpinner.setEnabled(false);
                 numMirrors_l.setEnabled(false);
            }
            last_mirrored = isMirrored();
            checkLogging();
            checkLayered();
            return;
        } else if ( source == logging ) {
            // nothing to do
            return;
        }
	// columnMin is reset to 2 for every layout and raised to 3 only in the RAID-5 branch, which
	// sets the floor for the decrement arrow.
	columnMin = 2;
        if (this.isRaid5()) {
            unitSize.setEnabled(true);
            unitSize_l.setEnabled(true);
            numColumns.setEnabled(true);
	      nocSpinner.setEnabled(true);
            numColumns_l.setEnabled(true);
            // no mirror
            mirrored.setEnabled(false);
            mirrored.setSelected(false);
            // logging is available
            logging.setEnabled(true);
        columnMin = 3;
            // Leaving a striped layout saves its text before the RAID-5 values are shown; for
            // example striped with 4 columns and 128 shows last_raid5_numcolumns and
            // last_raid5_stripesize, at first 3 and 32, and switching back restores 4 and 128.
            if (last_layout == VolType.striped ||
                last_layout == VolType.stripedpro) {
                last_stripe_stripesize = unitSize.getText();
                last_numcolumns = numColumns.getText();
            }
            // The fields are refilled only when coming from another family, so a repeated call
            // keeps what the user typed.
            if (last_layout != VolType.raid5) {
                unitSize.setText( last_raid5_stripesize );
                numColumns.setText( last_raid5_numcolumns );
            }

            last_layout = VolType.raid5;
        }
        else if (this.isStriped()) {
            if (numdisks < 2)
            mirrored.setEnabled(false);
            else
            mirrored.setEnabled(true);
            // Striped layouts offer logging only when mirrored; without mirrors it is cleared and
            // disabled here, before checkLogging runs below.
            if (!isMirrored())
            {
               logging.setSelected(false);
               logging.setEnabled(false);
            }
            unitSize.setEnabled(true);
            unitSize_l.setEnabled(true);
            numColumns.setEnabled(true);
	      nocSpinner.setEnabled(true);
            numColumns_l.setEnabled(true);
            if (last_layout == VolType.raid5) {
                last_raid5_stripesize = unitSize.getText();
                last_raid5_numcolumns = numColumns.getText();
            }
            if ((last_layout != VolType.striped) &&
                 (last_layout != VolType.stripedpro)) {
                unitSize.setText( last_stripe_stripesize );
                numColumns.setText( last_numcolumns );

            }
            // stripedPro and striped share the same remembered text, so moving between them leaves
            // the fields as they are.
            if (this.isStripedPro())
                last_layout = VolType.stripedpro;
            else
                last_layout = VolType.striped;
        }
        else if (this.isConcatenated()) {
            // Concatenated layouts use neither columns nor stripe unit, so those controls are
            // disabled and the text of the family being left is saved; logging is cleared here and
            // checkLogging below enables it again when the volume is mirrored.
            if (numdisks < 2)
            mirrored.setEnabled(false);
            else
            mirrored.setEnabled(true);
            unitSize.setEnabled(false);
            numColumns.setEnabled(false);
	      nocSpinner.setEnabled(false);
            unitSize_l.setEnabled(false);
            numColumns_l.setEnabled(false);
            logging.setEnabled(false);
            logging.setSelected(false);
            if ( last_layout == VolType.raid5 ) {
                last_raid5_stripesize = unitSize.getText();
                last_raid5_numcolumns = numColumns.getText();
            }
            if (last_layout == VolType.striped || last_layout == VolType.stripedpro) {
                last_stripe_stripesize = unitSize.getText();
                last_numcolumns = numColumns.getText();
            }
            if (this.isConcatenatedPro())
                last_layout = VolType.concatpro;
            else
                last_layout = VolType.concat;
        }

        // layered layouts are always mirrored
        if (isPro())
        {
            mirrored.setSelected(true);
           mirrored.setEnabled(false);
        }
        else if (prev_layout!= last_layout)
        {
            // On a change to a plain layout the remembered state is restored; for example striped
            // unmirrored, then stripedPro (forced on), then striped again gives mirrored off.
            if (!isRaid5())
                mirrored.setSelected(last_mirrored);
        }
        // save the last mirror state in case the user changes layout
        else
          last_mirrored = isMirrored();

        // update the state of the Logging checkbox
        checkLogging();
        // The count controls follow the checkbox; hasMirror guards the field and label because
        // they exist only with it.
        if ( !isRaid5() && this.isMirrored() ) {
            if (hasMirror) numMirrors.setEnabled(true);
	    tnomSpinner.setEnabled(true);
            if (hasMirror) numMirrors_l.setEnabled(true);
        }
        else {
            if (hasMirror) {
              numMirrors.setEnabled(false);
              numMirrors_l.setEnabled(false);
            }
            tnomSpinner.setEnabled(false);
        }

        checkLayered();

	 // with SANVM only RAID5 has logging set
	 if ( !isRaid5() && sanvm)
		logging.setSelected(false);
        // RAID-5 always ends with logging ticked, after the SANVM rule has cleared it for every
        // other layout.
        if (this.isRaid5())
            logging.setSelected(true);

        // Recorded last so the next call can detect a change of layout.
        prev_layout = last_layout;

    }

    // The following method decides the sensitivity and the state of
    // the Logging checkbox.
    private void checkLogging()
    {
        // When the volume is neither mirrored nor RAID-5, logging is unavailable, and
        // first_logging is set again so the box is ticked the next time it becomes available.
        if ( !this.isMirrored() && !this.isRaid5()) {
                logging.setEnabled(false);
                logging.setSelected(false);
                first_logging = true;
        }
        else {
                logging.setEnabled(true);
                // Only the first time logging becomes available is the box ticked for the user,
                // and after that the user's choice is kept; in the SANVM case first_logging stays
                // true.
                if (first_logging) {
                     // Tasks for SANVM,mirroring should not
                    // default to logging checkbox set
                    // for non-raid5 tasks
                        if ( (this.isMirrored()) && (sanvm)
                             && (!this.isRaid5()))
                           {
                                logging.setSelected(false);
                          }
                    else
                       {
                            first_logging = false;
                     logging.setSelected(true);
	            }
	        }
	}
    }

    // enables the no layered checkbox for mirrored non-layered layouts
    private void checkLayered()
    {
        // In the other case nolayered is only disabled, not cleared, so an earlier tick stays
        // selected.
        if (( this.isMirrored() ) && (!this.isPro())) {
            if (supportLayered)
                nolayered.setEnabled(true);
        }
        else {
            if (supportLayered)
                nolayered.setEnabled(false);
        }
    }

    public void setNoLayered(boolean newNoLayered) {
      // Does nothing when layered layouts are not supported, since nolayered does not exist then.
      if (supportLayered) {
        nolayered.setSelected(newNoLayered);
      }
    }

    public String getLayoutInfo() {
        // Returns an empty string for any layout other than the five listed, including 0 when no
        // layout button is selected.
        String message = "";
        int type = getVolumeLayout();
        switch (type) {
            case VolType.raid5:      message = VxVmCommon.resource.getText("LayoutChooser_RAID5_DEF");
                                        break;
            case VolType.striped:     message = VxVmCommon.resource.getText("LayoutChooser_STRIPED_DEF");
                                        break;
            case VolType.concat:     message = VxVmCommon.resource.getText("LayoutChooser_CONCAT_DEF");
                                        break;
            case VolType.stripedpro: message = VxVmCommon.resource.getText("LayoutChooser_STRIPEDPRO_DEF");
                                        break;
            case VolType.concatpro: message = VxVmCommon.resource.getText("LayoutChooser_CONCATPRO_DEF");
                                        break;
        }

        return message;
    }
    public boolean isMirrored() {
        return mirrored.isSelected();
    }

    public boolean isLogged() {
        return logging.isSelected();
    }

    public boolean isInitZero() {
        return initzero.isSelected();
    }

    public boolean isNoLayered() {
        if (supportLayered)
            return nolayered.isSelected();
        else
            return false;
    }

    public boolean isStriped() {

        // Both striped and stripedPro count as striped, just as isConcatenated accepts both
        // concatenated kinds; isStripedPro, isConcatenatedPro and isPro tell them apart.
        if (supportLayered)
            return layoutGroup.getSelection().equals(striped.getModel())
                    || layoutGroup.getSelection().equals(stripedPro.getModel());
        else
            return layoutGroup.getSelection().equals(striped.getModel());
    }

    public boolean isStripedPro() {

        if (supportLayered)
            return layoutGroup.getSelection().equals(stripedPro.getModel());
        else
            return false;
    }

    public boolean isRaid5() {
        if (hasRaid5)
            return layoutGroup.getSelection().equals(raid5.getModel());
        else
            return false;
    }

    public boolean isConcatenated() {
        if (supportLayered)
            return layoutGroup.getSelection().equals(concatenated.getModel()) ||
                   layoutGroup.getSelection().equals(concatenatedPro.getModel());
        else
            return layoutGroup.getSelection().equals(concatenated.getModel());
    }

    public boolean isConcatenatedPro() {
        if (supportLayered)
            return layoutGroup.getSelection().equals(concatenatedPro.getModel());
        else
            return false;
    }

    public boolean isPro() {
        if (supportLayered)
            return layoutGroup.getSelection().equals(stripedPro.getModel())||
                   layoutGroup.getSelection().equals(concatenatedPro.getModel());
        else
            return false;
    }


    public void setStripedSize( int stripesize ) {
        unitSize.setText( Integer.toString( stripesize ) );
    }

    public int getStripedSize() {

        // Empty text falls back to the default of the current family with an "s" appended before
        // conversion, for example "32s" under RAID-5 with the initial defaults. Text of six or
        // more characters gives -1, and shorter text is converted by NumUtil.sizeToLong using
        // bytePerBlock and cast to int.
        String ss = unitSize.getText();
        if (ss == null || ss.equals(""))
            ss = (isRaid5()?def_raid5_stripesize:def_stripe_stripesize) + "s";
        // fewer than 6 characters for stripe size
        if (ss.length() < 6 )
            return (int) NumUtil.sizeToLong(ss, bytePerBlock);
        else return -1;
    }

    public void setNumberMirrors( int mir ) {
        numMirrors.setText( Integer.toString( mir ) );
    }

    public int getNumberMirrors() {
        // Only one- or two-character text is parsed. Empty text, or text of three or more
        // characters such as "100", returns -1. Without the mirror licence there is no field and
        // the volume has one copy.
        if (!hasMirror)
            return 1;
        if (numMirrors.getText().length() > 0 &&
            numMirrors.getText().length() < 3 )
            return Integer.parseInt( numMirrors.getText() );
        else return -1;
    }

    public void setNumberColumns(int num) {
      numColumns.setText(Integer.toString(num));
    }

    public int getNumberColumns() {
        // Same rule as the mirror count: text of one or two characters is parsed, so "12" gives
        // 12, while "" or "100" gives -1.
        if (numColumns.getText().length() > 0 &&
            numColumns.getText().length() < 3)
            return Integer.parseInt( numColumns.getText() );
        else return -1;
    }

    public void setMessageInInfoArea() {
        // Does nothing without a parent.
        if ( parent != null)
            parent.setInformation( getLayoutInfo() );
    }

    public boolean nmirrorRequired() {
        // True only when mirrored is ticked and the count field is empty.
        return mirrored.isSelected() && numMirrors.getText().equals("");
    }

    public int getVolumeLayout() {
        // Starts at 0 and checks the buttons in a fixed order, a later match winning; since the
        // group allows one selection, at most one check matches, and 0 means no available layout
        // button is selected.
        int layout = 0;

        if ( hasConcat && concatenated.isSelected() )
            layout = VolType.concat;

        if ( hasStripe && striped.isSelected() )
            layout = VolType.striped;

        if ( hasRaid5 && raid5.isSelected() )
            layout = VolType.raid5;

        if ( supportLayered && concatenatedPro.isSelected() )
            layout = VolType.concatpro;

        if ( supportLayered && stripedPro.isSelected() )
            layout = VolType.stripedpro;

        return layout;
    }

    // returns the selected layout if it differs in kind from the default layout, else 0
    public int newType() {
        // Compares families, not exact layouts: a striped default with stripedPro selected gives
        // 0, a concat default with RAID-5 selected gives VolType.raid5, and any other default
        // layout gives 0.
        int newType = 0;  // assume no new type
        switch ( def_layout ) {
            case VolType.raid5:
                if ( !isRaid5())
                  newType = getVolumeLayout();
                break;

            case VolType.striped:
            case VolType.stripedpro:
                if (!isStriped())
                  newType = getVolumeLayout();
                break;

            case VolType.concat:
            case VolType.concatpro:
                if (!isConcatenated())
                  newType = getVolumeLayout();
                break;

            default:
                break;
        }
        return newType;
    }

    public String newStripeSize() {

        // Returns the field text only when it differs from the default of the selected family;
        // with the initial defaults a striped layout showing "256" gives "256", while "128" gives
        // null.
        String newSize = null;  // assume no new size
        // stripe size is not used for concatenated layouts
        if (isConcatenated())
           return newSize;

        if ( isStriped() ) {
            String size = unitSize.getText();
            if (!def_stripe_stripesize.equals(size))
                newSize = size;
        }
        else if ( isRaid5() ) {
            String size =  unitSize.getText();
            if (!def_raid5_stripesize.equals(size))
                newSize = size;
        }

       return newSize;
    }

    public String newColumns() {
        // RAID-5 text is compared with def_raid5_numcolumns and the text of every other
        // non-concatenated layout with def_columns; a match gives null.
        String newColumns = null;  // assume no new columns
        // columns are not used for concatenated layouts
        if (isConcatenated())
           return newColumns;

        if ( isRaid5() ) {
            newColumns = numColumns.getText();
            if (def_raid5_numcolumns.equals(newColumns))
              newColumns = null;
        }
        else {
            newColumns = numColumns.getText();
            if (def_columns.equals(newColumns))
                newColumns = null;
        }
        return newColumns;
    }

    // method to see if the number of mirrors have changed
    public String newMirrors() {
        // A count is returned only when the checkbox differs from def_mirrored and the text
        // differs from def_mirrors; for example an unmirrored default ticked with "3" against "2"
        // gives "3", while a count change on a volume that was mirrored by default gives null.
        String newMirrors = null;
        if (isRaid5())   // dont do anything for this
          return newMirrors;

        boolean checkbox = mirrored.isSelected();
        if ( checkbox == def_mirrored)
          return newMirrors;

        newMirrors = numMirrors.getText();
        if (def_mirrors.equals(newMirrors))
          newMirrors = null;
        return newMirrors;
     }

    public void enableLogging(boolean enable) {
        // Disabling also clears the tick, so isLogged returns false after this call.
        logging.setEnabled( enable );
        if ( !enable )
            logging.setSelected( false );
    }

    public void enableInitZero(boolean enable) {
        initzero.setEnabled( enable );
    }

    public void enableNoLayered(boolean enable) {
      if (supportLayered)
        nolayered.setEnabled( enable );
    }

    public void enableMirrored(boolean enable) {
        mirrored.setEnabled( enable );
        numMirrors_l.setEnabled(enable);
        numMirrors.setEnabled(enable);
	  tnomSpinner.setEnabled(enable);
    }

	public void updateNumCol() {
    		// Writing the text fires the document listener, which parses the same value back into
    		// numCol; updateNumMiro works the same way for numMiro.
    		numColumns.setText(Integer.toString(numCol));
	}
    public void setNumCol(int num) {
      numCol = num;
      updateNumCol();
    }

    public int getNumCol() {
       return  numCol;
    }

	public void updateNumMiro() {
    		numMirrors.setText(Integer.toString(numMiro));
	}
    public void setNumMiro(int num) {
      numMiro = num;
      updateNumMiro();
    }

    public int getNumMiro() {
       return numMiro;
    }

    public void setColumnMax(int columnMax) {
    		// Sets the bound used by the increment arrow; reset() may lower it to numdisks.
    		this.columnMax = columnMax;
    }

    public int getColumnMax() {
    		return columnMax;
    }

 	public void setMirrorMax(int mirrorMax) {
    		this.mirrorMax = mirrorMax;
    }

    public int getMirrorMax() {
    		return mirrorMax;
    }


    public void actionPerformed( ActionEvent e ) {
        // The parent is told of a change before the source is handled, so even a spinner step
        // stopped at a bound counts as a change.
        parent.setChangedNotify();
        // Layout buttons, mirrored and logging also make the parent reset its size entry, while
        // initzero and nolayered only refresh the control states and information text.
        if ( e.getSource().equals(concatenated) )
            {
            setButtons(e.getSource());
            setMessageInInfoArea();
        	parent.resetSizeTextCombo();
            }
        else if  ( e.getSource().equals(striped) )
            {
            setButtons(e.getSource());
            setMessageInInfoArea();
        	parent.resetSizeTextCombo();
            }
        else if ( e.getSource().equals(raid5) ) 
            {
            setButtons(e.getSource());
            setMessageInInfoArea();
        	parent.resetSizeTextCombo();
            }
        else if ( e.getSource().equals(concatenatedPro) )
            {
            setButtons(e.getSource());
            setMessageInInfoArea();
        	parent.resetSizeTextCombo();
            }
        else if ( e.getSource().equals(stripedPro) )
            {
            setButtons(e.getSource());
            setMessageInInfoArea();
        	parent.resetSizeTextCombo();
            }
        else if ( e.getSource().equals(mirrored) )
            {
            setButtons(e.getSource());
            setMessageInInfoArea();
        	parent.resetSizeTextCombo();
            }
        else if ( e.getSource().equals(logging) )
            {
            setButtons(e.getSource());
            setMessageInInfoArea();
        	parent.resetSizeTextCombo();
            }
        else if ( e.getSource().equals(initzero) || e.getSource().equals(nolayered)) {
            setButtons(e.getSource());
            setMessageInInfoArea();
        }
        else if ( e.getSource().equals(nocSpinner.getIncrementButton())) {
        	  // Stepping stops at the bound: with columnMax 3 and numCol 2 a click gives 3 and the
        	  // text "3", and another click sets numCol to 3 without rewriting the field.
        	  if (numCol < columnMax)
				      setNumCol(++numCol);
				  else
				      numCol = columnMax;
        }
        else if ( e.getSource().equals(nocSpinner.getDecrementButton())) {
        	  // For RAID-5 columnMin is 3, so from 3 a decrement changes nothing; for other
        	  // layouts the floor is 2.
        	  if (numCol > columnMin)
				      setNumCol(--numCol);
				  else
				      numCol = columnMin;
        }
        else if ( e.getSource().equals(tnomSpinner.getIncrementButton())) {
        	  // mirrorMax has been lowered to numdisks by reset(), so the mirror count cannot be
        	  // stepped past the disk count.
        	  if (numMiro < mirrorMax)
				      setNumMiro(++numMiro);
				  else
				      numMiro = mirrorMax;
        }
        else if ( e.getSource().equals(tnomSpinner.getDecrementButton())) {
        	  // mirrorMin keeps its value of 2 throughout this class, so the arrows never step
        	  // below two mirrors.
        	  if (numMiro > mirrorMin)
				      setNumMiro(--numMiro);
				  else
				      numMiro = mirrorMin;
        }

    }

    public void insertUpdate( DocumentEvent e ) {
    	// Every edit of either field resets the parent's size entry and marks a change; text of
    	// one or two characters is copied into numCol or numMiro so the arrows step from the typed
    	// value, while empty or longer text leaves the counter unchanged.
    	parent.resetSizeTextCombo();
		if ( e.getDocument().equals(numColumns.getDocument()) )	{
			if (numColumns.getText().length() > 0 &&
			  numColumns.getText().length() < 3)
				numCol = Integer.parseInt( numColumns.getText() );
		} else if ( e.getDocument().equals(numMirrors.getDocument()) ) {
			if (numMirrors.getText().length() > 0 &&
			numMirrors.getText().length() < 3)
				numMiro = Integer.parseInt( numMirrors.getText() );
		}
		      parent.setChangedNotify();
    }

    public void removeUpdate( DocumentEvent e ) {
		// Same handling as insertUpdate; while setText replaces the text the field is briefly
		// empty, and the length check skips that step.
		parent.resetSizeTextCombo();
		if ( e.getDocument().equals(numColumns.getDocument()) ) {
			if (numColumns.getText().length() > 0 &&
			  numColumns.getText().length() < 3)
				numCol = Integer.parseInt( numColumns.getText() );
		} else if ( e.getDocument().equals(numMirrors.getDocument()) ) {
			if (numMirrors.getText().length() > 0 &&
			numMirrors.getText().length() < 3)
				numMiro = Integer.parseInt( numMirrors.getText() );
		}
	parent.setChangedNotify();
    }

    /**
     * Attribute changes do not alter the text, so they are ignored.
     */
    public void changedUpdate( DocumentEvent e ) {}

    public void setCurrentObject(IData  currentObject) {
        // Only the data object, diskGroup and numdisks are refreshed; enable states and the maxima
        // change at the next reset(). If the object is not a disk group the exception is dropped
        // and the previous disk group and count remain.
        this.currentObject = currentObject;
        try {
            diskGroup = new VmDiskGroup(this.currentObject);
            numdisks = diskGroup.getNumdisks();
        } catch (InvalidTypeException ex) {
        }
    }

}
