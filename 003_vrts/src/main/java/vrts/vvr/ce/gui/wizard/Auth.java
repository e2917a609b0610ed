package vrts.vvr.ce.gui.wizard;

import vrts.ob.ci.net.IAuthorisable;

/**
 * Supplies a fixed administrator identity with an empty password.
 */
class Auth implements IAuthorisable{
    public Auth(){}
    public String getUserName(){ return ("administrator");}
    public String getPasswd(){ return ("");}
    /**
     * Echoes the key back as its value, whatever the key.
     */
    public Object getValue (String key) { return key;}
}
