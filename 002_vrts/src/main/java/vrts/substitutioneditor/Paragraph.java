package vrts.substitutioneditor;

/**
 * The phrases inserted into the editor at one place, with the style of their paragraph.
 */
final class Paragraph
{
	final String m_style;
	final Phrase[ ] m_phrases;

	Paragraph( String style, Phrase[ ] phrases )
	{
		m_style = style;
		m_phrases = phrases;
	}
}
