package vrts.reporter.recorder;

import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataListener;

/**
 * A list of recorded items with a single selection that can be
 * moved forward and backward.
 */
public interface RecorderModel
{

    /**
     * Change listeners hear selection moves, while list data listeners hear changes to the items.
     */
    public abstract void addChangeListener(ChangeListener l);

    public abstract void addListDataListener(ListDataListener l);
    
    public abstract void clear();

    public abstract void clearSelection();

    

    /**
     * Returns the value at the specified index.
     *
     * @param   i   the requested index
     */
    public abstract Object getElementAt(int i);

    /**
     * The largest number of items kept before the oldest are dropped.
     */
    public abstract int getMaxSize();

    public abstract Object getSelectedItem();

    /**
     * Returns the number of components in this data model.
     *
     * @return an int representing the number of elements in this model
     */
    public abstract int getSize();

    /**
     * These tell whether selectNextItem or selectPreviousItem would move the selection.
     */
    public abstract boolean hasNext();

    public abstract boolean hasPrevious();

    /**
     * Records the given item.
     */
    public abstract void record(Object item);

    /**
     * Removes a ChangeListener from the model's list of change listeners.
     */
    public abstract void removeChangeListener(ChangeListener l);

    /**
     * Removes a listener from the internal list that will be notified each time
     * a change to the list is made.
     *
     * @see #addListDataListener
     *
     */
    public abstract void removeListDataListener(ListDataListener l);

    public abstract void selectFirstItem();

    public abstract void selectLastItem();

    public abstract void selectNextItem();

    public abstract void selectPreviousItem();

    /**
     * In DefaultRecorderModel a negative value means no limit, and a lower value trims at once.
     */
    public abstract void setMaxSize(int size);

}
