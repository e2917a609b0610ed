/*
 * Receives onDrop from IDNDMain when a drag is released over it.
 */
package vrts.vvr.ce.util;

import java.awt.event.MouseListener;

public interface IDropTarget{
	public void onDrop(IDNDMain evt);
	public void addMouseListener(MouseListener l);
}
