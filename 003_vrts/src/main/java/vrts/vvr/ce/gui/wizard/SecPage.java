package vrts.vvr.ce.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.DatabaseManager;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.Host;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.widgets.DNDList;
import vrts.vvr.ce.gui.widgets.SizedTextField;
import vrts.vvr.ce.gui.widgets.VVRListCellRenderer;
import vrts.vvr.ce.gui.widgets.VVRListModel;
import vrts.vvr.ce.util.HostUtil;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;

/*****************************************************
 * SecPage is used to add or remove secondary hosts to a volume or dataset.
 * This panel provides list of availble and selected secondaries.
 * This table also enables user to add a new secondary target.
 *****************************************************/
public class SecPage extends DefaultWizardPage implements ActionListener, MouseListener, KeyListener, FocusListener
{
	/**
	 * contains Page id of this class
	 */
	public static final String PAGE_ID = "SECPAGE";
	/**
	 * When wizard decides to launch this wizard this variable will contain its identity
	 */
	private int currentWizard;
	/**
	 * CERDSObject or CERVGObject about which data is to be displayed 
	 */
	private IData currentNode;
	/**
	 * refrence for Grid Bag Constraints
	 */
	private GridBagConstraints gbc;

	/**
	 * Holds the secondaries the dataset already has in wizard 1, and 0 in other wizards. It is
	 * added to the selected count wherever the 32-host limit is enforced.
	 */
	private int secCount;
	/**
	 * This Constructor calls to supering to set the all members, this class needs it. 
	 * Then it gets value of currentWizard to decide which screen is to be put on UI.
	 * Key is set to default i.e. 0.
	 * If secondaries are already defined on the target then current number of secondaries
	 * are calculated and stored.
	 */
	public SecPage( Wizard parentHandle, String PageID, String Title, IData currentNode ) {

		super( parentHandle, PageID, Title );
		this.currentNode = currentNode;
		currentWizard = ((WizardAdapter)super.m_parentHandle).getCurrentWizard();
		KEY = 0;
		setTitle(VVRCommon.resource.getText( "SECPAGE_TITLE" ));
		setSkipButtonFlags( 1 );
		setFinishButtonFlags( 1 );
		// pageLayout creates both lists, so it must run before registerKeyboardActions and before
		// showing touches m_secList.
		setUIPanel(pageLayout());
		this.registerKeyboardActions();
		// In wizard 1 the dataset's current number of secondaries is kept for the 32-host limit.
		// Every other wizard starts from 0.
		if (currentWizard == WizardAdapter.ADDSECWIZARD) {
			CERDSObject dsobj = new CERDSObject( currentNode );

			Vector secVector = new Vector();
			this.secCount = dsobj.getSecondaries( secVector );	
		}
		else
			this.secCount = 0;
	}
	
	/**
	 * This function sets the default focus on Page
	 */
	public boolean showing() {
		super.showing();
		// Focusing m_secList fires focusGained, which selects its first row when the list is not
		// empty.
		this.m_secList.requestFocus();
		return true;
	}
	
	/**
	 * this class implements the ActionListener interface and all the events triggered by buttos or componants are
	 * handelled and fulfilled by this function
	 */
	public void actionPerformed(ActionEvent e) {
	
		if (e.getActionCommand().equals("add")) {
			addAction();
		}
		if (e.getActionCommand().equals("addAll")) {
			addAllAction();
		}
		if (e.getActionCommand().equals("remove")) {
			removeAction();
		}
		if (e.getActionCommand().equals("removeAll")) {
			removeAllAction();
		}
		if (e.getActionCommand().equals("addNew")) {
			addNewAction();
		}
	}
	
	/**
	 * holds the key code of the last key pressed
	 */
	private int KEY;

	/**
	 * this class implements the KeyListener interface and all the events press, release and key typed
	 * are handelled by this class only
	 */
    public void keyPressed (KeyEvent e) {

        KEY = e.getKeyCode();
    }
    
	/**
	 * keyTyped events carry no key code, so Escape is detected through the code that keyPressed
	 * stored in KEY. Letters and digits jump to a matching row, and any other typed character is
	 * consumed.
	 */
	public void keyTyped(KeyEvent e) {
	
		int keycode = e.getKeyCode();
		char keychar = e.getKeyChar();

		if (KEY == KeyEvent.VK_ESCAPE) {
            super.m_parentHandle.dispose();
			return;
		}
		
		if (keycode == KeyEvent.VK_DELETE
		|| keycode == KeyEvent.VK_TAB
		|| keycode == KeyEvent.VK_BACK_SPACE
		|| keycode == KeyEvent.VK_HOME
		|| keycode == KeyEvent.VK_END
		|| keycode == KeyEvent.VK_DOWN
		|| keycode == KeyEvent.VK_UP
		|| keycode == KeyEvent.VK_LEFT
		|| keycode == KeyEvent.VK_RIGHT) {
			return;
		}

		if (Character.isLetterOrDigit(keychar)) {
			if (e.getSource().equals(m_secList)) {
				this.selectRow(m_secList, keychar);
			} else if (e.getSource().equals(m_selSecList)) {
				this.selectRow(m_selSecList, keychar);
			}
		} else {
			e.consume();
		}
	}

