/*
 * Shows one month as a grid of day buttons under a header with -/+ buttons for the month and the
 * year, all driven by the single Calendar held in panelDate. Every date change, whether from a
 * setter or a header button, goes through redrawPanel, which updates both labels and rebuilds the
 * day grid. Every button press, on the header or on a day, goes to actionPerformed and is then
 * forwarded to the registered calendar listeners, so they can read the new date or the pressed
 * day.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A panel that displays a calendar widget.
 */

public class CalendarPanel extends Panel
implements ActionListener {
    /**
     * Only the year and month of this date shape the grid; the Calendar-taking constructor and
     * setter store a clone of the caller's instance.
     */
    private Calendar    panelDate;
    private Label       monthLabel;
    private Label       yearLabel;
    private Panel       daysPanel;
    /**
     * Created by the first listener added, so it stays null until then.
     */
    private Vector      calendarListeners;

    //-- Day Constants
    private static final String[] days = { "S", "M", "T", "W", "T", "F", "S" };

    public CalendarPanel() {
	super( new BorderLayout() );
	panelDate = Calendar.getInstance();
	buildUI();
    }

    public CalendarPanel( Calendar calendar ) {
	super( new BorderLayout() );
	// A clone is kept so that later changes to the caller's Calendar do not move the panel, and
	// the header buttons do not change the caller's object.
	panelDate = (calendar != null)
	    ? (Calendar)calendar.clone()
	    : Calendar.getInstance();
	buildUI();
    }

    public CalendarPanel( Date date ) {
	super( new BorderLayout() );
	panelDate = Calendar.getInstance();
	// A null date leaves the panel on the current date.
	if( date != null ) panelDate.setTime( date );
	buildUI();
    }

    /**
     * Get current calendar for this panel.
     */
    public Calendar getCalendar() {
	// Returns the held instance itself, so a caller that changes it shifts the panel's date
	// without a redraw until the next redrawPanel call.
	return panelDate;
    }

    /**
     * Set panel's calendar instance.
     */
    public void setCalendar( Calendar calendar ) {
	if( calendar != null ) {
	    panelDate = (Calendar)calendar.clone();
	    redrawPanel();
	}
    }

    /**
     * Set panel's date.
     */
    public void setCalendar( Date date ) {
	if( date != null ) {
	    // Unlike the Calendar overload, this writes into the held instance rather than replacing
	    // it.
	    panelDate.setTime( date );
	    redrawPanel();
	}
    }

    /**
     * Get the year for current calendar date.
     */
    public int getYear() {
	return panelDate.get( Calendar.YEAR );
    }

    /**
     * Get month name for current calendar date.
     */
    public String getMonthName() {
	// Calendar months are zero-based; 12 is Calendar.UNDECIMBER, which only calendars with a
	// thirteenth month use.
	switch( panelDate.get( Calendar.MONTH )) {
	    case 0: return "January";
	    case 1: return "February";
	    case 2: return "March";
	    case 3: return "April";
	    case 4: return "May";
	    case 5: return "June";
	    case 6: return "July";
	    case 7: return "August";
	    case 8: return "September";
	    case 9: return "October";
	    case 10: return "November";
	    case 11: return "December";
	    case 12: return "Undecimber";
	    default: return "Unknown";
	}
    }
    
    private void buildUI() {
	// The header must be built first because redrawPanel writes to monthLabel and yearLabel, which
	// buildHeaderPanel creates.
	add( buildHeaderPanel(), BorderLayout.NORTH );
	daysPanel = new Panel( new GridBagLayout());
	redrawPanel();
	add( daysPanel, BorderLayout.CENTER );
    }

    private Panel buildHeaderPanel() {
	monthLabel = new Label( getMonthName(), Label.CENTER );
	yearLabel = new Label( Integer.toString( panelDate.get( Calendar.YEAR )), Label.CENTER );

	GridBagConstraints constraints = new GridBagConstraints();
	Panel mainPanel = new Panel( new GridBagLayout() );

	// Build month panel
	Panel monthPanel = new Panel( new GridBagLayout() );
	Button decreaseMonthButton = new Button( "-" );
	decreaseMonthButton.setActionCommand( "decrease month" );
	decreaseMonthButton.addActionListener( this );
	// One GridBagConstraints object is reused for every add; GridBagLayout copies it when a
	// component is added, so later changes to anchor or weightx affect only the components added
	// after them.
	constraints.anchor = constraints.EAST;
	monthPanel.add( decreaseMonthButton, constraints );
	constraints.anchor = constraints.CENTER;
	monthPanel.add( monthLabel, constraints );
	Button increaseMonthButton = new Button( "+" );
	increaseMonthButton.setActionCommand( "increase month" );
	increaseMonthButton.addActionListener( this );
	constraints.anchor = constraints.WEST;
	monthPanel.add( increaseMonthButton, constraints );
	constraints.anchor = constraints.CENTER;
	// A weight of 1.0 lets the month and year panels share the spare width; it is set back to 0.0
	// before the year buttons are added.
	constraints.weightx = 1.0;
	mainPanel.add( monthPanel, constraints );

	// Build year panel
	Panel yearPanel = new Panel( new GridBagLayout() );
	Button decreaseYearButton = new Button( "-" );
	decreaseYearButton.setActionCommand( "decrease year" );
	decreaseYearButton.addActionListener( this );
	constraints.anchor = constraints.EAST;
	constraints.weightx = 0.0;
	yearPanel.add( decreaseYearButton, constraints );
	constraints.anchor = constraints.CENTER;
	yearPanel.add( yearLabel, constraints );
	Button increaseYearButton = new Button( "+" );
	increaseYearButton.setActionCommand( "increase year" );
	increaseYearButton.addActionListener( this );
	constraints.anchor = constraints.WEST;
	yearPanel.add( increaseYearButton, constraints );
	constraints.anchor = constraints.CENTER;
	constraints.weightx = 1.0;
	mainPanel.add( yearPanel, constraints );

	return mainPanel;
    }

    private void redrawPanel() {
	monthLabel.setText( getMonthName() );
	yearLabel.setText( Integer.toString( getYear() ));

	GridBagConstraints constraints = new GridBagConstraints();
	// The grid is rebuilt from scratch on each redraw: the day letters go in row 0 and the days of
	// the month start in row 1.
	daysPanel.removeAll();
	constraints.fill = constraints.BOTH;
	constraints.gridx = constraints.gridy = 0;
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;

	// Set up day header
	for( int i=0; i < days.length; i++, constraints.gridx++ )
	    daysPanel.add( new Label( days[i], Label.CENTER ), constraints );
	constraints.gridx = 0;
	constraints.gridy++;

	// cal starts as a copy of the current moment and so keeps today's time of day; after it is
	// moved to day 1 of the shown month, it equals today only on today's date, and that button is
	// drawn in red.
	Calendar today = Calendar.getInstance();
	Calendar cal = (Calendar)today.clone();
	int currentMonth = panelDate.get( Calendar.MONTH );
	cal.set( panelDate.get( Calendar.YEAR ), currentMonth, 1 );
	// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives the column under the
	// matching letter; for example, a month that starts on a Wednesday (4) starts in column 3.
	constraints.gridx = cal.get( Calendar.DAY_OF_WEEK ) - 1;
	while( cal.get( Calendar.MONTH ) == currentMonth ) {
	    // Starting from day 1, each pass adds one day until the month changes, and wraps to a new
	    // row after column 6.
	    if( constraints.gridx > 6 ) {
		constraints.gridy++;
		constraints.gridx = 0;
	    }
	    // Day buttons get no action command, so AWT reports the button label (the day number) as
	    // the command, and it matches none of the header commands in actionPerformed.
	    Button btn = new Button( Integer.toString( cal.get( Calendar.DAY_OF_MONTH )));
	    btn.addActionListener( this );
	    if( cal.equals( today ))
		btn.setForeground( Color.red );
	    daysPanel.add( btn, constraints );
	    constraints.gridx++;
	    cal.add( Calendar.DAY_OF_MONTH, 1 );
	}

	validate();
    }

    public void actionPerformed( ActionEvent evt ) {
	String command = evt.getActionCommand();
	if( command.equals( "increase month" )) {
	    // Calendar.add clamps the day of the month; for example, January 31 plus one month gives
	    // the last day of February.
	    panelDate.add( Calendar.MONTH, 1 );
	    redrawPanel();
	} else if( command.equals( "decrease month" )) {
	    panelDate.add( Calendar.MONTH, -1 );
	    redrawPanel();
	} else if( command.equals( "increase year" )) {
	    panelDate.add( Calendar.YEAR, 1 );
	    redrawPanel();
	} else if( command.equals( "decrease year" )) {
	    panelDate.add( Calendar.YEAR, -1 );
	    redrawPanel();
	}

	// Listeners hear about every press, on header and day buttons alike, after any redraw, so they
	// see the updated date.
	notifyCalendarListeners( evt );
    }

    /**
     * Add a calendar action listener.
     * Calendar panel listeners are notified in the order they are added.
     */
    public void addCalendarActionListener( ActionListener listener ) {
	if( listener != null ) {
	    if( calendarListeners == null ) calendarListeners = new Vector();
	    calendarListeners.addElement( listener );
	}
    }

    /**
     * Remove a calendar action listener.
     */
    public void removeCalendarActionListener( ActionListener listener ) {
	if( calendarListeners != null && listener != null )
	    calendarListeners.removeElement( listener );
    }

    private void notifyCalendarListeners( ActionEvent evt ) {
	if( calendarListeners == null || calendarListeners.isEmpty() )
	    return;
	// The listener call sits in the loop's update clause, and the loop body is empty.
	for( Enumeration enm = calendarListeners.elements();
	    enm.hasMoreElements(); ((ActionListener)enm.nextElement()).actionPerformed( evt )
	);
    }
}
