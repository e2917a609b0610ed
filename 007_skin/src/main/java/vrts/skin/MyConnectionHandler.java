package vrts.skin;

import javax.swing.JOptionPane;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISConnectionHandler;

/**
 * Keeps the host and credentials so that an older-version client can be launched with them.
 */
class MyConnectionHandler extends ISISConnectionHandler{
    String m_userName, m_password, m_serverName;
    public static final int OLD_SERVER = 666;
    public MyConnectionHandler (String host, int port, String user, String password)
    {
	super (host, port, user, password);
	m_password = password;
	m_serverName = host;
	m_userName = user;
    }


    /**
       Maps server error codes to the handler's own error codes.
       @param error_code Error code reported by the server.
       @param errorObject Additional error information.
       @return OLD_SERVER if the server is an older version, otherwise
       the code chosen by the base class.
    */

    public int processError(int error_code, Object errorObject){

	switch (error_code) {
	// This server code becomes OLD_SERVER, which actOnError answers by offering to launch the
	// older client.
	case 0xcfff0009:
	    return OLD_SERVER;

	// Code 4 goes to the base handler alone, without the generic branch of actOnError.
	case 0xcfff000a:	
	    return 4;
	default:
	    return super.processError(error_code, errorObject);	
	}
    }
    
    /** 
	Responds to the error codes returned by processError. An older
	server can be managed by launching version 2.7; other errors
	try to load the LDM on the server before handing over to the
	base class.
     */
    protected void actOnError (int error_code, Object errorObject)
    {

	if (error_code == 4) {
		super.actOnError (error_code, errorObject);
		System.out.println("*** Checking Display ***");
	}
	else if (error_code == OLD_SERVER) {
	    // OK_OPTION and YES_OPTION share the value 0, so this tests for Yes. No, or closing the
	    // dialog, returns without calling the base handler.
	    if (JOptionPane.showConfirmDialog(Environment.getParentComponent(), "You are trying to connect to an older version of Volume Manager server.\n"
					      + "Do you want to use version 2.7 of Volume Manager for Windows 2000\n"
					      + "to remote manage that server?", "Warning", JOptionPane.YES_NO_OPTION)
		== JOptionPane.OK_OPTION) {
		try {
		    // Each argument is its own array element, so a host, user or password containing
		    // spaces stays in one argument.
		    String[] command = new String[] {
			"StartVm527",
			"$computer:" + m_serverName,
			"user:" + m_userName,
			"password:" + m_password
		    };
		    Runtime.getRuntime().exec(command);
		} catch (Exception e) {
		    JOptionPane.showConfirmDialog(Environment.getParentComponent(), "Problem launching version 2.7 of Volume Manager for Windows 2000\n"
						  + ". Please try to launch the application manually.", "Warning", JOptionPane.YES_NO_OPTION); 
		}
	    }
	    else
		return; 
	}
    
	else {
	    String command = "";
	    String temp = "loadldm ";
	    command = temp + m_serverName;
	    Process process = null;
	    try {
		// The trimmed prefix is the program name, and the host is passed as its only argument.
		process = new ProcessBuilder(new String[] { temp.trim(), m_serverName }).redirectErrorStream(true).start();
		process.getOutputStream().close();
		byte[] buf = new byte[512];
		while (process.getInputStream().read(buf) != -1) {
		}
		if (process.waitFor() == 0) {
		    System.out.println("good");
		}
		else
		    System.out.println("bad");
		System.out.println(process.exitValue());
		command += " returns " + process.exitValue();
	    }
	    catch (Exception e) { System.out.println("*** Checking Display ***" + e); }
	    finally {
		if (process != null)
		    closeStreams(process);
	    }
	    // Every code other than OLD_SERVER and 4 ends in the base class handler.
	    super.actOnError(error_code, errorObject);	
	}
    }

    private static void closeStreams(Process p)
    {
	try { p.getInputStream().close(); } catch (java.io.IOException e) { }
	try { p.getErrorStream().close(); } catch (java.io.IOException e) { }
	try { p.getOutputStream().close(); } catch (java.io.IOException e) { }
    }

}
