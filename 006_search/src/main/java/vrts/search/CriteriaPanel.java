package vrts.search;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import vrts.common.ui.VComboBox;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoTextField;

/** panel to set up search criteria for attributes of object
 **/

public class CriteriaPanel extends VPanel implements ActionListener 
{
    private VComboBox cmbName;
    private VComboBox cmbComparator;
    private VComboBox cmbValue ;
    private VSizeFieldCombo cmbSize;
	
    private GridBagConstraints gbc = 
	new GridBagConstraints();
 
 
    private VIntegerTextField txtInteger = 
	new VIntegerTextField(15);
    private VoTextField txtNormal = 
	new VoTextField(15);
	
    /**
     * Holds whichever value widget currently sits in grid cell (2,0) of pnlOptions, and Add reads
     * its value from here. It starts as an empty placeholder so the cell exists before any
     * property is chosen.
     */
    private Container cmpValue = new Container();

    private VPanel pnlOptions;
    /**
     * Taken from Environment when the panel is built; setParentFrame replaces it. Its title heads
     * the warning dialogs.
     */
    private VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

    private JList lstCriteria;
    private DefaultListModel lstModel;
    private JButton cmdAdd; 
    private JButton cmdRemove;

    /**
     * Null until setType is called; refresh does nothing while it is null.
     */
    private SearchType type;  // object type being searched

    public CriteriaPanel() 
    {
	buildUI();
    }

