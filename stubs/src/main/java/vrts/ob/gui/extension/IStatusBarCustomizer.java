/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): a status-bar customizer (no member is called).
 */
package vrts.ob.gui.extension;

public interface IStatusBarCustomizer {
}
