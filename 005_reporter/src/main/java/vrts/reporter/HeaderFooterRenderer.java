package vrts.reporter;

/**
 * DisplayManager calls setProperties before getRendererComponent and adds that component to its
 * north or south edge.
 */
public interface HeaderFooterRenderer {
	/**
	 * 
	 * Return the actual component that renders the header and/or footer.
	 * 
	 */

	public java.awt.Component getRendererComponent();

	/**
	 * 
	 * Sets the properties for the header or footer rendere (left, center,
	 * right, etc.).
	 * 
	 */

	public void setProperties(HeaderFooterProperties[] properties);
}
