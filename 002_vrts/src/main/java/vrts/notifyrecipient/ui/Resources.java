/*
 * Supplies the notify-recipient UI with its shared icons and with localized text looked up by key.
 * The icons are loaded from GIF files in a resources folder next to this class while the class
 * initializes. The string keys below are plain constants whose values equal their names without
 * the key prefix. getString() and getMnemonic() both read one ResourceBundle, which the static
 * block loads once. When a key has no entry, both fall back to the key text, so a missing
 * translation shows up as its key instead of failing.
 */
package vrts.notifyrecipient.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/******************************************************************************/
/* The text strings used by the UI are kept in a resource bundle. The         */
/* constants below are the keys into that bundle.                             */
/*                                                                            */
/* getString() and getMnemonic() retrieve the localized string pointed to by  */
/* the given key, falling back to the key itself when it is missing.          */
/******************************************************************************/

public final class Resources
{
  /**
   * Static fields initialize in textual order, so these icons are built before the static block
   * assigns resources_. That order is harmless only because loadIcon() never touches the bundle.
   */
  public static final Icon GROUP_ICON             = loadIcon("Group.gif");
  public static final Icon GROUP_WIDE_ICON        = loadIcon("GroupWide.gif");
  public static final Icon PERSON_ICON            = loadIcon("Person.gif");
  public static final Icon PERSON_COLLAPSED_ICON  = loadIcon("PersonCollapsed.gif");
  public static final Icon PERSON_EXPANDED_ICON   = loadIcon("PersonExpanded.gif");
  public static final Icon EMAIL_ICON             = loadIcon("EMail.gif");
  public static final Icon PAGE_ICON              = loadIcon("Page.gif");
  public static final Icon PLATFORM_ICON          = loadIcon("Platform.gif");
  public static final Icon PLATFORM_WIDE_ICON     = loadIcon("PlatformWide.gif");

  /**
   * Keys come in families per control: a _LABEL text, a _MNEM entry read through getMnemonic(),
   * and a _TT entry. The _TITLE and _FAILED keys stand alone. Each value must match a bundle key
   * exactly, or the lookup falls back to the key itself.
   */
  public static final String keyACTIVE_CHK_LABEL        = "ACTIVE_CHK_LABEL";
  public static final String keyACTIVE_CHK_MNEM         = "ACTIVE_CHK_MNEM";
  public static final String keyACTIVE_CHK_TT           = "ACTIVE_CHK_TT";
  public static final String keyADD_ARROW_MNEM          = "ADD_ARROW_MNEM";
  public static final String keyADD_ARROW_TT            = "ADD_ARROW_TT";
  public static final String keyCANCEL_BTN_LABEL        = "CANCEL_BTN_LABEL";
  public static final String keyCANCEL_BTN_MNEM         = "CANCEL_BTN_MNEM";
  public static final String keyCANCEL_BTN_TT           = "CANCEL_BTN_TT";
  public static final String keyCLOSE_BTN_LABEL         = "CLOSE_BTN_LABEL";
  public static final String keyCLOSE_BTN_MNEM          = "CLOSE_BTN_MNEM";
  public static final String keyCLOSE_BTN_TT            = "CLOSE_BTN_TT";
  public static final String keyCONDUITEXCEPTION_TITLE  = "CONDUITEXCEPTION_TITLE";
  public static final String keyDELETE_BTN_LABEL        = "DELETE_BTN_LABEL";
  public static final String keyDELETE_BTN_MNEM         = "DELETE_BTN_MNEM";
  public static final String keyDELETE_BTN_TT           = "DELETE_BTN_TT";
  public static final String keyDELETE_BTN_FAILED       = "DELETE_BTN_FAILED";
  public static final String keyHELP_TITLE              = "HELP_TITLE";
  public static final String keyHELP_BTN_LABEL          = "HELP_BTN_LABEL";
  public static final String keyHELP_BTN_MNEM           = "HELP_BTN_MNEM";
  public static final String keyHELP_BTN_TT             = "HELP_BTN_TT";
  public static final String keyNEW_BTN_LABEL           = "NEW_BTN_LABEL";
  public static final String keyNEW_BTN_MNEM            = "NEW_BTN_MNEM";
  public static final String keyNEW_BTN_TT              = "NEW_BTN_TT";
  public static final String keyOK_BTN_LABEL            = "OK_BTN_LABEL";
  public static final String keyOK_BTN_MNEM             = "OK_BTN_MNEM";
  public static final String keyOK_BTN_TT               = "OK_BTN_TT";
  public static final String keyPROPERTIES_BTN_LABEL    = "PROPERTIES_BTN_LABEL";
  public static final String keyPROPERTIES_BTN_MNEM     = "PROPERTIES_BTN_MNEM";
  public static final String keyPROPERTIES_BTN_TT       = "PROPERTIES_BTN_TT";
  public static final String keyREMOVE_ARROW_MNEM       = "REMOVE_ARROW_MNEM";
  public static final String keyREMOVE_ARROW_TT         = "REMOVE_ARROW_TT";
  public static final String keyREQUEST_FAILED_TITLE    = "REQUEST_FAILED_TITLE";
  public static final String keyREQUIRED_ENTRY_TITLE    = "REQUIRED_ENTRY_TITLE";
  public static final String keyUPDATE_FAILED_TITLE     = "UPDATE_FAILED_TITLE";
  public static final String keyTEST_BTN_LABEL          = "TEST_BTN_LABEL";
  public static final String keyTEST_BTN_MNEM           = "TEST_BTN_MNEM";
  public static final String keyTEST_BTN_TT             = "TEST_BTN_TT";
  public static final String keyCLEAR_ALL_BTN_LABEL     = "CLEAR_ALL_BTN_LABEL";
  public static final String keyCLEAR_ALL_BTN_MNEM      = "CLEAR_ALL_BTN_MNEM";
  public static final String keyCLEAR_ALL_BTN_TT        = "CLEAR_ALL_BTN_TT";

