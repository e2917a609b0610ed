package vrts.reporter.body;

import java.awt.Component;

import vrts.reporter.util.Recyclable;

/**
 * A Sidebar Renderer is a recyclable component that displays the label properties of the sidebar.
 *
 */
public
interface SidebarRenderer extends Recyclable {

/**
 * Returns a printable component that represents this renderer
 *
 * @return the Printable component
 */
public Component getPrintableSidebarRendererComponent();

/**
 * Returns the current set of properties for this Renderer
 *
 * @return A SidebarProperties object that associated with this Renderer
 */
public SidebarProperties getProperties();

/**
 * Returns the AWT Component that's used to render the label in the column.
 *
 * @return The AWT component.
 */
public Component getSidebarRendererComponent();

/**
 * Sets the current set of properties for this Renderer
 *
 * @param properties A SidebarProperties object 
 */
public void setProperties(SidebarProperties properties);
}
