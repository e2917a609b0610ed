/*
 * Pop-up menu action labelled with the localized COPY string; choosing it calls copy on the
 * SubstitutionEditor given to the constructor.
 */
package vrts.substitutioneditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Pop-up menu action: copy through the editor.
 */
public final class CopyAction extends AbstractAction
{
	private final SubstitutionEditor m_parent;

	public CopyAction( SubstitutionEditor parent )
	{
		super( Resources.getString( "COPY" ) );
		m_parent = parent;
	}

	public void actionPerformed( ActionEvent event )
	{
		m_parent.copy( );
	}
}
