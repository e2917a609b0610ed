/*
 * An action that deletes one or more volumes after confirmation. WinExtQueryConfirmation shows the
 * selection and returns a vector. deleteVolumes then wraps each entry of that vector as a
 * WinExtVolume and calls deleteFTVolume on it.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.gui.widgets.WinExtQueryConfirmation;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class FTVolDeleteAction extends AbstractAction {
	private IData object;
	/**
	 * Single-object constructors wrap their object in a one-element vector.
	 */
	private Vector volVector =null;
	private String name=new String();
	
	public FTVolDeleteAction(IData object,ImageIcon icon,String title) {
	      	super(title);
		this.object = object;
		volVector=new Vector();
		volVector.addElement(object);
		
		// The object must have a Name property, or this line throws NullPointerException.
		name=this.object.getProperty("Name").getValue().toString();
	}
	public FTVolDeleteAction(IData object,String title) {
	      	super(title);
		this.object = object;
		volVector=new Vector();
		volVector.addElement(object);
		
		name=this.object.getProperty("Name").getValue().toString();

	}
	/**
	 * Takes the caller's vector as it is; the vector must be non-empty, and name keeps its empty
	 * default.
	 */
	public FTVolDeleteAction(Vector volVector,String title)
	{
		super(title);
		this.volVector=volVector;
		object=(IData)volVector.elementAt(0);
	}
	public void actionPerformed(ActionEvent ae) {
	    	// The dialog title is localized from the first volume only.
	    	String diagTitle=WinExtCommon.getLocalizedDialogTitle("VOL_DELETE_ID",object);
		String msgPattern=WinExtCommon.resource.getText("DELETE_MSG_ID");		
		String multiMsgPattern=WinExtCommon.resource.getText("MULTI_DELETE_MSG_ID");
		Vector checkVec=new Vector();
		WinExtQueryConfirmation query=new WinExtQueryConfirmation(diagTitle,msgPattern,multiMsgPattern,volVector);
		checkVec=query.makeQuery();
		// A null result from the query deletes nothing.
		if(checkVec != null)
			deleteVolumes(checkVec);
	}

	/**
	 * Deletes in vector order without asking; a failure on one volume is swallowed and the loop
	 * moves on to the next.
	 */
	public void deleteVolumes(Vector volVector)
	{
		IData obj;
		for(int index=0;index<volVector.size();index++)
		{
			obj=(IData)volVector.elementAt(index);
			try
			{
				WinExtVolume vol = WinExtObjectFactory.createVolume(obj);
				vol.deleteFTVolume();
			}catch (InvalidTypeException e) {
			}catch(XError xe){}
		}
	}


}
