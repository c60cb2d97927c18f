/*
 * Updates the firmware of a remote device from a progress dialog, over one of two paths that
 * execute picks from the device's configured interface. The ASN.1 path opens a Ti2 session and
 * logs in. It checks that the device lists the firmware update feature and reads the device's
 * current version. runUpdate then splits a user-chosen .bin file into 512-byte telegrams, checks
 * the tag and version in the file header against the device, asks for confirmation, streams every
 * telegram and sends a reboot. The REST path asks for an image URI, sends one upgrade request on a
 * background task and polls a callback until the request answers, fails or times out. Both paths
 * store their connection in the layer field so the dialog's done, error and cancel callbacks can
 * close it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.asn1.ti2.FEATURE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature.FeaturesGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemFirmwareUpdateExecTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.SystemRebootExecTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.ASN1TelegramHelper;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionUpgradeFirmware;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultCode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultUpgradeFirmware;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Both update paths end with setDone in a finally block, so early returns and caught exceptions
 * inside them still finish the task.
 */
public class FirmwareUpdateActionRunner extends AbstractInitializeConfigurationUiRunner {

	/**
	 * Joins version parts for display, so 1, 10 and 2 become "1.10.2".
	 */
	private static final String FW_SEPARATOR = ".";
	private static final Logger LOG = LoggerFactory.getLogger(FirmwareUpdateActionRunner.class);
	/**
	 * Firmware bytes per telegram; only the final telegram of a file can carry fewer.
	 */
	private static final int PACKETSIZE = 512;
	/**
	 * Length of the REST progress timer, in the seconds unit that waitOnResponseOrTimeout derives
	 * by dividing milliseconds by 1000; 600 matches the 600000 ms wait limit.
	 */
	private static final int REST_PROGRESS_TIMER = 600;
	private static final int REST_CONNECT_TIMEOUT_MSEC = 60000;
	/**
	 * Connection created by whichever path is running, kept so closeNetworkInterface can close it
	 * from the dialog callbacks; null until a path creates it.
	 */
	private IConnectionManager<?, ?> layer; // NOPMD
	/**
	 * Read from the session in execute; both update paths build their connection from it, so
	 * execute must run before them.
	 */
	private NetDcDevice remoteHostDesc;
	/**
	 * Tag expected in the first four bytes of the file header; every device type except
	 * RDC_P2_STEP1 requires it.
	 */
	private static final String HPR_1 = "HPR1";
	/**
	 * Tag searched for in the first eight header bytes; RDC_P2_STEP1 devices require it.
	 */
	private static final String RDCP_2 = "RDCP2";

	/**
	 * Returns true only when the new version is strictly newer, comparing main, then sub, then
	 * patch. Device 1.10.2 with file 2.0.0 gives true at the main step, without looking at sub or
	 * patch. File 1.9.9 gives false at the sub step. An identical 1.10.2 also gives false, so
	 * reinstalling the same version is refused.
	 */
	protected static boolean checkFirmware(int swVersionMain, int swVersionSub, int swVersionPatch, int newSwVersionMain,
			int newSwVersionSub, int newSwVersionPatch) {
		boolean isMain;
		// main
		if (newSwVersionMain > swVersionMain) {
			isMain = true;
		} else if (newSwVersionMain < swVersionMain) {
			isMain = false;
		} else if (newSwVersionSub > swVersionSub) {
			isMain = true;
		} else if (newSwVersionSub < swVersionSub) {
			isMain = false;
		} else {
			// Main and sub are equal here, so only a higher patch number counts as newer.
			boolean isSame = false;

			if (newSwVersionPatch > swVersionPatch) {
				isSame = true;
			}
			isMain = isSame;
		}

		return isMain;
	}

	@SuppressWarnings("squid:S134") // suppress nested if's
	private static List<SystemFirmwareUpdateExecTelegram> getPackagesFromFile() throws IOException {
		ConfigurationController controller = ConfigurationController.INSTANCE;
		File fwUpdateFile = controller.openFileChooserSelect(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.FILE_DIALOG_FIRMWARE_UPDATE_RDC),
				"*.bin", "*.bin"); //$NON-NLS-1$

