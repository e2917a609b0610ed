/*
 * Builds the detail area of the change-layout dialog: a retain-size check box, a temporary size
 * combo, and three text fields (disks, temporary disks, target plex), each with a browse button.
 * Every edit is copied at once into the shared CVLInfo object, and most edits also enable the
 * dialog's OK and Apply buttons. The panel observes that same CVLInfo, and when the volume held
 * there is replaced by a different object, all fields are cleared and the browse buttons are
 * re-enabled or disabled. The constructor must store the dialog, shared info and frame before
 * build() runs.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VDetailPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

class CVLDetailPanel extends VDetailPanel
  implements Observer, ActionListener, ItemListener
{

	/**
	 * The three references are stored before build() runs, because build reads sharedInfo.volume
	 * and the listeners it installs call dialog.enableOkApply.
	 */
	public CVLDetailPanel(VBaseFrame frame, ChangeVolLayoutDialog dialog,
			      CVLInfo sharedInfo) {
		this.dialog = dialog;
		this.sharedInfo = sharedInfo;
		this.frame = frame;
		build();
	} 
	
	public void build() {
		// Captures the starting volume so that update() resets the panel only when a different
		// volume object arrives later.
		lastVolume = sharedInfo.volume;
		
		keepsize = new VoCheckBox(VxVmCommon.resource.getText("ChangeVolLayoutDialog_RETAIN_SIZE"), false); //$NON-NLS-1$
		sharedInfo.place(this, keepsize, 1, 0, 0, 17, 0);
		((AbstractButton) keepsize).addItemListener(this);
		
		tmpSize_l = new VLabel(VxVmCommon.resource.getText("ChangeVolLayoutDialog_TEMP_SIZE")); //$NON-NLS-1$
		tmpSizeCombo = new VDecIntTextCombo(10);
		((VContentPanel) this).placeComponentCaption(tmpSize_l, tmpSizeCombo, 0, 1, 1, 1, VGuiGlobals.emptyInsets);
		
		// Each insert or removal recomputes the block-based size string and stores it in
		// sharedInfo.tmpSize, then flags the content panel as changed rather than enabling OK and
		// Apply directly.
		tmpSizeCombo.getTextfield().getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent e) {
				sharedInfo.tmpSize = getTempSize();
				((VContentPanel) CVLDetailPanel.this).setChangedNotify();
			}
			
			public void changedUpdate(DocumentEvent e) {}
			
			public void removeUpdate(DocumentEvent e) {
				sharedInfo.tmpSize = getTempSize();
				((VContentPanel) CVLDetailPanel.this).setChangedNotify();				
			}
			
		});

		
		disks_l = new VLabel(VxVmCommon.resource.getText("ChangeVolLayoutDialog_DISKS")); //$NON-NLS-1$
		sharedInfo.place(this, disks_l,     0, 2, 1, 13, 0);
		
		disks = new VoTextField(30);
		sharedInfo.place(this, disks, 1, 2, 1, 17, 0);
		// The three text fields follow one pattern: every insert or removal copies the trimmed
		// text into its CVLInfo field (alloc_disks, tmpalloc_disks, targetPlex) and enables OK and
		// Apply; changedUpdate is ignored, since it reports attribute changes rather than text
		// edits.
		disks.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				sharedInfo.alloc_disks = disks.getText().trim();
				dialog.enableOkApply(true); 
			}
			
			public void changedUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
				sharedInfo.alloc_disks = disks.getText().trim();
				dialog.enableOkApply(true); 	
			}
			
		});

		disksBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID")); //$NON-NLS-1$
		sharedInfo.place(this, disksBrowse,2, 2, 1, 17, 0);
		disksBrowse.addActionListener(this);
		
		tempDisks_l = new VLabel(VxVmCommon.resource.getText("ChangeVolLayoutDialog_TEMP_DISKS")); //$NON-NLS-1$
		sharedInfo.place(this, tempDisks_l, 0, 3, 1, 13, 0);
		tempDisks = new VoTextField(30);
		sharedInfo.place(this, tempDisks, 1, 3, 1, 17, 0);
		tempDisks.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				sharedInfo.tmpalloc_disks = tempDisks.getText().trim();
				dialog.enableOkApply(true); 
			}
			
			public void changedUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
				sharedInfo.tmpalloc_disks = tempDisks.getText().trim();
				dialog.enableOkApply(true); 	
			}
			
		});
		tempDisksBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID")); //$NON-NLS-1$
		sharedInfo.place(this, tempDisksBrowse, 2, 3, 1, 17, 0);
	
		tempDisksBrowse.addActionListener(this);
		
		targetPlex_l = new VLabel(VxVmCommon.resource.getText("ChangeVolLayoutDialog_TARGET_PLEX")); //$NON-NLS-1$
		sharedInfo.place(this, targetPlex_l, 0, 4, 1, 13, 0);
		targetPlex = new VoTextField(30);
		sharedInfo.place(this, targetPlex, 1, 4, 1, 17, 0);
		targetPlex.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				sharedInfo.targetPlex = targetPlex.getText().trim();
				dialog.enableOkApply(true); 
			}
			
			public void changedUpdate(DocumentEvent e) {
			}

			public void removeUpdate(DocumentEvent e) {
				sharedInfo.targetPlex = targetPlex.getText().trim();
				dialog.enableOkApply(true); 	
			}
			
		});
		targetPlexBrowse = new VButton(VxVmCommon.resource.getText("BROWSE_ID")); //$NON-NLS-1$
		sharedInfo.place(this, targetPlexBrowse, 2, 4, 1, 17, 0);
	
		targetPlexBrowse.addActionListener(this);


	       	
		// Registered only after all widgets exist, so an update() notification can clear them
		// without meeting a null field.
		sharedInfo.addObserver(this);
		built = true;
		// Sets the browse buttons for the volume present at construction.
		enableAll();
	}

	// we need the size in blocksize
	public String getTempSize() {
		String tmp = ""; //$NON-NLS-1$
		// The block size comes from the dialog's current volume and is set on the combo before its
		// value is read, so the result follows that volume.
		int bs = VxVmCommon.getBlockSize(dialog.getVolume().getIData());
		tmpSizeCombo.setBlockSize(bs);
		double size = tmpSizeCombo.getSectorValue();
		// A zero size gives an empty string rather than "0". Any other value goes through
		// BigDecimal.toPlainString (2048.0 gives "2048.0", never scientific notation) and then
		// through VoStringUtil.removeDecimals.
		if (size == 0)
			return tmp;
		else
			return VoStringUtil.removeDecimals(BigDecimal.valueOf(size).toPlainString());
	}

	public void clearAll() {

		((AbstractButton) keepsize).setSelected(false);
		// Because the fields carry document listeners, clearing a non-empty field runs
		// removeUpdate, which empties the matching sharedInfo field and enables OK and Apply.
		tmpSizeCombo.resetTextField(""); //$NON-NLS-1$
		disks.setText(""); //$NON-NLS-1$
		tempDisks.setText(""); //$NON-NLS-1$
		targetPlex.setText(""); //$NON-NLS-1$
		
	}

	public void enableAll() {
		// The browse dialogs need a volume to work from, so all three buttons are disabled while
		// the shared info holds no volume.
		if (sharedInfo.volume == null) {
			disksBrowse.setEnabled(false);
			tempDisksBrowse.setEnabled(false);
			targetPlexBrowse.setEnabled(false);
		}		
		else {
			disksBrowse.setEnabled(true);
			tempDisksBrowse.setEnabled(true);
			targetPlexBrowse.setEnabled(true);
		}
	}
	
	/**
	 * Any item event enables OK and Apply, but only the keepsize check box writes
	 * sharedInfo.keepSize.
	 */
	public void itemStateChanged(ItemEvent e) {
		dialog.enableOkApply(true);
		if (e.getSource() == keepsize) {
			sharedInfo.keepSize = ((AbstractButton) keepsize).isSelected();
		}
	 }


	public void actionPerformed(ActionEvent e) {
    		// set OK and apply buttons always enabled
    	dialog.enableOkApply(true);
		// Each branch opens a browse dialog and, when at least one object is chosen, writes the
		// names into its field separated by spaces with a trailing space; disks named a and b give
		// "a b ". The field's listener then trims this before storing it in sharedInfo. An empty
		// selection leaves the field unchanged.
		if (e.getSource().equals(disksBrowse)) {
			
			VISISObject dgSO = dialog.dg;
			BrowseDisk dd = new BrowseDisk(frame, dgSO.getIData(), null);
			Vector objs = dd.getSelectedObjects();
			if (objs.size() != 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < objs.size(); i++) {
					sb.append(((VmDisk)objs.elementAt(i)).getDmname());
					sb.append(" "); //$NON-NLS-1$
				}
				disks.setText(sb.toString());
			}
	    } else if (e.getSource().equals(tempDisksBrowse)) {
			
			VISISObject dgSO = dialog.dg;
		    // Same as the disk branch, except the browse dialog gets a title localized for the
		    // disk group.
		    String title = 
				VxVmCommon.getLocalizedDialogTitle("SelectObjectDialog_BROWSE_TEMPDISKS", dgSO.getIData());  //$NON-NLS-1$
			
			BrowseDisk dd = new BrowseDisk(frame, dgSO.getIData(), title);
					
			Vector objs = dd.getSelectedObjects();
			if (objs.size() != 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < objs.size(); i++) {
					sb.append(((VmDisk)objs.elementAt(i)).getDmname());
					sb.append(" "); //$NON-NLS-1$
				}
				tempDisks.setText(sb.toString());
			}
		}else if(e.getSource().equals(targetPlexBrowse)) {
			
			VmDiskGroup dg = dialog.dg;
			// Plexes are listed from lastVolume, the volume the panel was last reset for, not from
			// the disk group.
			BrowsePlex pb = new BrowsePlex(frame, lastVolume.getIData(), null);
			Vector vsfp = pb.getSelectedObjects();
					
			if (vsfp.size() != 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < vsfp.size(); i++) {
					sb.append(((VmPlex)vsfp.elementAt(i)).getName());
					sb.append(" "); //$NON-NLS-1$
				}
				targetPlex.setText(sb.toString());
			}
			
		}	
	}
	
	public void update(Observable o, Object arg) {
		// reset the panel when the shared volume changes
		if (o instanceof CVLInfo) {
			VmVolume volume = sharedInfo.volume;
			// The comparison is by reference, so a notification that leaves the same volume object
			// in place keeps the user's entries; lastVolume is updated after clearAll, so the
			// reset happens once per change.
			if (volume != lastVolume) {
				clearAll();
				enableAll();
				lastVolume = volume;
			}
			
		}
	}
	
	/**
	 * Called from the dialog's dispose; it drops only the frame and volume references and leaves
	 * the widgets and listeners in place.
	 */
	public void cleanup() {
		frame = null;
		lastVolume = null;	
	}
	
	/**
	 * The volume the fields currently refer to; null until build() copies it from sharedInfo.
	 */
	private VmVolume lastVolume = null;
	private VoCheckBox keepsize;
        private VDecIntTextCombo tmpSizeCombo;
	private VoTextField disks;
    	private VoTextField tempDisks;
	private VoTextField targetPlex;
	private VButton disksBrowse;
    	private VButton tempDisksBrowse;
	private VButton targetPlexBrowse;
    
	private VLabel tmpSize_l, disks_l, tempDisks_l, targetPlex_l;
	
	private ChangeVolLayoutDialog dialog;
        /**
         * The same CVLInfo object the dialog also hands to its content panel, so it is the state
         * the two panels share.
         */
        private CVLInfo sharedInfo;
	private VBaseFrame frame;

}
