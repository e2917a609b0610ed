/*
 * Swing dialog that edits one device's exclude flag and its active-active or active-passive type,
 * with each choice limited by the status and type of the device's array. The caller fills the
 * dialog through setDeviceStatus and setDeviceType, shows it, and reads getReturnStatus,
 * getDeviceStatus and getDeviceType after it closes. The setters record m_wasExcluded and
 * m_activeActiveLocked, and the checkbox handler reads both, so the setters should run before the
 * user interacts. OK stores RET_OK, while Cancel and the close box store RET_CANCEL; then the
 * dialog is hidden and disposed.
 */
package taldadex.dialogs;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;

public class DMPDeviceDialog extends JDialog {
    
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    
    private JPanel buttonPanel;

    private JButton okButton;

    private JButton cancelButton;

    private JPanel m_dataPanel;

    private JRadioButton m_activeActive;

    private JRadioButton m_activePassive;

    private JLabel m_excludeLabel;
    private JCheckBox m_exclude;

    private ButtonGroup m_buttonGroup;

    private JPanel m_loadBalancing;

    private Box m_loadBalancingBox;

    private ResourceBundle labels;

    /**
     * True when the device itself starts excluded under an array that is not excluded. While it is
     * true, the checkbox handler does nothing.
     */
    private boolean m_wasExcluded;

    /**
     * Set when the array type is 0. It keeps active-active disabled whenever the handler
     * re-enables the type buttons.
     */
    private boolean m_activeActiveLocked;

    /** Creates new form DMPDeviceDialog */
    public DMPDeviceDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // initComponents does not pack here, so the dialog is sized in the constructor.
        pack();
    }

    public int getReturnStatus() {
        return returnStatus;
    }
    /** 0 : enabled; 1: excluded */
    public int getDeviceStatus(){
        if (m_exclude.isSelected())
            return 1;
        else
            return 0;
    }
    /** 0 : active-passive; 1: active-active */
    public int getDeviceType(){
        // Neither button is selected until setDeviceType runs. In that state this also returns 0.
        if (m_activeActive.isSelected())
            return 1;
        else
            return 0;
    }

    /**
     * An ArrayStatus of 1 overrides val: the box is checked and disabled together with both type
     * buttons, and m_wasExcluded keeps its previous value. Otherwise the box is enabled. val 1
     * checks it and disables the type buttons, and any other val unchecks it without enabling
     * them.
     */
    public void setDeviceStatus(int val, int ArrayStatus){
        if (ArrayStatus == 1){
            m_exclude.setSelected(true);
            m_exclude.setEnabled(false);
            m_activeActive.setEnabled(false);
            m_activePassive.setEnabled(false);
        }
        else
            {
            m_exclude.setEnabled(true);
                if (val == 1) {
                    m_exclude.setSelected(true);
                    m_activeActive.setEnabled(false);
                    m_activePassive.setEnabled(false);
                    m_wasExcluded = true;
                }
                else {
                    m_exclude.setSelected(false);
                    m_wasExcluded = false;
                }
        }
    }

    /**
     * A non-zero ArrayType lets val choose the button, with any non-zero val meaning
     * active-active. ArrayType 0 ignores val, disables active-active, selects active-passive and
     * sets m_activeActiveLocked, which nothing in this class clears. For example, setDeviceType(1,
     * 0) makes getDeviceType return 0.
     */
    public void setDeviceType(int val, int ArrayType){
        if (ArrayType != 0){
            if (val != 0)
                m_activeActive.setSelected(true);
            else
                m_activePassive.setSelected(true);
        } else {
            m_activeActive.setEnabled(false);
            m_activeActiveLocked = true;
            m_activePassive.setSelected(true);
        }
    }
    private void initComponents() {
        // A missing bundle is reported on standard output with its stack trace and is not
        // rethrown.
        try{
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
        m_excludeLabel = new JLabel();
        m_exclude = new JCheckBox();
        m_activeActive = new JRadioButton(labels.getString("L2"));
        m_activePassive = new JRadioButton("Active/Passive");
        m_activePassive = new JRadioButton(labels.getString("L3"));
        m_buttonGroup = new ButtonGroup();
        m_loadBalancingBox = new Box(BoxLayout.X_AXIS);

        setTitle(labels.getString("L13"));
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

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        // Only rows 2 and 4 are filled, with the checkbox and the type panel. GridBagLayout gives
        // the empty rows no height, so the two appear next to each other.
        m_dataPanel.setLayout(new GridBagLayout());
        m_dataPanel.setBorder(new EtchedBorder());
        GridBagConstraints gridBagConstraints1;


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
        m_exclude.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_excludeActionPerformed(evt);
            }
        });

        // m_loadBalancing keeps JPanel's default FlowLayout, which takes no constraints, so the
        // two radio buttons sit side by side in add order.
        m_loadBalancingBox.add(m_loadBalancing = new JPanel());
        m_loadBalancingBox.add(Box.createHorizontalStrut(10));
        m_loadBalancing.setBorder(BorderFactory.createTitledBorder(labels.getString("L11")));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        m_dataPanel.add(m_loadBalancing, gridBagConstraints1);


        // The group makes the two type buttons mutually exclusive.
        m_buttonGroup.add(m_activeActive);
        m_buttonGroup.add(m_activePassive);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_loadBalancing.add(m_activeActive, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;

        m_loadBalancing.add(m_activePassive, gridBagConstraints1);

        getContentPane().add(m_dataPanel, java.awt.BorderLayout.CENTER);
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
        DMPDeviceDialog dialog = new DMPDeviceDialog(new javax.swing.JFrame(), true);
        dialog.show();
    }

    private int returnStatus = RET_CANCEL;

    /**
     * Only acts when the device did not start excluded. Checking disables both buttons and
     * unchecking enables both, except active-active when the array type restricts it.
     */
    private void m_excludeActionPerformed(java.awt.event.ActionEvent evt) {
        if (!m_wasExcluded){
            if (m_exclude.isSelected()){
                m_activeActive.setEnabled(false);
                m_activePassive.setEnabled(false);
            } else {
                // For example, after setDeviceType(1, 0), unchecking the box re-enables only
                // active-passive.
                m_activeActive.setEnabled(!m_activeActiveLocked);
                m_activePassive.setEnabled(true);
            }
        }
    }

}
