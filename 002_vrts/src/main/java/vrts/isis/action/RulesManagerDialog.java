/*
 * Shows a modal dialog listing the non-hidden rules of a RuleCache in a sortable two-column table
 * (an enabled checkbox and the rule name), with a description panel for the single selected rule
 * and buttons to add, copy, edit, delete, rename and configure rules. The table reads through
 * RuleSummarySortableModel, whose indices array maps each view row to a row of
 * RuleSummaryTableModel. RuleSelectionModel records the selected rows by model index, so a re-sort
 * can put the same rules back into the selection. Every change to a rule follows the same order:
 * lock the cache, commit through RuleManager, put the rule into the cache, unlock. The dialog
 * listens to both caches: a rule-cache update rebuilds the table through refreshRuleList, and a
 * recipient-cache update redraws the description.
 */
package vrts.isis.action;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ViewportLayout;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.isis.action.model.RuleModel;
import vrts.isis.action.ui.ActionProviderUIException;
import vrts.isis.action.wizard.RuleActionSelectionView;
import vrts.isis.action.wizard.RuleConditionSelectionView;
import vrts.isis.action.wizard.RuleDescriptionPanel;
import vrts.isis.action.wizard.RulePropertyEditorView;
import vrts.isis.action.wizard.RuleTypeSelectionView;
import vrts.isis.action.wizard.RuleWizardDialog;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ruleengine.framework.RuleIndex;
import vrts.ruleengine.model.Rule;
import vrts.substitutioneditor.Substitution;
import vrts.utilities.GUIUtilities;
import vrts.utilities.SpecialKeyCallbackInterface;
import vrts.utilities.SpecialKeyListener;
import vrts.wizard.ui.SummaryView;
import vrts.wizard.ui.WizardPanel;
import vrts.wizard.uimodel.GenericModel;

/**
 * Implements both cache listener interfaces so cache changes reach refreshRuleList or
 * updateDescription. PropertyChangeListener lets property events commit the rule held by
 * infoProxy, and SpecialKeyCallbackInterface lets the help key open the help document.
 */
