/*
 * Wraps an action provider facade's data object and turns rule operations (commit, delete, enable
 * or disable, fetch, summary, export and import) into server method objects. Each of these is
 * built, given its arguments and then sent with callDispatch. Rules travel as XML bytes:
 * commitRule encodes through serializeToXMLString, while getRule and getRulesSummary decode the
 * server's bytes with Encodable.create. Export and import run as sessions: a start call yields a
 * session id, blocks move one per dispatch, and a finish call closes the session. The constructor
 * registers a listener on the facade's parent container, so data changes to the facade object
 * reach Observable observers through refreshObservers. XError failures are wrapped as
 * ISISException and other failures as RuleManagerException, each tagged with class, method and
 * arguments.
 */
package vrts.isis.action;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Observable;
import java.util.Vector;

import vrts.chainedexception.ChainedException;
import vrts.isis.taskexec.MethodConfigureSetLogDirectory;
import vrts.isis.taskexec.TaskExecFacade;
import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.ruleengine.framework.EncodingX;
import vrts.ruleengine.framework.RuleIndex;
import vrts.ruleengine.model.Encodable;
import vrts.ruleengine.model.Rule;
import vrts.ruleengine.xml.XMLEncoding;
import vrts.ruleengine.xml.XMLStreamer;

/**
 * Define the class whose instances handle operations on the Action
 * Providers  facade.
 *
 */

public class RuleManager extends Observable {
    
    /**
     * The facade whose data object is the target of every dispatched method and whose parent
     * container is searched for the task exec facade; it is set once in the constructor.
     */
    ActionProviderFacade			apFacade = null;
    
    /** Last known rule revision count of the action provider facade. */
    protected Int32 			revCount  = new Int32(-1);
    
    
    /**
     * Type name passed to getObjects to find the task exec facade in the container shared with the
     * action provider facade.
     */
    private static final String TASKEXEC_FACADE = "veritas_task_exec_facade";

    /**
     * Container event listener that narrows the broadcast change events down to the one object
     * this manager wraps; events for other objects in the same container are ignored.
     */
    private static class ApFacadeChangeListener extends DefaultDatabaseListener {
        private final RuleManager ruleManager;
        
        private ApFacadeChangeListener(RuleManager rm) {
            ruleManager = rm;
        }
        
        public void onChange(ChangeNotification notification) {
            // The container delivers changes for any object matching the registered pattern, so
            // the event's object id is compared with the facade's own data id before observers are
            // woken.
            if (ruleManager.apFacade.m_data.getId().equals(notification.getObjectId())) {
                ruleManager.refreshObservers();
            }
        }
    }
    
    /**
     * Package-private. The listener is registered before the revision count is read, and an XError
     * from either step is rethrown as an ISISException carrying the facade argument.
     */
    RuleManager(ActionProviderFacade ap) throws ChainedException {
        
        /* Keep the action provider facade. */
        this.apFacade = ap;
        
	// The wildcard event pattern subscribes to data change events for every object in the
	// container; ApFacadeChangeListener then filters them by id.
	try {
            // register as an observer for changes on the apFacade
            // object
            this.apFacade.m_data.getParentContainer().registerForEvent(new ApFacadeChangeListener(this), 
                    "event.vrts.dom.object.*.data.change");

            // get the initial rev count
            this.revCount = ap.getRuleRevisionCount();
	}
	catch (XError ex) {
            // setClass, setMethod and addParameter record context on the chained exception so the
            // failing call can be identified from its report.
            ChainedException e = new ISISException(ex);
            e.setClass("RuleManager");
            e.setMethod("RuleManager");
            e.addParameter("ap",ap);
            throw e;
	}
    }

