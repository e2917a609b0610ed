/*
 * Defines a drag-and-drop DataFlavor whose one shared flavor gets its representation class by name
 * when the class initializes.
 */
package vrts.vxvm.util;

import java.awt.datatransfer.DataFlavor;

public
class VmDataFlavor extends DataFlavor {


  /**
   * Static fields initialize in textual order, so vxObjIDClass is still null here and the ternary
   * always loads the class by name and stores it.
   */
  public static final VmDataFlavor VxObjIDFlavor =
      new VmDataFlavor(VmDataFlavor.vxObjIDClass == null ?
               (VmDataFlavor.vxObjIDClass = classForName("vrts.ob.ci.lang.dom.VxObjID"))
               : VmDataFlavor.vxObjIDClass,
               "VxObjID Flavor");

  public VmDataFlavor(Class representationClass, String humanPresentableName) {
    super(representationClass, humanPresentableName);
  }

  static Class classForName(String aClass) {
    Class cls;
    try {
      cls = Class.forName(aClass);
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
    return cls;
  }

  static Class vxObjIDClass;
}
