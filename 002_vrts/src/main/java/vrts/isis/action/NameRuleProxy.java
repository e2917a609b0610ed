package vrts.isis.action;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import vrts.chainedexception.ChainedException;
import vrts.clientserver.ConduitException;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Recipient;
import vrts.notifyrecipient.RecipientCollection;
import vrts.notifyrecipient.ui.RecipientEditor;
import vrts.notifyrecipient.ui.RecipientSelector;
import vrts.ob.ci.utils.Debug;
import vrts.ruleengine.framework.RuleIndex;
import vrts.ruleengine.framework.SequenceAction;
import vrts.ruleengine.model.Action;
import vrts.ruleengine.model.Rule;
import vrts.ruleengine.model.RuleFlags;
import vrts.utilities.DialogFocusRequestThread;

/**
 * Proxy for viewing and editing an alert name rule.
 */
public final class NameRuleProxy
{
    private ActionProviderProxy m_apProxy;

    private String m_ruleName;
    private RuleManager m_ruleManager;
    private AlertNameRule m_rule;

    /**
     * These fields are working values. They reach the rule's actions only through
     * setNotifyEnabled, setCommandActionEnabled and commitRule.
     */
    private RuleFlags m_flags;
    private Vector m_topicNames;
    private String m_summary;
    private String m_detail;
    private String m_command;
    private Vector m_recipients;
    private boolean m_taskLogEnabled = false;
    /**
     * The constructor replaces the first occurrence of this two-character delimiter with a space.
     * The +2 there matches its length, so "a^#b" is shown as "a b". The delimiter is not put back
     * when m_command is written to the action.
     */
    private final String COMMAND_DELIMITER = "^#";

    /**
     * Constructor.
     * @param ruleName Name of rule.
     * @param apProxy <code>ActionProviderProxy</code> associated with the rule.
     * @exception NameRuleProxyException Thrown if the proxy is missing or the rule cannot be read.
     * @exception RuleNotFoundException Thrown if rule cannot be found.
     */
    public NameRuleProxy(String ruleName, ActionProviderProxy apProxy) throws NameRuleProxyException, RuleNotFoundException {
	m_apProxy = apProxy;
	
	// The proxy is checked before anything else, because every later step reads the rule manager
	// through it.
	if (m_apProxy == null) {
	    NameRuleProxyException ex = new NameRuleProxyException("Error initializing Name Rule Proxy");
	    if (Debug.debug) Debug.write(this, ex);
	    throw ex;
	}
	m_ruleManager = m_apProxy.getRuleManager();
	RuleIndex.Entry[] ruleEntries = null;
	try {
	    ruleEntries = m_ruleManager.getRulesSummary();
	} catch (ChainedException ce) {
	    NameRuleProxyException ex = new NameRuleProxyException(ce);
	    if (Debug.debug) Debug.write(this, ex);
	    throw ex;
	}	    
	// The loop does not stop at the first match. If several entries share the name, each one is
	// loaded and the last one wins.
	for (int i = 0; i < ruleEntries.length; i++) {
	    if (ruleEntries[i].name().equals(ruleName)) {
		int ruleId = ruleEntries[i].id();
		Rule foundRule = null;
		try {
		    foundRule = m_ruleManager.getRule(ruleId);
		} catch (ChainedException ce) {
		    NameRuleProxyException ex = new NameRuleProxyException(ce);
		    if (Debug.debug) Debug.write(this, ex);
		    throw ex;
		}
		// A rule of another type under this name aborts the whole constructor, even if a later
		// entry with the same name would fit.
		if (!(foundRule instanceof AlertNameRule)) {
		    NameRuleProxyException ex = new NameRuleProxyException("Rule found, but of wrong type");
		    if (Debug.debug) Debug.write(this, ex);
                    throw ex;
		}
		m_rule = (AlertNameRule) foundRule;
		m_flags = m_rule.flags();
		// This assumes an AlertNameRule always carries an AlertNameCondition. Any other condition
		// makes the cast throw.
		m_topicNames = ((AlertNameCondition)m_rule.condition()).names();
		CommandPromptAction commandAction = findCommandPromptAction();
		if (commandAction != null) {
		    String command = commandAction.getCommand();
		    int posDelimiter = command.indexOf(COMMAND_DELIMITER);
		    if (posDelimiter == -1) {
			m_command = command.toString();
		    } else {
			m_command = command.substring(0, posDelimiter)
			    + " " + command.substring(posDelimiter + 2);
		    }
		    // When the rule has no command action, m_command stays null and m_taskLogEnabled stays
		    // false. The notification fields behave the same way below.
		    m_taskLogEnabled = commandAction.writeToOutputEnabled();
		}
		NotificationAction notifAction = findNotificationAction();
		if (notifAction != null) {
		    m_summary = notifAction.summary();
		    m_detail = notifAction.detail();
		    m_recipients = notifAction.recipients();
		}
	    }
	}
	// This is reached when no summary entry has the given name, including when the summary is
	// empty.
	if (m_rule == null) {
	    RuleNotFoundException ex = new RuleNotFoundException("Could not locate rule " + ruleName);
	    if (Debug.debug) Debug.write(this, ex);
            throw ex;
	}
    }

