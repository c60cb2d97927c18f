/*
 * Connects to an MBus center, reads its list of slave devices and stores the results in the
 * session for later configuration steps. execute reserves a layer for the settings from
 * "configBean", selects the center by uid, logs in, turns echo off, identifies the center and
 * reads the device list. From the identified center it stores the maintenance mode, a flag for USB
 * centers with firmware below 2.9 and the baud rate, then sorts the slaves. The finally block
 * restores echo and closes the layer. The cancel and error callbacks additionally stop and shut
 * down a modem connection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mbus.progress;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumConfigureAbleStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.MBusCenterDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class ReadDeviceListMBusRunner is the controller for the progress bar for reading the device list of a MBus center.
 */
public final class ReadDeviceListMBusRunner extends AbstractInitializeConfigurationUiRunner {

	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(ReadDeviceListMBusRunner.class);

	/** The application layer MBus. */
	private IApplicationLayerMBusCenter applicationLayerMBus;

	/** The config bean MBus. */
	private ConfigBeanMBus configBeanMBus;

	@Override
	protected void callbackCancelled(AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {

		// Uses the layer that execute left in the field; the modem check is done inside
		// checkCloseModem.
		this.checkCloseModem();

		super.callbackCancelled(properties, taskStatus);
	}

	@Override
	protected void callbackError(AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {

		this.checkCloseModem();

		super.callbackError(properties, taskStatus);
	}

	@Override
	protected void execute(AbstractModalProgressDialogProperties properties, final ITaskController taskController) {

		// Cached in a field so checkCloseModem can derive the connection type from it again.
		this.configBeanMBus = this.getSessionObject("configBean", ConfigBeanMBus.class);

		taskController.setProgress(0.05D);

		final ConfigurationCommunicationSettings configurationCommunicationSettings = this.configBeanMBus
		        .convertToConfigurationCommunicationSettings();
		final List<SlaveDevice> foundSlaves = new ArrayList<>();
		try {

			this.applicationLayerMBus = PrimaryModuleService.INSTANCE.getConnectionFactoryService()
			        .createAppLayer(IApplicationLayerMBusCenter.class, null, configurationCommunicationSettings);

			taskController.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
			        EnumLangData.PROGRESS_MESSAGE_CONNECT_MBUS));

			// A modem connection already RESERVED by an earlier step is reused; any other case
			// reserves the layer anew.
			if (!configurationCommunicationSettings.isModemConnection()
			        || this.applicationLayerMBus.getStatus() != EnumConnectionServiceStatus.RESERVED) {
				this.applicationLayerMBus.reserve(configurationCommunicationSettings);
			}

			taskController.setProgress(0.15D);

			// The uid is used as MBus secondary address
			final String address = this.configBeanMBus.getUid();

			final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(new MbusSecondaryAddress(address));
			this.applicationLayerMBus.sendSelect(mbusMeterAddress);

			taskController.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
			        EnumLangData.PROGRESS_MESSAGE_LOGIN));

			// Credentials are taken from the converted settings here, not from the bean getters.
			this.applicationLayerMBus.login(configurationCommunicationSettings.getMbusUser(),
			        configurationCommunicationSettings.getMbusPassword());

			// turn off MBus echo
			this.applicationLayerMBus.setMbusEcho(false);
			// identifyCenter supplies the maintenance mode, firmware and baud rate used below. A
			// null result is turned into an IOException, so it is reported as a failed connection.
			final MBusCenterDevice mBusCenterDevice = this.applicationLayerMBus.identifyCenter();

			if (mBusCenterDevice == null) {
				throw new IOException();
			}

