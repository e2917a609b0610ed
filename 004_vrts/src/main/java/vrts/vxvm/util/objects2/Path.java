/*
 * Wraps a DMP path object and refuses data of any other type. It reads the path's Name and its
 * enabled, primary and secondary flags, giving an empty string or false when a property is absent.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.util.exceptions.InvalidTypeException;

public class Path extends PathAbs {

    public Path(IData data) throws InvalidTypeException {
        super(data);

        if (!data.isA("vrts_dmp_path")) {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return new String(this.getName());
    }

    public String getName() {
        Property prop = data.getProperty("Name");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }


    public boolean getEnabled() {
        Property prop = data.getProperty("enabled");
        if (prop != null) {
            return ((Bool) prop.getValue()).booleanValue();
        }
        return false;
    }


    /**
     * The primary and secondary flags are read as separate properties, so both are false when
     * neither is set; the cast requires each one to hold a Bool.
     */
    public boolean getPrimary() {
        Property prop = data.getProperty("primary");
        if (prop != null) {
            return ((Bool) prop.getValue()).booleanValue();
        }
        return false;
    }


    public boolean getSecondary() {
        Property prop = data.getProperty("secondary");
        if (prop != null) {
            return ((Bool) prop.getValue()).booleanValue();
        }
        return false;
    }

}
