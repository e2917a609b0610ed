/*
 * Swing dialog that edits one array's settings: an exclude checkbox, an active-active or
 * active-passive choice, a slider from 0 to 100, and a read-only list of disks with a device
 * count. The caller builds the dialog, passes in the current values through the setters, shows it,
 * and reads getReturnStatus and the getters once it closes. OK stores RET_OK, while Cancel or the
 * window's close box stores RET_CANCEL; then the dialog is hidden and disposed. setArrayStatus
 * records wasExcluded and setArrayType records m_orgType, and the checkbox handler reads both
 * later, so these setters belong before the user interacts. All visible text comes from the
 * DMPLabels resource bundle loaded in initComponents.
 */
package taldadex.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.border.EtchedBorder;

public class DMPArrayDialog extends JDialog {
    /**
     * These are the values held in returnStatus. RET_CANCEL is also the initial value, so a dialog
     * that closes without OK reports cancel.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * setArrayStatus sets this from the incoming status. While it is true, the checkbox handler
     * leaves the type buttons untouched.
     */
    private boolean wasExcluded;
    
    private JPanel buttonPanel;

    private JButton okButton;

    private JButton cancelButton;

    private JPanel m_dataPanel;

    private JLabel m_nameLabel;
    private JLabel m_arrayNameLabel;
    private JLabel m_numberOfDevicesLabel;
    private JLabel m_numberOfDevices;
    private JLabel m_excludeLabel;
    private JCheckBox m_exclude;

    private JRadioButton m_activeActive;

    private JRadioButton m_activePassive;

    private ButtonGroup m_buttonGroup;

    private JPanel m_loadBalancing;

    private Box m_loadBalancingBox;

    private JSlider m_monitorInterval;

    private JPanel m_monitorIntervalPanel;

    private Box m_monitorIntervalBox;


    private JLabel m_listLabel;
    private JLabel m_listLabel2;

    private JList m_diskList;
    private JPanel m_diskListPanel;
    private Box m_diskListBox;

    /**
     * Loaded once in initComponents and read for every visible text, including the entry
     * setDiskList adds for an empty Vector.
     */
    private ResourceBundle labels;
    /**
     * The restriction code passed to setArrayType. A value of 1 keeps active-active disabled when
     * the checkbox handler re-enables the type buttons.
     */
    private int m_orgType;

