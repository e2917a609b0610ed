package vrts.reporter.print;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.PageArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.reporter.cell.PrintableTableCellRenderer;

/**
	Utility class to convert a JTable model to a JCPageTable model. 
*/
public class JCPageTableFromJTable {



	/**
	 default column width for columns not specified in table
	 */
	protected static int defaultColumnWidth = 75;

	/**
	 renderer pane used to paint cell renderers directly
	 */
	protected static CellRendererPane cellRendererPane;


	/**
	 maps Swing horizontal alignments to JCTextStyle alignments
	 */
	protected static int[][] alignment_map = { { SwingConstants.CENTER, 4 },
	{ SwingConstants.LEADING, 1 },
	{ SwingConstants.LEFT, 2 },
	{ SwingConstants.TRAILING, 1 },
	{ SwingConstants.RIGHT, 3 } };


	/**
	 * Returns the mapped value for a Swing alignment, or 2, the value mapped from LEFT, when there
	 * is no match. Example: RIGHT gives 3, CENTER gives 4, LEADING and TRAILING both give 1.
	 */
	protected static int convertSwingToTextStyleAlignment( int origAlign ) {
		int ret = 2;

		// The loop does not stop at a match, so a later duplicate entry in the map would win.
		for ( int i = 0; i < JCPageTableFromJTable.alignment_map.length; i++ ) {


			if ( JCPageTableFromJTable.alignment_map[ i ][ 0 ] == origAlign ) {

				ret = JCPageTableFromJTable.alignment_map[ i ][ 1 ];
			}
		}
		return ret;
	}


	/**
		Create a page table model from JTable. Based on JTable column model. Must have
		alread done to some setup for the document, namely setup the geometry. Else,
		this will throw an exception as it will not know how wide the page is.



		@param d the document
		@param model the table that is to be printed
		@param rows do you want the rows in this new table or just the headers?
		@param printMode the print mode
	*/
	protected static JCPageTable createTable( JCDocument d, JTable model, boolean rows, PrintMode printMode ) {
		return createTable( d, model.getModel(), model, rows, printMode );
	}

	/**
	 * The JTable may be null. Then every column starts at defaultColumnWidth, and no renderers or
	 * colors are used.
	 */
	protected static JCPageTable createTable( JCDocument d, TableModel tmodel, JTable model, boolean rows, PrintMode printMode ) {
		TableColumn col = null;
		TableColumnModel tcmodel = null;

		if ( model != null )
			tcmodel = model.getColumnModel();

		int ncol = tmodel.getColumnCount();

		int[] widths = new int[ ncol ];
		int currentWidth = 0;

		for ( int i = 0; i < ncol; i++ ) {
			widths[ i ] = JCPageTableFromJTable.defaultColumnWidth;

			int view = ( tcmodel != null ) ? model.convertColumnIndexToView( i ) : -1;
			if ( view >= 0 )
				widths[ i ] = tcmodel.getColumn( view ).getWidth();
			currentWidth += widths[ i ];
		}

		// now scale all widths to sum up to the number of points
		// wide the frame is
		int twidth = ( int ) ( ( PageArea ) d.getFlow().getCurrentFrame() ).getSize().getWidth().getAs( JCUnit.POINTS );


		// The frame width is read from the current frame, which must be a PageArea with its
		// geometry set. If every column width is 0, the division below throws ArithmeticException.
		for ( int i = 0; i < ncol; i++ ) {
			// Integer division truncates, so the widths can sum to slightly less than the frame.
			// Example: three 75-point columns in a 500-point frame give 166 each, 498 in total.
			widths[ i ] = twidth * widths[ i ] / currentWidth;
		}

		Vector cols = new Vector( tmodel.getColumnCount() );

		for ( int i = 0; i < ncol; i++ ) {
			cols.add( new JCUnit.Measure( JCUnit.POINTS, widths[ i ] ) );
		}

		JCPageTable pageTable = new JCPageTable( d, cols );

		pageTable.setAlignment( 4 );

		if ( rows ) {
			// Population runs before the colors are set, so the headers it creates exist when
			// checked below. With rows false, the headers may be null and their color is skipped.
			populateTable( pageTable, tmodel, model, printMode );
		}

		if ( printMode == PrintMode.WYSIWYG && model != null ) {
			pageTable.setBackgroundColor( model.getBackground() );
			if ( model.getTableHeader() != null ) {
				if ( pageTable.getHeaders() != null )
					pageTable.getHeaders().setBackgroundColor( model.getTableHeader().getBackground() );
			}
		}

		return pageTable;
	}