		// A null or missing file becomes an IOException without a message, which runUpdate reports
		// as an unexpected error.
		if (fwUpdateFile == null || !fwUpdateFile.exists()) {
			throw new IOException();
		}

		int byteCount, index = 0;
		byte[] buffer;
		SystemFirmwareUpdateExecTelegram data;
		List<SystemFirmwareUpdateExecTelegram> telegramlist = new LinkedList<>();
		try (FileInputStream fileInputStream = new FileInputStream(fwUpdateFile);) {
			do {
				// A new array each pass, so no segment shares its array with the next read.
				buffer = new byte[PACKETSIZE];
				// read can return fewer bytes than the buffer holds; it returns -1 at end of file,
				// which ends the loop.
				byteCount = fileInputStream.read(buffer);
				if (byteCount > 0) {
					data = new SystemFirmwareUpdateExecTelegram();
					data.setPackageCount(index++);
					data.setLastPackageInStream(false);

					if (byteCount == PACKETSIZE) {
						data.setFirmwareDataSegment(buffer);
					} else {
						// A short read is trimmed to its real length so no zero padding is sent as
						// firmware.
						byte[] temp = new byte[byteCount];
						System.arraycopy(buffer, 0, temp, 0, byteCount);
						data.setFirmwareDataSegment(temp);
					}
					telegramlist.add(data);
				}
			} while (byteCount > 0);
		} catch (IOException e) {
			LOG.error("Cannot create file input stream.");
			throw e;
		}

