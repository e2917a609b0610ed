/*
 * Exception whose message has a resource-key part and a literal part; getMessage(vrb) translates
 * only the key through the bundle and appends the literal part unchanged.
 */
package vrts.common.util;

public class VException extends Exception{

    String i18nMsg;
    String noI18nMsg;
    public VException(){
	super();
    }
    public VException(String i18nPortion){
	super(i18nPortion);
	i18nMsg=i18nPortion;
    }

    public VException( String i18nPortion , String noi18nPortion ){
	super(i18nPortion + noi18nPortion);
	i18nMsg =i18nPortion;
	noI18nMsg =noi18nPortion;
    }
    
    /**
     * Returns null when both parts are null; with key "ERR" translated to "Failed: " and literal
     * "disk1", the result is "Failed: disk1".
     */
    public String getMessage(VListResourceBundle vrb){
	if ( i18nMsg == null && noI18nMsg == null )
	    return null;
	String i18nPortion=null;

	if (noI18nMsg == null ){
	    i18nPortion=vrb.getText(i18nMsg);
	    return i18nPortion;
	}
	
	i18nPortion=vrb.getText(i18nMsg);
	return ( new StringBuffer().append(i18nPortion).append(noI18nMsg).toString() );
		
    }
}
