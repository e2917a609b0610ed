package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.TaskAbortAction;
import vrts.vxvm.ce.gui.actions.TaskPauseAction;
import vrts.vxvm.ce.gui.actions.TaskResumeAction;
import vrts.vxvm.ce.gui.actions.TaskThrottleAction;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.validators.TaskOpValidator;

/**Creates the task menus used throughout the GUI components.
 *This class is similar to a Factory in that it's job is to provide various
 *Task Menus, based on the parameters sent.
 */
public class TaskMenuFactory {
    
    /**
     * Per-call state. Each addMenuItems sets it, createItems and setItemsEnabled read it, and
     * cleanup() clears it. Overlapping calls would mix one call's items with another's tasks.
     */
    private static Vector        tasks;
    private static JMenuItem     
	abort,
        pause,
        resume,
        throttle;
    
    /**
     * Mnemonics are added only for menu-bar menus, never for popups.
     */
    private static boolean bPopup;
      
    /**Add the hardcoded menu components for the Task Operations category.
       *@param container The menu to which we will append the items. 
       *@param task The task the items operate on
       */
    public static void addMenuItems(JMenu container, VmProgress task){
	tasks = new Vector();
	tasks.add(task);
	bPopup = false;
	createItems (new VMenuContainer(container));    
	setItemsEnabled();
    }
    
    /**Add the hardcoded menu components for the Task Operations category.
       *@param container The menu to which we will append the items. 
       *@param task_vect The tasks the items operate on
       */
    public static void addMenuItems(JMenu container, Vector task_vect){
	tasks = task_vect;
	bPopup = false;
	createItems (new VMenuContainer(container));
	setItemsEnabled();
    }
    
    /**Add the hardcoded menu components for the Task Operations category.
       *@param container The menu to which we will append the items. 
       *@param task The task the items operate on
       */
    public static void addMenuItems(JPopupMenu container, VmProgress task){
	tasks = new Vector();
	tasks.add(task);
	bPopup = true;
	createItems (new VMenuContainer(container));
	setItemsEnabled();
    }
    
    /**Add the hardcoded menu components for the Task Operations category.
       *@param container The menu to which we will append the items. 
       *@param task_vect The tasks the items operate on
       */
    public static void addMenuItems(JPopupMenu container, Vector task_vect){
	tasks = task_vect;
	bPopup = true;
	createItems (new VMenuContainer(container));    
	setItemsEnabled();
    }
    
    /**Code common between add methods above.
       *@param container The menu to which we will append the items. 
       */
    private static void createItems(VMenuContainer container){
	VmProgress task;
	
	// Requires a non-empty list, because elementAt(0) throws on an empty Vector. Every action
	// below is built for this first task only, while the validators in setItemsEnabled see the
	// whole list.
	task = (VmProgress)tasks.elementAt(0);
	
	VxVmCommon.getOSType(task.getIData());
	
	container.addSeparator();
        
	TaskAbortAction    abort_action     = new TaskAbortAction(task);
	abort = container.add(abort_action);
	if (!bPopup){
	    abort.setMnemonic(VxVmCommon.resource.getMnemonic("TASK_ABORT_ID"));
	}
	VxVmCommon.setIdentity(abort,abort_action.getClass().getName());
	
	TaskPauseAction    pause_action     = new TaskPauseAction(task);
	pause = container.add(pause_action);
	if (!bPopup){
	    pause.setMnemonic(VxVmCommon.resource.getMnemonic("TASK_PAUSE_ID"));
	}
	VxVmCommon.setIdentity(pause,pause_action.getClass().getName());
	
	TaskResumeAction   resume_action    = new TaskResumeAction(task);
	resume = container.add(resume_action);
	if (!bPopup){
	    resume.setMnemonic(VxVmCommon.resource.getMnemonic("TASK_RESUME_ID"));
	}
	VxVmCommon.setIdentity(resume,resume_action.getClass().getName());
	
	// This separator puts throttle in its own group after abort, pause and resume.
	container.addSeparator();
	
	TaskThrottleAction throttle_action = new TaskThrottleAction(task);
	throttle = container.add(throttle_action);
	if (!bPopup){
	    throttle.setMnemonic(VxVmCommon.resource.getMnemonic("TASK_THROTTLE_ID"));
	}
	VxVmCommon.setIdentity(throttle,throttle_action.getClass().getName());
    }
    
    /**
     * Runs after createItems() so the items exist. The enable state of each item comes from the
     * full task list, not just the first task.
     */
    private static void setItemsEnabled(){
	if ( abort != null)     
	    abort.setEnabled(TaskOpValidator.canAbort(tasks));
	if ( pause != null)
	    pause.setEnabled(TaskOpValidator.canPause(tasks));
	if ( resume != null)    
	    resume.setEnabled(TaskOpValidator.canResume(tasks));
	if ( throttle != null)  
	    throttle.setEnabled(TaskOpValidator.canThrottle(tasks));
	// Releases the task list and items so the static fields keep nothing between menus.
	cleanup();
    }
    
    private static void cleanup() {
	tasks           = null;
	abort           = null;
	pause           = null;
	resume          = null;
	throttle        = null;
    }  
}
