package vrts.isis.action;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import vrts.chainedexception.ChainedException;
import vrts.chainedexception.ExceptionDialog;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.framework.StringInListCondition;
import vrts.ruleengine.model.Condition;
import vrts.ruleengine.model.Encoding;
import vrts.wizard.uimodel.GenericModel;

/**
 * Condition model holding a Vector of AlertClassification, stored as LIST_MEMBER children of its
 * encoding.
 */
public class AlertClassificationCondition extends StringInListCondition
        implements GenericModel
{
    private static final String CLASSIFICATION_DISPLAY_STRING = Resources.getString("CLASSIFICATION_DISPLAY_STRING");
    private static final String CLASSIFICATION_GENERIC_DESC = Resources.getString("CLASSIFICATION_GENERIC_DESC");

	//Vector of AlertClassification
	private Vector m_classifications = new Vector();

	public final String LISTMEMBER = "LIST_MEMBER";
	public final String CATALOG = "CATALOG";
	public final String MESSAGE = "MESSAGE";
	public final String ENGLISH = "ENGLISH";

	public static final String CLASSID = "EA0FA18CE0794D349BA0AA92EC605639";

     // PropertyChangeSupport object - holds all modle view listeners
    // registered with this model
    PropertyChangeSupport pcListeners = new PropertyChangeSupport(this);
		
    public AlertClassificationCondition()
    {
    }

    public AlertClassificationCondition(AlertClassificationCondition source)
    {
        super(source);
        // The copy gets its own Vector but shares the AlertClassification objects with the source.
        m_classifications = (Vector)source.m_classifications.clone();
    }

    public AlertClassificationCondition(boolean _not)
    {
        super(_not);
    }

    public AlertClassificationCondition(Vector _strings)
    {
        super(_strings);
    }

    public AlertClassificationCondition(Vector _strings, boolean _not)
    {
        super(_strings, _not);
    }

    public Condition cloneCondition()
    {
        return new AlertClassificationCondition(this);
    }

    /**
     * The list is cleared first, so decoding replaces the current classifications rather than
     * appending to them. Children are read in encoded order.
     */
    public void decode(Encoding encoding) throws EncodingX
	{
		//just in case the object was in a weird state
		m_classifications.removeAllElements();

		String catalogIdString;
		String messageIdString;
		String name = null;
		Encoding child;
		GUID catalogId=null;
		Uint32 messageId=null;

		child = encoding.getChild(LISTMEMBER);
		
		while( child != null )
		{
			catalogIdString = child.getString(CATALOG);
			// A malformed CATALOG value shows a dialog instead of aborting, and that member is
			// skipped so decoding continues with the next member.
			try
			{
			 	catalogId = new GUID(catalogIdString);
			}
			catch (Exception ex)
			{
				AlertConditionException chained = new AlertConditionException(ex);
				chained.setClass("AlertClassificationCondition");
				chained.setMethod("decode");
				chained.addParameter("encoding", encoding);
				chained.addLocalVariable("child", child);
				chained.addLocalVariable("catalogIdString", catalogIdString);
				chained.addLocalVariable("catalogId", catalogId);
				chained.addLocalVariable("messageId", messageId);
				chained.addLocalVariable("name", name);
				ExceptionDialog.showDialog(chained);
				child = encoding.getNextChild();
				continue;
			}
			messageIdString = child.getString(MESSAGE);
			// Long.decode accepts the "0x" form that encode writes, as well as plain decimal, e.g.
			// "0x1f" -> 31.
			messageId= new Uint32(Long.decode(messageIdString).longValue());
					name = child.getString(ENGLISH);
			AlertClassification ac = new AlertClassification(catalogId, messageId, name);
				m_classifications.add(ac);
			child = encoding.getNextChild();
		}
	}

	public void encode(Encoding encoding) throws EncodingX
	{
		String messageIdString;
		String displayName;
		Encoding child = null;
	    GUID catalogId=null;

		// set class info
		encoding.setClassInfo( this);

		// encode the id property list members
		for (int i = 0; i < m_classifications.size(); i++)
		{
			// Each member becomes one child carrying CATALOG, MESSAGE and ENGLISH, e.g. message id
			// 255 is written as "0xff". decode reads these same keys back.
			child = encoding.createChild(LISTMEMBER);
			AlertClassification ac = (AlertClassification)m_classifications.elementAt(i);
			catalogId = ac.catalogId;
	              //the messageId is written as a hex styled string
			messageIdString = "0x"+Long.toHexString(ac.messageId.longValue());
			displayName = ac.displayName;
			child.setString( CATALOG, catalogId.toString());
			child.setString( MESSAGE, messageIdString);
			child.setString( ENGLISH, displayName);
		}
	}

	/**
	 * Returns the live Vector, so changes made by the caller change this condition.
	 */
	public Vector classifications()
	{
		return m_classifications;
	}

	/**
	 * Stores the caller's Vector itself, not a copy.
	 */
	public void classifications(Vector classes)
	{
		m_classifications = classes;
	}

	public String classId()
	{
		return CLASSID;
	}

    // *************************** ModelView specific apis -start ******************************
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
        pcListeners.removePropertyChangeListener(listener); // avoid duplicates
        pcListeners.addPropertyChangeListener(listener);
    } // addPropertyChangeListener

    public PropertyChangeSupport getListeners() {
        return pcListeners;
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcListeners.removePropertyChangeListener(listener);
    } // removePropertyChangeListener

    // *************************** ModelView specific apis - end ******************************

    // ************************* GenericModel methods - start ********************************
    /**
     *@return the string to be used by any GUI in representing the model.
     */
    public String getStringRepresentation(){
        return CLASSIFICATION_DISPLAY_STRING;
    }
    /**
     *@return the string to be used by any GUI to display a gereric description of the instance of the model
     */
    public String getGenericDescription(){
        return CLASSIFICATION_GENERIC_DESC;
    }

    /**
     *validates the model to check both content and type
     *@return true if at least one classification is complete
     *@return false if the model does not validate
     */
    public boolean validateModel(){
        // True as soon as any one classification has a catalog id, a message id and a non-empty
        // display name. An empty list is false.
        if((m_classifications.size()) > 0){
            for(int i = 0; i < m_classifications.size(); i++){
                AlertClassification ac = (AlertClassification)m_classifications.elementAt(i);
                if(ac.catalogId != null && ac.displayName != null     &&  !(ac.displayName).equals("") && ac.messageId != null){
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    // ************************* GenericModel methods - end ********************************
}
