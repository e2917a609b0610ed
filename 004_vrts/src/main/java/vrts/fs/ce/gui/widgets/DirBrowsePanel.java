/*
 * Shows a directory tree whose hidden root has one child per drive, and keeps the selected node's
 * full path in a read-only text field. A node's subdirectories are read from disk only when it is
 * first expanded while it still has no children. After each selection change or expansion the
 * panel rebuilds that path. It enables the parent's OK button, or else its action panel, only when
 * the path is an existing empty directory. actOnNewFolder makes a folder on disk, adds its node
 * and starts in-place editing, and a one-shot cell-editor listener then renames the folder to the
 * edited name.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.fs.ce.FSCommon;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoTextField;

/**
* DirBrowsePanel class is used for collecting the directory selected or created by the user. 
*/
public class DirBrowsePanel extends JPanel implements KeyListener 
{
    private JTree			m_dirTree = new JTree();				
    private DefaultTreeModel 	        m_treeModel;        
    private VoTextField		        m_dir	        = new VoTextField(20);   
    private VScrollPane		        m_sp1      	= new VScrollPane();
    /**
     * Path last built by buildFullPath from the selection; empty when nothing is selected.
     */
    private String		        m_strSelectedFullPath	= new String();
    /**
     * Assigned by the owner after construction; when non-null it is used instead of
     * m_parentActionPanel for enabling OK.
     */
    public  JButton                     m_parentOkButton = null;
    public  JButton                     m_parentNewFolderButton;
    public  boolean                     bSelected = false;
    public VActionPanel                 m_parentActionPanel = null;
    /**
     * True from actOnNewFolder until the edit ends or the next expansion clears it; editingStopped
     * renames only while it is set.
     */
    private boolean                     m_bCreateNewFolder = false;
    private boolean                     m_bEditNewFolder = false;
    private String                      m_strNewFolder = "";
    /**
     * Refreshed by both tree listeners; actOnNewFolder adds the new child under the node at its
     * end.
     */
    private TreePath		            m_currTreePath;
   
    /**
     * listDrives must hold String drive names, each of which becomes a top-level node.
     */
    public DirBrowsePanel(Vector listDrives)
    {
	m_sp1.getViewport().add(m_dirTree);
	initDirTree(listDrives);
	create();

	//Listeners        
	m_dirTree.addTreeWillExpandListener(new TreeWillExpandListener(){
	    public void treeWillExpand( TreeExpansionEvent event ) throws ExpandVetoException 
	    {				
		TreePath path = event.getPath();
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode)path.getLastPathComponent();
				
		// A node listed once has children and is skipped later; a directory with no subdirectories
		// stays a leaf and is listed again at each expansion.
		if(tn.isLeaf())
		{
		    String strFullPath = buildFullPath(path);
		    File fl = new File(strFullPath);
		    if(fl.isDirectory())
		    {
			// listFiles returns null when the directory cannot be read, which the loop guard
			// covers.
			File[] aSubDirs = fl.listFiles();
			for ( int i = 0; aSubDirs != null && i < aSubDirs.length; i++ )
			{
			    if ( aSubDirs[i].isDirectory() )
				tn.add(new DefaultMutableTreeNode(aSubDirs[i].getName()));
			}
		    }
		}
				
		// The path comes from the selection, not from the node being expanded.
		m_currTreePath = m_dirTree.getSelectionPath();
		m_strSelectedFullPath = buildFullPath(m_currTreePath);
		m_dir.setText(m_strSelectedFullPath);
		
		if(m_bCreateNewFolder)
		{
		    m_bCreateNewFolder = false;
		    m_bEditNewFolder = true;
		}

		if (m_parentOkButton != null )
		{
		    File fl = new File(m_strSelectedFullPath);
		    if(fl != null)
		    {
			// OK is enabled only for an existing directory with no entries of any kind. For
			// example, C:\data holding a single file disables it.
			if( (fl.isDirectory()) && (fl.listFiles() != null) && (fl.listFiles().length == 0) )
			    m_parentOkButton.setEnabled(true);
			else
			    m_parentOkButton.setEnabled(false);
		    }
		    else
			m_parentOkButton.setEnabled(false);
		}		    
		else if ( m_parentActionPanel != null )
		{
		    // The same emptiness rule applies to owners that supply an action panel instead of a
		    // bare button.
		    File fl = new File(m_strSelectedFullPath);
		    if(fl != null && fl.listFiles() != null) 
		    { 
			if( (fl.isDirectory()) && (fl.listFiles().length == 0) )
			    m_parentActionPanel.okEnabled(true);
			else
			    m_parentActionPanel.okEnabled(false);
		    }
		    else
			m_parentActionPanel.okEnabled(false);
		}

	    }
	    public void treeWillCollapse( TreeExpansionEvent event ) throws ExpandVetoException{}

	});

