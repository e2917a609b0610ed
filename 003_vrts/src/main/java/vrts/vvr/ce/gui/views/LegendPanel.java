/*
 * Builds a legend of state icons inside a borderless button, where each known state code maps to
 * one of eight display groups. Callers add or remove the icon for a state, and addIconInLegend and
 * removeIconFromLegend look up that state's HashInfo entry, create or drop its JLabel, adjust its
 * reference count, then rebuild the whole layout. refreshLegends collects every entry that still
 * holds a label and orders the labels by group. updateLegendPanel then places them in a
 * GridBagLayout of at most six columns. Both add and remove ignore states that were never
 * registered.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LegendPanel extends JButton
{

	/**
	 * Group ids stored as each entry's icon type. refreshLegends lays the groups out in this same
	 * order, SRL_COLOR first and LAT_PROT last, whatever order the states were registered in.
	 */
	private static final int SRL_COLOR		= 1;
	private static final int RVG_STATE 		= 2;
	private static final int PRI_RVG_STATE 	= 3;
	private static final int SEC_RVG_STATE 	= 4;
	private static final int RLINK_STATE	= 5;
	private static final int REP_MODE	    = 6;
	private static final int SRL_PROT	    = 7;
	private static final int LAT_PROT	    = 8;

	// maps a state code to the legend group its icon is shown in
	private Hashtable m_hashStateToPos = new Hashtable();
	
    /**
     * initialiseSequence has to run before any add or remove, because both silently ignore a state
     * missing from the table. No children or layout are set here; the grid is first built on the
     * first add or remove.
     */
    public LegendPanel()
	{
		initialiseSequence();
        setBorder(null);
        setSelectedIcon(getPressedIcon());
        setFocusPainted(false);
        
        // Only the button's own font shrinks to 7 points; each legend label gets its own 10-point
        // font in addIconInLegend.
        setFont(new Font(getFont().getName(), Font.PLAIN, 7));
	}
	
	/**
	 * registers every known state with the legend group it belongs to
	 */ 
	private void initialiseSequence()
	{
		// create a hash structure containing info about the state and its group.

		HashInfo hashInfo = null;

		// Each state gets its own HashInfo with a zero count, so states in the same group are
		// counted and labelled separately. Every key below is distinct; putting a key twice would
		// replace the earlier entry and its count.
		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SRL_COLOR);
		m_hashStateToPos.put(new Integer(53),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SRL_COLOR);
		m_hashStateToPos.put(new Integer(54),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RVG_STATE);
		m_hashStateToPos.put(new Integer(29),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);
		m_hashStateToPos.put(new Integer(30),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);
		m_hashStateToPos.put(new Integer(31),hashInfo);
		
		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);
		m_hashStateToPos.put(new Integer(34),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);
		m_hashStateToPos.put(new Integer(35),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);
		m_hashStateToPos.put(new Integer(36),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);
		m_hashStateToPos.put(new Integer(37),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);
		m_hashStateToPos.put(new Integer(38),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);
		m_hashStateToPos.put(new Integer(39),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);
		m_hashStateToPos.put(new Integer(40),hashInfo);

		hashInfo = new HashInfo();		
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);
		m_hashStateToPos.put(new Integer(41),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);	
		m_hashStateToPos.put(new Integer(42),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);	
		m_hashStateToPos.put(new Integer(43),hashInfo);
			
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);	
		m_hashStateToPos.put(new Integer(44),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);
		m_hashStateToPos.put(new Integer(45),hashInfo);	

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(PRI_RVG_STATE);
		m_hashStateToPos.put(new Integer(48),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SEC_RVG_STATE);
		m_hashStateToPos.put(new Integer(49),hashInfo);

		// Registered after the PRI_RVG_STATE and SEC_RVG_STATE entries, yet it still lands in the
		// RVG_STATE group next to the earlier RVG_STATE entry, since registration order does not
		// decide display order.
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RVG_STATE);
		m_hashStateToPos.put(new Integer(32),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(12),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(13),hashInfo);		

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(14),hashInfo);				

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(15),hashInfo);		

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(16),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(17),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(55),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(2048),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(RLINK_STATE);
		m_hashStateToPos.put(new Integer(18),hashInfo);
		
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(REP_MODE);
		m_hashStateToPos.put(new Integer(8),hashInfo);
		
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(REP_MODE);
		m_hashStateToPos.put(new Integer(9),hashInfo);		

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(REP_MODE);
		m_hashStateToPos.put(new Integer(10),hashInfo);
			
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SRL_PROT);
		m_hashStateToPos.put(new Integer(4),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SRL_PROT);
		m_hashStateToPos.put(new Integer(5),hashInfo);
			
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SRL_PROT);
		m_hashStateToPos.put(new Integer(6),hashInfo);		

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(SRL_PROT);
		m_hashStateToPos.put(new Integer(7),hashInfo);

		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(LAT_PROT);
		m_hashStateToPos.put(new Integer(1),hashInfo);
		
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(LAT_PROT);
		m_hashStateToPos.put(new Integer(2),hashInfo);
					
		hashInfo = new HashInfo();
		hashInfo.setReferenceCount(0);
		hashInfo.setIconType(LAT_PROT);
		m_hashStateToPos.put(new Integer(3),hashInfo);

	}


	/**
	 * this function can be used to attach an icon in the legend panel
	 */ 
	public void addIconInLegend(int aState, ImageIcon aIcon)
	{
		// A state not registered in initialiseSequence (such as an unknown state 0) has no place
		// in the legend.
		HashInfo hashInfo = (HashInfo)m_hashStateToPos.get(new Integer(aState));
		if(hashInfo == null)
			return;
		
		// make the label visible and set the icon Image.
		if(hashInfo.shouldAddIcon())
		{
			// An existing label is reused, so repeated adds for a state update its icon and text
			// instead of stacking labels. Only a newly made label gets the 10-point plain font.
			JLabel aLabel = hashInfo.getLabel();
			
			if(aLabel == null)
			{
				aLabel = new JLabel();
				aLabel.setFont(new Font(aLabel.getFont().getName(),Font.PLAIN,10));
				hashInfo.setLabel(aLabel);
			}	
			aLabel.setIcon(aIcon);
			// The icon's description is also the visible text, so aIcon must be non-null whenever
			// shouldAddIcon is true or this call fails.
			aLabel.setText(aIcon.getDescription());
			aLabel.setVisible(true);
		}
		
		// increase the reference count.
		hashInfo.registerIconReference();
		
		// The whole grid is rebuilt on every call, even when only the count changed and no label
		// was touched.
		refreshLegends();
		
	}

	/**
	 * this function can be used to remove an icon from legend panel
	 */
	public void removeIconFromLegend(int aState)
	{

		// An unregistered state was never added, so there is nothing to remove.
		HashInfo hashInfo = (HashInfo)m_hashStateToPos.get(new Integer(aState));
		if(hashInfo == null)
			return;

		// Dropping the label is what hides the state: refreshLegends skips entries with a null
		// label, and updateLegendPanel removes all children before re-adding. A later add for this
		// state builds a fresh label.
		if(hashInfo.canRemoveIcon())
		{
			JLabel aLabel = hashInfo.getLabel();
							
			if(aLabel != null)
			{
				hashInfo.setLabel(null);
			}
		
		}
		// decrease the reference count.
		hashInfo.unRegisterIconReference();
		// The layout is rebuilt even when the label was kept, as when canRemoveIcon is false.
		refreshLegends();

	}

	/**
	 * Gathers labels into one vector per group, joins the vectors in fixed group order and hands
	 * the result to updateLegendPanel. Within a group the order follows Hashtable enumeration,
	 * which is unspecified and need not match registration order.
	 */
	private void refreshLegends()
	{
		Vector orderedLabelSequence = new Vector();

		// define a vector for all the labels
		Vector vecSrlColor = new Vector();
		Vector vecRVG_STATE = new Vector();
		Vector vecPRI_RVG_STATE = new Vector();
		Vector vecSEC_RVG_STATE = new Vector();
		Vector vecRLINK_STATE = new Vector();
		Vector vecREP_MODE = new Vector();
		Vector vecSRL_PROT = new Vector();
		Vector vecLAT_PROT = new Vector();
									
		Enumeration enuEnum = m_hashStateToPos.elements();

		while(enuEnum.hasMoreElements())
		{
			HashInfo hashInfo = (HashInfo)enuEnum.nextElement();
			
			// An entry without a label has no icon shown and takes no grid cell.
			if(hashInfo.getLabel() == null)
			{
				continue;
			}
			// An icon type outside the eight constants matches no case, so its label is left out
			// of the legend.
			switch(hashInfo.getIconType())
			{
				case SRL_COLOR:
				 	vecSrlColor.add(hashInfo.getLabel());				
				 	break;

				case RVG_STATE:
					vecRVG_STATE.add(hashInfo.getLabel());
					break;
					
				case PRI_RVG_STATE:
					vecPRI_RVG_STATE.add(hashInfo.getLabel());
					break;				

				case SEC_RVG_STATE:	
					vecSEC_RVG_STATE.add(hashInfo.getLabel());
					break;
					
				case RLINK_STATE:	
					vecRLINK_STATE.add(hashInfo.getLabel());
					break;
					
				case REP_MODE:	
					vecREP_MODE.add(hashInfo.getLabel());
					break;
													
				case SRL_PROT:
					vecSRL_PROT.add(hashInfo.getLabel());
					break;

				case LAT_PROT:
					vecLAT_PROT.add(hashInfo.getLabel());
					break;					
			}

		}

			orderedLabelSequence.addAll(vecSrlColor);
			orderedLabelSequence.addAll(vecRVG_STATE);
			orderedLabelSequence.addAll(vecPRI_RVG_STATE);
			orderedLabelSequence.addAll(vecSEC_RVG_STATE);
			orderedLabelSequence.addAll(vecRLINK_STATE);
			orderedLabelSequence.addAll(vecREP_MODE);
			orderedLabelSequence.addAll(vecSRL_PROT);
			orderedLabelSequence.addAll(vecLAT_PROT);
			
			updateLegendPanel(orderedLabelSequence);
	}


	/**
	 * Places the given components left to right in rows, starting a new row after six columns or
	 * when a component lands in column total-1.
	 */
	private void updateLegendPanel(Vector vec)
	{

		// The panel is emptied and given a fresh GridBagLayout each time, so the grid matches the
		// current label list and nothing from the previous layout survives.
		removeAll();

		int maxAllowedColumn 		= 6;
		int currentRow 				= 0;
		int currentColumn 			= 0;
			
		GridBagConstraints		gbc	= new GridBagConstraints();
		GridBagLayout 			gbL = new GridBagLayout();

		setLayout(gbL);

			// set the common constraints
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill = GridBagConstraints.NONE;
			
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.insets = new Insets(2,5,2,5);

			// With an empty list the loop is skipped, no filler is added, and the panel ends up
			// empty.
			int total = vec.size();
			
			for(int i = 0;i < total ;i++)
			{
				JComponent comp = (JComponent) vec.elementAt(i);
			
				// Reset on each pass because the previous component may have set weightx to 1 to
				// end its row.
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				
				gbc.gridy = currentRow;
				gbc.gridx = currentColumn;

				// A cell ends its row when its column is 5 or equals total-1; it takes weightx 1
				// so spare width collects there and the row stays packed to the left. With 8
				// labels, i=0..5 fill row 0 and i=5 wraps; i=6 and i=7 take columns 0 and 1 of row
				// 1, and no further wrap fires. Setting currentColumn to -1 lets the increment
				// below start the next row at column 0.
				if((gbc.gridx == (total - 1)) ||  (gbc.gridx == (maxAllowedColumn - 1)))
				{	
					gbc.weightx = 1;
					
					// REMAINDER is set only when the row-ending cell is the second-to-last item.
					// Because gbc is reused, it then stays in force for the last label and the
					// filler; with 7 labels, i=5 ends row 0 and sets it.
					if(i == (total - 2))
					{
						gbc.gridwidth = GridBagConstraints.REMAINDER;
					}

					currentRow++;
					currentColumn = -1;
				}

				add(comp,gbc);

				currentColumn++;
				// After the last label a plain JPanel with weighty 1 takes the spare height,
				// keeping the NORTHWEST-anchored labels at the top. It reuses the last label's
				// gridx and gridy.
				if(i == (total - 1))
				{
					gbc.weighty = 1;
					add(new JPanel(),gbc);
				}
		}
		
		// Children were replaced on a panel that may already be showing, so revalidate is needed
		// to lay out the new labels.
		revalidate();
	}

			
}