    private void buildUI() 
    {
	cmdAdd = new JButton(SearchCommon.resource.getText("CriteriaPanel_ADD"));
	cmdAdd.setMnemonic(SearchCommon.resource.getMnemonic("CriteriaPanel_ADD"));
        cmdAdd.addActionListener(this);


        cmdRemove = new JButton(SearchCommon.resource.getText("CriteriaPanel_REMOVE"));
	cmdRemove.setMnemonic(SearchCommon.resource.getMnemonic("CriteriaPanel_REMOVE"));
        cmdRemove.addActionListener(this);
 

	// property
	cmbName = new VComboBox();
        cmbName.addActionListener( this );
	 	
	//comparator
	cmbComparator = new VComboBox();
        cmbComparator.addActionListener( this );
	// values

	cmbValue = new VComboBox();

	// list to show the statements

	lstModel = new DefaultListModel();
	lstCriteria = new JList(lstModel);
	JComponent listScroller = new JScrollPane(lstCriteria);
	lstCriteria.setVisibleRowCount(6);
	listScroller.setBorder
	    (BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	/* Layout top panel */

	this.setLayout(new GridBagLayout());

	pnlOptions = new VPanel(new GridBagLayout()); 
	pnlOptions.add(cmbName, 
				   		new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					       GridBagConstraints.WEST, 
					       GridBagConstraints.NONE,
					       new Insets(0,0,0,20), 5, 2)); 
	pnlOptions.add(cmbComparator, 
			       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						      GridBagConstraints.CENTER, 
						      GridBagConstraints.NONE,
						      new Insets(0,0,0,20), 5, 2));

   
	// add value field in this spot when we know which one it is
	pnlOptions.add(cmpValue, 
			       new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
						      GridBagConstraints.EAST, 
						      GridBagConstraints.NONE,
						      new Insets(0,0,0,0), 0, 0));

	this.add(pnlOptions, 
						new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
					       GridBagConstraints.NORTHWEST, 
					       GridBagConstraints.NONE,
					       new Insets(2,5,5,0), 0, 0));
	
	// list goes in next to buttons

	this.add(listScroller,
		 				new GridBagConstraints(0,1,4,3,1.0,1.0, // fills almost all of this panel
						       GridBagConstraints.NORTHWEST,
						       GridBagConstraints.BOTH,
						       new Insets(0,5,5,0),
						       0,0));
	
	// add buttons

	VPanel vpButtons = new VPanel(new GridBagLayout());
	vpButtons.add(cmdAdd, 
		       new GridBagConstraints(0,0,1,1,0.0,0.0,
						      GridBagConstraints.NORTH,
						      GridBagConstraints.HORIZONTAL,
						      new Insets(0,0,10,10),
						      0,0));
	vpButtons.add(cmdRemove,
		      new GridBagConstraints(0,1,1,1,0.0,0.0,
						      GridBagConstraints.NORTH,
						      GridBagConstraints.HORIZONTAL,
						      new Insets(0,0,10,10),
						      0,0));

	this.add(vpButtons,new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
					       GridBagConstraints.NORTH, 
					       GridBagConstraints.HORIZONTAL,
					       new Insets(2,10,0,0), 0, 0));
    


	refresh();
    }
        
    /*
     * listen for action events
     *
     */

    public void actionPerformed(ActionEvent evt) 
    {
	int ipadX = 0;
	int ipadY = 0;

	// Picking a property rebuilds the comparator list and swaps the value widget to suit the
	// property type.
	if (evt.getSource().equals(cmbName))
	{
	    Vector tmp ;

	    SearchProperty q = (SearchProperty)
		cmbName.getSelectedItem();	
	    // The selection can be null while the combo is emptied, e.g. by refresh(); there is then
	    // nothing to rebuild.
	    if (q == null)
		{
		    return;
		}

	    // add comparator(s) for selected property
            tmp = q.getComparators();
	    cmbComparator.removeAllItems();
	    for (int i = 0; i < tmp.size(); i++) {
	      cmbComparator.addItem((Comparator)tmp.elementAt(i));
            }

	    // add value fields to UI depending on type
	    pnlOptions.remove(cmpValue);

	    // String types take free text, size types a size with a unit, INTEGER an integer, and the
	    // array types a fixed list. Any other type, such as BOOLEAN, which needs no value, keeps
	    // the current widget in the slot but hidden.
	    if (q.getType() == SearchProperty.STRING
		|| q.getType() == SearchProperty.CUSTOM_STRING)
	    {
		txtNormal.setText("");
		cmpValue = txtNormal;
		cmpValue.setVisible(true);
	    }
	    else if ((q.getType() == SearchProperty.SIZE) ||
		     (q.getType() == SearchProperty.CUSTOM_SIZE))
	    {
		// A new size field is made each time because unit size and name come from the selected
		// property.
		cmbSize = new VSizeFieldCombo(2,
					      q.getUnitSize(),
					      q.getUnitName());

		cmpValue = cmbSize;
		cmpValue.setVisible(true);
	    }

	    else if (q.getType() == SearchProperty.INTEGER)
	    {
		txtInteger.setText("");
		cmpValue = txtInteger;
		cmpValue.setVisible(true);
	    
	    }
	    else if ((q.getType() == SearchProperty.BITMASK_ARRAY) 
		     || (q.getType() == SearchProperty.STRING_ARRAY)
		     || (q.getType() == SearchProperty.CUSTOM_STRING_ARRAY))
	    {
		// Only the value combo gets internal padding, the same 5 by 2 as the name and comparator
		// combos.
		ipadX = 5;
		ipadY = 2;

		// combo of static list of values
		cmbValue.removeAllItems();
	    
		for (int i = 0 ; i < q.getArrayValues().size(); i++)
		    cmbValue.addItem(q.getArrayValues().
						  elementAt(i));
	
		cmpValue = cmbValue;
		cmpValue.setVisible(true);
	    
	    }
	    else
		cmpValue.setVisible(false);

            // Must use the same cell (2,0) that buildUI reserved, so the widget replaces the
            // removed one in place.
            pnlOptions.add(cmpValue, 
				   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
							  GridBagConstraints.EAST, 
							  GridBagConstraints.NONE,
							  new Insets(0,0,0,0), 
							  ipadX, ipadY));
	    pnlOptions.revalidate();
	    pnlOptions.repaint();
	    return;
	}

	if (evt.getSource().equals(cmdAdd))
	{
	    // build a statement from the chosen property,
	    // comparator and value and append it to the
	    // ones that have already been added

	    SearchProperty          q = (SearchProperty)
                cmbName.getSelectedItem();
	    Comparator              c = 
                (Comparator)cmbComparator.getSelectedItem();

	    String value = "";
	    String display = "";

	    // value is the text that goes into the query; display is what the list shows. They differ
	    // only for the combo and the size field.
	    if (cmpValue instanceof VoTextField)
	    {
		value = ((VoTextField)cmpValue).getText();
		display = value;
	    }
	    else if (cmpValue instanceof VIntegerTextField)
	    {
		value = Long.toString(((VIntegerTextField)cmpValue).getValue());
		display = value;
	    }
	    else if (cmpValue instanceof VComboBox)
	    {
		// Every item of a property's array values must be a VectorItem, or this cast fails.
		value = ((VectorItem)((VComboBox)cmpValue).
			 getSelectedItem()).getValue();
		display = ((VectorItem)((VComboBox)cmpValue).
			   getSelectedItem()).toString();
	    }
	    else if (cmpValue instanceof VSizeFieldCombo)
	    {
		value = Long.toString(((VSizeFieldCombo)cmpValue).getUnitValue());
		display =  cmpValue.toString();
	    }

	     
	    // validate that value is set
	    if (value.length() < 1 && 
		// comparator type 0 and property type BOOLEAN need no value
		c.getType() != 0 && 
		q.getType() != SearchProperty.BOOLEAN)
	    {
		JOptionPane.showMessageDialog (this, 
					       SearchCommon.resource.getText
					       ("CriteriaPanel_NO_VALUE"),
					       frame.getTitle(),
					       JOptionPane.WARNING_MESSAGE);
		return;
	    }

	    
	    SearchStatement stmt =
		new SearchStatement(type,q, c, value ,display );

	    // make sure the statement was not already created

	    int size = lstModel.size();
	    // Duplicates are judged by SearchStatement.equals. The first match warns and returns
	    // without adding anything.
	    for (int x = 0; x < size ; x++)
	    {
		SearchStatement t = (SearchStatement)lstCriteria.getModel().
		    getElementAt(x);
		if (t.equals(stmt))
		{
		    JOptionPane.showMessageDialog (this, 
						   SearchCommon.resource.getText
						   ("CriteriaPanel_ADD_EXISTS"),
						   frame.getTitle(),
						   JOptionPane.WARNING_MESSAGE);
		    return;
		}
	    }
	    lstModel.addElement(stmt);	
	}

	if (evt.getSource().equals(cmdRemove))
	{

	    // remove the selected statements
	    int[] i = lstCriteria.getSelectedIndices();

	    // Collect the selected items before removing any, because removing by index shifts later
	    // rows. For example, with rows 1 and 3 selected, removing row 1 first would move old row 3
	    // to 2.
	    Vector delete = new Vector();
	    for (int x = 0; x < i.length; x++)
		delete.add(lstModel.getElementAt(i[x]));
	    for (int y = 0 ; y < delete.size(); y++)
		lstModel.removeElement(delete.elementAt(y));
	}
    }
    
    public void clear()
    {
	lstModel.clear();
    }
    /*
     * build the query from the search type and the
     * statements that were added
     */

    public String getQuery()
    {
	// With no statements the result is an empty string, even when a type is set. Otherwise it is
	// "type " plus the type, followed by each statement's text in list order, with no separator
	// added here.
	String query = "";

	int size = lstCriteria.getModel(). getSize();
	if (size < 1)
	    return query;

	Vector s = new Vector();
	query = query + "type " + type.getType();  
	       
	for (int x = 0; x < size; x++)
	{
	    SearchStatement t = (SearchStatement)lstModel.elementAt(x);
	    query = query + t.getStatement();
	      
	}
	return query;
    }

    /**
     * set search type
     */
    public void setType(SearchType oid)
    {
	// Statements built for the previous type are dropped once the combos have been refilled for
	// the new one.
	type = oid;
	refresh();
	clear();
    }

    public void setParentFrame(VBaseFrame frame)
    {
	this.frame = frame;
    }

    /**
     * fill the property and comparator boxes
     * for the current search type
     */

    public void refresh()
    {
	// Called from buildUI before any type is set, so a null type must be a no-op.
	if (type == null)
	    return ;

	Vector denotations = type.getProperties();

	// remove previous property listing
	cmbName.removeAllItems();

	SearchProperty q;
	for (int j = 0 ; j < denotations.size(); j++)
	    
	{
	    q = (SearchProperty)denotations.elementAt(j);
	    cmbName.addItem(q);
	}

	// change comparator for the first property
	Vector tmp = 
	    ((SearchProperty)denotations.elementAt(0)).getComparators();

	cmbComparator.removeAllItems();
	for (int i = 0; i < tmp.size(); i++){	    
	    cmbComparator.addItem((Comparator)tmp.elementAt(i));
	}
    }
}
