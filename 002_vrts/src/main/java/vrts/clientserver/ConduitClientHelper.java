package vrts.clientserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Message layout of the file conduit: a request is the server token (modified UTF-8),
 * the length of the body and the body; a response is the length of the body and the body.
 */
public class ConduitClientHelper
{
    public static void writeRequest(DataOutputStream out, String token, byte[] body)
        throws IOException
    {
        out.writeUTF(token);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    public static byte[] readResponse(InputStream in) throws IOException
    {
        DataInputStream din = new DataInputStream(in);
        int length = din.readInt();
        byte[] body = new byte[length];
        din.readFully(body);
        return body;
    }

}
