package vrts.notifyhelper;

/**
 * The server answered a request with a non-zero result code.
 */
public class RequestException extends Exception
{
    private int _resultCode;
    private String _message;

    public RequestException(int resultCode, String message)
    {
        super("request failed (" + resultCode + "): " + message);
        _resultCode = resultCode;
        _message = message;
    }

    public int resultCode()
    {
        return _resultCode;
    }

    /** The server's message. */
    public String message()
    {
        return _message;
    }
}
