/*
 * Swing panel that builds search criteria for one object type and runs them. Picking a type in the
 * combo replaces the list of SearchInputRow objects with one row per attribute of that type and
 * redraws the right-hand area from that list. search then runs every checked row against the given
 * root and intersects their results by value, so an entry stays only if each checked row found it;
 * the icon shows a busy image while this runs.
 */
package vrts.vxvm.ce.gui.search;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.vxvm.ce.VxVmImages;

public class SearchInputPanel extends JPanel {
 
    private VoComboBox cmbType;
    /**
     * Rows for the current type, rebuilt by whenTypeSelected and read by updateLeftPanel and
     * search; order follows the type's attribute array.
     */
    private Vector inputRows = new Vector();
    private Dimension comboSize = new Dimension(120, 20);
    private JPanel leftPanel;
    private int n_attributes = 5;
    
    private VLabel imageLable;
    
    /**
     * When false, updateLeftPanel shows only the first row instead of all rows.
     */
    private boolean panelExpanded = true;
    
    public SearchInputPanel()
    {        
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        
        setLayout(gbl);
        setBorder(new EtchedBorder(EtchedBorder.LOWERED));
                
        cmbType = new VoComboBox();
        cmbType.setPreferredSize(comboSize);
        for(int i=0; i<SearchConstant.objsType.length; i++)
            cmbType.addItem(SearchConstant.objsType[i]);        
        // The listener is attached after the items are added, so the rows for the initial
        // selection come from the explicit call at the end of the constructor.
        cmbType.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    whenTypeSelected();
                }
            }
        );
        
        gbc.anchor=GridBagConstraints.NORTHWEST;
        add(cmbType, gbc);
        
        imageLable = new VLabel(VxVmImages.SEARCH_LARGE);
        gbc.anchor=GridBagConstraints.SOUTHWEST;
        gbc.gridy=1;
        add(imageLable, gbc);
        
        leftPanel = new JPanel(true);

        // The row panel goes in column 1 and spans both grid rows, to the right of the combo in
        // row 0 and the image in row 1.
        gbc.gridx=1;
        gbc.gridy=0;
        gbc.gridheight=2;
        
        gbc.anchor=GridBagConstraints.NORTHWEST;
        add(leftPanel, gbc);
        
        whenTypeSelected();        
    }
    
    
    /**
     * Rebuilds the row panel from inputRows with each row on its own grid line (gridy 0, 1, 2 and
     * so on); a fresh layout and constraints are made each time because all children are removed
     * first.
     */
    public void updateLeftPanel()
    {          
        int i=0;
        // Hidden while its children are swapped and shown again at the end, which makes Swing lay
        // out and repaint it with the new rows.
        leftPanel.setVisible(false);
        leftPanel.removeAll();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        leftPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        leftPanel.setLayout(gbl);        
        Enumeration e = inputRows.elements();
        
        gbc.anchor = GridBagConstraints.NORTHWEST;
        if(panelExpanded)
            while(e.hasMoreElements())
            {
                gbc.gridy = i;
                SearchInputRow sir = (SearchInputRow) e.nextElement();
                leftPanel.add(sir, gbc);
                
                i++;
            }
        else
        {
            gbc.gridy = i;
            SearchInputRow sir = (SearchInputRow) e.nextElement();                
            leftPanel.add(sir, gbc);
        }
        leftPanel.setVisible(true);
    }
    
    /**
     * Clears inputRows and adds one SearchInputRow per attribute of the selected type, then
     * redraws; a null selection leaves the old rows in place and only redraws.
     */
    private void whenTypeSelected()
    {
        CriteriaObject c_type = (CriteriaObject) cmbType.getSelectedItem();
        SearchInputRow sir;
        if(c_type != null)
        {            
            inputRows.removeAllElements();    
            int i = 0;                                
            if(c_type.equals(SearchConstant.IDS_SRCH_TYPE_VOLUME))
                for(; i<SearchConstant.objsVolume.length; i++)
                {
                    sir = new SearchInputRow(c_type, SearchConstant.objsVolume[i]);
                    inputRows.add(sir);                
                }            
            else if(c_type.equals(SearchConstant.IDS_SRCH_TYPE_DISK))
                for(; i<SearchConstant.objsDisk.length; i++)
                {
                    sir = new SearchInputRow(c_type, SearchConstant.objsDisk[i]);
                    inputRows.add(sir);                
                }
            else if(c_type.equals(SearchConstant.IDS_SRCH_TYPE_DG))
                for(; i<SearchConstant.objsDG.length; i++)
                {
                    sir = new SearchInputRow(c_type, SearchConstant.objsDG[i]);
                    inputRows.add(sir);
                }
            else if(c_type.equals(SearchConstant.IDS_SRCH_TYPE_FILESYSTEM))
                for(; i<SearchConstant.objsFileSystem.length; i++)
                {
                    sir = new SearchInputRow(c_type, SearchConstant.objsFileSystem[i]);
                    inputRows.add(sir);
                }
        }
        updateLeftPanel();
    }
    
    /**
     * Runs the search of each checked row in list order and returns the combined set; with no row
     * checked it returns an empty PropertySet.
     */
    public PropertySet search(IData adminRoot)
    {        
        ((JLabel)imageLable).setIcon(VxVmImages.SEARCHING);
        Enumeration e = inputRows.elements();
        PropertySet ps;
        PropertySet ps1 = new PropertySet();
        int i = 0;
        while(e.hasMoreElements())
        {
            SearchInputRow sir = (SearchInputRow) e.nextElement();
            if(sir.isChecked())
            {
                // The first checked row's result becomes the running set and each later one is
                // intersected into it by doJoint, e.g. values {A, B} then {B, C} leave {B}.
                if(i==0)
                    ps1 = sir.search(adminRoot);
                else
                {
                    ps = sir.search(adminRoot);
                    doJoint(ps1, ps);
                }
                i++;
            }
        }        
        ((JLabel)imageLable).setIcon(VxVmImages.SEARCH_LARGE);
        return ps1;
    }
    
    /**
     * Narrows ps1 in place, removing each entry whose value does not appear among the values of
     * ps; keys play no part in the match, and ps is left unchanged.
     */
    public void doJoint(PropertySet ps1, PropertySet ps)
    {
        Vector v1 = ps1.getProperties();        
        Property p1;
        for(int i=0; i<v1.size(); i++)
        {
            p1 = (Property) v1.elementAt(i);
            if(!containsValue(p1.getValue(), ps))
                ps1.remove(p1.getKey());
        }
    }
    
    /**
     * Linear scan comparing toString forms, so values of different classes match when their text
     * matches; it checks every entry without stopping early and gives false for an empty set.
     */
    public boolean containsValue(Object o, PropertySet oo)
    {
        Vector v2 = oo.getProperties();
        Property p2;
        boolean found = false;
        for(int j=0; j<v2.size(); j++)
        {
            p2 = (Property) v2.elementAt(j);
            if(p2.getValue().toString().equals(o.toString()))
                found = true;
        }
        return found;
    }
    
    /**
     * Fixed minimum of 120 by 20, the same as the type combo's preferred size.
     */
    public Dimension getMinimumSize()
    {
        return new Dimension(120, 20);
    }
    
    public CriteriaObject getType()
    {
        return (CriteriaObject) cmbType.getSelectedItem();
    }
}