	// Also fires for the initial row selection at the end of the constructor.
	m_dirTree.addTreeSelectionListener(new TreeSelectionListener(){
	    public void valueChanged( TreeSelectionEvent event )
	    {				
		m_currTreePath = m_dirTree.getSelectionPath();
		m_strSelectedFullPath = buildFullPath(m_currTreePath);
				
		m_dir.setText(m_strSelectedFullPath);
				
		if ( m_parentNewFolderButton != null ) 
		    m_parentNewFolderButton.setEnabled(true);
		
		if ( m_parentOkButton != null )
		{
		    File fl = new File(m_strSelectedFullPath);
		    if(fl != null)
		    {
			if( (fl.isDirectory()) && (fl.listFiles() != null) && (fl.listFiles().length == 0) )
			    m_parentOkButton.setEnabled(true);
			else
			    m_parentOkButton.setEnabled(false);
		    }
		    else
			m_parentOkButton.setEnabled(false);			
		}		    
		else if ( m_parentActionPanel != null )
		{
		    File fl = new File(m_strSelectedFullPath);
		    if(fl != null && fl.listFiles() != null) 
		    { 
			if( (fl.isDirectory()) && (fl.listFiles().length == 0) )
			    m_parentActionPanel.okEnabled(true);
			else
			    m_parentActionPanel.okEnabled(false);
		    }
		    else
			m_parentActionPanel.okEnabled(false);
		}	
	    }
	});

