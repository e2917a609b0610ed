package vrts.ob.ci.dom;

/**
 * Stand-in for the client interface's server request, sent with
 * IData.callDispatch (see ISISOperation).
 */
public interface IOperation {
}
