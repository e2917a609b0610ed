package vrts.reporter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.reporter.event.ActualizedReportSelector;
import vrts.reporter.event.ReportSelectionEvent;
import vrts.reporter.event.ReportSelectionListener;
import vrts.reporter.event.ReportSelectionSupport;
import vrts.reporter.recorder.ComboRecorder;

/**
 * The history of the reports viewed: a combo box of the recorded reports, the
 * latest first, with previous and next buttons. It records every Report that
 * its selectors select, and selects a recorded report again when the user
 * picks it in the combo box or steps to it with the buttons.
 */
public class ReportHistory extends JComboBox
  implements ReportSelectionListener, ActualizedReportSelector
{
  // the recorded reports
  protected ComboRecorder recorder = new ComboRecorder( 20 );
  protected ReportSelectionSupport selectionSupport = new ReportSelectionSupport( this );

  private JButton previousButton;
  private JButton nextButton;
  // set while the history changes its own selection, so that no event goes out
  private boolean recording = false;

  private Action previousAction = new AbstractAction( "Previous" ) {
      public void actionPerformed( ActionEvent e )
      {
	// the combo box hears the move and selects the report
	recorder.selectPreviousItem();
      }
    };

  private Action nextAction = new AbstractAction( "Next" ) {
      public void actionPerformed( ActionEvent e )
      {
	recorder.selectNextItem();
      }
    };

  public ReportHistory()
  {
    super();
    setModel( recorder );
    previousAction.putValue( Action.SHORT_DESCRIPTION, "Show the previous report" );
    nextAction.putValue( Action.SHORT_DESCRIPTION, "Show the next report" );
    previousButton = new JButton( previousAction );
    nextButton = new JButton( nextAction );
    recorder.addChangeListener( new ChangeListener() {
	public void stateChanged( ChangeEvent e )
	{
	  updateButtons();
	}
      } );
    addActionListener( new ActionListener() {
	public void actionPerformed( ActionEvent e )
	{
	  // a report picked in the combo box or reached with the buttons
	  fireSelectedReport();
	}
      } );
    updateButtons();
  }

  public void addReportSelectionListener( ReportSelectionListener l )
  {
    selectionSupport.addReportSelectionListener( l );
  }

  private void fireSelectedReport()
  {
    Object report = recorder.getSelectedItem();
    if ( !recording && report != null ) {
      selectionSupport.fireReportSelectionEvent( report );
    }
  }

  public java.awt.Component getNextButton()
  {
    return nextButton;
  }

  public java.awt.Component getPreviousButton()
  {
    return previousButton;
  }

  public void removeReportSelectionListener( ReportSelectionListener l )
  {
    selectionSupport.removeReportSelectionListener( l );
  }

  /**
   * Records a selected Report as the latest entry. Selections that come from
   * this history, or that are not Reports, are not recorded.
   */
  public void reportSelected( ReportSelectionEvent e )
  {
    if ( e.getSource() == this || !( e.getObject() instanceof Report ) ) {
      return;
    }
    recording = true;
    try {
      recorder.record( e.getObject() );
    } finally {
      recording = false;
    }
  }

  /**
   * Previous steps to older reports, next to newer ones.
   */
  private void updateButtons()
  {
    previousAction.setEnabled( recorder.hasPrevious() );
    nextAction.setEnabled( recorder.hasNext() );
  }
}
