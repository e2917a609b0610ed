/*
 * Asks the user to confirm an operation on each object in a vector and returns the confirmed ones.
 * A single object gets one yes/no dialog built from the simple message. Several objects get one
 * dialog each built from the multi message, which also offers yes to all and cancel. null is
 * returned when nothing is confirmed or the user cancels.
 */
package vrts.winext.ce.gui.widgets;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.objects.VISISObject;
import vrts.winext.util.objects.WinExtObjectFactory;

/**
 *    This class will combine all the user confirmation requests into a single place
 */
public class WinExtQueryConfirmation
{

    private String sSimple = "";
    private String sMulti = "";
    private String sTitle = "";
    private Vector vObj = new Vector();

    /**
     * The simple pattern gets the object name as {0}. The multi pattern gets the name as {0} and
     * the total object count as {1}.
     */
    public WinExtQueryConfirmation(String sTitle, String simple, String multi, Vector vo)
    {
        sSimple = simple;
	this.sTitle = sTitle;
	sMulti = multi;
	vObj = vo;
    }

// return a list of objects to operate on...null otherwise
public Vector makeQuery ()
{

    JFrame frame = ( JFrame ) Environment.getParentFrame();
    Vector vactObjs = new Vector();

    // An empty vector matches neither branch and yields null.
    if (vObj.size()==1)
    {
	VISISObject obj = WinExtObjectFactory.createWinExtObject((IData)vObj.elementAt(0));

	Object arguments[] =  {obj.getName()};
	String message = MessageFormat.format(sSimple, arguments);
	if (VOptionPane.showConfirmationDialog (
		frame, sTitle, message, false, false) == VOptionPane.YES_ANSWER)
	    {
		// The IData returned by the wrapper is added, not the vector element itself.
		vactObjs.addElement(obj.getIData());
		return vactObjs;
	    }
    }
    else if (vObj.size()>1)
    {
	for (int i=0; i < vObj.size(); i++)
	{
		VISISObject obj = WinExtObjectFactory.createWinExtObject((IData)vObj.elementAt(i));

		String objNumStr = String.valueOf(vObj.size());
		Object argumentsMulti[] = {obj.getName(), objNumStr};
		String messageMulti = MessageFormat.format(sMulti, argumentsMulti);

		// Any answer other than yes, yes to all or cancel skips this object and moves on to the
		// next.
		int nConf = VOptionPane.showConfirmationDialog (frame, sTitle, messageMulti, true, true);

	    	if (nConf == VOptionPane.YES_ANSWER)
	    	{
		    	vactObjs.addElement(obj.getIData());
		}
		else if(nConf == VOptionPane.YESTOALL_ANSWER)
		{
			// Returns the objects confirmed so far plus this one and all remaining ones.
			for (int j=i; j < vObj.size(); j++)
				vactObjs.addElement(vObj.elementAt(j));
			return vactObjs;
		}
		else if(nConf == VOptionPane.CANCEL_ANSWER)
		{
			// Cancel discards objects already confirmed in earlier dialogs.
			return null;
		}
	}

	// If the user declines every object, the method falls through and returns null.
	if (vactObjs.size() > 0)
		return vactObjs;
    }

    // nothing confirmed
    return null;

}

}
