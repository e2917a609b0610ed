/*
 * Lets the user choose a partition type (primary, extended or logical) and a size in MB or GB. The
 * chosen type is kept in m_nVolType. The radio button listeners and setTypeInfo update it, and
 * getRegionType reads it. The unit combo sets nMultiplier, which getVolumeSize uses to turn the
 * typed number into bytes; getStrVolumeSize then formats that byte count with the container's
 * block size. Both constructors must call create, which builds the layout, wires the listeners and
 * sets the logical button's enabled state from the container type.
 */
package vrts.winext.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.WinExtCodes;

public class PartitionTypePanel    extends JPanel
{
    private IData currentObject;
    /**
     * Size count that setMaxVolSize multiplies by 512 to get bytes.
     */
    private long volumeMaxSize;
    private ButtonGroup bg = new ButtonGroup();
    private VoRadioButton primButton = new VoRadioButton(
                        WinExtCommon.resource.getText ("PRIMARY_PARTITION_ID"), false);
    private VoRadioButton extButton = new VoRadioButton(
                        WinExtCommon.resource.getText ("EXTENDED_PARTITION_ID"), false);
    private VoRadioButton logButton = new VoRadioButton(
                         WinExtCommon.resource.getText ("LOGICAL_DRIVE_ID"), false);
    private VoTextField spaceField = new VoTextField(15);
    private JComboBox spaceBox;
    private JLabel lblSpace = new JLabel(
                        WinExtCommon.resource.getText ("DISK_SPACE_ID"));
    // 0 = none, 1 = primary, 2 = extended, 3 = logical
    private int m_nVolType = 0;
    /**
     * Bytes per selected unit; create sets it to the MB value and the unit combo switches it.
     */
    private int nMultiplier = 0;
    private String Units;
    private int nBlockSize;
    private String sMB = WinExtCommon.resource.getText ("UNIT_MB_ID");
    private String sGB = WinExtCommon.resource.getText ("UNIT_GB_ID");
    /**
     * Keeps the last string built by getStrVolumeSize.
     */
    private String volumeSizeForSpecifications;


    public PartitionTypePanel(IData container){
        currentObject = container;

        create();
    }

    public PartitionTypePanel(IData container, boolean enableLogical){
        currentObject = container;
        nBlockSize = 512;

        m_nVolType = 0;
        // create runs next and sets the logical button's enabled state again from the container
        // type, so the container type decides the result.
        logButton.setEnabled(enableLogical);

        create();
    }

    public void setMaxVolSize(long volSize)
    {
          if (volSize != 0L){
          volumeMaxSize = volSize;
          // The field is always filled in MB, whatever unit the combo shows, e.g. 4194304 * 512 =
          // 2147483648 bytes, then / 1024 / 1024 = 2048. A zero size leaves the field unchanged.
          String sSize = Long.toString((volumeMaxSize * 512L) / 1024 /1024 );
          spaceField.setText(sSize);
      }
    }

    /**
     * Starts from primary enabled and selected, then narrows the choice. When bHideLogical is
     * true, logical becomes the only choice and the method returns early. Otherwise four primaries
     * disable primary, and extendedState 1 disables extended. For example, nPrimCount 4 with
     * extendedState 0 selects extended, and nPrimCount 2 with extendedState 1 keeps primary.
     */
    public void setTypeInfo(int nPrimCount, int extendedState, boolean bHideLogical)
    {
        // The logical button is enabled exactly when bHideLogical is true.
        logButton.setEnabled(bHideLogical);
        primButton.setEnabled(true);
        m_nVolType = WinExtCodes.REGION_PRIMARY_UL;
        primButton.setSelected(true);
        extButton.setEnabled(true);

        if (bHideLogical)
        {
            primButton.setEnabled(false);
            extButton.setEnabled(false);
            m_nVolType = WinExtCodes.REGION_LOGICAL_UL;
            logButton.setSelected(true);
            return;
        }

        // Extended is selected only when extendedState is 0; for any other extendedState,
        // m_nVolType keeps the primary code set above.
        if (nPrimCount == 4)
        {
            primButton.setEnabled(false);
            primButton.setSelected(false);
            if (extendedState == 0)
            {
                m_nVolType = WinExtCodes.REGION_EXTENDED_UL;
                extButton.setSelected(true);
            }
        }


        // This check also runs after the four-primary case, but primary is reselected only when
        // fewer than four exist.
        if (extendedState == 1)
        {
            extButton.setEnabled(false);
            extButton.setSelected(false);
            if (nPrimCount < 4)
            {
                m_nVolType = WinExtCodes.REGION_PRIMARY_UL;
                primButton.setSelected(true);
            }
        }
    }

    public int getRegionType(){
        return m_nVolType;
    }

