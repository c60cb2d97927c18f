package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.LoginTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.UserLevel;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.ASN1TelegramHelper;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Utilities class for login.
 */
public final class RdcLoginUtils {
	/** The singleton instance. */
	public static final RdcLoginUtils INSTANCE = new RdcLoginUtils();

	/**
	 * Hides the constructor.
	 */
	private RdcLoginUtils() {
	}

	/**
	 * Logs in to device.
	 *
	 * @param communication the communication manager
	 * @param password      the user password
	 * @param roles         the user level
	 * @param ti2Session    the ti2 session
	 * @throws IOException
	 * @throws DeviceException
	 * @throws LoginException
	 */
	public void login(IConnectionManager<PDU, PDU> communication, String password, UserLevel roles, Ti2Session ti2Session) throws IOException, DeviceException, LoginException {
		LoginTelegram request = createLogin(roles, password);
		// The telegram is encoded with the given session before sending.
		PDU pdu = communication.send(request.write(ti2Session));
		// The reply is checked against the same level that was requested, so both arguments must
		// stay in step.
		ASN1TelegramHelper.checkLoginAllRoles(pdu, roles);
	}

	/**
	 * Logs in to device.
	 *
	 * @param communication the communication manager.
	 * @param ti2Session    the ti2 session
	 * @throws IOException
	 * @throws DeviceException
	 * @throws LoginException
	 */
	public void login(IConnectionManager<PDU, PDU> communication, Ti2Session ti2Session) throws IOException, DeviceException, LoginException {
		// Always logs in at service level, using the password of the connection description rather
		// than getPassword(NetDcDevice).
		LoginTelegram loginTelegram = createLogin(UserLevel.USERLEVEL_SERVICE, communication.getConnectionDesc().getPassword());
		PDU pdu = communication.send(loginTelegram.write(ti2Session));
		ASN1TelegramHelper.checkLoginAllRoles(pdu, UserLevel.USERLEVEL_SERVICE);
	}

	/**
	 * Defines if default password must be changed.
	 *
	 * @param communication the communication manager
	 * @return {@code true} to change password, otherwise {@code false}
	 */
	public boolean isDefaultPasswordSet(IConnectionManager<PDU, PDU> communication) {
		String pwt = communication.getConnectionDesc().getPassword();
		// A null or empty password counts as default, so the caller is asked to change it without
		// calling LoginTelegram.
		return StringUtils.isEmpty(pwt) ? true : LoginTelegram.isDefaultPasswordSet(pwt);
	}

	/**
	 * Retrieves the password for given login.
	 *
	 * @param device the device
	 * @return the password for given login
	 */
	public String getPassword(NetDcDevice device) {
		NetDcDevice netDcDevcie = device;
		String password;
		// The default applies only when the stored password is empty and the login is exactly
		// "service" or "system" (case-sensitive). Any other login, including null, returns the
		// stored password unchanged, even if empty.
		if (StringUtils.isEmpty(netDcDevcie.getPassword()) && "service".equals(netDcDevcie.getLogin()))
			password = "<SERVICE_DEFAULT_PASSWORD>";
		else if (StringUtils.isEmpty(netDcDevcie.getPassword()) && "system".equals(netDcDevcie.getLogin()))
			password = "<SYSTEM_DEFAULT_PASSWORD>";
		else
			password = netDcDevcie.getPassword();
		return password;
	}

	/**
	 * Creates a login telegram for given user level and user password.
	 *
	 * @param roles    the roles
	 * @param password the user password
	 * @return the login telegram
	 */
	private LoginTelegram createLogin(UserLevel roles, String password) {
		// A new telegram is built per call; this instance holds no state.
		LoginTelegram loginTelegram = new LoginTelegram();
		loginTelegram.setUserLevel(roles);
		loginTelegram.setUserPassword(password);
		return loginTelegram;
	}
}