	// The root is still visible here, so row 0 is the root and row 1 is the first drive. Selecting
	// it runs the selection listener and fills the text field.
	if ( m_dirTree.getRowCount() > 1 ) 
	{
	    m_dirTree.setSelectionRow(1);
	    bSelected = true;
	}
	m_dirTree.setRootVisible( false );
	m_dirTree.setEditable( false );
	m_dirTree.addKeyListener(this);
	// Disabled so that the path can change only through the tree.
	m_dir.setEnabled(false);        
    }

    /**
     * Escape in the tree triggers the action panel's cancel; nothing happens when no action panel
     * is set.
     */
    public void keyPressed(KeyEvent e)
    {
	int keyCode = e.getKeyCode();

	if (keyCode == KeyEvent.VK_ESCAPE )
        {
	    if ( m_parentActionPanel != null )
		m_parentActionPanel.activateCancel();
	}
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public String getCurrSelFullPath()
    {
	return m_strSelectedFullPath;
    }
    
    /**
     * Skips component 0, the root, and joins node names with backslashes, adding none after a name
     * that already ends in one. Example: root, "C:\", "data", "logs" gives "C:\", then "C:\data",
     * then "C:\data\logs". A null path gives an empty string.
     */
    private String buildFullPath(TreePath treePath)
    {
	String strFullPath = new String();
	
	if(treePath == null)
	    return strFullPath;

	for ( int i = 1; i < treePath.getPathCount(); i++ )
	{
	    DefaultMutableTreeNode tn = (DefaultMutableTreeNode)treePath.getPathComponent(i);
	    if ( strFullPath.length() <= 0 )
		strFullPath = (String)tn.getUserObject();
	    else if ( ((strFullPath.lastIndexOf('\\') > 0) && (strFullPath.lastIndexOf('\\') == (strFullPath.length() -1 ))) )
		strFullPath = strFullPath + (String)tn.getUserObject();
	    else 
		strFullPath = strFullPath + "\\" + (String)tn.getUserObject();
	}

	return strFullPath;
    }

    private void initDirTree(Vector listDrives)
    {
	DefaultMutableTreeNode top = new DefaultMutableTreeNode (new String("My Computer"));

	m_treeModel = new DefaultTreeModel ( top );
	// With this set, DefaultTreeModel decides leafness from getAllowsChildren. Drive and folder
	// nodes therefore show as expandable before their children are listed.
	m_treeModel.setAsksAllowsChildren(true);

	if(listDrives != null)
	{
	    for( int i = 0; i < listDrives.size(); i++)
	    {	
		String strDrive = (String)listDrives.elementAt(i);
                
		// "C:" becomes "C:\", which buildFullPath then joins without another separator.
		strDrive = strDrive + "\\";
		m_treeModel.insertNodeInto(new DefaultMutableTreeNode(strDrive),(DefaultMutableTreeNode)m_treeModel.getRoot(),i);
	    }
	}
	
	m_dirTree.setModel( m_treeModel );
	// Single selection keeps m_currTreePath a single path.
	m_dirTree.getSelectionModel().setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION );

    }

    private void create()
    {

	setLayout(new GridBagLayout());

	Dimension ps = new Dimension(200,350); 
	m_sp1.setPreferredSize(ps);
	// The tree fills all extra space from grid row 2 down, and the path field sits alone in row 0.
	this.add(m_sp1, new GridBagConstraints(0, 2, 1, 3, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
        this.add(m_dir , new GridBagConstraints(0,0,1,1,0.3,0.3,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0));

	if ( m_parentOkButton != null )
	    m_parentOkButton.setEnabled(false);
	else if ( m_parentActionPanel != null )
            m_parentActionPanel.setEnabled(false);
	
    }

    /**
     * Depth-first search, parent before children, returning the first node whose String user
     * object equals sNode exactly. Returns null when there is no match.
     */
    private DefaultMutableTreeNode findNode(DefaultMutableTreeNode subtree, String sNode) 
    {
        if (sNode == null) return null;

        String userObject = (String)subtree.getUserObject();
        if (userObject != null && userObject.equals(sNode)) return subtree;

        int childCount = subtree.getChildCount();
        for (int i=0;i<childCount;i++) 
	{
            DefaultMutableTreeNode ret = findNode((DefaultMutableTreeNode)subtree.getChildAt(i),sNode);
            if (ret != null) return ret;
        }

        return null;
    }

    //Action handler for the newFolder Button
    public void actOnNewFolder()
    {
	String strFilename; 
	final DefaultMutableTreeNode child;

	File fl = new File(m_strSelectedFullPath);
	
	// Does nothing unless the selection is an existing directory.
	if ( fl == null || ( !fl.isDirectory() ) || ( m_currTreePath == null))
	    return;

	// Expanding first lists the existing subdirectories before mkdir runs. The new folder is then
	// added once, by hand, rather than appearing a second time from the listing.
	m_dirTree.expandPath(m_currTreePath);
	DefaultMutableTreeNode parent = (DefaultMutableTreeNode)m_currTreePath.getLastPathComponent();

	// The first candidate name comes from the resource text. Later tries use "New Folder (2)",
	// "New Folder (3)" and so on until a name is free.
	strFilename = new String(FSCommon.resource.getText("NEW_FOLDER_ID"));
	
	File newDir = new File( m_strSelectedFullPath+"\\"+strFilename);
	int i = 2;

	while ( newDir.exists() )
	{
	    strFilename = new String ("New Folder (" + i + ")");
	    newDir = new File( m_strSelectedFullPath+"\\"+strFilename);
	    i++;
	}
	
	// If the folder cannot be made, no node is added and no edit starts.
	if(!newDir.mkdir())
	    return;
	child = new DefaultMutableTreeNode(strFilename);
	parent.add(child);

	// reload is needed because the child was added to the node directly, not through the model.
	m_treeModel.reload( parent);
	// The tree is editable only while this edit runs; every listener exit turns editing off again.
	m_dirTree.setEditable(true);
	m_bCreateNewFolder = true;
	m_bEditNewFolder = false;

	// The listener removes itself on its first callback, so each new folder gets exactly one.
	m_dirTree.getCellEditor().addCellEditorListener( new CellEditorListener(){
	    public void editingCanceled(ChangeEvent e)
	    {
		m_dirTree.getCellEditor().removeCellEditorListener(this);
		// On cancel the folder keeps its generated name and its node is selected again.
		m_bEditNewFolder = true;
		// Reselects the new folder's node.
		m_dirTree.setSelectionPath(new TreePath(child.getPath ()));

		if(m_bCreateNewFolder)
		    m_bCreateNewFolder = false;

		if(m_dirTree.isEditable())
		    m_dirTree.setEditable(false);
	    }
	    public void editingStopped(ChangeEvent e)
	    {
		m_dirTree.getCellEditor().removeCellEditorListener(this);
		if(m_currTreePath == null)
		    m_currTreePath = m_dirTree.getSelectionPath();

		if(m_bCreateNewFolder)
		{
		    m_bCreateNewFolder = false;
		    
		    String existName = m_dirTree.getCellEditor().getCellEditorValue().toString();
		    m_strNewFolder = existName;
		    
		    // The target is the edited name placed beside the last node of m_currTreePath. For
		    // example, with a current path ending in "New Folder" under C:\data and the name
		    // "logs", the target is C:\data\logs. The source of the rename is
		    // m_strSelectedFullPath.
		    String renamePath = buildFullPath(m_currTreePath.getParentPath().pathByAddingChild(new DefaultMutableTreeNode(existName)));
		    File fl = new File(renamePath);
		    
		    // A case-insensitive match means the name is unchanged, so nothing is renamed; the
		    // node is found by name, selected, and OK is enabled.
		    if(renamePath.compareToIgnoreCase(m_strSelectedFullPath) == 0)
		    {
			m_bEditNewFolder = true;
			DefaultMutableTreeNode root = (DefaultMutableTreeNode)m_treeModel.getRoot();
			DefaultMutableTreeNode findChild = findNode(root, m_strNewFolder);
			if(findChild != null)
			    m_dirTree.setSelectionPath(new TreePath(findChild.getPath ()));
			
			if (m_parentOkButton != null )
			    m_parentOkButton.setEnabled(true);
			else if ( m_parentActionPanel != null )
			    m_parentActionPanel.okEnabled(true);
			if(m_dirTree.isEditable())
			    m_dirTree.setEditable(false);
			return;
		    }
		    
		    // If the target name is already taken, an error is shown and the folder and node stay
		    // as they were.
		    if(fl.exists())
		    {
			JOptionPane.showMessageDialog ( (JFrame)Environment.getParentFrame(),(FSCommon.resource).getText("Directory_already_exist_ID"), (FSCommon.resource).getText("Error_ID"), JOptionPane.ERROR_MESSAGE);
			if(m_dirTree.isEditable())
			    m_dirTree.setEditable(false);
			return;

		    }
		    fl = new File(m_strSelectedFullPath);
		    if(fl != null && fl.exists() && fl.isDirectory()) 
			if(!fl.renameTo(fl = new File(renamePath)))
			{
			    if(m_dirTree.isEditable())
				m_dirTree.setEditable(false);
			    return;
			}
			
		    // The old node is replaced by a new node with the edited name, which goes at the end
		    // of the parent's children, and the parent is then reloaded.
		    DefaultMutableTreeNode parent1 = (DefaultMutableTreeNode)m_currTreePath.getParentPath().getLastPathComponent(); 
		    parent1.add(new DefaultMutableTreeNode(existName));
		    parent1.remove((DefaultMutableTreeNode)m_currTreePath.getLastPathComponent());
		    m_treeModel.reload(((DefaultMutableTreeNode)m_currTreePath.getParentPath().getLastPathComponent()));
		}

		if(m_dirTree.isEditable())
		    m_dirTree.setEditable(false);
		m_bEditNewFolder = true;
	    }
	} );

	// Starts in-place editing of the new child; the listener above handles how the edit ends.
	m_dirTree.startEditingAtPath(m_currTreePath.pathByAddingChild(child));
    }
}
