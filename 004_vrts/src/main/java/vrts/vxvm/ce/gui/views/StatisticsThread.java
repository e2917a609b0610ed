package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.stattasks.VmEnableOnlineStatisticsDialog;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObject;

/**
 * it handles the Table View. It periodically traverses through the Existing Table Model
 * and calls the VmEnableOnline Statistics Dialog to update the values on the screen.
 */
public class StatisticsThread implements Runnable
{
	private int		row;
	private Vector tempvec;
	public Thread th;
	
	/**
	 * The stop flag is static, so it is shared by every instance. Stopping any instance ends every
	 * running loop, and startingThread re-enables all of them.
	 */
	public static boolean ThreadStop = false;
	public static double QDepth_Average = 0.0;
	public static VmEnableOnlineStatisticsDialog tempconfstat;
	public static StatisticsView s_view;
	public static int IORefreshRate;
	public static int TotalNoRows;
	public static int TotalNoColumns;
	private long millisec = 5000L;

	public StatisticsThread(VmEnableOnlineStatisticsDialog cfstat, StatisticsView sview, int row)
	{
		Bug.log( " **** StatisticsThread.Construct  0");	
		tempconfstat = cfstat;
		s_view = sview;
		this.row = row;
		
		Bug.test("tempconfstat object is" + tempconfstat);
		Bug.test("cfstat object is" +   cfstat);
	}

	/**
	 * Creates the thread for the given view and dialog, taking the I/O refresh rate
	 * from the online statistics parameter dialog.
	 */
	public StatisticsThread(StatisticsView sview, VmEnableOnlineStatisticsDialog cfstat)
	{
		tempconfstat = cfstat;
		Bug.log( " **** StatisticsThread.Construct  1");
		if(cfstat == null) {
			Bug.test("The cfstat is null");
		}
		if(sview == null) {
			Bug.test("The Value of the SVIEW is NULL");
		}else{
			Bug.test("The Value of the SVIEW is not NULL");
		}
		s_view = sview;
		IORefreshRate = VmSetOnlineStatParamDialog.IORate;
		Bug.test("The Value of the I/O Refresh Value is" + IORefreshRate);
	}

	/**
	 *it sets the stop thread flag to true
	 */
	public void terminate() 
	{
		ThreadStop = true;
	}
	
	/**
	 *resets the stop thread flag so that the thread can run.
	 */
	public void startingThread()
	{
		Bug.test("Inside the startingThread()");		
		Bug.test("Inside the startingThread()");		
		ThreadStop=false;
	}  
	
	/**
	 *it sets the stop thread flag to false .
	 *starts a instance of Thread for the current running thread and runs method is called
	 */
	public void StartThread(boolean flag)
	{
		Bug.test("Call from VxVmMenuCustomizer");
		Bug.test("The Thread Flag is:" +flag);
		Bug.test("The IO Rate is :" +millisec);

		// The flag argument is only logged. Each call clears the stop flag and starts a new
		// Thread, and th then refers only to the newest one.
		startingThread();
			try{
				Bug.test("Calculating the time" );
				th = new Thread(this);
				th.start();
			}catch(Exception ed){
				Bug.test("Exception Caught in Thread Start" + ed);
			}
		Bug.test("Thread has Started now");
	}
	
	/**
	 *we receive a flag as a parameter and depending on the value further action is taken respectively.
	 *it is used for stoping the thread.
	 */
	public void StopThread(boolean flag)
	{
		Bug.log(" **** StopThread " + this);

		// Whatever flag is passed, terminate() below sets ThreadStop to true, so this method
		// always ends in the stopped state.
		ThreadStop = flag;
		Bug.test("The Thrad Flag is :" + ThreadStop);
		try{
			Thread ct = Thread.currentThread();
			Bug.log("***** The Current Thread is" + ct);
			Bug.log(" ***** Terminating the Thread");
			terminate();
			Bug.log("**** Successfully Terminated the Thread");
		}catch(Exception e){
			Bug.log("!!!!! The Exception Caught in Thread Stop" + e);
		}
	}

