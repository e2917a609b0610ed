/*
 * Menu action that, for a selection of RVGs, either resumes secondary replication or opens a pause
 * dialog. The constructor places each selected RVG that has at least one RLINK into one of three
 * counters: paused by the secondary, paused by the primary, or neither. From those counts it
 * chooses the label, icon and enabled state. actionPerformed checks the secondary-paused count
 * again. When every selected RVG was paused by the secondary, it confirms and sends a resume
 * request on each RVG's first RLINK; otherwise it opens SecondaryPauseDialog for the first
 * selected RVG only.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.dialogs.SecondaryPauseDialog;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class SecInitPauseResumeAction extends AbstractAction
{
	private Vector objects;
	private CERVGObject prirvgobj;
	private CERLINKObject rlinkobj;
	/**
	 * These counters are filled in the constructor and read again by actionPerformed. An RVG
	 * without RLINKs adds to none of them, so their sum can be smaller than the selection size.
	 */
	private int pausedflag;
	private int resumedflag;
	private int pripauseflag=0;
	public SecInitPauseResumeAction(Vector objects)
	{
		super("");
		this.objects=objects;
		IData obj;
		pausedflag=0;
		resumedflag=0; 	
		pripauseflag=0;	
		// Count the selected RVGs that are paused by the secondary, paused by the primary or running
		for(int i=0;i<objects.size();i++)
		{
			obj=(IData)objects.elementAt(i);
			CERVGObject cervg= new CERVGObject(obj);
			Vector rlinks=new Vector();
			int numRlinks = cervg.getRlink(rlinks);
			if(numRlinks > 0)
			{
				// Only the first RLINK of each RVG is examined. rlinkobj keeps the one from the
				// last RVG that had RLINKs, and that RLINK is used again after the loop.
				rlinkobj = new CERLINKObject((IData)rlinks.elementAt(0));
				if(rlinkobj.isSecondaryPause())
				{
					pausedflag=pausedflag+1;
				}else
				{
					// If the secondary side is not paused, the primary's RLINK for this secondary
					// decides the count. A primary pause counts in pripauseflag; otherwise, or
					// when no such RLINK is found, the RVG counts as resumed.
					IData prirvglinkobj=cervg.getPrimaryRlinkforSecRVG();
					if(prirvglinkobj!=null)
					{
						CERLINKObject prirlnk = new CERLINKObject(prirvglinkobj);
						if(prirlnk.isPrimaryPause())
						{
							pripauseflag=pripauseflag+1;
						}else
						{
							resumedflag=resumedflag+1;
						}
						
					}else
					{
						resumedflag=resumedflag+1;
					}
				}
			}
		}
		if(pausedflag==0 && resumedflag==0)
		{
			// With no secondary-paused and no running RVG, the label reads resume only if every
			// selected RVG is primary-paused and the count is not exactly one. For example, two of
			// two primary-paused gives resume, and one of one gives pause; either way the action
			// is disabled.
			if(pripauseflag!=1 && pripauseflag==objects.size())
			{
				super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_SEC_RESUME"));
				super.putValue(Action.SMALL_ICON,VVRImages.RVG_RESUME);
			}else
			{
				super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_SEC_PAUSE"));
				super.putValue(Action.SMALL_ICON,VVRImages.RVG_PAUSE);
			}
				this.setEnabled(false);
		}else
		{
			// Resume is offered when every selected RVG is secondary-paused, but it is disabled if
			// the last examined RLINK is also paused by the primary.
			if(pausedflag==objects.size())
			{
				super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_SEC_RESUME"));
				super.putValue(Action.SMALL_ICON,VVRImages.RVG_RESUME);
				if(rlinkobj.isPrimaryPause())
				{
					this.setEnabled(false);
				}
			}else
			{
				// Pause is offered only for a single running RVG. A mixed selection, such as one
				// secondary-paused RVG and one running RVG, falls through to the disabled resume
				// label below.
				if(resumedflag==1 && objects.size()==1)
				{
					super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_SEC_PAUSE"));
					super.putValue(Action.SMALL_ICON,VVRImages.RVG_PAUSE);
					obj=(IData)objects.elementAt(0);
					CERVGObject cervg= new CERVGObject(obj);
					Vector rlinks=new Vector();
					int numRlinks = cervg.getRlink(rlinks);
					// If the first RLINK is not attached, pause is disabled at once.
					if(numRlinks > 0 && !new CERLINKObject((IData)rlinks.elementAt(0)).isAttached())
					{
						this.setEnabled(false);
					}else
					{
						// With a known primary, pause requires the primary's RLINK for this
						// secondary to be attached and both RVGs to be in state 24. Without a
						// primary, only this RVG's state is checked.
						IData primaryRVGObj = cervg.getPrimary();
						if(primaryRVGObj != null)
						{
							CERVGObject primaryRVG = new CERVGObject(primaryRVGObj);
							IData prirvgobj=cervg.getPrimaryRlinkforSecRVG();
							if(prirvgobj!=null)
							{
								CERLINKObject prirlnk = new CERLINKObject(prirvgobj);
								if(prirlnk.isAttached())
								{
									if(cervg.getState() == 24 &&
										primaryRVG.getState() == 24)
										this.setEnabled(true);
									else
										this.setEnabled(false);
								}
								else
								{
									this.setEnabled(false);
								}

								
							}else
							{
								this.setEnabled(false);
							}
						}
						else
						{
							if(cervg.getState() == 24)
								this.setEnabled(true);
							else
							this.setEnabled(false);
						}	
					}
	
				}else
				{
					super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_SEC_RESUME"));
					super.putValue(Action.SMALL_ICON,VVRImages.RVG_RESUME);
					this.setEnabled(false);
				}
			}
		}
	}
	public void actionPerformed(ActionEvent ae)
	{
		JFrame parent = (JFrame)Environment.getParentFrame();
		// This repeats the constructor's test, so the behaviour matches the label: when all RVGs
		// are secondary-paused it resumes, and otherwise it opens the pause dialog.
		if(pausedflag==objects.size())
		{
			boolean res=false;
			res = JOptionPane.showConfirmDialog(parent,
												VVRCommon.resource.getText("SECRESUME_CONFIRM_MSG"),
												VVRCommon.resource.getText("SECRESUME_CONFIRM_TITLE"),
												JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION;
			if(res)
			{
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Resume((IData)objects.elementAt(0));
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// Each resume after the first waits one second on the calling thread before it is
				// sent.
				for(int i=1;i<objects.size();i++)
				{
					parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					try
					{
						Thread.currentThread().sleep(1000);
					}catch(Exception e){}
					Resume((IData)objects.elementAt(i));
					parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			
		}else
		{
			IData obj = (IData)objects.elementAt(0);
			SecondaryPauseDialog secPauseDlg = new SecondaryPauseDialog(parent, obj);
            secPauseDlg.setLocationRelativeTo(null);
			secPauseDlg.setVisible(true);
		}
	}
	void Resume(IData obj)
	{
		try
		{
			// Resume targets the RVG's first RLINK with the replication resume codes and an empty
			// property set. An XError is shown in a dialog, and the loop in actionPerformed
			// continues with the next RVG.
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_RESUME);
			Bug.log(this, "After Major & Minor Code");

			CERVGObject cervg= new CERVGObject(obj);
			Vector rlinks=new Vector();
			int numRlinks = cervg.getRlink(rlinks);
			IData rvglink = (IData)rlinks.elementAt(0);


			op.setOperationValue("ObjectId", rvglink.getId());
			Bug.log(this, "Setting Object Id");
			op.setOperationValue("InterfaceId", (GUID)rvglink.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");
			PropertySet inProp = new PropertySet();
			op.setOperationValue("InputPropertySet", inProp);
			Bug.log(this, "Setting Property Set");
			OperationResponse resp = rvglink.callDispatch(op);
			Bug.log(this, "After Dispatch");
			if(resp.isOperationSuccess())
			{
				Bug.log(this, "Sucess in Resuming Secondary");
			}

		}catch(XError e)
		{
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
	}
}