	protected static JCPageTable createTable( JCDocument d, TableModel tmodel, boolean rows ) {
		return createTable( d, tmodel, null, rows, PrintMode.NORMAL );
	}

	/**
	 offscreen canvas for rendering components before adding them to table
	 */
	protected static CellCanvas canvas;

	/**
	 * One canvas is created lazily and shared by all calls. Building it creates a JFrame, which
	 * needs a display.
	 */
	protected static CellCanvas getCanvas() {
		if ( canvas == null ) {
			canvas = new CellCanvas();
		}
		return canvas;
	}

	/**
	 * Returns the component if it is a JLabel, or a new JLabel copying a JButton's text, alignment
	 * and font. Otherwise it returns the first label found depth-first among a container's
	 * children, or null. Only the label's alignment is read.
	 */
	protected static JLabel getLabelComponent( Component c ) {
		JLabel label = null;

		if ( c instanceof JLabel ) {
			label = ( JLabel ) c;
	        }
		else if ( c instanceof JButton ) {
			label = new JLabel();
			JButton button = ( JButton ) c;
			label.setText( button.getText() );
			label.setHorizontalAlignment( button.getHorizontalAlignment() );
			label.setFont( button.getFont() );
	        }
		else if ( c instanceof Container ) {

			Component[] cs = ( ( Container ) c ).getComponents();

			if ( cs == null ) {
				return null;
	            }

			for ( int i = 0; i < cs.length; i++ ) {
				label = getLabelComponent( cs[ i ] );

				if ( label != null ) {
					return label;
	                }
	            }
	        }
		return label;

	}

	protected static Component currentCRC = null;

	/**
		Populate the specified table with the entries of a specified
		JTable.

		@param table the table to place model data in
		@param model the JTable to use for source data
	*/
	protected static void populateTable( JCPageTable table, JTable model, PrintMode printMode ) {
		populateTable( table, model.getModel(), model, printMode );
	}