    /**
     * Returns bytes, truncated toward zero, e.g. "1.5" with GB gives 1.5 * 1073741824 =
     * 1610612736. The product is a float, so only about seven significant digits survive. Text
     * that is not a number, such as a lone dot, gives 0 like an empty field.
     */
    public long getVolumeSize()
    {
        String sTemp = spaceField.getText().trim();
        if(sTemp.length() < 1)
            return 0L;

        Float tempVal;
        try {
            tempVal = new Float(sTemp);
        } catch (NumberFormatException e) {
            return 0L;
        }
        if(Bug.DEBUGLOG) Bug.log(this, "Float = " + tempVal);

        // For example, "100" with MB gives 100 * 1048576 = 104857600.
        float  temp = tempVal.floatValue() * nMultiplier;
        if(Bug.DEBUGLOG) Bug.log(this, "float = " + temp);

        // The cast drops the fraction; a float above the long range becomes Long.MAX_VALUE.
        long size = (long)temp;
        if(Bug.DEBUGLOG) Bug.log(this, "long Size = " + size);

        return size;
    }

    /**
     * Converts the byte size to a block count using the container's block size before formatting,
     * e.g. 1073741824 bytes with 512-byte blocks gives 2097152 blocks. A block size of zero would
     * throw ArithmeticException at the division.
     */
    public String getStrVolumeSize()
    {
        long volSize = getVolumeSize();
        int lblkSize = WinExtCommon.getBlockSize(currentObject);
        String strSize = VNumUtil.sizeToGridDisplayUnits(volSize/lblkSize,
                    (byte) 5,
                    VNumUtil.SHORT_DISPLAY,
                    3,
                    lblkSize);
        volumeSizeForSpecifications = strSize;

        return volumeSizeForSpecifications;
    }

    /**
     * Meant to run once per instance; a second call would add the sub-panels and listeners again.
     */
    public void create()
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        // The group lets only one partition type button be selected at a time.
        bg.add(primButton);
        bg.add(extButton);
        bg.add(logButton);

        spaceBox = new JComboBox();
        spaceBox.addItem(sMB);
        spaceBox.addItem(sGB);
        spaceBox.setSelectedIndex(0);
        Units = WinExtCommon.resource.getText ("UNIT_MB_ID");
        // 1048576 bytes per MB, matching the combo's initial index 0.
        nMultiplier = 0x100000;


        setLayout(gridbag);

        Dimension primDim = new Dimension(400,80);
        Dimension extDim = new Dimension(400,30);

        JPanel pPanel = new JPanel(new GridLayout(3,1));
        pPanel.setBorder(new TitledBorder(
                WinExtCommon.resource.getText ("PARTITION_TYPE_ID")));
        pPanel.add(primButton);
        pPanel.add(extButton);
        pPanel.add(logButton);

        gbc.anchor = GridBagConstraints.WEST;
        add(pPanel, gbc);

        JPanel spacePanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        spacePanel.add(lblSpace);
        // Input such as "1.2.3" still fails to parse, and getVolumeSize turns that into 0.
        spaceField.setDocument(new CustomTextFielter("0123456789."));
        primButton.setMnemonic(WinExtCommon.resource.getMnemonic(
                                        "PRIMARY_PARTITION_ID"));
        extButton.setMnemonic(WinExtCommon.resource.getMnemonic(
                                        "EXTENDED_PARTITION_ID"));
        logButton.setMnemonic(WinExtCommon.resource.getMnemonic(
                                        "LOGICAL_DRIVE_ID"));
        lblSpace.setLabelFor(spaceField);
        lblSpace.setDisplayedMnemonic(WinExtCommon.resource.getMnemonic(
                                        "DISK_SPACE_ID"));
        spacePanel.add(spaceField);
        spacePanel.add(spaceBox);

        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridy = 1;
        add(spacePanel, gbc);


        primButton.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
              m_nVolType = WinExtCodes.REGION_PRIMARY_UL;
           }
        });

        extButton.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
                 m_nVolType = WinExtCodes.REGION_EXTENDED_UL;
           }
         });

        logButton.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
                  m_nVolType = WinExtCodes.REGION_LOGICAL_UL;
           }
        });

        spaceBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
			String str = (String)
                        PartitionTypePanel.this.spaceBox.getSelectedItem();
			// Any entry other than the MB label is treated as GB, 1073741824 bytes per unit.
			if (str.equals(PartitionTypePanel.this.sMB))
			{
                                PartitionTypePanel.this.nMultiplier = 0x100000;
                                PartitionTypePanel.this.Units = PartitionTypePanel.this.sMB;
			}
                        else
                        {
                                PartitionTypePanel.this.nMultiplier = 0x40000000;
                                PartitionTypePanel.this.Units = PartitionTypePanel.this.sGB;
                        }
            }
        });

        // Logical drives are offered only for a container volume. setTypeInfo can change this
        // later.
        if (currentObject.getType().equals("vrts_vxvm_containervolume"))
        {
            logButton.setEnabled(true);
        }
        else
        {
            logButton.setEnabled(false);
        }

     }
}
