package vrts.vxvm.ce.gui.widgets;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;

import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.objects.VISISObject;

/**
 *    This class will combine all the user confirmation requests into a single place
 */
public class QueryConfirmation
{

    private String sSimple = "";
    private String sMulti = "";
    private String sTitle = "";
    private Vector vObj = new Vector();

    /**
     * @param sTitle the dialog title
     * @param simple the question for one object, with its name as {0}
     * @param multi the question asked for each of several objects, with its name as {0} and
     *              the number of objects as {1}
     * @param vo the objects (VmObjects) to confirm
     */
    public QueryConfirmation(String sTitle, String simple, String multi, Vector vo)
    {
        sSimple = simple;
	this.sTitle = sTitle;
	sMulti = multi;
	vObj = vo;
    }

    /**
     * Asks the user about the objects and returns those confirmed, or null when none is.
     */
    public Vector makeQuery()
    {
	JFrame frame = (JFrame) Environment.getParentFrame();
	Vector vactObjs = new Vector();

	if (vObj.size() == 1)
	{
	    VISISObject obj = (VISISObject) vObj.elementAt(0);
	    Object arguments[] = {obj.getName()};
	    String message = MessageFormat.format(sSimple, arguments);
	    if (VOptionPane.showConfirmationDialog(frame, sTitle, message, false, false)
		== VOptionPane.YES_ANSWER)
	    {
		vactObjs.addElement(obj);
		return vactObjs;
	    }
	}
	else if (vObj.size() > 1)
	{
	    String objNumStr = String.valueOf(vObj.size());
	    for (int i = 0; i < vObj.size(); i++)
	    {
		VISISObject obj = (VISISObject) vObj.elementAt(i);
		Object argumentsMulti[] = {obj.getName(), objNumStr};
		String messageMulti = MessageFormat.format(sMulti, argumentsMulti);

		int nConf = VOptionPane.showConfirmationDialog(frame, sTitle, messageMulti, true, true);
		if (nConf == VOptionPane.YES_ANSWER)
		{
		    vactObjs.addElement(obj);
		}
		else if (nConf == VOptionPane.YESTOALL_ANSWER)
		{
		    // Yes to all takes this object and every one not asked yet.
		    for (int j = i; j < vObj.size(); j++)
			vactObjs.addElement(vObj.elementAt(j));
		    break;
		}
		else if (nConf == VOptionPane.CANCEL_ANSWER)
		{
		    return null;
		}
	    }
	    if (vactObjs.size() > 0)
		return vactObjs;
	}

	// nothing confirmed
	return null;
    }
}
