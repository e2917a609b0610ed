/*
 * Provides a Swing panel for editing a CircuitBreaker: a checkbox turns it on, two fields set a
 * notification count and a time window in minutes, and a third sets the auto-reset time in
 * minutes. circuitBreaker(CircuitBreaker) loads values into the widgets, validateContents checks
 * them, and circuitBreaker() builds a new object from them. Every path that changes widget values
 * ends in stateChanged, which recomputes enabled states from the active checkbox, the auto-reset
 * checkbox and the read-only flag. Whether auto-reset is a checkbox or a plain label is fixed
 * once, at construction, by the MANUAL_CB_RESET feature bit.
 */
package vrts.notifyrecipient.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import vrts.notifyhelper.CircuitBreaker;
import vrts.notifyhelper.Metrics;
import vrts.notifyrecipient.Settings;

/**
 * Circuit Breaker widget for use as a panel in the recipient summaries.
 * 
 *
 */
class CircuitBreakerPanel
extends JPanel
implements Metrics
{
    // ----------------   instance variables
    
    private JCheckBox _chkActive;
    /**
     * Created only when _manualCBReset is true; otherwise it stays null and _lblAutoReset is
     * created instead, so every use is guarded by that flag.
     */
    private JCheckBox _chkAutoReset;
    
    private JLabel _lblNotify;
    private JLabel _lblTimes;
    private JLabel _lblAutoReset;
    private JLabel _lblMinutes;
    private JLabel _lblARMinutes;
    
    private JTextField _edtMaxNotify;
    private JTextField _edtMaxTime;
    private JTextField _edtResetTime;

    private CircuitBreaker _circuitBreaker;
    private boolean _readOnly = false;
    /**
     * Read once per instance from the static Settings.EnabledFeatures. With its default value,
     * ~VIM_RECIPIENTS, every bit but bit 3 is set, including bit 16, so the manual reset checkbox
     * appears.
     */
    private final boolean _manualCBReset =
        (0L != (Settings.EnabledFeatures & Settings.MANUAL_CB_RESET));
    
    // ----------------   constructors

    /**
     *  Constructs a new CircuitBreaker recipient panel.
     *
     */
    public CircuitBreakerPanel() {
        super(new GridBagLayout());
        setBorder(new TitledBorder(Resources.getString("CB_BORDER_TITLE")));
        // One listener is shared by both checkboxes, so toggling either one refreshes the enabled
        // state of the dependent fields.
        ActionListener stateUpdater = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stateChanged();
            }
        };

        _chkActive = new JCheckBox(Resources.getString("ACTIVE_CHK_LABEL"));
        _chkActive.setMnemonic(Resources.getMnemonic("ACTIVE_CHK_MNEM"));
        _chkActive.setToolTipText(Resources.getString("ACTIVE_CHK_TT"));
        _chkActive.addActionListener(stateUpdater);
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.insets = new Insets(0, 10, 0, 0);
        add(_chkActive, c);

        // calculate the edit box size
        Dimension editSize = (new JTextField("9999")).getPreferredSize();

        Container flow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        _lblNotify = new JLabel(Resources.getString("CB_NOTIFY_LABEL"));
        flow.add(_lblNotify);
        _edtMaxNotify = new JTextField();
        flow.add(_edtMaxNotify);
        _edtMaxNotify.setPreferredSize(editSize);
        _lblTimes = new JLabel(Resources.getString("CB_TIMES_WITHIN_LABEL"));
        flow.add(_lblTimes);
        _edtMaxTime = new JTextField();
        flow.add(_edtMaxTime);
        _edtMaxTime.setPreferredSize(editSize);
        _lblMinutes = new JLabel(Resources.getString("CB_MINUTES_LABEL"));
        flow.add(_lblMinutes);
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 1;
        c.weightx = 1;
        add(flow, c);

        flow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if (_manualCBReset) {
            _chkAutoReset = new JCheckBox(Resources.getString("CB_AUTO_RESET_AFTER_LABEL"));
            _chkAutoReset.addActionListener(stateUpdater);
            flow.add(_chkAutoReset);
        } else {
            _lblAutoReset = new JLabel(Resources.getString("CB_AUTO_RESET_AFTER_LABEL"));
            flow.add(_lblAutoReset);
        }
        _edtResetTime = new JTextField();
        flow.add(_edtResetTime);
        _edtResetTime.setPreferredSize(editSize);
        _lblARMinutes = new JLabel(Resources.getString("CB_MINUTES_LABEL"));
        flow.add(_lblARMinutes);
        c.gridx = 1;
        c.gridy = 2;
        add(flow, c);
        // Runs last because stateChanged touches every widget, and those widgets would still be
        // null if it ran earlier in the constructor.
        clearAll();
    }
    
    /**
     * Only the active checkbox is disabled directly; stateChanged disables the edit fields, while
     * labels still follow the active checkbox alone.
     */
    public void readOnly(boolean readOnly) {
        _readOnly = readOnly;
        _chkActive.setEnabled(!_readOnly);
        stateChanged();
    }

    /**
     * Values of zero or less show as blank fields. The autoReset flag is ignored when there is no
     * checkbox to show it.
     */
    public void circuitBreaker(CircuitBreaker circuitBreaker) {
        _chkActive.setSelected(circuitBreaker.active);
        _edtMaxNotify.setText(toString(circuitBreaker.maxNotifications));
        _edtMaxTime.setText(toString(circuitBreaker.maxNotificationsTime));
        if (_manualCBReset) {
            _chkAutoReset.setSelected(circuitBreaker.autoReset);
        }
        _edtResetTime.setText(toString(circuitBreaker.autoResetTime));
        stateChanged();
    }

    /**
     * Builds a new object each call without validating. toInt returns -1 for blank or unparsable
     * text, which is clamped to 0: for example, "" gives -1, then 0. Without the manual reset
     * feature, autoReset is always true.
     */
    public CircuitBreaker circuitBreaker() {
        CircuitBreaker circuitBreaker = new CircuitBreaker();
        circuitBreaker.active = _chkActive.isSelected();
        circuitBreaker.maxNotifications = toInt(_edtMaxNotify.getText());
        if (circuitBreaker.maxNotifications < 0) {
            circuitBreaker.maxNotifications = 0;
        }
        circuitBreaker.maxNotificationsTime = toInt(_edtMaxTime.getText());
        if (circuitBreaker.maxNotificationsTime < 0) {
            circuitBreaker.maxNotificationsTime = 0;
        }
        if (_manualCBReset) {
            circuitBreaker.autoReset = _chkAutoReset.isSelected();
        } else {
            circuitBreaker.autoReset = true;
        }
        circuitBreaker.autoResetTime = toInt(_edtResetTime.getText());
        if (circuitBreaker.autoResetTime < 0) {
            circuitBreaker.autoResetTime = 0;
        }
        return circuitBreaker;
    }

    /**
     * Depends only on the active checkbox, so filled-in fields still count as cleared while it is
     * unchecked.
     */
    public boolean isCleared() {
        return !_chkActive.isSelected();
    }
  
    public void clearAll() {
        _chkActive.setSelected(false);
        _edtMaxNotify.setText("");
        _edtMaxTime.setText("");
        if (_manualCBReset) {
            _chkAutoReset.setSelected(false);
        }
        _edtResetTime.setText("");
        stateChanged();
    }

    /**
     * Checks are made only while the breaker is active, and the first failing field throws. A
     * field fails if it parses to 0 or less, so "0", "" and "abc" all fail. The reset time is
     * checked only when auto-reset applies.
     */
    public void validateContents()
    throws InvalidContentsException {
        if (_chkActive.isSelected()) {
            // check the notifications count
            if (0 >= toInt(_edtMaxNotify.getText())) {
                throw new InvalidContentsException(
                    Resources.getString("CB_INVALID_TITLE"),
                    Resources.getString("CB_MAX_NOTIFICATION_MSG"));
            }
            if (0 >= toInt(_edtMaxTime.getText())) {
                throw new InvalidContentsException(
                    Resources.getString("CB_INVALID_TITLE"),
                    Resources.getString("CB_TIME_MSG"));
            }
            // Without the manual reset feature, auto-reset is always on, so the reset time is
            // always required.
            if (!_manualCBReset || _chkAutoReset.isSelected()) {
                if (0 >= toInt(_edtResetTime.getText())) {
                    throw new InvalidContentsException(
                        Resources.getString("CB_INVALID_TITLE"),
                        Resources.getString("CB_RESET_TIME_MSG"));
                }
            }
        }
    }

    /**
     * Labels ignore _readOnly so that they stay readable, while edit fields are also disabled in
     * read-only mode.
     */
    private void stateChanged() {
        boolean activeEnabled = _chkActive.isSelected();
        boolean autoResetEnabled = true;
        if (_manualCBReset) {
            autoResetEnabled = _chkAutoReset.isSelected();
        }
        
        _lblNotify.setEnabled(activeEnabled);
        _edtMaxNotify.setEnabled(activeEnabled && !_readOnly);
        _lblTimes.setEnabled(activeEnabled);
        _edtMaxTime.setEnabled(activeEnabled && !_readOnly);
        _lblMinutes.setEnabled(activeEnabled);
        if (_manualCBReset) {
            _chkAutoReset.setEnabled(activeEnabled && !_readOnly);
        } else {
            _lblAutoReset.setEnabled(activeEnabled);
        }
        // The reset time field needs both the active and auto-reset conditions; example: active
        // checked, auto-reset unchecked, so the field is disabled.
        _edtResetTime.setEnabled(activeEnabled && autoResetEnabled && !_readOnly);
        _lblARMinutes.setEnabled(activeEnabled && autoResetEnabled);
    }

    /**
     * Returns -1 for any text that Integer.parseInt rejects, so callers can treat a negative
     * result as missing input.
     */
    private static int toInt(String n) {
        int i = -1;
        try {
            i = Integer.parseInt(n);
        } catch (NumberFormatException e) {
        }
        return i;
    }

    /**
     * Zero and negative values are shown as empty text, so a value of 0 round-trips through
     * circuitBreaker() as "" to -1 to 0.
     */
    private static String toString(int i) {
        return i <= 0 ? "" : Integer.toString(i);
    }
}
