package vrts.notifyrecipient;

import java.util.Enumeration;

import vrts.clientserver.ConduitException;
import vrts.clientserver.IConduitClient;
import vrts.notifyhelper.NotifySerializable;
import vrts.notifyhelper.ProxyBase;
import vrts.notifyhelper.Request;
import vrts.notifyhelper.RequestException;
import vrts.notifyhelper.Response;

/**
 * Client-side proxy that sends recipient requests over the conduit to the recipient broker.
 * Each answer is searched for the object of the kind the request asks for.
 */
public class BrokerProxy extends ProxyBase
{
    public BrokerProxy(IConduitClient client)
    {
        super("vrts.notifyrecipient.RecipientBroker", client);
    }

    public RecipientCollection enumerateRecipients()
        throws ConduitException, RequestException
    {
        Response rsp = execute(new Request("EnumerateRecipients"));
        return (RecipientCollection) find(rsp, RecipientCollection.class, 0);
    }

    public PersonCollection enumeratePersons()
        throws ConduitException, RequestException
    {
        Response rsp = execute(new Request("EnumeratePersons"));
        return (PersonCollection) find(rsp, PersonCollection.class, 0);
    }

    /**
     * The recipient may come back alone or within a recipient list.
     */
    public Recipient getRecipient(long id)
        throws ConduitException, RequestException
    {
        Response rsp = execute(new Request("GetRecipient").append(new Long(id)));
        Recipient r = (Recipient) find(rsp, Recipient.class, id);
        if (r == null) {
            RecipientCollection all = (RecipientCollection) find(rsp, RecipientCollection.class, 0);
            for (Enumeration en = all.recipients(); en.hasMoreElements(); ) {
                Recipient each = (Recipient) en.nextElement();
                if (each.objectID() == id) {
                    return each;
                }
            }
        }
        return r;
    }

    /**
     * Returns the object id the server gave the recipient, or the recipient's own id when the
     * answer carries none.
     */
    public long commitRecipient(Recipient recipient)
        throws ConduitException, RequestException
    {
        Response rsp = execute(new Request("CommitRecipient").append(recipient));
        return objectID(rsp, recipient.objectID());
    }

    public void deleteRecipient(long id)
        throws ConduitException, RequestException
    {
        execute(new Request("DeleteRecipient").append(new Long(id)));
    }

    public void testRecipient(Recipient recipient)
        throws ConduitException, RequestException
    {
        execute(new Request("TestRecipient").append(recipient));
    }

    /**
     * Returns the object id the server gave the person, or the person's own id when the answer
     * carries none.
     */
    public long commitPerson(Person person)
        throws ConduitException, RequestException
    {
        Response rsp = execute(new Request("CommitPerson").append(person));
        return objectID(rsp, person.objectID());
    }

    public void deletePerson(long id)
        throws ConduitException, RequestException
    {
        execute(new Request("DeletePerson").append(new Long(id)));
    }

    /**
     * Returns the object id the answer carries, or the given id when it carries none.
     */
    private static long objectID(Response rsp, long given)
    {
        for (int i = 0; i < rsp.objectCount(); i++) {
            if (rsp.objectAt(i) instanceof Long) {
                return ((Long) rsp.objectAt(i)).longValue();
            }
        }
        return given;
    }

    /**
     * Returns the first object of the answer that is of the given class (and, for an id other
     * than 0, has that object id); throws RequestException when there is none.
     */
    private static Object find(Response rsp, Class type, long id)
        throws RequestException
    {
        for (int i = 0; i < rsp.objectCount(); i++) {
            Object obj = rsp.objectAt(i);
            if (type.isInstance(obj)
                && (id == 0 || ((NotifySerializable) obj).objectID() == id)) {
                return obj;
            }
        }
        if (type == Recipient.class) {
            return null;
        }
        throw new RequestException(-1, "the server's answer holds no " + type.getName());
    }
}
