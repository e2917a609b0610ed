package vrts.notification.ui;

import java.awt.Cursor;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.clientserver.ConduitException;
import vrts.notification.ConfigBrokerProxy;
import vrts.notifyhelper.MAPIConfigHelper;
import vrts.notifyhelper.NotificationParams;
import vrts.notifyhelper.NotifyHelper;
import vrts.notifyhelper.PagerConfigHelper;
import vrts.notifyhelper.RequestException;
import vrts.notifyhelper.SMTPConfigHelper;
import vrts.notifyrecipient.INotificationHooks;

/**
 *
 * Implements the INotificationHooks interface: offers to show the configuration
 * editor when there is no valid configuration for a notification type.
 */
public class NotificationHooksForRecipient implements INotificationHooks
{
	/**
	 * Used both to fetch the configuration and to back any configuration editor opened from here.
	 */
	private ConfigBrokerProxy broker_;

	public NotificationHooksForRecipient(ConfigBrokerProxy proxy)
	{
		broker_ = proxy;
	}


	///////////////////////////////////////////////////////////////////////////
	/// Public member functions
	///////////////////////////////////////////////////////////////////////////
	public void verifyConfiguration (JDialog anchor, int  notificationType)
	{
		if (notificationType != MAPI_CONFIGURATION
		    && notificationType != SMTP_CONFIGURATION
		    && notificationType != PAGER_CONFIGURATION) {
			return; //this hook is used strictly for notification configs
		}
		// The configuration is fetched from the server on every call. A failure has already been
		// shown to the user by getConfig, so null just ends the check.
		NotifyHelper config = getConfig (anchor);

		if (config == null) {
			//the config call failed
			return;
		}

		switch (notificationType) {
		case MAPI_CONFIGURATION:
			if (!verifyMAPI (config)) {
				//no MAPI configuration with a profile, so ask the user
				//whether to open the configuration editor
				int response =
				    JOptionPane.showConfirmDialog (anchor, Resources.getString ("NH_MAPI_CONFIG_CONFIRM_MESSAGE"), Resources.getString ("NH_MAPI_CONFIG_CONFIRM_DIALOG_TITLE"), JOptionPane.YES_NO_OPTION,
									   JOptionPane.WARNING_MESSAGE);

				// Any answer other than Yes, including closing the prompt, leaves the
				// configuration untouched.
				if (response == JOptionPane.YES_OPTION) {
					ConfigurationEditor configEdit =
					    new ConfigurationEditor (anchor, broker_);
					configEdit.selectNotebookTab (ConfigurationEditor.MAPI_TAB)
					.showEditor(); //show the config editor on the MAPI tab

				}
			}
			break;

		case SMTP_CONFIGURATION:
			if (!verifySMTP (config)) {
				//no SMTP configuration with an outgoing mail server, so ask
				//the user whether to open the configuration editor
				int response =
				    JOptionPane.showConfirmDialog (anchor, Resources.getString ("NH_SMTP_CONFIG_CONFIRM_MESSAGE"), Resources.getString ("NH_SMTP_CONFIG_CONFIRM_TITLE"), JOptionPane.YES_NO_OPTION,
									   JOptionPane.WARNING_MESSAGE);

				if (response == JOptionPane.YES_OPTION) {
					ConfigurationEditor configEdit =
					    new ConfigurationEditor (anchor, broker_);
					configEdit.selectNotebookTab (ConfigurationEditor.SMTP_TAB)
					.showEditor(); //show the config editor on the SMTP tab

				}
			}
			break;

		case PAGER_CONFIGURATION:
			if (!verifyPager (config)) {
				//no pager configuration with a comm port, so ask the user
				//whether to open the configuration editor
				int response =
				    JOptionPane.showConfirmDialog (anchor, Resources.getString ("NH_PAGER_CONFIG_CONFIRM_MESSAGE"), Resources.getString ("NH_PAGER_CONFIG_CONFIRM_TITLE"), JOptionPane.YES_NO_OPTION,
									   JOptionPane.WARNING_MESSAGE);

				if (response == JOptionPane.YES_OPTION) {
					ConfigurationEditor configEdit =
					    new ConfigurationEditor (anchor, broker_);
					configEdit.selectNotebookTab (ConfigurationEditor.PAGER_TAB)
					.showEditor(); //show the config editor on the pager tab
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * check to see if the user has MAPI configured
	 */
	private boolean verifyMAPI (NotifyHelper config)
	{
		// Returns true if at least one MAPI entry has a non-empty profile. An empty configuration
		// list yields false.
		boolean result = false;
		MAPIConfigHelper tcfg = null;
		int configCount = config.getConfigurationCount();

		for (int i = 0; i < configCount; i++) {
			NotificationParams tmpConfig = config.getConfiguration (i);

			if (tmpConfig instanceof MAPIConfigHelper) {
				tcfg = (MAPIConfigHelper) tmpConfig;

				if (tcfg.profile.length()>0) {
					result = true;
				}

			}
		}

		return result;
	}

	/**
	 * check to see if the user has SMTP configured
	 */
	private boolean verifySMTP (NotifyHelper config)
	{
		// Same rule as verifyMAPI, but SMTP counts as configured only when some entry has a
		// non-empty outgoing mail server.
		SMTPConfigHelper tcfg = null;
		boolean result = false;

		int configCount = config.getConfigurationCount();

		for (int i = 0; i < configCount; i++) {
			NotificationParams tmpConfig = config.getConfiguration (i);

			if (tmpConfig instanceof SMTPConfigHelper) {
				tcfg = (SMTPConfigHelper) tmpConfig;

				if (tcfg.outgoingMailServer.length()>0) {
					result = true;
				}

			}
		}

		return result;
	}

	private boolean verifyPager (NotifyHelper config)
	{
		// Pager counts as configured only when some entry has a non-empty comm port.
		PagerConfigHelper tcfg = null;
		boolean result = false;

		int configCount = config.getConfigurationCount();

		for (int i = 0; i < configCount; i++) {
			NotificationParams tmpConfig = config.getConfiguration (i);

			if (tmpConfig instanceof PagerConfigHelper) {
				tcfg = (PagerConfigHelper) tmpConfig;

				if (tcfg.commPort.length()>0) {
					result = true;
				}

			}
		}

		return result;
	}

	private NotifyHelper  getConfig (JDialog anchor)
	{
		NotifyHelper result = null;
		// The previous cursor is saved so that every path, including the error paths, can restore
		// it.
		Cursor old = anchor.getCursor();

		try {
			// A wait cursor is shown during the blocking server round trip.
			anchor.setCursor (new Cursor (Cursor.WAIT_CURSOR));
			result = broker_.getConfig();
		} catch (ConduitException ce) {
			anchor.setCursor (old);
			// The error is reported here and null is returned, so callers do not report it again.
			JOptionPane.showMessageDialog (anchor, ce.toString(), Resources.getString ("NH_SERVER_COMMUNCIATION_ERROR"), JOptionPane.ERROR_MESSAGE);
		} catch (RequestException re) {
			anchor.setCursor (old);
			JOptionPane.showMessageDialog (anchor, re.message(), Resources.getString ("NH_SERVER_REQUEST_FAILED"), JOptionPane.ERROR_MESSAGE);
		} finally {
			anchor.setCursor (old);
		}

		return result;
	}
}
