package vrts.notifyhelper;

import org.w3c.dom.Element;

/**
 *
 * Represents settings specific to a MAPI connection
 *
 */
public final class MAPIConfigHelper extends NotificationParams
{
	///////////////////////////////////////////////////////////////////////////
	/// Member variables
	///////////////////////////////////////////////////////////////////////////
	public String profile;
	public String NTUserName;
	public String NTDomain;

	/**
	 * encrypted profile password
	 */
	private String _profilePassword;
	
	/**
	 * encrypted NT password
	 */
	private String _ntPassword;

	///////////////////////////////////////////////////////////////////////////
	/// Constructors
	///////////////////////////////////////////////////////////////////////////
	public MAPIConfigHelper()
	{
		// Every field starts as an empty string, not null, so length checks on these fields are
		// safe on a new instance.
		profile = "";
		NTUserName = "";
		NTDomain = "";

		// Passwords go through the setters, so even the empty default is held in encrypted form.
		profilePassword ("");
		NTPassword ("");

	}

	public final MAPIConfigHelper profilePassword (String password)
	{
		// Only the encrypted text is kept. The plain text exists only in the argument and in the
		// getter's return value.
		_profilePassword = Encryption.encryptPassword (password);
		return this;
	}

	public final String profilePassword()
	{
		return Encryption.decryptPassword (_profilePassword);
	}

	/**
	 * encrypt and store the NT password of the user
	 */
	public final MAPIConfigHelper NTPassword (String password)
	{
		_ntPassword = Encryption.encryptPassword (password);
		return this;
	}

	/**
	 * decrypt and return the NT password for the user
	 */
	public final String NTPassword()
	{
		return Encryption.decryptPassword (_ntPassword);
	}


	///////////////////////////////////////////////////////////////////////////
	// NotifySerializable methods
	///////////////////////////////////////////////////////////////////////////

	/** DOM encoder for the MAPI configuration elements */
	public void DOMEncode (Element e)
	{
		e.setAttribute (attrPROFILE, profile);
		// The encrypted password values are written as they are. DOMDecode reads them back without
		// re-encrypting, so an encode/decode round trip keeps them unchanged.
		e.setAttribute (attrPROFILEPASSWORD, _profilePassword);
		e.setAttribute (attrNTUSERNAME, NTUserName);
		e.setAttribute (attrNTPASSWORD, _ntPassword);
		e.setAttribute (attrNTDOMAIN, NTDomain);

		super.DOMEncode (e);
	}

	/** DOM decoder for the MAPI configuration elements */
	public void DOMDecode (Element e)
	{
		// Base-class state is decoded first. The attribute names below must match those written by
		// DOMEncode.
		super.DOMDecode (e);

		profile = e.getAttribute (attrPROFILE);
		_profilePassword = e.getAttribute (attrPROFILEPASSWORD);

		NTUserName = e.getAttribute (attrNTUSERNAME);
		_ntPassword = e.getAttribute (attrNTPASSWORD);

		NTDomain = e.getAttribute (attrNTDOMAIN);
	}

    /** Retrieves the tagname for a DOM serialization
    */
	public String DOMElementTag()
	{
		return tagMAPICONFIG;

	}

	/**
	 * This tag is public because NotifyHelper compares element names against it when decoding
	 * configurations.
	 */
	public static final String tagMAPICONFIG = "MAPICONFIG";
	private static final String attrPROFILE = "PROFILE";
	private static final String attrPROFILEPASSWORD = "PROFILEPASSWORD";
	private static final String attrNTUSERNAME = "NTUSERNAME";
	private static final String attrNTPASSWORD = "NTPASSWORD";
	private static final String attrNTDOMAIN = "NTDOMAIN";

}
