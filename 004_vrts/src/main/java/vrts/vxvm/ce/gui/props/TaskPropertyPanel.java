package vrts.vxvm.ce.gui.props;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Read-only property page of a task: the object it runs on, its state (done, paused or running,
 * as the object model tells running from suspended tasks), progress and throttle.
 */
public class TaskPropertyPanel extends VmPropertyPanel {

  public TaskPropertyPanel(VmProgress task) {
    super(VxVmImages.GENERIC, task.getName());
    Vector parents = VmObjectFactory.getParents(task.getIData(), null);
    place("TaskPropertyPanel_OBJECT", parents.size() == 0 ? null
          : VxVmCommon.getObjectName((IData) parents.elementAt(0)));

    String state = "TaskPropertyPanel_RUNNING";
    if (task.getState() == 2)
      state = "TaskPropertyPanel_DONE";
    else if (task.getVxvmstate() == 2)
      state = "TaskPropertyPanel_PAUSED";
    place("TaskPropertyPanel_STATE", VxVmCommon.resource.getText(state));
    place("TaskPropertyPanel_PROGRESS", task.getPercentcomplete() + "%");
    place("TaskPropertyPanel_THROTTLE", String.valueOf(task.getVxvmthrottle()));
    finish();
  }

  public String getTitle() {
    return VxVmCommon.resource.getText("TaskPropertyPanel_TITLE");
  }
}
