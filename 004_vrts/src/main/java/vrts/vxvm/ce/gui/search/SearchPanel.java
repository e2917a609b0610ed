/*
 * Builds the search screen: criteria input at the top, the result table in the centre, and Search,
 * Save As and a delimiter chooser along the bottom. updateView must run first, since the
 * constructor creates none of these widgets and searchObject stays unset until then. doSearch runs
 * the input panel's search against searchObject, hands the resulting property set to searchTable
 * and refreshes it, and keeps the criteria in objOutput. doOutput writes those criteria and the
 * table's current header and cells to a chosen file, joining columns with the selected delimiter.
 */
package vrts.vxvm.ce.gui.search;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISTableModel;
import vrts.ob.gui.isis.ISISTableViewCustomizer;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmPreferences;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;

public class SearchPanel extends JPanel
    implements PropertyTypeConstants, vrts.ob.gui.core.IView {

    private ISISTableViewCustomizer tablecustomizer;
    private SearchInputPanel inputPanel;
    /**
     * Created once with the panel and kept across updateView calls, so each rebuild re-adds the
     * same table component.
     */
    private SearchTableView searchTable = new SearchTableView();
    private VButton btnSearch;
    private VButton btnOutput;
    private VoComboBox cmbDelimiter;
    private IContainer container;
    private CriteriaObject objOutput;
    /**
     * Set by the first doSearch after each updateView, so the Save As button is enabled once and
     * not on every search.
     */
    private boolean bOutputed;
    private IData searchObject;

    private KeyAdapter m_keyAdapter;

    private GridBagConstraints gbc;

    /**
     * Shared user preference map for the application, filled with defaults in the constructor;
     * setDelimiter writes into it.
     */
    private static final vrts.common.preferences.VHashMap vup =
        vrts.common.preferences.VPreferences.getUserPreferences(VxVmCommon.appname);
    private static final String delimiterKey =
        VxVmCommon.resource.getText("SEARCH_delimiterKey");

    /**
     * One 100 by 25 size shared by both buttons and the delimiter combo so the bottom row lines
     * up.
     */
    private static Dimension btnDim = new Dimension (100, 25);


    public SearchPanel() {

        VxVmPreferences pref = new VxVmPreferences();
        pref.initPreferences(vup);

        // Releasing Enter runs the same search as the Search button.
        m_keyAdapter = new KeyAdapter () {
            public void 	keyReleased(KeyEvent e) {
                if( e.getKeyCode() == KeyEvent.VK_ENTER) {
                    doSearch();
                }
            }
        };
        new SearchTableView();
    }

    /**
     * Rebuilds the panel from nothing for obj: drops all children, clears the saved criteria and
     * the Save As state, and creates fresh buttons, input panel and delimiter combo. obj must not
     * be null, since its parent container is read at once.
     */
    public void updateView(IData obj) {
        removeAll();
        searchObject = obj;
        objOutput = null;
        bOutputed = false;
        container = searchObject.getParentContainer();

        btnSearch  = new VButton("Search");
        btnSearch.addActionListener(new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    doSearch();
                }
            });
        inputPanel = new SearchInputPanel();
        btnOutput  = new VButton("Save As...");
        btnOutput.addActionListener(new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                    doOutput();
                }
            });

        cmbDelimiter = new VoComboBox();
        // The delimiter choices are SearchFileDelimiter.DefaultDelimiters in their array order.
        String [] delimiterNames = SearchFileDelimiter.DefaultDelimiters;
        for (int i = 0; i < delimiterNames.length; i++) {
            cmbDelimiter.addItem(delimiterNames[i]);
        }
        cmbDelimiter.addActionListener(new ActionListener () {
                public void actionPerformed(ActionEvent e) {
                }
            });

        JPanel pn_southBtn = new JPanel();

        pn_southBtn.setLayout(new GridBagLayout());

        gbc = new GridBagConstraints();

        btnSearch.setPreferredSize(btnDim);
        btnOutput.setPreferredSize(btnDim);
        cmbDelimiter.setPreferredSize(btnDim);

        btnSearch.setMnemonic('S');
        btnOutput.setMnemonic('V');
        btnSearch.setToolTipText(VxVmCommon.resource.getText("SEARCH_btnSearch_TT"));
        btnOutput.setToolTipText(VxVmCommon.resource.getText("SEARCH_btnOutput_TT"));
        cmbDelimiter.setToolTipText(VxVmCommon.resource.getText("SEARCH_cmbDelimiter_TT"));

        JPanel cmb_panel = new JPanel();
        cmb_panel.add(new JLabel(VxVmCommon.resource.getText("SEARCH_lbldelimiter")), BorderLayout.WEST);
        cmb_panel.add(cmbDelimiter, BorderLayout.EAST);
        // These insets apply to all three cells; gridx then moves 0, 1, 2 so the Search button,
        // Save As button and delimiter panel sit in one row.
        gbc.insets = new Insets (3,5,3,5);

        pn_southBtn.add(btnSearch, gbc);
        gbc.gridx = 1;
        pn_southBtn.add(btnOutput, gbc);
        gbc.gridx = 2;
        pn_southBtn.add(cmb_panel, gbc);


        setLayout(new BorderLayout());
        add(inputPanel, BorderLayout.NORTH);
        add(searchTable.getViewComponent(), BorderLayout.CENTER);
        add(pn_southBtn, BorderLayout.SOUTH);

        // Save As stays off until a search has run, so doOutput is not reached through the button
        // while objOutput is null.
        btnOutput.setEnabled(false);
    }

    /**
     * reset must come before setPropertySet and refresh, or makeRowVector may hand back the
     * previous rows. objOutput is captured on every search, so the saved header shows the criteria
     * of the latest search.
     */
    final void doSearch() {
        searchTable.reset();
        PropertySet set = inputPanel.search(searchObject);
        searchTable.setPropertySet(set);
        searchTable.setType( inputPanel.getType());
        searchTable.refresh();

        objOutput = inputPanel.getType();
        // Enables the button only on the first search after updateView; later searches just
        // replace objOutput.
        if (!bOutputed) {
            btnOutput.setEnabled(true);
            bOutputed = true;
        }
    }
    /**
     * Builds iLevel tab characters and then the tag, in the form "<\" + tag + ">" when bObjClose
     * is set; for example, level 2, tag "Disk", open gives "\t\t<Disk>". A level of zero or less
     * adds no tabs, and the bytes use the platform default charset.
     */
    private byte[] getTag(int iLevel, String tag, boolean bObjClose) {
        String szTab = "\t";
        String szOutput = "";
        for (; iLevel > 0; iLevel--) {
            szOutput += szTab;
        }
        if (bObjClose) { // object close
            szOutput+= ("<\\"+tag+">");
        } else {
            szOutput += ("<"+tag+">");
        }
        return szOutput.getBytes();
    }
    /**
     * Shows a save dialog and writes nothing if it is cancelled. The file holds the criteria text,
     * a blank line, the header row, a blank line, then each row followed by a blank line.
     */
    private void doOutput() {
        JFileChooser fileChooser = new JFileChooser();
        // Windows gets the Windows filter list; any other value gets the UNIX list.
        if (vrts.vxvm.ce.VxVmCommon.getOSType(searchObject) == ISISSystem.WINDOWS_NT) {
            for (int i = 0; i < SearchConstant.fileFilters_WIN.length; i++) {
                fileChooser.addChoosableFileFilter( SearchConstant.fileFilters_WIN[i] );
            }
        } else {
            for (int i = 0; i < SearchConstant.fileFilters_UNIX.length; i++) {
                fileChooser.addChoosableFileFilter( SearchConstant.fileFilters_UNIX[i] );
            }
        }
        // The model is read from the table as it stands, so the file holds the rows of the latest
        // refresh.
        ISISTableModel tableModel = (ISISTableModel)searchTable.getTable().getModel();

        int iNormal = fileChooser.showSaveDialog(this);
        if (iNormal == JFileChooser.APPROVE_OPTION) {
            try {
                File file = fileChooser.getSelectedFile(),
                    newFile = file;

                // A name the selected filter does not accept gets that filter's extension
                // appended; for example, "report" with a filter whose extension is "txt" becomes
                // "report.txt". The current filter must then be a SearchFileFilter for the cast to
                // hold.
                if (!fileChooser.getFileFilter().accept(newFile)) {
                    SearchFileFilter ft =(SearchFileFilter)fileChooser.getFileFilter();
                    newFile = new File(file.getPath()+"."+ft.getExtension());
                }

                // FileOutputStream replaces an existing file of that name without asking.
                FileOutputStream out = new FileOutputStream(newFile);
                // The finally block closes the stream even when a write fails; the IOException
                // then reaches the handlers below.
                try {
                String szEnter = "\n",
                    szTab = "\t";
                String szFileName = newFile.getName();

                // ===================== Searching Condition OUTPUT ===============
                out.write(objOutput.toString().getBytes());
                // Two newlines leave one blank line between the criteria and the header.
                out.write(szEnter.getBytes());
                out.write(szEnter.getBytes());
                // ===================== Searching Result OUTPUT ===============

                String delimiter = cmbDelimiter.getSelectedItem().toString();
                // The delimiter goes before every column but the first, so there is no trailing
                // delimiter; with "," and columns Name and Size the header is "Name,Size".
                for (int col = 0; col < tableModel.getColumnCount(); col++) {
                    if (col > 0) {
                        out.write(delimiter.getBytes());
                    }
                    out.write(tableModel.getColumnName(col).getBytes());
                }
                out.write(szEnter.getBytes());
                out.write(szEnter.getBytes());

                for (int row = 0; row < tableModel.getRowCount(); row++) {
                    for (int col = 0; col < tableModel.getColumnCount(); col++) {
                        if (col > 0) {
                            out.write(delimiter.getBytes());
                        }

                        // A Property cell writes its value's text, a DBNode cell writes the
                        // literal UNKNOWN, and anything else writes its toString.
                        if (tableModel.getValueAt(row, col) != null) {
                            if (tableModel.getValueAt(row, col) instanceof Property) {
                                Property prop = (Property)tableModel.getValueAt(row, col);
                                Object value = prop.getValue();
                                out.write(value.toString().getBytes());
                            } else if (tableModel.getValueAt(row, col) instanceof DBNode) {
                                DBNode node = (DBNode)tableModel.getValueAt(row, col);
                                out.write(new String("UNKNOWN").getBytes());
                            } else {
                                out.write(tableModel.getValueAt(row, col).toString().getBytes());
                            }
                        } else {
                            // empty cells are drawn by the capacity bar renderer; read the value from it
                            TableCellRenderer render = searchTable.getTable().getCellRenderer(row, col);
                            render.getTableCellRendererComponent(searchTable.getTable(),
                                                                 null,
                                                                 true, true, row, col);
                            // The renderer of an empty cell must be a VmCapacityBarRenderer; its
                            // value is read only after getTableCellRendererComponent has prepared
                            // it for this row and column.
                            int value = ((VmCapacityBarRenderer)render).getValue();
                            out.write(new Integer(value).toString().getBytes());
                        }
                    }
                    out.write(szEnter.getBytes());
                    out.write(szEnter.getBytes());
                }

                } finally {
                    out.close();
                }

                // The success message appears only after every write and the close have finished
                // without an exception.
                MsgDlg.getMsgDlg(Environment.getParentFrame(),
                                 "Save", "File Saved").show();
            } catch (java.io.FileNotFoundException ex) {
                // Raised when the file cannot be opened, for example when the name is a directory
                // or cannot be written.
                MsgDlg.getMsgDlg(Environment.getParentFrame(), "Error", ex.toString()).show();
            } catch (java.io.IOException ioe) {
                MsgDlg.getMsgDlg(Environment.getParentFrame(), "Error", ioe.toString()).show();
            }
        }
    }

    /**
     * Stores the delimiter in the user preferences under delimiterKey; null is ignored, and the
     * combo's current choice does not change.
     */
    public synchronized void setDelimiter(String sDelimiter) {

        if (sDelimiter != null) {
            vup.put(delimiterKey, sDelimiter);
        }
    }
    /**
     * The view's ID and title are both "Search/Report"; it is not persistent and has no icon.
     */
    public String getID() {
        return "Search/Report";
    }
    public String getTitle() {
        return "Search/Report";
    }
    public javax.swing.JComponent getViewComponent() {
        return this;
    }
    public boolean     isPersistent() {
        return false;
    }
    public int    getLocationPreference() {
        return 1;
    }
    public java.awt.Image     getIcon() {
        return null;
    }
}
