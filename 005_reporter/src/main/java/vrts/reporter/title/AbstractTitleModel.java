/*
 * Holds the rows of a title as three parallel, sparse Vectors for text, font and color, plus a
 * background color, a foreground color and a grid geometry. Each indexed setter grows its Vector
 * with null gaps and then notifies Observers; the background, foreground and geometry setters do
 * not notify. Getters fill gaps: missing text becomes "", and a missing font or color is taken
 * from the nearest set slot below the position.
 */
package vrts.reporter.title;

import java.awt.Color;
import java.awt.Font;
import java.util.Observable;
import java.util.Vector;

import vrts.reporter.GridGeometry;

public abstract class AbstractTitleModel extends Observable
    implements TitleModel
{
	/**
	 * Scans downward from min(position, size-1) for the first non-null color. An empty store gives
	 * -1 as the start, so the loop never runs and the Error is thrown.
	 */
	private Color calculateColor(int position)
	{
		int transition = Math.min(position, colorStore.size() - 1);
		Color found = null;
		for(int i = transition; i >= 0 && found == null; i--)
			found = (Color)colorStore.elementAt(i);
		if(found == null)
			throw new Error("internal software error");
		else
			return found;
	}

	/**
	 * Uses the same downward scan as calculateColor, then shrinks the point size by 2 for each row
	 * past the slot where the font was found, with a floor of 14. Example: a 24 pt font at slot 0
	 * gives 18 pt at position 3, and 24-12=12 is raised to 14 at position 6. A 10 pt font stays 10
	 * pt, because the floor is min(10,14).
	 */
	private Font calculateFont(int position)
	{
		int transition = Math.min(position, fontStore.size() - 1);
		Font found = null;
		int i;
		for(i = transition; i >= 0 && found == null; i--)
			found = (Font)fontStore.elementAt(i);

		if(found == null)
			throw new Error("internal software error");
		// The loop decrements once more after the match, so i+1 is the slot where the font was
		// found.
		i = found.getSize() - (position - (i + 1)) * 2;
		if(i < 14)
			i = Math.min(found.getSize(), 14);
		if(i == found.getSize())
			return found;
		else
			return new Font(found.getName(), found.getStyle(), i);
	}

	public Color getBackground()
	{
		return backgroundColor;
	}

	public Color getColor(int position)
	{
		Color color = null;
		if(position < colorStore.size())
			color = (Color)colorStore.elementAt(position);
		if(color == null)
			color = calculateColor(position);
		return color;
	}

	public Font getFont(int position)
	{
		Font font = null;
		if(position < fontStore.size())
			font = (Font)fontStore.elementAt(position);
		if(font == null)
			font = calculateFont(position);
		return font;
	}

	public Color getForeground()
	{
		return foregroundColor;
	}

	public GridGeometry getGridGeometry()
	{
		return gridGeometry;
	}

	public int getRowCount()
	{
		return textStore.size();
	}

	public Object getText(int position)
	{
		Object text = null;
		if(position < textStore.size())
			text = textStore.elementAt(position);
		if(text == null)
			text = "";
		return text;
	}

	public void setBackground(Color background)
	{
		backgroundColor = background;
	}

	public void setColor(int position, Color color)
	{
		// setSize pads with nulls, and the getters later fill those gaps by fallback.
		if(colorStore.size() <= position)
			colorStore.setSize(position + 1);
		colorStore.setElementAt(color, position);
		setChanged();
		notifyObservers();
	}

	public void setFont(int position, Font font)
	{
		if(fontStore.size() <= position)
			fontStore.setSize(position + 1);
		fontStore.setElementAt(font, position);
		setChanged();
		notifyObservers();
	}

	public void setForeground(Color foreground)
	{
		foregroundColor = foreground;
	}

	public void setGridGeometry(GridGeometry geometry)
	{
		gridGeometry = geometry;
	}

	public void setText(int position, Object text)
	{
		if(textStore.size() <= position)
			textStore.setSize(position + 1);
		textStore.setElementAt(text, position);
		setChanged();
		notifyObservers();
	}
	
	protected Vector textStore = new Vector(4);
	protected Vector fontStore = new Vector(4);
	protected Vector colorStore = new Vector(4);
	protected Color backgroundColor;
	protected Color foregroundColor;
	protected GridGeometry gridGeometry;

	public AbstractTitleModel()
	{
	}
}
