/*
 * Writes the list of M-Bus slave devices found earlier in the session to one device, reporting
 * progress and status to a task controller. execute builds communication settings from the
 * "configBean" session object, opens and reserves an M-Bus application layer, selects the device
 * by its UID and logs in. It then turns echo off and writes the "mbusFoundSlaves" list through a
 * sub-task. Failures are logged and turned into a task error message, and the finally block
 * restores echo, closes the layer and marks the task done.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mbus.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.AbstractInitializeWriteConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteDeviceListMBusRunner extends AbstractInitializeWriteConfigurationUiRunner {
	private static final Logger LOG = LoggerFactory.getLogger(WriteDeviceListMBusRunner.class);

	/**
	 * Kept in a field so the finally block can reach the layer; the null check there skips cleanup
	 * when no layer was ever created.
	 */
	private IApplicationLayerMBusCenter applicationLayerMBus;

	@Override
	protected void execute(AbstractModalProgressDialogProperties data, ITaskController task) {
		ConfigBeanMBus configBean = getSessionObject("configBean", ConfigBeanMBus.class);
		task.setProgress(0.05);
		ConfigurationCommunicationSettings settings = configBean.convertToConfigurationCommunicationSettings();

		try {
			applicationLayerMBus = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationLayerMBusCenter.class, null, settings);

			task.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROGRESS_MESSAGE_CONNECT_MBUS));

			// Reservation is skipped only for a modem connection whose layer already reports
			// RESERVED; every other case reserves with the same settings.
			if (!(settings.isModemConnection() && applicationLayerMBus.getStatus() == EnumConnectionServiceStatus.RESERVED)) {
				applicationLayerMBus.reserve(settings);
			}

			task.setProgress(0.15);

			// The config bean's UID becomes the secondary address, and the device is selected
			// before login so that login and the write go to that device.
			MbusSecondaryAddress address = new MbusSecondaryAddress(configBean.getUid());
			MbusMeterAddress meterAddress = new MbusMeterAddress(address);
			applicationLayerMBus.sendSelect(meterAddress);

			task.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROGRESS_MESSAGE_LOGIN));

			applicationLayerMBus.login(settings.getMbusUser(), settings.getMbusPassword());

			// Echo stays off only for the write; the finally block turns it back on whether the
			// write succeeded or failed.
			applicationLayerMBus.setMbusEcho(false);

			final List<SlaveDevice> devicesList = getSessionObject("mbusFoundSlaves", List.class);

			// The sub-task is given 0.9 of the progress, filling the range between the 0.15 set
			// after reservation and the 0.99 set on completion.
			applicationLayerMBus.writeDeviceList(devicesList, task.createSubTask(0.9));

			// The closing statuses and 0.99 progress are set only when the run was not
			// interrupted; an interrupted run goes straight to setDone in the finally block.
			if (!task.isInterrupted()) {
				task.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);
				task.setStatus(EnumLangData.PROGRESS_MESSAGE_CLOSING_CONNECTION);
				task.setProgress(0.99);
			}
		} catch (IOException e) {
			LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED.name(), e);
			task.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
		} catch (Exception e) {
			LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR.name(), e);
			task.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNEXPECTED_ERROR);
		} finally {
			if (applicationLayerMBus != null) {

				// The inner try keeps an IOException from restoring echo from skipping close and
				// setDone.
				try {
					applicationLayerMBus.setMbusEcho(true);
				} catch (IOException e) {
					LOG.error(e.getMessage());
				}

				applicationLayerMBus.close();
			}
			task.setDone();
		}
	}
}
