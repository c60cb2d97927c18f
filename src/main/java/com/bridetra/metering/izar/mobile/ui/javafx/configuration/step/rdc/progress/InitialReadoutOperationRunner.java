/*
 * Reads the current configuration from the RDC device as one step of a progress dialog. execute
 * takes the device from the session under "netDcDevice" and picks a config service from the schema
 * of the device's config interface. It then opens a connection over a communication layer that
 * gets a 0.05 sub-task. doExecute drives progress, asks the user before using an insecure
 * connection, and stores the connection under "netDcConn". It then reads the configuration and
 * judges the outcome from the last request status.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.progress;

import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.configuration.popup.DeviceConfigurationPopUpService;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.IzarTertiaryConfigService;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcSourceDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.DcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.EnumDcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigConnection;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigService;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class use to execute some actions to read current configuration form RDC device.
 */
public final class InitialReadoutOperationRunner extends AbstractInitializeConfigurationUiRunner {

	private static final Logger LOG = LoggerFactory.getLogger(InitialReadoutOperationRunner.class);

	/** {@inheritDoc} */
	@Override
	protected void execute(AbstractModalProgressDialogProperties progressProperties,
			ITaskController progressTaskController) {
		// The finally block marks the task done on every path, including the early return on a
		// null connection and a caught IOException.
		try {
			// connect to the RDC
			progressTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
			// An earlier step must have stored the device in the session; its config interface
			// decides which schema-specific config service is used.
			final NetDcDevice device = this.<NetDcDevice>getSessionObject("netDcDevice", NetDcDevice.class);
			final EnumNetDcConfigIface ec = device.getConfigIface();
			final IDcConfigService dcCfgSrv =
				IzarTertiaryConfigService.INSTANCE.getDefaultTertiaryFileParser().getDcConfigService(ec.getSchema());
			final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
			// The source descriptor identifies the local side: the device type and the UID of the
			// target device, both from settings.
			final DcSourceDesc dcSourceDesc = new DcSourceDesc();
			dcSourceDesc.setDeviceType(settingsService.getDeviceType());
			dcSourceDesc.setDeviceUid(settingsService.getTargetDevice().getDeviceId());

			// The sub-task weight of 0.05 matches the setProgress(0.05) that doExecute makes
			// first, so the bar continues where the connection setup left it.
			final IDcConfigConnection connection = dcCfgSrv.open(
				dcSourceDesc, device.toDcConnectionDesc(),
				ServicesImpl.INSTANCE.getNetDcIfaceService()
					.createCommunicationLayer(device, progressTaskController.createSubTask(0.05)));
			// A null connection is reported as a communication failure, and nothing is read.
			if (connection == null) {
				LOG.error("Unknown communiation layer selected");
				progressTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
				return;
			}

			this.doExecute(progressTaskController, device, connection);

		} catch (final IOException e) {
			LOG.warn("Unknown communiation layer selected", e);
			progressTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);

		} finally {
			progressTaskController.setDone();
		}
	}

	private void doExecute(ITaskController progressTaskCtrl, NetDcDevice device, IDcConfigConnection connection) {
		// Connect RDC
		progressTaskCtrl.setProgress(0.05);
		LOG.info("Bean selected with {} over {}", device.getConfigIface().getSchema(),
			connection.getDcConfigTransport());
		LOG.info("Open connection with device {}.", device.getDeviceUid());
		if (LOG.isDebugEnabled()) {
			LOG.debug("Open connection with IP {}.", device.getIp());
			LOG.debug("Open connection URL {}.", device.getRestUrl());
		}
		// Timed progress toward 0.3 runs while the security check and any confirmation pop-up take
		// place.
		progressTaskCtrl.setProgressTimer(0.3, 2d);

		// If the user declines the insecure connection, the task is cancelled and returns before
		// the connection is put in the session.
		if (!connection.isSecureConnection()) {
			LOG.warn("Connection unsecure :-(");
			final boolean continueInSecure =
				DeviceConfigurationPopUpService.INSTANCE.showUserConfirmationPopUp(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CONFIRN_INSECURE_CONNECTION));
			if (!continueInSecure) {
				progressTaskCtrl.setCancelled();
				return;
			}
		}

		progressTaskCtrl.setProgress(0.3);
		progressTaskCtrl.setProgressTimer(0.99, 3.0);
		// The connection is stored before reading, so it is in the session even when the read
		// fails.
		this.setSessionObject("netDcConn", connection);
		// Exceptions from readConfiguration are only logged; success or failure is decided from
		// getLastRequestStatus below.
		try {
			connection.readConfiguration();
		} catch (Exception e) {
			LOG.error("Cannot send cpp.", e);
		}
		DcRequestStatus lastRequestStatus = connection.getLastRequestStatus();
		// A missing status counts as a failure, the same as any code other than OK.
		if (lastRequestStatus == null || lastRequestStatus.getCode() != EnumDcRequestStatus.OK) {
			LOG.warn("Configuration reader error...");
			progressTaskCtrl.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
		} else {
			LOG.info("Configration read successfully !");
			progressTaskCtrl.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);
		}
	}

}
