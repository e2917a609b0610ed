/*
 * Defines a list entry that carries display text, an attached IData object and an icon.
 */
package vrts.fs.ce.gui.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

public interface IFSListItem
{
     public void setDataObject(IData objData);
     public String toString();
     public IData getDataObject();
     public void setIcon(Icon icon);
     public Icon getIcon();
}
