package vrts.fs.ce.gui.actions;

/**
 * An action of the file system extension that a dialog hands its operation to; the same
 * contract as the volume manager's actions.
 */
public interface IAction extends vrts.vxvm.ce.gui.actions.IAction {
}