    // *******************************************************************
    // Enable, topics and condition
    // *******************************************************************

    /**
     * Enable/disable the rule.
     * @param flag Desired flag.
     */
    public void setRuleEnabled(boolean flag) { 
	m_flags.enabled(flag);
    }

    /** 
     * @return True if the rule is enabled, false if it is disabled.
     */
    public boolean getRuleEnabled() { 
	return m_flags.enabled();
    }

    /**
     * Set array of alert-ids representing alert topics. 
     * @param vArray Vector of alert-ids, each representing an alert name.
     */
    public void setAlertTopics(Vector vArray) {
	m_topicNames = vArray;
    }

    /**
     * @return Array of alert-ids, each representing an alert name.
     */
    public Vector getAlertTopics() {
        return m_topicNames;
    }

    /**
     * Set array of alert-names representing alert names. 
     * Calculates the corresponding alert-ids. 
     * @param alertNames Array of alert-names, each representing an alert name.
     */
    public void setAlertNames(Vector alertNames) {
	// Names with no match are silently dropped, and a name that matches several entries adds each
	// of their topics. An empty input or a missing name list leaves m_topicNames unchanged, so the
	// topics cannot be cleared this way.
	Vector altTopics = null;
	int count = alertNames.size();
	if (count > 0) {
	    AlertInfo alertInfo = AlertInfo.instance();
	    AlertName[] alertNameList = null;
	    if (alertInfo != null)
		alertNameList = alertInfo.getNames();
	    if (alertNameList != null) {
		String alertName = null;
		altTopics = new Vector();
		for (int i = 0; i < count; i++) {
		    alertName = (String)(alertNames.elementAt(i));
		    for (int j = 0; j < alertNameList.length; j++) {
			if (alertName.equals(alertNameList[j].toString())) {
			    altTopics.add(alertNameList[j].getTopic());
			}
		    }
		}
	    }
        }
	if (altTopics != null)
	    m_topicNames = altTopics;
    }


    /**
     * Returns array of alert-names, each representing an alert name. 
     * Calculates the corresponding alert-names.
     * @return Array of alert-name, each representing an alert name.
     */
    public Vector getAlertNames() {
	// Returns null, not an empty Vector, when there are no topics or no name list. Topics with no
	// matching name are skipped. Elements must be Strings.
	Vector alertNames = null;
	int count = m_topicNames.size();
	if (count > 0) {
	    AlertInfo alertInfo = AlertInfo.instance();
	    AlertName[] alertNameList = null;
	    if (alertInfo != null)
		alertNameList = alertInfo.getNames();
	    if (alertNameList != null) {
		alertNames = new Vector();
		String alertTopic = null;
		for (int i = 0; i < count; i++) {
		    alertTopic = (String)(m_topicNames.elementAt(i));
		    for (int j = 0; j < alertNameList.length; j++) {
			if (alertTopic.equals(alertNameList[j].getTopic())) {
			    alertNames.add(alertNameList[j].toString());
			}
		    }
		}
	    }
        }
	return alertNames;
    }


    // *******************************************************************
    // Notification
    // *******************************************************************

    /**
     * Enable/disable notification
     * @param flag Enable/disable.
     */
    public void setNotifyEnabled(boolean flag) {
	// Enabling pushes the current subject, message and recipients into the action. setNotifyAction
	// removes the action and adds it again, so it ends up after any command action.
	if (flag) {
	    NotificationAction notifAction = findNotificationAction();
	    if (notifAction == null) {
		notifAction = new NotificationAction();
	    }
	    notifAction.summary(m_summary);
	    notifAction.detail(m_detail);
	    notifAction.recipients(m_recipients);
	    setNotifyAction(notifAction);
	}
	else {
	    setNotifyAction(null);
	}
    }

    /** 
     * @return True if there is a notification action associated with this rule.
     */
    public boolean getNotifyEnabled() {
	return (findNotificationAction() != null);
    }


