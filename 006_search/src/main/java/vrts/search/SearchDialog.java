/*
 * Hosts a SearchPanel for the given object in a 600 by 400 dialog owned by the frame, titled
 * through SearchCommon.
 */
package vrts.search;

import javax.swing.JDialog;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;

public class SearchDialog extends JDialog
{
    public SearchDialog(VBaseFrame frame,IData object)

    {
        super(frame,SearchCommon.getLocalizedDialogTitle("SearchDialog_TITLE",object));
	SearchPanel search = 
	    new SearchPanel(object);		

        getContentPane().add(search);
	this.setSize(600,400);
    }
}
