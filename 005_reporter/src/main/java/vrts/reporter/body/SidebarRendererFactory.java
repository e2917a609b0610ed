package vrts.reporter.body;

import vrts.reporter.util.RecyclableObjectFactory;

/**
 * A Cache of SidebarRenderer
 *
 */
public class SidebarRendererFactory extends RecyclableObjectFactory {

/**
 * Loaded when the first factory is built; a missing DefaultSidebarRenderer surfaces as
 * NoClassDefFoundError.
 */
private final Class DEFAULT_CLASS = classDefaultSidebarRenderer == null
                                    ? classDefaultSidebarRenderer = loadClass("vrts.reporter.body.DefaultSidebarRenderer")
                                    : classDefaultSidebarRenderer;

private static SidebarRendererFactory myInstance = null;
private Class mySidebarClass = null;

static Class classDefaultSidebarRenderer;
static Class classSidebarRenderer;


private SidebarRendererFactory() {
  this(1);
}
private SidebarRendererFactory(int i) {
  super(i);
}


/**
 * Failures are printed and turned into null, so callers of getRenderer must handle a null result.
 */
private SidebarRenderer _getRenderer() {
  try {
    return (SidebarRenderer) get(mySidebarClass);
  }
  catch(Exception e) {
    System.err.println("Error caught getting renderer of class <" + mySidebarClass.toString() + ">\n" + e.getMessage());

    e.printStackTrace(System.err);
  }
  return null;
}


/* Class loader for Class.forName calls */
static Class loadClass(String name) {
  try {
    return Class.forName(name);
  }
  catch(ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

/**
 * Static method to retrieve a sidebar renderer of the registered class
 *
 * @return The Sidebar Renderer that is new or recycled
 */
public static SidebarRenderer getRenderer() {
  return getSharedInstance()._getRenderer();
}
/**
 * Returns the shared instance of this class.
 *
 * @return reporter.body.SidebarRendererFactory
 */
public static SidebarRendererFactory getSharedInstance() {

  if(myInstance == null) {
    // myInstance must be assigned before register runs, because register calls getSharedInstance
    // again; assigning afterwards would recurse forever.
    myInstance = new SidebarRendererFactory();
    register(myInstance.DEFAULT_CLASS);
  }

  return myInstance;
}


/**
 * Static method to register a SidebarRenderer class. The class must be instantiable and 
 * implement SidebarRenderer.
 *
 * @param newClass The SidebarRenderer class to use
 */
public static void register(Class newClass) throws IllegalArgumentException {

  if (newClass == null ) 
      throw new IllegalArgumentException("Class cannot be null.");

  try {
    // A throwaway instance is created to test the type, so the class needs a public no-argument
    // constructor. Any failure here, including the type check below, leaves as the
    // IllegalArgumentException built in the catch.
    boolean isRenderer = (classSidebarRenderer == null ? classSidebarRenderer = loadClass("vrts.reporter.body.SidebarRenderer") : classSidebarRenderer).isInstance(newClass.newInstance());
    if(!isRenderer) {
      throw new IllegalArgumentException("Class [" + newClass.getName() + " must be instanceof [" + (classSidebarRenderer == null ? classSidebarRenderer = loadClass("vrts.reporter.body.SidebarRenderer") : classSidebarRenderer).getName() + "]");
    }
  }
  catch(Exception e) {
    throw new IllegalArgumentException("Could not instaniate Class [" + newClass.getName() + "]. \n" + e.toString());
  }

  // The registered class replaces the previous one for every later getRenderer call.
  getSharedInstance().setSidebarClass(newClass);
}

private void setSidebarClass(Class newClass) {
  mySidebarClass = newClass;
}
}
