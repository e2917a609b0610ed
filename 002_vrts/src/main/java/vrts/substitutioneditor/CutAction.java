/*
 * Pop-up menu action labelled with the localized CUT string; choosing it calls cut on the
 * SubstitutionEditor given to the constructor.
 */
package vrts.substitutioneditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Pop-up menu action: cut through the editor.
 */
public final class CutAction extends AbstractAction
{
	private final SubstitutionEditor m_parent;

	public CutAction( SubstitutionEditor parent )
	{
		super( Resources.getString( "CUT" ) );
		m_parent = parent;
	}

	public void actionPerformed( ActionEvent event )
	{
		m_parent.cut( );
	}
}
