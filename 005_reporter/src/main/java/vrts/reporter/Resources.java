/*
 * Looks up UI strings, colors, fonts and icons by key from a resource bundle held in static state.
 * The class initializer loads the base bundle vrts.reporter.Reporter and makes it the active one.
 * setBundle later swaps in a caller's bundle layered over that base. getColor, getFont and getIcon
 * each read the key's string through getString and turn it into an object; on a null result they
 * call reportLoadError, which throws MissingResourceException.
 */
package vrts.reporter;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resources {
    private static ResourceBundle defaultBundle;
    private static ResourceBundle bundle;
    static Class fontClass;
    static Class colorClass;
    static Class iconCacheClass;

    static {
        try {
            Resources.defaultBundle = ResourceBundle.getBundle("vrts.reporter.Reporter");
        } catch (MissingResourceException ex) {
            // A missing base bundle is rethrown, so class initialization fails and Resources
            // cannot be used; any other exception is only printed and leaves defaultBundle null.
            throw ex;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        Resources.bundle = Resources.defaultBundle;
    }

    private Resources() {
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a failed lookup surfaces as an
     * unchecked error.
     */
    static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public static Color getColor(final String s) {
        final Color color = Color.decode(getString(s));
        if (color == null) {
            // class objects are looked up lazily and cached in the static fields
            reportLoadError(((Resources.colorClass != null) ? Resources.colorClass : (Resources.colorClass = loadClass("java.awt.Color"))).getName(), Resources.bundle.getString(s));
        }
        return color;
    }

    public static Font getFont(final String s) {
        final Font font = FontCache.getFont(getString(s));
        if (font == null) {
            reportLoadError(((Resources.fontClass != null) ? Resources.fontClass : (Resources.fontClass = loadClass("java.awt.Font"))).getName(), Resources.bundle.getString(s));
        }
        return font;
    }

    public static Icon getIcon(final String s) {
        final Icon icon = IconCache.getIcon(getString(s));
        if (icon == null) {
            reportLoadError(((Resources.iconCacheClass != null) ? Resources.iconCacheClass : (Resources.iconCacheClass = loadClass("vrts.reporter.IconCache"))).getName(), Resources.bundle.getString(s));
        }
        return icon;
    }

    public static String getString(final String s) {
        return Resources.bundle.getString(s);
    }

    /**
     * Never returns normally.
     */
    protected static void reportLoadError(final String typeName, final String resourceText) {
        throw new MissingResourceException("Failed to load resource from " + typeName + "using the resource string " + resourceText, typeName, resourceText);
    }

    public static void setBundle(final ResourceBundle resourceBundle) {
        if (resourceBundle == null) {
            throw new IllegalArgumentException("newBundle must not be null");
        }
        // Keys absent from the new bundle fall back to the base bundle through InnerBundle's
        // parent link.
        Resources.bundle = new InnerBundle(resourceBundle, Resources.defaultBundle);
    }

    protected static class InnerBundle extends ResourceBundle {
        ResourceBundle delegate;

        public InnerBundle(final ResourceBundle delegate, final ResourceBundle parent) {
            super();
            super.setParent(parent);
            this.delegate = delegate;
        }

        @Override
        public Enumeration getKeys() {
            // Lists only the delegate's keys; keys reachable only through the base bundle are not
            // enumerated.
            return this.delegate.getKeys();
        }

        @Override
        public Object handleGetObject(final String s) {
            // Returning null on any delegate failure is what makes ResourceBundle.getObject go on
            // to the parent bundle; a key missing from both then throws MissingResourceException.
            try {
                return this.delegate.getObject(s);
            } catch (Exception ex) {
                return null;
            }
        }
    }
}