    /**
     * Set the log directory for the task exec facade on the connected server
     *
     * @param directoryName The full path name of the directory to log to
     * @exception ChainedException
     */
    public void setLogDirectory(String directoryName) throws ChainedException  {
        Vector			v = null;
        IData			taskExecFacade = null;
        MethodConfigureSetLogDirectory	setLogDirMethod = null;

        // The task exec facade lives in the same container as the action provider facade, so it is
        // found there by type name rather than through apFacade itself.
        try {
            // get the taskExecFacade object container from the parent container
            v = this.apFacade.m_data.getParentContainer().getObjects(TASKEXEC_FACADE);
            // A missing facade is not reported to callers. The built exception is only written to
            // the debug log when Debug.debug is set, and the method returns without changing
            // anything.
            if (v == null || v.size() == 0) {
                RuleManagerException mex = new RuleManagerException("Could not find "+TASKEXEC_FACADE+" object",null,null);
                mex.setClass("RuleManager");
                mex.setMethod("setLogDirectory");
                mex.addParameter("directoryName",directoryName);
                mex.addProperty("Facade-Name",TASKEXEC_FACADE);

                if( Debug.debug ) {
                    Debug.write(this,mex);
                }
                return;
            }

            // Use the first one
            taskExecFacade = (IData) v.elementAt(0);

            // Create the method using the taskExecFacade object and set the directory
            setLogDirMethod = new MethodConfigureSetLogDirectory(taskExecFacade);
            // Setting the directory only fills the method object; nothing reaches the server until
            // callDispatch below.
            setLogDirMethod.setLogDirectory(directoryName);

            /* call dispatch to issue the method on to the server */
            setLogDirMethod.callDispatch();
	}
	catch (XError e) {
            // XError keeps its own ISISException type; the next handler wraps everything else,
            // including runtime exceptions, as a RuleManagerException.
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("setLogDirectory");
            ex.addParameter("directoryName",directoryName);
            ex.addProperty("ISIS-Method-Class", "MethodConfigureSetLogDirectory");

            throw ex;
	} catch (Exception e) {
            ChainedException ex = new RuleManagerException("Error detected in "+"RuleManage",e,null);
            ex.setClass("RuleManager");
            ex.setMethod("setLogDirectory");
            ex.addParameter("directoryName",directoryName);
            ex.addProperty("ISIS-Method-Class", "MethodConfigureSetLogDirectory");

            throw ex;
        }
    }

    /**
     * Returns the log directory of the task exec facade on the connected server.
     *
     * @return  The log path, or null if it is not known.
     *
     *@exception ChainedException
     */
    public String getLogDirectory() throws ChainedException {
        Vector			v = null;
        IData			taskExecFacade = null;
        TaskExecFacade		taskExecFacadeObj = null;

        try {
            // get the taskExecFacade object container from the parent container 
            v = this.apFacade.m_data.getParentContainer().getObjects(TASKEXEC_FACADE);
            // Same lookup as setLogDirectory. Here absence yields null, which callers cannot tell
            // apart from a facade whose directory value is not known.
            if (v == null || v.size() == 0) {
                RuleManagerException mex = new RuleManagerException("Could not find "+TASKEXEC_FACADE+" object",null,null);
                mex.setClass("RuleManager");
                mex.setMethod("getLogDirectory");
                mex.addProperty("Facade-Name",TASKEXEC_FACADE);

                if( Debug.debug ) {
                    Debug.write(this,mex);
                }
                return(null);
            }

            // Use the first one
            taskExecFacade = (IData) v.elementAt(0);

            // Create a taskExecFacade object using the IData return 
            taskExecFacadeObj = new TaskExecFacade(taskExecFacade);

            //Check if the value has been fetched from the server
            if (taskExecFacadeObj.getLogDirectory() != null) {
                // The null check above keeps toString from being called on a missing value, which
                // would throw NullPointerException.
                return taskExecFacadeObj.getLogDirectory().toString();
            }
            else {
                //No value available
                return null;
            }
        }
        catch(XError e){
            // Only XError is caught here, so other exceptions propagate unwrapped, unlike in
            // setLogDirectory.
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("getLogDirectory");

            throw ex;
        }
    }

    /** Commits a new rule.
     *
     *  @param rule the rule to commit; must not be null
     *  @return the unique ID of the new rule
     *
     *  @exception ChainedException if a problem occurs.
     */
    public Int32 commitRule(Rule rule) throws ChainedException {
        try {
            // serializeToXMLString throws a ChainedException on an encoding failure, which is
            // wrapped below with its cause.
            MethodRuleBrokerCommitRule mrbcr = new MethodRuleBrokerCommitRule(this.apFacade.m_data);            
            // The rule is encoded under the root tag RULE and sent as a Binary payload; the id the
            // server assigns is read only after dispatch returns.
            mrbcr.setXmlEncodedRule(new Binary(serializeToXMLString(rule, "RULE")));
            mrbcr.callDispatch();
            
            return mrbcr.getCommittedRuleId();            
        }
	catch (XError e) {
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("commitRule");
            ex.addParameter("Rule",rule);
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerCommitRule");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
	} catch (Exception e) {
            // The message text comes from Resources under the key ERROR_UNABLE_TO_CREATE_RULE.
            ChainedException ex = new RuleManagerException(Resources.getString("ERROR_UNABLE_TO_CREATE_RULE"),e,null);
            ex.setClass("RuleManager");
            ex.setMethod("commitRule");
            ex.addParameter("rule",rule);
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerCommitRule");
            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
        }

    }
    
