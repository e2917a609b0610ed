package vrts.vvr.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.dialogs.PrimaryInitResumeDialog;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;

/**
* This is the action class refrenced when we have select the the Reume option on the RVG Object.
*/
public class PrimaryInitResumeAction extends AbstractAction
{
	private vrts.ob.ci.dom.IData obj;
	/**
	* Constructor 
	* @param obj vrts.ob.ci.dom.IData.
	* @see vrts.ob.ci.dom.IData.
	*/
	public PrimaryInitResumeAction(IData obj)
	{
		// The label comes from resources; the empty string passed to super is replaced on the next
		// lines.
		super("");
		this.obj = obj;
		CERVGObject rvg = new CERVGObject(obj);
		super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_PRI_RESUME"));
		super.putValue(Action.SMALL_ICON, VVRImages.RVG_RESUME);
		Vector rlinkVector = new Vector();
		// The returned count bounds the loop below, which reads that many entries from the filled
		// vector. With no RLINK there is nothing to resume, so the action stays disabled.
		int numRlinks = rvg.getRlink(rlinkVector);
		if(numRlinks == 0)
		{
				this.setEnabled(false);
		}
		else
		{
			// Enabled only if at least one RLINK is paused from the primary
			boolean anyPrimaryPause = false;
			for(int i = 0; i < numRlinks; i++)
			{
				IData rlnk = (IData)rlinkVector.elementAt(i);
				CERLINKObject rlinkObj = new CERLINKObject(rlnk);
				if(rlinkObj.isPrimaryPause())
				{
					anyPrimaryPause = true;
					break;
				}
			}
			if(!anyPrimaryPause)
				this.setEnabled(false);
		}
		
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		vrts.vvr.utils.objects.CERVGObject cervg = new vrts.vvr.utils.objects.CERVGObject(obj);
		boolean bPrimary = cervg.IsPrimary();
		if(bPrimary)
		{
			JFrame parent = (JFrame)Environment.getParentFrame();
			PrimaryInitResumeDialog priResumeDlg = new PrimaryInitResumeDialog(parent,obj);
            // Passing null centres the dialog on the screen rather than on the parent frame.
            priResumeDlg.setLocationRelativeTo(null);
			priResumeDlg.setVisible(true);
		}
		
	}

}
