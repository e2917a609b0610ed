package vrts.winext.util.objects;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.objects.VISISObject;
import vrts.winext.ce.WinExtImages;

/**
 * This class should be the super class for all VSI VM related objects.
 */
public class WinExtObject extends VISISObject {
    
    /**
     * Interface id passed to WinExtCommon.getGUIDObject when subclasses build operations.
     */
    public String WinExtInterface = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}" ;
    /**
     * Constructor that takes in an <CODE>IData</CODE> instance for this object.
     *
     * @param p_data An <code>IData</code> instance representing this object in the P layer.
     */
    public WinExtObject(IData p_data) {
	super(p_data);
    }
    
    /**
     * Returns the icon which represents this object. This should be over-ridden
     * by derived classes to use their own Image icons
     *
     * @return <code>ImageIcon</code> instance representing the icon for this object type.
     */
    public ImageIcon getIcon() {
	return WinExtImages.GENERIC;
    }
    
    public IContainer getIContainer() {
	return data.getParentContainer();
    }
    
    
    
    /**
     * Returns full name of the object, which here is the same as its name.
     *
     * @return <CODE>String</CODE>
     */
    public String getFullName() {
	// Relies on the subclass's getName.
	return this.getName();
    }

    /**
     * Returns the display overlay index for this object, derived from its
     * severity property.
     *
     * @return <CODE>int</CODE>
     */
    public int getOverlay() {
	// Maps severity to an overlay index: 1 or 2 give 1, 3 gives 4, 4 gives 2; an absent property
	// or any other value gives 0.
	Property prop = data.getProperty("Severity");
        int severity =  0;
	if(prop != null) {
	    // The property must hold a Uint32.
	    severity = ((Uint32) prop.getValue()).intValue();
	}
	if(severity == 1) {   
	    return 1;
	} else if(severity == 2) {
	    return 1;
	} else if(severity == 3) {
	    return 4;
	} else if(severity == 4) {
	    return 2;
	}
	return 0;
	
    }
    
}
