package vrts.fs.ce.gui.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

/**
 * List item holding display text, a check state, an icon and an IData object.
 */
public class FSCheckableItem implements IFSListItem
{
    private String str;
    private boolean isSelected;
    private IData objData;
    private Icon icon;
    private boolean isEnable;

    /**
     * The constructor for checkable item.
     * @param str The string to be displayed.
     * @param objData The data object of the FSCheckableItem
     */
    public FSCheckableItem(String str, IData objData) 
    {
        this.str = str;
        this.objData = objData;
        isSelected = false;
    }

    /**
     * The constructor for checkable item.
     * @param str The string to be displayed.
     * @param objData The data object of the FSCheckableItem
     */
    public FSCheckableItem(String str, IData objData, boolean isEnable ) 
    {
        this.str = str;
	this.objData = objData;
        isSelected = false;
	this.isEnable = isEnable;
    }
    
    /**
     * Sets whether the checkable item is selected or not
     */
    public void setSelected( boolean isSelected ) 
    {
        this.isSelected = isSelected;
    }

    /**
     * Sets the data object of the checkable item
     */
    public void setDataObject( IData objData ) 
    {
	this.objData = objData;
    }


    /**
     * Gets whether the check box is selected or not
     */
    public boolean isSelected() 
    {
        return isSelected;
    }

    /*
     *  Gets the string to be displayed for the checkable item
     */
    public String toString() 
    {
        return str;
    }

    /*
     * Gets the data object represented by the checkable item
     */
    public IData getDataObject()
    {
	return objData;
    }
        
    public void setIcon(Icon icon)
    {
	this.icon = icon;
    }

    public Icon getIcon()
    {
	return icon;
    }
    
    /**
     * False unless enabled through the three-argument constructor or setEnabled.
     */
    public boolean isEnabled()
    {
	return isEnable;
    }
    
    public void setEnabled(boolean isEnabled)
    { 
	isEnable = isEnabled;
    }    
}