    /** Deletes an existing rule.
     *  @param ruleIdInt the unique ID of the rule to delete
     */
    public void deleteRule(int ruleIdInt) throws ChainedException {
        // The int id is wrapped as Int64 for setRuleId; every int value fits, so no range check is
        // needed.
        Int64 ruleId = new Int64(ruleIdInt);        
        try {
            MethodRuleBrokerDeleteRule mrbdr = new MethodRuleBrokerDeleteRule(this.apFacade.m_data);
            mrbdr.setRuleId(ruleId);
            mrbdr.callDispatch();
        }
	catch (XError e) {
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("deleteRule");
            // The original int is recorded as an Integer parameter, not the Int64 wrapper.
            ex.addParameter("ruleId",new Integer(ruleIdInt));
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerDeleteRule");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
	} catch (Exception e) {
            ChainedException ex = new RuleManagerException("Error detected in "+"RuleManager",e,null);
            ex.setClass("RuleManager");
            ex.setMethod("deleteRule");
            ex.addParameter("ruleId",new Integer(ruleIdInt));
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerDeleteRule");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
        }

    }

    /** Enables/disables an existing rule.
     *  @param ruleIdInt the unique ID of the rule
     *  @param enable true to enable the rule, false to disable it
     */
    public void setRuleEnabled(int ruleIdInt, boolean enable)
    throws ChainedException 
    {
        Int64 ruleId = new Int64(ruleIdInt);        
        try {
            // Enabling and disabling are separate server methods, so the flag picks which method
            // object to build; both take the same Int64 id. For example, enable=false with id 7
            // dispatches MethodRuleBrokerDisableRule with rule id 7.
            if (enable) {
                MethodRuleBrokerEnableRule mrber = new MethodRuleBrokerEnableRule(this.apFacade.m_data);
                mrber.setRuleId(ruleId);
                mrber.callDispatch();
            }
            else {
                MethodRuleBrokerDisableRule mrbdr = 
                new MethodRuleBrokerDisableRule(this.apFacade.m_data);
                mrbdr.setRuleId(ruleId);
                mrbdr.callDispatch();
            }
            
        }
	catch (XError e) {
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("setRuleEnabled");
            ex.addParameter("ruleId",new Integer(ruleIdInt));
            ex.addParameter("enable",new Boolean(enable));
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerDisableRule");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
	} catch (Exception e) {
            ChainedException ex = new RuleManagerException(Resources.getString("ERROR_COULD_NOT_ENABLE_RULE"),e,null);
            ex.setClass("RuleManager");
            ex.setMethod("setRuleEnabled");
            ex.addParameter("ruleId",new Integer(ruleIdInt));
            ex.addParameter("enable",new Boolean(enable));
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerDisableRule");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
        }
    }
    
    /** Returns the Rule represented by the provided rule ID.
     *  @param ruleIdInt the ID of the desired rule
     *  @return the rule for the specified id
     */
    public Rule getRule(int ruleIdInt) throws ChainedException {

        Int64 ruleId = new Int64(ruleIdInt);                
        Rule rule = null;
        Binary xml = null;
        
        try {
            MethodRuleBrokerGetRule mrbgr = new MethodRuleBrokerGetRule(this.apFacade.m_data);
            mrbgr.setRuleId(ruleId);
            mrbgr.callDispatch();

            // The server returns the rule as XML bytes, and Encodable.create rebuilds whatever
            // type the XML describes.
            xml = mrbgr.getXmlEncodedRule();
            byte[] buf = xml.toBytes();
            
            // Create a rule object from the XML string.
            Encodable encodable = Encodable.create(new XMLEncoding(buf));           
            // If the decoded object is not a Rule, rule stays null and null is returned rather
            // than an exception, so callers must handle a null result.
            if (encodable instanceof Rule) {
                rule = (Rule)encodable;
            }
            
            return rule;
        }
	catch (XError e) {
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("getRule");
            ex.addParameter("ruleId",new Integer(ruleIdInt));
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerGetRule");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
	} catch (Exception e) {
            ChainedException ex = new RuleManagerException("Error detected in "+"RuleManager",e,null);
            ex.setClass("RuleManager");
            ex.setMethod("getRule");
            ex.addParameter("ruleId",new Integer(ruleIdInt));
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerGetRule");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
        }
    }
    
