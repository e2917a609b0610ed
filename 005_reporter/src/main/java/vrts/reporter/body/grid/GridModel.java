/*
 * Wraps another table model and adds grid settings: it keeps the grid properties, builds the
 * grid's caption from the caption properties, and fires a table-structure change whenever any of
 * those properties changes. Cells are read-only unless the grid turns editing on.
 */
package vrts.reporter.body.grid;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.TableModel;

import vrts.reporter.body.ListenerManager;
import vrts.reporter.util.AbstractTableModelDecorator;

public class GridModel extends AbstractTableModelDecorator {

    protected GridProperties gridProperties;
    protected ListenerManager listenerManager = new ListenerManager();
    protected boolean gridIsEditable = false;
    protected TableModel eventSource = this;
    protected Caption myCaption = null;

    public GridModel(TableModel model, GridProperties props) {
    	super();
	super.setModel(model);
	// Must be set before the caption is built, because setCaption reads the caption properties
	// from gridProperties.
	this.gridProperties = props;
	setCaption(buildCaption(props.getCaptionProperties()));
        listenerManager.addPropertyChangeListener(props,
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e){
                    // any property change may alter the table structure
                    fireTableStructureChanged();
                }
            });
	}

	private Caption buildCaption(CaptionProperties captionProperties) {

        // Reuse the existing caption, or create a new one
        // from the caption properties
        Caption caption = getCaption();

        // During construction myCaption is still null, so the constructor always builds a new
        // empty caption here and merges in the caption properties.
        if (caption == null) {
            caption = new Caption("");
            caption.mergeCaptionProperties(captionProperties);
        }

        return caption;

	}


    public Caption getCaption(){
	return myCaption;
    }

    public boolean isCellEditable(int r, int c) {

        // While the grid has editing off, every cell reports false without asking the wrapped
        // model.
        if (!gridIsEditable) {
            return false ;
        }

        return super.isCellEditable(r, c) ;
    }

    public String getColumnName(int col){
        // Every column reports a null name.
        return null;
    }

    public GridProperties getProperties(){
	return gridProperties;
    }

    public void setCaption(Caption caption) {
	myCaption = caption;
	myCaption.setProperties(gridProperties.getCaptionProperties());
    }

    // let the grid control when a grid will be editable
    public void setIsEditable(boolean editable) {
        gridIsEditable = editable;
    }
}
