/*
 * Round-trips notification settings through DOM elements and checks how a failed config request is
 * reported. encode gives each object a new document whose root element carries the object's own
 * tag. DOMDecode on a fresh object then reads exactly what DOMEncode wrote. The last test stands
 * in for the server with an IConduitClient that answers every send with a RESPONSE holding result
 * code 5.
 */
package vrts.notifyhelper;

import static org.junit.Assert.*;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import vrts.clientserver.ConduitException;
import vrts.clientserver.IConduitClient;
import vrts.notification.ConfigBrokerProxy;

/** The notification XML: configurations and pager priorities survive a round trip, and a failed
 *  request is reported. */
public class NotificationEncodingTest
{
    private static Element encode(NotifySerializable object)
    {
        Document doc = DOMUtility.newDocument();
        // The root tag comes from the object, so the same helper serves both NotifyHelper and
        // PagerNotifyHelper.
        Element e = doc.createElement(object.DOMElementTag());
        doc.appendChild(e);
        object.DOMEncode(e);
        return e;
    }

    @Test
    public void addedConfigurationsAreEncoded()
    {
        SMTPConfigHelper smtp = new SMTPConfigHelper();
        smtp.outgoingMailServer = "smtp.example.com";
        NotifyHelper helper = new NotifyHelper().addParameters(smtp);
        assertEquals(1, helper.getConfigurationCount());

        NotifyHelper copy = new NotifyHelper();
        copy.DOMDecode(encode(helper));
        assertEquals("smtp.example.com", ((SMTPConfigHelper)copy.getConfiguration(0)).outgoingMailServer);
    }

    @Test
    public void everyPagerPriorityReadsBack()
    {
        int[] priorities = { PagerNotifyHelper.PRIORITY_LOW, PagerNotifyHelper.PRIORITY_NORMAL,
                             PagerNotifyHelper.PRIORITY_HIGH };
        // Each of the three priorities is encoded and decoded on its own pass, with the same
        // password, so a priority that reads back as another fails on that pass.
        for (int i = 0; i < priorities.length; i++)
        {
            PagerNotifyHelper pager = new PagerNotifyHelper().priority(priorities[i]).password("s3cret");
            PagerNotifyHelper copy = new PagerNotifyHelper();
            copy.DOMDecode(encode(pager));
            assertEquals(priorities[i], copy.priority());
            assertEquals("s3cret", copy.password());
        }
    }

    @Test
    public void aFailedRequestIsReported() throws Exception
    {
        IConduitClient server = new IConduitClient() {
            public byte[] send(String token, byte[] request) throws ConduitException {
                return "<RESPONSE RESULTCODE=\"5\" MESSAGE=\"no such profile\"/>".getBytes();
            }
        };
        try
        {
            // getConfig must not return normally: the RESPONSE's RESULTCODE and MESSAGE are
            // expected back on the RequestException.
            new ConfigBrokerProxy(server).getConfig();
            fail("no error reported");
        }
        catch (RequestException e)
        {
            assertEquals(5, e.resultCode());
            assertEquals("no such profile", e.message());
        }
    }
}