    /** Returns an array of RuleIndex.Entry objects representing all of the
     *  rules present.
     *  @return the entries for all rules in RuleIndex format
     */
    public RuleIndex.Entry[] getRulesSummary()
    throws ChainedException 
    {
        RuleIndex.Entry[] entries = null;
        // Declared outside the try so the XError handler can attach the received XML.
        byte[] buf = null;
        
        try {
            MethodRuleBrokerGetRulesSummary mrbgrs = new MethodRuleBrokerGetRulesSummary(this.apFacade.m_data);
            mrbgrs.callDispatch();

            buf = mrbgrs.getXmlEncodedSummary().toBytes();
            
            // Create a RuleIndex object from the XML string.
            Encodable encodable = Encodable.create(new XMLEncoding(buf));
                     
            // Any other decoded type leaves entries null, and null is returned.
            if (encodable instanceof RuleIndex) {
                RuleIndex ruleIndex = (RuleIndex)encodable;
                entries = ruleIndex.toArray();
            }
            
            return entries;
        }
	catch (XError e) {
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("getRulesSummary");
            // new String(buf) decodes with the platform default charset; buf is still null if the
            // failure came before the summary bytes were read.
            ex.addLocalVariable("xml",buf != null ? new String(buf) : null);
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerGetRulesSummary");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
	} catch (Exception e) {
            ChainedException ex = new RuleManagerException("Error detected in "+"RuleManager",e,null);
            ex.setClass("RuleManager");
            ex.setMethod("getRulesSummary");
            ex.addProperty("ISIS-Method-Class", "MethodRuleBrokerGetRulesSummary");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
        }
    }
    
    /**
     * Runs an export session. It starts with the flags to learn the total size and session id,
     * downloads blocks into the file until that many bytes have arrived, then finishes the
     * session. flags is passed unchanged as a Uint32.
     */
    public void exportToFile(int flags, File file)
    throws ChainedException 
    {
        try {
            MethodImportExportStartExport mieseFile = new MethodImportExportStartExport(this.apFacade.m_data);            
            mieseFile.setExportFlags(new Uint32(flags));            
            mieseFile.callDispatch();
            
            long totalSize = mieseFile.getTotalSize().longValue(); 
            
            // The file is created or truncated before any block is fetched. fos is closed in
            // finally if a download fails, but the finish call is then skipped.
            FileOutputStream fos = new FileOutputStream(file);
            try {
            BufferedOutputStream out = new BufferedOutputStream(fos);
            
            MethodImportExportDownloadExportBlock miede = new MethodImportExportDownloadExportBlock(this.apFacade.m_data);
            miede.setSessionId(mieseFile.getSessionId());
            
            long totalRead = 0;            
            // The do-while fetches at least one block even when totalSize is 0. Each dispatch of
            // the same method object returns the next block: with totalSize 10000 and 4096-byte
            // blocks, totalRead goes 4096, 8192, then 10000 after a final 1808-byte block.
            do {
                miede.callDispatch();
                
                byte[] buf = miede.getData().toBytes();                
                totalRead += buf.length;                
                out.write(buf);
            } while (totalRead < totalSize);
            
            // Closing the buffered stream flushes its remaining bytes before the finally block
            // closes fos as well.
            out.close();
            } finally {
                fos.close();
            }
            // The finish call comes only after the file is fully written and closed, using the
            // session id from the start call.
            MethodImportExportFinishExport miefe = new MethodImportExportFinishExport(this.apFacade.m_data);
            miefe.setSessionId(mieseFile.getSessionId());
            miefe.callDispatch();            
        }
	catch (XError e) {
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("exportToFile");
            ex.addParameter("flags",new Integer(flags));
            ex.addParameter("exportFile",file);
            ex.addProperty("ISIS-Method-Class", "MethodImportExportStartExport");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
	} catch (Exception e) {
            ChainedException ex = new RuleManagerException("An error occured during export",e,null);
            ex.setClass("RuleManager");
            ex.setMethod("exportToFile");
            ex.addParameter("flags",new Integer(flags));
            ex.addParameter("exportFile",file);
            ex.addProperty("ISIS-Method-Class", "MethodImportExportStartExport");

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
        }
    }
    
