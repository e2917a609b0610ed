package vrts.notifyrecipient.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Person;
import vrts.notifyrecipient.PersonCollection;
import vrts.notifyrecipient.PersonMethod;
import vrts.notifyrecipient.Recipient;
import vrts.notifyrecipient.RecipientCollection;

/**
 * A non-editable tree listbox that displays information about recipients.
 */
public class RecipientTree extends JTree {
   /**
    * Constructor.
    */
   public RecipientTree() {
      // Single selection lets selected() read one path.
      getSelectionModel().setSelectionMode(
         TreeSelectionModel.SINGLE_TREE_SELECTION
      );
      setBackground(RecipientRenderer.nonSelectBackgroundColor());
      setCellRenderer(new Renderer());
   }

   /**
    * Populates this tree listbox from the given broker proxy.
    *
    * @param broker Broker proxy from which the recipient information is
    *               obtained and displayed.
    *
    * @return A reference to this object.
    *
    * @exception vrts.clientserver.ConduitException
    *    Thrown to indicate that communication problems are occurring within the
    *    conduit, the channel between the client and the server through which the
    *    proxy executes.  These problems may include problems that arise from
    *    serialization.
    * @exception vrts.notifyhelper.RequestException
    *    Thrown to indicate a problem in the composition of the request.  There
    *    may be several reasons for this.
    */
   public RecipientTree populate(BrokerProxy broker) throws ConduitException, RequestException {
      // On failure the previous model stays in place, since setModel runs only after both reads
      // succeed. The exception goes to the caller.
      Cursor crsr = getCursor();
      try {
         setCursor(new Cursor(Cursor.WAIT_CURSOR));

         /* Initialize the root node. */
         Node parent = new Node();
         // The root carries no user object, so its toString returns null.
         DefaultTreeModel modl = new DefaultTreeModel(parent);

         /* Invoke two server calls to extract all information for the recipients database. */
         PersonCollection pColl = broker.enumeratePersons();
         // Both collections are read before any node is built.
         RecipientCollection rColl = broker.enumerateRecipients();
         Enumeration en;

         /* Add a persons node to the root of the recipient tree. */
         for (en = pColl.persons(); en.hasMoreElements(); ) {
            Person person = (Person) en.nextElement();
            Node child = new Node(person);
            // Node.insert ignores the index and places the child alphabetically. The model still
            // reports index 0 to its listeners, but no tree is listening until setModel below.
            modl.insertNodeInto(child, parent, 0);

            /* Add all the person methods that belongs to a specific person. */
            for (Enumeration childEn = rColl.recipients(); childEn.hasMoreElements(); ) {
               Recipient rCpnt = (Recipient) childEn.nextElement();
               if (rCpnt instanceof PersonMethod) {
                  PersonMethod pMethod = (PersonMethod) rCpnt;
                  // A person method whose personID matches no listed person appears nowhere in the
                  // tree.
                  if (pMethod.personID() == person.objectID()) {
                     modl.insertNodeInto(new Node(pMethod), child, 0);
                  }
               }
            }
         }
         /* Add a Group/Platform node to the root of the recipient tree. */
         for (en = rColl.recipients(); en.hasMoreElements(); ) {
            Recipient rCpnt = (Recipient) en.nextElement();
            // Every recipient that is not a person method sits at root level, sorted together with
            // the persons.
            if (!(rCpnt instanceof PersonMethod)) {
               modl.insertNodeInto(new Node(rCpnt), parent, 0);
            }
         }

         setModel(modl);
         /* Expand all nodes. */
         for (int row = getRowCount()-1; row >= 0; --row)
            expandRow(row);
      } finally {
         setCursor(crsr);
      }
      return this;
   }

   /**
    * Extracts the object that is currently selected.
    *
    * @return User object of the selected node, or <code>null</code> if nothing
    *    is selected.
    */
   public Object selected() {
      Object rval = null;
      if (getSelectionCount() > 0) {
         // Every node in the model is a Node, and single selection means there is exactly one
         // path.
         Node node =
            (Node) getSelectionPath().getLastPathComponent();
         rval = node.getUserObject();
      }
      return rval;
   }

   /**
    * Cell renderer for the tree.
    */
   private static class Renderer extends RecipientRenderer implements TreeCellRenderer {
      /**
       * Returns the cell renderer to be used for a tree node.
       */
      public Component getTreeCellRendererComponent(
         JTree tree,
         Object value,
         boolean sel,
         boolean expanded,
         boolean leaf,
         int row,
         boolean hasFocus)
      {
         Object target = null;
         // Anything that is not a Node renders with a null target.
         if (value instanceof Node) {
            Node node = (Node) value;
            target = node.getUserObject();
         }
         return getRendererComponent(target, sel, expanded);
      }

      protected Icon groupIcon() {
         return Resources.GROUP_WIDE_ICON;
      }

      protected Icon personIcon(boolean expanded) {
         return expanded ? Resources.PERSON_EXPANDED_ICON : Resources.PERSON_COLLAPSED_ICON;
      }

      protected Icon platformIcon() {
         return Resources.PLATFORM_WIDE_ICON;
      }
   }

   /**
    * Tree node.
    */
   private static class Node extends DefaultMutableTreeNode {
      public Node() {
         super();
      }

      public Node(Object recipient){
         super(recipient);
      }

      /**
       * toString method for each of the node items.
       */
      public String toString() {
         Object rObj = getUserObject();
         if (rObj instanceof Person) {
            return ((Person) rObj).name();
         }
         else if (rObj instanceof Recipient){
            return ((Recipient) rObj).name();
         }
         return null;
      }

      /**
       * Inserts the node at the sorted position alphabetically.
       * Final sorted array is in ascending order.
       */
      public void insert(MutableTreeNode nd, int index) {
         // Scans from the end and inserts after the last child whose name is less than or equal,
         // so equal names keep their arrival order. compareTo is case-sensitive, so "Zed" sorts
         // before "adam". Every inserted node needs a non-null name.
         String ndStr = nd.toString();
         for (int i = getChildCount()-1; i >= 0; --i)
            if (0 <= ndStr.compareTo(getChildAt(i).toString()))
               {super.insert ( nd, i+1 ); return;}
         super.insert ( nd, 0 );
      }
   }
}