	public void keyReleased(KeyEvent e) {}

	/**
	 * this function implements the keyboared navigation in a fast manner. one must type the
	 * letter to select the first row that is starting from that letter and for subsequent searches
	 * for the same letter keep on pressing that key.
	 */
	private void selectRow(JList list, char keychar) {

		// The search starts after the current selection and wraps to the top. With no selection
		// the index is -1, so it starts at row 0 and the wrap loop runs zero times. Example: with
		// rows alpha, apex, beta and apex selected (index 1), typing 'a' checks beta, wraps and
		// selects alpha.
		int size = ((VVRListModel)list.getModel()).size();
		int index = list.getSelectedIndex();

		int i;
		for (i = index+1; i < size; i++) {
			Object obj = ((VVRListModel)list.getModel()).elementAt(i);
			String name = ((VVRListModel)list.getModel()).getName(obj);
			if (name.toLowerCase().charAt(0) == Character.toLowerCase(keychar)) {
				list.setSelectedValue(obj, true);
				return;
			}
		}
		if (i == size) {
			for (i = 0; i < index; i++) {
				Object obj = ((VVRListModel)list.getModel()).elementAt(i);
				String name = ((VVRListModel)list.getModel()).getName(obj);
				if (name.toLowerCase().charAt(0) == Character.toLowerCase(keychar)) {
					list.setSelectedValue(obj, true);
					return;
				}
			}
		}
	}

