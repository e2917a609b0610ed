/*
 * Stand-in for the console framework's view listener type, kept by EventInfrastructure.
 */
package vrts.ob.gui.core.event;

public interface VIPViewListener {
}