	/**
	 * model supplies the values, and tableModel supplies renderers and may be null.
	 * cellRendererPane is a static set here and cleared at the end, and renderCell reads it.
	 */
	protected static void populateTable( JCPageTable table, TableModel model, JTable tableModel, PrintMode printMode ) {
		TableCellRenderer renderer;
		cellRendererPane = new CellRendererPane();
		JCTextStyle tstyle = JCTextStyle.stringToStyle( "default text" );
		final JCTextStyle defaultStyle = tstyle;
		TableColumnModel tableColumnModel = null;
		TableColumn col;
		if ( tableModel != null )
			tableColumnModel = tableModel.getColumnModel();
		JCPageTable retObj = table;
		JCPageTable theHeader = table.getHeaders();
		// Reuses the table's existing headers, or creates them.
		if ( theHeader == null )
			theHeader = retObj.createHeaders();

		// Filling stops at the first EndOfFrameException. The remaining cells stay empty, and the
		// exception is not passed on.
		try {
			Object v = null;
			Object valueToWrite = v;
			tstyle.getFont();
			if ( PrintMode.WYSIWYG == printMode && tableModel != null && tableModel.getTableHeader() != null )
				tableModel.getTableHeader().add( cellRendererPane );
			for ( int ii = 0; ii < model.getColumnCount(); ii++ ) {
				JCPageTable.Cell header = theHeader.getCell( 0, ii );

				String s = model.getColumnName( ii );

				int view = ( tableColumnModel != null ) ? tableModel.convertColumnIndexToView( ii ) : -1;
				if ( view >= 0 ) {
					col = tableColumnModel.getColumn( view );

					v = col.getHeaderValue();

					renderer = col.getHeaderRenderer();
				}
				else {
					renderer = null;
					v = null;
	                }

				// FAST never paints renderers. Only font and alignment are taken from them, and
				// the value is printed as text.
				if ( renderer != null && printMode != PrintMode.FAST ) {
					// renderer with WYSIWYG
					renderCell( renderer, printMode == PrintMode.WYSIWYG, header, tableModel, v, -1, ii );
				}
				else {
				// no renderer - all we have is the string - apperance is what the
					// swing UI decided

					if ( renderer != null ) {
						tstyle = JCPageTableFromJTable.setFontAndAlignment( renderer, tstyle, tableModel, v, -1, ii );
	                }
					else {
						tstyle = defaultStyle;
	                }
					// A null value prints as an empty string.
					valueToWrite = v != null ? v.toString() : "";
					JCPageTableFromJTable.printWithNewlines( header.getFrame(), tstyle, ( String ) valueToWrite );
	            }
	        }
			int rowIndex = 0;
			if ( PrintMode.WYSIWYG == printMode && tableModel != null )
				tableModel.add( cellRendererPane );

			for ( int i = 0; i < model.getRowCount(); i++ ) {
				for ( int j = 0; j < model.getColumnCount(); j++ ) {
					JCPageTable.Cell cell = table.getCell( i, j );
					v = model.getValueAt( i, j );
					renderer = null;

					if ( tableModel != null ) {
						// Uses the JTable's renderer choice, which depends on the column class. A column
						// the JTable hides has none and prints as text.
						int view = tableModel.convertColumnIndexToView( j );
						if ( view >= 0 )
							renderer = tableModel.getCellRenderer( i, view );
					}
					else if ( tableColumnModel != null ) {
						col = tableColumnModel.getColumn( tableModel.convertColumnIndexToModel( j ) );

						renderer = col.getCellRenderer();
					}
					else {
						renderer = null;
	                }

					if ( renderer != null && printMode != PrintMode.FAST ) {

						// renderer with WYSIWYG
						renderCell( renderer, printMode == PrintMode.WYSIWYG, cell, tableModel, v, i, j );
					}
					else {

						// no renderer - all we have is the string - apperance is what the
						// swing UI decided

						if ( renderer != null ) {
							tstyle = JCPageTableFromJTable.setFontAndAlignment( renderer, tstyle, tableModel, v, i, j );
	                    }
						else {
							tstyle = defaultStyle;
	                    }
						valueToWrite = v != null ? v.toString() : "";
						JCPageTableFromJTable.printWithNewlines( cell.getFrame(), tstyle, ( String ) valueToWrite );
	                } // end of else
	            } // end for
	        } // end for
		}
		catch ( EndOfFrameException e ) {
			// done with page

		}
		// Detaches the pane from its last parent, so the on-screen table is left without it.
		if ( cellRendererPane.getParent() != null )
			cellRendererPane.getParent().remove( cellRendererPane );
		cellRendererPane = null;
	}

	protected static void populateTable( JCPageTable table, TableModel model, PrintMode printMode ) {
		populateTable( table, model, null, printMode );
	}

	private static class CellCanvas extends JComponent {
		protected CellCanvas() {
			JFrame frame = new JFrame();

			// the canvas needs a peer-backed parent so that createImage works
			frame.getContentPane().add( this );
			frame.addNotify();
			setBackground( Color.white );
		}

		public Image createImage( int width, int height ) {
			return super.createImage( width, height );
		}


	}

	/**
	 Set the table default font and alignment from the component.
	 @param renderer - the TableCellRenderer
	 @param tstyle - the current text style of the JCPagetable.
	 If renderer or tstyle is null, null is returned
	 @param table the table
	 @param value the cell value
	 @param row the row
	 @param column tthe column
	 @return the specified JCTextStyle that's updated to reflect "value"
	 */
	public static JCTextStyle setFontAndAlignment( TableCellRenderer renderer, JCTextStyle tstyle, JTable table, Object value, int row, int column ) {

		if ( renderer == null || tstyle == null )
			return null;
		JCTextStyle ret = tstyle;
		JLabel label = null;
		// Asks for the unselected, unfocused look of the cell. The component is read, not painted.
		Component c = renderer.getTableCellRendererComponent( table, value, false, false, row, column );

		if ( c != null ) {
			label = getLabelComponent( c );
			int align = tstyle.getAlignment();

			if ( label != null ) {
				align = convertSwingToTextStyleAlignment( label.getHorizontalAlignment() );
	        }

			// Fonts are compared by reference, so an equal but distinct Font still forces a copy.
			// If nothing differs, the shared style is returned as it was.
			if ( c.getFont() != tstyle.getFont() || tstyle.getAlignment() != align ) {
				ret = ( JCTextStyle ) tstyle.clone();
				if ( c.getFont() != ret.getFont() ) {
					ret.setFont( c.getFont() );
	                }
				if ( ret.getAlignment() != align ) {
					ret.setAlignment( align );
	            }
				// Locks the copy, so every caller gets a style that cannot change under it.
				ret.makeImmutable();
	        }
	    }
		return ret;
	}

