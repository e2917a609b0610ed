package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's binary value type (property type code 8).
 */
public class Binary {

    private byte[] bytes;

    public Binary(byte[] bytes) {
        this.bytes = (bytes == null) ? new byte[0] : (byte[])bytes.clone();
    }

    public byte[] toBytes() {
        return (byte[])bytes.clone();
    }

    public boolean equals(Object o) {
        return (o instanceof Binary) && java.util.Arrays.equals(((Binary)o).bytes, bytes);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(bytes);
    }

    /** The bytes in hex, two digits each. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
        return sb.toString();
    }
}
