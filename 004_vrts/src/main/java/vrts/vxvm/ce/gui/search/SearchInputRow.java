/*
 * Builds one row of a search filter panel: a check box naming an attribute, an operation combo
 * box, and either a numeric text field with a unit combo box or a value combo box. The constructor
 * chooses the value control from the attribute. updateRow fills the operation and value lists for
 * the object type and attribute, and it enables them only while the box is checked. It runs at
 * construction and on every toggle of the check box. search turns the row's selection into an
 * input property set, dispatches it as an operation on the given data object, and returns the
 * response's property set, showing a dialog when nothing matches or the call fails.
 */
package vrts.vxvm.ce.gui.search;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.VolState;

/**
  * This class is a row of the filter popup window
  */
public class SearchInputRow extends JPanel implements PropertyTypeConstants
{
	/** 
	  * check button of this row
	  */
    private VoCheckBox chkAttribute;
	
	/** 
	  * The operation combo box
	  */
    private VoComboBox cmbOperation;
	
	/** 
	  * The value combo box
	  */
    private VoComboBox cmbValue;
	
	/** 
	  * The unit combo box
	  */	
    private VoComboBox cmbUnit;

	/** 
	  * Object type
	  */
    private CriteriaObject objType;
	
	
	/** 
	  * The object attribute
	  */	
    private CriteriaObject objAttribute;
	
	/** 
	  * The preferred sizes of the row's components
	  */
	private static Dimension dim = new Dimension(90, 20);
	/**
	 * These sizes are static, so every row shares the same Dimension objects.
	 */
	private static Dimension unitDim = new Dimension(50, 20);
	
	/** 
	  * Whether the value is integer
	  */	
	private boolean valueIsInteger;
	
    
	/** 
	  * The text field to input the value
	  */
	private VIntegerTextField  txtValue;

