/*
 * Shows a modal dialog with one text message and an OK button that hides it, placed over the
 * center of the owner frame each time it is shown. getMsgDlg creates one shared instance on its
 * first call and reuses it afterwards, changing only the title and message text. Escape, pressed
 * while the OK button has focus, closes it the same way as OK.
 */
package vrts.vxvm.ce.gui.search;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * This class creates a Dialog box that displays
 * the message passed in the constructor.
 */

public class MsgDlg extends JDialog {
    private static MsgDlg _MsgDlg = null;

    private JButton btnOK;
    private String msg;      // the informational message to be displayed
    private Frame frame;
    Panel centerPanel; 

    /**
     * Later calls ignore f, so the dialog stays centered on the frame given in the first call.
     */
    public static MsgDlg getMsgDlg(Frame f, String title, String msg) {
	if(_MsgDlg == null) {
	    _MsgDlg = new MsgDlg(f, title, msg);
	} else {
	    _MsgDlg.setTitle(title);
	    _MsgDlg.setMsg(msg);
	}
	
	return _MsgDlg;
    }

    public MsgDlg(Frame f, String title, String msg) {
	// Set title, makes dialog modal
	super(f, title, true);
        frame = f;
	
	btnOK = new JButton("OK");

	btnOK.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		MsgDlg.this.hide();
	    }
	});

	// Acts on key release, so the dialog only closes once the Escape key is let go.
	btnOK.addKeyListener(new KeyAdapter() {
	    public void keyReleased(KeyEvent evt) {
		if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) {
		    hide();
		    return;
		}
	    }
	});


	Panel btnPanel = new Panel();
	btnPanel.add(btnOK);
	Panel southPanel = new Panel();
	southPanel.setLayout(new BorderLayout(0, 5));
	southPanel.add("North", new Separator());
	southPanel.add("Center", btnPanel);
	centerPanel = new Panel();
	centerPanel.add("Center", new JLabel(msg, SwingConstants.CENTER));

	getContentPane().setLayout(new BorderLayout());
	getContentPane().add("Center", centerPanel);
	getContentPane().add("South", southPanel);
	pack();
    }

    public void show() {
	btnOK.requestFocus();
	
	// center it
	Dimension dialogSize = getSize();	
	Point p = frame.getLocation();
	Dimension szt = frame.getSize();
	
	// Example: a frame at (100,50) sized 800x600 and a 200x100 dialog give x=100+400-100=400 and
	// y=50+300-50=300.
	int x = p.x + szt.width / 2 - dialogSize.width / 2;
	int y = p.y + szt.height / 2 - dialogSize.height / 2;
	setBounds(x, y, 
		  getSize().width, getSize().height);
	
	super.show();
    }

    private void setMsg(String msg) {
	this.msg = msg;
	// Removing the old label first leaves only the new message in the panel.
	centerPanel.removeAll();
	centerPanel.add("Center", new JLabel(msg, SwingConstants.CENTER));
    }
}
