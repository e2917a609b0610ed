/*
 * Shows a SearchPanel for the given object in a window owned by the given frame, sized by pack.
 * The frame listens to its own resize events and pushes its size back up to at least 600 by 400.
 */
package vrts.search;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.VGuiFrame;

public class SearchFrame extends VGuiFrame implements ComponentListener
{

    static final int MIN_WIDTH  = 600;
    static final int MIN_HEIGHT = 400;

    public SearchFrame(VBaseFrame frame,IData object)
    {
        super(SearchCommon.getLocalizedDialogTitle
	      ("SearchDialog_TITLE",object), frame, true);

	SearchPanel search = new SearchPanel(object);
	search.setParentFrame(this);
	getContentPane().add(search);
        addComponentListener(this);
        pack();
    }


    // keep the frame from shrinking below the minimum size
    public void   componentResized(ComponentEvent evt )
        {
            int newWidth  = getWidth();
            int newHeight = getHeight();

            boolean adjust = false;

            // Each axis is clamped on its own, so 500 by 450 becomes 600 by 450; the resize event
            // that setSize itself causes then finds nothing to adjust and stops there.
            if ( newWidth < MIN_WIDTH ) {
                newWidth = MIN_WIDTH;
                adjust = true;
            }

            if ( newHeight < MIN_HEIGHT ) {
                newHeight = MIN_HEIGHT;
                adjust = true;
            }


            if ( adjust ) {
                setSize( newWidth, newHeight );
            }
        }

        /**
         * The remaining callbacks are required by ComponentListener and do nothing.
         */
        public void   componentMoved(ComponentEvent evt )
        {
        }

        public void   componentHidden(ComponentEvent evt )
        {
        }

        public void   componentShown(ComponentEvent evt )
        {
        }


}
