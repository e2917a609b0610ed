/*
 * Table view whose rows are the objects named in the latest search result rather than children of
 * a given object. SearchPanel sets the flow: reset, setPropertySet, setType, then refresh.
 * makeRowVector finds each property whose key starts with OBJID, looks its value up in the parent
 * container, and returns the objects in property order. The first object found becomes object,
 * which applyClientExtensionCustomization then uses.
 */
package vrts.vxvm.ce.gui.search;

import java.util.HashSet;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISTableModel;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableObjectFactory;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmViewCustomizer.ParentNameRenderer;

public class SearchTableView extends ISISTableView {
    /**
     * Set by setObject and by makeRowVector, first to its argument and then to the first result
     * object.
     */
    IData object;
    private PropertySet propSet;
    private CriteriaObject objType;
    /**
     * Set only when a search returns an empty property set; once set, makeRowVector returns the
     * stored empty vector until reset clears it.
     */
    private boolean searchDone = false;
    private Vector iDataVector;

    public SearchTableView() {
        // The factory makes the table use SearchTableModel for its cells.
        super(new ObTableObjectFactory() {
            protected ObTableModel getNewObTableModel() {
                return new SearchTableModel();
            }
        });
    }

    /**
     * Save As writes each cell's value and takes an empty cell for a capacity bar, so a cell holds
     * what the table shows: a parent-name column the parent's name, a property the row object
     * lacks an empty text.
     */
    static class SearchTableModel extends ISISTableModel {
        public Object getValueAt(int row, int column) {
            TableCellRenderer renderer = getColumn(column).getCellRenderer();
            Object value = (renderer instanceof ParentNameRenderer)
                ? ((ParentNameRenderer)renderer).getParentName((IData)getRowHeader().elementAt(row))
                : super.getValueAt(row, column);
            // For example, a row whose object lacks a property shows an empty cell there instead
            // of null.
            return (value == null) ? "" : value;
        }
    }

    public String getTitle() {
        return "Search/Report";
    }

    public void setObject(IData obj) {
        object = obj;
    }

    public void setPropertySet(PropertySet set) {
        propSet = set;
    }
    public PropertySet getPropertySet() {
        return propSet;
    }

    public void setType(CriteriaObject o) {
        objType = o;
    }
    
    public void reset() {
        searchDone = false;
    }
    
    /**
     * Rebuilds iDataVector from propSet unless searchDone is set. For a set holding OBJID1=a,
     * NAME=x, OBJID2=b, keys a and b are each looked up and the two objects are returned in that
     * order, while NAME is skipped. Each lookup must return at least one object, and only the
     * first one is kept.
     */
    public java.util.Vector makeRowVector(IData obj) {
        if (!searchDone) {
            object = obj;
            iDataVector = new Vector();
            // With no property set, no lookup runs and the new empty vector is returned.
            if (!searchDone && propSet != null) {
                try {
                    IContainer c = object.getParentContainer();
                    
                    // searchDone is set here only; a search with results leaves it false, so the
                    // next call rebuilds the rows.
                    if (propSet.getPropertyCount() == 0) {
                        // no result: hand back an empty row set
                        Bug.log(" NO Result");
                        searchDone = true;
                        return new Vector();
                    } else {
                        IData idata = null;
                        Vector v = new Vector(1);
                        Vector v2 = new Vector(1);
                        String name,
                            sObjID =  null,
                            parent = null;
                        Property p;

                        Vector prop = propSet.getProperties();
                        
                        for (int i = 0; i < prop.size(); i++) {
                            Vector iDataResult;
                            Vector sVector = new Vector(1);
                            p = (Property)prop.elementAt(i);
                            if (p == null) {
                                continue;
                            } else if (!p.getKey().startsWith("OBJID")) {
                                // is not ObjID
                                continue;
                            } else {
                                sVector.add(p.getValue());
                            }
                            // this assumed that it always return one iData, 
                            // so, get the first iData from the vector.
                            iDataResult = c.getObjects(sVector);
                            idata = (IData)iDataResult.elementAt(0);
                            iDataVector.add(idata);
                        }
                    }
                } catch (XError err) {
                    // The error is shown in a dialog, and any objects found before it are still
                    // returned.
                    MsgDlg.getMsgDlg(Environment.getParentFrame(),
                                    "Error", err.getErrorDescription()).show();
                }
                
            }
            
            // Makes a result object the one that customization is applied for.
            if (iDataVector.size() > 0) {
                object = (IData)iDataVector.elementAt(0);
            }

            super.getViewComponent().setVisible(true);
        }
        return iDataVector;
    }

    
    /**
     * The column set is empty whatever properties are passed.
     */
    protected java.util.Vector makeColumnVector(java.util.HashSet props) {
        return new Vector();
    }
    
    /**
     * Does nothing while object is null, that is before setObject or a makeRowVector call; the
     * argument itself is not used.
     */
    protected void applyClientExtensionCustomization(IData obj) {
        if( object != null ) {
            super.applyClientExtensionCustomization( object );
        }
    }
    
    public String getID(){
        return "Search/Report";
    }
}
