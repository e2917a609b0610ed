package vrts.isis.taskexec;

import java.util.Vector;

import vrts.isis.action.AlertInfo;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.UnicodeString;

/**
 * The task exec settings of the server the alert-rule extension works with: the task exec facade
 * beside the action provider facade that AlertInfo was initialized with.
 */
public class TaskExecConfig
{
    public static final String TASKEXEC_FACADE = "veritas_task_exec_facade";

    /**
     * Returns the log directory, or an empty string when it is not known.
     */
    public static String getLogDirectory()
    {
        try
        {
            IData apFacade = AlertInfo.instance().getIData();
            Vector v = apFacade.getParentContainer().getObjects(TASKEXEC_FACADE);
            UnicodeString dir = new TaskExecFacade((IData)v.elementAt(0)).getLogDirectory();
            return (dir == null) ? "" : dir.toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }
}
