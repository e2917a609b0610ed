package vrts.search;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

/**
 * action called when user clicks search
 * simply brings up a window where user
 * can add search options
 */
public class SearchAction extends AbstractAction
{
    /**
     * The data object handed to each SearchFrame this action opens.
     */
    IData object;
    
    public SearchAction(IData object,Icon icon)
    {
        super(SearchCommon.resource.getText("SEARCH_REPORT_ID"), icon);
	this.object = object;
    }
    public void actionPerformed(ActionEvent evt)
    {
	// Every click opens a new SearchFrame, owned by the current parent frame; earlier ones are not
	// reused.
	VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
	SearchFrame searchFrame = new SearchFrame(frame,object);
	searchFrame.setVisible(true);
    }
}
