/*
 * Runs a modal dialog that shows the rule manager's log directory in a text field, lets the user
 * type a path or browse for a directory, and passes the field text to setLogDirectory when OK is
 * pressed. The constructor builds the components, and setupUiComponents ends by calling refreshUI,
 * which reads the current directory from the rule manager. For that reason m_ruleMgr must be
 * assigned before the components are set up. OK and Cancel share one listener that tells them
 * apart by event source. A ChainedException raised while reading or writing the directory is
 * wrapped and shown in an exception dialog rather than passed to the caller.
 */
package vrts.isis.action;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.isis.action.ui.ActionProviderUIException;
import vrts.utilities.GUIUtilities;
import vrts.utilities.SpecialKeyCallbackInterface;
import vrts.utilities.SpecialKeyListener;

/**
* Class that manages the UI part of the configuration dialog. This dialog allows the user to
* select the log directory of the rule manager
*/
public final class ConfigurationDialog extends JDialog implements ActionListener, SpecialKeyCallbackInterface
    {
    /**
    * Reference to the current rule manager */
    RuleManager               m_ruleMgr;

    /**
    * Text component that is used to display the log path */
    JTextField                m_pathField = new JTextField();

    /**
    * OK and cancel push buttons */
    JButton                   m_okButton = new JButton();
    JButton                   m_cancelButton = new JButton();

    /**
    * Creates the modal configuration dialog for the given rule manager */
    public ConfigurationDialog( JDialog owner, RuleManager ruleMgr )
        {
        // The final true makes the dialog modal, so while it is visible it blocks input to the
        // owner dialog.
        super( owner, Resources.getString( "RULE_MANAGER_CONFIG_TITLE" ), true );

        // This must come before setupUiComponents, because refreshUI, called at the end of that
        // method, dereferences m_ruleMgr; swapping the two steps would throw a
        // NullPointerException.
        m_ruleMgr = ruleMgr;

        // Closing from the window frame disposes the dialog, while OK and Cancel only hide it
        // through setVisible(false).
        setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );

        setupUiComponents();

        // Packing first sizes the dialog from its components' preferred sizes, including the
        // 250-pixel field, so the following centring uses the final size.
        pack();
        setLocationRelativeTo( owner );

        // The only callback this dialog supplies to SpecialKeyListener is HelpKeyCallback, which
        // is empty.
        addKeyListener(new SpecialKeyListener(this));
        }

    /** Method to setup the UI components for this dialog */
    private void setupUiComponents( )
        {
        Container     cnt = getContentPane();
        JLabel        tlabel = null;

        // Row 1 holds the label, the path field and the browse button in columns 0 to 2, and row 3
        // holds the OK/Cancel panel spanning all three columns, anchored east.
        cnt.setLayout( new GridBagLayout() );

        tlabel = new JLabel( Resources.getString( "TASKEXEC_ACTION_LOG_LABEL" ) );

        cnt.add( tlabel, GUIUtilities.setGridBagConstraints(  0, 1, 1, 1, 1.0, 0.0,
                                                                GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                                6, 6,
                                                                0, 6,
                                                                0, 0 ) );

        // This keeps the field's natural height but widens its preferred width to 250 pixels, so
        // pack leaves room for a long path.
        m_pathField.setPreferredSize( new Dimension( 250, (int) m_pathField.getPreferredSize().getHeight() ) );
        cnt.add( m_pathField, GUIUtilities.setGridBagConstraints(  1, 1, 1, 1, 1.0, 0.0,
                                                                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                                6, 6,
                                                                0, 6,
                                                                0, 0 ) );

        AbstractButton button = new JButton();
        button.setIcon( Resources.getFileBrowseIcon() );
        button.addActionListener( new ActionListener()
            {
            public void actionPerformed( ActionEvent evt )
                {
                // Browsing always starts in the user's home directory, not at the path already in
                // the field.
                JFileChooser     jfc = new JFileChooser( new File( System.getProperty( "user.home" ) ) );

                jfc.setDialogTitle( Resources.getString( "LOG_PATH_SELECT_DIALOG_TITLE" ) );
                jfc.setDialogType( JFileChooser.SAVE_DIALOG );
                jfc.setMultiSelectionEnabled( false );
                jfc.setFileFilter( jfc.getAcceptAllFileFilter() );
                // The chooser is limited to directories, so the selected file is a directory.
                jfc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );

                int      choice = jfc.showOpenDialog( ConfigurationDialog.this );

                // Any other choice, such as cancelling the chooser, leaves the field unchanged.
                if( choice == JFileChooser.APPROVE_OPTION )
                    {
                    // The user has selected the directory, so get its path and put it into the field
                    File    selectedFile = jfc.getSelectedFile( );

                    // Browsing always yields an absolute path, while text typed by hand goes to
                    // the rule manager unchecked.
                    m_pathField.setText( selectedFile.getAbsolutePath() );
                    }
                }
            } );

        cnt.add( button, GUIUtilities.setGridBagConstraints(  2, 1, 1, 1, 1.0, 0.0,
                                                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                                6, 6,
                                                                0, 6,
                                                                0, 0 ) );


        JPanel buttonPanel = new JPanel();
        // One row with two columns and a 3-pixel gap gives OK and Cancel equal widths.
        buttonPanel.setLayout( new GridLayout( 1, 2, 3, 0 ) );

        m_okButton.setText( Resources.getString( "OK_BUTTON_LABEL" ) );
        m_okButton.setToolTipText( Resources.getString( "OK_BUTTON_TT" ) );
        m_okButton.setMnemonic( Resources.getMnemonic( "OK_BUTTON_MNEMONIC" ) );

        buttonPanel.add( m_okButton );
        m_okButton.addActionListener( this );

        m_cancelButton.setText( Resources.getString( "CANCEL_BUTTON_LABEL" ) );
        m_cancelButton.setToolTipText( Resources.getString( "CANCEL_BUTTON_TT" ) );
        m_cancelButton.setMnemonic( Resources.getMnemonic( "CANCEL_BUTTON_MNEMONIC" ) );

        buttonPanel.add( m_cancelButton );
        m_cancelButton.addActionListener( this );

        cnt.add( buttonPanel, GUIUtilities.setGridBagConstraints(  0, 3, 3, 1, 1.0, 0.0,
                                                                GridBagConstraints.EAST, GridBagConstraints.NONE,
                                                                6, 0,
                                                                6, 6,
                                                                0, 0 ) );

        // Populate the user interface components from the saved configuration
        refreshUI();
        }

    /** Get the user saved configuration and populate the UI */
    private void refreshUI( )
        {
        try
            {
            // If this call throws, the field keeps its previous text, which is empty when the
            // dialog is first built.
            m_pathField.setText( m_ruleMgr.getLogDirectory() );
            }
        catch( ChainedException ce )
            {
            // The cause is wrapped with the class, method and rule manager, so the exception
            // dialog can show where it failed.
            ChainedException cex = new ActionProviderUIException( ce );
            cex.setClass( "ConfigurationDialog" );
            cex.setMethod( "refreshUI" );

            cex.addInstanceVariable( "m_ruleMgr", m_ruleMgr );

            ExceptionDialog.showDialog( ConfigurationDialog.this, cex );
            }
        }

    /**
    * Listener method for the OK and Cancel buttons of the dialog */
    public void actionPerformed( ActionEvent evt )
        {
        try
            {
            Object     target = evt.getSource();

            // The source is compared by identity with the two button fields; events from any other
            // source are ignored.
            if( target == m_okButton )
                {
                // Set the new log directory
                m_ruleMgr.setLogDirectory( m_pathField.getText() );
                // The dialog is hidden only after setLogDirectory returns. If that call throws,
                // the catch block runs instead and the dialog stays open with the entered text.
                setVisible( false );
                }
            else if( target == m_cancelButton )
                {
                // Cancel discards any edits in the field without calling the rule manager, and
                // only hides the dialog.
                setVisible( false );
                }
            }
        catch( ChainedException ce )
            {
            ChainedException cex = new ActionProviderUIException( ce );
            cex.setClass( "ConfigurationDialog" );
            cex.setMethod( "Listener::actionPerformed" );

            cex.addInstanceVariable( "m_ruleMgr", m_ruleMgr );

            ExceptionDialog.showDialog( ConfigurationDialog.this, cex );
            }

        }

    public void HelpKeyCallback()
        {
        }
    }
