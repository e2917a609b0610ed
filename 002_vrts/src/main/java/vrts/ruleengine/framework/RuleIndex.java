/*
 * Holds a list of rule summaries (id, name, enabled and hidden flags) and converts it to and from
 * an Encoding. decode() rebuilds the list from the RULE children of a node, encode() writes the
 * class information and one RULE child per entry, and toArray() hands the entries out in list
 * order. Entries are only added by decode(), so a new index is empty until it reads an encoding.
 */
package vrts.ruleengine.framework;

import java.util.Vector;

import vrts.ruleengine.model.Encodable;
import vrts.ruleengine.model.Encoding;
import vrts.ruleengine.model.RuleFlags;
import vrts.ruleengine.utility.Validate;

/**
* The summary of the rules a server holds: id, name and flags of each.
*/

public class RuleIndex extends Encodable
{
  /**
  * One rule of the summary.
  */

  public static class Entry
  {
    /**
     * Stores the given flags object itself, not a copy.
     */
    public Entry( int id, String name, RuleFlags flags )
    {
      id_ = id;
      name_ = name;
      flags_ = flags;
    }

    public int id()
    {
      return( id_ );
    }

    public String name()
    {
      return( name_ );
    }

    public Entry name( String name )
    {
      name_ = name;
      return( this );
    }

    public RuleFlags flags()
    {
      return( flags_ );
    }

    private int id_;
    private String name_;
    private RuleFlags flags_;
  }

  public RuleIndex()
  {
    entries_ = new Vector();
  }

  public Entry[] toArray()
  {
    Entry[] entries = new Entry[entries_.size()];
    // The array holds the same Entry objects as the index, so name(String) on an element also
    // renames it in the index.
    entries_.copyInto( entries );
    return( entries );
  }

  // {{{ RuleIndex::decode() **************************************************/

  public void decode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    // Clearing first makes decode() replace, not extend, any earlier contents.
    entries_.removeAllElements();
    for( Encoding e = encoding.getChild( RULE ); e != null; e = encoding.getNextChild() )
    {
      Integer id = e.getInt( ID );
      // A missing id fails the whole decode, and the entries read before it stay in the list.
      if( id == null )
      {
        throw( new EncodingX( "RuleIndex::decode(): missing rule id" ) );
      }
      // Flags are read as RuleFlags reads them: enabled unless ENABLED is exactly "false", hidden
      // only when HIDDEN is exactly "true", so absent attributes give enabled and not hidden.
      RuleFlags flags = new RuleFlags( !VAL_FALSE.equals( e.getString( ENABLED ) ),
                                       VAL_TRUE.equals( e.getString( HIDDEN ) ) );
      entries_.addElement( new Entry( id.intValue(), e.getString( NAME ), flags ) );
    }
  }

  // {{{ RuleIndex::encode() **************************************************/

  public void encode( Encoding encoding ) throws EncodingX
  {
    Validate.ASSERT( encoding != null );

    encoding.setClassInfo( this );
    for( int size = entries_.size(), i = 0; i < size; ++i )
    {
      Entry entry = (Entry)entries_.elementAt( i );
      encoding.createChild( RULE )
              .setInt( ID, entry.id() )
              .setString( NAME, entry.name() )
              .setString( ENABLED, entry.flags().enabled() ? VAL_TRUE : VAL_FALSE )
              .setString( HIDDEN, entry.flags().hidden() ? VAL_TRUE : VAL_FALSE );
    }
  }

  public String classId()
  {
    return( CLASSID );
  }

  private Vector entries_;

  static final String RULE = "RULE";
  static final String ID = "ID";
  static final String NAME = "NAME";
  static final String ENABLED = "ENABLED";
  static final String HIDDEN = "HIDDEN";
  static final String VAL_TRUE = "true";
  static final String VAL_FALSE = "false";

  public static final String CLASSID = "2A3E5C10D47B4F4AB1C6E2F5A7D90B13";
}