    /**
     * Generate list of recipient names for the specified rule.
     * @return Vector of recipient names.
     */
    public Vector getRecipientNames() {
	// Null has three meanings: no recipient list, no broker proxy, or a failed lookup for any id,
	// in which case partial results are discarded. Ids that resolve to null are skipped, so the
	// result can be shorter than m_recipients. Elements must be Longs.
	Vector lResult = null;

	if (m_recipients == null) 
	    return lResult; // if there are no recipient ids, return result of null

	BrokerProxy bp = m_apProxy.getBrokerProxy();
	if (bp != null) {
	    lResult = new Vector();
	    
	    for (int i = 0; i < m_recipients.size(); i++) {
		Long lrId = (Long)(m_recipients.elementAt(i));
		Recipient lRecipient = null;
		try {
		    lRecipient = bp.getRecipient(lrId);
		} catch (RequestException re) {
		    return null; // if we can't get the recipient for the ID, return result of null.
			 } catch (ConduitException ce) {
			     return null;
			 }

		if (lRecipient != null)
		    lResult.add(lRecipient.name());
	    }
	}

	return lResult;
    }



    /**
     * Open RecipientSelector dialog to set recipient ids on specified rule.
     * @param f - Frame to be used as the owner of the dialog.
     */
    public void showRecipientSelector(Frame f) {

	BrokerProxy bp = m_apProxy.getBrokerProxy();

	findNotificationAction();
	if (m_recipients == null)
	    m_recipients = new Vector();

        int rids_count = m_recipients.size();
	// The ids are copied into a primitive long array for showDialog.
	long[] rids = new long[rids_count];
	if (rids_count > 0) {
	    for(int i = 0; i < rids_count; i++) {
		rids[i] = ((Long)(m_recipients.elementAt(i))).longValue();
	    }
	}
	RecipientSelector editdlg_tmp = new RecipientSelector(f, bp);

	// The focus thread starts before the modal showDialog blocks, and it is disposed once the
	// dialog returns.
	DialogFocusRequestThread dlgFocusRequestThread = new DialogFocusRequestThread(editdlg_tmp);
	dlgFocusRequestThread.start();

	//Need a modal child dialog for the recipient browser
	editdlg_tmp.setModal(true);

        editdlg_tmp.showDialog(rids);

	dlgFocusRequestThread.dispose();

	// get recipients from selection
	Recipient [] recipientArray = editdlg_tmp.selectedRecipients();

	// The selection replaces the previous list entirely. An empty selection leaves an empty
	// Vector, not null.
	m_recipients = new Vector();

	if (recipientArray.length == 0) {
	    return; // If nothing was selected, return (no recipients).
	}
	else {
	    // put all the selected recipients in a vector
	    for (int i = 0; i < recipientArray.length; i++) {
		Recipient lrecipient = recipientArray[i];
		m_recipients.add(new Long(lrecipient.objectID()));
	    }
	}
    }

    /**
     * Open Recipient Properties editor dialog to edit the named recipient.
     * @param f - Frame to be used as the owner of the dialog.
     * @param strRecipientName - String representing name of recipient to edit.
     */
    public void showRecipientPropertyDialog(Frame f, String strRecipientName) {
	//Generate the recipient ID for the textual recipient name
	long lRecipientID =  getRecipientIDByName(strRecipientName);
	// 0 is the not-found value of getRecipientIDByName, so a recipient whose object id is 0 can
	// neither be edited nor removed here.
	if (lRecipientID != 0) { // if ID is valid, edit the recipient
	    BrokerProxy bp = m_apProxy.getBrokerProxy();
	    Recipient lrecipient = null;
	    try {
		lrecipient = bp.getRecipient(lRecipientID);
	    } catch (RequestException re) {
		return;
	    } catch (ConduitException ce) {
		return;
	    }
	    RecipientEditor.showEditor(f, bp, lrecipient);
	}
    }

     /**
      * Remove recipient from list of recipients.
      * @param strRecipientName - String representing name of recipient to remove.
      */
    public void removeRecipient(String strRecipientName) {
	long lID = getRecipientIDByName(strRecipientName);
	if (lID != 0) { // if ID is valid, remove it
	    // Removal relies on Long.equals, so this matches the Long entries stored in m_recipients.
	    m_recipients.remove(new Long(lID));
	}
    }


    /**
     * Set message text as the subject.
     * @param subject String to set as the subject.  
     */
    public void setSubject(String subject) { 
	m_summary = subject;
    }

    /**
     * @return String representing the message text (the subject).
     */
    public String getSubject() {
	return m_summary;
    }

