/*
 * Sends one command-line run request to the server's task exec facade, and reads the facade's log
 * directory and default run time so callers can offer them as defaults. execute builds a fresh
 * operation on each call, fills its input property set from the arguments, and dispatches it.
 */
package vrts.isis.taskexec;

import vrts.isis.action.VailMethod;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;

/**
 * Runs a command line on the server through the task exec facade: execute interface, minor
 * code 0, inputs CommandLine, LogOutput, LogDirectory, KillTimer and MaxRunTime.
 */
public class CommandLine extends VailMethod
{
    /**
     * Set as the interface id in the constructor and sent as the InterfaceId GUID of every execute
     * request.
     */
    public static final String GUID_STRING = "{3F6B1C27-8A4D-4E9B-B1F0-2C7D5E8A9B14}";

    public CommandLine(IData taskExecFacade)
    {
        super(taskExecFacade);
        setMajorCode(0);
        setMinorCode(0);
        setInterfaceId(GUID_STRING);
    }

    public String getLogDirectory()
    {
        Object dir = new TaskExecFacade(getObject()).getLogDirectory();
        // An absent property yields an empty string rather than null.
        return (dir == null) ? "" : dir.toString();
    }

    /**
     * The facade's default run time in seconds, or 0 when it has none.
     */
    public long getMaxRunTime()
    {
        Object max = new TaskExecFacade(getObject()).getMaxRunTime();
        // Long.parseLong throws NumberFormatException when the property text is not a whole
        // number; for example, "300" yields 300.
        return (max == null) ? 0 : Long.parseLong(max.toString());
    }

    public void execute(String commandLine, boolean logOutput, String logDirectory,
                        boolean killTimer, long maxRunTime) throws XError
    {
        try
        {
            ISISOperation operation = new ISISOperation(getMajorCode(), getMinorCode());
            operation.setOperationValue("ObjectId", getObject().getId());
            operation.setOperationValue("InterfaceId", new GUID(getInterfaceId()));
            PropertySet input = new PropertySet();
            input.insert(createProperty(7, "CommandLine", commandLine));
            // Booleans travel as the text "true" or "false", and the run time travels as decimal
            // text.
            input.insert(createProperty(1, "LogOutput", String.valueOf(logOutput)));
            input.insert(createProperty(7, "LogDirectory", logDirectory));
            input.insert(createProperty(1, "KillTimer", String.valueOf(killTimer)));
            input.insert(createProperty(4, "MaxRunTime", Long.toString(maxRunTime)));
            operation.setOperationValue("InputPropertySet", input);
            // The operation must be stored before callDispatch runs.
            setOperation(operation);
            callDispatch();
        }
        catch (XError e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new XError("cannot run " + commandLine + ": " + e.getMessage());
        }
    }
}
