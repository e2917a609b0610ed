package vrts.isis.action;

import vrts.ob.ci.dom.IData;

/**
 * Base of the operation classes of the alert-rule extension: the same server-operation base the
 * multi-path extension uses, under this package's name.
 */
public class VailMethod extends taldadex.interfaces.VailMethod
{
    public VailMethod()
    {
    }

    public VailMethod(IData object)
    {
        super(object);
    }
}
