package vrts.notifyhelper;

import java.io.UnsupportedEncodingException;

import java.util.Base64;

/**
 * The form passwords are held and sent in: the Base64 text of their UTF-8 bytes. It keeps them
 * out of plain sight in the XML; it is no protection.
 */
public class Encryption
{
    public static String encryptPassword(String password)
    {
        try
        {
            return Base64.getEncoder().encodeToString(password.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * A value that is not Base64 is returned as it is.
     */
    public static String decryptPassword(String password)
    {
        try
        {
            return new String(Base64.getDecoder().decode(password), "UTF-8");
        }
        catch (IllegalArgumentException e)
        {
            return password;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
