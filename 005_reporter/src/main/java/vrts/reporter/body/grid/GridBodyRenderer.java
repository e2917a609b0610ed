package vrts.reporter.body.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import vrts.reporter.body.AbstractBodyRenderer;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

/**
 * Shows grid model 0 of a BodyModel inside a panel whose titled border carries the caption. A
 * caption that is a link fires ReportHyperlinkEvents when its title area is clicked.
 */
public class GridBodyRenderer extends AbstractBodyRenderer {
    /**
     * A container for all of the <code>ReportHyperlink</code>
     * listeners for this <code>GridBodyRenderer</code>.
     */
    protected EventListenerList listenerList = new EventListenerList();

    DefaultGridRenderer grid;
    JPanel container;
    private GridProperties myProperties;
    private BodyModel bodyModel;
    private BodyModelListener bml;
    private TitledBorder titledBorder;
    private ReportHyperlinkEvent reportLinkEvent = null;
    Rectangle myLinkLocation = new Rectangle(0, 0, 0, 0);
    Caption myCaption = null;

    boolean isFiring = false;

    public GridBodyRenderer() {
	// The grid must exist before the panel is built. The panel's addMouseListener override then
	// also registers the caption MouseAdapter on the grid, which is why the adapter checks the
	// event source.
	createBodyRendererComponent();
	container = createContainerPanel();
    }


    /**
     * Adds a <code>ReportHyperlinkListener</code> to the caption
     * portion of the grid.
     *
     * @param listener the listener to be added
     */
    public void addReportHyperlinkListener(ReportHyperlinkListener listener){
	listenerList.add(ReportHyperlinkListener.class, listener);
	// A listener is held twice: here for the caption and in the grid for the cells. Removal must
	// undo both.
	grid.addReportHyperlinkListener(listener);   // add for the cells
    }

    private void buildBorder(Caption caption) {
	//  Derive the swing alignment for the title placement
	int justified = caption.getHAlignment().translateAlignmentTo(TitledBorder.class);
	int position = caption.getVAlignment().translateAlignmentTo(TitledBorder.class);

	// getBorderSize unboxes the BORDER_SIZE property, so it throws if that property was never set.
	LineBorder aBorder = new LineBorder(Color.black, myProperties.getBorderSize());
	titledBorder = new TitledBorder(aBorder, caption.getText(), justified, position, caption.getFont(), Color.black);
	titledBorder.setTitleColor(caption.getForeground());
	container.setBorder(new CompoundBorder(titledBorder, new EmptyBorder(10, 10, 10, 10)));
    }

    protected void createBodyRendererComponent(){
	grid = new DefaultGridRenderer();
    }

    /**
     * Finds the caption title's area in container coordinates for hit tests. X is 0 unless the
     * title is CENTER or RIGHT justified, and Y is 0 unless it is at BOTTOM. For example, width
     * 400 and title width 100 give X 150 when centered and 300 when right-justified.
     */
    private void createCaptionLinkRectangle(TitledBorder border){
	FontMetrics fm = container.getFontMetrics(border.getTitleFont());
	// assume the title is left-justified and at the top of the border
	int X=0, Y=0;
	int strWidth = fm.stringWidth(border.getTitle());
	int myHeight = fm.getHeight();
	border.getBorderInsets(container);
	int myWidth = container.getSize().width;
	int containerHeight = container.getSize().height;
	switch (border.getTitleJustification())
	    {
	    case TitledBorder.CENTER:
		X = (myWidth - strWidth) / 2;
		break;
	    case TitledBorder.RIGHT:
		X = myWidth - strWidth;
		break;
	    }
	switch (border.getTitlePosition())
	    {
	    case TitledBorder.BOTTOM:
		Y = containerHeight - myHeight;
		break;
	    }
	// A new Rectangle replaces the old one. Until it is first computed it is 0 by 0, so contains()
	// is false and the caption is neither a link nor a tooltip target.
	myLinkLocation = new Rectangle(X, Y, strWidth, myHeight);
    }

