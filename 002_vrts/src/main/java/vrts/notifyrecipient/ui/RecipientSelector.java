package vrts.notifyrecipient.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicArrowButton;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.Metrics;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Recipient;

/**
 * Modal dialog to compose recipient lists.
 */
public final class RecipientSelector extends JDialog implements Metrics {
   /**
    * Constructor.
    *
    * @param parent Parent frame of this modal dialog.
    * @param broker Broker proxy through which this dialog can read from and
    *               write to the recipient repository.
    */
   public RecipientSelector(Frame parent, BrokerProxy broker) {
      // The dialog is made modal in initialize, so showDialog blocks until the dialog is hidden or
      // disposed.
      super(parent);
      broker_ = broker;
      initialize();
   }
   /**
    * Constructor.
    *
    * @param parent Parent dialog of this modal dialog.
    * @param broker Broker proxy through which this dialog can read from and
    *               write to the recipient repository.
    */
   public RecipientSelector(JDialog parent, BrokerProxy broker) {
      super(parent);
      broker_ = broker;
      initialize();
   }
   /**
    * Returns the list of selected recipients.
    * The list will have zero or more members and will never be <code>null</code>.
    *
    * @return Array of selected recipients.
    */
   public Recipient[] selectedRecipients() {
      // Filled only by populate and onOK. After Cancel, Escape or closing, this holds the
      // recipients whose IDs were passed to showDialog and that still exist in the repository, not
      // the user's edits.
      Recipient[] rval = new Recipient[selected_.size()];
      for (int index = 0; index < rval.length; ++index)
         rval[index] = (Recipient) selected_.elementAt(index);
      return rval;
   }

