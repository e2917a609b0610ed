/*
 * Tracks which online statistics a dialog's checkboxes have chosen, and keeps those choices in
 * static fields of VmSetOnlineStatParamDialog. On each item event, the handler finds which of
 * seven checkbox fields fired, records a position number and a localized label for it, and sets
 * that statistic's flag. A selection appends the event item to the dialog's Add_Column vector. A
 * deselection clears the flag of whichever checkbox matches the event item.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.views.StatisticsView;

class CheckBoxListener implements ItemListener
{


    private StatisticsView	statisticsView;
    private String		label;
    /**
     * Position of the last checkbox that fired, 1 through 7 in the order Read_Request,
     * Write_Request, Read_Blocks, Write_Blocks, Read_Times_sec, Write_Times_sec, Queue_Depth; it
     * keeps its old value when the source matches none.
     */
    int			index;

    public CheckBoxListener(StatisticsView statisticsView) {
	this.statisticsView = statisticsView;
	// The dialog's static sv2 field is overwritten here, so the most recently built listener sets
	// the view it holds.
	VmSetOnlineStatParamDialog.sv2 = statisticsView;
    }

    public void itemStateChanged(ItemEvent e) {
	ItemSelectable is = e.getItemSelectable();

	// Sources are matched by reference identity. The flag is set true for deselection events as
	// well; the DESELECTED branch below resets it.
	if (is == VmSetOnlineStatParamDialog.Read_Request) {
		Bug.test("Item Read_Request is selected");
		Bug.log(this, "Item Read_Request is selected");
		index = 1;
		label = VxVmCommon.resource.getText("STAT_READ_REQUEST");
		VmSetOnlineStatParamDialog.ReadRequest_Selected = true;
	} else if (is == VmSetOnlineStatParamDialog.Write_Request) {
		Bug.test("Item Write_Request is selected");
		Bug.log(this, "Item Write_Request is selected");
		index = 2;
		label = VxVmCommon.resource.getText("STAT_WRITE_REQUEST");
		VmSetOnlineStatParamDialog.WriteRequest_Selected = true;
	} else if (is == VmSetOnlineStatParamDialog.Read_Blocks) {
		Bug.test("Item Read_Blocks is selected");
		Bug.log(this, "Item Read_Blocks is selected");
		index = 3;
		label = VxVmCommon.resource.getText("STAT_READ_BLOCKS");
		VmSetOnlineStatParamDialog.ReadBlock_Selected = true;
	} else if (is == VmSetOnlineStatParamDialog.Write_Blocks) {
		Bug.test("Item Write_Blocks is selected");
		Bug.log(this, "Item Write_Blocks is selected");
		index = 4;
		label = VxVmCommon.resource.getText("STAT_WRITE_BLOCKS");
		VmSetOnlineStatParamDialog.WriteBlock_Selected = true;
	}
	// This separate chain covers the last three checkboxes; since the source equals at most one
	// field, at most one branch runs overall. For example, Queue_Depth firing sets index 7 and
	// QueueDepth_Selected.
	if (is == VmSetOnlineStatParamDialog.Read_Times_sec) {
		Bug.test("Item Read_Times_sec is selected");
		Bug.log(this, "Item Read_Times_sec is selected");
		index = 5;
		label = VxVmCommon.resource.getText("STAT_READ_TIMES");
		VmSetOnlineStatParamDialog.ReadTime_Selected = true;
	} else if (is == VmSetOnlineStatParamDialog.Write_Times_sec) {
		Bug.test("Item Write_Times_sec is selected");
		Bug.log(this, "Item Write_Times_sec is selected");
		index = 6;
		label = VxVmCommon.resource.getText("STAT_WRITE_TIMES");
		VmSetOnlineStatParamDialog.WriteTime_Selected = true;
	} else if (is == VmSetOnlineStatParamDialog.Queue_Depth) {
		Bug.test("Item Queue_Depth is selected");
		Bug.log(this, "Item Queue_Depth is selected");
		index = 7;
		label = VxVmCommon.resource.getText("STAT_QUEUE_DEPTH");
		VmSetOnlineStatParamDialog.QueueDepth_Selected = true;
	}

	/*
	 * Item selected: add it as a column
	 */
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    Object objs = e.getItem();
	    String s = objs.toString();
	    // Vector.addElement does not check for duplicates, so checking a box again appends another
	    // entry.
	    VmSetOnlineStatParamDialog.Add_Column.addElement (e.getItem());
	}
	if (e.getStateChange() == ItemEvent.DESELECTED) {
	    Object objs = e.getItem();
	    // This compares the event item, not its source, against the checkbox fields; if none
	    // matches, no flag is cleared.
	    if ( objs == VmSetOnlineStatParamDialog.Read_Request)
	    VmSetOnlineStatParamDialog.ReadRequest_Selected = false;
	    else if ( objs == VmSetOnlineStatParamDialog.Write_Request)
	    VmSetOnlineStatParamDialog.WriteRequest_Selected = false;
	    else if ( objs == VmSetOnlineStatParamDialog.Read_Blocks)
	    VmSetOnlineStatParamDialog.ReadBlock_Selected = false;
	    else if ( objs == VmSetOnlineStatParamDialog.Write_Blocks)
	    VmSetOnlineStatParamDialog.WriteBlock_Selected = false;
	    else if ( objs == VmSetOnlineStatParamDialog.Read_Times_sec)
	    VmSetOnlineStatParamDialog.ReadTime_Selected = false;
	    else if ( objs == VmSetOnlineStatParamDialog.Write_Times_sec)
	    VmSetOnlineStatParamDialog.WriteTime_Selected = false;
	    else if ( objs == VmSetOnlineStatParamDialog.Queue_Depth)
	    VmSetOnlineStatParamDialog.QueueDepth_Selected = false;
	}
    }

}
