package vrts.isis.action;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Strings and icons of the alert-rule extension. Strings come from the bundle
 * vrts.isis.action.resources.Resources; an icon key names the GIF file of the same name beside
 * it.
 */
public final class Resources
{
    private static ResourceBundle resources_ = null;
    private static Hashtable icons_ = new Hashtable();

    private static synchronized ResourceBundle bundle()
    {
        if (resources_ == null)
        {
            resources_ = ResourceBundle.getBundle("vrts.isis.action.resources.Resources");
        }
        return resources_;
    }

    /**
     * A missing key returns the key itself, so the UI shows the key name instead of failing.
     */
    public static String getString(String strKey)
    {
        try
        {
            return bundle().getString(strKey);
        }
        catch (MissingResourceException ex)
        {
            return strKey;
        }
    }

    /**
     * The mnemonic is the first character of the localized string.
     */
    public static int getMnemonic(String strKey)
    {
        return getString(strKey).charAt(0);
    }

    /**
     * Returns null when there is no image for the key.
     */
    public static synchronized ImageIcon getIcon(String strKey)
    {
        ImageIcon icon = (ImageIcon)icons_.get(strKey);
        if (icon == null)
        {
            URL url = Resources.class.getResource("resources/" + strKey + ".gif");
            if (url == null)
            {
                return null;
            }
            icon = new ImageIcon(url);
            icons_.put(strKey, icon);
        }
        return icon;
    }

    public static ImageIcon getFileBrowseIcon()
    {
        return getIcon("FILEBROWSE_ICON_16x16");
    }

    public static ImageIcon getCutIcon()
    {
        return getIcon("CUT_ICON_16x16");
    }

    public static ImageIcon getCopyIcon()
    {
        return getIcon("COPY_ICON_16x16");
    }

    public static ImageIcon getPasteIcon()
    {
        return getIcon("PASTE_ICON_16x16");
    }

    public static ImageIcon getInsertIcon()
    {
        return getIcon("INSERT_ICON_16x16");
    }

    /**
     * Drops the loaded bundle and icons; they are loaded again when next needed.
     */
    public static synchronized void release()
    {
        resources_ = null;
        icons_.clear();
    }
}