			taskController.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
			        EnumLangData.MBUS_READ_DEVICE_LIST));

			// On an early return the finally block still restores echo, closes the layer and marks
			// the task done, but no device list is stored.
			if (taskController.isInterrupted()) {
				return;
			}

			// Slaves are collected in a local list and reach the session only if every later step
			// succeeds.
			foundSlaves.addAll(this.applicationLayerMBus.readDeviceList());

			taskController.setProgressTimer(0.90D, 6D);

			if (taskController.isInterrupted()) {
				return;
			}

			final Boolean isMaintenanceModeOn = mBusCenterDevice.isMaintenanceModeActive();
			LOG.info("Maintenance mode izar center is switched on: {}.", isMaintenanceModeOn);
			setSessionObject("maintenanceMode", isMaintenanceModeOn);
			// Set to FALSE first so that a value from an earlier run never remains when the link
			// is not USB or the firmware is recent enough.
			setSessionObject("mbusUsbLess_2_9", Boolean.FALSE);
			if (configurationCommunicationSettings.getPhysicalLayer() == EnumPhysicalLayer.USB) {
				final String firmware = mBusCenterDevice.getFirmware();
				if (firmware != null) {
					LOG.info("Checking software version of izar center, because of USB");
					// Only the first and third characters are parsed, as hex digits. For "2.8"
					// this gives main 2 and sub 8, which is below 2.9, so the pop-up is shown and
					// the flag becomes TRUE. "3.0" gives main 3 and passes.
					final int firmwareMain = Integer.parseInt(firmware.substring(0, 1), 16);
					final int firmwareSub = Integer.parseInt(firmware.substring(2, 3), 16);
					if ((firmwareMain < 2) || (firmwareMain == 2 && firmwareSub < 9)) {
						LOG.info("Software version of center is lower than 2.9, so configuration is disabled, actual version is: {}.{}", firmwareMain, firmwareSub);

						ServicesImpl.INSTANCE.getDeviceConfigurationPopUpService()
								.showInformationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
										EnumLangData.MBUS_USB_FIRMWARE_VERSION_TOO_OLD_MESSAGE));
						setSessionObject("mbusUsbLess_2_9", Boolean.TRUE);
					}
				}
			}

			if (taskController.isInterrupted()) {
				return;
			}

			// The bean keeps the center's current baud rate for later configuration steps.
			this.configBeanMBus.setCurrentMBusBaudrate(mBusCenterDevice.getMBusBaudrate());
			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

			// Collections.sort is stable, so slaves with equal configurable status keep the order
			// in which readDeviceList returned them.
			Collections.sort(foundSlaves, new Comparator<SlaveDevice>() {
				private final EnumConfigureAbleStatus.ComparatorEnumConfigureAbleStatus comparator = new EnumConfigureAbleStatus.ComparatorEnumConfigureAbleStatus();

				@Override
				public int compare(final SlaveDevice sd0, final SlaveDevice sd1) {
					return this.comparator.compare(sd0.getConfigureAble(), sd1.getConfigureAble());
				}
			});

			setSessionObject("mbusFoundSlaves", foundSlaves);

			taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CLOSING_CONNECTION);
			taskController.setProgress(0.99D);

		} catch (final IOException ex) {
			// Only IOException is caught here. After such a failure "mbusFoundSlaves" is not
			// written by this run.
			LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED.name(), ex);
			taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
		} finally {

			// The layer is null if createAppLayer threw, and then there is nothing to restore or
			// close.
			if (this.applicationLayerMBus != null) {
				try {
					// turn on MBus echo again
					this.applicationLayerMBus.setMbusEcho(true);
				} catch (final IOException my) {
					// A failure to restore echo is only logged, so close and setDone still run.
					LOG.error(my.getMessage());
				}

				this.applicationLayerMBus.close();
			}

			taskController.setDone();
		}
	}

	/**
	 * Closes connection to izar Center if modem connection is active
	 */
	private void checkCloseModem() {

		// Shut down the modem connection
		if (this.configBeanMBus.convertToConfigurationCommunicationSettings().isModemConnection()
		        && this.applicationLayerMBus != null) {
			// Both calls run in this order before the base callback. The null guard skips them
			// when execute never created a layer.
			this.applicationLayerMBus.stopOpen();
			this.applicationLayerMBus.shutDown();
		}
	}
}
