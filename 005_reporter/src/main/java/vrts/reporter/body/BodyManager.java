/*
 * Builds the visible body of a report as a panel. The model's display type picks a BodyRenderer
 * from BodyRendererFactory, and that renderer's component fills the centre of a BorderLayout.
 * Sidebars are added on the west and east only when the SIDEBAR_LEFT or SIDEBAR_RIGHT property
 * tests true. The optional mouse listener is attached to the body component and to each sidebar
 * component, so clicks anywhere in the panel reach the same handler. The model must be non-null
 * and is fixed at construction; the renderers are exposed through getters.
 */
package vrts.reporter.body;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public
class BodyManager 
extends JPanel
      implements ComponentListener {

  //
  // ----- instance data members
  //

  private BodyModel myModel = null;

  private BodyRenderer myBodyRenderer = null;
  private SidebarRenderer myLeftSidebar = null;
  private SidebarRenderer myRightSidebar = null;

  private double  myLSWidthScale = 0.0;
  private double  myRSWidthScale = 0.0;


  // Constructor
  public BodyManager(BodyModel model, MouseListener listener) {
    super();
    
    // A null model is rejected here because initialize reads its properties straight away.
    if (model == null) {
      throw new IllegalArgumentException("Model cannot be null.");
    }
    
    myModel = model;
    
    initialize(listener);
  }

  //
  // ComponentListener operations
  //

  public void componentHidden(ComponentEvent e) {}

  public void componentMoved(ComponentEvent e) {
  }

  public void componentResized(ComponentEvent e) {
  }
  
  public void componentShown(ComponentEvent e) {}

  //
  // local operations
  //  


  private void determineSidebarScales()
  {
    // Lays out the children first, so the sidebar widths read below reflect the current layout and
    // not stale sizes.
    validate();
    
    int width = getSize().width;
    if (myLeftSidebar != null) {
      myLSWidthScale = myLeftSidebar.getSidebarRendererComponent().getSize().width / width;
    }
    if (myRightSidebar != null) {
      myRSWidthScale = myRightSidebar.getSidebarRendererComponent().getSize().width / width;
    }    
  }

  public BodyRenderer getBodyRenderer() {
    return myBodyRenderer;
  }

  public SidebarRenderer getLeftSidebarRenderer() {
    return myLeftSidebar;
  }

  public SidebarRenderer getRightSidebarRenderer() {
    return myRightSidebar;
  }  

  private void initialize(MouseListener listener) {

    setLayout(new BorderLayout());

    BodyProperties properties = myModel.getProperties();

    DisplayType displayType = properties.getDisplayType();
    // A new factory is made for each panel, and the renderer class is the one registered there for
    // this display type.
    myBodyRenderer = new BodyRendererFactory().getRenderer(displayType);

    myBodyRenderer.setModel(myModel);

    Component bodyComponent = myBodyRenderer.getBodyRendererComponent();

    if (listener != null) {
      bodyComponent.addMouseListener(listener);
    }

    add(bodyComponent, BorderLayout.CENTER);

    
    // check for left Sidebar
    if (properties.test(BodyProperties.SIDEBAR_LEFT)) {
      // Each sidebar gets its own renderer instance, configured from the SidebarProperties for its
      // side.
      myLeftSidebar = SidebarRendererFactory.getRenderer();

      myLeftSidebar.setProperties(properties.getSidbarLeftProperties());

      Component sidebar =  myLeftSidebar.getSidebarRendererComponent();

      if (listener != null) {
        sidebar.addMouseListener(listener);
      }

      add(sidebar, BorderLayout.WEST);

    }


    // check for right Sidebar
    if (properties.test(BodyProperties.SIDEBAR_RIGHT)) {
      myRightSidebar = SidebarRendererFactory.getRenderer();

      myRightSidebar.setProperties(properties.getSidbarRightProperties());

      Component sidebar =  myRightSidebar.getSidebarRendererComponent();

      if (listener != null) {
        sidebar.addMouseListener(listener);
      }

      add(sidebar, BorderLayout.EAST);    
    }
   
    addComponentListener(this);
  }

}