    /**
     * Set message text as the detail.
     * @param message String to set as the message text.  
     */
    public void setMessage(String message) { 
	m_detail = message;
    }

    /** 
     * @return String representing the message text (the detail).
     */
    public String getMessage() {
	return m_detail;
    }


    // *******************************************************************
    // Command
    // *******************************************************************


    /**
     * Enable/disable command action.
     * @param flag Enable/disable command action.
     */
    public void setCommandActionEnabled(boolean flag) {
	// Enabling reuses an existing command action if there is one. It then copies the current
	// command and log flag into it and moves it after any notification action.
	if (flag) {
	    CommandPromptAction commandAction = findCommandPromptAction();
	    if (commandAction == null) {
		commandAction = new CommandPromptAction();
	    }
	    commandAction.setCommand(m_command);
	    commandAction.writeToOutput(m_taskLogEnabled);
	    setCommandPromptAction(commandAction);
	}
	else {
	    setCommandPromptAction(null);
	}
    }	

    /** 
     * @return True if there is a command prompt action associated with this rule.
     */
    public boolean getCommandActionEnabled() {
	return (findCommandPromptAction() != null);
    }

    /**
     * Set command to start.
     * @param command Str representing the command to start.
     */
    public void setCommand(String command) { 
	m_command = command;
    }
    
    /** 
     * @return Str representing the command to start.
     */
    public String getCommand() { 
	return m_command;
    }

    /**
     * Set flag for recording output from command.
     * @param flag True/false to record output from command.
     */
    public void setCommandLogged(boolean flag) { 
	m_taskLogEnabled = flag;
    }

    /** 
     * @return Flag indicating whether or not output is recorded.
     */
    public boolean getCommandLogged() { 
	return m_taskLogEnabled;
    }
    
    /**
     * Get the log directory of the rule manager.
     * @return Str representing the log directory, or null if it cannot be read.
     */
    public String getCommandPath() {
	// Returns null if the rule manager cannot report its log directory.
	RuleManager rManager = m_apProxy.getRuleManager();
	String logDir = null;
	try {
	    logDir = rManager.getLogDirectory();
        } catch (ChainedException ce) {
	    return null;
	}
	return logDir;
    }

    // *******************************************************************
    // Commit
    // *******************************************************************

    /**
     * Commit transient rule to permanent storage.
     * @exception NameRuleProxyException Thrown if rule cannot be committed.
     */
    public void commitRule() throws NameRuleProxyException {
	// The topics, flag and actions are written into m_rule before the validation and the commit.
	// If either of those throws, the in-memory rule is already changed but not stored.
	boolean emptyNotification = false;
	boolean emptyCommand = false;

	((AlertNameCondition)m_rule.condition()).names(m_topicNames);
	m_rule.flags().enabled(m_flags.enabled());

	NotificationAction notifAction = findNotificationAction();
	if (notifAction != null) {
	    notifAction.summary(m_summary);
	    notifAction.detail(m_detail);
	    notifAction.recipients(m_recipients);
	    setNotifyAction(notifAction);
	} else {
	    emptyNotification = true;
	}
	CommandPromptAction commandAction = findCommandPromptAction();
	if (commandAction != null) {
	    commandAction.setCommand(m_command);
	    commandAction.writeToOutput(m_taskLogEnabled);
	    setCommandPromptAction(commandAction);
	} else {
	    emptyCommand = true;
	}

	// An enabled rule needs at least one action. A disabled rule with no actions is accepted.
	if ((emptyCommand) && (emptyNotification) && (m_rule.flags().enabled())) {
	    NameRuleProxyException ex = new NameRuleProxyException("You cannot have an enabled rule with no actions. \n"
					    + "Either specify an action, or explicitly disable the rule.\n");
	    if (Debug.debug) 
		Debug.write(this, ex);
	    throw ex;
	}

	try {
	    m_apProxy.getRuleManager().commitRule(m_rule);
	} catch (ChainedException ce) {
	    NameRuleProxyException ex = new NameRuleProxyException(ce);
	    ex.setMethod("commitRule");
	    if (Debug.debug) 
		Debug.write(this, ex);
	    throw ex;
	}
    }



    // *******************************************************************
    // Convenience routines
    // *******************************************************************

    // Helper function to locate a notification action
    private NotificationAction findNotificationAction() {
	// Looks only at the top-level action and at the direct children of a sequence, and returns the
	// first notification found.
	Action action = m_rule.action();
	if (action instanceof NotificationAction) {
	    return (NotificationAction)action;
	} else if (action instanceof SequenceAction) {
	    for (int i = 0; i < ((SequenceAction)action).actionCount(); i++) {
		Action subAction = ((SequenceAction)action).actionAt(i);
		if (subAction instanceof NotificationAction)
		    return (NotificationAction)subAction;
	    }
	}
	return null;
    }


