/*
 * Sends a request to a peer through the filesystem and blocks until the matching response file
 * appears. Each call reserves a numeric id by atomically creating a marker file such as 0x1b.id
 * under Requests. It writes the request there as 0x0000001b.cdt, then polls Responses for a file
 * with the same base name. Marker files carry the id sequence between calls and clients: the
 * highest marker sets the next id, and markers seen in the scan are deleted once a new one exists.
 */
package vrts.clientserver;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.Calendar;
import java.util.Date;

public class FileConduitClient implements IConduitClient
{
    private File _requestsDirectory;
    private File _responsesDirectory;
    /**
     * Shared suffix of request and response message files, which are paired by their common base
     * name.
     */
    private final String EXTENSION = ".cdt";
    /**
     * Seconds send waits for a response; it is read once per call, when the deadline is computed.
     */
    private int _timeoutSeconds = 10;
    
    public FileConduitClient(File transferDir) throws ConduitException
    {
        // Only an existing directory is accepted; the mkdir calls below do not create missing
        // parents.
        if (transferDir.isDirectory() == false)
        {
            String error = "invalid directory for conduit message transfer: " + transferDir;
            throw new ConduitException(error);
        }
        
        _requestsDirectory = new File(transferDir, "Requests");
        // Rebuilt from the absolute path so later file names do not depend on the working
        // directory.
        _requestsDirectory = new File(_requestsDirectory.getAbsolutePath());
        _responsesDirectory = new File(transferDir, "Responses");
        _responsesDirectory = new File(_responsesDirectory.getAbsolutePath());
        
        // mkdir results are ignored, so directories left by earlier runs are reused.
        _requestsDirectory.mkdir();
        _responsesDirectory.mkdir();
    }

    /**
     * Left-pads the lowercase hex id into a 0x-prefixed name of ten characters. For id 27, idHex
     * is "1b", offset is 8 and the result is 0x0000001b; ids of up to eight hex digits keep the
     * prefix intact.
     */
    private String getFileBase(long id)
    {
        String idHex = Long.toHexString(id).toLowerCase();
        StringBuffer name = new StringBuffer("0x00000000");
        int offset = name.length() - idHex.length();
        for (int i = 0; i < idHex.length(); ++i)
        {
            name.setCharAt(i + offset, idHex.charAt(i));
        }
       
        return name.toString();
    }
    
    /**
     * Example: markers 0x3.id and 0x1f.id give maxId 31, so 0x20.id is tried first.
     */
    private long getNextRequestId() throws ConduitException
    {
        long maxId = 0;
        String[] files = _requestsDirectory.list(new IDFilenameFilter());
        if (files != null)
        {
            for (int i = 0; i < files.length; ++i)
            {
                // Drops the three-character .id suffix; hexToLong then strips the 0x.
                long id = hexToLong(files[i].substring(0, files[i].length() - 3));
                if (id > maxId)                                                     
                {
                    maxId = id;
                }
            }
        }
        long id = maxId + 1;
        while (true)
        {
            File reqid = new File(_requestsDirectory, longToHex(id) + ".id");
            if (reqid.exists() == false)
            {
                // found available id, now delete the old ones
                try
                {
                    // createNewFile is atomic, so an id taken meanwhile by another client is skipped.
                    if (reqid.createNewFile() == false)
                    {
                        id++;
                        continue;
                    }
                }
                catch (Exception e)
                {
                    String error =
                        "failed creating request ID file:\n" +
                        "    (" + e.getClass().getName() + ")\n" +
                        "    " + e.getMessage();
                    throw new ConduitException(error);
                }
                
                // Only markers found in the scan are removed; the newly created one stays as the
                // high-water mark for the next call.
                for (int i = 0; i < files.length; ++i)
                {
                    new File(_requestsDirectory, files[i]).delete();
                }
                break;
            }
            id++;
        }
        
        return id;
    }

    /**
     * Accepts names with or without the 0x prefix; non-hex input makes parseLong throw
     * NumberFormatException.
     */
    public static long hexToLong(String hexString)
    {
        if (hexString.startsWith("0x"))
        {
            hexString = hexString.substring(2);
        }
        
        return Long.parseLong(hexString, 16);
    }
    
