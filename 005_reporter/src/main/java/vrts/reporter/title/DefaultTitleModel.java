/*
 * Builds a title model from a TitleProperties set. rebuild turns each indexed text into a
 * DynamicString bound to the substitution set, copies indexed fonts and colors, and takes the grid
 * geometry. The model observes every DynamicString it creates and re-notifies its own Observers
 * when one changes, and any property change on the TitleProperties triggers a rebuild. Two
 * counters batch the work: batchUpdate holds back notifications and batchRebuild defers rebuilds
 * until the matching count drops back to zero.
 */
package vrts.reporter.title;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Observable;
import java.util.Observer;

import vrts.reporter.GridGeometry;
import vrts.reporter.ReportColor;
import vrts.reporter.property.PropertySet;

public class DefaultTitleModel extends AbstractTitleModel
    implements TitleModel, Observer, PropertyChangeListener
{

    public boolean getBatchRebuild()
    {
	return batchRebuild;
    }

    public boolean getBatchUpdate()
    {
	return batchUpdate;
    }

    public TitleProperties getProperties()
    {
	return titleProps;
    }

    /**
     * Detaches from the previous properties before attaching to the new ones, so only one set can
     * trigger rebuilds.
     */
    protected void init(TitleProperties tp, PropertySet substitutions)
    {
	if(titleProps != null)
	    titleProps.removePropertyChangeListener(this);
	titleProps = tp;
	substiSet = substitutions;
	titleProps.addPropertyChangeListener(this);
	rebuild();
    }

    public void notifyObservers()
    {
	notifyObservers(null);
    }

    /**
     * While batching, the changed flag set by setChanged stays on, so the notify in
     * setBatchUpdate(false) still delivers the change.
     */
    public void notifyObservers(Object arg)
    {
	if(getBatchUpdate())
	    return;
	else
	    super.notifyObservers(arg);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
	rebuild();
    }

    /**
     * Rows are read from 0 up to the first null text, so a gap in the indexed texts ends the title
     * there.
     */
    protected void rebuild()
    {
	if(batchRebuild)
	{
	    rebuildPending = true;
	    return;
	}
	RuntimeException pendingException = null;
	// Batches updates so that the many setText, setFont and setColor calls reach Observers as one
	// notification when the batch ends.
	setBatchUpdate(true);
	try
	{
	    int y = 0;
	    do
	    {
		String t = titleProps.getText(y);
		if(t == null)
		    break;
		DynamicString dynamicString = new DynamicString(t, substiSet);
		// Releases the old string before it is replaced; otherwise it would keep listening to the
		// substitution set and notifying this model.
		releaseText(getText(y));
		setText(y, dynamicString);
		dynamicString.addObserver(this);
		// A row with no font or color of its own keeps whatever is already stored at that slot,
		// and otherwise falls back through getFont and getColor.
		Font f = titleProps.getFont(y);
		if(f != null)
		    setFont(y, f);
		ReportColor rc = titleProps.getColor(y);
		if(rc != null)
		    setColor(y, rc.toColor());
		y++;
	    } while(true);
	    // Rows past the last text are dropped, and released like a replaced row.
	    for(int old = y; old < textStore.size(); old++)
		releaseText(textStore.elementAt(old));
	    textStore.setSize(y);
	    setGridGeometry((GridGeometry)titleProps.getProperty("gridGeometry"));
	}
	catch(RuntimeException re)
	{
	    pendingException = re;
	}
	setChanged();
	setBatchUpdate(false);
	if(pendingException != null)
	    throw pendingException;
	else
	    return;
    }

    /**
     * A replaced or dropped string is no longer observed and no longer listens to the
     * substitutions, so it can no longer trigger updates.
     */
    private void releaseText(Object oldText)
    {
	if(oldText != null && (oldText instanceof DynamicString))
	{
	    ((DynamicString)oldText).deleteObserver(this);
	    substiSet.removePropertyChangeListener((DynamicString)oldText);
	}
    }

    /**
     * Nested calls are counted, and the method returns the previous flag. Example: true, true,
     * false leaves the count at 1, so rebuilds are still deferred; the next false brings it to 0
     * and runs a pending rebuild or else notifies Observers. A false call outside any batch does
     * nothing.
     */
    public synchronized boolean setBatchRebuild(boolean set)
    {
	boolean previousState = batchRebuild;
	if(set)
	{
	    batchRebuildCount++;
	    batchRebuild = true;
	} else
	if(previousState)
	{
	    batchRebuildCount--;
	    if(batchRebuildCount == 0)
	    {
		batchRebuild = false;
		if(rebuildPending)
		{
		    rebuild();
		    rebuildPending = false;
		} else
		{
		    notifyObservers();
		}
	    }
	}
	return previousState;
    }

    /**
     * Counts nested batches the same way as setBatchRebuild; the notify at zero delivers any
     * change marked while the batch was open.
     */
    public synchronized boolean setBatchUpdate(boolean set)
    {
	boolean previousState = batchUpdate;
	if(set)
	{
	    batchUpdateCount++;
	    batchUpdate = true;
	} else
	if(previousState)
	{
	    batchUpdateCount--;
	    if(batchUpdateCount == 0)
	    {
		batchUpdate = false;
		notifyObservers();
	    }
	}
	return previousState;
    }

    /**
     * Called when a DynamicString changes; it marks this model changed and forwards the change
     * unless a batch holds it back.
     */
    public void update(Observable subject, Object extra)
    {
	setChanged();
	notifyObservers(null);
    }

    public DefaultTitleModel()
    {
	batchUpdate = false;
	batchUpdateCount = 0;
	batchRebuild = false;
	batchRebuildCount = 0;
	rebuildPending = false;
	TitleProperties tp = new TitleProperties();
	// The same TitleProperties serves as the substitution source, so the title texts can refer to
	// the title's own properties.
	init(tp, tp);
    }

    public DefaultTitleModel(TitleProperties titleProps,
			     PropertySet substitutions)
    {
		batchUpdate = false;
		batchUpdateCount = 0;
		batchRebuild = false;
		batchRebuildCount = 0;
		rebuildPending = false;
		init(titleProps, substitutions);
    }
    
    protected boolean batchUpdate;
    int batchUpdateCount;
    protected boolean batchRebuild;
    int batchRebuildCount;
    private boolean rebuildPending;
    protected TitleProperties titleProps;
    protected PropertySet substiSet;
}
