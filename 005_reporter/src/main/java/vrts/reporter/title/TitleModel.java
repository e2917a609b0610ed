package vrts.reporter.title;

import java.awt.Color;
import java.awt.Font;
import java.util.Observer;

import vrts.reporter.GridGeometry;

/**
 * The title model consists of
 * three elements, all of which work the same way.
 * The first element
 * is the text, which in the case of the generic utility
 * of this panel, can be done with indices just like
 * other sets. The second element is the font, and the
 * third element is the color for the text.
 * The text item is typically a <code>DynamicString</code> for
 * variable substitution, and the font and color are
 * applied to the text when it is displayed.
 */
public interface TitleModel
{

    /**
     * In AbstractTitleModel, setText, setFont and setColor notify observers.
     */
    public abstract void addObserver(Observer observer);

    public abstract void deleteObserver(Observer observer);
    
    public abstract Color getBackground();

    /**
     * Using the index, return the color to use
     * to display the text. If a color has not been set at
     * this index in this instance of the <code>AbstractTitleModel</code>
     * subclass, use the last colored entry, scanning
     * from high to low. For example,
     * if only one color is set at index 0, all
     * text items have that color.
     */
    public abstract Color getColor(int position);

    /**
     * Return the font to be used for the nth line.
     * If a font has not been set at this position,
     * go back to the last font assigned a slot
     * in the font set, scanning from high to low.
     * Adjust the font point size by two points
     * for each line thereafter, down to a minimum of 14 point.
     */
    public abstract Font getFont(int position);

    public abstract Color getForeground();

    public abstract GridGeometry getGridGeometry();

    /**
     * Counts text slots, including padded empty ones.
     */
    public abstract int getRowCount();

    /**
     * Return the title text string corresponding
     * to this model.
     */
    public abstract Object getText(int position);

    public abstract void setBackground(Color color);

    /**
     * Setting a position past the end extends the store; the skipped positions inherit from the
     * nearest lower slot.
     */
    public abstract void setColor(int position, Color color);

    public abstract void setFont(int position, Font font);

    public abstract void setForeground(Color color);

    /**
     * The grid's rows × columns decides how many cells are rendered.
     */
    public abstract void setGridGeometry(GridGeometry gridGeometry);

    public abstract void setText(int position, Object obj);
    
 
}