    /**
     * Mirrors exportToFile as an upload. It asks the server for its maximum block size, starts an
     * import with the flags and the file size, uploads the file in blocks of at most that size,
     * then finishes the session.
     */
    public void importFromFile(int flags, File file)
    throws ChainedException 
    {
        try {
            FileInputStream fis = new FileInputStream(file);
            // Declared outside the inner try so its session id is still in scope for the finish
            // call after the streams are closed.
            MethodImportExportStartImport miesi = null;
            try {
            BufferedInputStream in = new BufferedInputStream(fis);
            
            MethodImportExportGetMaxBlockSize miegmbs = new MethodImportExportGetMaxBlockSize(this.apFacade.m_data);
            miegmbs.callDispatch();            
            
            // The read buffer is sized to the server's limit, so no single uploaded block can
            // exceed it.
            byte[] buf = new byte[miegmbs.getMaxBlockSize().intValue()]; 
            
            
            miesi = new MethodImportExportStartImport(this.apFacade.m_data);
            miesi.setImportFlags(new Uint32(flags));
            
            // available() on the freshly opened stream is sent as the total byte count announced
            // to the server.
            miesi.setTotalSize(new Int64(in.available()));
            miesi.callDispatch();
            
            MethodImportExportUploadImportBlock miuib = new MethodImportExportUploadImportBlock(this.apFacade.m_data);
            miuib.setSessionId(miesi.getSessionId());
            
            // With a 10000-byte file and a 4096-byte limit, reads of 4096, 4096 and 1808 bytes
            // upload three blocks.
            while (in.available() > 0) {
                int count = in.read(buf);
                // createBinary trims a short read so that only the bytes actually read are sent.
                miuib.setData(createBinary(buf, count));
                miuib.callDispatch();
            }
            
            in.close();
            } finally {
                fis.close();
            }
            
            MethodImportExportFinishImport miefi = new MethodImportExportFinishImport(this.apFacade.m_data);
            miefi.setSessionId(miesi.getSessionId());
            miefi.callDispatch();
        }
	catch (XError e) {
            ChainedException ex = new ISISException(e);
            ex.setClass("RuleManager");
            ex.setMethod("importFromFile");
            ex.addParameter("flags",new Integer(flags));
            ex.addParameter("importFile",file);

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
	} catch (Exception e) {
            ChainedException ex = new RuleManagerException("An error occured during import",e,null);
            ex.setClass("RuleManager");
            ex.setMethod("importFromFile");
            ex.addParameter("flags",new Integer(flags));
            ex.addParameter("importFile",file);

            if( Debug.debug ) {
                Debug.write(this,ex);
            }

            throw ex;
        }
    }

    /**
     * Wraps the first size bytes of data. A full buffer is passed as is; otherwise those bytes are
     * copied into a new array of exactly size bytes. size must be between 0 and data.length, or
     * arraycopy or the allocation throws.
     */
    private static final Binary createBinary( byte data[], int size ) {
        byte buf[]=null;
        if( data.length == size ) {
            buf = data;
        } else {
            buf = new byte[size];
            System.arraycopy(data,0,buf,0,size);
        }
        return new Binary(buf);
    }
  
    /** @param encodable an Encodable type whose encode() method is to be called.
     *  @param tag string to be used in tags to label the produced XML
     *  @return the generated XML as bytes
     *  @exception ChainedException if the encoding failed
     */
    private static byte[] serializeToXMLString(
        Encodable encodable,
        String tag) throws ChainedException
    {
        // Output is collected in memory. On EncodingX the built exception is thrown.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // Encoding is two-step: the encodable fills an XMLEncoding rooted at the tag, then
            // XMLStreamer writes that encoding into baos.
            XMLEncoding xmlEncoding = new XMLEncoding(tag);
            encodable.encode(xmlEncoding);
            XMLStreamer xmlStreamer = new XMLStreamer(baos);
            xmlStreamer.serialize(xmlEncoding);
        }

        catch (EncodingX e) {
            // Only EncodingX is converted here, with the concrete exception class name in the
            // message. Debug output is attributed to the encodable because the method is static
            // and has no manager instance.
            ChainedException ex = new RuleManagerException("Encoding failed:" + e.getClass().getName(),e,null);
            ex.setClass("RuleManager");
            ex.setMethod("serializeToXMLString");
            ex.addParameter("encodable",encodable);
            ex.addParameter("tag",tag);

            if( Debug.debug ) {
                Debug.write(encodable,ex);
            }
            
            throw ex;
        }

        // Reached only after serialize returns normally; the result is exactly the bytes
        // XMLStreamer wrote.
        return baos.toByteArray();
    }

    /**
     * Notifies the observers that the action provider facade has changed.
     * Package access so that it can be called by the listener inner class.
     */
    void refreshObservers() {
        // setChanged must come first: Observable.notifyObservers does nothing unless the changed
        // flag is set, and it clears the flag when it notifies.
        setChanged();
        // Observers receive a null argument and must query the manager themselves, for example
        // through getRuleRevisionCount.
        notifyObservers();
    }

    /**
     * Refreshes and returns the rule revision count.
     */
    public Int32 getRuleRevisionCount() {
        
        // Each call asks the facade again and overwrites the cached revCount, replacing the value
        // read in the constructor or by an earlier call.
        this.revCount = apFacade.getRuleRevisionCount();
        
        return this.revCount;
    }           
    
}