    // Helper function to set a notification action, and remove it if there is one
    private void setNotifyAction(NotificationAction action) {
	
	// remove it from wherever it is, if present
	removeNotifyAction();

	// After the removal, the action either stands alone, is appended to a sequence, or is paired
	// with the remaining action in a new two-element sequence. It always comes last.
	Action curAction = m_rule.action();
	if (action == null) {
	    return;
	} else if (curAction == null) {
	    m_rule.action(action);
	} else if (curAction instanceof SequenceAction) {
	    ((SequenceAction)curAction).appendAction(action);
	} else {
	    SequenceAction newSeq = new SequenceAction(curAction, action);
	    m_rule.action(newSeq);
	}
    }
    

    // Helper function to remove a notification action
    private void removeNotifyAction() {
	Action curAction = m_rule.action();
	if (curAction != null) {
	    if (curAction instanceof NotificationAction) {
		m_rule.action(null);
	    } else if (curAction instanceof SequenceAction) {	
		// A sequence is treated as the pair built by the set helpers. The rule's action becomes
		// whichever member is not a notification action, and the sequence itself is dropped.
		Action subAction = ((SequenceAction)curAction).actionAt(0);
		if (subAction instanceof CommandPromptAction) {
		    // the command prompt action is first, rip off the notification action
		    m_rule.action(subAction);
		} else {
		    // the notification action is first, rip off the command prompt action
		    subAction = ((SequenceAction)curAction).actionAt(1);
		    m_rule.action(subAction);
		}
	    }
	}
    }

    // Helper function to locate a command prompt action
    private CommandPromptAction findCommandPromptAction() {
	// Looks only at the top-level action and at the direct children of a sequence, and returns the
	// first command prompt action found.
	Action action = m_rule.action();
	if (action instanceof CommandPromptAction) {
	    return (CommandPromptAction)action;
	} else if (action instanceof SequenceAction) {
	    for (int i = 0; i < ((SequenceAction)action).actionCount(); i++) {
		Action subAction = ((SequenceAction)action).actionAt(i);
		if (subAction instanceof CommandPromptAction) {
		    return (CommandPromptAction)subAction;
		}
	    }
	}
	return null;
    }
   
    // Helper function to set a command prompt action, and remove it if there is one
    private void setCommandPromptAction(CommandPromptAction action) {
	
	// remove it from wherever it is, if present
	removeCommandPromptAction();

	Action curAction = m_rule.action();
	if (action == null) {
	    return;
	} else if (curAction == null) {
	    m_rule.action(action);
	} else if (curAction instanceof SequenceAction) {
	    ((SequenceAction)curAction).appendAction(action);
	} else {
	    SequenceAction newSeq = new SequenceAction(curAction, action);
	    m_rule.action(newSeq);
	}
    }
    
    // Helper function to remove a command prompt action
    private void removeCommandPromptAction() {
	Action curAction = m_rule.action();
	if (curAction != null) {
	    if (curAction instanceof CommandPromptAction) {
		m_rule.action(null);
	    } else if (curAction instanceof SequenceAction) {	
		// This mirrors removeNotifyAction. A two-element sequence collapses to its member that is
		// not a command prompt action.
		Action subAction = ((SequenceAction)curAction).actionAt(0);
		if (subAction instanceof NotificationAction) {
		    // the notification action is first, rip off the command prompt action
		    m_rule.action(subAction);
		} else {
		    // the command prompt action is first, rip off the notification action
		    subAction = ((SequenceAction)curAction).actionAt(1);
		    m_rule.action(subAction);
		}
	    }
	}
    }

    // helper function to create recipient-id from name:
    private long getRecipientIDByName(String strRecipientName) {
	// Scans every recipient by exact name, and the first match wins. 0 means the enumeration
	// failed or no name matched.
	BrokerProxy bp = m_apProxy.getBrokerProxy();
	RecipientCollection recipcol = null;
	try {
	    recipcol = bp.enumerateRecipients();
	} catch (RequestException re) {
	    return 0;
	} catch (ConduitException ce) {
	    return 0;
	}	
        Enumeration enumReps = recipcol.recipients();
        while (enumReps.hasMoreElements()) {
	    Recipient lrecipient = (Recipient)enumReps.nextElement();
	    if (lrecipient.name().equals(strRecipientName))
		return lrecipient.objectID();
        }
	return 0;
    }
}
