package vrts.substitutioneditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Pop-up menu action: closes the editor's pop-up menu without doing anything.
 */
final class CancelAction extends AbstractAction
{
	private final SubstitutionEditor m_parent;

	CancelAction( SubstitutionEditor parent )
	{
		super( Resources.getString( "CANCEL" ) );
		m_parent = parent;
	}

	public void actionPerformed( ActionEvent event )
	{
		if ( null != m_parent.m_popup ) {
			m_parent.m_popup.setVisible( false );
		}
	}
}
