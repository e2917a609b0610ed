package vrts.reporter.print;

/**

	For tables, determines the mechanism used to print the document.
	The normal setting is to select a renderer for a cell (as JTable will do
	this by default) and render directly. The normal setting mirrors the
	behavior of JTable and results in fairly consistent print behavior.
	A setting of WYSIWYG, will directly include the
	component for the renderer if possible - this will make the
	printed version closely match the on-screen version
	though some renderers may not work well on paper (table is
	too white, etc.). A setting of PrintMode.FAST may offer some small performance improvements
	since renderer components are never painted while printing - cell values are
	printed as strings, taking only font and alignment from the renderer.
*/
public class PrintMode {

	/**
		Renderer components are not painted, this results in faster printing
		but uneven looking print.
	*/
	public static final PrintMode FAST = new PrintMode( "Fast" );

	/**
		The default renderer associated with the UI for a given
		cell type is used to print.
	*/
	public static final PrintMode NORMAL = new PrintMode( "Normal" );

	/**
		The actual component from the renderer is rendered and
		appears "as-is" in the table.
	*/
	public static final PrintMode WYSIWYG = new PrintMode( "WYSIWYG" );


	/**
	 * Being private, FAST, NORMAL and WYSIWYG are the only instances, so comparing with == is
	 * exact.
	 */
	private PrintMode( String modeName ) {
		name = modeName + " print mode";
	}

	private String name;

	/**
	 * Example: FAST gives "Fast print mode".
	 */
	public String toString() {
		return name;
	}

}