    /**
     * Unpadded, so marker names differ from the padded message names built by getFileBase.
     */
    public static String longToHex(long number)
    {
        return "0x" + Long.toHexString(number);
    }
    
    /**
     * Synchronized so calls on one client handle one request at a time; the result is whatever
     * readResponse parsed from the response file.
     */
    public synchronized byte[] send(String data1, byte[] arr)
        throws ConduitException
    {
        long id = getNextRequestId();
        String messageName = getFileBase(id);
        
        try
        {
            // Written under a .tmp name and renamed after the streams close, so the .cdt name
            // appears only once the content is complete.
            File tmpFile = new File(_requestsDirectory, messageName + ".tmp");
            FileOutputStream fos = new FileOutputStream(tmpFile);
            DataOutputStream dos = new DataOutputStream(fos);
            
            try
            {
                ConduitClientHelper.writeRequest(dos, data1, arr);
            }
            finally
            {
                dos.close();
                fos.close();
            }
            tmpFile.renameTo(new File(_requestsDirectory, messageName + EXTENSION));
        }
        catch (Exception e)
        {
            String error =
                "failed writing request message to disk:\n" +
                "    (" + e.getClass().getName() + ")\n" +
                "    " + e.getMessage();
            throw new ConduitException(error);
        }
        
        // wait for the response
        File response = new File(_responsesDirectory, messageName + EXTENSION);
        
        byte[] responseContents = null;
        // Deadline is now plus _timeoutSeconds; with the default of 10, polling stops after about
        // ten seconds.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.SECOND, _timeoutSeconds);
        Date timeout = cal.getTime();
        while (true)
        {
            // Sleeping before the first check gives the peer at least 100 ms; on interruption the
            // flag is restored before failing.
            try { Thread.sleep(100); }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new ConduitException("interrupted while waiting for a response message file");
            }
            
            if (response.canRead())
            {
                FileInputStream fis = null;
                try
                {
                    try { fis = new FileInputStream(response); }
                    catch (Exception e)
                    {
                        // wait 200 ms in case the response is in process of creation
                        Thread.sleep(200);
                        // A single retry after 200 ms; a second failure falls to the catch below
                        // and ends send with a ConduitException.
                        fis = new FileInputStream(response);
                    }
                    responseContents = ConduitClientHelper.readResponse(fis);
                    fis.close();
                    // Deleting the response leaves no file with this base name in Responses.
                    response.delete();
                    break;
                }
                catch (Exception e)
                {
                    if (fis != null)
                    {
                        try { fis.close(); }
                        catch (Exception ce) { }
                    }
                    String error =
                        "failed parsing response file:\n" +
                        "    (" + e.getClass().getName() + ")\n" +
                        "    " + e.getMessage();
                    throw new ConduitException(error);
                }
            }
            // Checked after the read attempt, so a response found on the final poll is still
            // returned.
            if ((new Date()).after(timeout))
            {
                throw new ConduitException("failed to find a response message file within the allotted timeout");
            }
        }
        
        return responseContents;
    }

    public final int timeout()
    {
        return _timeoutSeconds;
    }
    
    /**
     * Returns this for chaining; only later sends are affected, since each send computes its
     * deadline when it starts waiting.
     */
    public final FileConduitClient timeout(int timeoutSeconds)
    {
        _timeoutSeconds = timeoutSeconds;
        return this;
    }
    
    /**
     * Selects marker files: names ending in .id whose other characters are lowercase hex digits or
     * x, matching longToHex output; uppercase names are skipped.
     */
    private static class IDFilenameFilter implements FilenameFilter
    {
        public boolean accept(File dir, String name)
        {
            int length = name.length();
            
            // Rejects a bare ".id", which would leave an empty hex part for hexToLong.
            if (length <= 3)
            {
                return false;
            }
            
            if (name.endsWith(".id") == false)
            {
                return false;
            }
            
            // all characters except the extension should be hexadecimal
            length -= 3;
            for (int i = 0; i < length; ++i)
            {
                final String validChars = "0123456789abcdefx";
                if (validChars.indexOf(name.charAt(i)) == -1)
                {
                    return false;
                }
            }
            
            return true;
        }
    }
}
