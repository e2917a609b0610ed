package vrts.substitutioneditor;

import java.util.Vector;

/**
 * The substitutions an editor knows, looked up by their patterns.
 */
public class SubstitutionManager
{
	private Vector m_substitutions = new Vector( );

	public SubstitutionManager( )
	{
	}

	public SubstitutionManager( Substitution[ ] substitutions )
	{
		for ( int i = 0; i < substitutions.length; i++ ) {
			registerSubstitution( substitutions[ i ] );
		}
	}

	/**
	 * A substitution with a pattern already known replaces the earlier one.
	 */
	public void registerSubstitution( Substitution substitution )
	{
		Substitution old = getSubstitutionPattern( substitution.getSubstitutionPattern( ) );
		if ( null != old ) {
			m_substitutions.remove( old );
		}
		m_substitutions.addElement( substitution );
	}

	/**
	 * Returns the substitution whose pattern is the given one, or null.
	 */
	public Substitution getSubstitutionPattern( String pattern )
	{
		for ( int i = 0; i < m_substitutions.size( ); i++ ) {
			Substitution sub = ( Substitution ) m_substitutions.elementAt( i );
			if ( sub.getSubstitutionPattern( ).equals( pattern ) ) {
				return sub;
			}
		}
		return null;
	}

	public Object[ ] getRegisteredSubstitutions( )
	{
		return m_substitutions.toArray( );
	}
}