	/**
	 * handles double click and invokes add action or remove action on respective list
	 */
	public void mouseClicked(MouseEvent e) {

		if (e.getClickCount() == 2) {
			if (e.getSource().equals(m_secList)) {
				addAction();
			}
			if (e.getSource().equals(m_selSecList)) {
				removeAction();
			}
		}
	}

	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	/**
	 * this function registers keyboard action on both list Box. this will enable user to move
	 * onto next page through keyboard
	 */
	private void registerKeyboardActions() {

		ActionListener doClickOnEnter = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
                m_parentHandle.doClick();
			}
		};

		// Enter is bound on key release and acts only while the list itself has focus. Both lists
		// share one listener that calls the wizard's doClick.
		m_secList.registerKeyboardAction(doClickOnEnter,
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
		JComponent.WHEN_FOCUSED);

		m_selSecList.registerKeyboardAction(doClickOnEnter,
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
		JComponent.WHEN_FOCUSED);
	}

	/**
	 * Stores the selected secondaries, warns about hosts without connection
	 * and decides which page is shown next.
	 */
	public String actOnNext() {
		/*
		 * At most 32 secondaries are allowed.
		 */
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {

			// Next accepts exactly 32 because the check is > 32, while the add actions already
			// refuse at 32 because they use >= 32. In wizard 0 secCount is always 0, so only the
			// selected list counts.
			if (((VVRListModel)this.m_selSecList.getModel()).size() > 32) {
				JOptionPane.showMessageDialog(
				super.m_parentHandle,
				VVRCommon.resource.getText("ERROR_010"),
				VVRCommon.resource.getText("ERROR_TITLE"),
				JOptionPane.ERROR_MESSAGE);
				return PAGE_ID;
			}
		} else {
			CERDSObject dsobj = new CERDSObject( currentNode );

			// The dataset's existing secondaries count towards the same limit. With secCount 28,
			// up to 4 selected hosts still pass.
			if ((((VVRListModel)this.m_selSecList.getModel()).size() + secCount) > 32) {
				JOptionPane.showMessageDialog(
				super.m_parentHandle,
				VVRCommon.resource.getText("ERROR_010"),
				VVRCommon.resource.getText("ERROR_TITLE"),
				JOptionPane.ERROR_MESSAGE);
				return PAGE_ID;
			}
		}

		// The shared WizardAdapter.selSecList is rebuilt from the list model on every Next, so
		// later pages see only the names selected now.
		WizardAdapter.selSecList.clear();
		for (int i=0; i<((VVRListModel)this.m_selSecList.getModel()).size(); i++) {
			Object obj = ((VVRListModel)this.m_selSecList.getModel()).elementAt(i);
			String name = ((VVRListModel)this.m_selSecList.getModel()).getName(obj);
			WizardAdapter.selSecList.add(name);
		}

		// Check for connectivity b/w selected secondaries and primary.
		Vector noConnectionList = new Vector();
		// A selected host that is missing from WizardAdapter.connectedHosts only produces a
		// warning listing it. It does not stop the page from advancing.
		for (int i=0; i<WizardAdapter.selSecList.size(); i++) {
			String selSec = WizardAdapter.selSecList.elementAt(i).toString();

			int j = 0;
			int lengthOfVector = WizardAdapter.connectedHosts.size();
			for (j=0; j<WizardAdapter.connectedHosts.size(); j++) {

				// HostUtil.compareHosts is read the other way round from its name throughout this
				// class: a false result means the two names are the same host. So the loop breaks
				// on the first match, and j reaches lengthOfVector only when no connected host
				// matched.
				if (!HostUtil.compareHosts(selSec, WizardAdapter.connectedHosts.elementAt(j).toString())) {
					break;
				}
			}
			if (j==lengthOfVector) {
				noConnectionList.add(selSec);
			}
		}

		if (noConnectionList.size() > 0) {
			String warningMessage = VVRCommon.resource.getText("WARNING_002");
			for (int i=0; i<noConnectionList.size(); i++) {
				warningMessage = warningMessage.concat("\n");
				warningMessage = warningMessage.concat(noConnectionList.elementAt(i).toString());
			}

			JOptionPane.showMessageDialog(
			super.m_parentHandle,
			warningMessage,
			VVRCommon.resource.getText("WARNING_TITLE"),
			JOptionPane.WARNING_MESSAGE);
		}


		// With nothing selected, wizard 1 stays on this page with an error, while other wizards
		// show a warning and go on.
		if (WizardAdapter.selSecList.isEmpty()) {
			// For add secondary case at least one secondary is required.
			if (currentWizard == WizardAdapter.ADDSECWIZARD) {
				JOptionPane.showMessageDialog(
				super.m_parentHandle,
				VVRCommon.resource.getText("ERROR_009"),
				VVRCommon.resource.getText("ERROR_TITLE"),
				JOptionPane.ERROR_MESSAGE);

				return PAGE_ID;
			} else {
				JOptionPane.showMessageDialog(
				super.m_parentHandle,
				VVRCommon.resource.getText("WARNING_004"),
				VVRCommon.resource.getText("WARNING_TITLE"),
				JOptionPane.WARNING_MESSAGE);
			}
		}

		// The next page is chosen as follows. VOLINFOPAGE is shown when verifyDGOnConnectedSecs
		// succeeds. Otherwise, with no secondaries, SUMPAGE follows when passThro is set and
		// STARTREPPAGE when it is not. In all other cases REPSETPAGE follows, and any exception is
		// logged and also leads to REPSETPAGE.
		try
		{

			VolInfoPage volInfoPage = (VolInfoPage)super.m_parentHandle.getPage("VOLINFOPAGE");
			if( volInfoPage.verifyDGOnConnectedSecs() )
			{
				volInfoPage.addOrRemoveSRLTable();

				// Adds the list of volumes/diskgroup to the table.
				volInfoPage.addColumnsToTables();

				return "VOLINFOPAGE";
			}
			else if( WizardAdapter.selSecList.isEmpty() )
			{
				((RepSetPage)super.m_parentHandle.getPage( "REPSETPAGE" )).removeAllDataFromTable();

				if(WizardAdapter.passThro)
				{
					((SumPage)super.m_parentHandle.getPage("SUMPAGE")).summary();
					StartRepPage.startRepAdded = false;
					return "SUMPAGE";
				}

				StartRepPage startRepPage = (StartRepPage)super.m_parentHandle.getPage( "STARTREPPAGE" );
				startRepPage.removeAllRows();
				startRepPage.addRowsToTable();
				StartRepPage.startRepAdded = true;
				return "STARTREPPAGE";
			}
			else
			{
				// Adds the list of volumes/disgroups to the table.
				((RepSetPage)super.m_parentHandle.getPage( "REPSETPAGE" )).addDataInTable();
				return "REPSETPAGE";
			}
		}
		catch(Exception exc) {
			exc.printStackTrace();
			Bug.log("Exception in VolSecPage " + exc.toString());
		}

		return "REPSETPAGE";
	}

	/**
	 * this function is used to create UI for this screen. the heart component of this
	 * are 2 list box (m_secList and m_selSecList) both have keyboard selection
	 * support and also removes specific filtered out host from them.
	 */
	private JPanel pageLayout() {

		JPanel panel = new JPanel();
		this.prepareLists();
		
		JComponent sclPane1= new VScrollPane(m_secList);
		JComponent sclPane2= new VScrollPane(m_selSecList);
		sclPane1.setPreferredSize(new Dimension(200,200));
		sclPane2.setPreferredSize(new Dimension(200,200));
		sclPane1.setMinimumSize(new Dimension(150,100));
		sclPane2.setMinimumSize(new Dimension(150,100));
		
		m_add = new JButton(VVRCommon.resource.getText("SECPAGE_ADD"));
		m_addAll = new JButton(VVRCommon.resource.getText("SECPAGE_ADDALL"));

		m_remove = new JButton(VVRCommon.resource.getText("SECPAGE_REMOVE"));
		m_removeAll = new JButton(VVRCommon.resource.getText("SECPAGE_REMOVEALL"));
		m_addNew = new JButton(VVRCommon.resource.getText("SECPAGE_ADDNEW"));

		m_add.setActionCommand("add");
		m_addAll.setActionCommand("addAll");
		m_remove.setActionCommand("remove");
		m_removeAll.setActionCommand("removeAll");
		m_addNew.setActionCommand("addNew");

		m_add.setMnemonic(VVRCommon.resource.getMnemonic("SECPAGE_ADD"));
		m_addAll.setMnemonic(VVRCommon.resource.getMnemonic("SECPAGE_ADDALL"));
		m_remove.setMnemonic(VVRCommon.resource.getMnemonic("SECPAGE_REMOVE"));
		m_removeAll.setMnemonic(VVRCommon.resource.getMnemonic("SECPAGE_REMOVEALL"));
		m_addNew.setMnemonic(VVRCommon.resource.getMnemonic("SECPAGE_ADDNEW"));

		m_add.addActionListener(this);
		m_addAll.addActionListener(this);
		m_remove.addActionListener(this);
		m_removeAll.addActionListener(this);
		m_addNew.addActionListener(this);

		
		JLabel label1 = new JLabel(VVRCommon.resource.getText("SECPAGE_SEC"));
		JLabel label2 = new JLabel(VVRCommon.resource.getText("SECPAGE_SELSEC"));

		// first sub pane .. available secondaries
		GridBagLayout gbl1 = new GridBagLayout();
		gbc = new GridBagConstraints();

		JPanel panel1a = new JPanel();
		panel1a.setLayout(gbl1);

		// The gbc field is shared by all three sub panels, and setCons changes only grid position
		// and span. Fill, insets and weights therefore carry over to the next component unless
		// they are reset.
		gbc.fill = GridBagConstraints.VERTICAL;
		
		// Step 1 place label1 (i.e. available secondaries label.) in panel1a at position (0,1)
		setCons(0,1,1,1);
		gbc.insets = new Insets(5,5,0,5);
		gbl1.setConstraints(label1, gbc);
		panel1a.add(label1);

		// Step.2 Place sclPane1 in panel1a at position(0,2)
		setCons(0,2,1,3);
		gbc.insets = new Insets(5, 5, 0, 5);
		gbc.weightx = 1.0; 
		gbc.weighty = 3.0;
		gbl1.setConstraints(sclPane1, gbc);
		panel1a.add(sclPane1);	

		// For panel1c .. third sub pane i.e Slected secondaries.

		GridBagLayout gbl1c = new GridBagLayout();
		JPanel panel1c = new JPanel();
		panel1c.setLayout(gbl1c);
		
		// Step.1 Place label2 (i.e. selected secondaries label.) in panel1c at position (0,1)
		setCons(0,1,1,1);
		gbc.insets = new Insets(5,5,0,5);
		// weighty is reset because sclPane1's 3.0 would otherwise carry over to label2.
		gbc.weighty = 0.0;
		gbl1c.setConstraints(label2, gbc);
		panel1c.add(label2);

		// Step.2 Place sclPane2 in panel1c at position (0,2)
		setCons(0,2,1,3);
		gbc.insets = new Insets(5, 5, 0, 5);
		gbc.weighty = 3.0;
		gbl1c.setConstraints(sclPane2, gbc);
		panel1c.add(sclPane2);	

		// Both weights are cleared, so the buttons in panel1b take no extra space the way the list
		// panes do.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;

		// For panel1b . second subpane .. Buttons
		GridBagLayout gbl1b = new GridBagLayout();
		JPanel panel1b = new JPanel();
		panel1b.setLayout(gbl1b);
		gbc.fill = GridBagConstraints.HORIZONTAL;

		// Step.0a Place Add New button
		setCons(0,1,1,1);
		gbc.insets = new Insets(5,5,0,5);
		gbl1b.setConstraints(m_addNew, gbc);
		panel1b.add(m_addNew);
		
		// Step.1 Place m_add in panel1b at position (0,2)
		setCons(0,2,1,1);
		gbc.insets = new Insets(5,5,0,5);
		gbl1b.setConstraints(m_add, gbc);
		panel1b.add(m_add);


		// Step.2 Place m_addAll in panel1b at position (0,3)
		setCons(0,3,1,1);
		gbc.insets = new Insets(5,5,0,5);
		gbl1b.setConstraints(m_addAll, gbc);
		panel1b.add(m_addAll);

		// Step.3 Place m_remove in panel1b at position (0,4)
		setCons(0,4,1,1);
		gbc.insets = new Insets(5,5,0,5);
		gbl1b.setConstraints(m_remove, gbc);
		panel1b.add(m_remove);

		// Step.4 Place m_removeAll in panel1b at position (0,5)
		setCons(0,5,1,1);
		gbc.insets = new Insets(5,5,0,5);
		gbl1b.setConstraints(m_removeAll, gbc);
		panel1b.add(m_removeAll);

		panel.setLayout(new GridBagLayout());
		// This local gbc shadows the field and places the three sub panels side by side in row 0,
		// each with equal weight.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill= GridBagConstraints.BOTH;
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.anchor=GridBagConstraints.WEST;
		gbc.gridx=0;
		gbc.gridy=0;
		panel.add( panel1a, gbc);
		gbc.gridx=1;
		gbc.gridy=0;
		panel.add( panel1b, gbc);
		gbc.gridx=2;
		gbc.gridy=0;
		gbc.anchor=GridBagConstraints.EAST;
		panel.add( panel1c, gbc);
		
		return( panel );
	}
	
	/**
	 * this function changes the current focus on the screen from one list to another
	 */
	public void focusGained(FocusEvent e) {
		// The other list's selection is cleared, so only one list holds a selection at a time. A
		// nonempty list also gets its first row selected.
		if (e.getSource().equals(m_secList)) {
			m_selSecList.clearSelection();
			if( ((VVRListModel)m_secList.getModel()).getSize() > 0 )
				m_secList.setSelectedIndex( 0 );
		}
		else if (e.getSource().equals(m_selSecList)) {

			m_secList.clearSelection();
			if( ((VVRListModel)m_selSecList.getModel()).getSize() > 0 )
				m_selSecList.setSelectedIndex( 0 );
		}
	}

	public void focusLost(FocusEvent e) {

	}

	/**
	 * initialisation of list objects, here the renderer is set and events are added onto them
	 */
	private void prepareLists() {

		m_secList = new DNDList();
		VVRListCellRenderer vvrlRenderer = new VVRListCellRenderer();
		m_secList.setCellRenderer(vvrlRenderer);
		m_secList.addMouseListener(this);
		m_secList.addFocusListener(this);

		m_selSecList = new DNDList();
		VVRListCellRenderer vvrlRenderer1 = new VVRListCellRenderer();
		m_selSecList.setCellRenderer(vvrlRenderer1);
		m_selSecList.addMouseListener(this);
		m_selSecList.addFocusListener(this);

		m_secList.addKeyListener( this );
		m_selSecList.addKeyListener( this);
		
		// One IDNDMain is made per direction, with source and target swapped, which links the two
		// lists both ways.
		new IDNDMain(m_secList, m_selSecList);
		new IDNDMain(m_selSecList, m_secList);
	}

	private void setCons(int x,int y,int w,int h) {

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
	}

	/**
	 * this function fills the list of available secondaries. the primary host and
	 * hosts that already are secondaries are left out.
	 */
	public void populateSecs() {

		VVRListModel secList = (VVRListModel)m_secList.getModel();
		VVRListModel selSecList = (VVRListModel)m_selSecList.getModel();

		// When either list already holds entries, the lists are not rebuilt. Wizard 0 then only
		// drops the primary and adds connected hosts found in neither list, and wizard 1 leaves
		// both lists as they are.
		if( !secList.isEmpty() || !selSecList.isEmpty() ) {

			if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
				// Remove primary from the selected secondaries list(if in that).
				int index = findHost( WizardAdapter.strPrimaryHost, selSecList);

				if( index != -1 )
					selSecList.removeElementAt( index );

				// check for primary in available secondaries ...
				index = this.findHost(WizardAdapter.strPrimaryHost, secList);
				
				if (index != -1)
					secList.removeElementAt(index);

				// Add connected hosts that are in neither list.
				boolean s = false;
				for (int i=0; i<HostUtil.getConnectedHosts().size(); i++) {

					String hostName = HostUtil.getConnectedHosts().elementAt(i).toString();

					if (this.findHost(hostName, secList) != -1) {
						// Host already in the secondaries list.
						continue;
					}

					// Here the primary is excluded by a case-insensitive name comparison, not by
					// compareHosts.
					if (!hostName.equalsIgnoreCase(WizardAdapter.strPrimaryHost)) {
						if (this.findHost(hostName, selSecList) == -1) {
							// add the host when it is not there in the selected secondaries list.
							ImageIcon img = VVRImages.HOST; 
							secList.addElement( new Object[] { img, hostName } ) ;
							s = true;
						}
					}
				}
				if(s)
					DNDList.sortList((VVRListModel)m_secList.getModel());
			}
			return;
		}
		
		// When both lists are empty, the available list is filled from every host DatabaseManager
		// enumerates. The primary (consoleName) is left out, and in wizard 1 so are the dataset's
		// current secondaries.
		Vector connHosts = DatabaseManager.getInstance().enumHosts(0L);
		Vector secHosts = new Vector();
		String consoleName = null;;
		secList.removeAllElements();
		if ( currentWizard == WizardAdapter.ADDSECWIZARD) {

			Vector secNodes = new Vector();
			CERDSObject dsobj = new CERDSObject( currentNode );

			int count = dsobj.getSecondaries( secNodes );

			for ( int i = 0; i < count; i++) {
				CERVGObject vgobj = new CERVGObject((IData)secNodes.elementAt( i ));
				secHosts.add( vgobj.getHost() );
			}
			IData pnode = dsobj.getPrimary();
			CERVGObject vgobj = new CERVGObject( pnode );
			consoleName = vgobj.getHost();
		} else  {
			consoleName = WizardAdapter.strPrimaryHost;
		}

		for (int i=0; i<connHosts.size(); i++) {

			String temp = ((Host)connHosts.elementAt(i)).getName();

			if (currentWizard == WizardAdapter.ADDSECWIZARD) {
				// skip hosts that already are secondaries and the primary host
				int j = 0;
				for (j=0; j<secHosts.size(); j++) {

					if( !HostUtil.compareHosts( temp, secHosts.elementAt( j).toString()))
						break;
				}

				// A j below secHosts.size() means temp matched an existing secondary.
				if( j != secHosts.size() )
					continue;				

				if( !HostUtil.compareHosts( temp, consoleName ) )
					continue;

			} else {
				if (!HostUtil.compareHosts(temp, consoleName))
					continue;	
			}

			// The exact string match against WizardAdapter.selSecList keeps hosts chosen on an
			// earlier Next out of the available list.
			if (!WizardAdapter.selSecList.contains(temp) ) {
				ImageIcon img = VVRImages.HOST;
				Object arr[] = { img, temp };
				secList.addElement(arr);
			}
		}
		// Sorting is skipped when at most one host was enumerated.
		if( connHosts.size() > 1 )
			DNDList.sortList((VVRListModel)m_secList.getModel());
	}

	private int findHost(String hostname, VVRListModel list) {

		int i;
		for (i=0; i<list.size(); i++) {

			String listHostName = list.getName(list.elementAt(i));

			// A false result from compareHosts marks a match. The first matching index is
			// returned, and -1 when no entry matches or the list is empty.
			if (!HostUtil.compareHosts(hostname, listHostName)) {

				break;
			}
		}

		if (i < list.size()) 
			return i;

		return -1;
	}

	/**
	 * shows the help document of the current wizard
	 */
	public void actOnHelp() {

		if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
			VRTSHelp.showDocument("404", super.m_parentHandle );
		}	
		if (currentWizard == WizardAdapter.ADDSECWIZARD) {
			VRTSHelp.showDocument( "502", super.m_parentHandle);
		}
	}

	/**
	 * when the add button is pressed, this function is called to move the selected hosts
	 * in to the selected secondaries list. this also checks that the number of records should not get more then 32
	 */
	private void addAction()
	{
		VVRListModel secList = (VVRListModel)m_secList.getModel();
		VVRListModel selSecList = (VVRListModel)m_selSecList.getModel();

		// Adding is refused once existing plus selected secondaries reach 32. With secCount 30 and
		// two hosts selected, 30 + 2 = 32, so the button only shows the error.
		if( (selSecList.getSize() + secCount) >= 32 )
		{
			JOptionPane.showMessageDialog(
			super.m_parentHandle,
			VVRCommon.resource.getText("ERROR_010"),
			VVRCommon.resource.getText("ERROR_TITLE"),
			JOptionPane.ERROR_MESSAGE);
			return;
		}
		for(int i = m_secList.getMinSelectionIndex(); i <= m_secList.getMaxSelectionIndex(); i++)
		{
			if (m_secList.isSelectedIndex(i))
				selSecList.addElement(secList.getElementAt(i));
		}
		// Rows are removed from the highest selected index down, so each removal leaves the lower
		// indices still to be visited unchanged. Copying is done in a separate earlier pass for
		// the same reason.
		for(int i = m_secList.getMaxSelectionIndex(); i >= m_secList.getMinSelectionIndex(); i--)
		{
			if (m_secList.isSelectedIndex(i))
				secList.removeElementAt(i);
		}
		DNDList.sortList((VVRListModel)m_selSecList.getModel());
	}

	private void addAllAction()
	{
		VVRListModel secList = (VVRListModel)m_secList.getModel();
		VVRListModel selSecList = (VVRListModel)m_selSecList.getModel();

		int temp = selSecList.getSize();
		if( (temp + secCount) >= 32 )
		{
			JOptionPane.showMessageDialog(
			super.m_parentHandle,
			VVRCommon.resource.getText("ERROR_010"),
			VVRCommon.resource.getText("ERROR_TITLE"),
			JOptionPane.ERROR_MESSAGE);
			return;
		}
		for(int i = 0; i < secList.size(); i++)
		{
			selSecList.addElement(secList.elementAt(i));
		}
		secList.removeAllElements();
		// When the selected list was empty, the moved entries keep the available list's order and
		// are not resorted.
		if( temp != 0 )
			DNDList.sortList((VVRListModel)m_selSecList.getModel());
	}

	private void removeAction()
	{
		VVRListModel secList = (VVRListModel)m_secList.getModel();
		VVRListModel selSecList = (VVRListModel)m_selSecList.getModel();

		for(int i = m_selSecList.getMinSelectionIndex(); i <= m_selSecList.getMaxSelectionIndex(); i++)
		{
			if (m_selSecList.isSelectedIndex(i))
				secList.addElement(selSecList.getElementAt(i));
		}
		// As in addAction, rows are copied first and then removed from the highest index down, so
		// the remaining indices stay valid.
		for(int i = m_selSecList.getMaxSelectionIndex(); i >= m_selSecList.getMinSelectionIndex(); i--)
		{
			if (m_selSecList.isSelectedIndex(i))
				selSecList.removeElementAt(i);
		}
		DNDList.sortList( (VVRListModel)m_secList.getModel() );
	}

	private void removeAllAction()
	{
		VVRListModel secList = (VVRListModel)m_secList.getModel();
		VVRListModel selSecList = (VVRListModel)m_selSecList.getModel();

		int temp = secList.size();
		for(int i = 0; i < selSecList.size(); i++)
		{
			secList.addElement(selSecList.elementAt(i));
		}
		selSecList.removeAllElements();
		// When the available list was empty, the returned entries keep the selected list's order
		// and are not resorted.
		if( temp != 0 )
			DNDList.sortList( (VVRListModel)m_secList.getModel() );
	}

	/**
	 * A modal dialog for typing a secondary host name by hand. A name that passes validateInput is
	 * written straight into the owning SecPage's selected list.
	 */
	static class InputDialog extends JDialog implements ActionListener 
	{
		private IData currentNode;
		
		private String strInput;

		private JLabel m_label;
		private SizedTextField m_text;

		private JButton m_ok;
		private JButton m_cancel;
		private JButton m_help;

		private GridBagLayout gbl;
		private GridBagConstraints gbc;
		
		private final SecPage secPage;
		
		private void setCons(int x,int y,int w,int h)
		{
			gbc.gridx = x;
			gbc.gridy = y;
			gbc.gridwidth = w;
			gbc.gridheight = h;
		}

		/**
		 * Constructor .. initializes instance with passed parameters ..
		 */
		public InputDialog(SecPage secpage, Dialog dialog, IData node ) {

			// The dialog is modal, so setVisible in addNewAction blocks until it is disposed.
			super( dialog , true );
			secPage = secpage;
			currentNode = node;

			setTitle( VVRCommon.resource.getText( "SECPAGE_ADDNEW_TITLE" ) );
			init();
			this.registerKeyboardActions();
			pack();
			setResizable(false);
		}
		
		/**
		 * init function
		 */
		private void init(){

			m_label = new JLabel(VVRCommon.resource.getText("SECPAGE_ADDNEW_HOST"));
			m_text = new SizedTextField( 15 );
			m_text.SetHostName( true );
			getContentPane().setLayout(new BorderLayout(0,5));
	
			gbl = new GridBagLayout();
			gbc = new GridBagConstraints();
			JPanel panel = new JPanel();
			panel.setLayout(gbl);

			// Step.1 Place m_label in panel at position (0,0)
			setCons(0,0,1,0);
			gbc.anchor = GridBagConstraints.EAST;
			gbc.insets = new Insets(5, 5, 0,0);
			gbl.setConstraints(m_label, gbc);
			panel.add(m_label);

			// Step.2 Place text in panel at position (1,0)
			setCons(1,0,1,0);
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(5,5,0,5);
			gbl.setConstraints(m_text, gbc);
			panel.add(m_text);

			// Add buttons .. OK & Cancel ..

			m_ok = new JButton(VVRCommon.resource.getText("OK"));
			m_ok.addActionListener(this);
			m_ok.setMnemonic( VVRCommon.resource.getMnemonic( "OK" ) );

			m_cancel = new JButton(VVRCommon.resource.getText("CANCEL"));
			m_cancel.setMnemonic( VVRCommon.resource.getMnemonic( "CANCEL" ) );
			m_cancel.addActionListener(this);

			JPanel buttonPanel = new JPanel();
			buttonPanel.add(m_ok);
			buttonPanel.add(m_cancel);

			getContentPane().add(panel, BorderLayout.NORTH);
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		}

		/**
		 * this function registers keys to say what action should happen when
		 * enter or escape is presed on key board. ok or cencel is decided according
		 * to the key pressed
		 */
		private void registerKeyboardActions() 
		{

			ActionListener onCancel = new ActionListener() 
			{
				public void actionPerformed(ActionEvent actionEvent) 
				{
					onCancel();
				}
			};

			ActionListener onOK = new ActionListener() 
			{
				public void actionPerformed(ActionEvent actionEvent) 
				{
					onOK();
				}
			};			

			// WHEN_IN_FOCUSED_WINDOW lets Escape and Enter act wherever focus is in the dialog,
			// and both fire on key release.
			m_text.registerKeyboardAction(onCancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true),JComponent.WHEN_IN_FOCUSED_WINDOW);
			m_text.registerKeyboardAction(onOK, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),JComponent.WHEN_IN_FOCUSED_WINDOW);
		}

		/**
		 * validates the input and disposes the dialog .. if the input is
		 * not valid, reset the text field and wait for user action.
		 */
		final void onOK() 
		{
			// A rejected name clears the field and keeps the dialog open for another try.
			if (validateInput())
			{
				this.dispose();
			}
			else
			{
				m_text.setText("");
			}
		}

		final void onCancel() 
		{
			this.dispose();
		}

		public void actionPerformed(ActionEvent actionEvent) 
		{
			if( actionEvent.getSource().equals( m_ok ) )
			{
				onOK();
			}
			else if( actionEvent.getSource().equals( m_cancel ) )
			{
				onCancel();
			}
		}
		
		/**
		 * this method basically validates the conditions which are sufficiant to tell user about his fault.
		 * if entered value is correct then adds it in the list.
		 */
		private boolean validateInput()
		{
			// The checks run in this order: empty name, 32-host limit, name resolution, clash with
			// the primary, clash with an existing secondary (wizard 1 only), and duplicate in the
			// selected list. The first failure shows its message and returns false.
			String strHost = m_text.getText();
			if( strHost != null )
			{
				if( strHost.length() == 0 )
				{	
					JOptionPane.showMessageDialog(
					this, 
					VVRCommon.resource.getText( "ERROR_014" ), 
					VVRCommon.resource.getText( "ERROR_TITLE" ), 
					JOptionPane.ERROR_MESSAGE);
					return false;
				}
	
				VVRListModel selSecList = (VVRListModel)secPage.m_selSecList.getModel();
				
				if( (selSecList.getSize() + secPage.secCount) >= 32 )
				{
					JOptionPane.showMessageDialog(
					secPage.m_parentHandle,
					VVRCommon.resource.getText("ERROR_010"),
					VVRCommon.resource.getText("ERROR_TITLE"),
					JOptionPane.ERROR_MESSAGE);
					return false;
				}
	
				InetAddress address = null;
				try
				{
					// getByName throws when the name cannot be resolved. The exception is dropped,
					// and the null address leads to the error below.
					address = InetAddress.getByName( strHost );
				}catch( Exception exc ){}
				if( address == null )
				{
					JOptionPane.showMessageDialog(
					this, 
					VVRCommon.resource.getText("ERROR_012"),
					VVRCommon.resource.getText("ERROR_TITLE"), 
					JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if( secPage.currentWizard == WizardAdapter.ADDSECWIZARD )
				{
					CERDSObject dsobj = new CERDSObject( currentNode );
					// A match with the dataset's primary host is refused with the same message as
					// a match with an existing secondary.
					if( !HostUtil.compareHosts( strHost, dsobj.getPrimaryHost()) )
					{
						JOptionPane.showMessageDialog(
						this, 
						VVRCommon.resource.getText("ERROR_013"), 
						VVRCommon.resource.getText("ERROR_TITLE"), 
						JOptionPane.ERROR_MESSAGE);
						return false;
					}
					Vector secNodes = new Vector();
					int count = dsobj.getSecondaries( secNodes );
					int i = 0;
					for( i = 0; i < count; i++ )
					{
						CERVGObject vgobj = new CERVGObject( (IData)secNodes.elementAt( i ) );
						if( !HostUtil.compareHosts( strHost, vgobj.getHost() ) )
						{
							JOptionPane.showMessageDialog(
							this, 
							VVRCommon.resource.getText("ERROR_013"), 
							VVRCommon.resource.getText("ERROR_TITLE"), 
							JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
	
				}
				else
				{
					if( !HostUtil.compareHosts( strHost, WizardAdapter.strPrimaryHost ) )
					{
						JOptionPane.showMessageDialog(
						this, 
						VVRCommon.resource.getText("ERROR_015"), 
						VVRCommon.resource.getText("ERROR_TITLE"), 
						JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
				int i = 0;
				for( i = 0; i < selSecList.getSize(); i++ )
				{
					if( !HostUtil.compareHosts( strHost, 
					selSecList.getName(selSecList.elementAt(i)) ) )
					{
						JOptionPane.showMessageDialog(
						this, 
						VVRCommon.resource.getText("ERROR_011"), 
						VVRCommon.resource.getText("ERROR_TITLE"), 
						JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
	
				// On success the host goes into the page's selected list, which is resorted. Any
				// matching entry is then taken out of the available list, so the host appears in
				// only one list.
				selSecList.addElement(new Object[]{VVRImages.HOST,strHost});
				DNDList.sortList((VVRListModel)secPage.m_selSecList.getModel());
				// Remove from m_secList.
				VVRListModel secList = (VVRListModel)secPage.m_secList.getModel();
				int eleIndex = secPage.findHost(strHost, secList);
				if( eleIndex != -1)
					secList.removeElementAt(eleIndex);
			}
			return true;
		}
	}

	private void addNewAction(){

		InputDialog inputdlg = new InputDialog( this, m_parentHandle, currentNode );
		inputdlg.setLocationRelativeTo( this.m_parentHandle );		
		inputdlg.setVisible( true );
	}

	/**
	 * removes the listeners and keyboard actions registered by this page
	 */
	protected void finalize(){
		m_add.removeActionListener(this);
		m_addAll.removeActionListener(this);
		m_remove.removeActionListener(this);
		m_removeAll.removeActionListener(this);
		m_addNew.removeActionListener(this);
		
		m_secList.removeMouseListener( this );
		m_selSecList.removeMouseListener( this );
		
		// The keystroke must equal the one registered earlier, including the key-release flag, or
		// the binding stays in place.
		m_secList.unregisterKeyboardAction( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));
		m_selSecList.unregisterKeyboardAction( KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));
	}
	
	/**
	 * Lists of available and selected secondaries
	 */
	private DNDList m_secList;
	private DNDList m_selSecList;

	/**
	 * This variable holds button,
	 * used to add hosts in selected secondary
	 * list.
	 */
	private JButton m_add;

	/**
	 * This variable holds button,
	 * used to add all hosts in selected secondary
	 * list.
	 */
	private JButton m_addAll;
	/**
	 * This variable holds button,
	 * used to remove hosts in selected secondary
	 * list.
	 */
	private JButton m_remove;

	/**
	 * This variable holds button,
	 * used to remove all hosts in selected secondary
	 * list.
	 */
	private JButton m_removeAll;

	/**
	 * This variable holds button,
	 * used to add new hosts in selected secondary
	 * list.
	 */
	private JButton m_addNew;

}
