package vrts.utilities;

import javax.swing.JDialog;

/**
 * Low priority daemon thread that keeps requesting focus for a dialog while it is visible and showing. It stops once
 * dispose() has been called.
 */
public class DialogFocusRequestThread extends Thread
{
    private volatile JDialog m_parent;

    public DialogFocusRequestThread(JDialog parent)
    {
        // only go when its spare time...
        //
        setPriority(MIN_PRIORITY);
        // Daemon, so a thread whose dispose() was never called does not keep the JVM from exiting.
        setDaemon(true);

        m_parent = parent;
    }

    // method to actually run
    //
    public void run()
    {
        while (true)
        {
            try
            {
                // nap
                //
                this.sleep(250);

                // if null exit
                //
                JDialog parent = m_parent;
                if (null == parent)
                    break;// exit

                // request focus if visible...
                //
                if (parent.isVisible() && parent.isShowing())
                    parent.requestFocus();

                this.yield();
            }
            catch (Exception e)
            {
                // An interrupt also lands here and the loop goes on; only dispose() ends it,
                // within about 250 ms.
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispose of resources held by this thread
     */
    public void dispose()
    {
        m_parent = null;
    }
};
