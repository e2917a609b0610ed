/*
 * Keeps recipients in a Vector sorted case-insensitively by name, firing Swing list events for
 * each insertion and removal. populate clears the list, then adds each recipient from the broker
 * at its sorted position, and approximateFind depends on that order. The mutating methods are
 * synchronized; the read methods are not.
 */
package vrts.notifyrecipient.ui;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractListModel;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Recipient;

public final class RecipientListModel extends AbstractListModel {
	private Vector recipients_ = new Vector();
	/**
	 * RecipientComparator is an inner class, so a throwaway model instance is created just to
	 * build it.
	 */
	static RecipientComparator comparator = new RecipientListModel().new RecipientComparator();
	
	/**
	 * Scans backward and inserts just after the last name that is less than or equal to the new
	 * one, so equal names keep their arrival order. Example: with "b" and "d", adding "C" fails
	 * against "d", passes against "b", and goes in at index 1. If no name passes, the new one goes
	 * first. Each insert costs O(n), so populate is O(n²).
	 */
	public synchronized void add(Recipient recipient) {
		String name = recipient.name();
		for(int i = recipients_.size() - 1; i >= 0; --i) {
			Recipient rec = (Recipient) recipients_.elementAt(i);
			if(name.compareToIgnoreCase(rec.name()) >= 0) {
				recipients_.insertElementAt(recipient, i + 1);
				fireIntervalAdded(this, i + 1, i + 1);
				return;
			}
		}
		recipients_.insertElementAt(recipient, 0);
		fireIntervalAdded(this, 0, 0);
	}
	
	/**
	 * Example: with "alpha" and "carl", "b" returns 1; "zed" matches nothing and falls back to the
	 * last index, 1.
	 */
	public synchronized int approximateFind(String name) {
		int size = recipients_.size();
		if(size == 0) return -1;
		
		for(int i = 0; i < size; ++i) {
			Recipient rec = (Recipient) recipients_.elementAt(i);
			if(name.compareToIgnoreCase(rec.name()) <= 0) {
				return i;
			}
		}
		return size - 1;
	}
	
	public synchronized void remove(int index) {
		recipients_.removeElementAt(index);
		fireIntervalRemoved(this, index, index);
	}
	
	/**
	 * The index is looked up before removal so the event can name the position. No event fires if
	 * the recipient was absent.
	 */
	public synchronized void remove(Recipient recipient) {
		int index = recipients_.indexOf(recipient);
		recipients_.remove(recipient);
		if(index != -1) fireIntervalRemoved(this, index, index);
	}
	
	public synchronized void removeAll() {
		int size = getSize();
		if(size > 0) {
			recipients_.setSize(0);
			fireIntervalRemoved(this, 0, size - 1);
		}
	}
	
	/**
	 * Returns a new array, so callers can iterate it while the model changes.
	 */
	public Object[] getRecipients() {
		return recipients_.toArray();
	}
	
	public Object getElementAt(int index) {
		return recipients_.elementAt(index);
	}
	
	public Recipient getRecipientAt(int index) {
		return (Recipient) getElementAt(index);
	}
	
	public int getSize() {
		return recipients_.size();
	}
	
	public RecipientListModel populate(BrokerProxy broker) throws ConduitException, RequestException {
		removeAll();
		Enumeration e = broker.enumerateRecipients().recipients();
		
		while(e.hasMoreElements()) {
			add((Recipient) e.nextElement());
		}
		return this;
	}

	public static Comparator getComparator()
	{
		return comparator;
	}

	class RecipientComparator implements Comparator
	{
		public int compare(Object elementA, Object elementB)
		{
			// Compares B to A, case-sensitively, giving descending order. For example, "a" against
			// "b" gives a positive result, so "a" sorts after "b". This differs from the model's
			// own ascending, case-insensitive order.
			return ((Recipient)elementB).name().compareTo(((Recipient)elementA).name());
		}
	}

}
