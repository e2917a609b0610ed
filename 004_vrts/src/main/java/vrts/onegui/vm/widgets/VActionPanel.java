package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JRootPane;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VPanel;
import vrts.common.util.VListResourceBundle;
import vrts.onegui.util.VoBug;
import vrts.onegui.util.VoSystemUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VAction;
import vrts.onegui.vm.util.VButtonAction;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.util.VoConstants;

/**
 * Action Panel contains up to 10 possible action buttons. They are 
 * "Yes, Yes To All, No, Ok, Apply, Cancel, Reset, Print, Exit and Help".
 * The selection of which buttons to show is controlled by the
 * constructor arguments. The default button labels are read from the
 * GUI resource bundle and can be changed with the set<button>Label
 * methods.
 *
 * Typical use of this class is instantiate, add it to dialog or applet
 * and supply action handlers for button actions with the
 * set<button>Action methods.
 */
public final class VActionPanel extends VPanel
	implements ActionListener, VUpdatePreferences {
    
    private VListResourceBundle guiResource=VoConstants.guiLocalizedResource;
    /**
     * A button stays null unless its flag was true when buildVActionPanel ran. Every later access
     * either checks for null or requires the button to exist.
     */
    private VButton	ok_button = null, 
    			apply_button = null,
    			cancel_button = null, 
    			exit_button = null, 
    			help_button = null, 
    			reset_button = null, 
    			print_button = null,
                        yes_button = null,
                        no_button = null,
                        yesall_button = null;
    /**
     * These lookups run as field initializers, after super() and before the constructor body, so
     * guiResource must stay declared above them. Each label is read once per panel; the
     * set...Label methods change it later.
     */
    private String
    			ok_str = guiResource.getText("OK_BUTTON"),
                        windows_ok_str = guiResource.getText("OK_BUTTON_WINDOWS"),
    			apply_str = guiResource.getText("APPLY_BUTTON"),
    			cancel_str = guiResource.getText("CANCEL_BUTTON"),
    			windows_cancel_str = guiResource.getText("CANCEL_BUTTON_WINDOWS"),
    			exit_str = guiResource.getText("EXIT_BUTTON"),
    			help_str = guiResource.getText("HELP_BUTTON"),
    			reset_str = guiResource.getText("RESET_BUTTON"),
    			print_str = guiResource.getText("PRINT_BUTTON"),
                        yes_str =guiResource.getText("YES_BUTTON"),
                        yesall_str =guiResource.getText("YESTOALL_BUTTON"),
                        no_str = guiResource.getText("NO_BUTTON");

    /**
     * These defaults give the no-argument constructor OK, Apply, Reset, Cancel and Help; each
     * other constructor overwrites the flags it controls.
     */
    private boolean
    			show_ok = true,
    			show_cancel = true,
    			show_print = false,
    			show_apply = true,
    			show_exit = false,
    			show_help = true,
    			show_reset = true,
                        show_no = false,
                        show_yes =false,
                        show_yesall =false;
    private VButtonAction
    			ok_action = null, 
    			cancel_action = null, 
    			apply_action = null, 
    			exit_action = null, 
    			help_action = null, 
    			reset_action = null, 
    			print_action = null,
                        yes_action = null,
                        no_action  = null,
                        yesall_action= null;
    private BorderLayout action_layout;
    private int hgap = 2;
    private int vgap = 15;
    /**
     * Field initializers run in declaration order, before any button exists, so this copies null.
     * defaultB stays null until setDefaultButton picks a shown button, and until then
     * activateDefault and returnFocusToDefault do nothing.
     */
    private VButton defaultB = ok_button;
    private ButtonPanel	buttonPanel = new ButtonPanel();
    private VoSeparator separator = new VoSeparator();
    private FlowLayout layout;
    private static VoSystemUtil systemObj = null;
    private boolean 
    			show_separator = true;
    /**
     * Starts at 0x0 so that the first button built always sets it.
     */
    private Dimension 
    			preferredSize = new Dimension();
    private boolean defaultButtonSet = false;

    /**
     * Default constructor. Create a seperator and panel with
     * layout manager and some empty space around panel.
     * Button each of OK, Apply, Reset, Cancel, Help
     */
    public VActionPanel() {
	super();
	buildVActionPanel();
    }

    /**
     * constructor . Display buttons - OK, Apply, Reset, Cancel, Print, Help
     * @param ok - Control display button
     * @param apply - Control display button
     * @param reset - Control display button
     * @param cancel - Control display button
     * @param print - Control display button
     * @param help - Control display button
     */
    public VActionPanel(boolean ok, boolean apply, boolean reset, 
	boolean cancel, boolean print, boolean help) {

	super();

        // Field initializers have already run by here, so these assignments override the defaults.
        // They must come before buildVActionPanel, which creates only the buttons whose flag is
        // true at that moment.
        show_ok = ok;
	show_apply = apply;
	show_reset = reset;
	show_cancel = cancel;
        show_print = print;
	show_help = help;
        show_yes = false;
        show_no = false;
        show_yesall = false;
	buildVActionPanel();
    }

    /**
     * constructor . Display buttons - OK, Cancel, Exit, Help
     * @param ok - Control display button
     * @param cancel - Control display button
     * @param exit - Control display button
     * @param help - Control display button
     */
    public VActionPanel(boolean ok, boolean cancel, 
	boolean exit, boolean help) {

	super();

	show_ok = ok;
	show_apply = false;
	show_reset = false;
	show_cancel = cancel;
	show_print = false;
	show_exit = exit;
	show_help = help;
        show_yes = false;
        show_no = false;
        show_yesall = false;
	buildVActionPanel();
    }
    /**
     * constructor . Display buttons - Yes, Yes To All, No, Cancel, Help
     * @param yes - Control display button
     * @param yesAll - Control display button
     * @param no - Control display button
     * @param cancel - Control display button
     * @param help - Control display button
     */
    public VActionPanel(boolean yes, boolean yesAll, 
        boolean no, boolean cancel, boolean help) {

	super();
        show_yes = yes;
	show_yesall = yesAll;
	show_no = no;
	show_cancel = cancel;
	show_exit = false;
	show_help = help;
        show_ok =false;
        show_apply =false;
        show_reset =false;
	buildVActionPanel();
    }
   /**
     * Helper method to build layout, panel and buttons. Each button has
     * this panel added as its action listener.
     *
     */
    private void buildVActionPanel() {
    	// systemObj is static, so the first panel fetches it and every later panel reuses it.
    	if (systemObj == null)
		systemObj = VoSystemUtil.getSystemUtil();

	int printDisabledFlag = 0;

	int uiStyle = systemObj.getUIStyle();

	action_layout = new BorderLayout(0,0);
	setLayout(action_layout);

	if (show_separator) {
	    add("North", separator);
	}

	// hgap is the space between buttons. FlowLayout applies vgap above and below the row as well,
	// so the row sits 15 pixels clear of the separator and the bottom edge.
	layout = new FlowLayout(FlowLayout.CENTER, hgap, vgap);
	buttonPanel.setLayout(layout);

	add("Center", buttonPanel);

        if (show_yes) {
	    yes_button = new  VButton(yes_str);
	    yes_button.addActionListener(this);
            // Only Yes, OK and Cancel can become default-capable, and only the first of them built
            // does; defaultButtonSet keeps the later ones from claiming it too. With the Yes / Yes
            // To All / No constructor and yes true, Yes wins; Cancel gets it only when yes is
            // false.
            if (!defaultButtonSet) {
                yes_button.setDefaultCapable(true);
                defaultButtonSet = true;
            }
            yes_button.setMnemonic(KeyEvent.VK_Y);
            buttonPanel.add(yes_button);
            yes_button.setName("yes_button");
            // preferredSize tracks the widest button so far. The whole Dimension, height included,
            // is taken from that button, and a tie keeps the earlier one. Because it starts at
            // 0x0, the first button always replaces it.
            if (preferredSize.getWidth() 
	            < yes_button.getPreferredSize().getWidth())
                preferredSize = yes_button.getPreferredSize();
        }
        if (show_yesall) {
	    yesall_button = new  VButton(yesall_str);
	    yesall_button.addActionListener(this);
            // L, not Y, since Yes already uses Y.
            yesall_button.setMnemonic(KeyEvent.VK_L);
            buttonPanel.add(yesall_button);
            yesall_button.setName("yesall_button");
            if (preferredSize.getWidth() 
	            < yesall_button.getPreferredSize().getWidth())
                preferredSize = yesall_button.getPreferredSize();
        }
        if (show_no) {
	    no_button = new  VButton(no_str);
	    no_button.addActionListener(this);
            no_button.setMnemonic(KeyEvent.VK_N);
            buttonPanel.add(no_button);
            no_button.setName("no_button");
            if (preferredSize.getWidth() 
	            < no_button.getPreferredSize().getWidth())
                preferredSize = no_button.getPreferredSize();
        }
	if (show_ok) {

            // UI style 1 uses the Windows labels
            if (uiStyle == 1) 
		ok_button = new  VButton(windows_ok_str);
            else 
		ok_button = new  VButton(ok_str);

            ok_button.addActionListener(this);

            if (!defaultButtonSet) {
                ok_button.setDefaultCapable(true);
                defaultButtonSet = true;
            }

	    ok_button.setMnemonic(KeyEvent.VK_O);
            buttonPanel.add( ok_button);
            ok_button.setName("ok_button");
            if (preferredSize.getWidth() 
	            < ok_button.getPreferredSize().getWidth())
	        preferredSize = ok_button.getPreferredSize();
	}

        // Cancel's position depends on the UI style: style 1 places it right after OK, style 0
        // after Reset. For any other style value no Cancel button is built at all, so
        // cancel_button stays null even when show_cancel is true.
        if (uiStyle == 1) {
	    if (show_cancel) {
		cancel_button = new VButton(windows_cancel_str);

		cancel_button.addActionListener(this);

                if (!defaultButtonSet) {
                    cancel_button.setDefaultCapable(true);
                    defaultButtonSet = true;
                }

		cancel_button.setMnemonic(KeyEvent.VK_C);
		buttonPanel.add( cancel_button);
                cancel_button.setName("cancel_button");
                if (preferredSize.getWidth() 
	                < cancel_button.getPreferredSize().getWidth())
                    preferredSize = cancel_button.getPreferredSize();
	    }
        }

	if (show_apply) {
	    apply_button = new  VButton(apply_str);
	    apply_button.addActionListener(this);
	    apply_button.setMnemonic(KeyEvent.VK_A);
	    buttonPanel.add( apply_button);
            apply_button.setName("apply_button");
            if (preferredSize.getWidth() 
	            < apply_button.getPreferredSize().getWidth())
                preferredSize = apply_button.getPreferredSize();
	}
	if (show_reset) {
	    reset_button = new VButton(reset_str);
	    reset_button.addActionListener(this);
	    reset_button.setMnemonic(KeyEvent.VK_R);
	    buttonPanel.add( reset_button);
            reset_button.setName("reset_button");
            if (preferredSize.getWidth() 
	            < reset_button.getPreferredSize().getWidth())
                preferredSize = reset_button.getPreferredSize();
	}

        if (uiStyle == 0) {
	    if (show_cancel) {
		cancel_button = new VButton(cancel_str);

		cancel_button.addActionListener(this);

                if (!defaultButtonSet) {
                    cancel_button.setDefaultCapable(true);
                    defaultButtonSet = true;
                }

		cancel_button.setMnemonic(KeyEvent.VK_C);
		buttonPanel.add( cancel_button);
                cancel_button.setName("cancel_button");
                if (preferredSize.getWidth() 
	                < cancel_button.getPreferredSize().getWidth())
                    preferredSize = cancel_button.getPreferredSize();
	    }
        }

        if (show_print) {
	    print_button = new VButton(print_str);
            print_button.addActionListener(this);
	    print_button.setMnemonic(KeyEvent.VK_P);
	    buttonPanel.add( print_button);
            print_button.setName("print_button");
            if (preferredSize.getWidth() 
	            < print_button.getPreferredSize().getWidth())
                preferredSize = print_button.getPreferredSize();
	    if (printDisabledFlag != 0) {
                print_button.setEnabled(false);
            }
        }
	if (show_exit) {
	    exit_button = new VButton(exit_str);
	    exit_button.addActionListener(this);
	    exit_button.setMnemonic(KeyEvent.VK_E);
	    buttonPanel.add( exit_button);
            exit_button.setName("exit_button");
            if (preferredSize.getWidth() 
	            < exit_button.getPreferredSize().getWidth())
                preferredSize = exit_button.getPreferredSize();
	}
	if (show_help) {
	    help_button = new  VButton(help_str);
	    help_button.addActionListener(this);
	    help_button.setMnemonic(KeyEvent.VK_H);
	    buttonPanel.add( help_button);
            help_button.setName("help_button");
            if (preferredSize.getWidth() 
	            < help_button.getPreferredSize().getWidth())
                preferredSize = help_button.getPreferredSize();
	} 
	// Under style 1 every built button gets the widest size, e.g. widths 60, 75 and 68 all become
	// 75, and the row is right-aligned. Other styles keep each button's own size and the centred
	// layout.
	if (uiStyle == 1) {
            if (ok_button != null) {
		ok_button.setPreferredSize(preferredSize);
            }
            if (apply_button != null) {
		apply_button.setPreferredSize(preferredSize);
            }
            if (cancel_button != null) {
		cancel_button.setPreferredSize(preferredSize);
            }
            if (exit_button != null) {
		exit_button.setPreferredSize(preferredSize);
            }
            if (help_button != null) {
		help_button.setPreferredSize(preferredSize);
            }
            if (reset_button != null) {
		reset_button.setPreferredSize(preferredSize);
            }
            if (print_button != null) {
		print_button.setPreferredSize(preferredSize);
            }
            if (yes_button != null) {
		yes_button.setPreferredSize(preferredSize);
            }
            if (no_button != null) {
		no_button.setPreferredSize(preferredSize);
            }
            if (yesall_button != null) {
		yesall_button.setPreferredSize(preferredSize);
            }
	    setAlignment(FlowLayout.RIGHT);
	}
    }
    /**
     * Flag to control display of VSeparator above the panel
     */
    public void showSeparator(boolean separator) {
	// Read only inside buildVActionPanel, which has already run from the constructor; changing the
	// flag afterwards neither adds nor removes the separator.
	show_separator = separator;
    }
    /**
     * set alignment for flow layout
     */
    public void setAlignment(int alignment) {
	// Both the FlowLayout and buttonPanel get the alignment, and validate then lays the panel out
	// again. layout is created by buildVActionPanel, so it is always set after construction.
	layout.setAlignment(alignment);
	buttonPanel.setAlignment(alignment);
	this.validate();
    }
    // methods to control flags which decide the existence of buttons
    /**
     * Flag to control display of VButton Yes
     */
    public void showYes(boolean yes) {
        // Only a true-to-false change removes the button. Going from false to true just sets the
        // flag: no button is created or re-added, though isShowing then reports true.
        if (show_yes && !yes) {
	    buttonPanel.remove(yes_button);
	    this.validate();
	}
	show_yes = yes;
    }
    /**
     * Flag to control display of VButton Yes To All
     */
    public void showYesToAll(boolean yesall) {
        if (show_yesall && !yesall) {
	    buttonPanel.remove(yesall_button);
	    this.validate();
	}
	show_yesall = yesall;
    }
    /**
     * Flag to control display of VButton No
     */
    public void showNo(boolean no) {
        if (show_no && !no) {
	    buttonPanel.remove(no_button);
	    this.validate();
	}
	show_no  = no;
    }
    /**
     * Flag to control display of VButton OK
     */
    public void showOk(boolean ok) {
	if (show_ok && !ok) {
	    buttonPanel.remove(ok_button);
	    this.validate();
	}
	show_ok = ok;
    }
    /**
     * Flag to control display of VButton Apply
     */
    public void showApply(boolean apply) {
	if (show_apply && !apply) {
	    buttonPanel.remove(apply_button);
	    this.validate();
	}
	show_apply = apply;
    }
    /**
     * Flag to control display of VButton Reset
     */
    public void showReset(boolean reset) {
	if (show_reset && !reset) {
	    buttonPanel.remove(reset_button);
	    this.validate();
	}
	show_reset = reset;
    }
    /**
     * Flag to control display of VButton Cancel
     */
    public void showCancel(boolean cancel) {
	if (show_cancel && !cancel) {
	    buttonPanel.remove(cancel_button);
	    this.validate();
	}
	show_cancel = cancel;
    }
    /**
     * Flag to control display of VButton Print
     */
    public void showPrint(boolean print) {
	if (show_print && !print) {
	    buttonPanel.remove(print_button);
	    this.validate();
	}
	show_print = print;
    }
    /**
     * Flag to control display of VButton Exit
     */
    public void showExit(boolean exit) {
	if (show_exit && !exit) {
	    buttonPanel.remove(exit_button);
	    this.validate();
	}
	show_exit = exit;
    }
    /**
     * Flag to control display of VButton Help 
     */
    public void showHelp(boolean help) {
	if (show_help && !help) {
	    buttonPanel.remove(help_button);
	    this.validate();
	}
	show_help = help;
    }

    /**
     * return display status of the given VAction
     */
    public boolean isShowing(VAction action) {
	// Reports the flag, not whether the button is on screen; an unknown action returns false. This
	// is distinct from Component.isShowing(), which takes no argument.
	if (action == VAction.OK)
      		return show_ok;
        if (action == VAction.YES)
      		return show_yes;
	if (action == VAction.YESTOALL)
      		return show_yesall;
	if (action == VAction.NO)
      		return show_no;
	if (action == VAction.APPLY)
      		return show_apply;
	if (action == VAction.RESET)
      		return show_reset;
	if (action == VAction.CANCEL)
      		return show_cancel;
	if (action == VAction.PRINT)
      		return show_print;
	if (action == VAction.EXIT)
      		return show_exit;
	if (action == VAction.HELP)
      		return show_help;
	return false;
    }
    // methods to set button labels
    /**
     * Set Yes button label 
     * @param yes label for Yes button
     */
     public void setYesLabel(String yes) {
         // Does nothing when the button was not built; the stored label changes only together with
         // the button text.
         if (yes_button != null) {
	     yes_str = yes;
	     yes_button.setText(yes_str);
         }
     }
     /**
     * Set Yes to all button label -meant for Yes to all
     * @param yesall label for Yes To All button
     */
     public void setYesToAllLabel(String yesall) {
         if (yesall_button != null) {
	     yesall_str = yesall;
	     yesall_button.setText(yesall_str);
         }
     }
     /**
     * Set No button label 
     * @param no  label for No  button
     */
     public void setNoLabel(String no) {
         if (no_button != null) {
	     no_str = no;
	     no_button.setText(no_str);
         }
     }
     /**
     * Set OK button label 
     * @param ok  label for OK  button
     */
     public void setOkLabel(String ok) {
         if (ok_button != null) {
	     ok_str = ok;
	     ok_button.setText(ok_str);
         }
     }
     /**
     * Set Apply button label 
     * @param apply  label for Apply  button
     */
     public void setApplyLabel(String apply) {
        if (apply_button != null) {
	     apply_str = apply;
	     apply_button.setText(apply_str);
        }
     }
     /**
     * Set Reset button label 
     * @param reset  label for Reset  button
     */
    public void setResetLabel(String reset) {
	if (reset_button != null) {
	    reset_str = reset;
	    reset_button.setText(reset_str);
        }
    }
     /**
     * Set Cancel button label 
     * @param cancel  label for Cancel  button
     */
    public void setCancelLabel(String cancel) {
       if (cancel_button != null) {
	    cancel_str = cancel;
	    cancel_button.setText(cancel_str);
       }
    }
     /**
     * Set Print button label 
     * @param print  label for Print  button
     */
    public void setPrintLabel(String print) {
        if (print_button != null) {
	    print_str = print;
	    print_button.setText(print_str);
        }
    }
     /**
     * Set Exit button label 
     * @param exit  label for Exit  button
     */
    public void setExitLabel(String exit) {
        if (exit_button != null) {
	    exit_str = exit;
	    exit_button.setText(exit_str);
        }
    }
     /**
     * Set Help button label 
     * @param help  label for Help  button
     */
    public void setHelpLabel(String help) {
        if (help_button != null) {
	    help_str = help;
	    help_button.setText(help_str);
        }
    }
     /**
     * Set action Yes  to perform on Yes  button
     * @param yes Action to perform
     */
    public void setYesAction(VButtonAction yes) {
	// Replaces any earlier handler. Null leaves the button with no effect, since actionPerformed
	// skips null actions.
	yes_action = yes;
    }

    /**
     * Set action YesToAll to perform on YesToAll button
     * @param yesall Action to perform
     */
    public void setYesToAllAction(VButtonAction yesall) {
	yesall_action = yesall;
    }
    /**
     * Set action No to perform on No button
     * @param no Action to perform
     */
    public void setNoAction(VButtonAction no) {
	no_action = no;
    }
    /**
     * Set action OK to perform on OK button
     * @param ok Action to perform
     */
    public void setOkAction(VButtonAction ok) {
	ok_action = ok;
    }
    /**
     * Set action Apply to perform on Apply button
     * @param apply Action to perform
     */
    public void setApplyAction(VButtonAction apply) {
	apply_action = apply;
    }
    /**
     * Set action Reset to perform on Reset button
     * @param reset Action to perform
     */
    public void setResetAction(VButtonAction reset) {
	reset_action = reset;
    }
    /**
     * Set action Cancel to perform on Cancel button
     * @param cancel Action to perform
     */
    public void setCancelAction(VButtonAction cancel) {
	cancel_action = cancel;
    }
    /**
     * Set action Print to perform on Print button
     * @param print Action to perform
     */
    public void setPrintAction(VButtonAction print) {
	print_action = print;
    }
    /**
     * Set action Exit to perform on Exit button
     * @param exit Action to perform
     */
    public void setExitAction(VButtonAction exit) {
	exit_action = exit;
    }
    /**
     * Set action Help to perform on Help button
     * @param help Action to perform
     */
    public void setHelpAction(VButtonAction help) {
	help_action = help;
    }
    // methods to enable/disable buttons.
    /**
     * Enable Yes button.
     * @param yes - if true enable button
     */
    public void yesEnabled(boolean yes) {
	// Does nothing when the button was not built.
	if (yes_button != null)
	    yes_button.setEnabled(yes);
    }
    /**
     * Enable Yes To All button.
     * @param yesall - if true enable button
     */
    public void yesToAllEnabled(boolean yesall) {
	if (yesall_button != null)
	    yesall_button.setEnabled(yesall);
    }
    /**
     * Enable No button.
     * @param no - if true enable button
     */
    public void noEnabled(boolean no) {
	if (no_button != null)
	    no_button.setEnabled(no);
    }
    /**
     * Enable OK button.
     * @param ok - if true enable button
     */
    public void okEnabled(boolean ok) {
	if (ok_button != null)
	    ok_button.setEnabled(ok);
    }
    /**
     * Enable Apply button.
     * @param apply - if true enable button
     */
    public void applyEnabled(boolean apply) {
	if (apply_button != null)
	    apply_button.setEnabled(apply);
    }
    /**
     * Enable Reset button.
     * @param reset - if true enable button
     */
    public void resetEnabled(boolean reset) {
	if (reset_button != null)
	    reset_button.setEnabled(reset);
    }
    /**
     * Enable Cancel button.
     * @param cancel - if true enable button
     */
    public void cancelEnabled(boolean cancel) {
	if (cancel_button != null)
	    cancel_button.setEnabled(cancel);
    }
    /**
     * Enable Print button.
     * @param print - if true enable button
     */
    public void printEnabled(boolean print) {
	if (print_button != null)
	    print_button.setEnabled(print);
    }
    /**
     * Enable Exit button.
     * @param exit - if true enable button
     */
    public void exitEnabled(boolean exit) {
	if (exit_button != null)
	    exit_button.setEnabled(exit);
    }
    /**
     * Enable Help button.
     * @param help - if true enable button
     */
    public void helpEnabled(boolean help) {
	if (help_button != null)
	    help_button.setEnabled(help);
    }
    /**
     * Convenient method to set all buttons.
     * VButton corresponding to true will be set to enable.
     */

    public void actionButtonsEnable(boolean yes,  boolean yesall, boolean no, boolean cancel, boolean help) {
        // No null checks here: every button named must have been built, as by the Yes / Yes To All
        // / No constructor with all flags true and a UI style of 0 or 1 for Cancel. Otherwise a
        // NullPointerException is thrown partway through, after the earlier buttons have already
        // changed.
        yes_button.setEnabled(yes);
        yesall_button.setEnabled(yesall);
        no_button.setEnabled(no);
        cancel_button.setEnabled(cancel);
        help_button.setEnabled(help);
    }
    /**
     * Convenient method to set all buttons.
     * VButton corresponding to true will be set to enable.
     */
    public void actionButtonsEnable(boolean ok, boolean apply, boolean reset,
	boolean cancel, boolean print, boolean help) {
	// Same precondition for OK, Apply, Reset, Cancel, Print and Help; only the six-flag
	// constructor with every flag true builds all of them.
	ok_button.setEnabled(ok);
    	apply_button.setEnabled(apply);
    	reset_button.setEnabled(reset);
    	cancel_button.setEnabled(cancel);
    	print_button.setEnabled(print);
    	help_button.setEnabled(help);
    }

    /**
     * Convenient method to set all buttons.
     * VButton corresponding to true will be set to enable.
     */
    public void actionButtonsEnable(boolean ok, boolean cancel,
	boolean exit, boolean help) {
	// Needs OK, Cancel, Exit and Help built; only the four-flag constructor can turn Exit on.
	ok_button.setEnabled(ok);
    	cancel_button.setEnabled(cancel);
    	exit_button.setEnabled(exit);
    	help_button.setEnabled(help);
    }
    /**
     * set default button to receive enter key event
     */
    public boolean  setDefaultButton(VAction action) {
        // Looked up first. When the panel has no root pane yet, only defaultB changes and the root
        // pane is not told.
        JRootPane rp = VGuiUtil.getRootPaneParent(this);
        boolean set = false;
	if (action == VAction.OK) {
	    if (show_ok && ok_button != null) {
                defaultB = ok_button;
		set = true;
	    }
	}
        else if (action == VAction.YES) {
	    if (show_yes  && yes_button != null) {
                defaultB = yes_button;
		set = true;
	    }
	} else if (action == VAction.YESTOALL) {
	    if (show_yesall && yesall_button != null) {
                defaultB = yesall_button;
		set = true;
	    }
	}
        else if (action == VAction.NO) {
	    if (show_no && no_button != null) {
                defaultB = no_button;
		set = true;
            }
	}
        else if (action == VAction.APPLY) {
	    if (show_apply && apply_button != null) {
                defaultB = apply_button;
		set = true;
	    }
	} else if (action == VAction.RESET) {
	    if (show_reset && reset_button != null) {
                defaultB = reset_button;
		set = true;
	    }
	} else if (action == VAction.CANCEL) {
	    if (show_cancel && cancel_button != null) {
                defaultB = cancel_button;
		set = true;
	    }
	} else if (action == VAction.PRINT) {
	    if (show_print && print_button != null) {
                defaultB = print_button;
		set = true;
	    }
        } 
        else if (action == VAction.EXIT) {
	    if (show_exit && exit_button != null) {
                defaultB = exit_button;
		set = true;
	    }
        } else if (action == VAction.HELP) {
	    if (show_help && help_button != null) {
                defaultB = help_button;
		set = true;
	    }
        }

	// delegate it to rootpane where default button indirection exists
	if (rp != null) {
	    // If the action was not matched or its button is hidden, defaultB keeps its previous
	    // button, which is pushed to the root pane again, and false is returned.
	    rp.setDefaultButton(defaultB);
	}

	return set;
    }

    /**
     * activate default method 
     */
    public void activateDefault() {
	// isShowing requires the button to be on screen in a visible window, so calling this before
	// the dialog appears does nothing. doClick fires actionPerformed and so the registered action.
	if (defaultB != null && defaultB.isShowing()) {
	    defaultB.doClick();
        }
    }
    /**
     * returnFocusToDefault method 
     */
    public void returnFocusToDefault() {
	if (defaultB != null && defaultB.isShowing()) {
	    defaultB.requestFocus();
        }
    }
    /**
     * activate cancel method 
     */
     public void activateCancel() {
         // cancel_button must exist; with Cancel off or a UI style other than 0 or 1 it is null
         // here.
         if(cancel_button.isShowing()){
	     cancel_button.doClick();
         }
     }
    /**
     * setVisible panel.
     */

    public void setVisible(boolean visible) {
	if (defaultB != null) {
	}
        super.setVisible(visible);
    }
    /**
     * callback from VButton; notifies the action handler registered
     * for the pressed button.
     */
    public void actionPerformed(ActionEvent e) {
	// Buttons are matched by identity against the ones this panel built. Events from any other
	// source are ignored, and a button with no action set does nothing.
	if (e.getSource() instanceof VButton) {
            Object source = e.getSource();
            if (source == ok_button) {
                if (ok_action != null) {
                    ok_action.buttonAction(e, VAction.OK);
                }
            } else if (source == yes_button) {
                if (yes_action != null) {
                    yes_action.buttonAction(e, VAction.YES);
                }
            } else if (source == yesall_button) {
                if (yesall_action != null) {
                    yesall_action.buttonAction(e, VAction.YESTOALL);
                }
            } else if (source == no_button) {
                if (no_action != null) {
                    no_action.buttonAction(e, VAction.NO);
                }
            } else if (source == apply_button) {
                if (apply_action != null) {
                    apply_action.buttonAction(e, VAction.APPLY);
                }
            }  else if (source == cancel_button) {
                if (cancel_action != null) {
                    cancel_action.buttonAction(e, VAction.CANCEL);
                }
            } else if (source == reset_button) {
                if (reset_action != null) {
                    reset_action.buttonAction(e, VAction.RESET);
                }
            } else if (source == print_button) {
                if (print_action != null) {
                    print_action.buttonAction(e, VAction.PRINT);
                }
            } else if (source == exit_button) {
                if (exit_action != null) {
                    exit_action.buttonAction(e, VAction.EXIT);
                }
            } else if (source == help_button) {
                if (help_action != null) {
                    help_action.buttonAction(e, VAction.HELP);
                }
            }
	}
    }

    /**
     * Enable action button on parent vdialog if one exists.
     * Only if the disableActionOnApply flag is set.
     */
    public void setChangedNotify() {
	// The preference must hold a Boolean; a missing entry unboxes null and throws
	// NullPointerException. When it is false this returns without touching the dialog. This method
	// only ever enables the dialog action, never disables it.
	if (!(Boolean) VGuiGlobals.vup.get("disableActionOnApply")) {
	    return;
	}
	// Returns quietly when the panel is not inside a VDialog.
	VDialog vd = VGuiUtil.getVDialogParent(this);
	if (vd == null)
	    return;
	vd.enableDoAction(true);
    }

     /**
      * Implement VUpdatePreferences interface. Delegates to all contained
      * components that implements the interface.
      */
    public void updatePreferences(PreferenceEvent pe) {
        // Only direct children are visited: the separator, if added, and buttonPanel. The buttons
        // sit inside buttonPanel, so they receive the event only through it.
        int count = getComponentCount();
        for (int i = 0; i < count; i++) {
            Component comp = getComponent(i);
            if (comp instanceof VUpdatePreferences){
                ((VUpdatePreferences)comp).updatePreferences(pe);
            }
        }
    }

    /**
     * Override Object.finalize()
     */
    public void finalize() {
	// Logs only when the debug flag is set.
	if (VoBug.DEBUGFINALIZE)
            VoBug.finalize("Finalize: " + this.getClass().getName() + "[" + this.getName() + "]");
    }
}

// EOF
