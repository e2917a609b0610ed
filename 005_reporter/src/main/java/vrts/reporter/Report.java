package vrts.reporter;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.body.DefaultBodyModel;
import vrts.reporter.title.DefaultTitleModel;
import vrts.reporter.title.TitleModel;

/**
 * Interface definition for Reports, as well as a base implementation.
 */
public abstract class Report
{
  // properties of this report
  private ReportProperties properties = null;

  // reporter and reportFactory working data
  protected Vector bodyModels = new Vector(4);
  /**
   * Caches the element at bodyModelIndex. Only setBodyModelIndex refreshes it, so replacing the
   * current model through setBodyModel leaves this field on the previous model.
   */
  protected BodyModel bodyModel;
  protected int bodyModelIndex = 0;
  protected TitleModel titleModel = null;

  // display manager showing this report, null when not displayed
  private DisplayManager displayManager = null;

  // construction
  /**
   * Instantiate the specified report from the ClassLoader.
   * Used by the ReportFactory.
   */
  protected Report()
  {
  }

  // public methods
  /**
   * Append the supplied BodyModel.
   */
  public void addBodyModel( BodyModel newBodyModel )
  {
    // The vector is grown by one first because setElementAt throws for an index equal to the
    // current size.
    int index = getBodyModelCount();
    setBodyModelCount( index + 1 );
    setBodyModel( index, newBodyModel );
  }

  /**
   * Copy all BodyModel elements to the systems clipboard using the
   * default clipboard formatter.
   */
  public void copyToSystemClipboard()
  {
    int bodyModelCount = getBodyModelCount();
    int[] bodyModelIndices = new int[bodyModelCount];
    for ( int i = 0; i < bodyModelCount; i++ )
      bodyModelIndices[i] = i;
    // Selects every model in order; for example, three models give the indices {0, 1, 2}. An empty
    // report copies only the title.
    copyToSystemClipboard( bodyModelIndices, new DefaultClipboardFormatter() );
  }

  /**
   * Copy the BodyModel elements listed in the supplied indices to the
   * systems clipboard using the supplied formatter.
   */
  public void copyToSystemClipboard( int[] bodyModelIndices,
				     ClipboardFormatter formatter )
  {
    // The maximum is the full count even when fewer indices are passed. Slots still null from
    // setBodyModelCount are skipped below.
    formatter.setMaximumBodyModels( getBodyModelCount() );
    formatter.setTitleModel( getTitleModel() );
    for ( int i = 0; i < bodyModelIndices.length; i++ ) {
      BodyModel bm = getBodyModel( bodyModelIndices[i] );
      if ( bm != null ) {
	formatter.setBodyModel( bodyModelIndices[i], bm );
      }
    }
    StringSelection s = new StringSelection( formatter.toString() );
    // The StringSelection is also passed as the clipboard owner, since it implements
    // ClipboardOwner.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents( s, s );
  }

  /**
   * Obtain the current BodyModel.
   */
  public BodyModel getBodyModel()
  {
    return getBodyModel( this.bodyModelIndex );
  }

  /**
   * Obtain the BodyModel indicated by the index.
   */
  public BodyModel getBodyModel( int index )
  {
    // Returns null for slots added by setBodyModelCount but not filled yet. Throws
    // ArrayIndexOutOfBoundsException outside 0 to count-1.
    return ( BodyModel ) bodyModels.elementAt( index );
  }

  /**
   * Obtain the number of BodyModel elements known by this report.
   */
  public int getBodyModelCount()
  {
    return bodyModels.size();
  }

  /**
   * Obtain the index of the current BodyModel.
   */
  public final int getBodyModelIndex()
  {
    return bodyModelIndex;
  }

  /**
   * Default implementation of method to supply a single action.
   */
  public AbstractAction getCustomAction()
  {
    return null;
  }

  /**
   * Default implementation of method to supply the custom actions
   * by wrapping the getCustomAction Action.
   */
  public Action[] getCustomActions()
  {
    AbstractAction customAction = getCustomAction();
    // Null means no custom actions, rather than an empty array.
    if ( customAction == null )
      return null;
    else
      return new Action[]{customAction};
  }

  /**
   * Provide hook to the DisplayManager.
   */
  public DisplayManager getDisplayManager()
  {
    return displayManager;
  }

  /**
   * Obtain the Report Properties.
   */
  public ReportProperties getProperties()
  {
    return this.properties;
  }


  /**
   * Obtain the specified Report property value.
   */
  public Object getProperty( String name )
  {
    // Throws NullPointerException until initialize or setProperties has installed the properties.
    return properties.getProperty( name );
  }

  /**
   * Obtain the report TimeFrame.
   */
  public TimeFrame getTimeFrame()
  {
    return ( TimeFrame ) getProperty( ReportProperties.TIMEFRAME );
  }

