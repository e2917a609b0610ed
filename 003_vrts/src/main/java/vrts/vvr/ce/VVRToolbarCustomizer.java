/*
 * Fills a toolbar with replication action buttons for the selected object, choosing the buttons by
 * its type string. update takes the first toolbar of the area, sends replication networks, data
 * sets, volume groups and volumes to a per-type add method, then always appends a monitor button.
 * The per-type methods are public and accept Vectors, so multi-selection code can call them
 * directly. Single selections are wrapped in one-element Vectors to share that path, and buttons
 * appear in the order they are added.
 */
package vrts.vvr.ce;

import java.util.Vector;

import javax.swing.JToolBar;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.ToolBarCustomizerAdapter;
import vrts.vvr.ce.gui.actions.AddSecondaryAction;
import vrts.vvr.ce.gui.actions.AddVolumeAction;
import vrts.vvr.ce.gui.actions.AssocandDissocDCMAction;
import vrts.vvr.ce.gui.actions.AssociateSRLAction;
import vrts.vvr.ce.gui.actions.AttachandDetachAction;
import vrts.vvr.ce.gui.actions.ChangeRepSettingsAction;
import vrts.vvr.ce.gui.actions.CheckStartandEndAction;
import vrts.vvr.ce.gui.actions.DeletePrimaryAction;
import vrts.vvr.ce.gui.actions.DeleteRDSAction;
import vrts.vvr.ce.gui.actions.DeleteSecondaryAction;
import vrts.vvr.ce.gui.actions.DissociateSRLAction;
import vrts.vvr.ce.gui.actions.MigrateAction;
import vrts.vvr.ce.gui.actions.MonitorViewAction;
import vrts.vvr.ce.gui.actions.PrimaryInitPauseAction;
import vrts.vvr.ce.gui.actions.PrimaryInitResumeAction;
import vrts.vvr.ce.gui.actions.RDSCreateAction;
import vrts.vvr.ce.gui.actions.ReSyncRVGAction;
import vrts.vvr.ce.gui.actions.RecoverAction;
import vrts.vvr.ce.gui.actions.RemoveVolumeAction;
import vrts.vvr.ce.gui.actions.RestoreAction;
import vrts.vvr.ce.gui.actions.SecInitPauseResumeAction;
import vrts.vvr.ce.gui.actions.StartandStopAction;
import vrts.vvr.ce.gui.actions.TakeOverAction;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

public class VVRToolbarCustomizer
  extends ToolBarCustomizerAdapter
{
	public void update( IData Data, IToolBarArea tba) {

		String type = Data.getType() ;
		// Buttons always go to the first toolbar of the area; an area with no toolbars makes
		// elementAt throw.
		JToolBar jt= (JToolBar)tba.getToolBars().elementAt(0);

		
		// The four type checks are separate ifs, but the strings differ, so at most one branch
		// runs; an unmatched type gets only the monitor button.
		if(type.equals("vrts_vvr_replicationnetwork")){
			addToolbarForRepNet (jt, Data);
		}
		
		if(type.equals("vrts_vvr_replicateddataset")){
			Vector vctData = new Vector ();
			vctData.add(Data);
			addToolbarForRDS(jt, vctData);
		}
		if(type.equals("vrts_vvr_replicatedvolumegroup")){
			// Only Secondary RVG can be multi selected
			if(new CERVGObject(Data).IsPrimary ())
			   addToolbarForPrimaryRVG (jt, Data);
				else{
				// Wrapping the single secondary in a Vector lets it share the multi-selection
				// method, where a size of 1 adds the extra single-object buttons.
				Vector vctData = new Vector ();
				vctData.add(Data);
				addToolbarForSecondaryRVG(jt, vctData);
				}
			
		}
		if(type.equals("vrts_vvr_replicatedvolume")){
			// Only Data Volume can be multi selected
			if(new CERVObject(Data).IsSRL())
			   addToolbarForSRL(jt, Data);
			else{
				Vector vctData = new Vector ();
				vctData.add(Data);
				addToolbarForVolume (jt,vctData);
				}
		}
		// Each Object gets the monitor toolbutton
		jt.add(new MonitorViewAction(Data));
	}

	 public void addToolbarForRepNet (JToolBar jtb, IData Data) {
		 jtb.add(new RDSCreateAction (Data));
	 }
	 public void addToolbarForRDS (JToolBar jtb, Vector rdsObjs) {
		  // The two add buttons appear only when exactly one data set is given; delete is added
		  // for any count, including an empty Vector.
		  if(rdsObjs.size () == 1 ){
			  jtb.add(new AddSecondaryAction (rdsObjs));
			  jtb.add(new AddVolumeAction (rdsObjs));
		  }
		  jtb.add(new DeleteRDSAction (rdsObjs));
	 }

	 public void addToolbarForPrimaryRVG (JToolBar jtb, IData Data) {
		 
		 // Only the start/stop and SRL association actions take a Vector, so the primary is
		 // wrapped once and reused for both.
		 Vector vctData = new Vector ();
		 vctData.add(Data);
		 jtb.add(new StartandStopAction(vctData));
		 jtb.add(new PrimaryInitPauseAction (Data));
		 jtb.add(new PrimaryInitResumeAction (Data));
		 jtb.add(new CheckStartandEndAction (Data));
		 jtb.add(new AssociateSRLAction (vctData));
		 jtb.add(new RecoverAction (Data));
		 jtb.add(new MigrateAction (Data));
		 jtb.add(new ReSyncRVGAction (Data));
		 jtb.add(new DeletePrimaryAction (Data));
	 }

	 public void addToolbarForSecondaryRVG(JToolBar jtb, Vector rvgObjs) {

		 jtb.add(new AttachandDetachAction (rvgObjs));
		 jtb.add(new StartandStopAction(rvgObjs));
		 jtb.add(new SecInitPauseResumeAction (rvgObjs));
		 // With several secondaries only attach/detach, start/stop, init pause/resume and delete
		 // appear; a single secondary adds four more buttons before delete, so delete stays last.
		 if(rvgObjs.size () == 1){
			  jtb.add(new AssociateSRLAction (rvgObjs));
			   jtb.add(new ChangeRepSettingsAction (rvgObjs));
	
			   jtb.add(new RestoreAction(rvgObjs));		
			   jtb.add(new TakeOverAction(rvgObjs));
		 }
		 jtb.add(new DeleteSecondaryAction (rvgObjs));
	 }

	 public void addToolbarForSRL(JToolBar jb, IData Data) {
		 jb.add(new DissociateSRLAction (Data));
	 }
	 public void addToolbarForVolume(JToolBar jtb, Vector vctRVObjs) {

			 // Both volume actions receive the whole selection whatever its size.
			 jtb.add(new AssocandDissocDCMAction (vctRVObjs));
			 jtb.add(new RemoveVolumeAction (vctRVObjs));
		 	 }
}
