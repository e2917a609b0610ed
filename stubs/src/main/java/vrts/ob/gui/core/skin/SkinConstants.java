/*
 * Stand-in for the console framework's skin property keys and values (ISkin.getProperty).
 */
package vrts.ob.gui.core.skin;

public interface SkinConstants {

    public static final String FAVOURITES_SUPPORT = "FAVOURITES_SUPPORT";
    public static final String COLLAPSIBLE_CONNECTION_DIALOG = "COLLAPSIBLE_CONNECTION_DIALOG";
    public static final String ENABLE = "ENABLE";
}