		return telegramlist;
	}

	/**
	 * Runs the file-based update over an already logged-in connection. Steps go in this order:
	 * load the file, read the header, match the tag to the device type, require a strictly newer
	 * version, get user confirmation, encode all telegrams, stream them, then reboot. Each refusal
	 * sets an error message and returns. The finally block marks the given task done on every
	 * exit.
	 */
	private static void runUpdate(  //NOPMD
			Ti2Session session,
			int swVersionMain,
			int swVersionSub, 
			int swVersionPatch,
			EnumRDCType rdcType,
			ITaskController taskController, 
			IConnectionManager<PDU, PDU> manager) { //NOPMD

		try {
			IConnectionManager<PDU, PDU> layer = manager;
			List<SystemFirmwareUpdateExecTelegram> firmwareTelegramList = getPackagesFromFile();

			// Get version from file
			byte[] firstTelegram = firmwareTelegramList.get(0).getFirmwareDataSegment();
			FirmwareVersion firmwareVersion = getFirmwareVersionFromTelegram(firstTelegram);

			// An unrecognised header only logs a warning; no error message is set, and the finally
			// block still marks the task done.
			if (firmwareVersion == null) {
				LOG.warn("Cannot find firmware version from telelegram: ({}).", firstTelegram);
				return;
			}

			int newSwVersionMain = firmwareVersion.getMainVersion();
			int newSwVersionSub = firmwareVersion.getSubVersion();
			int newSwVersionPatch = firmwareVersion.getPatchVersion();
			String swVersionTag = firmwareVersion.getTag();

			LOG.info("New firmware is: {} {} {}. And tag of new firmware is: {}", newSwVersionMain, newSwVersionSub,
					newSwVersionPatch, swVersionTag);

			// check if the device fits to the firmware
			boolean firmwareMatches = rdcType == EnumRDCType.RDC_P2_STEP1 && RDCP_2.equals(swVersionTag)
					|| rdcType != EnumRDCType.RDC_P2_STEP1 && HPR_1.equals(swVersionTag);

			// error message if fw matches not the device
			if (!firmwareMatches) {
				taskController.setErrorMessage(EnumRdcLangData.DIALOG_SELECTED_FIRMWARE_DOES_NOT_FIT);
				return;
			}

			taskController.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumRdcLangData.DIALOG_FIRMWARE_VERSION_OF_DEVICE) + swVersionMain + FW_SEPARATOR + swVersionSub
					+ FW_SEPARATOR + swVersionPatch);

			boolean isOk = checkFirmware(swVersionMain, swVersionSub, swVersionPatch, newSwVersionMain, newSwVersionSub,
					newSwVersionPatch);
			if (!isOk) {
				taskController.setErrorMessage(EnumRdcLangData.DIALOG_FIRMWARE_TOO_OLD);
				return;
			}			
			
			String oldFw = swVersionMain + FW_SEPARATOR + swVersionSub + FW_SEPARATOR + swVersionPatch;
			String newFw = newSwVersionMain + FW_SEPARATOR + newSwVersionSub + FW_SEPARATOR + newSwVersionPatch;
			ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
			// doIt is the user's answer to a confirmation popup that shows the old and new
			// versions.
			boolean doIt = threadPopupHandler.showPopup(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.UPGRADE_FW_RDC_FROM_TO_TITLE),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.UPGRADE_FW_RDC_FROM_TO, oldFw, newFw),
					true);

			// This is the last point where the user can stop the update before any telegram is
			// written to the device.
			if (!doIt || taskController.isInterrupted()) {
				taskController.setErrorMessage(EnumRdcLangData.STATUS_ERROR);
				return;
			}

			// mark the last telegram
			firmwareTelegramList.get(firmwareTelegramList.size() - 1).setLastPackageInStream(true);

			List<PDU> requests = new ArrayList<>();
			int totalPackageCount = firmwareTelegramList.size();
			for (int i = 0; i < totalPackageCount; i++) {
				firmwareTelegramList.get(i).setTotalPackageCount(totalPackageCount);
				requests.add(firmwareTelegramList.get(i).write(session));
			}

			// sendStream hands back only one reply for the whole stream, so a timer moves the
			// progress bar toward 0.98 while the stream is sent.
			taskController.setProgressTimer(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.DIALOG_FIRMWARE_SENDING_DATA),
					0.98, 150);

			PDU recPartFWList = layer.sendStream(requests);
			// The single reply must be an acknowledge before the reboot is sent.
			ASN1TelegramHelper.checkAcknowledge(recPartFWList);

			if (taskController.isInterrupted()) {
				taskController.setErrorMessage(EnumRdcLangData.STATUS_ERROR);
				return;
			}

			// set progress reboot
			taskController.setProgress(EnumRdcLangData.DIALOG_FIRMWARE_REBOOT, 0.99);
			SystemRebootExecTelegram systemRebootExecTelegram = new SystemRebootExecTelegram();
			PDU recAck = layer.send(systemRebootExecTelegram.write(session));
			ASN1TelegramHelper.checkAcknowledge(recAck);
		} catch (IOException | DeviceException e) {
			EnumLangData error = EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR;
			LOG.error(error.name(), e);
			taskController.setErrorMessage(error);
		} finally {
			taskController.setDone();
		}
	}

	/**
	 * Reads the tag and version from the start of the first firmware segment. An HPR1 header has
	 * its tag in bytes 0 to 3 and its versions in bytes 4, 5 and 6. Otherwise the first eight
	 * bytes must contain RDCP2, and the versions come from bytes 9, 10 and 11. Any other header
	 * returns null. Each version is a signed Java byte widened to int.
	 */
	protected static FirmwareVersion getFirmwareVersionFromTelegram(byte[] firstTelegram) {
		// get tag
		// /*tag*/HPR1/*new main version*/1/*new sub version*/10/*new patch version*/02
		byte[] firmwareTag = Arrays.copyOfRange(firstTelegram, 0, 4);
		String firmwareTagString = new String(firmwareTag, StandardCharsets.UTF_8);

		FirmwareVersion version = null;

		int newSwVersionMain;
		int newSwVersionSub;
		int newSwVersionPatch;

		if (HPR_1.equals(firmwareTagString)) {
			newSwVersionMain = firstTelegram[4];
			newSwVersionSub = firstTelegram[5];
			newSwVersionPatch = firstTelegram[6];

			version = new FirmwareVersion(newSwVersionMain, newSwVersionSub, newSwVersionPatch, HPR_1);
		} else {
			// First 8 bytes contain the text
			byte[] firmwareTagRdcp2 = Arrays.copyOfRange(firstTelegram, 0, 8);
			String firmwareTagStringRdcp2 = new String(firmwareTagRdcp2, StandardCharsets.UTF_8);

			// contains rather than equals, so RDCP2 may sit at any position within the eight
			// bytes.
			if (firmwareTagStringRdcp2.contains(RDCP_2)) {
				newSwVersionMain = firstTelegram[9];
				newSwVersionSub = firstTelegram[10];
				newSwVersionPatch = firstTelegram[11];

				version = new FirmwareVersion(newSwVersionMain, newSwVersionSub, newSwVersionPatch, RDCP_2);
			}
		}

		return version;
	}

	@Override
	protected void buttonOkClicked(AbstractModalProgressDialogProperties properties, ITaskController controller) {
		controller.setDone();
		properties.getDialogOpen().set(false);
	}

	@Override
	protected void callbackDone(AbstractModalProgressDialogProperties properties, ITaskStatus runningStatus) {
		closeNetworkInterface();
		properties.getCancelButtonActive().set(false);
		properties.getOkButtonActive().set(true);
	}

	@Override
	protected void callbackError(AbstractModalProgressDialogProperties properties, ITaskStatus runningStatus) {
		closeNetworkInterface();
		super.callbackError(properties, runningStatus);
	}

	@Override
	protected void callbackCancelled(AbstractModalProgressDialogProperties properties, ITaskStatus runningStatus) {
		closeNetworkInterface();
		super.callbackCancelled(properties, runningStatus);
	}
	
	/**
	 * Closing failures are logged and not rethrown, so the calling callback still updates the
	 * dialog buttons.
	 */
	private void closeNetworkInterface() {
		if (layer != null) {
			try {
				layer.close();
			} catch (Exception e) {
				LOG.error("Could not close connection", e); //NOPMD
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void execute(AbstractModalProgressDialogProperties properties, ITaskController controller) {
		controller.setProgress(0.05);
		remoteHostDesc = getSessionObject("netDcDevice", NetDcDevice.class);
		EnumNetDcConfigIface configIface = remoteHostDesc.getConfigIface();
		if (configIface == EnumNetDcConfigIface.TCP_ASN1_V1R0
				|| configIface == EnumNetDcConfigIface.TCP_ASN1_V1R0_ENCRYPTED) {
			updateFirmwareViaAsn1(controller);
		} else {
			updateFirmwareViaRest(properties, controller);
		}
	}

	/**
	 * Sends one upgrade-firmware request whose image URI the user types in, then waits up to ten
	 * minutes for the device's answer. The send runs on a background task while this thread polls
	 * RestUpdateCallback. checkResponse decides among cancel, timeout, missing result and a usable
	 * response. Only a result code of OK shows the old and new versions followed by the reboot
	 * status.
	 */
	private void updateFirmwareViaRest(AbstractModalProgressDialogProperties properties, ITaskController controller) {
		IConnectionManager<HyTertiary, HyTertiary> communication = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(remoteHostDesc,controller.createSubTask(0.05));
		// Stored in the field so the dialog callbacks can close this connection.
		layer = communication;
		try {
			// The text field is placed in the popup and holds the image URI after the user
			// confirms.
			TouchTextField input = new TouchTextField(false);
			ThreadPopupHandler popupHandler = new ThreadPopupHandler();
			boolean doIt = popupHandler.showPopup(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.FILE_DIALOG_FIRMWARE_UPDATE_RDC),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.FILE_DIALOG_FIRMWARE_UPDATE_REST_RDC),
					true, input);

			// Declining the popup cancels the task instead of reporting an error.
			if (!doIt) {
				controller.setCancelled();
				return;
			}
			controller.setProgress(0.10);

			ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
			String deviceId = settings.getTargetDevice().getDeviceId();
			// The request carries the target device id from settings together with the host's uid,
			// login and password.
			HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, remoteHostDesc.getDeviceUid(), settings.getDeviceType(),
					remoteHostDesc.getLogin(), remoteHostDesc.getPassword());
			DmDeviceAction action = new DmDeviceAction();
			DmActionUpgradeFirmware upgradeFw = new DmActionUpgradeFirmware();
			upgradeFw.setImageUri(input.getText());
			action.setUpgradeFirmware(upgradeFw);
			request.getCdp().setDeviceAction(action);

			LOG.info("Try to update from URI: {}", input.getText());

			// setup
			if (controller.isInterrupted()) {
				return;
			}

			// connect socket
			communication.open(REST_CONNECT_TIMEOUT_MSEC);

			RestUpdateRunnable restUpdateRunnable = new RestUpdateRunnable(communication, request);
			RestUpdateCallback restUpdateCallback = new RestUpdateCallback();

			// start communication and show message
			UiThreadUtil.INSTANCE.runAsync(restUpdateRunnable, restUpdateCallback);
			// Once the request is out it cannot be cancelled, so cancel is disabled and OK is
			// enabled.
			controller.setCancelable(false);
			properties.getOkButtonActive().set(true);
			controller.setStatus(EnumRdcLangData.DIALOG_FIRMWARE_REQUEST_SENT);
			controller.setProgressTimer(0.90, REST_PROGRESS_TIMER);

			// wait on callback or timeout
			restUpdateCallback.waitOnResponseOrTimeout(controller);

			HyTertiary response = checkResponse(controller, properties, restUpdateCallback, restUpdateRunnable);

			if (response != null) {
				controller.setProgress(0.90);
				DmResultUpgradeFirmware actionResult = response.getCpp().getActionResult().getUpgradeFirmware();
				DmResultStatus status = actionResult.getStatus();
				DmResultCode code = status.getCode();
				// Only OK counts as success; any other code logs the device's message and shows a
				// generic failure.
				if (code == DmResultCode.OK) {
					controller.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.UPGRADE_FW_RDC_FROM_TO_CONFIRMATION, actionResult.getOldVersion(),
							actionResult.getNewVersion()));

					// Keeps the version confirmation on screen for 500 ms before the reboot status
					// replaces it.
					sleep(500);
					controller.setStatus(EnumRdcLangData.DIALOG_FIRMWARE_REBOOT);
				} else {
					String message = status.getMessage();
					LOG.error(message);
					controller.setErrorMessage(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED);
				}
			}
		} catch (IOException e) {
			controller.setStatus(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
		} catch (Exception ex) {
			LOG.error("Cannot send cpp.", ex);
			controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
		} finally {
			// finished
			controller.setDone();
		}
	}

	/**
	 * Restores the thread's interrupt flag when the pause is cut short, so later interrupt checks
	 * still see it.
	 */
	private static void sleep(int msec) {
		try {
			Thread.sleep(msec);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Returns the device response only when the task was not cancelled, no timeout was flagged,
	 * and the response carries a firmware-upgrade result. The caller can then read that result
	 * without further null checks. Cancel and timeout each set their own status, so the generic
	 * failure message is kept for the remaining case, a missing or incomplete response.
	 */
	private static HyTertiary checkResponse(ITaskController taskController,
			AbstractModalProgressDialogProperties properties, RestUpdateCallback restUpdateCallback,
			RestUpdateRunnable restUpdateRunnable) {
		HyTertiary response;
		if (taskController.isCancelled()) {
			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
			properties.getOkButtonActive().set(false);
			response = null;
		} else if (restUpdateCallback.getTimeout().get()) {
			taskController.setStatus(EnumRdcLangData.DIALOG_FIRMWARE_REQUEST_TIMEOUT_REACHED);
			response = null;
		} else {
			response = restUpdateRunnable.getResponse();
		}

		// Each link of the chain the caller reads is checked; a missing link counts as no
		// response.
		if (response == null
				|| response.getCpp() == null
				|| response.getCpp().getActionResult() == null
				|| response.getCpp().getActionResult().getUpgradeFirmware() == null) {
			response = null;
		}

		// Cancel and timeout have already shown their own status, so only the remaining case
		// becomes an error.
		if (response == null && !taskController.isCancelled() && !restUpdateCallback.getTimeout().get()) {
			taskController.setErrorMessage(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED);
			properties.getOkButtonActive().set(false);
		}

		return response;
	}

	/**
	 * Logs into the device over a new Ti2 session, confirms firmware update support through the
	 * feature list and reads the current version and device type. It then hands off to runUpdate
	 * with a sub-task holding 90 percent of the progress. The connection is opened with a 240000
	 * ms limit, which is four minutes.
	 */
	private void updateFirmwareViaAsn1(ITaskController taskController) {
		Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
		IConnectionManager<PDU, PDU> communicationLayer = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService()
				.createCommunicationLayer(remoteHostDesc, taskController.createSubTask(0.05));
		layer = communicationLayer;
		try {
			layer.open(4 * 60 * 1000);
			RdcLoginUtils.INSTANCE.login((IConnectionManager<PDU, PDU>) layer, session);
			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);

			// set fw update exec
			SystemFirmwareUpdateExecTelegram firmwareTelegram = new SystemFirmwareUpdateExecTelegram();
			
			FeaturesGetTelegram featuresGetTelegram = new FeaturesGetTelegram();
			PDU pdu = featuresGetTelegram.write(session);
			PDU recFeatureGets = communicationLayer.send(pdu);
			// The new telegram is used only to ask whether the device's feature list contains its
			// feature; null means the feature is absent.
			FEATURE foundFeature = ASN1TelegramHelper.isFeaturePresent(firmwareTelegram, recFeatureGets);

			// An unsupported device gets an information popup and an early return without any
			// error message.
			if (foundFeature == null) {
				ThreadPopupHandler popupHandler = new ThreadPopupHandler();
				popupHandler.showPopup(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
								EnumRdcLangData.DIALOG_FW_UPDATE_NOT_SUPPORTED_TITLE),
						I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
								EnumRdcLangData.DIALOG_FW_UPDATE_NOT_SUPPORTED),
						false);
				return;
			} else {
				IdentificationGetTelegram ident = new IdentificationGetTelegram();
				IdentificationResponseTelegram identificationResponse = new IdentificationResponseTelegram();
				PDU identResp = communicationLayer.send(ident.write(session));
				// A reply that does not parse as identification is passed to checkNotAcknowledge
				// instead.
				if (identificationResponse.read(identResp)) {
					int swVersionMain = identificationResponse.getSoftwareVersionMain();
					int swVersionSub = identificationResponse.getSoftwareVersionSub();
					int swVersionPatch = identificationResponse.getSoftwareVersionPatch();
					int rdcTypeInt = identificationResponse.getDeviceType().intValue();
					// The numeric device type selects which firmware tag runUpdate will accept.
					EnumRDCType rdcType = EnumRDCType.getByNumber(rdcTypeInt);

					LOG.info("Current firmware is: {} {} {}. With rdc type: {}", swVersionMain, swVersionSub,
							swVersionPatch, rdcType);

					// A separate catch stops failures inside runUpdate that it does not catch
					// itself from skipping the interrupt check below.
					try {
						runUpdate(session, swVersionMain, swVersionSub, swVersionPatch, rdcType,
								taskController.createSubTask(0.90), (IConnectionManager<PDU, PDU>) layer);
					} catch (Exception e) {
						LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR.name(), e);
						taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
					}
					
					// The success status is set only when the task was not interrupted during
					// runUpdate.
					if(taskController.isInterrupted()) {
						return;
					}
					taskController.setStatus(EnumRdcLangData.DIALOG_FIRMWARE_UPDATE_SUCCESSFUL);					
				} else {
					ASN1TelegramHelper.checkNotAcknowledge(identResp);
				}
			}

		} catch (LoginException e) {
			// login problem
			LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED.name(), e);
			taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
		} catch (Exception e) {
			LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR.name(), e);
			taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
		} finally {
			// finished
			taskController.setDone();
		}
	}

	/**
	 * Version numbers and tag read from a firmware header; getFirmwareVersionFromTelegram fills it
	 * in through the constructor.
	 */
	protected static class FirmwareVersion {
		private int mainVersion;
		private int subVersion;
		private int patchVersion;
		private String tag;

		public void setMainVersion(int mainVersion) {
			this.mainVersion = mainVersion;
		}

		public void setPatchVersion(int patchVersion) {
			this.patchVersion = patchVersion;
		}

		public void setSubVersion(int subVersion) {
			this.subVersion = subVersion;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public FirmwareVersion(int mainVersion, int subVersion, int patchVersion, String tag) {

			this.mainVersion = mainVersion;
			this.subVersion = subVersion;
			this.patchVersion = patchVersion;
			this.tag = tag;
		}

		public int getMainVersion() {
			return mainVersion;
		}

		public int getSubVersion() {
			return subVersion;
		}

		public int getPatchVersion() {
			return patchVersion;
		}

		public String getTag() {
			return tag;
		}

	}

	/**
	 * Performs the single REST send for updateFirmwareViaRest on a background thread. It keeps the
	 * reply in response for checkResponse to read after the wait ends.
	 */
	private static class RestUpdateRunnable implements Runnable {
		private HyTertiary response;
		private final IConnectionManager<HyTertiary, HyTertiary> communication;
		private final HyTertiary request;

		public HyTertiary getResponse() {
			return response;
		}

		public IConnectionManager<HyTertiary, HyTertiary> getCommunication() {
			return communication;
		}

		public HyTertiary getRequest() {
			return request;
		}

		public RestUpdateRunnable(IConnectionManager<HyTertiary, HyTertiary> communication, HyTertiary request) {
			this.communication = communication;
			this.request = request;
		}

		@Override
		public void run() {
			try {
				// On IOException the response stays null and the error is only logged, so
				// checkResponse later reports a failed operation.
				this.response = this.communication.send(this.request);
			} catch (IOException e) {
				LOG.error("Communication error", e);
			}
		}

	}

	/**
	 * Records how the background send ended. running starts true, and each of the three outcome
	 * callbacks clears it. timeout is set by a SocketTimeoutException or by the ten-minute limit
	 * in the wait loop.
	 */
	private static class RestUpdateCallback implements IUiThreadService.IUiThreadCallback {
		private static final int WAIT_TIMEOUT_MSEC = 600000; // 10 min
		private static final int WAIT_MESSAGE_1_MSEC = 10000; // 10 sec
		private static final int WAIT_MESSAGE_2_MSEC = 30000; // 30 sec

		private final AtomicBoolean running = new AtomicBoolean(true);
		private final AtomicBoolean timeout = new AtomicBoolean(false);

		public AtomicBoolean getRunning() {
			return running;
		}

		public AtomicBoolean getTimeout() {
			return timeout;
		}

		@Override
		public void onException(Runnable command, Exception exception) {
			running.set(false);
			
			if(exception instanceof SocketTimeoutException) {
				timeout.set(true);
				LOG.error("Timeout reached", exception);
			} else {
				LOG.error("Exception on communication", exception);
			}
		}

		@Override
		public void onError(Runnable command, Throwable exception) {
			running.set(false);
			LOG.error("Fatal Exception on communication", exception);
		}

		@Override
		public void onSuccess(Runnable command) {
			running.set(false);
		}

		/**
		 * Polls once per second until the task is interrupted or done, the send finishes, or a
		 * timeout is flagged. Along the way it updates the status text after 10 and 30 seconds.
		 */
		public void waitOnResponseOrTimeout(ITaskController taskController) {
			long startTime = System.currentTimeMillis();
			boolean message1Sent = false;
			boolean message2Sent = false;
			while (!taskController.isInterrupted() && !taskController.isDone() && running.get() && !timeout.get()) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				long currentTime = System.currentTimeMillis();
				// After 600000 ms, which is ten minutes, the loop ends on the timeout flag even if
				// the send is still running.
				if (currentTime - startTime > WAIT_TIMEOUT_MSEC) {
					timeout.set(true);
				}

				// second message
				if (!message1Sent && currentTime - startTime > WAIT_MESSAGE_1_MSEC) {
					message1Sent = true;
					taskController.setStatus(EnumRdcLangData.DIALOG_FIRMWARE_REQUEST_WAITING_TIME);
					// Restarts the timer with the remaining time, 600 - 10000 / 1000 = 590; the
					// 30-second step below gives 570.
					taskController.setProgressTimer(0.90, REST_PROGRESS_TIMER - WAIT_MESSAGE_1_MSEC / 1000);
				}

				// third message
				if (!message2Sent && currentTime - startTime > WAIT_MESSAGE_2_MSEC) {
					message2Sent = true;
					taskController.setStatus(EnumRdcLangData.DIALOG_FIRMWARE_REQUEST_CLOSE_DIALOG);
					taskController.setProgressTimer(0.90, REST_PROGRESS_TIMER - WAIT_MESSAGE_2_MSEC / 1000);
				}
			}
		}
	}
}
