package vrts.substitutioneditor;

import javax.swing.text.StyledEditorKit;

/**
 * The editor kit of the substitution pane: a StyledEditorKit whose clones keep the pane's
 * document type.
 */
class StyledEditorKitFixed extends StyledEditorKit
{
	public Object clone( )
	{
		return new StyledEditorKitFixed( );
	}
}
