package vrts.reporter.recorder;

import javax.swing.ComboBoxModel;

/**
 * Recorder model that presents the recorded items to a combo box,
 * most recent item first.
 */
public class ComboRecorder extends DefaultRecorderModel implements ComboBoxModel
{

    /**
     * Reverses the index so the newest item comes first. With 5 items, list index 4 becomes combo
     * index 0 and list index 0 becomes 4.
     */
    private int calcComboIndex(int listIndex)
    {
	return getSize() - listIndex - 1;
    }

    /**
     * The reversal is its own inverse, so the same formula converts combo indexes back to list
     * indexes.
     */
    private int calcListIndex(int comboIndex)
    {
	return calcComboIndex(comboIndex);
    }

    /**
     * Shows at most size + base + 1 entries, read from base onward through the reversed order. For
     * example, size 3 and base 2 give a limit of 6.
     */
    private static class DynamicModel extends ComboRecorder
    {

	int m_base;
	int m_maxSize;
	private final ComboRecorder owner;

	public DynamicModel(ComboRecorder combo, int size, int base)
	{
	    owner = combo;
	    m_base = base;
	    m_maxSize = size + base + 1;
	}

	public Object getElementAt(int index)
	{
	    // Out-of-range indexes are rejected before base is added, so base never moves a bad index
	    // into range.
	    if (index < 0 || index >= getSize())
		throw new ArrayIndexOutOfBoundsException(index);
	    else
		return owner.getElementAt(m_base + index);
	}

	public int getSize()
	{
	    return Math.min(m_maxSize, Math.max(0, owner.getSize() - m_base));
	}
    }

    public ComboRecorder()
    {
    }

    public ComboRecorder(int maxSize)
    {
	super(maxSize);
    }

    public ComboBoxModel getDynamicModel(int size, int base)
    {
	return new DynamicModel(this, size, base);
    }

    public Object getElementAt(int index)
    {
	return super.getElementAt(calcListIndex(index));
    }

    /**
     * Add this element to the recorded items and select it.
     */
    public void record(Object item)
    {
	super.record(item);
	// The new item is last in list order, which the combo shows first, so it becomes the visible
	// selection.
	selectLastItem();
    }

    /**
     * Set the selected item. The implementation of this method should notify
     * all registered <code>ListDataListener</code>s that the contents
     * have changed.
     *
     * @param   item   the list object to select or null
     *		 to clear the selection
     * @see ComboBoxModel#getSelectedItem
     */
    public void setSelectedItem(Object item)
    {
	// The selection is stored as a list index, not a combo index. An item that is not recorded
	// gives -1 from indexOf, which clears the selection.
	if (item == null)
	    super.clearSelection();
	else
	    super.setSelectedIndex(itemList.indexOf(item));
    }
}