	/**
		handle embedded renderers in table

		@param rcr - renderer
		@param wysiwyg - whether the renderer component is added to the cell
		renderer pane before it is painted
	*/
	protected static void renderCell( TableCellRenderer rcr, boolean wysiwyg, JCPageTable.Cell cell, JTable table, Object v, int i, int ii ) {
		Component prepared = null;

		// CellPrinter renderers take over completely and receive the static pane.
		if ( rcr instanceof CellPrinter ) {
			( ( CellPrinter ) rcr ).print( cell, JCPageTableFromJTable.cellRendererPane, table, v, wysiwyg );
			return;
	        }

		if ( rcr instanceof PrintableTableCellRenderer )
			prepared = ( ( PrintableTableCellRenderer ) rcr ).getPrintableTableCellRendererComponent( table, v, false, false, i, ii, wysiwyg );
		else
			prepared = rcr.getTableCellRendererComponent( table, v, false, false, i, ii );

		// In WYSIWYG the component gets a parent before painting, as on screen. It stays in the
		// pane until the pane is detached.
		if ( wysiwyg )
			JCPageTableFromJTable.cellRendererPane.add( prepared );
		JCFrame parentFrame = cell.getFrame();
		JCUnit.Measure pageWidth = ( ( PageArea ) parentFrame ).getSize().getWidth();

		// Uses the full width of the cell's frame, in points, and the component's preferred
		// height.
		int desiredWidth = ( int ) pageWidth.getAs( JCUnit.POINTS );
		int desiredHeight = prepared.getPreferredSize().height;

		// Fallback height is the font's line height plus 2, or 20 with no font. Example: a
		// 15-point line height gives 17.
		if ( desiredHeight < 1 ) {
			if ( prepared.getFont() != null ) {
				FontMetrics fm = prepared.getFontMetrics( prepared.getFont() );
				desiredHeight = fm.getHeight() + 2;
	        }
			else {
				desiredHeight = 20;
	        }
	    }
		prepared.setSize( new Dimension( desiredWidth, desiredHeight ) );
		Dimension dm = prepared.getSize();
		Image img = JCPageTableFromJTable.getCanvas().createImage( dm.width, dm.height );

		// turn off double buffering
		boolean db = false;
		// Double buffering is turned off so paint draws straight into the image. It is restored
		// only if it was on before.
		if ( prepared instanceof JComponent ) {
			if ( ( ( JComponent ) prepared ).isDoubleBuffered() ) {
				db = true;
				( ( JComponent ) prepared ).setDoubleBuffered( false );
			}
		}

		Graphics g = img.getGraphics();
		prepared.paint( g );
		g.dispose();

		// turn back on double buffering
		if ( db ) {
			( ( JComponent ) prepared ).setDoubleBuffered( true );
		}

		try {
			// Any failure here is printed, and the cell is left empty. An EndOfFrameException is
			// caught here too, so it does not stop populateTable.
			parentFrame.embedImage( JCTextStyle.DEFAULT_TEXT, img );
		}
		catch ( Exception ee ) {
			ee.printStackTrace();
		}
	}

	protected static void printWithNewlines( JCFrame frame, JCTextStyle style, String v ) throws EndOfFrameException {

		// StringTokenizer skips empty tokens, so blank lines are dropped and an empty string
		// prints nothing. Each line, including the last, is followed by newLine.
		StringTokenizer st = new StringTokenizer( v, "\n" );

		while ( st.hasMoreTokens() ) {
			frame.print( style, st.nextToken() );
			frame.newLine( style );
		}

	}

}
