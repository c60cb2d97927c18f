/*
 * Runs the configuration write step inside a modal progress dialog. execute reads the configured
 * root entity from the session and asks the user to confirm in two cases: when a firewall rule
 * drops or rejects traffic, and when the rule for the chosen network interface accepts it. It then
 * passes the entity's telegrams to writeHelper. writeHelper opens a device connection and, for one
 * device type, first replaces credentials that a built-in login can reach. It then logs in, sends
 * every telegram, checks each reply and ends with an apply telegram when one is needed. The
 * callbacks keep the dialog open with retry and cancel on error and close it once the task is done
 * or cancelled.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.progress;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRuleEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFireWallAction;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.LogoutTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.SystemPasswordSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.UserLevel;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.UserPasswordSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.ApplyTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.NackTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.ASN1TelegramHelper;
import com.bridetra.metering.izar.dc.cfg.utils.PasswordGenerator;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RdcLoginUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteOperationRunner extends AbstractWorkflowModalProgressDialogRunner {

	/** Logger used to log messages. */
	private static final Logger LOG = LoggerFactory.getLogger(WriteOperationRunner.class);

	/** Log message for a failed communication. */
	private static final String COMMUNICATION_FAILED_MESSAGE = "Communication failed with: {}.";

	@Override
	protected void buttonCancelClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
		// The superclass runs first; afterwards the task is flagged cancelled and the cancel
		// button is disabled, so a second click cannot repeat the request.
		super.buttonCancelClicked(properties, controller);
		controller.setCancelled();
		controller.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
		properties.getCancelButtonActive().set(Boolean.FALSE);
	}

	@Override
	protected void buttonRetryClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
		super.buttonRetryClicked(properties, controller);
		// Setting the restart flag is the only action here; the dialog properties decide what a
		// restart does.
		properties.getDialogRestart().set(Boolean.TRUE);
	}

	@Override
	protected void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		super.callbackCancelled(properties, status);
		properties.getDialogOpen().set(Boolean.FALSE);
	}

	@Override
	protected void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		super.callbackDone(properties, status);
		properties.getDialogOpen().set(Boolean.FALSE);
	}

	@Override
	protected void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
		// These flags are set before the superclass call, so the dialog stays open with both retry
		// and cancel enabled while the error is shown.
		properties.getDialogOpen().set(Boolean.TRUE);
		properties.getRetryButtonActive().set(Boolean.TRUE);
		properties.getCancelButtonActive().set(Boolean.TRUE);
		super.callbackError(properties, status);
	}

	@Override
	protected void execute(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
		// Reads the configuration that earlier workflow steps stored under this session key; every
		// later check and the telegram list come from it.
		final RootEntity config = this.getSessionObject("netDcRootEntity", RootEntity.class);
		boolean firewallEnabled = false;
		// Starts true, so an interface with no matching rule counts as unprotected and triggers
		// the warning below.
		boolean selectedNetworkFirewallDisabled = true;
		final EnumNetworkInterface networkInterfaceType = config.getNetworkEntity().getNetworkInterfaceType();

		// check firewall status
		for (final IEntity<ITertiaryTelegram> entity : config.getNetworkFirewallRulesEntity().getSubEntities()) {
			final NetworkFirewallRuleEntity firewallEntity = (NetworkFirewallRuleEntity) entity;
			// Any single DROP or REJECT rule, on any interface, counts as an active firewall.
			if (firewallEntity.getFirewallAction() == EnumFireWallAction.DROP ||
					firewallEntity.getFirewallAction() == EnumFireWallAction.REJECT) {
				firewallEnabled = true;
			}

			// When several rules name the configured interface, the last one in iteration order
			// wins. For example, REJECT followed by ACCEPT leaves the flag true.
			if (networkInterfaceType == firewallEntity.getNetworkInterface()) {
				selectedNetworkFirewallDisabled = firewallEntity.getFirewallAction() == EnumFireWallAction.ACCEPT;
			}
		}

		// check active ftp servers
		final boolean activeFtpSevers = !config.getFtpServersEntity().findFtpServerEntityByMode(true).isEmpty();
		boolean ok = true;

		// warn user before the firewall gets activated, especially if it blocks active ftp servers
		if (firewallEnabled) {
			final ThreadPopupHandler popUpHanlder = new ThreadPopupHandler();

			final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_TITLE_WARNING);
			if (activeFtpSevers) {
				final String label = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_MESSAGE_WARN_FIREWALL_WILL_BLOCK_ACTIVE_FTP);

				// The popup's boolean answer becomes ok; false cancels the task below and nothing
				// is sent to the device.
				ok = popUpHanlder.showPopup(title, label, true);
			} else {
				final String label = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_WARNING_ACTIVATE_FIREWALL);
				ok = popUpHanlder.showPopup(title, label, true);
			}

		}
		if (!ok) {
			controller.setCancelled();
		} else {
			// This second confirmation is asked only after the firewall warning was accepted or
			// was not needed, so the user can face two popups in a row.
			if (selectedNetworkFirewallDisabled) {
				final ThreadPopupHandler popUpHanlder = new ThreadPopupHandler();
				final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_TITLE_WARNING);
				final String label = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.DIALOG_MESSAGE_WARN_FIREWALL_FOR_SELECTED_INTERFACE_INACTIVE);
				ok = popUpHanlder.showPopup(title, label, true);
			}
			if (!ok) {
				controller.setCancelled();
			} else {
				final List<ITertiaryTelegram> writetelegrams = config.getMessageSet();
				if (LOG.isDebugEnabled()) { // NOPMD
					LOG.debug("Write following telegrams to the device: "); // NOPMD

					for (final ITertiaryTelegram telegram : writetelegrams) {
						LOG.debug(telegram.getClass().toString());
					}
				}
				// Only message ids are collected; the configuration decides from them whether the
				// write must end with an apply telegram.
				final List<byte[]> telegramids = new ArrayList<byte[]>();
				for (final ITertiaryTelegram telegram : writetelegrams) {
					telegramids.add(telegram.getMessageId());
				}

				final boolean doApply = config.isApplyNeeded(telegramids);
				final EnumRDCType type = config.getSystemEntity().getRdcType();

				this.writeHelper(controller, writetelegrams, doApply, type);
			}
		}
	}

	@Override
	protected void initializeProperties(final ModalProgressDialogProperties properties) {
		super.initializeProperties(properties);
		properties.getCancelButtonVisible().set(Boolean.TRUE);
		properties.getCancelButtonActive().set(Boolean.TRUE);
	}

	private void writeHelper(final ITaskController taskController, final List<ITertiaryTelegram> writetelegrams, final boolean doApply, final EnumRDCType rdcType) {
		// A new session is created for each write, so login state from an earlier attempt or retry
		// is not reused.
		Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
		final NetDcDevice bean = this.getSessionObject("netDcDevice", NetDcDevice.class);
		// The connection is given a sub-task weighted 0.05 of the controller's progress.
		final IConnectionManager<PDU, PDU> communication = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(bean,
				taskController.createSubTask(0.05));
		try {
			communication.open(-1);
			boolean isSetSystem = false;
			boolean isSetUser = false;
			// Only RDC_P2_STEP1 devices get the credential replacement. Each result records
			// whether a password was changed, which later forces an apply telegram.
			if (rdcType == EnumRDCType.RDC_P2_STEP1) {
				isSetSystem = checkDefaultPasswordSystemAndChange(communication, session);
				isSetUser = checkDefaultPasswordUserAndChange(communication, session);
			}
			// This main login runs after any password changes and their logouts, so every write
			// below happens in this logged-in session.
			RdcLoginUtils.INSTANCE.login(communication, session);
			LOG.debug("WriteOperation: check apply");
			final List<ITertiaryTelegram> synctelegrams = new ArrayList<ITertiaryTelegram>();
			final List<ITertiaryTelegram> asynctelegrams = new ArrayList<ITertiaryTelegram>();

			// Telegrams are split into stream and non-stream lists; each list keeps its original
			// relative order.
			for (final ITertiaryTelegram telegram : writetelegrams) {
				if (telegram.isStreamTelegram()) {
					asynctelegrams.add(telegram);
				} else {
					synctelegrams.add(telegram);
				}
			}
			final int telegramSize = synctelegrams.size() + asynctelegrams.size();
			// Above 1000 telegrams, progress updates every 100 sends instead of every 10. For 2500
			// telegrams the increment is 0.0004, so counter 100 reports 0.04. For 50 telegrams the
			// increment is 0.02, so counter 10 reports 0.2.
			final boolean bigData = telegramSize > 1000;
			// With an empty list the result is infinite, but the send loop never runs, so it is
			// never used.
			final double increment = 1.0 / telegramSize;

			int counter = 0;
			String errormessage = "";
			final AckTelegram expectedReply = new AckTelegram();
			final NackTelegram nackReply = new NackTelegram();
			boolean errors = false;

			// stop sending at the first failed telegram
			final List<ITertiaryTelegram> orderedtelegrams = new ArrayList<ITertiaryTelegram>(synctelegrams);
			orderedtelegrams.addAll(asynctelegrams);
			final Iterator<ITertiaryTelegram> iterator = orderedtelegrams.iterator();
			// Once errors is set, no further telegram is sent; the telegram that failed is still
			// counted toward progress.
			while (!errors && iterator.hasNext()) {
				try {
					final ITertiaryTelegram writetelegram = iterator.next();
					final PDU received = communication.send(writetelegram.write(session));

					// A reply counts as success only when it reads as an AckTelegram. Any other
					// reply is an error, and a NackTelegram is logged apart from other unexpected
					// messages.
					if (!expectedReply.read(received)) {
						LOG.error(COMMUNICATION_FAILED_MESSAGE, writetelegram);
						errors = true;
						if (nackReply.read(received)) {
							LOG.error(COMMUNICATION_FAILED_MESSAGE, errormessage);
							errors = true;
						} else {
							LOG.error("Unexpected response for telegram: {}, expected: {}, but was: {}", writetelegram.getClass(), HexString.getHumanReadableString(expectedReply.getMessageId()),
									HexString.getHumanReadableString(received.getHeader().getMsg_id().getValue()));
						}
					}

					counter++;
					if (bigData) {
						// Progress is reported only on exact multiples. With 55 telegrams the last
						// update is at 50, about 0.909; the finished state comes later from
						// setDone.
						if ((counter % 100) == 0) {
							taskController.setProgress(counter * increment);
						}
						continue;
					}
					if ((counter % 10) == 0) {
						taskController.setProgress(counter * increment);
					}
				} catch (final IOException exception) {
					LOG.error("Communication failed", exception);
					errors = true;
					errormessage = exception.getMessage();
				}

			}

			if (!errors) {
				// The apply telegram is sent when the configuration asks for one or when either
				// password was changed.
				if (doApply || isSetSystem || isSetUser) {
					final ApplyTelegram apply = new ApplyTelegram();
					final PDU received = communication.send(apply.write(session));

					if (!expectedReply.read(received)) {
						LOG.error(COMMUNICATION_FAILED_MESSAGE, apply);
						errors = true;
					}

					if (nackReply.read(received)) {
						LOG.error("NackTelegram received with status: {}", errormessage);
						errors = true;
					}
				}
			}

			if (errors) {
				// Any send, reply or apply failure produces the same message, asking the user to
				// run the configuration again.
				taskController.setErrorMessage(EnumRdcLangData.DIALOG_ERROR_OCCURED_MAKE_CONFIG_AGAIN);
			} else {
				LOG.info("Wrote telegrams count : {}.", writetelegrams.size());
				taskController.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROGRESS_MESSAGE_WRITING_DEVICE_FINISHED));
			}

		} catch (final LoginException exception) {
			LOG.error("Login failed", exception);
			taskController.setErrorMessage(exception.getErrorCode());

		} catch (final DeviceException exception) {
			LOG.error("Device error", exception);
			taskController.setErrorMessage(exception.getErrorCode());

		} catch (final Exception exception) {
			LOG.error("Communication failed", exception);
			taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);

		} finally {
			// setDone runs on every path, including after an error message was set, and before the
			// connection is closed.
			taskController.setDone();

			try {
				communication.close();
			} catch (final Exception exception) {
				// A failure while closing is only logged at info level, so it cannot replace the
				// outcome already reported to the task.
				LOG.info("Error in the communication protocol", exception);
			}
		}
	}

	/**
	 * Tries a system-level login with a fixed credential built from a hex constant. If that login
	 * throws, the method returns false and changes nothing. Otherwise it sets a newly generated
	 * system password, checks the acknowledgement and logs out. Returns true only after the logout
	 * is acknowledged.
	 */
	private static boolean checkDefaultPasswordSystemAndChange(final IConnectionManager<PDU, PDU> communication, final Ti2Session session) throws IOException, DeviceException {
		final byte[] system = new HexString("7379352D3974656D2D483872").getByteArray();

		try {
			RdcLoginUtils.INSTANCE.login(communication, new String(system, StandardCharsets.UTF_8), UserLevel.USERLEVEL_SYSTEM, session);
		} catch (DeviceException | LoginException exc) {
			LOG.trace("RDC login error", exc);
			return false;
		}

		SystemPasswordSetTelegram passwordTelegram = new SystemPasswordSetTelegram();
		passwordTelegram.setSystemPassword(PasswordGenerator.INSTANCE.generate());
		PDU pduPw = communication.send(passwordTelegram.write(session));
		ASN1TelegramHelper.checkAcknowledge(pduPw);

		LogoutTelegram logOutTelegram = new LogoutTelegram();
		PDU logout = communication.send(logOutTelegram.write(session));
		// A logout that is not accepted throws IOException instead of returning, so the caller
		// does not go on to its own login after an unconfirmed logout.
		boolean logoutAck = logOutTelegram.getExpectedResponseTelegram().read(logout);
		if (!logoutAck) {
			throw new IOException("Logout was not accepted by RDC");
		}

		return true;
	}

	/**
	 * Same sequence as the system variant, but at user level with its own fixed credential; a new
	 * user password is generated and set, and the function returns true only after an acknowledged
	 * logout.
	 */
	private static boolean checkDefaultPasswordUserAndChange(final IConnectionManager<PDU, PDU> communication, final Ti2Session session) throws IOException, DeviceException {
		final byte[] user = new HexString("55736572").getByteArray();

		try {
			RdcLoginUtils.INSTANCE.login(communication, new String(user, StandardCharsets.UTF_8), UserLevel.USERLEVEL_USER, session);
		} catch (DeviceException | LoginException exc) {
			LOG.trace("RDC login error", exc);
			return false;
		}

		// Nothing reads the generated password after it is sent, so this method does not keep or
		// return it.
		UserPasswordSetTelegram passwordTelegram = new UserPasswordSetTelegram();
		passwordTelegram.setUserPassword(PasswordGenerator.INSTANCE.generate());
		PDU pduPw = communication.send(passwordTelegram.write(session));
		ASN1TelegramHelper.checkAcknowledge(pduPw);

		LogoutTelegram logOutTelegram = new LogoutTelegram();
		PDU logout = communication.send(logOutTelegram.write(session));
		boolean logoutAck = logOutTelegram.getExpectedResponseTelegram().read(logout);
		if (!logoutAck) {
			throw new IOException("Logout was not accepted by RDC");
		}

		return true;
	}
}