    private JPanel createContainerPanel() {
	JPanel tempPanel = new JPanel(){

		// Override addMouseListener and register those listeners
		// as listeners to the grid as well as the container.
		// The grid component takes up the entire renderer panel's
		// space and so mouse events must pass through the grid.
		// To generate the correct event we need to register the
		// listeners with the grid as well.
		public void addMouseListener(MouseListener l) {
		    if (grid != null) {
		        grid.addMouseListener(l);
		    }
		    super.addMouseListener(l);
		}

		public String getToolTipText(MouseEvent ev) {
		    String text = null;
		    // Set the cursor to the default
		    // The cursor is changed if the caption is a link
		    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		    if (myLinkLocation.contains(ev.getPoint())) {
			text = myCaption.getToolTipText();
			// Change the cursor and use the report hyperlink
			// description if this is a link
			if (myCaption.isLink()) {
			    this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			    // A link caption without its own tooltip falls back to the hyperlink event's
			    // description.
			    if (text == null) {
				text = myCaption.getReportHyperlinkEvent().getDescription();
			    }
			}
		    }
		    return text;
		}

		// Override removeMouseListener and unregister those listeners
		// with the grid as well.
		// The grid component takes up the entire renderer panel's
		// space and so mouse events must pass through the grid.
		public void removeMouseListener(MouseListener l) {
		    if (grid != null) {
		        grid.removeMouseListener(l);
		    }
		    super.removeMouseListener(l);
		}
	    };

        // Add a mouse listener for firing caption hyperlink events
        tempPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent ev) {
                // If the component is not this container return.
                // This will happen if a grid or chart component has been
                // activated and has had mouse listeners added to it.  Since the
                // container has also added mouse listeners to the grid as well
                // the container will also receive mouse events but may not
                // be in the proper state to handle the event.
                if ((ev.getComponent() != container)) {
                    return;
                }

                // If this is the left button and it is a link
                if (((ev.getModifiers() & InputEvent.BUTTON1_MASK) != 0) &&
                    myLinkLocation.contains(ev.getPoint()) && (myCaption != null)) {
                    if (myCaption.isLink()) {
                        fireReportHyperlinkEvent(myCaption.getReportHyperlinkEvent());
                    }
                }
            }
            public void mousePressed(MouseEvent ev) {
                // Ignore events that were not delivered to this container,
                // as in mouseClicked.
                if ((ev.getComponent() != container)) {
                    return;
                }

                // Pressing a link caption colors the title red. The release, wherever it lands,
                // restores it.
                if (((ev.getModifiers() & InputEvent.BUTTON1_MASK) != 0) &&
                    myLinkLocation.contains(ev.getPoint()) && (myCaption != null)) {
                    if (myCaption.isLink()) {
                        startFire();
                    }
                }
            }
            public void mouseReleased(MouseEvent ev) {
                // This is not limited to the container, so a release on the grid still ends a
                // press that began on the caption.
                if (isFiring) {
                    finishFire();
                }
            }
        });

        // Register as a component listener so that we know when to recalculate
        // the caption link rectangle
        tempPanel.addComponentListener(new ComponentListener() {
                public void componentHidden(ComponentEvent ev) {}
                public void componentMoved(ComponentEvent ev) {}
                public void componentResized(ComponentEvent ev) {
                    // Rebuild the caption link rectangle whenever the
                    // container size changes so that we know where to look for
                    // a caption link mouse click.
                    createCaptionLinkRectangle(titledBorder);
                }
                public void componentShown(ComponentEvent ev) {}
            });
        tempPanel.setOpaque(false);
        tempPanel.setLayout(new BorderLayout());
        // Registration makes Swing call the getToolTipText(MouseEvent) override above.
        ToolTipManager.sharedInstance().registerComponent(tempPanel);
        return(tempPanel);
    }

    /**
     * Paired with startFire. The title returns to the caption's foreground.
     */
    final void finishFire() {
        titledBorder.setTitleColor(myCaption.getForeground());
        container.invalidate();
        container.repaint();
        isFiring = false;
    }

    /**
     * Fires a <code>ReportHyperlinkEvent</code> to all of the
     * attached <code>ReportHyperlinkListener</code>s.
     *
     * @param e the event to fire
     */
    public void fireReportHyperlinkEvent(ReportHyperlinkEvent e){
    	 Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores class/listener pairs. Walking back in steps of 2 notifies the
        // most recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
	    if (listeners[i]==ReportHyperlinkListener.class) {
		((ReportHyperlinkListener)listeners[i+1]).reportHyperlinkActivated(e);
	    }
	}
    }

    public Component getBodyRendererComponent(){
	// The panel is cleared first so that repeated calls leave the grid as its only child.
	container.removeAll();
	container.add(grid, BorderLayout.CENTER);
	return container;
    }

    /**
     * Returns the data picks for the mouse event; this renderer
     * has none and returns null.
     */
    public DataPick[] getDataPicks(MouseEvent event) {
	return null;
    }

    public BodyModel getModel(){
	return bodyModel;
    }

    /**
     * Removes a <code>ReportHyperlinkListener</code> from the caption
     * portion of the grid.
     *
     * @param listener the listener to be removed
     */
 public void removeReportHyperlinkListener(ReportHyperlinkListener listener){
	listenerList.remove(ReportHyperlinkListener.class, listener);
	grid.removeReportHyperlinkListener(listener);   // remove for the cells
    }

    private void setCaption(Caption myCaption) {
	this.myCaption = myCaption;
    }

    /**
     * Always uses grid model 0. A null model is rejected before any state changes.
     */
    public void setModel(BodyModel model){
	if (model == null){
	    throw new IllegalArgumentException("BodyRenderer model");
	}

	// always set the model, may be an existing one, but it's new
	// to us.
	grid.setModel(model.getGridModel(0));

	if (bodyModel != null){
	    // remove old listener from bodyModel, if one existed
	    bodyModel.removeBodyModelListner(bml);
	}

	// cache for future updates
	bodyModel = model;

	//  Initialize my grid properties
	myProperties = bodyModel.getGridModel(0).getProperties();

	// register the bodyModelListener so the grid picks up
	// model changes
	bodyModel.addBodyModelListener(bml = new BodyModelListener() {
		public void bodyModelChanged(BodyModelEvent bodyModelEvent) {
		    // The grid re-reads model 0 on every change, so a replaced grid model is picked up
		    // too.
		    grid.setModel(bodyModel.getGridModel(0));
		}
	    });

	// set my background color
	container.setBackground(model.getProperties().getBackground());

	//  Setup the caption
	Caption caption = bodyModel.getGridModel(0).getCaption();
	// Must follow the myProperties assignment, because buildBorder reads the border size from it.
	buildBorder(caption);
	createCaptionLinkRectangle(titledBorder);
	setCaption(caption);
    }

    final void startFire() {
        isFiring = true;
        titledBorder.setTitleColor(Color.red);
        container.invalidate();
        container.repaint();
    }
}