    /** Creates new form DMPArrayDialog */
    public DMPArrayDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // A single placeholder row of spaces, a fixed 100-pixel cell width and four visible rows
        // give the list a size before any disks are known. setDiskList removes that placeholder
        // later.
        m_diskList.setVisibleRowCount(4);
        DefaultListModel m_listModel = new DefaultListModel();
        m_listModel.addElement("             ");
        m_diskList.setModel(m_listModel);
        m_diskList.setFixedCellWidth(100);
    }

    /**
     * Returns RET_OK or RET_CANCEL from the last close, or RET_CANCEL if the dialog has not closed
     * yet.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    public void setNumOfDevs(String val){
        m_numberOfDevices.setText(val);
    }

    public void setArrayName(String val){
        m_arrayNameLabel.setText(val);
    }

    /**
     * Uses the same codes that setArrayStatus takes: a checked box gives 1 (excluded) and an
     * unchecked box gives 0.
     */
    public int getArrayStatus(){
        if (m_exclude.isSelected())
            return 1;
        else return 0;
    }

    /**
     * Returns 1 only when active-active is selected. Active-passive gives 0, and so does no
     * selection in the button group.
     */
    public int getArrayType(){
        if (m_activeActive.isSelected())
            return 1;
        else return 0;
    }

    public int getMonitorInterval(){
        return m_monitorInterval.getValue();
    }

    /** 0 - enabled; 1 - excluded*/
    public void setArrayStatus(int val){
        // Any val other than 1 counts as enabled and leaves the buttons' enabled state alone. With
        // val 1 the type buttons are disabled. Because wasExcluded is then true and the handler
        // skips its work, they stay disabled even if the user unchecks the box.
        if (val == 1) {
            m_exclude.setSelected(true);
            wasExcluded = true;
        }
        else {
            m_exclude.setSelected(false);
            wasExcluded = false;
        }
        if (val == 1){
            m_activeActive.setEnabled(false);
            m_activePassive.setEnabled(false);
        }
    }

    /** 0 - active-passive; 1 - active-active*/
    public void setArrayType(int val, int orgType){
        // With orgType 1, active-active is disabled here but can still show as selected when val
        // is non-zero. Any non-zero val selects active-active, so val 2 behaves like 1.
        m_orgType = orgType;
        if (orgType == 1)
            m_activeActive.setEnabled(false);
        
        if (val != 0)
            m_activeActive.setSelected(true);
        else
            m_activePassive.setSelected(true);
    }

    public void setMonitorInterval(int val){
        // The slider's model clamps the value into 0..100, so 150 reads back as 100 and -5 reads
        // back as 0.
        m_monitorInterval.setValue(val);
    }

    /**
     * Expects the constructor's placeholder to still sit at index 0 and removes it, so the method
     * is meant to run once after construction. Disks are appended in Vector order. An empty Vector
     * leaves a single row holding the bundle's L1 text.
     */
    public void setDiskList(Vector diskList){
        DefaultListModel listModel = (DefaultListModel)m_diskList.getModel();
        listModel.removeElementAt(0);
        if (diskList.size() != 0){
            for (int i = 0; i < diskList.size(); i++){
                listModel.addElement(diskList.elementAt(i));
            }
        } else
            listModel.addElement(labels.getString("L1"));

    }

    private void initComponents() {

        try{
            // A missing bundle is reported on standard output with its stack trace and is not
            // rethrown.
            labels
                 = ResourceBundle.getBundle("taldadex.dialogs.DMPLabels");
        }catch (MissingResourceException ex){
            System.out.println("Could not open resource bundle");
            ex.printStackTrace();
        }

        buttonPanel = new JPanel();
        okButton = new JButton();
        cancelButton = new JButton();
        m_dataPanel = new JPanel();
        m_nameLabel = new JLabel();
        m_arrayNameLabel = new JLabel();
        m_numberOfDevicesLabel = new JLabel();
        m_numberOfDevices = new JLabel();
        m_excludeLabel = new JLabel();
        m_exclude = new JCheckBox();
        m_activeActive = new JRadioButton(labels.getString("L2"));
        m_activePassive = new JRadioButton(labels.getString("L3"));
        m_buttonGroup = new ButtonGroup();
        m_loadBalancingBox = new Box(BoxLayout.X_AXIS);
        m_monitorInterval = new JSlider();
        m_monitorIntervalPanel = new JPanel();
        m_monitorIntervalBox = new Box(BoxLayout.X_AXIS);

        m_diskList = new JList();
        m_listLabel = new JLabel();
        m_listLabel2 = new JLabel();
        m_diskListPanel = new JPanel();
        m_diskListBox = new Box(BoxLayout.X_AXIS);

        setTitle(labels.getString("L5"));
        // The close box takes the same path as Cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        buttonPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 5, 5));

        okButton.setText(labels.getString("L6"));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(okButton);

        cancelButton.setText(labels.getString("L7"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Rows of m_dataPanel are 0 for the name, 1 for the disk panel, 2 for the exclude
        // checkbox, 3 for the type panel and 4 for the slider panel. REMAINDER makes each panel
        // span the rest of its row.
        m_dataPanel.setLayout(new GridBagLayout());
        m_dataPanel.setBorder(new EtchedBorder());
        m_nameLabel.setText(labels.getString("L4"));
        GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_dataPanel.add(m_nameLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;


        m_dataPanel.add(m_arrayNameLabel, gridBagConstraints1);

        // m_diskListPanel keeps JPanel's default FlowLayout, which takes no constraints. The items
        // added to it below therefore appear left to right in add order: count label, count,
        // spacer, scrolling list, spacer.
        m_diskListBox.add(m_diskListPanel = new JPanel());
        m_diskListBox.add(Box.createHorizontalStrut(10));
        m_diskListPanel.setBorder(BorderFactory.createTitledBorder(labels.getString("L8")));


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        m_dataPanel.add(m_diskListPanel, gridBagConstraints1);

        m_numberOfDevicesLabel.setText(labels.getString("L9"));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_diskListPanel.add(m_numberOfDevicesLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_diskListPanel.add(m_numberOfDevices, gridBagConstraints1);

        m_listLabel.setText("       ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_diskListPanel.add(m_listLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_diskListPanel.add(new JScrollPane(m_diskList), gridBagConstraints1);

        m_listLabel2.setText("  ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_diskListPanel.add(m_listLabel2, gridBagConstraints1);

        m_excludeLabel.setText(labels.getString("L10"));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_dataPanel.add(m_excludeLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_dataPanel.add(m_exclude, gridBagConstraints1);

        // This listener keeps the type buttons in step with the checkbox after the setters have
        // filled the dialog.
        m_exclude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_excludeActionPerformed(evt);
            }
        });

        m_loadBalancingBox.add(m_loadBalancing = new JPanel());
        m_loadBalancingBox.add(Box.createHorizontalStrut(10));
        m_loadBalancing.setBorder(BorderFactory.createTitledBorder(labels.getString("L11")));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        m_dataPanel.add(m_loadBalancing, gridBagConstraints1);



        // The group makes the two type buttons mutually exclusive. Neither is selected until
        // setArrayType picks one.
        m_buttonGroup.add(m_activeActive);
        m_buttonGroup.add(m_activePassive);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        // m_loadBalancing also uses FlowLayout, so the two buttons sit side by side in add order.
        m_loadBalancing.add(m_activeActive, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_loadBalancing.add(m_activePassive, gridBagConstraints1);

        m_monitorIntervalBox.add(m_monitorIntervalPanel = new JPanel());
        m_monitorIntervalBox.add(Box.createHorizontalStrut(10));
        m_monitorIntervalPanel.setBorder(BorderFactory.createTitledBorder(labels.getString("L12")));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        m_dataPanel.add(m_monitorIntervalPanel, gridBagConstraints1);

        // Range 0..100 with labelled ticks every 20, at 0, 20, 40, 60, 80 and 100.
        m_monitorInterval.setMaximum(100);
        m_monitorInterval.setMinimum(0);
        m_monitorInterval.setMajorTickSpacing(20);
        m_monitorInterval.setPaintTicks(true);
        m_monitorInterval.setPaintLabels(true);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        m_monitorIntervalPanel.add(m_monitorInterval, gridBagConstraints1);

        getContentPane().add(m_dataPanel, BorderLayout.CENTER);

        // Sizes the window to the preferred sizes of the content built above.
        pack();
    }

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_OK);
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * returnStatus is written before the window is hidden, so a caller blocked in a modal show
     * sees the final value once the call returns.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Shows the dialog on its own, under a new parent frame that is never shown, with default
        // contents.
        DMPArrayDialog dialog = new DMPArrayDialog (new javax.swing.JFrame(), true);
        dialog.show();
    }

    private int returnStatus = RET_CANCEL;

    /**
     * Runs on every checkbox click, but only when the dialog opened with a status other than 1.
     * Checking disables both type buttons, and unchecking re-enables them except active-active
     * when m_orgType is 1. For example, after setArrayStatus(0) and setArrayType(0, 1), a check
     * followed by an uncheck leaves only active-passive enabled.
     */
    private void m_excludeActionPerformed(java.awt.event.ActionEvent evt) {
        if (!wasExcluded){
            if (m_exclude.isSelected()){
                m_activeActive.setEnabled(false);
                m_activePassive.setEnabled(false);
            } else {
                if (m_orgType == 1){
                    m_activeActive.setEnabled(false);
                    m_activePassive.setEnabled(true);
                } else {
                    m_activeActive.setEnabled(true);
                    m_activePassive.setEnabled(true);
                }
            }
        }
    }

}
