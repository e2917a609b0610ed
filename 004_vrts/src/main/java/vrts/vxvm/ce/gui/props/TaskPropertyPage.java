package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Properties dialog page of the task: TaskPropertyPanel first.
 */
public class TaskPropertyPage extends VmPropertyPage {
	public TaskPropertyPage(VmProgress task, IPropertyPages pages) {
		super(new TaskPropertyPanel(task), pages);
	}
}
