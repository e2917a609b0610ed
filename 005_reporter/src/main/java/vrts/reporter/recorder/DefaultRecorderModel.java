/*
 * Keeps recorded items in a Vector with the oldest at index 0 and tracks one selected index in a
 * private selection model. record appends an item after trimming the oldest ones so the size stays
 * within maxSize, and shifts or clears the selection to match. A change listener installed in the
 * constructor turns every selection change into a contents-changed event for list data listeners.
 * Change listeners added through addChangeListener are attached directly to the selection model.
 */
package vrts.reporter.recorder;

import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DefaultRecorderModel extends AbstractListModel
    implements RecorderModel
{

    /**
     * Keeps its own index, starting at -1 for no selection, and fires a state change on every set,
     * even when i equals the current index.
     */
    private static class SelectionModel extends DefaultSingleSelectionModel
    {

	private int index;

	public int getSelectedIndex()
	{
	    return index;
	}

	public void setSelectedIndex(int i)
	{
	    index = i;
	    fireStateChanged();
	}

	SelectionModel()
	{
	    index = -1;
	}
    }


    protected Vector itemList;
    protected SingleSelectionModel selectionDelegate;
    protected int maxSize;

    public DefaultRecorderModel()
    {
        this(Integer.MAX_VALUE);
    }

    public DefaultRecorderModel(int maxSize)
    {
        itemList = new Vector();
        selectionDelegate = new SelectionModel();
        // setMaxSize trims the still-empty list, so nothing is removed and no event fires during
        // construction.
        this.maxSize = Integer.MAX_VALUE;
        setMaxSize(maxSize);
        // Without this listener, list data listeners such as a combo box would never learn that
        // the selection moved.
        selectionDelegate.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e)
            {
                forwardSelectionChange();
            }

        });
    }

    public void addChangeListener(ChangeListener l)
    {
        selectionDelegate.addChangeListener(l);
    }

    /**
     * The selection is cleared first, while the items still exist, and then one removal event
     * covers 0..s-1. An empty list fires nothing.
     */
    public void clear()
    {
        int s = getSize();
        if(s > 0)
        {
            selectionDelegate.clearSelection();
            itemList.removeAllElements();
            super.fireIntervalRemoved(this, 0, s - 1);
        }
    }

    public void clearSelection()
    {
        selectionDelegate.clearSelection();
    }

    protected void forwardSelectionChange()
    {
        // The range -1..-1 names no item, so listeners see a change that is not tied to any
        // element.
        fireContentsChanged(this, -1, -1);
    }

    public Object getElementAt(int i)
    {
        return itemList.elementAt(i);
    }

    public int getMaxSize()
    {
        return maxSize;
    }

    public Object getSelectedItem()
    {
        if(selectionDelegate.isSelected())
            return itemList.elementAt(selectionDelegate.getSelectedIndex());
        else
            return null;
    }

    public int getSize()
    {
        return itemList.size();
    }

    /**
     * With no selection (-1) and three items, -1 < 2 gives true, so selectNextItem selects index
     * 0. At index 2 the result is false, and an empty list gives -1 < -1, which is false.
     */
    public boolean hasNext()
    {
        return selectionDelegate.getSelectedIndex() < getSize() - 1;
    }

    public boolean hasPrevious()
    {
        return selectionDelegate.getSelectedIndex() > 0;
    }

    public void record(Object item)
    {
        // Trims to maxSize-1 without an event to make room for the new item. If anything was
        // dropped, every index has shifted, so one contents-changed event over 0..i replaces the
        // interval-added event. Example: maxSize 3 and 3 items means 1 is removed and the event
        // covers 0..2.
        int nedChange = trim(getMaxSize() - 1, true);
        itemList.addElement(item);
        int i = itemList.size() - 1;
        if(nedChange > 0)
            fireContentsChanged(this, 0, i);
        else
            fireIntervalAdded(this, i, i);
    }

    public void removeChangeListener(ChangeListener l)
    {
        selectionDelegate.removeChangeListener(l);
    }

    public void selectFirstItem()
    {
        selectionDelegate.setSelectedIndex(0);
    }

    public void selectLastItem()
    {
        // On an empty list this sets -1, which clears the selection.
        selectionDelegate.setSelectedIndex(getSize() - 1);
    }

    public void selectNextItem()
    {
        if(hasNext())
            selectionDelegate.setSelectedIndex(selectionDelegate.getSelectedIndex() + 1);
    }

    public void selectPreviousItem()
    {
        if(hasPrevious())
            selectionDelegate.setSelectedIndex(selectionDelegate.getSelectedIndex() - 1);
    }

    public void setMaxSize(int size)
    {
        // A negative size means no limit.
        if(size < 0)
            maxSize = Integer.MAX_VALUE;
        else
            maxSize = size;
        trim();
    }

    protected void setSelectedIndex(int i)
    {
        selectionDelegate.setSelectedIndex(i);
    }

    protected int trim()
    {
        return trim(false);
    }

    public int trim(int newSize)
    {
        return trim(newSize, false);
    }

    /**
     * Removes items from the front until at most newSize remain and returns how many were removed.
     * The selection moves down by that count, or becomes -1 if the selected item was removed.
     * Example: 5 items with selection 3 and newSize 2 removes 3, leaving selection 0; a selection
     * of 1 would become -1.
     */
    protected int trim(int newSize, boolean noEvent)
    {
        int trimed = 0;
        do
        {
            if(itemList.size() <= newSize)
                break;
            itemList.removeElementAt(0);
            trimed++;
        } while(true);
        int sel = selectionDelegate.getSelectedIndex();
        if(trimed > 0 && sel >= 0)
            selectionDelegate.setSelectedIndex(sel >= trimed ? sel - trimed : -1);
        if(!noEvent && trimed > 0)
            fireContentsChanged(this, 0, itemList.size() - 1);
        return trimed;
    }

    protected int trim(boolean noEvent)
    {
        return trim(getMaxSize(), noEvent);
    }

}