  /**
   * Obtain the report TitleModel.
   */
  public TitleModel getTitleModel()
  {
    return titleModel;
  }

  /**
   * Initialize a new report with the specified properties.
   */
  public void initialize( ReportProperties properties )
  {
    // Clearing first makes setProperties build a fresh DefaultBodyModel for every BodyProperties
    // entry, instead of reconfiguring models from an earlier initialize.
    bodyModels.removeAllElements();
    setProperties( properties );

    // initialize properties
    if ( getBodyModelCount() == 0 ) {
      addBodyModel( new DefaultBodyModel( properties.getBodyProperties( 0 ) ) );
    }
    // Must come after the models exist: setBodyModelIndex rejects 0 on an empty list, and it
    // refreshes the cached bodyModel.
    setBodyModelIndex( 0 );
    setTitleModel( new DefaultTitleModel( properties.getTitleProperties(), 
                                          properties ) );
  }

  public boolean isDisplayed()
  {
    return getDisplayManager() != null;
  }

  /**
   * Load the data from persistent storage.
   *@return true if load was successful and data is available, or false otherwise.
   */
  abstract public boolean loadData();

  /**
   * Set the BodyModel at the given index of this report.
   */
  public void setBodyModel( int index, BodyModel bodyModel )
  {
    // Throws unless index is below the current count, so grow the list with setBodyModelCount
    // first.
    bodyModels.setElementAt( bodyModel, index );
  }


  /**
   * Set the current BodyModel to use by this Report for presenting
   * table data.
   */
  public void setBodyModel( BodyModel newBodyModel )
  {
    setBodyModel( this.bodyModelIndex, newBodyModel );
  }

  /**
   * Set the number of BodyModel elements to allocate. Growing the collection
   * will automatically extend the collection by adding null elements. Use this
   * method to shrink the collection once the overflow BodyModel elements
   * can be discarded.
   */
  public void setBodyModelCount( int newBodyModelCount )
  {
    // Shrinking drops the models past the new size. bodyModelIndex is not adjusted here.
    bodyModels.setSize( newBodyModelCount );
  }

  /**
   * Change the index of the current body model.
   */
  public final void setBodyModelIndex( int newBodyModelIndex )
  {
    // Valid range is 0 to count-1, so an empty report accepts no index at all.
    if ( newBodyModelIndex >= 0 && newBodyModelIndex < getBodyModelCount() ) {
      this.bodyModelIndex = newBodyModelIndex;
      this.bodyModel = getBodyModel( bodyModelIndex );
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Package-private so that only this package attaches a display manager; non-null means
   * isDisplayed returns true.
   */
  void setDisplayManager( DisplayManager newDisplayManager )
  {
    this.displayManager = newDisplayManager;
  }

  /**
   * Apply properties to the various model objects that exploit.
   */
  public void setProperties( ReportProperties p )
  {
    if ( p == null ) {
      throw new IllegalArgumentException( "ReportProperties may not be null" );
    }
    this.properties = p;

    // apply the body properties to body models
    BodyProperties[] bpArray = p.getBodyProperties();
    int bpLength = bpArray.length;
    int bmLength = getBodyModelCount();
    // The list grows to match the properties but never shrinks. Models beyond bpLength keep their
    // earlier properties.
    if ( bmLength < bpLength ) {
      setBodyModelCount( bpLength );
    }
    for ( int i = 0; i < bpLength; i++ ) {
      BodyModel bm = getBodyModel( i );
      // Empty slots get a new DefaultBodyModel, while existing models are reconfigured in place.
      if ( bm == null ) {
	setBodyModel( i, new DefaultBodyModel( bpArray[i] ) );
      } else {
	bm.setProperties( bpArray[i] );
      }
    }
  }

  /**
   * Set the specified Report property value.
   * Any previous mapping is destructively replaced.
   */
  public Object setProperty( String name, Object property )
  {
    return properties.setProperty( name, property );
  }

  /**
   * Change the current TimeFrame used to request data.
   * @param newTimeFrame must not be null
   */
  public void setTimeFrame( TimeFrame newTimeFrame )
  {
    if ( newTimeFrame == null )
      throw new IllegalArgumentException( "newTimeFrame must not be null" );
    else
      setProperty( ReportProperties.TIMEFRAME, newTimeFrame );
  }

  /** Set the TitleModel to use by this report */
  public void setTitleModel( TitleModel newTitleModel )
  {
    this.titleModel = newTitleModel;
  }

  /**
   * Obtain the title of this report.
   */
  public String toString()
  {
    Object text = ( titleModel == null ) ? null : titleModel.getText( 0 );
    String result = ( text == null ) ? null : text.toString();
    if ( result != null )
      return result;
    else
      return super.toString();
  }

}
