package vrts.onegui.vm.widgets;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;

/**
 * An abstract class that provides a set of components for
 * managing lists of objects.
 * This class generalizes some of the functionality needed
 * for controls with multiple scroll panes.
 *
 */
public abstract class  VAbstractScrollPanePanel extends JPanel
    implements ActionListener, MouseListener, ListDataListener {
    /**
     * list of listeners
     */
    protected EventListenerList listenerList = new EventListenerList();

        /** add button for moving objects from the left to the right pane. */
    protected JButton addButton;

    /** add button for moving all the objects from the left to the right pane. */
    protected JButton addAllButton;

    /** remove button for moving objects from the right to the left pane. */
    protected JButton removeButton;

    /** remove button for moving all the objects from the right to the left pane. */
    protected JButton removeAllButton;

    /** this pane contains the left scroll list pane. */
    protected VScrollPane sp1 = new VScrollPane(20, 30);

    /** this pane contains the right scroll list pane. */
    protected VScrollPane sp2 = new VScrollPane(20, 30);

    /** the selection mode of this all the lists.*/
    protected boolean singleSel = false; // is turned on if setSingleSelectionMode is called


    /**
     * true when the full list in the right box is empty otherwise false.
     */
    protected boolean listEmpty = true;

    /**
     * default size of lists.
     */
    protected Dimension SIZE = new Dimension(200, 400);

    /**
     * the left pane which typically contains a list of objects.
     */
    protected JComponent leftPane;

    /**
     * the right pane which typically contains a list of objects.
     */
    protected JComponent rightPane;

    /**
     * description at the left pane.
     */
    protected String leftPaneTitle;

    /**
     * description at the right pane.
     */
    protected String rightPaneTitle;

/**
 * Call this only after create(). Before create() the add-all and remove-all buttons are null and
 * this throws NullPointerException.
 */
public void setSingleSelectionMode() {
    singleSel = true;
    addAllButton.setEnabled(false);
    removeAllButton.setEnabled(false);
    leftPaneSetSingleSelectionMode();
}

/**
 * Builds the panel with the two list panes and the buttons between them.
 *
 * @param   lpt     label for the add button
 * @param   rpt     label for the add all button
 * @param   ma      label for the remove button
 * @param   mr      label for the remove all button
 */
    protected void create(String lpt, String rpt, String ma, String mr) {
	// leftPane and rightPane must already be set: they become the viewport views here, and
	// addDoubleClickSupport registers mouse listeners on them.
	sp1.setViewportView(leftPane);
	sp1.setBorder(UIManager.getDefaults().getBorder("List.border"));

	sp2.setViewportView(rightPane);

	addDoubleClickSupport();

        setLayout(new GridBagLayout());

    Container bpanel = new JPanel(new GridBagLayout());

	addButton = new JButton(lpt);
	addAllButton = new JButton(rpt);
	removeButton = new JButton(ma);
	removeAllButton = new JButton(mr);

	addButton.setMnemonic('A');
	removeButton.setMnemonic('R');
	addAllButton.setMnemonic('D');
	removeAllButton.setMnemonic('E');


	// All three buttons take the remove-all button's preferred size, so the column has one uniform
	// width. removeAllButton must therefore be created first.
	addButton.setPreferredSize(removeAllButton.getPreferredSize());
	removeButton.setPreferredSize(removeAllButton.getPreferredSize());
	addAllButton.setPreferredSize(removeAllButton.getPreferredSize());


	// The four buttons share column 1 and stack in rows 1 to 4 of the button panel.
	bpanel.add(addButton,
	new GridBagConstraints(1, 1, 1, 1, 1, 1,
	GridBagConstraints.CENTER,
	GridBagConstraints.NONE,
	new Insets(1, 1, 5, 5),
	0, 0));
	bpanel.add(addAllButton,
	new GridBagConstraints(1, 2, 1, 1, 1, 1,
	GridBagConstraints.CENTER,
	GridBagConstraints.NONE,
	new Insets(1, 1, 5, 5),
	0, 0));
	bpanel.add(removeButton,
	new GridBagConstraints(1, 3, 1, 1, 1, 1,
	GridBagConstraints.CENTER,
	GridBagConstraints.NONE,
	new Insets(1, 1, 5, 5),
	0, 0));
	bpanel.add(removeAllButton,
	new GridBagConstraints(1, 4, 1, 1, 1, 1,
	GridBagConstraints.CENTER,
	GridBagConstraints.NONE,
	new Insets(1, 1, 5, 5),
	0, 0));

	addButton.addActionListener(this);
	removeButton.addActionListener(this);
	addAllButton.addActionListener(this);
	removeAllButton.addActionListener(this);



	// Both panes start at the same preferred size, 200 by 400.
	sp1.setPreferredSize(SIZE);
	sp2.setPreferredSize(SIZE);

	add(sp1,
	new GridBagConstraints(0, 0, 1, 1, 1, 1,
	GridBagConstraints.CENTER,
	GridBagConstraints.BOTH,
	new Insets(2,        //top
	2,        //left
	2,        //bottom
	2)        //right
	,0, 0));

	// With weight 0 the button column keeps its preferred width. All extra space goes to the two
	// list panes in columns 0 and 2, which have weight 1 and fill BOTH.
	add(bpanel,
	new GridBagConstraints(1, 0, 1,  1, 0, 0,
	GridBagConstraints.CENTER,
	GridBagConstraints.NONE,
	new Insets(0,   //top
	4,   //left
	0,   //bottom
	0)   //right
	,0, 0));

	add(sp2,
	new GridBagConstraints(2, 0, 1, 1, 1, 1,
	GridBagConstraints.CENTER,
	GridBagConstraints.BOTH,
	new Insets(2,     //top
		2,     //left
		2,     //bottom
		2)     //right
	,0, 0));
    }


    /**
     * This method should add double click support to data  panes
     */
    protected void addDoubleClickSupport() {
	rightPane.addMouseListener(this);
	leftPane.addMouseListener(this);
    }

    /**
     * Not used.
     */
    public void mousePressed(MouseEvent e) {}

    /**
     * Not used.
     */
    public void mouseReleased(MouseEvent e) {}

    /**
     * Not used.
     */
    public void mouseEntered(MouseEvent e) {}

    /**
     * Not used.
     */
    public void mouseExited(MouseEvent e) {}


    public void enableAll(boolean v) {
	// Right-pane objects are re-enabled on the left before they are removed from the right,
	// because once removed they can no longer be read back. This happens for both true and false.
	leftPaneEnableObjects(rightPaneGetAllObjects());
	rightPaneRemoveObjects(rightPaneGetAllObjects());

	sp1.setEnabled(v);
	rightPane.setEnabled(v);
	leftPane.setEnabled(v);

	addButton.setEnabled(v);
	removeButton.setEnabled(v);
	// In single-selection mode the all buttons stay disabled even when v is true.
	if (!singleSel) {
	    addAllButton.setEnabled(v);
	    removeAllButton.setEnabled(v);
	}

	if (!v) {
	    rightPane.setBackground(getBackground());
	    leftPane.setBackground(getBackground());
	    sp1.getViewport().setBackground(getBackground());
	} else {
	    rightPane.setBackground(UIManager.getColor("Table.background"));
	    leftPane.setBackground(UIManager.getColor("Table.background"));
	    sp1.getViewport().setBackground(UIManager.getColor("Table.background"));
	}

	// The right pane has just been emptied, so listeners receive LIST_EMPTY whatever v is.
	fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_EMPTY));
    }

   /**
     * Adds a <code>Tree2ListListener</code> to this panel.
     *
     * @param   l  the listener
     */
 public synchronized void addTree2ListListener(Tree2ListListener l) {
	// The listener class is looked up once and cached in a static field shared by all instances.
	// remove and fire use the same lookup.
	listenerList.add(tree2ListListenerClass == null ?
			 (tree2ListListenerClass = classForName("vrts.onegui.vm.event.Tree2ListListener")) : tree2ListListenerClass, l);
   }

    /**
     * Removes a <code>Tree2ListListener</code> from this panel.
     *
     *
     * @param   l  the listener
     */
 public synchronized  void removeTree2ListListener(Tree2ListListener l) {
	listenerList.remove(tree2ListListenerClass == null ?
			    (tree2ListListenerClass = classForName("vrts.onegui.vm.event.Tree2ListListener")) : tree2ListListenerClass, l);
   }

    /*
     * Sends the event to all registered <code>Tree2ListListener</code>s.
     */
 public void fireTree2ListEvent(Tree2ListEvent e) {
   // The array holds class and listener entries in alternating pairs. The Class entries never pass
   // the isAssignableFrom test, so only the listeners are called, in registration order.
   Object[] listeners = listenerList.getListenerList();
     for (int i = 0; i < listeners.length; i++) {
	   if ((tree2ListListenerClass == null ?
		(tree2ListListenerClass = classForName("vrts.onegui.vm.event.Tree2ListListener")) : tree2ListListenerClass).isAssignableFrom(listeners[i].getClass())) {
	       ((Tree2ListListener)listeners[i]).listChanged(e);
	     }
	 }
   }

    /**
     * Invoked when an item in the list has been changed.
     *
     * @param e the <code>ListDataEvent</code> containing the list model.
     */
	public void contentsChanged(ListDataEvent e) {
	    // Any model other than DefaultListModel makes this cast throw ClassCastException. Events
	    // are fired only when listEmpty flips, so repeated changes in the same state send nothing.
	    DefaultListModel model = (DefaultListModel)e.getSource();;

	    if (model.size() ==0 && !listEmpty) {
	    	listEmpty = true;
	    	fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_EMPTY));
	    } else if (model.size() !=0 && listEmpty) {
	    	listEmpty = false;
	    	fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_NOT_EMPTY));
	    }
	}


    /**
     * Invoked when an item in the list has been removed.
     *
     * @param e the <code>ListDataEvent</code> containing the list model and the index of change.
     */
	public void intervalRemoved(ListDataEvent e) {
	    // A removal can only empty the list, so only the transition to LIST_EMPTY is handled here.
	    DefaultListModel model = (DefaultListModel)e.getSource();;

	    if (model.size() ==0 && !listEmpty) {
	    	listEmpty = true;
	    	fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_EMPTY));
	    }
	}

    /**
     * Invoked when an item has been added to the list.
     *
     * @param e the <code>ListDataEvent</code> containing the list model and the index of change.
     */
	public void intervalAdded(ListDataEvent e) {
        // An insertion always leaves the list non-empty, so the size is not checked.
        // LIST_NOT_EMPTY is sent only on the first add after the list was empty.
        DefaultListModel model = (DefaultListModel)e.getSource();

        if (listEmpty) {
            listEmpty = false;
	    	fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_NOT_EMPTY));
        }
    }

    /**
     * Event support for the add and remove buttons.
     */
    public void actionPerformed(ActionEvent e) {
        // Only the single-add path and the left double-click consult addImpossible. Add-all does
        // not.
        if (e.getSource().equals(addButton)) {
            if (addImpossible())
                return;
            rightPaneAddObjects(leftPaneGetSelectedObjects());
            // The no-argument form acts on the left pane's current selection.
            leftPaneDisableObjects();
        } else if (e.getSource().equals(removeButton)) {
            // Re-enable on the left first, while the right pane still holds the selected objects.
            // Reversing these two calls would pass an empty or changed selection to the left pane.
            leftPaneEnableObjects(rightPaneGetSelectedObjects());
            rightPaneRemoveObjects(rightPaneGetSelectedObjects());
        } else if (e.getSource().equals(addAllButton)) {
            rightPaneAddObjects(leftPaneGetAllObjects());
            leftPaneDisableObjects(leftPaneGetAllObjects());
        } else if (e.getSource().equals(removeAllButton)) {
            leftPaneEnableObjects(rightPaneGetAllObjects());
            rightPaneRemoveObjects(rightPaneGetAllObjects());
        }
    }

    /**
     * Event support for two click actions.
     */
    public void mouseClicked(MouseEvent e) {
    	// On the left pane, addImpossible is checked before the enabled state. A disabled left
    	// pane only has its selection cleared.
    	if (e.getClickCount() == 2) {
            if (e.getSource().equals(leftPane)) {
                if (addImpossible())
                    return;
                if (!leftPane.isEnabled()) {
                    leftPaneClearSelection();
                    return;
                }
                rightPaneAddObjects(leftPaneGetSelectedObjects());
                leftPaneDisableObjects();
        	} else {
                if (e.getSource().equals(rightPane)) {
                    leftPaneEnableObjects(rightPaneGetSelectedObjects());
                    rightPaneRemoveObjects(rightPaneGetSelectedObjects());
                }
                if (!rightPane.isEnabled()) {
                    rightPaneClearSelection();
                    return;
                }
        	}
	} else {
            // A single click on a disabled pane clears its selection, so nothing remains selected
            // there.
            if (e.getSource().equals(leftPane)) {
                if (!leftPane.isEnabled()) {
                    leftPaneClearSelection();
                    return;
                }
            } else if (e.getSource().equals(rightPane))
                if (!rightPane.isEnabled()) {
                    rightPaneClearSelection();
                    return;
                }
        }
    }


    /**
     * Sets the title of left pane.
     *
     */
    public void setLeftPaneTitle(String value) {
        leftPaneTitle = value;
    	// This replaces the border set in create() with a titled border.
    	sp1.setBorder(new TitledBorder(leftPaneTitle));
    }

    /**
     * Sets the title of right pane.
     *
     */
    public void setRightPaneTitle(String value) {
        rightPaneTitle = value;
    	sp2.setBorder(new TitledBorder(rightPaneTitle));
    }

    /**
     * Returns the title of the left pane.
     *
     */
    public String getLeftPaneTitle() {
        return leftPaneTitle;
    }


    /**
     * Returns the title for the right pane.
     *
     */
    public String getRightPaneTitle() {
        return rightPaneTitle;
    }


    /**
     * This method checks if an add operation from the left to right pane is possible or not.
     *
     */
    protected boolean addImpossible() {
        // By default every add is allowed. Subclasses override this to block the add and
        // double-click paths.
        return false;
    }

    /**
     * Sets selection mode of the left pane to single selection.
     *
     */
    protected void leftPaneSetSingleSelectionMode() {
        return;
    }
    /**
     * Clears selection in the left pane.
     *
     */
    protected void leftPaneClearSelection() {}

    /**
     * Enables selected objects in the left pane.
     *
     * @param   objs the vector of selected objects to be enabled in the left pane.
     */
    protected void leftPaneEnableObjects(Vector objs) {}

    /**
     * Disables currently selected objects in the left pane.
     *
     */
    protected void leftPaneDisableObjects() {}

    /**
     * Disables objects in the left pane.
     *
     * @param   objs the objects to be disabled in the left pane.
     */
    protected void leftPaneDisableObjects(Vector objs) {}

    /**
     * Returns currently selected objects in the left pane.
     *
     */
    abstract protected Vector leftPaneGetSelectedObjects();

    /**
     * Returns all the objects in the left pane.
     *
     */
    abstract protected Vector leftPaneGetAllObjects();

    /**
     * Returns currently selected objects in the right pane.
     *
     */
    abstract protected Vector rightPaneGetSelectedObjects();

    /**
     * Returns all the objects in  the right pane.
     *
     */
    abstract protected Vector rightPaneGetAllObjects();

    /**
     * Adds objects to the right pane.
     *
     */
    abstract protected void rightPaneAddObjects(Vector objs);


    /**
     * Removes objects from the right pane.
     *
     */
    protected void rightPaneRemoveObjects(Vector objs) {}

    /**
     * Clears selection in the right pane.
     *
     */
    protected void rightPaneClearSelection() {
        return;
    }

static Class tree2ListListenerClass;
// Resolves a class by name, turning a missing class into an error.
static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // A missing class becomes an Error, so callers need not handle a checked exception.
        throw new NoClassDefFoundError(e.getMessage());
    }
}

}
