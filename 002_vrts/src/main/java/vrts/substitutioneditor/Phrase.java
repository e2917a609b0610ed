package vrts.substitutioneditor;

import java.awt.Component;

/**
 * A run of a paragraph: either text in a named style or one embedded component.
 */
final class Phrase
{
	final String m_style;
	final String m_text;
	final Component m_component;

	Phrase( Component component )
	{
		m_style = null;
		m_text = null;
		m_component = component;
	}

	Phrase( String style, String text )
	{
		m_style = style;
		m_text = text;
		m_component = null;
	}
}