	/**
	 *periodically traverses through the entire table and updates the tabular values until stopped.
	 */
	public void run()
	{
	   Bug.log( "************** RUN" );
	   Bug.test("Inside the Run Method in StatisticsThread.java");
	   Bug.test("The Value of ThreadStop is ..:" + ThreadStop);
	
		// IORefreshRate is in seconds, so a rate of 5 gives 5000 ms. Only the second constructor
		// sets it; otherwise the current static value is used.
		millisec=IORefreshRate*1000;
	
		// The flag is checked once per pass, so a stop takes effect only after the current sleep
		// and update finish.
		while(!ThreadStop){
				Bug.test("Inside the Loop");
				StatisticsView s_view = StatisticsThread.s_view;
				if(s_view != null){
					Bug.test("s_view is not null");	
					TotalNoRows = s_view.getAllRows();
					// An empty table closes the view, but the loop keeps running until ThreadStop
					// is set.
					if(TotalNoRows == 0){
						s_view.closeView();
					}
				}else{
					Bug.test("View is NULL.. ");
				}
				Bug.test("Wait for " + millisec + "msec please.....");
     	    	try { 
    		     	Thread.sleep(millisec);
  		    	} catch(InterruptedException exc) { 
			     	Bug.test("The Exception is:" + exc);
      		}
		// The view sets s_view to null when it closes, which may happen during the sleep.
		s_view = StatisticsThread.s_view;
		if (s_view != null ) {		
			TotalNoColumns = s_view.getAllColumns();
  				Bug.test("Total No of Rows are" + TotalNoRows);
  				Bug.test("Total No of Columns are" + TotalNoColumns);
				if(s_view != null) {
					Bug.log (this , "Creating s_view.old_Vector_to_check Vector");
					// A new vector is created on every pass.
					s_view.old_Vector_to_check = new Vector();
					TotalNoRows = s_view.getAllRows();
					for(int j=0; j < TotalNoRows ; j++){
							for(int i=0; i<TotalNoColumns; i++){
								Bug.log ("old Value is added" );
								Bug.log ("The Value added is" + s_view.myModel.getValueAt(j,i));

								// Only column 0, the row's object, is appended to the dialog's
								// Thread_Objects_List. The list is never cleared here, so it grows
								// on every pass.
								if (i==0) {
									Bug.test ("BEFORE ADDING" );
									if(tempconfstat == null) {
										Bug.test ("NULL Value");
									}else {
										Bug.test ("NOT NULL Value");
									}
									tempconfstat.Thread_Objects_List.addElement(s_view.myModel.getValueAt(j,i));
									Bug.test ("AFTER ADDING" );
									s_view.getAllRows();
									for(int k=0 ; k<tempconfstat.Thread_Objects_List.size();k++){
										Bug.test ("************* CHECK FOR THE SELECTION_LIST ITEM**********" );
										Bug.test ("The Values in the tempconfstat.Thread_Objects_List is "+ tempconfstat.Thread_Objects_List.elementAt(k));
									}
								}
							}
						Bug.log (this , "Clearing the Previous Old Values for Bug Fixes");
						}
						
						// The dialog refreshes the displayed values after the objects are
						// collected, and then RowToUpdate goes back to 0.
						tempconfstat.UpdateTabularValues();
						StatisticsView.RowToUpdate= 0;
					}
				}  
	 	Bug.test ("Objects are Updated Propoerly" );
 		}
	}

	/**
	 * This averages the queue-depth column over disk and volume rows only. The column is found by
	 * comparing its header with the localized STAT_QUEUE_DEPTH text.
	 */
	public static double CalculateAverage(StatisticsView sview , int nRows , int nColumns){

	Object tempobject = null;
	Object tempobject1 = null;
	Object tempobject2 = null;
	Object tempobject3 = null;
	Object tempobject4 = null;
	Object tempobject5 = null;
	int x =0, temp = 0;
	Vector tempvec = new Vector();
	Vector tempvec1 = new Vector();
	Bug.test("Inside CalculateAverage");
	Bug.test("The nColumns is " + nColumns);

	String chk_ColumnName = VxVmCommon.resource.getText("STAT_QUEUE_DEPTH");

	for(int x1 =0; x1 < nRows; x1++) {
		tempobject  = (VmObject) sview.myModel.getValueAt( x1, 0);
		String str = ((VISISObject) tempobject).getIData().getType();
		if(str.equals(Codes.vrts_vxvm_disk) || str.equals(Codes.vrts_vxvm_volume) ){
			tempvec.addElement(tempobject);
			tempvec1.addElement(new Integer(x1));
		}
	}
	Bug.test("Displaying the Objects with Rows");

	for(int k2=0; k2< tempvec.size(); k2++){
		Bug.test("The Object is:" + tempvec.elementAt(k2));
		Bug.test("The Corresponding Row is:" + tempvec1.elementAt(k2));
	}
	int ColumnCount = sview.getAllColumns() ;
	String s2 ;
	 Bug.test("Nof Of Columns are:" + ColumnCount);
	 for(int z=0; z<tempvec.size(); z++){
		String tempStr = tempvec1.elementAt(z).toString();
		Integer Row_obj = new Integer(tempStr);
		int Row = Row_obj.intValue();
		Bug.test("Row is..:" + Row);
		for(int c =0; c < nColumns; c++){
			String 	tmpName = sview.stattable.getColumnName(c);
			if(tmpName.equals(chk_ColumnName)){
				Bug.test("Column Name is" + tmpName);
				tempobject3  =  sview.myModel.getValueAt(Row, c);
				s2 = tempobject3.toString();
				// The cell text must parse as an integer, or a NumberFormatException ends the
				// calculation.
				temp= new Integer(s2).intValue();
				x = x+ temp;
				Bug.test("The Total Calculated Value is:" + x);
			}
		}

	}
	if ((tempvec != 	null)	&& (tempvec.size() > 0)) {
		// This is floating-point division: a sum of 7 over 2 rows gives 3.5. With
		// no disk or volume rows, the previous static average is returned unchanged.
		QDepth_Average= (double) x / tempvec.size();
		Bug.test("The Average of the Total QDepth Value is:"+ QDepth_Average);
		}
			return(QDepth_Average);
}
}