   /**
    * Initializes this dialog.
    */
   private void initialize() {
      // Closing from the title bar disposes the dialog without calling onCancel or onOK; selected_
      // keeps what the last populate put there.
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      Container content = getContentPane();
      content.setLayout(new GridBagLayout());
      setModal(true);
      setTitle(Resources.getString("SEL_TITLE"));

      // One router handles the buttons, the search text and both lists, and dispatches on the
      // event source.
      Router router = new Router();

      JLabel lbl;
      GridBagConstraints constraints;

      /* New Widget Row: Search Label. */
      lbl = new JLabel(Resources.getString("SEL_SEARCH_LABEL"));
      constraints = new GridBagConstraints();
      // Grid: column 0 is the left list, column 1 the arrow buttons, column 2 the right list. Rows
      // 2 and 3 hold both lists.
      constraints.gridy = 0; constraints.gridx = 0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets.top = constraints.insets.left = 10;
      // The label spans all three columns; the search field below goes back to one column.
      constraints.gridwidth = 3;
      content.add(lbl, constraints);

      /* New Widget Row: Search Text Field. */
      edtSearch_ = new JTextField();
      edtSearch_.getDocument().addDocumentListener(router);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridy += 1;
      constraints.insets.top = 0;
      constraints.gridwidth = 1;
      content.add(edtSearch_, constraints);

      /* New Widget Row: List Box of Not Selected. */
      lstNotSelected_ = new RecipientList();
      lstNotSelected_.addListSelectionListener(router);
      constraints.fill = GridBagConstraints.BOTH;
      // The left list spans rows 2 and 3 so the add and remove buttons can share its height in
      // column 1.
      constraints.gridy += 1;
      constraints.gridheight = 2;
      constraints.weightx = 0.5;
      content.add(new JScrollPane(lstNotSelected_), constraints);

      /* New Widget Row: Properties and New Buttons. */
      JPanel newPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         btnNew_ = new JButton(Resources.getString("NEW_BTN_LABEL"));
         btnNew_.setMnemonic(Resources.getMnemonic("NEW_BTN_MNEM"));
         btnNew_.addActionListener(router);
         newPanel.add(btnNew_);
         btnProps_ = new JButton(Resources.getString("PROPERTIES_BTN_LABEL"));
         btnProps_.setMnemonic(Resources.getMnemonic("PROPERTIES_BTN_MNEM"));
         btnProps_.addActionListener(router);
         newPanel.add(btnProps_);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // Row 4, just below the two-row lists.
      constraints.gridy += 2;
      constraints.gridheight = 1;
      constraints.gridwidth = 3;
      constraints.insets.top = constraints.insets.bottom = 5;
      constraints.insets.right = constraints.insets.left = 10;
      constraints.weightx = 0.0;
      content.add(newPanel, constraints);

      /* New Widget Row: Horizontal Separator. */
      constraints.gridy += 1;
      // The separator goes on row 5.
      constraints.insets.top = constraints.insets.bottom = 0;
      content.add(new JSeparator(), constraints);

      /* Back to the top widget Row: Add button. */
      btnAdd_ = new BasicArrowButton(BasicArrowButton.EAST);
      btnAdd_.setMnemonic(Resources.getMnemonic("ADD_ARROW_MNEM"));
      btnAdd_.setToolTipText(Resources.getString("SEL_ADD_BTN_TT"));
      btnAdd_.addActionListener(router);
      constraints.anchor = GridBagConstraints.SOUTH;
      constraints.fill = GridBagConstraints.NONE;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      // Add sits on row 2 of column 1, anchored to the bottom, and Remove on row 3, anchored to
      // the top, so the pair meet near the middle of the lists.
      constraints.gridx += 1; constraints.gridy = 2;
      constraints.gridwidth = 1;
      constraints.insets.top = 0;
      constraints.insets.left = constraints.insets.right = 5;
      constraints.insets.bottom = 5;
      // Enlarges the arrow buttons beyond their minimum size.
      constraints.ipadx = constraints.ipady = 20;
      // Both arrow rows get weighty 0.5. This is what lets the two-row lists grow vertically,
      // because the list constraints themselves carry weighty 0.
      constraints.weighty = 0.5;
      content.add(btnAdd_, constraints);

      /* New Widget Row: Remove button below add button. */
      btnRemove_ = new BasicArrowButton(BasicArrowButton.WEST);
      btnRemove_.setMnemonic(Resources.getMnemonic("REMOVE_ARROW_MNEM"));
      btnRemove_.setToolTipText(Resources.getString("SEL_REMOVE_BTN_TT"));
      btnRemove_.addActionListener(router);
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.insets.top = 5;
      constraints.insets.bottom = 0;
      constraints.gridy += 1;
      content.add(btnRemove_, constraints);

      /* New Widget Row: Selected Label to the right of add/remove buttons. */
      lbl = new JLabel(Resources.getString("SEL_SELECTED_LABEL"));
      constraints.anchor = GridBagConstraints.WEST;
      // The right-hand label goes on row 1, above the right list and level with the search field.
      constraints.gridx += 1; constraints.gridy = 1;
      constraints.insets.top = 0; constraints.insets.bottom = 0;
      constraints.insets.left = 0; constraints.insets.right = 10;
      // Reset so the label row neither pads nor grows.
      constraints.ipadx = constraints.ipady = 0;
      constraints.weighty = 0;
      content.add(lbl, constraints);

      /* New Widget Row: Selected List Box to the right of add/remove buttons. */
      lstSelected_ = new RecipientList();
      lstSelected_.addListSelectionListener(router);
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridy += 1;
      constraints.gridheight = 2;
      constraints.weightx = 0.5;
      content.add(new JScrollPane(lstSelected_), constraints);

      /* New Widget Row: OK Cancel Help buttons. */
      JPanel okPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
         btnOK_ = new JButton(Resources.getString("OK_BTN_LABEL"));
         btnOK_.setMnemonic(Resources.getMnemonic("OK_BTN_MNEM"));
         btnOK_.addActionListener(router);
         okPanel.add(btnOK_);
         btnCancel_ = new JButton(Resources.getString("CANCEL_BTN_LABEL"));
         btnCancel_.setMnemonic(Resources.getMnemonic("CANCEL_BTN_MNEM"));
         btnCancel_.addActionListener(router);
         okPanel.add(btnCancel_);
         btnHelp_ = new JButton(Resources.getString("HELP_BTN_LABEL"));
         btnHelp_.setMnemonic(Resources.getMnemonic("HELP_BTN_MNEM"));
         btnHelp_.addActionListener(router);
         okPanel.add(btnHelp_);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.EAST;
      constraints.gridx = 0;
      // Row 2 + 4 = 6, below the separator on row 5.
      constraints.gridy += 4;
      constraints.gridheight = 1;
      constraints.gridwidth = 3;
      constraints.insets.top = constraints.insets.bottom = 5;
      constraints.insets.right = constraints.insets.left = 10;
      constraints.weightx = 0.0;
      content.add(okPanel, constraints);

      /* Final touches. */
      readOnly(readOnly_);

      /* Double-clicking an item shows its properties. */
      lstNotSelected_.addMouseListener(
         new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
               if (evt.getClickCount() == 2) {
                  // locationToIndex returns -1 only when the list is empty; otherwise it returns
                  // the nearest row. The first click of the pair has already selected the row that
                  // onProps opens.
                  int index = lstNotSelected_.locationToIndex(evt.getPoint());
                  if (index != -1)
                     onProps();
               }
            }
         }
      );

      lstSelected_.addMouseListener(
         new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
               if (evt.getClickCount() == 2) {
                  // Selecting here clears the left list's selection (see onListSelection), so
                  // onProps, which checks the left list first, opens the row that was clicked.
                  int index = lstSelected_.locationToIndex(evt.getPoint());
                  if (index != -1)
                     onProps();
               }
            }
         }
      );
   }

   /**
    * Controls the read-only nature of this dialog.
    *
    * @param flag Flag to indicate whether this dialog is read-only.
    *
    * @return A reference to this object.
    */
   public RecipientSelector readOnly(boolean flag) {
      // Only New and OK are hidden. Without OK the dialog can only close through Cancel, Escape or
      // the title bar, leaving selected_ as populate set it.
      readOnly_ = flag;
      btnNew_.setVisible(!readOnly_);
      btnOK_.setVisible(!readOnly_);
      return this;
   }

   /**
    * Displays this dialog with a current selection of zero recipients list.
    */
   public void showDialog() {
      // No recipients start on the right-hand side.
      showDialog(new long[0]);
   }
   /**
    * Displays this dialog with a current selected set of recipients.
    *
    * @param selectedIDs Long integer array of object IDs that are presently
    *                    selected.
    */
   public void showDialog(long[] selectedIDs) {
      /* Save the ids of the selected objects. */
      originalSelectedIds_ = selectedIDs;
      // Sorts the caller's array in place, because populate binary-searches it. A null array fails
      // here.
      Arrays.sort(originalSelectedIds_);
      /* Populate the data. */
      Cursor storedCursor = getCursor();
      // If the repository cannot be read, an error box is shown and the dialog is not displayed.
      boolean dontShowDialog = false;
      try {
         setCursor(new Cursor(Cursor.WAIT_CURSOR));
         populate(originalSelectedIds_);
      } catch (ConduitException e) {
         // Restores the cursor before the blocking message box so the wait cursor is not shown
         // over it; finally restores it again.
         setCursor(storedCursor);
         JOptionPane.showMessageDialog(
            this,
            e.toString(),
            Resources.getString("CONDUITEXCEPTION_TITLE"),
            JOptionPane.ERROR_MESSAGE
         );
         dontShowDialog = true;
      } catch (RequestException e) {
         setCursor(storedCursor);
         JOptionPane.showMessageDialog(
            this,
            e.message(),
            Resources.getString("REQUEST_FAILED_TITLE"),
            JOptionPane.ERROR_MESSAGE
         );
         dontShowDialog = true;
      } finally {
         setCursor(storedCursor);
      }
      /* Show the selection dialog. */
      if (dontShowDialog == false) {
         // Packed on every show because the list contents change between calls.
         pack();
         setLocationRelativeTo(getParent());
         // Returns only after the dialog is hidden, since it is modal.
         super.setVisible(true);
      }
   }

   /**
    * Moves the selected items of the given source list to the given destination
    * list.
    *
    * @param srcLst Source list from which to move the selected items.
    * @param dstLst Destination list to receive the selected items.
    */
   private void move(RecipientList srcLst, RecipientList dstLst) {
      Object[] selection = srcLst.getSelectedValues();
      if (selection.length > 0) {
         /* Move the selection, going backward through it. */
         for (int i = selection.length - 1; i >= 0; --i) {
            /* Remove from the source list. */
            srcLst.model().remove((Recipient) selection[i]);
            /* Add to the destination list. */
            dstLst.model().add((Recipient) selection[i]);
         }
         /* Select the added names to indicate that they were added. */
         int count = dstLst.model().getSize();
         // Matches by reference, so only the moved objects become selected in the destination.
         // That selection fires onListSelection, which enables the matching arrow button.
         for (int i = 0; i < count; ++i)
            for (int j = 0; j < selection.length; ++j)
               if (dstLst.model().getElementAt(i) == selection[j])
                  dstLst.addSelectionInterval(i, i);
      }
   }

   /**
    * Method to be invoked after the New button has been pressed.
    */
   private void onNew() {
      /* Remember the items that were initially selected in the right-side list. */
      long[] displaySelectedIDs = getSelectedDisplayIds();
      /* Remember the names that were originally in the left-side list.
       * We want to find which was added, so sort the current list for easy search later.
       */
      Object[] nameList = lstNotSelected_.model().getRecipients();
      // Snapshot of the left list taken before the editor runs. It is sorted with the same
      // comparator the binary search below uses, because that search only works on a sorted array.
      Arrays.sort(nameList, RecipientListModel.getComparator());
      /* Launch the Recipient Editor to let user create and edit new recipient. */
      RecipientEditor.showEditor(this, broker_, RecipientEditor.NEW_ANY);
      /* Re-Populate the data. */
      Cursor storedCursor = getCursor();
      try {
         // Repopulates with the current right-side IDs so moves made before pressing New survive.
         // Recipients deleted in the meantime drop out.
         populate(displaySelectedIDs);
         /* Add the newly added recipient to the list on the right side.
          * We iterate through the left side list, and do a binary search through the previous list,
          * and if a name is not found that is present in the new one, then we select that as the
          * newly added name.
          */
         Object[] anotherList = lstNotSelected_.model().getRecipients();
         for (int i = 0; i < anotherList.length; i++) {
            // Any left-side recipient that the comparator cannot match in the snapshot counts as
            // new and is moved right and selected. A recipient added elsewhere in the meantime is
            // moved too. A new one that compares equal to an existing entry is not detected.
            if (Arrays.binarySearch(nameList, anotherList[i], RecipientListModel.getComparator()) < 0) {
               /* Remove from the source list. */
               lstNotSelected_.model().remove((Recipient) anotherList[i]);
               /* Add to the destination list. */
               lstSelected_.model().add((Recipient) anotherList[i]);
               lstSelected_.approximateSelect(anotherList[i].toString());
            }
         }
      } catch (ConduitException e) {
         setCursor(storedCursor);
         JOptionPane.showMessageDialog(
            this,
            e.toString(),
            Resources.getString("CONDUITEXCEPTION_TITLE"),
            JOptionPane.ERROR_MESSAGE
         );
      } catch (RequestException e) {
         setCursor(storedCursor);
         JOptionPane.showMessageDialog(
            this,
            e.message(),
            Resources.getString("REQUEST_FAILED_TITLE"),
            JOptionPane.ERROR_MESSAGE
         );
      } finally {
         setCursor(storedCursor);
      }
   }

   /**
    * Method to be invoked after the Properties button has been pressed.
    */
   private void onProps() {
      /* Remember the items that were initially selected in the right-side list. */
      long[] displaySelectedIDs = getSelectedDisplayIds();
      // The two lists never hold a selection at the same time, because onListSelection clears the
      // other one, so the non-empty one is the list the user acted on. The Properties button is
      // enabled only when exactly one row is selected.
      if (lstNotSelected_.isSelectionEmpty() == false) {
         /* Display selected recipient. */
         int idx = lstNotSelected_.getMinSelectionIndex();
         RecipientEditor.showEditor(this, broker_, lstNotSelected_.model().getRecipientAt(idx), readOnly_);
      } else {
         /* Display selected recipient. */
         int idx = lstSelected_.getMinSelectionIndex();
         RecipientEditor.showEditor(this, broker_, lstSelected_.model().getRecipientAt(idx), readOnly_);
      }
      /* Re-Populate the data. */
      Cursor storedCursor = getCursor();
      try {
         // The editor may have renamed or deleted the recipient, so both lists are rebuilt, with
         // the right side kept by object ID.
         populate(displaySelectedIDs);
      } catch (ConduitException e) {
         setCursor(storedCursor);
         JOptionPane.showMessageDialog(
            this,
            e.toString(),
            Resources.getString("CONDUITEXCEPTION_TITLE"),
            JOptionPane.ERROR_MESSAGE
         );
      } catch (RequestException e) {
         setCursor(storedCursor);
         JOptionPane.showMessageDialog(
            this,
            e.message(),
            Resources.getString("REQUEST_FAILED_TITLE"),
            JOptionPane.ERROR_MESSAGE
         );
      } finally {
         setCursor(storedCursor);
      }
   }
   /**
    * Method to be invoked after the OK button has been pressed.
    */
   private void onOK() {
      /* Populate the selected_ vector. */
      int elemCount = lstSelected_.model().getSize();
      // Rebuilt from the right list in its display order; the contents set by populate are
      // discarded.
      selected_.setSize(0);
      selected_.ensureCapacity(elemCount);
      for (int idx = 0; idx < elemCount; ++idx)
         selected_.addElement(lstSelected_.model().getRecipientAt(idx));
      /* Hide the dialog. */
      setVisible(false);
   }
   /**
    * Method to be invoked after the Cancel button has been pressed.
    */
   private void onCancel() {
      /* Hide the dialog. */
      setVisible(false);
   }
   /**
    * Method to be invoked after the Help button has been pressed.
    */
   private void onHelp() {
      OnLineHelp.showHelp(this, "rcip-selector");
   }
   /**
    * Handler routine for key events.
    *
    * @param evt Key event.
    */
   protected void processKeyEvent(KeyEvent evt) {
      // Acts on key release only; the event is consumed before being passed on.
      if (evt.getID() == KeyEvent.KEY_RELEASED) {
         switch (evt.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
               evt.consume(); onCancel();
               break;
            case KeyEvent.VK_F1:
               evt.consume(); onHelp();
               break;
         }
      }
      super.processKeyEvent(evt);
   }
   /**
    * Event driver routine when the search text is changed.
    */
   private void onSearchTextChange() {
      String srchStr = edtSearch_.getText();
      // Selecting the nearest match in the left list fires onListSelection, which clears the
      // right-side selection and enables Add.
      lstNotSelected_.approximateSelect(srchStr);
   }
   /**
    * Event driver routine when new list selection occurs.
    */
   private void onListSelection(ListSelectionEvent evt) {
      // All three buttons start disabled. A null event, as sent by populate, leaves them all off
      // until the user selects something.
      btnAdd_.setEnabled(false);
      btnRemove_.setEnabled(false);
      btnProps_.setEnabled(false);
      if (evt != null) {
         Object src = evt.getSource();
         if (src == lstNotSelected_ && lstNotSelected_.isSelectionEmpty() == false) {
            lstSelected_.clearSelection();
            btnAdd_.setEnabled(true);
            // Min and max selection index are equal only when exactly one row is selected, which
            // Properties needs.
            btnProps_.setEnabled(
               lstNotSelected_.getMinSelectionIndex() == lstNotSelected_.getMaxSelectionIndex()
            );
         } else if (src == lstSelected_ && lstSelected_.isSelectionEmpty() == false) {
            lstNotSelected_.clearSelection();
            btnRemove_.setEnabled(true);
            btnProps_.setEnabled(
               lstSelected_.getMinSelectionIndex() == lstSelected_.getMaxSelectionIndex()
            );
         }
      }
   }

   /**
    * Obtains the object IDs of the items presently in the right-side listbox.
    *
    * @return Array of object IDs of the presently selected items.
    */
   private long[] getSelectedDisplayIds() {
      // IDs come back in display order; populate sorts them before searching.
      long[] rval = new long[lstSelected_.model().getSize()];
      for (int i = 0; i < rval.length; ++i)
         rval[i] = lstSelected_.model().getRecipientAt(i).objectID();
      return rval;
   }
   /**
    * Populates the recipient list from the database.
    *
    * @param selectedIDs Array of currently selected items to appear on the right
    *                    side.
    *
    * @exception ConduitException
    *    Thrown if the proxy does not support the return of a collection of
    *    recipients; if the destination of the proxy has difficulty communicating
    *    with the source of the messages; if the conversation between the proxy
    *    and the source of the messages does not flow properly.
    * @exception vrts.notifyhelper.RequestException
    *    Thrown to indicate a problem in the composition of the request.
    */
   private void populate(long[] selectedIDs) throws ConduitException, RequestException {
      // Sorted in place so the binary search below works.
      Arrays.sort(selectedIDs);
      lstNotSelected_.model().removeAll();
      lstSelected_.model().removeAll();
      // Reset to the recipients from the original IDs that still exist, regardless of selectedIDs.
      // This is why Cancel still yields the original selection after New or Properties has
      // repopulated the lists.
      selected_.setSize(0);
      selected_.ensureCapacity(originalSelectedIds_.length);
      for (Enumeration en = broker_.enumerateRecipients().recipients();
            en.hasMoreElements(); ) {
         Recipient recip = (Recipient) en.nextElement();
         long objID = recip.objectID();
         /* If it was selected originally, add to the selected_ vector. */
         if (Arrays.binarySearch(originalSelectedIds_, objID) >= 0)
            selected_.addElement(recip);
         // Placement in the right list follows selectedIDs, not the original IDs.
         if (selectedIDs == null || Arrays.binarySearch(selectedIDs, objID) < 0)
            lstNotSelected_.model().add(recip);
         else
            lstSelected_.model().add(recip);
      }
      /* Update buttons. */
      onListSelection(null);
   }

   /**
    * Button/List event router.
    */
   private class Router implements ActionListener, DocumentListener, ListSelectionListener {
      /**
       * Dispatches events according to the event source.
       */
      public void actionPerformed(ActionEvent evt) {
         // Sources are compared by identity with the button fields.
         Object src = evt.getSource();
         if (src == btnAdd_)
            move(lstNotSelected_, lstSelected_);
         else if (src == btnRemove_)
            move(lstSelected_, lstNotSelected_);
         else if (src == btnNew_)
            onNew();
         else if (src == btnProps_)
            onProps();
         else if (src == btnOK_)
            onOK();
         else if (src == btnCancel_)
            onCancel();
         else if (src == btnHelp_)
            onHelp();
      }

      /**
       * Document events.  This method is not invoked for plain text components.
       */
      public void changedUpdate(DocumentEvent evt) {
         onSearchTextChange();
      }

      /**
       * Document events.
       */
      public void insertUpdate(DocumentEvent evt) {
         onSearchTextChange();
      }

      /**
       * Document events.
       */
      public void removeUpdate(DocumentEvent evt) {
         onSearchTextChange();
      }

      /**
       * Dispatches list events according the event source.
       */
      public void valueChanged(ListSelectionEvent evt) {
         onListSelection(evt);
      }
   }

   /** Search edit box object. */
   private JTextField edtSearch_;
   /** List box object for list of not selected recipients. */
   /* package */ RecipientList lstNotSelected_;
   /** List box object for list of selected recipients. */
   /* package */ RecipientList lstSelected_;
   /** Button object for creating a new recipient. */
   private JButton btnNew_;
   /** Button object for displaying recipient properties. */
   private JButton btnProps_;
   /** Button object for adding selected recipients. */
   private JButton btnAdd_;
   /** Button object for removing selected recipients. */
   private JButton btnRemove_;
   /** Button object to commit to changes. */
   private JButton btnOK_;
   /** Button object to cancel the changes. */
   private JButton btnCancel_;
   /** Button object to display help dialog. */
   private JButton btnHelp_;

   /** Reference to the broker proxy. */
   private BrokerProxy broker_;
   /** Read-only indicator. */
   private boolean readOnly_ = false;
   /** Originally selected recipients. */
   private long[] originalSelectedIds_;
   /** The result of selection made after pressing the OK button. */
   private Vector selected_ = new Vector();
}
