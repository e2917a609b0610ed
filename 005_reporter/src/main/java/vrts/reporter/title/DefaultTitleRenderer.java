/*
 * Panel that shows a TitleModel as a grid of JLabels, filling rows*columns cells from consecutive
 * model positions with their text, font and color. It observes the model and, on each
 * notification, rebuilds its layout from scratch, reusing labels from a cache.
 */
package vrts.reporter.title;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DefaultTitleRenderer extends JPanel
    implements TitleRenderer, Observer
{

    public DefaultTitleRenderer()
    {
        labelCache = new LabelCache(4);
        initialize();
    }

    public Component getTitleRendererComponent()
    {
        return this;
    }

    protected void initialize()
    {
        setBorder(new EmptyBorder(10, 0, 10, 0));
    }

    public void setModel(TitleModel titleModel)
    {
        // Detaches from the old model first so its later changes no longer redraw this panel.
        if(model != null)
            model.deleteObserver(this);
        model = titleModel;
        // The panel is filled before it starts observing, so the first notification it receives
        // reflects a later change.
        update();
        model.addObserver(this);
    }

    protected void update()
    {
        setBackground(model.getBackground());
        setForeground(model.getForeground());
        int columns = model.getGridGeometry().getColumns();
        int rows = model.getGridGeometry().getRows();
        setLayout(new GridLayout(rows, columns));
        // Resetting the cache and removing every child lets the same labels be handed out again
        // from the start in cell order.
        labelCache.freeAll();
        removeAll();
        // Cells past the model's row count still get a label, with "" as text and the fallback
        // font and color. Example: a 2 by 1 geometry asks for positions 0 and 1.
        for(int i = 0; i < rows * columns; i++)
            add(labelCache.getLabel(model.getText(i).toString(), model.getFont(i), model.getColor(i)));

        revalidate();
        repaint();
    }

    public void update(Observable subject, Object extra)
    {
        update();
    }

    private TitleModel model;
    private LabelCache labelCache;

    /**
     * This is a cache of <code>JLabel</code>s that are reused
     * each time the title is laid out.
     */
    private class LabelCache
    {

	/**
	 * Hands out cached labels in order and adds a new one once all cached labels are in use;
	 * labels only become free again through freeAll.
	 */
	public JLabel getLabel()
	{
	    if(nextFree < cache.size())
	    {
		return (JLabel)cache.elementAt(nextFree++);
	    } else
	    {
		JLabel newLabel = new JLabel("", 0);
		cache.addElement(newLabel);
		nextFree++;
		return newLabel;
	    }
	}

	public void freeAll()
	{
	    nextFree = 0;
	}

	public JLabel getLabel(String text, Font font, Color color)
	{
	    JLabel label = getLabel();
	    label.setText(text);
	    label.setFont(font);
	    label.setForeground(color);
	    return label;
	}

	private Vector cache;
	private int nextFree;

	/**
	 * Creates size labels up front. Alignment 0 is SwingConstants.CENTER.
	 */
	public LabelCache(int size)
	{
	    nextFree = 0;
	    cache = new Vector(size);
	    for(int index = 0; index < size; index++)
		cache.addElement(new JLabel("", 0));

	}
    }


}