	/**
	  * Constructor for input row
	  */
    public SearchInputRow(CriteriaObject objType, CriteriaObject objAttribute)
    {
	// Asks for a double-buffered panel; JPanel's default FlowLayout places the controls in the
	// order they are added.
	super(true);
	
        this.objType = objType;
        this.objAttribute = objAttribute;

        // The check box label is the attribute's display text.
        chkAttribute = new VoCheckBox(this.objAttribute.toString());
        chkAttribute.addActionListener(new ActionListener()
	{
	    public void actionPerformed(ActionEvent event)
	    {
		// Toggling the box rebuilds the row, which enables the inputs when it is checked and
		// disables them when it is not.
		updateRow();
	    }
	}
      );
	  
        cmbOperation = new VoComboBox();
        // The unit combo is created for every row, even rows that never show it, because
        // setInputVisible enables or disables it without checking the flag.
        cmbUnit = new VoComboBox();
		for (int i = 0; i < SearchConstant.objsSize.length; i++)
			cmbUnit.addItem(SearchConstant.objsSize[i]);
		cmbUnit.setSelectedItem(SearchConstant.IDS_SRCH_SIZE_MB);
		
	chkAttribute.setPreferredSize(dim);
	cmbOperation.setPreferredSize(dim);
	cmbUnit.setPreferredSize(unitDim);
	
	  this.add(chkAttribute);
	  this.add(cmbOperation);
	
	// Only these five size and free-space attributes get the numeric text field plus unit combo.
	// Every other attribute gets a value combo.
	if (this.objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_CAPACITY) || 
		this.objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_FREESPACE) || 
		this.objAttribute.equals(SearchConstant.IDS_SRCH_DISK_SIZE) || 
		this.objAttribute.equals(SearchConstant.IDS_SRCH_DISK_FREESPACE) ||
		this.objAttribute.equals(SearchConstant.IDS_SRCH_DG_FREESPACE)) {
            valueIsInteger = true;
            txtValue = new VIntegerTextField();
			txtValue.setPreferredSize(dim);
            this.add(txtValue);
			this.add(cmbUnit);
			
	} else {
		cmbValue = new VoComboBox();
			this.add(cmbValue);				
		cmbValue.setPreferredSize(dim);			
	}
	
        // The box starts unchecked, so this fills the lists but leaves every input disabled.
        updateRow();
    }
	
	/** 
	  * Whether this row is checked
	  */
	public boolean isChecked()
    {
        return chkAttribute.isSelected();
    }
	
	
	/** 
	  * Enable or disable the input controls and the unit combo box
	  */
	public void setInputVisible(boolean visible, boolean isUnitNumber)
    {
        cmbOperation.setEnabled(visible);
        if (valueIsInteger)
        {
            txtValue.setEnabled(visible);
        } else
        {
            cmbValue.setEnabled(visible);
        }
		// The unit combo follows isUnitNumber, not visible, so a checked row can still keep its
		// unit choice disabled.
		cmbUnit.setEnabled(isUnitNumber);
    }
	
	
		/** 
		  * Update this row
		  */
    public void updateRow()
    {
        // Everything is reset first so that items and editability left over from the previous
        // toggle do not remain when the lists are filled again.
        setInputVisible(false, false);
        cmbOperation.removeAllItems();
        if (valueIsInteger)
        {
            txtValue.setText("0");
            txtValue.setEditable(false);
        } else
        {
            cmbValue.removeAllItems();
            cmbValue.setEditable(false);
        }
	if (objType.equals(SearchConstant.IDS_SRCH_TYPE_VOLUME)) {
	    if (objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_STATE)) {
		cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_EQUAL);
		cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_NOT_EQUAL);
		// The loop doubles i, so it visits uninitialized, twice that, four times that, and so on
		// while the value stays at or below unusable.
		for (int i = VolState.uninitialized; i <= VolState.unusable; i *= 2) {
		    CriteriaObject state = new CriteriaObject(VolState.toString(i), i);
		    cmbValue.addItem(state);
		}
		if (chkAttribute.isSelected()) {
		    setInputVisible(true, false);
		} 
	    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_CAPACITY) || 
		objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_FREESPACE)) {
		for (int i = 0; i < SearchConstant.objsOp.length; i++)
		    cmbOperation.addItem(SearchConstant.objsOp[i]);
		if (chkAttribute.isSelected())
		    {
			setInputVisible(true, true);
			// The text field is made editable only here, because the reset above makes it
			// read-only on every call.
			txtValue.setEditable(true);
			
                    }
	    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_FILESYSTEM)) {
		cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_CONTAIN);
		cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_NOT_CONTAIN);
		for (int j = 0; j < SearchConstant.objsFS.length; j++) {
        	    Object o = (Object)SearchConstant.objsFS[j];
		    cmbValue.addItem(o);		    
		}
		if (chkAttribute.isSelected())
		    setInputVisible(true, false);
	    }
        } else if (objType.equals(SearchConstant.IDS_SRCH_TYPE_DISK)) {
            if (objAttribute.equals(SearchConstant.IDS_SRCH_DISK_STATE))
            {
			cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_EQUAL);
			cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_NOT_EQUAL);

                // An extra Unknown entry is placed ahead of the DiskState codes 0 through 11. Each
                // entry keeps its numeric code as its value for search.
                cmbValue.addItem(new CriteriaObject("Unknown", 0x10000000L));
                for (int i = 0; i <= 11; i++)
                {
                    CriteriaObject state = new CriteriaObject(DiskState.toString(i), i);
                    cmbValue.addItem(state);
                }
                if (chkAttribute.isSelected())
				{
                    setInputVisible(true, false);
                }
            } else if (objAttribute.equals(SearchConstant.IDS_SRCH_DISK_SIZE) || 
		objAttribute.equals(SearchConstant.IDS_SRCH_DISK_FREESPACE)) {
				
                for (int i = 0; i < SearchConstant.objsOp.length; i++)
                    cmbOperation.addItem(SearchConstant.objsOp[i]);
                if (chkAttribute.isSelected())
                {
                    setInputVisible(true, true);
                    txtValue.setEditable(true);
		}
	    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_DISK_ADAPTER) || 
		objAttribute.equals(SearchConstant.IDS_SRCH_DISK_VENDOR)) {
		cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_CONTAIN);
		cmbOperation.addItem(SearchConstant.IDS_SRCH_OP_NOT_CONTAIN);
		// The empty entry and the prompt text are placeholders. Once the row is checked the combo
		// is editable, so the user can type the actual text to match.
		cmbValue.addItem(new String());
		cmbValue.addItem("Enter " + objAttribute.toString());
		if (chkAttribute.isSelected()) {
		    setInputVisible(true, false);
		    cmbValue.setEditable(true);
		}
	    }
        } else if (objType.equals(SearchConstant.IDS_SRCH_TYPE_DG)) {
            if (objAttribute.equals(SearchConstant.IDS_SRCH_DG_FREESPACE))
            {
                for (int i = 0; i < SearchConstant.objsOp.length; i++)
                    cmbOperation.addItem(SearchConstant.objsOp[i]);
                if (chkAttribute.isSelected())
				{
                    setInputVisible(true, true);
                    txtValue.setEditable(true);
                }
		    }
            else if (objAttribute.equals(SearchConstant.IDS_SRCH_DG_NUM_DISKS) ||
		    objAttribute.equals(SearchConstant.IDS_SRCH_DG_NUM_VOLS))
            {
		for (int i = 0; i < SearchConstant.objsOp.length; i++)
		    cmbOperation.addItem(SearchConstant.objsOp[i]);
		// The combo is seeded with "0" in both the list and the editor, so an untouched row yields
		// a parseable count in search.
		cmbValue.addItem(new String("0"));
		cmbValue.getEditor().setItem(new String("0"));
		if (chkAttribute.isSelected())
		    {
			setInputVisible(true, false);
			cmbValue.setEditable(true);
		    }	
	    }
        } else if (objType.equals(SearchConstant.IDS_SRCH_TYPE_FILESYSTEM)) {
	}
    }
	
	/**
	  * Get the search result
	  */
	public PropertySet search(IData obj)
    {
        PropertySet result = new PropertySet();
        // An unchecked row skips the dispatch entirely and returns an empty PropertySet.
        if (chkAttribute.isSelected())
        {
            PropertySet input = new PropertySet();
            Object value = null;
	    
			// The operation targets the object type's numeric value, cast to int.
			ISISOperation op = new ISISOperation((int)objType.getValue(), 1);

            // The cast requires every operation item to be a CriteriaObject, whose value is sent
            // as COMPARE.
            CriteriaObject operation = (CriteriaObject) cmbOperation.getSelectedItem();
            try
            {                
                // Each request carries ATTRIBUTE and COMPARE first, then at most one value
                // property picked by type and attribute below.
                input.insert(
			new Property(3, 0, "ATTRIBUTE", new Uint32(objAttribute.getValue())
	      ));
                input.insert(
			new Property(3, 0, "COMPARE", new Uint32(operation.getValue()) 
		      ));
		      
                // Numeric rows yield the text field's String. Other rows yield the selected combo
                // item, which is a CriteriaObject when chosen from a list or a String when typed
                // into an editable combo.
                if (valueIsInteger)
                    value = txtValue.getText();
                else
                    value = cmbValue.getSelectedItem();
                
				if (objType.equals(SearchConstant.IDS_SRCH_TYPE_VOLUME)) {
					if (objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_STATE)) {
                   		// The state's numeric code, not its display text, is sent.
                   		Int32 lvalue = new Int32((int)((CriteriaObject) value).getValue());
                  		input.insert(
							new Property(2, 0, "VALUE_L", lvalue
					  ));
				    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_CAPACITY) || objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_FREESPACE)) {
					// A non-numeric entry makes Double.valueOf throw NumberFormatException, which
					// is not an XError and so escapes the catch below.
					double newvalue = Double.valueOf((String)value).doubleValue();
			
					// The size is scaled by 1024 once for each step the unit lies more than one
					// step above IDS_SRCH_SIZE_BASE. For example, 5 with a difference of 3 loops
					// twice, giving 5 * 1024 * 1024 = 5242880. A difference of 1 or less leaves
					// the number unchanged.
					long powerbase = ((CriteriaObject) cmbUnit.getSelectedItem()).getValue();
					powerbase -= SearchConstant.IDS_SRCH_SIZE_BASE.getValue();
					for ( ; powerbase > 1; powerbase -= 1)
							newvalue *= 1024;
							
                   		// longValue truncates any fraction, so 1.5 with a difference of 2 gives
                   		// 1536, but 0.0001 gives 0.
                   		Uint64 lvalue = new Uint64(new Double(newvalue).longValue());
                  		input.insert(
							new Property(5, 0, "VALUE_LL", lvalue
					  ));
				  } else if (objAttribute.equals(SearchConstant.IDS_SRCH_VOLUME_FILESYSTEM)) {
				    // Both branches send the file system as text. A value of any other type adds
				    // no value property.
				    if ((value instanceof String)) {
					String str_value = (String) value;
					UnicodeString fsIndex = new UnicodeString(str_value);
					input.insert(
							new Property(7, 0, "VALUE_WSTR", fsIndex
					  ));
				    } else if ((value instanceof CriteriaObject)) {
					CriteriaObject fsIndex = (CriteriaObject) value;
					input.insert(
							new Property(7, 0, "VALUE_WSTR", new UnicodeString(fsIndex.toString())
					  ));
				    }
				}
		} else if (objType.equals(SearchConstant.IDS_SRCH_TYPE_DISK)) {
		    if (objAttribute.equals(SearchConstant.IDS_SRCH_DISK_STATE)) {
					// The disk branch mirrors the volume one: state codes go as Int32, sizes are
					// scaled by unit, and text attributes go as Unicode strings.
					Int32 lvalue = new Int32((int)((CriteriaObject) value).getValue());
					input.insert(
							new Property(2, 0, "VALUE_L", lvalue
					  ));
		    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_DISK_SIZE)) {
			double newvalue = Double.valueOf((String)value).doubleValue();
		
			long powerbase = ((CriteriaObject) cmbUnit.getSelectedItem()).getValue();
			powerbase -= SearchConstant.IDS_SRCH_SIZE_BASE.getValue();
			for ( ; powerbase > 1; powerbase -= 1)
				newvalue *= 1024;
				
					// Disk size and free space are sent as Int64, while the volume, disk-group and
					// file-system sizes use Uint64.
					Int64 lvalue = new Int64(new Double(newvalue).longValue());
					input.insert(
							new Property(4, 0, "VALUE_LL", lvalue
					  ));
					  } else if (objAttribute.equals(SearchConstant.IDS_SRCH_DISK_FREESPACE)) {
					double newvalue = Double.valueOf((String)value).doubleValue();
			
					long powerbase = ((CriteriaObject) cmbUnit.getSelectedItem()).getValue();
					powerbase -= SearchConstant.IDS_SRCH_SIZE_BASE.getValue();
					for ( ; powerbase > 1; powerbase -= 1)
							newvalue *= 1024;
							
					Int64 lvalue = new Int64(new Double(newvalue).longValue());
					input.insert(
							new Property(4, 0, "VALUE_LL", lvalue
					  ));
				    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_DISK_ADAPTER) || 
					objAttribute.equals(SearchConstant.IDS_SRCH_DISK_VENDOR)) {
					// Adapter and vendor values come from an editable combo, so the selected item
					// is cast straight to String.
					String str_value = (String) value;
					UnicodeString fsIndex = new UnicodeString(str_value);
					input.insert(
							new Property(7, 0, "VALUE_WSTR", fsIndex
					  ));
				    }
		} else if (objType.equals(SearchConstant.IDS_SRCH_TYPE_DG)) {
		    if (objAttribute.equals(SearchConstant.IDS_SRCH_DG_FREESPACE)) {
					double newvalue = Double.valueOf((String)value).doubleValue();
			
					long powerbase = ((CriteriaObject) cmbUnit.getSelectedItem()).getValue();
					powerbase -= SearchConstant.IDS_SRCH_SIZE_BASE.getValue();
					for ( ; powerbase > 1; powerbase -= 1)
							newvalue *= 1024;
							
					Uint64 lvalue = new Uint64(new Double(newvalue).longValue());
					input.insert(
							new Property(5, 0, "VALUE_LL", lvalue
					  ));
		    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_DG_NUM_DISKS) ||
		     	objAttribute.equals(SearchConstant.IDS_SRCH_DG_NUM_VOLS)) {
				// The count comes from the editable combo's text. Integer.parseInt rejects
				// anything that is not a plain integer, such as "2.5" or an empty entry.
				int num_value = java.lang.Integer.parseInt((String)value);
				Int32 lvalue = new Int32(num_value);
		  		input.insert(
						new Property(2, 0, "VALUE_L", lvalue
								  ));
		    }
		} else if (objType.equals(SearchConstant.IDS_SRCH_TYPE_FILESYSTEM)) {
		    // As with volumes, the file-system type is sent as text whether it was typed or chosen
		    // from the list.
		    if (objAttribute.equals(SearchConstant.IDS_SRCH_FILE_SYSTEM_TYPE)) {
				if ((value instanceof String)) {
				String str_value = (String) value;
				UnicodeString fsIndex = new UnicodeString(str_value);
				input.insert(
							new Property(7, 0, "VALUE_WSTR", fsIndex
					  ));
					} else if ((value instanceof CriteriaObject)) {
					CriteriaObject fsIndex = (CriteriaObject) value;
					input.insert(
							new Property(7, 0, "VALUE_WSTR", new UnicodeString(fsIndex.toString())
					  ));
					}
	    } else if (objAttribute.equals(SearchConstant.IDS_SRCH_FILE_SYSTEM_SIZE)) {
				double newvalue = Double.valueOf((String)value).doubleValue();
		
				long powerbase = ((CriteriaObject) cmbUnit.getSelectedItem()).getValue();
				powerbase -= SearchConstant.IDS_SRCH_SIZE_BASE.getValue();
				for ( ; powerbase > 1; powerbase -= 1)
						newvalue *= 1024;
							
				Uint64 lvalue = new Uint64(new Double(newvalue).longValue());
				input.insert(
							new Property(5, 0, "VALUE_LL", lvalue
					  ));
				    }
	    else if (objAttribute.equals(SearchConstant.IDS_SRCH_FILE_SYSTEM_FREESPACE)) {

		double newvalue = Double.valueOf((String)value).doubleValue();
			
		long powerbase = ((CriteriaObject) cmbUnit.getSelectedItem()).getValue();
		powerbase -= SearchConstant.IDS_SRCH_SIZE_BASE.getValue();
		for ( ; powerbase > 1; powerbase -= 1)
				newvalue *= 1024;
							
                Uint64 lvalue = new Uint64(new Double(newvalue).longValue());
                input.insert(
							new Property(5, 0, "VALUE_LL", lvalue
				  ));
		}
	    }

				// The operation is tied to the target object by its id and by the first interface
				// GUID that it reports.
				op.setOperationValue("InputPropertySet", input);
				op.setOperationValue("ObjectId", obj.getId());
				op.setOperationValue("InterfaceId", 
					(GUID) obj.queryInterfaces().elementAt(0)

		      );
		      
						
                // XError raised here or by the property inserts above is reported in the error
                // dialog. In that case result keeps whatever it held, which is still the empty set
                // when the call never returned.
                OperationResponse resp = obj.callDispatch(op);
				
                if (resp.isOperationSuccess())
                {
                    result = resp.getPropertySet();
                    // A successful call with zero properties means no object matched. The dialog
                    // reports that, and the empty set is still returned.
                    if (result.getPropertyCount() == 0)
                    {
                        MsgDlg dlg = MsgDlg.getMsgDlg(Environment.getParentFrame(), "Information", "No objects meet the search criteria");
                        dlg.show();
                    }
                }
                else
                {
                    // On failure the response's property set is still returned, so callers cannot
                    // tell failure from success by the return value alone.
                    result = resp.getPropertySet();
                    MsgDlg dlg = MsgDlg.getMsgDlg(Environment.getParentFrame(), "Error", "Operation request fail");
                    dlg.show();
                }
            }
            catch(XError e)
            {
                MsgDlg dlg = MsgDlg.getMsgDlg(Environment.getParentFrame(), "Error", e.getErrorDescription());
                dlg.show();
            }
        }
        // The caller gets matching objects only through this set. The dialogs above are the only
        // other way the row reports an outcome.
        return result;
    }
	
}
