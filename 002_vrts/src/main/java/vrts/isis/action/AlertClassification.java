package vrts.isis.action;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;

public final class AlertClassification
{
	/** catalog message is from */
	GUID catalogId = null;
	/** id of message in catalog */
	Uint32 messageId = null;
	/** displayed string */
	String displayName = null;

	public AlertClassification(GUID catalogId, Uint32 messageId, String displayName)
	{
		this.catalogId = catalogId;
		this.messageId = messageId;
		this.displayName = displayName;
	}

	public String toString()
	{
		return displayName;
	}

	public GUID getCatalogId()
	{
        return catalogId;
    }

    public Uint32 getMessageId()
    {
        return messageId;
    }
    
	/**
	 * Equality compares displayName only; catalogId and messageId are ignored. An argument that
	 * is null or not an AlertClassification is never equal.
	 */
	public boolean equals(Object classification)
	{
		if (!(classification instanceof AlertClassification))
			return false;
		AlertClassification ac = (AlertClassification)classification;
		return displayName.equals(ac.displayName);
	}

	public int hashCode()
	{
		return displayName == null ? 0 : displayName.hashCode();
	}
}
