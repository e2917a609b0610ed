package vrts.substitutioneditor;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * The styles of a substitution editor's document and the insertion of paragraphs into it.
 * Components are inserted as elements named "component", which the editor looks for.
 */
final class SubstitutionEditorStyle
{
	private final DefaultStyledDocument m_doc;
	private final StyleContext m_context;

	SubstitutionEditorStyle( DefaultStyledDocument doc, StyleContext sc )
	{
		m_doc = doc;
		m_context = sc;
		Style def = sc.getStyle( StyleContext.DEFAULT_STYLE );
		Style normal = sc.addStyle( "normal", def );
		StyleConstants.setForeground( normal, Color.black );
		sc.addStyle( "regular", def );
		sc.addStyle( "component", def );
	}

	/**
	 * Inserts the phrases of the paragraph one after the other, starting at index.
	 */
	void addParagraph( Paragraph paragraph, int index )
	{
		int offset = Math.min( Math.max( index, 0 ), m_doc.getLength( ) );
		try {
			for ( int i = 0; i < paragraph.m_phrases.length; i++ ) {
				Phrase phrase = paragraph.m_phrases[ i ];
				if ( null != phrase.m_component ) {
					SimpleAttributeSet attrs = new SimpleAttributeSet( );
					StyleConstants.setComponent( attrs, phrase.m_component );
					m_doc.insertString( offset, " ", attrs );
					offset += 1;
				}
				else if ( null != phrase.m_text && phrase.m_text.length( ) > 0 ) {
					Style style = m_context.getStyle( phrase.m_style );
					m_doc.insertString( offset, phrase.m_text, style );
					offset += phrase.m_text.length( );
				}
			}
		}
		catch ( BadLocationException e ) {
			throw new IllegalArgumentException( "bad insert position " + offset );
		}
	}
}