public class RulesManagerDialog extends JDialog implements
        RuleCacheListener, RecipientCacheListener, PropertyChangeListener, SpecialKeyCallbackInterface
{
    /**
     * Installed on the table. It tracks the selection by model row, so re-sorting keeps the same
     * rules selected.
     */
    private RuleSelectionModel m_selectionModel;
    /**
     * Backend for every commit, delete and enable change. The constructor adds the cache to it as
     * an observer.
     */
    private RuleManager ruleMgr;
    /**
     * Holds the rule being shown or edited. The description panel and every wizard view are built
     * on it, so setting its model switches what they display.
     */
    private RuleInfoProxy infoProxy;
    private JButton addButton, modifyButton, closeButton, deleteButton,
            advancedButton,copyButton, renameButton, helpButton;

    /**
     * Package-visible because the nested models and the selection model read it through their
     * owner reference.
     */
    JTable m_summaryTable;
    private RuleSummaryTableModel m_tableModel;
    /**
     * Package-visible so the selection model can read its indices array to turn view rows into
     * model rows.
     */
    RuleSummarySortableModel m_sortModel;
    private SummaryTableSelectionListener m_selectionListener;
    private RuleDescriptionPanel description;
    private Frame m_parent;
    private RuleCache m_ruleCache;
    private RecipientCache m_recipientCache;
    private Border lastBorder;
    /**
     * Last summary array taken from the cache. refreshRuleList compares it by reference to skip
     * rebuilding when the cache hands back the same array.
     */
    private RuleIndex.Entry summary[] = null;

    /**
     * Thickness in pixels of the line border used by the list cell renderer.
     */
    static final int MARGIN = 2;
    /**
     * Column indexes shared by the real model, the sort model and the selection model; the enabled
     * checkbox is column 0 and the name is column 1.
     */
    static final int ENABLED_COL = 0;
    static final int NAME_COL = 1;

    /**
     * Renders a RuleIndex.Entry in a JList as a checkbox labelled with the rule name and ticked
     * when the rule is enabled.
     */
    private static class RuleCellRenderer extends JCheckBox
            implements ListCellRenderer
    {
        private final RulesManagerDialog owner;

        /**
         * Reads the table's colors, so the dialog's m_summaryTable must exist before this
         * constructor runs.
         */
        RuleCellRenderer(RulesManagerDialog dialog)
        {
            super();
            owner = dialog;
            setContentAreaFilled(true);
            // Set a border that contributes to the height
            Color fg = dialog.m_summaryTable.getForeground();
            Color bg = dialog.m_summaryTable.getBackground();
            setBorder(BorderFactory.createLineBorder(fg, MARGIN));
        }

        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            // The same component is reused for every cell, so a value that is not an entry keeps
            // whatever text and check state the previous call left.
            if (value instanceof RuleIndex.Entry) {
                RuleIndex.Entry entry = (RuleIndex.Entry) value;
                setText(entry.name());
                setSelected(entry.flags().enabled());
                setEnabled(true);
            }
            // Selection colors come from the system palette rather than from the list.
            setBackground(isSelected ? SystemColor.textHighlight : SystemColor.window);
            setForeground(isSelected ? SystemColor.textHighlightText : SystemColor.textText);
            return this;
        }
    }

    // Table sorting support

    tableComparator comparator = new tableComparator();

    /**
     * Orders view-row indexes by the text of one column in the real model. When descending is true
     * the result of String.compareTo is kept, so 'alpha' sorts before 'beta'; when it is false the
     * result is negated and 'beta' comes first.
     */
    final class tableComparator implements Comparator
    {
        boolean descending;
        int column;
        RuleSummaryTableModel realModel;

        public void setDescending(boolean descending)
        {
            this.descending = descending;
        }

        public void setColumn(int column)
        {
            this.column = column;
        }

        public void setSummaryModel(RuleSummaryTableModel realModel)
        {
            this.realModel = realModel;
        }

        /**
         * Both arguments are Integer model rows from the sort model's indices array. Values are
         * compared as strings, so when the flag is true the Boolean column sorts 'false' before
         * 'true'.
         */
        public int compare(Object o1, Object o2)
        {

            // compare two integer objects that represent row's
            Object v1 = realModel.getValueAt(((Integer) o1).intValue(), column);
            Object v2 = realModel.getValueAt(((Integer) o2).intValue(), column);
            int result = v1.toString().compareTo(v2.toString());
            if (descending) {
                return result;
            } else {
                return -result;
            }
        }

        // Comparators are considered equal if they have the same column and sort
        // (ascending/descending) and use the same realModel
        public boolean equals(Object o)
        {
            if (o instanceof tableComparator &&
                    ((tableComparator) o).descending == descending &&
                    ((tableComparator) o).column == column &&
                    ((tableComparator) o).realModel == realModel) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Handles rule selection behavior, keeping track of the
     * selected rules across sorting of the table.
     */
    private static class RuleSelectionModel extends DefaultListSelectionModel
    {
        /**
         * Model row indexes (the Integer objects from the sort model's indices) of every selected
         * rule, kept next to the base class's view-row selection.
         */
        Vector selections;
        private final RulesManagerDialog owner;

        public RuleSelectionModel(RulesManagerDialog dialog)
        {
            super();
            owner = dialog;
            // our own implementation of selections due to the sorting capability of certain components
            selections = new Vector();
        }

        // NOTE: Most functionality ends up calling AddSelectionInterval to make the UI nice....which needs our
        // add & remove in order to keep track of selections with our implementation of keeping track of selections
        public void setSelectionInterval(int index0, int index1)
        {

            // In single selection mode the previous rule is dropped first, from both the base
            // model and the vector.
            if (getSelectionMode() == SINGLE_SELECTION)
            {
                clearSelection();
            }

            // The next batch of code is in place for an individual click within a multiple selection in the table
            // The following lines survey if the selection is legit (has actually selected something else) and needs to be added
            if (selections.contains(owner.m_sortModel.indices[index0])
                    && selections.contains(owner.m_sortModel.indices[index1])
                    && owner.m_summaryTable.getEditingColumn() == ENABLED_COL)
            {
                return;  // just the enable button
            }

            // A click on the checkbox of a row inside an existing multi-row selection returns
            // early above. The whole selection then stays, so setValueAt can apply the new enabled
            // state to every selected row. Otherwise the vector is replaced by the model rows of
            // the new range: with indices [2,0,1], selecting view rows 0..1 stores model rows 2
            // and 0.
            selections.removeAllElements();
            for (int x = index0; x <= index1; x++) {
                selections.add(owner.m_sortModel.indices[x]);
            }

            // The base class then records the view rows and fires the selection event.
            super.setSelectionInterval(index0, index1);
            owner.repaint();
        }

        // Should only be subject "externally" to this model by the ListSelectionModel
        // so far as I can tell, this is only API that can get called externally by ListSelectionModel
        public void addSelectionInterval(int index0, int index1)
        {
            // The base class runs first, so it also receives the -1 indexes that the guard below
            // drops.
            super.addSelectionInterval(index0, index1);
            // As in the base model, an index of -1 (no anchor or lead, as JTable sets when it
            // clears its selection) selects nothing.
            if (index0 < 0 || index1 < 0) {
                return;
            }

            // Duplicates are skipped, so a model row appears at most once in the vector.
            for (int x = index0; x <= index1; x++) {
                if (!selections.contains(owner.m_sortModel.indices[x])) {
                    selections.add(owner.m_sortModel.indices[x]);
                }
            }
            owner.repaint();
        }

        // Should only be subject "externally" to this model by the ListSelectionModel
        public void removeSelectionInterval(int index0, int index1)
        {
            // When either index is below zero or above the length of the indices array, only the
            // vector is reset and the base selection is left alone. Otherwise both the base model
            // and the vector drop the range.
            if (index0 > owner.m_sortModel.indices.length
                    || index0 < 0
                    || index1 > owner.m_sortModel.indices.length
                    || index1 < 0) {
                selections = new Vector();
            } else {
                super.removeSelectionInterval(index0, index1);
                for (int i = index0; i <= index1; i++) {
                    selections.remove(owner.m_sortModel.indices[i]);
                }
                owner.repaint();
            }
        }

        /**
         * Called after each sort. It copies the recorded model rows, clears the selection, then
         * selects each row at its new view position. Example: model row 2 is selected and indices
         * is now [2,1,0]; the search finds it at view row 0 and selects that row.
         */
        public void updateSelectionOrder()
        {

            if (selections == null || selections.size() == 0) {
                return;
            }

            // The copy is needed because clearSelection replaces the vector, and
            // addSelectionInterval refills it during the loop.
            Vector v = new Vector(selections);
            clearSelection();
            // syncronize our original selections with the sorted list
            for (int i = 0; i < v.size(); i++) {
                int idx = ((Integer) v.elementAt(i)).intValue();
                // find the new position of the originally selected row
                for (int j = 0; j < owner.m_sortModel.indices.length; j++) {
                    if (owner.m_sortModel.indices[j].intValue() == idx) {
                        addSelectionInterval(j, j);
                        break;
                    }
                }
            }
            owner.repaint();
        }


        /**
         * Empties the base selection, replaces the vector with a fresh one, then repaints.
         */
        public void clearSelection()
        {
            super.clearSelection();
            // Assist in loitering/Flyweight
            selections = null;
            selections = new Vector();
            owner.repaint();
        }

        // The next two methods are new: hence ambiguity between their functionality and the definition
        // of anchor and lead (see the SunDocs): They are defined WRT the ANCHOR which is the first
        // item clicked by the user...

        // Lead is last item clicked...
        public void setLeadSelectionIndex(int leadIndex)
        {
            // Extends the selection from the current anchor to the new lead instead of moving only
            // the lead, which also records the covered rows in the vector.
            addSelectionInterval(super.getAnchorSelectionIndex(), leadIndex);
        }

        // anchor is first item clicked
        public void setAnchorSelectionIndex(int anchorIndex)
        {
            // Same as above in the other direction: the selection runs from the new anchor to the
            // current lead.
            addSelectionInterval(anchorIndex, super.getLeadSelectionIndex());
        }
    }

    /**
     * Buttons are updated on every selection event. The description is reloaded once a selection
     * change is complete (by mouse or keyboard), and only when exactly one row is selected.
     * Otherwise the proxy model is cleared.
     */
    private class SummaryTableSelectionListener
            implements ListSelectionListener
    {
        /**
         * Buttons follow every event, including the adjusting ones during a drag. The description
         * work waits until the change settles.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            updateButtons();
            // repaint the description panel if only one item is selected.
            if (e.getValueIsAdjusting() == false &&
                    description != null) {
                // =========pick up last row selection here
                if (m_summaryTable.getSelectedRows().length == 1) {
                    // The view row is mapped through the sort model to a rule id, and the full
                    // rule is then fetched from the cache for the proxy.
                    int rowSelected = m_summaryTable.getSelectedRow();
                    int ruleNo = m_sortModel.getRuleId(rowSelected);

                    try {
                        Rule r = m_ruleCache.getRule(ruleNo);
                        infoProxy.setModel((GenericModel) r);
                    } catch (CacheException ex) {
                        // A cache failure is shown in an exception dialog, and the proxy keeps its
                        // previous model.
                        vrts.chainedexception.ChainedException ce =
                                new ActionProviderUIException(ex);
                        ce.setClass("RulesManagerDialog");
                        ce.setMethod("SummmaryTableSelectionListner::valueChanged");

                        ExceptionDialog.showDialog(RulesManagerDialog.this,
                                ce);
                    }
                } else {
                    // With no row or several rows selected the proxy is emptied, so the panel
                    // shows no rule.
                    infoProxy.setModel(null);
                }

                // updateDescription then clears or redraws the panel from the proxy's current
                // model.
                updateDescription();
            }
        }
    }

    // This class has a reference to the dialog, as its JTable provides
    // context information about which rule is relevant when programmatic information
    // is displayed in the Rule table for that rule
    static class RuleSummaryTableModel extends AbstractTableModel
    {
        // The column names
        final String columnNames[] = {
                Resources.getString("ENABLE_LABEL"),
                Resources.getString("NAME_LABEL") };

        // The RuleSummary array
        RuleIndex.Entry m_ruleSummaryArray[];

        // An alias for the enabled property of the RuleSummary array
        Boolean m_enabledArray[];

        //De-registration during listener callbacks has been quite problematic
        // The m_ruleManagerDialog is an inner reference to the outer class for accessing
        // its methods, particulary as it relates to registering as a listener from it's
        // inner tablemodel(this class)...there is no call to registerlistener there so we need to get
        // the real reference...

        RulesManagerDialog m_ruleManagerDialog;

        private final RulesManagerDialog owner;


        /**
         * setupUiComponents passes the same dialog for both arguments.
         */
        public RuleSummaryTableModel(RulesManagerDialog dialog, RulesManagerDialog parentDialog)
        {
            super();
            this.owner = dialog;
            this.m_ruleManagerDialog = parentDialog;
        }


        /**
         * Returns the rule id of a model row, or -1 for a row outside the array or before any
         * summary is set. Callers treat a negative id as nothing selected.
         */
        public int getRuleId(int row)
        {
            int ruleId = -1;
            if (m_ruleSummaryArray != null
                    && row < m_ruleSummaryArray.length
                    && row >= 0) {
                ruleId = m_ruleSummaryArray[row].id();
            }
            return ruleId;
        }

        /**
         * Returns false for a row outside the array or before any summary is set.
         */
        public boolean getEnabled(int row)
        {
            boolean result = false;
            if (m_ruleSummaryArray != null
                    && row < m_ruleSummaryArray.length
                    && row >= 0) {
                result = m_ruleSummaryArray[row].flags().enabled();
            }
            return result;
        }

        /**
         * Keeps only the entries whose hidden flag is clear, in their given order. Example: five
         * entries with the second and fourth hidden give both arrays three slots, filled from
         * entries 0, 2 and 4. A null argument fails on its length, so callers must pass an array.
         */
        public void setSummary(RuleIndex.Entry newSummary[])
        {
            // Factor the length of hidden rules in:
            // <review>this may pose a problem down the line due to namespace
            // considerations...that is, a hidden rule with a name may be misinterpreted
            // as the UI not caring about namespace issues</review>
            int numRules = 0;
            for (int i = 0; i < newSummary.length; i++) {
                if (!newSummary[i].flags().hidden()) {
                    numRules++;
                }
            }

            // Two passes are used: the first counts the visible entries so both arrays can be
            // allocated at their exact size.
            m_ruleSummaryArray = new RuleIndex.Entry[numRules];
            m_enabledArray = new Boolean[numRules];
            int j = 0;
            for (int i = 0; i < newSummary.length; i++) {
                if (!newSummary[i].flags().hidden()) {
                    m_ruleSummaryArray[j] = newSummary[i];
                    // The table shows this Boolean copy in the enabled column, and setValueAt
                    // compares against it to detect real changes.
                    m_enabledArray[j] = new Boolean(newSummary[i].flags().enabled());
                    j++;
                }
            }

            // The data-changed event reaches the sort model, which rebuilds its index map.
            fireTableDataChanged();
        }

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        public int getRowCount()
        {
            return m_ruleSummaryArray == null ?
                    0 : m_ruleSummaryArray.length;
        }

        /**
         * Every cell can be edited: the checkbox toggles the enabled flag and the name cell
         * renames the rule in place.
         */
        public boolean isCellEditable(int row, int col)
        {
            return true;

        }

        /**
         * row is a model row, because the sort model translates it before calling here.
         */
        public void setValueAt(Object value, int row, int col)
        {
            if (col == ENABLED_COL && value instanceof Boolean) {
                // For the enabled column the clicked row is not used directly. The new value goes
                // to every selected view row, each mapped to its model row through the sort model.
                int rows[] = m_ruleManagerDialog.m_summaryTable.getSelectedRows();
                Boolean enable = (Boolean) value;
                /* de-registration issue
                   thread sync with updates during the setting loop
                   inner class interface access */


                m_ruleManagerDialog.m_ruleCache.removeCacheListener(m_ruleManagerDialog); //dereg silently since there are mult updates
                // The dialog stops listening to the cache for the length of the loop. The addRule
                // calls below therefore do not each call ruleCacheUpdated and rebuild the table
                // while the selected rows are still being walked.
                for (int i = 0; i < rows.length; i++) {
                    int trueRow = m_ruleManagerDialog.m_sortModel.getRow(rows[i]);

                    // Rows that already hold the new value are skipped, so a multi-row toggle only
                    // commits the rules that actually change.
                    if (!enable.equals(m_enabledArray[trueRow]))//its a new change
                    {
                        // The entry flag and its Boolean alias change before the commit, so the
                        // table shows the new state even if the commit throws.
                        m_ruleSummaryArray[trueRow].flags().enabled(enable.booleanValue());
                        m_enabledArray[trueRow] = enable;
                        try {
                            // After the enable change the rule is re-read from the manager and put
                            // into the cache, because the cached copy no longer matches it and no
                            // cache notification is coming.
                            m_ruleManagerDialog.m_ruleCache.lock();
                            m_ruleManagerDialog.ruleMgr.setRuleEnabled(
                                    m_ruleSummaryArray[trueRow].id(),
                                    m_ruleSummaryArray[trueRow].flags().enabled());
                            // Need to update the cache manually as we have told the cache to not nofify us of
                            // this new rule...the cache entry is stale...
                            m_ruleManagerDialog.m_ruleCache.addRule(m_ruleManagerDialog.ruleMgr.getRule(
                                    m_ruleSummaryArray[trueRow].id()));
                            m_ruleManagerDialog.m_ruleCache.unlock();

                        } catch (vrts.chainedexception.ChainedException e) {
                            // A failure is reported with the value, row and column attached, and
                            // the remaining selected rows are still processed.
                            ChainedException ce =
                                    new ActionProviderUIException(e);
                            ce.addProperty("Method", "RuleSummaryTableModel::setValueAt");
                            ce.addProperty("Param-value", value.toString());
                            ce.addProperty("Param-row", new Integer(row).toString());
                            ce.addProperty("Param-col", new Integer(col).toString());
                            ExceptionDialog.showDialog(m_ruleManagerDialog, ce);
                        }
                        // Fired with the model row. UPDATE events leave the sort order unchanged.
                        fireTableCellUpdated(trueRow, col);
                    }
                }
                // Listening resumes only after the loop. The single notifyListeners call then
                // refreshes every listener once, this dialog included.
                m_ruleManagerDialog.m_ruleCache.addCacheListener(m_ruleManagerDialog); //reg silently since there are mult updates
                m_ruleManagerDialog.m_ruleCache.notifyListeners();//update display

            } else if (col == NAME_COL && value instanceof String) {
                // A blank name, or a row with no rule, only refires the cell so the editor text is
                // replaced by the stored name.
                int ruleId = getRuleId(row);
                if (ruleId < 0 || ((String) value).trim().length() == 0) {
                    fireTableCellUpdated(row, col);
                    return;
                } else {
                    try {
                        // The cached rule is renamed and committed first. The summary entry takes
                        // the new name only after the commit and the cache update succeed, because
                        // an exception skips that line.
                        Rule modifiedRule = m_ruleManagerDialog.m_ruleCache.getRule(ruleId);
                        modifiedRule.name((String) value);
                        m_ruleManagerDialog.m_ruleCache.lock();
                        m_ruleManagerDialog.ruleMgr.commitRule(modifiedRule);
                        m_ruleManagerDialog.m_ruleCache.addRule(modifiedRule);
                        m_ruleManagerDialog.m_ruleCache.unlock();
                        m_ruleSummaryArray[row].name((String) value);
                    } catch (vrts.chainedexception.ChainedException e) {
                        ChainedException ce =
                                new ActionProviderUIException(e);
                        ce.addProperty("Method", "RuleSummaryTableModel::setValueAt");
                        ce.addProperty("Param-value", value.toString());
                        ce.addProperty("Param-row", new Integer(row).toString());
                        ce.addProperty("Param-col", new Integer(col).toString());
                        ExceptionDialog.showDialog(m_ruleManagerDialog, ce);
                    }
                    fireTableCellUpdated(row, col);
                }
            }
        }

        /**
         * Returns the Boolean alias for column 0 and the entry name for column 1. Any other
         * column, or a row at or past the end of the array, gives null.
         */
        public Object getValueAt(int row, int col)
        {
            Object value = null;

            if (m_ruleSummaryArray != null
                    && row < m_ruleSummaryArray.length) {
                switch (col) {
                    case ENABLED_COL:
                        value = m_enabledArray[row];
                        break;

                    case NAME_COL:
                        value = m_ruleSummaryArray[row].name();
                        break;
                }
            }

            return value;
        }

        /**
         * The column class comes from the value in row 0, so the enabled column reports Boolean
         * and JTable draws a checkbox for it.
         */
        public Class getColumnClass(int col)
        {
            if (m_ruleSummaryArray != null) {
                return getValueAt(0, col).getClass();
            } else {
                return null;
            }

        }

    }

    /**
     * Wraps the real model and presents its rows in sorted order through indices, which maps each
     * view row to a model row. Listener registration is forwarded to the real model, so the JTable
     * listens to the real model directly.
     */
    static class RuleSummarySortableModel extends AbstractTableModel implements TableModelListener {
        // These next two are used for properly controlled
        // sorting of the selection information
        private RuleSummaryTableModel realModel;
        private Integer[] indices;
        /**
         * prevCol and m_descending hold the current sort column and flag. allocate re-sorts with
         * them after every structural change.
         */
        public int prevCol;
        public boolean m_descending;
        private final RulesManagerDialog owner;

        public RuleSummarySortableModel(RulesManagerDialog dialog, RuleSummaryTableModel m){
            owner = dialog;
            realModel = m;
            realModel.addTableModelListener(this);
            // Starts sorted by name with the flag set, which gives natural string order.
            prevCol = NAME_COL;
            m_descending = true;
            allocate();
        }

        public void tableChanged(TableModelEvent event) {
            // Cell updates keep the current order
            if (event.getType() ==
                    TableModelEvent.UPDATE) {
                return;
            } else {
                // Any other event, such as the data change fired by setSummary, may change the row
                // count, so the map is rebuilt.
                allocate();
            }
        }

        private void allocate() {
            // Resets to the identity map (for three rows: 0, 1, 2) before sorting, so the array
            // length matches the real model's row count at that moment.
            indices = new Integer[getRowCount()];
            for (int i = 0; i < getRowCount(); i++) {
                indices[i] = new Integer(i);
            }
            sort(prevCol,m_descending);
        }


        /**
         * Sets the dialog's shared comparator to this column, flag and real model, then sorts
         * indices in place. Arrays.asList is backed by the array, so Collections.sort writes the
         * new order straight into indices.
         */
        public void sort(int column, final boolean useAscending) {
            prevCol = column;
            m_descending = useAscending;

            owner.comparator.setDescending(useAscending);
            owner.comparator.setColumn(column);
            owner.comparator.setSummaryModel(realModel);
            Collections.sort(Arrays.asList(indices), owner.comparator);
            fireTableStructureChanged();

            // Update the lists indices map
            if (owner.m_selectionModel != null) {
                // The null check covers the first sort, which runs from this model's constructor
                // before setupUiComponents creates the selection model.
                owner.m_selectionModel.updateSelectionOrder();
            }
        }

        /**
         * Maps a view row to a model row. A row outside indices throws.
         */
        private int getRow(int row) {
            return indices[row].intValue();
        }

        public Object getValueAt(int row, int col) {
            return realModel.getValueAt(getRow(row), col);
        }

        /**
         * Translates the view row before passing the edit down.
         */
        public void setValueAt(Object value, int row, int col) {
            realModel.setValueAt(value, getRow(row), col);
        }

        public int getRowCount() {
            return realModel.getRowCount();
        }

        public int getColumnCount() {
            return realModel.getColumnCount();
        }

        public String getColumnName(int col) {
            return realModel.getColumnName(col);
        }

        public Class getColumnClass(int col) {
            return realModel.getColumnClass(col);
        }

        public boolean isCellEditable(int row, int col) {
            return realModel.isCellEditable(getRow(row), col);
        }

        public void addTableModelListener(TableModelListener l) {
            realModel.addTableModelListener(l);
        }

        public void removeTableModelListener(TableModelListener l) {
            realModel.removeTableModelListener(l);
        }

        /**
         * Gives the rule id for a view row. The listeners call this with the table's selected row.
         */
        public int getRuleId(int row) {
            return realModel.getRuleId(getRow(row));
        }

        /**
         * The real model's data-changed event already triggers allocate through tableChanged, so
         * this second allocate sorts again with the same settings.
         */
        public void setSummary(RuleIndex.Entry[] newSummary) {
            realModel.setSummary(newSummary);
            allocate();
        }
    }

    /**
     * Header renderer that shows the column title and, on the current sort column only, an arrow
     * icon: the descend icon when m_descending is set, otherwise the ascend icon.
     */
    class RuleSummarySortableHeader implements TableCellRenderer {
        // Above gets set
        TableCellRenderer realRenderer;

        JPanel panel;
        JLabel descend = new JLabel(Resources.getIcon("DESCEND_ICON_16x16"));
        JLabel ascend = new JLabel(Resources.getIcon("ASCEND_ICON_16x16"));
        JLabel label = new JLabel();

        /**
         * The wrapped renderer is stored, but every header is drawn by this class's own panel.
         */
        public RuleSummarySortableHeader(TableCellRenderer h) {
            realRenderer = h;
        }

        public Component getTableCellRendererComponent(JTable tab,
                                                       Object val,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int col) {
            // The model is cast to the sort model, so this renderer works only on a table backed
            // by RuleSummarySortableModel.
            RuleSummarySortableModel rsm = (RuleSummarySortableModel) tab.getModel();
            if (rsm == null) {
                return null;
            }

            // The panel is built once per renderer and then reused; later calls change only the
            // label text and the arrow.
            if (panel == null) {
                Color fg = tab.getForeground();
                Color bg = tab.getBackground();
                panel = new JPanel();
                panel.setLayout(new GridBagLayout());
                panel.setBorder(BorderFactory.createEtchedBorder(fg, bg));
                panel.add(label,
                        GUIUtilities.setGridBagConstraints(0,
                                0,
                                1,
                                1,
                                1.0,
                                0.0,
                                GridBagConstraints.WEST,
                                GridBagConstraints.HORIZONTAL,
                                0,
                                0,
                                0,
                                0,
                                0,
                                0));
            }

            label.setText(val.toString());
            // The other icon is removed before one is added, which keeps at most one arrow in grid
            // column 1 of the panel.
            if (rsm.prevCol == col) {
                if (rsm.m_descending) {
                    panel.remove(ascend);
                    panel.add(descend,
                            GUIUtilities.setGridBagConstraints(1,
                                    0,
                                    1,
                                    1,
                                    0.0,
                                    0.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.NONE,
                                    0,
                                    0,
                                    0,
                                    5,
                                    0,
                                    0));
                } else {
                    panel.remove(descend);
                    panel.add(ascend,
                            GUIUtilities.setGridBagConstraints(1,
                                    0,
                                    1,
                                    1,
                                    0.0,
                                    0.0,
                                    GridBagConstraints.CENTER,
                                    GridBagConstraints.NONE,
                                    0,
                                    0,
                                    0,
                                    5,
                                    0,
                                    0));
                }
            } else {
                // Headers of the other columns drop both icons.
                panel.remove(descend);
                panel.remove(ascend);
            }
            return panel;
        } // getComponent
    } // SummarySortableHeader


    /**
     * Dialog for the rename prompt. Its special key listener calls HelpKeyCallback, which does
     * nothing here.
     */
    static class RenameDialog extends JDialog implements SpecialKeyCallbackInterface {
        private final RulesManagerDialog owner;

        private RenameDialog(RulesManagerDialog dialog, JDialog parent, String title, boolean modality) {
            super(parent, title, modality);
            owner = dialog;
            addKeyListener(new SpecialKeyListener(this));
        }

        public void HelpKeyCallback() {

        }
    }

    /**
     * A dialog to contain all the components of this dialog.
     *
     * @param parent Frame that is creating this dialog.
     */
    public RulesManagerDialog(Frame parent,
                              RuleManager ruleMgr,
                              RuleCache cache,
                              RecipientCache recipientCache,
                              boolean modal)
    {
        // The title comes from resources, and the dialog is created modal.
        super(parent, Resources.getString("RULE_MANAGER_DIALOG_TITLE"), true);
        this.ruleMgr = ruleMgr;
        m_ruleCache = cache;
        m_recipientCache = recipientCache;
        // The proxy gets both caches so the description panel can look up rule and recipient
        // details.
        infoProxy = new RuleInfoProxy(cache, recipientCache);
        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);

        // The UI must exist before refreshRuleList, which reads the table's selection and fills
        // its model.
        setupUiComponents();
        this.refreshRuleList();
        setSize(620, 500);
        setLocationRelativeTo(parent);
        // The cache is registered as an observer of the manager, and the dialog then listens to
        // both caches, so later changes reach ruleCacheUpdated and recipientCacheUpdated.
        this.ruleMgr.addObserver(m_ruleCache);
        m_ruleCache.addCacheListener(this);
        m_recipientCache.addCacheListener(this);
        // The wizards opened from the buttons use m_parent as their owner.
        m_parent = parent;
    }

    /**
     * Releases the resources held by Resources when the dialog is garbage collected.
     */
    public void finalize() {
        Resources.release();
    }


    /**
     * Builds the content pane on a GridBagLayout: title in row 0, the rule table in row 1 with the
     * button column beside it, the description panel across both columns in row 2, and the
     * advanced/close/help row in row 3.
     */
    void setupUiComponents()
    {
        JLabel l = null;
        Container c = getContentPane();
        c.setLayout(new GridBagLayout());

        l = new JLabel(Resources.getString("RULE_LIST_TITLE"));
        c.add(l, GUIUtilities.setGridBagConstraints(
                0, 0,
                2, 1,
                0.0, 0.0,
                GridBagConstraints.NORTH,
                GridBagConstraints.HORIZONTAL,
                6, 6, 0, 0,
                0, 0));


        BorderFactory.createLoweredBevelBorder();

        // The sort model sorts in its constructor and reads owner.comparator and
        // owner.m_selectionModel, which is still null at this point. The selection model's methods
        // later read m_sortModel and m_summaryTable through the dialog.
        m_tableModel = new RuleSummaryTableModel(this, this);
        m_sortModel = new RuleSummarySortableModel(this, m_tableModel);
        m_summaryTable = new JTable(m_sortModel);
        m_summaryTable.setShowGrid(false);
        m_summaryTable.setShowVerticalLines(false);
        // The custom selection model is installed before setSelectionMode, because JTable applies
        // the mode to whichever selection model it holds at that moment.
        m_selectionModel = new RuleSelectionModel(this);
        m_summaryTable.setSelectionModel(m_selectionModel);
        m_summaryTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_summaryTable.getTableHeader().setReorderingAllowed(true);
        JScrollPane scr = new JScrollPane(m_summaryTable);

        // Some formatting...
        javax.swing.table.TableColumn enableColumn = m_summaryTable.getColumnModel().getColumn(ENABLED_COL);
        // fix the width of the enable column from the width of its header text
        int sizeOf = SwingUtilities.computeStringWidth(getFontMetrics(getFont()),
                enableColumn.getHeaderValue().toString());
        // The enable column is pinned to its header text width plus 75 pixels; a 40-pixel header
        // gives a fixed 115-pixel column.
        sizeOf = sizeOf + 75;
        enableColumn.setMaxWidth(sizeOf);
        enableColumn.setMinWidth(sizeOf);
        // Row height is the font's maximum ascent plus its maximum descent plus 10 pixels; for
        // example 12 + 4 + 10 = 26.
        int sizeOfRow = getFontMetrics(getFont()).getMaxAscent() + getFontMetrics(getFont()).getMaxDescent() + 10;//give extra space
        m_summaryTable.setRowHeight(sizeOfRow);
        m_summaryTable.sizeColumnsToFit(NAME_COL);
        // Only the last column, the name, takes up width changes.
        m_summaryTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // Need to register for and handle selection changes
        m_selectionListener = new SummaryTableSelectionListener();
        // Registered on the custom model that getSelectionModel now returns.
        m_summaryTable.getSelectionModel().addListSelectionListener(m_selectionListener);

        // Add header mouse events for sorting...
        m_summaryTable.getTableHeader().addMouseListener(new MouseAdapter() {
            // A click on the current sort column flips the flag, and a click on another column
            // sorts that column with the flag unchanged. Example: sorted by name with the flag
            // true, a click on name sorts in reverse; a following click on the enable column sorts
            // it still reversed.
            public void mouseClicked(MouseEvent me) {
                RuleSummarySortableModel model = (RuleSummarySortableModel) m_summaryTable.getModel();
                // columnAtPoint returns -1 outside every column, and such clicks are ignored.
                int col = m_summaryTable.columnAtPoint(new Point(me.getX(), me.getY()));
                if (col >= 0) {
                    if (model.prevCol == col) {
                        model.sort(col, !model.m_descending);
                    } else {
                        model.prevCol = col;
                        model.sort(col, model.m_descending);
                    }
                }
            }
        });

        // Header renderers showing the sort direction
        TableColumn monolithColumn = m_summaryTable.getColumn(Resources.getString("ENABLE_LABEL"));
        // Columns are looked up by identifier. The identifier defaults to the header value, so the
        // same resource strings used as column names find them.
        TableCellRenderer renderer = monolithColumn.getHeaderRenderer();
        RuleSummarySortableHeader header = new RuleSummarySortableHeader(renderer);
        monolithColumn.setHeaderRenderer(header);

        TableColumn monolithColumn2 = m_summaryTable.getColumn(Resources.getString("NAME_LABEL"));
        TableCellRenderer renderer2 = monolithColumn2.getHeaderRenderer();
        RuleSummarySortableHeader header2 = new RuleSummarySortableHeader(renderer2);
        monolithColumn2.setHeaderRenderer(header2);

        // The scrollable pane wants to behave like a viewport when it grows...
        scr.getViewport().setLayout(new CustomViewportLayout(this));

        // The wrapper panel takes the table background, so the area around the scroll pane matches
        // the rows.
        JPanel p = new JPanel(new BorderLayout());
        p.setBackground(m_summaryTable.getBackground());
        p.add(scr, BorderLayout.CENTER);

        Color fg = m_summaryTable.getForeground();
        Color bg = m_summaryTable.getBackground();
        // A 1-pixel line border in the table's foreground color outlines the table itself.
        m_summaryTable.setBorder(BorderFactory.createLineBorder(fg, 1));

        // the panel holding the scrollable rule table
        c.add(p, GUIUtilities.setGridBagConstraints(
                0, 1,
                1, 1,
                2.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.BOTH,
                0, 6, 6, 6, 0, 0));

        // The substitutions from AlertInfo go to the description panel here, and to each wizard
        // view later.
        Substitution[] substArray = AlertInfo.instance().getAvailableSubstitutions();

        // The next section configures the nonlisted description panel of a given AP rule
        description = new RuleDescriptionPanel(
                infoProxy,
                this,
                substArray);

        description.setAutoscrolls(true);

        // Each scroll pane that is a direct child of the description editor gets the same
        // stretching viewport layout as the rule table. Scroll panes nested deeper are not
        // visited.
        Component[] comps = description.getDescriptionEditor().getComponents();
        // Check all components for scrollable panes...
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JScrollPane) {
                JScrollPane scrPane = (JScrollPane) comps[i];
                JViewport viewCheck = scrPane.getViewport();
                // We will "borrow" the reliability strategy from the rule summary component
                viewCheck.setLayout(new CustomViewportLayout(this));
            }
        }

        c.add(description,
                GUIUtilities.setGridBagConstraints(
                        0, 2,
                        2, 1,
                        8.0, 3.0,
                        GridBagConstraints.NORTHEAST,
                        GridBagConstraints.BOTH,
                        6, 6, 6, 6, 0, 0));

        JPanel pnp = new JPanel();
        // Six grid slots hold five buttons, so each button takes one sixth of the column height.
        pnp.setLayout(new GridLayout(6, 1, 0, 0));

        addButton = new JButton(Resources.getString("ADD_BUTTON_LABEL"));
        addButton.setToolTipText(Resources.getString("ADD_BUTTON_TT"));
        addButton.setMnemonic(Resources.getMnemonic("ADD_BUTTON_MNEMONIC"));
        pnp.add(addButton);
        addButton.addActionListener(new AddRuleListener());

        copyButton = new JButton(Resources.getString("COPY_BUTTON_LABEL"));
        copyButton.setToolTipText(Resources.getString("COPY_BUTTON_TT"));
        copyButton.setMnemonic(Resources.getMnemonic("COPY_BUTTON_MNEMONIC"));
        pnp.add(copyButton);
        copyButton.addActionListener(new CopyRuleListener());

        modifyButton = new JButton(Resources.getString("EDIT_BUTTON_LABEL"));
        modifyButton.setToolTipText(Resources.getString("EDIT_BUTTON_TT"));
        modifyButton.setMnemonic(Resources.getMnemonic("EDIT_BUTTON_MNEMONIC"));
        pnp.add(modifyButton);
        modifyButton.addActionListener(new ModifyRuleListener());

        deleteButton = new JButton(Resources.getString("DELETE_BUTTON_LABEL"));
        deleteButton.setToolTipText(Resources.getString("DELETE_BUTTON_TT"));
        deleteButton.setMnemonic(Resources.getMnemonic("DELETE_BUTTON_MNEMONIC"));
        pnp.add(deleteButton);
        deleteButton.addActionListener(new DeleteRuleListener());

        renameButton = new JButton(Resources.getString("RENAME_BUTTON_LABEL"));
        renameButton.setToolTipText(Resources.getString("RENAME_BUTTON_TT"));
        renameButton.setMnemonic(Resources.getMnemonic("RENAME_BUTTON_MNEMONIC"));
        pnp.add(renameButton);
        // The rename listener gets the dialog as the owner of its prompt.
        renameButton.addActionListener(new RenameRuleListener(this));

        c.add(pnp,
                GUIUtilities.setGridBagConstraints(1, 1, 1, 1,
                        0.0, 1.0,
                        GridBagConstraints.NORTH,
                        GridBagConstraints.NONE,
                        0, 0, 6, 6, 0, 0));

        // The bottom button row
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        // The south panel is anchored east with no fill, so its buttons sit at the right edge.
        c.add(southPanel,
                vrts.utilities.GUIUtilities.setGridBagConstraints(
                        0, 3,
                        2, 1,
                        0.0, 0.0,
                        GridBagConstraints.EAST,
                        0,
                        0, 6, 0, 6,
                        0, 0));
        helpButton = new JButton(Resources.getString("HELP_BUTTON_LABEL"));
        helpButton.setToolTipText(Resources.getString("HELP_BUTTON_TT"));
        helpButton.setMnemonic(Resources.getMnemonic("HELP_BUTTON_MNEMONIC"));
        helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                HelpKeyCallback();
            }
        });

        closeButton = new JButton(Resources.getString("CLOSE_BUTTON_LABEL"));
        closeButton.setToolTipText(Resources.getString("CLOSE_BUTTON_TT"));
        closeButton.setMnemonic(Resources.getMnemonic("CLOSE_BUTTON_MNEMONIC"));
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The close button disposes the dialog, the same as the window close box does
                // under DISPOSE_ON_CLOSE.
                dispose();
            }
        });
        advancedButton = new JButton(Resources.getString("ADVANCED_BUTTON_LABEL"));
        advancedButton.setToolTipText(Resources.getString("ADVANCED_BUTTON_TT"));
        advancedButton.setMnemonic(Resources.getMnemonic("ADVANCED_BUTTON_MNEMONIC"));
        advancedButton.addActionListener(new ConfigureListener());

        // The south panel layout...
        southPanel.add(advancedButton,
                vrts.utilities.GUIUtilities.setGridBagConstraints(
                        0, 0,
                        1, 1,
                        0.0, 0.0,
                        GridBagConstraints.EAST,
                        GridBagConstraints.HORIZONTAL,
                        3, 0, 5, 0, 0, 0));

        southPanel.add(closeButton,
                vrts.utilities.GUIUtilities.setGridBagConstraints(
                        1, 0,
                        1, 1,
                        0.0, 0.0,
                        GridBagConstraints.EAST,
                        GridBagConstraints.HORIZONTAL,
                        3, 0, 5, 0, 0, 0));

        southPanel.add(helpButton,
                vrts.utilities.GUIUtilities.setGridBagConstraints(2,
                        0,
                        1,
                        1,
                        0.0,
                        0.0,
                        GridBagConstraints.EAST,
                        GridBagConstraints.HORIZONTAL,
                        3, 0, 5, 0, 0, 0));
        // pack sizes the dialog before the constructor sets its final size of 620 by 500.
        pack();
        // No rows are loaded yet, so the dialog starts with the selection-dependent buttons
        // disabled.
        updateButtons();

        addComponentListener(new ComponentAdapter()
        {
            // Resizing redraws the description so its content follows the new size.
            public void componentResized(ComponentEvent e)
            {
                updateDescription();
            }
        });

        // Special keys pressed in the dialog are routed to HelpKeyCallback.
        addKeyListener(new SpecialKeyListener(this));
    }


    /**
     * Enables buttons from the selection count. With no rows or no selection, add is the only rule
     * button left usable. Exactly one selected row enables edit, copy, rename and delete; two or
     * more enable only delete.
     */
    protected void updateButtons()
    {
        int numRows = m_summaryTable.getSelectedRowCount();

        if (m_sortModel.getRowCount() == 0 || numRows == 0) {
            modifyButton.setEnabled(false);
            deleteButton.setEnabled(false);
            copyButton.setEnabled(false);
            renameButton.setEnabled(false);
        } else {
            // A single selected rule enables the single-rule actions
            if (numRows == 1) {
                modifyButton.setEnabled(true);
                copyButton.setEnabled(true);
                renameButton.setEnabled(true);
            } else {
                // More than one selected rule might be ok for some other things though...
                modifyButton.setEnabled(false);
                copyButton.setEnabled(false);
                renameButton.setEnabled(false);
            }
            deleteButton.setEnabled(true);
        }
    }


    /**
     * Rebuilds the table only when the cache returns a different summary array object from the
     * last one seen. The same array reference is taken as unchanged even if its entries differ.
     */
    public void refreshRuleList() {
        try {

            // repaint the table if the old summary isn't the same as the
            // new one
            if (summary == null || summary != m_ruleCache.getRulesSummary()) {
                // clear the selection and then restore it after the
                // the new summary is set
                int selectedRows[] = m_summaryTable.getSelectedRows();
                // The selection is saved as view rows and cleared before the model is replaced, so
                // the selection model never holds rows that the new data lacks.
                m_summaryTable.clearSelection();

                summary = m_ruleCache.getRulesSummary();
                // Both calls fetch the summary from the cache. The stored reference is what the
                // next comparison uses.
                m_sortModel.setSummary(m_ruleCache.getRulesSummary());

                // only restore rows that still exist
                int rowCount = m_summaryTable.getRowCount();

                // getSelectedRows lists rows in ascending order, so stopping at the first row past
                // the new end drops exactly the rows that no longer exist. Example: rows 1 and 4
                // are selected and three rows remain; row 1 is reselected and the loop ends at 4.
                for (int i = 0; i < selectedRows.length && selectedRows[i] < rowCount; i++) {
                    m_summaryTable.getSelectionModel().addSelectionInterval(
                            selectedRows[i],
                            selectedRows[i]);
                }
            }

        } catch (CacheException e) {
            // A cache failure is reported, and the description and buttons below are still
            // refreshed.
            vrts.chainedexception.ChainedException ce = new ActionProviderUIException(e);
            ce.setClass("RulesManagerDialog");
            ce.setMethod("refreshRuleList");

            ExceptionDialog.showDialog(this, ce);
        }

        // Selections will be saved but data should be updated
        updateDescription();
        updateButtons();
    }

    public final void showMessageBox(String msg)
    {
        JOptionPane.showMessageDialog(this, msg, Resources.getString("ERROR_LABEL"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Opens the rule wizard on rule, which is null for a new rule. Five views share infoProxy and
     * are linked in order (welcome, type, condition, action, properties), labelled as steps 0 to
     * 4.
     */
    private void createNewRule(Rule rule)
    {
        infoProxy.setModel((GenericModel)rule);
        Substitution[] substArray = AlertInfo.instance().getAvailableSubstitutions();
        // the welcome view starts the chain of wizard views
        SummaryView summary = new SummaryView(infoProxy, substArray);
        summary.setViewTitle(Resources.getString("RULE_WIZARD_WELCOME_TITLE"));
        summary.setSummaryText(Resources.getString("RULE_WIZARD_WELCOME_STRING"));
        summary.setViewStep(0, 4);
        summary.setBannerGraphic(Resources.getIcon("RULE_WELCOME_BANNER"));
        WizardPanel typePanel = new RuleTypeSelectionView(infoProxy, substArray);
        typePanel.setViewStep(1, 4);
        typePanel.setBannerGraphic(Resources.getIcon("RULE_TYPE_BANNER"));
        WizardPanel conditionPanel = new RuleConditionSelectionView(infoProxy, substArray);
        conditionPanel.setViewStep(2, 4);
        conditionPanel.setBannerGraphic(Resources.getIcon("RULE_CONDITION_BANNER"));
        WizardPanel actionPanel = new RuleActionSelectionView(infoProxy, substArray);
        actionPanel.setViewStep(3, 4);
        actionPanel.setBannerGraphic(Resources.getIcon("RULE_ACTION_BANNER"));
        WizardPanel propertyPanel = new RulePropertyEditorView(infoProxy, substArray);
        propertyPanel.setViewStep(4, 4);
        propertyPanel.setBannerGraphic(Resources.getIcon("RULE_PROPERTY_BANNER"));
        summary.setPrevView(null);
        summary.setNextView(typePanel);
        typePanel.setPrevView(summary);
        typePanel.setNextView(conditionPanel);
        conditionPanel.setPrevView(typePanel);
        conditionPanel.setNextView(actionPanel);
        actionPanel.setPrevView(conditionPanel);
        actionPanel.setNextView(propertyPanel);
        propertyPanel.setPrevView(actionPanel);
        propertyPanel.setNextView(null);

        Rule newRule = null;
        // When the proxy holds no model, the wizard starts at the welcome view. When it already
        // holds a rule, as on the retry below, the wizard opens at the property view and the
        // earlier pages stay reachable through their previous links.
        if (infoProxy.getModel() == null) {
            newRule =
                    (Rule) RuleWizardDialog.showDialog(
                            Resources.getString("RULE_WIZARD_DIALOG_TITLE"),
                            infoProxy,
                            summary,
                            Resources.getIcon("RULE_WIZARD_WATERMARK"),
                            m_parent);
        } else {
            newRule =
                    (Rule) RuleWizardDialog.showDialog(
                            Resources.getString("RULE_WIZARD_DIALOG_TITLE"),
                            infoProxy,
                            propertyPanel,
                            Resources.getIcon("RULE_WIZARD_WATERMARK"),
                            m_parent);
        }

        // Only a returned rule that passes validateModel is committed. The manager's commit
        // returns the new id, which is set on the rule before the rule goes into the cache.
        if (newRule != null && ((RuleModel) newRule).validateModel()) {
            try {
                m_ruleCache.lock();
                newRule.id(ruleMgr.commitRule(newRule).intValue());
                m_ruleCache.addRule(newRule);
                m_ruleCache.unlock();
                // clearing and then setting the selection interval
                // is a bit of a hack to remove the dashed box
                // on the newly created rule.
                m_summaryTable.getSelectionModel().clearSelection();
                // setting the selection may trigger a scrollrectToVisible() if
                // the user decides to create a rule from a keyboard event
                m_summaryTable.getSelectionModel().addSelectionInterval(m_summaryTable.getRowCount() - 1, m_summaryTable.getRowCount() - 1);
                // For a row one past the end, getCellRect gives a rectangle at the table's bottom
                // edge, so scrolling to it shows the bottom of the table.
                m_summaryTable.scrollRectToVisible(m_summaryTable.getCellRect(m_summaryTable.getRowCount(), 0, true));
                updateDescription();
                this.repaint();

            } catch (vrts.chainedexception.ChainedException e) {
                vrts.chainedexception.ChainedException ce =
                        new ActionProviderUIException(
                                Resources.getString("ERROR_UNABLE_TO_CREATE_RULE"),
                                e);
                ce.addProperty("Method", "RulesManagerDialog::addRuleListener");
                ExceptionDialog.showDialog(this, ce);
                // After the error the wizard reopens on the same rule so its values can be
                // corrected and committed again. This repeats until a commit succeeds or the
                // wizard returns no valid rule.
                createNewRule(newRule);
            }
        }
    }

    /**
     * Each time a property change event arrives, commits whatever rule infoProxy holds if it
     * validates. Nothing happens while the proxy is empty.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (infoProxy.getModel() != null) {
            try {

                if (((RuleModel) infoProxy.getModel()).validateModel()) {
                    m_ruleCache.lock();
                    ruleMgr.commitRule((Rule) infoProxy.getModel());
                    m_ruleCache.addRule((Rule) infoProxy.getModel());
                    m_ruleCache.unlock();
                }
            } catch (vrts.chainedexception.ChainedException e) {
                vrts.chainedexception.ChainedException ce =
                        new ActionProviderUIException(e);
                ce.addProperty("Method", "RulesManagerDialog::propertyChange");
                ExceptionDialog.showDialog(this, ce);
            }
        }
    }

    /**
     * Clears the description when the table is empty or nothing is selected, and leaves it as it
     * is for a multi-row selection. It also clears it when the selected row has no rule id;
     * otherwise the panel redraws from infoProxy.
     */
    final void updateDescription() {
        if (m_summaryTable.getRowCount() == 0 ||
                m_summaryTable.getSelectedRowCount() == 0) {
            this.description.clearEditor();
            return;
        } else {
            // Single selection for description updates
            if (m_summaryTable.getSelectedRowCount() > 1) {
                return;
            }

            //Dropping all info on  a previously selected rule (empty update)
            if (m_sortModel.getRuleId(m_summaryTable.getSelectedRow()) < 0) {
                this.description.clearEditor();
                return;
            }

            if (description != null) {
                description.updateView();
            }
            return;
        } // else
    }//updateDescription

    /**
     * Implements the RuleCacheListener...
     */
    public void ruleCacheUpdated()
    {
        // Any rule-cache change rebuilds the table and keeps the selected rows that still exist.
        refreshRuleList();
    }

    public void recipientCacheUpdated()
    {
        // Recipient changes affect only the description, so the table is left alone.
        updateDescription();
        return;
    }

    public void HelpKeyCallback() {
        // Opens the help topic keyed by AP_RULEMANAGER_HELP with this dialog as parent. Both the
        // help button and the special key listener come here.
        VRTSHelp.showDocument("AP_RULEMANAGER_HELP", this);
    }

    // Stretches the view to fill the viewport when the view's preferred size
    // is smaller than the viewport
    static class CustomViewportLayout extends javax.swing.ViewportLayout
    {
        private final RulesManagerDialog owner;

        CustomViewportLayout(RulesManagerDialog instance) {
            this.owner = instance;
        }

        /**
         * Lays out as usual, then enlarges the view to fill the viewport along each axis where the
         * view is smaller and is not scrolled. Example: a preferred size of 300 by 200 in a 500 by
         * 150 viewport at (0,0) becomes 500 by 200; the width grows and the height stays, since
         * the view is already taller.
         */
        public void layoutContainer(Container c)
        {
            super.layoutContainer(c);
            JViewport vp = (JViewport) c;
            Component v = vp.getView();
            if (v == null) {
                return;
            }
            Point p = vp.getViewPosition();
            Dimension d1 = v.getPreferredSize();
            Dimension d2 = vp.getSize();
            // The viewport size is converted into view coordinates before it is compared with the
            // view's preferred size.
            vp.toViewCoordinates(d2);

            Dimension nsize = new Dimension(d1);
            if (p.x == 0 &&
                    d2.width > d1.width) {
                nsize.width = d2.width;
            }
            if (p.y == 0 &&
                    d2.height > d1.height) {
                nsize.height = d2.height;
            }
            // The view size is set only when at least one axis was stretched.
            if (!nsize.equals(d1)) {
                vp.setViewSize(nsize);
            }
        }
    }

    private class AddRuleListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // A null rule makes the wizard start at its welcome view.
            createNewRule(null);
        }
    }

    private class CopyRuleListener implements ActionListener {
        public void actionPerformed(ActionEvent evt)
        {
            Rule copiedRule = null;

            // Copies the rule in the selected row. With no selection the id is -1 and nothing
            // happens.
            int ruleId = m_sortModel.getRuleId(m_summaryTable.getSelectedRow());
            if (ruleId < 0) {
                return;
            }

            try {
                // Actually clone the object and modify its attributes instead of creating a new rule...
                copiedRule = (Rule) m_ruleCache.getRule(ruleId).clone();
                copiedRule.name(copiedRule.name() + " " + Resources.getString("RULE_COPY_APPEND_TEXT"));
                copiedRule.id(0); // Reset its rule id; the committed rule gets a new one
                copiedRule.flags().enabled(false);


                int numCopies = 1;
                boolean distinctName = false;

                // Repeats until no table name equals the copy's name. On a match the name is cut
                // back to just after the last occurrence of the suffix, a counter is appended, and
                // the scan starts again. Example with suffix S: if 'Alert S' is taken the copy
                // becomes 'Alert S1', and if that is taken too, 'Alert S2'.
                while (!distinctName) {
                    // Compare the names...
                    int size = m_sortModel.getRowCount();
                    for (int i = 0; i < size; i++) {
                        String tableName = (String) m_sortModel.getValueAt(i, NAME_COL);
                        if (tableName.equals(copiedRule.name())) {
                            distinctName = false;
                            String finalRuleName = copiedRule.name();
                            finalRuleName = finalRuleName.substring(0, finalRuleName.lastIndexOf(Resources.getString("RULE_COPY_APPEND_TEXT")) + Resources.getString("RULE_COPY_APPEND_TEXT").length());
                            copiedRule.name(finalRuleName + numCopies);
                            numCopies++;
                            break;
                        } else {
                            distinctName = true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while cloning or naming is shown in a plain error message box, not
                // in an exception dialog.
                showMessageBox(Resources.getString("ERROR_UNABLE_TO_CREATE_RULE") + "\n" +
                        e.getLocalizedMessage());
            }


            // Uses the same commit order as a new rule: lock, commit to get the new id, store the
            // rule in the cache, unlock.
            if (copiedRule != null && ((RuleModel) copiedRule).validateModel()) {
                try {
                    m_ruleCache.lock();
                    copiedRule.id(ruleMgr.commitRule(copiedRule).intValue());
                    m_ruleCache.addRule(copiedRule);
                    m_ruleCache.unlock();
                    // clearing and then setting the selection interval
                    // is a bit of a hack to remove the dashed box
                    // on the newly created rule.
                    m_summaryTable.getSelectionModel().clearSelection();
                    // setting the selection may trigger a scrollrectToVisible() if
                    // the user decides to create a rule from a keyboard event
                    m_summaryTable.getSelectionModel().addSelectionInterval(m_summaryTable.getRowCount() - 1, m_summaryTable.getRowCount() - 1);
                    m_summaryTable.scrollRectToVisible(m_summaryTable.getCellRect(m_summaryTable.getRowCount(), 0, true));
                    // refreshRuleList runs after the last row has been selected, so that selection
                    // is kept if the rebuilt table still has that row.
                    refreshRuleList();
                    updateDescription();
                    RulesManagerDialog.this.repaint();

                } catch (vrts.chainedexception.ChainedException e) {
                    vrts.chainedexception.ChainedException ce =
                            new ActionProviderUIException(e);
                    ce.addProperty("Method", "RulesManagerDialog::copyRuleListener");
                    ExceptionDialog.showDialog(RulesManagerDialog.this, ce);
                }
            }
        } // actionPerformed
    }

    private class ModifyRuleListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            Rule modifiedRule = null;

            // Edits the selected rule in a three-step wizard that starts at the condition view;
            // unlike the add path, it has no type step.
            int ruleId = m_sortModel.getRuleId(m_summaryTable.getSelectedRow());

            if (ruleId < 0) {
                return;
            }

            try {
                Rule cachedRule = m_ruleCache.getRule(ruleId);
                // The proxy now holds the cached rule, and the wizard views and the description
                // panel both work on it.
                infoProxy.setModel((GenericModel) cachedRule);
                Substitution[] substArray = AlertInfo.instance().getAvailableSubstitutions();
                WizardPanel conditionPanel = new RuleConditionSelectionView(infoProxy, substArray);
                conditionPanel.setViewStep(1, 3);
                conditionPanel.setBannerGraphic(Resources.getIcon("RULE_CONDITION_BANNER"));
                WizardPanel actionPanel = new RuleActionSelectionView(infoProxy, substArray);
                actionPanel.setViewStep(2, 3);
                actionPanel.setBannerGraphic(Resources.getIcon("RULE_ACTION_BANNER"));
                WizardPanel propertyPanel = new RulePropertyEditorView(infoProxy, substArray);
                propertyPanel.setViewStep(3, 3);
                propertyPanel.setBannerGraphic(Resources.getIcon("RULE_PROPERTY_BANNER"));
                conditionPanel.setPrevView(null);
                conditionPanel.setNextView(actionPanel);
                actionPanel.setPrevView(conditionPanel);
                actionPanel.setNextView(propertyPanel);
                propertyPanel.setPrevView(actionPanel);
                propertyPanel.setNextView(null);

                modifiedRule =
                        (Rule) RuleWizardDialog.showDialog(
                                Resources.getString("RULE_WIZARD_DIALOG_TITLE"),
                                infoProxy,
                                conditionPanel,
                                Resources.getIcon("RULE_WIZARD_WATERMARK"),
                                m_parent);

                // A rule that comes back and validates is committed to the manager and then put
                // into the cache, under the cache lock.
                if (modifiedRule != null && ((RuleModel) modifiedRule).validateModel()) {
                    m_ruleCache.lock();
                    ruleMgr.commitRule(modifiedRule);
                    m_ruleCache.addRule(modifiedRule);
                    m_ruleCache.unlock();
                }
            } catch (vrts.chainedexception.ChainedException e) {
                vrts.chainedexception.ChainedException ce =
                        new ActionProviderUIException(e);
                ce.addProperty("Method", "RulesManagerDialog::ModifyRuleListener");
                ExceptionDialog.showDialog(RulesManagerDialog.this, ce);
                // After an error, the add wizard opens on the edited rule at its property view so
                // the commit can be tried again.
                createNewRule(modifiedRule);
            }
        }
    }

    private class DeleteRuleListener
            implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Rule ids are read before the selection is cleared, because clearing empties
            // getSelectedRows and the view-to-id mapping only covers the current rows.
            int rows[] = m_summaryTable.getSelectedRows();

            int ruleIDs[] = new int[rows.length];
            m_summaryTable.clearSelection();
            for (int i = 0; i < rows.length; i++) {
                ruleIDs[i] = m_sortModel.getRuleId(rows[i]);
            }

            int result = JOptionPane.YES_OPTION;

            // With nothing selected the method returns without asking. One rule gets the singular
            // confirmation text and several get the plural.
            if (ruleIDs.length == 0) {
                return;
            } else if (ruleIDs.length == 1) {
                result = JOptionPane.showConfirmDialog(RulesManagerDialog.this,
                        Resources.getString("RULE_DELETE_CONFIRM_MSG_SINGULAR"),
                        Resources.getString("RULE_DELETE_CONFIRM_TITLE"),
                        JOptionPane.YES_NO_OPTION);
            } else {
                result = JOptionPane.showConfirmDialog(RulesManagerDialog.this,
                        Resources.getString("RULE_DELETE_CONFIRM_MSG_PLURAL"),
                        Resources.getString("RULE_DELETE_CONFIRM_TITLE"),
                        JOptionPane.YES_NO_OPTION);
            }

            // Only an explicit No stops the delete.
            if (result == JOptionPane.NO_OPTION) {
                return;
            }

            // need to remove the listener as this selection listener
            // responds to events by loading the create panel with a
            // selected rule.
            m_summaryTable.getSelectionModel().removeListSelectionListener(m_selectionListener);
            // While the listener is detached, clearing the selection fires nothing to it. It is
            // reattached only after every delete, just before refreshRuleList.
            m_summaryTable.getSelectionModel().clearSelection();
            // Each id is deleted from the manager and then from the cache under the cache lock. A
            // failure is reported and the loop moves on to the next id.
            for (int i = 0; i < ruleIDs.length; i++) {
                try {
                    m_ruleCache.lock();
                    ruleMgr.deleteRule(ruleIDs[i]);
                    m_ruleCache.deleteRule(ruleIDs[i]);
                    m_ruleCache.unlock();
                } catch (vrts.chainedexception.ChainedException e) {
                    vrts.chainedexception.ChainedException ce =
                            new ActionProviderUIException(e);
                    ce.addProperty("Method", "RulesManagerDialog::DeleteRuleListener");
                    ExceptionDialog.showDialog(RulesManagerDialog.this, ce);
                }

            }
            m_summaryTable.getSelectionModel().addListSelectionListener(m_selectionListener);

            // One refresh after all the deletes rebuilds the table and updates the buttons and the
            // description.
            refreshRuleList();
        }
    }

    private class ConfigureListener
            implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // Opens the configuration dialog for the rule manager, with this dialog as its owner.
            new ConfigurationDialog(RulesManagerDialog.this, ruleMgr).show();
        }
    }

    private class RenameRuleListener implements ActionListener {
        /**
         * Result of the rename prompt. It is preset to the current rule name, set to the field
         * text by OK and set to null by Cancel.
         */
        String name = null;
        /**
         * One text field is reused for every rename and refilled with the current name each time.
         */
        JTextField field = new JTextField();
        RulesManagerDialog inner_parent = null;

        public RenameRuleListener(RulesManagerDialog dialog) {
            inner_parent = dialog;
        }

        public void actionPerformed(ActionEvent evt)
        {
            int id;
            // With no selected rule the id is -1 and no prompt opens.
            id = m_sortModel.getRuleId(m_summaryTable.getSelectedRow());
            if (id < 0) {
                return;
            }
            try {
                Rule rule = m_ruleCache.getRule(id);
                name = rule.name();
                field.setText(name);
                // setup the rename dialog
                RenameDialog d = new RenameDialog(RulesManagerDialog.this, inner_parent, Resources.getString("RENAME_DIALOG_TITLE"), true);
                d.addKeyListener(new SpecialKeyListener(d));
                d.getContentPane().setLayout(new BorderLayout(5, 5));
                // Two equal grid rows stack the prompt label above the text field.
                Container box = new JPanel(new GridLayout(2, 1, 5, 5));
                box.add(new JLabel(Resources.getString("RENAME_DIALOG_TEXT")));
                box.add(field);
                d.getContentPane().add(box, BorderLayout.CENTER);
                // Create some buttons :)
                box = new JPanel(new FlowLayout(FlowLayout.CENTER));
                AbstractButton btn = new JButton(Resources.getString("OK_BUTTON_LABEL"));
                btn.setMnemonic(Resources.getMnemonic("OK_BUTTON_MNEMONIC"));
                AbstractButton btn2 = new JButton(Resources.getString("CANCEL_BUTTON_LABEL"));
                btn2.setMnemonic(Resources.getMnemonic("CANCEL_BUTTON_MNEMONIC"));
                box.add(btn);
                box.add(btn2);
                // Add the original button actionListners
                btn.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        name = field.getText();
                        d.setVisible(false);
                    }
                });
                btn2.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        name = null;
                        d.setVisible(false);
                    }
                });

                d.getContentPane().add(box, BorderLayout.SOUTH);
                d.pack();
                d.setModal(true);
                Dimension size = d.getSize();
                // The packed height is kept while the width is fixed at 400 pixels.
                d.setSize(400, size.height);
                d.setLocationRelativeTo(inner_parent);
                d.setVisible(true);
                // A blank or null name commits nothing. Closing the window without pressing a
                // button leaves the preset name, so the rule is committed under its current name.
                if (name != null && name.trim().length() > 0) {
                    rule.name(name);
                    m_ruleCache.lock();
                    ruleMgr.commitRule(rule);
                    m_ruleCache.addRule(rule);
                    m_ruleCache.unlock();
                }
            } catch (vrts.chainedexception.ChainedException e) {
                vrts.chainedexception.ChainedException ce =
                        new ActionProviderUIException(e);
                ce.addProperty("Method", "RulesManagerDialog::RenameRuleListener");
                // The attempted name is attached to the error report.
                ce.addProperty("Name", name);
                ExceptionDialog.showDialog(RulesManagerDialog.this, ce);
            }
        }
    }

}//RulesManagerDialog

//EOF
