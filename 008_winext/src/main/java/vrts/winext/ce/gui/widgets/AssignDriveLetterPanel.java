/*
 * Builds a panel for choosing how a volume gets a drive letter: assign one from a combo box,
 * assign none, or mount it as an empty NTFS folder named in a text field. Each radio button click
 * records the choice in nSelOption as 1, 2 or 3 and enables only the matching inputs. Callers read
 * the result through getAssignOption, getDriveLetter and getMountPoint.
 */
package vrts.winext.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.winext.ce.WinExtCommon;

public class AssignDriveLetterPanel extends JPanel implements ActionListener {
    private IData currentObject;
    private ButtonGroup bg = new ButtonGroup();
    private VoRadioButton assignButton = new VoRadioButton("Assign a drive letter.", true);
    private VoRadioButton notAssignButton = new VoRadioButton("Do not assign a drive letter.");
    private VoRadioButton mountButton = new VoRadioButton("Mount as an empty NTFS folder");
    private JComboBox letters = new JComboBox();
    private VoTextField textField = new VoTextField(20);
    private JButton browseButton = new JButton("Browse...");
    private Object mountObject;
    private int nSelOption;

    public AssignDriveLetterPanel(IData currentObject) {
        this.currentObject = currentObject;
        // Starts at option 1 to match assignButton, which is created already selected.
        nSelOption = 1;
        create();
    }


    public void create() {
        bg.add(assignButton);
        bg.add(notAssignButton);
        bg.add(mountButton);
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(new GridBagLayout());
        gbc.anchor = GridBagConstraints.WEST;
        add(assignButton, gbc);
        gbc.gridx = 1;
        gbc.gridwidth = 1;
        letters.setPreferredSize(new Dimension(50, 20));
        add(letters, gbc);
        gbc.gridx = 0;
        gbc.gridwidth = 4;
        gbc.gridy = 1;
        add(notAssignButton, gbc);
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        add(mountButton, gbc);
        gbc.gridx = 2;
        gbc.gridwidth = 1;
        add(textField, gbc);
        gbc.gridx = 3;
        add(browseButton, gbc);
        assignButton.addActionListener(this);
        notAssignButton.addActionListener(this);
        mountButton.addActionListener(this);
        browseButton.addActionListener(this);
        // The mount inputs start disabled because the default choice is to assign a letter.
        disableMount(false);
        fillDriveLetter();

    }

    private void disableMount(boolean b) {
        textField.setEnabled(b);
        browseButton.setEnabled(b);
    }

    private void fillDriveLetter() {
        Vector driveLetters = new Vector();
        // Only the first returned object's DRIVE_LETTERS_IN_USE property is read; if none is
        // returned, the combo box stays empty.
        Vector cVector = WinExtCommon.getObjects(currentObject, "vrts_vxvm_driveletters");
        String dataStr = "";
        if (cVector.size() > 0) {
            IData cData = (IData) cVector.elementAt(0);
            Property property = cData.getProperty("DRIVE_LETTERS_IN_USE");
            if (property == null) {
                // Without the property, this fixed string counts as in use, so only "H:" through
                // "W:" are offered.
                dataStr = "ABCDEFGXYZ";
            } else {
                dataStr = property.getValue().toString();
            }
            // offer only the letters that are not already in use
            for (char i = 'A'; i <= 'Z'; i++) {
                // A letter is offered only when it does not appear in dataStr; for example, with
                // "CD" in use the list begins "A:", "B:", "E:".
                if (dataStr.lastIndexOf(i) == -1) {
                    String str = new String(i + ":");
                    letters.addItem(str);
                }
            }

        }
        // When every letter is taken, nothing is selected, and getDriveLetter then returns null.
        if (letters.getModel().getSize() > 0) {
            letters.setSelectedIndex(0);
        }
    }

    public int getAssignOption() {
        return nSelOption;
    }

    public String getDriveLetter() {
        // Returns null unless option 1 is chosen and a letter is selected, so callers must check
        // the option or handle null.
        if (nSelOption == 1 && letters.getSelectedItem() != null) {
            return letters.getSelectedItem().toString();
        }
        return null;
    }

    public void setMountObject(Object mObject) {
        mountObject = mObject;
        // mObject must not be null, since its toString result fills the mount-point field.
        textField.setText(mObject.toString());
    }

    public String getMountPoint() {
        // Returns the field's text whatever option is chosen, so callers should check
        // getAssignOption first.
        return textField.getText();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(assignButton)) {
            nSelOption = 1;
            letters.setEnabled(true);
            disableMount(false);

        } else if (e.getSource().equals(notAssignButton)) {
            nSelOption = 2;
            letters.setEnabled(false);
            disableMount(false);

        } else if (e.getSource().equals(mountButton)) {
            nSelOption = 3;
            letters.setEnabled(false);
            disableMount(true);
        } else if (e.getSource().equals(browseButton)) {
        }
}

}
