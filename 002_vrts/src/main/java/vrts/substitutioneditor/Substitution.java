package vrts.substitutioneditor;

import java.io.Serializable;

/**
 * A named placeholder of the editor: the name the user sees, the pattern the text stores and,
 * optionally, a listener to run when its button is pressed.
 */
public class Substitution implements Serializable
{
	private String m_displayName;
	private String m_pattern;
	private SubstitutionCallbackListener m_callback;

	public Substitution( String displayName, String pattern )
	{
		this( displayName, pattern, null );
	}

	public Substitution( String displayName, String pattern, SubstitutionCallbackListener callback )
	{
		m_displayName = displayName;
		m_pattern = pattern;
		m_callback = callback;
	}

	public String getDisplayName( )
	{
		return m_displayName;
	}

	public String getSubstitutionPattern( )
	{
		return m_pattern;
	}

	public SubstitutionCallbackListener getCallbackListener( )
	{
		return m_callback;
	}

	/**
	 * Runs the callback listener, if there is one.
	 */
	public void invoke( )
	{
		if ( null != m_callback ) {
			m_callback.actionPerformed( );
		}
	}

	/**
	 * Lists show a substitution by its display name.
	 */
	public String toString( )
	{
		return m_displayName;
	}
}
