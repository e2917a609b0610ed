/*
 * Lets the user pick a directory from a tree of logical drives and reports the chosen path. The
 * constructor splits the object's drive list into tokens and builds a DirBrowsePanel from them. It
 * then hands that panel the New Folder button and the action panel, so the panel can switch them
 * on. Pressing OK copies the panel's current full path into this dialog and into m_parentPath
 * before closing.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.widgets.DirBrowsePanel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;

public class DirBrowseDialog extends VDialog {

    private IData object;
    private DirBrowsePanel panelDirBrowse;
    private JButton newFolderButton;
    /**
     * Stays empty until OK is pressed, so after a cancel getCurrSelFullPath returns an empty
     * string.
     */
    private String strSelectedFullPath = new String();
    private Vector vLogicalDrives = new Vector();
    private VActionPanel ap;
    /**
     * Receives the chosen path on OK; being public, a caller can read it or put its own field
     * here.
     */
    public VoTextField m_parentPath = new VoTextField();

    public DirBrowseDialog(VBaseFrame parent, IData o) {
	super(parent, FSCommon.getLocalizedDialogTitle("Browse_For_Drive_Path_ID", o), false, false);
	object = o;
	String strLogicalDrives = FSCommon.getLogicalDrives(object);
	// Default delimiters split on spaces, tabs and line breaks, so "C: D:" yields two drives and
	// an empty string yields none.
	StringTokenizer token = new StringTokenizer(strLogicalDrives);
	while(token.hasMoreTokens()){
	    String strDrive = token.nextToken();
	    vLogicalDrives.addElement(strDrive);
	}
	panelDirBrowse = new DirBrowsePanel(vLogicalDrives);

	VContentPanel vCont = new VContentPanel();
	vCont.setLayout(new BorderLayout());

	Container whatever = new JPanel();
	
	newFolderButton = new JButton(FSCommon.resource.getText("NEW_FOLDER_BTN_ID"));
	newFolderButton.setEnabled(false);
	newFolderButton.setMnemonic('F');
	newFolderButton.addActionListener ( new ActionListener() {
	    public void actionPerformed (ActionEvent e) {
		panelDirBrowse.actOnNewFolder();
	    }
	});
	whatever.add(newFolderButton);

	vCont.add(panelDirBrowse, "Center");
	vCont.add(whatever, "South");
	
	ap = new VActionPanel(true, false, false, true, false, true);
	setVActionPanel(ap);	    
	setVContentPanel(vCont);
	
	// Covers a panel that starts with a selection; otherwise the button stays disabled here.
	if(panelDirBrowse.bSelected == true) {
	    newFolderButton.setEnabled(true);
	}
	
	//Need to Enable or Disable the OK and Create NewFolder Btn
	//from panelDirBrowse
	panelDirBrowse.m_parentNewFolderButton = newFolderButton;
	panelDirBrowse.m_parentActionPanel = ap;
	// OK starts disabled, so no path can be returned until the panel enables it through
	// m_parentActionPanel.
	panelDirBrowse.m_parentActionPanel.setEnabled(false);
	ap.okEnabled(false);
	showGeneralInformation(true);
	setGeneralInformationText(FSCommon.resource.getText("DirBrowse_GENINFO"));
	pack();
	
    }
    
    protected void okAction(ActionEvent e) {

	// The path is read from the panel when OK is pressed, not tracked as the selection changes.
	strSelectedFullPath = panelDirBrowse.getCurrSelFullPath();
	m_parentPath.setText(strSelectedFullPath);
	super.okAction(e);
    }

    protected void cancelAction(ActionEvent e) {
	super.cancelAction(e);
    }
	
    protected void helpAction(ActionEvent e) { 
	FSCommon.showDocument("DirBrowsingDialog");
    }

    /**
     * Returns the path captured at the last OK, not the panel's live selection.
     */
    public String getCurrSelFullPath() {
	return strSelectedFullPath;
    }

}
