package vrts.reporter.body.chart;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * A property set whose keys are tied to value classes by setRestrictions.
 */
public class ChartProperties extends RestrictedPropertySet {
    /**
    * This property is an indexed property that allows for multiple DataViewProperties objects to be stored in the properties.
    */
    public static final String DATAVIEW = "dataView";
    public static final String SHOWLEGEND = "showLegend";
    public static final String AREA = "area";
    public static final String LEGEND = "legend";
    /**
     * This is the property for enabling zoom function on the Body.
     */
    public static final String ZOOM_IS_ENABLED = "zoomIsEnabled";

    // Class objects cached by setRestrictions().
    static Class dataViewPropertiesClass;
    static Class areaPropertiesClass;
    static Class booleanClass;
    static Class legendPropertiesClass;
    static Class gridGeometryClass;

/**
 * The legend starts shown; other keys start unset.
 */
public ChartProperties() {
    super();
    // The legend is shown by default.
    this.setProperty(SHOWLEGEND, Boolean.TRUE);
}
/**
* Loads a class by name, turning a missing class into a NoClassDefFoundError.
*/
Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch(ClassNotFoundException e) {
        throw(new NoClassDefFoundError(e.getMessage()));
    }
}

    public DataViewProperties[] getDataViewProperties() {
        return((DataViewProperties[])this.getIndexedPropertyArray(DATAVIEW));
    }

    public DataViewProperties getDataViewProperties(int index) {
        // Returns the entry at one index of the dataView indexed property.
        return((DataViewProperties)getProperty(getIndexedKey(DATAVIEW, index)));
    }

/**
 * Makes the base set create ChartProperties instead of a plain set.
 */
protected DefaultPropertySet newInstance() {
    return(new ChartProperties());
}

/**
 * Each class is loaded on first use and cached in a static field. SHOWLEGEND and ZOOM_IS_ENABLED
 * share booleanClass, and the three size keys share gridGeometryClass. DATAVIEW is indexed as
 * well as required and created on demand, like the other keys, and the size keys pass no flags.
 */
protected void setRestrictions() {
    setRestrictions(DATAVIEW, dataViewPropertiesClass != null?dataViewPropertiesClass : (dataViewPropertiesClass = loadClass("vrts.reporter.body.chart.DataViewProperties")), REQUIRED | INDEXED | AUTOCREATE);
    setRestrictions(AREA, areaPropertiesClass != null?areaPropertiesClass : (areaPropertiesClass = loadClass("vrts.reporter.body.chart.AreaProperties")), REQUIRED | AUTOCREATE);
    setRestrictions(SHOWLEGEND, booleanClass != null?booleanClass : (booleanClass = loadClass("java.lang.Boolean")), REQUIRED | AUTOCREATE);
    setRestrictions(ZOOM_IS_ENABLED, booleanClass != null?booleanClass : (booleanClass = loadClass("java.lang.Boolean")), REQUIRED | AUTOCREATE);
    setRestrictions(LEGEND, legendPropertiesClass != null?legendPropertiesClass : (legendPropertiesClass = loadClass("vrts.reporter.body.chart.LegendProperties")), REQUIRED | AUTOCREATE);
    setRestrictions("minimumSize", gridGeometryClass != null?gridGeometryClass : (gridGeometryClass = loadClass("vrts.reporter.GridGeometry")));
    setRestrictions("maximumSize", gridGeometryClass != null?gridGeometryClass : (gridGeometryClass = loadClass("vrts.reporter.GridGeometry")));
    setRestrictions("preferredSize", gridGeometryClass != null?gridGeometryClass : (gridGeometryClass = loadClass("vrts.reporter.GridGeometry")));
    }

}