  /* Path of the helpset.
  /**/
  public static final String HELPSET_NAME               = "vrts/notifyrecipient/ui/help/recipientui.hs";

  /******************************************************************************
   * Fields.                                                                    *
   ******************************************************************************/
  
  private static ResourceBundle resources_;
  
  static
  {
    // Loads the bundle for the default locale once per class load. If no bundle with this base
    // name exists, getBundle throws MissingResourceException, which surfaces as an initializer
    // error the first time any member of this class is used.
    resources_ = ResourceBundle.getBundle("vrts.notifyrecipient.ui.resources.Resources");
  }
  
  /******************************************************************************
   * Methods.                                                                   *
   ******************************************************************************/
  
  public static String getString( String key )
  {
    try
    {
      // ResourceBundle reports an absent key by throwing rather than by returning null, which is
      // why the lookup sits in a try block.
      return( resources_.getString( key ) );
    }
    catch( MissingResourceException x )
    {
      // The key itself becomes the text, so getString(keyOK_BTN_LABEL) yields "OK_BTN_LABEL" when
      // the bundle lacks that entry.
      return( key );
    }
  }

  /**************************************************************************
  /* Retrieve the localized string pointed to by the given key and return the
  /* first character of that string to be used as a mnemonic.
  /**************************************************************************/

  public static int getMnemonic( String key )
  {
    try
    {
      // Only the first character of the localized value is used, widened from char to int; a value
      // of "Open" gives 'O', which is 79. An empty value makes charAt(0) throw
      // StringIndexOutOfBoundsException, and this catch does not handle that exception.
      return( resources_.getString( key ).charAt( 0 ) );
    }
    catch( MissingResourceException x )
    {
      // Without an entry, the mnemonic is the first letter of the key itself, so
      // keyCANCEL_BTN_MNEM falls back to 'C'.
      return( key.charAt( 0 ) );
    }
  }

  /******************************************************************************
  /* Create an Icon from an image file in the Resources.
  /******************************************************************************/

  private static Icon loadIcon( String fileName )
  {
    Class resourceClass = null;

    try
    {
      // Looks up this same class by name. During static initialization the current thread is
      // already initializing the class, so forName returns it without re-running the initializer.
      resourceClass = Class.forName( "vrts.notifyrecipient.ui.Resources" );
    }
    catch( ClassNotFoundException x )
    {}

    // getResource() resolves a relative name against this class's package, so "Group.gif" is read
    // from vrts/notifyrecipient/ui/resources/Group.gif on the classpath.
    return( new ImageIcon( resourceClass.getResource( "resources/" + fileName ) ) );
  }
}
