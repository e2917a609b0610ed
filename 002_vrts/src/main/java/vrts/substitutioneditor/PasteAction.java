/*
 * Pop-up menu action labelled with the localized PASTE string; choosing it calls paste on the
 * SubstitutionEditor given to the constructor.
 */
package vrts.substitutioneditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Pop-up menu action: paste through the editor.
 */
public final class PasteAction extends AbstractAction
{
	private final SubstitutionEditor m_parent;

	public PasteAction( SubstitutionEditor parent )
	{
		super( Resources.getString( "PASTE" ) );
		m_parent = parent;
	}

	public void actionPerformed( ActionEvent event )
	{
		m_parent.paste( );
	}
}
